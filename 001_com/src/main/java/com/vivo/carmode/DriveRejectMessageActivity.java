/*
 * Lets the user edit a short driving auto-reply text kept in the system setting
 * "drive_reject_message", capped at 60 characters. The base onCreate inflates the layout and runs
 * setupToolbar, then initViews fills the field with the saved text or a trimmed default and queues
 * a message that opens the soft keyboard. The length watcher trims overlong input and enables the
 * finish button only while the text is non-empty. Finish writes the text back to Settings.System,
 * cancel discards it, and both hide the keyboard before finishing.
 */
package com.vivo.carmode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torviria.widget.toolbar.VToolbar;

import app.log3.JoviLog;
import app.log3.TypefaceUtils;

public class DriveRejectMessageActivity extends PreferenceActivityCompat {
    /**
     * Fetched lazily from the system service by whichever handler case runs first, then reused by
     * both cases.
     */
    public InputMethodManager inputMethodManager = null;
    public LinearLayout parentView;
    public EditText rejectMessageView;
    // 0 shows the soft keyboard, 1 hides it
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    if (inputMethodManager == null) {
                        inputMethodManager =
                                (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    inputMethodManager.showSoftInput(rejectMessageView, 0);
                    return false;
                case 1:
                    if (inputMethodManager == null) {
                        inputMethodManager =
                                (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    // Hiding uses the focused view's window token, so when nothing holds focus the
                    // keyboard is left as it is.
                    View edittext  = getCurrentFocus();
                    if (edittext != null) {
                        inputMethodManager
                                .hideSoftInputFromWindow(edittext.getWindowToken(), 2);
                    }
                    return false;
                default:
                    return false;
            }
        }
    });

    @Override // com.vivo.carmode.PreferenceActivityCompat
    public int getLayoutResId() {
        return R.layout.drive_reject_message;
    }

    private void initViews() {
        parentView = findViewById(R.id.parent_view);
        rejectMessageView = findViewById(R.id.reject_message);
        // The watcher is attached before setText, so the loaded text also passes through it and
        // sets the finish button state; the toolbar already exists because the base onCreate ran
        // setupToolbar before initViews.
        rejectMessageView.addTextChangedListener(this.maxLengthWatcher);
        rejectMessageView.setTypeface(TypefaceUtils.getSystemTypeface(60));
        String rejectMessage =
                Settings.System.getString(getContentResolver(), "drive_reject_message");
        // A null or empty stored value falls back to the default string, trimmed to the same
        // 60-character limit the watcher enforces; a 75-character default keeps its first 60.
        if (rejectMessage == null || rejectMessage.length() <= 0) {
            String defaultMessage =
                    getResources().getString(R.string.default_auto_reply_message);
            if (defaultMessage.length() > 60) {
                defaultMessage = defaultMessage.substring(0, 60);
            }
            rejectMessageView.setText(defaultMessage);
            // Focus and a caret at the end make typed text append to the loaded message.
            rejectMessageView.requestFocus();
            rejectMessageView.setSelection(defaultMessage.length());
        } else {
            rejectMessageView.setText(rejectMessage);
            rejectMessageView.requestFocus();
            rejectMessageView.setSelection(rejectMessage.length());
        }
        // Message 0 opens the keyboard 300 ms later, once the field has focus.
        messageHandler.sendEmptyMessageDelayed(0, 300);
        // Posted to the decor view so the padding is computed on a later pass of the UI thread
        // rather than during onCreate.
        getWindow().getDecorView().post(() -> adjustContentPadding());
    }

    public final void adjustContentPadding() {
        VToolbar vToolbar = toolbar;
        if (vToolbar != null) {
            // New top padding is the toolbar's measured height plus the current top padding, e.g.
            // 56 + 16 = 72; each call adds the height again, and it is only called once from
            // initViews.
            int mBlurPaddingTop = vToolbar.getVToolbarMeasureHeight() + parentView.getPaddingTop();
            JoviLog.debug("DriveRejectMessageActivity", "mBlurPaddingTop is :" + mBlurPaddingTop);
            parentView.setPadding(parentView.getPaddingStart(), mBlurPaddingTop,
                    parentView.getPaddingEnd(), parentView.getPaddingBottom());
        }
    }

    @Override // com.vivo.carmode.PreferenceActivityCompat
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the watcher and both pending message kinds keeps the handler from touching the
        // keyboard or views after destroy.
        TextView textView = this.rejectMessageView;
        if (textView != null) {
            textView.removeTextChangedListener(this.maxLengthWatcher);
        }
        messageHandler.removeMessages(0);
        messageHandler.removeMessages(1);
    }

    @SuppressLint("PrivateResource")
    @Override
    public void setupToolbar() {
        // Any failure while configuring the toolbar is logged, not thrown, and can leave it partly
        // set up.
        try {
            toolbar = (VToolbar)findViewById(R.id.vtoolbar);
            if (!(this.toolbar == null)) {
                // Edit mode gives cancel on the left and finish on the right, each delegating to
                // the click methods below.
                toolbar.setEditMode(true);
                toolbar.setLeftButtonText(
                        getResources().getString(R.string.edit_cancel));
                toolbar.setLeftButtonClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        DriveRejectMessageActivity.this.onCancelClick(view);
                    }
                });
                toolbar.setVToolbarBlureAlpha(0f);
                toolbar.setRightButtonText(
                        getResources().getString(R.string.edit_finish));
                toolbar.setRightButtonClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        DriveRejectMessageActivity.this.onFinishClick(view);
                    }
                });
                // With a null activity title the center title is left unset.
                CharSequence title = super.getTitle();
                if (title != null) {
                    toolbar.setCenterTitleText(title);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("DriveRejectMessageActivity", "onCreate " + getClass().getSimpleName(), e);
        }
    }

    public void onCancelClick(View view) {
        // Hides the keyboard and leaves without writing the setting.
        messageHandler.sendEmptyMessage(1);
        finish();
    }

    public void onFinishClick(View view) {
        // Saves the field as it stands; the watcher keeps it within 60 characters, and the finish
        // button is disabled while it is empty.
        Settings.System.putString(getContentResolver(), "drive_reject_message",
                this.rejectMessageView.getText().toString());
        messageHandler.sendEmptyMessage(1);
        finish();
    }

    public final TextWatcher maxLengthWatcher = new TextWatcher() {

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
            String message = rejectMessageView.getText().toString();
            int len = editable.length();
            // Over 60 characters the text is cut to its first 60, e.g. pasting 70 keeps 60;
            // setText re-enters this watcher with 60 characters, so the toast shows once, and the
            // caret is moved back to the end.
            if (len > 60) {
                message = message.substring(0, 60);
                rejectMessageView.setText(message);
                Toast.makeText(CarModeApplication.getAppContext(), R.string.confirm_max_lenth, 0).show();
                rejectMessageView.setSelection(message.length());
            }
            VToolbar vToolbar = toolbar;
            if (vToolbar != null) {
                // Finish is enabled only for non-empty text, so an empty message can't be saved.
                vToolbar.setRightButtonEnable(message.length() != 0);
            }
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    };
}
