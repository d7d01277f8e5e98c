package com.vivo.assistant.stats.report;

import app.express4.ExpressDataReport;

/**
 * Clicks on scene cards and on their dock tags, sent as card click events.
 */
public final class StatReporter {

    private StatReporter() {
    }

    /**
     * A click on the card: its scene code, the type of the clicked content, the button and the
     * click info (for example "1#" + the opened package). The card id only tells the caller's
     * cards apart; the event carries the scene code.
     */
    public static void reportCardClick(int cardId, String cardCode, String type, String btn, String info) {
        ExpressDataReport.reportCardClick(cardCode, type, btn, info, "");
    }

    /** A click on a card of the scene layer: card type, button, info and the page it opens. */
    public static void reportCardClick(String sceneLayer, String cardType, String btn, String info, String jumpTo) {
        ExpressDataReport.reportCardClick(sceneLayer, cardType, btn, info, jumpTo);
    }

    /** A click on a dock tag of the card: scene code, card type, tag, info and the page it opens. */
    public static void reportDockClick(String cardCode, String cardType, String tag, String info, String jumpTo) {
        ExpressDataReport.reportCardClick(cardCode, cardType, tag, info, jumpTo);
    }
}
