/*
 * Card detail that can take over values from another detail.
 */
package com.vivo.assistant.controller.notification.model;

public interface ExpandedCardInfo extends CardDetail {
    void update(ExpandedCardInfo expandedCardInfo);
}
