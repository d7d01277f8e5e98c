/*
 * Supplies fixed settings for the e-business card, limited to country code IN with sms_select as a
 * required permission, and gets its scene service from EBusinessSceneService using the given
 * context and handler.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.ebusiness.EBusinessSceneService;

public class EBusinessModel extends BaseModel {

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
	 * Must equal the fully qualified name of the class that createSceneService returns. If that
	 * class is renamed and this string is not, the compiler will not catch it.
	 */
	@Override
	public String getClassName() {
		return "com.vivo.assistant.services.scene.ebusiness.EBusinessSceneService";
	}
	
	@Override
	public int getSceneServiceType() {
		return SCENE_SERVICE_TYPE;
	}
	
	/**
	 * A constant true; unlike some models, this one asks no service method.
	 */
	@Override
	public boolean getDependExternalStatus() {
		return true;
	}

	@Override
	public SceneService createSceneService(Context context, Handler handler) {
		return EBusinessSceneService.getInstance(context, handler);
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
	 * mustDepend and permissionControl are both true for sms_select.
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
	 * Public so other code can refer to the card and select keys directly.
	 */
	public static final String CARD_KEY = "E_BUSINESS";
	public static final String FUNCTION_SELECT_KEY = "e_business_select";
	public static final int SCENE_SERVICE_TYPE = 10;
}
