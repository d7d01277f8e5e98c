/*
 * Turns a cloud function-area template into a layout Bundle. Only capsule templates are handled;
 * other types, invalid input and null give null. Each capsule button's type becomes one layout
 * Bundle, and the list goes to the builder with area type 1.
 */
package app.cardtemp;

import android.os.Bundle;

import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.func.AbsFuncAreaTemp;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.func.FuncCapsuleTemp;
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.widget.CustomCapsuleBtnWidget;

import java.util.ArrayList;

import card.bundle.CapsuleBtnBundle;
import card.bundle.FuncAreaBuilder;

public class FuncAreaTransformer {

    /**
     * funcArea校验
     */
    public static Bundle validateFuncArea(AbsFuncAreaTemp funcArea) {
        // Every path through this method returns null.
        if (funcArea == null) {
            return null;
        }
        funcArea.isValid();
        return null;
    }

    public static Bundle transformFuncArea(AbsFuncAreaTemp funcArea) {
        if (funcArea == null) {
            return null;
        }
        if (!funcArea.isValid()) {
            return null;
        }
        if (funcArea instanceof FuncCapsuleTemp) {
            return transformCapsule((FuncCapsuleTemp) funcArea);
        }
        return null;
    }

    public static Bundle transformCapsule(FuncCapsuleTemp capsuleTemp) {
        ArrayList<CustomCapsuleBtnWidget> list = capsuleTemp.getContentList();
        // A null or empty list returns null. Null or invalid buttons are skipped, so a list
        // holding only invalid buttons still produces an area, with an empty button list.
        if (list != null && list.size() > 0) {
            ArrayList<Bundle> capsuleBtnBundleList = new ArrayList<>();
            for (CustomCapsuleBtnWidget widget : list) {
                if (widget != null && widget.isValid()) {
                    Bundle capsuleBtnBundle = CapsuleBtnBundle.buildCapsuleLayoutBundle(widget.getType());
                    capsuleBtnBundleList.add(capsuleBtnBundle);
                }
            }
            // 1 为胶囊类型
            return FuncAreaBuilder.createFuncAreaLayout(1, capsuleBtnBundleList);
        }
        return null;
    }
}
