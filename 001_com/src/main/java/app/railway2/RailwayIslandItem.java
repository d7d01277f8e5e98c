/*
 * Card data for one railway bean, carrying a trigger-based expire time and a separate island valid
 * time. The constructor derives the expire time from the bean's notification type. It then derives
 * the valid time from that expire time, so the island can end before or after the card itself.
 */
package app.railway2;

import android.text.TextUtils;

import app.util.RailwayLogTool;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

import railway4.RailwayCardData;

import utils.RailwayBeanUtil;

public class RailwayIslandItem extends RailwayCardData {
    public ChinaRailwayBean bean;
    /**
     * Island end time as set by setIslandValidTime; it is separate from the card's expire time.
     */
    public long validTime;

    public RailwayIslandItem(ChinaRailwayBean bean){
        this.bean = bean;

        setCardId(bean.recognizeId);
        setTimestamp(System.currentTimeMillis());

        // The expire time must be set before the next step, which reads it back through
        // getExpireTime.
        long time = computeTriggerTime(bean);
        setExpireTime(time);

        setIslandValidTime(bean,getExpireTime());

        setSummary(this.bean.dataReport);
    }

    /**
     * 按通知类型计算过期时间
     */
    public final long computeTriggerTime(ChinaRailwayBean bean){
        // The base time is computed for every bean but returned only for types other than the
        // buy-ticket and 72-hour ones.
        long start24Time = RailwayBeanUtil.getBaseTime(bean);

        //购票口
        if (TextUtils.equals(bean.notificationType, "china_railway_buy_ticket_notification")) {
            RailwayLogTool.debug("SysUIRailwayUiView", "bean.pushTicketTime == " + bean.pushTicketTime);
            return  (long)bean.pushTicketTime + 3600*1000;
        }else if (TextUtils.equals(bean.notificationType, "china_railway_72h_notification")){
            RailwayLogTool.debug("SysUIRailwayUiView", "bean.start72Time == " + bean.start72Time);
            return  (long)bean.start72Time + 3600*1000;
        }else {
            return start24Time;
        }
    }


    public void setValidTime(long time) {
        validTime = time;
    }


    /**
     * 岛的有效时间展示逻辑，获取不同类型的有效时间
     * 针对岛**不针对**卡片消失时间
     */
    public final void setIslandValidTime(ChinaRailwayBean bean, long originDataRemoveTime){
        RailwayLogTool.debug("SysUIRailwayUiView", "setIslandValidTimeByType originDataRemoveTime == " + originDataRemoveTime);
        if (bean == null || TextUtils.isEmpty(bean.notificationType)) {
            RailwayLogTool.debug("SysUIRailwayUiView", "setIslandValidTimeByType ==  bean error");
            setValidTime(originDataRemoveTime);
            return;
        }

        // For buy-ticket beans the expire time is pushTicketTime plus 3,600,000 ms. Subtracting
        // 3,540,000 leaves the island valid until 60,000 ms after pushTicketTime. The 72-hour
        // branch likewise lands 300,000 ms after start72Time.
        if (TextUtils.equals(bean.notificationType, "china_railway_buy_ticket_notification")) {
            RailwayLogTool.debug("SysUIRailwayUiView", "setIslandValidTimeByType ==  -59 min ex type");
            setValidTime(originDataRemoveTime - 59*60*1000);
        } else if (TextUtils.equals(bean.notificationType, "china_railway_72h_notification")) {
            RailwayLogTool.debug("SysUIRailwayUiView", "setIslandValidTimeByType ==  -55 min ex type");
            setValidTime(originDataRemoveTime - 55*60*1000);
        } else if (TextUtils.equals(bean.notificationType, "china_railway_24h_notification")) {
            RailwayLogTool.debug("SysUIRailwayUiView", "setIslandValidTimeByType ==  24h_type +5 min ex type");
            // Unlike the other branches, this one ignores the passed removal time and uses
            // start24Time plus five minutes.
            setValidTime(bean.start24Time + 5 * 60 * 1000);
        } else {//其他正常卡片的消失时间
            RailwayLogTool.debug("SysUIRailwayUiView", "setIslandValidTimeByType ==  origin type");
            setValidTime(originDataRemoveTime);
        }

    }
}
