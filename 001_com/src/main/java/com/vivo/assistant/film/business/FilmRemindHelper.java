/*
 * A shared singleton that gates film reminders. Unless FilmObrivikManager reports the card's
 * notification as removed, it asks its FilmAlarmScheduler for the one-hour alarm and the
 * ten-minute island alarm.
 */
package com.vivo.assistant.film.business;

import android.content.Context;

import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;

import film.obrivik.FilmObrivikManager;
import log.AppLog;

/**
 * 电影提醒助手类
 * <p>单例模式，负责管理电影卡片的提醒功能，包括设置闹钟和删除提醒
 */
public class FilmRemindHelper {

    private static final String TAG = "FilmRemindHelper";

    /**
     * Nothing in this class assigns currentFilm. It is only read in a log.
     */
    public FilmCardInfo currentFilm;
    public Context context;
    public FilmAlarmScheduler alarmScheduler;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public FilmRemindHelper(Context context) {
        this.context = context;
        this.alarmScheduler = new FilmAlarmScheduler(context);
    }

    /**
     * 单例实例
     */
    public static volatile FilmRemindHelper instance;

    /**
     * 获取单例实例
     *
     * @param context 上下文
     * @return FilmRemindHelper单例实例
     */
    public static FilmRemindHelper getInstance(Context context) {

        // Double-checked locking on the volatile field builds exactly one instance. The first
        // caller's context is the one kept, and contexts from later calls are ignored.
        if (instance == null) {

            synchronized (FilmRemindHelper.class) {

                if (instance == null) {
                    instance = new FilmRemindHelper(context);
                }
            }
        }

        return instance;
    }

    /**
     * 添加电影信息并设置提醒
     * <p>会检查通知是否已被删除，如果已删除则不设置提醒
     * <p>同时设置普通提醒和岛屿提醒两个闹钟
     *
     * @param filmCardInfo 新电影卡片信息
     * @param timeOffset   时间偏移量
     */
    public void addFilmInfo(FilmCardInfo filmCardInfo, long timeOffset) {
        AppLog.debug(TAG, "addFilmInfo filmCardInfo=" + filmCardInfo
                + ",mCurrent=" + currentFilm);

        if (FilmObrivikManager.getInstance().isNotificationRemoved(filmCardInfo.getId())) {
            AppLog.debug(TAG, "addFilmInfo already deleted!!");
            return;
        }

        // Only the two reminders are set here, the one-hour alarm first and then the island alarm.
        // The removal alarm is left to other callers.
        alarmScheduler.setRemindAlarm(filmCardInfo, timeOffset);
        alarmScheduler.setIslandRemindAlarm(filmCardInfo, timeOffset);
    }
}
