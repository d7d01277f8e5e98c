/*
 * Sends analytics events for hotel cards. Each method looks up the card in the card manager by the
 * key "<serv>_<id>" or "HOTEL_<id>". When the card is found, the tab text comes from whether the
 * card's sort time is after today and cd_loc is its 1-based position. For a HOTEL card whose
 * payload is a notification, source fields and detail info are filled from HotelUtils. The methods
 * differ mainly in where the event goes: FormattedEventReporter, a delayed IBuryingPoint event, or
 * an immediate DataReporter event.
 */
package app.notify;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.HotelCardInfo;
import com.vivo.assistant.services.scene.hotel.HotelUtils;
import com.vivo.ui.ICardBean;
import com.vivo.ui.bean.BaseCardBean;

import java.util.HashMap;

import app.log3.TimeUtils;
import app.resource.ResourceUtils;
import app.agreement.CardTypeMapper;
import app.agreement.DataReporter;
import app.agreement.FormattedEventReporter;
import app.service2.SdkServiceRegistry;
import telvavia.CardManagerImpl;

public final class HotelCardReporter {

    /**
     * The caller's cd_info is replaced by HotelUtils' exposure info only for a found HOTEL card
     * that has a notification payload. cr_type and od_plt are filled only when that notification
     * also has expanded hotel info. All other fields keep their "" defaults.
     */
    public static void reportCardClick(String serv, String cardType, String action, String cd_info,
                                       String cm, int card_id) {
        String cr_type = "";
        String cd_id = String.valueOf(card_id);

        String tab = "";
        String cd_loc = "";
        String cd_status = "";
        String cp = "";
        String od_plt = "";
        ICardBean cardBaseBean = CardManagerImpl.getInstance().getCard(1, 2, serv + "_" + card_id);
        if (cardBaseBean != null) {
            tab = (TimeUtils.isAfterToday(cardBaseBean.getSortTime())) ? ResourceUtils.getString(
                    2131234038) : ResourceUtils.getString(2131234339);
            cd_loc = String.valueOf(cardBaseBean.getPosition() + 1);
        }
        if (TextUtils.equals(serv, "HOTEL") && cardBaseBean != null) {
            // No exception is caught here, so a card under a HOTEL key must carry an
            // AINotification payload whose expanded info is a HotelCardInfo.
            AINotification notification = (AINotification) cardBaseBean.getCardInfoSerializable();
            if (notification != null) {
                HotelCardInfo hotelCardInfo = (HotelCardInfo) notification.getExpandedCardInfo();
                if (hotelCardInfo != null) {
                    cr_type = HotelUtils.getHotelCardSource(card_id);
                    od_plt = HotelUtils.getHotelSource(card_id);
                }
                cd_info = HotelUtils.getExposeCardInfo(notification);
            }
        }

        // The positional order must match reportFormattedFull's parameter order, because every
        // argument is a String and a swap would not be flagged.
        FormattedEventReporter.reportFormattedFull(
                serv, cardType, action, cd_info, cm,
                cr_type,
                od_plt,
                cp,
                cd_id,
                tab,
                cd_status,
                cd_loc
        );
    }

