/*
 * Checks that getOffsetDaysWithDate treats a train leaving at 22:00 with a run time of 180 as
 * arriving one day after its departure date.
 */
package com.vivo.assistant.recservice.island.scenes;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.recservice.island.bean.GaoTieTrainRunInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Train island card (job G05): a late train that arrives after midnight is marked "+1". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrainSceneServiceTest {

    @Test
    public void arrivalAfterMidnightIsNextDay() {
        GaoTieTrainRunInfo train = new GaoTieTrainRunInfo();
        train.setDepartDate("2024-05-01");
        train.setDepartTime("22:00");
        train.setTime(180);

        // 22:00 plus 180 minutes is 01:00, past midnight, hence an offset of 1.
        assertEquals(1, TrainSceneService.getOffsetDaysWithDate(train));
    }
}
