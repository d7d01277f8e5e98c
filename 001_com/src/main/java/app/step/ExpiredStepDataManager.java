/*
 * Removes step events older than ninety days from the step event repository.
 * checkExpiredDataAndDelete returns at once and runs the deletion on ThreadPool.
 */
package app.step;

import app.util3.Logger;
import app.util3.ThreadPool;

import com.vivo.lib.step.db.DBManager;

public class ExpiredStepDataManager {
    /**
     * 九十天的毫秒数
     */
    private static final long NINETY_DAYS_MILLIS = 90 * 24 * 60 * 60 * 1000L;

    public void checkExpiredDataAndDelete() {
        Logger.d("ExpiredStepDataManager", "checkExpiredDataAndDelete.begin");
        ThreadPool.getInstance().execute(this::deleteExpiredData);
    }

    /**
     * 获取过期时间
     *
     * @return 过期时间
     */
    public final long getExpiredTime() {
        // 90*24*60*60 is 7,776,000 and still fits in an int, and multiplying by 1000L makes the
        // product long, giving 7,776,000,000 ms subtracted from now.
        return System.currentTimeMillis() - NINETY_DAYS_MILLIS;
    }

    /**
     * 删除过期数据，保留最近90天的步数数据
     */
    public final void deleteExpiredData() {
        long oldTime = getExpiredTime();
        int affectedLength = DBManager.getStepEventRepository().deleteEventByPreviousTime(oldTime);
        Logger.d("ExpiredStepDataManager", "checkExpiredDataAndDelete " + oldTime + ", " + affectedLength);
    }
}
