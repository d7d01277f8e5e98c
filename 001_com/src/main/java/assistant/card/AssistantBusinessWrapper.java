/*
 * Builds railway card data and views for the assistant client and relays its bind, refresh and
 * deletion requests to the RailwayController singleton. getTrainViews fans one train bean out to
 * every supported card style through createCardViews. createCardViews takes a per-style view
 * factory from the cardHolders cache, which getCardHolder fills, and wraps the views it builds in
 * a RailwayWidgetCard. Bind-related calls either call the controller directly or post Messages
 * with codes 1001, 1002 and 1010 through the inherited sendMessage. setRefreshing ties the parts
 * together: it records the new state, then either runs release to announce binding or clears
 * stored data and pushes null views, and finally reports the state to the callback.
 */
package assistant.card;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.business.DefaultBusinessWrapper2;
import app.railway.controller.RailwayController;
import app.railway.helper.InstanceRegistry;
import app.railway.widget.RailwayWidgetCard;
import app.util5.JsonUtil2;
import app.util5.Logger;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.dorrelix.trainsdk.common.BusinessType;
import com.dorrelix.trainsdk.connect.RailwayHost;

import options.CardOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import train.sdk.api.Component;
import train.sdk.api.ScheduleController;
import train.sdk.api.StateCallback;
import train.sdk.api.TrainSdkCallback;
import train.sdk.api.TrainViewFactory;

import utils.ContextUtils;
import train.CrgTrainParser;
import app.train.TrainBeanUtils;

public class AssistantBusinessWrapper extends DefaultBusinessWrapper2 {

    /**
     * Caches one view factory per style string, filled lazily by getCardHolder. An unknown style
     * is stored with a null value, so later lookups for it return null straight from the cache.
     */
    public HashMap<String, TrainViewFactory> cardHolders = new HashMap<>();

    /**
     * constructor
     *
     * @param type     BusinessType
     * @param callback TrainSdkCallback
     * @param context  Context
     * @param listener ScheduleController
     */
    public AssistantBusinessWrapper(BusinessType type, TrainSdkCallback callback, Context context,
            @NotNull ScheduleController listener) {
        super(type, callback, context, listener);
    }

