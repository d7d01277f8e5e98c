/*
 * Holds a notification label string, loaded from resources once when the class is first used.
 */
package app.notification5;

import com.vivo.assistant.datachannel.R;

import app.resource.ResourceUtils;

public class NotificationStrings {
    public final static String normalLabel = ResourceUtils.getString(R.string.notranslate_normal_nt);
}
