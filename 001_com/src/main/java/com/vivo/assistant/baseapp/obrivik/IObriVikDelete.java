package com.vivo.assistant.baseapp.obrivik;

/**
 * Told when the system removes live notifications, with the ids of those removed.
 */
public interface IObriVikDelete {

    void obriVikDelete(String[] ids);
}
