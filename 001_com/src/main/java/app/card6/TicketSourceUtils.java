/*
 * Reads ticketSource as a bit set with 0x1 default, 0x2 sync, 0x4 manual and 0x8 custom, so one
 * ticket can match several tests.
 */
package app.card6;

import androidx.annotation.NonNull;

import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

public class TicketSourceUtils {
    public static boolean isCustomSource(@NonNull FlightTicket flightTicket) {
        // Values of 0 or below never count as custom, sync or manual, whatever bits they hold.
        return flightTicket.ticketSource > 0 && (flightTicket.ticketSource & 0x8) != 0;
    }

    public static boolean isSyncSource(@NonNull FlightTicket flightTicket) {
        return flightTicket.ticketSource > 0 && (flightTicket.ticketSource & 0x2) != 0;
    }

    public static boolean isSyncOrManualSource(@NonNull FlightTicket flightTicket) {
        return isSyncSource(flightTicket) || isManualSource(flightTicket);
    }

    public static boolean isManualSource(@NonNull FlightTicket flightTicket) {
        return flightTicket.ticketSource > 0 && (flightTicket.ticketSource & 0x4) != 0;
    }

    public static boolean isDefaultSource(@NonNull FlightTicket flightTicket) {
        // Any value of 0 or below counts as default, as does any positive value with bit 0x1 set;
        // for example 0x3 is both default and sync.
        return flightTicket.ticketSource <= 0 || (flightTicket.ticketSource & 0x1) != 0;
    }
}
