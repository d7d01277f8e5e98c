/*
 * Helpers for HbCardDetail: one maps a scene type key to its icon drawable, the other checks
 * whether a card list still matches a list of promoted ids position by position.
 */
package com.vivo.scenehiboard.utils;

import android.text.TextUtils;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;

import java.util.ArrayList;
import java.util.List;

public class ExtendHBUtils {
    /**
     * Returns -1 for a null card or any type key other than the five scene keys. A card whose
     * typeKey is null throws NullPointerException, because equals is called on it.
     */
    public static int getSceneIconRes(HbCardDetail hbCardDetail) {
        if (hbCardDetail == null) {
            return -1;
        }
        String typeKey = hbCardDetail.typeKey;
        if (typeKey.equals(AINotification.TYPE_KEY_SCENE_SERVICE)) {
            return R.drawable.ic_mirafen_icon_service;
        } else if (typeKey.equals(AINotification.TYPE_KEY_SCENE_INTEREST)) {
            return R.drawable.ic_mirafen_icon_interest;
        } else if (typeKey.equals(AINotification.TYPE_KEY_SCENE_SPORTHEALTH)) {
            return R.drawable.ic_mirafen_icon_sporthealth;
        } else if (typeKey.equals(AINotification.TYPE_KEY_SCENE_SCHEDULE)) {
            return R.drawable.ic_mirafen_icon_schedule;
        } else if (typeKey.equals(AINotification.TYPE_KEY_SCENE_VICINTY)) {
            return R.drawable.ic_mirafen_icon_vicinty;
        } else {
            return -1;
        }
    }

    /**
     * Returns true only when both lists are non-empty, equal in size, and each non-empty id equals
     * the key at the same index. An empty id matches anything. Example: keys [a,b,c] with ids
     * [a,"",c] gives true; ids [a,c,b] returns false at index 1; ids [a,b] fails the size check.
     */
    public static boolean isListNoChange(ArrayList<HbCardDetail> list, List<String> promoteIds) {
        boolean isNoChange = false;
        if (Utils.isEmpty(list) || Utils.isEmpty(promoteIds)) {
            isNoChange = false;
        } else if (list.size() != promoteIds.size()) {
            isNoChange = false;
        } else {
            for (int i = 0; i < promoteIds.size(); i++) {
                if (TextUtils.isEmpty(promoteIds.get(i)) || promoteIds.get(i).equals(list.get(i).key)) {
                    continue;
                } else {
                    return false;
                }
            }
            isNoChange = true;
        }
        return isNoChange;
    }
}
