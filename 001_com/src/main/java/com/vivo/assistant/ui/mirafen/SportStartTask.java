package com.vivo.assistant.ui.mirafen;

/**
 * The start button (flag 2) of the sport part of the sport and skin card: the same as the sport
 * card's own start button.
 */
class SportStartTask extends SportPermissionTask {
    SportStartTask(SceneHBoardService service, boolean cancelLocker) {
        super(service, cancelLocker);
    }
}
