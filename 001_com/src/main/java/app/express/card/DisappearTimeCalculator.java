/*
 * Works out when an express card disappears in three ways: from a status and two timestamps, from
 * a "yyyy-MM-dd HH:mm:ss" string with a fallback, and as a delay set by the gap since the last
 * update. The methods share no state.
 */
package app.express.card;

import android.text.TextUtils;

import com.vivo.assistant.vbs.beans.scene.express.ExpressStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.log3.JoviLog;

public class DisappearTimeCalculator {
    public static volatile DisappearTimeCalculator instance;

    public DisappearTimeCalculator() {
    }

    public static DisappearTimeCalculator getInstance() {
        if (instance == null) {
            synchronized (DisappearTimeCalculator.class) {
                if (instance == null)
                    instance = new DisappearTimeCalculator();
            }
        }
        return instance;
    }

    /**
     * 根据快递状态计算卡片消失时间
     *
     * @param time      当前状态发生的时间
     * @param status    当前状态
     * @param deltaTime 接收时间
     */
    public long getCardDisappearTime(long time, long deltaTime, String status) {
        long minDelay = 0;
        long maxDelay = 0;

        ExpressStatus vbsStatus = ExpressStatus.fromString(status);
        long elapsed = deltaTime - time;
        long disappearTime = 0;
        // SIGN gets a 12-hour window, REJECT and RETURNED 1 hour, any other status 72 hours;
        // minDelay always lies 15 minutes before the end, since "- +" just subtracts.
        if (vbsStatus == ExpressStatus.SIGN) {
            maxDelay = 12 * 60 * 60 * 1000L;
            minDelay = maxDelay - + 15 * 60 * 1000L;

        } else if(vbsStatus == ExpressStatus.REJECT || vbsStatus == ExpressStatus.RETURNED){
            maxDelay = 60 * 60 * 1000L;
            minDelay = maxDelay - + 15 * 60 * 1000L;
        } else {//其余状态消失时间全都为72小时;
            maxDelay = 72 * 60 * 60 * 1000L;
            minDelay = maxDelay - + 15 * 60 * 1000L;
        }

        // If elapsed falls in the window's last 15 minutes (minDelay excluded, maxDelay included),
        // the card lasts 15 more minutes from deltaTime; otherwise it ends at time plus maxDelay,
        // which may already be past. Example: SIGN, time 0, elapsed 710 min lies in (705, 720], so
        // the result is 725 min.
        if (elapsed > minDelay && elapsed <= maxDelay) {
            disappearTime = deltaTime + 15 * 60 * 1000L;
        } else {
            disappearTime = time + maxDelay;
        }
        JoviLog.debug("ExpDisappearTimeManager","sendCardNotification getCardDisappearTime status = " + status + " deltaTime = " + elapsed + " disappearTime = " + disappearTime);
        return disappearTime;
    }

    /**
     * Returns expressTime when modefyTime is null or empty, parses to null, or throws; parsing
     * uses the default locale and time zone.
     */
    public long getLastModifiedTime(String modefyTime, long expressTime) {
        long lastModefiedTime = expressTime;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            JoviLog.debug("ExpDisappearTimeManager","sendCardNotification getLastModefiedTime time==="+modefyTime+" receiveTime==="+expressTime);
            if (!TextUtils.isEmpty(modefyTime)) {
                Date lastModefiedDate = sDateFormat.parse(modefyTime);
                if (lastModefiedDate != null) {
                    lastModefiedTime = lastModefiedDate.getTime();
                    JoviLog.debug("ExpDisappearTimeManager","sendCardNotification getLastModefiedTime lastModefiedTime==="+lastModefiedTime);
                }
            }
        } catch (Exception ex) {
            JoviLog.error("ExpDisappearTimeManager", "exception = " + ex);
        }
        return lastModefiedTime;
    }

    /**
     * 按距上次更新时间的间隔计算卡片延迟消失时长
     *
     * @param updateTime 上次更新时间
     * @param deltaTime  计算时刻
     */
    public long getDelayedDisappearTime(long updateTime, long deltaTime) {
        // A gap up to 2880 min gives 1440 min; up to 4305 min it gives what remains of 4320 min
        // after the update (gap 3000 gives 1320); up to 4320 min it gives 15 min; beyond that it
        // gives 0. A negative gap takes the first branch.
        if (deltaTime - updateTime <= 2880 * 60 * 1000L) {//离上次更新时间不超过 2880 分钟
            return 1440 * 60 * 1000L;
        } else if (deltaTime - updateTime > 2880 * 60 * 1000L && deltaTime - updateTime <= 4305 * 60 * 1000L) {//离上次更新时间大于 2880 分钟不超过 4305 分钟
            return 4320 * 60 * 1000L + updateTime - deltaTime;
        } else if (deltaTime - updateTime > 4305 * 60 * 1000L && deltaTime - updateTime <= 4320 * 60 * 1000L) {//离上次更新时间大于 4305 分钟不超过 4320 分钟
            return 15 * 60 * 1000L;
        }
        return 0;
    }

}
