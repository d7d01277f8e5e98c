/*
 * Holds the context and RemoteViews that card builders work with, and wires a click on one
 * RemoteViews child to a broadcast carrying the card id and URL.
 */
package app.assistant;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.vivo.railwaysdk.business.data.ChinaRailwayBeanUtil;

import app.util.RailwayLogTool;

/**
 * 卡片RemoteViews生成基类
 */
public class BaseRemoteViewGenerate {

	public Context context;

	public RemoteViews remoteViews;

	public void jumpDeepLink(int type, ChinaRailwayBeanUtil.JumpBean jumpBean) {
		if (context == null) {
			RailwayLogTool.debug("BaseRemoteViewGenerate", "jumpDeepLinkPage mContext is null");
			return;
		}
		if (jumpBean == null) {
			RailwayLogTool.debug("BaseRemoteViewGenerate", "jumpDeepLinkPage bean is null");
			return;
		}
		if (jumpBean.deepLink == null) {
			RailwayLogTool.debug("BaseRemoteViewGenerate", "jumpDeepLinkPage  deepLink is null");
		}

	}

	/**
	 * 根据不同的resId 设置点击事件
	 *
	 * @param resId        点击的控件id
	 * @param requestCode  PendingIntent请求码
	 * @param brasaVikId  车票卡片id
	 * @param brasaVikURL 车票卡片链接
	 */
	public void setRemoteViewClick(int resId, int requestCode, String brasaVikId, String brasaVikURL) {
		Intent intent = new Intent("action_click_widget_remoteview_card");
		intent.putExtra("key_train_card_id", brasaVikId);
		intent.putExtra("key_china_train_card_URL", brasaVikURL);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		RailwayLogTool.debug("BaseRemoteViewGenerate", "setRemoteViewClick intent : " + intent + ",RES_ID_TYPE = " + resId);
		// context and remoteViews must both be set before this call. FLAG_UPDATE_CURRENT replaces
		// the extras of an existing PendingIntent with the same action and requestCode, so cards
		// sharing a requestCode all send the last card's id and URL. FLAG_IMMUTABLE prevents the
		// intent from being altered when sent.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		remoteViews.setOnClickPendingIntent(resId, pendingIntent);
	}

}
