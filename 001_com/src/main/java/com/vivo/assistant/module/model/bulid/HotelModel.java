/*
 * Supplies fixed settings for the hotel card, limited to country code IN with no permissions, and
 * builds HotelSceneService from the context alone.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.hotel.HotelSceneService;

public class HotelModel extends BaseModel {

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
	 * Must name the class that createSceneService returns; the compiler does not check this
	 * literal.
	 */
	@Override
	public String getClassName() {
		return "com.vivo.assistant.services.scene.hotel.HotelSceneService";
	}
	
	@Override
	public int getSceneServiceType() {
		return SCENE_SERVICE_TYPE;
	}
	
	/**
	 * Reports HotelSceneService's status when called, rather than a constant.
	 */
	@Override
	public boolean getDependExternalStatus() {
		return HotelSceneService.getDependExternalStatus();
	}

	@Override
	public SceneService createSceneService(Context context, Handler handler) {
		// Only the context is passed; the handler argument is not used.
		return HotelSceneService.getInstance(context);
	}

	@Override
	public int getMinMirafenVersionDepend() {
		return 40000;
	}

	/**
	 * A single country code; compare MatchModel, which joins several codes with ###.
	 */
	@Override
	public String getSupportCountry() {
		return "IN";
	}
	
	@Override
	public String getPermission() {
//		使用权限 []
		return "[]";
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
	 * Public constants; getCardKey, getFunctionSelectKey and getSceneServiceType return them
	 * unchanged.
	 */
	public static final String CARD_KEY = "HOTEL";
	public static final String FUNCTION_SELECT_KEY = "hotel_select";
	public static final int SCENE_SERVICE_TYPE = 11;
}
