/*
 * Holds only the deeplink string of the data store skill params.
 */
package com.vivo.assistant.recservice.suggestion.template;

import androidx.annotation.Keep;

@Keep
public class DataStoreSkillParams {
    public String deeplink;
}
