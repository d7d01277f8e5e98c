/*
 * Pushes scene switch states to the system notification service. sendSingleObrivikSwitch
 * normalises one key into a scene key and then reuses sendAllObrivikSwitches.
 * sendAllObrivikSwitches asks SwitchStateController for version-two states and flattens them into
 * four index-aligned string lists. It hands those lists by reflection to a four-List method on
 * NotificationManager. A static NotificationManager is looked up on first send and reused
 * afterwards.
 */
package com.vivo.assistant.datachannel.switchstate;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.FtFeature;

import app.calendar2.ReflectUtils2;

import com.vivo.assistant.datachannel.obrivik.config.GalteRixCache;

import java.util.ArrayList;
import java.util.List;

import app.util3.Logger;

public final class ObrivikSwitchSender {
    /**
     * Cached on first use and shared by every later call; it keeps the first Context's service.
     */
    public static NotificationManager notificationManager;

    public static void sendAllObrivikSwitches(Context context, List<String> scenes) {
        if (!FtFeature.isFeatureSupport("vivo.opt.notification.obrivik")) {
            Logger.d("FrameworkWrapper", "sendAllObrivikSwitch framework not support");
        }
        // A null or empty scene list returns before any state is built or anything is sent.
        if(scenes == null || scenes.size() == 0) return;

        List<String> obrivikSwitchScenes = new ArrayList<>();
        List<String> obrivikSceneStatus = new ArrayList<>();
        List<String> obrivikSceneThirdApp = new ArrayList<>();
        List<String> obrivikSceneThirdAppStatus = new ArrayList<>();

        List<SwitchState> sceneSwitchInfos = SwitchStateController.buildSwitchStates(context, SwitchVersion.VERSION_TWO, scenes);

        // Every state adds exactly one entry to each of the four lists, so index i in all lists
        // describes the same scene.
        for (SwitchState switchState : sceneSwitchInfos){
            obrivikSwitchScenes.add(switchState.getKey());
            obrivikSceneStatus.add(String.valueOf(switchState.isValue()));

            List<SwitchState.ThirdPkgInfo> pkgInfos = switchState.getPkgInfos();
            if(pkgInfos != null && pkgInfos.size() != 0){
                StringBuilder stringBuilderSceneThirdApp = new StringBuilder();
                StringBuilder stringBuilderSceneThirdAppStatus = new StringBuilder();
                // Package names and their flags are joined with "-" in the same order, for example
                // packages a (true) and b (false) give "a-b" and "true-false".
                for (SwitchState.ThirdPkgInfo pkgInfo : pkgInfos){
                    stringBuilderSceneThirdApp.append(pkgInfo.getPkgName()).append("-");
                    stringBuilderSceneThirdAppStatus.append(pkgInfo.isValue()).append("-");
                }
                // Removes the trailing "-" left by the loop; the guard protects against deleting
                // from an empty builder.
                if(stringBuilderSceneThirdApp.length() > 0){
                    stringBuilderSceneThirdApp.deleteCharAt(stringBuilderSceneThirdApp.length()-1);
                }
                if(stringBuilderSceneThirdAppStatus.length() > 0){
                    stringBuilderSceneThirdAppStatus.deleteCharAt(stringBuilderSceneThirdAppStatus.length()-1);
                }
                obrivikSceneThirdApp.add(stringBuilderSceneThirdApp.toString());
                obrivikSceneThirdAppStatus.add(stringBuilderSceneThirdAppStatus.toString());
            }else{
                obrivikSceneThirdApp.add("");
                obrivikSceneThirdAppStatus.add("");
            }
        }
        Logger.d("FrameworkWrapper", "sendAllObrivikSwitch scenes="+obrivikSwitchScenes+"; sceneSwitchs="+obrivikSceneStatus+
                "; sceneThirdApps="+obrivikSceneThirdApp+"; sceneThirdAppSwitchs="+obrivikSceneThirdAppStatus);
        // "notification" is the standard notification service name, so the cast to
        // NotificationManager holds.
        if(notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService("notification");
        }
        // Any exception from the reflective call is logged and swallowed, so a missing or failing
        // framework method never reaches the caller.
        try{
            Class[] parameterTypes = new Class[4];
            parameterTypes[0] = List.class;
            parameterTypes[1] = List.class;
            parameterTypes[2] = List.class;
            parameterTypes[3] = List.class;
            ReflectUtils2.invokeDeclaredMethod(notificationManager, "setObriVikInfosSceneList", parameterTypes, obrivikSwitchScenes, obrivikSceneStatus, obrivikSceneThirdApp, obrivikSceneThirdAppStatus);
        }catch (Exception e){
            Logger.d("FrameworkWrapper", "sendAllObrivikSwitch Exception:"+e.getMessage());
        }
    }

    public static void sendSingleObrivikSwitch(Context context, String keyName) {
        if (!FtFeature.isFeatureSupport("vivo.opt.notification.obrivik")) {
            Logger.d("FrameworkWrapper", "sendSingleObrivikSwitch framework not support");
        }
        if (TextUtils.isEmpty(keyName)) {
            return;
        }
        // Keys with the "obrivik_thirdapp_" prefix name a per-app switch; the cache maps them to
        // the scene key that owns them, so the whole scene is resent.
        if (keyName.startsWith("obrivik_thirdapp_")) {
            keyName = GalteRixCache.getInstance().getSceneSwitchKeyByPkgSwitchKey(keyName);
        }
        // The mapping can yield an empty or null key, and then nothing is sent.
        if (TextUtils.isEmpty(keyName)) {
            return;
        }
        Logger.d("FrameworkWrapper", "sendSingleObrivikSwitch keyName="+keyName);
        List<String> obrivikKeys = new ArrayList<>();
        obrivikKeys.add(keyName);
        sendAllObrivikSwitches(context, obrivikKeys);
    }
}
