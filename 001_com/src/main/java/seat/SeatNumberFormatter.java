package seat;

import java.util.ArrayList;
import java.util.List;

/**
 * Film seat numbers arrive as one text with mixed separators ("5排3座，5排4座", "A1|A2"...). These
 * helpers split them into seats and join them again in one form.
 */
public final class SeatNumberFormatter {
    /** The same separators FilmUtils.countSeats splits on, runs of them counted once. */
    private static final String SEPARATORS = "[、，,;；|+\\s]+";
    private static final String NO_SEAT = "--";

    private SeatNumberFormatter() {
    }

    /** True for null, blank text or the "--" placeholder. */
    public static boolean isBlank(String seats) {
        if (seats == null) {
            return true;
        }
        String trimmed = seats.trim();
        return trimmed.isEmpty() || NO_SEAT.equals(trimmed);
    }

    private static List<String> split(String seats) {
        List<String> list = new ArrayList<>();
        if (isBlank(seats)) {
            return list;
        }
        for (String seat : seats.trim().split(SEPARATORS)) {
            if (!seat.isEmpty()) {
                list.add(seat);
            }
        }
        return list;
    }

    /** The seats joined by single spaces; empty when there is none. */
    public static String format(String seats) {
        return String.join(" ", split(seats));
    }

    public static String formatSeatNumber(String seats) {
        return format(seats);
    }

    /** The seats joined by commas, so two texts naming the same seats compare equal. */
    public static String normalize(String seats) {
        return String.join(",", split(seats));
    }
}
