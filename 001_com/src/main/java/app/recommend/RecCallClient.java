/*
 * Sends recommendation calls to the aware-event content provider and turns the replies into
 * RecResponse objects. A caller builds the outgoing Bundle with buildBundle, passes it with a
 * method name to callProvider, and may log the pair with logResult. callProvider first checks the
 * privacy setting, then calls the provider and hands the returned payload and extra to
 * parseResponse. Failures come back as responses rather than exceptions: 550 when the setting is
 * off, 551 when the provider can't be reached or the call throws, and 552 when the reply is empty
 * or not JSON.
 */
package app.recommend;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.intentionkit.action.rec.entity.RecRequest;
import com.vivo.intentionkit.action.rec.entity.RecResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecCallClient {
    private static final String TAG = "RecCallClient";
    static final String METHOD_FEEDBACK = "feedback";
    static final String METHOD_REQUEST = "request";
    static final String METHOD_REGISTER = "register";
    static final String METHOD_UNREGISTER = "unregister";
    public static final Uri awareEventUri =
            Uri.parse("content://com.vivo.awarecontext.awareeventprovider");
    public final Context context;

    /**
     * Building an instance also passes it to RecoverManager.getInstance() through setClient.
     */
    public RecCallClient(Context context) {
        this.context = context;
        RecoverManager.getInstance().setClient(this);
    }

    public final RecResponse callProvider(String method, Bundle bundle) {
        if (!isPrivacySwitchOn(context)) {
            Log.w(KeyUtils.prefixKey(TAG), "aie privacy switch off");
            return new RecResponse(550, "aie " +
                    "privacy switch off");
        }
        // try-with-resources closes the unstable client after the call; a null client skips the
        // block and ends at the 551 response.
        try (ContentProviderClient client =
                     context.getContentResolver().acquireUnstableContentProviderClient(awareEventUri)) {
            if (client != null) {
                // In ContentProviderClient.call the first argument is the provider method, so
                // every call uses RecommendIpc and the method name travels as the string argument.
                Bundle outBundle = client.call("RecommendIpc", method, bundle);
                String payload = null;
                Bundle outExtra = null;
                // A null reply bundle leaves payload null, which parseResponse maps to 552.
                if (outBundle != null) {
                    payload = outBundle.getString("payload", "");
                    outExtra = outBundle.getBundle("extra");
                }
                return parseResponse(payload, outExtra);
            }
        } catch (Exception e) {
            Log.e(KeyUtils.prefixKey(TAG), "call exception method " + method + ", e " + e);
        }
        return new RecResponse(551, "connect aie fail");

    }

    /**
     * Only an explicit 0 turns the switch off; a missing setting (default -1) or a failed read
     * counts as on.
     */
    public static boolean isPrivacySwitchOn(Context context) {
        boolean enable = true;
        try {
            int status = Settings.Secure.getInt(context.getContentResolver(),
                    "vivo_aie_privacy_switch", -1);
            if (status == 0) {
                enable = false;
            }
        } catch (Exception e) {
            Log.e(KeyUtils.prefixKey(TAG), "get switch status error,cause:" + e.getMessage());
        }
        return enable;
    }

    /**
     * An empty or null payload, or one that isn't valid JSON, yields 552 instead of throwing.
     */
    public static RecResponse parseResponse(String payload, Bundle extra) {
        if (!TextUtils.isEmpty(payload)) {
            try {
                return RecResponse.toResponse(new JSONObject(payload), extra);
            } catch (JSONException e) {
                Log.e(KeyUtils.prefixKey(TAG), "toResponse error,cause:" + e.getMessage());
            }
        }
        return new RecResponse(552, "aie " +
                "response error");
    }

    /**
     * The payload and extra keys match the ones callProvider reads back from the reply; callTime
     * is taken when the bundle is built, not when it is sent.
     */
    public static Bundle buildBundle(RecRequest recRequest) {
        Bundle bundle = new Bundle();
        bundle.putString("payload", recRequest.toJson().toString());
        bundle.putBundle("extra", recRequest.getExtra());
        bundle.putInt("protocolVersion", 2);
        bundle.putString("sdkVer", "5:1.0.4.0");
        bundle.putLong("callTime", System.currentTimeMillis());
        return bundle;
    }

    public static void logResult(String funName, RecRequest recRequest,
                           RecResponse recResponse) {
        String tips = "funName=" + funName + ", businessId="
                + recRequest.getBusinessId() + ", requestId="
                + recRequest.getRequestId() + ", pkgName="
                + recRequest.getRequestPkg() + ", requestTime="
                + recRequest.getRequestTime() + ", needRetry="
                + recRequest.needRetry() + ", retryLimit="
                + recRequest.getRetryLimit() + ", responseMode="
                + recRequest.getResponseMode() + ", code="
                + recResponse.getCode() + ", msg="
                + recResponse.getMsg() + ", responseTime="
                + recResponse.getResponseTime() + ", extras="
                + recResponse.getExtra() + ", kit ver=" + "5:1.0.4.0";
        Log.i(KeyUtils.prefixKey(TAG), tips);
    }
}
