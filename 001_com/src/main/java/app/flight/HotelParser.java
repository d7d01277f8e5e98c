/*
 * Converts a recognized hotel-booking SMS, given as a CardHotel card or an AiNlpHotelBean, into
 * the JSON of a HotelInfo tagged with the business platform name. toHotelJson maps card detail
 * types or bean sub-scenes onto internal detail types. Only some of them build full JSON; the rest
 * just record the detail type. On the card path, every outcome that is not built returns
 * getDefaultResult(). On the bean path, unbuilt outcomes return "". Dates are written as
 * "yyyy-MM-dd", and isEnabled reads the "hotel_select" preference.
 */
package app.flight;

import android.content.Context;

import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardHotel;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpBaseBean;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpHotelBean;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelInfo;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelParserData;

import app.transit.DateParser;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;

public class HotelParser extends SmsParserBase {

    public HotelParser(Context context, Object source) {
        super(context, source);
    }

    @Override
    public boolean isEnabled() {
        // A missing preferences object disables the parser; an absent key counts as enabled.
        if (getPreferences() == null) return false;
        return getPreferences().getBoolean("hotel_select", true);
    }

    public final String toHotelJson(Object object, String bussiness) {
        String hotelJson = "";
        if (object == null) {
            return "";
        }

        if (object instanceof CardBase) {
            CardBase cardBase = (CardBase) object;
            int detailType = cardBase.getDetailType();
            JoviLog.debug("HotelJsonString", "getHotelJsonString detailType : " + detailType);
            if (cardBase instanceof CardHotel) {
                CardHotel cardHotel = (CardHotel) cardBase;
                // Seeding the result with the default means that detail types which only set a
                // value, or match no case, still return the default result.
                hotelJson = getDefaultResult();
                // Card mapping: 26→1, 27→2, 29→3, 30→4, 33→5, 35→6, 36→7, 80→8. Only 27 and 80
                // build hotel JSON. For example, a card of detail type 80 sets detail type 8 and
                // is then built with it.
                switch (detailType) {
                    case 26:
                        setDetailType(1);
                        break;
                    case 27:
                        setDetailType(2);
                        hotelJson = buildHotelInfoFromCard(cardHotel, getDetailType(), bussiness);
                        break;
                    case 29:
                        setDetailType(3);
                        break;
                    case 30:
                        setDetailType(4);
                        break;
                    case 33:
                        setDetailType(5);
                        break;
                    case 80:
                        setDetailType(8);
                        hotelJson = buildHotelInfoFromCard(cardHotel, getDetailType(), bussiness);
                        break;
                    case 35:
                        setDetailType(6);
                        break;
                    case 36:
                        setDetailType(7);
                        break;
                }
                return hotelJson;
            }
            // A CardBase that is not a CardHotel also gets the default result. A bean that is not
            // an AiNlpHotelBean instead falls through to "".
            return getDefaultResult();
        } else if (object instanceof AiNlpBaseBean) {
            AiNlpBaseBean aiNlpBaseBean = (AiNlpBaseBean) object;
            int smsType = aiNlpBaseBean.getSubScene();
            JoviLog.debug("HotelJsonString", "getHotelJsonString subScene : " + smsType);
            if (aiNlpBaseBean instanceof AiNlpHotelBean) {
                AiNlpHotelBean aiNlpHotelBean = (AiNlpHotelBean) aiNlpBaseBean;
                // Bean mapping: 1→2, 2→8, 3→1, 4→3, 5→4, 6→6, 7→7, 8→2. Sub-scenes 1, 2 and 8
                // build JSON, so 1 and 8 produce the same detail type 2. No sub-scene maps to 5.
                switch (smsType) {
                    case 1:
                        setDetailType(2);
                        hotelJson = buildHotelInfoFromBean(aiNlpHotelBean, getDetailType(), bussiness);
                        break;
                    case 2:
                        setDetailType(8);
                        hotelJson = buildHotelInfoFromBean(aiNlpHotelBean, getDetailType(), bussiness);
                        break;
                    case 3:
                        setDetailType(1);
                        break;
                    case 4:
                        setDetailType(3);
                        break;
                    case 5:
                        setDetailType(4);
                        break;
                    case 6:
                        setDetailType(6);
                        break;
                    case 7:
                        setDetailType(7);
                        break;
                    case 8:
                        setDetailType(2);
                        hotelJson = buildHotelInfoFromBean(aiNlpHotelBean, getDetailType(), bussiness);
                        break;
                }
            }
        }
        return hotelJson;
    }

    @Override
    public String buildResult() {
        return toHotelJson(getSource(), getBussinessName());
    }

