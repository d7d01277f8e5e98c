package com.vivo.assistant.baseapp.sdk.protocol;

/**
 * Common type of the card data beans (train, flight, hotel, film ...) that are turned into the
 * JSON protocols sent to other devices and surfaces. The beans are serialized by Gson field by
 * field, so this type adds no fields of its own.
 */
public abstract class BaseProtocolModel {
}
