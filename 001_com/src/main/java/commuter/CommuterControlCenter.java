/*
 * Answers commuter requests that arrive through CommuterVIPCServer, and later pushes either a
 * driving-route result or an error result back through the same server. handleCommuterRequest
 * checks that the card is enabled, the time condition and the request schema. It then stores the
 * schema in the shared CommuterTrafficUtil singleton and asks for one location fix. The location
 * callback either pushes an error or starts a route query with the map SDK that AppUtils selects.
 * That query calls aMapRouteResponse or baiduRouteResponse, which turn the route into a
 * CommuterResult and push it with sendToHb. The reply returned synchronously never carries route
 * data.
 */
package commuter;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.baidu.mapcom.model.LatLng;
import com.baidu.mapcom.search.route.DrivingRouteLine;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.location.model.AiePosition;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;
import com.vivo.assistant.services.scene.commute.BaiduDrivingPlanQuery;
import com.vivo.assistant.services.scene.commute.GaodeDrivingPlanQuery;
import com.vivo.assistant.vipc.commuter.bean.CommuterCarResult;
import com.vivo.assistant.vipc.commuter.bean.CommuterResult;
import com.vivo.vipc.databus.request.Response;

import app.galdetix.AieCommuteClient;
import app.calendar2.CalendarUtil;
import app.mitavo.MitaVoHolder;
import log.AppLog;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.transit2.CommuterTrafficUtil;
import app.transit.AMapRouteParser;
import app.transit.AppUtils;
import app.transit.BaiduRouteParser;
import app.transit.LbsUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * It is used to obtain route data and transfer data back to mirafen.
 * You can obtain route data through gaodeQuery and baiduQuery.
 * You can transfer data back to mirafen through server.
 * </p>
 */
