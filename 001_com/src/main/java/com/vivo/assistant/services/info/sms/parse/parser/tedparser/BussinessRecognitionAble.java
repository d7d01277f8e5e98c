package com.vivo.assistant.services.info.sms.parse.parser.tedparser;

import androidx.annotation.Nullable;

/**
 * A parser that tells which business (airline, hotel, cinema ...) sent the message; null when it
 * is not known.
 */
public interface BussinessRecognitionAble {
    @Nullable
    String getBussinessName();

    void setBussinessName(@Nullable String name);
}
