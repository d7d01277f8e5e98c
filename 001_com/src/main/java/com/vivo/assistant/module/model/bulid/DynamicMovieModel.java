/*
 * Supplies fixed settings for the dynamic movie card, limited to the country code IN and requiring
 * sms_select, and gets its scene service from DynamicMovieSceneService using the given context and
 * handler.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.movie.DynamicMovieSceneService;

public class DynamicMovieModel extends BaseModel {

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
	 * string.
	 */
	@Override
	public String getClassName() {
		return "com.vivo.assistant.services.scene.movie.DynamicMovieSceneService";
	}
	
	@Override
	public int getSceneServiceType() {
		return SCENE_SERVICE_TYPE;
	}

	/**
	 * A fixed true, rather than asking DynamicMovieSceneService.
	 */
	@Override
	public boolean getDependExternalStatus() {
		return true;
	}

	@Override
	public SceneService createSceneService(Context context, Handler handler) {
		return DynamicMovieSceneService.getInstance(context, handler);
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
	 * sms_select is mandatory here: mustDepend and permissionControl are both true.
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
	 * CARD_KEY is MOVIE, while MovieModel uses MOVIE_DEFAULT. The two share the movie service
	 * package but are separate cards with different service types, 5 here.
	 */
	public static final String CARD_KEY = "MOVIE";
	public static final String FUNCTION_SELECT_KEY = "movie_dynamic_select";
	public static final int SCENE_SERVICE_TYPE = 5;
}
