/*
 * Hosts a consent dialog in its own activity. onCreate loads the stored refusal count and finishes
 * unless the "src" extra is in the allowed list. onResume shows the dialog only while refusals
 * stay below two and consent or the status-bar card is missing. Refusing writes the count plus one
 * and finishes. Confirming runs startOpenOrPermit and finishes. A checkbox inside the dialog view
 * enables and disables the confirm button, and startOpenOrPermit checks it again before acting.
 */
package com.vivo.assistant.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.torviria.widget.button.VButton;
import com.torviria.widget.dialog.d_2;
import com.torviria.widget.dialog.e_2;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.BaseFixMemActivity;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.speakengine.utils.CommonUtils;

import account.AccountManager2;
import app.agreement.PrivateAgreeUploadUtils;
import app.agreement.WidgetEventReporter;
import app.auth.UiAuthUtils;
import log.AppLog;
import app.resource.ResourceUtils;

import veldevia.MirafenUtils;

import privacy.PrivacyUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 授权对话框
 */
@Keep
public class PermitDialogActivity extends BaseFixMemActivity {
    private static final String TAG = "PermitDialogActivity";
    private static final int MAX_CANCEL_TIME = 2;//允许拒绝次数为2，防止无限弹框
    private static final String KEY_PERMIT_CANCEL = "permit_cancel_time";
    /**
     * Holds the single accepted "src" value, 1. Any other value, including the default 0 for a
     * missing extra, finishes the activity in onCreate.
     */
    private static final ArrayList<Integer> sPermitList = new ArrayList<>(Arrays.asList(1));
    private d_2 mPermitDialog;
    private SharedPreferences mDefaultSP;
    /**
     * Read once in onCreate. A refusal stores this value plus one but does not update the field;
     * the activity finishes right after, and the next instance reloads the count.
     */
    private int mCancelTime;

    /**
     * Stays null until requestOpenAssistantPermit inflates the dialog view.
     */
    private CheckBox mCheckBox;


