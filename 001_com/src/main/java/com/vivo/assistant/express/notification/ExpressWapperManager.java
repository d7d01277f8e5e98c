/*
 * Connects the express-delivery data to the card host: `ExpressCardData` and `ExpressController`
 * supply parcel lists, and this class turns them into `ICardBean` cards pushed through
 * `cardWrapper`, also routing card clicks to screens and report events. `notifyCard` is the entry
 * point for card changes: on an IO thread it stores or replaces the bean in `cardStore`, tells
 * registered listeners, then calls `refreshCardNotify`. `refreshCardNotify` builds the JSON
 * payload with `buildVipcInfo`/`buildVipcBean`, `buildCardText` and `buildStatusText`, then asks
 * the wrapper to change or delete card slot 3. `cancelCard`, `cancelCurrentCard` and
 * `closeExpressCard` take the removal path through `deleteCard` and `onCardRemoved`. The single
 * shared instance is reached through `getInstance`, and its constructor also registers the
 * receiver that records notification-dismiss times.
 */
package com.vivo.assistant.express.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.log3.ActivityTransitions;
import org.brivirel.card.sdk.utils.LogUtils;
import app.log3.TriggerTimeCache;
import app.link.ButtonLinkFactory;
import telvavia.CardManagerImpl;
import app.calendar2.ComponentUtils;
import app.calendar2.PrefsUtils;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.component.utils.jump.ButtonLinkBean;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.express.ExpressApplication;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.ui.ExpressActivity;
import com.vivo.assistant.express.ui.ExpressBindImplActivity;
import com.vivo.assistant.express.ui.ExpressSendActivity;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressHistory;
import com.vivo.assistant.vbs.beans.scene.express.ExpressPackageDyn;
import com.vivo.assistant.vbs.beans.scene.express.ExpressStatus;
import com.vivo.assistant.vbs.beans.scene.express.ExpressVipcInfo;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.AbsCard;
import com.vivo.ui.manager.CardWrapper;

import app.express2.ExpressCardAdapter;
import app.express3.ExpressCardData;
import app.express3.ExpressUnit;
import app.express4.ExpressDataReport;
import app.express4.ExpressInfo2;
import app.express4.ExpressReport;
import app.express.ExpressUtils;
import app.express.card.DisappearTimeCalculator;

import app.resource.ResourceUtils;

import app.service2.SdkServiceRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * Process-wide manager whose state (`cardStore`, `listeners`, the last built `card`) is shared by
 * the UI-thread click callbacks and the IO-thread refresh task started from `notifyCard`.
 */
public class ExpressWapperManager {

    /**
     * Volatile so the double-checked locking in `getInstance` never hands out a partly built
     * instance to another thread.
     */
    public static volatile ExpressWapperManager instance;
    /**
     * Observers of add, update and remove events; it is a set, so registering the same listener
     * twice keeps one entry. All reads and writes hold `lock`.
     */
    public final HashSet<AINotificationListener> listeners = new HashSet<>();
    public final Object lock = new Object();
    /**
     * Counts skipped refresh requests in `refreshCardNotify`. It starts at 1 and only grows, so
     * after enough refreshes every later refresh goes through.
     */
    public int refreshCount = 1;
    /**
     * Listens for the delete-notification broadcast. When the intent carries a non-empty key, the
     * dismiss moment for that key is stored in `cardStore` through `setClickTime`.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if ("com.vivo.assistant.action.DELETE_NOTIFICATION".equals(intent.getAction())) {
                LogUtils.debug("ExpressWapperManager", "mReceiver ACTION_DELETE_NOTIFICATION");
                String key = intent.getStringExtra("ai_notification_key");
                if(!TextUtils.isEmpty(key)){
                    // Uses the same time base as `getCurrentTime`: the wall clock shifted by the
                    // static `timeOffset`.
                    long clickTime = System.currentTimeMillis() + getTimeOffset();
                    setClickTime(key, clickTime);
                }
            }
        }
    };
    /**
     * Last card built by `refreshCardNotify`. Each refresh overwrites it, and `removeCardFromHome`
     * clears the host status of whatever card was built last.
     */
    public ICardBean card;
    public CardWrapper cardWrapper;
    /**
     * Keyed store of the current beans. `notifyCard`, `cancelCard` and `setClickTime` all read or
     * change it.
     */
    public ExpressCardStore cardStore = new ExpressCardStore();
    public Context context = ExpressApplication.getAppContext();
    public Handler handler;
    /**
     * Static shift added to `System.currentTimeMillis()` by `getCurrentTime` and the dismiss
     * receiver. While it is zero, both use the plain wall clock.
     */
    public static long timeOffset;

