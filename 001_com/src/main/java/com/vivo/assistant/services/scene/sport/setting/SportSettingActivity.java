/*
 * Settings screen for the sport scene, loaded from a preference XML, with a main enable switch,
 * voice broadcast and voice type, ranking list and ranking notification switches, and a sport card
 * switch. onCreate reads the stored state from the sport config and the shared account bean and
 * registers this activity as change and click listener. onResume, the main switch, visibleAll,
 * goneAll and rankListSwitch decide which items are on screen. Account-backed switches change the
 * checkbox and account bean at once, send a server update through PersonalInfoUpdateUtil, and on
 * error restore the value read before the change and show a network-error toast. The voice type is
 * picked in a bottom single-choice dialog, and every change is also reported to statistics.
 */
package com.vivo.assistant.services.scene.sport.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.VivoCheckBoxPreference;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BasePreferenceActivityCompat;
import com.vivo.assistant.base.SkinConfigFactory;
import com.vivo.assistant.services.scene.sport.PersonalInfoUpdateUtil;
import com.vivo.assistant.services.scene.sport.SportPraiseUtils;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.StepsReportService;
import com.vivo.assistant.services.scene.sport.config.ISportConfig;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.services.scene.sport.voice.TTSManager;
import com.vivo.assistant.settings.PreferenceUtil;
import com.vivo.assistant.settings.SettingsReporter;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.operationmodule.framework.base.util.OperationChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * 运动版心偏好设置页
 */

