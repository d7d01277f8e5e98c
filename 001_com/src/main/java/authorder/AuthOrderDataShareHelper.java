/*
 * Answers bind-status queries for several businesses and returns each answer as a reply Bundle
 * built by BaseOrderDataShare. queryBindStatus picks the path from authType: empty asks for every
 * business, a comma-separated list asks for the named ones, and a single name goes to its own
 * static query method. Every path clears the Binder calling identity before reading SDK or stored
 * state and restores it in a finally block, so the reads run under this process's own identity
 * rather than the remote caller's. Each status is put into a JSONObject, and that object's text
 * becomes the data of a success Bundle filed under the caller's type.
 */
package authorder;

import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.express.IExpressContextInterface;

import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import railway.sdk.SydeToSdk;
import app.service2.SdkServiceRegistry;
import app.flight.store.KvStorageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; the one instance method only dispatches, and the static queries
 * behind it can also be called directly.
 */
public class AuthOrderDataShareHelper {
    private static final String TAG = "AuthOrderDataShareHelper";

    /**
     * Names are matched exactly and case-sensitively, and each dispatched method reports only its
     * own status key. An unrecognised single name gets an error Bundle whose message ends with
     * that name: "Hotel" alone, for example, gives "queryBindStatus not supported Hotel", because
     * the hotel statuses are reached only through the list form.
     */
    public Bundle queryBindStatus(String type, String authType, Bundle params) {
        // TextUtils.isEmpty covers both null and "", so a null authType is answered with every
        // status and never reaches the contains call below, which would throw on null.
        if (TextUtils.isEmpty(authType)) {
            return queryAllBusinessBindStatus(type, authType, params);
        }
        // a comma-separated authType asks for several businesses at once
        if (authType.contains(",")) {
            return queryMixBindStatus(type, authType, params);
        }
        Bundle bundle;
        switch (authType) {
            case "Express":
                bundle = queryExpressBindStatus(type, authType, params);
                break;
            case "Norsabex":
                bundle = queryFlightBindStatus(type, authType, params);
                break;
            case "Train12306":
                bundle = queryTrainBindStatus(type, authType, params);
                break;
            case "Tongcheng":
                bundle = queryTongchengBindStatus(type, authType, params);
                break;
            case "Ctrip":
                bundle = queryCtripBindStatus(type, authType, params);
                break;
            default:
                bundle = BaseOrderDataShare.buildErrorBundle(type, "queryBindStatus not supported " + authType);
                break;
        }
        return bundle;
    }

