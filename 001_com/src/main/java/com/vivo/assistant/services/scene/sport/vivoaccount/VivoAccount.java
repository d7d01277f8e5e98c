/*
 * Tracks the device's account login state for the sport scene and keeps a shared AccountBean, held
 * by VivoAccountManager, in step with it. Account-library callbacks and the system
 * LOGIN_ACCOUNTS_CHANGED broadcast update mIsLogin. A login leads to initAccountInfo, which runs
 * on ThreadPool and fills the bean from the network, shared preferences or the library's token and
 * openid. A logout leads to resetAccountInfo. Each outcome is announced through
 * LocalBroadcastManager actions. Library results come back through parseAccountInfoResult, which
 * either marks the login invalid or reruns initAccountInfo with extra loading. Every public
 * accessor returns false or "" while FeatureSwitch is disabled.
 */
package com.vivo.assistant.services.scene.sport.vivoaccount;

import android.accounts.Account;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evmerel.account.a.a;
import com.evmerel.account.a.k;
import com.evmerel.account.a.n;
import com.vivo.VivoAssistantApplication;
import com.vivo.analytics.util.LogUtil;
import util.SystemUtil;
import app.util3.ThreadPool;
import com.vivo.assistant.services.scene.sport.SecurityPermissionsCompat;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import app.feature.FeatureSwitch;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;

import org.json.JSONObject;

public class VivoAccount {
    private static final String TAG = "VivoAccount";
    /**
     * The LOG_IN and LOG_OUT actions are sent from the accounts-updated listener when the library
     * reports a login or a logout.
     */
    public static final String ACTION_USER_LOG_IN_ACCOUNT = "com.vivo.assistant.ACTION_USER_LOG_IN_ACCOUNT";
    public static final String ACTION_USER_LOG_OUT_ACCOUNT = "com.vivo.assistant.ACTION_USER_LOG_OUT_ACCOUNT";
    /**
     * ACTION_ACCOUNT_LOGIN is sent after a bean has been stored; ACTION_ACCOUNT_LOGOFF is sent
     * whenever account info is reset because of a logout, an invalid login or a failed load.
     */
    public static final String ACTION_ACCOUNT_LOGIN = "com.vivo.assistant.ACTION_ACCOUNT_LOGIN";
    public static final String ACTION_ACCOUNT_LOGOFF = "com.vivo.assistant.ACTION_ACCOUNT_LOGOFF";
    public static final String ACTION_ACCOUNT_NAMECHANGE = "com.vivo.assistant.ACTION_ACCOUNT_NAMECHANGE";

    /**
     * Holds the last mAccountVersion seen; a mismatch forces a network load in initAccountInfo.
     */
    public static final String KEY_ACCOUNT_VERSION = "account_version";
    /**
     * Holds the app versionCode last seen by isUpgradeAccount.
     */
    public static final String KEY_REPROT_VERSION = "account_report_version";

    /**
     * 调用者的包名
     */
    public static final String VIVO_ACCOUNT_FROM_DATAIL = "com.vivo.assistant";

    public static final String VIVO_ACCOUNT_TYPE = "BBKOnLineService";

    /**
     * These keys are passed to lgw to ask for fields, and getAccountInfo uses them to pick a
     * cached field.
     */
    public static final String KEY_USERNAME = "username";
    public static final String KEY_OPENID = "openid";
    public static final String KEY_SK = "sk";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_TOKEN = "vivotoken";


    private static final int LOAD_STATE_INVALID_CODE_OVERSEA = 441;
    private static final int LOAD_STATE_INVALID_CODE = 20002;
    /**
     * Gates listener registration in the constructor and requests in loadAccountInfo; it starts
     * true.
     */
    private static boolean sLibValid = true;


    /**
     * initData must run first, because the listeners and broadcast manager it creates are used by
     * the receiver and by the registration in observerAccountListener.
     */
    public VivoAccount() {
        initData();
        initReceiver();
        if (sLibValid) {
            observerAccountListener();
        }
    }

    private static VivoAccount sInstance = null;

