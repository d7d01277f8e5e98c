/*
 * Keeps a local table of flight subscriptions in step with a remote subscription service, and
 * pulls flight details for subscribed flights. To subscribe, the code saves a row first, then asks
 * the server for a sub code. It writes that code back to the row and to the matching ticket rows,
 * and then fetches the flight scene by that code. A pull starts from the flight cards and checks
 * each ticket against its subscription row; it either resubscribes or refreshes details when
 * departure is within three days of now. Unsubscribing deletes the row on success, or may mark it
 * deleted instead; work runs on the CPU task pool or the supplied handler, all sharing the
 * database field.
 */
package flight5;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.vbs.beans.scene.flight.FlightSceneInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.flight.PassagerInfo;
import com.vivo.ui.ICardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.card6.FlightDataPrepareHelper;
import app.card6.FlightRequestParams;
import app.card6.FlightUtils;
import app.flight4.PhoneRegister;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import app.travel3.FlightSubscribeDao;
import app.travel3.FlightTicketDao;
import telvavia.CardManagerImpl;
import flight.repository.FlightRepository;
import flight2.FlightBizMockHelper;
import flight4.FlightDataManager;
import usecase.AndroidUseCase;

public class FlightSubscribeLogic extends AndroidUseCase {
    private static final String LOG_TAG = "FlightModule--FlightSubscribeLogic";

    /**
     * Subscription rows, looked up by flight number, date, departure and destination or by
     * subscribe number, each holding a sub code, a sub key and a deleted flag; read and written
     * from both the CPU pool and the handler thread.
     */
    public FlightSubscribeDao database;
    /**
     * Only doFlightNumberCheckAndSubscribe uses it; its looper decides which thread runs the save
     * and the network subscribe.
     */
    public Handler handler;

    /**
     * Accepts one or more ASCII letters or digits and nothing else, so CA1234 passes while an
     * empty string or CA-1234 fails.
     */
    public Pattern subCodePattern = Pattern.compile("^[A-Za-z0-9]+$");

    public FlightSubscribeLogic(Context context, Handler handler) {
        database = new FlightSubscribeDao(context);
        this.handler = handler;
    }

    @WorkerThread
    public void updateSubscribeRecords(PhoneRegister newSubscribe, PhoneRegister oldSubscribe) {
        database.save(newSubscribe);
        database.deleteByFlight(oldSubscribe);
    }

    @WorkerThread
    public final void updateTravelTicketDatabase(String subCode, PhoneRegister phoneRegister) {
        JoviLog.debug(LOG_TAG, "updateTravelTicketDatabase, subCode=" + subCode);
        // Both values go in as quoted SQL literals, e.g. flight CA1234 gives trip_number =
        // 'CA1234'.
        final String whereClause = "trip_number = " + toSqlLiteral(phoneRegister.flightNo) + " AND " + "trip_date = " + toSqlLiteral(phoneRegister.flightDate);
        ContentValues values = new ContentValues();
        values.put("sub_code", subCode);
        FlightTicketDao.updateTicketInfo(whereClause, values);
    }

