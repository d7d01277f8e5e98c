/*
 * Maps card type names to numeric codes and back; the two directions use different numbering.
 */
package app.card6;

import android.text.TextUtils;

public class FlightTypeUtils {
    /**
     * Returns 0 for "main", 1 for "schedule_all" or "polymeric", and 0 for anything else including
     * null, so an unknown type gives the same code as main.
     */
    public static int getTypeCode(String cardType) {
        boolean isMain = isMainType(cardType);
        boolean isPolymeric = isScheduleOrPolymericType(cardType);

        if (isMain) {
            return 0;
        } else if (isPolymeric) {
            return 1;
        }
        return 0;
    }

    public static String getTypeName(int cardType) {
        String str = "";
        // Codes 2 and 6 both map to "schedule_all"; any unlisted code yields an empty string.
        switch (cardType) {
            case 1:
                str = "main";
                break;
            case 6:
            case 2:
                str = "schedule_all";
                break;
            case 4:
                str = "polymeric";
                break;
        }
        return str;
    }

    public static boolean isMainType(String cardType) {
        // TextUtils.equals compares null-safely, so a null cardType gives false.
        return TextUtils.equals("main", cardType);
    }

    public static boolean isPolymericType(String cardType) {
        return TextUtils.equals("polymeric", cardType);
    }

    public static boolean isScheduleOrPolymericType(String cardType) {
        return TextUtils.equals("schedule_all", cardType) || TextUtils.equals("polymeric", cardType);
    }
}
