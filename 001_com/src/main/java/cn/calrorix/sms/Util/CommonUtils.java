/*
 * Null-safe emptiness check that returns true only for a non-null collection holding at least one
 * element.
 */
package cn.calrorix.sms.Util;

import java.io.Serializable;
import java.util.Collection;

public class CommonUtils implements Serializable {
    private static final String TAG = "CommonUtils";

    private static final long serialVersionUID = -5809782578272943399L;

    public static boolean collectionsIsNotEmpty(Collection collection){
        if (collection == null) {
            return false;
        }
        if (collection.size() > 0) {
            return true;
        }
        return false;
    }
}
