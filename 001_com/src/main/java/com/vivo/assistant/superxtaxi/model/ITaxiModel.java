package com.vivo.assistant.superxtaxi.model;

/**
 * Callback keyed by a obriVikStatus code. delete receives only the status.
 */
public interface ITaxiModel {
    void notify(int obriVikStatus,String msg);

    void delete(int obriVikStatus);
}
