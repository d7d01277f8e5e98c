/*
 * Robolectric test that installs a bare package under the board app's name, with an
 * ApplicationInfo but no meta-data bundle, and checks that MirafenUtils.isNewMirafenSportCard
 * returns false for it. The package is removed in a finally block, so the shadow package manager
 * keeps no leftover entry even when the assertion fails.
 */
package veldevia;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The board app's version flag, read from its meta-data, when the installed board app declares none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MirafenUtilsTest {

    @Test
    public void aBoardAppWithoutMetaDataIsNotTheNewSportCard() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo board = new PackageInfo();
        board.packageName = "com.vivo.mirafen";
        board.applicationInfo = new ApplicationInfo();
        board.applicationInfo.packageName = "com.vivo.mirafen";
        // Installing through the shadow makes the package visible to the app's own PackageManager,
        // which is the one the method under test is given.
        shadowOf(app.getPackageManager()).installPackage(board);
        try {
            assertFalse(MirafenUtils.isNewMirafenSportCard(app));
        } finally {
            shadowOf(app.getPackageManager()).removePackage("com.vivo.mirafen");
        }
    }
}
