/*
 * Routes three broadcast actions to the NotificationController singleton. The server-time-offset
 * and refresh actions both call update(). The report action reads an int code, which defaults to
 * 0, and a message extra before calling report(). A null intent or context is ignored, and other
 * actions do nothing.
 */
package com.lorleza.lib.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorleza.lib.constant.NotificationConstants;
import com.vivo.assistant.controller.notification.NotificationController;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {		
		if (intent == null || context == null) {
			return;
		}
		
		if (intent.getAction().equals(NotificationConstants.ServerTimeOffset)) {
			NotificationController controller = NotificationController.getInstance();
			String group = NotificationConstants.KEY_GROUP;
			controller.update();
		} else if (intent.getAction().equals(NotificationConstants.ACTION_REFRESH)) {
			NotificationController controller = NotificationController.getInstance();
			String host = NotificationConstants.KEY_HOST;
			controller.update();
		} else if (intent.getAction().equals(NotificationConstants.ACTION_REPORT)) {
			int code = intent.getIntExtra(NotificationConstants.EXTRA_CODE, 0);
			String msg = intent.getStringExtra(NotificationConstants.EXTRA_MESSAGE);
			NotificationController.getInstance().report();
		}
	}
}
