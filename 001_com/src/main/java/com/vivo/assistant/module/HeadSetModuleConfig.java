/*
 * Answers the headset context interface and function-config listener with fixed results: the
 * config key "headset", 0 from querySupportEarphonebrand, and an empty onFucChange.
 */
package com.vivo.assistant.module;

import android.util.ArrayMap;

import com.vivo.assistant.busapi.headset.IHeadSetContextInterface;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.operation.business.wroldcup.IFucConfigListener;

public class HeadSetModuleConfig implements IHeadSetContextInterface, IFucConfigListener {
    private static final int LOCAL_VERSION = 1;

    public HeadSetModuleConfig() {}


    @Override
    public String getConfigKey() {
        return "headset";
    }

    @Override
    public void onConfigChange(ConfigModel configModel) {
        if (configModel == null) {
            return;
        }
        // Integer.parseInt throws NumberFormatException when the version is not a decimal integer;
        // that exception is not caught here.
        Integer.parseInt(configModel.getVersion());
        configModel.getValue();
    }

    @Override
    public void onFucChange(ArrayMap<String, ConfigModel> arrayMap) {

    }

    @Override
    public int querySupportEarphonebrand() {
        return 0;
    }
}
