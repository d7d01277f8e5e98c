/*
 * Holds one user's account profile, personal data and sport settings, and stores it as JSON in the
 * default shared preferences. A new bean starts with fixed defaults. saveAccountBeanToSp writes
 * this instance on a pool thread. getAccountBeanFromSP reads the stored JSON back and falls back
 * to a default bean. The preference key for both is picked from the login state the account
 * singleton reports at the moment of the call, so a bean saved while not logged in is read back
 * only while not logged in. The rank checks combine rankSwitch and noticeSwitch.
 */
package com.vivo.assistant.services.scene.sport.vivoaccount;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.util.JsonUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import app.task.ThreadPoolManager;
import com.vivo.assistant.services.scene.SceneInfo;

public class AccountBean extends SceneInfo {
    /**
     * Preference keys for the stored JSON. On save, the first is used for a present, valid login
     * and the second for every other state. On read, the second is used whenever isLogin() is
     * false.
     */
    public static final String KEY_VIVO_ACCOUNT = "vivo_account";
    public static final String KEY_VIVO_ACCOUNT_NO_LOGIN = "vivo_account_no_login";

    // vivo账号字段
    private int gender;
    private String openId;
    private String nickname;
    private String tinyAvatar;
    private String webpAvatar;
    private String smallAvatar;
    private String biggerAvatar;
    private String vivotoken;

    // 个人信息字段
    private String birthday;
    private int age;
    private String location;

    private int height;
    private int weight;

    // 运动目标相关字段
    private int exerciseTarget;
    private double weightTarget;
    private int rankSwitch;// 0关闭、1打开
    /**
     * The constructor sets this to 2, so isRankSwitchNotifyOpen stays false until it is set to 1.
     */
    private int noticeSwitch;// 1打开

    private double joggingTotalMile;
    private double cyclingTotalMile;

    //运动语音播报相关字段
    private int voiceBroadCast;
    private int voiceType;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    private static final String TAG = "AccountBean";

    private Context mContext;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getExerciseTarget() {
        return exerciseTarget;
    }

    public void setExerciseTarget(int exerciseTarget) {
        this.exerciseTarget = exerciseTarget;
    }

    public double getJoggingTotalMile() {
        return joggingTotalMile;
    }

    public void setJoggingTotalMile(double joggingTotalMile) {
        this.joggingTotalMile = joggingTotalMile;
    }

    public double getCyclingTotalMile() {
        return cyclingTotalMile;
    }

    public void setCyclingTotalMile(double cyclingTotalMile) {
        this.cyclingTotalMile = cyclingTotalMile;
    }

    public void setVoiceBroadCast(int voiceBroadCast) {
        this.voiceBroadCast = voiceBroadCast;
    }

