package com.vivo.assistant.services.scene.race;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.model.CardModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The match card (job D09): a tap on a match's text entry with no app, quick app or web link to open does not crash. */
@RunWith(RobolectricTestRunner.class)
public class RaceJumpUtilsTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void aTextEntryWithNoLinkIsTappedSafely() {
        CardModel.RaceCardInfo$RacelModel race = new CardModel.RaceCardInfo$RacelModel();
        CardModel.RaceCardInfo$RacelModel.Detail match = new CardModel.RaceCardInfo$RacelModel.Detail();

        RaceJumpUtils.handleTextView(new NotificationCard(), RuntimeEnvironment.getApplication(), race, match, false);
    }
}
