/*
 * Result callback for a single AdCode request: a non-null AdCode, or a failure code.
 */
package com.vivo.assistant.baseapp.sdk;

import androidx.annotation.NonNull;

public interface IGetAdCode {
    void onGetAdCode(@NonNull AdCode adCode);
    void onFail(int code);
}
