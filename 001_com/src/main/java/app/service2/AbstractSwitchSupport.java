/*
 * Tracks two settings: an authorization flag in secure settings and an AI switch in system
 * settings. From them it keeps three static flags that all instances share. The constructor fills
 * the flags once. start() must then be called to register the two observers. Each observer's
 * onChange runs on the main looper, re-reads the settings, refreshes joviEnabled and its own flag,
 * and passes the result to the subclass through onStateChanged.
 */
package app.service2;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import logging.LogHelper;
import appcontext.AppContextHolder;

/**
 * 开关状态结果管理
 * 支持： 是否已授权
    是否已开启AI开关
 */
public abstract class AbstractSwitchSupport {
    public Context context;
    private static final String TAG="AbstractSwitchSupport";
    private static final String JOVI_SWITCH="status_bar_ai_enable";
    private static final String JOVI_AUTH="vivo.assistant.jovi.auth";
    /**
     * 当前是否已授权
     */
    public static volatile boolean assistantAuth;
    /**
     * 当前是否已经开启了AI开关
     */
    public static volatile boolean assistantSwitch;

    /**
     * 当前是否已授权且开启了AI开关
     */
    public static volatile boolean joviEnabled;

    /**
     * 构造方法，初始化赋值特定变量
     */
    public AbstractSwitchSupport(Context context){
        this.context=context;
        // Field initializers, the observers included, run before this body. The three queries read
        // the settings directly, so the flags hold current values even before start() is called.
        joviEnabled=queryAssistantEnableState(context);
        assistantAuth =queryAssistantAuth(context);
        assistantSwitch =queryAssistantSwitch(context);
    }

    /**
     * 启动监听
     */
    public void start(){
        registerObservers(context);
    }

    /**
     * 当状态变化的时候调用
     * @param selfChange 直接就是onChange里面的值
     * @param key 标志位 assistantSwitch / assistantAuth
     * @param value 对应key 变化后的值
     */
    public abstract void onStateChanged(boolean selfChange,String key,boolean value);

    /**
     * 注册监听
     * @param context 上下文
     */
    public final void registerObservers(Context context) {
        // Each observer listens to its exact URI only, because notifyForDescendants is false. The
        // switch is read from System settings and the auth flag from Secure settings, and the
        // query methods below read them from the same tables.
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(JOVI_SWITCH), false, switchObserver);
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(JOVI_AUTH), false, authObserver);
    }

    /**
     * 监听AI开关状态变化
     */
    public final ContentObserver switchObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            boolean currentVal=queryAssistantEnableState(AppContextHolder.getContext());
            if(currentVal!= joviEnabled){
                joviEnabled =currentVal;
            }
            boolean currentStatus=queryAssistantSwitch(AppContextHolder.getContext());
            LogHelper.debug(TAG,"mJoviSwitchObserver onChange original:"+ joviEnabled +",currentVal:"+currentVal+",isAssistantSwitch:"+ assistantSwitch +",currentSwitch:"+currentStatus);
            if(currentStatus!= assistantSwitch){
                assistantSwitch =currentStatus;
            }
            // onStateChanged fires on every notification, even when the re-read value equals the
            // previous one, so subclasses must tolerate repeated identical values.
            onStateChanged(selfChange,"assistantSwitch",assistantSwitch);
        }
    };


    /**
     * 监听授权状态变化
     */
    public final ContentObserver authObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            boolean currentVal=queryAssistantEnableState(AppContextHolder.getContext());
            if(currentVal!= joviEnabled){
                joviEnabled =currentVal;
            }
            boolean currentAuth=queryAssistantAuth(AppContextHolder.getContext());
            LogHelper.debug(TAG,"mJoviAuthObserver onChange original:"+ joviEnabled +",currentVal:"+currentVal+",isAssistantAuth:"+ assistantAuth +",currentAuth:"+currentAuth);
            if(currentAuth!= assistantAuth){
                assistantAuth =currentAuth;
            }
            // Reports the key string "assistantAuth", which is how a subclass tells this observer
            // apart from the switch observer.
            onStateChanged(selfChange,"assistantAuth",assistantAuth);
        }
    };

    /**
     * 查询是否已授权
     * @param context 上下文
     * @return 是否授权
     */
    public boolean queryAssistantAuth(Context context){
        int joviAuthorize = Settings.Secure.getInt(context.getContentResolver(), JOVI_AUTH,0);
        LogHelper.debug(TAG,"queryAssistantAuth joviAuthorize="+joviAuthorize);
        // An unset flag reads as 0, so a device that never stored it counts as not authorized. Any
        // stored value other than 1 also gives false.
        return joviAuthorize==1;
    }

    /**
     * 查询是否已授权且开启了AI开关
     * @param context 上下文
     * @return 两者是否都满足
     */
    public boolean queryAssistantEnableState(Context context) {
        int joviAuthorize = Settings.Secure.getInt(context.getContentResolver(), JOVI_AUTH, 0);
        int enable = Settings.System.getInt(context.getContentResolver(), JOVI_SWITCH, 1);
        LogHelper.debug(TAG, "queryAssistantEnableState joviAuthorize=" + joviAuthorize + ", enable=" + enable);
        // The defaults differ: an unset auth flag reads 0, and an unset switch reads 1. Example:
        // auth stored as 1 with the switch never written gives 1 && 1, so true. An unset auth flag
        // gives false whatever the switch holds.
        return joviAuthorize == 1 && enable == 1;
    }
    /**
     * 查询AI开关
     * @param context 上下文
     * @return 开关是否开启
     */
    public boolean queryAssistantSwitch(Context context){
        int enable = Settings.System.getInt(context.getContentResolver(), JOVI_SWITCH,1);
        LogHelper.debug(TAG,"queryAssistantSwitch enable="+enable);
        // The switch counts as on when it is stored as 1 or is unset. A stored 0 or any other
        // number counts as off.
        return enable==1;
    }
}
