package com.vivo.assistant.controller.lbs;

/**
 * A dock action of a scene card (its text and action id), as the location-based scenes build it.
 */
public class LbsItem extends ActionTag {

    public LbsItem(String dockAction, int dockActionID) {
        super(dockAction, dockActionID);
    }
}
