/*
 * Compares island service beans. checkSameService treats two nulls as the same service, a single
 * null as different, and otherwise compares the beans' unique ids.
 */
package com.vivo.assistant.recservice.island.utils;

import android.text.TextUtils;

import com.vivo.assistant.recservice.island.bean.IslandServiceBean;

public class IslandServiceTool {
    /**
     * Returns true for every input, including null.
     */
    public static boolean checkBaseService(IslandServiceBean islandServiceBean) {
        return true;
    }

    public static boolean checkSameService(IslandServiceBean islandServiceBeanOne, IslandServiceBean islandServiceBeanTwo) {
        if (islandServiceBeanOne == null && islandServiceBeanTwo == null) {
            return true;
        }
        if (islandServiceBeanOne == null && islandServiceBeanTwo != null) {
            return false;
        }
        // This line is reached only when the first bean is non-null. Ids are compared when the
        // second bean is also non-null; otherwise control falls through to false.
        if (islandServiceBeanOne == null || islandServiceBeanTwo != null) {
            return TextUtils.equals(islandServiceBeanOne.getUniqueId(), islandServiceBeanTwo.getUniqueId());
        }
        return false;
    }
}
