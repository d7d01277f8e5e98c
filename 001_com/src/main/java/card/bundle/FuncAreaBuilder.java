/*
 * Wraps a list of function Bundles into a function-area data Bundle and a typed layout Bundle, and
 * returns null when the input is rejected.
 */
package card.bundle;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * 功能区域构建器
 * 用于构建功能区域的数据和布局
 */
public final class FuncAreaBuilder {

    /** 创建功能区域数据 Bundle */
    public static Bundle createFuncAreaData(ArrayList<Bundle> funcList) {
        if (funcList == null || funcList.isEmpty()) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("lv.service.card.funcarea.data.list", funcList);
        return bundle;
    }

    /** 创建功能区域布局 Bundle */
    public static Bundle createFuncAreaLayout(int type, ArrayList<Bundle> funcList) {
        // Only types 1, 2 and 3 pass. Type 3 alone accepts an empty list, so type 2 with an empty
        // list returns null while type 3 gets a layout holding an empty list.
        if (type != 1 && type != 2 && type != 3) {
            return null;
        }
        if (funcList == null || (funcList.isEmpty() && type != 3)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("lv.service.card.funcarea.layout.type", type);
        bundle.putParcelableArrayList("lv.service.card.funcarea.layout.list", funcList);
        return bundle;
    }
}
