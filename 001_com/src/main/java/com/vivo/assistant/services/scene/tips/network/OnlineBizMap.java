/*
 * Groups the version-info lists for background, tips and cards into the bizMap that
 * OnlineRequestInfo carries. The fields are public and can also be set through setters.
 */
package com.vivo.assistant.services.scene.tips.network;

import com.vivo.assistant.services.scene.tips.versioninfo.CardsVersionInfo;
import com.vivo.assistant.services.scene.tips.versioninfo.OperationVersionInfo;
import com.vivo.assistant.services.scene.tips.versioninfo.TipsVersionInfo;

import java.util.ArrayList;

public class OnlineBizMap {
    public ArrayList<OperationVersionInfo> background;
    public ArrayList<TipsVersionInfo> tips;
    public ArrayList<CardsVersionInfo> cards;

    /**
     * Leaves all three lists null, so a caller sets only the ones it needs.
     */
    public OnlineBizMap(){
    }

    public void setTips(ArrayList<TipsVersionInfo> tips) {
        this.tips = tips;
    }

    public void setCards(ArrayList<CardsVersionInfo> cards) {
        this.cards = cards;
    }

    public void setBackground(ArrayList<OperationVersionInfo> background) {
        this.background = background;
    }
}
