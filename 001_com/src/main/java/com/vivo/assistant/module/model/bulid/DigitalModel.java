/*
 * Supplies fixed settings for the digital wellbeing card, tied to the com.vivo.digitalwellbeing
 * package, and gets its scene service from DigitalWellbeingSceneService using the given context
 * and handler.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.digitalwellbeing.DigitalWellbeingSceneService;

public class DigitalModel extends BaseModel {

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
	 * Must name the same class that createSceneService returns; the compiler does not check this
	 * string.
	 */
	@Override
	public String getClassName() {
		return "com.vivo.assistant.services.scene.digitalwellbeing.DigitalWellbeingSceneService";
	}
	
	@Override
	public int getSceneServiceType() {
		return SCENE_SERVICE_TYPE;
	}

	/**
	 * Reports whatever DigitalWellbeingSceneService returns when called, instead of a constant.
	 */
	@Override
	public boolean getDependExternalStatus() {
		return DigitalWellbeingSceneService.getDependExternalStatus();
	}

	@Override
	public SceneService createSceneService(Context context, Handler handler) {
		return DigitalWellbeingSceneService.getInstance(context, handler);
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
	 * One optional entry, external_storage_select, with mustDepend and permissionControl both
	 * false.
	 */
	@Override
	public String getPermission() {
//		使用权限 [{"permissionKey":"external_storage_select","mustDepend":false,"permissionControl":false,"minMirafen":0,"closePrompt":false}]
		return "[{\"permissionKey\":\"external_storage_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
	}
	
	@Override
	public int getWeight() {
		return 7;
	}
	
	/**
	 * Names an external package, unlike the models here that return null.
	 */
	@Override
	public String getPackageName() {
		return "com.vivo.digitalwellbeing";
	}
	
	/**
	 * True here, along with the non-null package name above.
	 */
	@Override
	public boolean getSupplementalAgreement() {
		return true;
	}
	
	@Override
	public boolean getPreInstalled() {
		return true;
	}

	/**
	 * Public constants, which the getters above return unchanged.
	 */
	public static final String CARD_KEY = "DIGITAL_WELLBEING_SCREENUSE";
	public static final String FUNCTION_SELECT_KEY = "digital_module_select";
	public static final int SCENE_SERVICE_TYPE = 16;
}
