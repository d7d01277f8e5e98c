/*
 * Feeds the puller a route path with one blank step and records every callback it makes. The test
 * expects exactly one success and no fail or network error. Each callback appends a tag, so the
 * list shows both how many calls there were and their order.
 */
package com.autonavi.its.protocol.restapi;

import static org.junit.Assert.assertEquals;

import com.autonavi.its.protocol.BaseRequest;
import com.autonavi.its.protocol.ReqCallback;
import com.autonavi.its.protocol.model.direction.DRoute;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A route whose steps name no district still ends the pull with a callback. */
@RunWith(RobolectricTestRunner.class)
public class RestrictionRulePullerTest {

    @Test
    public void routeWithoutDistrictsReportsSuccess() {
        DRoute.Path path = new DRoute.Path();
        // A fresh Step names no district, which is the case under test. The add reaches the path
        // only because getSteps hands back the path's own list.
        path.getSteps().add(new DRoute.Path.Step());
        final List<String> calls = new ArrayList<>();
        ReqCallback callback = new ReqCallback() {
            // onStart records nothing, so whether it fires does not affect the assertion.
            public void onStart(BaseRequest request) {
            }

            public void onSuccess(BaseRequest request) {
                calls.add("success");
            }

            public void onFail(BaseRequest request) {
                calls.add("fail");
            }

            public void onNetError(BaseRequest request) {
                calls.add("netError");
            }
        };

        new RestrictionRulePuller(path, null, null, 1, 0).doRequest(callback);

        // Comparing the list's toString checks that success came exactly once and that nothing
        // else was added.
        assertEquals("[success]", calls.toString());
    }
}
