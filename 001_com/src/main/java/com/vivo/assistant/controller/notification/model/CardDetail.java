package com.vivo.assistant.controller.notification.model;

/**
 * The detail a card carries (its ExpandedCardInfo), as NotificationCard.getCardDetail gives it;
 * callers test it for the concrete kind they handle.
 */
public interface CardDetail {
}
