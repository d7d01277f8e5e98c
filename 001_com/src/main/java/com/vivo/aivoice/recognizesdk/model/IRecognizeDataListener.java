/*
 * Declares a single callback, onData, that receives a Bundle.
 */
package com.vivo.aivoice.recognizesdk.model;

import android.os.Bundle;

public interface IRecognizeDataListener {
    void onData(Bundle data);
}