    /**
     * The card is dereferenced without a null check, so callers must pass a non-null card;
     * toHotelJson does so only after its instanceof test. Each DataEntry field is copied only when
     * present. Scene type 4 is set only alongside a hotel name.
     */
    public final String buildHotelInfoFromCard(CardHotel cardHotel, int detailType, String bussiness) {
        HotelInfo hotelInfo = new HotelInfo();
        HotelParserData hotelParserData = new HotelParserData();
        hotelInfo.setmDetailType(detailType);
        if (cardHotel.getAddress() != null) {
            hotelParserData.setAddress(cardHotel.getAddress().getValue());
        }
        if (cardHotel.getHotelName() != null) {
            hotelParserData.setHotelName(cardHotel.getHotelName().getValue());
            hotelInfo.setmSceneType(4);
        }
        if (cardHotel.getInTime() != null) {
            String timeInfo = cardHotel.getInTime().getValue();
            // Check-in and check-out text is resolved against the card's own timestamp, not
            // against the current time as in the film parser.
            String inHotelTimeInfo = DateParser.formatDateTime(timeInfo, cardHotel.getTimeStamp(), "yyyy-MM-dd", 4, true);
            hotelParserData.setInHotelTime(inHotelTimeInfo);
        }
        if (cardHotel.getOutTime() != null) {
            String timeInfo = cardHotel.getOutTime().getValue();
            String outHotelTimeInfo = DateParser.formatDateTime(timeInfo, cardHotel.getTimeStamp(), "yyyy-MM-dd", 4, true);
            hotelParserData.setOutHotelTime(outHotelTimeInfo);
        }
        if (cardHotel.getPerson() != null) {
            // Commas in the guest list become semicolons, so "A,B" is stored as "A;B".
            hotelParserData.setPerson(cardHotel.getPerson().getValue().replace(",", ";"));
        }
        if (cardHotel.getAmount() != null) {
            hotelParserData.setTotal(cardHotel.getAmount().getValue());
        }
        if (cardHotel.getPhone() != null) {
            hotelParserData.setPhone(cardHotel.getPhone().getValue());
        }
        if (cardHotel.getRoomNum() != null) {
            hotelParserData.setRoomNum(cardHotel.getRoomNum().getValue());
        }
        if (cardHotel.getRoomStyle() != null) {
            hotelParserData.setRoomStyle(cardHotel.getRoomStyle().getValue());
        }
        if (cardHotel.getCheckVoucher() != null) {
            hotelParserData.setCheckVoucher(cardHotel.getCheckVoucher().getValue());
        }
        hotelInfo.setBusinessPlatformName(bussiness);
        hotelInfo.setHotelParserData(hotelParserData);
        return GsonTool.toJson(hotelInfo);
    }

    /**
     * The bean is also dereferenced without a null check. Check-in and check-out dates come only
     * from positive timestamps and are otherwise "". Both dates are written back into the caller's
     * bean as well as into the output.
     */
    public final String buildHotelInfoFromBean(AiNlpHotelBean aiNlpHotelBean, int detailType, String bussiness) {
        HotelInfo hotelInfo = new HotelInfo();
        HotelParserData hotelParserData = new HotelParserData();
        hotelInfo.setmDetailType(detailType);
        hotelParserData.setAddress(aiNlpHotelBean.getmAddress());
        if (aiNlpHotelBean.getmHotelName() != null) {
            hotelParserData.setHotelName(aiNlpHotelBean.getmHotelName());
            hotelInfo.setmSceneType(4);
        }
        JoviLog.debug("HotelJsonString", "aiNlpHotelBean.getmInHotelTimeStamp() : " + aiNlpHotelBean.getmInHotelTimeStamp());
        String inHotelTime = "";
        if (aiNlpHotelBean.getmInHotelTimeStamp() > 0) {
            inHotelTime = DateFormatUtils.formatWithPatternZone(aiNlpHotelBean.getmInHotelTimeStamp(), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
        }
        // The check-in date is stored even when it is "", which overwrites any earlier check-in
        // text held in the bean.
        aiNlpHotelBean.setmInHotelTime(inHotelTime);
        hotelParserData.setInHotelTime(inHotelTime);
        JoviLog.debug("HotelJsonString", "aiNlpHotelBean.getmOutHotelTimeStamp() : " + aiNlpHotelBean.getmOutHotelTimeStamp());
        String outHotelTime = "";
        if (aiNlpHotelBean.getmOutHotelTimeStamp() > 0) {
            outHotelTime = DateFormatUtils.formatWithPatternZone(aiNlpHotelBean.getmOutHotelTimeStamp(), "yyyy-MM-dd", TimeUtils.getShanghaiTimeZone());
            aiNlpHotelBean.setmOutHotelTime(outHotelTime);
            hotelParserData.setOutHotelTime(outHotelTime);
        }
        // This runs for every bean, so a non-positive check-out timestamp leaves "" in both the
        // bean and the output.
        aiNlpHotelBean.setmOutHotelTime(outHotelTime);
        hotelParserData.setOutHotelTime(outHotelTime);
        if (aiNlpHotelBean.getmPerson() != null) {
            hotelParserData.setPerson(aiNlpHotelBean.getmPerson().replace(",", ";"));
        }
        // The remaining fields are copied unchanged, nulls included.
        hotelParserData.setTotal(aiNlpHotelBean.getmAmount());
        hotelParserData.setPhone(aiNlpHotelBean.getmPhone());
        hotelParserData.setRoomNum(aiNlpHotelBean.getmRoomNum());
        hotelParserData.setRoomStyle(aiNlpHotelBean.getmRoomStyle());
        hotelParserData.setCheckVoucher(aiNlpHotelBean.getmCheckVoucher());
        hotelInfo.setBusinessPlatformName(bussiness);
        hotelInfo.setHotelParserData(hotelParserData);
        return GsonTool.toJson(hotelInfo);
    }
}