    /**
     * Returns null when the style has no factory or the bean fails CrgTrainParser.isValidTrain.
     * Otherwise the card always carries the bean's fields, even if every view below fails to
     * build. An unrecognised style never reaches the switch's default branch here, because
     * getCardHolder yields null for it first.
     */
    public final RailwayWidgetCard createCardViews(String style, CrgecentTrainBean bean) {
        RailwayWidgetCard widgetCard = new RailwayWidgetCard();

        ArrayList<View> views = new ArrayList<>();
        TrainViewFactory factory = getCardHolder(style);
        if (factory == null) {
            Logger.logDebug("AssistantBusinessWrapper", "createView norViewHolder is null");
            return null;
        }

        if (!CrgTrainParser.isValidTrain(bean)) {
            Logger.logDebug("AssistantBusinessWrapper", "not valid train, not creat card");
            return null;
        }

        // Card metadata is filled before any view is created, so it does not depend on which views
        // succeed.
        widgetCard.setCardId(bean.recognizeId);
        widgetCard.setStartTime(System.currentTimeMillis());
        long deadline = CrgTrainParser.getDeadline(bean);
        widgetCard.setDeadline(deadline);
        // The valid-until value is either the deadline itself or 0: with a deadline D, a bean that
        // passes isValidUntil gets D and any other bean gets 0.
        boolean validUntil = CrgTrainParser.isValidUntil(bean);
        widgetCard.setValidUntil(validUntil ? deadline : 0L);
        widgetCard.setContent(bean.trainNumber);
        widgetCard.setSubtitle(bean.departureStationName);
        widgetCard.setShowTime(bean.departureTime);
        widgetCard.setJumpUrl(bean.departureCityName);
        widgetCard.setExpireTime(TrainBeanUtils.getExpireTime(bean));

        // Each view is built in its own try block, so a failure is logged and skipped while the
        // rest are still added. The list can therefore be shorter than usual, with later views
        // moved up in position.
        switch (style) {
            // Normal and fold styles produce up to four views in this order: main, main with the
            // share flag true, secondary, then secondary with the share flag true. Each pair
            // inflates the same scene name twice.
            case "assistant_nor_dev" :
            case "assistant_fold_dev" :
                try {
                    LinearLayout mainView = (LinearLayout) factory.createTrainView(context,
                            "assistant_main", bean);
                    views.add(factory.updateView("assistant_main", mainView, bean,
                            false));
                } catch (Exception e) {
                    Logger.logError("AssistantBusinessWrapper", "mainView excp:" + e);
                }
                try {
                    LinearLayout mainShareView = (LinearLayout) factory.createTrainView(context,
                            "assistant_main", bean);
                    views.add(factory.updateView("assistant_main", mainShareView, bean,
                            true));
                } catch (Exception e) {
                    Logger.logError("AssistantBusinessWrapper", "mainShareView excp:" + e);
                }
                try {
                    LinearLayout secView = (LinearLayout) factory.createTrainView(context,
                            "assistant_sec", bean);
                    views.add(factory.updateView("assistant_sec", secView, bean, false));
                } catch (Exception e) {
                    Logger.logError("AssistantBusinessWrapper", "secView excp:" + e);
                }
                try {
                    LinearLayout secShareView = (LinearLayout) factory.createTrainView(context,
                            "assistant_sec", bean);
                    views.add(factory.updateView("assistant_sec", secShareView, bean, true));
                } catch (Exception e) {
                    Logger.logError("AssistantBusinessWrapper", "secShareView excp:" + e);
                }
                break;
            case "assistant_flip_dev" :
                try {
                    // The flip style is the only one built with the context returned by
                    // ContextUtils.wrapContext instead of the wrapper's own context.
                    Context cdaContext = ContextUtils.wrapContext(context);
                    LinearLayout flipView = (LinearLayout) factory.createTrainView(cdaContext,
                        "assistant_flip_dev", bean);
                    views.add(factory.updateView("assistant_flip_dev", flipView, bean, false));
                } catch (Exception e) {
                    Logger.logError("AssistantBusinessWrapper", "flipView excp:" + e);
                }
                break;
            case "assistant_lock_screen_dev" :
                try {
                    LinearLayout lockScreenView = (LinearLayout) factory.createTrainView(context,
                            "assistant_lock_screen_dev", bean);
                    views.add(factory.updateView("assistant_lock_screen_dev",
                            lockScreenView, bean, false));
                } catch (Exception e) {
                    Logger.logError("AssistantBusinessWrapper", "lockScreenView excp:" + e);
                }
                break;
            default :
                break;
        }

        widgetCard.setViews(views);

        return widgetCard;
    }

    /**
     * Switching on the style needs a non-null string: a null style passes the cache check and then
     * throws NullPointerException in the switch.
     */
    public final TrainViewFactory getCardHolder(String style) {
        if (cardHolders.containsKey(style)) {
            return cardHolders.get(style);
        }

        TrainViewFactory trainViewFactory = null;
        switch (style) {
            case "assistant_nor_dev" :
                trainViewFactory = new AssistantCardViewHolder();
                break;
            case "assistant_fold_dev" :
                trainViewFactory = new FoldCardViewHolder();
                break;
            case "assistant_lock_screen_dev" :
                trainViewFactory = new LockScreenCardViewHolder();
                break;
            case "assistant_flip_dev" :
                trainViewFactory = new FlipCardViewHolder();
                break;
            default :
                break;
        }

        // The result is cached even when null, so an unknown style is resolved through the switch
        // only once.
        cardHolders.put(style, trainViewFactory);
        return trainViewFactory;
    }

    /**
     * 小助手注册回调
     *
     * @param stateCallback 回调
     */
    @Override
    public void registerCallback(StateCallback stateCallback) {
        Logger.logDebug("AssistantBusinessWrapper", "unbindRailway assistant");
        // Hands the callback to the inherited message path under code 1002 instead of using it
        // directly, so the receiver of that code decides what happens to it.
        Message msg = Message.obtain();
        msg.what = 1002;
        msg.obj = stateCallback;
        sendMessage(msg);
    }

    /**
     * 小助手拿火车票sdk数据是否初始化
     *
     * @return 是否初始化
     */
    @Override
    public boolean isInitialized() {
        return RailwayController.getInstance(context).isDataReady();
    }

