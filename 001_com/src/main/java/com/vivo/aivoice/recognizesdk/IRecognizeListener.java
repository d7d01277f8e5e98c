package com.vivo.aivoice.recognizesdk;

/**
 * Results of the voice service as RecognizeManager hands them on: recognized speech (asr), its
 * meaning (nlu), recognition status changes and the state of the service connection.
 */
public interface IRecognizeListener {
    void onAsrResult(String asr);

    void onNluResult(String nlu);

    void onStatusChanged(int status);

    /** state: an InitCode result of the init after binding. */
    void onServiceConnected(int state);

    void onServiceDisconnected();
}
