/*
 * Shows the schedule card list for one travel or schedule type, together with its history, and
 * highlights one card picked from the launch intent. onCreate reads the intent extras first,
 * because initToolbar copies param into type. The toolbar and return button are built before the
 * recycler view, because the adapter is given both. The presenter returns history through
 * onHistoryDataBack. The static key holds the notify key of the card to highlight, and resetKey
 * clears it on a drag, a blank tap, a menu click or a delete broadcast. onStart republishes the
 * scene cards, and onStop reports and clears the cards gathered while scrolling.
 */
package com.vivo.assistant.ui.schedule;

import app.calendar2.ReflectUtils2;
import app.card.ScheduleDataReport;
import app.card.SecondPageExposureReporter;
import app.mirafen.UiUtils;
import app.log3.ActivityTransitions;
import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.notify.NotificationReport;
import app.schedule2.ScheduleHistoryPresenter;
import app.schedule2.ScheduleReportHelper;
import app.timepicker.DetachableOnTimeSetListener;
import app.transit.EventTypeNames;
import app.transit.ScheduleDialogUtil;
import app.travel2.TravelTypeHelper;
import telvavia.CardManagerImpl;
import app.resource.ResourceUtils;
import ui.StatisticsReporter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.torviria.widget.toolbar.VToolbar;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.services.scene.hotel.HotelDao;
import com.vivo.assistant.services.scene.hotel.HotelSceneService;
import com.vivo.assistant.ui.BaseListBlurActivity;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelParserData;
import com.vivo.assistant.vbs.views.calendarpick.DatePickerDialogFactory;
import com.vivo.assistant.vbs.views.calendarpick.OnTimeSetListener;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.ui.ICardBean;
import com.vivo.ui.view.AIRecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import click.ClickUtils;

import org.json.JSONObject;

public class ScheduleAllActivity extends BaseListBlurActivity implements ScheduleAllView {

    /**
     * Stays null after onDestroy, so nothing may touch it once the activity is destroyed.
     */
    public AIRecyclerView recyclerView;
    public ScheduleAllAdapter adapter;

    public ScheduleDialogUtil cardManager;

    public VToolbar toolbar;
    public View returnView;
    public NightModeSettings nightModeSettings;

    public String param;
    public String type;
    public String enterFrom;
    /**
     * Static, so every instance of this activity shares it; an empty string means no card is
     * highlighted.
     */
    public static String key;

    public NestedScrollLayout scrollLayout;

    /**
     * Set true in onCreate and onPause, and cleared only when a history list is actually applied
     * in onHistoryDataBack.
     */
    public boolean needScroll;
    public ScheduleHistoryPresenter presenter;
    /**
     * Item id returned by addMenuItem for the add button; onMenuItemClick treats any other id as
     * the detail button.
     */
    public int menuItemId;

    public DetachableOnTimeSetListener timePickerDialog;
    public DatePickerDialogFactory datePicker;
    /**
     * Created in parseIntentExtras; validateDate uses it as the earliest date the picker accepts,
     * and showDatePicker uses it for the dialog's initial time and title.
     */
    public Calendar calendar;

    public ScheduleDataReport tipHelper;

