package com.vivo.assistant.flight.norsabex.manager;

/**
 * Description: norsabex service api entrance
 */
public interface INorsabexService {
}
