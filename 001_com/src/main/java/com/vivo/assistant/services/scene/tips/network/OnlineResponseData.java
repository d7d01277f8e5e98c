/*
 * Receives the parsed reply for tips, cards, background and config entries. The three lists have
 * getters and setters, while configs has only a getter, so it is filled only by code that writes
 * fields directly. Gson's @SerializedName maps the JSON key config onto that field.
 */
package com.vivo.assistant.services.scene.tips.network;

import com.google.gson.annotations.SerializedName;
import com.vivo.assistant.services.scene.tips.tipsmodel.ConfigArrayList;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineCardsInfo;
import com.vivo.assistant.services.scene.tips.tipsmodel.OnlineTipsInfo;
import com.vivo.assistant.services.scene.tips.tipsmodel.OperationMainBgInfo;

import java.util.ArrayList;

public class OnlineResponseData {
    private ArrayList<OnlineTipsInfo> tips;
    private ArrayList<OnlineCardsInfo> cards;
    private ArrayList<OperationMainBgInfo> background;
    @SerializedName(value = "config")
    private ConfigArrayList configs;

    /**
     * Leaves every field null until it is set or filled.
     */
    public OnlineResponseData() {

    }

    public ArrayList<OnlineTipsInfo> getTips() {
        return tips;
    }

    public void setTips(ArrayList<OnlineTipsInfo> tips) {
        this.tips = tips;
    }

    public ArrayList<OnlineCardsInfo> getCards() {
        return cards;
    }

    public void setCards(ArrayList<OnlineCardsInfo> cards) {
        this.cards = cards;
    }

    public ArrayList<OperationMainBgInfo> getBackground() {
        return background;
    }

    public void setBackground(ArrayList<OperationMainBgInfo> background) {
        this.background = background;
    }

    public ConfigArrayList getConfigs() {
        return configs;
    }

    /**
     * Prints tips, cards and background, using an empty string for a null list and leaving configs
     * out. For example, tips null, cards empty and background null give OnlineResponseData{tips=,
     * cards=[], background=}.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                        .append("OnlineResponseData{tips=")
                        .append(this.tips != null ? this.tips.toString() : "")
                        .append(", cards=")
                        .append(this.cards != null ? this.cards.toString() : "")
                        .append(", background=")
                        .append(this.background != null ? this
                                .background.toString() : "")
                        .append('}')
                        .toString();
    }
}
