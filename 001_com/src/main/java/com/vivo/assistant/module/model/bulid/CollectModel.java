/*
 * Supplies fixed settings for the collect card, enabled and with an empty permission list, and
 * creates its scene service through FavoriteSceneService.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.favorite.FavoriteSceneService;

public class CollectModel extends BaseModel{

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
	 * This must name the class that createSceneService returns. The compiler does not check this
	 * literal, so moving or renaming FavoriteSceneService means editing it by hand.
	 */
	@Override
	public String getClassName() {
		return "com.vivo.assistant.services.scene.favorite.FavoriteSceneService";
	}
	
	@Override
	public int getSceneServiceType() {
		return SCENE_SERVICE_TYPE;
	}
	
	/**
	 * Asks FavoriteSceneService each time it is called and passes its answer through, rather than
	 * returning a constant.
	 */
	@Override
	public boolean getDependExternalStatus() {
		return FavoriteSceneService.getDependExternalStatus();
	}

	@Override
	public SceneService createSceneService(Context context, Handler handler) {
		return FavoriteSceneService.getInstance(context, handler);
	}

	@Override
	public int getMinMirafenVersionDepend() {
		return 41000;
	}

	@Override
	public String getSupportCountry() {
		return "IN";
	}
	
	/**
	 * An empty JSON array, so no permission entries are declared for this card.
	 */
	@Override
	public String getPermission() {
		return "[]";
	}
	
	@Override
	public int getWeight() {
		return 3;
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
	 * These are public so other code can read the keys without an instance; the overridden getters
	 * return these same values.
	 */
	public static final String CARD_KEY = "COLLECT";
	public static final String FUNCTION_SELECT_KEY = "collect_select";
	public static final int SCENE_SERVICE_TYPE = 9;
}