    /**
     * True only when the default language code ends with "zh" and the default display country
     * equals the cn string resource; other combinations return false.
     */
    public static boolean isChineseRegion() {
        return (Locale.getDefault().getLanguage().endsWith("zh") && TextUtils.equals(Locale.getDefault().getDisplayCountry(), ResourceUtils.getString(R.string.cn)));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Registered on the application's LocalBroadcastManager in onCreate and removed in onDestroy;
     * only the manual-delete action clears the highlight, and other actions are just logged.
     */
    public final BroadcastReceiver cardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                JoviLog.debug(TAG, "onReceive,intent is null,return");
                return;
            }
            String action = intent.getAction();
            JoviLog.debug(TAG, "onReceive,action = " + action);
            if ("com.vivo.assistant.action.manual_delete_schedule_card".equals(action)) {
                resetKey();
            }
        }
    };
    private static final String TAG = "Jovi-ScheduleAllActivity";

    /**
     * Runs from onStop, reporting the cards gathered in cards since the last stop, then emptying
     * the list and the adapter's visible range so the next visit starts counting from nothing.
     */
    private void reportAndClearCards() {
        String title = ScheduleReportHelper.getPageTitle(type);
        SecondPageExposureReporter.reportSecondCardExposureDeduped("00063|053", cards, enterFrom, title, false);
        // 上报详情卡片内容
        String content = "";
        if (!cards.isEmpty()) {
            // Only the first FLIGHT card with a non-empty expose text is reported; a FLIGHT card
            // with empty text is skipped and the loop goes on.
            for (ICardBean iCardBean : cards) {
                if (TextUtils.equals(iCardBean.getTypeKey(), "FLIGHT")) {
                    content = iCardBean.getString("key_norsabex_expose_text");
                    if (!TextUtils.isEmpty(content)) {
                        JoviLog.debug(TAG, "exposeContent: " + content);
                        StatisticsReporter.reportContent(content);
                        break;
                    }
                }
            }
        }
        cards.clear();
        adapter.resetVisibleRange();
    }

    private void parseIntentExtras(Intent intent) {
        if (intent == null) {
            JoviLog.debug(TAG, "setIntentExtra,intent is null,return");
            return;
        }
        // Overwrites the shared static key on every parse, including the one from onNewIntent; a
        // missing extra sets it to null.
        key = intent.getStringExtra("ai_notification_key");
        enterFrom = intent.getStringExtra("enter_from");
        param = intent.getStringExtra("ai_notification_param");
        JoviLog.debug(TAG, "setIntentExtra,mKey = " + key + ",mEnterFrom = " + enterFrom + ",mParam = " + param);
        // "SCHEDULE" from the intent is turned into "SCHEDULE_ALL" before any other rule applies.
        if (TextUtils.equals(param, "SCHEDULE")) {
            param = "SCHEDULE_ALL";
        }
        // For a notification entry ("nt") with a key, the type key extra replaces param and
        // overrides the mapping above, and the exposure is reported after param is set.
        if (!TextUtils.isEmpty(key) && TextUtils.equals(enterFrom, "nt")) {
            param = intent.getStringExtra("ai_notification_type_key");
            JoviLog.debug(TAG, "form nt,mParam:" + param);
            reportNotification(intent);
        }
        // type follows param only as it stands after the overrides above.
        type = param;
        // May replace key with the notify key of the card whose flight or railway card id matches
        // the intent key.
        findHighlightKey(intent);

        calendar = Calendar.getInstance();

        // When the checkout-time widget opens a hotel card with no stored checkout time (0), the
        // picker opens one day (86400000 ms) after check-in; for example, a checkIn of 1000 gives
        // 86401000. A missing extra, bad JSON or a parse failure is logged and the picker is not
        // shown.
        if (enterFrom != null && enterFrom.contains("v_widgets_select_checkoutTime")) {
            try {
                if (!TextUtils.isEmpty(key) && key.contains("HOTEL")) {
                    ICardBean iCardBean = CardManagerImpl.getInstance().getCard(1, 2, key);
                    if (iCardBean != null) {
                        String moduleData = iCardBean.getString("key_string_module_ui_data");
                        JSONObject jsonobject = new JSONObject(moduleData);
                        long outTime = jsonobject.getLong("check_out_time");
                        JoviLog.debug(TAG, "outTime " + outTime);
                        if (outTime == 0L) {
                            long checkIn = Long.parseLong(intent.getStringExtra("checkIn"));
                            calendar.setTimeInMillis(checkIn + 86400000L);
                            showDatePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        }
                    }
                }
            } catch (Exception e) {
                JoviLog.error(TAG, "e = " + e);
            }

        }
    }

    /**
     * The dialog's initial time and label come from calendar, not from the arguments, so callers
     * set calendar first, as parseIntentExtras does.
     */
    public void showDatePicker(int year, int monthOfYear, int dayOfMonth) {

        initDatePicker(year, monthOfYear, dayOfMonth);
        datePicker.showDialog(this, calendar.getTimeInMillis(),
                DateFormatUtils.formatWeekDate(getApplicationContext(), calendar), timePickerDialog);
    }

    public void initDatePicker(int year, int monthOfYear, int dayOfMonth) {
        // The listener is wrapped with DetachableOnTimeSetListener, and the wrapper is what is
        // passed to showDialog.
        timePickerDialog = DetachableOnTimeSetListener.wrap(new OnTimeSetListener() {
            @Override
            public void onTimeSet(int year, int month, int dayOfMonth, int hourOfDay, int minute) {

                HotelParserData hotelParserData = new HotelParserData();

                // Calendar months start at 0, so month 0 and day 5 are stored as "<year>-1-5".
                hotelParserData.setOutHotelTime(year + "-" + (month + 1) + "-" + dayOfMonth);

                HotelInfo hotelInfo = new HotelInfo();
                hotelInfo.setHotelParserData(hotelParserData);

                // Takes the text after the first "HOTEL_" in enterFrom, up to any second "HOTEL_";
                // for example, "x_HOTEL_abc" gives "abc". This local name hides the static key.
                String key = enterFrom.split("HOTEL_")[1];
                HotelDao.appendHotelData(hotelInfo, key);
                HotelSceneService.getInstance(ScheduleAllActivity.this).showOrUpdateHotelCard(hotelInfo, true, key);

            }
        });
        // The factory is created once and reused; each call only re-attaches the wheel listener
        // and resets the date.
        if (datePicker == null) {
            datePicker = new DatePickerDialogFactory();
        }
        // Each wheel move checks the date again, so the confirm button follows the current
        // selection.
        datePicker.setWheelListener((year1, month, dayOfMonth1) -> ScheduleAllActivity.this.validateDate(year1, month, dayOfMonth1));
        datePicker.setDate(year, monthOfYear, dayOfMonth);
    }

    /**
     * The clone keeps calendar's time of day, so choosing the same day compares equal and leaves
     * confirm enabled; any earlier day disables it.
     */
    public final void validateDate(int year, int month, int day) {
        Calendar currentDate = (Calendar) calendar.clone();
        currentDate.set(year, month, day);
        datePicker.setConfirmEnabled(currentDate.compareTo(calendar) >= 0);
    }

    /**
     * Packs the notification data into extras that parseIntentExtras and openFillCardFromSms read
     * back.
     */
    public static void launch(Context context, MainActivity.NotificationIntentData params) {
        Intent intent = new Intent(context, ScheduleAllActivity.class);
        intent.putExtra("ai_notification_key", params.notificationKey);
        intent.putExtra("enter_from", params.enterFrom);
        intent.putExtra("checkIn", params.jumpTarget);
        // With no push id, param is the notification key up to the first "_"; for example,
        // "FLIGHT_12" gives "FLIGHT". A push id, when present, is used as param directly.
        if (TextUtils.isEmpty(params.pushId)) {
            if (!TextUtils.isEmpty(params.notificationKey)) {
                String[] keyParts = params.notificationKey.split("_");
                if (keyParts.length > 0) {
                    intent.putExtra("ai_notification_param", keyParts[0]);
                }
            }
        } else {
            intent.putExtra("ai_notification_param", params.pushId);
        }
        // The flight number and start time ride along only for SMS entries, and are later
        // forwarded by openFillCardFromSms.
        if (TextUtils.equals(params.enterFrom, "sms")) {
            intent.putExtra("flightnumber", params.pushType);
            intent.putExtra("flightstarttime", params.pushTime);
        }
        JoviLog.debug(TAG, "params.mIsDeepLink = " + params.isFromDeepLink);
        // Deep-link launches get a different flag set from normal launches.
        if (params.isFromDeepLink) {
            intent.addFlags(335544320);
        } else {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Cards seen on screen since the last onStop; collectCards appends to it and
     * reportAndClearCards empties it.
     */
    public final List<ICardBean> cards = new ArrayList<>();

    private void collectCards() {
        if (adapter == null) {
            JoviLog.debug(TAG, "mLayoutManager or mMainAdapter is null");
            return;
        }
        // Appends without checking for cards already in the list, so the same card can appear more
        // than once between stops.
        cards.addAll(adapter.getVisibleCards());
    }

    /**
     * Must run after initToolbar and initReturnButton, because the adapter takes toolbar and
     * returnView and the scroll listener uses toolbar.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new ScheduleLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setScale(1.0F);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ScheduleAllAdapter(recyclerView, returnView, toolbar);
        recyclerView.setAdapter(adapter);
        // 禁用动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setBlankListener(new AIRecyclerView.BlankListener() {
            @Override
            public void onBlankClick() {
                JoviLog.debug(TAG, "onBlankClick");
                resetKey();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                JoviLog.debug(TAG, "onScrollStateChanged,newState = " + newState + ",mKey = " + key + this);
                // State 0 is RecyclerView's idle state: the visible cards are collected, and the
                // items are rebuilt only when some history is shown.
                if (newState == 0) {
                    // 收集可见卡片数据
                    collectCards();
                    if (adapter != null && adapter.getFilteredHistoryCount() != 0){
                        adapter.rebuildItems();
                    }
                }
                // State 1 is dragging: a drag by the user drops any highlight.
                if (newState == 1 && !TextUtils.isEmpty(key)) {
                    resetKey();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fills the list on the first scroll callback after it was emptied, so cards are
                // recorded before any idle state occurs.
                if (cards.isEmpty()) {
                    collectCards();
                }
                // 滑动距离达到1时显示标题分割线
                toolbar.setTitleDividerVisibility(dy >= 1);
            }
        });
    }

    /**
     * The numeric icon ids are passed to VToolbar as given; the first added item is the add
     * button, the second is the detail button.
     */
    private void initToolbar() {
        scrollLayout = findViewById(R.id.nsl_all);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(3859);
        toolbar.setLeftButtonEnable(true);
        menuItemId = toolbar.addMenuItem(3874);
        int detailMenuId = toolbar.addMenuItem(3894);
        toolbar.showInCenter(false);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        toolbar.setTitleDividerVisibility(false);
        toolbar.setMenuItemContentDescription(menuItemId, getString(R.string.talk_back_schedule_add));
        toolbar.setMenuItemContentDescription(detailMenuId, getString(R.string.talk_back_schedule_detail));
        type = param;

        toolbar.setMenuItemClickListener(item -> onMenuItemClick(item));
        setTalkbackDescriptions();
    }

    /**
     * Returns false on every path; the fast-click guard covers only the add button.
     */
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == menuItemId) {
            if (ClickUtils.isFastClick()){
                return false;
            }
            JoviLog.debug(TAG, "initTitleView mParam = " + param + ",mType = " + type);
            TravelTypeHelper.launchTravelPage(type, this);
            resetKey();
            ScheduleReportHelper.reportSchedulePageBtnClick(type, ResourceUtils.getString(R.string.recharge_menu_add));
        } else {
            // Entries from "mp" just close this screen; all other entries open the main activity
            // in a new task.
            if (TextUtils.equals(enterFrom, "mp")) {
                finish();
            } else {
                startMainActivity(this);
            }
            resetKey();
            ScheduleReportHelper.reportSchedulePageBtnClick(type, ResourceUtils.getString(R.string.schedule_menu_detail));
        }

        return false;
    }

    /**
     * Acts only for a FLIGHT list opened from SMS with no card to highlight: it forwards the
     * flight extras to the in-package add-plane action, and any start failure is logged.
     */
    public final void openFillCardFromSms() {
        if (TextUtils.equals(param, "FLIGHT") && TextUtils.equals(enterFrom, "sms")) {
            if (TextUtils.isEmpty(key)) {
                Intent intent = getIntent();
                if (intent == null) {
                    JoviLog.debug(TAG, "openFillCardFromSms,intent is null,return");
                    return;
                }
                try {
                    Intent intent1 = new Intent();
                    intent1.putExtra("flightnumber", intent.getStringExtra("flightnumber"));
                    intent1.putExtra("flightstarttime", intent.getStringExtra("flightstarttime"));
                    intent1.putExtra("enter_from", enterFrom);
                    intent1.setPackage("com.vivo.assistant");
                    intent1.setAction("com.vivo.motionrecognition.aiscence.eventadd.addplane");
                    startActivity(intent1);
                } catch (Exception e) {
                    JoviLog.error(TAG, "openFillCardFromSms intent Exception:" + e.getMessage());
                }
            }
        }
    }

    public final void registerDeleteReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.action.manual_delete_schedule_card");
        LocalBroadcastManager.getInstance(VivoAssistantApplication.getAppFrameApplication()).registerReceiver(cardReceiver, intentFilter);
    }

    public final void showTip() {
        if (tipHelper != null) {
            String pageTitle = ResourceUtils.getString(R.string.schedule_history);
            tipHelper.reportEnterSchedule(pageTitle, enterFrom);
        }
    }

    /**
     * Uses key and param as already set by parseIntentExtras, so it must run after the "nt"
     * override there.
     */
    public final void reportNotification(Intent intent) {
        String notifyCode = intent.getStringExtra("notify_code");
        String cardCode = intent.getStringExtra("card_code");
        NotificationReport.reportSceneNotificationExposure(key, notifyCode, param, cardCode);
    }

    /**
     * Needs adapter to exist; initRecyclerView creates it in onCreate.
     */
    public final void resetKey() {
        key = "";
        adapter.setHighLightKey("");
    }

    /**
     * Sets the back button's description directly and reaches the two right icons through
     * reflected fields; a missing field or any other failure is caught and logged, leaving the
     * earlier descriptions in place.
     */
    @SuppressLint("RestrictedApi")
    public final void setTalkbackDescriptions() {
        try {
            Objects.requireNonNull(toolbar.getNavButtonView())
                    .setContentDescription(getApplicationContext().
                            getString(R.string.talk_back_title_return_button));

            Class toolbarClass = toolbar.getClass();
            Field mRightIconFirstField = ReflectUtils2.getAccessibleField(toolbarClass, "mRightIconFirst");
            TextView mRightIconFirstView = (TextView) mRightIconFirstField.get(toolbar);
            if (mRightIconFirstView != null) {
                // A suffix is appended to the first icon's description only when isChineseRegion
                // is true.
                if (isChineseRegion()) {
                    mRightIconFirstView.setContentDescription(getApplicationContext().
                            getText(R.string.icon_back) + "[=ka3]");
                } else {
                    mRightIconFirstView.setContentDescription(getApplicationContext().
                            getText(R.string.icon_back));
                }
            }

            Field mRightIconSecField = ReflectUtils2.getAccessibleField(toolbarClass, "mRightIconSec");
            TextView mRightIconSecView = (TextView) mRightIconSecField.get(toolbar);
            if (mRightIconSecView != null) {
                mRightIconSecView.setContentDescription(getApplicationContext().
                        getText(R.string.talk_back_schedule_detail));
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "setBBKTitleTalkback: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // On API 29 (Q), when this activity is the root of its task, back ends with
        // finishAfterTransition instead of the default handling.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && isTaskRoot()) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JoviLog.debug(TAG, "onCreate");
        // Turned back off in onDestroy.
        ActivityTransitions.setCustomTransitions(true);
        cardManager = new ScheduleDialogUtil();
        // Registered before the layout is set; onDestroy unregisters it.
        registerDeleteReceiver();
        setContentView(R.layout.schedule_history_layout);
        UiUtils.setTransparentNavigationBar(getWindow());

        parseIntentExtras(getIntent());
        initToolbar();
        initReturnButton();
        initRecyclerView();
        refreshUi();
        // Makes the first history list that is applied scroll to the return position.
        needScroll = true;
        presenter = new ScheduleHistoryPresenter(getApplicationContext(), this);
        tipHelper = new ScheduleDataReport();
        showTip();
        setTitle(",");

        setupBlurScroll(toolbar, recyclerView, scrollLayout);
        // Runs last, after the UI is built, and may open the add-plane screen on top.
        openFillCardFromSms();
    }

    @Override
    public void onDestroy() {
        JoviLog.debug(TAG, "onDestroy");
        ActivityTransitions.setCustomTransitions(false);
        // The presenter is released before the adapter listeners and views are torn down.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        adapter.unregisterListeners();
        recyclerView.removeAllViews();
        recyclerView = null;
        cardManager.dismiss();
        unregisterDeleteReceiver();
        super.onDestroy();
    }

    @Override
    public void onHistoryDataBack(final List<AINotification> data) {
        if (isFinishing()) return;
        if (adapter == null) {
            JoviLog.debug(TAG, "onHistoryDataBack,mScheduleAllAdapter is null,return");
            return;
        }
        final int size = data.size();
        JoviLog.debug(TAG, "onHistoryDataBack: data size = " + size + ",mNeedScroll = " + needScroll + ",mKey = " + key);
        // The counts are read before the new data is applied, so they reflect what the adapter
        // held previously.
        ScheduleReportHelper.reportSubVisit(enterFrom, param, String.valueOf(adapter.getFilteredScheduleCount() + adapter.getFilteredHistoryCount()));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A list is applied only when its size differs from the current history count; for
                // example, a new 5-item list replacing 5 items is ignored, even if its content
                // changed.
                if (adapter.getHistoryCount() != size) {
                    adapter.setHistoryData(data);
                    if (needScroll) {
                        // The return-position scroll is skipped when a card is highlighted, but
                        // needScroll is still used up.
                        if (TextUtils.isEmpty(key)) {
                            adapter.scrollToReturnPosition();
                            JoviLog.debug(TAG, "onHistoryDataBack,scrollToInitPosition");
                        }
                        needScroll = false;
                    }
                }
                // The highlight is applied on every callback, even when the data was not replaced.
                if (!TextUtils.isEmpty(key)) {
                    adapter.setHighLightKey(key);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug(TAG, "onNewIntent");
        // Calls setIntent so that later getIntent calls see the new extras; openFillCardFromSms is
        // not run again here.
        setIntent(intent);
        parseIntentExtras(intent);
        refreshUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        JoviLog.debug(TAG, "onPause");
        // Makes the next applied history list scroll to the return position again.
        needScroll = true;
        if (datePicker != null) {
            datePicker.dismissDialog();
        }
        adapter.resetHighLight();
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug(TAG, "onResume");
        adapter.stopTipsTracking();
    }

    @Override
    public void onStart() {
        super.onStart();
        JoviLog.debug(TAG, "onStart");
        loadScheduleCards();
    }

    @Override
    public void onStop() {
        super.onStop();
        JoviLog.debug(TAG, "onStop");
        // Reports before enterFrom and param are cleared, since reportAndClearCards uses
        // enterFrom; type is left as it is.
        reportAndClearCards();
        enterFrom = "";
        param = "";

        // Drops the wrapped date listener; a later picker gets a new one from initDatePicker.
        if(timePickerDialog != null){
            timePickerDialog = null;
        }
    }

    public final void loadScheduleCards() {
        // Passes a copy of the sorted scene card list to the notification manager; a null list
        // publishes nothing.
        List<ICardBean> cards = CardManagerImpl.getInstance().getSceneCard(1, 2).getSortICardBeans();

        if(cards!=null) {
            AINotificationManager.getInstance().publishCards(new ArrayList<>(cards));
        }
    }

    public void startMainActivity(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows starting it from any Context passed in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("enter_from", "home");
        context.startActivity(intent);
    }

    public final void unregisterDeleteReceiver() {
        LocalBroadcastManager.getInstance(VivoAssistantApplication.getAppFrameApplication()).unregisterReceiver(cardReceiver);
    }

    public final void refreshUi() {
        // Runs before the adapter null check below, so adapter must already exist when this is
        // called.
        adapter.setTypeKey(param);
        toolbar.setTitle(EventTypeNames.getTypeLabel(param, this));
        // Whether the add item is grayed depends only on param.
        TravelTypeHelper.updateMenuItemGrayed(param, toolbar, menuItemId);
        if (!TextUtils.isEmpty(key) && adapter != null) {
            JoviLog.debug(TAG, "updateUiData,setHighLightKey = " + key);
            adapter.setHighLightKey(key);
        }
    }

    /**
     * 根据Intent中的cardId查找需要高亮的卡片key
     */
    public final void findHighlightKey(Intent intent) {
        if (intent == null) {
            JoviLog.debug(TAG,"findHighKeyByCardId intent is null");
            return;
        }
        try {
            String id = intent.getStringExtra("ai_notification_key");
            if (TextUtils.isEmpty(id)) {
                JoviLog.debug(TAG,"findHighKeyByCardId cardId is empty");
                return;
            }
            List<ICardBean> sortCards = CardManagerImpl.getInstance().getSceneCard(1, 2).getSortICardBeans();

            // The first card whose flight or railway card id equals the intent key wins; with no
            // match, key keeps the value parseIntentExtras set, and any exception is logged.
            for (int i = 0; i < sortCards.size(); i++) {
                if (TextUtils.equals(id, sortCards.get(i).getString("norsabex_card_id"))
                        || (TextUtils.equals(id, sortCards.get(i).getString("railway_card_id")))) {
                    key = sortCards.get(i).getNotifyKey();
                    break;
                }
            }
            JoviLog.debug(TAG,"findHighKeyByCardId cardId:" + id + " mKey:" + key);
        } catch (Exception e) {
            JoviLog.error(TAG,"findHighKeyByCardId:" + e.getMessage());
        }
    }

    public final void initReturnButton() {
        returnView = findViewById(R.id.scroll_return);
        returnView.setContentDescription(getString(R.string.talk_back_back_to_origin));
        returnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JoviLog.debug(TAG, "mReturnImageView,OnClick");
                ScheduleReportHelper.reportSubClick(param, ResourceUtils.getString(R.string.transit_return_to_reload));
                // Uses the same return position that onHistoryDataBack scrolls to on first load.
                adapter.scrollToReturnPosition();
            }
        });
        nightModeSettings = new NightModeSettings();
        NightModeSettings.setNightMode(returnView, 0);
    }
}
