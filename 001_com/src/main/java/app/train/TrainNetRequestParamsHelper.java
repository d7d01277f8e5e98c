/*
 * Builds the search payload for a train lookup: a JSON array holding one object with the trip
 * date, the train number as key, type 1, the departure station, the arrival station when present,
 * and the version code of the package named in the call.
 */
package app.train;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import app.calendar2.ComponentUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求相关参数Helper
 */
public class TrainNetRequestParamsHelper {
		public static JSONArray buildRequestParams(@NonNull TrainTicket trainTicket){
				// Fields are read as they are; a null value passed to JSONObject.put removes that
				// key rather than storing a null.
				String tripDate = trainTicket.trip_date;
				String tripNumber = trainTicket.tripNumber;
				String departStation = trainTicket.startCity;
				String arriveStation = trainTicket.endCity;
				JSONArray searchDataArray = new JSONArray();
				JSONObject trainJobject = new JSONObject();
				try {
						trainJobject.put("date", tripDate);
						trainJobject.put("key", tripNumber);
						trainJobject.put("type", 1);
						trainJobject.put("departStation", departStation);
						// An empty or null arrival station leaves the arriveStation key out
						// entirely.
						if(!TextUtils.isEmpty(arriveStation)) {
								trainJobject.put("arriveStation", arriveStation);
						}
						trainJobject.put("appVersion", ComponentUtils.getVersionCode(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "com.vivo.assistant"));
						// The object is added to the array last, so a JSONException anywhere above
						// returns an empty array rather than a partial entry.
						searchDataArray.put(trainJobject);
						JoviLog.debug("TrainModule--TrainNetRequestParamsHelper", "getRequestParamsForTrain," +
								"searchDataArray = " + searchDataArray.toString());
				} catch (JSONException e) {
						JoviLog.errorWithThrowable( "TrainModule--TrainNetRequestParamsHelper", "error", e);
				}
				return searchDataArray;
		}
}
