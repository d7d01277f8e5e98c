/*
 * Two negative tab view-type ids; the annotation has SOURCE retention and is gone after compiling.
 */
package com.vivo.assistant.express.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExpressViewType {

    int PROCESSING_VIEW_TYPE = -1;//运行中tab

    int FINISHED_VIEW_TYPE = -2;//以结束tab
}
