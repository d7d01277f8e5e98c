/*
 * Card data with no fields; update ignores its argument.
 */
package com.vivo.assistant.controller.notification.model;

public class FestivalCardInfo implements ExpandedCardInfo {
    @Override
    public void update(ExpandedCardInfo info) {
    }
}
