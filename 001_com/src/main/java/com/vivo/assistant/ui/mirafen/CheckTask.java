package com.vivo.assistant.ui.mirafen;

/**
 * The data service's periodic check while a sport or race card is shown on the board: refreshes
 * and sends the cards, and schedules the next run while still needed.
 */
class CheckTask implements Runnable {
    private final MiraFenDataService service;

    CheckTask(MiraFenDataService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.checkAndRefresh();
    }
}
