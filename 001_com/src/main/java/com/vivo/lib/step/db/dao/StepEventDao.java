package com.vivo.lib.step.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.vivo.lib.step.db.entity.StepEventEntity;

import java.util.List;

/**
 * 步数事件表StepEventDao
 * <p>
 */
@Dao
public interface StepEventDao {

    /**
     * 插入对象
     *
     * @param stepEventEntities 完整的步数事件数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(StepEventEntity... stepEventEntities);

    /**
     * 批量插入步数事件
     *
     * @param events 完整的步数事件数据
     * @return 返回多条记录的插入结果
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertOrReplace(List<StepEventEntity> events);

    /**
     * 查询全部事件
     *
     * @param limit 最多返回的数据
     */
    @Query("SELECT * FROM step_event_table LIMIT :limit ")
    List<StepEventEntity> queryAll(int limit);

    /**
     * 获取指定时间区间的事件列表
     *
     * @param startTime 不包含开始时间
     * @param endTime   不包含结束时间
     * @param openHas   当前设备的标识
     * @return 事件列表
     */
    @Query("SELECT * FROM step_event_table WHERE eventCurrentTime > :startTime and eventCurrentTime < :endTime and openHash = :openHas ORDER BY eventCurrentTime")
    List<StepEventEntity> queryEventOrderByTime(long startTime, long endTime, String openHas);

    /**
     * 删除指定时间之前的数据
     *
     * @param previousTime 不包含结束时间
     * @return 一共删除的多少条数据
     */
    @Query("DELETE FROM step_event_table WHERE eventCurrentTime < :previousTime")
    int deleteEventByPreviousTime(long previousTime);

    /**
     * 获取指定未通知，指定时间区间的事件列表
     *
     * @param notNotifiedObserver 未通知的观察者信息
     * @param startTime           不包含开始时间
     * @param endTime             不包含结束时间
     * @return 事件列表
     */
    @Query("SELECT * FROM step_event_table WHERE eventCurrentTime > :startTime and eventCurrentTime < :endTime and notNotifiedObservers like '%'||:notNotifiedObserver||'%'")
    List<StepEventEntity> queryNotNotifiedEvent(String notNotifiedObserver, long startTime, long endTime);

    /**
     * 更新未通知的观察者信息
     *
     * @param id                  事件id信息
     * @param notNotifiedObserver 未通知的观察者信息
     * @return 一共更新的多少条数据
     */
    @Query("UPDATE step_event_table SET notNotifiedObservers= :notNotifiedObserver WHERE id = :id")
    int updateEventById(long id, String notNotifiedObserver);
}
