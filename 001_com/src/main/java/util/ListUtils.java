/*
 * A null list counts as empty, the same as a list of size zero.
 */
package util;

import java.util.List;

public class ListUtils {

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }
}
