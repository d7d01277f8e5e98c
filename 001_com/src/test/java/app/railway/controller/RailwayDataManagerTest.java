/*
 * Checks that RailwayDataManager.addObriVikDeleteCardId ignores the id of a card the manager does
 * not list, so that id never enters obriVikDeleteCardIds.
 */
package app.railway.controller;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The railway cards the user dismissed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RailwayDataManagerTest {

    @Test
    public void dismissingACardThatIsNoLongerListedIsIgnored() {
        RailwayDataManager manager = new RailwayDataManager(RuntimeEnvironment.getApplication());
        manager.addObriVikDeleteCardId("gone");
        // The set is read directly to confirm that nothing was recorded.
        assertFalse(manager.obriVikDeleteCardIds.contains("gone"));
    }
}
