/*
 * Translates scene layer codes into two reporting labels, a source label and a broader scene
 * category. It also turns ticket count strings and train card ids into short numeric codes. The
 * two scene methods are pure switches: a null layer is switched on as an empty key, matches no
 * case, and falls through to the default, which returns the input itself. Unknown layers are
 * passed back unchanged in the same way.
 */
package app.agreement;

import android.text.TextUtils;

public final class CardTypeMapper {

    /**
     * Returns a short source label per layer; for example "CITY" gives "city_strategy",
     * "ICON_AREA" gives "iconcard" and "ESSENTIAL" gives "item". A null layer reaches the default
     * branch and comes back as null, not as a label.
     */
    public static String toSceneSource(String scLayer) {
        switch (scLayer == null ? "" : scLayer) {
            case "TIPS":
                return "tips";
            case "EXPRESS":
                return "exp";
            case "SCHEDULE":
                return "sche";
            case "FILM":
            case "TRAVEL":
                return "";
            case "COMMUTE":
                return "";
            case "CITY":
                return "city_strategy";
            case "WEATHER":
                return "";
            case "TRAIN":
                return "";
            case "PERFORMANCE":
                return "";
            case "HOTEL":
                return "";
            case "MEETING":
                return "";
            case "PARKING":
                return "";
            case "ICON_AREA":
                return "iconcard";
            case "SCENE":
                return "jovi_gd";
            case "LUCKY_MONEY":
                return "";
            case "SPORT":
                return "";
            case "TRAVEL_BOARDGATE":
                return "";
            case "FLIGHT":
            case "NORSABEX":
                return "";
            case "ESSENTIAL":
                return "item";
            default:
                return scLayer;
        }
    }

    /**
     * Groups layers into categories; for example "EXPRESS", "COMMUTE" and "PARKING" all give
     * "scene_service", and "SCENE" and "LUCKY_MONEY" give "abstract_type". Layers not listed here
     * are returned as given, including "NORSABEX", which toSceneSource does list, and null returns
     * null.
     */
    public static String toCardSceneType(String scLayer) {
        switch (scLayer == null ? "" : scLayer) {
            case "TIPS":
            case "ICON_AREA":
                return "fixation";
            case "EXPRESS":
            case "COMMUTE":
            case "PARKING":
                return "scene_service";
            case "FILM":
            case "TRAVEL":
            case "SCHEDULE":
            case "CITY":
            case "WEATHER":
            case "TRAIN":
            case "PERFORMANCE":
            case "ESSENTIAL":
            case "HOTEL":
            case "MEETING":
            case "TRAVEL_BOARDGATE":
            case "FLIGHT":
                return "tofu";
            case "SPORT":
                return "sport_health";
            case "SCENE":
            case "LUCKY_MONEY":
                return "abstract_type";
            default:
                return scLayer;
        }
    }

    /**
     * Maps a ticket count string to a type code: "1" gives "2", "0" gives "3", and any other
     * non-empty value, such as "5", gives "1". Null or empty input returns before the switch,
     * which matters because switching on a null String throws NullPointerException.
     */
    public static String toTicketType(String ticketNum) {
        String ticketType = "";
        if (TextUtils.isEmpty(ticketNum)) {
            return "";
        }
        switch (ticketNum) {
            case "1":
                ticketType = "2";
                break;
            case "0":
                ticketType = "3";
                break;
            default:
                ticketType = "1";
                break;
        }
        return ticketType;
    }

    /**
     * Maps train card ids to codes that do not follow the id order; for example "Train_04_00"
     * gives "9" and "Train_06_00" gives "4". Unlisted ids such as "Train_08_00" keep the initial
     * value because the switch has no default branch.
     */
    public static String toTrainCode(String cardId) {
        String tpi = "";
        // The emptiness check guards the switch, which would throw NullPointerException on a null
        // id.
        if (!TextUtils.isEmpty(cardId)) {
            switch (cardId) {
                case "Train_01_00":
                    tpi = "1";
                    break;
                case "Train_02_00":
                    tpi = "2";
                    break;
                case "Train_03_00":
                    tpi = "3";
                    break;
                case "Train_04_00":
                    tpi = "9";
                    break;
                case "Train_05_00":
                    tpi = "5";
                    break;
                case "Train_06_00":
                    tpi = "4";
                    break;
                case "Train_07_00":
                    tpi = "6";
                    break;
                case "Train_10_00":
                    tpi = "7";
                    break;
                case "Train_11_00":
                    tpi = "8";
                    break;
            }
        }
        return tpi;
    }
}
