package com.vivo.assistant.controller.BookTicket;

/**
 * The source of a ticket click made on the board (see TicketDataSource).
 */
public class BookTicketCallback extends TicketDataSource {
    public BookTicketCallback(int sourceType, String cardType, String cardCode) {
        super(sourceType, cardType, cardCode);
    }
}
