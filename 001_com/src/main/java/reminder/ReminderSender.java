/*
 * sendReminder cancels the notification with the given tag and id, through a new NotificationUtils
 * built on the context passed to the constructor.
 */
package reminder;

import android.content.Context;

import app.notification5.NotificationUtils;

import usecase.AndroidUseCase;

public class ReminderSender extends AndroidUseCase {

    public final Context context;

    public ReminderSender(Context context) {
        this.context = context;
    }

    public void sendReminder(String tag, int id) {
        new NotificationUtils(this.context).cancelNotification(tag, id);
    }

}
