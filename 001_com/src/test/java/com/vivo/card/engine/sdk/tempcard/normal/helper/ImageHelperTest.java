/*
 * Checks that isLayoutChanged on the shared ImageHelper.instance compares int arrays by their
 * elements, not by array identity. Two separate arrays with equal contents count as unchanged.
 */
package com.vivo.card.engine.sdk.tempcard.normal.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Image bundles compared before an image view is redrawn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageHelperTest {

    @Test
    public void bundlesWithIntArraysAreComparedByTheirElements() {
        Bundle origin = new Bundle();
        origin.putIntArray("lv.service.card.imageData.size", new int[] {48, 48});
        Bundle same = new Bundle();
        // A separate array with the same contents. An identity or Object.equals check on arrays
        // would call it different.
        same.putIntArray("lv.service.card.imageData.size", new int[] {48, 48});
        Bundle other = new Bundle();
        // Differs from origin only in the second element, 48 against 32.
        other.putIntArray("lv.service.card.imageData.size", new int[] {48, 32});

        assertFalse(ImageHelper.instance.isLayoutChanged(origin, same));
        assertTrue(ImageHelper.instance.isLayoutChanged(origin, other));
    }
}
