/*
 * Annotation type used only as a holder of two schema strings.
 */
package com.vivo.assistant.corewidget.bean;

public @interface BusSchema {
    String ASSISTANT_WIDGET_SCHEMA = "biz_schema_assistant_core_widget";

    String AIE_WIDGET_SCHEMA = "com.vivo.aiengine.decision";
}
