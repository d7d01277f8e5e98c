/*
 * Carries a RenleLixItem list in the public mSupportList field; the constructor keeps the caller's
 * list itself, so later changes to it show through.
 */
package com.vivo.assistant.services.scene.express.rx.event;

import com.vivo.assistant.controller.renlelix.RenleLixItem;

import java.util.ArrayList;

public class FunctionJumpListEvent {
    public ArrayList<RenleLixItem> mSupportList;

    public FunctionJumpListEvent(ArrayList<RenleLixItem> renleLixItems) {
        mSupportList = renleLixItems;
    }
}
