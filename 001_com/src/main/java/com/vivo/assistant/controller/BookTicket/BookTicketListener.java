package com.vivo.assistant.controller.BookTicket;

/**
 * The ticket scene as BookTicketPresenter sees it: the server time, the download link of the
 * ticket app, opening the app, and the card that shows the download and the tasks.
 */
public interface BookTicketListener {
    /** The current time of the ticket server (millis). */
    long getCurrentWebtime();

    /** Opens the ticket app; authConfirmed skips the install request. */
    void openQunar(TicketDataSource ticketDataSource, boolean authConfirmed);

    /** The link the ticket app's package is downloaded from; "" when none is known. */
    String getDownloadUrl();

    /** Shows the task card again, for the button state given. */
    void updateTaskCard(int taskType);

    void notifyDownloadProgress(int percentage);

    void notifyInstalling();
}