    /**
     * Runs once through `getInstance`. It registers the receiver on the SDK app context, binds a
     * main-looper handler for `showCardAction`, and creates the wrapper whose callbacks handle
     * card lifecycle and clicks.
     */
    public ExpressWapperManager() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.assistant.action.DELETE_NOTIFICATION");
        // From Android 13 on, a runtime-registered receiver must declare whether it is exported,
        // so that branch passes `RECEIVER_EXPORTED`. Both branches require senders to hold the
        // same permission string.
        if (ComponentUtils.isAboveAndroid13()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.receiver, filter, "com.vivo.assistant.SET_ALARM", null, Context.RECEIVER_EXPORTED);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.receiver, filter, "com.vivo.assistant.SET_ALARM", null);
        }
        // The main-looper handler lets `showCardAction` start activities on the UI thread even
        // when it is called from elsewhere.
        handler = new Handler(Looper.getMainLooper());
        // Every card id maps to `ExpressCardAdapter`, and the module reports itself as "EXPRESS".
        // Resume and create both re-check whether the guide and main cards should show; create
        // first syncs the switch status and reloads express data.
        cardWrapper = new CardWrapper(new AbsCard() {
            public String getCardAdapterClassName(int cardId) {
                return ExpressCardAdapter.class.getName();
            }

            @Override
            public int getMaxViewType() {
                return 2000;
            }

            public String getModuleName() {
                return "EXPRESS";
            }

            @Override
            public void onCardPause(int i) {
                LogUtils.debug("ExpressWapperManager", "onCardPause : cardType = " + i);
            }

            @Override
            public void onCardResume(int i) {
                LogUtils.debug("ExpressWapperManager", "onCardResume : cardType = " + i);
                ExpressCardData.getInstance().checkGuideCardShow();
                ExpressCardData.getInstance().checkMainCardShow(false);
            }

            @Override
            public void onCardCreate(int i) {
                LogUtils.debug("ExpressWapperManager", "onCardCreate : cardType = " + i);
                ExpressController.getInstance().checkAndSyncSwitchStatus();
                ExpressController.getInstance().updateExpressData("on main page card oncreate");
                ExpressCardData.getInstance().checkGuideCardShow();
                ExpressCardData.getInstance().checkMainCardShow(false);
            }

            @Override
            public void onCardDestroy(int i) {
                LogUtils.debug("ExpressWapperManager", "onCardDestroy : cardType = " + i);
            }


            @Override
            public void onRefresh(int i) {
                LogUtils.debug("ExpressWapperManager", "onRefresh : cardType = " + i);
            }

            // Turns a click id into navigation and always returns true. The card bean and the
            // extras bundle are both optional, so every field starts with an empty or -1 default
            // and is filled only when the bean and its `ExpressCardInfo` are present.
            @Override
            public boolean onClick(int cardType, int clickId, Serializable serializable, Bundle data) {
                LogUtils.debug("ExpressWapperManager", "onClick  clickId = " + clickId);
                String mailNo = "";
                String cpCode = "";
                String dataSource = "";
                boolean isOnlyFengChao = false;
                String key = "";
                String cabinetPostition = "";
                String mobile = "";
                String status = "";
                int expType = -1;
                int cardLocation = -1;
                ExpressCardBean expressCardBean = null;
                // `getMlocation` is zero-based and the reported location is one-based. A bean at
                // position 0 gives `cardLocation` 1; with no bean it stays -1.
                if (serializable != null) {
                    expressCardBean = (ExpressCardBean) serializable;
                    cardLocation = expressCardBean.getMlocation() + 1;
                }
                boolean cancelLocker = false;
                int mirafenType = 1;

                if (data != null) {
                    LogUtils.debug("ExpressWapperManager", "data is not null");
                    // Without extras, cancelLocker is false and mirafenType is 1.
                    cancelLocker = data.getBoolean("key_cancel_lokcer", false);
                    mirafenType = data.getInt("key_mirafen_type", 1);
                } else {
                    LogUtils.debug("ExpressWapperManager", "data is null");
                }
                if (expressCardBean != null) {
                    ExpressCardInfo expressCardInfo = expressCardBean.getExpressCardInfo();
                    if (expressCardInfo != null) {
                        mailNo = expressCardInfo.mailNo;
                        cpCode = expressCardInfo.cpCode;
                        dataSource = expressCardInfo.getDataSource();
                        mobile = expressCardInfo.mobile;
                        isOnlyFengChao = expressCardInfo.isOnlyFengChao();
                        key = expressCardBean.getKey();
                        // When there is no package dynamics object, or its secret key is empty, an
                        // empty string is passed on instead of null.
                        cabinetPostition = (expressCardInfo.expressPackageDyn == null
                                || TextUtils.isEmpty(expressCardInfo.expressPackageDyn.getSecretKey())) ? "" : expressCardInfo.expressPackageDyn.getSecretKey();
                        expType = expressCardInfo.expType;
                        status = expressCardInfo.status;
                    }
                }

                // Click ids with no case fall through silently and still return true. Ids 108 and
                // 109 both open the bind screen from the card.
                switch (clickId) {
                    case 103:
                        showCardAction(cancelLocker, "EXPRESS", mailNo, cpCode, dataSource, isOnlyFengChao, key, mobile, cardType, cabinetPostition,
                                        expType, status, cardLocation);
                        break;
                    case 101:
                        //扫码
                        ExpressController.getInstance().goCaptureActivity(context, mailNo, cpCode);
                        break;
                    case 104:
                        closeBindPage();
                        break;
                    case 108:
                        startBindFromCard(cardType);
                        break;
                    case 106:
                        //添加
                        startBindActivity();
                        break;
                    case 1003:
                        //寄件
                        Intent sendIntent = new Intent(context, ExpressSendActivity.class);
                        // Card type 2 is tagged "hb" and any other type "mp". The send, show-more
                        // and query branches below all repeat this rule.
                        if (cardType == 2) {
                            sendIntent.putExtra("enter_from", "hb");
                        } else {
                            sendIntent.putExtra("enter_from", "mp");
                        }
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(sendIntent);
                        ActivityTransitions.overrideOpenAnimation(context);
                        break;
                    case 1004:
                        // 显示更多
                        Intent expressIntent = new Intent(context, ExpressActivity.class);
                        String enterFrom = "mp";
                        if (cardType == 2) {
                            enterFrom = "hb";
                        }
                        expressIntent.putExtra("enter_from", enterFrom);
                        expressIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(expressIntent);
                        ActivityTransitions.overrideOpenAnimation(context);
                        break;
                    case 1007:
                        // 查件
                        ExpressActivity.setEnterFromSelect(true);
                        Intent queryIntent = new Intent(context, ExpressActivity.class);
                        String queryEnterFrom = "mp";
                        if (cardType == 2) {
                            queryEnterFrom = "hb";
                        }
                        queryIntent.putExtra("enter_from", queryEnterFrom);
                        queryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(queryIntent);
                        ActivityTransitions.overrideOpenAnimation(context);
                        break;
                    case 1005:
                        // 显示多卡片
                        startExpressActivityFromCard(cardType, mirafenType);
                        break;
                    case 1001:
                        //点击跳转至主应用
                        enterMainPageFromCard(cardType, cancelLocker);
                        break;
                    case 109:
                        startBindFromCard(cardType);
                        break;
                    case 4:
                        //绑定手机号
                        startBindFromMirafen(mirafenType);
                        break;
                    // Dismissing the guide card only writes a preference flag here; the card
                    // itself is removed elsewhere.
                    case -3000:
                        //删除GuideCard
                        LogUtils.debug("ExpressWapperManager", "delete guide card");
                        PrefsUtils.putValue("key_has_delete_exp_guide", Boolean.TRUE);
                        break;
                }
                return true;
            }

            // Reporting twin of `onClick`, called with the same ids. The bundle must not be null,
            // because `key_card_location` is read from it without a check.
            @Override
            public void onClickDataReport(int cardType, int clickId, Serializable serializable, Bundle bundle) {
                // A missing `key_card_location` reads as 0, so the reported main-card location is
                // 1.
                int mainCardLocation = bundle.getInt("key_card_location") + 1;
                int smallCardLocation = -1;
                String status = "";
                String mailNo = "";
                String cardInfo = null;
                String dataSourceStr = "";
                ExpressCardBean expressCardBean = null;
                if (serializable != null) {
                    expressCardBean = (ExpressCardBean) serializable;
                    smallCardLocation = expressCardBean.getMlocation() + 1;
                }
                if (expressCardBean != null) {
                    ExpressCardInfo expressCardInfo = expressCardBean.getExpressCardInfo();
                    if (expressCardInfo != null) {
                        mailNo = expressCardInfo.mailNo;
                        status = expressCardInfo.status;
                        cardInfo = ExpressReport.buildExpressCardParams(expressCardInfo);
                        dataSourceStr = ExpressReport.getDataSourceName(expressCardInfo.dataSource);
                    }
                }

                // The reports for ids 1003, 1005 and 1007 send this constant in the slot where ids
                // 101 and 1008 send the mail number.
                int dataBackId = 1;
                // Type-2 clicks are logged as locker events and type-1 clicks as data-back,
                // exposure or tab events. Other card types report nothing.
                if (cardType == 2) {
                    switch (clickId) {
                        case 101:
                            ExpressDataReport.reportLockerEvent("EXPRESS_MAIN", "exp", ResourceUtils.getString(R.string.notranslate_scan_pickup), "", "");
                            break;
                        case 104:
                            //服务协议
                            ExpressDataReport
                                    .reportLockerEvent("EXPRESS_MAIN", "exp_gd", ResourceUtils.getString(R.string.notranslate_express_service_protocol), "", "");
                            break;
                        case 106:
                            //添加
                            ExpressDataReport.reportLockerEvent("EXPRESS_MAIN", "exp_gd", ResourceUtils.getString(R.string.notranslate_focus_my_express), "", "");
                            break;
                        case 108:
                            ExpressDataReport.reportLockerEvent("EXPRESS_MAIN", "exp_gd", ResourceUtils.getString(R.string.notranslate_recognition_area), "", "");
                            break;
                        case 109:
                            ExpressDataReport.reportLockerEvent("EXPRESS_MAIN", "exp_gd", ResourceUtils.getString(R.string.notranslate_not_recognition_area), "", "");
                            break;
                        case 1007:
                            ExpressDataReport.reportLockerEvent("EXPRESS_MAIN", "exp", ResourceUtils.getString(R.string.notranslate_query_express), "",
                                    "4#" + ResourceUtils.getString(R.string.notranslate_express_page_query_pkg));
                            break;
                        case 1008:
                            ExpressDataReport.reportLockerEvent("EXPRESS_MAIN", "exp", ResourceUtils.getString(R.string.notranslate_copy), cardInfo, "");
                            break;
                        case 1003:
                            // 寄件
                            ExpressDataReport.reportLockerEvent("EXPRESS_MAIN", "exp", ResourceUtils.getString(R.string.notranslate_send_express), "",
                                    "4#" + ResourceUtils.getString(R.string.notranslate_express_send_pkg));
                            break;
                        case 1004:
                            ExpressDataReport.reportLockerEvent("EXPRESS_MAIN", "exp", ResourceUtils.getString(R.string.notranslate_show_more), "",
                                    "4#" + ResourceUtils.getString(R.string.notranslate_express_page_query_pkg));
                            break;
                        case 1005:
                            // 显示多卡片
                            ExpressDataReport.reportLockerEvent("EXPRESS_MAIN", "exp",
                                    ResourceUtils.getString(R.string.notranslate_current_express) + ExpressCardData.getInstance().getVisibleCount(), "",
                                    "4#" + ResourceUtils.getString(R.string.notranslate_express_page_query_pkg));
                            break;
                        default:
                            break;
                    }
                } else if (cardType == 1) {
                    switch (clickId) {
                        case -3001:
                            ExpressReport.reportTabExposure(false, "empty/empty", "exp_gd", " ", String.valueOf(2), "", "");
                            break;
                        case -3000:
                            ExpressReport.reportCardExposure("empty/empty", "exp_gd", String.valueOf(2), "");
                            ExpressReport.reportCardTabClick("empty/empty", "exp_gd", String.valueOf(2), "", true);
                            break;
                        case 100:
                            ExpressReport.reportDataBackEvent("", "empty/empty", "exp_gd", "", "", "", "",
                                    ResourceUtils.getString(R.string.notranslate_immediately_open), "", "", "", dataSourceStr);
                            break;
                        case 101:
                            ExpressReport.reportDataBackEvent(ResourceUtils.getString(R.string.notranslate_data_back), "tofu/exp", "exp", mailNo,
                                    ResourceUtils.getString(R.string.notranslate_today), status,
                                    String.valueOf(smallCardLocation), ResourceUtils.getString(R.string.notranslate_scan), "", "", "", dataSourceStr);
                            break;
                        case 1003:
                            ExpressReport.reportDataBackEvent(ResourceUtils.getString(R.string.notranslate_data_back), "tofu/exp", "exp", String.valueOf(dataBackId),
                                    ResourceUtils.getString(R.string.notranslate_today), "",
                                    String.valueOf(mainCardLocation), ResourceUtils.getString(R.string.notranslate_send_express), "",
                                    "4#" + ResourceUtils.getString(R.string.notranslate_express_send_pkg), "", dataSourceStr);
                            break;
                        case 1005:
                            ExpressReport.reportDataBackEvent(ResourceUtils.getString(R.string.notranslate_data_back), "tofu/exp", "exp", String.valueOf(dataBackId),
                                    ResourceUtils.getString(R.string.notranslate_today), "",
                                    String.valueOf(mainCardLocation), ResourceUtils.getString(R.string.notranslate_current_express), "",
                                    "4#" + ResourceUtils.getString(R.string.notranslate_express_polymeric_page2), "", dataSourceStr);
                            break;
                        case 1007:
                            ExpressReport.reportDataBackEvent(ResourceUtils.getString(R.string.notranslate_data_back), "tofu/exp", "exp", String.valueOf(dataBackId),
                                    ResourceUtils.getString(R.string.notranslate_today), "",
                                    String.valueOf(mainCardLocation), ResourceUtils.getString(R.string.notranslate_query_express), "",
                                    "4#" + ResourceUtils.getString(R.string.notranslate_express_page_query_pkg), "", dataSourceStr);
                            break;
                        case 1008:
                            ExpressReport.reportDataBackEvent(ResourceUtils.getString(R.string.notranslate_data_back), "tofu/exp", "exp", mailNo,
                                    ResourceUtils.getString(R.string.notranslate_today), status,
                                    String.valueOf(smallCardLocation), ResourceUtils.getString(R.string.notranslate_copy_mailno), cardInfo, "", "", dataSourceStr);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Opens the express list, tagging card type 2 as "hb" and other types as "mp". `mirafenType`
     * does not affect the intent.
     */
    public final void startExpressActivityFromCard(int cardType, int mirafenType) {
        Intent expressIntent = new Intent(this.context, ExpressActivity.class);
        String enterFrom = "mp";
        if (cardType == 2) {
            enterFrom = "hb";
        }
        expressIntent.putExtra("enter_from", enterFrom);
        expressIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(expressIntent);
        ActivityTransitions.overrideOpenAnimation(this.context);
    }

    /**
     * With `fromCardError` true (the cancel-locker extra from `onClick`), it only reports a locker
     * event and returns false. Otherwise it posts the navigation to the main handler and returns
     * true before that runnable runs.
     */
    public final boolean showCardAction(boolean fromCardError, String key, String mailNo, String cpCode, String dataSource, boolean isOnlyFengChao, String typeKey,
            String mobile, int cardType, String secretKey, int expType, String status, int cardLocation) {
        if (fromCardError) {
            ExpressDataReport.reportLockerEvent(key, "exp", ResourceUtils.getString(R.string.notranslate_express_area), "", "");
            return false;
        }
        // Computed outside the runnable so the posted code captures a fixed value; card type 2 is
        // the mirafen case.
        boolean mirafen = cardType == 2;
        handler.post(new Runnable() {
            public void run() {
                // Cards marked only-FengChao open the express list only from mirafen (cardType 2).
                // On the main page the click does nothing.
                if (isOnlyFengChao) {
                    if (!mirafen) {
                        return;
                    }
                    Intent intent = new Intent(context, ExpressActivity.class);
                    intent.putExtra("enter_from", mirafen ? "hb" : "mp");
                    intent.putExtra("ai_notification_type_key", "EXPRESS");
                    intent.putExtra("ai_notification_key", typeKey);
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                    ActivityTransitions.overrideOpenAnimation(context);
                } else {
                    // In the non-FengChao path the click data is packed into an `ExpressInfo2` and
                    // given to `clickToExpressDetail`, which does the navigation. The jump field
                    // carries "mirafen" or "main" depending on the card type. An `expType` of 0
                    // selects the receive label; any other value selects the send label.
                    ExpressInfo2 expressInfo = new ExpressInfo2();
                    expressInfo.setExpressTime(mailNo);
                    expressInfo.setCardTitle(ResourceUtils.getString(R.string.card_not_button_area_maidian_btn_name));
                    expressInfo.setPackageName(cpCode);
                    expressInfo.setLatestInfo(dataSource);
                    expressInfo.setJumpUrl(mirafen?"mirafen":"main");
                    expressInfo.setExpressNo(mobile);
                    expressInfo.setCourierPhone(secretKey);
                    expressInfo.setRemark(ResourceUtils.getString(expType==0?R.string.notranslate_receive_pkg:R.string.notranslate_send_pkg));
                    expressInfo.setExtraData(status);
                    expressInfo.setItemCount(cardLocation);
                    app.express4.ExpressUtils.clickToExpressDetail(context, expressInfo);
                }
            }
        });
        return true;
    }

    /**
     * Shifted clock shared by callers that need the same time base as the dismiss receiver.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() + timeOffset;
    }

    /**
     * Double-checked locking: the first null check avoids locking once the instance exists, and
     * the second stops two threads that both saw null from building two managers.
     */
    public static ExpressWapperManager getInstance() {
        if (instance == null) {
            synchronized (ExpressWapperManager.class) {
                if (instance == null) {
                    instance = new ExpressWapperManager();
                }
            }
        }
        return instance;
    }

    public static long getTimeOffset() {
        return timeOffset;
    }

    /**
     * Splits the beans into receive (`expType` 0) and send (`expType` 1) lists. Beans with any
     * other type are dropped, and `expNum` keeps the caller's visible count rather than the list
     * sizes.
     */
    public ExpressVipcInfo buildVipcInfo(ArrayList<ExpressCardBean> cardList, int expressNumForCardShow) {
        ExpressVipcInfo expressVipcInfo = new ExpressVipcInfo();
        expressVipcInfo.expressList.clear();
        expressVipcInfo.expressSendList.clear();
        expressVipcInfo.expNum = expressNumForCardShow;
        for (int i = 0; i < cardList.size(); i++) {
            ExpressHistory last1 = null;
            ExpressCardBean mData = cardList.get(i);
            ExpressCardInfo expressCardInfo = mData.getExpressCardInfo();
            // Entry 0 of `logisticsList` is used as the latest record. A bean with no logistics
            // entries produces no list item.
            if (expressCardInfo.logisticsList.size() > 0) {
                last1 = expressCardInfo.logisticsList.get(0);
            }
            if (last1 == null) {
                continue;
            }
            LogUtils.error("ExpressWapperManager", "createVipcJson data source " + expressCardInfo.getDataSource() + "id " + mData.getId() + " mailno " + expressCardInfo
                    .mailNo + " status " + last1.status + " time " + last1.time + " cardData " + mData);
            ExpressVipcInfo.ExpressVipcBean lastExpressVipcBean = buildVipcBean(mData, last1);
            int expType = mData.getExpressCardInfo().expType;
            if (expType == 0) {
                expressVipcInfo.expressList.add(lastExpressVipcBean);
            } else if (expType == 1) {
                expressVipcInfo.expressSendList.add(lastExpressVipcBean);
            }
        }
        return expressVipcInfo;
    }

    /**
     * Builds a store key as prefix, underscore, id. For example, ("EXPRESS_MAIN", 1) looks up
     * "EXPRESS_MAIN_1". Returns null when nothing is stored under that key.
     */
    @Nullable
    public ExpressCardBean getCardById(CharSequence charSequence, int id) {
        StringBuilder sb = new StringBuilder(charSequence);
        sb.append("_");
        sb.append(id);
        return getCardByKey(sb.toString());
    }

    @Nullable
    public ExpressCardBean getCardByKey(String key) {
        return cardStore.getExpress(key);
    }

    /**
     * Maps the data-source code to a localized carrier name for status reports. Unknown sources
     * share the name used for "VIVO_CN".
     */
    public final String getCpName(ExpressCardBean cardBean) {
        String cpName;
        switch (cardBean.getExpressCardInfo().getDataSource()) {
            case "VIVO_JD":
                cpName = ResourceUtils.getString(R.string.notranslate_cpcode_jd);
                break;
            case "VIVO_SF":
                cpName = ResourceUtils.getString(R.string.notranslate_cpcode_sfsy);
                break;
            case "VIVO_CN":
                cpName = ResourceUtils.getString(R.string.notranslate_cpcode_cngg);
                break;
            case "VIVO_HB":
                cpName = ResourceUtils.getString(R.string.notranslate_cpcode_hive_box);
                break;
            case "DY":
                cpName = ResourceUtils.getString(R.string.notranslate_cpcode_dy);
                break;
            default:
                cpName = ResourceUtils.getString(R.string.notranslate_cpcode_cngg);
                break;
        }
        return cpName;
    }

    /**
     * Only the guide code "exp_gd" gives type 23; every other code, null included, gives the main
     * type 22.
     */
    public final int getCardType(String cardCode) {
        if (TextUtils.equals(cardCode, "exp_gd")) {
            return 23;
        }
        return 22;
    }

    public final String getExpTypeName(ExpressCardBean cardBean) {
        String expTypeName = "";
        int expType = cardBean.getExpressCardInfo().expType;
        switch (expType) {
            case 0:
                expTypeName = ResourceUtils.getString(R.string.notranslate_receive_pkg);
                break;
            case 1:
                expTypeName = ResourceUtils.getString(R.string.notranslate_send_pkg);
                break;
        }
        return expTypeName;
    }

    /**
     * Report scene code: "empty" for the guide type 23 and "exp" for everything else.
     */
    public final String getCardCodeName(int cardType) {
        String cardCodeName = "exp";
        if (cardType == 23) {
            cardCodeName = "empty";
        }
        return cardCodeName;
    }

    /**
     * Scene type 7 for the guide card and 2 otherwise. `deleteCard` passes the same two numbers as
     * its first argument.
     */
    public final int getSceneTypeByCard(int cardType) {
        int sceneType = 2;
        if (cardType == 23) {
            sceneType = 7;
        }
        return sceneType;
    }

    /**
     * For the main card, the result is the Gson JSON of the whole info object. For any other card,
     * it is a guide JSON whose verify flag is true only when the bean's guide status is 4.
     */
    public final String buildCardText(ExpressVipcInfo cardBeans, boolean isMainCard, ExpressCardBean cardBean) {
        String text = "";
        if (cardBeans != null) {
            // Sorts the receive list in place, earliest first, by `lastModifyTime` parsed as a
            // long. The result is reduced to -1, 0 or 1 because compare returns an int. A
            // non-numeric time makes `parseLong` throw during the sort.
            Collections.sort(cardBeans.expressList, new Comparator<ExpressVipcInfo.ExpressVipcBean>() {
                @Override
                public int compare(ExpressVipcInfo.ExpressVipcBean o1, ExpressVipcInfo.ExpressVipcBean o2) {
                    //按时间从早到晚排序
                    long result = (Long.parseLong(o1.lastModifyTime)) - (Long.parseLong(o2.lastModifyTime));
                    if (result == 0)
                        return 0;
                    else if (result > 0)
                        return 1;
                    else
                        return -1;
                }
            });
        }
        if (isMainCard) {
            text = GsonTool.toJson(cardBeans);
        } else {
            // This branch requires a non-null `cardBean` with guide info; `refreshCardNotify`
            // always passes its bean here.
            text = buildGuideJson(cardBean.getJalreRioCardInfo().mGuideStatus == 4, false);
        }
        return text;
    }

    /**
     * Does nothing but log for a null bean. Otherwise the store update and the card rebuild run on
     * the SDK IO thread, so callers return at once and later calls are handled in posting order
     * only as far as that executor keeps order.
     */
    public void notifyCard(final int cardId, final ExpressCardBean bean, final boolean isRefresh) {
        if (bean == null) {
            LogUtils.error("ExpressWapperManager", "notify: notification is null");
        } else {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                public void run() {
                    bean.setId(cardId);
                    String key = bean.getKey();
                    // A key already in the store counts as an update, and listeners receive both
                    // the old and the new bean. A new key counts as an addition.
                    if (cardStore.hasExpress(key)) {
                        ExpressCardBean old = cardStore.getExpress(key);
                        onCardUpdated(old, bean);
                    } else {
                        onCardAdded(bean);
                    }
                    int cardType = getCardType(bean.getCardCode());
                    int sceneType = getSceneTypeByCard(cardType);
                    LogUtils.debug("ExpressWapperManager", "notify typekey == " + bean.getTypeKey() + " sceneType==" + sceneType + " type==" + cardType);
                    // Changes to the main card refresh that card directly. Any other change
                    // refreshes the stored main card (id 1, type 22) instead, but keeps the scene
                    // type derived from the changed bean.
                    if (TextUtils.equals(bean.getTypeKey(), "EXPRESS_MAIN")) {
                        refreshCardNotify(cardId, cardType, sceneType, bean, isRefresh);
                        return;
                    }
                    ExpressCardBean mainCard = getCardById("EXPRESS_MAIN", 1);
                    if (mainCard != null) {
                        refreshCardNotify(1, 22, sceneType, mainCard, isRefresh);
                    }
                }
            });
        }
    }

    /**
     * Builds the host card for one bean and pushes it into slot 3. Type 22 is treated as the main
     * card, which carries the parcel list; any other type is a guide card.
     */
    public final void refreshCardNotify(int cardId, int cardType, int sceneType, ExpressCardBean bean, boolean isRefresh) {
        LogUtils.debug("ExpressWapperManager", "ExpressNotify notifyDataChanged");
        int expressNum = ExpressController.getInstance().getCountOfShowingExpress();
        // Refresh-flagged calls are skipped until `refreshCount` reaches the number of showing
        // parcels. With 3 parcels and the count at 1, the first two refresh calls only raise the
        // count to 3, and the third one rebuilds the card.
        if (isRefresh && refreshCount < expressNum) {
            LogUtils.debug("ExpressWapperManager", "ExpressNotify notifyDataChanged expressNum == " + expressNum + " mRefreshTime == " + refreshCount);
            refreshCount++;
            return;
        }
        ArrayList cardList = ExpressCardData.getInstance().getShowCardList();
        ArrayList<ExpressCardBean> allCardList = ExpressCardData.getInstance().getCardList();
        // 卡片上最多展示 3 条
        Serializable shownList = cardList;
        // Only the serialized list is cut to three entries. `buildVipcInfo` and the JSON still see
        // the full show list.
        if (cardList.size() > 3) {
            shownList = new ArrayList(cardList.subList(0, 3));
        }
        int expressNumCardShow = ExpressCardData.getInstance().getVisibleCount();
        boolean method = false;
        // Built for every card type, but `buildCardText` uses it only for the main card.
        ExpressVipcInfo vipcInfo = buildVipcInfo(cardList, expressNumCardShow);
        if (cardType == 22) {
            method = true;
        }
        String mVipcContent = buildCardText(vipcInfo, method, bean);
        LogUtils.debug("ExpressWapperManager", "ExpressNotify cardList size = " + cardList.size() + " expressNumForCardShow = " + expressNumCardShow + "getVipcCardInfo " + mVipcContent);
        // A main card with no parcels swaps its JSON for a guide payload (verified, `cardType` 1).
        // The same condition then deletes the card instead of changing it.
        if (method && cardList.size() == 0) {
            mVipcContent = buildGuideJson(true, true);
        }
        String text = buildStatusText(method);
        // A cached trigger time of 0 or less means none is stored, and the card uses the current
        // time instead.
        long triggerTime = TriggerTimeCache.getInstance(context).getTriggerTime(bean.getKey());
        // The same JSON is stored under both the module-UI key and the watch key. The main card
        // gets code "exp", sharing enabled and the trimmed list; the guide card gets "exp_gd" and
        // its guide info.
        card = new ICardBean.CardBeanBuilder()
                .setSceneType(sceneType)
                .setTypeKey(bean.getTypeKey())
                .setReportSceneCode(getCardCodeName(cardType))
                .setReportCardCode(method ? "exp" :"exp_gd")
                .setReportCardMainInfo(text)
                .setCardId(cardId)
                .setWeight(bean.mWeight)
                .setViewType(cardType)
                .setCardInfoSerializable(bean)
                .setTriggeredTime(triggerTime > 0 ? triggerTime : System.currentTimeMillis())
                .putString("key_string_schema", "EXPRESS_MAIN")

                .putString("key_string_module_ui_data", mVipcContent)
                .putString("watch_json", mVipcContent)
                .putBoolean("key_boolean_module_data_need_md5", false)
                .putInt("int.key_sort_type", 2)
                .putInt("express_num_for_card_show", expressNumCardShow)
                .putSerializable("express_card_info", method ? shownList : bean.getJalreRioCardInfo())
                .setSortTime(System.currentTimeMillis())
                .putBoolean("key_boolean_enable_share", method)
                .putInt("express_card_all_card_size", allCardList.size())
                .getCard();

        if (method && cardList.size() == 0) {
            LogUtils.debug("ExpressWapperManager", "ExpressNotify has no express, so delete card!");
            this.cardWrapper.notifyDataDelete(3, this.card);
        } else {
            LogUtils.debug("ExpressWapperManager", "ExpressNotify refresh card!");
            this.cardWrapper.notifyDataChanged(3, this.card);
        }
    }

    /**
     * A null bean does nothing. The first argument to `notifyDataDelete` is 7 for the guide type
     * and 2 otherwise, matching `getSceneTypeByCard`. Each removal is also reported as a tab
     * click.
     */
    public final void deleteCard(ExpressCardBean bean, int cardType, boolean isClickClose) {
        LogUtils.debug("ExpressWapperManager", "notifyDataDelete type = " + cardType + " fromClick = " + isClickClose);
        if (bean != null) {
            if (cardType == 23) {
                this.cardWrapper.notifyDataDelete(7, cardType, bean.getId());
                ExpressReport.reportCardTabClick("empty/empty", "exp_gd", String.valueOf(bean.getId()), "", isClickClose);
                // Removing the guide card clears this preference flag.
                PrefsUtils.putValue("key_is_report_exp_guide", Boolean.FALSE);
            } else {
                this.cardWrapper.notifyDataDelete(2, cardType, bean.getId());
                if (bean.getExpressCardInfo() != null) {
                    // Only the part of the mail number before the first "#" is reported, so
                    // "AB123#1" reports "AB123". A mail number without "#" is reported whole.
                    ExpressReport.reportCardTabClick("tofu/exp", "exp",
                            bean.getExpressCardInfo().mailNo.split("#")[0], ResourceUtils.getString(R.string.notranslate_today), isClickClose);
                }
            }
        }
    }

    /**
     * Stores the bean before telling listeners. Callbacks run while holding `lock`, so a listener
     * that registers or unregisters from another thread waits until all callbacks finish.
     */
    public void onCardAdded(ExpressCardBean notification) {
        LogUtils.debug("ExpressWapperManager", "onCardAdded: key= " + notification.getKey());
        this.cardStore.addExpress(notification);
        synchronized (this.lock) {
            if (this.listeners.size() != 0) {
                for (AINotificationListener it : this.listeners) {
                    it.onNotificationAdded(notification);
                }
            }
        }
    }

    /**
     * Does not touch `cardStore`; `cancelCard` removes the bean before calling this. A null bean
     * only logs a warning.
     */
    public final void onCardRemoved(ExpressCardBean notification, boolean isClickClose) {
        if (notification == null) {
            LogUtils.warn("ExpressWapperManager", "onCardRemoved: null!");
            return;
        }
        synchronized (this.lock) {
            if (this.listeners.size() != 0) {
                for (AINotificationListener it : this.listeners) {
                    it.onNotificationRemoved(notification, isClickClose);
                }
            }
        }
    }

    /**
     * Runs only when both beans are non-null. The new bean replaces the stored one, presumably
     * under the same key, before listeners see the old and new pair.
     */
    public final void onCardUpdated(ExpressCardBean oldCard, ExpressCardBean newNotification) {
        if (oldCard != null && newNotification != null) {
            this.cardStore.addExpress(newNotification);
            synchronized (this.lock) {
                if (this.listeners.size() != 0) {
                    for (AINotificationListener it : this.listeners) {
                        it.onNotificationUpdated(oldCard, newNotification);
                    }
                }
            }
        }
    }


    /**
     * A duplicate registration is only logged; the set keeps one entry.
     */
    public void registerListener(AINotificationListener listener) {
        synchronized (this.lock) {
            if (!this.listeners.add(listener)) {
                LogUtils.error("ExpressWapperManager", "Warning: already register " + listener);
            }
        }
    }

    /**
     * Builds the report summary for the main card from at most the first three shown parcels. For
     * two parcels with statuses S1 and S2 the result is
     * "cd_status:S1#S2&exp_ty:T1#T2&exp_num:2&cp:C1#C2". Non-main cards get a single space.
     */
    public final String buildStatusText(boolean isMainCard) {
        if (!isMainCard) {
            return " ";
        }
        StringBuilder text = new StringBuilder();
        StringBuilder status = new StringBuilder();
        StringBuilder expressTypes = new StringBuilder();
        StringBuilder expressCp = new StringBuilder();
        status.append("cd_status:");
        expressTypes.append("&exp_ty:");
        expressCp.append("&cp:");
        //设置快递状态
        ArrayList<ExpressCardBean> cardList = ExpressCardData.getInstance().getShowCardList();
        int mailNum = 0;
        if (!ComponentUtils.isEmptyCollection(cardList)) {
            mailNum = cardList.size();
            if (mailNum > 3) {
                mailNum = 3;
            }
            for (int i = 0; i < mailNum; i++) {
                expressTypes.append(getExpTypeName(cardList.get(i)));
                expressCp.append(getCpName(cardList.get(i)));
                status.append(cardList.get(i).getExpressCardInfo().status);
                if (i < mailNum - 1) {
                    expressTypes.append("#");
                    expressCp.append("#");
                    status.append("#");
                }
            }
        } else {
            // With an empty or missing list, the carrier segment holds the count itself, giving
            // "cd_status:&exp_ty:&exp_num:0&cp:0".
            expressCp.append(mailNum);
        }
        text.append(status.toString());
        text.append(expressTypes.toString());
        text.append("&exp_num:" + mailNum);
        text.append(expressCp.toString());
        return text.toString();
    }

    /*
     * 设置消除时间
     */
    public void setClickTime(String key, long clickTime) {
        LogUtils.debug("ExpressWapperManager", "setClickStatusBarNotiTime: key= " + key + ", time= " + clickTime);
        this.cardStore.updateClickTime(key, clickTime);
    }

    /**
     * Removing a listener that was never registered has no effect.
     */
    public void unregisterListener(AINotificationListener listener) {
        synchronized (this.lock) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Callbacks are made while the manager holds its listener lock, and on whatever thread called
     * the manager. For `notifyCard` that is the IO thread.
     */
    public interface AINotificationListener {
        void onNotificationAdded(ExpressCardBean notification);

        void onNotificationRemoved(ExpressCardBean notification, boolean isClickClose);

        void onNotificationUpdated(ExpressCardBean oldNotification, ExpressCardBean newNotification);
    }

    /**
     * Guide payload with a single list entry. `hasAddCard` sets the verify flag, and `hasExpress`
     * selects `cardType` 1 over 2. `buildCardText` calls it with (guide status == 4, false) and
     * `refreshCardNotify` with (true, true).
     */
    public final String buildGuideJson(boolean hasAddCard, boolean hasExpress) {
        String cardText = "";
        ExpressVipcInfo vipcInfo = new ExpressVipcInfo();
        ExpressVipcInfo.ExpressVipcBean guideBean = new ExpressVipcInfo.ExpressVipcBean();
        guideBean.verifyComplete = hasAddCard;
        guideBean.cardType = hasExpress ? 1 : 2;
        vipcInfo.expressList.add(guideBean);
        cardText = GsonTool.toJson(vipcInfo);
        LogUtils.debug("ExpressWapperManager", "addVipcGuideJson cardInfo = " + cardText);
        return cardText;
    }

    /**
     * Copies one bean and its latest logistics record into the display bean, deriving text fields,
     * a code state, times and the jump-link JSON. `last` must not be null; `buildVipcInfo`
     * guarantees this by skipping beans that have no record.
     */
    public final ExpressVipcInfo.ExpressVipcBean buildVipcBean(ExpressCardBean mData, ExpressHistory last) {
        ExpressCardInfo mCardInfo = mData.getExpressCardInfo();
        ExpressVipcInfo.ExpressVipcBean expressVipcBean = new ExpressVipcInfo.ExpressVipcBean();
        expressVipcBean.id = mData.getId();
        expressVipcBean.expType = mCardInfo.expType;
        expressVipcBean.verifyComplete = true;
        expressVipcBean.mobile = mCardInfo.mobile;
        expressVipcBean.status = mCardInfo.status;
        expressVipcBean.statusCode = mCardInfo.statusCode;
        expressVipcBean.contentText = mCardInfo.company + "：" + ExpressUnit.getWaybillNo(mCardInfo);
        expressVipcBean.cpCode = mCardInfo.cpCode;
        expressVipcBean.company = mCardInfo.company;
        expressVipcBean.mailNo = mCardInfo.mailNo;
        expressVipcBean.lastDesc = (last.desc == null ? "" : last.desc);
        expressVipcBean.realWaybillCode = mCardInfo.realWaybillCode;
        // The cabinet position is empty only when there is no dynamics object; otherwise the
        // dynamics value is copied as is.
        String location = mCardInfo.expressPackageDyn != null ? mCardInfo.expressPackageDyn.getCabinetPosition() : "";

        String city = mCardInfo.currentCity == null ? "" : mCardInfo.currentCity;

        expressVipcBean.cabinetPosition = location;
        String arrivedTime = mCardInfo.expressPackageDyn == null || TextUtils.isEmpty(mCardInfo.expressPackageDyn.getArriveTime()) ? "" : mCardInfo.expressPackageDyn
                .getArriveTime();
        // City and arrive time are joined with a space, so "X" and "10:00" give "X 10:00". If only
        // one is present, that one is used. If both are empty, `city` is not set here.
        if (!TextUtils.isEmpty(city)) {
            expressVipcBean.city = TextUtils.isEmpty(arrivedTime) ? city : city + " " + arrivedTime;
        } else if (!TextUtils.isEmpty(arrivedTime)) {
            expressVipcBean.city = arrivedTime;
        }
        expressVipcBean.updateTime = mCardInfo.updateTime;
        expressVipcBean.secretKey = mCardInfo.expressPackageDyn == null || TextUtils.isEmpty(mCardInfo.expressPackageDyn.getSecretKey()) ? "" : mCardInfo
                .expressPackageDyn.getSecretKey();
        int codeStatus = 0;
        ExpressStatus lastExpressStatus = ExpressStatus.fromString(last.status);
        // A non-empty fetch code gives state 3 and takes priority. State 1 needs a mobile, the
        // FengChao last-status check, and a latest record of AGENT_SIGN. Anything else is 0.
        if (!TextUtils.isEmpty(mCardInfo.fetchCode)) {
            // 优先
            codeStatus = 3;
        } else if (!TextUtils.isEmpty(mCardInfo.mobile) && mCardInfo.lastStatusFengChao() && ExpressStatus.AGENT_SIGN == lastExpressStatus) {
            codeStatus = 1;
        }
        expressVipcBean.codeState = codeStatus;
        expressVipcBean.isOnlyFengChao = mCardInfo.isOnlyFengChao();
        expressVipcBean.lastModifyTime = String.valueOf(last.receivetime);
        expressVipcBean.dataSource = mCardInfo.getDataSource();
        expressVipcBean.dataSourceStr = ExpressUtils.getDataSourceName(mCardInfo, context);
        expressVipcBean.cardType = 1;
        // Detail text fallback order: cabinet name, then cabinet position, then the latest
        // record's description, then the current city, then an empty string.
        expressVipcBean.logisticsDetail = !TextUtils.isEmpty(mCardInfo.cabinetName) ? mCardInfo.cabinetName : (mCardInfo.expressPackageDyn == null || TextUtils
                .isEmpty(mCardInfo.expressPackageDyn.getCabinetPosition()) ? (!TextUtils.isEmpty(last.desc) ? last.desc : (!TextUtils.isEmpty(mCardInfo.currentCity)
                ? mCardInfo.currentCity : "")) : mCardInfo.expressPackageDyn.getCabinetPosition());
        // The whole status chain is the condition of the ternary. Any of the listed end statuses,
        // or a missing dynamics object, gives an empty arrive time; otherwise the dynamics arrive
        // time is used.
        expressVipcBean.arriveTime = ExpressStatus.FAILED == lastExpressStatus || ExpressStatus.AGENT_SIGN == lastExpressStatus
                || ExpressStatus.REJECT == lastExpressStatus || ExpressStatus.SIGN == lastExpressStatus || ExpressStatus.RETURNED == lastExpressStatus || (mCardInfo
                .expressPackageDyn == null) ? "" : mCardInfo.expressPackageDyn.getArriveTime();
        // A tail number appears only when more than one phone is bound and the mobile is non-null.
        // It shows the last four characters, so "13800001234" gives "1234"; a mobile of four
        // characters or fewer is used whole.
        expressVipcBean.tailNumber = ExpressController.getInstance().getBindSize() > 1 && mCardInfo.mobile != null ? context.getString(R.string.express_card_phone_number, mCardInfo.mobile.length
                () > 4 ? mCardInfo.mobile.substring(mCardInfo.mobile.length() - 4) : mCardInfo.mobile) : "";
        // The update time comes from the record's time and receive time. The disappear time is
        // then derived from that value together with the record's receive time and status.
        long lastModifiedTime1 = DisappearTimeCalculator.getInstance().getLastModifiedTime(last.time, last.receivetime);
        expressVipcBean.cardUpdateTime = String.valueOf(lastModifiedTime1);
        expressVipcBean.cardDisappearTime = String.valueOf(DisappearTimeCalculator.getInstance().getCardDisappearTime(lastModifiedTime1, last.receivetime, last.status));
        expressVipcBean.expressName = mCardInfo.expressName;
        expressVipcBean.address = mCardInfo.address;
        expressVipcBean.cabinetName = mCardInfo.cabinetName;
        expressVipcBean.fetchCode = mCardInfo.fetchCode;
        expressVipcBean.platform = mCardInfo.platform;
        expressVipcBean.currentCity = mCardInfo.currentCity;
        expressVipcBean.hasProductDetails = mCardInfo.hasProductDetails;
        expressVipcBean.expressPackageDyn = mCardInfo.expressPackageDyn;
        expressVipcBean.logisticsList = mCardInfo.logisticsList;
        // The detail link is built by string concatenation of the card's cp code, mail number,
        // data source, id, mobile and secret key. The list link takes no parameters.
        ButtonLinkBean detailLink = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW,
                0, "com.vivo.assistant",
                "assistant://vivo.com/guide?from=&to=expressdetail&cpcode="
                + expressVipcBean.cpCode + "&mailno=" + expressVipcBean.mailNo
                + "&datasource="+ mCardInfo.dataSource
                + "&expressid=" + expressVipcBean.id +
                        "&mobile=" + expressVipcBean.mobile +
                        "&secretKey=" + expressVipcBean.secretKey);
        List<ButtonLinkBean> detailButtonLinks = new ArrayList<>();
        detailButtonLinks.add(detailLink);
        ButtonLinkBean allLink = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW,
                0, "com.vivo.assistant",
                "assistant://vivo.com/guide?from=&to=allexpress");
        List<ButtonLinkBean> allButtonLinks = new ArrayList<>();
        allButtonLinks.add(allLink);
        JSONObject json = new JSONObject();
        // Each key is put in its own try block, so a failure on one link is logged and the other
        // links are still written.
        try {
            json.put("detail", GsonTool.toJson(detailButtonLinks));
        } catch (Exception e) {
            LogUtils.error("ExpressWapperManager", "buildExpressVipcBean detail exception:" + e.getMessage());
        }
        try {
            json.put("allexpress", GsonTool.toJson(allButtonLinks));
        } catch (Exception e) {
            LogUtils.error("ExpressWapperManager", "buildExpressVipcBean allexpress exception:" + e.getMessage());
        }
        // The scan link is added only for AGENT_SIGN status, a non-empty mobile and a positive
        // FengChao check on the data source and dynamics. Otherwise the JSON carries only the
        // detail and list links.
        if (ExpressStatus.AGENT_SIGN.equals(ExpressStatus.fromString(expressVipcBean.status)) && !TextUtils.isEmpty(expressVipcBean.mobile) && ExpressCardInfo
                .lastStatusFengChao(expressVipcBean.dataSource, expressVipcBean.expressPackageDyn)) {
            ButtonLinkBean scanLink = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW,
                    0, "com.vivo.assistant",
                    "assistant://vivo.com/guide?from=&to=expressscan&cpcode="
                    +expressVipcBean.cpCode + "&mailno=" + expressVipcBean.mailNo);
            List<ButtonLinkBean> scanButtonLinks = new ArrayList<>();
            scanButtonLinks.add(scanLink);
            try {
                json.put("scanexpress", GsonTool.toJson(scanButtonLinks));
            } catch (Exception e) {
                LogUtils.error("ExpressWapperManager", "buildExpressVipcBean scanexpress exception:" + e.getMessage());
            }
        } else {
            LogUtils.warn("ExpressWapperManager", "buildExpressVipcBean not support scan");
        }
        expressVipcBean.jumpLinks = json.toString();
        return expressVipcBean;
    }

    /**
     * Removes the main card from the host, or the guide card when no phone is bound. It does not
     * take the bean out of `cardStore`.
     */
    public void cancelCurrentCard() {
        LogUtils.debug("ExpressWapperManager", "cancel from closeExpressCard");
        IExpressContextInterface iExpressContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class);
        if (iExpressContextInterface != null) {
            boolean hasPermission = iExpressContextInterface.hasPermission();
            boolean isExpressOpen = iExpressContextInterface.isStatusBarAICardEnable();
            // This gate applies only when the context interface exists. If it is null, removal
            // goes ahead without the permission or switch checks.
            if (!hasPermission || !isExpressOpen) {
                LogUtils.debug("ExpressWapperManager", "cancel hasPermission is false or statusBarAICardEnable is false");
                return;
            }
        }
        // Main card is id 1 with type 22, and the guide card is id 2 with type 23. Both are looked
        // up under the "EXPRESS_MAIN" prefix.
        ExpressCardBean notification = getCardById("EXPRESS_MAIN", 1);
        int cardType = 22;
        if (!ExpressController.getInstance().hasBindPhone()) {
            notification = getCardById("EXPRESS_MAIN", 2);
            cardType = 23;
        }
        if (notification == null) {
            LogUtils.debug("ExpressWapperManager", "cancel notification is null");
        } else {
            deleteCard(notification, cardType, false);
        }

    }

    /**
     * The store key is the key text, an underscore and the id, so ("EXPRESS_MAIN", 2) gives
     * "EXPRESS_MAIN_2". An unknown key only logs.
     */
    public void cancelCard(CharSequence key, int id, boolean isClickClose) {
        String typeKey = new StringBuilder(key).append("_").append(id).toString();
        LogUtils.debug("ExpressWapperManager", "cancelCard key= " + typeKey);
        ExpressCardBean removed = null;
        if (this.cardStore.hasExpress(typeKey)) {
            removed = this.cardStore.removeExpress(typeKey);
            // Passes true when the removal did not come from a close click, and false when it did.
            ExpressCardData.getInstance().checkMainCardShow(!isClickClose);
        }
        LogUtils.debug("ExpressWapperManager", "cancelCard removed = " + removed);
        // The host card is deleted first, using the type derived from the removed bean's card
        // code, and the listeners are told after that.
        if (removed != null) {
            deleteCard(removed, getCardType(removed.getCardCode()), isClickClose);
            onCardRemoved(removed, isClickClose);
        }
    }

    /**
     * Works on the last card built by `refreshCardNotify`. Before any refresh it does nothing.
     */
    public void removeCardFromHome() {
        if (card == null){
            return;
        }
        CardManagerImpl.getInstance().clearCardStatus(card);
    }

    /**
     * Opens the bind screen marked as not coming from a card, with the "gd" bind source.
     */
    public final void startBindActivity() {
        Intent intent = new Intent(context, ExpressBindImplActivity.class);
        intent.putExtra("fromCard", false);
        intent.putExtra("bind_source_gd", "gd");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ActivityTransitions.overrideOpenAnimation(context);
    }

    /**
     * Opens the bind screen tagged "hb", using single-top so that an instance already at the top
     * of its task is reused. The `cardType` argument is not read.
     */
    public final void startBindFromMirafen(int cardType) {
        //hiboard上绑定手机号
        Intent intent = new Intent(context, ExpressBindImplActivity.class);
        intent.putExtra("bind_source", "hb");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ActivityTransitions.overrideOpenAnimation(context);
    }

    public final void enterMainPageFromCard(int cardType, boolean cancelLocker) {
        // Only mirafen clicks open the main page. With cancelLocker the click is reported without
        // navigating.
        if (cardType != 2) {
            LogUtils.debug("ExpressWapperManager", "cardType is not mirafen!");
            return;
        }
        if (cancelLocker) {
            LogUtils.debug("ExpressWapperManager", "cancelLocker");
            ExpressDataReport.reportLockerEvent("EXPRESS", "exp", ResourceUtils.getString(R.string.area), "", "");
        } else {
            //跳入主界面
            LogUtils.debug("ExpressWapperManager", "enter main");
            // Uses an implicit action bounded to the assistant package, and marks the notification
            // key as the main express card.
            Intent intent = new Intent();
            intent.setAction("com.vivo.assistant.action.ENTER_MAIN_PAGE");
            intent.putExtra("enter_from", ExpressUtils.getMirafenSrc());
            intent.putExtra("ai_notification_type_key", "EXPRESS");
            intent.putExtra("ai_notification_key", "EXPRESS_MAIN_1");
            LogUtils.debug("ExpressWapperManager", "typeKey: EXPRESS");
            intent.setPackage("com.vivo.assistant");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ExpressDataReport.reportLockerEvent("EXPRESS", "exp", ResourceUtils.getString(R.string.area), "", "");
        }
    }

    /**
     * The bind source is "hb" for card type 2 and "mp" otherwise. An exception while starting the
     * screen is caught, so a click never propagates it.
     */
    public final void startBindFromCard(int cardType) {
        try {
            Intent intent = new Intent(this.context, ExpressBindImplActivity.class);
            intent.putExtra("fromCard", true);
            intent.putExtra("bind_source", cardType == 2 ? "hb" : "mp");
            intent.putExtra("bind_source_gd", "gd");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
            ActivityTransitions.overrideOpenAnimation(this.context);
        } catch (Exception e) {
            LogUtils.getStackTraceString(e);
        }
    }

    public final void closeBindPage() {
        ExpressBindImplActivity.finishBindActivity(context);
    }

    /**
     * Does nothing when no main card exists; otherwise it takes the `cancelCurrentCard` path with
     * its permission and phone-binding checks.
     */
    public void closeExpressCard() {
        ExpressCardBean mainCardBean = ExpressCardData.getInstance().getMainCard();
        LogUtils.debug("ExpressWapperManager", "closeExpressCard expressMainCard = " + mainCardBean);
        if (mainCardBean == null) {
            return;
        }
        cancelCurrentCard();
    }
}
