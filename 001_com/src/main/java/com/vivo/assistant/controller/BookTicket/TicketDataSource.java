package com.vivo.assistant.controller.BookTicket;

/**
 * Where a ticket click came from: the source type (1 the board on the lock screen, 2 the card in
 * the app, 3 another board entry) and the card's scene type and code, for the reports.
 */
public class TicketDataSource {
    private final int sourceType;
    private final String cardType;
    private final String cardCode;

    public TicketDataSource(int sourceType, String cardType, String cardCode) {
        this.sourceType = sourceType;
        this.cardType = cardType;
        this.cardCode = cardCode;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardCode() {
        return cardCode;
    }

    @Override
    public String toString() {
        return "TicketDataSource [sourceType=" + sourceType + ", cardType=" + cardType + ", cardCode=" + cardCode + "]";
    }
}
