package com.vivo.assistant.utils;

/**
 * The scene switches and feature flags in memory. AINotificationService fills the "select"
 * switches from the default preferences (each on unless turned off) and updates them when the
 * user changes one; the other flags are set by the scene services that own them.
 */
public class FeatureConfig {
    /**
     * Built without offline mode: movie data is fetched from the network.
     */
    public static final boolean OFFLINE_MODE = false;
    public static final boolean SUPPORT_FLIGHT = true;

    public static volatile boolean workSelect = true;
    public static volatile boolean outdoorSelect = true;
    public static volatile boolean movieSelect = true;
    public static volatile boolean movieDynamicSelect = true;
    public static volatile boolean hotelSelect = true;
    public static volatile boolean flightSelect = true;
    public static volatile boolean trainSelect = true;
    public static volatile boolean weatherSelect = true;
    public static volatile boolean sportSelect = true;
    public static volatile boolean rideSelect = true;
    public static volatile boolean raceSelect = true;
    public static volatile boolean overtimeSelect = true;
    public static volatile boolean collectSelect = true;
    public static volatile boolean eBusinessSelect = true;
    public static volatile boolean drinkWaterSelect = true;
    public static volatile boolean researchSelect = true;
    public static volatile boolean footballSelect = true;
    public static volatile boolean basketballSelect = true;
    public static volatile boolean cricketballSelect = true;
    public static volatile boolean digitalEyeModeSelect = true;
    public static volatile boolean digitalScreenUseSelect = true;
    public static volatile boolean digitalModuleSelect = true;

    /**
     * Features the server or the owning service can turn off.
     */
    public static volatile boolean drinkWaterEnabled = true;
    public static volatile boolean hotelEnabled = true;
    public static volatile boolean sHotelEnabled = true;
    public static volatile boolean eBusinessCardEnabled = true;
    public static volatile boolean sEBusinessEnabled = true;
}
