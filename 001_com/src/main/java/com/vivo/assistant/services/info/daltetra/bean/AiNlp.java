/*
 * Concrete subtype of AiNlpBaseBean that adds no fields or behaviour.
 */
package com.vivo.assistant.services.info.daltetra.bean;

import androidx.annotation.Keep;

@Keep
public class AiNlp extends AiNlpBaseBean {
}
