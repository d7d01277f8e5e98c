/*
 * Shows a scrolling list of the travel cards that belong to one trip key taken from the launch
 * intent, and keeps that list current. onCreate works out the entry source, key and destination,
 * and finishes at once when the trip has fewer than two cards. Otherwise it wires the
 * RecyclerView, two broadcast receivers and a TravelManager listener. loadMessage applies card,
 * travel-info and list-refresh messages while the activity is alive. Cards seen fully on screen
 * between onStart and onStop feed the exposure report, and onDestroy undoes the registrations.
 */
package com.vivo.assistant.polymeric;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import com.vivo.assistant.R;
import android.support.v4.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.analytics.report.ClickReporter;
import com.vivo.assistant.controller.exposure.ExposureReporter;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.NotificationStatusReporter;
import com.vivo.assistant.ui.AdHelper;
import com.vivo.assistant.ui.NavigationBarHelper;
import com.vivo.assistant.ui.holder.base.DestroyableViewHolder;
import com.vivo.assistant.ui.schedule.ScheduleAllActivity;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.StatisticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PolymericActivity extends Activity {
    final String TAG = PolymericActivity.class.getSimpleName();
    /**
     * Values of Message.what that loadMessage switches on.
     */
    private final int MSG_UPDATE_CARD = 1;
    private final int MSG_UPDATE_TRAVEL_INFO = 2;
    private final int MSG_REFRESH_LIST = 3;

    private ImageView mBackView;
    private TextView mTitleView;
    private View mNavigationBarCover;
    private RecyclerView mRecyclerView;
    /**
     * Last navigation bar visibility applied to the layout; updateNavigationBarCover compares
     * against it to skip layout work when nothing changed.
     */
    private boolean mNavigationBarShown = true;

    private String mNotificationType;
    private String mEnterFrom;
    private String mNotifyCode;
    private String mCardCode;
    private String mDestination;
    /**
     * Trip key: it selects the card list from TravelManager and is the key isCurrentTravel matches
     * against.
     */
    String mKey;
    /**
     * Set only once onCreate has finished all setup. The first onStart after it skips its own
     * cover update, because onCreate already forced one, and then clears the flag so later
     * restarts check the navigation bar again.
     */
    private boolean mCreated;
    private boolean mRegistered;

    /**
     * Cleared on every onStart and appended to by collectVisibleNotifications; onStop reports it.
     * addAll does not dedupe, so a card seen in several scroll passes appears more than once.
     */
    List<NotificationCard> mShownNotifications = new ArrayList<>();
    /**
     * When non-null, onStop sends the essential selection report for it and onDestroy marks it
     * inactive.
     */
    NotificationCard mCurrentNotification = null;
    PolymericHandler mHandler;
    TravelAdapter mAdapter;
    LinearLayoutManager mLayoutManager;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polymeric);
        mContext = getApplicationContext();
        // Content is laid out behind the navigation bar, which is why updateNavigationBarCover
        // sizes a cover view and the list's bottom margin to the bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mHandler = new PolymericHandler(this);
        if (getIntent() != null) {
            mNotificationType = getIntent().getStringExtra("ai_notification_type_key");
            mEnterFrom = getIntent().getStringExtra("enter_from");
            mNotifyCode = getIntent().getStringExtra("notify_code");
            mCardCode = getIntent().getStringExtra("card_code");
            // A launcher notification overrides whatever enter_from was passed, forcing it to
            // "ic".
            if (mNotificationType != null && mNotificationType.equals("ai_launcher")) {
                mEnterFrom = "ic";
            }
            // For any source other than "hb" or "hb_lk", the destination comes straight from the
            // extra. For those two sources it is read from the card's ticket info: an even
            // ticketType uses endCity and an odd one uses trainEndCity. For example, type 2 gives
            // endCity and type 1 gives trainEndCity.
            if (TextUtils.isEmpty(mEnterFrom) || (!mEnterFrom.equals("hb") && !mEnterFrom.equals("hb_lk"))) {
                mDestination = getIntent().getStringExtra("destination");
                mKey = getIntent().getStringExtra("ai_notification_key");
            } else {
                mKey = getIntent().getStringExtra("ai_notification_key");
                NotificationCard card = SceneCardController.getInstance().getNotificationByKey(mKey);
                if (card != null && card.getTicketInfo() != null) {
                    if (card.getTicketInfo().ticketType%2 == 0) {
                        mDestination = card.getTicketInfo().endCity;
                    } else {
                        mDestination = card.getTicketInfo().trainEndCity;
                    }
                }
            }

            // For deep links, "deeplink" becomes the source only if none was given. A card that
            // exists but is invalid redirects to ScheduleAllActivity, and the return skips all
            // setup below; a missing card does not redirect.
            if (getIntent().getBooleanExtra("isFromDeepLink", false)) {
                if (TextUtils.isEmpty(mEnterFrom)) {
                    mEnterFrom = "deeplink";
                }
                NotificationCard card = SceneCardController.getInstance().getNotificationByKey(mKey);
                if(card != null && !card.isValid()){
                    startActivity(new Intent(this, ScheduleAllActivity.class).putExtra("enter_from", mEnterFrom));
                    finish();
                    return;
                }
            }

            // Stored in a static field, so the last opened screen's source is what StatisticsUtils
            // sees.
            StatisticsUtils.enterFrom = mEnterFrom;
            if ("nt".equals(mEnterFrom)) {
                // Click time is the wall clock plus SceneCardController's time offset. It is
                // recorded, and the click reported, only for the "nt" source.
                long time = System.currentTimeMillis() + SceneCardController.getTimeOffset();
                SceneCardController.getInstance().updateClickTime(mKey, time);
                ClickReporter.reportClick(mNotifyCode, mNotificationType, mCardCode);
            }
        }
        CommonLogger.d(TAG, "mDestination = " + mDestination + ", mKey = " + mKey);
        initTitleView();

        List<NotificationCard> list = TravelManager.getInstance().getTravelList(mKey);
        // A null, empty or single-card list finishes here, before mCreated, the views, the
        // receivers or the listener are set up.
        if (CollectionUtils.isEmpty(list) || list.size() <= 1) {
            CommonLogger.d(TAG, "initData list <= 1");
            finish();
            return;
        }

        mCreated = true;

        mRecyclerView = (RecyclerView) findViewById(R.id.listView);
        mLayoutManager = new TravelLayoutManager(this, this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new TravelAdapter(this, list);
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.addOnScrollListener(new ScrollListener(this));

        // Forced, so the cover and the margin match the bar's current state on first show,
        // whatever mNavigationBarShown held.
        updateNavigationBarCover(true);
        registerCloseDialogReceiver();
        IntentFilter exposureIntentFilter = new IntentFilter();
        exposureIntentFilter.addAction("com.vivo.assistant.essential.scroll");
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(mReceiver, exposureIntentFilter);
        // Loading runs through the scheduler with zero delay. The current key and the change
        // listener are registered right after.
        TaskScheduler.getInstance().schedule(new LoadRunnable(this), 0);
        TravelManager.getInstance().setCurrentKey(mKey);
        TravelManager.getInstance().setTravelChangeListener(mTravelChangeListener);
    }

    final void loadMessage(Message msg) {
        // Late messages are dropped once the activity is finishing or destroyed, so they never
        // touch views that release() has cleared.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        switch (msg.what) {
            case MSG_UPDATE_CARD:
                if (msg.obj == null || !(msg.obj instanceof NotificationCard)){
                    return;
                }
                NotificationCard card = (NotificationCard) msg.obj;
                if (mAdapter != null) {
                    mAdapter.updateNotification(card);
                }
                // Only an update to this trip's own card changes the title. It applies the same
                // parity rule as onCreate: trainEndCity by default, replaced by endCity when
                // ticketType is even.
                if (mKey != null && mKey.equals(card.getKey())) {
                    if (card.getTicketInfo() != null) {
                        mDestination = card.getTicketInfo().trainEndCity;
                        if (card.getTicketInfo().ticketType%2 == 0) {
                            mDestination = card.getTicketInfo().endCity;
                        }
                        CommonLogger.d(TAG, "onNotificationUpdated, mDestination = " + mDestination);
                        mTitleView.setText(getString(R.string.travel_trip, mDestination));
                    }
                }
                break;

            case MSG_UPDATE_TRAVEL_INFO:
                try {
                    if (msg.obj == null || !(msg.obj instanceof HashMap)) {
                        return;
                    }
                    // The map carries "travelKey" and "notification" and is cleared after use. A
                    // value of the wrong type throws a ClassCastException, which the catch below
                    // logs.
                    HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                    String travelKey = (String) map.get("travelKey");
                    NotificationCard notificationCard = (NotificationCard) map.get("notification");
                    if (mAdapter != null) {
                        mAdapter.updateTravelInfo(travelKey, notificationCard);
                    }
                    map.clear();
                } catch (Exception e) {
                    CommonLogger.e(TAG, "loadMessage, e = ", e);
                }
                break;

            case MSG_REFRESH_LIST:
                if (mAdapter != null) {
                    // Refetches the whole list for mKey instead of patching items.
                    List<NotificationCard> list = TravelManager.getInstance().getTravelList(mKey);
                    mAdapter.updateList(list);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first start after onCreate skips this update; see mCreated.
        if (!mCreated) {
            updateNavigationBarCover(false);
        }
        mCreated = false;
        // Each visible period starts with an empty exposure list.
        mShownNotifications.clear();
        NotificationCard card = SceneCardController.getInstance().getNotificationByKey(mKey);
        NotificationStatusReporter.getInstance().reportStatus(card);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The exposure report is sent before the essential report, and both on every stop, so a
        // single open can report several times.
        reportExposure();
        if (mCurrentNotification != null) {
            sendEssentialSelectReport();
        }
    }

    private void initTitleView() {
        mBackView = (ImageView) findViewById(R.id.tv_back);
        mBackView.setOnClickListener(new BackClickListener(this));
        mNavigationBarCover = findViewById(R.id.navigation_bar_cover);
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mTitleView.setText(getString(R.string.travel_trip, mDestination));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonLogger.d(TAG, "onDestroy");
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(mReceiver);
        if (mCurrentNotification != null) {
            mCurrentNotification.setActive(false);
        }
        // Pending messages are removed so that none runs against the adapter or views after
        // teardown.
        mHandler.removeCallbacksAndMessages(null);
        release();
        if (mAdapter != null) {
            mAdapter.onDestroy();
            mAdapter = null;
        }
        // Clearing the singleton's listener stops TravelManager from holding and calling into this
        // destroyed activity.
        mTravelChangeListener = null;
        TravelManager.getInstance().setTravelChangeListener(null);
        unregisterCloseDialogReceiver();
    }

    /**
     * Calls onDestroy on each attached DestroyableViewHolder, then detaches all views. Any
     * exception is swallowed, for example when onCreate finished early and mRecyclerView was never
     * assigned. The field is nulled either way.
     */
    private void release() {
        try {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
                if (viewHolder != null && viewHolder instanceof DestroyableViewHolder) {
                    ((DestroyableViewHolder) viewHolder).onDestroy();
                }
            }
            mRecyclerView.removeAllViews();
        } catch (Exception e) {
        }
        mRecyclerView = null;
    }

    private void updateNavigationBarCover(boolean force) {
        boolean shown = NavigationBarHelper.getInstance().isNavigationBarShown();
        int height = NavigationBarHelper.getInstance().getNavigationBarHeight();
        // With the bar shown at height H, the cover becomes H tall and the list's bottom margin
        // becomes H. With the bar hidden, the cover is gone and the margin is 0. The margin
        // changes only when the layout params support margins.
        if (mNavigationBarShown != shown || force) {
            mNavigationBarShown = shown;
            if (!mNavigationBarShown) {
                mNavigationBarCover.setVisibility(View.GONE);
                if (mRecyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams()).bottomMargin = 0;
                    mRecyclerView.requestLayout();
                }
            } else {
                mNavigationBarCover.setVisibility(View.VISIBLE);
                mNavigationBarCover.getLayoutParams().height = height;
                mNavigationBarCover.requestLayout();
                if (mRecyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams()).bottomMargin = height;
                    mRecyclerView.requestLayout();
                }
            }
        }
    }

    private BroadcastReceiver mCloseDialogReceiver = new CloseDialogReceiver(this);

    private void registerCloseDialogReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mCloseDialogReceiver, filter);
        mRegistered = true;
    }

    private void unregisterCloseDialogReceiver() {
        // The flag keeps unregisterReceiver from running when onCreate finished before
        // registering.
        if (mRegistered) {
            unregisterReceiver(mCloseDialogReceiver);
            mRegistered = false;
        }
    }

    private TravelChangeListener mTravelChangeListener = new TravelListener(this);

    final boolean isCurrentTravel(String key) {
        // A null key never matches; a mismatch is logged with both keys.
        if (key != null && key.equals(mKey)) {
            return true;
        }
        CommonLogger.d(TAG, "isCurrentTravel, travelKey = " + key + ", mKey = " + mKey);
        return false;
    }

    final void collectVisibleNotifications() {
        if (mLayoutManager == null || mAdapter == null || mAdapter.getItemCount() == 0) {
            return;
        }

        // Partly visible edge items are trimmed. If positions 3 to 7 are on screen and only item 3
        // is cut off, cards 4 to 7 are collected.
        int start = mLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleItem = mLayoutManager.findViewByPosition(start);
        if (!AdHelper.isFullyVisible(firstVisibleItem)) {
            start++;
        }

        int end = mLayoutManager.findLastVisibleItemPosition();
        View lastVisibleItem = mLayoutManager.findViewByPosition(end);
        if (!AdHelper.isFullyVisible(lastVisibleItem)) {
            end--;
        }

        mShownNotifications.addAll(mAdapter.getNotifications(start, end));
    }

    private BroadcastReceiver mReceiver = new ScrollReceiver(this);

    private void reportExposure() {
        // Without a destination there is no name to label the report, so no exposure is sent.
        if (TextUtils.isEmpty(mDestination)) {
            return;
        }
        String name = VivoAssistantApplication.getInstance().getString(R.string.travel_trip_maidian_str, mDestination);
        ExposureReporter.reportExposure(mContext, "00063|053", mShownNotifications, mEnterFrom, name, true);
    }

    /**
     * Reports the saved essential choices for this trip. A missing selection or an empty choice
     * list sends nothing.
     */
    private void sendEssentialSelectReport() {
        EssentialSelection essentialSelection = EssentialManager.getInstance(this).getSelection(mKey);
        if (essentialSelection == null){
            return;
        }
        List<String> list = essentialSelection.choiceList;
        if (list == null || list.size() == 0) {
            CommonLogger.d(TAG, "sendEssentialSelectReport: choiceList is null or empty");
            return;
        }

        CommonLogger.d(TAG, "sendEssentialSelectReport");
        StringBuilder sb = new StringBuilder();
        // Joins the choices with "#" without a trailing separator, so ["a","b"] becomes "a#b" and
        // the event becomes "<label>#a#b".
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i));
            } else {
                sb.append(list.get(i)).append("#");
            }
        }
        String eventName = getString(R.string.essential_selectted_str) + "#" + sb.toString();
        String countryCode = mCurrentNotification.getTicketInfo().countryCode;
        // An empty country code falls back to "CN".
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "CN";
        }
        String location = mCurrentNotification.getTicketInfo().trainEndCity;
        // Same parity rule as the title. A non-empty city is wrapped in the
        // travel_trip_maidian_str format; an empty one is reported as is.
        if (mCurrentNotification.getTicketInfo().ticketType%2 == 0) {
            location = mCurrentNotification.getTicketInfo().endCity;
        }
        if (!TextUtils.isEmpty(location)) {
            location = mContext.getString(R.string.travel_trip_maidian_str, location);
        }
        StatisticsUtils.reportEvent("ESSENTIAL", "item", eventName, "", countryCode, location);
    }
}
