/*
 * Public-field record with no logic; mDeleteFlag starts at 0 and the other fields keep Java
 * defaults.
 */
package com.vivo.assistant.services.scene.hotel;

public class HotelCompareResult {
    public String mCardId;
    public int mCardSource;
    public int mDeleteFlag = 0;
    public boolean mNeedUpdate;
    public boolean isSameHotelCard; //查询旧卡片是否与新数据中的一样
}
