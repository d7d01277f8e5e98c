/*
 * Shared base for hotel models that turn parsed or network hotel info into stored hotel cards.
 * compareWithExistHotel reduces the incoming info to check-in, check-out, address, name and phone
 * strings. It then scans the stored cards from HotelDao for the first one that matches on
 * check-in, check-out, address and name, and reports that card's source, delete flag, id and
 * whether it needs updating. Subclasses act on that result in processData.
 */
package com.vivo.assistant.services.scene.hotel.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.assistant.services.scene.hotel.HotelCardData;
import com.vivo.assistant.services.scene.hotel.HotelCompareResult;
import com.vivo.assistant.services.scene.hotel.HotelDao;
import com.vivo.assistant.services.scene.hotel.HotelSceneService;
import com.vivo.assistant.services.scene.hotel.HotelUtils;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelNetData;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelParserData;

import java.util.ArrayList;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

public abstract class BaseHotelModel {
   /**
    * This day-level pattern is applied to network timestamps so that they compare as date strings
    * against parser and stored times.
    */
   private static final String DATE_FORMAT = "yyyy-MM-dd";
   private static final String TAG = BaseHotelModel.class.getSimpleName();
   protected Context mContext;
   protected Handler mHandler;
   protected HandlerThread mHandlerThread;
   protected SharedPreferences mSharedPreferences;

   public BaseHotelModel(Context context) {
      this.mContext = context;
      this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
   }