public class CommuterControlCenter implements  BaiduDrivingPlanQuery.OnCommuterBaiduRouteResponse,
		GaodeDrivingPlanQuery.OnCommuterAMapRouteResponse, CommuterRequestHandler {

	private static final String TAG = "CommuterControlCenter";

	//request code
	private static final int TASK_REQUEST_CODE_CHANGE = 23013;
	/**
	 * Written into the schema of every pushed result, whichever of the four accepted request
	 * schemas started the request.
	 */
	private static final String NE_REQUEST_SCHEMA_COMMUTER = "biz_hb_commuter";

	private final int timeoutMillis = 300000;
	private final String aiEnginePackage = "com.vivo.aiengine";

	private Context context;
	private GaodeDrivingPlanQuery gaodeQuery;
	private BaiduDrivingPlanQuery baiduQuery;
	/**
	 * Null only if construction failed before this field was assigned; register, unregister and
	 * sendToHb check for that.
	 */
	private CommuterVIPCServer server;

	private int requestCode = TASK_REQUEST_CODE_CHANGE;
	private long lastRequestTime;



	/**
	 * @param context context used for queries and resources
	 */
	public CommuterControlCenter(Context context) {
		// One try covers every step, so a failure partway is only logged and leaves the later
		// fields null. The query objects receive this instance so that their route responses come
		// back to the two callback methods below.
		try {
			this.context = context;
			MitaVoHolder.init(context);
			server = new CommuterVIPCServer(this);
			gaodeQuery = new GaodeDrivingPlanQuery(this.context);
			gaodeQuery.setCommuterControlCenter(this);
			baiduQuery = new BaiduDrivingPlanQuery();
			baiduQuery.setCommuterControlCenter(this);
		} catch (Throwable e) {
			AppLog.debug(TAG, "CommuterControlCenter:" + e);
		}
	}

	/**
	 * register commuter vipc server.
	 *
	 * @return commuter vipc server register is success
	 */
	public boolean register() {
		if (server != null) {
			return server.register();
		}
		return false;
	}

	/**
	 * unregister commuter vipc server.
	 *
	 * @return commuter vipc server unregister is success
	 */
	public boolean unregister() {
		// Returns true whenever a server exists; the outcome of unRegister itself is not examined.
		if (server != null) {
			server.unRegister();
			return true;
		}
		return false;
	}

	/**
	 * request location include gps location and wifi location.
	 *
	 * @param schema request schema
	 */
	private void requestLocation(String schema) {

		ISdkLocate iSdkLocate = SdkServiceRegistry.getService(ISdkLocate.class);
		// With no location service registered, an error is pushed at once and no fix is requested.
		if (iSdkLocate == null) {
			AppLog.debug(TAG, "iSdkLocate is null");
			sendErrorResponse(507, 2);
			return;
		}
		// The fix arrives asynchronously. Each path below pushes an error, starts a route query
		// or, when no schema branch matches, does nothing.
		iSdkLocate.requestSingleLocation("cm", new ILocationCallback() {
			@Override
			public void onLocFail(int i) {
				AppLog.debug(TAG, "onLocFail:" + i);
				sendErrorResponse(508, 2);
			}

			@Override
			public void onLocSuccess(Location location) {
				AppLog.debug(TAG, "onLocSuccess");
				if (location == null) {
					AppLog.debug(TAG, "location is null");
					sendErrorResponse(507, 2);
					return;
				}
				AieCommuteClient aieCommuteClient = new AieCommuteClient();
				AiePosition aiePosition = new AiePosition(location.getLatitude(),
						location.getLongitude(), location.getTime());
				// Rejects the request when the user already stands at the destination. That is the
				// office while isHomeFromOffice is false, or home while it is true; fillCarResult
				// picks the home address as destination in the same case.
				if ((aieCommuteClient.isAtOffice(aiePosition) && !CommuterTrafficUtil.getInstance().isHomeFromOffice())
						|| (aieCommuteClient.isAtHome(aiePosition) && CommuterTrafficUtil.getInstance().isHomeFromOffice())) {
					AppLog.debug(TAG, "now at office/home");
					sendErrorResponse(501, 2);
				} else {
					AiePlace aiePlace = new AiePlace(location.getLatitude(),
							location.getLongitude(), 0);
					// Java precedence reads this as ((user or generic schema) and commute type 0)
					// or car schema. For example, "biz_hb_commuter_for_car" always drives, while
					// "biz_hb_commuter" drives only with commute type 0. A commute type other than
					// 0 or 1 with a generic schema matches neither branch.
					if ((TextUtils.equals(schema, "vipc_mirafen_commuter_for_request_schema_user")
							|| TextUtils.equals(schema, "biz_hb_commuter"))
							&& LbsUtils.getCommuteType() == 0
							|| TextUtils.equals(schema, "biz_hb_commuter_for_car")) {
						queryRouteForPlace(aiePlace);
					} else if ((TextUtils.equals(schema, "biz_hb_commuter")
							|| TextUtils.equals(schema, "vipc_mirafen_commuter_for_request_schema_user"))
							&& LbsUtils.getCommuteType() == 1
							|| TextUtils.equals(schema, "biz_hb_commuter_for_bus")) {
						AiePlace homePlace;
						// For the user schema the start is not the fix but the stored home place,
						// or the office place when isHomeFromOffice is true. A missing place
						// becomes an empty AiePlace, so the query still runs.
						if (TextUtils.equals(schema, "vipc_mirafen_commuter_for_request_schema_user")) {
							homePlace = aieCommuteClient.queryHomePlace();
							AiePlace officePlace = aieCommuteClient.queryOfficePlace();
							if (homePlace == null) {
								homePlace = new AiePlace();
							}
							if (officePlace == null) {
								officePlace = new AiePlace();
							}
							if (CommuterTrafficUtil.getInstance().isHomeFromOffice()) {
								homePlace = officePlace;
							}
							queryRouteForPlaceType(homePlace, 1);
						} else {
							queryRouteForPlaceType(aiePlace, 1);
						}
					}
				}
			}
		});
	}

	@Override
	public CommuterResult handleCommuterRequest(String param) {
		boolean isEnable = StatusBarAICardManager.getInstance().isEnabled();
		AppLog.debug(TAG, "enable：" + isEnable);
		// When disabled, nothing is pushed; only the synchronous 513 result goes back.
		if (!isEnable) {
			return CommuterResult.obtainError(513);
		}
		AppLog.debug(TAG, "jsonStr：" + param);
		// Only when both checks pass is a request started; otherwise any shown card is cancelled
		// and 517 is returned without a push.
		if (CalendarUtil.isFreeDayMillis(System.currentTimeMillis())
				&& !CommuterTrafficUtil.getInstance().isOutsideCommuteHours()) {

			// The async route callbacks read this shared field later in buildCarResult and
			// fillCarResult. A newer request therefore changes how a still-pending route result is
			// labelled.
			CommuterTrafficUtil.getInstance().requestSchema = param;

			// Only the four schemas listed here are accepted. Anything else, including null, gets
			// a pushed 504 as well as the synchronous 513.
			if (!TextUtils.equals(param, "biz_hb_commuter")
					&& !TextUtils.equals(param, "biz_hb_commuter_for_car")
					&& !TextUtils.equals(param, "biz_hb_commuter_for_bus")
					&& !TextUtils.equals(param, "vipc_mirafen_commuter_for_request_schema_user")) {
				AppLog.debug(TAG, "request param jsonStr is null");
				sendErrorResponse(504, 2);
				return CommuterResult.obtainError(513);
			}

			// Without a shown card, a 505 is pushed with notify type 3 instead of the usual 2.
			if (!CommuterTrafficUtil.getInstance().isCommuteCardShown()) {
				sendErrorResponse(505, 3);
				return CommuterResult.obtainError(513);
			}
			lastRequestTime = System.currentTimeMillis();
			requestLocation(param);
		} else {
			AppLog.debug(TAG, "handleCommuterVipcRequest：RESPONSE_PARAM_REQUEST_TIME_ERROR_CODE");
			CommuterTrafficUtil.getInstance().cancelCard();
			return CommuterResult.obtainError(517);
		}

		// The location request has started, so the route will be pushed later; this reply is the
		// same 513 result as the rejections above.
		return CommuterResult.obtainError(513);
	}

	/**
	 * query route for place.
	 *
	 * @param aiePlace start place
	 */
	private void queryRouteForPlace(AiePlace aiePlace) {
		// The destination comes from CommuterTrafficUtil, and isDefault is true when its
		// userSetType is 0. Map choice 2 uses the Baidu query and 1 the AMap query. Any other
		// value starts no query, so nothing is ever pushed.
		AiePlace aiePlaceTmp = CommuterTrafficUtil.getInstance().getCommutePlace();
		String cityId = CommuterTrafficUtil.getInstance().getCityIdValue();
		boolean isDefault = aiePlaceTmp.userSetType == 0;
		if (AppUtils.getMapSdkChoice() == 2) {
			AppLog.debug(TAG, "choose baidu map");
			baiduQuery.drivingPlanQuery(aiePlace, aiePlaceTmp, isDefault, 0, cityId);
		} else if (AppUtils.getMapSdkChoice() == 1) {
			AppLog.debug(TAG, "choose amap map");
			gaodeQuery.drivingInfoQuery(aiePlace, aiePlaceTmp, isDefault, 0, cityId);
		}
	}

	/**
	 * query route for place type.
	 *
	 * @param aiePlace  start place
	 * @param placeType place type passed to the route query
	 */
	private void queryRouteForPlaceType(AiePlace aiePlace, int placeType) {
		// Same as queryRouteForPlace except that placeType is forwarded instead of 0; both callers
		// here pass 1.
		AiePlace aiePlaceTmp = CommuterTrafficUtil.getInstance().getCommutePlace();
		String cityId = CommuterTrafficUtil.getInstance().getCityIdValue();
		boolean isDefault = aiePlaceTmp.userSetType == 0;
		if (AppUtils.getMapSdkChoice() == 2) {
			AppLog.debug(TAG, "choose baidu map");
			baiduQuery.drivingPlanQuery(aiePlace, aiePlaceTmp, isDefault, placeType, cityId);
		} else if (AppUtils.getMapSdkChoice() == 1) {
			AppLog.debug(TAG, "choose amap map");
			gaodeQuery.drivingInfoQuery(aiePlace, aiePlaceTmp, isDefault, placeType, cityId);
		}
	}


	@Override
	public void aMapRouteResponse(DrivePath drivePath) {
		AppLog.debug(TAG, "aMapRouteResponse");
		// Only the AMap argument is set, which steers every helper in fillCarResult to its AMap
		// branch. A null result from a short trip is dropped by sendToHb's null check.
		CommuterResult commuterResult = buildCarResult(null, drivePath);
		sendToHb(commuterResult, true);
	}

	@Override
	public void baiduRouteResponse(DrivingRouteLine drivingRouteLine) {
		AppLog.debug(TAG, "baiduRouteResponse");
		// Only the Baidu argument is set, so each helper takes its Baidu branch.
		CommuterResult commuterResult = buildCarResult(drivingRouteLine, null);
		sendToHb(commuterResult, true);
	}

	/**
	 * fill vipc car data.
	 *
	 * @param commuterResult      result to fill
	 * @param drivingRouteLine    Baidu route, may be null
	 * @param drivePath           AMap route, may be null
	 * @return the filled result, or null if the trip is too short
	 */
	private CommuterResult fillCarResult(CommuterResult commuterResult,
										 DrivingRouteLine drivingRouteLine, DrivePath drivePath) {
		//commuter type
		commuterResult.commuterType = 2;
		CommuterCarResult commuterCarResult = new CommuterCarResult();
		// A non-zero duration schedules the card's disappearance at an offset of the duration plus
		// limitTime divided by 1000. This happens before the short-trip check, so it runs even
		// when null is returned.
		int diff = getDrivingDuration(drivingRouteLine, drivePath);
		if (diff != 0) {
			Calendar cal =
					CommuterTrafficUtil.getInstance().getCalendarWithOffset(diff + (int) (CommuterTrafficUtil.getInstance().limitTime / 1000L));
			CommuterTrafficUtil.getInstance().setCommuteCarCardDisappearAlarm(cal.getTimeInMillis());
		}
		boolean isHomeFromOffice = CommuterTrafficUtil.getInstance().isHomeFromOffice();
		// Integer division rounds down, then 1 is added. For example, 1500 gives 1500 / 60 + 1 =
		// 26, and 299 gives 4 + 1 = 5.
		int minutes = getDrivingDuration(drivingRouteLine, drivePath) / 60 + 1;
		// A duration under 300 gives fewer than 6 minutes. The card is then cancelled and nothing
		// is built, so callers must accept null.
		if (minutes < 6) {
			CommuterTrafficUtil.getInstance().cancelCard();
			return null;
		}
		if (isHomeFromOffice) {
			commuterCarResult.commuterTitle =
					context.getString(2131232643, minutes);
		} else {
			commuterCarResult.commuterTitle =
					context.getString(2131232659, minutes);
		}

		//duration
		commuterCarResult.duration = getDrivingDuration(drivingRouteLine, drivePath);

		//end point type
		commuterCarResult.destType = isHomeFromOffice ? 0 : 1;

		//commuter msg
		int distance = getCongestionDistance(drivingRouteLine, drivePath);
		LatLng tmp = findBusyPoint(drivingRouteLine, drivePath);
		// With no busy point the route counts as clear, whatever the congestion distance is. A
		// distance of exactly 1000 gets its own message without a number.
		if (tmp == null) {
			commuterCarResult.commuterMsg = context.getString(2131232655);
		} else {
			if (distance == 1000) {
				commuterCarResult.commuterMsg =
						context.getString(2131232656);
			} else {
				// Converts the distance to two decimals with a fixed locale, so the separator does
				// not follow the device; 2350 becomes "2.35".
				double ssss = distance * 1.0 / 1000;
				AppLog.debug(TAG, "sss is " + String.format(Locale.CHINA, "%.2f", ssss));
				commuterCarResult.commuterMsg = context.getString(2131232657,
						String.format(Locale.CHINA, "%.2f", ssss));
			}
		}

		// The restriction tip is attached only for the user schema; other schemas get null.
		commuterCarResult.commuterCardLimit =
				TextUtils.equals(CommuterTrafficUtil.getInstance().requestSchema, "vipc_mirafen_commuter_for_request_schema_user")
						? CommuterTrafficUtil.getInstance().restrictionTip : null;
		commuterCarResult.commuterMapType = AppUtils.getMapSdkChoice();

		//dest coordinates
		AiePlace destPlace = CommuterTrafficUtil.getInstance().getCurrentCommutePlace();
		if (destPlace != null) {
			// Index 0 of each converted pair is latitude and index 1 is longitude. The GCJ-02 pair
			// fills the AMap fields.
			double[] gps84 = GeoUtils.toGps84(destPlace);
			commuterCarResult.destLongtitude = gps84[1];
			commuterCarResult.destLatitude = gps84[0];
			double[] gcj02 = GeoUtils.toGcj02(destPlace);
			commuterCarResult.aMapDestLongtitude = gcj02[1];
			commuterCarResult.aMapDestLatitude = gcj02[0];
		} else {
			commuterCarResult.destLongtitude = 0.0;
			commuterCarResult.destLatitude = 0.0;
			// Without a destination the coordinates stay 0.0 and the code becomes 503, but the
			// result is still completed and returned.
			commuterResult.code = 503;
		}


		//destination address
		AieCommuteClient aieCommuteClient = new AieCommuteClient();
		commuterCarResult.destAddress = isHomeFromOffice ? aieCommuteClient.queryHomeAddress()
				: aieCommuteClient.queryOfficeAddress();

		//commuter route list
		if (drivingRouteLine != null && drivePath == null) {
			commuterCarResult.commuterBaiduRouteList =
					new BaiduRouteParser(context).parseRoute(drivingRouteLine).getLabels();
		}
		if (drivingRouteLine == null && drivePath != null) {
			commuterCarResult.commuterAMapRoute =
					new AMapRouteParser(context).parseAMapRoute(drivePath);
		}

		commuterResult.commuterCarResult = commuterCarResult;
		// The card statistic is reported only for the user schema, and only once a result is
		// actually produced.
		if (TextUtils.equals(CommuterTrafficUtil.getInstance().requestSchema, "vipc_mirafen_commuter_for_request_schema_user")) {
			CommuterTrafficUtil.getInstance().reportCardStat("sf_drv",
					CommuterTrafficUtil.wayFrom);
		}
		return commuterResult;
	}

	/**
	 * build car data.
	 *
	 * @param drivingRouteLine Baidu route, may be null
	 * @param drivePath AMap route, may be null
	 * @return CommuterResult
	 */
	public CommuterResult buildCarResult(DrivingRouteLine drivingRouteLine, DrivePath drivePath) {
		CommuterResult commuterResult = new CommuterResult();
		// Starts at 200. fillCarResult may lower it to 503, and sendToHb may replace it with 505.
		commuterResult.code = 200;
		// Notify type 1 marks user-schema requests and 2 all others; error pushes use 2 or 3.
		commuterResult.notifyType = TextUtils.equals(CommuterTrafficUtil.getInstance().requestSchema,
				"vipc_mirafen_commuter_for_request_schema_user")
				? 1 : 2;
		commuterResult.schema = NE_REQUEST_SCHEMA_COMMUTER;
		commuterResult.cardId = 10003;
		commuterResult.cardType = CommuterTrafficUtil.getInstance().isHomeFromOffice()
				? 2 :
				1;
		commuterResult.jumpApp = AppUtils.getMapSdkChoice();
		AppLog.debug(TAG, "build car data!");
		// Returns null when fillCarResult rejects a short trip.
		return fillCarResult(commuterResult, drivingRouteLine, drivePath);
	}

	/**
	 * count congested in step.
	 *
	 * @param trafficArray traffic status of each segment
	 * @return count
	 */
	private int countCongestedSteps(int[] trafficArray) {
		// A null list counts as no congestion.
		if (trafficArray == null) {
			return 0;
		}
		int count = 0;
		for (int n : trafficArray) {
			// Only status value 3 is counted; findBaiduBusyPoint uses this count to rank the
			// steps.
			if (n == 3) {
				count += 1;
			}
		}
		return count;
	}

	/**
	 * check if is congested status.
	 *
	 * @param congestionStatus traffic status text
	 * @return boolean
	 */
	private boolean isCongestedStatus(String congestionStatus) {
		// Compares against four resource strings: the first two mean not congested and the last
		// two mean congested. Unknown text is logged and treated as not congested. A null status
		// throws here, and the callers' catch blocks absorb that.
		if (congestionStatus.equals(ResourceUtils.getString(2131234404))) {
			return false;
		} else if (congestionStatus.equals(ResourceUtils.getString(2131233750))) {
			return false;
		} else if (congestionStatus.equals(ResourceUtils.getString(2131233886))) {
			return true;
		} else if (congestionStatus.equals(ResourceUtils.getString(2131233887))) {
			return true;
		} else {
			AppLog.error(TAG, "checkCongestion:" + congestionStatus);
			return false;
		}
	}

	/**
	 * send data to hb.
	 *
	 * @param commuterResult   result to send
	 * @param stopRefresh true = mark the result as cancelled when the card is not shown
	 */
	public boolean sendToHb(final CommuterResult commuterResult, boolean stopRefresh) {
		if (!StatusBarAICardManager.getInstance().isEnabled()) {
			AppLog.debug(TAG, "enable is false");
			return false;
		}
		if (server == null) {
			AppLog.debug(TAG, "mServer is null");
			return false;
		}
		if (commuterResult == null) {
			AppLog.debug(TAG, "commuterResult is null");
			return false;
		}
		AppLog.debug(TAG, "send Data to hb:" + commuterResult.toString());
		// When the card is no longer shown and stopRefresh is true, any code, including 200, is
		// replaced by 505. Route data is still sent with it.
		if (!CommuterTrafficUtil.getInstance().isCommuteCardShown() && stopRefresh) {
			AppLog.debug(TAG, "commuterDispatcher is not CardInShow");
			if (commuterResult.code != 505) {
				commuterResult.code = 505;
			}
		}
		// On the main thread, serialising and notifying are posted to the IO executor; elsewhere
		// they run inline. In the posted case, true is returned before the data is sent.
		if (isOnMainThread()) {
			SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
				@Override
				public void run() {
					String data = GsonTool.toJson(commuterResult);
					server.notifyData(Response.obtainData(data));
				}
			});
			AppLog.debug(TAG, "isOnMainThread");
		} else {
			String data = GsonTool.toJson(commuterResult);
			server.notifyData(Response.obtainData(data));
		}
		return true;
	}


	/**
	 * send error response to mirafen.
	 *
	 * @param code       result code
	 * @param notifyType notify type
	 */
	public void sendErrorResponse(int code, int notifyType) {
		AppLog.debug(TAG, "errorResResponse");
		// Carries no car data, only the same schema, card id, card type and map choice fields that
		// buildCarResult sets.
		CommuterResult commuterResult = new CommuterResult();
		commuterResult.code = code;
		commuterResult.notifyType = notifyType;
		commuterResult.schema = NE_REQUEST_SCHEMA_COMMUTER;
		commuterResult.cardId = 10003;
		commuterResult.cardType = CommuterTrafficUtil.getInstance().isHomeFromOffice()
				? 2 :
				1;
		commuterResult.jumpApp = AppUtils.getMapSdkChoice();
		// Because stopRefresh is true, the given code is replaced by 505 whenever the card is not
		// shown.
		sendToHb(commuterResult, true);
	}

	/**
	 * find a busy point in a path using AMAP SDK.
	 *
	 * @param drivePath AMap route
	 * @return point of the last congested segment, or null
	 */
	private LatLng findAMapBusyPoint(DrivePath drivePath) {
		LatLng point = null;
		try {
			List<DriveStep> steps = drivePath.getSteps();
			List<TMC> tmcs = null;


			// Every congested TMC overwrites point, so the result is the first polyline point of
			// the last congested TMC on the route.
			for (DriveStep step : steps) {
				tmcs = step.getTMCs();
				for (TMC tmc : tmcs) {
					if (isCongestedStatus(tmc.getStatus())) {
						List<LatLonPoint> pointList = tmc.getPolyline();
						LatLonPoint latLonPoint = pointList.get(0);
						point = GeoUtils.toLatLng(latLonPoint.getLatitude(),
								latLonPoint.getLongitude());
					}
				}
			}
		} catch (Exception e) {
			AppLog.debug(TAG, "getAMapBusyPoint has error+" + e.getMessage());
		}
		return point;
	}


	/**
	 * find a busy point using Baidu SDK.
	 *
	 * @param drivingRouteLine Baidu route
	 * @return point in the most congested step, or null
	 */
	private LatLng findBaiduBusyPoint(DrivingRouteLine drivingRouteLine) {
		LatLng point = null;
		if (drivingRouteLine != null) {
			try {
				int count_outer = 0;
				for (int i = 0; i < drivingRouteLine.getAllStep().size(); i++) {
					int[] itrafficArray = drivingRouteLine.getAllStep().get(i).getTrafficList();
					int count = countCongestedSteps(itrafficArray);
					// Only a strictly higher count replaces the choice, so ties keep the earlier
					// step. Steps with no status-3 entries never qualify, and the result stays
					// null.
					if (count > count_outer) {
						int position = 0;
						int status = 0;
						// Finds the first index holding the highest status. For [1, 3, 2, 3] that
						// is index 1.
						for (int j = 0; j < itrafficArray.length; j++) {
							if (status < itrafficArray[j]) {
								status = itrafficArray[j];
								position = j;
							}
						}
						// The status index is used against the step's way point list. An
						// out-of-range index throws, is caught, and leaves the earlier choice in
						// place.
						point = drivingRouteLine.getAllStep().get(i).getWayPoints().get(position);
						count_outer = count;
					}
				}
			} catch (Exception e) {
				AppLog.debug(TAG, "getAMapBusyPoint has error+" + e.getMessage());
			}
		}

		return point;
	}

	/**
	 * find busy point.
	 *
	 * @param drivingRouteLine
	 * @param drivePath
	 * @return busy point, or null
	 */
	private LatLng findBusyPoint(DrivingRouteLine drivingRouteLine, DrivePath drivePath) {
		LatLng latLng = null;
		// Baidu takes precedence when both routes are given.
		if (drivingRouteLine != null) {
			latLng = findBaiduBusyPoint(drivingRouteLine);
		} else if (drivePath != null) {
			latLng = findAMapBusyPoint(drivePath);
		}
		return latLng;
	}


	/**
	 * get traffic jams distance using Baidu or AMAP SDK.
	 *
	 * @param drivingRouteLine Baidu route, may be null
	 * @param drivePath AMap route, may be null
	 */
	private int getCongestionDistance(DrivingRouteLine drivingRouteLine, DrivePath drivePath) {
		int distance = 0;
		try {
			if (drivingRouteLine != null) {
				// Baidu supplies the total directly. AMap sums the distances of congested TMCs, so
				// 400 and 600 give 1000, which selects the no-number message in fillCarResult.
				distance = drivingRouteLine.getCongestionDistance();
			} else if (drivePath != null) {
				List<DriveStep> steps = drivePath.getSteps();

				List<TMC> tmcs;

				for (DriveStep step : steps) {
					tmcs = step.getTMCs();
					for (TMC tmc : tmcs) {
						if (isCongestedStatus(tmc.getStatus())) {
							distance += tmc.getDistance();
						}
					}
				}

			}
		} catch (Exception e) {
			// An exception leaves the partial sum found so far.
			AppLog.debug(TAG, "getCongestionDistance has error+" + e.getMessage());
		}
		return distance;
	}

	/**
	 * get driving duration.
	 *
	 * @param drivingRouteLine
	 * @param drivePath
	 * @return driving duration
	 */
	private int getDrivingDuration(DrivingRouteLine drivingRouteLine, DrivePath drivePath) {
		// Both routes null gives 0. That skips the disappear alarm and, at 1 minute, falls under
		// the short-trip cut in fillCarResult.
		int duration = 0;
		if (drivingRouteLine != null) {
			duration = drivingRouteLine.getDuration();
		} else if (drivePath != null) {
			// The AMap duration is narrowed to int by a cast.
			duration = (int) drivePath.getDuration();
		}
		return duration;
	}

	/**
	 * is on main thread.
	 *
	 * @return boolean
	 */
	private boolean isOnMainThread() {
		// A thread without a Looper gets null here and counts as not the main thread.
		return Looper.myLooper() == Looper.getMainLooper();
	}
}
