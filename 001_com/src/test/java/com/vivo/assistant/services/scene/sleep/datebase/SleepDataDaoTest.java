package com.vivo.assistant.services.scene.sleep.datebase;

import static org.junit.Assert.assertNull;

import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sleep report (job E06): a range with no nights has no earliest bedtime, rather than 00:00. */
@RunWith(RobolectricTestRunner.class)
public class SleepDataDaoTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void aRangeWithNoNightsHasNoBedtime() {
        // the first week of 1970: no night is recorded there
        assertNull(SleepDataDao.getMinSleepTime(0L, 7 * 86_400_000L));
    }
}
