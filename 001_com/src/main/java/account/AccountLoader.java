/*
 * Keeps the app's cached account in step with the system account client: construction reads saved
 * prefs, registers an accounts listener and starts fetching an encoded form of the current account
 * name. When the listener sees a switch from logged-out to logged-in, it rebuilds the account bean
 * through initAccountInfo and broadcasts a login action if the bean changed. On the opposite
 * switch it clears the bean and broadcasts a logoff synchronously. loadAccountInfo asks the client
 * for account details, and the answer comes back through the ActivityHolder callback into
 * parseAccountInfo, which re-runs initAccountInfo. loginState and loadCount are shared by all of
 * these paths.
 */
package account;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.account.R;
import com.vivo.assistant.account.net.INetApi;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.net.OpenIdData;
import com.vivo.assistant.copapi.account.bean.AccountBean;
import com.vivo.assistant.networkmanager.model.DataWrapper;

import app.account2.AccountsUpdatedListener;
import app.account2.ActivityHolder;
import app.account2.BBKAccountManager;

import app.agreement.ErrorBuryingPoint;

import app.prefs.GenericPrefs;
import app.resource.ResourceUtils;
import app.startup.HttpUtils;
import app.auth.UiAuthUtils;

import device.id.DeviceIdProvider;

import device.identifier.DeviceIdentifier;

import app.log3.DateFormatUtils;
import app.log3.DeviceIdUtils;
import app.log3.JoviLog;
import app.log3.NetUtils;

import retrofit2.Call;

