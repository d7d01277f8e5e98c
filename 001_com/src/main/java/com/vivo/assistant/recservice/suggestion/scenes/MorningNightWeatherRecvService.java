/*
 * Produces the morning or night weather greeting card for the "moringNightWeather" service and
 * keeps it current while the service is enabled. A 4x2 request is validated step by step and given
 * a greeting line picked at random from a string array. MorningNightWeatherTemplate turns it into
 * a bundle, and on success the bean, the parsed parameters and every requested scene are cached.
 * enable registers a receiver for weather change broadcasts and disable unregisters it. Each
 * broadcast rebuilds the bundle on an IO thread from the cached parameters and pushes it to every
 * cached scene when its refreshData differs from the last pushed value.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.UserManager;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.calendar2.ComponentUtils;
import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.datachannel.donate.WdBusinessService;
import com.vivo.assistant.datachannel.donate.WdBusinessWrapper;
import com.vivo.assistant.recservice.suggestion.template.MorningNightWeatherTemplate;
import com.vivo.assistant.recservice.suggestion.template.MorningNightWeatherTemplate.SkillParams;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.HashSet;
import java.util.Random;

@Keep
public class MorningNightWeatherRecvService {
    private static final String TAG = "MorningNightWeatherRecvService";
    private Context mContext;
    /**
     * getSystemService can return null; in that case the lock check in the request path is
     * skipped.
     */
    private UserManager userManager;
    private static final int STATE_START = 1;
    private static final int STATE_STOP = 2;
    private static final String ACTION_WEATHER_CHANGE = "com.vivo.weather.data.change";
    /**
     * Holds STATE_START or STATE_STOP. It starts stopped, so the first startService registers the
     * receiver.
     */
    private int mServiceState = STATE_STOP;
    /**
     * Bean from the last successful request. The receiver overwrites its TEMP_DATA bundle and
     * changed time in place before every push.
     */
    private CombWdBean mCacheServiceData;
    /**
     * Parameters from the last successful request. Broadcast rebuilds reuse them, so they keep
     * that request's greetType.
     */
    private SkillParams mSkillParams = null;
    /**
     * Scene types from requests that passed validation, recorded even when the later bundle build
     * fails. Entries are never removed, and each one receives every broadcast update.
     */
    private HashSet<Integer> mCacheScenes = new HashSet<>();

    public MorningNightWeatherRecvService(Context context) {
        this.mContext = context;
        this.userManager = context.getSystemService(UserManager.class);
    }

    /**
     * One template instance is shared by the request path and the receiver.
     */
    private final MorningNightWeatherTemplate mMorningNightWeatherTemplate = new MorningNightWeatherTemplate();

    /**
     * The receiver also uses this wrapper to push refreshed beans through onBusinessUpdate.
     */
    private final WdBusinessWrapper LV_BUSINESS_TEMP_SERVICE;

    {
        LV_BUSINESS_TEMP_SERVICE = new WdBusinessWrapper(new WdBusinessService() {
            @Override
            public String getServiceId() {
                return "moringNightWeather";
            }

            @Override
            public boolean isCustomBusinessSupport(Context context, CombWdBean data) {
                return true;
            }

            @Override
            public void getBusiness4X2TempData(String cardId, CombWdBean data, String skillParams, IBusinessCallback iBusinessCallback) {
                JoviLog.debug(TAG, "getBusiness4X2TempData skillParam:" + skillParams);
                String aieId = getAieId(data.getUniqueId());
                JoviLog.debug(TAG, "getBusiness4X2TempData aieId:" + aieId);
                // The checks run in this order and each failure answers once and returns. The
                // codes are 600 for an empty id, -405 while the user is locked, 601 for empty
                // parameters, 603 for unparsable JSON or missing uiParams, and 617 for any other
                // greetType.
                if (TextUtils.isEmpty(aieId)) {
                    JoviLog.debug(TAG, "getBusiness4X2TempData aie is null");
                    iBusinessCallback.businessCallback(600, "aie is null", aieId);
                    return;
                }
                // isUserUnlocked is false until the user first unlocks after boot, when
                // credential-protected storage is not yet available, so requests are refused with
                // -405 until then.
                if (userManager != null && !userManager.isUserUnlocked()) {
                    JoviLog.debug(TAG, "getBusiness4X2TempData isUserUnlocked");
                    iBusinessCallback.businessCallback(-405, "isUserUnlocked", aieId);
                    return;
                }
                if (TextUtils.isEmpty(skillParams)) {
                    JoviLog.debug(TAG, "getBusiness4X2TempData skillParam is null");
                    iBusinessCallback.businessCallback(601, "skillParam is null", aieId);
                    return;
                }
                SkillParams skillParams2 = GsonTool.fromJson(skillParams, SkillParams.class);
                if (skillParams2 == null || skillParams2.getUiParams() == null) {
                    JoviLog.debug(TAG, "getBusiness4X2TempData skillParams is null");
                    iBusinessCallback.businessCallback(603, "parse skillparams failed", aieId);
                    return;
                }
                // Only 0 and 1 pass, since createCopy maps 0 to R.array.morning_copy and every
                // other value to R.array.night_copy.
                if (skillParams2.getUiParams().getGreetType() != 0 && skillParams2.getUiParams().getGreetType() != 1) {
                    JoviLog.debug(TAG, "getBusiness4X2TempData greetType is not right");
                    iBusinessCallback.businessCallback(617, "greetType is not right", aieId);
                    return;
                }
                // The scene is recorded before the template runs, so a later -404 or template
                // error still leaves it registered for broadcast pushes.
                mCacheScenes.add(data.sceneType);
                // Copy is picked once per greetType and kept until a request with a different
                // greetType picks again.
                if (TextUtils.isEmpty(copy) || copyGreetType != skillParams2.getUiParams().getGreetType()) {
                    createCopy(skillParams2.getUiParams().getGreetType());
                }
                Bundle bundle = mMorningNightWeatherTemplate.wrapperSuggestionTemp(mContext, skillParams2, copy);
                if (bundle == null || bundle.isEmpty()) {
                    iBusinessCallback.businessCallback(-404, "bundle is null or empty", aieId);
                    return;
                }
                // The template reports its own failures inside the bundle. Any error_code present
                // other than the default -1 is forwarded with its error_msg instead of success.
                if (bundle.getInt("error_code", -1) != -1) {
                    JoviLog.debug(TAG, "getBusiness4X2TempData errormsg:" + bundle.getString("error_msg", ""));
                    iBusinessCallback.businessCallback(bundle.getInt("error_code"), bundle.getString("error_msg"), aieId);
                    return;
                }
                // Success stores the bundle under TEMP_DATA, answers 200, and only then caches the
                // bean and parameters.
                data.setBundle("TEMP_DATA", bundle);
                iBusinessCallback.businessCallback(200, "SUCCESS", aieId);
                // A failed request never reaches here, so the previous bean and parameters stay in
                // use for broadcasts.
                mCacheServiceData = data;
                mSkillParams = skillParams2;
            }

            @Override
            public void disable(int type, CombWdBean data) {
                super.disable(type, data);
                // Unregisters the weather receiver after the wrapper's own disable handling runs.
                stopService();
            }

            @Override
            public void enable() {
                super.enable();
                // Registers the weather receiver after the wrapper's enable handling. Repeated
                // enables are absorbed by startService's state check.
                startService();
            }
        });
    }

    /**
     * Greeting line shared by requests and the receiver.
     */
    private String copy;
    /**
     * The greetType the current copy was picked for. The initial -1 matches neither 0 nor 1, so
     * the first request always picks a line.
     */
    private int copyGreetType = -1;

    private void createCopy(int greetType) {
        String[] morning_copy_array = mContext.getResources().getStringArray(greetType == 0 ? R.array.morning_copy : R.array.night_copy);
        // Seeded with the current time. For an array of 4 lines, nextInt(4) yields 0 to 3, and
        // that index is taken as copy. An empty array makes nextInt throw
        // IllegalArgumentException.
        int i = new Random(System.currentTimeMillis()).nextInt(morning_copy_array.length);
        if (i >= 0 && i < morning_copy_array.length) {
            copy = morning_copy_array[i];
            copyGreetType = greetType;
        }
        JoviLog.debug(TAG, "create copy:" + copy);
    }

    /**
     * Last refreshData pushed by the receiver. Only the receiver writes it, so a request's own
     * bundle is not counted as pushed.
     */
    private String mWeatherData = "";

    private final BroadcastReceiver mWeatherReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The rebuild runs as an IO task instead of inside onReceive, which runs on the main
            // thread.
            SdkServiceRegistry.getService(IThread.class).postIoTask(() -> {
                if (intent == null) {
                    JoviLog.debug(TAG, "onReceive,intent is null");
                    return;
                }
                JoviLog.debug(TAG, "onReceive weather update");
                // Nothing is pushed until at least one request has succeeded and cached the bean,
                // the parameters and a scene.
                if (mCacheScenes.isEmpty() || mCacheServiceData == null || mSkillParams == null) {
                    return;
                }
                JoviLog.debug(TAG, "start weather update");
                if (TextUtils.isEmpty(copy) || copyGreetType != mSkillParams.getUiParams().getGreetType()) {
                    createCopy(mSkillParams.getUiParams().getGreetType());
                }
                Bundle bundle = mMorningNightWeatherTemplate.wrapperSuggestionTemp(mContext, mSkillParams, copy);
                if (bundle == null || bundle.isEmpty()) {
                    return;
                }
                if (bundle.getInt("error_code", -1) != -1) {
                    return;
                }
                // Skips the push when the rebuilt bundle's refreshData equals the last pushed
                // value. For example, two broadcasts whose bundles both carry the same refreshData
                // push only once.
                if (TextUtils.equals(mWeatherData, bundle.getString("refreshData", ""))) {
                    return;
                }
                JoviLog.debug(TAG, "could update now");
                mWeatherData = bundle.getString("refreshData", "");
                mCacheServiceData.setBundle("TEMP_DATA", bundle);
                // The cached bean gets the new bundle and the current time, and then each recorded
                // scene receives the same bean.
                mCacheServiceData.setChangedTime(System.currentTimeMillis());
                for(Integer scene : mCacheScenes) {
                    JoviLog.debug(TAG, "onBusinessUpdate: " + scene);
                    LV_BUSINESS_TEMP_SERVICE.onBusinessUpdate(scene, mCacheServiceData);
                }
            });
        }
    };

    public void startService() {
        JoviLog.debug(TAG, "startService " + mServiceState);
        // The state check prevents registering the receiver twice when enable is called
        // repeatedly.
        if (mServiceState == STATE_START) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_WEATHER_CHANGE);
        // From Android 13 the export flag is passed explicitly; RECEIVER_EXPORTED allows
        // broadcasts sent by other apps to reach this receiver.
        if (ComponentUtils.isAboveAndroid13()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(mWeatherReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(mWeatherReceiver, filter);
        }
        mServiceState = STATE_START;
    }

    public void stopService() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this check lets stopService run safely before any start or more than
        // once.
        if (mServiceState == STATE_STOP) {
            return;
        }
        // Uses the same app context that startService registered on, as unregisterReceiver
        // requires.
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(mWeatherReceiver);
        mServiceState = STATE_STOP;
    }

}
