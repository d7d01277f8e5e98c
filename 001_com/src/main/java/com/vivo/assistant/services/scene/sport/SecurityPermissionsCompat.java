/*
 * The static checkPermission either answers the callback at once or parks it in sCallbacks under a
 * new request code and starts this activity with the permission, the code, the source and the card
 * type as extras. onCreate reads the extras and finishes early when there is nothing to ask or the
 * permission is already held; otherwise it shows a dialog. The buttons, a cancel and onDestroy all
 * end in deliverResult, which acts only the first time per activity. It takes the callback out of
 * the shared map by request code before calling it, so each parked callback is called at most
 * once.
 */
package com.vivo.assistant.services.scene.sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.R;

import java.util.HashMap;
import java.util.Map;

import app.log3.JoviLog;
import app.wearable.SportSettings;

/**
 * A scene permission (e.g. "setup_wizard_jovi_sport") is a setting that is 1 once the user agreed.
 * checkPermission reads it; when it is not held, this screen asks the user and hands the answer
 * (1 granted, 0 refused) to the caller's callback.
 */
public class SecurityPermissionsCompat extends Activity {
    private static final String TAG = "SecurityPermissionsCompat";
    public static final String KEY_PERMISSION = "key.permission";
    public static final String KEY_REQUEST_CODE = "key.permission.requestcode";
    public static final String KEY_SRC = "key.permission.src";
    public static final String KEY_CARD_TYPE = "key.permission.cdty";
    public static final int PERMISSION_GRANTED = 1;
    public static final int PERMISSION_DENIED = 0;

    /** Callbacks waiting for the user's answer, by request code. */
    private static final Map<String, OnSecurityPermissionsResultCallback> sCallbacks = new HashMap<>();

    private String mPermission;
    private String mRequestCode;
    private String mCardType;
    private String mSrc;
    private AlertDialog mDialog;
    /**
     * Set by the first deliverResult; later calls from the buttons, the cancel or onDestroy then
     * do nothing.
     */
    private boolean mAnswered;

    public interface OnSecurityPermissionsResultCallback {
        void onRequestPermissionsResult(String packageName, String permission, int result);
    }

    /** 1 when the permission is held, else 0 (or the stored value). */
    public static int checkPermission(Context context, String permission) {
        if (context == null || TextUtils.isEmpty(permission)) {
            // A null context or an empty permission counts as not held.
            return PERMISSION_DENIED;
        }
        // Returns the raw stored int, so hasPermission compares it with 1 and any other value
        // means not held.
        return SportSettings.getSettingInt(context, permission, PERMISSION_DENIED);
    }

    public static boolean hasPermission(Context context, String permission) {
        return checkPermission(context, permission) == PERMISSION_GRANTED;
    }

    /**
     * Answers at once when the permission is held; otherwise opens this screen to ask, and the
     * callback hears the answer. from names the page asking, for the reports.
     */
    public static void checkPermission(Context context, String cardType, String permission,
                                       OnSecurityPermissionsResultCallback callback, String from) {
        if (hasPermission(context, permission)) {
            if (callback != null) {
                callback.onRequestPermissionsResult(context.getPackageName(), permission, PERMISSION_GRANTED);
            }
            return;
        }
        // The permission name, a # and the current time in milliseconds, so each request's key
        // differs from earlier ones for the same permission.
        String requestCode = permission + "#" + System.currentTimeMillis();
        // Without a callback nothing is parked; the screen still asks and stores a yes.
        if (callback != null) {
            synchronized (sCallbacks) {
                sCallbacks.put(requestCode, callback);
            }
        }
        Intent intent = new Intent(context, SecurityPermissionsCompat.class);
        intent.putExtra(KEY_PERMISSION, permission);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        intent.putExtra(KEY_SRC, from);
        intent.putExtra(KEY_CARD_TYPE, cardType);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A null intent leaves all four fields null.
        mPermission = intent != null ? intent.getStringExtra(KEY_PERMISSION) : null;
        mRequestCode = intent != null ? intent.getStringExtra(KEY_REQUEST_CODE) : null;
        mSrc = intent != null ? intent.getStringExtra(KEY_SRC) : null;
        mCardType = intent != null ? intent.getStringExtra(KEY_CARD_TYPE) : null;
        if (TextUtils.isEmpty(mCardType)) {
            // A missing card type falls back to sp for the reports.
            mCardType = "sp";
        }
        if (TextUtils.isEmpty(mPermission)) {
            JoviLog.error(TAG, "no permission to ask for");
            finish();
            return;
        }
        // Checked again because the setting may have been granted between the request and this
        // screen.
        if (hasPermission(this, mPermission)) {
            deliverResult(PERMISSION_GRANTED);
            finish();
            return;
        }
        showPermissionDialog();
    }

    private void showPermissionDialog() {
        final String window = getString(R.string.open_service_title);
        // Reports the window as shown, with its title and the asking page, before the dialog is
        // built.
        SportDataReportUtil.reportPermissionWindowShow(mCardType, "", window, mSrc);
        DetachableClickListener listener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button is a yes; the negative button gives 0 and leaves the
                // setting unchanged.
                boolean agree = which == DialogInterface.BUTTON_POSITIVE;
                if (agree) {
                    // Stored before the callback runs, so a callback that calls hasPermission sees
                    // the permission held.
                    SportSettings.setSettingInt(SecurityPermissionsCompat.this, mPermission, PERMISSION_GRANTED);
                }
                SportDataReportUtil.reportPermissionWindowClick(mCardType, "", window, mSrc,
                        getString(agree ? R.string.actively_open_now : R.string.cancel));
                deliverResult(agree ? PERMISSION_GRANTED : PERMISSION_DENIED);
                // finish leads to onDestroy, whose deliverResult then does nothing because an
                // answer was already given.
                finish();
            }
        });
        mDialog = new AlertDialog.Builder(this)
                .setTitle(window)
                .setMessage(R.string.sport_step_permission_tip)
                .setPositiveButton(R.string.actively_open_now, listener)
                .setNegativeButton(R.string.cancel, listener)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back cancels without a click, and that counts as refused.
                        deliverResult(PERMISSION_DENIED);
                        finish();
                    }
                })
                .create();
        // Drops the click delegate when the dialog's window detaches, so the dialog stops holding
        // this activity through it.
        listener.clearOnDetach(mDialog);
        mDialog.show();
    }

    private void deliverResult(int result) {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        OnSecurityPermissionsResultCallback callback = null;
        if (mRequestCode != null) {
            synchronized (sCallbacks) {
                // remove, not get: the entry leaves the map, so its callback cannot be called a
                // second time and finished requests do not pile up.
                callback = sCallbacks.remove(mRequestCode);
            }
        }
        JoviLog.debug(TAG, "permission " + mPermission + " result " + result);
        if (callback != null) {
            callback.onRequestPermissionsResult(getPackageName(), mPermission, result);
        }
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            // Dismissed here so the dialog's window goes with the activity.
            mDialog.dismiss();
        }
        // leaving without an answer counts as refused
        deliverResult(PERMISSION_DENIED);
        super.onDestroy();
    }
}
