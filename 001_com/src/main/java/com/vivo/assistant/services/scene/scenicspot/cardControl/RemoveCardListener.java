/*
 * Single no-argument callback, onRemove, for a card's own removal.
 */
package com.vivo.assistant.services.scene.scenicspot.cardControl;

public interface RemoveCardListener {

    //卡片自己移除
    void onRemove();

}
