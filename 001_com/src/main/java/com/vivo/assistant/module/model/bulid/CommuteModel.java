/*
 * Supplies fixed settings for the commute card and returns the no-argument CommuteSceneService
 * singleton, ignoring the context and handler passed in.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.remind.CommuteSceneService;

public class CommuteModel extends BaseModel {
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
	 * Must match the class that createSceneService returns; the compiler does not check this
	 * literal.
	 */
	@Override
	public String getClassName() {
		return "com.vivo.assistant.services.scene.remind.CommuteSceneService";
	}

	@Override
	public int getSceneServiceType() {
		return SCENE_SERVICE_TYPE;
	}

	/**
	 * A constant true; CommuteSceneService is not consulted, as it is in models that delegate this
	 * call.
	 */
	@Override
	public boolean getDependExternalStatus() {
		return true;
	}

	@Override
	public SceneService createSceneService(Context context, Handler handler) {
		return CommuteSceneService.getInstance();
	}

	@Override
	public int getMinMirafenVersionDepend() {
		return 40000;
	}

	@Override
	public String getSupportCountry() {
		return "*";
	}

	/**
	 * One JSON entry, location_select, with mustDepend true and permissionControl false.
	 */
	@Override
	public String getPermission() {
		return "[{\"permissionKey\":\"location_select\",\"mustDepend\":true,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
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
		return true;
	}

	/**
	 * The card key and select key differ in wording (COMMUTE_WORK and auto_select), so a lookup by
	 * one cannot use the other.
	 */
	public static final String CARD_KEY = "COMMUTE_WORK";
	public static final String FUNCTION_SELECT_KEY = "auto_select";
	public static final int SCENE_SERVICE_TYPE = 19;
}
