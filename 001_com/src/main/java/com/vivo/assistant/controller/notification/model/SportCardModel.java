package com.vivo.assistant.controller.notification.model;

/**
 * Model of the sport notification card: the ranking tip it shows and whether it shows it.
 */
public class SportCardModel implements ExpandedCardInfo {
    public String mRankingTip;
    public boolean mShowRankingTip;

    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {
        if (!(expandedCardInfo instanceof SportCardModel)) {
            return;
        }
        SportCardModel other = (SportCardModel) expandedCardInfo;
        this.mRankingTip = other.mRankingTip;
        this.mShowRankingTip = other.mShowRankingTip;
    }
}
