/*
 * Supplies fixed settings for the match card, available in several countries and needing no
 * permissions, and gets MatchSceneService using the given context and handler.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.match.MatchSceneService;

public class MatchModel extends BaseModel {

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
	 * This literal must match the class that createSceneService returns; it is not checked by the
	 * compiler.
	 */
	@Override
	public String getClassName() {
		return "com.vivo.assistant.services.scene.match.MatchSceneService";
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
		return MatchSceneService.getInstance(context, handler);
	}

	@Override
	public int getMinMirafenVersionDepend() {
		return 40000;
	}

	/**
	 * Six country codes separated by ### rather than commas, so any edit to the list must keep
	 * that separator.
	 */
	@Override
	public String getSupportCountry() {
		return "BD###IN###NP###PK###LK###BT";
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
	 * Public so the keys can be read without creating a model.
	 */
	public static final String CARD_KEY = "MATCH";
	public static final String FUNCTION_SELECT_KEY = "race_select";
	public static final int SCENE_SERVICE_TYPE = 8;
}
