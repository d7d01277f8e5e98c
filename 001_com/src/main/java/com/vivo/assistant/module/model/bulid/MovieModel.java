/*
 * Supplies fixed settings for the default movie card, limited to country code IN and not
 * preinstalled, and gets MovieSceneService using the given context and handler.
 */
package com.vivo.assistant.module.model.bulid;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.model.BaseModel;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.movie.MovieSceneService;

public class MovieModel extends BaseModel {
	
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
	 * Must match the class that createSceneService returns; nothing checks the string at compile
	 * time.
	 */
	@Override
	public String getClassName() {
		return "com.vivo.assistant.services.scene.movie.MovieSceneService";
	}
	
	@Override
	public int getSceneServiceType() {
		return SCENE_SERVICE_TYPE;
	}

	/**
	 * Asks MovieSceneService when called, instead of returning a constant.
	 */
	@Override
	public boolean getDependExternalStatus() {
		return MovieSceneService.getDependExternalStatus();
	}

	@Override
	public SceneService createSceneService(Context context, Handler handler) {
		return MovieSceneService.getInstance(context, handler);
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
	 * One optional entry, external_storage_select, with mustDepend false.
	 */
	@Override
	public String getPermission() {
//		使用权限 [{"permissionKey":"external_storage_select","mustDepend":false,"permissionControl":false,"minMirafen":0,"closePrompt":false}]
		return "[{\"permissionKey\":\"external_storage_select\",\"mustDepend\":false,\"permissionControl\":false,\"minHiboard\":0,\"closePrompt\":false}]";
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
	
	/**
	 * False, unlike DynamicMovieModel, which shares the movie service package but returns true.
	 */
	@Override
	public boolean getPreInstalled() {
		return false;
	}

	/**
	 * MOVIE_DEFAULT and service type 4 keep this card apart from DynamicMovieModel, which uses
	 * MOVIE and 5.
	 */
	public static final String CARD_KEY = "MOVIE_DEFAULT";
	public static final String FUNCTION_SELECT_KEY = "movie_select";
	public static final int SCENE_SERVICE_TYPE = 4;
}
