package app.timing;

/**
 * Row id and order number of a stored travel ticket, as read back for duplicate checks.
 */
public class TicketRecord {
    public int rowId;
    public String orderNumber;
}
