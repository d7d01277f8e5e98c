/*
 * Wraps an Android TextToSpeech bound to an engine package chosen from what is installed, and
 * speaks text with a speaker name picked from a voice type. The constructor fills a parameter
 * Bundle and calls initTTSIfNeed(), which picks the engine, reads the voice-type support flag and
 * creates the TextToSpeech. Its onInit callback marks the engine ready, sets the language and
 * speaks any pending retry text. Both startSpeak overloads flush the queue and speak with the
 * shared Bundle. On ERROR they store the text in mRetrySpeak under mSynObject and call
 * initTTSIfNeed(), which rebuilds the engine only while mSpeechIsInit is false.
 */
package com.vivo.assistant.services.scene.sport.voice;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;

import java.util.Locale;

public class TTSEngine {
    private final String TAG = "TTSEngine";
    private Context mContext;
    /**
     * 语音引擎是否初始化完成
     */
    boolean mSpeechIsInit;
    /**
     * tts name
     */
    private String mTtsName;
    /**
     * 平台分发的Tag
     */
    public final static String TAG_SUPPORT_VOICE_TYPE = "aiservice.support.tts";

    /**
     * 音频默认
     */
    public final static String LOCAL = "local";

    /**
     * 合成音频应用ID
     */
    public final static String APP_ID = "dm5C60F68C963F4A66";

    /**
     * Returned by getIsSupportVoiceType(); its final value is the metadata flag read in
     * initTTSIfNeed().
     */
    private boolean mIsSupportVoiceTypeChange = true;

    /**
     * 男声
     */
    public final static int VOICE_TYPE_MAIL = 0;

    /**
     * 男
     */
    public final static String VOICE_TYPE_MAIL_CONFIG = "xiaoliang";
    /**
     * 女声
     */
    public final static int VOICE_TYPE_FEMAIL = 1;

    /**
     * 女
     */
    public final static String VOICE_TYPE_FEMAIL_CONFIG = "yiwen";
    /**
     * TTS对象
     */
    private TextToSpeech mSpeech;
    /**
     * Guards mRetrySpeak, which the speaking thread writes and the onInit callback reads.
     */
    final Object mSynObject = new Object();
    Bundle param = new Bundle();
    /**
     * Text to replay after initialization finishes; null or empty means nothing is pending.
     */
    String mRetrySpeak;

    /**
     * The Bundle is filled before initTTSIfNeed(), so it is ready if onInit replays text.
     * "streamType" 3 equals AudioManager.STREAM_MUSIC. The default speaker is overwritten on every
     * startSpeak call.
     */
    public TTSEngine(Context ctx) {
        mContext = ctx;
        String deviceId = getDeviceId(mContext);
        // getDeviceId() returns null without the phone-state permission, and then no "deviceid"
        // entry is added.
        if (!TextUtils.isEmpty(deviceId)) {
            param.putString("deviceid", deviceId);
        }
        param.putFloat("volume", 1.0f);
        param.putInt("streamType", 3);
        param.putString("speaker", VOICE_TYPE_MAIL_CONFIG);
        param.putBoolean("local", true);
        initTTSIfNeed();
    }

