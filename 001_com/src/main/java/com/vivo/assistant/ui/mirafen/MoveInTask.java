package com.vivo.assistant.ui.mirafen;

/**
 * Runs a while after the board was entered, when the scenes have refreshed their cards: the board
 * is asked to fetch the cards again.
 */
class MoveInTask implements Runnable {
    private final SceneHBoardService service;

    MoveInTask(SceneHBoardService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.sendUpdateRequest(null);
    }
}
