/*
 * Receives one operation as a business type plus an action string.
 */
package datacallback;

import com.vivo.railwaysdk.common.BusinessType;

public interface RailwayOperationListener {
    void onOperation(BusinessType businessType, String action);
}
