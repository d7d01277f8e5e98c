/*
 * Builds a FilmHistoryCard under Robolectric, binds a notification whose expanded card info holds
 * one ticket, and checks that the first ticket row's text color is not the 60% alpha black. The
 * card's private stub and action layout are set by reflection before onCreate, and the tickets
 * container is read back by reflection after binding.
 */
package app.calendar;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.FilmHistoryCardInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmDetailInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Ticket rows of a card that is not a history card keep their normal color. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilmHistoryCardTest {

    @Test
    public void aNonHistoryCardLeavesItsTicketRowsUndimmed() {
        Application app = RuntimeEnvironment.getApplication();
        FilmHistoryCard card = new FilmHistoryCard(app, new FrameLayout(app), null);
        FrameLayout parent = new FrameLayout(app);
        // A ViewStub can only inflate while it has a parent, so it is added to a FrameLayout
        // before the card gets it.
        ViewStub stub = new ViewStub(app);
        parent.addView(stub);
        // mStub and mActionLayout are private fields set by name; renaming either field makes
        // setField throw before any assertion runs.
        ReflectionHelpers.setField(card, "mStub", stub);
        ReflectionHelpers.setField(card, "mActionLayout", new LinearLayout(app));
        card.onCreate();
        FilmDetailInfo.TicketInfo ticket = new FilmDetailInfo.TicketInfo();
        // Only the hall is set; every other ticket field keeps its default.
        ticket.hall = "2";
        FilmHistoryCardInfo cardInfo = new FilmHistoryCardInfo();
        cardInfo.addItem(ticket);
        // The notification is built with no settings; the test only gives it the expanded card
        // info.
        AINotification notification = new AINotification.AINotificationBuilder().build();
        notification.setExpandedCardInfo(cardInfo);

        card.bindNotification(notification);

        LinearLayout tickets = ReflectionHelpers.getField(card, "mTicketsContainer");
        TextView ticketText = tickets.getChildAt(0).findViewById(R.id.tv_ticket_text);
        // Compares resolved color ints, so the test fails only when the row's text color equals
        // that exact value.
        assertNotEquals(app.getColor(R.color.alpha_60_black), ticketText.getCurrentTextColor());
    }
}
