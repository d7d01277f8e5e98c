/*
 * ScanController keeps one ToneGenerator for the scanner screen. setPlayBeep and setVibrate only
 * store flags; updatePrefs then creates or releases the generator to match them and the ringer
 * mode. playBeepSoundAndVibrate plays with whatever generator exists, and close releases it. Every
 * method that touches the generator is synchronized, so a release cannot run in the middle of a
 * beep.
 */
package com.vivo.assistant.ui.express.zxing.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

import com.vivo.common.log.CommonLogger;

/**
 * Tells the user a code was read: a short beep (not while the phone is silent or on vibrate)
 * and, when chosen, a short vibration.
 */
final class ScanController {
    private static final int BEEP_MS = 150;
    private static final long VIBRATE_MS = 200L;
    private final Activity activity;
    private boolean playBeep;
    private boolean vibrate;
    private ToneGenerator toneGenerator;

    ScanController(Activity activity) {
        this.activity = activity;
    }

    void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** Prepares the beep for this visit, when beeping is on and the ringer is normal. */
    synchronized void updatePrefs() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as a normal ringer, so the beep is still prepared.
        boolean ringerNormal = audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        if (playBeep && ringerNormal && toneGenerator == null) {
            // If creating the generator throws, the error is logged and toneGenerator stays null,
            // so later scans only vibrate or stay silent.
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
            } catch (RuntimeException e) {
                CommonLogger.e("ScanController", "no tone generator: " + e.getMessage());
            }
        } else if ((!playBeep || !ringerNormal) && toneGenerator != null) {
            close();
        }
    }

    synchronized void playBeepSoundAndVibrate() {
        // The flag is checked together with the generator, so changing the flag after updatePrefs
        // cannot start a tone that was never prepared.
        if (playBeep && toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
        }
        if (vibrate) {
            // Vibration needs no preparation, so setVibrate takes effect at the next scan.
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_MS);
            }
        }
    }

    synchronized void close() {
        // Setting the field to null lets a later updatePrefs create a new generator, and a second
        // close does nothing.
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