public class SportSettingActivity extends BasePreferenceActivityCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private static final String TAG = "SportSettingActivity";

    /**
     * Key under which a successfully updated voice type is written to the default shared
     * preferences in the dialog's OK path.
     */
    public static final String VOICE_TYPE = "voice_type";
    public static final String SETTING_SPORT_SELECT_ITEM = "sport_select";
    /**
     * Key of the sport card checkbox; its state lives in the sport config, not in the account
     * bean.
     */
    public static final String SETTING_SPORT_CARD = "sport_card_switch";

    private static final String KEY_SPORT_MAIN_SWITCH = "sport_main_switch";//主开关
    private static final String KEY_VOICE_SWITCH = "voice_switch";//语音播报

    private static final String KEY_CHOOSE_VOICE = "voice_choose";
    private static final String KEY_PARENT_SCREEN = "voice_parent";
    private static final String KEY_VOICE_TIPS = "voice_tips";

    /**
     * 排行榜开关（未登录状态下，隐藏此按钮）
     */
    private static final String KEY_RANK_LIST_SWITCH = "rank_list";


    /**
     * 排行榜开关-通知栏和侧边卡显示（未登录状态下，隐藏此按钮）
     */
    private static final String KEY_RANK_LIST_NOTIFY_SWITCH = "sport_rank_notify";

    /**
     * 排行榜开关-通知栏和侧边卡显示扩展信息
     */
    private static final String KEY_RANK_LIST_NOTIFY_EXTRA = "sport_rank_notify_ext";

    /**
     * 排行榜描述，运营模式下不显示此项
     */
    private static final String KEY_RANK_LIST_TIPS = "rank_list_tips";

    /**
     * Application context, used to get the sport config and the sport scene service so neither
     * holds this activity.
     */
    private Context mContext;
    /**
     * Holds the main enable flag and the card flag; both are read in onCreate and onResume and
     * written directly by onPreferenceChange without any server call.
     */
    private ISportConfig sportConfig;
    private PreferenceScreen mVoiceChoose, mParentScreen;
    private CheckBoxPreference mSportMainSwitch;
    CheckBoxPreference mVoiceSwitch,mRankSwitch, mRankNotifySwitch;
    private VivoCheckBoxPreference mSportCard;
    private PreferenceCategory mVioceTips, mRankListTips,mRankNotifyExtra;
    SharedPreferences mSharedPreferences;
    /**
     * Voice type index chosen in the dialog but not yet committed; the OK button copies it into
     * the account bean and Cancel resets it to the stored type.
     */
    int mSelectType = 0;
    //当前语音播报是否改变
    boolean mReportVoiceChange = false;
    //当前语音类型是否改变
    boolean mReportVoiceTypeChange = false;
    // 当前排行柏是否改变
    boolean mReportRankList = false;

    /**
     * Builds the preference tree, caches every preference by key, fills in the stored values and
     * attaches listeners. Which items are actually visible is settled afterwards by onResume.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        CommonLogger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.voice_preferences);

        showTitleLeftButton();
        setTitleLeftButtonIcon(2);
        setTitleLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SportSettingActivity.this.finish();
            }
        });
        // Application context rather than this activity, since it is passed to long-lived helpers
        // below.
        mContext = getApplicationContext();
        mParentScreen = (PreferenceScreen) findPreference(KEY_PARENT_SCREEN);
        mVoiceChoose = (PreferenceScreen) findPreference(KEY_CHOOSE_VOICE);
        mSportMainSwitch = (CheckBoxPreference) findPreference(KEY_SPORT_MAIN_SWITCH);
        mVoiceSwitch = (CheckBoxPreference) findPreference(KEY_VOICE_SWITCH);
        mRankSwitch = (CheckBoxPreference) findPreference(KEY_RANK_LIST_SWITCH);
        mRankNotifySwitch = (CheckBoxPreference) findPreference(KEY_RANK_LIST_NOTIFY_SWITCH);
        mRankNotifyExtra = (PreferenceCategory) findPreference(KEY_RANK_LIST_NOTIFY_EXTRA);
        mSportCard = (VivoCheckBoxPreference) findPreference(SETTING_SPORT_CARD);
        mVioceTips = (PreferenceCategory) findPreference(KEY_VOICE_TIPS);
        mRankListTips = (PreferenceCategory) findPreference(KEY_RANK_LIST_TIPS);
        // When TTS cannot switch voice types, the choose-voice item is taken out of its parent
        // once here; visibleAll re-adds it only under the same check, so it stays hidden.
        if (!TTSManager.getInstance().isSupportVoiceType()){
            mParentScreen.removePreference(mVoiceChoose);
        } else {
            mVoiceChoose.setOnPreferenceClickListener(this);
            // Starts from the stored type, so pressing OK without tapping an item keeps the
            // current voice.
            mSelectType = VivoAccountManager.getInstance().getAccountBean().getVoiceType();
        }
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sportConfig = (ISportConfig) SkinConfigFactory.getConfig(mContext);
        // Initial states: main and card switches come from the sport config, the others from the
        // account bean where the value 1 means on and any other value means off.
        mSportMainSwitch.setChecked(sportConfig.isEnable());
        mVoiceSwitch.setChecked(VivoAccountManager.getInstance().getAccountBean().getVoiceBroadCast()==1);
        mRankSwitch.setChecked(VivoAccountManager.getInstance().getAccountBean().getRankSwitch()==1);
        mRankNotifySwitch.setChecked(VivoAccountManager.getInstance().getAccountBean().getRankSwitchNotify()==1);
        mSportCard.setChecked(sportConfig.isCardEnable());
        mSportMainSwitch.setOnPreferenceChangeListener(this);
        mVoiceSwitch.setChecked(VivoAccountManager.getInstance().getAccountBean().getVoiceBroadCast() == 1);
        mRankSwitch.setChecked(VivoAccountManager.getInstance().getAccountBean().getRankSwitch()==1);
        mRankNotifySwitch.setChecked(VivoAccountManager.getInstance().getAccountBean().getRankSwitchNotify()==1);
        mVoiceSwitch.setOnPreferenceChangeListener(this);
        mRankSwitch.setOnPreferenceChangeListener(this);
        mRankNotifySwitch.setOnPreferenceChangeListener(this);
        mSportCard.setOnPreferenceChangeListener(this);
        // Shows or hides the ranking notification items to match the stored rank switch before the
        // first frame.
        rankListSwitch();

        // A deep-link launch is reported with the entry source held in mEnterFrom from the base
        // activity; any other launch uses the plain enter report.
        if(getIntent().getBooleanExtra("isFromDeepLink", false)){
            SettingsReporter.reportEnterFrom(mEnterFrom,"spt");
        }else {
            SettingsReporter.reportEnter("spt");
        }
        // Runs after every field is looked up above, because it rewrites summaries on those
        // preferences and removes the description categories in operation mode.
        checkPreference();
    }

    /**
     * Re-applies visibility on every return to the screen, because the main flag or login state
     * may have changed while the user was elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 每次进入根据运动开关显示或隐藏设置项
        if (sportConfig.isEnable()) {
            visibleAll();
        } else {
            goneAll();
        }
        // Keeps the checkbox in line with the config value, which may have been changed outside
        // this screen.
        mSportMainSwitch.setChecked(sportConfig.isEnable());
    }

    /**
     * Shows the items allowed for an enabled sport scene. The voice and ranking switches appear
     * only with a login that is not marked invalid; otherwise they and the ranking notification
     * switch are removed. The sport card switch is shown in both cases.
     */
    private void visibleAll(){
        PreferenceScreen prefScreen = getPreferenceScreen();
        if (prefScreen!=null){
            if (VivoAccount.getInstance().isLogin()&&!VivoAccount.getInstance().isLoginInvalid()){
                if (TTSManager.getInstance().isSupportVoiceType()) {
                    prefScreen.addPreference(mVoiceChoose);
                }
                prefScreen.addPreference(mRankSwitch);
                prefScreen.addPreference(mVoiceSwitch);
                // Lets the stored rank switch decide whether the notification switch and its
                // description join the visible voice and rank switches.
                rankListSwitch();
            }else {
                prefScreen.removePreference(mVoiceChoose);
                prefScreen.removePreference(mRankSwitch);
                prefScreen.removePreference(mVoiceSwitch);
                prefScreen.removePreference(mRankNotifySwitch);
            }
            prefScreen.addPreference(mSportCard);
        }
    }

    /**
     * Hides every sub-setting when the sport scene is off, leaving the main switch and the
     * categories that checkPreference or rankListSwitch did not remove.
     */
    private void goneAll(){
        PreferenceScreen prefScreen = getPreferenceScreen();
        if (prefScreen!=null){
            prefScreen.removePreference(mVoiceChoose);
            prefScreen.removePreference(mRankSwitch);
            prefScreen.removePreference(mVoiceSwitch);
            prefScreen.removePreference(mRankNotifySwitch);
            prefScreen.removePreference(mSportCard);
        }
    }

    /**
     * 运营模式下不单独显示排行版描述和语音播报描述，改为开关的摘要
     */
    private void checkPreference() {

        // Outside operation mode nothing changes and the separate description categories stay on
        // screen.
        final PreferenceScreen prefScreen = getPreferenceScreen();
        if (OperationChecker.isOperationMode()) {
            PreferenceUtil.setSummaryEx(mVoiceSwitch,
                    getResources().getString(R.string.voice_tips));
            PreferenceUtil.setSummaryEx(mRankSwitch,
                    getResources().getString(R.string.rank_list_tips));
            PreferenceUtil.setSummaryEx(mRankNotifySwitch,
                    getResources().getString(R.string.sport_rank_notify_switch_ext));
            prefScreen.removePreference(mRankNotifyExtra);
            prefScreen.removePreference(mVioceTips);
            prefScreen.removePreference(mRankListTips);
        }
    }

    /**
     * Handles every switch; the listener is not registered on mVoiceChoose, which uses the click
     * listener. Account-backed branches save the new value locally first, then confirm with the
     * server, and roll back in onError using a copy of the old value captured at entry.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        //改变主开关
        if(preference == mSportMainSwitch){
            // The main switch is local only: it updates visibility and then the config, with no
            // server call and no rollback.
            mSportMainSwitch.setChecked((Boolean)newValue);
            if ((boolean) newValue) {
                visibleAll();
            } else {
                goneAll();
            }
            sportConfig.setEnable((boolean) newValue);
        // 语音开关
        } else if(preference == mVoiceSwitch) {
            // Captures the stored value before the change so onError can restore it; for example,
            // stored 0, user turns it on: the bean becomes 1 and is saved, and if the server fails
            // the bean goes back to 0 and the box is unchecked.
            final int voiceBroadCast = VivoAccountManager.getInstance().getAccountBean().getVoiceBroadCast();
            final boolean booleanValue = (boolean)newValue;
            // Set before the server reply so the statistics map below includes the voice_sw entry
            // for this change.
            mReportVoiceChange = true;
            mVoiceSwitch.setChecked(booleanValue);
            VivoAccountManager.getInstance().getAccountBean().setVoiceBroadCast(booleanValue?1:0);
            VivoAccountManager.getInstance().getAccountBean().saveAccountBeanToSp(VivoAssistantApplication.getInstance());
            // The callbacks post their work with runOnUiThread because they touch the checkbox and
            // show toasts.
            PersonalInfoUpdateUtil.getInstance().updatePersonalSportInfo(new PersonalInfoUpdateUtil.onUpdateSportInfoCallBack() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonLogger.d(TAG, "VoiceChange  onSuccess");
                            VivoAccountManager.getInstance().getAccountBean().setVoiceBroadCast(booleanValue?1:0);
                            VivoAccountManager.getInstance().getAccountBean().saveAccountBeanToSp(VivoAssistantApplication.getInstance());
                            mReportVoiceChange = true;
                            mVoiceSwitch.setChecked(booleanValue);
                        }
                    });
                }

                @Override
                public void onError() {
                    CommonLogger.d(TAG, "VoiceChange  onError");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //弹出网络错误toast
                            Toast.makeText(VivoAssistantApplication.getInstance(), getApplicationContext().getString(R.string.express_network_error), Toast.LENGTH_LONG).
                                    show();
                            // Rollback restores the box, the bean and the saved copy together, so
                            // the screen and storage agree on the old value.
                            mVoiceSwitch.setChecked(voiceBroadCast==1);
                            VivoAccountManager.getInstance().getAccountBean().setVoiceBroadCast(voiceBroadCast);
                            VivoAccountManager.getInstance().getAccountBean().saveAccountBeanToSp(VivoAssistantApplication.getInstance());
                            mReportVoiceChange = false;
                        }
                    });
                }
            });

            // voice_sw reflects the bean value just saved; voice_ty is added only if an item in
            // the voice dialog was tapped earlier in this activity's life, where type 1 is
            // reported as one label and any other type as the other.
            Map<String, String> map = new HashMap<String, String>();
            if(mReportVoiceChange){
                if (VivoAccountManager.getInstance().getAccountBean().getVoiceBroadCast()==1){
                    map.put("voice_sw", "开");
                } else {
                    map.put("voice_sw", "关");
                }
            }
            if(mReportVoiceTypeChange){
                if (VivoAccountManager.getInstance().getAccountBean().getVoiceType()==1){
                    map.put("voice_ty", "女");
                } else {
                    map.put("voice_ty", "男");
                }
            }
            map.put("openid", VivoAccountManager.getInstance().getAccountBean().getOpenId());
            StatisticsUtils.reportEvent("00124|053", String.valueOf(System.currentTimeMillis()), null, map);
            VivoAccountManager.getInstance().getAccountBean().saveAccountBeanToSp(VivoAssistantApplication.getInstance());
            // Reports "1" only when newValue prints as "true", otherwise "0".
            SettingsReporter.reportSettingChange("sp", "语音播报", newValue.toString().equals("true")?"1":"0");

            // 排行版开关
        } else if(mRankSwitch == preference){
            // Old rank value kept for onError, which restores the box and the bean from it and
            // re-runs rankListSwitch so the notification items match again.
            final int rankSwitch = VivoAccountManager.getInstance().getAccountBean().getRankSwitch();
            final boolean booleanValue = (boolean)newValue;
            mRankSwitch.setChecked(booleanValue);
            rankListSwitch();
            // The bean is updated before the sport card is re-sent with the current praise count
            // and before the bean is saved, so both see the new rank setting.
            VivoAccountManager.getInstance().getAccountBean().setRankSwitch(booleanValue?1:0);

            // 切换排行榜后重新发送运动卡片
            SportSceneService.getInstance(mContext).sendSportCard(
                    SportPraiseUtils.getInstance().getPraiseCount());

            VivoAccountManager.getInstance().getAccountBean().saveAccountBeanToSp(VivoAssistantApplication.getInstance());
            // On success the value is written again and rankListSwitch runs after setRankSwitch,
            // so the notification switch shows or hides to match the confirmed value.
            PersonalInfoUpdateUtil.getInstance().updatePersonalSportInfo(new PersonalInfoUpdateUtil.onUpdateSportInfoCallBack() {
                @Override
                public void onSuccess() {
                    CommonLogger.d(TAG, "RankSwitch onSuccess");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VivoAccountManager.getInstance().getAccountBean().setRankSwitch(booleanValue?1:0);
                            VivoAccountManager.getInstance().getAccountBean().saveAccountBeanToSp(VivoAssistantApplication.getInstance());
                            mReportRankList = true;
                            mRankSwitch.setChecked(booleanValue);
                            // 关闭排行榜时，清除通知
                            if (!booleanValue) {
                                // Broadcast goes out only when the ranking was turned off and the
                                // server accepted it.
                                Intent intent = new Intent("com.vivo.assistant.action_cancel_rank_list_notify");
                                sendBroadcast(intent);
                            }
                            rankListSwitch();
                        }
                    });
                }

                @Override
                public void onError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonLogger.d(TAG, "RankSwitch onError");
                            mRankSwitch.setChecked(rankSwitch==1);
                            VivoAccountManager.getInstance().getAccountBean().setRankSwitch(rankSwitch);
                            VivoAccountManager.getInstance().getAccountBean().saveAccountBeanToSp(VivoAssistantApplication.getInstance());
                            rankListSwitch();
                            mReportRankList = false;
                            //弹出网络错误toast
                            Toast.makeText(VivoAssistantApplication.getInstance(), getApplicationContext().getString(R.string.express_network_error), Toast.LENGTH_LONG).
                                    show();
                        }
                    });
                }
            });

            // The report uses the bean value at this moment, that is, the locally saved new value,
            // since the server reply usually has not arrived yet.
            Map<String, String> map = new HashMap<String, String>();
            if(VivoAccountManager.getInstance().getAccountBean().getRankSwitch()==1){
                map.put("rank_switch", "1");
            } else {
                map.put("rank_switch", "0");
            }
            map.put("openid", VivoAccountManager.getInstance().getAccountBean().getOpenId());
            StatisticsUtils.reportEvent("00124|053", String.valueOf(System.currentTimeMillis()), null, map);
            //排行版开关变化后，启动StepsReportService上报步数
            Intent intent = new Intent(this, StepsReportService.class);
            // Started on every rank switch change, whatever the server result turns out to be.
            intent.setAction("com.vivo.assistant.reportSteps.rank.switch");
            startService(intent);
            CommonLogger.d(TAG, "start report steps service");
            SettingsReporter.reportSettingChange("sp", "排行版", newValue.toString().equals("true")?"1":"0");


            // 排行版通知栏开关
        } else if(mRankNotifySwitch == preference){
            // Old notification value kept for onError; the box is re-checked there only if that
            // value was 1, so any other stored value shows as unchecked.
            final int rankSwitchNotify = VivoAccountManager.getInstance().getAccountBean().getRankSwitchNotify();
            final boolean booleanValue = (boolean)newValue;
            mRankNotifySwitch.setChecked(booleanValue);
            // On is stored as 1 and off as 2; for example, stored 2, user turns it on: the bean
            // becomes 1, and if the server fails it returns to 2 and the box is unchecked.
            VivoAccountManager.getInstance().getAccountBean().setRankSwitchNotify(booleanValue?1:2);
            VivoAccountManager.getInstance().getAccountBean().saveAccountBeanToSp(VivoAssistantApplication.getInstance());
            PersonalInfoUpdateUtil.getInstance().updatePersonalSportInfo(new PersonalInfoUpdateUtil.onUpdateSportInfoCallBack() {
                @Override
                public void onSuccess() {
                    CommonLogger.d(TAG, "rank notify switch onSuccess");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VivoAccountManager.getInstance().getAccountBean().setRankSwitchNotify(booleanValue?1:2);
                            VivoAccountManager.getInstance().getAccountBean().saveAccountBeanToSp(VivoAssistantApplication.getInstance());
                            mReportRankList = true;
                            mRankNotifySwitch.setChecked(booleanValue);
                            // 关闭排行榜通知时，发送广播清除通知
                            if (!booleanValue) {
                                Intent intent = new Intent("com.vivo.assistant.action_cancel_rank_list_notify");
                                sendBroadcast(intent);
                            }
                        }
                    });
                }

                @Override
                public void onError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonLogger.d(TAG, "RankSwitch onError");
                            mRankNotifySwitch.setChecked(rankSwitchNotify ==1);
                            VivoAccountManager.getInstance().getAccountBean().setRankSwitchNotify(rankSwitchNotify);
                            VivoAccountManager.getInstance().getAccountBean().saveAccountBeanToSp(VivoAssistantApplication.getInstance());
                            mReportRankList = false;
                            //弹出网络错误toast
                            Toast.makeText(VivoAssistantApplication.getInstance(), getApplicationContext().getString(R.string.express_network_error), Toast.LENGTH_LONG).
                                    show();
                        }
                    });
                }
            });

            Map<String, String> map = new HashMap<String, String>();
            // Reads the notify state through the bean's own open check rather than comparing with
            // 1 here.
            if(VivoAccountManager.getInstance().getAccountBean().isRankSwitchNotifyOpen()){
                map.put("rank_nt_sw", "1");
            } else {
                map.put("rank_nt_sw", "0");
            }
            map.put("openid", VivoAccountManager.getInstance().getAccountBean().getOpenId());
            StatisticsUtils.reportEvent("00124|053", String.valueOf(System.currentTimeMillis()), null, map);
            SettingsReporter.reportSettingChange("sp", "排行版通知", newValue.toString().equals("true")?"1":"0");
        } else if(preference == mSportCard){
            mSportCard.setChecked((Boolean)newValue);
            sportConfig.setCardEnable((Boolean)newValue);
        }
        // Returning false stops the framework from storing newValue itself; every branch has
        // already set the checkbox and saved the value in its own store.
        return false;
    }
    /**
     * Only mVoiceChoose has this listener, so every click opens the voice dialog; returning false
     * leaves default click handling to the framework.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        CommonLogger.d(TAG, "onPreferenceClick");
            AlertDialog dialogChooseVoice = createChooseVoiceDialog();
            if (dialogChooseVoice!=null){
                dialogChooseVoice.show();
            }
        return false;
    }

    /**
     * Modifies the dialog window's layout parameters to sit at the bottom, span the full width and
     * wrap its content height, then allows closing by a touch outside.
     */
    public static void setAlertDialogBottom(AlertDialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.gravity = Gravity.BOTTOM;// 底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Builds the voice type dialog. Tapping an item speaks a demo sentence in that voice and
     * records the index in mSelectType; OK commits it and Cancel discards it.
     */
    public AlertDialog createChooseVoiceDialog() {
        CommonLogger.d(TAG, "createChooseVoiceDialog");

        AlertDialog.Builder builderChooseVoice = new AlertDialog.Builder(this , 51314792);
        builderChooseVoice.setTitle(getString(R.string.voice_choose));
        // The pre-checked item is the stored voice type, used as an index into the voice_type
        // array.
        builderChooseVoice.setSingleChoiceItems(R.array.voice_type, VivoAccountManager.getInstance().getAccountBean().getVoiceType(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Each tap plays the demo text right away, so the user hears a voice
                        // before confirming; onPause stops any speech still running.
                        TTSManager.getInstance().startSpeakWithType(VivoAssistantApplication.getInstance().getResources().getString(R.string.voice_demo), i);
                        mSelectType = i;
                        mReportVoiceTypeChange = true;
                    }
                }
        );
        builderChooseVoice.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel resets the pending choice so a later OK does not commit a voice that was
                // only previewed.
                mSelectType = VivoAccountManager.getInstance().getAccountBean().getVoiceType();
            }
        });

        builderChooseVoice.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                final AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                // The earlier type is kept so onError can put it back in the bean.
                final int beforeVoiceType = accountBean.getVoiceType();
                // The in-memory bean changes before the server call, but the saved copy is written
                // only in onSuccess.
                accountBean.setVoiceType(mSelectType);
                PersonalInfoUpdateUtil.getInstance().updatePersonalSportInfo(new PersonalInfoUpdateUtil.onUpdateSportInfoCallBack() {
                    @Override
                    public void onSuccess() {
                        CommonLogger.d(TAG, "set voice type onSuccess");
                        AccountBean accountBean  = VivoAccountManager.getInstance().getAccountBean();
                        accountBean.setVoiceType(mSelectType);
                        // On success the type is stored both under VOICE_TYPE in the default
                        // preferences and in the saved account bean, then reported with type 1
                        // mapped to one label and any other type to the other.
                        mSharedPreferences.edit().putInt(VOICE_TYPE, mSelectType).apply();
                        accountBean.saveAccountBeanToSp(VivoAssistantApplication.getInstance());

                        Map<String, String> map = new HashMap<String, String>();
                        if(VivoAccountManager.getInstance().getAccountBean().getVoiceType()==1){
                            map.put("voice_ty", "女");
                        } else {
                            map.put("voice_ty", "男");
                        }
                        map.put("openid", VivoAccountManager.getInstance().getAccountBean().getOpenId());
                        StatisticsUtils.reportEvent("00124|053", String.valueOf(System.currentTimeMillis()), null, map);
                    }

                    @Override
                    public void onError() {
                        CommonLogger.d(TAG, "set voice type onError");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //弹出网络错误toast
                                Toast.makeText(VivoAssistantApplication.getInstance(), getApplicationContext().getString(R.string.express_network_error), Toast.LENGTH_LONG).
                                        show();
                            }
                        });
                        // Restores the earlier type in memory only; since the bean was not saved
                        // on this path, the saved copy still holds that earlier type.
                        VivoAccountManager.getInstance().getAccountBean().setVoiceType(beforeVoiceType);
                    }
                });
            }
        });
        // Outside touch is turned off here and the back key may cancel; setAlertDialogBottom runs
        // last and sets outside-touch cancel back on, so that is the state the dialog ends with.
        AlertDialog dialogChooseVoice = builderChooseVoice.create();

        dialogChooseVoice.setCanceledOnTouchOutside(false);
        dialogChooseVoice.setCancelable(true);
        setAlertDialogBottom(dialogChooseVoice);
        return dialogChooseVoice;
    }


    /**
     * Stops any voice demo started from the dialog when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TTSManager.getInstance().stopSpeak();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Calls clearCallBack on the same update helper whose callbacks were handed over by this
     * screen's switches, before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        PersonalInfoUpdateUtil.getInstance().clearCallBack();
        super.onDestroy();
    }

    /**
     * Uses the rank switch stored in the account bean, not the checkbox, to decide visibility.
     * With the value 1 the notification switch is added; in operation mode its description becomes
     * the switch summary and the separate category is removed, otherwise the category is shown.
     * Any other value removes both.
     */
    final void rankListSwitch() {
        // 排行榜开关打开，则排行榜通知开关显示，否则就隐藏
        if (VivoAccountManager.getInstance().getAccountBean().getRankSwitch()==1) {
            mParentScreen.addPreference(mRankNotifySwitch);
            // 运营模式下的一些差异项
            if (OperationChecker.isOperationMode()) {
                PreferenceUtil.setSummaryEx(mRankNotifySwitch,
                        getResources().getString(R.string.sport_rank_notify_switch_ext));
                mParentScreen.removePreference(mRankNotifyExtra);
            }else{
                mParentScreen.addPreference(mRankNotifyExtra);
            }

        } else {
            mParentScreen.removePreference(mRankNotifySwitch);
            mParentScreen.removePreference(mRankNotifyExtra);
        }
    }

}
