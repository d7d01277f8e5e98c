/*
 * Single-method callback that reports a finished task's status code and result string.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather.predict;

public interface Callback {
    /**
     * 执行结束
     */
    void onComplete(int code, String result);
}
