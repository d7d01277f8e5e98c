/*
 * Connects the assistant business to the railway controller. Most methods forward directly to the
 * controller singleton for the wrapper's context. Sync, bind-state query and unbind requests are
 * packed into Messages with numeric codes and handed to sendToHandler. toViewMap turns one ticket
 * bean into a map of card data keyed by device slot: it uses createAssistantView for the four
 * device types, and the 42 and 22 card managers when the screen scale is high enough.
 * createAssistantView takes its view provider from viewHolderCache, so each provider is built once
 * per wrapper and then reused. The listener is checked for null before every use.
 */
package app.assistant;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.vivo.railwaysdk.business.data.CardCommonData;
import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.common.BusinessType;
import com.vivo.railwaysdk.controller.ChinaRailwayController;

import app.util.RailwayLogTool;

import datacallback.RailwayViewProvider;
import datacallback.RailwayStateCallback;
import datacallback.RailwayHost;
import datacallback.RailwayListener;

import business.wrapper.DefaultBusinessWrapper2;

import railway4.RailwayCardData;

import utils.AssistantDeviceUtils;
import utils.SydeToParser;
import utils.RailwayBeanUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 助手业务相关
 */
public class AssistantBusinessWrapper extends DefaultBusinessWrapper2 {

    private static final String TAG = "AssistantBusinessWrapper";

    /**
     * Providers keyed by machine type and filled lazily by getOrCreateViewHolder. An unrecognised
     * type is stored here with a null value.
     */
    public HashMap<String, RailwayViewProvider> viewHolderCache = new HashMap<>();

    public AssistantBusinessWrapper(BusinessType businessType, RailwayListener callback,
        Context context, @NotNull RailwayHost ability) {
        super(businessType, callback, context, ability);
    }

    @Override
    public void syncLocalData(String source) {
        // Does nothing while the controller reports no binding. Otherwise it sends message code
        // 1011, with the caller's source string under the key "source", to sendToHandler.
        boolean isRailwayBound = ChinaRailwayController.getInstance(context).isRailwayBound();
        if (!isRailwayBound) {
            RailwayLogTool.debug(TAG, "Railway is not bound.");
            return;
        }

        Message message = android.os.Message.obtain();
        message.what = 1011;
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        message.setData(bundle);
        sendToHandler(message);
    }


    @Override
    public void updateAuthCode(String authCode) {
        ChinaRailwayController.getInstance(context).updateAuthCode(authCode);
    }

    @Override
    public void setRailwayEnabled(boolean isEnalbed) {
        ChinaRailwayController.getInstance(context).setRailwayEnabled(isEnalbed);
    }

    @Override
    public boolean isSydeToBound() {
        return ChinaRailwayController.getInstance(context).isRailwayBound();
    }

    @Override
    public void removeData(String ...id) {
        // Deletes each id through the controller in turn and skips null or empty entries. A
        // duplicate id is passed to deleteData again.
        for(String s : id){
            if (!TextUtils.isEmpty(s)) {
                ChinaRailwayController.getInstance(context).deleteData(s);
            }
        }
    }

    @Override
    public void deleteData(String ...id) {
        RailwayLogTool.debug(TAG, "deleteData:" + this.businessType + ", id:" + Arrays.toString(id));
        // Without this check the for-each loop in removeData would throw on a null array.
        if (null == id) {
            return;
        }
        removeData(id);
    }

    @Override
    public boolean isSydeToAvailable() {
        return ChinaRailwayController.getInstance(context).isSydeToAvaiable();
    }

    @Override
    public void callbackFinished() {
        RailwayLogTool.info(TAG, "callbackNoInstall12306App getCallback() = " + getListener());
        if (getListener() != null) {
            getListener().callbackFinished();
        }
    }

    @Override
    public boolean isBoundItOnceBefore() {
        return ChinaRailwayController.getInstance(context).isBoundItOnceBefore();
    }

    @Override
    public boolean isSydeToEnabled(){
        return ChinaRailwayController.getInstance(context).isSydeToEnabled();
    }

