/*
 * Config query response; adds nothing to the inherited BaseResponse fields.
 */
package com.vivo.operationmodule.business.config.control.configcenter.protocol;

import com.vivo.operationmodule.framework.base.basemanager.BaseResponse;

public class ConfigQueryResponse extends BaseResponse {
}
