package com.vivo.assistant.controller.notification.model;

/**
 * Extra data of a card that only says how it is shown: expanded or folded.
 */
public class NotificationExtras {
    public boolean expanded;

    @Override
    public String toString() {
        return "NotificationExtras{expanded=" + expanded + "}";
    }
}
