/*
 * Checks how HistoryCardsManager builds its shown list from historyCards: order by removal time,
 * invisible cards left out, cards removed over 30 days ago pruned, and visibility set from the
 * CardTypeFlags switches. setUp swaps two process-wide singletons, the frame application and the
 * SDK service registry. tearDown restores both and resets the switches. The manager does its work
 * on workHandler, and drain waits for that queue and then the main looper. Tests fill historyCards
 * directly, after the start-up load has been drained and cleared.
 */
package com.vivo.assistant.controller.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.service2.SdkServiceRegistry;
import app.transit.CardTypeFlags;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The history card list of the schedule page (job A02 and the travel cards): newest removal first, hidden types left out, cards older than 30 days dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryCardsManagerTest {

    /**
     * One day in milliseconds; removal times below are set as whole days before now.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Kept so tearDown can put the original singleton back for later tests.
     */
    private AppFrameApplication savedFrame;
    private SdkServiceRegistry savedRegistry;
    private HistoryCardsManager manager;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the history tables' resolver is read from the frame application when it loads
        savedFrame = AppFrameApplication.instance;
        AppFrameApplication frame = new AppFrameApplication();
        // The frame application is never attached by the platform here, so its base context is set
        // by reflection.
        ReflectionHelpers.setField(frame, "mBase", app);
        AppFrameApplication.instance = frame;
        // a registry of its own holding the app's thread service, as the app's start registers it
        savedRegistry = SdkServiceRegistry.Holder.instance;
        SdkServiceRegistry.Holder.instance = new SdkServiceRegistry();
        // The handler-thread service is built by reflection from its class name; tearDown later
        // destroys the schedule-history thread through this same registry.
        SdkServiceRegistry.registerService((IHandlerThread) ReflectionHelpers.callConstructor(
                Class.forName("com.vivo.assistant.sdkimp.impl.ModuleHandlerThreadImpl")));
        manager = new HistoryCardsManager(app);
        // let its start-up load (empty tables here) finish before the test fills the list
        drain();
        // Cleared only after drain, so nothing from the start-up load is left in the list the
        // tests fill.
        manager.historyCards.clear();
    }

    @After
    public void tearDown() throws Exception {
        // Drains first, so no queued work runs after the registry and frame are swapped back.
        drain();
        // Destroys the schedule-history business thread through the test's own registry, before
        // that registry is replaced.
        SdkServiceRegistry.getService(IHandlerThread.class).destroyBusinessHandlerThread("com.vivo.assistant.schedulehistory");
        SdkServiceRegistry.Holder.instance = savedRegistry;
        AppFrameApplication.instance = savedFrame;
        // the switches are process-wide: back to their defaults
        CardTypeFlags.flightSelect = true;
        CardTypeFlags.trainSelect = true;
        CardTypeFlags.hotelSelect = true;
    }

    private void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The count-down runs only after everything queued on workHandler ahead of it. The
        // one-second await fails the test if that queue never reaches it.
        manager.workHandler.post(done::countDown);
        assertTrue(done.await(1, TimeUnit.SECONDS));
        // Then runs anything the work thread posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AINotification card(String type, int id, long removedTime) {
        // Only the type key goes through the builder; id and removal time are set on the built
        // card.
        AINotification card = new AINotification.AINotificationBuilder().withTypeKey(type).build();
        card.setId(id);
        card.setRemovedTime(removedTime);
        return card;
    }

    @Test
    public void showsVisibleCardsNewestRemovalFirst() {
        long now = System.currentTimeMillis();
        AINotification old = card("FILM", 1, now - 5 * DAY);
        AINotification newest = card("HOTEL", 2, now - DAY);
        AINotification hidden = card("FLIGHT", 3, now - 2 * DAY);
        hidden.getCardBaseInfo().visible = false;
        AINotification middle = card("TRAIN", 4, now - 3 * DAY);
        manager.historyCards.addAll(Arrays.asList(old, newest, hidden, middle));

        // Expected order: 1 day, 3 days, 5 days ago. The hidden card (2 days) keeps its place in
        // historyCards but not in showedHistoryCards, so the sort also reorders historyCards
        // itself.
        manager.sortShowedCards();

        assertEquals(Arrays.asList(newest, middle, old), manager.showedHistoryCards);
        assertEquals(Arrays.asList(newest, hidden, middle, old), manager.historyCards);
    }

    @Test
    public void dropsCardsRemovedMoreThanThirtyDaysAgo() {
        long now = System.currentTimeMillis();
        AINotification recent = card("FILM", 1, now - 29 * DAY);
        AINotification expired = card("FILM", 2, now - 31 * DAY);
        manager.historyCards.addAll(Arrays.asList(recent, expired));

        // 29 days is kept and 31 dropped. The second assertion shows that getShowedHistoryCards
        // also prunes historyCards.
        assertEquals(Arrays.asList(recent), manager.getShowedHistoryCards());
        assertEquals(Arrays.asList(recent), manager.historyCards);
    }

    @Test
    public void switchesDecideWhichTypesShow() {
        CardTypeFlags.flightSelect = true;
        CardTypeFlags.trainSelect = false;
        CardTypeFlags.hotelSelect = false;
        // Ids 1 and 5 tell the two weather cards apart; only id 1 follows the flight and train
        // switches.
        AINotification travelWeather = card("WEATHER", 1, 0);
        AINotification cityWeather = card("WEATHER", 5, 0);
        AINotification train = card("TRAIN", 2, 0);
        AINotification hotel = card("HOTEL", 3, 0);

        for (AINotification c : Arrays.asList(travelWeather, cityWeather, train, hotel)) {
            manager.updateCardSwitch(c);
        }

        // the travel weather card (id 1) needs flight or train on; other weather cards always show
        assertTrue(travelWeather.getCardBaseInfo().visible);
        assertTrue(cityWeather.getCardBaseInfo().visible);
        assertFalse(train.getCardBaseInfo().visible);
        assertFalse(hotel.getCardBaseInfo().visible);

        // Train is already off, so turning flight off leaves the id-1 weather card with neither
        // switch on.
        CardTypeFlags.flightSelect = false;
        manager.updateCardSwitch(travelWeather);
        manager.updateCardSwitch(cityWeather);
        assertFalse(travelWeather.getCardBaseInfo().visible);
        assertTrue(cityWeather.getCardBaseInfo().visible);
    }
}
