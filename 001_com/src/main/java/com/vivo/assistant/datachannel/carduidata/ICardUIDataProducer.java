/*
 * Service contract for producing card UI data: event codes for show, gone and refresh, plus schema
 * queries that return JSON or Bundles.
 */
package com.vivo.assistant.datachannel.carduidata;

import android.os.Bundle;

import com.vivo.assistant.baseapp.sdk.ISDKService;

import java.util.List;

public interface ICardUIDataProducer extends ISDKService {
    public static final int DATA_REFRESH = 3;
    public static final int UI_GONE = 2;
    public static final int UI_SHOW = 1;

    @interface Action {
    }

    boolean event(@Action int i);

    String query(String[] strArr);

    List<Bundle> queryBundle(String[] strArr, int i);
}
