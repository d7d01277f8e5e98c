/*
 * Retrofit service for the express backend. Each method issues a POST to a path resolved against
 * the base URL of whatever Retrofit instance creates this interface, with its argument serialized
 * as the request body by that instance's converter. Each method returns an unexecuted Call, so
 * nothing reaches the network until the caller executes or enqueues it. The endpoints cover
 * subscribing phones by phone number or account, verification codes, unsubscribing, signing for a
 * package, cabinet pickup by scanned code, version upgrade, deleting package info, turning sync on
 * and off, and polling package info.
 */
package com.vivo.assistant.express.netapi;

import com.vivo.assistant.express.bean.ExpressCaptcha;
import com.vivo.assistant.express.bean.ExpressCaptchaData;
import com.vivo.assistant.express.bean.ExpressMultipleBindData;
import com.vivo.assistant.express.bean.ExpressSubscribe;
import com.vivo.assistant.express.bean.ExpressVersionUp;
import com.vivo.assistant.express.bean.model.ExpressAutoBindInfo;
import com.vivo.assistant.express.bean.model.ExpressDeleteInfo;
import com.vivo.assistant.express.bean.model.ExpressMultipleBindInfo;
import com.vivo.assistant.express.bean.model.ExpressVersionUpInfo;
import com.vivo.assistant.express.bean.netbean.BindCheckNumRequestBody;
import com.vivo.assistant.express.bean.netbean.BindPhoneRequestBody;
import com.vivo.assistant.express.bean.netbean.ManualSignRequestParams;
import com.vivo.assistant.express.bean.netbean.ManualSignReturnData;
import com.vivo.assistant.express.bean.netbean.PollingRequestBody;
import com.vivo.assistant.express.bean.netbean.PollingReturnData;
import com.vivo.assistant.express.bean.netbean.ScanCodeRequestBody;
import com.vivo.assistant.express.bean.netbean.ScanCodeReturnData;
import com.vivo.assistant.express.bean.netbean.SyncBindInfoReturnData;
import com.vivo.assistant.express.bean.netbean.TurnOffSyncRequestBody;
import com.vivo.assistant.express.bean.netbean.TurnOnSyncRequestBody;
import com.vivo.assistant.express.bean.netbean.UnSubRequestBody;
import com.vivo.assistant.express.bean.netbean.VerifyphonesubResquestBody;
import com.vivo.assistant.networkmanager.model.DataWrapper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IExpressServiceApi {
    /**
     * Sends several phone bindings in one request, as a batch subscription under the new/ path
     * prefix.
     */
    @POST("new/batchSubByPhone")
    Call<ExpressMultipleBindData> bindMultiplePhoneByAccout(@Body ExpressMultipleBindInfo expressMultipleBindInfo);

    /**
     * One of several endpoints here without the new/ prefix, so it resolves directly under the
     * base URL.
     */
    @POST("signfor")
    Call<ManualSignReturnData> signfor(@Body ManualSignRequestParams manualSignRequestParams);

    /**
     * Posts the scanned cabinet code and gets back the pickup result as ScanCodeReturnData.
     */
    @POST("new/openapi/express/cabinetUserGet")
    Call<ScanCodeReturnData> scanCodeAndPickup(@Body ScanCodeRequestBody scanCodeRequestBody);

    /**
     * Returns ExpressSubscribe, the same response type as unbindPhone.
     */
    @POST("new/subscribebyphone")
    Call<ExpressSubscribe> getBindCheckNum(@Body BindCheckNumRequestBody bindCheckNumRequestBody);

    /**
     * Unlike most endpoints here, the result comes wrapped in DataWrapper, so callers must unwrap
     * it to reach ExpressCaptchaData.
     */
    @POST("new/subscribebyvivoaccount")
    Call<DataWrapper<ExpressCaptchaData>> bindByPhone(@Body BindPhoneRequestBody bindPhoneRequestBody);

    /**
     * Posts to new/verifyphonesub and returns ExpressCaptcha, the same type as bindPhoneByAccount.
     */
    @POST("new/verifyphonesub")
    Call<ExpressCaptcha> bindPhone(@Body VerifyphonesubResquestBody verifyphonesubResquestBody);

    @POST("new/cancelsub")
    Call<ExpressSubscribe> unbindPhone(@Body UnSubRequestBody unSubRequestBody);

    /**
     * Account-based binding at the unprefixed subbyaccount path, separate from the batch call on
     * new/batchSubByPhone.
     */
    @POST("subbyaccount")
    Call<ExpressCaptcha> bindPhoneByAccount(@Body ExpressAutoBindInfo expressAutoBindInfo);

    @POST("versionupgradebyphone")
    Call<ExpressVersionUp> versionUpgrade(@Body ExpressVersionUpInfo expressVersionUpInfo);

    /**
     * Also returns a DataWrapper around ExpressCaptchaData, the same shape as bindByPhone.
     */
    @POST("delpkginfo")
    Call<DataWrapper<ExpressCaptchaData>> delpkginfo(@Body ExpressDeleteInfo expressDeleteInfo);

    /**
     * turnOffSync and turnOnSync take different request bodies but share the
     * SyncBindInfoReturnData response.
     */
    @POST("new/setSwitch/turnOffSync")
    Call<SyncBindInfoReturnData> turnOffSync(@Body TurnOffSyncRequestBody turnOffSyncRequestBody);

    @POST("new/setSwitch/turnOnSync")
    Call<SyncBindInfoReturnData> turnOnSync(@Body TurnOnSyncRequestBody turnOnSyncRequestBody);

    /**
     * Polling of package info, posted with PollingRequestBody and answered with PollingReturnData.
     */
    @POST("new/pkgInfo/polling")
    Call<PollingReturnData> polling(@Body PollingRequestBody pollingRequestBody);
}
