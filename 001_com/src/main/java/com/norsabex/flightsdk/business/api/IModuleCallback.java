package com.norsabex.flightsdk.business.api;

import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.vivo.railwaysdk.business.data.DataReportBean;

import java.util.List;
import java.util.Map;

/**
 * What the flight SDK tells the business that initialised it: switch and auth state, new card
 * views, the state of the connection to the flight service, data reports and failures.
 */
public interface IModuleCallback {

    void callbackEnableState(boolean enabled);

    /** New card views, one map per flight (view name, e.g. "assistant_main", to view). */
    void callbackViews(List<Map<String, NorsabexUiView>> views);

    void callbackAuthState(boolean authState);

    void callbackConnectDie();

    void callbackServiceDisconnect();

    void callbackServiceConnected();

    void callbackDataReport(DataReportBean dataReportBean);

    /** A failure; type tells where it happened. */
    void callbackException(int type, Exception exception);
}
