package com.vivo.assistant.ui.mirafen;

/**
 * The game card's periodic refresh while the board is shown; each run schedules the next.
 */
class GameRefreshTask implements Runnable {
    private final SceneHBoardService service;

    GameRefreshTask(SceneHBoardService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.refreshGameLoop();
    }
}
