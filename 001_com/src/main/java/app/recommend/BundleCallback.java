/*
 * Callback interface that receives a response Bundle through onBundleReceived.
 */
package app.recommend;

import android.os.Bundle;

public interface BundleCallback {
    void onBundleReceived(Bundle response);
}
