/*
 * Shows a screen where the user binds or unbinds a link through NorsabexSdk, using one button
 * whose label, colours and icon follow the bind state. onCreate reads the state once, onResume
 * asks the SDK again six seconds later, and the bind and unbind callbacks report new values. Each
 * repaint goes through refreshBindState, which posts an UpdateBindStateTask to the IO executor.
 * That task hops back through runOnUiThread to UpdateBindStateRunnable, which reads bindState and
 * the views through the static accessors below. bindState is the shared flag: every callback
 * writes it before asking for a repaint, and the runnable reads it while painting.
 */
package com.vivo.assistant.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.torviria.widget.button.VButton;
import com.torviria.widget.toolbar.VToolbar;
import com.norsabex.flightsdk.business.api.IBindCallback;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.busapi.flight.IFlightModuleService;
import com.vivo.assistant.component.utils.BaseFixMemActivity;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.location.utils.LocationNetworkUtils;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import app.image.ImageLoaderUtil;
import app.calendar2.ComponentUtils;
import app.mirafen.UiUtils;
import app.log3.ActivityTransitions;
import app.log3.DensityUtils2;
import app.log3.DeviceIdUtils;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;
import app.log3.TypefaceUtils;
import app.pkg.PackageUtils2;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.transit.BackKeyListenerHelper;
import account.AccountManager2;
import zenleria.FfpmReporter;
import ui.StatisticsReporter;
import dialog.AlertDialogBuilder;

public class NorsaBexBindActivity extends BaseFixMemActivity implements View.OnClickListener{
    private static final String TAG = "NorsaBexBindActivity";
    public VToolbar toolbar;
    public ImageView iconView;
    public VButton button;
    public Context appContext;
    /**
     * Starts false until onCreate reads the SDK. Written from onCreate and from SDK callbacks;
     * read by onClick and by UpdateBindStateRunnable. It must be set before a refresh is
     * requested, because the repaint reads it later on the UI thread.
     */
    public boolean bindState = false;
    /**
     * Set by showAuthorityDialog to the dialog it creates. showConfirmDialog keeps its dialog in a
     * local variable and leaves this field unchanged.
     */
    public Dialog dialog;

    /**
     * Runs on the main looper, so work posted here touches views on the UI thread. A message with
     * what == 1 triggers refreshBindStateNow. Returning false lets the Handler go on to its own
     * handleMessage. onResume also uses this handler for its delayed bind-state query.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                JoviLog.debug(TAG, "delay updateBtnBindInfo");
                refreshBindStateNow();
            }
            return false;
        }
    });

    /**
     * These static accessors let UpdateBindStateRunnable read this activity's icon, context, flag
     * and button while it repaints from its own class.
     */
    public static ImageView getIconView(NorsaBexBindActivity activity) {
        return activity.iconView;
    }

    public static Context getAppContext(NorsaBexBindActivity activity) {
        return activity.appContext;
    }

    public static boolean isBound(NorsaBexBindActivity activity) {
        return activity.bindState;
    }

    public static VButton getButton(NorsaBexBindActivity activity) {
        return activity.button;
    }

    public static VToolbar getToolbar(NorsaBexBindActivity activity) {
        return activity.toolbar;
    }

    /**
     * Only writes the flag; the button changes only when a refresh runs afterwards.
     */
    public static void setBound(NorsaBexBindActivity activity, boolean isBind) {
        activity.bindState = isBind;
    }

    public static void showNoNetworkToast(NorsaBexBindActivity activity) {
        activity.toastNoNetwork();
    }

    /**
     * With showToast true, the repaint also shows the success toast that matches the state it
     * paints.
     */
    public static void requestBindStateRefresh(NorsaBexBindActivity activity, boolean showToast) {
        activity.refreshBindState(showToast);
    }

