/*
 * Base for the profile edit popups: each show builds a fresh AlertDialog whose title and body come
 * from the subclass through getTitleStringId and getContentView. The OK button forwards to the
 * subclass's onClick, which reports the edited value through OnPersonalInfoChange, while Cancel
 * only closes the popup. dismiss closes the current window but keeps the object reusable, and
 * onDestory drops the listeners and callback.
 */
package com.vivo.assistant.services.scene.sport.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.compat.R;
import android.view.View;

/**
 * 个人数据修改弹窗
 */

public abstract class PersonalInfoBaseDialog implements DialogInterface.OnClickListener {

    protected AlertDialog mAlertDialog;
    /**
     * Raw type, so each subclass passes whatever value type its owner's onChanged expects.
     */
    protected OnPersonalInfoChange onPersonalInfoChange;//回调接口
    protected DialogInterface.OnClickListener successListener;//成功的点击事件
    protected DialogInterface.OnClickListener failListener;//失败的点击事件

    public PersonalInfoBaseDialog(OnPersonalInfoChange onPersonalInfoChange) {
        this.onPersonalInfoChange = onPersonalInfoChange;
        // The positive button delegates to this class's own onClick, which is left abstract for
        // each subclass to implement.
        successListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PersonalInfoBaseDialog.this.onClick(dialog, which);
            }
        };
        failListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        };
    }

    /**
     * 显示dialog
     */
    protected void show(Context context) {
        // Closing any dialog still open means repeated show calls never stack two windows. The
        // content view is rebuilt on every call, so subclass state must be ready before show runs.
        dismiss();
        mAlertDialog = new AlertDialog.Builder(context, 51314692).create();
        mAlertDialog.setTitle(getTitleStringId());
        mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.dialog_ok), successListener);
        mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.dialog_cancel), failListener);
        mAlertDialog.setCancelable(true);
        mAlertDialog.setView(getContentView(context));
        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
        // getButton only returns the buttons once show has created the dialog, so the colors are
        // set last.
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#7582FF"));
        mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#7582FF"));
    }

    /**
     * dialog 要显示的标题id
     */
    public abstract int getTitleStringId();

    /**
     * 弹窗内容view
     */
    public abstract View getContentView(Context context);

    /**
     * 关闭弹窗 释放资源
     */
    public void dismiss() {
        try {
            // The reference is cleared only when the dialog was showing; a hidden one keeps it
            // until onDestory. Any exception from dismissing is swallowed.
            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
                mAlertDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 只有成功才会回调
     *
     * @param <T>
     */
    public interface OnPersonalInfoChange<T> {
        void onChanged(T s);
    }

    /**
     * 释放资源
     */
    public void onDestory() {
        successListener = null;
        failListener = null;
        onPersonalInfoChange = null;
        if (mAlertDialog != null) {
            mAlertDialog = null;
        }
    }
}
