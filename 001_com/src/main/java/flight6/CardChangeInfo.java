package flight6;

/**
 * What changed on a flight card, for the card change report: the ticket, whether the card was
 * created or removed (and the operate type that removed it), and the flight's number and times.
 */
public class CardChangeInfo {
    public int ticketId;
    public boolean isCreate;
    public int operateType;
    public String flightNumber;
    public String departTime;
    public String arriveTime;
}
