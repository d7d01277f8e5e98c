package com.vivo.assistant.services.scene.wlan;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.vivo.assistant.services.net.NetRequestHelper;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.JsonUtils;

/**
 * The phone-number check of the public wlan page: asks the verification server for a message code
 * (or checks the code typed in) and reads its answer. Blocking; call it off the main thread.
 */
public final class WlanVerifyNetUtils {
    private static final String TAG = "WlanVerifyNetUtils";

    private WlanVerifyNetUtils() {
    }

    /**
     * Posts the phone number, with the signature of the picture check (vsig) and the code when
     * the caller has them, to the url.
     *
     * @return the server's answer, or null when the request failed or the answer cannot be read
     */
    public static WlanVerifyNetResult requestFromNet(Context context, String url, String phoneNumber, String vsig,
                                                     String code) {
        if (context == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(phoneNumber)) {
            CommonLogger.w(TAG, "requestFromNet without context, url or number");
            return null;
        }
        StringBuilder params = new StringBuilder("number=").append(Uri.encode(phoneNumber));
        if (!TextUtils.isEmpty(vsig)) {
            params.append("&vsig=").append(Uri.encode(vsig));
        }
        if (!TextUtils.isEmpty(code)) {
            params.append("&code=").append(Uri.encode(code));
        }
        String response = NetRequestHelper.getInstance(context, NetRequestHelper.TYPE_ASSISTANT)
                .request(url, params, true);
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            return JsonUtils.fromJson(response, WlanVerifyNetResult.class);
        } catch (JsonSyntaxException e) {
            CommonLogger.e(TAG, "requestFromNet bad answer", e);
            return null;
        }
    }
}
