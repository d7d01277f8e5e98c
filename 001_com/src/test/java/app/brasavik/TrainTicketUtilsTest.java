/*
 * Checks seat parsing of a ticket's seat text: countSeats counts seats in a list split by comma
 * and space, and normalizeSeatNumbers turns text of only separators into an empty string.
 */
package app.brasavik;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The seat text and seat count a train card shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrainTicketUtilsTest {

    @Test
    public void countsTwoSeatsSeparatedByCommaAndSpace() {
        assertEquals(2, TrainTicketUtils.countSeats("05车12A, 05车12B"));
    }

    @Test
    public void seatTextOfOnlySeparatorsIsEmpty() {
        assertEquals("", TrainTicketUtils.normalizeSeatNumbers(",,"));
    }
}
