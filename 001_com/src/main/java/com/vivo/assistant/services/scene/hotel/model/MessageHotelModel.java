/*
 * Handles hotel info parsed from messages. It compares the parser data with the stored cards, then
 * saves a new card, merges into an existing card or leaves things unchanged. When something
 * changed, it asks HotelSceneService to show or update the card.
 */
package com.vivo.assistant.services.scene.hotel.model;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.services.scene.hotel.HotelCompareResult;
import com.vivo.assistant.services.scene.hotel.HotelDao;
import com.vivo.assistant.services.scene.hotel.HotelSceneService;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;

import app.log3.JoviLog;

public class MessageHotelModel extends BaseHotelModel {
   private static final String TAG = MessageHotelModel.class.getSimpleName();

   public MessageHotelModel(Context context) {
      super(context);
   }

   @Override
   public void processData(HotelInfo hotelInfo) {
      JoviLog.debug(TAG, "processData message");
      HotelCompareResult compareResult = compareWithExistHotel(hotelInfo,
              false);
      // A null result means the parser data was missing or the comparison failed, so nothing is
      // stored or shown.
      if (compareResult == null) {
         JoviLog.warn(TAG, "hotelCompareResult is null");
         return;
      }
      boolean updated = true;
      if (compareResult.isSameHotelCard) {
         JoviLog.debug(TAG, "db has same card");
         // A match implies the compare step already found non-null parser data, so this call has
         // data to read.
         String phone = hotelInfo.getHotelParserData().getPhone();
         int cardSource = compareResult.mCardSource;
         if (cardSource != 0) {
            if (cardSource != 1) {
               // For sources 2, 3 and 4 the existing card is kept. If it is not deleted, source 2
               // is rewritten to 3 and a non-empty phone overwrites the stored one; if it is
               // deleted, only a log line follows. This branch never calls showOrUpdateHotelCard,
               // and any other source value does nothing at all.
               if (cardSource == 2 || cardSource == 3 || cardSource == 4) {
                   int deleteFlag = compareResult.mDeleteFlag;
                   if (deleteFlag == 0) {
                       if (cardSource == 2) {
                           HotelDao.updateCardSource(3, compareResult.mCardId);
                       }
                       if (!TextUtils.isEmpty(phone)) {
                           HotelDao.updatePhone(phone, compareResult.mCardId);
                       }
                   } else if (deleteFlag == 1) {
                       JoviLog.debug(TAG, "server source card has been deleted, message card not appear");
                   }
               }
            } else {
               JoviLog.debug(TAG, "same card from smart screen");
               if (compareResult.mNeedUpdate) {
                   HotelDao.appendHotelData(hotelInfo, compareResult.mCardId);
               } else {
                   updated = false;
               }
               // A deleted match is restored by clearing its flag even when no data changed. With
               // neither an update nor a restore, the method returns without touching the card.
               if (compareResult.mDeleteFlag == 1) {
                   HotelDao.updateDeleteFlag(compareResult.mCardId, 0);
               } else if (!updated) {
                   return;
               }
               JoviLog.debug(TAG, "need to update hotel card");
               // This branch passes false as the flag argument, while the message-source branch
               // passes whether the card was just restored.
               HotelSceneService.getInstance(this.mContext).showOrUpdateHotelCard(hotelInfo, false,
                       compareResult.mCardId);
            }
         } else {
            JoviLog.debug(TAG, "same message src");
            if (compareResult.mNeedUpdate) {
               HotelDao.appendHotelData(hotelInfo, compareResult.mCardId);
            } else {
               updated = false;
            }
            if (compareResult.mDeleteFlag == 1) {
               HotelDao.updateDeleteFlag(compareResult.mCardId, 0);
            } else if (!updated) {
               return;
            }
            JoviLog.debug(TAG, "need to update hotel card");
            HotelSceneService.getInstance(this.mContext).showOrUpdateHotelCard(hotelInfo,
                    compareResult.mDeleteFlag == 1,
                    compareResult.mCardId);
         }
      } else {
         JoviLog.debug(TAG, "new card");
         // With no stored match, the info is saved as new local data. The card is shown, with true
         // and no id, only if that save succeeded.
         boolean saveResult = HotelDao.saveLocalHotelData(hotelInfo);
         JoviLog.debug(TAG, "saveResult: " + saveResult);
         if (saveResult) {
            HotelSceneService.getInstance(this.mContext).showOrUpdateHotelCard(hotelInfo, true, null);
         }
      }
   }
}
