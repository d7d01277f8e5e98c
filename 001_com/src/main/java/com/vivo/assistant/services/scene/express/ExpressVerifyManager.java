/*
 * Runs a phone-number binding request for the express feature and reports its progress to
 * listeners. beginVerify checks connectivity and asks once for agreement consent in a dialog, then
 * handleKeyVerify runs the bind on a background task while a countdown timer reports the seconds
 * left. Results, timeouts and refusals of consent go to every registered Listener, always under
 * mSyncObject. The singleton keeps the listener list, the open dialog, the timer and the caller
 * code mVerifyFrom as state that each call shares.
 */
package com.vivo.assistant.services.scene.express;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import com.vivo.assistant.R;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.util.ConnectionChecker;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.ui.H5WebActivity;
import com.vivo.assistant.util.HybridSupportUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ExpressVerifyManager {
    private static ExpressVerifyManager mInstance;
    private final String URL_VIVO_ACCOUNT_AGREEMENT = "https://www.assistant-maker.example/about/privacy-policy";
    private AlertDialog mAlertDialog;
    private CountDownTimer mCountDownTimer;
    /**
     * Guarded by mSyncObject everywhere it is read or changed, because listeners are notified from
     * the worker thread, the timer callbacks and dialog clicks.
     */
    ArrayList<Listener> mListeners = new ArrayList();
    final Object mSyncObject = new Object();
    /**
     * Holds one of the FROM_ codes that handleKeyVerify's worker stored last, and is passed back
     * in onRequestEnd. It stays 0 until the first online request.
     */
    int mVerifyFrom;

    public static final int FROM_MIRAFEN = 1;
    public static final int FROM_MAIN = 2;
    public static final int FROM_SETTING = 3;

    public interface Listener {
        void onPermissionCancel();

        void onRequestEnd(NetResult netResult, int i);

        void onTick(int i);
    }

    /**
     * Lazily creates the single instance, using double-checked locking on the class.
     */
    public static ExpressVerifyManager getInstance() {
        if (mInstance == null) {
            synchronized (ExpressVerifyManager.class) {
                if (mInstance == null) {
                    mInstance = new ExpressVerifyManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Adding the same listener twice is ignored, so each listener gets one call per event.
     */
    public void register(Listener listener) {
        synchronized (mSyncObject) {
            if (this.mListeners.contains(listener)) {
                return;
            }
            this.mListeners.add(listener);
        }
    }

    public void unregister(Listener listener) {
        synchronized (mSyncObject) {
            this.mListeners.remove(listener);
        }
    }

    public void beginVerify(final String phoneNumber, final int from) {
        final Context context = VivoAssistantApplication.getInstance().getApplicationContext();

        // With no connection, listeners get onRequestEnd with a null result and the previous
        // request's mVerifyFrom, and a toast is shown. No dialog or timer is started.
        if (ConnectionChecker.isNetworkConnected() || ConnectionChecker.isMobileConnected()) {
            SharedPreferencesHelper.init(context);
            // Consent is stored only when the user taps agree, so until then every call shows the
            // dialog again.
            if (!(boolean)SharedPreferencesHelper.get("express_account_agreement", false)) {
                showAccountAgreementDialog(context, phoneNumber, from);
            } else {
                handleKeyVerify(context, phoneNumber, from);
            }
        } else {
            synchronized (mSyncObject) {
                for(int i = 0; i < this.mListeners.size(); ++i) {
                    Listener listener = (Listener)this.mListeners.get(i);
                    if (listener != null) {
                        listener.onRequestEnd(null, mVerifyFrom);
                    }
                }
            }
            Toast.makeText(context, context.getString(R.string.express_network_error), 1).show();
        }
    }

    /**
     * Starts the countdown first, so ticks run while bindPhone blocks on the worker. If the timer
     * ends before the bind returns, listeners first get onRequestEnd(null) from onFinish and later
     * the real result. If the bind ends first, stopping the timer stops onFinish from firing.
     */
    final void handleKeyVerify(final Context context, final String phoneNumber, final int from) {
        // Stores the express_select flag as true when it is currently false. A missing value
        // counts as true, so nothing is written then.
        if (!(boolean)HybridSupportUtils.getValue(context, "express_select", true)){
            HybridSupportUtils.putValue(context, "express_select", true);
        }

        startCountDownTimer();
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Connectivity is checked again because the network can drop between beginVerify
                // and this task.
                if (!ConnectionChecker.isNetworkConnected() && !ConnectionChecker.isMobileConnected()) {
                    stopCountDownTimer();//断网
                    synchronized (mSyncObject) {
                        for(int i = 0; i < mListeners.size(); ++i) {
                            Listener listener = (Listener)mListeners.get(i);
                            if (listener != null) {
                                listener.onRequestEnd(null, mVerifyFrom);
                            }
                        }
                    }
                }else{//正常网络
                    // Set before the blocking bind, so a timeout that fires during it reports this
                    // request's caller.
                    mVerifyFrom = from;
                    NetResult result = UIPresenter.getInstance(context).bindPhone(phoneNumber);
                    synchronized (mSyncObject) {
                        for (int i = 0; i < mListeners.size(); i++) {
                            ExpressVerifyManager.Listener listener = mListeners.get(i);
                            if (listener != null) {
                                listener.onRequestEnd(result, mVerifyFrom);
                            }
                        }
                    }
                    stopCountDownTimer();
                }
            }
        }, 1);
    }

    /**
     * Cancelling any earlier timer first means only one countdown runs at a time.
     */
    private void startCountDownTimer() {
        this.stopCountDownTimer();
        this.mCountDownTimer = new CountDownTimer(9500, 1000) {
            public void onTick(long millisUntilFinished) {
                // The value is truncated to whole seconds. With a 9500 ms total, the first tick at
                // about 9500 ms reports 9 and later ones report 8, 7 and so on.
                int secons = (int)(millisUntilFinished / 1000);
                synchronized(mSyncObject) {
                    Iterator iterator = mListeners.iterator();

                    while(iterator.hasNext()) {
                        Listener listener = (Listener)iterator.next();
                        listener.onTick(secons);
                    }
                }
            }

            // Reached after 9.5 s unless stopCountDownTimer cancelled the timer first. A null
            // result tells listeners the request timed out.
            public void onFinish() {
                synchronized(mSyncObject) {
                    Iterator iterator = mListeners.iterator();

                    while(iterator.hasNext()) {
                        Listener listener = (Listener)iterator.next();
                        listener.onRequestEnd(null, mVerifyFrom);
                    }
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Called from both the caller's thread and the worker thread. Clearing the field afterwards
     * makes a second call a no-op.
     */
    final void stopCountDownTimer() {
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
            this.mCountDownTimer = null;
        }
    }

    /**
     * Only a dialog that is still showing is dismissed and dropped. Any exception from dismissing
     * is ignored, and the dismiss and cancel listeners below call this again safely.
     */
    final void dissDeleteDialog() {
        try {
            if (mAlertDialog != null && mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
                mAlertDialog = null;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Any dialog already open is closed before a new one is built, so at most one is held in
     * mAlertDialog.
     */
    private void showAccountAgreementDialog(final Context context, final String phoneNumber, final int from) {
        this.dissDeleteDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 51314692);
        builder.setTitle(R.string.dialog_title_tips);
        builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Persisting consent before starting verification means later beginVerify calls
                // skip the dialog.
                SharedPreferencesHelper.put("express_account_agreement", true);
                ExpressVerifyManager.this.handleKeyVerify(context, phoneNumber, from);
                ExpressVerifyManager.this.dissDeleteDialog();
                SportDataReportUtil.reportWindowClick("exp_gd", "号码授权", VivoAccountManager.getInstance().getOpenId(), "同意", "");

            }
        });
        // Refusing consent tells listeners through onPermissionCancel, not onRequestEnd, and no
        // timer is running at this point.
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                ExpressVerifyManager.this.dissDeleteDialog();
                synchronized(mSyncObject) {
                    for(int i = 0; i < mListeners.size(); ++i) {
                        Listener listener = (Listener)mListeners.get(i);
                        if (listener != null) {
                            listener.onPermissionCancel();
                        }
                    }
                }

                SportDataReportUtil.reportWindowClick("exp_gd", "号码授权", VivoAccountManager.getInstance().getOpenId(), "取消", "");
            }
        });
        // Back or outside-touch cancellation only closes the dialog. Listeners are not notified in
        // that case.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                ExpressVerifyManager.this.dissDeleteDialog();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                ExpressVerifyManager.this.dissDeleteDialog();
            }
        });
        // The dialog is built from the shared application context, not an activity, before the
        // custom window type is applied.
        this.mAlertDialog = builder.create();
        this.mAlertDialog.getWindow().setType(2003);
        this.mAlertDialog.setView(this.getDialogMessageView(context));
        this.mAlertDialog.show();
        SportDataReportUtil.reportPermissionWindowShow("exp_gd", VivoAccountManager.getInstance().getOpenId(),
                "号码授权", "");
    }

    /**
     * Builds the dialog body: a tip sentence in which the agreement title is a coloured link.
     */
    private View getDialogMessageView(final Context context) {
        View dialogView = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.express_verify_dialog, null);
        TextView mMessage = (TextView)dialogView.findViewById(R.id.message);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod.
        mMessage.setMovementMethod(LinkMovementMethod.getInstance());
        String accountAgreement = context.getString(R.string.express_account_agreement);
        String agreementTip = context.getString(R.string.express_account_agreement_tip, accountAgreement);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(agreementTip);
        // The link covers only the agreement title inside the formatted tip. For example, a title
        // of 8 characters found at index 5 gives a span from 5 to 13. The tip string must contain
        // the title, otherwise start is -1.
        int start = agreementTip.indexOf(accountAgreement);
        int end = start + accountAgreement.length();
        // Opening the agreement page also closes the dialog and counts as declining, so consent is
        // not stored and the dialog comes back on the next beginVerify.
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                Intent intent = new Intent(context, H5WebActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("url", "https://www.assistant-maker.example/about/privacy-policy");
                context.startActivity(intent);
                ExpressVerifyManager.this.dissDeleteDialog();
                synchronized(mSyncObject) {
                    for(int i = 0; i < mListeners.size(); ++i) {
                        Listener listener = (Listener)mListeners.get(i);
                        if (listener != null) {
                            listener.onPermissionCancel();
                        }
                    }

                }
            }

            // Only the colour is set and super is not called, so the link text is drawn without
            // the default underline.
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getColor(R.color.express_agreement_color));
            }
        };
        spannableString.setSpan(clickableSpan, start, end, 33);
        mMessage.setText(spannableString);

        return dialogView;
    }
}
