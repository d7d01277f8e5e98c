package com.vivo.assistant.services.operation.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.R;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.IBizConfigInfo;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.IConfigCenterManager;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.IConfigObserver;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.model.BaseConfigInfo;
import com.vivo.assistant.services.operation.config.festival.bean.FestivalBean;
import com.vivo.assistant.services.operation.config.festival.bean.FestivalConfigBean;
import com.vivo.assistant.util.CollectionUtils;

import java.util.List;

import logicmanager.LogicManagers;

/**
 * The festival operation config: what the config center last sent under the "festival" module
 * (kept in the "operation_config" preferences so it survives a restart), the config in force now,
 * and the texts the board's guide card takes from it. Without a festival in force the everyday
 * module and texts apply.
 */
public class OperationConfigManager implements IConfigObserver, IBizConfigInfo {
    private static final String TAG = "OperationConfigManager";
    private static final String MODULE_TAG = "festival";
    private static final String PREF_NAME = "operation_config";
    private static final String KEY_FESTIVAL = "festival_config";
    private static volatile OperationConfigManager sInstance;

    private final Context mContext;
    private volatile FestivalConfigBean mFestivalConfig;

    private OperationConfigManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mFestivalConfig = parse(prefs().getString(KEY_FESTIVAL, null));
        try {
            IConfigCenterManager configCenter = LogicManagers.getConfigCenterManager();
            if (configCenter != null) {
                configCenter.registerConfigModule(MODULE_TAG, this);
                configCenter.addConfigObserver(MODULE_TAG, this);
            }
        } catch (RuntimeException e) {
            // Without the config center the stored config stays in force.
            CommonLogger.w(TAG, "config center not ready: " + e.getMessage());
        }
    }

    public static OperationConfigManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OperationConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new OperationConfigManager(context);
                }
            }
        }
        return sInstance;
    }

    /** The festival config as last sent, in force or not. */
    public FestivalConfigBean getFestivalConfig() {
        return mFestivalConfig;
    }

    /** The festival config while it is in force, else the everyday one. */
    public FestivalConfigBean getCurrentConfig() {
        FestivalConfigBean config = mFestivalConfig;
        return config.isValid() ? config : new FestivalConfigBean();
    }

    /** The guide card's texts: the festival's own while it is in force and sets them, else the everyday ones. */
    public FestivalBean getFestivalBean() {
        FestivalConfigBean config = getCurrentConfig();
        FestivalBean bean = new FestivalBean();
        bean.setDockBtn(!TextUtils.isEmpty(config.getDockBtn()) ? config.getDockBtn()
                : CollectionUtils.getString(mContext, R.string.guide_content_btn));
        bean.setPermissionContent(!TextUtils.isEmpty(config.getPermissionContent()) ? config.getPermissionContent()
                : CollectionUtils.getString(mContext, R.string.permission_content));
        return bean;
    }

    @Override
    public String getModuleName() {
        return MODULE_TAG;
    }

    @Override
    public void updateConfig(String content) {
        CommonLogger.d(TAG, "updateConfig " + content);
        mFestivalConfig = parse(content);
        prefs().edit().putString(KEY_FESTIVAL, content).apply();
    }

    @Override
    public List<BaseConfigInfo> loadBaseConfigInfo() {
        // The module adds no entries of its own to the request.
        return null;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Empty or unreadable text gives the everyday config. */
    private static FestivalConfigBean parse(String content) {
        if (TextUtils.isEmpty(content)) {
            return new FestivalConfigBean();
        }
        try {
            FestivalConfigBean config = new Gson().fromJson(content, FestivalConfigBean.class);
            return config != null ? config : new FestivalConfigBean();
        } catch (JsonSyntaxException e) {
            CommonLogger.e(TAG, "bad festival config: " + e.getMessage());
            return new FestivalConfigBean();
        }
    }
}