    /**
     * odPlt and cp are both taken from getHotelSource, so they always hold the same value. cdInfo
     * is "banner=<index>", for example "banner=2". tab and cdLoc are sent only in the
     * fixed-service branch.
     */
    public static void reportHotelBannerEvent(String btn, String type, int cardId, int cardType, int bannerIndex, boolean isFixedService) {
        String crType = String.valueOf(cardType);
        String odPlt = HotelUtils.getHotelSource(cardId);
        String cp = HotelUtils.getHotelSource(cardId);
        String cdId = String.valueOf(cardId);
        String cdInfo = "banner=" + bannerIndex;

        String tab = "";
        String cdLoc = "";
        BaseCardBean cardBaseBean = CardManagerImpl.getInstance().getCard(1, 2, "HOTEL_" + cardId);
        if (cardBaseBean != null) {
            tab = (TimeUtils.isAfterToday(cardBaseBean.getSortTime())) ? ResourceUtils.getString(
                    2131234038) : ResourceUtils.getString(2131234339);
            cdLoc = String.valueOf(cardBaseBean.getPosition() + 1);
        }
        // The fixed-service event goes out as a delayed IBuryingPoint event with tab, cd_loc and
        // is_watch "0". The other branch sends an immediate "00053|053" event that adds cm, page,
        // src "my_sche" and sort in place of tab and cd_loc.
        if (isFixedService) {
            final HashMap<String, String> map = new HashMap<>();
            map.put("sc_layer", "tofu/ht");
            map.put("cd_ty", "ht");
            map.put("btn", btn);
            map.put("info", cdInfo);
            map.put("jp_to", type);
            map.put("cr_ty", crType);
            map.put("od_plt", odPlt);
            map.put("cp", cp);
            map.put("cd_id", cdId);
            map.put("cd_status", "");
            map.put("tab", tab);
            map.put("cd_loc", cdLoc);
            map.put("is_watch", "0");
            SdkServiceRegistry.getService(IBuryingPoint.class).postDelayEvent("00020|053", map);
        } else {
            final HashMap<String, String> strTempMap = new HashMap<>();
            strTempMap.put("sc_layer", "tofu/ht");
            strTempMap.put("cd_ty", "ht");
            strTempMap.put("btn", btn);
            strTempMap.put("info", cdInfo);
            strTempMap.put("jp_to", type);
            strTempMap.put("cr_ty", crType);
            strTempMap.put("od_plt", odPlt);
            strTempMap.put("cp", cp);
            strTempMap.put("cd_id", cdId);
            strTempMap.put("cd_status", "");
            strTempMap.put("cm", "");
            strTempMap.put("page", ResourceUtils.getString(2131234068));
            strTempMap.put("src", "my_sche");
            strTempMap.put("sort", ResourceUtils.getString(2131233829));
            DataReporter.singleImmediateEvent("00053|053", String.valueOf(System.currentTimeMillis()), null, strTempMap);
        }

    }

    /**
     * sc_layer is built as "<scene type>/<scene source>" from CardTypeMapper, and is "" when serv
     * is empty. Null or empty text arguments are stored as "". The caller's page is kept unless a
     * HOTEL card is found, in which case it is replaced by a fixed resource string.
     */
    public static void reportHotelExposure(String serv, String cardType, String action, String type, String cm, String page, int cardId) {

        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(serv)) {
            map.put("sc_layer", CardTypeMapper.toCardSceneType(serv) + "/" + CardTypeMapper.toSceneSource(serv));
        } else {
            map.put("sc_layer", "");
        }
        map.put("cd_ty", TextUtils.isEmpty(cardType) ? "" : cardType);
        map.put("btn", TextUtils.isEmpty(action) ? "" : action);
        map.put("jp_to", TextUtils.isEmpty(type) ? "" : type);
        map.put("cm", TextUtils.isEmpty(cm) ? "" : cm);
        map.put("sort", ResourceUtils.getString(2131233829));
        String odPlt = "";
        String crType = "";
        String cp = "";
        String cdId = String.valueOf(cardId);
        String cd_status = "";
        String cdInfo = "";
        // A null serv gives the lookup key "null_<id>" by string concatenation. That key is not
        // "HOTEL", so the hotel branch is skipped.
        ICardBean cardBaseBean = CardManagerImpl.getInstance().getCard(1, 2, serv + "_" + cardId);
        if (cardBaseBean != null && TextUtils.equals(serv, "HOTEL")) {
            AINotification notification = (AINotification) cardBaseBean.getCardInfoSerializable();
            if (notification != null) {
                HotelCardInfo hotelCardInfo = (HotelCardInfo) notification.getExpandedCardInfo();
                if (hotelCardInfo != null) {
                    crType = HotelUtils.getHotelCardSource(cardId);
                    odPlt = HotelUtils.getHotelSource(cardId);
                }
                cdInfo = HotelUtils.getExposeCardInfo(notification);
            }
            page = ResourceUtils.getString(2131234068);
        }
        map.put("page", TextUtils.isEmpty(page) ? "" : page);
        map.put("cr_ty", crType);
        map.put("od_plt", odPlt);
        map.put("cp", cp);
        map.put("cd_id", cdId);
        map.put("cd_status", cd_status);
        map.put("info", cdInfo);
        DataReporter.singleImmediateEvent("00053|053", String.valueOf(System.currentTimeMillis()), null, map);
    }
}
