/*
 * Drives a phone-binding verification for the express feature and reports its outcome to
 * registered listeners. Callers enter through beginVerify or beginVerifyWithPrompt, which report
 * -1 at once when neither mobile data nor Wi-Fi is connected; otherwise the prompt path may show
 * an agreement dialog whose positive button leads to requestVerify. requestVerify runs
 * ExpressController.bindPhone on a CPU task and passes the result to every listener, while an
 * optional 9.5-second countdown ticks listeners and reports -1 if it runs out first. The listener
 * list, guarded by lock, and the dialog, verifyFrom and countDownTimer fields are the state every
 * path shares.
 */
package com.vivo.assistant.express.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.FtBuild;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torviria.core.utils.VTextWeightUtils;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.express.ExpressApplication;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.ui.ExpressBindImplActivity;
import com.vivo.assistant.express.ui.VivoExpressPrivacyActivity;

import app.service2.SdkServiceRegistry;

import java.util.ArrayList;

import app.log3.ActivityTransitions;
import app.log3.ThemeIconUtils;
import app.log3.JoviLog;
import app.log3.NetUtils;

import dialog.AlertDialogBuilder;

import account.AccountManager2;

import app.prefs.GenericPrefs;

import app.express3.ExpressCardData;

/**
 * Process-wide singleton holding listeners, the open agreement dialog, the pending countdown and
 * the source code of the last request.
 */
public class ExpressVerifyManager {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ExpressVerifyManager instance;

    /**
     * result is -1 for no network or timeout, otherwise whatever bindPhone returned; from is the
     * value held in verifyFrom when the callback fires.
     */
    public interface Listener {
        void onRequestEnd(int result, int from);

        void onTick(int second);

        void onPermissionCancel();
    }

