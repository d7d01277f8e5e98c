/*
 * Singleton scene service whose overrides all do nothing: both process methods return false, and
 * dispatching, registration and memory trimming have no effect. The constructor only stores the
 * context and handler it is given.
 */
package com.vivo.assistant.services.scene.transfer;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.services.scene.SceneService;

public class TransferSceneService extends SceneService {
	
	private static final String TAG = "TransferSceneService";
	
	private static SceneService mInstance = null;
	private Context mContext = null;
	private Handler mHandler = null;
	
	private TransferSceneService(Context context, Handler handler) {
	        super();
	        mContext = context;
	        mHandler = handler;
	}

	/**
	 * As with TrainSceneService, only the first call's context and handler are kept.
	 */
	public static SceneService getInstance(Context context, Handler handler) {
		if (mInstance == null) {
			synchronized(TransferSceneService.class) {
				if (mInstance == null) {
					mInstance = new TransferSceneService(context, handler);
				}
			}
		}
		return mInstance;
	}

	@Override
	public boolean process(Object scene) {
		return false;
	}

	@Override
	public boolean process(Object scene, int type) {
		return false;
	}

	@Override
	public void unregister() {
	}

	@Override
	public void register() {
	}

	@Override
	public void dispatchToScene(int key_type, String info) {
	}

	@Override
	public void onTrimMemory(int level) {

	}
}
