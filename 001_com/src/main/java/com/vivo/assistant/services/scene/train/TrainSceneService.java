/*
 * Singleton scene service that parses train ticket JSON into TrainSceneInfo objects, wraps each
 * one in a TravelTicket and hands it to the shared TravelTicketManager. When the "weather_select"
 * preference is true or absent, the same ticket also updates trip data through TripInfoManager.
 * There are two entry points: process takes a SceneInfoEntity carrying a JSON array, and
 * dispatchToScene takes a single JSON object string. Registration, memory trimming and the
 * two-argument process do nothing.
 */
package com.vivo.assistant.services.scene.train;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.lbs.TravelTicket;
import com.vivo.assistant.controller.lbs.TravelTicketManager;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.services.scene.weather.TripInfoManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainSceneService extends SceneService {
	
	private static final String TAG = "TrainSceneService";
	
	private static SceneService mInstance = null;
	private Context mContext = null;
	private Handler mHandler = null;
	private TravelTicketManager mTravelTicketUtil;
    private SharedPreferences mSharedPreferences;
    
    private TripInfoManager mTripInfoManager;

	/**
	 * startTicketRemind uses mTravelTicketUtil and runs before the preferences and trip manager
	 * are set, so the ticket manager assignment must come first.
	 */
	private TrainSceneService(Context context, Handler handler) {
	        super();
	        mContext = context;
	        mHandler = handler;
		mTravelTicketUtil = TravelTicketManager.getInstance();
		startTicketRemind();
		mSharedPreferences= PreferenceManager.getDefaultSharedPreferences(mContext);
		mTripInfoManager=new TripInfoManager();
	}

	/**
	 * Only the first call's context and handler are kept, and later arguments are ignored.
	 */
	public static SceneService getInstance(Context context, Handler handler) {
		if (mInstance == null) {
			synchronized(TrainSceneService.class) {
				if (mInstance == null) {
					mInstance = new TrainSceneService(context, handler);
				}
			}
		}
		return mInstance;
	}

    @Override
	public boolean process(Object obj) {
		if(obj==null)
			return false;
		try{
				
					SceneInfoEntity entity=(SceneInfoEntity) obj;
					String packageName=entity.getPackageName();
					boolean isFromJovi=false;
					// A non-empty package name sets the flag that is copied onto every ticket
					// built from this entity.
					if(!TextUtils.isEmpty(packageName)){
						isFromJovi=true;
					}
					CommonLogger.d(TAG, "trainSceneInfodispatchToScene=>" + entity.getInfo()+" isFromJovi = "+isFromJovi);
		                        if (!TextUtils.isEmpty(entity.getInfo())) {
		                            JSONArray secondJsonArray = new JSONArray( entity.getInfo());
		                            // Each array element is turned back into a string and parsed
		                            // on its own, so one entity can yield several tickets.
		                            for(int index=0;index<secondJsonArray.length();++index){
								JSONObject thirdJsonObject = secondJsonArray.optJSONObject(index);
								TrainSceneInfo trainSceneInfo = JsonUtils.fromJson(thirdJsonObject.toString(), TrainSceneInfo.class);
							    if (trainSceneInfo != null) {
								CommonLogger.d(TAG, "trainSceneInfo.getKey()=>" + trainSceneInfo.getKey());
							CommonLogger.d(TAG, "trainSceneInfo=>" + trainSceneInfo.getPassagerInfo().toString());
							TravelTicket travelTicket=new TravelTicket(entity.getType(),trainSceneInfo);
							travelTicket.isFromJovi=isFromJovi;
							if (mTravelTicketUtil != null && travelTicket != null) {
									// Third-party response info is refreshed on the manager before
									// each ticket is added.
									mTravelTicketUtil.updateThirdRespInfo(entity.getThirdRespInfo());
									mTravelTicketUtil.addTravelTicket(travelTicket);
							}
							// A missing preference counts as true, so trip data is updated unless
							// "weather_select" is explicitly false.
							if(mSharedPreferences!=null&& mSharedPreferences.getBoolean("weather_select", true)){
			                                         mTripInfoManager.updateTrainInfoSP(entity.getType(), trainSceneInfo,travelTicket);
							}

							  
							 }
							
						   }
						}
				}catch(Exception e){
					 e.printStackTrace();
				}
		return false;
	}

	@Override
	public boolean process(Object data, int transId) {
		return false;
	}

	@Override
	public void unregister() {
	}

	@Override
	public void register() {
	}


	@Override
	public void onTrimMemory(int level) {

	}

	@Override
	public void dispatchToScene(int type , String info) {
		if (!TextUtils.isEmpty(info)) {
		TrainSceneInfo trainSceneInfo = JsonUtils.fromJson(info,TrainSceneInfo.class);
			if (trainSceneInfo != null) {
				TravelTicket travelTicket=new TravelTicket(type,trainSceneInfo);
				
				if (mTravelTicketUtil != null && travelTicket != null) {
					 mTravelTicketUtil.addTravelTicket(travelTicket);
				}
				
				if(mSharedPreferences!=null && mSharedPreferences.getBoolean("weather_select", true)){
		                 mTripInfoManager.updateTrainInfoSP(type, trainSceneInfo,travelTicket);
				}

			}
		}

	}

	private void startTicketRemind(){
		mTravelTicketUtil.startRemind();
	}
}