    @Override
    public void queryBindState(RailwayStateCallback callback) {
        RailwayLogTool.debug(TAG, "querySydeToBindState");
        Message message = android.os.Message.obtain();
        message.what = 1010;
        // Message.getData() creates an empty Bundle when the message has none, so bundle is never
        // null here.
        Bundle bundle = message.getData();
        RailwayHost host = this.callback;
        // Without a host the request is dropped before anything is sent, and the callback passed
        // in is not used.
        if (host == null) {
            RailwayLogTool.debug(TAG, "ability is null");
            return;
        }
        bundle.putString("key_userId", host.getAppVersion());
        // The callback travels in message.obj together with code 1010.
        message.obj = callback;
        sendToHandler(message);
    }

    @Override
    public boolean hasBindCache(){
        return ChinaRailwayController.getInstance(context).hasBindCache();
    }


    @Override
    public void syncNetData(Bundle extraData) {
        // Like syncLocalData, this returns early unless bound. The caller's Bundle is attached as
        // it is, as the message data under code 1001.
        boolean isRailwayBound = ChinaRailwayController.getInstance(context).isRailwayBound();
        if (!isRailwayBound) {
            RailwayLogTool.debug(TAG, "Railway is not bound.");
            return;
        }
        android.os.Message message = android.os.Message.obtain();
        message.what = 1001;
        message.setData(extraData);
        sendToHandler(message);
    }



    @Override
    public Map<String, RailwayCardData> toViewMap(ChinaRailwayBean bean){
        // Returns an empty map for a null bean and null if any step throws, so callers must handle
        // both. When nothing throws, the four device keys are always present, though a value is
        // null wherever createAssistantView rejects the bean. Example: with no host,
        // getAbilityValue gives 0, below 15, so the map holds just four entries; at 15 or more it
        // holds six.
        try {
            RailwayLogTool.debug(TAG, "generateView");
            if(bean == null){
                RailwayLogTool.debug(TAG, "generateView bean is null");
                return new HashMap<>();
            }
            Map<String, RailwayCardData> adapteSuiteViews = new HashMap<>();
            adapteSuiteViews.put("assistant_nor_dev", createAssistantView("assistant_nor_dev", bean));
            adapteSuiteViews.put("assistant_fold_dev", createAssistantView("assistant_fold_dev",bean));
            adapteSuiteViews.put("assistant_lock_screen_dev", createAssistantView("assistant_lock_screen_dev",bean));
            adapteSuiteViews.put("assistant_flip_dev", createAssistantView("assistant_flip_dev",bean));
            float abilityValue = AssistantCardUtils2.getAbilityValue();
            if (abilityValue >= 15.0F) {
                CardView42Manager.getInstance(context).prepare();
                adapteSuiteViews.put("assistant_xv42", CardView42Manager.getInstance(context)
                    .createCardData(bean, new CardCommonData()));

                CardView22Manager.getInstance(context).prepare();
                adapteSuiteViews.put("assistant_xv22", CardView22Manager.getInstance(context)
                    .createCardData(bean, new CardCommonData()));
            }
            return adapteSuiteViews;
        }catch (Exception e){
            RailwayLogTool.error(TAG, "generateView error");
            return null;
        }
    }



    @Override
    public void updateBindState(boolean isBound) {
        RailwayLogTool.debug(TAG, "updateSydeToBindState:" + isBound);
        // The new state is saved and clients notified first. On unbinding, the controller's data
        // is cleared and the listener receives null views before the auth-state callback. A
        // listener therefore sees the emptied views ahead of the false state.
        ChinaRailwayController.getInstance(context).saveBindStateAndNotifyClient(isBound);
        if (!isBound) {
            ChinaRailwayController.getInstance(context).clear();
            if (getListener() != null) {
                getListener().callbackViews(null);
            }
        }
        if (getListener() != null) {
            getListener().callbackAuthState(isBound);
        }
    }

    @Override
    public void refreshSydeToUI() {
        RailwayLogTool.debug(TAG, "refreshSydeToUI");
        // Querying and notifying run inside a Runnable posted to the controller's handler. They
        // therefore execute asynchronously on that handler's thread, not on the caller's.
        ChinaRailwayController.getInstance(context).getHandler().post(new Runnable() {
            @Override
            public void run() {
                List<ChinaRailwayBean> beans = ChinaRailwayController.getInstance(wrapperContext(AssistantBusinessWrapper.this)).queryAllDatas();
                ChinaRailwayController.getInstance(wrapperContextForQuery(AssistantBusinessWrapper.this)).notifyAllClient(beans);
            }
        });
    }