    /**
     * Quotes the value with DatabaseUtils.sqlEscapeString, doubling inner quotes, so O'Hare
     * becomes 'O''Hare'; String.valueOf turns a null into the text null before quoting.
     */
    private static String toSqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Retries subscription for every stored row the DAO reports as unsubscribed; returns at once
     * and does the work on the CPU task pool.
     */
    public void checkIsNeedSubscribe(final String triggerScene) {
        JoviLog.info(LOG_TAG, "[DB]checkIsNeedSubscribe. MAIN UI triggerScene：" + triggerScene);
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                ArrayList<PhoneRegister> arrayList = database.queryUnsubscribed();
                if (arrayList == null || arrayList.isEmpty()) {
                    JoviLog.debug(LOG_TAG, "checkIsNeedSubscribe. arrayList is empty return");
                    return;
                }
                for (PhoneRegister item : arrayList) {
                    // The row's recordTime is passed as the row id, so realSubscribeFlightNumber
                    // updates the row whose _id equals it; an empty result is only logged and the
                    // loop moves on to the next row.
                    String result = realSubscribeFlightNumber(item, item.recordTime, triggerScene);
                    if (TextUtils.isEmpty(result)){
                        JoviLog.info(LOG_TAG, "[NET]checkIsNeedSubscribe result isEmpty");
                    }
                }
            }
        });
    }

    /**
     * Matches the whole string against subCodePattern; updateFlightDataForPush calls it before any
     * database work, so a malformed code from a push never reaches a query.
     */
    public final boolean isValidSubCode(final String subCode) {
        JoviLog.info(LOG_TAG, "checkSubCode = " + subCode);
        Matcher matcher = subCodePattern.matcher(subCode);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    @WorkerThread
    public final void doFlightNumberCheckAndSubscribe(final FlightSceneInfo flightSceneInfo, final boolean forceUpdate, final String triggerScene) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                final String flightNo = flightSceneInfo.getKey();
                final String flightDate = flightSceneInfo.getmSearchDate();
                final String departure = flightSceneInfo.getPassagerInfo().getmStartPlace();
                final String destination = flightSceneInfo.getPassagerInfo().getmEndPlace();

                JoviLog.info(LOG_TAG, "[DB]doFlightNumberCheckAndSubscribe flightNo = " + flightNo + ", flightDate = " + flightDate + ","
                        + "departure = " + departure + ",destination = " + destination + ",forceUpdate = " + forceUpdate);
                PhoneRegister phoneRegisterEntity = new PhoneRegister(flightNo, flightDate, departure, destination);

                if (!forceUpdate) {
                    PhoneRegister ticketEntity = database.queryByWhere("flight_no = ? AND flight_date = ? AND departure = ? AND destination = ? ", new String[]{phoneRegisterEntity.flightNo, phoneRegisterEntity.flightDate, phoneRegisterEntity.departure, phoneRegisterEntity.destination});

                    // A matching row without a subscribe number falls through to
                    // doFlightNumberSubscribe, so an earlier attempt that never got a code is
                    // tried again.
                    if (ticketEntity != null && !TextUtils.isEmpty(ticketEntity.subscribeNo)) {
                        JoviLog.debug(LOG_TAG, "[DB]doFlightNumberCheckAndSubscribe flightNo=" + flightNo + " flightDate=" + flightDate + " has subscribe=" + ticketEntity.subscribeNo);
                        return;
                    }
                }
                doFlightNumberSubscribe(phoneRegisterEntity, triggerScene);
            }
        });
    }

    @WorkerThread
    public final void doFlightNumberSubscribe(PhoneRegister phoneRegisterEntity, String triggerScene) {
        long id = database.save(phoneRegisterEntity);
        JoviLog.debug(LOG_TAG, "doFlightNumberSubscribe rowID: " + id);
        if (id != -1) {
            String result = realSubscribeFlightNumber(phoneRegisterEntity, id, triggerScene);
            if (TextUtils.isEmpty(result)){
                JoviLog.info(LOG_TAG, "[NET]doFlightNumberSubscribe isEmpty");
            }
        }
    }

    @WorkerThread
    public final void doFlightNoUnSubscribe(final PhoneRegister phoneRegisterEntity, boolean isUpdateFlight, String triggerScene) {
        Map<String, String> params = FlightRequestParams.getRequestParams(phoneRegisterEntity.flightDate, phoneRegisterEntity.flightNo);
        // Null or empty parameters for this date and flight number stop the request, and nothing
        // in the database changes.
        if (params == null || params.isEmpty()) {
            JoviLog.debug(LOG_TAG, "doFlightNoUnSubscribe,params is null or empty,return");
            return;
        }

        String subCode = phoneRegisterEntity.subscribeNo;
        params.put("subCode", subCode);

        String unSubscribeStr = getRepository(FlightRepository.class).queryTravelTextById(params, triggerScene);
        JoviLog.debug(LOG_TAG, "doFlightNoUnSubscribe = " + phoneRegisterEntity + ",isUpdateFlight = " + isUpdateFlight + ",unSubscribeStr = " + unSubscribeStr);
        if (TextUtils.isEmpty(unSubscribeStr)) {
            JoviLog.debug(LOG_TAG, "doFlightNoUnSubscribe,unSubscribeStr is null,return");
            if (isUpdateFlight) {
                phoneRegisterEntity.deleted = true;
                // The row is addressed by its recordTime used as _id, the same convention
                // checkIsNeedSubscribe relies on.
                database.update(phoneRegisterEntity, "_id = " + phoneRegisterEntity.recordTime);
            }
            return;
        }

        try {
            JSONObject resultJson = new JSONObject(unSubscribeStr);
            // optInt yields 0 when retcode is missing or not numeric, so such a reply counts as
            // success and deletes the row.
            int retCode = resultJson.optInt("retcode");
            if (retCode == 0) {
                //取消关注成功,从数据库删除
                database.deleteByFlight(phoneRegisterEntity);
            } else {
                if (isUpdateFlight) {
                    phoneRegisterEntity.deleted = true;
                    database.update(phoneRegisterEntity, "_id = " + phoneRegisterEntity.recordTime);
                }
            }
        } catch (JSONException ex) {
            JoviLog.errorWithThrowable(LOG_TAG, "doFlightNoUnSubscribe JSONException:", ex);
        } catch (ClassCastException ce) {
            JoviLog.errorWithThrowable(LOG_TAG, "doFlightNoUnSubscribe ClassCastException:", ce);
        }
    }

    @WorkerThread
    public final void doGetFlightBySubCodeFromNet(String subCode, String triggerScene) {
        if (TextUtils.isEmpty(subCode)) {
            JoviLog.debug(LOG_TAG, "doGetFlightBySubCodeFromNet,subCode is empty,return");
            return;
        }

        JoviLog.debug(LOG_TAG, "doGetFlightBySubCodeFromNet isTravelMockEnable = " + FlightBizMockHelper.getInstance().isTravelMockEnable());
        // While travel mock is enabled the method returns before any network query, so
        // FlightDataManager keeps whatever it already holds.
        if (FlightBizMockHelper.getInstance().isTravelMockEnable()) {
            JoviLog.debug(LOG_TAG, "travel mock enable, disable flight refresh");
            return;
        }
        FlightSceneInfo flightSceneInfo = getRepository(FlightRepository.class).queryFlightScene(subCode, triggerScene);
        if (flightSceneInfo == null) {
            JoviLog.debug(LOG_TAG, "doGetFlightBySubCodeFromNet,flightSceneInfo is null,return");
            return;
        }
        if (!TextUtils.equals(flightSceneInfo.getRetcode(), "0")) {
            JoviLog.debug(LOG_TAG, "doGetFlightBySubCodeFromNet,retcode = " + flightSceneInfo.getRetcode() + ",return");
            return;
        }

        JoviLog.info(LOG_TAG, "doGetFlightBySubCodeFromNet,flightSceneInfo = " + flightSceneInfo.toString());
        // Flight times are prepared on the scene before it is stored, so readers of
        // FlightDataManager see the prepared values.
        FlightDataPrepareHelper.prepareFlightTimes(flightSceneInfo);
        FlightDataManager.getInstance().updateSceneInfo(subCode, flightSceneInfo);
    }

    @WorkerThread
    public void doWhenFlightCardRemoved(String flightNo, String flightDate, String subCode, String triggerScene) {
        JoviLog.debug(LOG_TAG, "[DB]doWhenFlightCardRemoved flightNo = " + flightNo + ", flightDate = " + flightDate + ", subCode = " + subCode + ", triggerScene = " + triggerScene);
        PhoneRegister ticketEntity = database.queryByWhere("flight_no = ? AND flight_date = ? AND subscribe_no = ? ", new String[]{flightNo, flightDate, subCode});
        if (ticketEntity != null) {
            unsubscribeFlight(ticketEntity, true, triggerScene);
        }
    }

    /**
     * Non-forced entry: a flight that already has a subscribe number is left alone.
     */
    public void checkAndSubscribeFlight(FlightSceneInfo sceneInfo, String triggerScene) {
        doFlightNumberCheckAndSubscribe(sceneInfo, false, triggerScene);
    }

    @WorkerThread
    public void unsubscribeFlight(PhoneRegister phoneRegisterEntity, boolean isUpdateFlight, String triggerScene) {
        doFlightNoUnSubscribe(phoneRegisterEntity, isUpdateFlight, triggerScene);
    }

    @WorkerThread
    public void getFlightBySubCodeFromNet(String subCode, String source, String triggerScene) {
        JoviLog.debug(LOG_TAG, "[NET]getFlightBySubCodeFromNet, subCode = " + subCode + ", source = " + source);
        doGetFlightBySubCodeFromNet(subCode, triggerScene);
    }

    @WorkerThread
    public final boolean isNeedPullFlightMsg(PhoneRegister subscribe) {
        boolean isNeedPull = false;
        if (subscribe != null) {
            String subCode = subscribe.subscribeNo;
            JoviLog.debug(LOG_TAG, "[DB]isNeedPullFlightMsg subCode = " + subCode);
            try {
                String selection = "sub_code = " + toSqlLiteral(subCode);
                FlightTicket ticketInfo = FlightTicketDao.queryTicketByFlightInfo(selection);
                if (ticketInfo != null) {

                    String flightNo = ticketInfo.flightNumber;
                    long departTime = ticketInfo.getTicketDepartureTimeMillis();
                    // timeOffset shifts the device clock before comparing, e.g. an offset of 60000
                    // makes now one minute later.
                    long currentDateMillis = System.currentTimeMillis() + FlightDataManager.timeOffset;
                    JoviLog.debug(LOG_TAG, "isNeedPullFlightMsg flightNo = " + flightNo + ",departTime = " + departTime + ",currentDateMillis = " + currentDateMillis);
                    // Math.abs makes the window symmetric: a flight that departed two days ago
                    // still qualifies, while one departing in four days does not.
                    if ((Math.abs(departTime - currentDateMillis) < 259200000L)) {
                        //起飞时间与当前时间相差不到3天
                        isNeedPull = true;
                    }
                } else {
                    JoviLog.debug(LOG_TAG, "isNeedPullFlightMsg, query ticket is null");
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable(LOG_TAG, "isNeedPullFlightMsg Exception:" , e);
            }
        }

        JoviLog.debug(LOG_TAG, "isNeedPullFlightMsg isNeedPull = " + isNeedPull);
        return isNeedPull;
    }

    /**
     * Pulls details for every flight card on the CPU task pool; the try wraps the whole loop, so
     * an exception from one card stops the remaining cards for this pass.
     */
    public void pullFlightMessage(final String source, final String triggerScene) {
        JoviLog.debug(LOG_TAG, "pullFlightMessage,source = " + source + ",triggerScene =" + triggerScene);
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ICardBean> cardBeanList = FlightUtils.getFlightCardBeans();
                    if (cardBeanList == null || cardBeanList.isEmpty()) {
                        JoviLog.debug(LOG_TAG, "pullFlightMessage--- cardBeanList is empty");
                        return;
                    }
                    for (ICardBean iCardBean : cardBeanList) {
                        int id = iCardBean.getCardId();
                        pullFlightMessageById(id, source, triggerScene);
                    }
                } catch (Exception e){
                    JoviLog.errorWithThrowable(LOG_TAG, "pullFlightMessage Exception:", e);
                }
            }
        });
    }

    @WorkerThread
    public void pullFlightMessageSync(int ticketId, String source, String triggerScene){
        JoviLog.debug(LOG_TAG, "pullFlightMessageSync,ticketId = " + ticketId + ",source = " +source);
        try {
            pullFlightMessageById(ticketId, source, triggerScene);
        }catch (Exception e) {
            JoviLog.errorWithThrowable(LOG_TAG, "pullFlightMessageSync Exception:", e);
        }
    }

    @WorkerThread
    public final void pullFlightMessageById(int ticketId, String source, String triggerScene) {
        String cardId = "FLIGHT_" + ticketId;
        ICardBean iCardBean = CardManagerImpl.getInstance().getCard(1, 2, cardId);
        JoviLog.debug(LOG_TAG, "pullOneFlightMessage iCardBean : " + iCardBean);
        if (iCardBean != null) {
            FlightTicket ticketInfo = (FlightTicket) iCardBean.getCardInfoSerializable();
            pullOneFlightMessage(ticketInfo, source, triggerScene);
        }
    }

    @WorkerThread
    public final void pullOneFlightMessage(@NonNull FlightTicket ticketInfo, String source, String triggerScene) {
        boolean needReSubscribe = false;
        String flightNo = ticketInfo.flightNumber;
        String flightDate = ticketInfo.getFlightDate();
        String departure = ticketInfo.startCity;
        String destination = ticketInfo.endCity;
        JoviLog.debug(LOG_TAG, "pullOneFlightMessage flightNo : " + flightNo + "flightDate : " + flightDate + "startCity : " + departure + "endCity : " + destination);

        PhoneRegister phoneRegisterEntity = new PhoneRegister(flightNo, flightDate, departure, destination);
        PhoneRegister subscribe = database.queryByWhere("flight_no = ? AND flight_date = ? AND departure = ? AND destination = ? ", new String[]{phoneRegisterEntity.flightNo, phoneRegisterEntity.flightDate, phoneRegisterEntity.departure, phoneRegisterEntity.destination});

        if (subscribe == null) {
            JoviLog.debug(LOG_TAG, "[DB]pullOneFlightMessage, needReSubscribe: subscribe == null");
            needReSubscribe = true;
            triggerScene += "_subscribeNull";
        } else if (!subscribe.deleted && TextUtils.isEmpty(subscribe.subscribeNo)) {
            JoviLog.debug(LOG_TAG, "[DB]pullOneFlightMessage, needReSubscribe: subscribe.subscribeNo is empty");
            needReSubscribe = true;
            triggerScene += "_subscribeNoNull";
        } else {
            String selection = "sub_code=" + toSqlLiteral(subscribe.subscribeNo);
            FlightTicket ticketInfoTemp = FlightTicketDao.queryTicketByFlightInfo(selection);
            if (ticketInfoTemp == null) {
                JoviLog.debug(LOG_TAG, "[DB]pullOneFlightMessage, needReSubscribe: travelTicket's subCode is null");
                needReSubscribe = true;
                triggerScene += "_travelTicketNull";
            }
        }


        if (needReSubscribe) {
            JoviLog.debug(LOG_TAG, "[DB]pullOneFlightMessage has no subscribe");
            FlightSceneInfo flightSchedule = new FlightSceneInfo();
            flightSchedule.setKey(flightNo);
            flightSchedule.setmSearchDate(flightDate);
            PassagerInfo passagerInfo = new PassagerInfo();
            passagerInfo.setmStartPlace(departure);
            passagerInfo.setmEndPlace(destination);
            flightSchedule.setPassagerInfo(passagerInfo);
            // forceUpdate true skips the already-subscribed check, which would otherwise stop at a
            // row that still holds a subscribe number.
            doFlightNumberCheckAndSubscribe(flightSchedule, true, triggerScene);
        } else {
            // subscribe is non-null here, because needReSubscribe stays false only when a row was
            // found.
            if (subscribe.deleted) {
                JoviLog.debug(LOG_TAG, "[DB]pullOneFlightMessage has deleted. return");
                return;
            }
            JoviLog.debug(LOG_TAG, "[DB]pullOneFlightMessage, subscribe=" + subscribe.toString());
            // Refreshes only when a subscribe number exists and departure is within the three-day
            // window; otherwise nothing is fetched.
            boolean isNeedPull = !TextUtils.isEmpty(subscribe.subscribeNo) && isNeedPullFlightMsg(subscribe);
            if (isNeedPull) {
                getFlightBySubCodeFromNet(subscribe.subscribeNo, source, triggerScene);
            } else {
                JoviLog.debug(LOG_TAG, "[DB]pullOneFlightMessage no need. return");
            }
        }
    }

    @WorkerThread
    public final String realSubscribeFlightNumber(PhoneRegister phoneRegisterEntity, long id, String triggerScene) {
        Map<String, String> params = FlightRequestParams.getRequestParams(phoneRegisterEntity.flightDate, phoneRegisterEntity.flightNo);
        if (params == null || params.isEmpty()) {
            JoviLog.debug(LOG_TAG, "realDoFlightNumberSubscribe,params is null or empty,return empty string");
            return "";
        }
        params.put("flightStart", phoneRegisterEntity.departure);
        params.put("flightEnd", phoneRegisterEntity.destination);

        String subscribeResult = getRepository(FlightRepository.class).queryTravelText(params, triggerScene);
        if (TextUtils.isEmpty(subscribeResult)) {
            JoviLog.debug(LOG_TAG, "realDoFlightNumberSubscribe.subscribeResult is empty,return empty string");
            return "";
        }

        JoviLog.debug(LOG_TAG, "realDoFlightNumberSubscribe,params = " + params + ",subscribeStr = " + subscribeResult);
        try {
            JSONObject subscribeJsonObject = new JSONObject(subscribeResult);
            int retCode = subscribeJsonObject.optInt("retcode");
            if (retCode != 0) {
                JoviLog.debug(LOG_TAG, "realDoFlightNumberSubscribe,retcode = " + retCode);
                return "";
            }

            JSONObject dataJson = subscribeJsonObject.optJSONObject("data");
            if (dataJson == null) {
                JoviLog.debug(LOG_TAG, "realDoFlightNumberSubscribe,dataJson is null,return empty string");
                return "";
            }
            String subCode = dataJson.optString("subCode");
            String subKey = dataJson.optString("subKey");

            if (TextUtils.isEmpty(subCode)) {
                JoviLog.info(LOG_TAG, " realDoFlightNumberSubscribe,subCode is empty,return empty string");
                return "";
            }
            // The subscription row and the ticket rows are written before the network fetch, so
            // later lookups by subscribe_no or sub_code find this code even if the fetch fails.
            phoneRegisterEntity.subscribeNo = subCode;
            phoneRegisterEntity.subKey = subKey;
            database.update(phoneRegisterEntity, "_id = " + id);
            updateTravelTicketDatabase(subCode, phoneRegisterEntity);

            getFlightBySubCodeFromNet(subCode, "subscribe", triggerScene);
        } catch (JSONException ex) {
            // A reply that is not valid JSON is logged and still returned unchanged, so callers
            // that only test for an empty result treat it as non-empty.
            JoviLog.errorWithThrowable(LOG_TAG, "realDoFlightNumberSubscribe JSONException:", ex);
        }
        return subscribeResult;
    }

    /**
     * Handles a server push naming a sub code: the code is checked on the calling thread, then the
     * lookup runs on the CPU task pool. A row marked deleted gets an unsubscribe attempt with
     * isUpdateFlight false, so a failure leaves it as it is; a live row has its flight scene
     * fetched again, and an unknown code is ignored.
     */
    public void updateFlightDataForPush(final String subCode) {
        if (!isValidSubCode(subCode)) {
            JoviLog.debug(LOG_TAG, "updateFlightDataForPush subCode is illegal,return");
            return;
        }
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                PhoneRegister flightSubscribe = database.queryByWhere("subscribe_no = ?", new String[]{subCode});
                if (flightSubscribe == null) {
                    JoviLog.debug(LOG_TAG, "updateFlightDataForPush,flightSubscribe is null,subCode = " + subCode + ",return");
                    return;
                }

                JoviLog.debug(LOG_TAG, "updateFlightDataForPush,subCode = " + subCode + ",flightSubscribe.isDelete = " + flightSubscribe.deleted);
                if (flightSubscribe.deleted) {
                    unsubscribeFlight(flightSubscribe, false, "push_msg");
                } else {
                    //通过subCode,去服务端获取航班信息
                    getFlightBySubCodeFromNet(subCode, "push", "push_msg");
                }
            }
        });
    }
}
