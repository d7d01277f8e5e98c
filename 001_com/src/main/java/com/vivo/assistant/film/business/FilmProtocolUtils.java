/*
 * Packs a film card into a BusData tagged "FILM" for syncing. The card becomes JSON through
 * PadFilmProtocolBean, and the card key becomes the data id. The caller's dismiss type becomes the
 * data state, and the start time becomes the maximum alive time.
 */
package com.vivo.assistant.film.business;

import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.film.data.protocol.PadFilmProtocolBean;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;

import app.push.data.BusData;

/**
 * 电影Protocol协议构建工具类
 * <p>用于构建与Pad端通信的电影通知数据总线
 */
public final class FilmProtocolUtils {

    /**
     * 构建电影通知总线数据
     * <p>将电影卡片信息转换为Protocol协议格式，用于Pad端同步
     *
     * @param filmCardInfo 电影卡片信息
     * @param dismissType  取消类型
     * @param startTime    开始时间（毫秒时间戳）
     * @return BusData对象
     */
    public static BusData buildNotificationRequest(@NonNull final FilmCardInfo filmCardInfo,
            final int dismissType, final long startTime) {
        // startTime is passed as the max alive time exactly as given, with nothing added.
        return new BusData.BusDataBuilder("FILM")
                .setDataName(
                        toProtocolJson(filmCardInfo))
                .setDataId(filmCardInfo.getKey())
                .setDataState(dismissType)
                .setMaxAliveTime(startTime)
                .build();
    }

    /**
     * 将电影卡片信息转换为Protocol协议JSON
     *
     * @param filmCardInfo 电影卡片信息
     * @return JSON字符串
     */
    public static String toProtocolJson(@NonNull FilmCardInfo filmCardInfo) {
        PadFilmProtocolBean filmObriVikData = new PadFilmProtocolBean(filmCardInfo);
        return GsonTool.toJsonSerializeNulls(filmObriVikData);
    }
}