    @Override
    public void callbackDone() {
        RailwayLogTool.info(TAG, "callbackNotSupported12306AppVersion getCallback() = " + getListener());
        if (getListener() != null) {
            getListener().callbackDone();
        }
    }

    @Override
    public void unbindRailway(RailwayStateCallback callback) {
        RailwayLogTool.debug(TAG, "unbindRailway assistant");
        Message msg = android.os.Message.obtain();
        // Sends code 1002 with the callback in message.obj. Unlike the sync methods, no bind check
        // is made first.
        msg.what = 1002;
        msg.obj = callback;
        sendToHandler(msg);
    }

//用于建立需求卡片xv42和xv22的构建以及管理的关联
    @Override
    public RailwayCardData createView(int cardType, String userId, CardCommonData  commonDataForCard) {
        // Returns null unless the business type is ASSISTANT, a binding exists and stored beans
        // are present. The first non-null bean whose recognizeId equals userId decides the card:
        // cardType 42 or 22 picks the matching manager. Any other type keeps looping past matching
        // beans and ends in null.
        if (businessType != BusinessType.ASSISTANT ) {
            RailwayLogTool.warn(TAG, "getUIView the client is not allowed to call this api :" + businessType);
            return null;
        }

        boolean isRailwayBound2 = ChinaRailwayController.getInstance(context).isRailwayBound();
        if (!isRailwayBound2) {
            RailwayLogTool.warn(TAG, "getUIView Railway sdk is not bound.");
            return null;
        }

        List<ChinaRailwayBean> beans = ChinaRailwayController.getInstance(context).queryAllDatas();
        if (beans == null || beans.isEmpty()) {
            RailwayLogTool.warn(TAG, "getUIView beans is null");
            return null;
        }
        for (ChinaRailwayBean bean : beans) {
            // TextUtils.equals treats two nulls as equal, so a null userId matches a bean whose
            // recognizeId is null.
            if (bean != null && TextUtils.equals(bean.recognizeId, userId)) {
                if (cardType == 42 ){
                    // prepare runs before every createCardData call, both here and in
                    // toViewMap.
                    CardView42Manager.getInstance(context).prepare();
                    return CardView42Manager.getInstance(context)
                        .createCardData(bean, commonDataForCard);
                } else if (cardType == 22 ){
                    CardView22Manager.getInstance(context).prepare();
                    return CardView22Manager.getInstance(context)
                        .createCardData(bean, commonDataForCard);
                }
            }
        }
        return null;
    }

