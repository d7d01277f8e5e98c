/*
 * Backs the commute settings screen. It binds preference rows for home and office address, on-duty
 * and off-duty times, travel style and plate number, plus two checkboxes, and keeps their enabled
 * state and summaries in step with the default SharedPreferences. When auto_select is on, the rows
 * are disabled and their summaries come from a background address query and from LbsUtils.
 * fetchHomeAndOfficeAddresses posts that query, and its result returns as message 1001 to
 * MessageHandler on the creating thread. When auto_select is off, the summaries come from values
 * the user stored. User edits arrive through the time-picker listeners, the travel-style dialog
 * and onActivityResult; each writes preferences and then sends change broadcasts or commute info
 * to TripMapInfoManager. onCreatePreferences must run before onResume and before any listener
 * fires, since it looks up every row and the SharedPreferences handle they all use.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.torviria.widget.dialog.AlertDialogBase;
import com.torviria.widget.dialog.AlertDialogBuilder;
import com.torviria.widget.timepicker.TimePickerDialog;
import com.torviria.widget.timepicker.VTimePicker;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.search.BaseSearchIndexProvider;
import com.vivo.assistant.component.search.Indexable;
import com.vivo.assistant.component.search.SearchRawData;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.location.AssistantLocationApplication;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.scene.cpmap.CommuteMapInfo;
import com.vivo.assistant.services.scene.cpmap.TripMapInfoManager;
import com.vivo.assistant.vipc.commuteaddress.CommuterAddressVipcServer;

import app.galdetix.AieCommuteClient;
import ai.commute.GaldeTixClientProxy;
import app.calendar2.CalendarUtil;
import veldevia.MirafenUtils;
import app.wearable.LocationIntentHelper;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import settings.vipc.SettingsVipcServer;
import ui.StatisticsReporter;
import app.transit.AppUtils;
import app.transit.CommuteReporter;
import app.transit.LbsUtils;
import app.log3.JoviLog;
import app.log3.SystemUtil2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkFragment extends BaseBlurPreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    /**
     * Wall-clock time of the last accepted duty-time click; showDutyTimePicker compares against it
     * to drop clicks that arrive within 1000 ms.
     */
    private long lastClickTime;
    /**
     * Travel-style dialog kept so onDestroy can dismiss it; replaced on each showTransStyleDialog
     * call.
     */
    private AlertDialogBase mAlertDialog;
    private CheckBoxPreference mAutoSelect;
    /**
     * MessageHandler bound to the looper of the thread that ran onCreatePreferences; the
     * background address query sends its result here, so summaries are changed on that thread.
     */
    private Handler mBeckHandle;
    private PreferenceScreen mCompanyAddress;
    private SharedPreferences mDefaultSharedPreferences;
    private PreferenceScreen mHomeAddress;
    private PreferenceScreen mOffDuty;
    private PreferenceScreen mOnDuty;
    private Preference mPlatePreference;
    private Preference mTransStyleItem;
    /**
     * Labels from R.array.traval_style; a stored or derived travel style is used directly as an
     * index into this array, so it has to stay within its bounds.
     */
    private String[] mTransStyles;
    private CheckBoxPreference mWorkSelect;
    private WorkActivity mActivity;
    /**
     * Index of the chosen travel style, or -1 when none; loaded in onResume and replaced when the
     * user picks one in the dialog.
     */
    private int mCurTransStyle;
    /**
     * Runs when the user confirms an on-duty time. It builds the current instant with the chosen
     * hour and minute, shows it as the summary and stores its epoch millis under on_duty_time. It
     * then broadcasts the place change and pushes commute info that carries only this start time.
     */
    private TimePickerDialog.OnTimeSetListener2 mOnDutyTimeSetListener = new TimePickerDialog.OnTimeSetListener2() {
        @Override
        public void onTimeSet(VTimePicker tp, int hourOfDay, int minute) {
            Calendar c = Calendar.getInstance();
            // 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE; the date keeps today's
            // value, and only hour and minute are read back when the picker reopens or the summary
            // is rebuilt.
            c.set(11, hourOfDay);
            c.set(12, minute);
            String time = WorkFragment.this.formatTime(c);
            WorkFragment.this.mOnDuty.setSummary(time);
            JoviLog.debug("AndroidRuntime", "SETTING_ON_DUTY_CONTENT  = on_duty_time; time = " + time);
            WorkFragment.this.mDefaultSharedPreferences.edit().putLong("on_duty_time", c.getTimeInMillis()).apply();
            WorkFragment.notifyCommutePlaceChanged();
            String str = CommuteMapInfo.ADDRESS_DEFAULT;
            // Both address fields get the default marker and the end-time slot is 0, so only the
            // new on-duty time is sent; -1 goes in both style slots, where the style dialog passes
            // the chosen index instead.
            TripMapInfoManager.getInstance().notifyCommuteInfo(new CommuteMapInfo(str, str, c.getTimeInMillis(), 0L, -1, -1));
        }
    };
    /**
     * Mirror of the on-duty listener for the off-duty time: stores under off_duty_time and sends
     * the millis in the end-time slot of CommuteMapInfo, with 0 as start time.
     */
    private TimePickerDialog.OnTimeSetListener2 mOffDutyTimeSetListener = new TimePickerDialog.OnTimeSetListener2() {
        @Override
        public void onTimeSet(VTimePicker tp, int hourOfDay, int minute) {
            Calendar c = Calendar.getInstance();
            c.set(11, hourOfDay);
            c.set(12, minute);
            String time = WorkFragment.this.formatTime(c);
            WorkFragment.this.mOffDuty.setSummary(time);
            WorkFragment.this.mDefaultSharedPreferences.edit().putLong("off_duty_time", c.getTimeInMillis()).apply();
            WorkFragment.notifyCommutePlaceChanged();
            String str = CommuteMapInfo.ADDRESS_DEFAULT;
            TripMapInfoManager.getInstance().notifyCommuteInfo(new CommuteMapInfo(str, str, 0L, c.getTimeInMillis(), -1, -1));
        }
    };
    @Keep
    public static final Indexable.SearchIndexProvider SEARCH_INDEX_DATA_PROVIDER = new BaseSearchIndexProvider() {
        @Override
        public List<String> getNonIndexableKeys(Context context) {
            List<String> keys = new ArrayList<>();
            if (!StatusBarAICardManager.getInstance().isEnabled()) {
                keys.add("work_select");
            }
            return keys;
        }

        @Override
        public List<SearchRawData> getRawDataToIndex(Context context, boolean enabled) {
            List<SearchRawData> result = new ArrayList<>();
            // Adds the search entry only when Mirafen is installed and the device is not a
            // low-memory phone.
            if (MirafenUtils.isMirafenInstalled(context) && !SystemUtil2.isLowMemPhone(context)) {
                SearchRawData data = new SearchRawData(context);
                data.title = context.getResources().getString(R.string.card_manage_work);
                data.screenTitle = context.getResources().getString(R.string.card_manage_work);
                data.className = "com.vivo.assistant.ui.WorkActivity";
                data.intentAction = "com.vivo.motionrecognition.aiscence.roadsetting";
                data.intentTargetPackage = "com.vivo.assistant";
                data.key = "work_select";
                result.add(data);
            }
            return result;
        }
    };

    /**
     * Sets the work-select subtitle only on ROM 9 or later, and returns early while no preference
     * screen has been set.
     */
    private void updateSubtitle() {
        if (getPreferenceScreen() == null) {
            return;
        }
        if (SystemUtil2.isRomAtLeast9()) {
            this.mWorkSelect.setSubtitle(getResources().getString(R.string.card_manage_work_subtitle));
        }
    }

    /**
     * Formats only hour and minute. 24-hour devices get HH:mm, e.g. 18:05; otherwise hh:mm is
     * prefixed with the localized AM or PM label, so 6:05 pm becomes the PM string plus " 06:05".
     */
    private String formatTime(Calendar calendar) {
        Context context = this.activity;
        String timeStr = DateFormat.is24HourFormat(context) ? CalendarUtil.formatCalendarPattern(calendar, "HH:mm") : CalendarUtil.formatCalendarPattern(calendar, "hh:mm");
        if (DateFormat.is24HourFormat(this.activity)) {
            return timeStr;
        }
        // 9 is Calendar.AM_PM, where 0 means AM.
        if (calendar.get(9) == 0) {
            return this.activity.getString(R.string.calendar_text_antemeridian) + " " + timeStr;
        }
        return this.activity.getString(R.string.calendar_text_postmeridian) + " " + timeStr;
    }

    /**
     * Sends the user_commute_place_changed broadcast app-wide, limited to receivers holding the
     * app's receiver permission; it is static and touches no fragment state.
     */
    public static void notifyCommutePlaceChanged() {
        JoviLog.debug("WorkFragment", "onCommutePlaceChanged:");
        Intent broadcastIntent = new Intent("com.vivo.assistant.user_commute_place_changed");
        VivoAssistantApplication.getAppFrameApplication().sendBroadcast(broadcastIntent, "com.vivo.assistant.RECEIVER_PERMISSION");
    }

    /**
     * Same permission-limited broadcast pattern for the auto_select toggle; the argument appears
     * only in the log line and is dereferenced there, so it must not be null.
     */
    private void broadcastAutoGetChanged(Object object) {
        JoviLog.debug("WorkFragment", "onAutoGetChanged:" + object.toString());
        Intent intent = new Intent("com.vivo.assistant.auto_get_changed");
        VivoAssistantApplication.getAppFrameApplication().sendBroadcast(intent, "com.vivo.assistant.RECEIVER_PERMISSION");
    }

    /**
     * i selects the picker: 0 opens the on-duty picker, 1 the off-duty picker, and any other value
     * shows nothing. With no stored time (0) the dialog starts at 07:00 or 18:00; otherwise it
     * starts at the stored hour and minute, and 24-hour mode follows the system setting.
     */
    private void showDutyTimePicker(int i) {
        Calendar c = Calendar.getInstance();
        // Ignore repeated clicks within one second
        if (System.currentTimeMillis() - this.lastClickTime < 1000) {
            return;
        }
        // The timestamp is recorded before i is checked, so even an index that shows no picker
        // starts a new one-second window.
        this.lastClickTime = System.currentTimeMillis();
        if (i == 0) {
            long onDutyTime = this.mDefaultSharedPreferences.getLong("on_duty_time", 0L);
            if (onDutyTime == 0) {
                // 0 means nothing was stored yet, so the picker opens at 07:00 as its starting
                // value.
                TimePickerDialog timePickerDialog = new TimePickerDialog(this.activity, this.mOnDutyTimeSetListener, 7, 0, DateFormat.is24HourFormat(this.activity));
                timePickerDialog.getTimePicker().setSelectedItemTextColor(getContext().getColor(R.color.origin_easy_section_content_text_color));
                timePickerDialog.show();
            } else {
                // Only hour and minute are taken from the stored millis; its date plays no part.
                c.setTimeInMillis(onDutyTime);
                TimePickerDialog timePickerDialog2 = new TimePickerDialog(this.activity, this.mOnDutyTimeSetListener, c.get(11), c.get(12), DateFormat.is24HourFormat(this.activity));
                timePickerDialog2.getTimePicker().setSelectedItemTextColor(getContext().getColor(R.color.origin_easy_section_content_text_color));
                timePickerDialog2.show();
            }
        } else if (i == 1) {
            long offDutyTime = this.mDefaultSharedPreferences.getLong("off_duty_time", 0L);
            if (offDutyTime == 0) {
                TimePickerDialog timePickerDialog3 = new TimePickerDialog(this.activity, this.mOffDutyTimeSetListener, 18, 0, DateFormat.is24HourFormat(this.activity));
                timePickerDialog3.getTimePicker().setSelectedItemTextColor(getContext().getColor(R.color.origin_easy_section_content_text_color));
                timePickerDialog3.show();
            } else {
                c.setTimeInMillis(offDutyTime);
                TimePickerDialog timePickerDialog4 = new TimePickerDialog(this.activity, this.mOffDutyTimeSetListener, c.get(11), c.get(12), DateFormat.is24HourFormat(this.activity));
                timePickerDialog4.getTimePicker().setSelectedItemTextColor(getContext().getColor(R.color.origin_easy_section_content_text_color));
                timePickerDialog4.show();
            }
        }
    }

    /**
     * Wraps epoch millis in a Calendar so formatTime can render it; a null argument throws on
     * unboxing.
     */
    private String formatTimeMillis(Long timeMillis) {
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTimeInMillis(timeMillis.longValue());
        return formatTime(timeCal);
    }

    /**
     * Tells the commuter-address VIPC server that data changed, but only when PackageRecord
     * reports the named package installed with the given version.
     */
    private void syncCommuterAddress() {
        if (PackageRecord.isPackageInstalledWithVersion(this.activity, "com.vivo.garvemex", 11009)) {
            CommuterAddressVipcServer.Companion.getInstance().notifyDataChange();
        }
    }

    /**
     * Requests one location fix under the tag cm and rebroadcasts a successful fix locally with
     * from=WorkActivity. When no ISdkLocate service is registered, it only logs and returns; a
     * null fix is ignored, and a failure only logs its error code.
     */
    public static void requestCurrentLocation() {
        JoviLog.debug("WorkFragment", "toLocation");
        ISdkLocate sdkLocate = SdkServiceRegistry.getService(ISdkLocate.class);
        if (sdkLocate == null) {
            JoviLog.debug("WorkFragment", "toLocation:sdkLocate == null");
        } else {
            sdkLocate.requestSingleLocation("cm", new ILocationCallback() {
                @Override
                public void onLocSuccess(Location curLocation) {
                    if (curLocation != null) {
                        Intent intent = new Intent("com.vivo.assistant.scenic.location");
                        intent.setPackage("com.vivo.assistant");
                        intent.putExtra("from", "WorkActivity");
                        LocationIntentHelper.putLocationExtras(intent, curLocation);
                        // Sent through LocalBroadcastManager, so only receivers registered in this
                        // process see it.
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(AssistantLocationApplication.sInstance);
                        localBroadcastManager.sendBroadcast(intent);
                    }
                }

                @Override
                public void onLocFail(int errorCode) {
                    JoviLog.debug("WorkFragment", "onLocFail: " + errorCode);
                }
            });
        }
    }

    /**
     * Receives the background address-query result on the fragment's looper. It holds the activity
     * only weakly, so a pending message cannot keep a closed activity alive, and it drops the
     * message if the activity is gone, finishing or destroyed.
     */
    public class MessageHandler extends Handler {
        /**
         * Raw type, so handleMessage casts the referent back to WorkActivity.
         */
        private final WeakReference mhandlerRef;

        public MessageHandler(Looper looper, WorkActivity activity) {
            super(looper);
            this.mhandlerRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WorkActivity activity = (WorkActivity) this.mhandlerRef.get();
            // 1001: home and office addresses were queried in the background
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && msg.what == 1001) {
                // Each accepted 1001 message also starts an asynchronous refresh request on the
                // commute client, before the summaries are rewritten and the address sync runs.
                GaldeTixClientProxy clientProxy = new GaldeTixClientProxy();
                clientProxy.asyncRequestDataFromAieForUserGet();
                WorkFragment.this.updateAddressSummaries(msg);
                WorkFragment.this.syncCommuterAddress();
            }
        }
    }

    /**
     * Applies queried addresses only while auto_select is still true (default true), so a result
     * arriving after the user switched to manual entry leaves the manual summaries alone. A null
     * address keeps the previous summary. Duty times come from LbsUtils, where 0 means no value
     * and leaves that summary as it was.
     */
    private void updateAddressSummaries(Message msg) {
        String home = msg.getData().getString("home");
        String company = msg.getData().getString("company");
        boolean hasPref = this.mDefaultSharedPreferences.getBoolean("auto_select", true);
        if (hasPref) {
            if (home != null) {
                this.mHomeAddress.setSummary(home);
            }
            if (company != null) {
                this.mCompanyAddress.setSummary(company);
            }
            // TextUtils.equals treats two nulls as equal, so both rows also show commute_not_open
            // when neither address was found.
            boolean isTheSame = TextUtils.equals(home, company);
            if (isTheSame) {
                this.mHomeAddress.setSummary(R.string.commute_not_open);
                this.mCompanyAddress.setSummary(R.string.commute_not_open);
            }
            // 0 from LbsUtils means no time is known, so the on-duty summary keeps its current
            // text.
            if (LbsUtils.getCommuteGoToWorkTime() != 0) {
                String time = formatTimeMillis(Long.valueOf(LbsUtils.getCommuteGoToWorkTime()));
                this.mOnDuty.setSummary(time);
            }
            if (LbsUtils.getCommuteClosingTime() != 0) {
                String time2 = formatTimeMillis(Long.valueOf(LbsUtils.getCommuteClosingTime()));
                this.mOffDuty.setSummary(time2);
            }
        }
    }

    /**
     * Shows a single-choice dialog of travel styles with mCurTransStyle preselected. Picking a
     * style updates the summary, the field and the trans_style preference, and sends the index in
     * both style slots of CommuteMapInfo with zero times. It then reports the style, closes the
     * dialog and refreshes the subtitle.
     */
    private void showTransStyleDialog() {
        this.mAlertDialog = new AlertDialogBuilder(this.activity, -4).setTitle(R.string.working_choice_title).setSingleChoiceItems(this.mTransStyles, this.mCurTransStyle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WorkFragment.this.mTransStyleItem.setSummary(WorkFragment.this.mTransStyles[which]);
                WorkFragment.this.mCurTransStyle = which;
                WorkFragment.this.mDefaultSharedPreferences.edit().putInt("trans_style", which).apply();
                TripMapInfoManager.getInstance().notifyCommuteInfo(new CommuteMapInfo(CommuteMapInfo.ADDRESS_DEFAULT, CommuteMapInfo.ADDRESS_DEFAULT, 0L, 0L, WorkFragment.this.mCurTransStyle, WorkFragment.this.mCurTransStyle));
                WorkFragment.this.setTravelMode(which);
                dialog.dismiss();
                WorkFragment.this.updateSubtitle();
            }
        }).setNegativeButton(R.string.comm_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        // 80 is Gravity.BOTTOM, -1 is MATCH_PARENT and -2 is WRAP_CONTENT, placing the dialog as a
        // full-width sheet at the bottom.
        WindowManager.LayoutParams lp = this.mAlertDialog.getWindow().getAttributes();
        lp.gravity = 80;
        lp.width = -1;
        lp.height = -2;
        this.mAlertDialog.setCanceledOnTouchOutside(true);
        // Skips show when the activity is finishing; the dialog is still kept in mAlertDialog, so
        // onDestroy dismisses it either way.
        if (!this.activity.isFinishing()) {
            this.mAlertDialog.show();
        }
    }

    /**
     * Runs both address queries as a CPU task from the IThread service, away from the calling
     * thread. The answers come back through mBeckHandle as message 1001, with home and company
     * extras that may be null.
     */
    private void fetchHomeAndOfficeAddresses() {
        IThread iThread = SdkServiceRegistry.getService(IThread.class);
        iThread.postCpuTask(new Runnable() {
            @Override
            public void run() {
                AieCommuteClient client = new AieCommuteClient();
                String h = client.queryHomeAddress();
                String c = client.queryOfficeAddress();
                Message message = WorkFragment.this.mBeckHandle.obtainMessage();
                message.what = 1001;
                Bundle data = new Bundle();
                data.putString("home", h);
                data.putString("company", c);
                message.setData(data);
                WorkFragment.this.mBeckHandle.sendMessage(message);
            }
        });
    }

    /**
     * Maps the style index to a report code: 0 gives sf_drv, 1 gives bus, 2 gives wlk, and
     * anything else an empty string.
     */
    private void setTravelMode(int pos) {
        CommuteReporter.reportCommuteType(pos == 0 ? "sf_drv" : pos == 1 ? "bus" : pos == 2 ? "wlk" : "");
    }

    /**
     * Master switch for the screen: plate, travel style and auto-select follow the flag directly.
     * Disabling also disables the four address and time rows. Enabling turns them on only when
     * auto_select is unchecked; otherwise they keep their current state, which auto-select
     * handling leaves disabled.
     */
    private void setAddressEnabled(boolean enabled) {
        this.mPlatePreference.setEnabled(enabled);
        this.mTransStyleItem.setEnabled(enabled);
        this.mAutoSelect.setEnabled(enabled);
        if (!enabled) {
            this.mHomeAddress.setEnabled(false);
            this.mCompanyAddress.setEnabled(false);
            this.mOffDuty.setEnabled(false);
            this.mOnDuty.setEnabled(false);
            return;
        }
        boolean isChecked = this.mAutoSelect.isChecked();
        if (!isChecked && enabled) {
            this.mHomeAddress.setEnabled(true);
            this.mCompanyAddress.setEnabled(true);
            this.mOffDuty.setEnabled(true);
            this.mOnDuty.setEnabled(true);
        }
    }

    /**
     * Handles results from the address and plate pickers, keyed by result code: 100 is home, 101
     * is company and 102 is plate, the same values used as request codes in onPreferenceClick.
     * Without data the method returns before even the super call. An empty or missing extra falls
     * back to the stored string for addresses, but a plate value is stored as it came, including
     * null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        String str = null;
        try {
            // All three results carry their text in the home extra; a read failure is logged and
            // leaves str null.
            str = data.getStringExtra("home");
        } catch (Exception e) {
            JoviLog.error("WorkFragment", "onActivityResult:" + e);
        }
        if (100 == resultCode) {
            if (str == null || str.equals("")) {
                str = this.mDefaultSharedPreferences.getString("home_string", null);
            }
            this.mHomeAddress.setSummary(str);
            // commit writes synchronously, so the stored address is on disk before the location
            // request and change broadcast that follow.
            this.mDefaultSharedPreferences.edit().putString("home_string", str).commit();
            requestCurrentLocation();
            notifyCommutePlaceChanged();
            syncCommuterAddress();
        } else if (101 == resultCode) {
            if (str == null || str.equals("")) {
                str = this.mDefaultSharedPreferences.getString("company_string", null);
            }
            this.mCompanyAddress.setSummary(str);
            this.mDefaultSharedPreferences.edit().putString("company_string", str).commit();
            requestCurrentLocation();
            notifyCommutePlaceChanged();
            syncCommuterAddress();
        } else if (102 == resultCode) {
            this.mPlatePreference.setSummary(str);
            this.mDefaultSharedPreferences.edit().putString("plate_number_string", str).commit();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inflates preferences_working, resolves every row by key and registers this fragment as
     * listener, then loads the default SharedPreferences and the style labels. The handler is
     * created on the calling thread's looper with the host activity. If the host is not a
     * WorkActivity, mActivity stays null, the weak reference is empty, and every 1001 message is
     * dropped.
     */
    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        BaseBlurPreferenceActivity hostActivity = this.activity;
        if (hostActivity instanceof WorkActivity) {
            this.mActivity = (WorkActivity) hostActivity;
        }
        StatisticsReporter.reportVisit("commute_st");
        setPreferencesFromResource(R.xml.preferences_working, rootKey);
        this.mBeckHandle = new MessageHandler(Looper.myLooper(), this.mActivity);
        this.mAutoSelect = (CheckBoxPreference) findPreference("auto_select");
        this.mHomeAddress = (PreferenceScreen) findPreference("home_address");
        this.mCompanyAddress = (PreferenceScreen) findPreference("company_address");
        this.mOnDuty = (PreferenceScreen) findPreference("on_duty");
        this.mOffDuty = (PreferenceScreen) findPreference("off_duty");
        this.mTransStyleItem = findPreference("trans_style");
        this.mPlatePreference = findPreference("plate_number");
        this.mWorkSelect = (CheckBoxPreference) findPreference("work_select");
        this.mAutoSelect.setOnPreferenceChangeListener(this);
        this.mWorkSelect.setOnPreferenceChangeListener(this);
        this.mHomeAddress.setOnPreferenceClickListener(this);
        this.mCompanyAddress.setOnPreferenceClickListener(this);
        this.mOnDuty.setOnPreferenceClickListener(this);
        this.mOffDuty.setOnPreferenceClickListener(this);
        this.mTransStyleItem.setOnPreferenceClickListener(this);
        this.mPlatePreference.setOnPreferenceClickListener(this);
        // Assigned after the listeners are set but before setAddressEnabled and onResume; every
        // later read of mDefaultSharedPreferences depends on it.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        this.mDefaultSharedPreferences = prefs;
        this.mTransStyles = getResources().getStringArray(R.array.traval_style);
        updateSubtitle();
        setAddressEnabled(this.mWorkSelect.isChecked());
    }

    /**
     * Removes pending address messages so none reach the fragment after destruction, and dismisses
     * the style dialog so its window does not outlive the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Handler handler = this.mBeckHandle;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        AlertDialogBase alertDialogBase = this.mAlertDialog;
        if (alertDialogBase != null) {
            alertDialogBase.dismiss();
            this.mAlertDialog = null;
        }
    }

    /**
     * An auto_select change requests a fresh location, broadcasts the change and records 1 or 0.
     * Turning it on disables the four rows, shows commute_not_open and starts the background
     * query. Turning it off re-enables them, restores stored addresses (or add_address) and stored
     * duty times (or their not-set text), syncs addresses and sends home and office coordinates
     * with leave times. A work_select change toggles rows and posts a settings dispatch. Returning
     * true lets the new value be saved.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        JoviLog.info("WorkFragment", "onPreferenceChange: preference= " + preference + ", newValue= " + newValue.toString());
        if (preference.compareTo(this.mAutoSelect) == 0) {
            requestCurrentLocation();
            broadcastAutoGetChanged(newValue);
            StatisticsReporter.reportSwitchChange("cm", ResourceUtils.getString(R.string.commute_auto_remind_content), newValue.toString().equals("true") ? "1" : "0");
            // newValue is the checkbox Boolean, compared through its text form "true".
            if (newValue.toString().equals("true")) {
                this.mHomeAddress.setEnabled(false);
                this.mCompanyAddress.setEnabled(false);
                this.mOffDuty.setEnabled(false);
                this.mOnDuty.setEnabled(false);
                String h = this.activity.getString(R.string.commute_not_open);
                String c = this.activity.getString(R.string.commute_not_open);
                this.mHomeAddress.setSummary(h);
                this.mCompanyAddress.setSummary(c);
                this.mOnDuty.setSummary(R.string.commute_not_open);
                this.mOffDuty.setSummary(R.string.commute_not_open);
                fetchHomeAndOfficeAddresses();
            } else {
                this.mHomeAddress.setEnabled(true);
                this.mCompanyAddress.setEnabled(true);
                this.mOffDuty.setEnabled(true);
                this.mOnDuty.setEnabled(true);
                String h2 = this.mDefaultSharedPreferences.getString("home_string", null);
                String d = this.mDefaultSharedPreferences.getString("company_string", null);
                if (h2 == null) {
                    h2 = this.activity.getString(R.string.add_address);
                }
                if (d == null) {
                    d = this.activity.getString(R.string.add_address);
                }
                this.mHomeAddress.setSummary(h2);
                this.mCompanyAddress.setSummary(d);
                long L = this.mDefaultSharedPreferences.getLong("on_duty_time", 0L);
                Long OnDutyLong = Long.valueOf(L);
                long L2 = this.mDefaultSharedPreferences.getLong("off_duty_time", 0L);
                Long OffDutyLong = Long.valueOf(L2);
                if (L == 0) {
                    this.mOnDuty.setSummary(R.string.commute_on_duty_not_set);
                } else {
                    String time = formatTimeMillis(OnDutyLong);
                    this.mOnDuty.setSummary(time);
                }
                if (L2 == 0) {
                    this.mOffDuty.setSummary(R.string.commute_off_duty_not_set);
                } else {
                    String time2 = formatTimeMillis(OffDutyLong);
                    this.mOffDuty.setSummary(time2);
                }
                syncCommuterAddress();
                AieCommuteClient client = new AieCommuteClient();
                AiePlace homePlace = client.queryHomePlace();
                AiePlace officePlace = client.queryOfficePlace();
                // Each place becomes "lat,lon"; a missing place yields "null,null", since
                // String.valueOf renders a null Double as null. Both place queries run here on the
                // listener's thread.
                TripMapInfoManager.getInstance().notifyCommuteInfo(new CommuteMapInfo(String.valueOf(homePlace != null ? Double.valueOf(homePlace.getLatitude()) : null) + "," + String.valueOf(homePlace != null ? Double.valueOf(homePlace.getLongitude()) : null), String.valueOf(officePlace != null ? Double.valueOf(officePlace.getLatitude()) : null) + "," + String.valueOf(officePlace != null ? Double.valueOf(officePlace.getLongitude()) : null), LbsUtils.getLeaveHomeTime(), LbsUtils.getLeaveOfficeTime(), -1, -1));
            }
        } else if (this.mWorkSelect == preference) {
            // setAddressEnabled checks auto_select when enabling, so the address and time rows
            // stay disabled while auto-select is checked.
            setAddressEnabled(newValue.toString().equals("true"));
            // Posted to the main looper, so the settings dispatch runs only after this listener
            // has returned.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SettingsVipcServer.getInstance(WorkFragment.this.activity).dispatchSettings("work_select");
                }
            });
        }
        return true;
    }

    /**
     * Routes taps. Address rows open the location picker with a title and type extra for codes 100
     * or 101, duty rows open time pickers, the style row opens the dialog, and the plate row opens
     * the plate activity for code 102. Returns true to mark each click as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == this.mHomeAddress) {
            Intent intent = new Intent(this.activity, LocationActivityGaode.class);
            AppUtils.getMapSdkChoice();
            intent.putExtra("activity_name", this.activity.getString(R.string.commute_set_home));
            intent.putExtra("type", "home");
            startActivityForResult(intent, 100);
        } else if (preference == this.mCompanyAddress) {
            AppUtils.getMapSdkChoice();
            Intent intent2 = new Intent(this.activity, LocationActivityGaode.class);
            intent2.putExtra("activity_name", this.activity.getString(R.string.commute_set_company));
            intent2.putExtra("type", "company");
            startActivityForResult(intent2, 101);
        } else if (preference == this.mOnDuty) {
            showDutyTimePicker(0);
        } else if (preference == this.mOffDuty) {
            showDutyTimePicker(1);
        } else if (preference == this.mTransStyleItem) {
            showTransStyleDialog();
        } else if (preference == this.mPlatePreference) {
            Intent intent3 = new Intent(this.activity, PlateNumberActivity.class);
            startActivityForResult(intent3, 102);
        }
        return true;
    }

    /**
     * Rebuilds every summary each time the screen returns, based on the stored auto_select
     * (default true). Under auto-select the rows are disabled, addresses show commute_not_open
     * until the background query answers, and duty times come from LbsUtils. Otherwise the rows
     * are enabled and show stored values or their placeholders.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isChecked = this.mDefaultSharedPreferences.getBoolean("auto_select", true);
        if (isChecked) {
            this.mAutoSelect.setChecked(true);
            this.mHomeAddress.setEnabled(false);
            this.mCompanyAddress.setEnabled(false);
            this.mOffDuty.setEnabled(false);
            this.mOnDuty.setEnabled(false);
            this.mHomeAddress.setSummary(this.activity.getString(R.string.commute_not_open));
            this.mCompanyAddress.setSummary(this.activity.getString(R.string.commute_not_open));
            fetchHomeAndOfficeAddresses();
            if (LbsUtils.getCommuteGoToWorkTime() == 0) {
                this.mOnDuty.setSummary(R.string.commute_not_open);
            } else {
                String time = formatTimeMillis(Long.valueOf(LbsUtils.getCommuteGoToWorkTime()));
                this.mOnDuty.setSummary(time);
            }
            if (LbsUtils.getCommuteClosingTime() == 0) {
                this.mOffDuty.setSummary(R.string.commute_not_open);
            } else {
                String time2 = formatTimeMillis(Long.valueOf(LbsUtils.getCommuteClosingTime()));
                this.mOffDuty.setSummary(time2);
            }
        } else {
            this.mAutoSelect.setChecked(false);
            this.mHomeAddress.setEnabled(true);
            this.mCompanyAddress.setEnabled(true);
            this.mOffDuty.setEnabled(true);
            this.mOnDuty.setEnabled(true);
            String h2 = this.mDefaultSharedPreferences.getString("home_string", null);
            String d = this.mDefaultSharedPreferences.getString("company_string", null);
            if (h2 == null) {
                h2 = this.activity.getString(R.string.add_address);
            }
            if (d == null) {
                d = this.activity.getString(R.string.add_address);
            }
            this.mHomeAddress.setSummary(h2);
            this.mCompanyAddress.setSummary(d);
            long L = this.mDefaultSharedPreferences.getLong("on_duty_time", 0L);
            Long OnDutyLong = Long.valueOf(L);
            long L2 = this.mDefaultSharedPreferences.getLong("off_duty_time", 0L);
            Long OffDutyLong = Long.valueOf(L2);
            if (L == 0) {
                this.mOnDuty.setSummary(R.string.commute_on_duty_not_set);
            } else {
                String time3 = formatTimeMillis(OnDutyLong);
                this.mOnDuty.setSummary(time3);
            }
            if (L2 == 0) {
                this.mOffDuty.setSummary(R.string.commute_off_duty_not_set);
            } else {
                String time4 = formatTimeMillis(OffDutyLong);
                this.mOffDuty.setSummary(time4);
            }
        }
        // A stored style above 2 is treated as unset, as is the default -1. For example, a stored
        // 3 becomes -1, and the summary then falls back to LbsUtils.getCommuteType, whose value is
        // used as an index and adopted as the current style.
        this.mCurTransStyle = this.mDefaultSharedPreferences.getInt("trans_style", -1);
        if (this.mCurTransStyle > 2) {
            this.mCurTransStyle = -1;
        }
        if (this.mCurTransStyle != -1) {
            this.mTransStyleItem.setSummary(this.mTransStyles[this.mCurTransStyle]);
        } else {
            int ct = LbsUtils.getCommuteType();
            if (ct != -1) {
                this.mTransStyleItem.setSummary(this.mTransStyles[ct]);
                this.mCurTransStyle = ct;
            } else {
                this.mTransStyleItem.setSummary(R.string.commute_not_open);
            }
        }
        // An absent plate number shows as an empty summary.
        String plateNo = this.mDefaultSharedPreferences.getString("plate_number_string", "");
        this.mPlatePreference.setSummary(plateNo);
        updateSubtitle();
    }
}