    /**
     * Every iteration over this list happens under lock, so add and remove cannot change it
     * mid-broadcast.
     */
    public ArrayList<Listener> listeners = new ArrayList<>();
    public final Object lock = new Object();

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check stops two racing threads from each creating one.
     */
    public static ExpressVerifyManager getInstance() {
        if (instance == null) {
            synchronized (ExpressVerifyManager.class) {
                if (instance == null) {
                    instance = new ExpressVerifyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adding the same listener twice is ignored, so each registered listener gets one callback per
     * event.
     */
    public void addListener(Listener listener) {
        synchronized (lock) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(Listener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    /**
     * Unlike beginVerifyWithPrompt, this path never shows the agreement dialog and goes straight
     * to requestVerify when connected.
     */
    public void beginVerify(final String phone, final int from, final boolean hasAnimation) {
        Context context = ExpressApplication.getAppContext();
        boolean connected = NetUtils.isMonetConnected(context);
        boolean isConnectNet = connected || NetUtils.isWifiConnected(context);
        JoviLog.debug("ExpressVerifyManager", "beginVerify isConnectNet = " + isConnectNet);
        if (!isConnectNet) {
            synchronized (lock) {
                for (int i = 0; i < listeners.size(); i++) {
                    Listener listener = listeners.get(i);
                    if (listener != null) {
                        // Reports the verifyFrom field rather than the from argument, which is
                        // only stored later inside requestVerify's task.
                        listener.onRequestEnd(-1, verifyFrom);
                    }
                }
            }
            return;
        }
        requestVerify(context, phone, from, hasAnimation);
    }

    /**
     * With hasAnimation false the request is sent silently; with it true only from == 4 shows the
     * agreement dialog, and any other from value returns without doing anything.
     */
    public void beginVerifyWithPrompt(Context context, String phone, int from, boolean hasAnimation) {
        if (!NetUtils.isMonetConnected(context) && !NetUtils.isWifiConnected(context)) {
            synchronized (lock) {
                for (int i = 0; i < listeners.size(); i++) {
                    Listener listener = listeners.get(i);
                    if (listener != null) {
                        listener.onRequestEnd(-1, verifyFrom);
                    }
                }
            }
            if (hasAnimation) {
                Toast.makeText(context, context.getString(R.string.network_not_connected_hint),
                        Toast.LENGTH_LONG).show();
            }
            // Source 4 also has its express selector switched off here, since no binding can
            // happen offline.
            if (from == 4) {
                ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).
                        setExpressSelectorvalue(false);

            }
            return;
        }

        if (!hasAnimation) {
            requestVerify(context, phone, from, hasAnimation);
        } else {
            if (from == 4) {
                JoviLog.debug("ExpressVerifyManager", "beginVerifyForObriVik from:" + from);
                showAgreementDialog(context, phone, from);
            }
        }
    }

    /**
     * Holds the agreement dialog built by showAgreementDialog; dismissDialog clears it only after
     * dismissing a dialog that was showing.
     */
    public Dialog dialog;

    /**
     * The phone argument only decides which message is shown; the number displayed comes from
     * AccountManager2.queryOpenId.
     */
    public final View createAgreementView(final Context context, final String phone) {
        StringBuilder sb = new StringBuilder();
                sb.append(context.getString(R.string.express_explain_agreement_default));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View localView = inflater.inflate(R.layout.express_verify_dialog_obrivik, null);
        TextView textView = (TextView) localView.findViewById(R.id.express_msg_obrivik);
        VTextWeightUtils.setTextWeight75(textView);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView1 = (TextView) localView.findViewById(R.id.express_title_obrivik);
        textView1.setText(context.getString(R.string.obrivik_express_agreement_tip_message));
        // Without a phone the plain no-phone message is used and no clickable agreement link is
        // added.
        if (TextUtils.isEmpty(phone)) {
            textView.setText(context.getString(R.string.obrivik_express_agreement_tip_no_phone_os5));

        } else {

            String content = context.getString(R.string.obrivik_express_agreement_tip_os5, AccountManager2.getInstance().queryOpenId(context,true), sb.toString());
            Spannable spannable = new SpannableStringBuilder(content);
            // The link range covers exactly the agreement text inside the formatted message; for
            // example, if that text begins at index 20 and is 6 characters long, the span runs
            // from 20 to 26.
            int startIndex = content.indexOf(sb.toString());
            int endIndex = startIndex + sb.toString().length();
            // Tapping the agreement text opens the privacy page and then tells listeners the
            // permission was cancelled, because leaving for that page abandons the dialog flow.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getColor(R.color.express_agreement_color));
                }

                @Override
                public void onClick(View view) {
                    Intent skipIntent = new Intent(context, VivoExpressPrivacyActivity.class);
                    // NEW_TASK is needed because the context may not be an activity; CLEAR_TASK
                    // starts the privacy page in a fresh task.
                    skipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(skipIntent);
                    ActivityTransitions.overrideOpenAnimation(context);
                    synchronized (lock) {
                        for (int i = 0; i < listeners.size(); i++) {
                            Listener listener = listeners.get(i);
                            if (listener != null) {
                                listener.onPermissionCancel();
                            }

                        }
                    }
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // This colour span is added after the clickable span over the same range, using the
            // theme button colour.
            spannable.setSpan(new ForegroundColorSpan(ThemeIconUtils.getButtonColor(context)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            textView.setText(spannable);
        }


        return localView;
    }

    /**
     * With recordSync false the express selector is first synced to the actual bound state;
     * showAgreementDialog passes true so replacing an old dialog does not touch the selector.
     */
    public void dismissDialog(boolean recordSync) {
        try {
            if (null != dialog) {
                boolean isShow = dialog.isShowing();
                JoviLog.debug("ExpressVerifyManager", ">>>" + "ObriVikExpress" + " dialog = " + dialog + " isShow = " + isShow);

                if(!recordSync){
                    syncExpressSelector();
                }

                // A dialog that exists but is not showing is left in the field; only a showing
                // dialog is dismissed and cleared.
                if (isShow) {
                    dialog.dismiss();
                    dialog = null;
                }

            }
        } catch (Exception e) {
            JoviLog.debug("ExpressVerifyManager", "ObriVikExpress dismiss dialog Exception = " + e);
        }
    }

    /**
     * Set by requestVerify's background task just before bindPhone; every listener callback
     * reports this value.
     */
    public int verifyFrom;

    /**
     * openId receives the phone string from both callers; the bind request itself runs off the
     * calling thread.
     */
    public final void requestVerify(final Context context, final String openId, final int from, final boolean hasAnimation) {
        // Without an open id, only open the binding page
        if (TextUtils.isEmpty(openId)) {
            if (from == 4) {
                Intent intent = new Intent(context, ExpressBindImplActivity.class);
                intent.putExtra("fromCard", false);
                intent.putExtra("bind_source_gd", "gd");
                intent.putExtra("enter_from", "corest_expsw");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return;
        }
        // Reads the express_select preference, defaulting to true, and writes true back when it
        // was false, so the flag is true from here on.
        Boolean showSmsPermDialog = (Boolean) GenericPrefs
                .getDefaultPref(
                        context, "express_select",
                        true
                );
        if (!showSmsPermDialog) {
            GenericPrefs.putDefaultPref(
                    context, "express_select",
                    true
            );
        }
        // The countdown starts before the task is posted so listeners begin receiving ticks while
        // the bind call is pending.
        if (hasAnimation) {
            startCountDown();
        }
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                // Network state is checked again inside the task because it may have dropped
                // between the caller's check and the task running.
                boolean mIsConnectNet = NetUtils.isMonetConnected(context) || NetUtils.isWifiConnected(context);
                if (!mIsConnectNet) {
                    if (hasAnimation) {
                        cancelTimer();
                    }
                    synchronized (lock) {
                        for (int i = 0; i < listeners.size(); i++) {
                            Listener listener = listeners.get(i);
                            if (listener != null) {
                                listener.onRequestEnd(-1, verifyFrom);
                            }
                        }
                    }
                    return;
                }
                verifyFrom = from;
                // Listeners are told the result before the timer is cancelled, so a countdown that
                // has not yet finished cannot report -1 after a successful response has been
                // handled.
                int result = ExpressController.getInstance().bindPhone(openId);
                synchronized (lock) {
                    JoviLog.debug("ExpressVerifyManager", "mListeners = " + listeners.size());
                    for (int i = 0; i < listeners.size(); i++) {
                        Listener listener = listeners.get(i);
                        if (listener != null) {
                            listener.onRequestEnd(result, verifyFrom);
                        }
                    }
                }

                if (hasAnimation) {
                    cancelTimer();
                }
            }
        });
    }

    /**
     * Mirrors ExpressCardData.hasBoundPhone into the selector: true when a phone is bound, false
     * otherwise.
     */
    public final void syncExpressSelector() {
        if (!ExpressCardData.getInstance().hasBoundPhone()) {
            ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).
                    setExpressSelectorvalue(false);
        } else {
            ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).
                    setExpressSelectorvalue(true);
        }
    }

    /**
     * Builds a new dialog on every call; earlier dialogs are closed first so the dialog field
     * holds only one.
     */
    public final void showAgreementDialog(final Context context, final String phone, final int from) {
        dismissDialog(true);
        AlertDialogBuilder builder = new AlertDialogBuilder(context, -2);
        builder.setTitle(context.getString(R.string.express_bind_button));
        // Button label is go_to_auth when there is no phone, since requestVerify then only opens
        // the binding page, and authorization otherwise.
        int resid = TextUtils.isEmpty(phone) ? R.string.go_to_auth : R.string.authorization;

        builder.setPositiveButton(resid, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Passing true starts the countdown, so listeners get ticks and a -1 result if
                // bindPhone does not finish within 9.5 seconds.
                requestVerify(context, phone, from, true);

            }
        });
        builder.setNegativeButton(R.string.dialog_cancel,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling syncs the selector with the real bound state before listeners hear
                // onPermissionCancel.
                dismissDialog(false);
                synchronized (lock) {
                    for (int i = 0; i < listeners.size(); i++) {
                        Listener listener = listeners.get(i);
                        if (listener != null) {
                            listener.onPermissionCancel();
                        }
                    }
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A null field means dismissDialog already cleared this dialog, so the selector
                // sync is not repeated.
                if (ExpressVerifyManager.this.dialog == null) {
                    JoviLog.debug("ExpressVerifyManager", "mAlertDialog is null");
                    return;
                }

                dismissDialog(false);
            }
        });
        View localView = createAgreementView(context, phone);
        builder.setView(localView);
        dialog = builder.create();
        JoviLog.debug("ExpressVerifyManager", "showAgreementDialogForObriVik romVersion = " + FtBuild.getRomVersion());
        dialog.show();
    }

    /**
     * Non-null only while a countdown is running; cancelTimer cancels and clears it.
     */
    public CountDownTimer countDownTimer;

    // Counts down 9.5 s, reporting each second; on finish every listener gets a failed result
    public final void startCountDown() {
        // Cancelling first means back-to-back requests share one countdown instead of two timers
        // reporting -1.
        cancelTimer();
        countDownTimer = new CountDownTimer(9500L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division turns remaining milliseconds into whole seconds: 9500 gives 9,
                // 8999 gives 8, so listeners see 9 down to 1 or 0.
                int count = (int) (millisUntilFinished / 1000);
                synchronized (lock) {
                    for (Listener listener : listeners) {
                        listener.onTick(count);
                    }
                }
            }

            @Override
            public void onFinish() {
                synchronized (lock) {
                    // Reaching onFinish means cancelTimer was not called in time, so each listener
                    // receives a -1 result.
                    for (Listener listener : listeners) {
                        listener.onRequestEnd(-1, verifyFrom);
                    }
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Safe to call repeatedly; after cancel the field is null, so later calls do nothing.
     */
    public final void cancelTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
