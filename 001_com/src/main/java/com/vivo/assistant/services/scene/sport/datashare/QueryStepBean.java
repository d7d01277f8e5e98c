/*
 * Step query request that adds nothing to the shared app id and query type.
 */
package com.vivo.assistant.services.scene.sport.datashare;

public class QueryStepBean extends BaseQueryBean {
}
