/*
 * Keeps a single notification card of shopping order entries in step with parsed SMS results, a
 * local database and removal broadcasts. A singleton is built once; its constructor loads the
 * enabled flag and starts a background task that purges flagged records and restores the card from
 * the remaining ones. process either turns an SMS parse result into a record and passes it through
 * processEBusinessInfo and buildEBusinessCard, or hands a removal intent to processIntent and
 * updateAINotificationData. Every path that shows the card goes through showEBusinessCard under
 * the fixed card id and re-arms the removal alarm. The enabled flag lives in both FeatureConfig
 * and a shared preference and is kept in step at each change.
 */
package com.vivo.assistant.services.scene.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.calrorix.android.smscard.CardBase;
import com.vivo.assistant.R;
import com.vivo.assistant.controller.lbs.LbsItem;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.model.EBusinessCardInfo;
import com.vivo.assistant.db.helper.EBusinessDbHelper;
import com.vivo.assistant.entity.EBusinessCardData;
import com.vivo.assistant.entity.EBusinessData;
import com.vivo.assistant.services.info.data.InfoEntity;
import com.vivo.assistant.services.info.data.SceneInfoEntity;
import com.vivo.assistant.services.info.data.SmsInfoEntity;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.ebusiness.EBusinessAllActivity;
import com.vivo.assistant.ui.priberix.EBusinessHbInfo;
import com.vivo.assistant.utils.EBusinessUtil;
import com.vivo.assistant.utils.TimeCorrectionUtils;
import com.vivo.assistant.utils.ActivityUtils;
import app.log3.DateFormatUtils;
import com.vivo.assistant.utils.FeatureConfig;
import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;

public class EBusinessSceneService extends SceneService {

    private static final String TAG = "EBusinessSceneService";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile EBusinessSceneService mInstance = null;
    private Context mContext;
    private SharedPreferences mSharedPreferences = null;
    /**
     * Fixed id under which the single card of type "E_BUSINESS" is added, looked up and removed.
     */
    public static final  int E_BUSINESS_CARD_ID = 1;
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Read once at construction and never refreshed afterwards.
     */
    private long mTimeOffset;
    /**
     * Shared list that showEBusinessCard clears and refills on every call, so it always holds just
     * the one "all" dock item.
     */
    private ArrayList<LbsItem> dockActions = new ArrayList<LbsItem>();

