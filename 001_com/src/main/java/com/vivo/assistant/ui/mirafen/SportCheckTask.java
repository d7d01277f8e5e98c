package com.vivo.assistant.ui.mirafen;

/**
 * The rank entry (flag 103) of the sport part of the sport and skin card: the same as the sport
 * card's own rank entry.
 */
class SportCheckTask extends SportResumeTask {
    SportCheckTask(SceneHBoardService service, boolean cancelLocker) {
        super(service, cancelLocker);
    }
}
