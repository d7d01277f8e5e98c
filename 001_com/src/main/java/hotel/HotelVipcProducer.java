/*
 * Serves hotel data under the "biz_hotel" schema through the LiveDataProducer interface. produce
 * branches on cmd: 102000 builds a card from the hotel notification whose check-in time is nearest
 * to now, and 102001 reads every HotelTable row into a HotelInfo2 and wraps the list in a JSON
 * envelope. getNuwaViewMeta pairs cmd 102000 with the hotel layout zip and leaves other commands
 * to the superclass. HotelInfo2 is a plain row holder that the cursor reader fills and the JSON
 * writer reads.
 */
package hotel;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.AINotificationManager;
import com.vivo.assistant.controller.notification.model.HotelCardInfo;
import com.vivo.vipc.livedata.LiveData;
import com.vivo.vipc.livedata.LiveDataProducer;
import com.vivo.vipc.livedata.NuwaViewMeta;
import com.vivo.vipc.producer.api.NuwaJsonContent;

import app.calendar2.CalendarUtil;
import app.log3.JoviLog;
import app.log3.TimeUtils;

import db.tables.HotelTable;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotelVipcProducer extends LiveDataProducer {
    public HotelVipcProducer() {
        JoviLog.debug(TAG, "HotelVipcProducer,init");
    }

    private static final String TAG = "HotelVipcProducer";

    @Override
    public NuwaViewMeta getNuwaViewMeta(Context context, int cmd) {
        JoviLog.debug(TAG, "getNuwaLayoutPath E " + "cmd=" + cmd);
        // This is the same command number that produce answers with generateHotelCard, so this
        // number ties the card's layout to its data.
        if (cmd == 102000) {
            return NuwaViewMeta.newBuilder().nuwaLayoutPath("assistant.nuwa.hotel.v1.zip").build();
        }
        return super.getNuwaViewMeta(context, cmd);
    }

    @Override
    public String getSchema() {
        return "biz_hotel";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public LiveData produce(Context context, int cmd, ContentValues contentValues) {
        JoviLog.debug(TAG, "produce E " + "cmd=" + cmd);
        // Stays null for any cmd other than the two handled, and that null is returned to the
        // caller.
        LiveData vipcLiveData = null;
        switch (cmd) {
            case 102000:
                vipcLiveData = generateHotelCard();
                break;
            case 102001:
                vipcLiveData = queryAllHotelData();
                break;
            default:
                break;
        }

        return vipcLiveData;
    }

    public final LiveData generateHotelCard() {
        JoviLog.debug(TAG, "generateHotelCard E");

        HotelCardInfo  recentHotel = null;
        ArrayList<AINotification> hotelNotifications =
                AINotificationManager.getInstance().getNotificationsByType("HOTEL");
        if (hotelNotifications != null) {
            // Long.MAX_VALUE lets the first notification always win; a later one replaces it only
            // when strictly closer, so ties keep the earlier one. Example: now 1000 with check-ins
            // 900, 1150, 1050 gives distances 100, 150, 50, so the third is chosen.
            long recentTime = Long.MAX_VALUE;
            long currentTime = Calendar.getInstance().getTimeInMillis();
            for (AINotification notification : hotelNotifications) {
                HotelCardInfo cardInfo = (HotelCardInfo) notification.getExpandedCardInfo();
                if (Math.abs(cardInfo.mCheckInTime - currentTime) < recentTime) {
                    recentTime = Math.abs(cardInfo.mCheckInTime - currentTime);
                    recentHotel = cardInfo;
                }
            }
        }
        // Also reached when the manager returns null or an empty list.
        if (recentHotel == null) {
            JoviLog.debug(TAG, "generateHotelCard NULL");
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(recentHotel.mCheckInTime);
        CalendarUtil.formatCalendarShanghai(calendar, 4, "yyyy-MM-dd");

        // checkOutDate serves only as a flag: it stays empty when mCheckOutTime is 0 or below, and
        // then every check-out field and both dividers are set to empty text.
        String checkOutDate = "";
        calendar.setTimeInMillis(recentHotel.mCheckOutTime);
        JoviLog.debug(TAG, "recentHotel.mCheckOutTime:" + recentHotel.mCheckOutTime);
        if (recentHotel.mCheckOutTime > 0) {
            checkOutDate = CalendarUtil.formatCalendarShanghai(calendar, 4,
                    "yyyy-MM-dd");
        }
        // String.valueOf turns a null hotel name or address into the text "null" instead of
        // throwing.
        NuwaJsonContent jsonContent = NuwaJsonContent.newBuilder()
                .setText("title_hotel_name", String.valueOf(recentHotel.mHotelName))
                .setText("check_in_month", TimeUtils.formatMonth(recentHotel.mCheckInTime))
                .setText("check_in_day", TimeUtils.formatDayOfMonth(recentHotel.mCheckInTime))
                .setText("check_out_month", TextUtils.isEmpty(checkOutDate) ?
                        "" : TimeUtils.formatMonth(recentHotel.mCheckOutTime))
                .setText("check_out_day", TextUtils.isEmpty(checkOutDate) ?
                        "" : TimeUtils.formatDayOfMonth(recentHotel.mCheckOutTime))
                .setText("check_out_time_divider", TextUtils.isEmpty(checkOutDate)?"":"/")
                .setText("check_out_divider", TextUtils.isEmpty(checkOutDate) ? "" : "-")

                .setText("address_name", String.valueOf(recentHotel.mAddressName))
                .build();

        LiveData data = LiveData.obtain();
        data.setData(jsonContent);
        JoviLog.debug(TAG, "generateHotelCard X");
        return data;
    }

    /**
     * Passes null for projection, selection and sort order, so every column of every row is read
     * in whatever order the provider returns.
     */
    public final LiveData queryAllHotelData() {
        ContentResolver resolver = VivoAssistantApplication.getAppFrameApplication()
                .getContentResolver();
        Cursor cursor = null;
        ArrayList<HotelInfo2> hotelInfoArrayList = new ArrayList<>();
        // If the query or a row read throws, the rows collected so far are kept and the finally
        // block still closes the cursor.
        try {
            cursor = resolver.query(HotelTable.contentUri, null, null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    HotelInfo2 hotelData = cursorToHotelInfo(cursor);
                    JoviLog.debug(TAG, "initNotificationAndCard hotel");
                    hotelInfoArrayList.add(hotelData);
                }
            }
        } catch (Exception e) {
            JoviLog.warn(TAG, "queryAllHotelData," + e.getMessage());
        } finally {
            if(cursor != null)
                cursor.close();
        }
        JSONObject aims = new JSONObject();
        try {
            // Returns retcode 400 with empty data when no rows were read, or else 200 with the
            // list object; extradata is always an empty string. For two rows the result holds
            // retcode 200, data holding cmd_type 102001 and a two-item array, and extradata "".
            if (hotelInfoArrayList.size() <= 0) {
                aims.put("retcode", 400);
                aims.put("data", "");
            } else {
                aims.put("retcode", 200);
                aims.put("data", buildHotelListJson(hotelInfoArrayList));
            }
            aims.put("extradata", "");
        } catch (Exception e) {
            // A failed put leaves aims partly filled, and it is still wrapped and returned.
            JoviLog.error(TAG, e.getMessage());
        }
        LiveData data = LiveData.obtain();
        data.setData(aims);
        JoviLog.debug(TAG, "queryAllHotelData X hotel Object=" + aims.toString());
        return data;
    }

    /**
     * Copies nine text columns, chosen by name, from the row the cursor is on, so the caller must
     * have already moved the cursor onto a row. card_id is stored, but hotelToJson never writes it
     * out.
     */
    public final HotelInfo2 cursorToHotelInfo(Cursor cursor) {
        HotelInfo2 hotelInfo2 = new HotelInfo2();
        HotelInfo2.setInTime(hotelInfo2, cursor.getString(cursor.getColumnIndex("inHotelTime")));
        HotelInfo2.setOutTime(hotelInfo2, cursor.getString(cursor.getColumnIndex("outHotelTime")));
        HotelInfo2.setPhone(hotelInfo2, cursor.getString(cursor.getColumnIndex("phone")));
        HotelInfo2.setHotelName(hotelInfo2, cursor.getString(cursor.getColumnIndex("hotelName")));
        HotelInfo2.setAddress(hotelInfo2, cursor.getString(cursor.getColumnIndex("address")));
        HotelInfo2.setCardId(hotelInfo2, cursor.getString(cursor.getColumnIndex("card_id")));
        HotelInfo2.setCityName(hotelInfo2, cursor.getString(cursor.getColumnIndex("city_name")));
        HotelInfo2.setLongitude(hotelInfo2, cursor.getString(cursor.getColumnIndex("hotel_longitude")));
        HotelInfo2.setLatitude(hotelInfo2, cursor.getString(cursor.getColumnIndex("hotel_latitude")));
        return hotelInfo2;
    }

    /**
     * Puts cmd_type 102001 and the array of per-hotel objects into one object. The empty-string
     * branch runs only for an empty list, and queryAllHotelData takes its 400 path instead of
     * calling this in that case.
     */
    private JSONObject buildHotelListJson(ArrayList<HotelInfo2> infoList) {
        JSONObject hotel = new JSONObject();
        JSONArray hotelarray = new JSONArray();
        try {
            hotel.put("cmd_type", 102001);
            for (HotelInfo2 hotelInfo : infoList) {
                hotelarray.put(hotelToJson(hotelInfo));
            }
            if (hotelarray.length() > 0) {
                hotel.put("data", hotelarray);
            } else {
                hotel.put("data", "");
            }
        } catch (Exception e) {
            JoviLog.error(TAG, e.getMessage());
        }
        return hotel;
    }

    /**
     * hotel_name and in_time are put without a null check, and org.json's put with a null value
     * removes the key, so a null name or check-in time leaves that key out. The other five fields
     * turn null into "".
     */
    public final JSONObject hotelToJson(HotelInfo2 HotelInfo2) {
        JSONObject hotelinfo = new JSONObject();
        try {
            hotelinfo.put("hotel_name", HotelInfo2.getHotelName(HotelInfo2));
            hotelinfo.put("in_time", HotelInfo2.getInTime(HotelInfo2));
            if (HotelInfo2.getOutTime(HotelInfo2) == null) {
                hotelinfo.put("out_time", "");
            } else {
                hotelinfo.put("out_time", HotelInfo2.getOutTime(HotelInfo2));
            }

            if (HotelInfo2.getAddress(HotelInfo2) == null) {
                hotelinfo.put("hotel_address", "");
            } else {
                hotelinfo.put("hotel_address", HotelInfo2.getAddress(HotelInfo2));
            }

            if (HotelInfo2.getPhone(HotelInfo2) == null) {
                hotelinfo.put("hotel_phone", "");
            } else {
                hotelinfo.put("hotel_phone", HotelInfo2.getPhone(HotelInfo2));
            }

            if (HotelInfo2.getCityName(HotelInfo2) == null) {
                hotelinfo.put("hotel_city", "");
            } else {
                hotelinfo.put("hotel_city", HotelInfo2.getCityName(HotelInfo2));
            }

            if (HotelInfo2.getLatitude(HotelInfo2) == null) {
                hotelinfo.put("hotel_latitude", "");
            } else {
                hotelinfo.put("hotel_latitude", HotelInfo2.getLatitude(HotelInfo2));
            }

            if (HotelInfo2.getLongitude(HotelInfo2) == null) {
                hotelinfo.put("hotel_longitude", "");
            } else {
                hotelinfo.put("hotel_longitude", HotelInfo2.getLongitude(HotelInfo2));
            }
        } catch (Exception e) {
            JoviLog.error(TAG, e.getMessage());
        }
        return hotelinfo;
    }

    /**
     * Public fields with static accessors that take the instance as an argument; the accessors do
     * no conversion, so times and coordinates stay the raw strings read from the cursor.
     */
    public static class HotelInfo2 {
        public String hotelName;
        public String inTime;
        public String outTime;
        public String address;
        public String phone;
        public String cardId;
        public String cityName;
        public String longitude;
        public String latitude;

        public static String getAddress(HotelInfo2 hotelInfo2) {
            return hotelInfo2.address;
        }

        public static String getCityName(HotelInfo2 hotelInfo2) {
            return hotelInfo2.cityName;
        }

        public static String getLatitude(HotelInfo2 hotelInfo2) {
            return hotelInfo2.latitude;
        }

        public static String getLongitude(HotelInfo2 hotelInfo2) {
            return hotelInfo2.longitude;
        }

        public static String getHotelName(HotelInfo2 hotelInfo2) {
            return hotelInfo2.hotelName;
        }

        public static String getPhone(HotelInfo2 hotelInfo2) {
            return hotelInfo2.phone;
        }

        public static String getInTime(HotelInfo2 hotelInfo2) {
            return hotelInfo2.inTime;
        }

        public static String getOutTime(HotelInfo2 hotelInfo2) {
            return hotelInfo2.outTime;
        }

        public static void setAddress(HotelInfo2 hotelInfo2, String address) {
            hotelInfo2.address = address;
        }

        public static void setCardId(HotelInfo2 hotelInfo2, String cardId) {
            hotelInfo2.cardId = cardId;
        }

        public static void setCityName(HotelInfo2 hotelInfo2, String cityName) {
            hotelInfo2.cityName = cityName;
        }

        public static void setLatitude(HotelInfo2 hotelInfo2, String latitude) {
            hotelInfo2.latitude = latitude;
        }

        public static void setLongitude(HotelInfo2 hotelInfo2, String longitude) {
            hotelInfo2.longitude = longitude;
        }

        public static void setHotelName(HotelInfo2 hotelInfo2, String hotelName) {
            hotelInfo2.hotelName = hotelName;
        }

        public static void setPhone(HotelInfo2 hotelInfo2, String phone) {
            hotelInfo2.phone = phone;
        }

        public static void setInTime(HotelInfo2 hotelInfo2, String inTime) {
            hotelInfo2.inTime = inTime;
        }

        public static void setOutTime(HotelInfo2 hotelInfo2, String outTime) {
            hotelInfo2.outTime = outTime;
        }
    }
}
