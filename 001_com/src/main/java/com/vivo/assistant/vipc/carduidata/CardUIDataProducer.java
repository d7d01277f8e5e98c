/*
 * Card changes arrive through the NotificationCardManager listener callbacks, become CardUIBean
 * objects in doAINotificationToCardUIBean and parseCardData, and leave through dispatcher to the
 * ICardUIDataDispatcher found by VipcServiceManager. Requests from the other side come in through
 * query and event. Events 1 and 2 add or remove entries in a SparseArray guarded by mUiLock.
 * isEnterMirafen and its two variants read that state, and the outgoing push is suppressed while
 * it is empty. Every show and every click restarts a 10-minute countdown. When the countdown
 * expires and another package is in front, every recorded entry is hidden.
 */
package com.vivo.assistant.vipc.carduidata;

import android.os.CountDownTimer;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.mirafen.impl.RemoteResponseFactory;
import com.vivo.assistant.controller.mirafen.inter.IRemoteResponseInterface;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.TravelTicket;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.BaseApplication;
import com.vivo.assistant.ui.mirafen.MiraFenUiManager;
import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.DigitalWellbeingHbInfo;
import com.vivo.assistant.ui.priberix.HotelHbInfo;
import com.vivo.assistant.utils.ActivityUtils;
import com.vivo.assistant.utils.AssistantUtils;
import com.vivo.assistant.utils.DeviceUtils;
import com.vivo.assistant.utils.FeatureConfig;
import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.vipc.appconfig.bean.AppConfigInit;
import com.vivo.assistant.vipc.carduidata.bean.CardUIBean;
import com.vivo.assistant.vipc.carduidata.bean.DispatcherCard;
import com.vivo.assistant.vipc.carduidata.bean.MiraFenUiChange;
import com.vivo.assistant.vipc.carduidata.bean.NotifyCard;
import com.vivo.assistant.vipc.carduidata.bean.ViewClick;
import com.vivo.assistant.vipc.impl.ICardUIDataDispatcher;
import com.vivo.assistant.vipc.impl.ICardUIDataProducer;
import com.vivo.assistant.vipc.sdkservice.VipcServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridges notification card changes to the mirafen over VIPC and answers its queries and UI
 * events. It tracks which mirafen UI origins are shown, keyed by getFrom(), and only pushes card
 * changes while at least one is recorded.
 */
public class CardUIDataProducer implements NotificationCardManager.NotificationListener, ICardUIDataProducer {

    private static final String TAG = "CardUIDataProducer";

    /**
     * 10 * 60 * 1000 = 600000 ms, so the mirafen is reset after 10 minutes without a show or click
     * event.
     */
    private static final long AUTO_MOVE_OUT_TIME = 10 * 60 * 1000; // 10 分钟退出hiboard

    /**
     * Guards every read and write of mCurrentShowUiChange. Those accesses come from the event
     * handlers and also from the Runnable that the timer hands to ThreadManager.
     */
    private Object mUiLock = new Object();

    // 当前存在的UI转场状态集合
    private SparseArray<MiraFenUiChange> mCurrentShowUiChange = new SparseArray<>();

