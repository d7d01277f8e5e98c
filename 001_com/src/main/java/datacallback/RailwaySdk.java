/*
 * Top-level railway SDK contract. It is set up with the Application, and it queries and changes
 * bind and enable state. It syncs data from the network or locally, deletes entries, refreshes the
 * UI, takes auth codes and location updates, and builds card data for views. Bind-state queries
 * and unbinding answer through RailwayStateCallback instead of returning a value.
 */
package datacallback;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import com.vivo.railwaysdk.business.data.CardCommonData;

import railway4.RailwayCardData;

public interface RailwaySdk {
    void queryBindState(RailwayStateCallback callback);

    /**
     * Builds card data for one view type from a CardCommonData.
     */
    RailwayCardData createView(int viewType, String str, CardCommonData cardInfo);

    void init(Application application);

    boolean isBoundItOnceBefore();

    boolean isSydeToEnabled();

    boolean isSydeToBound();

    boolean hasBindCache();

    boolean isSydeToAvailable();

    void refreshSydeToUI();

    void deleteData(String... ids);

    void syncNetData(Bundle extras);

    void updateAuthCode(String authCode);

    void setRailwayEnabled(boolean enabled);

    void updateBindState(boolean isBound);

    void syncLocalData(String source);

    void unbindRailway(RailwayStateCallback callback);

    void updateLocation(Location location);
}