    public static Bundle queryAllBusinessBindStatus(String type, String authType, Bundle params) {
        // The token returned here must go back to restoreCallingIdentity; the finally block does
        // that on every exit, including the return inside try.
        long callingIdentity = Binder.clearCallingIdentity();
        try {
            int expressBindStatus = ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).isBindPhoneForExpress() ? 1 : 0;
            int train12306BindStatus = SydeToSdk.isSydeToBound() ? 1 : 0;
            int norsabexBindStatus = NorsabexSdk.isNorsabexBind() ? 1 : 0;
            // The boolean sources become 1 or 0, while the two hotel-related values are stored
            // ints passed through as they are, defaulting to 0 when nothing is stored.
            int ctripBindStatus = KvStorageManager.getStore("com.vivo.assistant.ctripguide").getInt("key_ctrip_bind_info_net", 0);
            int tongchengBindStatus = ((Integer) GenericPrefs.getDefaultPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "account_tongcheng_bind_result", Integer.valueOf(0))).intValue();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("expressBindStatus", expressBindStatus);
            jsonObject.put("train12306BindStatus", train12306BindStatus);
            jsonObject.put("norsabexBindStatus", norsabexBindStatus);
            jsonObject.put("ctripBindStatus", ctripBindStatus);
            jsonObject.put("tongchengBindStatus", tongchengBindStatus);
            Bundle buildSuccessBundle = BaseOrderDataShare.buildSuccessBundle(type, jsonObject.toString());
            return buildSuccessBundle;
        } catch (Exception e) {
            JoviLog.error(TAG, "queryExpressBindStatus bindPhoneForExpress error :" + e.getMessage());
        } finally {
            JoviLog.debug(TAG, "queryExpressBindStatus restoreCallingIdentity for:" + callingIdentity);
            Binder.restoreCallingIdentity(callingIdentity);
        }
        return BaseOrderDataShare.buildErrorBundle(type, "queryAllBusinessBindStatus error");
    }

    public static Bundle queryMixBindStatus(String type, String authType, Bundle params) {
        // The identity is cleared before the try, so the finally block always has a valid token to
        // restore.
        long callingIdentity = Binder.clearCallingIdentity();
        JSONObject jsonObject = new JSONObject();
        try {
            // split does not trim, so "Express, Hotel" yields " Hotel", which matches no case.
            // Trailing empty pieces are dropped, so "Express," reads only Express, and "," gives
            // an empty array and a success Bundle whose data is "{}".
            String[] tempTypes = authType.split(",");
            for (String tempType : tempTypes) {
                switch (tempType) {
                    case "Express":
                        int expressBindStatus = ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).isBindPhoneForExpress() ? 1 : 0;
                        jsonObject.put("expressBindStatus", expressBindStatus);
                        // Inside the switch, continue moves straight to the next name in the list.
                        continue;
                    case "Norsabex":
                        int norsabexBindStatus = NorsabexSdk.isNorsabexBind() ? 1 : 0;
                        jsonObject.put("norsabexBindStatus", norsabexBindStatus);
                        continue;
                    case "Train12306":
                        int train12306BindStatus = SydeToSdk.isSydeToBound() ? 1 : 0;
                        jsonObject.put("train12306BindStatus", train12306BindStatus);
                        continue;
                    // One Hotel entry fills two keys at once; both are stored ints defaulting to
                    // 0.
                    case "Hotel":
                        int ctripBindStatus = KvStorageManager.getStore("com.vivo.assistant.ctripguide").getInt("key_ctrip_bind_info_net", 0);
                        int tongchengBindStatus = ((Integer) GenericPrefs.getDefaultPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "account_tongcheng_bind_result", Integer.valueOf(0))).intValue();
                        jsonObject.put("ctripBindStatus", ctripBindStatus);
                        jsonObject.put("tongchengBindStatus", tongchengBindStatus);
                        continue;
                    // break leaves only the switch, so an unknown name is skipped and the loop
                    // goes on: "Express,Taxi" gives just {"expressBindStatus":1} when the phone is
                    // bound.
                    default:
                        break;
                }
            }
            Bundle buildSuccessBundle = BaseOrderDataShare.buildSuccessBundle(type, jsonObject.toString());
            return buildSuccessBundle;
        } catch (Exception e) {
            JoviLog.error(TAG, "queryMixBindStatus error :" + e.getMessage());
        } finally {
            JoviLog.debug(TAG, "queryMixBindStatus restoreCallingIdentity for:" + callingIdentity);
            Binder.restoreCallingIdentity(callingIdentity);
        }
        return BaseOrderDataShare.buildErrorBundle(type, "queryMixBindStatus error");
    }

    /**
     * The SDK read has its own guard. If it throws, the status stays false and the caller still
     * gets a success Bundle reporting 0, so a failed read and an unbound account give the same
     * reply. Only a JSONException turns into an error Bundle, which carries the exception message.
     */
    public static Bundle queryTrainBindStatus(String type, String authType, Bundle params) {
        Bundle buildSuccessBundle;
        try {
            // The identity is restored in the inner finally, before the JSON is built, so only the
            // SDK read runs under this process's identity.
            long callingIdentity = Binder.clearCallingIdentity();
            boolean isSydeToBound = false;
            try {
                isSydeToBound = SydeToSdk.isSydeToBound();
            } catch (Exception e) {
                JoviLog.error(TAG, "queryTrainBindStatus error :" + e.getMessage());
            } finally {
                JoviLog.debug(TAG, "queryTrainBindStatus restoreCallingIdentity for:" + callingIdentity);
                Binder.restoreCallingIdentity(callingIdentity);
            }
            JSONObject jsonObject = new JSONObject();
            JoviLog.debug(TAG, "queryTrainBindStatus isNorsabexBind = " + isSydeToBound);
            jsonObject.put("train12306BindStatus", isSydeToBound ? 1 : 0);
            buildSuccessBundle = BaseOrderDataShare.buildSuccessBundle(type, jsonObject.toString());
        } catch (JSONException e2) {
            JoviLog.error(TAG, "queryTrainBindStatus exception: " + e2.getMessage());
            buildSuccessBundle = BaseOrderDataShare.buildErrorBundle(type, e2.getMessage());
        }
        return buildSuccessBundle;
    }

    /**
     * Has the same shape as the train query: a failed SDK read is reported as norsabexBindStatus 0
     * inside a success Bundle.
     */
    public static Bundle queryFlightBindStatus(String type, String authType, Bundle params) {
        Bundle buildSuccessBundle;
        try {
            long callingIdentity = Binder.clearCallingIdentity();
            boolean isNorsabexBind = false;
            try {
                isNorsabexBind = NorsabexSdk.isNorsabexBind();
            } catch (Exception e) {
                JoviLog.error(TAG, "queryFlightBindStatus error :" + e.getMessage());
            } finally {
                JoviLog.debug(TAG, "queryFlightBindStatus restoreCallingIdentity for:" + callingIdentity);
                Binder.restoreCallingIdentity(callingIdentity);
            }
            JSONObject jsonObject = new JSONObject();
            JoviLog.debug(TAG, "queryFlightBindStatus isNorsabexBind = " + isNorsabexBind);
            jsonObject.put("norsabexBindStatus", isNorsabexBind ? 1 : 0);
            buildSuccessBundle = BaseOrderDataShare.buildSuccessBundle(type, jsonObject.toString());
        } catch (JSONException e2) {
            JoviLog.error(TAG, "queryFlightBindStatus exception: " + e2.getMessage());
            buildSuccessBundle = BaseOrderDataShare.buildErrorBundle(type, e2.getMessage());
        }
        return buildSuccessBundle;
    }

    /**
     * Reads the stored int from the default preferences, using the app context obtained from
     * SdkServiceRegistry. The cast expects an Integer, and any exception from the lookup or the
     * cast is caught, which leaves the status at 0.
     */
    public static Bundle queryTongchengBindStatus(String type, String authType, Bundle params) {
        Bundle buildSuccessBundle;
        try {
            long callingIdentity = Binder.clearCallingIdentity();
            int tongchengBindStatus = 0;
            try {
                tongchengBindStatus = ((Integer) GenericPrefs.getDefaultPref(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "account_tongcheng_bind_result", Integer.valueOf(0))).intValue();
            } catch (Exception e) {
                JoviLog.error(TAG, "queryTongchengBindStatus error :" + e.getMessage());
            } finally {
                JoviLog.debug(TAG, "queryTongchengBindStatus restoreCallingIdentity for:" + callingIdentity);
                Binder.restoreCallingIdentity(callingIdentity);
            }
            JSONObject jsonObject = new JSONObject();
            JoviLog.debug(TAG, "queryTongchengBindStatus isNorsabexBind = " + tongchengBindStatus);
            jsonObject.put("tongchengBindStatus", tongchengBindStatus);
            buildSuccessBundle = BaseOrderDataShare.buildSuccessBundle(type, jsonObject.toString());
        } catch (JSONException e2) {
            JoviLog.error(TAG, "queryTongchengBindStatus exception: " + e2.getMessage());
            buildSuccessBundle = BaseOrderDataShare.buildErrorBundle(type, e2.getMessage());
        }
        return buildSuccessBundle;
    }

    /**
     * The stored int is passed through unchanged, so values other than 0 and 1 reach the caller as
     * stored; a failing store read leaves 0.
     */
    public static Bundle queryCtripBindStatus(String type, String authType, Bundle params) {
        Bundle buildSuccessBundle;
        try {
            long callingIdentity = Binder.clearCallingIdentity();
            int ctripBindStatus = 0;
            try {
                ctripBindStatus = KvStorageManager.getStore("com.vivo.assistant.ctripguide").getInt("key_ctrip_bind_info_net", 0);
            } catch (Exception e) {
                JoviLog.error(TAG, "queryCtripBindStatus error :" + e.getMessage());
            } finally {
                JoviLog.debug(TAG, "queryCtripBindStatus restoreCallingIdentity for:" + callingIdentity);
                Binder.restoreCallingIdentity(callingIdentity);
            }
            JSONObject jsonObject = new JSONObject();
            JoviLog.debug(TAG, "queryCtripBindStatus isNorsabexBind = " + ctripBindStatus);
            jsonObject.put("ctripBindStatus", ctripBindStatus);
            buildSuccessBundle = BaseOrderDataShare.buildSuccessBundle(type, jsonObject.toString());
        } catch (JSONException e2) {
            JoviLog.error(TAG, "queryCtripBindStatus exception: " + e2.getMessage());
            buildSuccessBundle = BaseOrderDataShare.buildErrorBundle(type, e2.getMessage());
        }
        return buildSuccessBundle;
    }

    /**
     * Looks up the express context interface on each call. An exception there, including one from
     * a null interface, leaves the status false and still yields a success Bundle with
     * expressBindStatus 0.
     */
    public static Bundle queryExpressBindStatus(String type, String authType, Bundle params) {
        Bundle buildSuccessBundle;
        try {
            long callingIdentity = Binder.clearCallingIdentity();
            boolean bindPhoneForExpress = false;
            try {
                bindPhoneForExpress = ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class).isBindPhoneForExpress();
            } catch (Exception e) {
                JoviLog.error(TAG, "queryExpressBindStatus bindPhoneForExpress error :" + e.getMessage());
            } finally {
                JoviLog.debug(TAG, "queryExpressBindStatus restoreCallingIdentity for:" + callingIdentity);
                Binder.restoreCallingIdentity(callingIdentity);
            }
            JSONObject jsonObject = new JSONObject();
            JoviLog.debug(TAG, "queryExpressBindStatus bindPhoneForExpress = " + bindPhoneForExpress);
            jsonObject.put("expressBindStatus", bindPhoneForExpress ? 1 : 0);
            buildSuccessBundle = BaseOrderDataShare.buildSuccessBundle(type, jsonObject.toString());
        } catch (JSONException e2) {
            JoviLog.error(TAG, "queryExpressBindStatus exception: " + e2.getMessage());
            buildSuccessBundle = BaseOrderDataShare.buildErrorBundle(type, e2.getMessage());
        }
        return buildSuccessBundle;
    }
}
