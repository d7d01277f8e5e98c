/*
 * Builds the parking-assistant settings screen from a preference XML: a switch for automatic
 * parking records, entries for payment method and parking authorization, a clear-data entry, and a
 * link that adds the parking widget to the launcher or to mirafen. onCreatePreferences binds the
 * preferences and fills their summaries, and onResume refreshes them from stored prefs. The
 * authorization state is first taken from a cached JSON record and then re-queried on an IO
 * thread; the result is held in jParkingAuthorized and shown through a UI-thread post. The list is
 * created by hand inside a nested scroll layout, so onViewCreated can tie its scrolling to the
 * activity toolbar's padding, blur and divider. A broadcast receiver, registered in
 * onCreatePreferences and unregistered in onDestroy, turns add-widget results into toasts.
 */
package com.vivo.assistant.park.setting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.VToolBarTitleCallBack;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceRecyclerViewAccessibilityDelegate;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.park.IParkContextInterface;
import com.vivo.assistant.component.state.IState;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.net.OpenIdData;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.park.R;
import com.vivo.assistant.park.bean.ParkBindData;
import com.vivo.assistant.park.common.ParkDataWrapper;
import com.vivo.assistant.park.common.TripUrls;
import com.vivo.assistant.park.data.api.IParkNetApi;
import com.vivo.assistant.park.data.state.ParkFSM;
import com.vivo.assistant.park.utils.TextWithIconPreference;
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import account.AccountManager2;

import blur.BlurSettings;
import blur.RecyclerViewBlurCalculator;

import dialog.AlertDialogBuilder;

import statemachine.BaseState;

import app.startup.HttpUtils;

import dialog.listener.DialogListeners;

import app.prefs.GenericPrefs;

import park.report.ParkDataReportUtils;

import retrofit2.Call;

import scroll.ContentScrollListener;

import app.service2.SdkServiceRegistry;

import park.auth.ParkStrategyFactory;

import app.log3.JoviLog;
import app.log3.SystemUtil2;

import v4.ObriVikPoolBuilder;
import v4.ObriVikPoolImpl;

import java.util.UUID;

public class ParkingAssistantFragment extends PreferenceFragmentCompat {
    /**
     * Scroll distance handed to the blur calculator on every scroll and spring event; it is 12dp,
     * converted to pixels once when the class loads.
     */
    public static final int BLUR_SCROLL_OFFSET = VResUtils.dp2Px(12);
    /**
     * Set first in onCreatePreferences. The toolbar, the launching intent, the dialogs and the
     * UI-thread posts all go through it, so none of the methods below work before that call.
     */
    public ParkingAssistantActivity activity;
    public Context context;
    public IParkContextInterface parkContextInterface;
    public SwitchPreference autoParkingSwitch;
    public PreferenceScreen jParkingAuthPreference;
    public PreferenceScreen paymentMethodPreference;
    public PreferenceScreen cleanDriveDataPreference;
    public NestedScrollLayout nestedScrollLayout;
    /**
     * Registered in onCreatePreferences and unregistered in onDestroy, both times through the
     * context field.
     */
    public AddWidgetResultReceiver addWidgetResultReceiver;
    public VRecyclerView recyclerView;
    public Dialog addWidgetDialog;
    /**
     * Built once in setupRecyclerView. applyToolbarPadding dereferences it, and it is only posted
     * after the helper exists.
     */
    public ObriVikPoolImpl scrollHelper;
    public View.OnLayoutChangeListener layoutChangeListener;
    /**
     * 1 when the parking authorization is bound, 0 otherwise. It is written by onResume from the
     * cached record and by the IO task in queryJParkingAuthorize, and read by
     * updateJParkingAuthDesc.
     */
    public int jParkingAuthorized = 0;
    /**
     * Last value read from the payment_method pref: 1 and 0 each pick one summary string, and -1
     * means nothing has been chosen.
     */
    public int paymentMethod = -1;
    public int lastState = -1;


    /**
     * Builds the helper with zero padding; the top offset is supplied later by
     * applyToolbarPadding, once the toolbar height is known.
     */
    private ObriVikPoolImpl createScrollHelper(VRecyclerView recyclerView) {
        return new ObriVikPoolBuilder(recyclerView).setPadding(0, 0, 0, 0).applyDefaults().build();
    }

