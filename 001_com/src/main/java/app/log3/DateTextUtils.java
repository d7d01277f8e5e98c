/*
 * Formats a timestamp in the default time zone as year, month and day joined by dashes. Month and
 * day are padded to two digits by a shared DecimalFormat, and the text ends with a space.
 */
package app.log3;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class DateTextUtils {

    public static DecimalFormat decimalFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.CHINA));

    public volatile static DateTextUtils instance;

    public static String formatDateWithZeroPad(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added. For example, month 3 and day 5 print as "03"
        // and "05".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return year + "-" + decimalFormat.format(month) + "-" + decimalFormat.format(day) + " ";
    }
}
