/*
 * Runs as a transparent activity that takes a permission key and an optional scene key, then
 * either asks the system for runtime permissions or shows a custom dialog through
 * PermissionDialogManager. Keys come from the query parameters of the intent's data URI, or from
 * extras when there is no URI. System results are written to PermissionEmulator and reported
 * through the deny callback held by FeatureFlags, and the activity then finishes through a
 * main-thread handler message. When the key is location_select, the second-dialog flag is on and
 * the scene has a name, a grant shows a follow-up dialog naming the scene instead of finishing at
 * once.
 */
package com.vivo.assistant.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.vivo.assistant.R;
import com.vivo.assistant.permission.callback.PermissionCallback;
import com.vivo.assistant.permission.FeatureFlags;
import com.vivo.assistant.module.permission.PermissionDialogManager;
import com.vivo.assistant.module.permission.PermissionEmulator;
import com.vivo.assistant.ui.util.ViewUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.os.ContextHolder;

public class PermissionActivity extends Activity {
    /**
     * An empty or missing key makes onCreate finish with no checks.
     */
    private String permissionKey;
    private String sceneKey;
    /**
     * Follow-up dialog shown after a grant when needSecDialog is set; a button click sets it back
     * to null.
     */
    private AlertDialog permissionDialog;
    /**
     * Set only in onCreate; when true, a grant shows the follow-up dialog, and dismissing the
     * custom permission dialog leaves the activity open.
     */
    private boolean needSecDialog;
    /**
     * Used as the message code for handler; it equals the what value 0 that handleMessage treats
     * as a finish request.
     */
    private final int defaultState = 0;
    /**
     * Delay in milliseconds before finishing after a denial.
     */
    private final int finishDelayMs = 150;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 0) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.info("PermissionActivity", "onCreate");
        // Animations are cleared before super.onCreate, so the transparent screen opens with no
        // visible transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        if(getIntent() != null) {
            Uri uri = getIntent().getData();
            // A URI such as ...?permission=location_select&sceneKey=COMMUTE gives permissionKey
            // location_select and sceneKey COMMUTE; without a URI the same values are read from
            // the permissions and sceneKey extras.
            if (uri != null) {
                LogUtils.info("PermissionActivity", "parseMirafenPermissionRequest uri " + uri.toString());
                permissionKey = uri.getQueryParameter("permission");
                sceneKey = uri.getQueryParameter("sceneKey");
            }else{
                permissionKey = getIntent().getStringExtra("permissions");
                sceneKey =  getIntent().getStringExtra("sceneKey");
            }
            // All three conditions must hold; getSceneName returns an empty string for an unknown
            // scene, so an unmapped sceneKey keeps the follow-up dialog off.
            if(TextUtils.equals(permissionKey, "location_select") && FeatureFlags.getInstance().isSecDialogEnabled()
                    && !TextUtils.isEmpty(getSceneName(sceneKey))){
                needSecDialog = true;
            }
            LogUtils.info("PermissionActivity", "permissionkey="+permissionKey+",mSceneKey="+sceneKey+",needSecDialog="+needSecDialog);
            if(!TextUtils.isEmpty(permissionKey)){
                FeatureFlags.getInstance().selectPermission(permissionKey);
                // When the permissions are already held, the flow ends at once with no dialog and
                // no callback.
                boolean hasPermission = FeatureFlags.getInstance().hasPermission((Context) this, FeatureFlags.getInstance().getPermissions(permissionKey));
                if(!hasPermission) {
                    boolean isSysPermission = FeatureFlags.getInstance().isSystemPermission(this, FeatureFlags.getInstance().getSystemPermissions(permissionKey));
                    // System permissions go through the platform prompt with request code 9999,
                    // which onRequestPermissionsResult matches; other keys use the custom dialog.
                    if (isSysPermission) {
                        LogUtils.info("PermissionActivity", "requestSystemPermission");
                        requestPermissions(FeatureFlags.getInstance().getSystemPermissions(permissionKey), 9999);
                    } else {
                        LogUtils.info("PermissionActivity", "requestDiyPermission");
                        // The first callback forwards to the FeatureFlags success callback and the
                        // second to the deny callback, each only when that callback is set, and
                        // both then finish.
                        PermissionDialogManager.getInstance().showPermissionDialog(PermissionActivity.this, new PermissionCallback() {
                            @Override
                            public void onCallback() {
                                LogUtils.info("PermissionActivity", "onPermissionCallBack finish");
                                if(FeatureFlags.getInstance().getSuccessCallback()!=null) {
                                    FeatureFlags.getInstance().getSuccessCallback().onCallback();
                                }
                                finish();
                            }
                        }, permissionKey, null, new PermissionCallback() {

                            @Override
                            public void onCallback() {
                                LogUtils.info("PermissionActivity", "ondenyCallBack finish");
                                if(FeatureFlags.getInstance().getDenyCallback()!=null) {
                                    FeatureFlags.getInstance().getDenyCallback().onCallback();
                                }
                                finish();
                            }
                        });
                        // A dismissal by any means finishes the activity unless the follow-up
                        // dialog is expected.
                        PermissionDialogManager.getInstance().setPermissionDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                LogUtils.info("PermissionActivity", "PermissionDialog dismiss finish");
                                PermissionDialogManager.getInstance().dismissPermissionDialog();
                                if(!needSecDialog){
                                    finish();
                                }
                            }
                        });
                        // Back closes the custom dialog and finishes; returning false leaves the
                        // key unconsumed, so the dialog's own handling still runs.
                        PermissionDialogManager.getInstance().setPermissionKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                LogUtils.info("PermissionActivity", "onKeyDown keyCode="+keyCode);
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    PermissionDialogManager.getInstance().dismissPermissionDialog();
                                    finish();
                                }
                                return false;
                            }
                        });
                    }
                } else {
                    LogUtils.info("PermissionActivity", "checkPermission has permission");
                    finish();
                }

            } else {
                finish();
            }
        } else {
            finish();
        }
    }
    @Override
    protected void onPause(){
        super.onPause();
        LogUtils.info("PermissionActivity", "onPause");
        // Closes any custom permission dialog each time the activity leaves the foreground.
        PermissionDialogManager.getInstance().dismissPermissionDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9999){
            // An empty result array, as when the request is interrupted, asks to finish; the
            // length check below then skips the rest.
            if(grantResults.length == 0) {
                finish();
            }
            int i = 0;
            // Stops at the first denied entry, or at the last index when all earlier ones are
            // granted: [GRANTED, DENIED, GRANTED] gives i = 1, [GRANTED, GRANTED] gives i = 1, and
            // a single result gives i = 0.
            while (i < grantResults.length - 1 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                i++;
            }
            if (grantResults.length > 0) {
                // Only one result is handled: the first denial, or the last grant when all are
                // granted. The log and the rationale check always use the first permission name.
                LogUtils.info("PermissionActivity", "grantResults[i]=" + grantResults[i]+",permissions[0]="+permissions[0]);
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    // The rationale check only changes the log message; both branches then record
                    // the denial the same way.
                    boolean shouldShowRationale = shouldShowRequestPermissionRationale( permissions[0]);
                    if(shouldShowRationale) {
                        LogUtils.info("PermissionActivity", "refuse granted");
                    } else {
                        LogUtils.info("PermissionActivity", "refuse granted and not alert");
                    }
                    // Marks the current permission as refused through PermissionEmulator with
                    // notification, then runs the deny callback if one is set.
                    PermissionEmulator.getInstance().updatePermissionByUserWithNotify(FeatureFlags.getInstance().getCurrentPermission(), false);
                    if(FeatureFlags.getInstance().getDenyCallback()!=null) {
                        FeatureFlags.getInstance().getDenyCallback().onCallback();
                    }
                    // Clears any pending finish message and records the time through ViewUtils,
                    // then finishes 150 ms later rather than at once.
                    handler.removeMessages(defaultState);
                    ViewUtils.recordTime(System.currentTimeMillis());
                    handler.sendEmptyMessageDelayed(defaultState, finishDelayMs);
                } else {
                    LogUtils.info("PermissionActivity", "onRequestPermissionsResult has permisssion="+FeatureFlags.getInstance().getCurrentPermission());
                    // Without a follow-up dialog, the grant is recorded and the finish message is
                    // posted with no delay.
                    if(!needSecDialog) {
                        PermissionEmulator.getInstance().updatePermissionByUserWithNotify(FeatureFlags.getInstance().getCurrentPermission(), true);
                        handler.removeMessages(defaultState);
                        ViewUtils.recordTime(System.currentTimeMillis());
                        handler.sendEmptyMessage(defaultState);
                    }
                    // With a follow-up dialog, the grant is not recorded here; the positive button
                    // hands over to FeatureFlags.requestSystemPermission instead.
                    if(needSecDialog){
                        // Hides a follow-up dialog left from an earlier result before a new one
                        // replaces the field.
                        if(permissionDialog!=null&&permissionDialog.isShowing()) {
                            permissionDialog.hide();
                        }
                        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
                        // The message resource is formatted with the scene name and parsed as
                        // HTML, so any markup in the string shows as styled text.
                        builder.setTitle(getString(R.string.authority_request_title))
                                .setMessage(Html.fromHtml(getString(R.string.background_authority_request_content,getSceneName(sceneKey))))
                                .setPositiveButton(R.string.btn_submit, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        LogUtils.info("PermissionActivity", "showSystemPermissionDialog positive permissionKey:" + permissionKey);
                                        FeatureFlags.getInstance().requestSystemPermission(PermissionActivity.this);
                                        permissionDialog = null;
                                        finish();
                                    }
                                }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtils.info("PermissionActivity", "showSystemPermissionDialog negative permissionKey:" + permissionKey);
                                // Closes and clears the dialog only while it is still showing;
                                // otherwise the click does nothing here.
                                if(permissionDialog!=null&&permissionDialog.isShowing()) {
                                    permissionDialog.dismiss();
                                    permissionDialog = null;
                                    finish();
                                }
                            }
                        });
                        permissionDialog = builder.show();
                        // Any dismissal of the follow-up dialog, including the one after a button
                        // click, finishes the activity.
                        permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if(permissionDialog!=null&&permissionDialog.isShowing()) {
                                    permissionDialog.dismiss();
                                }
                                finish();
                            }
                        });
                        // Back also closes the custom dialog held by the manager, then finishes;
                        // returning false lets the dialog handle the key as well.
                        permissionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    PermissionDialogManager.getInstance().dismissPermissionDialog();
                                    finish();
                                }
                                return false;
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * Maps a scene key to its localized name through the ContextHolder context: SPORT_CYCLE,
     * COMMUTE and overtime_select each give one title, and location_select joins three titles with
     * 、. A null, empty or unknown key returns an empty string, which onCreate reads as having no
     * scene.
     */
    public String getSceneName(String sceneKey) {
        LogUtils.info("PermissionActivity", "getSceneName sceneKey="+sceneKey);
        String scenecContent = "";
        if(!TextUtils.isEmpty(sceneKey)) {
            switch (sceneKey) {
                case "SPORT_CYCLE":
                    scenecContent = ContextHolder.getContext().getString(R.string.sport_cycle);
                    break;
                case "COMMUTE":
                    scenecContent = ContextHolder.getContext().getString(R.string.commute_study_title);
                    break;
                case "overtime_select":
                    scenecContent = ContextHolder.getContext().getString(R.string.notify_manager_overtime);
                    break;
                case "location_select":
                    scenecContent = ContextHolder.getContext().getString(R.string.sport_card_title) + "、" + ContextHolder.getContext().getString(R.string.commute_study_title) + "、" + ContextHolder.getContext().getString(R.string.notify_manager_overtime);
                    break;
            }
        }
        return scenecContent;
    }
}
