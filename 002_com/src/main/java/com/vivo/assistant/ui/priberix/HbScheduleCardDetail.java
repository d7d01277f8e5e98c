/*
 * A card detail that adds a time description text for schedule cards.
 */
package com.vivo.assistant.ui.priberix;

public class HbScheduleCardDetail extends HbCardDetail {
    public String mTimeDescriptionText;
}
