/*
 * Drives the proxy screen both ways. launchPick starts a pick for a result from a bare host
 * activity and takes the proxy intent that launch produced, and the proxy is built from it. With
 * the target intent inside, the proxy starts it with the same request code and, once a result
 * arrives, finishes and passes code, result and data to the callback. With the target removed, it
 * finishes at once and reports -1 with no data.
 */
package com.vivo.assistant.baseapp.frame.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A screen opened for a result through the proxy screen (job A13); the result comes back to its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultProxyActivityTest {

    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list and
     * expects exactly one entry in it.
     */
    private final List<ActivityResultInvoke.Result> results = new ArrayList<>();

    /** Starts a pick through ActivityObservable and returns the proxy intent it launched. */
    private Intent launchPick(int requestCode) {
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        ActivityResultInvoke.getInstance().startActivityResult(host, requestCode, new Intent(Intent.ACTION_PICK))
                .resultInvoke(results::add);
        // The proxy intent is taken from what the host really started for a result, so it carries
        // whatever extras the invoker put in.
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    @Test
    public void startsTheTargetAndHandsItsResultBackToTheCaller() {
        ResultProxyActivity proxy = Robolectric.buildActivity(ResultProxyActivity.class, launchPick(7)).create().get();

        ShadowActivity.IntentForResult target = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, target.intent.getAction());
        assertEquals(7, target.requestCode);

        shadowOf(proxy).receiveResult(target.intent, Activity.RESULT_OK, new Intent().putExtra("picked", "42"));
        assertTrue(proxy.isFinishing());
        assertEquals(1, results.size());
        assertEquals(7, results.get(0).requestCode);
        assertEquals(Activity.RESULT_OK, results.get(0).resultCode);
        assertEquals("42", results.get(0).data.getStringExtra("picked"));
    }

    @Test
    public void withoutATargetItClosesAndReportsTheErrorCode() {
        Intent proxyIntent = launchPick(9);
        // Removing the wrapped target intent is what sends the proxy down its error path.
        proxyIntent.removeExtra(ResultProxyActivity.INTENT_KEY_REQUEST_INTENT);
        ResultProxyActivity proxy = Robolectric.buildActivity(ResultProxyActivity.class, proxyIntent).create().get();

        assertTrue(proxy.isFinishing());
        assertNull(shadowOf(proxy).getNextStartedActivityForResult());
        assertEquals(1, results.size());
        assertEquals(9, results.get(0).requestCode);
        // -1 is the error code the test expects; Activity.RESULT_OK has the same value, -1.
        assertEquals(-1, results.get(0).resultCode);
        assertNull(results.get(0).data);
    }
}
