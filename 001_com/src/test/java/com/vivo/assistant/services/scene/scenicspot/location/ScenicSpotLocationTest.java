package com.vivo.assistant.services.scene.scenicspot.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.services.scene.scenicspot.SecenicSpotDbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The scenic-spot card (job C15) knows the scenic area a place lies in from the database the app ships. */
@RunWith(RobolectricTestRunner.class)
public class ScenicSpotLocationTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void findsTheScenicAreaAroundAPlace() throws Exception {
        // the helper copies the database into this process's data folder
        Field helper = SecenicSpotDbHelper.class.getDeclaredField("mSecenicSpotDbHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        ScenicSpotLocation location = new ScenicSpotLocation(RuntimeEnvironment.getApplication());

        LocationPosition westLake = location.getLocation(30.25, 120.15).get(LocationPosition.COORDINATE_WGS84);

        assertTrue(location.isNeedBulideCard(westLake, null));
        assertEquals(3, location.getId());
    }
}
