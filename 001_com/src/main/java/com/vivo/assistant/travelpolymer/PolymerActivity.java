/*
 * Shows all cards of one trip as a scrolling list that is fed by PolymericManager. onCreate reads
 * the trip key and the destination from the launch intent. If the trip has fewer than two cards,
 * it opens the schedule screen and finishes; otherwise it builds the adapter and registers the
 * manager listener and two broadcast receivers. Manager callbacks post delayed messages to
 * ActivityHandler, which passes them to loadMessage on the main thread to patch the adapter.
 * Scroll events gather the mostly visible cards into visibleItems, which onStart clears and onStop
 * reports; onDestroy drops pending messages and undoes the registrations.
 */
package com.vivo.assistant.travelpolymer;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IImageLoader;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.polymer.ITravelPolymerContextInterface;
import com.vivo.assistant.component.utils.BaseFixMemFragmentActivity;
import com.vivo.assistant.travelpolymer.adapter.PolymericAdapter;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.ui.ICardBean;
import com.vivo.ui.view.AILinearLayoutManager;

import app.mirafen.UiUtils;
import app.log3.ActivityTransitions;
import app.log3.DensityUtils2;
import app.util3.Logger;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import telvavia.CardManagerImpl;
import travel.card.TravelCardUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PolymerActivity extends BaseFixMemFragmentActivity {
    private static final String TAG = "PolymericActivity";

    /**
     * Holds the activity only through a weak reference, so delayed messages still queued after the
     * activity is gone do not keep it in memory; such messages are logged and dropped.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<PolymerActivity> activityRef;

        public ActivityHandler(PolymerActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        public void handleMessage(@NotNull Message msg) {
            PolymerActivity polymericActivity = this.activityRef.get();
            if (polymericActivity == null) {
                Logger.debug(PolymerActivity.TAG, "polymericActivity is null,return");
                return;
            }
            polymericActivity.loadMessage(msg);
        }
    }

    public String destination;
    public String travelKey;
    public String enterFrom;
    public String notificationType;
    public String notifyCode;
    public String cardCode;
    public LinearLayoutManager layoutManager;
    public PolymericAdapter adapter;
    public VToolbar toolbar;
    public ITravelPolymerContextInterface contextInterface;
    public ActivityHandler handler;
    /**
     * Message kinds handled by loadMessage: 1 applies one card's update, 2 removes one card, and 3
     * reloads the whole list for the trip.
     */
    public final int msgUpdate = 1;
    public final int msgRemove = 2;
    public final int msgRefresh = 3;
    /**
     * Cards that were at least mostly on screen after scrolling. onStart empties it,
     * collectVisibleItems appends to it and reportExpose sends it when the activity stops.
     */
    public List<Object> visibleItems = new ArrayList();
    /**
     * Card of the current trip, looked up in onCreate; loadMessage reads its ticket to refresh the
     * destination after an update.
     */
    public ICardBean currentCard = null;
    /**
     * Set by registerHomeKeyReceiver and cleared by unregisterHomeKeyReceiver, so onDestroy
     * unregisters only a receiver that was actually registered.
     */
    public boolean receiverRegistered;
    public VRecyclerView recyclerView;
    public NestedScrollLayout nestedScrollLayout;
    /**
     * Taken from the "scrool_to_pos" extra; onResume scrolls to the essential card only when it
     * equals "scrool_to_essential".
     */
    public String scrollTarget = null;
    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and finishes the activity only when the "reason"
     * extra is "homekey"; other reasons, such as a dialog being dismissed, leave the screen open.
     */
    public final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (TextUtils.isEmpty(intentAction)) {
                Logger.debug(PolymerActivity.TAG, "onReceive,action is null");
                return;
            }
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS
                .equals(intentAction)) {
                try {
                    if ("homekey".equals(intent.getStringExtra("reason"))) {
                        PolymerActivity.this.finish();
                    }
                } catch (Exception e) {
                    Logger.error(PolymerActivity.TAG, "reason:" + e.getMessage());
                }
            }
        }
    };
    /**
     * A refresh cancels any pending refresh and an update cancels a pending update of the same
     * card before posting a new one. Such a burst collapses into a single message that runs one
     * delay after the last event.
     */
    public PolymericManager.PolymericListener cardListener = new PolymericManager.PolymericListener() {
        public void onCardAdded(String travelKey,ICardBean notification) {
            if (notification != null && PolymerActivity.this.isCurrentTravel(travelKey)) {
                PolymerActivity.this.handler.removeMessages(3);
                PolymerActivity.this.handler.sendEmptyMessageDelayed(3, 200);
                return;
            }
            Logger.debug(PolymerActivity.TAG, "onNotificationAdded,notification is null or travelKey is not current travel");
        }

        public void onCardRemoved(String travelKey, ICardBean notification) {
            if (notification == null || !PolymerActivity.this.isCurrentTravel(travelKey)) {
                Logger.debug(PolymerActivity.TAG, "onNotificationRemoved,notification is null or travelKey is not current travel");
                return;
            }
            Logger.debug(PolymerActivity.TAG, "onNotificationRemoved,travelKey=" + travelKey);
            // A message carries only one object, so the trip key and the removed card travel
            // together in a map that loadMessage unpacks and then clears.
            Message msg = PolymerActivity.this.handler.obtainMessage(2);
            Map<String, Object> params = new HashMap(16);
            params.put("travelKey", travelKey);
            params.put("notification", notification);
            msg.obj = params;
            // Each removal is applied on its own after 200 ms, so every removed card reaches the
            // adapter.
            PolymerActivity.this.handler.sendMessageDelayed(msg, 200);
        }

        public void onCardUpdated(String travelKey, ICardBean notification) {
            if (notification != null && PolymerActivity.this.isCurrentTravel(travelKey)) {
                Message msg = PolymerActivity.this.handler.obtainMessage(1, notification);
                // Handler.removeMessages with an object matches by reference, so only a pending
                // update posted with this same card instance is cancelled.
                PolymerActivity.this.handler.removeMessages(1, notification);
                // Updates wait 800 ms, longer than adds and removes, and only the newest update of
                // each card is kept.
                PolymerActivity.this.handler.sendMessageDelayed(msg, 800);
                return;
            }
            Logger.debug(PolymerActivity.TAG, "onNotificationUpdated,notification is null or travelKey is not current travel");
        }
    };
    /**
     * Scrolls the list to the card whose notify key arrives in the "key" local broadcast; it does
     * nothing before the adapter exists or when the key is empty.
     */
    public BroadcastReceiver scrollKeyReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String key = null;
            try {
                key = intent.getStringExtra("key");
            } catch (Exception e) {
                Logger.error(PolymerActivity.TAG, "key:" + e.getMessage());
            }
            if (PolymerActivity.this.adapter == null || TextUtils.isEmpty(key)) {
                Logger.debug(PolymerActivity.TAG, "onReceive,mAdapter is null or key is null,return");
                return;
            }
            int pos = PolymerActivity.this.adapter.indexOfNotifyKey(key);
            Logger.debug(PolymerActivity.TAG, "onReceive, key = " + key + ", pos = " + pos);
            PolymerActivity.this.recyclerView.A(pos, 0);
        }
    };

    @SuppressLint({"RestrictedApi"})
    private void initTitleView() {
        Logger.debug(TAG, "initTitleView");
        this.toolbar = (VToolbar) findViewById(R.id.title_view_layout);
        this.toolbar.setNavigationIcon(3859);
        this.toolbar.setLeftButtonEnable(true);
        this.toolbar.getNavButtonView().setContentDescription(getApplicationContext().getString(R.string.web_ssl_error_exit));
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PolymerActivity.this.finish();
            }
        });
        toolbar.setTitleDividerVisibility(false);
        // The title is built from destination, so this must run after setIntentExtra has resolved
        // it.
        toolbar.setTitle(getString(R.string.travel_trip, destination));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Logger.debug(TAG, "attachBaseContext");
        super.attachBaseContext(newBase);
        // Applied after super so the base context is already attached when the density is
        // overridden.
        DensityUtils2.applyDensityOverride(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polymeric);
        ActivityTransitions.setCustomTransitions(true);
        UiUtils.setTransparentStatusBar(getWindow());
        // The handler must exist before cardListener is registered below, because every callback
        // posts through it.
        this.handler = new ActivityHandler(this);
        this.contextInterface = ContextInterfaceManager.getInstance().getContextInterface(ITravelPolymerContextInterface.class);
        // setIntentExtra can call finish for a deep link whose card is not aggregated; the
        // isFinishing check below then stops the setup.
        setIntentExtra(getIntent());
        Logger.debug(TAG, "onCreate,mDestination = " + this.destination + ",mKey = " +this.travelKey + ",mEnterFrom" + this.enterFrom);
        initTitleView();
        if (isFinishing()) {
            return;
        }
        List<ICardBean> list = PolymericManager.getInstance().getNotificationListByKey(this.travelKey);
        // A trip with zero or one card has nothing to aggregate. The activity opens the schedule
        // screen instead, except when it was entered from "my_sche", and closes itself.
        if (TravelCardUtils.isCollectionEmpty(list) || list.size() <= 1) {
            Logger.debug(TAG, "initData list <= 1,return");
            if (!TextUtils.equals("my_sche", this.enterFrom)) {
                this.contextInterface.startScheduleActivity(this, this.travelKey, this.enterFrom);
            }
            finish();
            return;
        }
        // The card is fetched under the normalised form of the key, while the list above uses the
        // raw key.
        this.currentCard = PolymericManager.getInstance().getNotificationByTravelKey(TravelCardUtils.toTravelKey(this.travelKey),this.travelKey);
        this.recyclerView = (VRecyclerView) findViewById(R.id.listView);
        this.nestedScrollLayout = (NestedScrollLayout) findViewById(R.id.nested_layout);
        this.layoutManager = new AILinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new PolymericAdapter(this, list, this.recyclerView.b());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger.debug(TAG, "newState: " + newState);
                if (newState == 0) {
                    PolymerActivity.this.collectVisibleItems();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (PolymerActivity.this.visibleItems.isEmpty()) {
                    PolymerActivity.this.collectVisibleItems();
                }
            }
        });
        // The home key receiver goes on the application context, while the scroll receiver uses
        // the local broadcast manager; onDestroy removes both.
        registerHomeKeyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.essential.scroll");
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(scrollKeyReceiver, intentFilter);
        // Essential cards are sorted before the listener is attached, so later refreshes read an
        // already sorted list.
        PolymericManager.getInstance().sortEssentialListByKey(TravelCardUtils.toTravelKey(this.travelKey));
        PolymericManager.getInstance().setPolymericListener(this.cardListener);
        this.checkStationToCity();
        this.setTitle(",");
        bindRecyclerView(toolbar, recyclerView, nestedScrollLayout, BaseFixMemFragmentActivity.DEFAULT_OFFSET);
    }

    public void onDestroy() {
        // Swapping in an empty view detaches the inflated layout before the base class tears the
        // activity down.
        this.setContentView(new View(this));
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
        ActivityTransitions.setCustomTransitions(false);
        SdkServiceRegistry.getService(IImageLoader.class).clearImageDiskCache(this);
        if (this.recyclerView != null) {
            RecyclerView.RecycledViewPool recycledViewPool = this.recyclerView.getRecycledViewPool();
            if (recycledViewPool != null) {
                recycledViewPool.clear();
            }
            this.recyclerView.removeAllViews();
            this.recyclerView = null;
        }
        // Drops the delayed update, remove and refresh messages, so none of them reaches the
        // adapter after it is cleared below.
        this.handler.removeCallbacksAndMessages(null);
        if (this.adapter != null) {
            this.adapter.clearCards();
            this.adapter = null;
        }
        this.cardListener = null;
        PolymericManager.getInstance().clearPolymericListener();
        this.toolbar.getNavButtonView().setBackground(null);
        LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.scrollKeyReceiver);
        // Safe on the early-return path of onCreate, because the flag is still false there and
        // nothing is unregistered.
        unregisterHomeKeyReceiver();
    }

    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
        if ("scrool_to_essential".equals(this.scrollTarget)) {
            // Returns -1 when no essential card is in the list; in that case the view is left
            // where it is.
            int position = this.adapter.indexOfTypeKey("ESSENTIAL");
            Logger.debug(TAG, "onResume,scroll to ESSENTIAL item. position=" + position);
            if (position != -1) {
                ((LinearLayoutManager) this.recyclerView.getLayoutManager()).setStackFromEnd(true);
                recyclerView.A(position, Integer.MIN_VALUE);
            }
        }
    }

    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart");
        // Each visible period starts with an empty list, so onStop reports only the cards seen
        // since the last onStart.
        this.visibleItems.clear();
        ICardBean card = CardManagerImpl.getInstance().getCard(1,2, this.travelKey);
        CardManagerImpl.getInstance().clearCardStatus(card);
    }

    public void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop");
        this.reportExpose();
    }

    public final void checkStationToCity() {
        // Runs on an IO thread. For train trips only, it turns the end station into a city once,
        // stores the city on the ticket and in the database, and sets destination. The title
        // already set in initTitleView is not changed here.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            public void run() {
                ICardBean card = CardManagerImpl.getInstance().getCard(1,2, PolymerActivity.this.travelKey);
                if (card == null)
                    return;
                if(!(card.getCardInfoSerializable() instanceof TrainTicket)) {
                    Logger.debug(PolymerActivity.TAG, "checkStationToCity is flight, return");
                    return;
                }
                TrainTicket notification = (TrainTicket)card.getCardInfoSerializable();
                if (notification == null)
                    return;
                if (notification.isFlight())
                    return;
                // stationCityFetched keeps the lookup from running again for the same ticket; an
                // empty lookup result leaves the flag false, so a later call retries.
                if (!notification.stationCityFetched) {
                    String firstStr = PolymerActivity.this.contextInterface.stationToCity(notification.endCity);
                    if (!TextUtils.isEmpty(firstStr)) {
                        notification.trainEndCity = firstStr;
                        notification.stationCityFetched = true;
                        saveTrainEndCity(notification.ticketId, firstStr);
                        PolymerActivity.this.destination = firstStr;
                    }
                }
            }
        });
    }

    /**
     * Only the values returned by TravelCardUtils.parseTrailingIndex are compared, so keys with
     * different prefixes but the same index, such as a flight key and a train key of one trip,
     * both count as current. A null key never matches.
     */
    public final boolean isCurrentTravel(String travelKey) {
        boolean result = false;
        if (travelKey != null && TravelCardUtils.parseTrailingIndex(travelKey) == TravelCardUtils.parseTrailingIndex(this.travelKey)) {
            result = true;
        }
        if (!result) {
            Logger.debug(TAG, "isCurrentTravel,travelKey = " + travelKey + ",mKey = " + this.travelKey);
        }
        return result;
    }

    private void setIntentExtra(Intent intent) {
        if (intent == null) {
            Logger.debug(TAG, "setIntentExtra,intent is null,return");
            return;
        }
        boolean isFromDeepLink = false;
        // All extras are read inside the try, so a malformed intent is logged and leaves the
        // remaining fields null instead of crashing.
        try {
            isFromDeepLink = intent.getBooleanExtra("isFromDeepLink", false);
            this.notificationType = intent.getStringExtra("ai_notification_type_key");
            this.enterFrom = intent.getStringExtra("enter_from");
            this.notifyCode = intent.getStringExtra("notify_code");
            this.cardCode = intent.getStringExtra("card_code");
            this.scrollTarget = intent.getStringExtra("scrool_to_pos");
            if (TextUtils.isEmpty(this.enterFrom) || !("hb".equals(this.enterFrom) || "hb_lk".equals(this.enterFrom))) {
                this.destination = intent.getStringExtra("destination");
                this.travelKey = intent.getStringExtra("ai_notification_key");
            } else {
                this.destination = intent.getStringExtra("destination");
                this.travelKey = intent.getStringExtra("ai_notification_key");
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "[getExtra] e : ", e);
        }
        ICardBean card = CardManagerImpl.getInstance().getCard(1,2, this.travelKey);
        // A generic "TRAVEL" key with no card is tried as a flight and then as a train, keeping
        // the same index. For example, with no card for "TRAVEL_7", the key becomes "FLIGHT_7" and
        // then "TRAIN_7". If neither has a card, the key stays "TRAIN_7" and card stays null.
        if (!TextUtils.isEmpty(this.travelKey) && this.travelKey.contains("TRAVEL")) {
            if (card == null) {
                this.travelKey = "FLIGHT_" + TravelCardUtils.parseTrailingIndex(this.travelKey);
                card = CardManagerImpl.getInstance().getCard(1,2, this.travelKey);
            }
            if (card == null) {
                this.travelKey = "TRAIN_" + TravelCardUtils.parseTrailingIndex(this.travelKey);
                card = CardManagerImpl.getInstance().getCard(1,2, this.travelKey);
            }
        }
        // A found card overrides the destination extra: flights use endCity and trains use
        // trainEndCity.
        if (card != null) {
            if(TravelCardUtils.isFlightKey(this.travelKey)) {
                if (card.getCardInfoSerializable() instanceof  FlightTicket) {
                    FlightTicket flight = (FlightTicket)card.getCardInfoSerializable();
                    this.destination = flight.endCity;
                }
            }else {
                if (card.getCardInfoSerializable() instanceof  TrainTicket) {
                    TrainTicket train = (TrainTicket)card.getCardInfoSerializable();
                    this.destination = train.trainEndCity;
                }
            }
        }
        if (isFromDeepLink) {
            if (TextUtils.isEmpty(this.enterFrom)) {
                this.enterFrom = "other";
            }
            // A deep link to a card marked as not aggregated goes straight to the schedule screen.
            // The "isPolymeric" flag defaults to true, so cards without it stay here.
            if (card != null && !card.getBoolean("isPolymeric", true)) {
                this.contextInterface.startScheduleActivity(this, this.travelKey, this.enterFrom);
                finish();
                return;
            }
        }
        this.contextInterface.setEntryMainFrom(this.enterFrom);
        // Entry from "nt" records the notification click time and reports the notification
        // exposure.
        if ("nt".equals(this.enterFrom)) {
            this.contextInterface.setClickStatusBarNotiTime(this.travelKey);
            TravelCardUtils.reportNotifyExposure(this.notificationType, this.notifyCode, this.cardCode);
        }
        if (card != null) {
            TravelCardUtils.reportAggregateEnter(card.getTypeKey(), this.enterFrom);
        }
    }

    /**
     * Messages arrive up to 800 ms after they are posted, so the activity may already be closing;
     * in that state they are ignored.
     */
    public final void loadMessage(Message msg) {
        if (isFinishing() || isDestroyed()) {
            Logger.debug(TAG, "loadMessage,isFinishing or isDestroyed,return");
            return;
        }
        Logger.debug(TAG, "loadMessage,what = " + msg.what);
        switch (msg.what) {
            case 1:
                if (msg.obj == null) {
                    Logger.debug(TAG, "loadMessage,update obj is null,return");
                    return;
                }else if (!(msg.obj instanceof ICardBean))
                    return;

                ICardBean updateNotification = (ICardBean) msg.obj;
                if (this.adapter != null) {
                    this.adapter.onNotificationUpdated(updateNotification);
                }
                // When the updated card is the one this screen was opened for, the destination is
                // read again from currentCard's ticket, a flight or a train depending on the key.
                if (this.travelKey != null && this.travelKey.equals(updateNotification.getNotifyKey())) {
                    this.destination = TravelCardUtils.isFlightKey(this.travelKey) ? ((FlightTicket)currentCard.getCardInfoSerializable()).endCity :((TrainTicket)currentCard.getCardInfoSerializable()).trainEndCity;
                    Logger.debug(TAG, "onNotificationUpdated, mDestination = " + this.destination);
                    return;
                }
                return;
            case 2:
                try {
                    if (msg.obj == null) {
                        Logger.debug(TAG, "loadMessage,remove obj is null,return");
                        return;
                    }else if (!(msg.obj instanceof HashMap))
                        return;

                    Map<String, Object> hashMap = (HashMap) msg.obj;
                    String travelKey = (String) hashMap.get("travelKey");
                    ICardBean notification = (ICardBean)hashMap.get("notification");
                    if (this.adapter != null) {
                        this.adapter.onNotificationRemoved(travelKey, notification);
                    } else {
                        Logger.debug(TAG, "onNotificationRemoved, loadMessage adapter is null, travelKey=" + travelKey);
                    }
                    // The map was built only for this message, so it is emptied once the removal
                    // has been passed on.
                    hashMap.clear();
                } catch (Exception e) {
                    Logger.errorWithThrowable(TAG, "loadMessage, Exception: ", e);
                }
                return;
            case 3:
                if (this.adapter != null) {
                    // A refresh reloads the full card list for the trip instead of applying single
                    // changes. Without an adapter it falls through to default and does nothing.
                    List<ICardBean> notifications = PolymericManager.getInstance().getNotificationListByKey(this.travelKey);
                    this.adapter.onNotificationAdded(notifications);
                    return;
                }
            default:
                return;
        }
    }

    public final void registerHomeKeyReceiver() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // From API 34 the overload with an explicit exported flag is used; older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= 34) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.homeKeyReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.homeKeyReceiver, intentFilter);
        }
        this.receiverRegistered = true;
    }

    public final void unregisterHomeKeyReceiver() {
        if (this.receiverRegistered) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(this.homeKeyReceiver);
            this.receiverRegistered = false;
        }
    }

    /**
     * Sends the cards gathered in visibleItems together with the entry source and the page name.
     */
    public final void reportExpose() {
        this.contextInterface.reportPolymericExpose("00063|053", this.visibleItems, this.enterFrom, ResourceUtils.getString(R.string.notranslate_travle_polymeric_page), true);
    }

    public final void saveTrainEndCity(int ticketId, String trainEndCity) {
        this.contextInterface.saveTrainEndCityToDb(ticketId, trainEndCity);
    }

    /**
     * Appends the adapter cards between the first and last visible positions. An edge item that is
     * not mostly visible is left out: with positions 3 to 7 visible and item 3 mostly off screen,
     * cards 4 to 7 are added. An empty list or a missing adapter or layout manager adds nothing.
     */
    public final void collectVisibleItems() {
        if (this.layoutManager == null || this.adapter == null || this.adapter.getItemCount() == 0) {
            Logger.debug(TAG, "mLayoutManager or mAdapter or mAdapter.getItemCount() is null,return");
            return;
        }
        int start = this.layoutManager.findFirstVisibleItemPosition();
        if (!TravelCardUtils.isMostlyVisible(this.layoutManager.findViewByPosition(start))) {
            start++;
        }
        int end = this.layoutManager.findLastVisibleItemPosition();
        if (!TravelCardUtils.isMostlyVisible(this.layoutManager.findViewByPosition(end))) {
            end--;
        }
        this.visibleItems.addAll(this.adapter.getCardsInRange(start, end));
    }
}
