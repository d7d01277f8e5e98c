package app.flight.sms;

import android.text.TextUtils;

/**
 * Which flight card ids get which card content. The flight card ids come in pairs (100107 the
 * 2x2 card, 100108 the 4x2 card); the 4x2 card is the one served with the partner's flight data.
 */
public class NotifyPolicy {
    public static final String FLIGHT_CARD_22 = "100107";
    public static final String FLIGHT_CARD_42 = "100108";

    // 4*2 卡片
    public static boolean is42Card(String aieId) {
        return TextUtils.equals(aieId, FLIGHT_CARD_42);
    }

    // 服务方数据（值机、安检、登机口）是否可用于该卡片
    public static boolean isSupportedService(String serviceId) {
        return SuggestUtils.isNorsabexCard(serviceId);
    }
}
