package com.vivo.lib.step.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.vivo.lib.step.db.entity.StepHourEntity;

import java.util.List;

/**
 * Unlike step_event_table queries, time ranges here include startTime and exclude endTime.
 * queryEventGroupByDay groups rows by the device's local date and rewrites timestamp to that day's
 * local midnight in milliseconds. In a UTC+8 zone, a row at 3600000 becomes -28800000. The id,
 * version, interval and openHash of each group come from one arbitrary row in it. getCountDays
 * also uses local dates, so a time zone change can move hours between days. A null openHas never
 * matches, because openHash = NULL is not true. SUM over no matching rows yields NULL rather than
 * 0. A negative limit means no limit.
 */
@Dao
public interface StepHourListDao {

    /**
     * 插入对象
     *
     * @param stepHourEntities 每小时步数信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(StepHourEntity... stepHourEntities);

    /**
     * 批量插入多条数据
     *
     * @param events 每小时步数信息
     * @return 返回多条记录的插入结果
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertOrReplace(List<StepHourEntity> events);

    /**
     * 查询全部数据
     *
     * @param limit 最多返回的数据
     */
    @Query("SELECT * FROM step_time_event_table LIMIT :limit")
    List<StepHourEntity> queryAll(int limit);

    /**
     * 获取指定时间区间的每小时步数信息列表
     *
     * @param startTime 包含开始时间
     * @param endTime   不包含结束时间
     * @param openHas   当前设备的标识
     * @param limit     最多返回的数据
     * @return 每小时步数信息列表
     */
    @Query("SELECT * FROM step_time_event_table WHERE timestamp >= :startTime and timestamp < :endTime and openHash = :openHas ORDER BY timestamp LIMIT :limit")
    List<StepHourEntity> queryEventOrderByTime(long startTime, long endTime, String openHas, int limit);

    /**
     * 根据时间删除指定时间之前的数据
     *
     * @param previousTime 不包含结束时间
     * @return 一共删除的多少条数据
     */
    @Query("DELETE FROM step_time_event_table WHERE timestamp < :previousTime")
    int deleteEventByPreviousTime(long previousTime);

    /**
     * 根据时间点查询每小时步数信息
     *
     * @param hourTime 获取指定小时的步数相关信息
     * @param openHas  当前设备的标识
     * @return 每小时步数信息列表
     */
    @Query("SELECT * FROM step_time_event_table WHERE timestamp = :hourTime and openHash = :openHas")
    List<StepHourEntity> queryEventByTime(long hourTime, String openHas);

    /**
     * 获取指定时间段每天的步数信息列表
     *
     * @param startTime 包含开始时间
     * @param endTime   不包含结束时间
     * @param openHas   当前设备的标识
     * @return 每天的步数信息列表
     */
    @Query("select strftime('%s', date(timestamp/1000, 'unixepoch', 'localtime'), 'utc')*1000 as timestamp," +
            "sum(step) as step, sum(distance) as distance, sum(calorie) as calorie, id, version, interval, openHash " +
            "from step_time_event_table WHERE timestamp >= :startTime and timestamp < :endTime and openHash = :openHas " +
            "GROUP by date(timestamp/1000, 'unixepoch', 'localtime') ORDER by timestamp")
    List<StepHourEntity> queryEventGroupByDay(long startTime, long endTime, String openHas);

    /**
     * 获取指定时间区间的步数
     *
     * @param startTime 包含开始时间
     * @param endTime   不包含结束时间
     * @param openHas   当前设备的标识
     * @return 步数
     */
    @Query("SELECT SUM(step) FROM step_time_event_table WHERE timestamp >= :startTime and timestamp < :endTime and openHash = :openHas")
    int getCountStepByTime(long startTime, long endTime, String openHas);

    /**
     * 获取指定时间区间的消耗的卡路里
     *
     * @param startTime 包含开始时间
     * @param endTime   不包含结束时间
     * @param openHas   当前设备的标识
     * @return 消耗的卡路里
     */
    @Query("SELECT SUM(calorie) FROM step_time_event_table WHERE timestamp >= :startTime and timestamp < :endTime and openHash = :openHas")
    float getCountCalorieByTime(long startTime, long endTime, String openHas);

    /**
     * 获取指定时间区间的移动的距离
     *
     * @param startTime 包含开始时间
     * @param endTime   不包含结束时间
     * @param openHas   当前设备的标识
     * @return 移动的距离
     */
    @Query("SELECT SUM(distance) FROM step_time_event_table WHERE timestamp >= :startTime and timestamp < :endTime and openHash = :openHas")
    float getCountDistanceByTime(long startTime, long endTime, String openHas);

    /**
     * 获取最早的数据的时间
     *
     * @param openHas 当前设备的标识
     * @return 最早的数据的时间
     */
    @Query("SELECT timestamp FROM step_time_event_table WHERE step > 0 and timestamp > 0 and openHash = :openHas ORDER BY timestamp limit 1")
    long getEarliestDataTime(String openHas);

    /**
     * 获取有步数的天数
     * 按本地日期分组，统计天数
     *
     * @param openHas 当前设备的标识
     * @return 天数
     */
    @Query("select count(*) from (select date(timestamp/1000, 'unixepoch', 'localtime') as 'day' from step_time_event_table " +
            "where step > 0 and timestamp > 0 and openHash = :openHas GROUP BY day)")
    int getCountDays(String openHas);

}
