/*
 * Callback that receives a weather broadcast's action and its intent.
 */
package com.vivo.assistant.recservice.suggestion.scenes.weather;

import android.content.Intent;

public interface IWeatherChange {
    void onWeatherDataChange(String str, Intent intent);
}
