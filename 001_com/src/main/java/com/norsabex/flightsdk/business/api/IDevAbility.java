package com.norsabex.flightsdk.business.api;

import com.norsabex.flightsdk.business.data.NorsabexFenceData;
import com.norsabex.flightsdk.event.data.JiJianMode;

/**
 * What the host device offers the flight SDK: its versions and settings, the airport fence the
 * user is in, and actions the SDK can ask of it.
 */
public interface IDevAbility {

    /** Opens the app store to download the flight app. */
    void downloadNorsabex();

    JiJianMode getJiJianModeParams();

    NorsabexFenceData getNorsabexFenceData();

    float queryRomVersion();

    boolean isAppAuth();

    void jumpToScheduleAllActivity(String cardId, String from, String type);

    int queryUIVersion();

    String queryDevId();

    boolean isAboveRom14Version();

    boolean isSupportNewUI();

    /** Registers the callback the host sends its config changes and events to. */
    void registerDevConfigChange(INorsabexCallback callback);

    void unregisterDevConfigChange(INorsabexCallback callback);
}
