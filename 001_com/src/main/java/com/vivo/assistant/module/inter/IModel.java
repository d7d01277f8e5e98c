/*
 * Defines what each card model exposes to ModuleController and the rest of the assistant: its
 * identifying keys, its scene service factory, its country, version and permission requirements,
 * its weight, and its validity and error state.
 */
package com.vivo.assistant.module.inter;

import android.content.Context;
import android.os.Handler;

import com.vivo.assistant.module.permission.PermissionConfig;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.vipc.appconfig.bean.ConfigInfo;

import java.util.ArrayList;

public interface IModel {
    SceneService createSceneService(Context context, Handler handler);

    String getCardKey();

    String getClassName();

    ConfigInfo getConfigInfo();

    boolean getDependExternalStatus();

    boolean getEnable();

    String getFunctionSelectKey();

    int getMinMirafenVersionDepend();

    String getPackageName();

    ArrayList<PermissionConfig> getPermissionList();

    boolean getPreInstalled();

    int getSceneServiceType();

    boolean getSupplementalAgreement();

    String getSupportCountry();

    int getWeight();

    boolean isError();

    boolean isModelValid();

    /**
     * Reports whether the external dependency status changed. ModuleController uses this result to
     * decide whether to publish new validity.
     */
    boolean updateDependExternalStatus();

    boolean updateValid();

    void bindConfigInfo(ConfigInfo configInfo);
}
