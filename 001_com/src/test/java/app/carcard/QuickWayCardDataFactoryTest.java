/*
 * Checks that QuickWayCardDataFactory.load appends a card type to the saved "sp_all_quick_card"
 * list even when that list was saved empty. setUp points the static CarModeApplication.context at
 * the test application and clears the SpListStore singleton, and tearDown puts both back, so no
 * store or context leaks between tests in one process.
 */
package app.carcard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.vivo.carmode.CarModeApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/** The quick cards of car mode and the saved list of their types. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickWayCardDataFactoryTest {
    private Application app;
    private Context oldContext;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Kept so tearDown can restore it for later tests in the same process.
        oldContext = CarModeApplication.context;
        CarModeApplication.context = app;
        // Clearing the singleton keeps a store made in an earlier test from carrying into this
        // one.
        SpListStore.instance = null;
    }

    @After
    public void tearDown() {
        SpListStore.instance = null;
        CarModeApplication.context = oldContext;
    }

    @Test
    public void addsACardAfterAllCardsWereRemoved() {
        // the user removed every quick card: the saved list is empty
        SpListStore.getInstance().setDataList("sp_all_quick_card", new ArrayList<String>());
        QuickWayCardDataFactory factory = new QuickWayCardDataFactory(app);

        factory.load("com.example.music");

        // The expected list holds only the loaded type, so load must neither skip an empty saved
        // list nor fill it with other types.
        assertEquals(Collections.singletonList("com.example.music"),
                SpListStore.getInstance().getDataList("sp_all_quick_card", String.class));
    }
}
