/*
 * Checks that isWhitelistedPackage returns false for a package name that is not on the filter's
 * whitelist, using a calendar package.
 */
package app.card;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PackageFilterTest {

    @Test
    public void aPackageOutsideTheWhitelistIsNotWhitelisted() {
        assertFalse(PackageFilter.isWhitelistedPackage("com.android.calendar"));
    }
}
