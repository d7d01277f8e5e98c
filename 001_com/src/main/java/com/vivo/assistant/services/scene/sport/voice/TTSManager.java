/*
 * Routes spoken prompts either to bundled audio clips or to a shared SpeakManager, based on the
 * account's broadcast and voice settings. The lazily built singleton reads the metadata support
 * flag once, when it is constructed. startSpeak drops every prompt when broadcast is off. When the
 * flag is set, the three countdown words play a male or female raw clip through AudioTrackManager.
 * All other text goes to SpeakManager with a speaker name chosen from the voice type.
 */
package com.vivo.assistant.services.scene.sport.voice;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.compat.R;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.speakengine.speak.SpeakManager;

/**
 * TTS管理类
 * <p>
 * 备注：mIsSupportVoiceTypeChange 为true（aiservice的meta-data声明支持）时，
 * 倒数"三""二""一"播放对应的本地音频资源；否则通过TTS播报
 */
public class TTSManager {
    private final String TAG = "TTSManager";

    /**
     * 平台分发的Tag
     */
    public final static String TAG_SUPPORT_VOICE_TYPE = "aiservice.support.tts";

    /**
     * Set once in the constructor and never refreshed afterwards.
     */
    private boolean mIsSupportVoiceTypeChange = false;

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

    private static TTSManager mInstance;

    private TTSManager() {
        mIsSupportVoiceTypeChange = readMetaDataFromApplication();
        SpeakManager.getInstance(VivoAssistantApplication.getInstance());
    }

    /**
     * Created lazily on the first call, without synchronization.
     */
    public static TTSManager getInstance() {
        if (mInstance == null) {
            mInstance = new TTSManager();
        }
        return mInstance;
    }

    /**
     * 开始播放
     */
    public void startSpeak(String sentence) {
        // A broadcast setting of 0 silences every prompt, including the countdown clips.
        if (VivoAccountManager.getInstance().getAccountBean().getVoiceBroadCast() == 0) {//保持输出正确的结果，即小薇不说话
            return;
        }

        // Only an exact match on STRING3, STRING2 or STRING1 takes the clip path. For example,
        // STRING3 with voice type 1 plays the female clip, while any other type plays the male
        // one.
        if (mIsSupportVoiceTypeChange){
            if (STRING3.equals(sentence)){
                int voiceType = VivoAccountManager.getInstance().getAccountBean().getVoiceType();
                switch (voiceType) {
                    case TTSManager.VOICE_TYPE_FEMAIL:
                        // AudioTrackManager ignores this call while an earlier clip is still
                        // playing, so a countdown step that arrives too soon is skipped.
                        AudioTrackManager.getInstance().play(R.raw.sport_start_female_3);
                        break;
                    default:
                        AudioTrackManager.getInstance().play(R.raw.sport_start_male_3);
                        break;
                }
                return;
            } else if (STRING2.equals(sentence)){
                int voiceType = VivoAccountManager.getInstance().getAccountBean().getVoiceType();
                switch (voiceType) {
                    case TTSManager.VOICE_TYPE_FEMAIL:
                        AudioTrackManager.getInstance().play(R.raw.sport_start_female_2);
                        break;
                    default:
                        AudioTrackManager.getInstance().play(R.raw.sport_start_male_2);
                        break;
                }
                return;
            } else if (STRING1.equals(sentence)){
                int voiceType = VivoAccountManager.getInstance().getAccountBean().getVoiceType();
                switch (voiceType) {
                    case TTSManager.VOICE_TYPE_FEMAIL:
                        AudioTrackManager.getInstance().play(R.raw.sport_start_female_1);
                        break;
                    default:
                        AudioTrackManager.getInstance().play(R.raw.sport_start_male_1);
                        break;
                }
                return;
            }
        }

        // Reached for all other text, and for the countdown words when the flag is off.
        SpeakManager speakManager = SpeakManager.getInstance(VivoAssistantApplication.getInstance());
        int voiceType = VivoAccountManager.getInstance().getAccountBean().getVoiceType();
        switch (voiceType) {
            case TTSManager.VOICE_TYPE_MAIL:
                speakManager.setSpeaker(TTSManager.VOICE_TYPE_MAIL_CONFIG);
                break;
            case TTSManager.VOICE_TYPE_FEMAIL:
                speakManager.setSpeaker(TTSManager.VOICE_TYPE_FEMAIL_CONFIG);
                break;
            default:
                speakManager.setSpeaker(TTSManager.VOICE_TYPE_MAIL_CONFIG);
                break;
        }
        speakManager.speak(sentence);
    }

    /**
     * 以指定音色开始播放
     */
    public void startSpeakWithType(String sentence, int voiceType) {
        // Never takes the clip path, so even the countdown words are spoken through SpeakManager.
        if (VivoAccountManager.getInstance().getAccountBean().getVoiceBroadCast() == 0) {//保持输出正确的结果，即小薇不说话
            return;
        }
        SpeakManager speakManager = SpeakManager.getInstance(VivoAssistantApplication.getInstance());
        switch (voiceType) {
            case TTSManager.VOICE_TYPE_MAIL:
                speakManager.setSpeaker(TTSManager.VOICE_TYPE_MAIL_CONFIG);
                break;
            case TTSManager.VOICE_TYPE_FEMAIL:
                speakManager.setSpeaker(TTSManager.VOICE_TYPE_FEMAIL_CONFIG);
                break;
            default:
                speakManager.setSpeaker(TTSManager.VOICE_TYPE_MAIL_CONFIG);
                break;
        }
        speakManager.speak(sentence);
    }

    /**
     * 从Appplcition当中读取TAG
     */
    private boolean readMetaDataFromApplication() {
        CommonLogger.d(TAG, "readMetaDataFromApplication");
        boolean rst = false;
        try {
            ApplicationInfo ai = VivoAssistantApplication.getInstance().getPackageManager()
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

    public boolean isSupportVoiceType() {
        return mIsSupportVoiceTypeChange;
    }

    /**
     * Stops only SpeakManager output; a clip started through AudioTrackManager keeps playing.
     */
    public void stopSpeak(){
        SpeakManager speakManager = SpeakManager.getInstance(VivoAssistantApplication.getInstance());
        speakManager.exitSpeak();
    }

    /**
     * These are compared with equals in startSpeak, so surrounding spaces or punctuation prevent a
     * clip match.
     */
    public static final String STRING1 = "一";
    public static final String STRING2 = "二";
    public static final String STRING3 = "三";

}