    /**
     * 创建设备对应的入口卡片
     * @param machineType 设备类型
     * @param bean        卡片数据对象实体
     * @return 设备对应的卡片
     */
    public final RailwayCardData createAssistantView(String machineType, ChinaRailwayBean bean) {
        // Returns null when there is no provider for machineType or SydeToParser rejects the bean.
        // An unknown machine type is therefore rejected before any field is copied. Bean fields
        // are copied into card slots by position: train number into name, departure station into
        // url, departure time into start time, arrival station into layout name, arrival time into
        // duration, status code into content.
        RailwayCardData cardData = new RailwayCardData();
        List<View> railwayViews = new ArrayList<>();
        RailwayViewProvider viewHolder = getOrCreateViewHolder(machineType);
        if (viewHolder == null) {
            RailwayLogTool.debug(TAG,"createView norViewHolder is null");
            return null;
        }
        if (SydeToParser.isValidTrain(bean)) {
            cardData.setCardId(bean.recognizeId);
            cardData.setTimestamp(System.currentTimeMillis());
            cardData.setName(bean.trainNo);
            cardData.setUrl(bean.depStation);
            cardData.setStartTime(bean.depTime);
            cardData.setLayoutName(bean.arrStation);
            cardData.setDuration(bean.arrTime);

            cardData.setExpireTime(RailwayBeanUtil.getExpireTime(bean));
            cardData.setContent(bean.statusCode);
            // Each view is created and bound in its own try block. A failing view is logged and
            // skipped while the rest are still added, so the list can come back shorter or empty.
            // Lock screen and flip add one view each. Fold and normal add four in order, two
            // copies each of "assistant_main" and "assistant_sec"; the copies differ only in the
            // last bindView argument, false then true.
            switch (machineType) {
                case "assistant_lock_screen_dev":
                    try {
                        View lockScreenView =
                            viewHolder.createView(context, "assistant_lock_screen_dev", bean);
                        lockScreenView =
                            viewHolder.bindView("assistant_lock_screen_dev", lockScreenView, bean, false);
                        railwayViews.add(lockScreenView);
                    } catch (Exception e) {
                        RailwayLogTool.error(TAG, "lockScreenView excp:" + e);
                    }
                    break;
                case "assistant_flip_dev":
                    try {
                        // The flip view is inflated with the context from
                        // AssistantDeviceUtils.getFlipContext, not the wrapper's own context.
                        View flipView = viewHolder.createView(AssistantDeviceUtils.getFlipContext(context),"assistant_flip_dev",bean);
                        flipView = viewHolder.bindView("assistant_flip_dev", flipView, bean, false);
                        railwayViews.add(flipView);
                    } catch (Exception e) {
                        RailwayLogTool.error(TAG, "flipView excp:" + e);
                    }
                    break;
                case "assistant_fold_dev":
                case "assistant_nor_dev":
                    try {
                        View mainView = viewHolder.createView(context, "assistant_main", bean);
                        mainView = viewHolder.bindView("assistant_main", mainView, bean, false);
                        railwayViews.add(mainView);
                    } catch (Exception e) {
                        RailwayLogTool.error(TAG, "mainView excp:" + e);
                    }
                    try {
                        View mainShareView = viewHolder.createView(context, "assistant_main", bean);
                        mainShareView =
                            viewHolder.bindView("assistant_main", mainShareView, bean, true);
                        railwayViews.add(mainShareView);
                    } catch (Exception e) {
                        RailwayLogTool.error(TAG, "mainShareView excp:" + e);
                    }
                    try {
                        View secView = viewHolder.createView(context, "assistant_sec", bean);
                        secView = viewHolder.bindView("assistant_sec", secView, bean, false);
                        railwayViews.add(secView);
                    } catch (Exception e) {
                        RailwayLogTool.error(TAG, "secView excp:" + e);
                    }
                    try {
                        View secShareView = viewHolder.createView(context, "assistant_sec", bean);
                        secShareView = viewHolder.bindView("assistant_sec", secShareView, bean, true);
                        railwayViews.add(secShareView);
                    } catch (Exception e) {
                        RailwayLogTool.error(TAG, "secShareView excp:" + e);
                    }
                    break;
            }
        } else {
            RailwayLogTool.debug(TAG,"not valid train, not creat card");
            return null;
        }
        // Views are attached only after every attempt, so card data is still returned when some
        // views failed.
        cardData.setViews(railwayViews);
        return cardData;
    }

    /**
     * 获取viewProvider
     * @param machineType 设备类型
     * @return viewProvider inflate层
     */
    public final RailwayViewProvider getOrCreateViewHolder(String machineType) {
        // containsKey is used rather than a null check. A cached null for an unknown type is
        // therefore returned directly, with no second attempt.
        if (viewHolderCache.containsKey(machineType)) {
            return viewHolderCache.get(machineType);
        }
        CardViewHolderBase viewHolder = null;
        switch (machineType) {
            case "assistant_nor_dev":
                viewHolder = new AssistantNorCardViewHolder();
                break;
            case "assistant_fold_dev":
                viewHolder = new FoldCardViewHolder();
                break;
            case "assistant_lock_screen_dev":
                viewHolder = new LockScreenCardViewHolder();
                break;
            case "assistant_flip_dev":
                viewHolder = new FlipCardViewHolder();
                break;
        }
        // The result is stored even when it is null, so an unknown machineType stays null for the
        // life of this wrapper.
        viewHolderCache.put(machineType, viewHolder);
        return viewHolder;
    }

    /**
     * Both static accessors return the same context field. refreshSydeToUI uses them to reach that
     * field from inside its anonymous Runnable.
     */
    public static Context wrapperContext(AssistantBusinessWrapper wrapper) {
        return wrapper.context;
    }

    public static Context wrapperContextForQuery(AssistantBusinessWrapper wrapper) {
        return wrapper.context;
    }
}
