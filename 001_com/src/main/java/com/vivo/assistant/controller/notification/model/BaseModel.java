package com.vivo.assistant.controller.notification.model;

/**
 * The content model a card is built from; a card refreshed with a newer model of the same kind
 * takes over its content.
 */
public abstract class BaseModel implements ExpandedCardInfo {
    /** When the content was made or last refreshed (millis). */
    public long updateTime = System.currentTimeMillis();

    @Override
    public void update(ExpandedCardInfo expandedCardInfo) {
        if (expandedCardInfo instanceof BaseModel && expandedCardInfo.getClass() == getClass()) {
            updateTime = ((BaseModel) expandedCardInfo).updateTime;
            updateFrom((BaseModel) expandedCardInfo);
        }
    }

    /** Takes over the content of the newer model, which is of this model's class. */
    protected abstract void updateFrom(BaseModel newer);
}
