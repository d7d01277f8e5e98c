/*
 * Turns one train ticket record into two card entries, a current card and a history card, each
 * carrying the ticket fields and two inflated views. toViewMap is the entry point: it rejects a
 * null bean, calls createRailwayView once for each history flag, and stores the results under
 * fixed keys. Unbinding delegates to the inherited connection and reports failures through
 * callbackException.
 */
package mivonor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.vivo.railwaysdk.common.BusinessType;

import app.util.RailwayLogTool;
import business.wrapper.ClientBusinessWrapper;
import datacallback.RailwayHost;
import datacallback.RailwayListener;
import datacallback.RailwayStateCallback;
import railway4.RailwayCardData;
import utils.RailwayBeanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 行程管家卡片转换框
 */
public class CopilotBusinessWrapper extends ClientBusinessWrapper {
    public CopilotBusinessWrapper(BusinessType businessType, RailwayListener listener, Context context, RailwayHost railwayHost) {
        super(businessType, listener,  context,  railwayHost);
        RailwayLogTool.debug("CopilotBusinessWrapper","CopilotBusinessWrapper");
    }

    /**
     * 当前卡片数据
     * @param sydeToBean 火车票数据数据
     * @param history 是否为历史卡片
     * @return railway卡片数据
     */
    public final RailwayCardData createRailwayView(ChinaRailwayBean sydeToBean,boolean history) {

        // sydeToBean must be non-null; toViewMap checks this before calling. Card fields are
        // set before the recognizeId check, so a card with an empty id still carries them but has
        // no views.
        RailwayCardData railwayCardData = new RailwayCardData();
        // The card id, start time and name come from recognizeId, depTime and trainNo, and the
        // departure station is stored in the url slot.
        railwayCardData.setCardId(sydeToBean.recognizeId);
        railwayCardData.setStartTime(sydeToBean.depTime);
        railwayCardData.setName(sydeToBean.trainNo);
        railwayCardData.setUrl(sydeToBean.depStation);
        // RailwayBeanUtil derives the expire time from the bean; both the current and the history
        // card get the same value because they are built from the same bean.
        long expireTime = RailwayBeanUtil.getExpireTime(sydeToBean);
        railwayCardData.setExpireTime(expireTime);

        if (TextUtils.isEmpty(sydeToBean.recognizeId)) {
            RailwayLogTool.error("CopilotBusinessWrapper", "createRailWayUiView error, recognizeId is null.");
            return railwayCardData;
        }

        // Each view comes from its own CopilotCardView, so the list holds two distinct View
        // objects. If inflation fails, null is added in its place.
        ArrayList<View> viewList = new ArrayList<>();
        // 生成两份相同的卡片view
        View copilotView = new CopilotCardView(context).inflateCard(sydeToBean,history);
        View copilotView1 = new CopilotCardView(context).inflateCard(sydeToBean,history);
        viewList.add(copilotView);
        viewList.add(copilotView1);

        railwayCardData.setViews(viewList);
        return railwayCardData;

    }

    /**
     * A null bean gives an empty map rather than null. Otherwise the map always holds both keys;
     * for example, a bean with an empty recognizeId yields two cards that carry the fields but
     * have no views.
     */
    @Override
    public Map<String, RailwayCardData> toViewMap(ChinaRailwayBean sydeToBean) {
        RailwayLogTool.debug("CopilotBusinessWrapper","generateView bean:" + sydeToBean );
        if (sydeToBean == null) {
            RailwayLogTool.debug("CopilotBusinessWrapper","generateView, bean is null, return.");
            return new HashMap<String, RailwayCardData>();
        }

        HashMap<String, RailwayCardData> cardDatas = new HashMap<>();
        RailwayCardData railwayCardData = createRailwayView(sydeToBean,false);
        cardDatas.put("KEY_RAILWAY_COPILOT_VIEW", railwayCardData);
        // Built from the same bean with history set to true, so both cards share the card id,
        // start time and expire time.
        RailwayCardData railwayCardData1 = createRailwayView(sydeToBean,true);
        cardDatas.put("KEY_RAILWAY_COPILOT_VIEW_HISTORY",railwayCardData1);
        return cardDatas;

    }

    /**
     * If connection is null, the method only logs a warning and returns. Exceptions from unbinding
     * are passed to callbackException with code 5.
     */
    @Override
    public void unbindRailway(RailwayStateCallback callback) {
        if (connection == null) {
            RailwayLogTool.warn("CopilotBusinessWrapper", "unbindRailway is null");
            return;
        }

        RailwayLogTool.debug("CopilotBusinessWrapper", "unbindRailway mirafen");
        try {
            connection.unbindRailway();
        } catch (Exception e) {
            callbackException(5, e);
        }
    }
}
