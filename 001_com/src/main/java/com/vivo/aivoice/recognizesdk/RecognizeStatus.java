/*
 * Status codes handed to the listener's onStatusChanged, each an offset from STATUS_BASE.
 * RecognizeManager itself sends STATUS_RECOGNIZE_ERROR when startRecognize throws a
 * RemoteException.
 */
package com.vivo.aivoice.recognizesdk;

public class RecognizeStatus {

    /**
     * Every code below is this value plus a fixed offset, so all are derived from STATUS_BASE.
     */
    public static final int STATUS_BASE = 0;

    public static final int STATUS_RECOGNIZE_START = STATUS_BASE + 1;
    public static final int STATUS_VOLUME_CHANGED = STATUS_BASE + 2;
    public static final int STATUS_PARALLEL_RESULT = STATUS_BASE + 3;
    public static final int STATUS_RECOGNIZE_END = STATUS_BASE + 4;
    public static final int STATUS_TTS_RESULT = STATUS_BASE + 5;
    public static final int STATUS_NLU_RESULT = STATUS_BASE + 6;
    public static final int STATUS_RECOGNIZE_ERROR_DONT_SPEAK = STATUS_BASE + 7;
    public static final int STATUS_RECOGNIZE_ERROR_OFFLINE_UNRECOGNIZE = STATUS_BASE + 8;
    public static final int STATUS_RECOGNIZE_INTERRUPTED = STATUS_BASE + 9;
    public static final int STATUS_ASR_MSP_TIMEOUT = STATUS_BASE + 10;
    public static final int STATUS_RECOGNIZE_ERROR = STATUS_BASE + 11;
    public static final int STATUS_RECOGNIZE_CANCEL = STATUS_BASE + 12;
    public static final int STATUS_NLU_TIMEOUT = STATUS_BASE + 13;
    public static final int STATUS_SERVER_CHANGED = STATUS_BASE + 14;
    public static final int STATUS_TTS_START = STATUS_BASE + 15;
    public static final int STATUS_TTS_PAUSE = STATUS_BASE + 16;
    public static final int STATUS_TTS_RESUME = STATUS_BASE + 17;
    public static final int STATUS_TTS_COMPLETED = STATUS_BASE + 18;
    public static final int STATUS_SDK_INIT = STATUS_BASE + 19;
    public static final int STATUS_TTS_ERROR = STATUS_BASE + 20;
    /**
     * Offsets jump here: no constants are defined for 21, 23 or 25.
     */
    public static final int STATUS_SPEAK_LOUDER = STATUS_BASE + 22;
    public static final int STATUS_READY_TO_FEED = STATUS_BASE + 24;
    public static final int STATUS_RECOGNIZE_ANIMATION_START = STATUS_BASE + 26;
    public static final int STATUS_RECOGNIZE_LAST_ASR = STATUS_BASE + 27;
    public static final int STATUS_MULTI_ROUNDS_START = STATUS_BASE + 28;

    /**
     * These codes start at 1000, apart from the 1 to 28 range of the status codes above.
     */
    public static interface FloatWindowStatus
    {
        int DISMISS_FLOAT_WIN = 1000;
        int JOVI_FLOAT_WIN_SHOW = 1001;
        int JOVI_FLOAT_WIN_DISMISS = 1002;
    }
}
