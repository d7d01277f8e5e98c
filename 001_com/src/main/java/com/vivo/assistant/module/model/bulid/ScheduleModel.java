/*
 * Supplies fixed settings for the schedule card, which requires calendar access, and returns the
 * no-argument ScheduleSceneService singleton without using the context or handler passed in.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.schedule.ScheduleSceneService;

public class ScheduleModel extends BaseModel {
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
		return "com.vivo.assistant.services.scene.schedule.ScheduleSceneService";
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
		return ScheduleSceneService.getInstance();
	}

	/**
	 * Higher than the 40000 returned by models such as CommuteModel.
	 */
	@Override
	public int getMinMirafenVersionDepend() {
		return 41000;
	}

	@Override
	public String getSupportCountry() {
		return "*";
	}

	/**
	 * calendar_select is mandatory (mustDepend true), but permissionControl is false.
	 */
	@Override
	public String getPermission() {
//		使用权限 [{"permissionKey":"calendar_select","mustDepend":true,"permissionControl":false,"minMirafen":0,"closePrompt":false}]
		return "[{\"permissionKey\":\"calendar_select\",\"mustDepend\":true,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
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
	 * CARD_KEY is TO_DO rather than a key named after schedules, so look this card up by that
	 * value.
	 */
	public static final String CARD_KEY = "TO_DO";
	public static final String FUNCTION_SELECT_KEY = "schedule_select";
	public static final int SCENE_SERVICE_TYPE = 18;
}