    /**
     * Any exception thrown while dismissing is logged and swallowed, so the refusal path still
     * goes on to record the count and finish.
     */
    private void dismiss(AlertDialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            AppLog.error(TAG, "dismiss error");
        }
    }

    /**
     * Builds and shows the dialog. onResume calls this when its conditions hold and no dialog is showing.
     */
    private void requestOpenAssistantPermit() {
        // Both dialog buttons share this listener and are told apart by the button id. Confirm
        // calls finish even when startOpenOrPermit returned early because the box was unchecked.
        // Refuse falls through into default, which only breaks.
        final DetachableClickListener listener = DetachableClickListener.wrap(
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                startOpenOrPermit();
                                finish();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dismiss((AlertDialog) dialog);
                                // apply writes the new refusal count asynchronously. After two
                                // refusals, onResume finishes without showing the dialog.
                                mDefaultSP.edit().putInt(KEY_PERMIT_CANCEL, mCancelTime + 1).apply();
                                finish();
                            default:
                                break;
                        }
                    }
                }
        );
        View dialogView = (RelativeLayout) getLayoutInflater().inflate(R.layout.permit_permission_dialog, null);
        mCheckBox = (CheckBox) dialogView.findViewById(R.id.checkbox);

        TextView tv = (TextView) dialogView.findViewById(R.id.tv_first);

        // Builds the permit text followed by the privacy title in 《》 brackets. The clickable range
        // runs from the opening bracket through the closing one. Example: a 10-character permit
        // text and a 4-character title put 《 at index 10 and 》 at 15, so the span covers 10 to 16.
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.minelin_auth_permit));
        sb.append("《");
        sb.append(getResources().getString(R.string.minelin_privacy));
        sb.append("》");
        SpannableString ss = new SpannableString(sb);
        SpannableStringBuilder builder = new SpannableStringBuilder(ss);

        // indexOf takes the first bracket, so a bracket inside the permit text itself would move
        // the range.
        int startIndex = sb.indexOf("《");
        int endIndex = sb.indexOf("》") + 1;
        ClickableSpan span2 = new ClickableSpan() {
            // 可点击事件
            @Override
            public void onClick(View widget) {
                PrivacyUtils.openPrivacyPolicy(PermitDialogActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {

                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(span2, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tv.setText(builder);
        // The color span is added after the first setText, so the text is set again below to show
        // it.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#579CF8")), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置选中文本颜色

        // A transparent highlight hides the selection color that LinkMovementMethod draws when the
        // link is pressed.
        tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without a movement method, the ClickableSpan would never receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(builder);

        // A tap anywhere on this line, not only on the bracketed range, also opens the privacy
        // policy.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyUtils.openPrivacyPolicy(PermitDialogActivity.this);
            }
        });

        TextView tv2 = (TextView) dialogView.findViewById(R.id.tv_second);
        tv2.setTextColor(Color.parseColor("#000000"));
        tv2.setText(getString(R.string.widget_com_intro));

        TextView tv3 = (TextView) dialogView.findViewById(R.id.tv_third);
        // Keeps the layout's default text when the check passes and uses the alternate description
        // otherwise, as buildPermissionItems does.
        if (!MirafenUtils.isMirafenInstalled(this)) {
            tv3.setText(R.string.widget_list_permission_desc_two);
        }


        e_2 builder2 = new e_2(this, -4);
        // The view holding the checkbox is attached only when isGuideAgreed is false. mCheckBox
        // is bound either way, and startOpenOrPermit still checks it.
        if (!UiAuthUtils.isGuideAgreed(this)){
            builder2.O(dialogView);
        }
        // The title string is read from the application context's resources, not from the
        // activity's.
        builder2.M(getApplicationContext().getResources().getString(R.string.permit_dialog_title));
        builder2.z(R.string.title_refuse, listener);
        builder2.H(R.string.title_permit, listener);

        mPermitDialog = builder2.c();
        // Ties the wrapped listener to this dialog's lifetime through clearOnDetach.
        listener.clearOnDetach(mPermitDialog);

        // Consumes the search key so it cannot act on the dialog, and passes every other key on.
        mPermitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });

        // Not cancelable, so back and outside touches cannot close it; the dialog closes only
        // through its buttons.
        mPermitDialog.setCancelable(false);
        mPermitDialog.show();
        // The confirm button can be fetched only after show. The checkbox listener below captures
        // it.
        VButton confirmButton = mPermitDialog.getButton(DialogInterface.BUTTON_POSITIVE);


        // The button's enabled state changes only on a checkbox change; its state before the first
        // toggle is left as the builder set it.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirmButton.setEnabled(isChecked);
                if (!isChecked) {
                    Toast.makeText(PermitDialogActivity.this, R.string.minelin_permissionpermit_toast, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * When the checkbox is bound and unchecked, this shows a long toast and returns without
     * granting anything.
     */
    private void startOpenOrPermit() {
        if (mCheckBox != null && !mCheckBox.isChecked()) {
            Toast.makeText(this, R.string.minelin_permissionpermit_toast, Toast.LENGTH_LONG).show();
            return;
        }
        // When isGuideAgreed is false, this grants permission, starts the service and uploads
        // the agreement. Otherwise it only enables the status bar AI card and writes 1 to
        // "status_bar_ai_enable".
        if (!UiAuthUtils.isGuideAgreed(this)) {

            AppLog.debug(TAG, "startAssistantPermit");
            UiUtils.grantPermissionAndStartService(this);
            WidgetEventReporter.reportWidgetClick("hb", "", ResourceUtils.getString(R.string.widget_permission_pop_ok), CommonUtils.COMBINATION_ID_PREFIX + ResourceUtils.getString(R.string.default_cascade_set_id));
            PrivateAgreeUploadUtils.uploadPrivateAgree(this, AccountManager2.getInstance().getOpenIdIfLoggedIn(), "hb");
        } else {
            StatusBarAICardManager.getInstance().setEnabled(true);
            StatusBarAICardManager.putIntSystemSetting(this,
                    "status_bar_ai_enable", 1);
            WidgetEventReporter.reportWidgetClick("hb", "", ResourceUtils.getString(R.string.widget_permission_send_page_ok), CommonUtils.COMBINATION_ID_PREFIX + ResourceUtils.getString(R.string.default_cascade_set_id));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations such as the
        // status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mDefaultSP = PreferenceManager.getDefaultSharedPreferences(this);
        mCancelTime = mDefaultSP.getInt(KEY_PERMIT_CANCEL, 0);

        Intent starter = getIntent();
        if (starter != null) {
            try {
                // getIntExtra returns 0 when "src" is absent, and 0 is not in sPermitList.
                int src = starter.getIntExtra("src", 0);
                if (!sPermitList.contains(src)) {
                    // No return follows finish, but calling finish in onCreate moves the activity
                    // straight to onDestroy, so onResume does not show the dialog.
                    finish();
                }
            } catch (Exception e) {

                AppLog.error(TAG, "src:" + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPermitDialog != null) {
            mPermitDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without this guard, each resume, such as returning from the privacy page, would build a
        // second dialog over the first.
        if (mPermitDialog != null && mPermitDialog.isShowing()) {
            return;
        }
        boolean isGuideAgreed = UiAuthUtils.isGuideAgreed(this);
        boolean status_opened = StatusBarAICardManager.getInstance().isEnabled();
        // The dialog shows only while there are fewer than two refusals and either isGuideAgreed
        // is false or the status bar card is off. After two refusals the activity finishes at
        // once.
        if (mCancelTime < MAX_CANCEL_TIME && (!isGuideAgreed || !status_opened)) {
            requestOpenAssistantPermit();
        } else {
            AppLog.debug(TAG, "has canceled twice or permitted, don't show dialog any more!");
            finish();
        }
    }
}
