/*
 * Answers hotel queries with a Bundle holding a JSON list of HotelIntegrateData built from cards
 * of type "HOTEL". The UI-data JSON of each card is parsed into one of two bean classes, chosen by
 * an integer manifest metadata value, and is then converted by HotelProtocolHelper with
 * callerPackage. queryOrderData checks the hotel_select preference and decodes a two-level JSON
 * condition from extras. It falls back to the unfiltered list when any layer is missing or does
 * not parse, and turns any Throwable into an error bundle.
 */
package authorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import app.train.card.HotelProtocolHelper;
import telvavia.CardManagerImpl;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.datashare.condition.HotelQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.OrderQueryCondition;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelHbBean;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelIntegrateData;
import com.vivo.assistant.vbs.beans.scene.hotel.TongchengHotelHbBean;
import com.vivo.ui.ICardBean;
import veldevia.MirafenUtils;
import query.match.ConditionMatchHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HotelDataShareHelper extends BaseOrderDataShare {
    private static final String TAG = "HotelOrderDataShareHelper";

    public HotelDataShareHelper(Context context, String callerPackage) {
        super(context, callerPackage);
    }

    /**
     * The payload type is always "queryHotel", and an empty list still produces a success bundle.
     */
    private Bundle buildHotelBundle(List<HotelIntegrateData> hotelDTOList) {
        return buildSuccessBundle("queryHotel", GsonTool.toJson(hotelDTOList));
    }

    @Override
    public Bundle queryOrderData(String queryType, String callerPackage, Bundle extras) {
        try {
            JoviLog.debug(TAG, "queryOrderData extras = " + extras);

            // Defaults to true when the preference was never stored.
            boolean isSubBusOpen = (boolean) GenericPrefs.getDefaultPref(context,
                    "hotel_select", true);
            if (!isSubBusOpen) {
                return buildSubBusinessClosedBundle(queryType);
            }

            // Null extras, an empty condition, or either JSON layer decoding to null return all
            // hotel data instead of an error.
            if (extras == null) {
                return buildHotelBundle(queryHotelDatas());
            }

            String queryCondition = extras.getString("queryCondition");
            if (TextUtils.isEmpty(queryCondition)) {
                return buildHotelBundle(queryHotelDatas());
            }

            OrderQueryCondition orderQueryCondition = GsonTool.fromJson(queryCondition,
                    OrderQueryCondition.class);
            if (orderQueryCondition == null) {
                return buildHotelBundle(queryHotelDatas());
            }

            orderQueryCondition.getVersion();
            String customCondition = orderQueryCondition.getQueryCondition();
            if (TextUtils.isEmpty(customCondition)) {
                return buildHotelBundle(queryHotelDatas());
            }

            // The inner JSON string from the wrapper is decoded as the hotel-specific filter
            // passed to matchesHotel.
            HotelQueryCondition hotelQueryCondition =
                    GsonTool.fromJson(customCondition, HotelQueryCondition.class);
            if (hotelQueryCondition == null) {
                return buildHotelBundle(queryHotelDatas());
            }

            return buildHotelBundle(queryHotelDatasByCondition(hotelQueryCondition));
        } catch (Throwable e) {
            JoviLog.error(TAG, "queryOrderData exception: " + e.getMessage());
            return BaseOrderDataShare.buildErrorBundle(queryType, e.getMessage());
        }
    }

    /**
     * Returns converted data for each card whose JSON parses and converts to a non-null result,
     * and an empty list when there are no cards. The list from getCardsByType is expected to be
     * non-null.
     */
    public final List<HotelIntegrateData> queryHotelDatas() {
        List<HotelIntegrateData> hotelDTOList = new ArrayList<>();
        List<ICardBean> list = CardManagerImpl.getInstance().getCardsByType("HOTEL");
        if (list.isEmpty()) {
            return hotelDTOList;
        }
        for (ICardBean iCardBean : list) {
            String hotelCardInfo = iCardBean.getString("key_string_module_ui_data");
            JoviLog.debug(TAG, "hotelCardInfo: " + hotelCardInfo);

            HotelHbBean hotelHbBeanInfo;

            // The metadata value is read again for every card. A value of 1 or more parses the
            // JSON as the alternate HotelHbBean subclass; lower values use HotelHbBean itself.
            if (MirafenUtils.getIntMetaData(context, "vivo.mirafen.support.tongcheng") >= 1) {
                hotelHbBeanInfo = GsonTool.fromJson(hotelCardInfo,TongchengHotelHbBean.class);
            } else {
                hotelHbBeanInfo = GsonTool.fromJson(hotelCardInfo,HotelHbBean.class);
            }

            if (hotelHbBeanInfo != null) {
                HotelIntegrateData data = HotelProtocolHelper.buildHotelIntegrateData(hotelHbBeanInfo, callerPackage);
                if (data != null) {
                    hotelDTOList.add(data);
                }
            }
        }
        return hotelDTOList;
    }

    /**
     * An empty timePeriod becomes "current", and only "current" scans cards; any other value
     * leaves i at -1 and returns an empty list.
     */
    public final List<HotelIntegrateData> queryHotelDatasByCondition(@NotNull HotelQueryCondition hotelQueryCondition) {
        String timePeriod = hotelQueryCondition.getTimePeriod();
        if (TextUtils.isEmpty(timePeriod)) {
            timePeriod = "current";
        }
        List<HotelIntegrateData> resultData = new ArrayList<>();
        String s = timePeriod;
        int i = -1;
        int hashCode = s.hashCode();
        // 1126940025 is "current".hashCode()
        if (hashCode == 1126940025 && s.equals("current")) {
            i = 0;
        }
        switch (i) {
            case 0:
                List<ICardBean> list = CardManagerImpl.getInstance()
                        .getCardsByType("HOTEL");
                if (list.isEmpty()) {
                    return resultData;
                }
                for (ICardBean iCardBean : list) {
                    String hotelCardInfo = iCardBean.getString("key_string_module_ui_data");
                    HotelHbBean hotelHbBeanInfo;
                    // The bean class is chosen by the same metadata rule as queryHotelDatas, so
                    // filtered and unfiltered results parse cards the same way.
                    if (MirafenUtils.getIntMetaData(context, "vivo.mirafen.support.tongcheng") >= 1) {
                        hotelHbBeanInfo = GsonTool.fromJson(hotelCardInfo,TongchengHotelHbBean.class);
                    } else {
                        hotelHbBeanInfo = GsonTool.fromJson(hotelCardInfo,HotelHbBean.class);
                    }
                    // Each card is matched before conversion, so only matching cards are
                    // converted; a null conversion result is dropped.
                    boolean match = ConditionMatchHelper.matchesHotel(hotelHbBeanInfo, hotelQueryCondition);
                    if (match) {
                        HotelIntegrateData data = HotelProtocolHelper.buildHotelIntegrateData(hotelHbBeanInfo, callerPackage);
                        if (data != null) {
                            resultData.add(data);
                        }
                    }
                }
                JoviLog.infoLong(TAG, "realQueryHotelData resultDatas = " + resultData);
                break;
        }
        return resultData;
    }
}