    /**
     * 小助手是否绑定sdk和state状态接口
     *
     * @return 小助手sdk是否绑定
     */
    @Override
    public boolean isEnabled() {
        return RailwayController.getInstance(context).isRailwayBound();
    }

    /**
     * 小助手获取火车票卡片数据（不区分样式）接口
     *
     * @param bean 火车票数据
     * @return 创建的桌面卡片数据
     */
    @Override
    public Map<String, RailwayWidgetCard> getTrainViews(CrgecentTrainBean bean) {
        // A null bean yields an empty map, while any exception during building yields null, so
        // callers must handle both. Entries for the four base styles are always present, but their
        // values are null where createCardViews refused the style or bean.
        try {
            Logger.logDebug("AssistantBusinessWrapper", "generateView");
            if (null == bean) {
                Logger.logDebug("AssistantBusinessWrapper", "generateView bean " + "is null");
                return new HashMap<>();
            }
            Map<String, RailwayWidgetCard> map = new HashMap<>();
            map.put("assistant_nor_dev", createCardViews("assistant_nor_dev", bean));
            map.put("assistant_fold_dev", createCardViews("assistant_fold_dev", bean));
            map.put("assistant_lock_screen_dev",
                    createCardViews("assistant_lock_screen_dev", bean));
            map.put("assistant_flip_dev",
                    createCardViews("assistant_flip_dev", bean));
            // The two extra entries are added only when the assistant ability version is at least
            // 15.0: for example, 14.5 gives a four-entry map and 15.0 gives six. Each provider's
            // init runs before its createCard, and each gets a fresh default CardOptions.
            if (AssistantCardUtils2.getAssistantAbilityVersion() >= 15.0F) {
                ObriVikPoolImpl.getInstance(context).init();
                map.put("assistant_xv42", ObriVikPoolImpl
                    .getInstance(context).createCard(bean, new CardOptions()));
                NotifyPolicy.getInstance(context).init();
                map.put("assistant_xv22", NotifyPolicy
                    .getInstance(context).createCard(bean, new CardOptions()));
            }
            return map;
        } catch (Exception e) {
            Logger.logError("AssistantBusinessWrapper", "generateView error");
            return null;
        }
    }

    /**
     * 添加删除行程
     *
     * @param trainIdArrays trainIdArrays
     */
    @Override
    public void removeTrains(final String... trainIdArrays) {
        // Every given id is reset; an empty array resets nothing.
        for (String trainId : trainIdArrays) {
            RailwayController.getInstance(context).resetTrainData(trainId);
        }
    }

    /**
     * 小助手删除行程数据
     *
     * @param trainIdArrays trainIdArrays
     */
    @Override
    public void updateTrainIds(String... trainIdArrays) {
        // The log reads trainIdArrays[0], so at least one id is required; an empty array throws
        // before any id is reset.
        Logger.logDebug("AssistantBusinessWrapper",
                "deleteData:" + type + ", id:" + trainIdArrays[0]);
        removeTrains(trainIdArrays);
    }

    /**
     * 小助手回调绑定状态并发送绑定消息
     */
    @Override
    public void release() {
        // When the controller reports no bound railway, nothing is announced and no message is
        // sent.
        if (!RailwayController.getInstance(context).isRailwayBound()) {
            Logger.logError("AssistantBusinessWrapper", "Railway is not bound.");
            return;
        }

        // The bind protocol is sent only when the registry holds a RailwayHost. Without one, the
        // method still goes on to post message 1001.
        Component result = InstanceRegistry.get(RailwayHost.class);
        if (result instanceof RailwayHost) {
            RailwayHost component = (RailwayHost) result;
            ProtocolBean protocolBean = new ProtocolBean("bind",
                    ("1"));
            component.callbackData(JsonUtil2.toJson(protocolBean));
        }

        Message msg = Message.obtain();
        msg.what = 1001;
        sendMessage(msg);
    }

    /**
     * 小助手设置开关
     *
     * @param isBind 是否绑定
     */
    @Override
    public void setAutoRefresh(boolean isBind) {
        RailwayController.getInstance(context).enableRailway(isBind);
    }

