/*
 * Handles hotel data parsed on the device. After null checks it asks compareWithExistHotel for a
 * matching card, and when there is no match it saves a local row and shows it as a new card. On a
 * match, the card source decides the work. Sources 0 and 1 append the parsed data when the
 * comparison asks for an update, while sources 2, 3 and 4 only take the parsed phone number, and
 * source 2 is also moved to source 4. In the branches for sources 0 to 4, a card with delete flag
 * 1 is revived by resetting the flag to 0 and is shown again.
 */
package com.vivo.assistant.services.scene.hotel.model;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.services.scene.hotel.HotelCompareResult;
import com.vivo.assistant.services.scene.hotel.HotelDao;
import com.vivo.assistant.services.scene.hotel.HotelSceneService;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;

import app.log3.JoviLog;

public class SmartScreenHotelModel extends BaseHotelModel {
    private static final String TAG = SmartScreenHotelModel.class.getSimpleName();

    public SmartScreenHotelModel(Context context) {
        super(context);
    }

    @Override
    public void processData(HotelInfo hotelInfo) {
        JoviLog.debug(TAG, "processData smart screen");
        if (hotelInfo == null) {
            JoviLog.warn(TAG, "hotelInfo is null");
            return;
        }
        if (hotelInfo.getHotelParserData() == null) {
            JoviLog.warn(TAG, "hotel parser data is null");
            return;
        }
        HotelCompareResult hotelCompareResult = compareWithExistHotel(hotelInfo, false);
        if (hotelCompareResult == null) {
            JoviLog.warn(TAG, "hotelCompareResult is null");
            return;
        }
        if (hotelCompareResult.isSameHotelCard) {
            //找到同一条卡片
            JoviLog.debug(TAG, "has same card");
            // Records whether the append ran.
            boolean needUpdate = false;
            String phone = hotelInfo.getHotelParserData().getPhone();
            switch (hotelCompareResult.mCardSource) {
                case 0:
                case 1: {
                    if (hotelCompareResult.mNeedUpdate) {
                        HotelDao.appendHotelData(hotelInfo, hotelCompareResult.mCardId);
                        needUpdate = true;
                    }
                    // A deleted card is revived even when nothing was appended. A live card with
                    // nothing appended returns early and leaves the display alone.
                    if (hotelCompareResult.mDeleteFlag == 1) {
                        HotelDao.updateDeleteFlag(hotelCompareResult.mCardId, 0);
                    } else {
                        if (!needUpdate) {
                            return;
                        }
                    }
                    JoviLog.debug(TAG, "need update card");
                    // The flag tested here comes from the comparison result, not from the reset
                    // database row, so a revived card passes true.
                    HotelSceneService.getInstance(mContext).showOrUpdateHotelCard(hotelInfo
                            , hotelCompareResult.mDeleteFlag == 1, hotelCompareResult.mCardId);
                    break;
                }
                case 3: {
                    // TextUtils.isEmpty treats null and "" alike, so a missing phone number leaves
                    // the stored one unchanged.
                    if (!TextUtils.isEmpty(phone)) {
                        HotelDao.updatePhone(phone, hotelCompareResult.mCardId);
                    }
                    if (hotelCompareResult.mDeleteFlag == 1) {
                        HotelDao.updateDeleteFlag(hotelCompareResult.mCardId, 0);
                        HotelSceneService.getInstance(mContext)
                                .showOrUpdateHotelCard(hotelInfo, false, hotelCompareResult.mCardId);
                    }
                    break;
                }
                case 4:
                case 2: {
                    if (!TextUtils.isEmpty(phone)) {
                        HotelDao.updatePhone(phone, hotelCompareResult.mCardId);
                    }
                    // Sources 4 and 2 share this body, but only source 2 is rewritten to 4.
                    // Afterwards both are stored as source 4.
                    if (hotelCompareResult.mCardSource == 2) {
                        HotelDao.updateCardSource(4, hotelCompareResult.mCardId);
                    }
                    if (hotelCompareResult.mDeleteFlag == 1) {
                        HotelDao.updateDeleteFlag(hotelCompareResult.mCardId, 0);
                        HotelSceneService.getInstance(mContext).showOrUpdateHotelCard(hotelInfo, false, hotelCompareResult.mCardId);
                    }
                    break;
                }
                // Any other source is matched but nothing is written or shown.
                default:
                    break;
            }
        } else {
            //如果没有同一条卡片，则新建，更新最新酒店信息
            JoviLog.debug(TAG, "not has same card");
            // A new card is always shown with true and no card ID.
            boolean result = HotelDao.saveLocalHotelData(hotelInfo);
            if (result) {
                HotelSceneService.getInstance(mContext).showOrUpdateHotelCard(hotelInfo, true, null);
            } else {
                JoviLog.debug(TAG, "save hotel data fail");
            }
        }
    }
}
