/*
 * Reads the saved list of trips from the private shared-preferences file "weather_infos", under
 * the key "trips". It parses that text with Gson as a JSON array of TripTicket. Any ticket whose
 * actual start time is 0 gets its planned start time copied in. TripTicket is the stored record
 * type, and it compares equal by travel number and start-time text only.
 */
package app.flight4;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.util.ArrayList;
import java.util.List;

import log.AppLog;
import app.service2.SdkServiceRegistry;

/**
 * 行程存储管理类
 *
 */
public class TripStore
{
    /**
     * 获取存储的旅途中行程列表
     */
    public static List<TripTicket> getTripList()
    {
        String tripStr = "";
        // The default empty string means a missing key takes the same path as an empty stored
        // value and yields an empty list.
        tripStr = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getSharedPreferences("weather_infos", Context.MODE_PRIVATE)
                .getString("trips", "");
        List<TripTicket> tripTicketDatas = new ArrayList<>();
        Gson gson = new GsonBuilder().serializeNulls().create();
        try
        {
            if (TextUtils.isEmpty(tripStr))
            {
                AppLog.debug("TripInfo", "getTripList,tripStr is empty,return empty tripList");
            } else
            {
                // The anonymous TypeToken subclass keeps the generic element type. Without it,
                // Gson would build generic maps instead of TripTicket objects.
                tripTicketDatas = gson.fromJson(tripStr,
                        new TypeToken<List<TripTicket>>()
                        {
                        }.getType());
                if (tripTicketDatas != null && tripTicketDatas.size() > 0)
                {
                    for (TripTicket tripTicketData : tripTicketDatas)
                    {
                        //未设置实际出发时间时使用计划出发时间
                        if(tripTicketData.realStartTimeLong == 0){
                            // For example, a ticket stored with realStartTimeLong 0 and
                            // startTimeLong 5000 is returned with both set to 5000. A non-zero
                            // actual time is kept as it is.
                            tripTicketData.realStartTimeLong = tripTicketData.startTimeLong;
                        }

                    }
                }
            }
        } catch (Exception e)
        {
            AppLog.errorWithThrowable("TripInfo", "getTripList Exception:", e);
        }
        return tripTicketDatas;
    }

    public static class TripTicket
    {
        public int ticketId;
        public String ticketOrder;
        public String ticketNumber;
        public String travelNo;
        public String startTimeStr;
        public long startTimeLong;
        public long realStartTimeLong;
        public String country;
        public String province;
        public String startCity;
        public String arriveCity;
        public String arriveSubLocality;

        @Override
        public boolean equals(Object o) {
            // Equality needs both travelNo and startTimeStr to be non-null and equal. A ticket
            // with either field null equals no ticket. ticketId and the time and place fields are
            // ignored.
            if (o instanceof TripTicket) {
                TripTicket tripTicketData = (TripTicket) o;
                return travelNo != null && travelNo.equals(tripTicketData.travelNo) &&
                        startTimeStr != null && startTimeStr.equals(tripTicketData.startTimeStr);
            }
            return false;
        }

        @Override
        public String toString() {
            return "{" +
                    "ticketId='" + ticketId + '\'' +
                    ", ticketOrder='" + ticketOrder + '\'' +
                    ", ticketNumber='" + ticketNumber + '\'' +
                    ", travelNo='" + travelNo + '\'' +
                    ", startTimeStr='" + startTimeStr + '\'' +
                    ", startTimeLong='" + startTimeLong + '\'' +
                    ", realStartTimeLong='" + realStartTimeLong + '\'' +
                    ", country='" + country + '\'' +
                    ", province='" + province + '\'' +
                    ", startCity='" + startCity + '\'' +
                    ", arriveCity='" + arriveCity + '\'' +
                    ", arriveSubLocality='" + arriveSubLocality + '\'' +
                    '}';
        }
    }
}
