package com.vivo.assistant.controller.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.api.IModuleService;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.ui.impl.SdkContext;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The store of the card list (job A02): when each type of card expires, which cards one type gives, which cards open expanded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationStoreTest {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private AppFrameApplication savedFrame;
    private SdkServiceRegistry savedRegistry;
    private NotificationStore store;

    @Before
    public void setUp() {
        // the store looks the trip module up once; these tests do not add cards through it
        savedFrame = AppFrameApplication.instance;
        AppFrameApplication frame = new AppFrameApplication();
        ReflectionHelpers.setField(frame, "mBase", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setField(frame, "serviceManager", new IModuleServiceManager() {
            @Override
            public <T extends IModuleService> T findService(Class<T> serviceClass) {
                return null;
            }

            @Override
            public void clearService(Class<? extends IModuleService> serviceClass) {
            }
        });
        AppFrameApplication.instance = frame;
        // the card clock reads the app's context from a registry of its own
        savedRegistry = SdkServiceRegistry.Holder.instance;
        SdkServiceRegistry.Holder.instance = new SdkServiceRegistry();
        SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
        store = new NotificationStore();
    }

    @After
    public void tearDown() {
        AppFrameApplication.instance = savedFrame;
        SdkServiceRegistry.Holder.instance = savedRegistry;
    }

    private static AINotification card(String type, int id, long triggerTime) {
        AINotification card = new AINotification.AINotificationBuilder().withTypeKey(type).withTriggerTime(triggerTime).build();
        card.setId(id);
        return card;
    }

    @Test
    public void eachTypeExpiresAtItsOwnTime() {
        long t = 1_700_000_000_000L;
        // a film half an hour after its start
        AINotification film = card("FILM", 1, t);
        assertEquals(1, store.updateCardStatus(film, t + 29 * MINUTE));
        assertEquals(0, store.updateCardStatus(film, t + 31 * MINUTE));
        // a parcel two hours after it was posted
        AINotification parcel = card("EXPRESS", 2, t);
        parcel.setPostTime(t);
        assertEquals(1, store.updateCardStatus(parcel, t + 119 * MINUTE));
        assertEquals(0, store.updateCardStatus(parcel, t + 121 * MINUTE));
        // a trip at its overdue time, or at its trigger time when it has none
        AINotification trip = card("TRAVEL", 3, t);
        assertEquals(0, store.updateCardStatus(trip, t + 1));
        trip.getCardBaseInfo().overDueTime = t + HOUR;
        assertEquals(1, store.updateCardStatus(trip, t + 1));
        // weather has no end, and a film with no time cannot expire
        assertEquals(-2, store.updateCardStatus(card("WEATHER", 4, t), t + 100 * HOUR));
        assertEquals(-2, store.updateCardStatus(card("FILM", 5, 0), t));
    }

    @Test
    public void cardsOfATypeLeaveOutOtherTypesAndDeletedCards() {
        AINotification first = card("TRAVEL", 1, 0);
        AINotification deleted = card("TRAVEL", 2, 0);
        deleted.setDeleted(true);
        AINotification other = card("TRAIN", 3, 0);
        for (AINotification c : Arrays.asList(first, deleted, other)) {
            store.notificationMap.put(c.getKey(), c);
        }

        assertEquals(Arrays.asList(first), store.getNotificationsByType("TRAVEL"));
        assertEquals(Arrays.asList(other), store.getNotificationsByType("TRAIN"));
        assertTrue(store.getNotificationsByType("HOTEL").isEmpty());
    }

    @Test
    public void cardsDueWithinADayOpenExpanded() {
        long now = System.currentTimeMillis();
        AINotification soon = card("FLIGHT", 1, now + 2 * HOUR);
        AINotification later = card("TRAIN", 2, now + 3 * 24 * HOUR);
        later.setExpanded(true);
        AINotification weather = card("WEATHER", 3, now + HOUR);
        AINotification touched = card("HOTEL", 4, now + HOUR);
        touched.setClickExpand(true);
        touched.setExpanded(false);
        store.displayList.addAll(Arrays.asList(soon, later, weather, touched));

        assertEquals(1, store.expandUpcoming());

        assertTrue(soon.isExpanded());
        assertFalse(later.isExpanded());
        // weather cards and cards the user opened or closed keep their state
        assertFalse(weather.isExpanded());
        assertFalse(touched.isExpanded());
    }
}
