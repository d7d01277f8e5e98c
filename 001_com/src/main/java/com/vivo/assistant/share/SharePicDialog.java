/*
 * Builds the share target list in code: a hidden title line, then rows in a fixed order for the
 * clients the package manager finds, with the system share row last. Each row keeps its SHARE_
 * type. A click dismisses the dialog first and then passes that type to the listener, if one is
 * set. The listener field is read at click time, so setOnItemClickListener and setShareInfo work
 * after construction.
 */
package com.vivo.assistant.share;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog of the share targets: one row per installed client (WeChat chat and moments, QQ and
 * QQ zone, Weibo) and the system share. A click closes the dialog and goes to the listener with
 * the row's SHARE_ type.
 */
public class SharePicDialog extends Dialog {
    /**
     * These values are what OnItemClickListener.itemClick receives; each row's value is fixed when
     * the row is built.
     */
    public static final int SHARE_WECHAT_FRIEND_TYPE = 1;
    public static final int SHARE_WC = 2;
    public static final int SHARE_QQ_FRIEND_TYPE = 3;
    public static final int SHARE_QQ_ZONE_FRIEND_TYPE = 4;
    public static final int SHARE_WB = 5;
    public static final int SHARE_SYSTEM = 6;

    static final String PACKAGE_WECHAT = "com.tencent.mm";
    static final String PACKAGE_QQ = "com.tencent.mobileqq";
    static final String PACKAGE_WEIBO = "com.sina.weibo";

    private final LinearLayout content;
    private final TextView titleView;
    private OnItemClickListener listener;

    public SharePicDialog(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Hidden until setShareInfo gets a non-empty title, so an untitled dialog shows only the
        // targets.
        titleView.setVisibility(View.GONE);
        content.addView(titleView);
        // A client's rows appear only when appLabel finds it installed. WeChat and QQ each add two
        // rows, the second labelled with a trailing plus.
        String wechat = appLabel(context, PACKAGE_WECHAT);
        if (wechat != null) {
            addItem(wechat, SHARE_WECHAT_FRIEND_TYPE);
            addItem(wechat + " +", SHARE_WC);
        }
        String qq = appLabel(context, PACKAGE_QQ);
        if (qq != null) {
            addItem(qq, SHARE_QQ_FRIEND_TYPE);
            addItem(qq + " +", SHARE_QQ_ZONE_FRIEND_TYPE);
        }
        String weibo = appLabel(context, PACKAGE_WEIBO);
        if (weibo != null) {
            addItem(weibo, SHARE_WB);
        }
        // Added whatever is installed, so the dialog always has at least one target.
        addItem(context.getString(R.string.share), SHARE_SYSTEM);
        setContentView(content);
        // Touching outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    /** The label of the installed app; null when it is not installed. */
    static String appLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            // Null is what tells the constructor to leave that client's rows out.
            return null;
        }
    }

    private void addItem(String label, final int type) {
        TextView item = new TextView(getContext());
        item.setText(label);
        item.setGravity(Gravity.CENTER);
        // 14dp converted to pixels for the screen density: at density 3.0 this is 42 px on each
        // side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getContext().getResources().getDisplayMetrics());
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so whatever the listener opens
                // comes up after this dialog is closing.
                dismiss();
                if (listener != null) {
                    listener.itemClick(type);
                }
            }
        });
        content.addView(item);
    }

    /** Shows the title of what is shared above the targets. */
    public void setShareInfo(ShareInfo info) {
        // A null info or an empty title hides the line again, so the same dialog can be reused.
        if (info != null && !TextUtils.isEmpty(info.title)) {
            titleView.setText(info.title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