    private NotificationCard.OnDockClickListener mDockActionListener = new NotificationCard.OnDockClickListener() {
        @Override
        public void onDockClicked(Context context, NotificationCard card, int columnIndex, String actionName) {
            LogUtils.i(TAG, "columnIndex: " + columnIndex + " actionName: " + actionName);
            // 10 is the column index given to the "all" dock item in showEBusinessCard, so only
            // that item opens the full list screen.
            if (10 == columnIndex) {
                try {
                    Intent mIntent = new Intent(mContext, EBusinessAllActivity.class);
                    // Above API 26 the activity is started with a new-task flag because the stored
                    // context need not be an activity; any failure to start is caught and logged.
                    if (Build.VERSION.SDK_INT > 26) {
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(mIntent);
                } catch (Exception e) {
                    LogUtils.i(TAG, "onDockClicked error:", e);
                }
            }
        }
    };

    /**
     * Only the first call builds the instance, so the context and handler passed on any later call
     * are ignored.
     */
    public static EBusinessSceneService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized (EBusinessSceneService.class){
                if (mInstance == null) {
                    mInstance = new EBusinessSceneService(context, handler);
                }
            }
        }
        return mInstance;
    }
    
    private EBusinessSceneService(Context context, Handler handler) {
        mContext = context;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference defaults to true, so the card counts as enabled until the removal
        // listener in showEBusinessCard stores false.
        FeatureConfig.eBusinessCardEnabled = mSharedPreferences.getBoolean("ebussiness_card", true);
        mTimeOffset = TimeCorrectionUtils.getTimeOffset();
        // Loading runs on a worker thread, so the constructor returns before the card is restored.
        initCardData();
    }

    public void initCardData() {
        //处理数据库里的快递物流信息
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                //步骤1：所有历史数据查出来，分类后分别处理：已被删除的需要检查是否已经过时，过时的需要作清除；未被删除的需要渲染到卡片
                ArrayList<EBusinessData> originalDataList = EBusinessDbHelper.getInstance().getAllData();

                //将已经删除flag的数据删除
                ArrayList<EBusinessData> deleteFlagList = EBusinessUtil.filterByDeleteFlag(originalDataList, 1);
                // Records carrying delete flag 1 are passed on to be cleared when outdated; they
                // are never drawn on the card.
                EBusinessUtil.clearOutdatedDataFromDB(deleteFlagList);

                ArrayList<EBusinessData> leftDataList = EBusinessUtil.filterByDeleteFlag(originalDataList, 0);

                if (!ActivityUtils.isListEmpty(leftDataList)) {
                    //有未删除的数据，需要渲染到卡片里
                    EBusinessCardInfo cardInfo = new EBusinessCardInfo();
                    cardInfo.cardDataList = EBusinessUtil.buildCardDataList(leftDataList);
                    LogUtils.d(TAG, "initCardData: cardInfo.cardDataList.size() = " + cardInfo.cardDataList.size() + " original size " + leftDataList.size());
                    // A restored card is never marked as new, and the removal alarm is armed for
                    // the entries it now shows.
                    showEBusinessCard(cardInfo,false);
                    EBusinessUtil.setNotificationRemoveAlarm(cardInfo);
                }
            }
        }, 1);
    }

    /**
     * Returns true for an accepted SMS result and for any Intent, since the intent path never
     * changes ret; returns false for a null or unknown argument, a missing SMS info or parse
     * result, an SMS older than 30 days, or a record rejected by processEBusinessInfo.
     */
    @Override
    public boolean process(Object obj) {
        LogUtils.i(TAG, "process start...");
        boolean ret = true;
        if (null != obj && obj instanceof SceneInfoEntity) {
            InfoEntity info = ((SceneInfoEntity) obj).getInfo();
            if (null == info || !(info instanceof SmsInfoEntity)) {
                LogUtils.w(TAG, "[process] infoEntity or parserResult is null? " + (null == info));
                return false;
            } else {
                SmsInfoEntity smsInfoEntity = (SmsInfoEntity) info;
                CardBase cardBase = (CardBase) smsInfoEntity.getParserResult();
                if (null == cardBase) {
                    LogUtils.w(TAG, "[process] cardBase is null");
                    return false;
                } else {
                    EBusinessUtil.getValuesArray(String.valueOf(cardBase.getDetailType()));
                    long timestamp = smsInfoEntity.getTimeStamp();
                    // 2592000000 ms is 30 × 24 × 3600 × 1000, i.e. 30 days; for example an SMS
                    // stamped 31 days ago is dropped here.
                    if (System.currentTimeMillis() - timestamp > 2592000000L) {
                        LogUtils.d(TAG, "process: the sms is outdated!");
                        return false;
                    }
                    EBusinessData eBusinessData = new EBusinessData(cardBase);
                    // The SMS timestamp becomes the record's update time, which the later
                    // timestamp sorts rely on.
                    eBusinessData.setUpdateTime(smsInfoEntity.getTimeStamp());
                    ret = processEBusinessInfo(eBusinessData);
                }
            }
        } else if (null != obj && obj instanceof  Intent) {
            Intent intent = (Intent) obj;
            processIntent(intent);
        } else {
            LogUtils.i(TAG, "[process] param is exception " + obj);
            ret = false;
        }
        LogUtils.i(TAG, "...process end");
        return ret;
    }
    
    /**
     * Synchronized so concurrent SMS results cannot interleave the query, save and delete steps
     * for one order.
     */
    private synchronized boolean processEBusinessInfo(EBusinessData eBusinessData) {
        boolean bRet;
        ArrayList<EBusinessData> eBusinessDataList;
        String orderId = eBusinessData.getOrderId();
        String product = eBusinessData.getProduct();
        String status = eBusinessData.getStatus();
        boolean isOrderIdValid = !TextUtils.isEmpty(orderId);
        boolean isProductValid = !TextUtils.isEmpty(product);
        boolean isStatusValid = !TextUtils.isEmpty(status);
        // Accepts a record when it has both order id and product, or a status together with at
        // least one of them. Example: status only, with no order id or product, fails both halves
        // and is rejected; order id plus status passes.
        if (((isOrderIdValid && isProductValid) || isStatusValid)
                && (isOrderIdValid || isProductValid || !isStatusValid)) {
            // With order id and product but no status, the record is stored with delete flag 1, so
            // it is kept out of the card and left to the outdated cleanup on the next start.
            if (isOrderIdValid && isProductValid && !isStatusValid) {
                LogUtils.d(TAG, "processEBusinessInfo: only status sms data!");
                eBusinessData.setDeleteFlag(1);
                EBusinessDbHelper.getInstance().saveData(eBusinessData);
                bRet = true;
            } else {
                LogUtils.d(TAG, "processEBusinessInfo: can show card:" + "isOrderIdValid = " + isOrderIdValid + "; isProductValid = "
                        + isProductValid + "; isStatusValid = " + isStatusValid);
                eBusinessDataList = EBusinessDbHelper.getInstance().queryByOrderAndProduct(orderId, product);
                LogUtils.i(TAG, "processEBusinessInfo eBusinessDataList.size = " + (eBusinessDataList == null ? -1 : eBusinessDataList.size()));
                boolean isNewCard;

                if (!ActivityUtils.isListEmpty(eBusinessDataList)) {
                    // When the helper returns true for the new record against the stored ones,
                    // nothing is saved or shown and false is returned.
                    if (EBusinessUtil.shouldShowEBusinessCard(eBusinessData, eBusinessDataList)) {
                        LogUtils.d(TAG, "processEBusinessInfo: There is a same sms data in DB!");
                        return false;
                    }
                    // isNewCard is true only when no stored record matched this order id and
                    // product.
                    isNewCard = false;
                } else {
                    isNewCard = true;
                    eBusinessDataList = new ArrayList<>();
                }
                //先标记为未删除状态后存储到数据库，然后清楚数据库中该包裹号对应的原有数据
                eBusinessData.setDeleteFlag(0);
                EBusinessDbHelper.getInstance().saveData(eBusinessData);
                int prevSize = eBusinessDataList.size();
                if (prevSize > 0) {
                    EBusinessDbHelper.getInstance().deleteByOrderAndProduct(orderId, product);
                }
                // The new record joins the earlier ones, and the list is sorted by timestamp
                // before being wrapped as one card entry.
                eBusinessDataList.add(eBusinessData);
                Collections.sort(eBusinessDataList, new EBusinessUtil.TimeStampComparatorForSmsData());
                buildEBusinessCard(new EBusinessCardData(eBusinessDataList), isNewCard);
                bRet = true;
            }
        } else {
            LogUtils.d(TAG, "processEBusinessInfo: Unsatisfied for showing card!"
                    + "isOrderIdValid = " + isOrderIdValid + "; isProductValid = " + isProductValid + "; isStatusValid = " + isStatusValid);
            bRet = false;
        }

        return bRet;
    }
    
    /**
     * Needs at least one status in the entry. Merges the entry into the cards already shown: a
     * match is found by order id when the entry has one, otherwise by equal product among shown
     * entries that have no order id. A match is replaced, then the list is sorted by timestamp, so
     * for example a second SMS for order A replaces A's old entry rather than adding a duplicate.
     */
    public void buildEBusinessCard(EBusinessCardData cardData, boolean isNewCard) {
        int statusListSize = cardData.getStatusList().size();
        if (statusListSize < 1) { //不满足条件现在的条件是可用的状态数最少为1
            LogUtils.d(TAG, "buildEBusinessCard: not enough status,statusListSize = " + statusListSize);
            return;
        }
        NotificationCard curNotification = NotificationCardManager.getInstance().getCard("E_BUSINESS", E_BUSINESS_CARD_ID);
        EBusinessCardInfo cardInfo;
        ArrayList<EBusinessCardData> dataList;
        if (null != curNotification) {
            cardInfo = (EBusinessCardInfo) curNotification.getCardInfo();
            // The shown list is copied so the old card info is only changed when its list is
            // reassigned after the merge.
            dataList = new ArrayList<>();
            dataList.addAll(cardInfo.cardDataList);
            int dataListSize = dataList.size();
            int pos;
            boolean isOrderIdValid = !TextUtils.isEmpty(cardData.getOrderId());
            for (pos = 0; pos < dataListSize; pos++) {
                EBusinessCardData data = dataList.get(pos);
                if (isOrderIdValid) {
                    if (cardData.getOrderId().equals(data.getOrderId())) {
                        break;
                    }
                } else {
                    if (TextUtils.isEmpty(data.getOrderId()) && cardData.getProduct().equals(data.getProduct())) {
                        break;
                    }
                }
            }
            // pos equals dataListSize when the loop found no match, so nothing is removed and the
            // entry is only appended.
            if (pos < dataListSize) { //当前卡片包含同一订单的数据，则移除该数据后添加最新的数据
                dataList.remove(pos);
            }
            LogUtils.d(TAG, "buildEBusinessCard:  does display card have same order ? " + (pos != dataListSize));
            dataList.add(cardData);
            Collections.sort(dataList, new EBusinessUtil.TimeStampComparator());
            cardInfo.cardDataList = dataList;
        } else {
            cardInfo = new EBusinessCardInfo();
            cardInfo.cardDataList.add(cardData);
        }
        LogUtils.d(TAG, "buildEBusinessCard ebusiness cardselet start");
        // Building a card turns the card back on, both in memory and in the preference; commit
        // writes the preference before returning.
        FeatureConfig.eBusinessCardEnabled = true;
        mSharedPreferences.edit().putBoolean("ebussiness_card", true).commit();
        LogUtils.d(TAG, "buildEBusinessCard ebusiness cardselet end");
        showEBusinessCard(cardInfo, isNewCard);
        EBusinessUtil.setNotificationRemoveAlarm(cardInfo);
    }

    /**
     * Requires a non-empty cardDataList, since the update time is read from its last entry; every
     * caller in this class shows the card only when at least one entry is present. The card is
     * built anew each time and added under the same id.
     */
    private void showEBusinessCard(EBusinessCardInfo cardInfo, boolean isNewCard) {
        if (null == cardInfo || null == cardInfo.cardDataList) {
            LogUtils.w(TAG, "showEBusinessCard: cardInfo = null?" + (cardInfo == null));
            return;
        }
        dockActions.clear();
        dockActions.add(new LbsItem(mContext.getString(R.string.all), 10));
        ArrayList<EBusinessCardData> dataList = cardInfo.cardDataList;
        int size = dataList.size();
        EBusinessHbInfo mEBusinessHbInfo = constructHbInfo(cardInfo);
        NotificationCard eBusinessNotificationCard = new NotificationCard.NotificationCardBuilder()
                .setType("E_BUSINESS")
                .setIconRes(R.drawable.card_icon_ebusiness)
                .setTitle(mContext.getString(R.string.type_e_business))
                .setCardInfo(cardInfo)
                .setLastUpdateTime(cardInfo.cardDataList.get(size - 1).getLastUpdateTime())
                .setNewCard(isNewCard)
                .setDockActions(dockActions, mDockActionListener)
                .setRemoveListener(new NotificationCard.OnNotificationRemovedListener() {
                    @Override
                    public void onNotificationRemoved(NotificationCard card) {
                        LogUtils.d(TAG, "e-business card removed");
                        // Dismissing the card switches the enabled flag off in memory and in the
                        // preference, which the constructor reads on the next start.
                        FeatureConfig.eBusinessCardEnabled = false;
                        mSharedPreferences.edit().putBoolean("ebussiness_card", false).commit();
                        LogUtils.d(TAG, "e-business card removed end");
                    }
                })
                .setHbInfo(mEBusinessHbInfo)
                .build();
        LogUtils.d(TAG, "showEBusinessCard: To show e-business card! " + FeatureConfig.eBusinessCardEnabled);
        NotificationCardManager.getInstance().addCard(E_BUSINESS_CARD_ID, eBusinessNotificationCard);
    }

    /**
     * Builds the header from the entry count and the last entry's update time, then lists at most
     * two entries, newest-sorted last first.
     */
    public EBusinessHbInfo constructHbInfo(EBusinessCardInfo cardInfo) {
        EBusinessHbInfo mEBusinessHbInfo = new EBusinessHbInfo();
        ArrayList<EBusinessCardData> dataList = cardInfo.cardDataList;
        int size = dataList.size();

        //快递信息顶部信息
        mEBusinessHbInfo.smallTitleRight = mContext.getString(R.string.e_business_total_order, size);
        mEBusinessHbInfo.mTotalOrderNum = size;
        mEBusinessHbInfo.mLastUpdateTime = mContext.getString(R.string.update_time) + DateFormatUtils.formatTime(dataList.get(size - 1).getLastUpdateTime());
        // The bottom button text is set only when there are more than the two entries shown.
        if (size > 2) {
            mEBusinessHbInfo.mBottomBtnText = mContext.getString(R.string.e_business_all_btn, size);
        }
        // Walks backwards from the last entry and stops after the second one. Example: size 5 adds
        // indices 4 and 3, breaking when i = 3 ≤ 3; size 1 adds index 0 and the loop ends.
        for (int i = size - 1; i >= 0; i--) {
            EBusinessHbInfo.EBusinessBean mEBusinessBean = new EBusinessHbInfo.EBusinessBean();
            mEBusinessBean.curStatus = mContext.getString(R.string.e_business_cur_status) + dataList.get(i).getLastStatus();
            mEBusinessBean.shopComp = dataList.get(i).getShoppingCompany();
            mEBusinessBean.product = dataList.get(i).getProduct();
            mEBusinessBean.orderId = dataList.get(i).getOrderId();
            mEBusinessHbInfo.mItemList.add(mEBusinessBean);
            if (i <= size - 2) {
                break;
            }
        }
        return mEBusinessHbInfo;
    }

    private void processIntent(Intent intent) {
        LogUtils.i(TAG, "processIntent start!");
        if (TextUtils.isEmpty(intent.getAction())) {
            LogUtils.d(TAG, "processIntent: intent.getAction() = null!");
            return;
        }
        // Only the removal action is handled; any other action, or a removal intent without
        // extras, is ignored.
        switch (intent.getAction()) {
            case "com.vivo.assistant.e_business_notification_rm":
                Bundle bundle = intent.getExtras();
                if (null == bundle) break;
                String orderIds = bundle.getString("eb_orderid");
                String products = bundle.getString("eb_product");
                // A missing delete_flag extra reads as 0.
                int deleteFlag = bundle.getInt("delete_flag", 0);
                updateAINotificationData(orderIds, products, deleteFlag);
                break;
        }
    }

    /**
     * 本方法为通知删除时调用
     */
    private void updateAINotificationData(String orderIds, String products,int deleteFlag) {
        // The two strings are split into lists by getValuesArray; nothing happens when both lists
        // are empty.
        LogUtils.i(TAG, "updateAINotificationData: orderIds = " + orderIds + "; products = " + products);
        ArrayList<String> orderIdList = EBusinessUtil.getValuesArray(orderIds);
        ArrayList<String> productList = EBusinessUtil.getValuesArray(products);
        if (orderIdList.size() < 1 && productList.size() < 1) {
            LogUtils.d(TAG, "updateAINotificationData: there ard not valid orderId and product!");
            return;
        }
        NotificationCard eBusinessNotification = NotificationCardManager.getInstance().getCard("E_BUSINESS", E_BUSINESS_CARD_ID);
        // With no card shown, the removal alarm is cancelled and the database flags are left
        // unchanged.
        if (null == eBusinessNotification) {
            LogUtils.d(TAG, "updateAINotificationData eBusinessNotification == null?");
            EBusinessUtil.cancelRemoveNotificationAlarm();
            return;
        }
        EBusinessCardInfo cardInfo = (EBusinessCardInfo) eBusinessNotification.getCardInfo();
        ArrayList<EBusinessCardData> dataList = new ArrayList<>();
        dataList.addAll(cardInfo.cardDataList);
        ArrayList<EBusinessCardData> deleteOrderList = new ArrayList<>();
        for (EBusinessCardData data : dataList) {
            String orderId = data.getOrderId();
            String product = data.getProduct();
            // An entry with an order id is matched only by order id; an entry without one is
            // matched by product, so a product name never removes an entry that has an order id.
            if (orderIdList.size() > 0 && !TextUtils.isEmpty(orderId) && orderIdList.contains(orderId)) {
                deleteOrderList.add(data);
            } else if (productList.size() > 0 && TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(product) && productList.contains(product)) {
                    deleteOrderList.add(data);
            }
        }
        // Matched entries are removed from the copy, not from the shown card info, until the
        // result is reassigned below.
        for (int i = deleteOrderList.size() - 1; i >= 0; i--) {
            dataList.remove(deleteOrderList.get(i));
        }
        LogUtils.i(TAG, "updateAINotificationData: after clear, dataList.size = " + dataList.size() + "; deleteOrderList.size = " + deleteOrderList.size());
        // Remaining entries are shown again as an old card with the alarm re-armed; when none
        // remain, the card is removed and its alarm cancelled.
        if (dataList.size() > 0) {
            cardInfo.cardDataList = dataList;
            showEBusinessCard(cardInfo, false);
            EBusinessUtil.setNotificationRemoveAlarm(cardInfo);
        } else {
            NotificationCardManager.getInstance().removeCard("E_BUSINESS", E_BUSINESS_CARD_ID);
            EBusinessUtil.cancelRemoveNotificationAlarm();
        }
        // Flag 0 and 1 set the stored delete flag to false or true for the listed orders and
        // products; any other value leaves the database unchanged.
        switch (deleteFlag) {
            case 0:
                EBusinessDbHelper.getInstance().updateDeleteFlag(orderIdList, productList, false);
                break;
            case 1:
                EBusinessDbHelper.getInstance().updateDeleteFlag(orderIdList, productList, true);
                break;
        }
    }

    @Override
    public void register() {
        // The card's removal alarm and the detail page's delete send this app's own broadcast.
        registerPermissBroadCast(new IntentFilter("com.vivo.assistant.e_business_notification_rm"));
    }

    @Override
    public void unregister() {
        // Undoes the broadcast registration made in register.
        unRegisterPermissBroadCast();
    }

    /**
     * No work is done at any trim level.
     */
    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void dispatchToScene(int infoType, String infoStyle) {

    }

    /**
     * This overload always returns false; SMS results and intents are handled only by the
     * one-argument process.
     */
    @Override
    public boolean process(Object obj, int infoType) {
        return false;
    }

    public void registerAllService() {

    }

    public void unregisterAllService() {

    }

    public void registerService(int scence) {

    }

    public void unregisterService(int scene) {
        
    }
}