    public int getVoiceBroadCast() {
        return voiceBroadCast;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void notifyDataChange() {
    }

    @Override
    public String toString() {
        // Lists only gender, openId, birthday, age and the two switches, one "name:value" per
        // line. Avatars, token, body and sport values are left out. A fresh bean starts with
        // "gender:0", then "openId:" with nothing after it.
        StringBuffer buffer = new StringBuffer();
        buffer.append("gender");
        buffer.append(":");
        buffer.append(gender);
        buffer.append("\n");
        buffer.append("openId");
        buffer.append(":");
        buffer.append(openId);
        buffer.append("\n");
        buffer.append("birthday");
        buffer.append(":");
        buffer.append(birthday);
        buffer.append("\n");
        buffer.append("age");
        buffer.append(":");
        buffer.append(age);
        buffer.append("\n");
        buffer.append("rankSwitch");
        buffer.append(":");
        buffer.append(rankSwitch);
        buffer.append("\n");
        buffer.append("noticeSwitch");
        buffer.append(":");
        buffer.append(noticeSwitch);
        buffer.append("\n");
        return buffer.toString();
    }

    /**
     * Strings start empty rather than null. Numeric defaults are height 170, weight 50,
     * exerciseTarget 8000, weightTarget 60, voiceBroadCast 1 with voiceType 0, rankSwitch 0 and
     * noticeSwitch 2. The target and voice defaults match those in SportAccountBean's constructor.
     */
    public AccountBean() {
        gender = 0;
        openId = "";
        nickname = "";
        tinyAvatar = "";
        webpAvatar = "";
        smallAvatar = "";
        biggerAvatar = "";
        vivotoken = "";

        birthday = "";
        age = 0;
        location = "";

        height = 170;
        weight = 50;
        exerciseTarget = 8000;
        joggingTotalMile = 0;
        cyclingTotalMile = 0;
        voiceBroadCast = 1;
        voiceType = 0;
        weightTarget = 60;
        rankSwitch = 0;
        noticeSwitch = 2;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTinyAvatar() {
        return tinyAvatar;
    }

    public void setTinyAvatar(String tinyAvatar) {
        this.tinyAvatar = tinyAvatar;
    }

    public String getWebpAvatar() {
        return webpAvatar;
    }

    public void setWebpAvatar(String webpAvatar) {
        this.webpAvatar = webpAvatar;
    }

    public String getSmallAvatar() {
        return smallAvatar;
    }

    public void setSmallAvatar(String smallAvatar) {
        this.smallAvatar = smallAvatar;
    }

    public String getBiggerAvatar() {
        return biggerAvatar;
    }

    public void setBiggerAvatar(String biggerAvatar) {
        this.biggerAvatar = biggerAvatar;
    }

    public String getVivotoken() {
        return vivotoken;
    }

    public void setVivotoken(String vivotoken) {
        this.vivotoken = vivotoken;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getWeightTarget() {
        return weightTarget;
    }

    public void setWeightTarget(double weightTarget) {
        this.weightTarget = weightTarget;
    }

    public int getRankSwitch() {
        return rankSwitch;
    }

    public void setRankSwitch(int rankSwitch) {
        this.rankSwitch = rankSwitch;
    }

    /**
     * Named after the notify setting but backed by noticeSwitch. SportAccountBean holds the same
     * setting in its rankSwitchNotify field.
     */
    public int getRankSwitchNotify() {
        return noticeSwitch;
    }

    public void setRankSwitchNotify(int noticeSwitch) {
        this.noticeSwitch = noticeSwitch;
    }

    /**
     * True only when both fields equal 1. With the defaults (rankSwitch 0, noticeSwitch 2) it is
     * false, and noticeSwitch 1 with rankSwitch 0 is still false.
     */
    public boolean isRankSwitchNotifyOpen() {
        return (noticeSwitch == 1) && (rankSwitch==1);
    }

    public boolean isRankSwitchOpen() {
        return rankSwitch == 1;
    }

    /**
     * A null context saves nothing. The JSON is built inside run(), so it reflects the fields when
     * the pool thread runs, not when this is called. The caller gets no result, and failures are
     * only printed.
     */
    public void saveAccountBeanToSp(final Context context) {
        if (context == null) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonObject = JsonUtils.toJson(AccountBean.this);
                    // the JSON carries the account token, so it is not written to the log
                    LogUtils.d(TAG, "saveAccountBeanToSp");
                    // An empty serialization writes nothing, so the earlier stored value stays in
                    // place.
                    if (TextUtils.isEmpty(jsonObject)) {
                        LogUtils.d(TAG, "jsonObject is null");
                        return;
                    }

                    // commit() writes synchronously, and its boolean result is ignored.
                    SharedPreferences.Editor editor = PreferenceManager.
                            getDefaultSharedPreferences(context).edit();

                    // A missing or invalid login stores under the no-login key, so such a state
                    // never overwrites the copy kept under the logged-in key.
                    if (!VivoAccount.getInstance().isLogin() || VivoAccount.getInstance().isLoginInvalid()) {
                        editor.putString(KEY_VIVO_ACCOUNT_NO_LOGIN, jsonObject);
                        editor.commit();
                    } else {
                        editor.putString(KEY_VIVO_ACCOUNT, jsonObject);
                        editor.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1);
    }


    /**
     * Never returns null from the parse path: an empty stored string, a parse exception or a null
     * parse result all give a new default bean. The key is chosen by isLogin() alone.
     */
    @NonNull
    public static AccountBean getAccountBeanFromSP(Context context) {
        String vivoAccountStringJson;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (!VivoAccount.getInstance().isLogin()) {
            vivoAccountStringJson = sp.getString(KEY_VIVO_ACCOUNT_NO_LOGIN, "");
        } else {
            vivoAccountStringJson = sp.getString(KEY_VIVO_ACCOUNT, "");
        }
        try {
            if (!TextUtils.isEmpty(vivoAccountStringJson)) {
                AccountBean accountBean = JsonUtils.fromJson(vivoAccountStringJson, AccountBean.class);
                if (accountBean != null) {
                    return accountBean;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AccountBean();
    }

    /**
     * Needs isLogin() true and isLoginInvalid() false. The answer then comes from the bean held by
     * the account manager, not from this instance's fields.
     */
    public boolean shouldShowRank() {
        if(VivoAccount.getInstance().isLogin() && !VivoAccount.getInstance().isLoginInvalid()){
            return VivoAccountManager.getInstance().getAccountBean().isRankSwitchOpen();
        }else{
            return false;
        }
    }
}
