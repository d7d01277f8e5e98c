/*
 * Handles TongCheng train orders from two paths, pushed JSON messages and queries through the
 * train context interface, and runs both on one business HandlerThread. Each path keeps only
 * tickets whose statusCN is 2001, 2002 or 2003 and passes them to
 * TongChengOrderPresenter.processOrders, labelled "push" or "query"; other statuses are logged and
 * reported through ErrorBuryingPoint. A lazily created singleton holds the context, default
 * preferences, handler, presenter and train context interface. Pushes are gated only on train
 * selection and the switch, while queries must pass the longer shouldQuery chain. A successful
 * query records lastQueryTime, which throttles later queries.
 */
package tongcheng;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.train.R;
import com.vivo.assistant.vbs.beans.scene.train.tongcheng.TongChengOrderList;
import com.vivo.assistant.vbs.beans.scene.train.tongcheng.TongChengOrderResponse;
import com.vivo.assistant.vbs.beans.scene.train.tongcheng.TongChengTrainOrderTicket;

import java.util.ArrayList;
import java.util.List;

import app.log3.DateFormatUtils;
import log.AppLog;

import org.json.JSONArray;

import app.agreement.ErrorBuryingPoint;

import app.train.ticket.TrainDataManager;

import app.resource.ResourceUtils;

import train.tongcheng.TongChengOrderPresenter;

import app.auth.UiAuthUtils;

import app.mirafen.MiraFenVersion;

import account.AccountManager2;

import com.vivo.assistant.location.utils.LocationNetworkUtils;

import app.service2.SdkServiceRegistry;

public class TongChengOrderDataManager {

    private static final String TAG = "TongChengOrder--TongChengOrderDataManager";

    public final Context appContext;
    public final SharedPreferences preferences;
    /**
     * All order work is posted here, so pushes and queries run one at a time on the same looper
     * thread, in the order they were posted.
     */
    public final Handler handler;
    public final TongChengOrderPresenter orderStore;
    public final ITrainContextInterface trainContext;

    /**
     * Set from System.currentTimeMillis after a query reaches processOrders, and compared in
     * shouldQuery against TimeManager.getStandardCurrentTime. It is 0 until the first such query,
     * so the first query passes both time checks.
     */
    public long lastQueryTime;
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile TongChengOrderDataManager instance;