import app.service2.SdkServiceRegistry;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class AccountLoader {

    /**
     * Local copy of the client's login flag; the listener compares it with accountClient.isLogin()
     * to tell a login from a logoff.
     */
    private AtomicBoolean loginState = new AtomicBoolean(false);
    /**
     * Counts account-detail requests since the last init or reset; loadAccountInfo stops issuing
     * them once it reaches five.
     */
    private AtomicInteger loadCount = new AtomicInteger(0);
    private Context context = null;
    private SharedPreferences prefs;
    private BBKAccountManager accountClient = null;
    private ActivityHolder callback = null;
    private AccountsUpdatedListener accountsListener = null;
    private LocalBroadcastManager broadcastManager = null;
    /**
     * Wall-clock time of the last successful initAccountInfo, persisted under
     * "update_account_detail_time"; it is -1 when nothing was ever stored.
     */
    private long lastUpdateTime;
    /**
     * Stays false until the first accounts callback, so that first callback is not reported as an
     * error.
     */
    private boolean initialized;

    // 绑定代理Activity
    private ProxyActivity proxyActivity;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AccountLoader instance = null;

    public static AccountLoader getInstance() {
        if (instance == null) {
            synchronized (AccountLoader.class) {
                if (instance == null) {
                    instance = new AccountLoader();
                }
            }
        }
        return instance;
    }

    /**
     * initialize must run first because it creates accountClient, which the next line reads.
     */
    private AccountLoader() {
        initialized = false;
        context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        initialize();
        String id = accountClient.getAccountName();
        fetchEncodeId(id);
    }

    /**
     * Looks up an encoded id cached in default prefs under the raw id as key. If none is cached,
     * it posts an IO task that requests one and stores it under that same key. An empty id returns
     * at once, and a non-empty cached value skips the request. Calls made before a reply arrives
     * each post their own request.
     */
    public void fetchEncodeId(String id) {
        if (TextUtils.isEmpty(id)) {
            JoviLog.debug("VivoAccount", "id is empty");
            return;
        }
        String encodeId = (String) GenericPrefs.getDefaultPref(context, id, "");
        JoviLog.debug("VivoAccount", "getEncodeId encodeId:" +encodeId);
        if (!TextUtils.isEmpty(encodeId)) {
            return;
        }
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                INetApi api = HttpUtils.createApi(INetApi.class, "https://api.example/");
                OpenIdData idData = new OpenIdData(id);
                Call<DataWrapper<String>> call = api.enCodeOpenID(idData);
                try {
                    DataWrapper<String> wrapper = HttpUtils.executeCall(call);
                    JoviLog.debug("VivoAccount", "dataWrapper : " + wrapper);
                    // Only a retcode of 0 with non-empty data is stored; any other retcode is
                    // dropped without a log, and exceptions are logged.
                    if (wrapper.getRetcode() == 0) {
                        if (TextUtils.isEmpty(wrapper.getData())) {
                            JoviLog.debug("VivoAccount", "Data is empty");
                            return;
                        }
                        String encodeId = wrapper.getData();
                        GenericPrefs.putDefaultPref(context, id, encodeId);
                    }
                } catch (Exception e) {
                    JoviLog.error("VivoAccount",  "getEncodeId exception : " + e.getMessage());
                }
            }
        });
    }


    /**
     * Builds a fresh AccountBean from the client's current name and id and hands it to
     * AccountManager2, which also persists it. It does nothing until the guide agreement is
     * accepted. If either value is empty, it asks the client to load details without verification
     * instead, so the result returns through parseAccountInfo.
     */
    private void initAccountInfo(boolean isNeedCallback) {
        JoviLog.debug("VivoAccount",
                "initAccountInfo needBroadcast=" + isNeedCallback);

        if (!UiAuthUtils.isGuideAgreed(context)) {
            return;
        }

        String accessToken = accountClient.getAccountId();
        String openId = accountClient.getAccountName();
        if (TextUtils.isEmpty(accessToken)
                || TextUtils.isEmpty(openId)) {
            loadAccountInfo(false, null);
            return;
        }
        // The old bean is read before it is replaced so the equality check below can tell whether
        // anything changed.
        AccountBean oldAccountBean = AccountManager2.getInstance().getAccountBean();
        AccountBean newAccountBean = new AccountBean();
        // A successful init resets the request budget and records the time, so
        // refreshAccountInfo's hourly check restarts from now.
        loadCount.set(0);
        lastUpdateTime = System.currentTimeMillis();
        prefs.edit().putLong("update_account_detail_time", lastUpdateTime).apply();
        loginState.set(accountClient.isLogin());
        newAccountBean.setOpenId(openId);
        newAccountBean.setVivotoken(accessToken);
        AccountManager2.getInstance().setAccountBean(newAccountBean);
        fetchEncodeId(openId);
        boolean equals = newAccountBean.equals(oldAccountBean);
        JoviLog.debug("VivoAccount",
                "initAccountInfo equals:" + equals);
        // Broadcasts only on listener-driven logins, and only when the bean differs;
        // parseAccountInfo passes false, so its path never broadcasts.
        if (isNeedCallback) {
            if (!equals) {
                broadcastManager.sendBroadcast(new Intent("com.vivo.assistant.ACTION_ACCOUNT_LOGIN"));
            }
        }
    }

    private void initialize() {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to -1 when never saved, so the first refreshAccountInfo with an update check
        // always loads.
        lastUpdateTime = prefs.getLong("update_account_detail_time", -1L);
        accountClient = BBKAccountManager.getInstance(context);
        loginState.getAndSet(accountClient.isLogin());
        // getImei always returns an empty string; the VAID comes from DeviceIdUtils.
        DeviceIdentifier.getInstance().setProvider(new DeviceIdProvider() {
            @Override
            public String getImei() {
                return "";
            }

            @Override
            public String getVaid() {
                return DeviceIdUtils.getVaid(context);
            }
        });

        this.accountsListener =
                new AccountsUpdatedListener() {
                    @Override
                    public void onAccountsUpdated(Account[] accounts) {
                        JoviLog.debug("VivoAccount", "onAccountsUpdated invoked. ");
                        // The first callback only flips the flag. Later ones are reported with a
                        // timestamp and the old and new states.
                        if (!initialized) {
                            initialized = true;
                        } else {
                            String oldState = "oldState=" + loginState.get();
                            String newState = "newState=" + accountClient.isLogin();
                            String time = DateFormatUtils.formatWithPattern(System.currentTimeMillis()
                                    , "yyyy-MM-dd HH:mm:ss");
                            time = "time=" + time + ", " + oldState + ", "
                                    + newState;
                            ErrorBuryingPoint.reportError(
                                    "account_state_callback",
                                    ResourceUtils.getString(
                                            R.string.notranslate_account_sdk_callback),
                                    "client", time);
                        }

                        // Three cases: local false with client true is a login, local true with
                        // client false is a logoff, and matching states are logged as errors, for
                        // example a repeat callback while still logged in.
                        if (!loginState.get() && accountClient.isLogin()) {
                            loginState.set(true);
                            JoviLog.debug("VivoAccount",
                                    "onAccountsUpdated user log in ");
                            initAccountInfo(true);
                        } else if (loginState.get() && !accountClient.isLogin()) {
                            JoviLog.debug("VivoAccount", "onAccountsUpdated user log off");
                            // Read before resetAccountInfo empties the bean, so receivers still
                            // learn which account left.
                            String oldOpenID = AccountManager2.getInstance().getOpenId();
                            int reasonCode = 1;
                            resetAccountInfo(reasonCode);
                            Intent intent = new Intent("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF");
                            intent.putExtra("account_offline_reason", reasonCode);
                            intent.putExtra("old_openID", oldOpenID);
                            // sendBroadcastSync runs receivers before returning, so they act right
                            // after the bean has been cleared.
                            broadcastManager.sendBroadcastSync(intent);
                        } else {
                            JoviLog.error("VivoAccount",
                                    "error state. localState=" + loginState.get()
                                            + ", accountState=" + accountClient.isLogin());
                        }

                    }
                };

        this.callback = new ActivityHolder() {
            @Override
            public void onAccountInfo(String s) {
                parseAccountInfo(s);
            }
        };

        // Assigned before the listener is registered, since the listener's login and logoff
        // branches send through it.
        broadcastManager = LocalBroadcastManager.getInstance(context);
        accountClient.addAccountsListener(accountsListener);
    }

    /**
     * Asks the client directly instead of reading loginState.
     */
    public boolean isLoggedIn() {
        return BBKAccountManager.getInstance(context).isLogin();
    }

    /**
     * Returns early when neither NetUtils check reports a connection. For example, with loadCount
     * at 4 the request runs and the count becomes 5; later calls do nothing until initAccountInfo
     * or resetAccountInfo sets it back to 0.
     */
    private void loadAccountInfo(boolean isVivotokenVerifyRequired, Activity activity) {
        JoviLog.debug("VivoAccount",
                "loadAccountInfo verify:" + isVivotokenVerifyRequired + ", mLoadCount:" + loadCount.get() + ",thread:" + Thread.currentThread());
        if (!NetUtils.isMonetConnected(context)
                && !NetUtils.isWifiConnected(context)) {
            return;
        }
        int redo = 5;
        if (loadCount.get() < redo) {
            loadCount.incrementAndGet();
            this.accountClient
                    .createAccountTask(isVivotokenVerifyRequired, activity, this.callback);
        }
    }

    /**
     * With needUpdateCheck, it loads only when more than 3,600,000 ms (one hour) separate now and
     * lastUpdateTime in either direction. A stored -1 gives a huge gap and therefore loads.
     * Without the check it loads at once.
     */
    public void refreshAccountInfo(boolean isVivotokenVerifyRequired, Activity activity, boolean needUpdateCheck) {
        JoviLog.debug("VivoAccount",
                "loadAccountInfo verify:" + isVivotokenVerifyRequired + ", mLoadCount:" + loadCount.get() + ", needDelay=" + needUpdateCheck);
        if (needUpdateCheck) {
            long delt = System.currentTimeMillis() - lastUpdateTime;
            if (Math.abs(delt) > 3600000L) {
                loadAccountInfo(isVivotokenVerifyRequired, activity);
            }
        } else {
            loadAccountInfo(isVivotokenVerifyRequired, activity);
        }

    }


    /**
     * Parses the client's JSON reply. Per the logs, stat 13 means a network error and 20002 or 441
     * an invalid login state; each of these stops processing. When both vivotoken and openid are
     * present, it re-reads them from the client through initAccountInfo(false) instead of using
     * the parsed values.
     */
    private void parseAccountInfo(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // 用stat来判断，如果没请求到accesstoken和openid也算请求失败！
            int loginStat = json.optInt("stat");
            String message = json.optString("msg");
            JoviLog.debug("VivoAccount",
                    "parseAccountInfoResult loginStat=" + loginStat + ", message=" + message);
            if (loginStat == 13) {
                JoviLog.error("VivoAccount", "parseAccountInfoResult network error");
                return;
            }
            if (loginStat == 20002
                    || loginStat == 441) {
                JoviLog.error("VivoAccount", "parseAccountInfoResult loginState invalid");
                return;
            }
            String vivotoken = json.optString("vivotoken");
            String openId = json
                    .optString("openid");
            if (TextUtils.isEmpty(vivotoken) || TextUtils.isEmpty(openId)) {
                JoviLog.error("VivoAccount", "parseAccountInfoResult vivotoken & openid is empty");
                return;
            }
            initAccountInfo(false);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("VivoAccount",
                    "parseAccountInfoResult Exception:", e);
        }
    }

    /**
     * Clears the login flag and the request count, then stores a bean with empty open id and
     * token, creating one if none is held; setAccountBean persists the emptied bean too.
     */
    private void resetAccountInfo(int reason) {
        JoviLog.debug("VivoAccount", "resetAccountInfo reasonCode=" + reason);
        loginState.set(false);
        loadCount.set(0);

        AccountBean accountBean = AccountManager2.getInstance().getAccountBean();
        if (accountBean == null) {
            accountBean = new AccountBean();
        }
        accountBean.setOpenId("");
        accountBean.setVivotoken("");
        AccountManager2.getInstance().setAccountBean(accountBean);

    }

    /**
     * Returns true when startAuth returns without throwing, not when the login has actually
     * completed.
     */
    public boolean loginVivoAccount() {
        String packageName = "com.vivo.assistant";
        boolean result = loginWithPackage(packageName);
        return result;
    }

    private boolean loginWithPackage(String packageName) {
        try {
            // Created once and reused for later logins.
            if (proxyActivity == null) {
                proxyActivity = new ProxyActivity(this.context);
            }
            BBKAccountManager.getInstance(context).startAuth(proxyActivity.getPackageName(), packageName,
                    "2", proxyActivity);
            return true;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("VivoAccount",
                    "toVivoAccountLogin Exception:", e);
        }
        return false;
    }

    /**
     * An Activity never launched by the system, attached to the application context so it can be
     * handed to the client as an activity. startActivity adds 268435456
     * (Intent.FLAG_ACTIVITY_NEW_TASK), which starting an activity from a non-activity context
     * requires.
     */
    private static class ProxyActivity extends Activity {
        public ProxyActivity(Context context) {
            super();
            attachBaseContext(context.getApplicationContext());
        }

        @Override
        public void startActivity(Intent intent) {
            intent.addFlags(268435456);
            getBaseContext().startActivity(intent);
        }
    }
}
