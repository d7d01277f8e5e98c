/*
 * Business wrapper for railway notifications. Its view generator turns each bean into a map from
 * display-area keys to card data. removeData sends delete requests for card ids over the inherited
 * connection. Which areas a bean appears in is decided by the filters held in the RailwayManager
 * singleton.
 */
package app.railway2;

import android.content.Context;

import app.util.GsonTool2;
import app.util.RailwayLogTool;

import business.wrapper.ClientBusinessWrapper;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;
import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.vivo.railwaysdk.common.BusinessType;

import datacallback.RailwayHost;
import datacallback.RailwayListener;

import railway4.RailwayCardData;

import java.util.HashMap;
import java.util.Map;

public class RailwayBusiness extends ClientBusinessWrapper {
    public RailwayBusiness(BusinessType businessType, RailwayListener listener, Context context, RailwayHost mRailwayHost) {
        super(businessType, listener, context, mRailwayHost);
    }

    /**
     * Each accepting filter gets its own new RailwayIslandItem built from the same bean. The
     * returned map therefore has zero to four entries and is empty when no filter accepts.
     */
    public static Map buildViews(ChinaRailwayBean bean) {
        Map allViews = new HashMap();
        //创建所有区域清单
        //Bar:                           状态栏岛
        //Panel:                         常驻卡片，下拉区域
        //Lock_Screen&Off_Screen_Alway:  息屏
        if (RailwayManager.getInstance().getBarFilter().accept(bean)) {
            RailwayCardData cardData = new RailwayIslandItem(bean);
            allViews.put("BAR", cardData);
        }
        if (RailwayManager.getInstance().getPanelFilter().accept(bean)) {
            RailwayCardData cardData = new RailwayIslandItem(bean);
            allViews.put("PANEL", cardData);
        }
        if (RailwayManager.getInstance().getLockScreenFilter().accept(bean)) {
            RailwayCardData cardData = new RailwayIslandItem(bean);
            allViews.put("LOCKSCREEN", cardData);
        }
        //OS2 息屏
        if (RailwayManager.getInstance().getLockScreenFilter().accept(bean)) {
            RailwayCardData cardData = new RailwayIslandItem(bean);
            allViews.put("OS2LOCKSCREEN", cardData);
        }
        return allViews;
    }


    @Override
    public void initViewGenerator(Context context) {
        // Installs buildViews as the inherited view generator, which is applied to each bean.
        viewGenerator = bean -> buildViews(bean);
    }

    @Override
    public void removeData(String... cardIds) {
        // A null array is ignored; an empty one only logs its length.
        if(cardIds == null){
            return;
        }
        RailwayLogTool.debug("SystemuiBusinessWrapper", "start deleteData cardIds length == " + cardIds.length);
        for (String id : cardIds) {
            RailwayLogTool.debug("SystemuiBusinessWrapper", "deleteData:" + businessType + ", id:" + id);
            // Failures are caught per id and reported through callbackException with code 5, so
            // the remaining ids are still sent.
            try {
                ProtocolBean sydeToBeanSydeToBean = new ProtocolBean("deleteNotification_12306", id);

                connection.sendRequest(GsonTool2.toJson(sydeToBeanSydeToBean));
            } catch (Exception e) {
                callbackException(5, e);
            }
        }
    }
}
