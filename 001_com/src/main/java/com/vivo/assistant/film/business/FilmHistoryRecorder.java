/*
 * Saves one film card as a schedule history row. Card and parser fields go into a LabelRecord, and
 * the display fields are packed as JSON into contentInfo. The record is wrapped in a
 * FilmHistoryTable and inserted through ScheduleHistoryDao. A card whose parser data is null is
 * skipped, and nothing is written.
 */
package com.vivo.assistant.film.business;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.dbmanager.schedule.bean.HistoryFilmExpandInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmParserData;

import film.FilmUtils;
import sync.model.LabelRecord;
import app.schedulehistory.FilmHistoryTable;
import app.schedulehistory.HistoryTable;
import app.schedulehistory.ScheduleHistoryDao;

/**
 * 电影历史记录保存工具类
 * <p>负责将电影卡片数据转换为日程历史记录并保存到数据库
 */
public class FilmHistoryRecorder {

    /**
     * 保存电影历史记录
     * <p>将电影卡片信息解析并保存到日程历史数据库
     *
     * @param info 电影卡片信息
     */
    public static void saveHistoryFilm(FilmCardInfo info) {
        FilmParserData filmParserData = info.getInfo().getmFilmParserData();
        if (filmParserData != null) {
            HistoryTable historyTable = new FilmHistoryTable();
            LabelRecord labelRecord = new LabelRecord();
            labelRecord.cardId = info.getId();
            labelRecord.type = info.getType();
            labelRecord.contentTitle = filmParserData.getMovieTitle();
            // The start time comes from the card itself, not from the parser data.
            labelRecord.startTime = info.getStartTimeMillis();
            // The three reserved slots are always written as null.
            labelRecord.reserved2 = null;
            // The end time defaults to 0 and is filled, through FilmUtils.getEndTimeMillis, only
            // when the card source is 3. Every other source stores 0.
            labelRecord.endTime = 0L;

            if (filmParserData.getCardSource() == 3) {
                labelRecord.endTime = FilmUtils.getEndTimeMillis(info);
            }

            labelRecord.reserved3 = null;
            labelRecord.description = filmParserData.getmCinemaName();
            labelRecord.reserved1 = null;

            HistoryFilmExpandInfo historyFilmExpandInfo = new HistoryFilmExpandInfo();
            historyFilmExpandInfo.setPoster(filmParserData.getPoster());
            historyFilmExpandInfo.setTicketNumber(filmParserData.getTicketNumber());
            historyFilmExpandInfo.setLogo(filmParserData.getLogo());
            historyFilmExpandInfo.setMovieUrl(filmParserData.getMovieUrl());
            historyFilmExpandInfo.setDetailUrl(filmParserData.getDetailUrl());
            historyFilmExpandInfo.setDefaultPoster(filmParserData.getDefaultPoster());
            historyFilmExpandInfo.setCardSource(filmParserData.getCardSource());
            historyFilmExpandInfo.setLocalDrawable(filmParserData.getLocalDrawable());
            // The parser's end time and viewing time are copied into the JSON as well, whatever
            // the card source.
            historyFilmExpandInfo.setEndTime(filmParserData.getEndTime());
            historyFilmExpandInfo.setmViewMovieTime(filmParserData.getmViewMovieTime());
            historyFilmExpandInfo.setmCinemaName(filmParserData.getmCinemaName());
            // Display fields are kept as JSON in the content info rather than in their own columns.
            labelRecord.contentInfo = GsonTool.toJson(historyFilmExpandInfo);

            // The ticket columns hold the hall, the seats, and the coupon number and order; label
            // holds the sign.
            labelRecord.label = filmParserData.getmSign();
            labelRecord.hall = filmParserData.getmHall();
            labelRecord.seats = filmParserData.getmSeatNumber();
            labelRecord.verificationCode = filmParserData.getmCouponNumber();
            labelRecord.orderNumber = filmParserData.getmCouponOrder();

            historyTable.setItem(labelRecord);
            ScheduleHistoryDao.insertHistory(historyTable);
        }
    }
}
