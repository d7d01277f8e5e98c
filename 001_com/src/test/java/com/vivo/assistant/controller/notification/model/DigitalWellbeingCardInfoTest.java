package com.vivo.assistant.controller.notification.model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** A screen time card refreshed twice from the same data keeps one copy of its index list. */
public class DigitalWellbeingCardInfoTest {

    @Test
    public void refreshReplacesTheIndexList() {
        DigitalWellbeingCardInfo card = new DigitalWellbeingCardInfo();
        DigitalWellbeingCardInfo fresh = new DigitalWellbeingCardInfo();
        fresh.indexNames.addAll(Arrays.asList("Screen time", "Eye care"));
        fresh.indexTypes.addAll(Arrays.asList("usage", "eye"));

        card.update(fresh);
        card.update(fresh);

        assertEquals(Arrays.asList("Screen time", "Eye care"), card.indexNames);
        assertEquals(Arrays.asList("usage", "eye"), card.indexTypes);
    }
}
