package com.norsabex.flightsdk.business.api;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.norsabex.flightsdk.business.data.EnvironmentConfig;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;

import java.util.List;

/**
 * One business's side of the flight SDK; NorsabexSdk forwards its calls to the wrapper made for
 * the business type it was initialised with.
 */
public interface IBusinessWrapper {

    /** @return true when the wrapper is ready */
    boolean init(Application application);

    Context getContext();

    boolean isShowManualCard(long flightDate);

    NorsabexUiView getUIView(int type, String cardId, EnvironmentConfig environmentConfig);

    void onLocationChange(Location location);

    void refreshUI();

    void syncNorsabexNetData(String json);

    void deleteSingle(String... dep);

    void deleteSingle(String airline, String leg);

    List<String> queryCardIds(long depDate, long arrDate, String depCity, String arrCity, String cardId);

    void connect();

    void disconnect();

    void enableNorsabex(boolean enable);

    boolean isNorsabexBind();

    boolean isNorsabexEnabled();

    void bindNorsabex(IBindCallback callback, String mobile);

    void unbindNorsabex(IBindCallback callback, String userId);

    void queryBindState(IBindCallback callback, String mobile);
}