   /**
    * z selects the source: true uses network data and false uses parser data. The method returns
    * null when the chosen data is missing or any exception occurs during the scan. It returns a
    * result with isSameHotelCard false when nothing matches, and otherwise the first matching
    * card's details.
    */
   public HotelCompareResult compareWithExistHotel(HotelInfo hotelInfo, boolean z) {
      String inHotelTime;
      String outHotelTime;
      String address;
      String hotelName;
      String phone;
      HotelParserData hotelParserData = hotelInfo.getHotelParserData();
      HotelNetData hotelNetData = hotelInfo.getHotelNetData();
      if (z) {
         if (hotelNetData == null) {
            JoviLog.warn(TAG, "hotelNetData is null");
            return null;
         }
         inHotelTime = DateFormatUtils.formatWithPattern(hotelNetData
                 .getArrivalTime(), DATE_FORMAT);
         // A departure time of 0 or less counts as absent, so the out time stays null and matches
         // any stored out time.
         if (hotelNetData.getDepartureTime() > 0) {
            outHotelTime = DateFormatUtils.formatWithPattern(hotelNetData
                    .getDepartureTime(), DATE_FORMAT);
         } else {
            outHotelTime = null;
         }
         address = hotelNetData.getAddress();
         hotelName = hotelNetData.getHotelName();
         // Network data carries no phone, so when z is true a phone mismatch can never mark the
         // card for update.
         phone = null;
      } else {
         if (hotelParserData == null) {
            JoviLog.warn(TAG, "hotelParserData is null");
            return null;
         }
         inHotelTime = hotelParserData.getInHotelTime();
         outHotelTime = hotelParserData.getOutHotelTime();
         address = hotelParserData.getAddress();
         hotelName = hotelParserData.getHotelName();
         phone = hotelParserData.getPhone();
      }
      JoviLog.debug(TAG, "inHotelTime: " + inHotelTime + " outHotelTime: " + outHotelTime + " " +
              "address: " + address + " hotelName: " + hotelName);
      HotelCompareResult hotelCompareResult = new HotelCompareResult();
      try {
         ArrayList<HotelCardData> hotelDataList = HotelDao.queryAllHotelData();
         if (hotelDataList != null && hotelDataList.size() > 0) {
            for (HotelCardData hotelCardData : hotelDataList) {
               String inHotelTime_db = hotelCardData.getInHotelTime();
               String outHotelTime_db = hotelCardData.getOutHotelTime();
               String address_db = hotelCardData.getAddress();
               String hotelName_db = hotelCardData.getHotelName();
               JoviLog.debug(TAG, "inHotelTime_db: " + inHotelTime_db + " outHotelTime_db: " +
                       outHotelTime_db + " address_db: " + address_db + " hotelName_db: " +
                       hotelName_db);
               boolean isSameInTime = TextUtils.equals(inHotelTime, inHotelTime_db);
               // The out time matches loosely: it passes if either side is empty, both strings are
               // equal, or either side reads "null" in any case or with surrounding spaces. For
               // example, an incoming " NULL " passes against any stored value.
               boolean isSameOutTime = TextUtils.isEmpty(outHotelTime) || TextUtils
                       .isEmpty(outHotelTime_db) || TextUtils.equals(outHotelTime,
                       outHotelTime_db) || TextUtils.equals("null", outHotelTime
                       .toLowerCase().trim()) || TextUtils.equals("null",
                       outHotelTime_db.toLowerCase().trim());
               // The address follows the same loose rule, plus one more pass that compares both
               // strings after HotelUtils.removeSpecialChars.
               boolean isSameAddress = TextUtils.isEmpty(address) || TextUtils.isEmpty
                       (address_db) || TextUtils.equals(address, address_db) ||
                       TextUtils.equals(HotelUtils.removeSpecialChars(address), HotelUtils
                       .removeSpecialChars(address_db)) || TextUtils.equals("null", address
                       .toLowerCase().trim()) || TextUtils.equals("null", address_db
                       .toLowerCase().trim());
               boolean isSameName = TextUtils.equals(hotelName, hotelName_db);
               if (isSameName) {
                  // an identical name also counts as the same address
                  isSameAddress = true;
               } else if (hotelName.contains(hotelName_db) || hotelName_db.contains(hotelName)) {
                  isSameName = true;
               } else {
                  // As a last resort, the names are compared with special characters removed, and
                  // the resulting ratio is checked against the threshold from HotelSceneService. A
                  // ratio exactly equal to the threshold passes.
                  double sameRatio = HotelUtils.compareStrings(HotelUtils
                          .removeSpecialChars(hotelName), HotelUtils.removeSpecialChars
                          (hotelName_db));
                  JoviLog.debug(TAG, "sameRatio: " + sameRatio);
                  isSameName = sameRatio >= HotelSceneService.getInstance(this.mContext)
                          .getHotelNameSimilarity();
               }
               JoviLog.debug(TAG, "isSameInTime: " + isSameInTime + " isSameOutTime: " + isSameOutTime +
                       " isSameAddress: " + isSameAddress + " isSameName: " + isSameName);
               // All four checks must hold. The scan returns at the first such card, so the list
               // order from queryAllHotelData decides the winner when several cards match.
               if (isSameInTime && isSameOutTime && isSameAddress && isSameName) {
                  int source = hotelCardData.getSource();
                  int deleteFlag = hotelCardData.getDeleteFlag();
                  String phone2 = hotelCardData.getPhone();
                  String cardId = String.valueOf(hotelCardData.getCardID());
                  hotelCompareResult.isSameHotelCard = true;
                  hotelCompareResult.mCardSource = source;
                  hotelCompareResult.mDeleteFlag = deleteFlag;
                  hotelCompareResult.mCardId = cardId;
                  // An update is needed when the incoming info fills an address or out time that
                  // the stored card lacks. It is also needed when a non-null incoming phone
                  // differs from the stored one after both pass through HotelUtils.parsePhone. For
                  // example, a stored empty out time with an incoming one still matches, and
                  // mNeedUpdate becomes true.
                  if (((TextUtils.isEmpty(address_db) && !TextUtils.isEmpty(address)) ||
                          (TextUtils.isEmpty(outHotelTime_db) && !TextUtils.isEmpty
                                  (outHotelTime))) || (phone != null && !TextUtils.equals
                          (HotelUtils.parsePhone(phone2), HotelUtils.parsePhone(phone)))) {
                     hotelCompareResult.mNeedUpdate = true;
                  } else {
                     hotelCompareResult.mNeedUpdate = false;
                  }
                  JoviLog.debug(TAG, " same hotel--cardSource: " + source + " deleteFlag: " +
                          deleteFlag + " cardId: " + cardId + " needUpdate: " +
                          hotelCompareResult.mNeedUpdate);
                  return hotelCompareResult;
               }
            }
         }
         // Reached when the store is empty or null, or when no stored card matched.
         hotelCompareResult.isSameHotelCard = false;
         return hotelCompareResult;
      } catch (Exception e) {
         JoviLog.error(TAG, "compareWithExistHotel error: " + e);
         return null;
      }
   }

   public abstract void processData(HotelInfo hotelInfo);
}
