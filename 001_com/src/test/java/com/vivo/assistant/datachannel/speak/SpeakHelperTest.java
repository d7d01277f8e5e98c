/*
 * Gives SpeakHelper a stub ISpeak whose speak always returns false and counts its calls, then
 * starts two speaks in a row. Both reaching the stub shows that a refused speak does not block the
 * next one.
 */
package com.vivo.assistant.datachannel.speak;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import timbre.ISpeak;
import timbre.ISpeakCallback;

/** Earphone broadcasts (multi-device relay): a speak the voice service refuses does not hold back the next one. */
@RunWith(RobolectricTestRunner.class)
public class SpeakHelperTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void refusedSpeakLetsTheNextOneThrough() {
        int[] calls = new int[1];
        SpeakHelper helper = new SpeakHelper();
        // Set straight on mAssistantSpeak, so no service binding takes place; asBinder hands back
        // a fresh Binder.
        helper.mAssistantSpeak = new ISpeak() {
            @Override
            public boolean speak(String text, String languageCode, String model, Bundle params, ISpeakCallback callback) {
                calls[0]++;
                return false;
            }

            @Override
            public IBinder asBinder() {
                return new Binder();
            }
        };

        helper.doStartSpeaking("Flight boarding", "", "", new Bundle(), helper.speakStatusCallback);
        helper.doStartSpeaking("Gate changed", "", "", new Bundle(), helper.speakStatusCallback);

        // A count of 1 would mean the second speak was held back behind the refused first.
        assertEquals(2, calls[0]);
    }
}