    private void setupRecyclerView() {
        // getListView is null before the view exists, and the helper and listeners below need the
        // VRecyclerView subtype inflated in onCreateRecyclerView.
        if (getListView() == null || !(getListView() instanceof VRecyclerView)) {
            return;
        }
        recyclerView = (VRecyclerView) getListView();
        recyclerView.setVerticalScrollBarEnabled(false);
        // The helper and the layout listener are created only once and reused if this runs again.
        if (scrollHelper == null) {
            scrollHelper = createScrollHelper(recyclerView);
        }
        scrollHelper.setActive(true);
        if (layoutChangeListener == null) {
            layoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view,
                                           int left,
                                           int top,
                                           int right,
                                           int bottom,
                                           int oldLeft,
                                           int oldTop,
                                           int oldRight,
                                           int oldBottom) {
                    // Any relayout of the list, such as a size change, lets the helper recompute
                    // from the new bounds.
                    scrollHelper.onLayoutChanged();
                }
            };
        }
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
        // Posted rather than called directly, so that the toolbar has been measured before its
        // height is read as the offset.
        recyclerView.post(this::applyToolbarPadding);
    }


    private void bindPreferences() {
        // Each key must exist in R.xml.parking_assistant_setting, which onCreatePreferences
        // inflates just before this call; findPreference returns null for an unknown key.
        autoParkingSwitch = (SwitchPreference) findPreference("automatic_generate_parking_information");
        paymentMethodPreference = (PreferenceScreen) findPreference("payment_method");
        cleanDriveDataPreference = (PreferenceScreen) findPreference("clean_drive_data");
        jParkingAuthPreference = (PreferenceScreen) findPreference("jparking_authorize");
        ((TextWithIconPreference) findPreference("text_with_icon")).setClickListener(new TextWithIconPreference.OnTextViewClickListener() {
            @Override
            public void onTextViewClick() {
                ParkDataReportUtils.reportClickLevelTwo(getString(R.string.notranslate_parking_assistant), getString(R.string.notranslate_add_widget), "");
                // On these devices the widget goes straight to the launcher. Elsewhere the user
                // picks launcher or mirafen in a dialog.
                if (SystemUtil2.isLowMemPhone(context)) {
                    JoviLog.d("TAG", "OS5 and 4G");
                    addWidgetToLauncher(activity);
                } else {
                    showAddWidgetDialog();
                }
            }
        });
    }

    private void updateToolbarDivider(VToolbar vToolbar, VRecyclerView vRecyclerView) {
        if (vToolbar == null || vRecyclerView == null) {
            return;
        }
        new StringBuffer().append(" getTranslationY = " + vRecyclerView.getTranslationY() + ";").append(" getScrollY = " + vRecyclerView.getScrollY() + ";").append(" getScrolledDy = " + vRecyclerView.getScrolledDy() + ";").append(" getPaddingTop = " + vRecyclerView.getPaddingTop() + ";").append(" getPaddingBottom = " + vRecyclerView.getPaddingBottom() + ";");
        // The divider shows when a spring pull has moved the list up (negative translationY) or
        // when the content has scrolled past its top padding. Example: with paddingTop 200, a list
        // at rest has scrolledDy -200, so -200 > -200 is false and the divider hides; after
        // scrolling 10px scrolledDy is -190 and the divider shows.
        vToolbar.setTitleDividerVisibility((vRecyclerView.getTranslationY() < 0.0f) || (vRecyclerView.getScrolledDy() > -vRecyclerView.getPaddingTop()));
    }

    /**
     * Built once and kept in addWidgetDialog. Later calls reuse it and only show it when it isn't
     * already on screen, so repeated taps don't stack dialogs.
     */
    private void showAddWidgetDialog() {
        JoviLog.d("TAG", "showAddWidgetDialog");
        if (addWidgetDialog == null) {
            // Positive button adds to the launcher, neutral adds to mirafen, negative cancels;
            // each one reports which button was pressed, then dismisses.
            DialogListeners ofClickListener = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    addWidgetToLauncher(activity);
                    ParkDataReportUtils.reportCardClick("", getString(R.string.notranslate_add_widget_dialog), getString(R.string.notranslate_parking_assistant_widget), getString(R.string.notranslate_add_widget_to_launcher), "", "");
                    dialogInterface.dismiss();
                }
            });
            DialogListeners ofClickListener2 = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    addWidgetToMirafen(activity);
                    ParkDataReportUtils.reportCardClick("", getString(R.string.notranslate_add_widget_dialog), getString(R.string.notranslate_parking_assistant_widget), getString(R.string.notranslate_add_widget_to_mirafen), "", "");
                    dialogInterface.dismiss();
                }
            });
            DialogListeners ofClickListener3 = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ParkDataReportUtils.reportCardClick("", getString(R.string.notranslate_add_widget_dialog), getString(R.string.notranslate_parking_assistant_widget), getString(R.string.notranslate_cancel), "", "");
                    dialogInterface.dismiss();
                }
            });
            addWidgetDialog = new AlertDialogBuilder(activity, -1).setTitle(R.string.add_widget).setMessage(R.string.add_widget_dialog_title_message).setPositiveButton(R.string.add_widget_to_desktop, ofClickListener).setNeutralButton(R.string.add_widget_to_mirafen, ofClickListener2).setNegativeButton(R.string.dialog_cancel, ofClickListener3).create();
        }
        if (!addWidgetDialog.isShowing()) {
            addWidgetDialog.show();
        }
    }

    private void updateSummaries() {
        // Returns early while the preferences haven't been inflated, since the fields bound from
        // them would be unset.
        if (getPreferenceScreen() == null) {
            return;
        }
        // Only on ROM 9 or later are these extra summaries set; on older ROMs the two preferences
        // are left unchanged here.
        if (SystemUtil2.isRomAtLeast9()) {
            autoParkingSwitch.setSummaryEx(getResources().getString(R.string.automatic_generate_parking_information_description));
            jParkingAuthPreference.setSummaryEx(getResources().getString(R.string.jparking_switch_summary));
        }
    }

    public void setupToolbarScrolling() {
        // Called from onViewCreated, when the list exists. The activity's toolbar must already be
        // set, or nothing is wired.
        if (getListView() == null || !(getListView() instanceof VRecyclerView) || activity == null || activity.toolbar == null) {
            return;
        }
        final VRecyclerView vRecyclerView = (VRecyclerView) getListView();
        vRecyclerView.setItemAnimator(null);
        // The toolbar overlays the list, so it is raised above its siblings in drawing order.
        activity.toolbar.bringToFront();
        updateToolbarDivider(activity.toolbar, vRecyclerView);
        // Blur starts fully transparent; the calculator raises it as content scrolls under the
        // toolbar.
        activity.toolbar.setVToolbarBlureAlpha(0.0f);
        final RecyclerViewBlurCalculator recyclerViewBlurCalculator = new RecyclerViewBlurCalculator();
        // Captured once, so each toolbar height change sets the bottom padding to base plus 48dp
        // instead of adding 48dp on top of the previous change.
        final int basePaddingBottom = vRecyclerView.getPaddingBottom();
        activity.toolbar.addTitleCallBack(new VToolBarTitleCallBack() {
            @Override
            public void callbackVToolbarHeightChange(int oriH, int height) {
                int scrolledDy = vRecyclerView.getScrolledDy();
                // "At top" means exactly the top padding is scrolled, the same rule
                // updateToolbarDivider uses to hide the divider.
                boolean isAtTop = vRecyclerView.getPaddingTop() == (- scrolledDy);
                int vToolbarMeasureHeight = activity.toolbar.getVToolbarMeasureHeight();
                JoviLog.d("TAG", "callbackVToolbarHeightChange :" + vToolbarMeasureHeight);
                int paddingBottom = basePaddingBottom + VResUtils.dp2Px(48);
                VViewUtils.setClipChildrenClipToPadding(vRecyclerView, false);
                // Top padding becomes the toolbar height, so the first item starts below the
                // toolbar. Turning clipping off lets items still draw behind the toolbar as they
                // scroll.
                VViewUtils.setPaddingRelative(vRecyclerView, vRecyclerView.getPaddingStart(), vToolbarMeasureHeight, vRecyclerView.getPaddingEnd(), paddingBottom);
                // Example: old padding 200, list at top with scrolledDy -200, new toolbar height
                // 260: scrollBy(0, -260 + 200) scrolls by -60 and brings scrolledDy to -260, the
                // new top, instead of leaving the first 60px under the toolbar.
                if (isAtTop) {
                    vRecyclerView.scrollBy(0, (-vToolbarMeasureHeight) - scrolledDy);
                }
            }
        }, true);
        final BlurSettings blurSettings = new BlurSettings() {
            @Override
            public void onBlurAlphaChanged(float alpha) {
                // When the toolbar can blur, the computed alpha drives the blur; otherwise the
                // alpha fades the title divider instead.
                if (activity.toolbar.isBlurSuccess()) {
                    activity.toolbar.setVToolbarBlureAlpha(alpha);
                } else {
                    activity.toolbar.setTitleDividerAlpha(alpha);
                }
            }

            @Override
            public void onSecondaryAlphaChanged(float f) {
            }
        };
        vRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                // Only vertical movement recomputes the blur, while the divider is refreshed on
                // every scroll event.
                if (i2 != 0) {
                    recyclerViewBlurCalculator.calculate(vRecyclerView, BLUR_SCROLL_OFFSET, 0, activity.toolbar, null, blurSettings);
                }
                ParkingAssistantFragment.this.updateToolbarDivider(activity.toolbar, vRecyclerView);
            }
        });
        // Set only when onCreateRecyclerView inflated the wrapper layout. Its spring and
        // overscroll movement feeds the same blur and divider updates as normal scrolling.
        NestedScrollLayout scrollLayout = nestedScrollLayout;
        if (scrollLayout != null) {
            scrollLayout.setNestedListener(new ContentScrollListener() {
                @Override
                public void onScrollChanged(View view, int dx, int dy, int i3, int i4) {
                    recyclerViewBlurCalculator.calculate(vRecyclerView, BLUR_SCROLL_OFFSET, 0, activity.toolbar, null, blurSettings);
                }

                @Override
                public void onScrollStarted() {
                }

                @Override
                public void onSpringOffsetChanged(float f) {
                    // The spring offset is passed along so the blur reflects how far the content
                    // is pulled.
                    recyclerViewBlurCalculator.calculateWithOffset(vRecyclerView, BLUR_SCROLL_OFFSET, 0, activity.toolbar, null, f, blurSettings);
                    ParkingAssistantFragment.this.updateToolbarDivider(activity.toolbar, vRecyclerView);
                }

                @Override
                public void onScrollStopped() {
                }

                @Override
                public void onFlingFinished() {
                }
            });
        }
        activity.toolbar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vRecyclerView.w(true);
            }
        });
    }

    public final void applyToolbarPadding() {
        // Runs from the post in setupRecyclerView, so scrollHelper already exists. The offset
        // equals the measured toolbar height, matching the top padding set when the toolbar height
        // changes.
        scrollHelper.setOffsetEnabled(true);
        int vToolbarMeasureHeight = activity.toolbar.getVToolbarMeasureHeight();
        scrollHelper.setOffset(vToolbarMeasureHeight, 0);
    }


    public final void queryJParkingAuthorize() {
        // A logged-out user is shown as unbound at once, with no request made.
        if (!AccountManager2.getInstance().isLoggedIn()) {
            this.jParkingAuthorized = 0;
            updateJParkingAuthDesc();
        } else {
            // The network call runs on an IO thread. Results reach the screen through
            // updateJParkingAuthDesc, which posts back to the UI thread.
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    // The fragment may be detached by the time the task runs; then no request is
                    // sent.
                    if (!isAdded()) {
                        JoviLog.v("TAG", "queryJParkingIsAuthorize frament has no bound activity");
                        return;
                    }
                    JoviLog.d("TAG", "queryJParkingIsAuthorize request");
                    // The query is keyed by the account's openId against the trip base URL.
                    Call<ParkDataWrapper<ParkBindData>> queryJParkingIsAuthrize = HttpUtils.createApi(IParkNetApi.class, TripUrls.Companion.getBaseUrl()).queryJParkingIsAuthrize(new OpenIdData(AccountManager2.getInstance().getOpenId()));
                    try {
                        ParkDataWrapper executeCall = HttpUtils.executeCall(queryJParkingIsAuthrize);
                        // With no response body, the state falls back to the cached record in
                        // prefs file parking_wd, key parking_wd_auth_key, which onResume also
                        // reads.
                        if (executeCall == null) {
                            JoviLog.v("TAG", "queryJParkingIsAuthorize wrapperData is null");
                            jParkingAuthorized = 0;
                            ParkBindData parkBindData = GsonTool.fromJson((String) GenericPrefs.getPref(context, "parking_wd", "parking_wd_auth_key", ""), ParkBindData.class);
                            if (parkBindData != null && parkBindData.isStatus()) {
                                jParkingAuthorized = 1;
                            }
                            updateJParkingAuthDesc();
                            return;
                        }
                        // Only retcode 0 changes the state. Any other code leaves
                        // jParkingAuthorized as it was, for example the value onResume loaded from
                        // the cache, and just refreshes the summary.
                        if (executeCall.getRetcode() == 0) {
                            ParkBindData parkBindData2 = (ParkBindData) executeCall.getData();
                            // The fresh record is cached before it is checked, so the next
                            // onResume starts from it.
                            GenericPrefs.putPref(context, "parking_wd", "parking_wd_auth_key", GsonTool.toJson(parkBindData2));
                            if (parkBindData2 == null) {
                                JoviLog.v("TAG", "queryJParkingIsAuthorize data is null");
                                jParkingAuthorized = 0;
                                ParkBindData parkBindData3 = GsonTool.fromJson((String) GenericPrefs.getPref(context, "parking_wd", "parking_wd_auth_key", ""), ParkBindData.class);
                                if (parkBindData3 != null && parkBindData3.isStatus()) {
                                    jParkingAuthorized = 1;
                                }
                                updateJParkingAuthDesc();
                                return;
                            }
                            if (parkBindData2.isStatus()) {
                                jParkingAuthorized = 1;
                            } else {
                                jParkingAuthorized = 0;
                            }
                        }
                        updateJParkingAuthDesc();
                    } catch (Exception e) {
                        JoviLog.error("TAG", "queryJParkingIsAuthorize error : " + e.getMessage());
                        jParkingAuthorized = 0;
                        ParkBindData parkBindData4 = GsonTool.fromJson((String) GenericPrefs.getPref(context, "parking_wd", "parking_wd_auth_key", ""), ParkBindData.class);
                        if (parkBindData4 != null && parkBindData4.isStatus()) {
                            jParkingAuthorized = 1;
                        }
                        updateJParkingAuthDesc();
                    }
                }
            });
        }
    }

    /**
     * Builds a new dialog on each call. Confirm asks the park interface to clear its data, which
     * is skipped when the interface was never found; both buttons report the choice.
     */
    public final void showClearDataDialog() {
        JoviLog.d("TAG", "showClearDataDialog");
        DialogListeners ofClickListener = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (parkContextInterface != null) {
                    parkContextInterface.clearParkingData();
                }
                ParkDataReportUtils.reportCardClick("", getString(R.string.notranslate_clear_car_data), getString(R.string.notranslate_parking_assistant), getString(R.string.notranslate_ensure), "", "");
            }
        });
        DialogListeners ofClickListener2 = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ParkDataReportUtils.reportCardClick("", getString(R.string.notranslate_clear_car_data), getString(R.string.notranslate_parking_assistant), getString(R.string.net_flight_status_cancel), "", "");
            }
        });
        // Every dismissal, whether by either button or otherwise, re-enables the clear-data entry.
        DialogListeners ofDismissListener = DialogListeners.ofDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cleanDriveDataPreference.setEnabled(true);
            }
        });
        new AlertDialogBuilder(context, -1).setTitle(R.string.clean_drive_data).setMessage(R.string.clean_drive_data_content).setPositiveButton(R.string.clean_drive_data_ok, ofClickListener).setNegativeButton(R.string.clean_drive_data_none, ofClickListener2).setOnDismissListener(ofDismissListener).create().show();
    }

    /**
     * Called from onPreferenceTreeClick after the switch has already flipped off; the user's
     * answer here decides whether that sticks.
     */
    public final void showCloseAutoParkingDialog(SwitchPreference switchPreference) {
        JoviLog.d("TAG", "showCloseAutoParkingDialog");
        DialogListeners ofClickListener = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirm keeps the switch off, stores false in the pref that onResume reads back,
                // and reports the change.
                switchPreference.setChecked(false);
                GenericPrefs.putDefaultPref(context, "auto_generate_parking_info", Boolean.FALSE);
                ParkDataReportUtils.reportDetailsSwitchState("pk", getString(R.string.notranslate_automatic_generate_parking_info), "0");
                ParkDataReportUtils.reportCardClick("", getString(R.string.notranslate_close_auto_generate_parking_info_dialog), getString(R.string.notranslate_parking_assistant), getString(R.string.notranslate_confirm_closed), "", "");
                // If the state machine holds a record in the "parking" state made from a bluetooth
                // or cast connection, that record is deleted through strategy 1. A missing state,
                // a state that isn't a BaseState or unparsable data just closes the dialog.
                IState currentState = ParkFSM.INSTANCE.getCurrentState();
                if (currentState == null) {
                    JoviLog.v("TAG", "queryWidgetData currState is null");
                    dialogInterface.dismiss();
                    return;
                } else if (!(currentState instanceof BaseState)) {
                    JoviLog.v("TAG", "queryWidgetData currState isn't State");
                    dialogInterface.dismiss();
                    return;
                } else {
                    String stateData = ((BaseState) currentState).getData();
                    ParkingDTO parkingDTO = GsonTool.fromJson(stateData, ParkingDTO.class);
                    if (parkingDTO == null) {
                        JoviLog.v("TAG", "parkingDTO is null");
                        dialogInterface.dismiss();
                        return;
                    }
                    if (TextUtils.equals(parkingDTO.getParkWdState(), "parking") && (TextUtils.equals(parkingDTO.getParkCarType(), "bluetooth") || TextUtils.equals(parkingDTO.getParkCarType(), "cast"))) {
                        JoviLog.d("TAG", "onClick deleteParkData");
                        ParkStrategyFactory.Companion.getStrategy(1).deleteParkData(stateData);
                    }
                    dialogInterface.dismiss();
                }
            }
        });
        DialogListeners ofClickListener2 = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Keep: re-checks the switch, since the click already unchecked it; the stored
                // pref was never changed and still holds true.
                switchPreference.setChecked(true);
                ParkDataReportUtils.reportCardClick("", getString(R.string.notranslate_close_auto_generate_parking_info_dialog), getString(R.string.notranslate_parking_assistant), getString(R.string.net_flight_status_cancel), "", "");
                dialogInterface.dismiss();
            }
        });
        // Back press or tapping outside closes the dialog without a button click, so the switch is
        // restored here too.
        DialogListeners ofCancelListener = DialogListeners.ofCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                switchPreference.setChecked(true);
            }
        });
        Dialog dialog = new AlertDialogBuilder(context, -1).setTitle(R.string.close_auto_parking_dialog_title).setMessage(R.string.close_auto_parking_dialog_message).setPositiveButton(R.string.confirm_close, ofClickListener).setNegativeButton(R.string.clean_drive_data_none, ofClickListener2).create();
        dialog.setOnCancelListener(ofCancelListener);
        dialog.show();
    }

    public final void showOpenAssistantSwitchDialog() {
        // Offers to turn on the system setting status_bar_ai_enable, but only when the activity
        // was started with the extra "value" equal to fromWidget and the setting reads 0. A
        // missing setting counts as 1.
        Intent intent = activity.getIntent();
        String str = null;
        try {
            str = intent.getStringExtra("value");
        } catch (Exception exception) {
            JoviLog.error("TAG", "ShowOpenAssistantSwitchDialog error : " + exception.getMessage());
        }

        int assistantSwitch = Settings.System.getInt(activity.getContentResolver(), "status_bar_ai_enable", 1);
        JoviLog.d("TAG", "from : " + str + "assistantSwitch : " + assistantSwitch);
        if ("fromWidget".equals(str) && assistantSwitch == 0) {
            // The message is a format string with the assistant's title filled in.
            String string = String.format(getString(R.string.deeplink_jovi_comment_new), getString(R.string.ai_main_title));
            DialogListeners ofClickListener = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Settings.System.putInt(activity.getContentResolver(), "status_bar_ai_enable", 1);
                }
            });
            DialogListeners ofClickListener2 = DialogListeners.ofClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            new AlertDialogBuilder(activity, -1).setTitle(R.string.dialog_title_tips).setMessage(string).setPositiveButton(R.string.open_tip, ofClickListener).setNegativeButton(R.string.clean_drive_data_none, ofClickListener2).create().show();
        }
    }

    public final void handleWidgetEntry(Intent intent) {
        // This reads a different extra from showOpenAssistantSwitchDialog: "enter_from" must equal
        // from_widget.
        if (intent == null) {
            JoviLog.d("TAG", "showOpenIfNeed intent is null");
            return;
        }
        String str = "";
        try {
            str = intent.getStringExtra("enter_from");
        } catch (Exception e) {
            JoviLog.error("TAG", "getIntent error " + e.getMessage());
        }
        JoviLog.d("TAG", "showOpenIfNeed enterFrom:" + str);
        if (TextUtils.equals(str, "from_widget")) {
            // The park interface is looked up fresh here rather than reused from the field; when
            // present, it gets the activity and the entry source.
            IParkContextInterface iParkContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface.class);
            if (iParkContextInterface == null) {
                JoviLog.d("TAG", "showOpenIfNeed parkContextInterface is null");
            } else {
                iParkContextInterface.showOpenIfNeed(activity, str, "", "");
            }
        }
    }

    public final void updateJParkingAuthDesc() {
        // Callable from the IO task, because the summary change is posted to the UI thread. Being
        // logged out shows the unbound text even if jParkingAuthorized still holds 1.
        JoviLog.d("TAG", "mIsJParkingAuthorized : " + this.jParkingAuthorized);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fragment can detach between the post and its run; then the summary is left
                // alone.
                if (!isAdded()) {
                    JoviLog.v("TAG", "updateJParkingAuthDesc frament has no bound activity");
                } else if (!AccountManager2.getInstance().isLoggedIn() || jParkingAuthorized == 0) {
                    jParkingAuthPreference.setSummary(context.getString(R.string.tongcheng_unbind));
                } else {
                    jParkingAuthPreference.setSummary(context.getString(R.string.tongcheng_alreay_bind));
                }
            }
        });
    }

    public final void updatePaymentMethod() {
        JoviLog.d("TAG", "updatePaymentMethod : ");
        // Called from onResume, so a choice made in PaymentMethodSettingActivity shows when the
        // user comes back. 1 and 0 map to the two scan-method strings; anything else, including
        // the -1 default when unset, clears the summary.
        this.paymentMethod = ((Integer) GenericPrefs.getDefaultPref(context, "payment_method", -1)).intValue();
        if (this.paymentMethod == 1) {
            this.paymentMethodPreference.setSummary(getString(R.string.payscan_wechat_scan));
        } else if (this.paymentMethod == 0) {
            this.paymentMethodPreference.setSummary(getString(R.string.payscan_alipay_scan));
        } else {
            this.paymentMethodPreference.setSummary("");
        }
    }

    @Override // androidx.preference.PreferenceFragmentCompat
    public void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        // activity and context are assigned first, because every helper called below uses them.
        activity = (ParkingAssistantActivity) requireActivity();
        context = requireContext();
        // The preferences must be inflated before bindPreferences looks them up by key.
        addPreferencesFromResource(R.xml.parking_assistant_setting);
        // May be null; the clear-data confirm checks for that before using it.
        parkContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface.class);
        bindPreferences();
        updateSummaries();
        // showOpenAssistantSwitchDialog and handleWidgetEntry both read the launching intent, once
        // per creation of the fragment.
        showOpenAssistantSwitchDialog();
        queryJParkingAuthorize();
        // One receiver handles three result actions, one from mirafen and two from the launcher.
        addWidgetResultReceiver = new AddWidgetResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.mirafen.intent.action.ADD_WIDGET_RESULT");
        intentFilter.addAction("com.evmerel.launcher2.intent.action.ADD_WIDGET_RESULT");
        intentFilter.addAction("com.evmerel.launcher2.intent.action.LAUNCHER_ADD_WIDGET_RESULT");
        // From API 33 the receiver's export flag is passed explicitly; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            // 2 = exported receiver, the results come from the launcher and mirafen
            context.registerReceiver(addWidgetResultReceiver, intentFilter, 2);
        } else {
            context.registerReceiver(addWidgetResultReceiver, intentFilter);
        }
        handleWidgetEntry(activity.getIntent());
    }

    @Override // androidx.preference.PreferenceFragmentCompat
    @SuppressLint("RestrictedApi")
    @NonNull
    public RecyclerView onCreateRecyclerView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Replaces the default list with a wrapper layout holding the nested scroll container and
        // the recycler view. The wrapper is inflated without attaching, added to the parent by
        // hand, and only the inner recycler is returned for the preference adapter.
        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.blur_fragment_recyclerview, viewGroup, false);
        // Kept for setupToolbarScrolling, which listens to spring scroll events from it.
        nestedScrollLayout =  linearLayout.findViewById(R.id.toolbar_recycler_view_nested_layout_container);
        RecyclerView listContainer = (VRecyclerView) linearLayout.findViewById(R.id.recycler_view);
        listContainer.setLayoutManager(onCreateLayoutManager());
        // Gives the hand-made list the preference accessibility delegate the library would
        // otherwise install.
        listContainer.setAccessibilityDelegateCompat(new PreferenceRecyclerViewAccessibilityDelegate(listContainer));
        viewGroup.addView(linearLayout);
        return listContainer;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        // Removes the layout listener added in setupRecyclerView and drops the list reference,
        // then unregisters the receiver registered in onCreatePreferences through the same
        // context.
        super.onDestroy();
        if (recyclerView != null && layoutChangeListener != null) {
            recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
            recyclerView = null;
        }
        context.unregisterReceiver(addWidgetResultReceiver);
    }

    @Override // androidx.preference.PreferenceFragmentCompat, androidx.preference.PreferenceManager.OnPreferenceTreeClickListener
    public boolean onPreferenceTreeClick(@NonNull Preference preference) {
        // Clicks are matched by identity against the fields bound in bindPreferences. For the
        // switch, isChecked already holds the new value, so unchecked means the user just turned
        // it off: that goes through the confirmation dialog, while turning it on is stored and
        // reported at once.
        if (preference == autoParkingSwitch) {
            SwitchPreference switchPreference = (SwitchPreference) preference;
            if (!switchPreference.isChecked()) {
                showCloseAutoParkingDialog(switchPreference);
            } else {
                GenericPrefs.putDefaultPref(context, "auto_generate_parking_info", Boolean.TRUE);
                ParkDataReportUtils.reportDetailsSwitchState("pk", getString(R.string.notranslate_automatic_generate_parking_info), "1");
            }
        } else if (preference == paymentMethodPreference) {
            ParkDataReportUtils.reportClickLevelTwo(getString(R.string.notranslate_parking_assistant), getString(R.string.notranslate_payment_method), "");
            // Launch failures are logged so a failed start does not end the settings screen.
            try {
                Intent intent = new Intent(activity, PaymentMethodSettingActivity.class);
                intent.putExtra("enter_from", "form_setting");
                startActivity(intent);
            } catch (Exception exception) {
                JoviLog.errorWithThrowable("TAG", "start PaymentMethodSettingActivity exception ", exception);
            }
        } else if (preference == cleanDriveDataPreference) {
            showClearDataDialog();
        } else if (preference == jParkingAuthPreference) {
            ParkDataReportUtils.reportClickLevelTwo(getString(R.string.notranslate_parking_assistant), getString(R.string.notranslate_jparking), "");
            try {
                startActivity(new Intent(activity, JParkingAuthActivity.class));
            } catch (Exception exception2) {
                JoviLog.errorWithThrowable("TAG", "start JParkingAuthActivity exception ", exception2);
            }
        }
        // The cases above don't consume the click themselves; the superclass result is returned
        // unchanged.
        return super.onPreferenceTreeClick(preference);
    }

    @Override // androidx.preference.PreferenceFragmentCompat, androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Automatic parking records default to on when nothing has been stored.
        boolean booleanValue = ((Boolean) GenericPrefs.getDefaultPref(context, "auto_generate_parking_info", Boolean.TRUE)).booleanValue();
        String str = (String) GenericPrefs.getPref(context, "parking_wd", "parking_wd_auth_key", "");
        // Cached authorization record: a missing or unparsable record, or status false, counts as
        // unbound.
        ParkBindData parkBindData = GsonTool.fromJson(str, ParkBindData.class);
        if (parkBindData == null) {
            this.jParkingAuthorized = 0;
        } else if (parkBindData.isStatus()) {
            this.jParkingAuthorized = 1;
        } else {
            this.jParkingAuthorized = 0;
        }
        JoviLog.d("TAG", "onResume autoParkingSwitch and isJParkingAuthorized" + booleanValue + this.jParkingAuthorized + ",authData:" + str);
        autoParkingSwitch.setChecked(booleanValue);
        // The cached value is shown at once by updateJParkingAuthDesc, while
        // queryJParkingAuthorize refreshes it from the network on an IO thread when logged in.
        queryJParkingAuthorize();
        updateJParkingAuthDesc();
        updatePaymentMethod();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both need the list view, which exists once onCreateRecyclerView has run. Toolbar
        // scrolling is wired first, then the offset helper.
        setupToolbarScrolling();
        setupRecyclerView();
    }

    public void addWidgetToMirafen(Context context) {
        // context is the activity, so startActivity needs no new-task flag, while the support
        // check uses the app context. If the feature flag is absent or the start fails, the same
        // version-too-low toast is shown. Success is reported only later, by
        // AddWidgetResultReceiver.
        JoviLog.d("TAG", "addWidgetToMirafen add widget");
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        boolean isMirafenSupportWd = VersionSupportUtils.isFeatureSupported(appContext, "com.vivo.mirafen", "mirafen.apprecommend.widget.version");
        JoviLog.d("TAG", "isMirafenSupportWd : " + isMirafenSupportWd);
        if (!isMirafenSupportWd) {
            JoviLog.d("TAG", "mirafen is not support widget");
            Toast.makeText(context, context.getString(R.string.mirafen_version_too_low), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setPackage("com.vivo.mirafen");
            intent.setAction("com.vivo.mirafen.EXTERNAL_ADD_WIDGET");
            intent.putExtra("packageName", "com.vivo.assistant");
            intent.putExtra("widgetPackageName", "com.vivo.assistant");
            intent.putExtra("widgetClassName", "com.vivo.assistant.park.widget.ParkingWidget");
            // The mirafen request always sends the fixed value "uuid", unlike the launcher
            // request.
            intent.putExtra("uuid", "uuid");
            context.startActivity(intent);
        } catch (Exception exception) {
            JoviLog.error("TAG", "add widget exception: " + exception);
            Toast.makeText(context, context.getString(R.string.mirafen_version_too_low), Toast.LENGTH_SHORT).show();
        }
    }

    public void addWidgetToLauncher(Context context) {
        // Same flow as addWidgetToMirafen, but it targets an explicit launcher activity and checks
        // the launcher's own feature flag.
        JoviLog.d("TAG", "addWidgetToLauncher add widget");
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        boolean isLauncherSupportWd = VersionSupportUtils.isFeatureSupported(appContext, "com.evmerel.launcher2", "launcher_support_suggest_widget");
        JoviLog.d("TAG", "isLauncherSupportWd : " + isLauncherSupportWd);
        if (!isLauncherSupportWd) {
            JoviLog.d("TAG", "launcher is not support widget");
            Toast.makeText(context, context.getString(R.string.desktop_version_too_low), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Intent intent = new Intent("com.evmerel.launcher.addwidget");
            intent.setClassName("com.evmerel.launcher2", "com.evmerel.launcher2.ui.widget.VivoAddWidgetActivity");
            intent.putExtra("packageName", "com.vivo.assistant");
            // className names this settings activity as the one tied to the widget request.
            intent.putExtra("className", "com.vivo.assistant.park.setting.ParkingAssistantActivity");
            intent.putExtra("widgetPackageName", "com.vivo.assistant");
            intent.putExtra("widgetClassName", "com.vivo.assistant.park.widget.ParkingWidget");
            // A random UUID after the package name makes each request's id distinct.
            intent.putExtra("uuid", "com.vivo.assistant" + UUID.randomUUID());
            context.startActivity(intent);
        } catch (Exception exception) {
            JoviLog.errorWithThrowable("TAG", "add widget exception", exception);
            Toast.makeText(context, context.getString(R.string.desktop_version_too_low), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static, so it holds no reference to the fragment; it only shows toasts through the context
     * it receives.
     */
    public static class AddWidgetResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                JoviLog.d("TAG", "intent is null");
                return;
            }

            String action = intent.getAction();
            JoviLog.d("TAG", "intent . action  : " + intent.getAction());
            if (TextUtils.equals(action, "com.vivo.mirafen.intent.action.ADD_WIDGET_RESULT")) {
                try {
                    // resultCode 0 gets the success toast. A missing extra reads as -1 and, like
                    // any other code or a failure reading it, is ignored without a message.
                    int intExtra = intent.getIntExtra("resultCode", -1);
                    if (intExtra != 0) {
                        return;
                    }
                } catch (Exception e) {
                    JoviLog.error("TAG", "resultCode:" + e.getMessage());
                    return;
                }
                Toast.makeText(context, context.getString(R.string.add_widget_to_mirafen_succeed), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.equals(action, "com.evmerel.launcher2.intent.action.ADD_WIDGET_RESULT") || TextUtils.equals(action, "com.evmerel.launcher2.intent.action.LAUNCHER_ADD_WIDGET_RESULT")) {
                try {
                    int intExtra2 = intent.getIntExtra("resultCode", -1);
                    if (intExtra2 != 0) {
                        return;
                    }
                } catch (Exception e2) {
                    JoviLog.error("TAG", "resultCode2:" + e2.getMessage());
                    return;
                }
                Toast.makeText(context, context.getString(R.string.add_widget_to_desktop_succeed), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
