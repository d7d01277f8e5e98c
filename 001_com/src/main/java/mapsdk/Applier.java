package mapsdk;

/** An action run again on retry (a search to repeat once the network is back). */
public interface Applier {
    void apply();
}