    public static void requestBindStateRefreshNow(NorsaBexBindActivity activity) {
        activity.refreshBindStateNow();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.vtool_bar);
        toolbar.showInCenter(false);
        toolbar.setTitle(getString(R.string.norsabex_flight_name));
        toolbar.setNavigationIcon(3859);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setLeftButtonEnable(true);
        // The accessibility event is posted 100 ms later rather than sent at once, so it fires
        // after onCreate has returned.
        toolbar.getTitleTextView().postDelayed(new Runnable() {
            @Override
            public void run() {
                toolbar.getTitleTextView().sendAccessibilityEvent(128);
            }
        }, 100);
    }


    /**
     * Paints the same two looks as UpdateBindStateRunnable. Bound: the "able" icon, the unbind
     * label, white text on light blue. Unbound: the "unable" icon, black text on the theme button
     * colour, and an open or install label depending on whether the companion package is
     * installed. A change to either look has to be made in both places. appContext must already be
     * set before this runs.
     */
    private void initButton(boolean isBind){
        iconView = (ImageView) findViewById(R.id.image_show);
        button = (VButton) findViewById(R.id.norsabex_bind);
        NightModeSettings.setNightMode(button, 0);
        // The cast assumes the button sits in a RelativeLayout; any other parent's params would
        // throw ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        layoutParams.bottomMargin = BottomSpaceUtils.getBottomSpace();
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(this);

        if(isBind) {
            ImageLoaderUtil.getInstance().loadResourceImage(appContext, R.drawable.able, iconView);
            button.setText(getString(R.string.norsabex_unbind_str));
            button.setTextColor(getColor(R.color.white));
            button.setFillColor(getColor(R.color.light_blue));
        }
        else {
            ImageLoaderUtil.getInstance().loadResourceImage(appContext, R.drawable.unable, iconView);
            button.setTextColor(getColor(R.color.black));
            button.setFillColor(ThemeIconUtils.getButtonColor(appContext));
            if(PackageUtils2.isAppInstalled(appContext, "com.norsabex.android.msky.app")) {
                button.setText(getString(R.string.open_ume_trip));
            }
            else {
                button.setText(getString(R.string.install_ume_trip));
            }

        }
    }

    /**
     * Builds the unbind confirmation. One wrapped listener serves both buttons and tells them
     * apart by which.
     */
    private void showUnbindDialog() {
        DetachableClickListener clickListener = DetachableClickListener.wrap(new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                switch (which) {
                    // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                    case -1:
                        JoviLog.debug(TAG, "showUnbindDialog BUTTON_POSITIVE");
                        boolean isConnected = LocationNetworkUtils.isNetworkConnected();
                        // The method returns before the button is touched, so with no network the
                        // button stays clickable with its old label.
                        if (!isConnected) {
                            toastNoNetwork();
                            JoviLog.debug(TAG, "showUnbindDialog net is not connected,return");
                            return;
                        }
                        button.setText(appContext.getString(R.string.flight_setting_norsabex_unbinding)+"…");
                        // The button stays disabled until UpdateBindStateRunnable runs; that
                        // runnable sets it clickable again and resets alpha to 1.0. Both SDK
                        // callbacks below end in refreshBindState, so the button is re-enabled
                        // whether the unbind works or fails.
                        button.setClickable(false);
                        // In night mode the button keeps full alpha with design white text;
                        // otherwise it is dimmed to 0.3 alpha with white text.
                        if (NightModeSettings.isNightModeUsed(appContext)) {
                            button.setAlpha(1.0f);
                            button.setTextColor(getColor(R.color.design_white_color));
                        } else {
                            button.setAlpha(0.3f); //设置button不可点击时的透明度
                            button.setTextColor(getColor(R.color.white));
                        }
                        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                            @Override
                            public void run() {
                                NorsabexSdk.unBindNorsabex(new IBindCallback(){
                                    @Override
                                    public void callbackFailure(String msg) {
                                        JoviLog.debug(TAG, "unbindNorsaBex callbackFailure msg: " + msg);
                                        // bindState is left unchanged on failure, so the repaint
                                        // shows the state held before the attempt.
                                        refreshBindState(true);
                                        // Reports the SDK failure message together with the
                                        // installed companion app's version code and the device's
                                        // VAID.
                                        FfpmReporter.reportFfpmWithThreeExData("10004_55",2,1,"10004_55_2",msg, String.valueOf(ComponentUtils.getVersionCode(appContext, "com.norsabex.android.msky.app")), DeviceIdUtils.getVaid(appContext));
                                    }
                                    @Override
                                    public void callbackState(boolean isBind, String msg) {
                                        JoviLog.debug(TAG, "unbindNorsaBex callbackState isBind: " + isBind + " ,msg: " + msg);
                                        // Assigned before the refresh so the later UI-thread
                                        // repaint reads the new value.
                                        bindState = isBind;
                                        refreshBindState(true);
                                    }
                                }, "enterBindPageUnBindClickOs4");
                            }
                        });
                        break;
                    case -2:
                        JoviLog.debug(TAG, "showUnbindDialog  BUTTON_NEGATIVE thread");
                        dialog.dismiss();
                        break;
                }
            }
        });
        showConfirmDialog(this, clickListener, appContext.getString(R.string.flight_setting_confirm_norsabex_unbind));
    }

    private void toastNoNetwork() {
        JoviLog.debug(TAG, "toastNoNetwork");
        Toast.makeText(appContext, appContext.getResources().getString(R.string.no_network_tips), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs only after super.attachBaseContext, once the base context is in place.
        DensityUtils2.applyDensityOverride(this);
    }

    /**
     * Builds the dialog body. The source line is the base string followed by the link string, and
     * only the link part is made clickable. For example, a base "See " (4 chars) plus a link
     * "policy" (6 chars) gives a span of [4, 10). indexOf returns the first match, so if the link
     * text also appears inside the base string, the span covers that earlier copy.
     */
    public final View createPrivacyView(Context context){
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.permission_dialog_custom_view, null);

        TextView permissionTitle = view.findViewById(R.id.permission_apply_title);
        permissionTitle.setTypeface(TypefaceUtils.getSystemTypeface(70));

        TextView permissionTips = view.findViewById(R.id.permission_apply_tips);
        TextView tipsSource = view.findViewById(R.id.permission_apply_source);

        // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
        tipsSource.setMovementMethod(LinkMovementMethod.getInstance());
        permissionTips.setText(context.getString(R.string.norsabex_bind_authority_hint));
        String privacyLinkedString = context.getString(R.string.norsabex_permission_source_url);
        String privacyBaseString = context.getString(R.string.norsabex_permission_source_full_str);

        String fullString = privacyBaseString + privacyLinkedString;
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullString);
        final int spanBeginIdx = fullString.indexOf(privacyLinkedString);
        final int spanEndIdx = spanBeginIdx + privacyLinkedString.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                IFlightContextInterface contextInterface = ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class);
                // The privacy page is opened through IFlightContextInterface using the context
                // passed in, and the open transition is applied to that same context.
                contextInterface.startNorsabexPrivacyActivity(context);
                ActivityTransitions.overrideOpenAnimation(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the link shows no underline from the default
                // ClickableSpan drawing; only its colour is set, to the theme button colour.
                ds.setColor(ThemeIconUtils.getButtonColor(getAppContext(NorsaBexBindActivity.this)));
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable range.
        spannable.setSpan(clickableSpan, spanBeginIdx, spanEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsSource.setText(spannable);

        return view;
    }

    /**
     * Confirming dismisses the dialog and starts the SDK bind on the calling thread. On success
     * the state is stored and repainted without a toast, and when bound the flight module is asked
     * to push its data. Cancelling dismisses and makes the button clickable. The created dialog is
     * kept in the dialog field.
     */
    public void showAuthorityDialog() {
        DetachableClickListener listener = DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
             JoviLog.debug(TAG, "authority hint dialog on click: " + which);
             switch (which) {
                 case DialogInterface.BUTTON_POSITIVE:
                     dialog.dismiss();
                     NorsabexSdk.bindNorsabex(new IBindCallback() {
                         @Override
                         public void callbackFailure(String msg) {
                             FfpmReporter.reportFfpmWithThreeExData("10004_55",2,1,"10004_55_2",msg,String.valueOf(ComponentUtils.getVersionCode(appContext, "com.norsabex.android.msky.app")), DeviceIdUtils.getVaid(VivoAssistantApplication.appContext));
                             JoviLog.debug(TAG, "callbackFailure msg=" + msg);
                         }
                         @Override
                         public void callbackState(boolean isBind, String msg) {
                             JoviLog.debug(TAG, "callbackState isBind=" + isBind + ", msg=" + msg);
                             bindState = isBind;
                             refreshBindState(false);
                             if(isBind) {
                                 AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class).updateFlightDataToSuggest("showAuthorityHintDialog");
                             }

                         }
                     }, "enterBindPageBindClickOs4");
                     // The open transition is applied right after the bind request is issued.
                     ActivityTransitions.overrideOpenAnimation(appContext);
                     break;
                 case DialogInterface.BUTTON_NEGATIVE:
                     JoviLog.debug(TAG, "dismiss authority dialog");
                     dialog.dismiss();
                     button.setClickable(true);
                     break;
             }
         }
        });

        AlertDialogBuilder builder = new AlertDialogBuilder(this, -2);
        builder.setView(createPrivacyView(this.appContext));
        builder.setNegativeButton(R.string.cancel, listener);
        builder.setPositiveButtonText(appContext.getString(R.string.norsabex_bind_btn_str), listener);
        // The back-key listener may be null. It is detached with the dialog only when it exists.
        DetachableClickListener mCancelOnKeyListener = BackKeyListenerHelper.createDialogOnKeyListener(this, builder);
        dialog = builder.create();
        listener.clearOnDetach(dialog);
        if (mCancelOnKeyListener != null) {
            mCancelOnKeyListener.clearOnDetach(dialog);
        }
        dialog.show();
    }

    /**
     * The title joins the unbind label with the settings title. Both buttons share
     * onClickListener, so that listener must branch on which.
     */
    public void showConfirmDialog(Context context, @NonNull DetachableClickListener onClickListener, String msg) {
        AlertDialogBuilder adb = new AlertDialogBuilder(context, -1);
        adb.setTitle(this.appContext.getString(R.string.norsabex_unbind_str) + this.appContext.getString(R.string.funtion_setting_title));
        adb.setMessage(msg);
        adb.setNegativeButton(R.string.cancel, onClickListener);
        adb.setPositiveButton(R.string.norsabex_unbind_str, onClickListener);
        DetachableClickListener mCancelOnKeyListener = BackKeyListenerHelper.createDialogOnKeyListener(context, adb);
        Dialog dialog = adb.create();
        onClickListener.clearOnDetach(dialog);
        if (mCancelOnKeyListener != null) {
            mCancelOnKeyListener.clearOnDetach(dialog);
        }
        dialog.show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.norsabex_bind:
                boolean isConnected = LocationNetworkUtils.isNetworkConnected();
                if (!isConnected) {
                    toastNoNetwork();
                    JoviLog.debug(TAG, "net is not connected,return");
                    return;
                }
                // A bound state on a finishing activity falls through to the install check rather
                // than opening a dialog.
                if (bindState && !isFinishing()) {
                    showUnbindDialog();
                    StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(2131234391), ResourceUtils.getString(2131234397), null);
                } else if (PackageUtils2.isAppInstalled(appContext, "com.norsabex.android.msky.app")) {
                    StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(2131234391), ResourceUtils.getString(2131234389), null);
                    showAuthorityDialog();
                } else {
                    IFlightModuleService flightModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IFlightModuleService.class);
                    flightModuleService.jumpToAppStoreDetail(getApplicationContext(), "", "com.norsabex.android.msky.app", "", "", true);
                    StatisticsReporter.reportClickLevelTwo(ResourceUtils.getString(2131234391), ResourceUtils.getString(2131234079), null);
                }
                break;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, which is why it runs ahead of
        // super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.norsabex_bind_layout);
        UiUtils.setTransparentNavigationBar(getWindow());
        // appContext must be set before initToolbar and initButton, because initButton loads
        // images and checks the installed package with it.
        appContext = getApplicationContext();
        initToolbar();
        // The synchronous read gives the first paint its state; onResume later confirms it
        // asynchronously.
        bindState = NorsabexSdk.isNorsabexBind();
        initButton(bindState);
        // Reports the bind state and the account login state, each mapped to one of two resource
        // strings.
        StatisticsReporter.reportLoginState(ResourceUtils.getString(2131234391), bindState ? ResourceUtils.getString(2131234463) : ResourceUtils.getString(2131234142), AccountManager2.getInstance().isLoggedIn() ? ResourceUtils.getString(2131234463) : ResourceUtils.getString(2131234142), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only work still queued on this handler is dropped. A query already handed to the CPU
        // executor still runs and may post a repaint.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume queues a new 6000 ms delayed query, so two resumes within six seconds queue
        // two queries.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
                    @Override
                    public void run() {
                        NorsabexSdk.queryBindState(new IBindCallback() {
                            @Override
                            public void callbackFailure(String msg) {
                                JoviLog.debug(TAG, "callbackFailure msg: " + msg);
                                // On failure only clickability is restored; bindState and the
                                // label stay as they were.
                                button.setClickable(true);
                            }
                            @Override
                            public void callbackState(boolean isBind, String msg) {
                                JoviLog.debug(TAG, "isBind: " + isBind + " ,msg: " + msg);
                                bindState = isBind;
                                refreshBindState(false);

                            }
                        }, "enterBindPageResumeOs4");
                    }
                });
            }
        }, 6 * 1000L);
    }


    /**
     * Skips the repaint while the activity is finishing. Otherwise it refreshes with the toast on.
     */
    private void refreshBindStateNow() {
        if (isFinishing()) {
            return;
        }
        refreshBindState(true);
    }

    /**
     * Painting always ends on the UI thread, whichever thread calls this: the task goes to the IO
     * executor and then posts its runnable back through runOnUiThread.
     */
    private void refreshBindState(boolean showToast){
        UpdateBindStateTask task = new UpdateBindStateTask(this, showToast);
        SdkServiceRegistry.getService(IThread.class).postIoTask(task);
    }

}
