/*
 * Two-outcome callback: onFailed carries two strings, and onSuccess carries a string, a Bundle and
 * another string.
 */
package datacallback;

import android.os.Bundle;

public interface RailwayAuthCallback {
    void onFailed(String str, String str2);

    void onSuccess(String str, Bundle bundle, String str2);
}