    private static Object mObject = new Object();

    /**
     * Creates the instance lazily on the first call, under mObject.
     */
    public static VivoAccount getInstance() {
        if (sInstance == null) {
            synchronized (mObject) {
                sInstance = new VivoAccount();
            }
        }
        return sInstance;
    }

    /**
     * Set by parseAccountInfoResult when stat equals LOAD_STATE_INVALID_CODE; while true,
     * initAccountInfo skips the network and builds an empty bean.
     */
    boolean mLoginInvalid = false;
    /**
     * Cached login flag, re-read from mAccountManager.isLogin() at each callback and background
     * run.
     */
    boolean mIsLogin = false;

    private String mAccountName = "";
    private String mAccountOpenId = "";
    private String mAccountToken = "";
    private String mAccountSk = "";
    private String mAccountUuid = "";


    //账号加载次数
    int mLoadCount = 0;

    /**
     * BBK账号类
     */
    a mAccountManager = null;

    /**
     * BBK账号状态监听
     */
    private k mAccountsUpdateListener = null;

    /**
     * BBK账号信息回调
     */
    private n mAccountInfoResultListener = null;

    /**
     * BBK账号信息广播
     */
    private BroadcastReceiver mReceiver = null;

    LocalBroadcastManager mLocalBroadcastManager = null;

    SharedPreferences mSharePreference;

    /**
     * Compared with the value stored under KEY_ACCOUNT_VERSION; raising it makes the next
     * initAccountInfo(false) reload from the network once.
     */
    int mAccountVersion = 1;

    /**
     * True until the first login update; the first login then calls initAccountInfo(false) and
     * later ones call initAccountInfo(true); a logout sets it back to true.
     */
    boolean mIsFirstLoad = true;


    /**
     * Makes personal info be reported at most once per login: a login update clears it, a report
     * or a logout sets it.
     */
    boolean isReport = false;

    /**
     * Whether switch status has been reported for the current account; cleared when the stored
     * openid differs from the library's, set by a logout.
     */
    boolean mReportSwitch = false;

    private void initData() {
        // Preferences store the account and report versions plus "key_openid"; the bean itself is
        // saved through AccountBean's own helpers.
        mSharePreference = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.getInstance());
        mAccountManager = a.getInstance(VivoAssistantApplication.getInstance());
        mIsLogin = mAccountManager.isLogin();
        mAccountsUpdateListener = new k() {
            @Override
            public void onAccountsUpdated(Account[] arg0) {
                LogUtil.d(TAG, "onAccountsUpdated");
                // 建议采用 vivoAccountManager.islogin() 这个API来获取当前的登录状态,不需要去检查arg0的长度
                mIsLogin = mAccountManager.isLogin();
                // Per the existing note, login state comes from isLogin() rather than from the
                // array of accounts.
                if (mIsLogin) {
                    initAccountInfo(!mIsFirstLoad);
                    isReport = false;
                    mLocalBroadcastManager.sendBroadcast(new Intent(ACTION_USER_LOG_IN_ACCOUNT));
                    mIsFirstLoad = false;
                } else {
                    // sendBroadcastSync delivers ACTION_ACCOUNT_LOGOFF to local receivers before
                    // returning, so they see the reset bean before the asynchronous LOG_OUT
                    // broadcast.
                    isReport = true;
                    mReportSwitch = true;
                    resetAccountInfo();
                    mLocalBroadcastManager.sendBroadcastSync(new Intent(VivoAccount.ACTION_ACCOUNT_LOGOFF));
                    mLocalBroadcastManager.sendBroadcast(new Intent(ACTION_USER_LOG_OUT_ACCOUNT));
                    mIsFirstLoad = true;
                }
            }

        };

