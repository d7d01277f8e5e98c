/*
 * Supplies fixed settings for the flight card, limited to country code IN and needing sms_select,
 * and obtains TravelFlightSceneService through getInstance with the given context and handler.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.flight.TravelFlightSceneService;

public class FlightModel extends BaseModel {

	@Override
	public boolean getEnable() {
		return true;
	}

	@Override
	public String getCardKey() {
		return CARD_KEY;
	}
	
	@Override
	public String getFunctionSelectKey() {
		return FUNCTION_SELECT_KEY;
	}
	
	/**
	 * The service class is TravelFlightSceneService, not a class named after the model, and this
	 * literal must follow that class if it moves.
	 */
	@Override
	public String getClassName() {
		return "com.vivo.assistant.services.scene.flight.TravelFlightSceneService";
	}
	
	@Override
	public int getSceneServiceType() {
		return SCENE_SERVICE_TYPE;
	}
	
	/**
	 * Always true, with no call into the service.
	 */
	@Override
	public boolean getDependExternalStatus() {
		return true;
	}

	@Override
	public SceneService createSceneService(Context context, Handler handler) {
		return TravelFlightSceneService.getInstance(context, handler);
	}

	@Override
	public int getMinMirafenVersionDepend() {
		return 40000;
	}

	@Override
	public String getSupportCountry() {
		return "IN";
	}
	
	/**
	 * Declares sms_select as mandatory, with mustDepend and permissionControl both true.
	 */
	@Override
	public String getPermission() {
//		使用权限 [{"permissionKey":"sms_select","mustDepend":true,"permissionControl":true,"minMirafen":0,"closePrompt":false}]
		return "[{\"permissionKey\":\"sms_select\",\"mustDepend\":true,\"permissionControl\":true,\"minHiboard\":0,\"closePrompt\":false}]";
	}
	
	@Override
	public int getWeight() {
		return 6;
	}
	
	@Override
	public String getPackageName() {
		return null;
	}
	
	@Override
	public boolean getSupplementalAgreement() {
		return false;
	}
	
	@Override
	public boolean getPreInstalled() {
		return true;
	}

	/**
	 * Public so callers can compare keys without an instance.
	 */
	public static final String CARD_KEY = "FLIGHT";
	public static final String FUNCTION_SELECT_KEY = "flight_select";
	public static final int SCENE_SERVICE_TYPE = 2;
}
