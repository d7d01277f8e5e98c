package com.vivo.assistant.film.business;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Film cards sent to the user's other devices (job G14): a card without parsed ticket text still goes out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilmProtocolUtilsTest {

    @Test
    public void aCardWithoutParsedTicketTextStillMakesItsMessage() {
        FilmCardInfo card = new FilmCardInfo();
        card.setKey("film-1");
        card.setInfo(new FilmInfo());

        assertTrue(FilmProtocolUtils.toProtocolJson(card).contains("\"businessKey\":\"film-1\""));
    }
}
