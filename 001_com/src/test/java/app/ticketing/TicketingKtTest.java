/*
 * Checks that TicketingKtKt.isValidTicket rejects a ticket whose poster has not been cached, even
 * though the ticket's time lies an hour ahead.
 */
package app.ticketing;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.vivo.assistant.performance.bean.TicketingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which ticketing data may be shown as a card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketingKtTest {

    @Test
    public void aPosterNotCachedYetMakesTheTicketInvalid() {
        // Nothing in this test caches the poster, so no cached image exists for the URL given
        // here.
        TicketingBean bean = new TicketingBean(1L, "https://example.com/poster.png", "", "Concert", null, null, null,
                System.currentTimeMillis() + 60 * 60 * 1000L, null, null, null, null, null, null, null, "", 0L, "", "", "");
        assertFalse(TicketingKtKt.isValidTicket(bean));
    }
}