        /**
         * 设置vivo账号获取监听
         */
        mAccountInfoResultListener = new n() {
            @Override
            public void onAccountInfoResult(String accountInfo) {
                parseAccountInfoResult(accountInfo);
            }
        };
        // Assigned last, but the listeners that use it are only registered after initData returns.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(VivoAssistantApplication.getInstance());
    }


    /**
     * Only the logout case is handled here; logins reach the code through mAccountsUpdateListener.
     */
    private void initReceiver() {


        /**
         * vivo账号登录、退出广播监听
         */
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                mIsLogin = mAccountManager.isLogin();
                // Acts only when the accounts changed and the library now reports no login; it
                // then clears the bean and sends an asynchronous logoff.
                if (TextUtils.equals("android.accounts.LOGIN_ACCOUNTS_CHANGED", action) && !mIsLogin) {
                    resetAccountInfo();
                    mLocalBroadcastManager.sendBroadcast(new Intent(VivoAccount.ACTION_ACCOUNT_LOGOFF));
                }
            }
        };

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.accounts.LOGIN_ACCOUNTS_CHANGED");
        VivoAssistantApplication.getInstance().registerReceiver(mReceiver, mIntentFilter);
    }


    /**
     * Hands mAccountsUpdateListener to lgd and mAccountInfoResultListener to lgt, so library
     * events reach the two anonymous callbacks from initData.
     */
    private void observerAccountListener() {
        mAccountManager.lgd(mAccountsUpdateListener);
        mAccountManager.lgt(mAccountInfoResultListener);
    }

    /**
     * 在后台线程中刷新账号信息，必要时从服务端拉取
     */
    final void initAccountInfo(final boolean loadExtraInfo) {
        LogUtil.d(TAG, "initAccountInfo");
        // With the feature disabled nothing is loaded and the bean keeps its old values.
        if (!FeatureSwitch.isEnabled(VivoAssistantApplication.getInstance())) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mIsLogin = mAccountManager.isLogin();
                AccountBean bean = VivoAccountManager.getInstance().getAccountBean();
                bean.setVivotoken(mAccountManager.getvivoToken());
                bean.setOpenId(mAccountManager.getOpenid());
                boolean loadNet = false;
                // A missing token or openid asks the library for them instead. The reply reaches
                // parseAccountInfoResult, which calls initAccountInfo(true) once the stat is
                // valid.
                if (TextUtils.isEmpty(mAccountManager.getvivoToken())) {
                    bean.setVivotoken("");
                    loadNet = true;
                }
                if (TextUtils.isEmpty(mAccountManager.getOpenid())) {
                    bean.setOpenId("");
                    loadNet = true;
                }

                if (loadNet) {
                    loadAccountInfo(false, null);
                    return;
                }
                // Both identifiers are present, so the retry count of loadAccountInfo starts over.
                mLoadCount = 0;
                // A load with extra info always goes to the network; otherwise the stored bean
                // decides.
                loadNet = loadExtraInfo;
                boolean isSameVersion = false;
                if (!loadExtraInfo) {
                    AccountBean sBean = AccountBean.getAccountBeanFromSP(VivoAssistantApplication.getInstance());
                    if (sBean != null) {
                        LogUtil.d(TAG, sBean.toString());
                        LogUtil.d(TAG, "token =" + mAccountManager.getvivoToken());
                        LogUtil.d(TAG, "openid =" + mAccountManager.getOpenid());
                        int lastVersion = mSharePreference.getInt(KEY_ACCOUNT_VERSION, 0);
                        isSameVersion = (lastVersion == mAccountVersion);
                        LogUtil.d(TAG, "lastVersion =" + lastVersion);
                        LogUtil.d(TAG, "current version =" + mAccountVersion);
                        // Example: the stored token and openid match the library's and the stored
                        // version 1 equals mAccountVersion 1, so loadNet is false. A stored
                        // version of 0 makes loadNet true and saves 1. If no bean is stored,
                        // loadNet stays false.
                        loadNet = !(TextUtils.equals(sBean.getVivotoken(), mAccountManager.getvivoToken()) && TextUtils.equals(sBean.getOpenId(), mAccountManager.getOpenid())) || !isSameVersion;
                        if (!TextUtils.equals(sBean.getOpenId(), mAccountManager.getOpenid())) {
                            mReportSwitch = false;
                        }
                        if (!isSameVersion) {
                            LogUtil.d(TAG, "save version =" + mAccountVersion);
                            mSharePreference.edit().putInt(KEY_ACCOUNT_VERSION, mAccountVersion).apply();
                        }
                    }
                }

                AccountBean accountBean = null;
                // The network request uses getToken(), not getvivoToken(); the result may be null.
                if (loadNet && !mLoginInvalid) {
                    LogUtil.d(TAG, "load net server data");
                    UserInfoResult result = new UserInfoResult(VivoAssistantApplication.getInstance());
                    accountBean = result.getResult(
                            new UserInfoRequest(VivoAssistantApplication.getInstance(), mAccountManager.getOpenid(), mAccountManager.getToken()));
                } else {
                    // Without the network, the stored bean is reused only while logged in and
                    // valid; otherwise a fresh bean is used. Both get the library's current openid
                    // and token.
                    if (mIsLogin && !mLoginInvalid) {
                        accountBean = AccountBean.getAccountBeanFromSP(VivoAssistantApplication.getInstance());
                    } else {
                        accountBean = new AccountBean();
                    }
                    if (accountBean == null) {
                        accountBean = new AccountBean();
                    }
                    accountBean.setOpenId(mAccountManager.getOpenid());
                    accountBean.setVivotoken(mAccountManager.getvivoToken());
                }

                // Only the network path can leave accountBean null; that case is handled in the
                // else branch below.
                if (accountBean != null) {
                    accountBean.setVivotoken(mAccountManager.getvivoToken());
                    VivoAccountManager.getInstance().setAccountBean(accountBean);
                    accountBean.saveAccountBeanToSp(VivoAssistantApplication.getInstance());
                    // Needs an extra-info load, no report yet and a permission check result of 1.
                    // Gender 1 maps to 男 and any other value to 女; height is divided by 100.0, so
                    // 175 becomes "1.75".
                    if (loadExtraInfo && !isReport && 1 == SecurityPermissionsCompat.checkPermission(VivoAssistantApplication.sContext, "setup_wizard_jovi_sport")) {
                        isReport = true;
                        SportDataReportUtil.reportPersonalInfo(accountBean.getOpenId(), accountBean.getGender() == 1 ? "男" : "女", accountBean.getHeight() / 100.0 + "", accountBean.getWeight() + "", accountBean.getBirthday(), accountBean.getLocation());
                    }
                    mLocalBroadcastManager.sendBroadcast(new Intent(VivoAccount.ACTION_ACCOUNT_LOGIN));

                    // Called before the condition is tested, so the new versionCode is stored even
                    // when no report follows.
                    boolean upgrade = isUpgradeAccount(VivoAssistantApplication.getInstance());
                    if (((!loadExtraInfo && loadNet) || upgrade) && 1 == SecurityPermissionsCompat.checkPermission(VivoAssistantApplication.sContext, "setup_wizard_jovi_sport")) {
                        LogUtil.d(TAG, "report when version update");
                        LogUtil.d(TAG, "mIsLogin: " + mIsLogin + " mReportSwitch：" + mReportSwitch);
                        // Switch status is reported at most once until mReportSwitch is cleared by
                        // an openid change.
                        if (mIsLogin && !mReportSwitch) {
                            SportDataReportUtil.reportSwitchStatus(accountBean);
                            mReportSwitch = true;
                        }
                    }
                } else {
                    // After a failed network load, account info is reset only if the library also
                    // reports a logout.
                    mIsLogin = mAccountManager.isLogin();
                    if (!mIsLogin) {
                        resetAccountInfo();
                        mLocalBroadcastManager.sendBroadcastSync(new Intent(ACTION_ACCOUNT_LOGOFF));
                    }
                }
            }
        };

        ThreadPool.getInstance().execute(runnable);
    }

    /**
     * Keeps the stored bean's profile but blanks its openid and token, then installs it as the
     * shared bean; it also zeroes mLoadCount so loading can be retried.
     */
    public void resetAccountInfo() {
        LogUtil.d(TAG, "resetAccountInfo");
        mIsLogin = false;
        mLoadCount = 0;
        AccountBean bean = AccountBean.getAccountBeanFromSP(VivoAssistantApplication.getInstance());
        if (!TextUtils.equals(bean.getOpenId(), mAccountManager.getOpenid()) && isLogin()) {
            bean = new AccountBean();
        }
        bean.setOpenId("");
        bean.setVivotoken("");
        VivoAccountManager.getInstance().setAccountBean(bean);
        // Writes mAccountOpenId under "key_openid".
        mSharePreference.edit().putString("key_openid", mAccountOpenId).apply();
    }

    final void parseAccountInfoResult(String accountInfo) {
        LogUtil.d(TAG, "parseAccountInfoResult");
        if (!FeatureSwitch.isEnabled(VivoAssistantApplication.getInstance())) {
            return;
        }
        mIsLogin = mAccountManager.isLogin();
        // An empty reply is treated like a logout, but no broadcast is sent.
        if (TextUtils.isEmpty(accountInfo)) {
            resetAccountInfo();
            return;
        }
        try {
            JSONObject json = new JSONObject(accountInfo);
            if (json != null) {
                // A missing stat reads as 0, which counts as valid and leads to a full reload.
                int stat = json.optInt("stat", 0);
                LogUtil.d(TAG, "parseAccountInfoResult + " + stat);
                mLoginInvalid = (stat == LOAD_STATE_INVALID_CODE);
                if (mLoginInvalid) {
                    resetAccountInfo();
                    mLocalBroadcastManager.sendBroadcast(new Intent(ACTION_ACCOUNT_LOGOFF));
                    return;
                }
                initAccountInfo(true);
            }
        } catch (Exception e) {
            // Malformed JSON resets account info without a broadcast.
            resetAccountInfo();
        }
    }

    public boolean isLogin() {
        if (!FeatureSwitch.isEnabled(VivoAssistantApplication.getInstance())) {
            return false;
        }
        return mIsLogin;
    }

    public String getOpenid() {
        if (!FeatureSwitch.isEnabled(VivoAssistantApplication.getInstance())) {
            return "";
        }
        // Reads the shared bean, not the fields cached in this class.
        return VivoAccountManager.getInstance().getAccountBean().getOpenId();
    }

    public String getvivoToken() {
        if (!FeatureSwitch.isEnabled(VivoAssistantApplication.getInstance())) {
            return "";
        }
        return VivoAccountManager.getInstance().getAccountBean().getVivotoken();
    }

    public String getPhoneNumber(Context context, boolean reGet) {
       // Delegates to the library's lgg with reGet unchanged.
       return a.getInstance(context).lgg(reGet);
    }

    public boolean isLoginInvalid() {
        return mLoginInvalid;
    }

    /**
     * 加载账号信息
     *
     * @param verify   是否服务端验证 true服务端验证
     * @param activity true activity
     */
    public void loadAccountInfo(boolean verify, Activity activity) {
        LogUtil.d(TAG, "loadAccountInfo verify:" + verify + ", sLibValid:" + sLibValid + ", mLoadCount:" + mLoadCount);
        if (!FeatureSwitch.isEnabled(VivoAssistantApplication.getInstance())) {
            return;
        }
        // Goes ahead if either isOs3Above or isOverseas is true, sLibValid holds and fewer than 5
        // attempts were made. After 5 calls with no initAccountInfo or reset in between, later
        // calls do nothing.
        boolean os3AboveAndOverseas = SystemUtil.isOs3Above() || SystemUtil.isOverseas();
        if (os3AboveAndOverseas && sLibValid && mLoadCount < 5) {
            // A verified request needs an activity; returning here does not use up an attempt.
            if (verify && activity == null) {
                return;
            }
            mLoadCount++;
            mAccountName = "";

            // Asks for openid, sk, token and username; the reply arrives through
            // mAccountInfoResultListener.
            mAccountManager.lgw(verify, activity, KEY_OPENID, KEY_SK, KEY_TOKEN, KEY_USERNAME);
        }
    }

    /**
     * 提供此方法可以获取到 Openid/Token/nickname/ 用户名
     *
     * @param key KEY_USERNAME等 VivoAccount内定义的值
     * @return 相应的value 若未登录为""空字符
     */
    @Deprecated
    public String getAccountInfo(String key) {
        // Any unknown or null key yields "".
        String result = "";
        if (TextUtils.equals(key, KEY_USERNAME)) {
            result = mAccountName;
        } else if (TextUtils.equals(key, KEY_TOKEN)) {
            result = mAccountToken;
        } else if (TextUtils.equals(key, KEY_OPENID)) {
            result = mAccountOpenId;
        } else if (TextUtils.equals(key, KEY_SK)) {
            result = mAccountSk;
        } else if (TextUtils.equals(key, KEY_UUID)) {
            result = mAccountUuid;
        }
        return result;
    }


    /**
     * Lets the library start its screens from a non-Activity context: the proxy uses the
     * application context, and FLAG_ACTIVITY_NEW_TASK is required when starting an activity from
     * it.
     */
    private static class AccountActivityProxy extends Activity {
        AccountActivityProxy(Context context) {
            super();
            attachBaseContext(context.getApplicationContext());
        }

        @Override
        public void startActivity(Intent intent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getBaseContext().startActivity(intent);
        }
    }

    /**
     * Created on first use in toVivoAccountLogin and reused afterwards.
     */
    private AccountActivityProxy mAccountActivityProxy;

    /**
     * 进入vivo账号页面，登录或注册vivo账号
     * 请使用 toVivoAccountLogin(String fromPackage)传调用者的包名
     *
     * @param activity 界面
     * @return true 成功 false失败
     */
    @Deprecated
    public boolean toVivoAccount(Activity activity) {
        // The activity argument is ignored; the proxy is used instead.
        return toVivoAccount();
    }


    /**
     * 进入vivo账号页面，登录或注册vivo账号
     *
     * @return true 成功 false失败
     */
    public boolean toVivoAccount() {
        return toVivoAccountLogin(VIVO_ACCOUNT_FROM_DATAIL);
    }

    /**
     * 进入vivo账号页面，登录或注册vivo账号
     *
     * @param fromPackage {@link String} 调用者包名
     * @return boolean true 成功 false失败
     */
    public boolean toVivoAccountLogin(String fromPackage) {
        // true means only that the library call returned without throwing; any exception gives
        // false.
        try {
            if (mAccountActivityProxy == null) {
                mAccountActivityProxy = new AccountActivityProxy(VivoAssistantApplication.getInstance());
            }
            // Passes the proxy's package name, the caller's package, "2" and the proxy as the
            // activity to start from.
            a.getInstance(VivoAssistantApplication.getInstance()).lgb(mAccountActivityProxy.getPackageName(), fromPackage, "2", mAccountActivityProxy);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Runs loadAccountInfo(false, null) on the thread pool so the library call stays off the
     * caller's thread.
     */
    public void notifyChange() {
        LogUtil.d(TAG, "notifyChange");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                loadAccountInfo(false, null);
            }
        };
        ThreadPool.getInstance().execute(runnable);
    }

    /**
     * Compares the installed versionCode with the stored one and stores it on a mismatch, so only
     * the first call after an update returns true. On a first run the stored 0 makes it true
     * unless versionCode is 0; missing package info gives false.
     */
    public boolean isUpgradeAccount(Context context) {
        boolean isChanged = false;
        PackageInfo info = PackageUtils.getPackageInfo(context.getPackageName());
        if (info != null) {
            int newVersion = info.versionCode;
            int oldVersion = mSharePreference.getInt(KEY_REPROT_VERSION, 0);
            if (oldVersion != newVersion) {
                LogUtil.d(TAG, "oldVersion:" + oldVersion + " newVersion:" + newVersion);
                isChanged = true;
                mSharePreference.edit().putInt(KEY_REPROT_VERSION, newVersion).apply();
            }
        }
        return isChanged;
    }
}
