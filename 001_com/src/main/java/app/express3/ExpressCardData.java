/*
 * Holds the express delivery cards in a key-indexed map and a copy of them kept in a sorted list,
 * both guarded by one lock, and decides whether the main card or the phone verification guide card
 * is sent to the card wrapper manager. addCard and removeCard re-sort after every change, and
 * sortCards flags the first card and the first card of each run of equal status. getShowCardList
 * filters the sorted list by disappear-time rules and recounts visibleCount. startVerify and
 * requestVerifyCode register verifyListener. Its result callback runs on the main thread and
 * either turns the feature on and replaces the guide card with the main card, or shows an error
 * toast and resets the guide card.
 */
package app.express3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import account.AccountManager2;
import app.auth.UiAuthUtils;
import app.calendar2.PrefsUtils;
import app.config2.SwitchConfig;
import app.express.ExpressTripartiteUtils;
import app.express.card.DisappearTimeCalculator;
import app.express4.ExpressDataReport;
import app.express4.ExpressReport;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.express.ExpressApplication;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.bean.JalreRioCardInfo;
import com.vivo.assistant.express.manager.ExpressVerifyManager;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.express.notification.ExpressWapperManager;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressHistory;
import com.vivo.assistant.vbs.beans.scene.express.ExpressStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ExpressCardData {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ExpressCardData instance;
    /**
     * Comes from the express application, or from the SDK context service when that is null. It
     * can stay null if neither source provides one, and then the toast, preference and
     * card-building calls have no context.
     */
    public Context context;
    /**
     * Source of the cards, keyed by card key. Writes happen under lock, but containsCard and
     * getCard read it without the lock.
     */
    public final HashMap<String, ExpressCardBean> cardMap = new HashMap();
    /**
     * Rebuilt from cardMap by every sortCards call. getCardList returns this list itself, so
     * holders see later rebuilds.
     */
    public final ArrayList<ExpressCardBean> cardList = new ArrayList();
    /**
     * Guards cardMap, cardList, mainCard and visibleCount. It is a plain monitor and can be
     * re-entered, which addCard and removeCard rely on when they call sortCards while holding it.
     */
    public final Object lock = new Object();
    public ExpressCardBean mainCard;
    /**
     * Written only by getShowCardList. It is the sorted card count minus every signed, rejected or
     * returned card, whether or not that card is still shown.
     */
    public int visibleCount;
    /**
     * Verification state that updateVerifyStatus keeps. It is a separate object from the info on
     * the displayed guide card, which updateVerifyGuideCard changes on its own.
     */
    public JalreRioCardInfo guideCardInfo = new JalreRioCardInfo();
    /**
     * Phone number from the last account query, and the time of that query. showGuideCard reuses
     * the number while it is at most 3000 ms old.
     */
    public String cachedPhone;
    public Long cachedPhoneTime;
    // Orders cards by status priority, then by the most recent logistics time first
    public final Comparator<ExpressCardBean> cardComparator =
            new Comparator<ExpressCardBean>() {
                // A lower priority value sorts first. With a null bean or null card info on either
                // side, the pair compares equal. Example: DELIVERING (2) against SIGN (7) gives 2
                // - 7 = -5, so the delivering card comes first.
                public int compare(ExpressCardBean bean1, ExpressCardBean bean2) {
                    if (bean1 != null && bean2 != null) {
                        ExpressCardInfo cardInfo1 = bean1.getExpressCardInfo();
                        ExpressCardInfo cardInfo2 = bean2.getExpressCardInfo();
                        if (cardInfo1 != null && cardInfo2 != null) {
                            ExpressStatus status1 = null;
                            long time1 = 0L;
                            ExpressStatus status2 = null;
                            long time2 = 0L;
                            // Only the first history entry is read as the card's current status
                            // and time. With an empty list the status stays null and the time
                            // stays 0, so the card is ordered by time alone.
                            if (cardInfo1.logisticsList.size() > 0) {
                                status1 = ExpressStatus.fromString(cardInfo1.logisticsList.get(0).status);
                                // When the newer disappear rules are supported, the time is the
                                // last-modified value worked out from both the entry time and the
                                // receive time. Otherwise it is the receive time alone.
                                if (!ExpressTripartiteUtils.isMirafenNewDisappearSupported(context))
                                    time1 = cardInfo1.logisticsList.get(0).receivetime;
                                else
                                    time1 =
                                            DisappearTimeCalculator.getInstance()
                                                    .getLastModifiedTime(
                                                            cardInfo1.logisticsList.get(0).time,
                                                            cardInfo1.logisticsList.get(0).receivetime);
                            }

                            if (cardInfo2.logisticsList.size() > 0) {
                                status2 = ExpressStatus.fromString(cardInfo2.logisticsList.get(0).status);
                                if (!ExpressTripartiteUtils.isMirafenNewDisappearSupported(context))
                                    time2 = cardInfo2.logisticsList.get(0).receivetime;
                                else
                                    time2 =
                                            DisappearTimeCalculator.getInstance()
                                                    .getLastModifiedTime(
                                                            cardInfo2.logisticsList.get(0).time,
                                                            cardInfo2.logisticsList.get(0).receivetime);
                            }

                            // Newest first: with time1 = 100 and time2 = 200 the difference is
                            // positive, so the result is 1 and bean1 goes after bean2. The sign is
                            // taken from the long difference because casting it to int could lose
                            // it.
                            if (status1 == null
                                    || status2 == null
                                    || getStatusPriorityValue(status1) == getStatusPriorityValue(status2))
                                return time2 - time1 > 0L ? 1 : (time2 - time1 == 0L ? 0 : -1);
                            return getStatusPriorityValue(status1) - getStatusPriorityValue(status2);
                        }
                    }
                    return 0;
                }
            };
    public ExpressVerifyManager.Listener verifyListener =
            new ExpressVerifyManager.Listener() {
                // Removes itself before doing anything, so each verification round is handled
                // once. The next round must register the listener again.
                public void onRequestEnd(final int retCode, final int bindFrom) {
                    ExpressVerifyManager.getInstance().removeListener(verifyListener);
                    // The result is handled on the main looper because that path shows toasts and
                    // updates cards. handler is declared after this field, but it is set by the
                    // time any callback fires.
                    handler.post(
                            new Runnable() {
                                public void run() {
                                    JoviLog.info("ExpressCardData", "onRequestEnd getRetcode = " + retCode);
                                    // Comparing the code as a string against "0" is the same as
                                    // retCode == 0. Success turns the feature on, swaps the guide
                                    // card for the main card and sends the three success reports.
                                    if (TextUtils.equals(String.valueOf(retCode), "0")) {
                                        updateCardAndService();
                                        reportOneClickVerify(true, bindFrom);
                                        reportBindSuccess(bindFrom);
                                        ExpressDataReport.reportCardStatusChanged("exp", "");
                                    } else {
                                        // Code 20002 shows the login-expired message and opens
                                        // account login. Code 31 shows the number-format message.
                                        // Any other non-zero code shows the network message.
                                        if (TextUtils.equals(String.valueOf(retCode), "20002")) {
                                            showToast(R.string.express_tip_login_expired);
                                            AccountManager2.getInstance().loginVivoAccount();
                                        } else if (TextUtils.equals(String.valueOf(retCode), "31")) {
                                            showToast(R.string.express_tip_subphone_format_error_bind);
                                        } else {
                                            showToast(R.string.network_exception_hint_toast);
                                        }
                                        // Passing -1 puts the guide card back into its
                                        // not-counting state: status 2 with 0 time left.
                                        updateVerifyGuideCard(-1);
                                        reportOneClickVerify(false, bindFrom);
                                    }
                                }
                            });
                }

                // Each tick pushes the remaining time into both the stored and the displayed guide
                // state.
                public void onTick(int leftTime) {
                    updateVerifyGuideCard(leftTime);
                }

                // A cancelled permission prompt only unregisters the listener. No card or report
                // changes.
                public void onPermissionCancel() {
                    ExpressVerifyManager.getInstance().removeListener(verifyListener);
                }
            };
    public Handler handler = new Handler(Looper.getMainLooper());

    public ExpressCardData() {
        this.context = ExpressApplication.getAppContext();
        if (this.context == null) {
            JoviLog.warn("ExpressCardData", "ExpressCardData mContext is null");
            ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
            if (sdkContext != null) {
                this.context = sdkContext.getAppContext();
            }
        }

        JoviLog.debug("ExpressCardData", "ExpressCardData ExpressConstant.mExpressSelect = " + SwitchConfig.enabled);
    }

    /**
     * Merges the hub and warehouse sub-statuses into their base status and maps anything unlisted
     * to CREATE. The argument must not be null, because a Java switch on a null enum throws
     * NullPointerException.
     */
    public static ExpressStatus normalizeStatus(ExpressStatus status) {
        switch (status) {
            case TRANSPORT:
            case CC_HO:
            case LH_HO:
                return ExpressStatus.TRANSPORT;
            case CONSIGN:
                return ExpressStatus.CONSIGN;
            case DELIVERING:
                return ExpressStatus.DELIVERING;
            case AGENT_SIGN:
                return ExpressStatus.AGENT_SIGN;
            case SIGN:
                return ExpressStatus.SIGN;
            case REJECT:
                return ExpressStatus.REJECT;
            case RETURNED:
                return ExpressStatus.RETURNED;
            case CREATE:
            case WAREHOUSE_ACCEPT:
            case WAREHOUSE_PROCESS:
            case WAREHOUSE_CONFIRMED:
                return ExpressStatus.CREATE;
            case ACCEPT:
                return ExpressStatus.ACCEPT;
            case FAILED:
                return ExpressStatus.FAILED;
            case NO_INFORMATION:
                return ExpressStatus.NO_INFORMATION;
        }
        return ExpressStatus.CREATE;
    }

    /**
     * Gives the sort rank: AGENT_SIGN 1, DELIVERING 2, transport statuses 3, ACCEPT 4, CONSIGN 5,
     * create and warehouse statuses 6, SIGN 7, REJECT and RETURNED 8, FAILED 9, NO_INFORMATION 10.
     * Unlisted values rank 6. A null status throws.
     */
    public final int getStatusPriorityValue(ExpressStatus status) {
        int priority = 0;
        switch (status) {
            case TRANSPORT:
            case CC_HO:
            case LH_HO:
                priority = 3;
                break;
            case CONSIGN:
                priority = 5;
                break;
            case DELIVERING:
                priority = 2;
                break;
            case AGENT_SIGN:
                priority = 1;
                break;
            case SIGN:
                priority = 7;
                break;
            case REJECT:
            case RETURNED:
                priority = 8;
                break;
            case CREATE:
            case WAREHOUSE_ACCEPT:
            case WAREHOUSE_PROCESS:
            case WAREHOUSE_CONFIRMED:
                priority = 6;
                break;
            case ACCEPT:
                priority = 4;
                break;
            case FAILED:
                priority = 9;
                break;
            case NO_INFORMATION:
                priority = 10;
                break;
            default:
                priority = 6;
                break;
        }
        return priority;
    }

    public static ExpressCardData getInstance() {
        if (instance == null)
            synchronized (ExpressCardData.class) {
                if (instance == null) {
                    instance = new ExpressCardData();
                }
            }
        return instance;
    }

    /**
     * The card must not be null. A card with an existing key replaces the old one. The list is
     * re-sorted inside the same lock, so readers never see the map and list out of step.
     */
    public void addCard(ExpressCardBean card) {
        JoviLog.info("ExpressCardData", "add");
        synchronized (ExpressCardData.this.lock) {
            ExpressCardData.this.cardMap.put(card.getKey(), card);
            sortCards("add ");
        }
    }

    /**
     * Reads the map without the lock, so the answer can race a concurrent add or remove.
     */
    public boolean containsCard(String key) {
        JoviLog.debug("ExpressCardData", "containsKey =" + key);
        return cardMap.containsKey(key);
    }

    public ExpressCardBean getCard(String key) {
        return cardMap.get(key);
    }

    /**
     * Returns the removed card, or null when the key was absent. The list is re-sorted either way.
     */
    public ExpressCardBean removeCard(String key) {
        JoviLog.info("ExpressCardData", "remove");
        synchronized (ExpressCardData.this.lock) {
            ExpressCardBean result = ExpressCardData.this.cardMap.remove(key);
            sortCards("remove ");
            return result;
        }
    }

    /**
     * Turns the bind origin into a location code: 1, 2, 3 and 4 each map to a fixed code, and any
     * other value sends an empty string. The event is sent delayed, with the current time in
     * milliseconds as a string.
     */
    public final void reportBindSuccess(int bindFrom) {
        Map eventMap = new HashMap();
        eventMap.put("src", "gd");
        String strFrom;
        switch (bindFrom) {
            case 1:
                strFrom = "hb";
                break;
            case 2:
                strFrom = "mp";
                break;
            case 3:
                strFrom = "onek";
                break;
            case 4:
                strFrom = "corest_expsw";
                break;
            default:
                strFrom = "";
                break;
        }
        JoviLog.debug("ExpressCardData", "reportBindSuccess fromBind = " + strFrom);
        eventMap.put("bind_loc", strFrom);
        eventMap.put("info", "");
        ExpressDataReport.sendDelayedEvent(
                "00084|053", String.valueOf(System.currentTimeMillis()), null, eventMap);
    }

    /**
     * Origin 1, which requestVerifyCode uses for automatic requests, is reported as a locker
     * event. Every other origin is reported as a card click. isSuccess picks the success or fail
     * text.
     */
    public final void reportOneClickVerify(boolean isSuccess, int bindFrom) {
        if (bindFrom == 1) {
            ExpressDataReport.reportLockerEvent(
                    "EXPRESS_MAIN",
                    "exp_gd",
                    ResourceUtils.getString(R.string.notranslate_one_click_verification),
                    ResourceUtils.getString(
                            isSuccess ? R.string.notranslate_success : R.string.notranslate_fail),
                    "");
        } else {
            ExpressDataReport.reportCardClick(
                    "EXPRESS_MAIN",
                    "exp_gd",
                    ResourceUtils.getString(R.string.notranslate_one_click_verification),
                    ResourceUtils.getString(
                            isSuccess ? R.string.notranslate_success : R.string.notranslate_fail),
                    "");
        }
    }

    /**
     * Builds a new guide card info each time and does not reuse the guideCardInfo field. The card
     * is sent to the wrapper manager under id 2, the guide card's id.
     */
    public final void showGuideCard() {
        JoviLog.debug("ExpressCardData", "showGuideCard");
        JalreRioCardInfo info = new JalreRioCardInfo();
        String fullNumber = "";
        String hideNumber = "";
        boolean isLoggedIn = AccountManager2.getInstance().isLoggedIn();
        if (isLoggedIn) {
            long t = System.currentTimeMillis();
            // Math.abs lets the cached number be reused within 3000 ms on either side of the
            // stored time, so a backwards clock jump of up to 3 s still counts as fresh.
            if (!TextUtils.isEmpty(cachedPhone) && (Math.abs(t - cachedPhoneTime) <= 3000)) {
                fullNumber = cachedPhone;
            } else {
                fullNumber = AccountManager2.getInstance().queryOpenId(context, false);
                cachedPhone = fullNumber;
                cachedPhoneTime = t;
            }
            if (!TextUtils.isEmpty(fullNumber)) {
                // Numbers longer than 7 characters keep the first 3 characters, get four stars,
                // and then keep everything from index 7. Example: "12345678901" becomes "123" +
                // "****" + "8901".
                if (fullNumber.length() > 7) {
                    hideNumber = fullNumber.substring(0, 3) + "****" + fullNumber.substring(7);
                } else {
                    // Shorter numbers take their display form from a second account query with the
                    // flag set to true.
                    hideNumber = AccountManager2.getInstance().queryOpenId(context, true);
                }
            }
        }
        info.mPhoneNumber = fullNumber;
        info.mSecretPhoneNumber = hideNumber;
        // Status 2 means a number is known and 1 means none is. The verification countdown later
        // uses 3.
        if (!TextUtils.isEmpty(fullNumber)) {
            info.mGuideStatus = 2;
        } else {
            info.mGuideStatus = 1;
        }
        ExpressCardBean expressCardBean =
                new ExpressCardBean.Builder()
                        .setTypeKey("EXPRESS_MAIN")
                        .setSceneType(3)
                        .setIcon(R.drawable.ic_express_title)
                        .setType(context.getString(R.string.express))
                        .setJalreRioCardInfo(info)
                        .setCardCode("exp_gd")
                        .build();
        // The stored flag limits the empty-card report to once, for as long as the preference
        // keeps the flag true.
        Boolean isReportGuideCard =
                (Boolean) PrefsUtils.getValue("key_is_report_exp_guide", Boolean.valueOf(false));
        JoviLog.debug("ExpressCardData", "showGuideCard isReport = " + isReportGuideCard);
        if (!isReportGuideCard) {
            JoviLog.debug("ExpressCardData", "showGuideCard enter report");
            ExpressReport.reportEmptyCard();
            PrefsUtils.putValue("key_is_report_exp_guide", Boolean.valueOf(true));
        }
        ExpressWapperManager.getInstance().notifyCard(2, expressCardBean, false);
    }

    /**
     * Rebuilds cardList from the map before every sort, so the list always holds exactly the map's
     * values. Cards with no history entry keep whatever flags they had before.
     */
    public final void sortCards(String logWrapperName) {
        JoviLog.info("ExpressCardData", "sort " + logWrapperName);
        synchronized (ExpressCardData.this.lock) {
            String status = "";
            Collection<ExpressCardBean> collection = ExpressCardData.this.cardMap.values();
            ExpressCardData.this.cardList.clear();
            ExpressCardData.this.cardList.addAll(collection);
            Collections.sort(ExpressCardData.this.cardList, ExpressCardData.this.cardComparator);

            int size = ExpressCardData.this.cardList.size();
            for (int i = 0; i < size; ++i) {
                ExpressCardBean expressCardBean = ExpressCardData.this.cardList.get(i);
                if (expressCardBean != null) {
                    ExpressCardInfo cardInfo = expressCardBean.getExpressCardInfo();
                    if (cardInfo != null && cardInfo.logisticsList.size() > 0) {
                        // Only index 0 gets isFirstCard, and only when that card has a history
                        // entry, because cards without history are skipped.
                        if (i == 0) {
                            cardInfo.isFirstCard = true;
                        } else {
                            cardInfo.isFirstCard = false;
                        }
                        String tempStatus = cardInfo.logisticsList.get(0).status;
                        // Compares each card's status with the last card that had history.
                        // Example: statuses A, A, B give isFirstStatus true, false, true.
                        if (status.equals(tempStatus)) {
                            cardInfo.isFirstStatus = false;
                        } else {
                            cardInfo.isFirstStatus = true;
                        }
                        JoviLog.info(
                                "ExpressCardData",
                                "status = "
                                        + tempStatus
                                        + ", cardInfo.isFirstStatus = "
                                        + cardInfo.isFirstStatus);
                        status = tempStatus;
                    }
                }
            }
        }
    }

    public final void showToast(int id) {
        // Needs a non-null context and, as a toast, a looper thread. The verify callback meets
        // that by posting to the main handler.
        Toast.makeText(context, context.getString(id), Toast.LENGTH_LONG).show();
    }

    // what a successful bind does, as in verifyListener
    public void onBindSucceed() {
        updateCardAndService();
    }

    /**
     * Sets the in-memory switch and the stored express_select preference to true before swapping
     * cards, because checkMainCardShow cancels the main card while the switch is off. apply writes
     * the preference in the background.
     */
    public void updateCardAndService() {
        SwitchConfig.enabled = true;
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("express_select", true)
                .apply();
        JoviLog.debug(
                "ExpressCardData", "updateCardAndService mExpressSelect = " + SwitchConfig.enabled);
        cancelGuideCard();
        checkMainCardShow(false);
    }

    /**
     * Updates the stored state first, then the displayed guide card. It returns without a notify
     * when no guide card is shown or its time left has not changed. Example: a tick of 60 gives
     * status 3 with 60 left, and -1 gives status 2 with 0.
     */
    public final void updateVerifyGuideCard(int leftTime) {
        JoviLog.info("ExpressCardData", "updateVerifyGuideCard leftTime = " + leftTime);
        updateVerifyStatus(leftTime);
        ExpressCardBean cardBean = getGuideCard();
        if (cardBean == null) {
            return;
        }
        JalreRioCardInfo guideCardInfo = cardBean.getJalreRioCardInfo();
        if (guideCardInfo == null) {
            return;
        }
        // A -1 arriving when 0 is stored still goes through, since -1 differs from 0. The card is
        // reset to status 2 and notified again.
        if (leftTime == guideCardInfo.mLeftVerifyTime) {
            return;
        }
        if (leftTime < 0) {
            guideCardInfo.mGuideStatus = 2;
            guideCardInfo.mLeftVerifyTime = 0;
        } else {
            guideCardInfo.mGuideStatus = 3;
            guideCardInfo.mLeftVerifyTime = leftTime;
        }
        ExpressWapperManager.getInstance().notifyCard(2, cardBean, false);
    }

    /**
     * Applies the same rule as updateVerifyGuideCard to the stored guideCardInfo only. Any
     * negative value resets the time to 0.
     */
    public final void updateVerifyStatus(int leftTime) {
        JoviLog.info("ExpressCardData", "updateVerifyStatus leftTime:" + leftTime);
        JalreRioCardInfo guideCardInfo = this.guideCardInfo;
        if (leftTime == guideCardInfo.mLeftVerifyTime) {
            return;
        }
        if (leftTime < 0) {
            guideCardInfo.mGuideStatus = 2;
            guideCardInfo.mLeftVerifyTime = 0;
        } else {
            guideCardInfo.mGuideStatus = 3;
            guideCardInfo.mLeftVerifyTime = leftTime;
        }
    }

    /**
     * The phone number is read with the instance context, while the caller's context is passed to
     * the prompt. The listener is added before verification starts, so an early result is not
     * missed.
     */
    public void startVerify(Context context, int bindFrom, boolean isNeedToast) {
        String phoneNumber = AccountManager2.getInstance().queryOpenId(this.context, false);
        ExpressVerifyManager.getInstance().addListener(verifyListener);
        ExpressVerifyManager.getInstance()
                .beginVerifyWithPrompt(context, phoneNumber, bindFrom, isNeedToast);
    }

    /**
     * With no phone number it returns before registering the listener. Automatic requests report
     * origin 1 and manual ones origin 2, which reportBindSuccess and reportOneClickVerify read.
     */
    public void requestVerifyCode(boolean isAuto, boolean isToast) {
        String phoneNumber = AccountManager2.getInstance().queryOpenId(this.context, false);
        if (TextUtils.isEmpty(phoneNumber)) {
            JoviLog.debug("ExpressCardData", "the phone is null");
            return;
        }
        int bindFrom = isAuto ? 1 : 2;
        ExpressVerifyManager.getInstance().addListener(verifyListener);
        ExpressVerifyManager.getInstance().beginVerify(phoneNumber, bindFrom, isToast);
    }

    /**
     * Id 2 is the guide card. The main card uses id 1.
     */
    public void cancelGuideCard() {
        JoviLog.info("ExpressCardData", "cancelGuideCard");
        ExpressWapperManager.getInstance().cancelCard("EXPRESS_MAIN", 2, false);
    }

    /**
     * Without guide authorization nothing is shown at all. The guide card needs the status-bar AI
     * card enabled, the guide never deleted and no bound phone. If any of these fails, the main
     * card is checked instead.
     */
    public void checkGuideCardShow() {
        if (!UiAuthUtils.isGuideAgreed(context)) {
            JoviLog.debug("ExpressCardData", "Scene not authorized");
            return;
        }

        IExpressContextInterface iExpressContextInterface =
                ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class);
        boolean isAiCardEnable = false;
        if (iExpressContextInterface != null) {
            isAiCardEnable = iExpressContextInterface.isStatusBarAICardEnable();
            JoviLog.debug(
                    "ExpressCardData", "checkGuideCardShow statusBarAICardEnable = " + isAiCardEnable);
        }

        boolean keyDeleteCard =
                (boolean) PrefsUtils.getValue("key_has_delete_exp_guide", false);
        JoviLog.debug("ExpressCardData", "checkGuideCardShow hasDelete = " + keyDeleteCard);

        boolean diditBind = ExpressController.getInstance().hasBindPhone();
        JoviLog.debug("ExpressCardData", "checkGuideCardShow hasBindPhone = " + diditBind);
        if (isAiCardEnable && !keyDeleteCard && !diditBind) {
            JoviLog.debug("ExpressCardData", "checkGuideCardShow KEY_EXPRESS_CARD_SHOWED = false");
            showGuideCard();
        } else {
            JoviLog.debug("ExpressCardData", "checkGuideCardShow KEY_EXPRESS_CARD_SHOWED = true");
            checkMainCardShow(false);
        }
    }

    /**
     * With the switch off the main card is cancelled. With change set it returns and shows
     * nothing. If no phone is bound, getShowCardList runs, which also refreshes visibleCount, and
     * with nothing visible the card is not shown. Otherwise the card gets the controller's last
     * time and scene type 3, and is sent under id 1.
     */
    public void checkMainCardShow(boolean change) {
        JoviLog.debug("ExpressCardData", "checkMainCardShow");

        if (!SwitchConfig.enabled) {
            JoviLog.debug("ExpressCardData", "checkMainCardShow Function is not selected!");
            ExpressWapperManager.getInstance().cancelCard("EXPRESS_MAIN", 1, false);
            return;
        }

        if (change) {
            JoviLog.debug("ExpressCardData", "checkMainCardShow isChangeMachine!");
            return;
        }

        int bindPhoneSize = ExpressController.getInstance().getBindSize();
        JoviLog.debug("ExpressCardData", "checkMainCardShow bindSize = " + bindPhoneSize);
        if (bindPhoneSize == 0 && getShowCardList().size() == 0) {
            JoviLog.debug("ExpressCardData", "checkMainCardShow has no bind phone!");
            return;
        }

        ExpressCardBean expressMainCard = getMainCard();
        if (expressMainCard == null) {
            JoviLog.debug("ExpressCardData", "checkMainCardShow expressMainCard is null!");
            return;
        }

        expressMainCard.setTriggerTime(ExpressController.getInstance().getLastTime());
        expressMainCard.updateSceneType(3);
        ExpressWapperManager.getInstance().notifyCard(1, expressMainCard, false);
    }

    /**
     * Returns the guide card the wrapper manager currently holds under id 2, or null when none is
     * shown.
     */
    public ExpressCardBean getGuideCard() {
        JoviLog.debug("ExpressCardData", "getGuideNotification");
        ExpressCardBean notification =
                ExpressWapperManager.getInstance().getCardById("EXPRESS_MAIN", 2);
        return notification;
    }

    /**
     * The first call needs a non-null context to build the card with id 1. Every later call
     * returns that same object, created under the lock.
     */
    public ExpressCardBean getMainCard() {
        JoviLog.debug("ExpressCardData", "getMainCard");
        synchronized (lock) {
            if (this.mainCard == null) {
                this.mainCard =
                        new ExpressCardBean.Builder()
                                .setTypeKey("EXPRESS_MAIN")
                                .setSceneType(3)
                                .setCardCode("exp")
                                .setIcon(R.drawable.ic_express_title)
                                .setType(context.getString(R.string.express))
                                .build();
                this.mainCard.setId(1);
                return this.mainCard;
            }
            return this.mainCard;
        }
    }

    public ArrayList<ExpressCardBean> getCardList() {
        synchronized (this.lock) {
            JoviLog.info("ExpressCardData", "getCardList mCardList = " + this.cardList);
            return this.cardList;
        }
    }

    public int getVisibleCount() {
        synchronized (this.lock) {
            return this.visibleCount;
        }
    }

    /**
     * Clones the sorted list shallowly and removes hidden cards from the clone while walking the
     * original, so the indices of the original never shift. Cards with no info or no history entry
     * are always dropped.
     */
    public ArrayList<ExpressCardBean> getShowCardList() {
        ArrayList<ExpressCardBean> showCardList = null;
        synchronized (this.lock) {
            showCardList = (ArrayList) this.cardList.clone();
            int tempSize = this.cardList.size();
            this.visibleCount = showCardList.size();
            ExpressCardBean expressCardBean = null;
            ExpressHistory expressHistory = null;
            for (int i = 0; i < tempSize; i++) {
                expressHistory = null;
                expressCardBean = this.cardList.get(i);
                ExpressCardInfo cardInfo = expressCardBean.getExpressCardInfo();
                if (cardInfo == null) {
                    showCardList.remove(expressCardBean);
                } else {
                    if (cardInfo.logisticsList.size() > 0) {
                        expressHistory = cardInfo.logisticsList.get(0);
                    }
                    if (expressHistory == null) {
                        showCardList.remove(expressCardBean);
                    } else {
                        JoviLog.debug(
                                "ExpressCardData",
                                "ExpressCardData getShowCardList card key = "
                                        + expressCardBean.getKey()
                                        + " receiveTime = "
                                        + cardInfo.receiveTime
                                        + " updateTime = "
                                        + cardInfo.updateTime
                                        + " cardDisappearTime = "
                                        + cardInfo.cardDisappearTime
                                        + " cardUpdateTime = "
                                        + cardInfo.cardUpdateTime);
                        if (isSigned(expressHistory)) {
                            // Signed, rejected and returned cards are subtracted from visibleCount
                            // even when they are still inside their display window.
                            this.visibleCount--;
                            if (isManualSign(expressHistory)) {
                                JoviLog.debug(
                                        "ExpressCardData",
                                        "getShowCardList: manual signed express disappear immediately! key: "
                                                + expressCardBean.getKey());
                                showCardList.remove(expressCardBean);
                            } else {
                                // Signed cards disappear 43200000 ms (12 h) after updateTime, or
                                // at cardDisappearTime under the newer rules. Example: updated at
                                // T and checked at T + 13 h, the card is removed.
                                long signTime = cardInfo.updateTime + 43200000L;
                                if (ExpressTripartiteUtils.isMirafenNewDisappearSupported(context))
                                    signTime = cardInfo.cardDisappearTime;
                                if (System.currentTimeMillis() > signTime) {
                                    JoviLog.debug(
                                            "ExpressCardData",
                                            "getShowCardList: signed express more than 12 hour! key: "
                                                    + expressCardBean.getKey());
                                    showCardList.remove(expressCardBean);
                                }
                            }

                        } else if (isRejected(expressHistory) || isReturned(expressHistory)) {
                            this.visibleCount--;
                            // Rejected and returned cards disappear 1 h (3600000 ms) after
                            // updateTime, or at cardDisappearTime under the newer rules.
                            long rejectTime =
                                    cardInfo.updateTime + TimeUnit.MILLISECONDS.convert(1L, TimeUnit.HOURS);
                            if (ExpressTripartiteUtils.isMirafenNewDisappearSupported(context))
                                rejectTime = cardInfo.cardDisappearTime;
                            if (System.currentTimeMillis() > rejectTime) {
                                JoviLog.debug(
                                        "ExpressCardData",
                                        "getShowCardList: reject express more than 1 hour! key: "
                                                + expressCardBean.getKey());
                                showCardList.remove(expressCardBean);
                            }

                        } else {
                            // Every other status disappears 3 days (259200000 ms) after
                            // updateTime, or at cardDisappearTime under the newer rules.
                            long updateTime =
                                    cardInfo.updateTime + TimeUnit.MILLISECONDS.convert(3L, TimeUnit.DAYS);
                            if (ExpressTripartiteUtils.isMirafenNewDisappearSupported(context))
                                updateTime = cardInfo.cardDisappearTime;
                            if (System.currentTimeMillis() > updateTime) {
                                JoviLog.debug(
                                        "ExpressCardData",
                                        "getShowCardList: express do not update for more than 3 days ! key: "
                                                + expressCardBean.getKey());
                                showCardList.remove(expressCardBean);
                            }
                        }
                    }
                }
            }
        }
        return showCardList;
    }

    /**
     * Counts cards whose first history status string exactly equals the argument. TextUtils.equals
     * lets a null argument match only a null status.
     */
    public int getStatusCount(String status) {
        JoviLog.info("ExpressCardData", "getStatusCount status = " + status);
        int result = 0;
        synchronized (this.lock) {
            int tempSize = this.cardList.size();
            ExpressCardBean expressCardBean = null;
            for (int i = 0; i < tempSize; i++) {
                expressCardBean = this.cardList.get(i);
                if (expressCardBean != null) {
                    ExpressCardInfo cardInfo = expressCardBean.getExpressCardInfo();
                    if (cardInfo != null && cardInfo.logisticsList.size() > 0 && TextUtils.equals(status, cardInfo.logisticsList.get(0).status)) {
                        result++;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Each of these checks converts the raw status string with ExpressStatus.fromString, and each
     * needs a non-null history entry.
     */
    public final boolean isSigned(ExpressHistory expressHistory) {
        if (ExpressStatus.SIGN == ExpressStatus.fromString(expressHistory.status)) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isRejected(ExpressHistory expressHistory) {
        if (ExpressStatus.REJECT == ExpressStatus.fromString(expressHistory.status)) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isReturned(ExpressHistory expressHistory) {
        if (ExpressStatus.RETURNED == ExpressStatus.fromString(expressHistory.status)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Manually signed cards are hidden at once by getShowCardList and do not wait out the 12-hour
     * window.
     */
    public final boolean isManualSign(ExpressHistory expressHistory) {
        return expressHistory.isManualSign;
    }

    public int getBoundPhoneCount() {
        return ExpressController.getInstance().getBoundPhoneNum().size();
    }

    /**
     * True when the controller reports at least one bound phone number.
     */
    public boolean hasBoundPhone() {
        int bindCount = getBoundPhoneCount();
        JoviLog.debug("ExpressCardData", "ObriVikExpress bindSize = " + bindCount);
        if (bindCount > 0) {
            return true;
        }
        return false;
    }
}
