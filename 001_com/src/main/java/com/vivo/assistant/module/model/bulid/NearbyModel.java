/*
 * Supplies fixed settings for the nearby card, which getEnable reports as disabled, and returns
 * the no-argument NearBySceneService singleton, ignoring the context and handler passed in.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.nearby.NearBySceneService;

public class NearbyModel extends BaseModel {
	/**
	 * Returns false, while the other settings are still filled in.
	 */
	@Override
	public boolean getEnable() {
		return false;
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
	 * The service class name is spelled NearBy, not Nearby; this literal must match that class
	 * exactly.
	 */
	@Override
	public String getClassName() {
		return "com.vivo.assistant.services.scene.nearby.NearBySceneService";
	}

	@Override
	public int getSceneServiceType() {
		return SCENE_SERVICE_TYPE;
	}

	/**
	 * A constant true; the service is not asked.
	 */
	@Override
	public boolean getDependExternalStatus() {
		return true;
	}

	@Override
	public SceneService createSceneService(Context context, Handler handler) {
		return NearBySceneService.getInstance();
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
	 * location_select is mandatory and under permission control: mustDepend and permissionControl
	 * are both true.
	 */
	@Override
	public String getPermission() {
//		使用权限 [{"permissionKey":"location_select","mustDepend":true,"permissionControl":true,"minMirafen":0,"closePrompt":false}]
		return "[{\"permissionKey\":\"location_select\",\"mustDepend\":true,\"permissionControl\":true,\"minHiboard\":0,\"closePrompt\":false}]";
	}

	@Override
	public int getWeight() {
		return 7;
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
		return false;
	}

	/**
	 * Public constants, which the getters above return unchanged.
	 */
	public static final String CARD_KEY = "NEARBY";
	public static final String FUNCTION_SELECT_KEY = "nearby_select";
	public static final int SCENE_SERVICE_TYPE = 14;
}
