/*
 * Base click listener for cards that holds the bound notification; onClick does nothing here, and
 * trackClick reports a click only when the listener's context is MainActivity.
 */
package notification.card;

import android.content.Context;
import android.view.View;

import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.ui.MainActivity;

import app.agreement.DataReporter;

/**
 * 卡片上一般的点击实现，包括埋点
 */
public class NotificationClickListener implements View.OnClickListener{
	public AINotification notification;
	public ViewHolderConfig config = ViewHolderConfig.defaultConfig();
	public Context context;

	public NotificationClickListener(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onClick(View v) {
	}

	public void trackClick(String value) {
		//只有从主界面进入的通知才埋点
		if(context!=null && context instanceof MainActivity) {
			// Needs setNotification to have been called first, because the type key and card code
			// come from that notification.
			DataReporter.reportPolymericClick(notification.getTypeKey(), notification.getCardCode(), value);
		}
	}

	public void setNotification(AINotification notification) {
		this.notification = notification;
	}

}
