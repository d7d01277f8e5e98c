package com.vivo.assistant.ui.mirafen;

/**
 * The magnet sticker's start-sport button (flag 101) on the board, once the sport permission was
 * answered: the same as the sport card's start button.
 */
class MagnetStartTask extends SportPermissionTask {
    MagnetStartTask(SceneHBoardService service) {
        super(service, false);
    }
}
