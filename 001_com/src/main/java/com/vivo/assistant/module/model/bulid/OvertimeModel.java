/*
 * Supplies fixed settings for the overtime card and gets its scene service from
 * RemindSceneService, in the same remind package as the commute service, using the given context
 * and handler.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.remind.RemindSceneService;

public class OvertimeModel extends BaseModel{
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
	 * The service class is RemindSceneService, not one named after overtime. This literal must
	 * match it exactly, because the compiler does not check it.
	 */
	@Override
	public String getClassName() {
		return "com.vivo.assistant.services.scene.remind.RemindSceneService";
	}

	@Override
	public int getSceneServiceType() {
		return SCENE_SERVICE_TYPE;
	}

	@Override
	public boolean getDependExternalStatus() {
		return true;
	}

	@Override
	public SceneService createSceneService(Context context, Handler handler) {
		return RemindSceneService.getInstance(context, handler);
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
	 * Two entries built by string concatenation: location_select is mandatory and
	 * permission-controlled, and calendar_select is optional. The + joins them inside one JSON
	 * array, so the comma at the end of the first part is required.
	 */
	@Override
	public String getPermission() {
//		使用权限 [{"permissionKey":"location_select","mustDepend":true,"permissionControl":true,"minMirafen":0,"closePrompt":false},{"permissionKey":"calendar_select","mustDepend":false,"permissionControl":false,"minMirafen":0,"closePrompt":false}]
		return "[{\"permissionKey\":\"location_select\",\"mustDepend\":true,\"permissionControl\":true,\"minHiboard\":0,\"closePrompt\":false},"
			+ "{\"permissionKey\":\"calendar_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
	}

	@Override
	public int getWeight() {
		return 4;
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
	 * Public so other code can use OVERTIME and overtime_select without an instance.
	 */
	public static final String CARD_KEY = "OVERTIME";
	public static final String FUNCTION_SELECT_KEY = "overtime_select";
	public static final int SCENE_SERVICE_TYPE = 6;
}
