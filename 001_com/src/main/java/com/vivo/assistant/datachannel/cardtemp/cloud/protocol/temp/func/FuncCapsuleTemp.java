/*
 * Function-area template holding a row of capsule buttons, accepted only when the inherited type
 * is 1 and the button list has at least one entry.
 */
package com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.func;

import androidx.annotation.Keep;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget.CustomCapsuleBtnWidget;

import java.util.ArrayList;

@Keep
public class FuncCapsuleTemp extends AbsFuncAreaTemp {
    private ArrayList<CustomCapsuleBtnWidget> contentList;
    public ArrayList<CustomCapsuleBtnWidget> getContentList() {
        return this.contentList;
    }

    @Override
    public boolean isValid() {
        if (this.type != 1) {
            return false;
        }
        ArrayList<CustomCapsuleBtnWidget> arrayList = this.contentList;
        // The entries are not validated one by one here, so a non-empty list passes regardless of
        // what each button contains.
        return arrayList != null && !arrayList.isEmpty();
    }

    public void setContentList(ArrayList<CustomCapsuleBtnWidget> arrayList) {
        this.contentList = arrayList;
    }

    @Override
    public String toString() {
        return "FuncCapsuleTemp{contentList=" + this.contentList + ", type=" + this.type + '}';
    }
}
