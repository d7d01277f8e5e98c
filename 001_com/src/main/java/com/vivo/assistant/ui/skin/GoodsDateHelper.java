package com.vivo.assistant.ui.skin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.icu.util.Measure;
import android.icu.text.MeasureFormat;
import android.icu.util.MeasureUnit;

import com.vivo.assistant.util.PrefsUtil;

import java.util.Locale;

/**
 * The lead times the cosmetics expiry reminder offers (1 day, 3 days, 1 week, 2 weeks, 1 month
 * before), and the dialog that picks one.
 */
public class GoodsDateHelper {
    private static final int[] DAYS = {1, 3, 7, 14, 30};

    /** Told the lead time the user picked, by index and item. */
    public interface OnGoodsDateChangeListener {
        void onGoodsDateChanged(int index, GoodsDateItem item);
    }

    private AlertDialog dialog;

    /**
     * The item at index, or null for an index outside the offered lead times.
     */
    public static GoodsDateItem getGoodsDateItem(Context context, int index) {
        if (index < 0 || index >= DAYS.length) {
            return null;
        }
        return new GoodsDateItem(describe(DAYS[index]), DAYS[index]);
    }

    private static String describe(int days) {
        MeasureFormat format = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE);
        if (days == 30) {
            return format.format(new Measure(1, MeasureUnit.MONTH));
        }
        if (days % 7 == 0) {
            return format.format(new Measure(days / 7, MeasureUnit.WEEK));
        }
        return format.format(new Measure(days, MeasureUnit.DAY));
    }

    /**
     * Offers the lead times with the stored one checked; a pick is passed on and closes the dialog.
     */
    public void showPicker(Activity activity, OnGoodsDateChangeListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String[] names = new String[DAYS.length];
        for (int i = 0; i < DAYS.length; i++) {
            names[i] = describe(DAYS[i]);
        }
        int checked = PrefsUtil.getInt("sp_skin_goods_alert_item_index", 2);
        dialog = new AlertDialog.Builder(activity, 51314792)
                .setSingleChoiceItems(names, checked, (d, which) -> {
                    d.dismiss();
                    listener.onGoodsDateChanged(which, getGoodsDateItem(activity, which));
                })
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
