package com.vivo.assistant.ui.mirafen;

/**
 * Runs a while after the guide card's open button was tapped on the board, once the assistant has
 * been switched on: the board is treated as entered, so the scenes refresh their cards and the
 * board fetches them (moveInMirafen asks for the fetch).
 */
class GuideDockClickTask implements Runnable {
    private final SceneHBoardService service;

    GuideDockClickTask(SceneHBoardService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.moveInMirafen();
    }
}