    /**
     * Requires the SDK context and handler-thread services to be registered. The handler is bound
     * to the looper of the business thread obtained here, so every posted task runs on that
     * thread.
     */
    public TongChengOrderDataManager() {
        this.appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        orderStore = new TongChengOrderPresenter();
        HandlerThread handlerThread = SdkServiceRegistry.getService(IHandlerThread.class)
                .generateBusinessHandlerThread("com.vivo.assistant.train", "trainHandler");
        this.handler = new Handler(handlerThread.getLooper());
        trainContext = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);
    }

    /**
     * The unsynchronized first check skips the class lock once the instance exists; the second
     * check inside the lock keeps two racing threads from each building one.
     */
    public static TongChengOrderDataManager getInstance() {
        if (instance == null) {
            synchronized (TongChengOrderDataManager.class) {
                if (instance == null) {
                    instance = new TongChengOrderDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * On new MiraFen versions the per-app switch is ignored and the feature counts as on.
     */
    public final boolean isSwitchOn() {
        if (!MiraFenVersion.isNewVersion(appContext)) {
            return trainContext.isTongChengSwitchOn();
        }
        return true;
    }

    /**
     * Returns at once; all checks and parsing happen later on the handler thread. The message must
     * be a JSON array of ticket objects, since anything else makes JSONArray throw and the whole
     * push is only logged. An empty message is reported as an error. A non-empty array with no
     * valid tickets still calls processOrders, with an empty list.
     */
    public void handlePushOrder(String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!TrainDataManager.getInstance().isTrainSelect) {
                        AppLog.debug(TAG, "onGetPushOrder,isTrainSelect = false,not create train card");
                        return;
                    }
                    if (!isSwitchOn()) {
                        AppLog.debug(TAG, "onGetPushOrder,tongcheng switch is close");
                        return;
                    }
                    AppLog.debug(TAG, "onGetPushOrder,message = " + message);
                    if (!TextUtils.isEmpty(message)) {
                        List<TongChengTrainOrderTicket> tickets = new ArrayList<>();
                        JSONArray jSONArray = new JSONArray(message);
                        for (int i = 0; i < jSONArray.length(); i++) {
                            TongChengTrainOrderTicket orderTicket =
                                    GsonTool.fromJson(jSONArray.get(i).toString(), TongChengTrainOrderTicket.class);
                            // Example: entries with statusCN 2001, 2005 and 2003 keep the first
                            // and third, and 2005 is reported. Entries that GsonTool returns as
                            // null are skipped without a report.
                            if (orderTicket != null && (orderTicket.statusCN == 2001 || orderTicket.statusCN == 2002 || orderTicket.statusCN ==2003)) {
                                tickets.add(orderTicket);
                            } else if (orderTicket != null) {
                                AppLog.verbose(TAG, "not available statusCN: " + orderTicket.statusCN);
                                ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_train_create_card_fail),
                                        "server","tongcheng push,status invalid,statusCN=" + orderTicket.statusCN);
                            }
                        }
                        orderStore.processOrders(tickets, "push");
                    } else {
                        ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_train_create_card_fail),
                                "server","tongcheng push data empty");
                    }
                } catch (Exception e) {
                    AppLog.error(TAG, "onGetPushOrder error: " + e);
                }
            }
        });
    }

    /**
     * force only lifts the five-minute gap in shouldQuery; the three-second gap still applies.
     */
    public void queryOrder(final boolean force) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!shouldQuery(force)) {
                        return;
                    }
                    // The result is cast to TongChengOrderResponse, so any other type throws
                    // ClassCastException, which the catch below logs.
                    TongChengOrderResponse tongChengOrderResponse = (TongChengOrderResponse) trainContext.getTongchengOrder();
                    if (tongChengOrderResponse == null) {
                        AppLog.debug(TAG, "queryOrder,tongChengOrderResponse is null,return");
                        return;
                    }
                    TongChengOrderList tongChengOrderList = tongChengOrderResponse.data;
                    if (tongChengOrderList == null) {
                        AppLog.debug(TAG, "queryOrder,tongChengOrderList is null,return");
                        return;
                    }
                    // These early returns happen before lastQueryTime is set, so an empty reply
                    // does not throttle the next query.
                    if (tongChengOrderList.tongcheng == null || tongChengOrderList.tongcheng.size() <= 0) {
                        AppLog.debug(TAG, "queryOrder,tongChengOrderList.tongcheng is null or size = 0,return");
                        return;
                    }
                    AppLog.debug(TAG, "queryOrder,retcode = " + tongChengOrderResponse.retcode + ",tongChengOrderResponse = "
                            + tongChengOrderResponse + ",size = " + tongChengOrderList.tongcheng.size());

                    List<TongChengTrainOrderTicket> validTickets = new ArrayList<>();
                    for (TongChengTrainOrderTicket orderTicket : tongChengOrderList.tongcheng) {
                        // Unlike the push path, this loop does not check entries for null, so a
                        // null entry throws and ends the query before lastQueryTime is updated.
                        if (orderTicket.statusCN == 2001 || orderTicket.statusCN == 2002 || orderTicket.statusCN ==2003) {
                            validTickets.add(orderTicket);
                        } else {
                            AppLog.verbose(TAG, "queryOrder,not available statusCN: " + orderTicket.statusCN);
                            ErrorBuryingPoint.reportError("trv", ResourceUtils.getString(R.string.notranslate_train_create_card_fail),
                                    "server","tongcheng query,status invalid statusCN=" + orderTicket.statusCN);
                        }
                    }
                    orderStore.processOrders(validTickets, "query");

                    // Set only after processOrders returns normally, so a failed or empty query
                    // leaves the throttle window where it was.
                    lastQueryTime = System.currentTimeMillis();
                } catch (Exception e) {
                    AppLog.errorWithThrowable(TAG, "queryOrder,e = ", e);
                }
            }
        });
    }

    /**
     * Returns true only when every gate passes, checked in this order: guide agreement, status-bar
     * AI card, train selection, TongCheng switch, login, non-empty open id, network or Wi-Fi, time
     * since the last query, and TongCheng binding. The first gate that fails logs its reason and
     * returns false.
     */
    public final boolean shouldQuery(boolean force) {
        if (!UiAuthUtils.isGuideAgreed(appContext)) {
            AppLog.debug(TAG, "shouldQuery,scene is not agree permission,return");
            return false;
        }
        if (!trainContext.isStatusBarAICardEnable()) {
            AppLog.debug(TAG, "shouldQuery,scene master is off,return");
            return false;
        }
        if (!TrainDataManager.getInstance().isTrainSelect) {
            AppLog.debug(TAG, "shouldQuery,isTrainSelect = false,not create train card");
            return false;
        }
        if (!isSwitchOn()) {
            AppLog.debug(TAG, "shouldQuery,tongcheng switch is close");
            return false;
        }
        if (!AccountManager2.getInstance().isLoggedIn()) {
            AppLog.debug(TAG, "no login");
            return false;
        }
        if (TextUtils.isEmpty(AccountManager2.getInstance().getOpenId())) {
            AppLog.debug(TAG, "open id is empty");
            return false;
        }
        if (!LocationNetworkUtils.isNetworkConnected() && !LocationNetworkUtils.isWifiConnected()) {
            AppLog.debug(TAG, "no network");
            return false;
        }
        // Example: 120000 ms after the last query, a non-forced call is refused because that is
        // under 300000 ms (five minutes). A forced call gets past here but is still refused below
        // 3000 ms. Because of Math.abs, a lastQueryTime ahead of the current time also counts as
        // recent.
        if (Math.abs(TimeManager.getStandardCurrentTime() - lastQueryTime) < 300000 && !force) {
            AppLog.debug(TAG, "not enough time to request: "
                    + DateFormatUtils.formatWithPattern(lastQueryTime, "yyyy-MM-dd HH:mm:ss"));
            return false;
        }
        if (Math.abs(TimeManager.getStandardCurrentTime() - lastQueryTime) < 3000) {
            AppLog.debug(TAG, "not enough time to request for force interval: "
                    + DateFormatUtils.formatWithPattern(lastQueryTime, "yyyy-MM-dd HH:mm:ss"));
            return false;
        }
        // A stored 1 counts as bound and skips the remote check. A stored 0 fails whenever a train
        // context is found. Any other value, including the default -1, relies on
        // getTongChengBindInfo returning 1. If no train context interface is found, the check is
        // skipped and the query goes ahead.
        int tongChengOpenStatus = preferences.getInt("account_tongcheng_bind_result", -1);
        if (tongChengOpenStatus != 1) {
            // This local variable shadows the field of the same name for the rest of the block.
            ITrainContextInterface trainContext = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);
            if (trainContext != null) {
                int result = trainContext.getTongChengBindInfo();
                if (tongChengOpenStatus == 0 || result != 1) {
                    AppLog.debug(TAG, "tongcheng no bind: " + tongChengOpenStatus);
                    return false;
                }
            }
        }
        return true;
    }

}