    /**
     * Total time and tick interval are equal, so only onFinish matters. On expiry, if a UI is
     * still recorded, the top activity is checked off the timer callback. If another package is on
     * top, every recorded UI change is hidden; if the mirafen is still in front, the countdown is
     * restarted instead.
     */
    private AutoMoveOutCountDownTimer mAutoMoveOutTimer = new AutoMoveOutCountDownTimer(AUTO_MOVE_OUT_TIME,AUTO_MOVE_OUT_TIME, new AutoMoveOut() {
        @Override
        public void onTimerMoveOut() {
            // When nothing is recorded at expiry, nothing is scheduled and the timer simply lapses
            // until the next show or click.
            LogUtils.debug(TAG,"onTimerMoveOut isEnterMirafen : "+isEnterMirafen());
            if(isEnterMirafen()) {
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The top-activity lookup runs inside the Runnable rather than directly in
                        // onFinish.
                        String topActivityPkg = ActivityUtils.getTopActivityPackage(VivoAssistantApplication.getAppContext());
                        LogUtils.info(TAG,"onTimerMoveOut topActivityPkg : "+topActivityPkg);
                        if(!TextUtils.equals("com.vivo.mirafen",topActivityPkg)){
                            // getCurrentShowUiChange returns a fresh list. Because of that,
                            // onUiShowStateChange can remove entries from the SparseArray while
                            // this loop walks the list.
                            ArrayList<MiraFenUiChange> miraFenUiChanges = getCurrentShowUiChange();
                            if(miraFenUiChanges != null && miraFenUiChanges.size() > 0){
                                for (MiraFenUiChange miraFenUiChange : miraFenUiChanges) {
                                    LogUtils.info(TAG,"onTimerMoveOut reset miraFenUiChange:"+miraFenUiChange);
                                    onUiShowStateChange(false,miraFenUiChange);
                                }
                            }else{
                                LogUtils.debug(TAG,"onAppConfigInit mirafen application_init ,not need reset");
                            }
                        } else {
                            // The mirafen is still in front, so a full new 10-minute countdown
                            // starts rather than hiding it.
                            setAutoMoveOutTimer();
                        }
                    }
                });
            }
        }
    });

    private Gson gson;

    public CardUIDataProducer() {
        NotificationCardManager.getInstance().addListener(this);
        LogUtils.info(TAG, "CardUIDataProducer init");
        // By default Gson throws on NaN or Infinity. Enabling special floating point values lets
        // card info holding such doubles still serialize.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeSpecialFloatingPointValues();
        gson = gsonBuilder.create();
    }

    @Override
    public String query(String[] schemas) {
        // A null array yields an empty string, not the JSON of an empty list.
        if (schemas == null) {
            LogUtils.error(TAG, "query schemas null");
            return "";
        }
        LogUtils.debug(TAG, "query : " + schemas.length);
        List<CardUIBean> cardUIBeans = new ArrayList<>();
        List<NotificationCard> notificationCards = new ArrayList<>();
        notificationCards = NotificationCardManager.getInstance().getAllCards();
        // Output follows the manager's card order, not the schema order. Each card is added at
        // most once, because the inner loop breaks on the first matching schema even if that
        // schema is repeated.
        for (NotificationCard notificationCard : notificationCards) {
            for (String schema : schemas) {
                if (TextUtils.equals(schema, notificationCard.getTypeKey())) {
                    // When the E_BUSINESS feature flag is off, such cards are left out of the
                    // query result entirely.
                    if(TextUtils.equals("E_BUSINESS",notificationCard.getTypeKey())&&!FeatureConfig.sEBusinessEnabled){
                        LogUtils.debug(TAG, "query  ebussinesscard is not show");
                        break;
                    }
                    // isExpose is true only on this path. parseCardData may therefore set the
                    // hotel, taxi or permission flags, and it fires the expose request for
                    // EMOTIONAL_WELLBEING and MOVIE_DEFAULT.
                    cardUIBeans.add(doAINotificationToCardUIBean(notificationCard,true));
                    break;
                }
            }
        }
        // With no matching card, the result is the JSON of an empty list.
        return JsonUtils.toJson(cardUIBeans);
    }

    @Override
    public boolean event(int action, String data) {
        LogUtils.debug(TAG, "event action : " + action + " data : " + data);
        // Action 1 is show, 2 is gone, 3 is entry click and 4 is view click. Each handler's
        // exceptions are caught and logged, and true is returned for every action, including
        // unknown ones.
        switch (action) {
            case 1:
                LogUtils.info(TAG, "event EVENT_UI_SHOW");
                try {
                    mirafenUiShow(action, data);
                } catch (Exception e) {
                    LogUtils.error(TAG,"mirafenUiShow e:"+e.getMessage());
                }
                break;
            case 2:
                LogUtils.info(TAG, "event EVENT_UI_GONE");
                try {
                    mirafenUiHide(action, data);
                } catch (Exception e) {
                    LogUtils.error(TAG,"mirafenUiHide e:"+e.getMessage());
                }
                break;
            case 3:
                try {
                    responseEntryClick(action, data);
                } catch (Exception e) {
                    LogUtils.debug(TAG,"responseViewClick e:"+e.getMessage());
                }
                break;
            case 4:
                try {
                    responseViewClick(action, data);
                } catch (Exception e) {
                    LogUtils.debug(TAG,"responseViewClick e:"+e.getMessage());
                }
                break;
            default:
                LogUtils.info(TAG, "event action not support, action = " + action);
                break;
        }
        return true;
    }

    private void responseViewClick(int action, String data) {
        // If the data does not parse, neither the timer is restarted nor the click forwarded.
        // Otherwise the timer is restarted before MiraFenUiManager sees the click.
        ViewClick viewClick = JsonUtils.fromJson(data,ViewClick.class);
        if(viewClick != null){
            setAutoMoveOutTimer();
            MiraFenUiManager.getInstance().onViewClick(viewClick);
        }
    }

    private void responseEntryClick(int action, String data) {
        ViewClick viewClick = JsonUtils.fromJson(data,ViewClick.class);
        if(viewClick != null){
            setAutoMoveOutTimer();
            MiraFenUiManager.getInstance().onEntryClick(viewClick);
        }
    }

    private void mirafenUiHide(int action, String data) {
        // A payload that parses to null still reaches onUiShowStateChange. The recorded state is
        // then left unchanged, but MiraFenUiManager.onUiHide is still called with null.
        MiraFenUiChange miraFenUiChange = JsonUtils.fromJson(data,MiraFenUiChange.class);
        onUiShowStateChange(false,miraFenUiChange);
    }

    private void mirafenUiShow(int action, String data) {
        // Like the hide path, a null parse records nothing. It still restarts the timer and passes
        // null to onUiShow.
        MiraFenUiChange miraFenUiChange = JsonUtils.fromJson(data,MiraFenUiChange.class);
        onUiShowStateChange(true,miraFenUiChange);
    }

    /**
     * Action 0 = add, 1 = update, 2 = remove. Beans with an empty key are dropped, and nothing is
     * sent while no mirafen UI is recorded.
     */
    private void dispatcher(int action, CardUIBean cardUIBean) {
        if (TextUtils.isEmpty(cardUIBean.getKey())) {
            return;
        }

        if (!isEnterMirafen()) {
            LogUtils.debug(TAG, "dispatcher, isMirafenUiShow false ignore");
            return;
        }

        // The feature flag blocks only add and update. A remove (2) still goes out, so E_BUSINESS
        // cards sent earlier can be taken off.
        if(TextUtils.equals("E_BUSINESS",cardUIBean.getTypeKey())&&!FeatureConfig.sEBusinessEnabled&&action!=2){
            LogUtils.debug(TAG, "dispatcher  ebussinesscard is not show");
            return;
        }

        DispatcherCard notifyCard = new DispatcherCard(action);
        // Each change is wrapped as a one-entry NotifyCard. The whole bean is serialized with
        // JsonUtils, so the card data string ends up as JSON nested inside this JSON.
        notifyCard.setTypeKey(cardUIBean.getTypeKey()).setData(JsonUtils.toJson(cardUIBean));
        VipcServiceManager.find(ICardUIDataDispatcher.class).dispatcher(new NotifyCard().addChangeCard(notifyCard));
    }

    private void dispatcher(NotifyCard notifyCard) {
        // A null or invalid batch is rejected before the shown-state gate. Valid batches are
        // forwarded as they are.
        if (notifyCard == null || !notifyCard.isValid()) {
            LogUtils.error(TAG, "dispatcher, notifyCard not valid");
            return;
        }

        if (!isEnterMirafen()) {
            LogUtils.debug(TAG, "dispatcher, isMirafenUiShow false ignore");
            return;
        }

        VipcServiceManager.find(ICardUIDataDispatcher.class).dispatcher(notifyCard);
    }

    @Override
    public void onNotificationAdded(NotificationCard notification) {
        // These push paths use isExpose false, so card data is serialized without the flag updates
        // or expose requests that a query triggers.
        dispatcher(0, doAINotificationToCardUIBean(notification));
    }

    @Override
    public void onNotificationUpdated(NotificationCard oldNotification, NotificationCard newNotification) {
        dispatcher(1, doAINotificationToCardUIBean(newNotification));
    }

    @Override
    public void onNotificationRemoved(NotificationCard notification, boolean dismiss) {
        // A removal still builds the full bean, including its serialized card data, before
        // dispatcher decides whether to send it.
        dispatcher(2, doAINotificationToCardUIBean(notification));
    }

    @Override
    public void onFunSelectChanged(String cardType, boolean openState) {
        ArrayList<NotificationCard> cardList = new ArrayList<>();
        cardList = NotificationCardManager.getInstance().getCardsByType((CharSequence) cardType);
        LogUtils.debug(TAG, "onFunSelectChanged, cardType : " + cardType + " select:" + openState + " size:" + cardList.size());
        // Switching a type on sends each of its cards as an add (0), and switching it off sends
        // each as a remove (2). Every one of them passes through the same dispatcher gates.
        for (NotificationCard card : cardList) {
            if (openState) {
                dispatcher(0, doAINotificationToCardUIBean(card));
            } else {
                dispatcher(2, doAINotificationToCardUIBean(card));
            }
        }
    }

    public CardUIBean doAINotificationToCardUIBean(NotificationCard aiNotification,boolean isExpose) {
        // The card data string is computed first; the other bean fields are copied straight from
        // the notification.
        String carddata = parseCardData(aiNotification,isExpose);
        return new CardUIBean(aiNotification.getTypeKey())
                .setCardId(aiNotification.getCardId())
                .setKey(aiNotification.getKey())
                .setWeight(aiNotification.weight)
                .setTriggerTime(aiNotification.getTriggerTime())
                .setData(carddata);
    }

    public CardUIBean doAINotificationToCardUIBean(NotificationCard aiNotification) {
        // Defaults isExpose to false, which is the variant the listener callbacks use.
        return doAINotificationToCardUIBean(aiNotification,false);
    }

    // 需要根据卡片类型解析对应的卡片实体类
    public String parseCardData(NotificationCard aiNotification, boolean isExpose) {
        // Card data already set on the notification as text is returned unchanged; otherwise it
        // is serialized from the typed info for its type key (the card's one detail object may be
        // that info). Any exception, including a null type key in the switch, is logged and the
        // original empty value is returned.
        Object detail = aiNotification.getCardData();
        String carddata = detail instanceof String ? (String) detail : null;
        if(TextUtils.isEmpty(carddata)){
            try {
                switch (aiNotification.getTypeKey()) {
                    case "TRAIN":
                    case "FLIGHT":
                        ExpandedCardInfo expandedCardInfo = aiNotification.getExpandedCardInfo();
                        // With isExpose, the hotel and taxi flags are written onto the
                        // TravelTicket object itself. A later serialization of the same card
                        // without isExpose therefore still carries the last values set.
                        if (isExpose && expandedCardInfo != null && expandedCardInfo instanceof TravelTicket) {
                            if(DeviceUtils.isHotelSupported() && FeatureConfig.sHotelEnabled){
                                ((TravelTicket) expandedCardInfo).mIsSupportHotel = true;
                            }else{
                                ((TravelTicket) expandedCardInfo).mIsSupportHotel = false;
                            }
                            ((TravelTicket) expandedCardInfo).mIsSupportTaxi = AssistantUtils.isSupportTaxi();
                        }
                        // The serialization runs whether or not the info is a TravelTicket. A null
                        // info gives the text "null" from Gson, not an empty string.
                        carddata = gson.toJson(expandedCardInfo);
                        break;
                    case "COLLECT":
                    case "E_BUSINESS":
                        carddata = gson.toJson(aiNotification.getExpandedCardInfo());
                        break;
                    case "TO_DO":
                        carddata = gson.toJson(aiNotification.getExpandedCardInfo());
                        break;
                    case "HOTEL":
                        // Unlike TRAIN and FLIGHT, HOTEL takes its data from getHbCardInfo. Only
                        // the taxi flag is refreshed on expose.
                        BaseHbCardInfo baseHbCardInfo = aiNotification.getHbCardInfo();
                        if (isExpose && baseHbCardInfo != null && baseHbCardInfo instanceof HotelHbInfo) {
                            ((HotelHbInfo) baseHbCardInfo).isSupportTaxi = AssistantUtils.isSupportTaxi();
                        }
                        carddata = gson.toJson(baseHbCardInfo);
                        break;
                    case "DIGITAL_WELLBEING_SCREENUSE":
                        baseHbCardInfo = aiNotification.getHbCardInfo();
                        DigitalWellbeingHbInfo digitalWellbeingHbInfo;
                        if (isExpose
                                && baseHbCardInfo != null
                                && baseHbCardInfo instanceof DigitalWellbeingHbInfo) {
                            digitalWellbeingHbInfo = (DigitalWellbeingHbInfo) baseHbCardInfo;
                            // The usage permission is read at exposure time, so the serialized
                            // flag reflects the current grant.
                            boolean isGrantedUsagePremission = ActivityUtils.isUsagePermissionGranted(BaseApplication.getAppContext());
                            digitalWellbeingHbInfo.isGrantedUsagePremission = isGrantedUsagePremission;
                        }
                        carddata = gson.toJson(baseHbCardInfo);
                        break;
                    case "EMOTIONAL_WELLBEING":
                        carddata = gson.toJson(aiNotification.getHbCardInfo());
                        // The expose request runs after carddata is set and has its own catch. A
                        // failing response therefore keeps the serialized data instead of falling
                        // into the outer handler.
                        try {

                            // Flag 999 marks this ViewClick as an exposure request. The response
                            // is executed only when isExpose is true and the factory has one for
                            // this type key.
                            ViewClick viewClick = new ViewClick.Builder().setFlag(999).setTypeKey(aiNotification.getTypeKey()).build();
                            IRemoteResponseInterface remoteResponseInterface = RemoteResponseFactory.getResponse(aiNotification.getTypeKey());
                            if(isExpose && remoteResponseInterface != null){
                                remoteResponseInterface.executeResponse(VivoAssistantApplication.getAppContext(),viewClick);
                            }
                        } catch (Exception e) {
                            LogUtils.debug(TAG,"cardExposeRequestData e:"+e.getMessage());
                        }
                        break;
                    case "MOVIE_DEFAULT":
                        carddata = gson.toJson(aiNotification.getHbCardInfo());
                        try {
                            ViewClick viewClick = new ViewClick.Builder().setFlag(999).setTypeKey(aiNotification.getTypeKey()).build();
                            IRemoteResponseInterface remoteResponseInterface = RemoteResponseFactory.getResponse(aiNotification.getTypeKey());
                            if(isExpose && remoteResponseInterface != null){
                                remoteResponseInterface.executeResponse(VivoAssistantApplication.getAppContext(),viewClick);
                            }
                        } catch (Exception e) {
                            LogUtils.debug(TAG,"cardExposeRequestData e:"+e.getMessage());
                        }
                        break;
                    default:
                        // Any type key not listed above is serialized from getHbCardInfo.
                        carddata = gson.toJson(aiNotification.getHbCardInfo());
                        break;
                }
            } catch (Exception e) {
                LogUtils.error(TAG, "doAINotificationToCardUIBean e:"+e.getMessage());
            }
        }
        return carddata;
    }

    /**
     * The state is recorded first so that isEnterMirafen() already reflects the change when the
     * timer and MiraFenUiManager react. On hide, the timer is cancelled only when no other origin
     * remains shown.
     */
    private void onUiShowStateChange(boolean state, MiraFenUiChange miraFenUiChange) {
        LogUtils.debug(TAG, "onUiShowStateChange miraFenUiChange:"+miraFenUiChange+ " state:"+ state);
        updateCurrentShowUiChange(state,miraFenUiChange);
        if(state){
            setAutoMoveOutTimer();
            MiraFenUiManager.getInstance().onUiShow(miraFenUiChange);
        }else{
            // Example: with origins 0 and 1 shown, hiding 0 keeps the countdown running; hiding 1
            // afterwards cancels it. onUiHide below is called in both cases, even if nothing was
            // removed.
            if(!isEnterMirafen()){
                cancelAutoMoveOutTimer(); // 当前不处于点亮状态不需要重置退出事件
            }
            MiraFenUiManager.getInstance().onUiHide(miraFenUiChange);
        }
    }

    private void updateCurrentShowUiChange(boolean state, MiraFenUiChange miraFenUiChange){
        if(miraFenUiChange != null) {
            LogUtils.debug(TAG, "updateUiShowState mCurrentShowUiChange miraFenUiChange:"+miraFenUiChange.toString());
                synchronized (mUiLock) {
                    if(state){
                        // Keyed by origin, so a repeated show from the same origin overwrites the
                        // stored change.
                        mCurrentShowUiChange.put(miraFenUiChange.getFrom(),miraFenUiChange);
                    }else{
                        mCurrentShowUiChange.remove(miraFenUiChange.getFrom());
                    }
                }
        }
    }

    private ArrayList<MiraFenUiChange> getCurrentShowUiChange(){
        synchronized (mUiLock) {
            // Returns null instead of an empty list when nothing is recorded, which is why callers
            // test both null and size.
            ArrayList<MiraFenUiChange> miraFenUiChanges = null;
            if(mCurrentShowUiChange.size()>0){
                miraFenUiChanges = new ArrayList<>();
                for(int i=0;i<mCurrentShowUiChange.size();i++){
                    miraFenUiChanges.add(mCurrentShowUiChange.valueAt(i));
                }
            }
            return miraFenUiChanges;
        }
    }

    /**
     * 处理异常退出后的进程恢复
     */
    @Override
    public void onAppConfigInit(AppConfigInit appConfigInit) {
        if(appConfigInit == null){
            LogUtils.error(TAG,"onAppConfigInit appConfigInit null return");
            return;
        }
        LogUtils.debug(TAG,"onAppConfigInit appConfigInit:"+appConfigInit.toString()+ " isEnterMirafen:"+isEnterMirafen());
        // Type 0 hides and unrecords every shown UI change. Type 1 rebuilds the shown state when
        // the mirafen reports its UI moved in, nothing is recorded yet, and the pid is this
        // process. Other types are ignored.
        switch (appConfigInit.getType()){
            // Each change is passed through onUiShowStateChange, so MiraFenUiManager gets an
            // onUiHide per origin. The timer is cancelled once the last one is removed.
            case 0:
                ArrayList<MiraFenUiChange> miraFenUiChanges = getCurrentShowUiChange();
                if(miraFenUiChanges != null && miraFenUiChanges.size() > 0){
                    for (MiraFenUiChange miraFenUiChange : miraFenUiChanges) {
                        LogUtils.info(TAG,"onAppConfigInit reset miraFenUiChange:"+miraFenUiChange);
                        onUiShowStateChange(false,miraFenUiChange);
                    }
                }else{
                    LogUtils.debug(TAG,"onAppConfigInit mirafen application_init ,not need reset");
                }
                break;
            case 1:
                if (appConfigInit.isUiMoiveIn() && !isEnterMirafen()&&appConfigInit.getPid() == Process.myPid()) {
                    MiraFenUiChange showUiChange = new MiraFenUiChange();
                    // 1 is what isEnterMainView() looks for and 0 is what isEnterMirafenView()
                    // looks for.
                    showUiChange.setFrom(appConfigInit.isFromHome()? 1:0);
                    LogUtils.info(TAG,"onAppConfigInit reset showUiChange:"+showUiChange);
                    // Going through onUiShowStateChange records the rebuilt change, starts the
                    // countdown and notifies MiraFenUiManager, exactly as a real show event would.
                    onUiShowStateChange(true,showUiChange);
                }
                break;
        }
    }

    /**
     * 是否进入hiboard界面
     */
    @Override
    public boolean isEnterMirafen(){
        synchronized (mUiLock) {
            // True whenever at least one origin is recorded, whatever its from value.
            return mCurrentShowUiChange.size()>0;
        }
    }

    /**
     * 判断是否进入hiboard 浮窗的情况
     */
    @Override
    public boolean isEnterMirafenView(){
        synchronized (mUiLock) {
            // Origins 0 and 1 can both be recorded at once, so this and isEnterMainView may both
            // return true.
            if(mCurrentShowUiChange.size()>0){
                for(int i=0;i<mCurrentShowUiChange.size();i++){
                    MiraFenUiChange miraFenUiChange = mCurrentShowUiChange.valueAt(i);
                    if(miraFenUiChange!= null&&miraFenUiChange.getFrom() == 0){
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 是否进入全屏模式
     */
    @Override
    public boolean isEnterMainView(){
        synchronized (mUiLock) {
            if(mCurrentShowUiChange.size()>0){
                for(int i=0;i<mCurrentShowUiChange.size();i++){
                    MiraFenUiChange miraFenUiChange = mCurrentShowUiChange.valueAt(i);
                    if(miraFenUiChange!= null&&miraFenUiChange.getFrom() == 1){
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 设置自动退出计时器
     */
    private void setAutoMoveOutTimer() {
        LogUtils.debug(TAG,"setAutoMoveOutTimer");
        // Cancelling before start makes every call restart the countdown from the full 600000 ms.
        mAutoMoveOutTimer.cancel();
        mAutoMoveOutTimer.start();
    }

    private void cancelAutoMoveOutTimer(){
        LogUtils.debug(TAG,"cancelAutoMoveOutTimer");
        mAutoMoveOutTimer.cancel();
    }

    /**
     * Callback that the countdown invokes once it runs out.
     */
    public interface AutoMoveOut{
        void onTimerMoveOut();
    }

    /**
     * An inner class, so each instance is tied to the enclosing producer.
     */
    public class AutoMoveOutCountDownTimer extends CountDownTimer {

        private AutoMoveOut mAutoMoveOut;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public AutoMoveOutCountDownTimer(long millisInFuture, long countDownInterval,AutoMoveOut autoMoveOut) {
            super(millisInFuture, countDownInterval);
            mAutoMoveOut = autoMoveOut;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
           // With no callback set, finishing the countdown has no effect.
           if(mAutoMoveOut!=null){
               mAutoMoveOut.onTimerMoveOut();
           }
        }
    }
}
