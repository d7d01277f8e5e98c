/*
 * Cancels notifications for the train module: the constructor builds one NotificationUtils from
 * the given context, and cancelNotification logs the type key and id before handing both to it.
 */
package app.train.notify3;

import android.content.Context;

import app.log3.JoviLog;

import app.notification5.NotificationUtils;

import app.usecase.AppUseCase;

public class TrainNotificationLogic extends AppUseCase {

    public final Context context;
    public final NotificationUtils notifier;

    public TrainNotificationLogic(Context context) {

        this.context = context;
        this.notifier = new NotificationUtils(context);

    }

    public void cancelNotification(String typeKey, int id) {
        JoviLog.debug("TrainModule--TrainNotificationLogic","cancelNotification,typeKey = "+typeKey
        +",id = "+id);
        notifier.cancelNotification(typeKey,id);
    }
}
