/*
 * Handles a pick from GoodsDateHelper's dialog: stores its index, description and day count,
 * updates the setting's summary, and reschedules the expiry alarm when the reminder is on.
 */
package com.vivo.assistant.ui.skin;

import com.vivo.assistant.services.scene.skin.SkinCheckNotificationManager;
import com.vivo.assistant.util.PrefsUtil;

/**
 * Stores the picked lead time of the expiry reminder, shows it and moves the reminder to it.
 */
class GoodsDateChangeListener implements GoodsDateHelper.OnGoodsDateChangeListener {
    private final SkinCheckSettingActivity activity;

    GoodsDateChangeListener(SkinCheckSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGoodsDateChanged(int index, GoodsDateItem item) {
        if (item == null) {
            return;
        }
        // The picker reads this index back to check its item next time; unset, it checks index 2,
        // one week.
        PrefsUtil.putInt("sp_skin_goods_alert_item_index", index);
        PrefsUtil.putString("sp_skin_goods_alert_time_des", item.description);
        PrefsUtil.putInt("sp_skin_goods_alert_time", item.time);
        activity.mSkinCheckGoodsDateTime.setSummary(activity.formatExpirationSummary(item.description));
        // The switch counts as on when never set, so only a user who turned it off skips the
        // rescheduling.
        if (PrefsUtil.getBoolean("good_date_alert_switch", true)) {
            SkinCheckNotificationManager.getInstance().scheduleGoodsDateAlarm();
        }
    }
}
