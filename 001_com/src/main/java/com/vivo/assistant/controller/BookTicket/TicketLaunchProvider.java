package com.vivo.assistant.controller.BookTicket;

import java.util.HashMap;

/**
 * What BookTicketPresenter opens for a click: the link the ticket app opens, or the quick app
 * (keys "hybridPkgname" and "hybridPath") when only the quick app can be used.
 */
public interface TicketLaunchProvider {
    String getUriForIntent();

    HashMap<String, String> getUriForQuickApp();

    /** Whether the click came from the board rather than the card in the app. */
    boolean isFromHb();
}
