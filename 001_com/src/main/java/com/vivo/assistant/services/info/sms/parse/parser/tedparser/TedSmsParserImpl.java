package com.vivo.assistant.services.info.sms.parse.parser.tedparser;

/**
 * An SMS parser that turns its message into the JSON text the scene cards read.
 */
public interface TedSmsParserImpl<T> {
    T getJsonResult();
}