    /**
     * 小助手查询绑定状态
     *
     * @param stateCallback 小助手回调
     */
    @Override
    public void unregisterCallback(StateCallback stateCallback) {
        Logger.logDebug("AssistantBusinessWrapper", "queryBindState");
        Message msg = Message.obtain();
        msg.what = 1010;
        // getData returns the Message's own bundle, creating it if needed, so the value put below
        // travels with the message.
        BaseBundle bundle = msg.getData();
        // This check comes after the Message is obtained. When listener is null, the method
        // returns without sending it, so the callback is never passed on.
        if (this.listener == null) {
            Logger.logDebug("AssistantBusinessWrapper", "ability is null");
            return;
        }
        bundle.putString("key_userId", this.listener.getTrainType());
        msg.obj = stateCallback;
        sendMessage(msg);
    }

    /**
     * 获取是否绑定刷新卡卡片的状态
     *
     * @return 是否绑定
     */
    @Override
    public boolean isRefreshing() {
        return RailwayController.getInstance(context).isCrgtAvailable();
    }

    /**
     * 更新绑定状态
     *
     * @param isBind 是否需要绑定
     */
    @Override
    public void setRefreshing(boolean isBind) {
        Logger.logDebug("AssistantBusinessWrapper", "updateBindState");
        // The new state is stored before either branch runs, and callbackAuthState is reported
        // after both. The callback therefore hears the state even when release returns early.
        RailwayController.getInstance(context).updateBindState(isBind);
        if (isBind) {
            // release still checks isRailwayBound itself and does nothing unless the controller
            // reports a bound railway.
            this.release();
        } else {
            // 解绑去触发删除动作
            RailwayController.getInstance(context).clearData();
            // getCallback is re-read and null-checked at each use rather than held in a local.
            if (getCallback() != null) {
                getCallback().callbackViews(null);
            }
        }

        if (getCallback() != null) {
            getCallback().callbackAuthState(isBind);
        }
    }

    /**
     * 获取指定行程的卡片
     *
     * @param version version
     * @param id      id
     * @param options options
     * @return RailwayWidgetCard
     */
    @Override
    public RailwayWidgetCard createView(int version, String id, CardOptions options) {
        // Three guards return null in order: a non-ASSISTANT business type, an unbound railway,
        // then a null or empty train list.
        if (type != BusinessType.ASSISTANT) {
            Logger.logWarn("AssistantBusinessWrapper", "getUIView the client is not allowed to call "
                    + "this api :" + type);
            return null;
        }

        if (!RailwayController.getInstance(context).isRailwayBound()) {
            Logger.logWarn("AssistantBusinessWrapper", "getUIView Railway sdk is not bound.");
            return null;
        }

        List<CrgecentTrainBean> beans = RailwayController.getInstance(context).queryAllDatas();
        if (null == beans || beans.isEmpty()) {
            Logger.logWarn("AssistantBusinessWrapper", "getUIView beans is null");
            return null;
        }

        // Returns from the first bean whose recognizeId equals id when version is 42 or 22;
        // TextUtils.equals treats two nulls as equal. Any other version keeps scanning and ends
        // with null, so version 30, for example, always yields null.
        for (CrgecentTrainBean bean : beans) {
            if (null == bean || !TextUtils.equals(bean.recognizeId, id)) {
                continue;
            }

            if (version == 42) {
                ObriVikPoolImpl.getInstance(context).init();
                return ObriVikPoolImpl.getInstance(context).createCard(bean, options);
            } else if (version == 22) {
                NotifyPolicy.getInstance(context).init();
                return NotifyPolicy.getInstance(context).createCard(bean, options);
            }
        }

        return null;
    }

    /**
     * 底部配置功能逻辑挂起/继续
     *
     * @param style 操作类型
     */
    @Override
    public void setStyle(int style) {
        // The int is passed unchanged to pauseCoreLogic; this method gives it no meaning of its
        // own.
        RailwayController.getInstance(context).pauseCoreLogic(style);
    }

    /**
     * 查询全部行程并通知客户端
     */
    @Override
    public void refreshUI() {
        Logger.logDebug("AssistantBusinessWrapper", "refreshUI");
        // The list goes to notifyAllClient exactly as queried, including when it is null or empty.
        List<CrgecentTrainBean> beans = RailwayController.getInstance(context).queryAllDatas();
        RailwayController.getInstance(context).notifyAllClient(beans);
    }
}
