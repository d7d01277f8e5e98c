/*
 * Holds the process-wide AccountBean: it is loaded from AccountSpStore at construction and saved
 * back on every setAccountBean. Id and token queries are answered from this bean, falling back to
 * the system account client when a field is empty. Login state, refresh and login requests are
 * forwarded to AccountLoader. Getters and the setter for the bean synchronize on this instance.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.copapi.account.bean.AccountBean;

import app.account2.BBKAccountManager;

import app.account.AccountSpStore;
import app.auth.UiAuthUtils;
import app.prefs.GenericPrefs;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

public class AccountManager2 {
    private Context context;
    /**
     * Replaced only through setAccountBean, which also saves it.
     */
    private AccountBean accountBean = null;
    private AccountSpStore storage;
    private AccountLoader accountLoader = null;
    private static volatile AccountManager2 instance = null;

    public static AccountManager2 getInstance() {
        if (instance == null) {
            synchronized (AccountManager2.class) {
                if (instance == null) {
                    instance = new AccountManager2();
                }
            }
        }
        return instance;
    }

    private AccountManager2() {
        context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        storage = new AccountSpStore(context);
        accountBean = loadAccountBean();
        // Building this manager also builds AccountLoader if it does not exist yet.
        accountLoader = AccountLoader.getInstance();
    }

    public synchronized AccountBean getAccountBean() {
        return accountBean;
    }

    private AccountBean loadAccountBean() {
        return storage.loadAccountBean();
    }



    /**
     * Returns the cached encoded id, or an empty string. When it is empty, it starts a background
     * fetch, so a later call may find the value; an empty open id makes that fetch return without
     * a request.
     */
    public String getEncodedOpenId() {
        String openId = getOpenId();
        String encodeId = (String) GenericPrefs.getDefaultPref(context, openId, "");
        JoviLog.debug("VivoAccountManager", "getEncodeId encodeId:" +encodeId);
        if (TextUtils.isEmpty(encodeId)) {
            accountLoader.fetchEncodeId(openId);
        }
        return encodeId;
    }

    /**
     * Falls back to the client's account name and writes it into the in-memory bean only, without
     * saving; the result is never null.
     */
    public String getOpenId() {
        synchronized (this) {
            String result = accountBean.getOpenId();
            if (TextUtils.isEmpty(result)) {
                result = BBKAccountManager.getInstance(context).getAccountName();
                if (!TextUtils.isEmpty(result)) {
                    this.accountBean.setOpenId(result);
                }
            }
            if (result == null) {
                result = "";
            }
            return result;
        }
    }

    public String getOpenIdIfLoggedIn() {
        if (isLoggedIn()) {
            return getOpenId();
        }
        return "";
    }


    /**
     * Returns an empty string until the guide is agreed, and queries the client through the passed
     * context rather than the app context.
     */
    public String queryOpenId(Context activity, boolean isNeedVivotokenVerify) {
        if (!UiAuthUtils.isGuideAgreed(context)) {
            return "";
        }
        return BBKAccountManager.getInstance(activity).getAccountToken(isNeedVivotokenVerify);
    }

    /**
     * Unlike getOpenId, the client fallback here is not written back into the bean.
     */
    public String getVivoToken() {
        synchronized (this) {
            String result = accountBean.getVivotoken();
            if (TextUtils.isEmpty(result)) {
                result = BBKAccountManager.getInstance(context).getAccountId();
            }
            if (result == null) {
                result = "";
            }
            return result;
        }
    }

    /**
     * False bypasses the bean and reads the client's id directly.
     */
    public String getToken(boolean vivoToken) {
        String result;
        if (vivoToken) {
            result = getVivoToken();
        } else {
            result = BBKAccountManager.getInstance(context).getAccountId();
        }
        return result;
    }

    public boolean isLoggedIn() {
        return accountLoader.isLoggedIn();
    }

    /**
     * Does nothing before the guide agreement is accepted.
     */
    public void refreshAccountInfo(boolean isVivotokenVerifyRequired, Activity activity, boolean checkUpdate) {
        if (!UiAuthUtils.isGuideAgreed(context)) {
            return;
        }
        accountLoader.refreshAccountInfo(isVivotokenVerifyRequired, activity, checkUpdate);
    }

    private void saveAccountBean() {
        JoviLog.debug("VivoAccountManager",  "saveAccountBeanToSp");
        this.storage.saveAccountBean(this.accountBean);
    }

    /**
     * Persists right after replacing, under the same lock that the getters use.
     */
    public synchronized void setAccountBean(@NonNull AccountBean accountBean) {
        JoviLog.debug("VivoAccountManager",
                "setAndSaveAccountBean accountBean=" + accountBean);
        this.accountBean = accountBean;
        saveAccountBean();
    }

    public boolean loginVivoAccount() {
        return accountLoader.loginVivoAccount();
    }
}
