package ctrip;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.vivo.assistant.securitypermiss.PermissionPreferences;
import com.vivo.assistant.train.controller.train.order.ctrip.source.ICtripApiService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import account.AccountManager2;
import app.log3.JoviLog;
import app.startup.HttpUtils;
import okhttp3.ResponseBody;

/**
 * The partner (ctrip) account binding of the signed-in account, asked of the travel server
 * (CtripEndpoints). Both calls block on the network, so they run on a worker thread.
 */
public class CtripRepository {
  private static final String TAG = "TrainModule--CtripRepository";

  /**
   * Whether the account is bound. Without an account, or when the request or its answer fails,
   * the last stored answer ("key_ctrip_bind_result") is returned.
   */
  @WorkerThread
  public boolean isBound() {
    boolean cacheResult = PermissionPreferences.getInstance().readFlag("key_ctrip_bind_result");
    String openId = AccountManager2.getInstance().getOpenId();
    if (TextUtils.isEmpty(openId)) {
      JoviLog.debug(TAG, "isBound,openId is empty");
      return cacheResult;
    }
    Map<String, String> paramMap = new HashMap<>(16);
    paramMap.put("openId", openId);
    try {
      ICtripApiService api = HttpUtils.createApi(ICtripApiService.class, CtripEndpoints.getBaseUrl());
      ResponseBody result = HttpUtils.executeCall(api.getCtripBindInfo(paramMap));
      if (result == null) {
        JoviLog.debug(TAG, "isBound,responseBody is null");
        return cacheResult;
      }
      String bindInfo = result.string();
      if (TextUtils.isEmpty(bindInfo)) {
        return cacheResult;
      }
      boolean isBind = new JSONObject(bindInfo).getJSONObject("data").getBoolean("isBind");
      JoviLog.debug(TAG, "isBound,isBind = " + isBind);
      return isBind;
    } catch (Exception e) {
      JoviLog.errorWithThrowable(TAG, "isBound,Exception:", e);
    }
    return cacheResult;
  }

  /**
   * Asks the server to bind ("1") or unbind ("0") the account. For a bind the answer's data is the
   * address of the partner's bind page; "" when there is none or the request fails.
   */
  @WorkerThread
  public String getBindUpdateInfo(String bindType) {
    String openId = AccountManager2.getInstance().getOpenId();
    if (TextUtils.isEmpty(openId)) {
      JoviLog.debug(TAG, "getBindUpdateInfo,openId is empty");
      return "";
    }
    Map<String, String> paramMap = new HashMap<>(16);
    paramMap.put("openId", openId);
    paramMap.put("type", bindType);
    try {
      ICtripApiService api = HttpUtils.createApi(ICtripApiService.class, CtripEndpoints.getBaseUrl());
      ResponseBody result = HttpUtils.executeCall(api.getCtripBindUpdateInfo(paramMap));
      if (result == null) {
        JoviLog.debug(TAG, "getBindUpdateInfo,responseBody is null");
        return "";
      }
      String body = result.string();
      if (TextUtils.isEmpty(body)) {
        return "";
      }
      return new JSONObject(body).optString("data");
    } catch (Exception e) {
      JoviLog.errorWithThrowable(TAG, "getBindUpdateInfo,Exception:", e);
    }
    return "";
  }
}
