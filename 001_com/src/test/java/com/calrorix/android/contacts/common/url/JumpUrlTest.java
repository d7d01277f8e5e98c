/*
 * Initializes the URL helper with a callback that returns fixed coordinates on every call. It then
 * expects a link whose path contains a parameter name to come back whole, with lat and lng
 * appended after its existing query.
 */
package com.calrorix.android.contacts.common.url;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Location parameters are added to a link whose path holds a parameter's name. */
@RunWith(RobolectricTestRunner.class)
public class JumpUrlTest {

    @Test
    public void pathHoldingParamNameStaysWhole() {
        JumpUrl.getInstance().initialize(RuntimeEnvironment.getApplication(),
                new ILocationParamCallback.IBaiDuLocationParamCallback() {
                    @Override
                    public LocationInfo getLocationInfo() {
                        LocationInfo info = new LocationInfo();
                        info.mBaiDuLatitude = "39.9";
                        info.mBaiDuLongitude = "116.4";
                        return info;
                    }
                });

        // The path word contains the letters "lat", yet the path and the existing id parameter are
        // kept. lat and then lng are added with & because a query is already present.
        assertEquals("https://news.example/translate?id=1&lat=39.9&lng=116.4",
                JumpUrl.getInstance().getJumpUrl("https://news.example/translate?id=1"));
    }
}
