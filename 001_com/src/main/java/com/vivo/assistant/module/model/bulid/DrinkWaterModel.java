/*
 * Supplies fixed settings for the drink-water card, linked to the com.vivo.drinkwater package, and
 * returns the no-argument DrinkWaterSceneService singleton without using the context or handler
 * passed in.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.drinkwater.DrinkWaterSceneService;

public class DrinkWaterModel extends BaseModel {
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
	 * Keep this in step with the class that createSceneService returns; nothing checks the literal
	 * at compile time.
	 */
	@Override
	public String getClassName() {
		return "com.vivo.assistant.services.scene.drinkwater.DrinkWaterSceneService";
	}

	@Override
	public int getSceneServiceType() {
		return SCENE_SERVICE_TYPE;
	}

	/**
	 * Always true; the service is not consulted.
	 */
	@Override
	public boolean getDependExternalStatus() {
		return true;
	}

	@Override
	public SceneService createSceneService(Context context, Handler handler) {
		return DrinkWaterSceneService.getInstance();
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
	 * Declares one non-mandatory entry, external_storage_select, with permissionControl false.
	 */
	@Override
	public String getPermission() {
//		使用权限 [{"permissionKey":"external_storage_select","mustDepend":false,"permissionControl":false,"minMirafen":0,"closePrompt":false}]
		return "[{\"permissionKey\":\"external_storage_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
	}

	@Override
	public int getWeight() {
		return 5;
	}

	/**
	 * A non-null package name, paired with getSupplementalAgreement returning true.
	 */
	@Override
	public String getPackageName() {
		return "com.vivo.drinkwater";
	}

	@Override
	public boolean getSupplementalAgreement() {
		return true;
	}

	@Override
	public boolean getPreInstalled() {
		return true;
	}

	/**
	 * Exposed publicly so other code can match on DRINK_WATER or drinkwater_select without
	 * creating a model.
	 */
	public static final String CARD_KEY = "DRINK_WATER";
	public static final String FUNCTION_SELECT_KEY = "drinkwater_select";
	public static final int SCENE_SERVICE_TYPE = 13;
}
