/*
 * Checks that removeTrains deletes from dataList every bean whose recognizeId is among the ids
 * passed, with several ids in a single call.
 */
package app.business;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Train beans kept in memory. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefDataProcessorTest {

    @Test
    public void removesEveryGivenTrain() {
        DefDataProcessor processor = new DefDataProcessor();
        processor.dataList.add(train("a"));
        processor.dataList.add(train("b"));
        processor.dataList.add(train("c"));

        // "a" and "c" are the first and last beans, so removal is checked at both ends and only
        // "b" may remain.
        processor.removeTrains("a", "c");

        assertEquals(1, processor.dataList.size());
        assertEquals("b", processor.dataList.get(0).recognizeId);
    }

    /**
     * Only recognizeId is set; the test relies on removal matching beans by that field.
     */
    private static CrgecentTrainBean train(String id) {
        CrgecentTrainBean bean = new CrgecentTrainBean();
        bean.recognizeId = id;
        return bean;
    }
}