    /**
     * 从Appplcition当中读取TAG
     */
    private boolean readMetaDataFromApplication() {
        // Returns false when the package is missing, has no metadata or lacks the key, because
        // getBoolean defaults to false and every exception is caught.
        CommonLogger.d(TAG, "readMetaDataFromApplication");
        boolean rst = false;
        try {
            ApplicationInfo ai = mContext.getPackageManager()
                    .getApplicationInfo("com.vivo.aiservice",
                            PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                rst = ai.metaData.getBoolean(TAG_SUPPORT_VOICE_TYPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }

    private void initTTSIfNeed() {
        if (!mSpeechIsInit) {
            boolean agentExist = checkApkExist(mContext, "com.vivo.agent");
            int aiServiceVersionCode = getVersionCode(mContext, "com.vivo.aiservice");
            CommonLogger.v(TAG, "aiServiceVersionCode = " + aiServiceVersionCode);
            // Engine preference is the aiservice package at version code 2010 or higher, else the
            // agent package if installed, else the SDK package. getVersionCode() returns 0 for a
            // missing package, so an absent aiservice with the agent installed selects the agent.
            if (aiServiceVersionCode >= 2010) {
                CommonLogger.v(TAG, "aiservice speech");
                mTtsName = "com.vivo.aiservice";
                mIsSupportVoiceTypeChange = true;
            } else if (agentExist) {
                CommonLogger.v(TAG, "agent speech");
                mTtsName = "com.vivo.agent";
                mIsSupportVoiceTypeChange = false;
            } else {
                CommonLogger.v(TAG, "opensdk speech");
                mTtsName = "com.baidu.duersdk.opensdk";
                mIsSupportVoiceTypeChange = false;
            }
            // This replaces the value set in each branch above, so the final flag depends only on
            // the metadata.
            mIsSupportVoiceTypeChange = readMetaDataFromApplication();
            // An existing engine is shut down before it is replaced, so two instances are not left
            // bound.
            if (mSpeech != null) {
                mSpeech.shutdown();
            }
            mSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        mSpeechIsInit = true;
                        configSpeech();
                        CommonLogger.d(TAG, "mSpeech onInit SUCCESS");
                        // The retry text is replayed while mSynObject is held. startSpeak takes
                        // the same lock again, which a Java monitor allows on the same thread.
                        synchronized (mSynObject) {
                            if (!TextUtils.isEmpty(mRetrySpeak)) {
                                startSpeak(mRetrySpeak);
                            }
                        }
                    } else {
                        mSpeechIsInit = false;
                        CommonLogger.w(TAG, "mSpeech onInit Error");
                    }
                }
            }, mTtsName);
        }
    }

    public void setOnUtteranceProgressListener(UtteranceProgressListener listener) {
        // A listener set here is lost if initTTSIfNeed() later replaces mSpeech.
        mSpeech.setOnUtteranceProgressListener(listener);
    }

    /**
     * 语音配置
     */
    final void configSpeech() {
        // Runs only after a successful onInit; before that the language is not set.
        if (null != mSpeech && mSpeechIsInit) {
            mSpeech.setLanguage(Locale.SIMPLIFIED_CHINESE);
        }
    }

    /**
     * 是否正在播放
     *
     * @return speaking
     */
    public boolean isSpeaking() {
        if (null != mSpeech) {
            return mSpeech.isSpeaking();
        }
        return false;
    }

    public Bundle getParam() {
        return param;
    }

    public void setParam(Bundle param) {
        this.param = param;
    }


    /**
     * 开始播报，音色取自账户设置；失败时重新初始化后重试
     */
    public void startSpeak(String text) {
        // Null or empty text, or a missing engine, does nothing. Any pending retry is cleared
        // before the new text is spoken.
        if (null != mSpeech && !TextUtils.isEmpty(text)) {
            synchronized (mSynObject) {
                mRetrySpeak = null;
            }
            CommonLogger.d(TAG, "startSpeak " + text);
            // Voice type 1 selects the female speaker; 0 and any other value fall back to the male
            // speaker.
            int voiceType = VivoAccountManager.getInstance().getAccountBean().getVoiceType();
            switch (voiceType) {
                case TTSEngine.VOICE_TYPE_MAIL:
                    param.putString("speaker", TTSEngine.VOICE_TYPE_MAIL_CONFIG);
                    break;
                case TTSEngine.VOICE_TYPE_FEMAIL:
                    param.putString("speaker", TTSEngine.VOICE_TYPE_FEMAIL_CONFIG);
                    break;
                default:
                    param.putString("speaker", TTSEngine.VOICE_TYPE_MAIL_CONFIG);
                    break;
            }

            // Queue mode 0 is QUEUE_FLUSH, so this utterance replaces anything queued. APP_ID is
            // passed as the utterance id that progress listeners receive.
            int playResult = mSpeech.speak(text, 0, param, TTSEngine.APP_ID);
            CommonLogger.d(TAG, "playResult " + playResult);
            // On failure the text is kept for onInit to replay, and initialization is attempted
            // again.
            if (playResult == TextToSpeech.ERROR) {
                synchronized (mSynObject) {
                    mRetrySpeak = text;
                }
                initTTSIfNeed();
            }
        }
    }
    /**
     * 以指定音色开始播报；失败时重新初始化
     */
    public void startSpeak(String text, int type) {
        // Same flow as startSpeak(String), except the speaker comes from type instead of the
        // account setting.
        if (null != mSpeech && !TextUtils.isEmpty(text)) {
            synchronized (mSynObject) {
                mRetrySpeak = null;
            }
            CommonLogger.d(TAG, "startSpeak " + text);
            int voiceType = type;
            switch (voiceType) {
                case TTSEngine.VOICE_TYPE_MAIL:
                    param.putString("speaker", TTSEngine.VOICE_TYPE_MAIL_CONFIG);
                    break;
                case TTSEngine.VOICE_TYPE_FEMAIL:
                    param.putString("speaker", TTSEngine.VOICE_TYPE_FEMAIL_CONFIG);
                    break;
                default:
                    param.putString("speaker", TTSEngine.VOICE_TYPE_MAIL_CONFIG);
                    break;
            }

            int playResult = mSpeech.speak(text, 0, param, TTSEngine.APP_ID);
            CommonLogger.d(TAG, "playResult " + playResult);
            if (playResult == TextToSpeech.ERROR) {
                synchronized (mSynObject) {
                    mRetrySpeak = text;
                }
                initTTSIfNeed();
            }
        }
    }

    /**
     * 得到设备标识码：ANDROID_ID与IMEI拼接
     */
    private String getDeviceId(Context context) {
        // Returns ANDROID_ID joined with the telephony device id only when READ_PHONE_STATE is
        // granted; otherwise it returns null.
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return ANDROID_ID + mTelephonyMgr.getDeviceId();
        }
        return null;
    }

    /**
     * 关闭播放
     */
    public void stopSpeak() {
        if (null != mSpeech) {
            mSpeech.stop();
        }
    }

    /**
     * 检测是否安装了对应的APK
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept, so
            // those count as present.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            CommonLogger.d(TAG, "checkApkExist,name not found return false");
            return false;
        }
    }

    /**
     * 检查版本code
     */
    public int getVersionCode(Context context, String targetPackage) {
        // 0 means the package is not installed, which keeps it below the 2010 threshold used in
        // initTTSIfNeed().
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(targetPackage, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            CommonLogger.e(TAG, "getVersionCode = e:" + e);
        }
        return versionCode;
    }

    public boolean getIsSupportVoiceType() {
        return mIsSupportVoiceTypeChange;
    }
}
