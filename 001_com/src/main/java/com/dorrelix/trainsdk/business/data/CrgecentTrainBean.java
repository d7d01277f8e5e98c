package com.dorrelix.trainsdk.business.data;

import androidx.annotation.Keep;

/**
 * A railway ticket as the host keeps it: the ticket data plus the local card state (UI version,
 * when the card was made, and the notification it shows now).
 */
@Keep
public class CrgecentTrainBean extends CrgecentTrainBaseBean {
    /** UI version the card was built for. */
    public int version;
    /** Time (ms) the card was first made; 0 when not yet set. */
    public long generateTime;
    /** The notification the card shows now, null for none. */
    public String notificationType;

    @Override
    public String toString() {
        return "CrgecentTrainBean{recognizeId=" + recognizeId + ", trainNumber=" + trainNumber
                + ", trainDate=" + trainDate + ", departureTime=" + departureTime + ", arrivalTime=" + arrivalTime
                + ", status=" + status + ", notificationType=" + notificationType + ", version=" + version + "}";
    }
}
