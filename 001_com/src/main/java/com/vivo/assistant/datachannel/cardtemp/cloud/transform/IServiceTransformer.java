/*
 * Contract for turning an int type, a cloud service and an execution result into an Android
 * Bundle.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.transform;

import android.os.Bundle;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.CloudService;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

public interface IServiceTransformer {
    Bundle transform(int type, CloudService service,LvExecuteResult context);

}
