/*
 * Service that handles a click, given either a click bean or an action, type, serializable data
 * and optional extras, and returns a boolean.
 */
package com.vivo.ui.api;

import android.os.Bundle;

import com.vivo.assistant.baseapp.sdk.ISDKService;
import com.vivo.ui.ViewClickBean;

import java.io.Serializable;

public interface IViewClick extends ISDKService{

    boolean onClick(ViewClickBean clickBean);

    boolean onClick(String action, int type, Serializable data);

    boolean onClick(String actionData, int type, Serializable data, Bundle extras);


}
