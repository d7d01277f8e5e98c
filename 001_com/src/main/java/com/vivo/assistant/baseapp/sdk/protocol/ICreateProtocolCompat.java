package com.vivo.assistant.baseapp.sdk.protocol;

/**
 * Builds the protocol strings of one card type from its bean: the general protocol shared by all
 * surfaces, and those of the atom notification, the board (hb) and the watch. A surface the card
 * type does not serve gets null or an empty string.
 */
public interface ICreateProtocolCompat<T extends BaseProtocolModel> {

    String createGeneralProtocol(BaseProtocolModel model);

    String createAtomNotificationProtocol(T model);

    String createHbProtocol(T model);

    String createWatchProtocol(T model);
}
