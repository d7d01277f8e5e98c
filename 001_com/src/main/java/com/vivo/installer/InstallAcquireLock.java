/*
 * Requests a time-limited performance boost from vendor services that exist only on some devices,
 * reaching each of them through reflection. There are three acquire paths: one through the
 * BoostFramework class and two for MTK services. Only the BoostFramework path has a release
 * method, and no method here chooses between the paths. Instances, methods and handles found
 * during an acquire are kept in static fields that later calls reuse or overwrite. Every
 * reflective failure is caught and logged, and callers see it only through the returned codes.
 */
package com.vivo.installer;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@NotProguard
public class InstallAcquireLock {
    public static final String TAG = "InstallAcquireLock";
    /**
     * 60 * 1000 = 60000, the duration passed by every acquire path; the older MTK call names this
     * argument in milliseconds, so the boost lasts one minute there.
     */
    private static final int sBoostTimeOut = 60*1000;
    /**
     * Holds the instance created by the latest QCOM or older MTK acquire; both paths overwrite it,
     * and nothing here resets it to null.
     */
    private static Object sInstallPerf = null;
    /**
     * Cached scenario id for the older MTK path; -1 means not resolved yet, so a failed lookup is
     * tried again on the next acquire.
     */
    private static int sScenario = -1;
    // QCOM
    private static final String BOOST_FRAMEWORK = "android.util.BoostFramework";
    private static Method sPerfLockAcquireMethod;
    private static Method sPerfLockReleaseMethod;
    // MTK
    private static Object sPowerHalService = null;
    /**
     * Handle from scnReg on the newer MTK path; -1 means registration failed and no settings are
     * sent.
     */
    private static int sPowerHandle = -1;
    private static Method sScnConfigMethod = null;
    private static Method sScnEnableMethod = null;

    /**
     * Returned by both MTK methods on every path and by the QCOM method when it cannot start; it
     * differs from REQUEST_FAILED_QCOM, so a setup failure can be told apart from a BoostFramework
     * call that threw.
     */
    protected static int REQUEST_FAILED_OTHER = -100007;
    protected static int REQUEST_FAILED_QCOM = -1;

    /**
     * Creates a BoostFramework instance and calls perfLockAcquire with the timeout and the current
     * model's config array. Returns that call's handle, REQUEST_FAILED_OTHER when the context or
     * config is null, and REQUEST_FAILED_QCOM (-1) if reflection throws; a negative handle is
     * logged as a failure.
     */
    protected static int perfLockAcquireQCOM(Context context) {
        if (context == null) {
            InstallLog.i(TAG, "perfLockAcquireQCOM fialed context == null");
            return REQUEST_FAILED_OTHER;
        }
        int requestResult = REQUEST_FAILED_QCOM;
        InstallLog.d(TAG, "perfLockAcquireQCOM enter");
        try {
            // Without boost parameters for this model there is nothing to request, so no lock is
            // attempted.
            if (BoostConfig.getCurrentModelBoostConfig() == null) {
                InstallLog.i(TAG, "perfLockAcquireQCOM BoostConfig.getCurrentModelBoostConfig() == null");
                return REQUEST_FAILED_OTHER;
            }
            InstallLog.d(TAG, "perfLockAcquireQCOM valid");
            Class objclass = Class.forName(BOOST_FRAMEWORK);
            if (objclass == null) {
                InstallLog.i(TAG, "perfLockAcquireQCOM objclass == null");
                return REQUEST_FAILED_OTHER;
            }
            // Overwrites any instance an earlier acquire stored, so only the newest one can be
            // released.
            sInstallPerf = objclass.getConstructor().newInstance();
            sPerfLockAcquireMethod = objclass.getMethod("perfLockAcquire", int.class, int[].class);
            requestResult = (int)sPerfLockAcquireMethod.invoke(sInstallPerf, sBoostTimeOut,
                    BoostConfig.getCurrentModelBoostConfig());
            InstallLog.d(TAG, "perfLockAcquireQCOM requestResult: " + requestResult
                    + (requestResult < 0 ? " fail" : " success"));

        } catch (NoSuchMethodException e) {
            InstallLog.e(TAG, "perfLockAcquire NoSuchMethodException error " + e.getMessage(), e);
        } catch (Exception e) {
            InstallLog.e(TAG, "perfLockAcquire error " + e.getMessage(), e);
        }
        return requestResult;
    }

    /**
     * Calls perfLockRelease on whatever sInstallPerf holds, looking the method up again on every
     * call. The field is not cleared afterwards, so a second release calls it again on the same
     * instance. Errors are only logged.
     */
    protected static void perfLockReleaseQCOM() {
        try {
            if (sInstallPerf == null) {
                InstallLog.i(TAG, "perfLockReleaseQCOM sInstallPerf == null");
                return;
            }
            InstallLog.d(TAG, "perfLockReleaseQCOM valid");
            Class objclass = Class.forName(BOOST_FRAMEWORK);
            sPerfLockReleaseMethod = objclass.getMethod("perfLockRelease");
            int requestResult = (int) sPerfLockReleaseMethod.invoke(sInstallPerf);
            InstallLog.d(TAG, "perfLockReleaseQCOM requestResult: " + requestResult
                    + (requestResult < 0 ? " fail" : " success"));
        } catch (Exception e) {
            InstallLog.e(TAG, "perfLockRelease error " + e.getMessage(), e);
        }
    }

    /**
     * Older MTK path: builds a PerfServiceWrapper, resolves the scenario once and enables it for
     * sBoostTimeOut. The boost is sent only when the instance, method and scenario are all
     * present, and the return is REQUEST_FAILED_OTHER in every case, so success shows only in the
     * log.
     */
    protected static int perfLockAcquireMTK() {
        InstallLog.d(TAG, "performFunctionForMtk enter");
        try {
            Class cls = Class.forName("com.mediatek.perfservice.PerfServiceWrapper");
            sInstallPerf = cls.getConstructor().newInstance();
            sPerfLockAcquireMethod = cls.getMethod("boostEnableTimeoutMs", int.class, int.class);
            if (sScenario == -1) {
                sScenario = getScenarioForMtk();
            }
            InstallLog.d(TAG, "sScenario = "+sScenario+",sBoostTimeOut = "+sBoostTimeOut);
            if ((sInstallPerf != null) && (sPerfLockAcquireMethod != null) && (sScenario != -1)) {
                sPerfLockAcquireMethod .invoke(sInstallPerf, sScenario,sBoostTimeOut);
                InstallLog.d(TAG, "performFunctionForMtk boostEnableTimeoutMs success");
            }
        } catch (Exception e) {
            InstallLog.e(TAG, "perfLockAcquireMTK error " + e.getMessage(), e);
        }
        return REQUEST_FAILED_OTHER;
    }

    /**
     * Reads the static int SCN_APP_LAUNCH declared on the IPerfServiceWrapper type; getInt(null)
     * works because the field is static. Returns -1 if the type or field cannot be reached.
     */
    private static int getScenarioForMtk() {
        int scenario = -1;
        String SCN_APP_LAUNCH = "com.mediatek.perfservice.IPerfServiceWrapper";
        try {
            Class IPerfServiceWrapper = Class.forName(SCN_APP_LAUNCH);
            Field SCN_APP_LAUNCH_field = IPerfServiceWrapper.getDeclaredField("SCN_APP_LAUNCH");
            if (SCN_APP_LAUNCH_field != null)
                scenario = SCN_APP_LAUNCH_field.getInt(null);
        } catch (Exception e) {
            InstallLog.e(TAG, "getScenarioForMtk error : " + e.getMessage(), e);
        }
        return scenario;
    }

    /**
     * Newer MTK path: gets the PowerHalMgr through its factory, registers a scenario handle,
     * applies six scnConfig settings to it and enables it for sBoostTimeOut. A missing step
     * returns REQUEST_FAILED_OTHER early, and so does the complete path.
     */
    protected static int perfLockAcquireForMtkNewPlatform(){
         InstallLog.d(TAG, "performFunctionForMtk enter");
         try{
             Class  DeclareCls = Class.forName("com.mediatek.powerhalmgr.PowerHalMgrFactory");
             if (DeclareCls == null) {
                 InstallLog.i(TAG, "perfLockAcquireForMtkNewPlatform DeclareCls == null ");
                 return REQUEST_FAILED_OTHER;
             }
             Method getInstanceMethod = DeclareCls.getMethod("getInstance");
             if (getInstanceMethod == null) {
                 InstallLog.i(TAG, "perfLockAcquireForMtkNewPlatform getInstanceMethod == null ");
                 return REQUEST_FAILED_OTHER;
             }
             Method getPowerHalService = DeclareCls.getMethod("makePowerHalMgr");
             if (getPowerHalService == null) {
                 InstallLog.i(TAG, "perfLockAcquireForMtkNewPlatform makePowerHalMgrMethod == null ");
                 return REQUEST_FAILED_OTHER;
             }
             Object factoryCls = getInstanceMethod.invoke(null);
             if (factoryCls == null) {
                 InstallLog.i(TAG, "perfLockAcquireForMtkNewPlatform factoryCls == null ");
                 return REQUEST_FAILED_OTHER;
             }
             sPowerHalService = getPowerHalService.invoke(factoryCls);
             if (sPowerHalService == null) {
                 InstallLog.i(TAG, "perfLockAcquireForMtkNewPlatform sPowerHalService == null");
                 return REQUEST_FAILED_OTHER;
             }
             Class cls = Class.forName("com.mediatek.powerhalmgr.PowerHalMgr");
             if (cls == null) {
                 InstallLog.i(TAG, "perfLockAcquireForMtkNewPlatform cls == null");
                 return REQUEST_FAILED_OTHER;
             }
             Method scnRegMethod = cls.getMethod("scnReg");
             if (scnRegMethod == null) {
                 InstallLog.i(TAG, "perfLockAcquireForMtkNewPlatform scnRegMethod == null");
                 return REQUEST_FAILED_OTHER;
             }
             // Each call registers a new handle and overwrites the stored handle and service. The
             // result is unboxed, so a null return would throw and be logged by the catch.
             sPowerHandle = (int)scnRegMethod.invoke(sPowerHalService);
             if (sPowerHandle == -1) {
                 InstallLog.i(TAG, "perfLockAcquireForMtkNewPlatform sPowerHandle == -1");
                 return REQUEST_FAILED_OTHER;
             }
             sScnConfigMethod = cls.getMethod("scnConfig",int.class,int.class,int.class,int.class,int.class,int.class);
             sScnEnableMethod = cls.getMethod("scnEnable",int.class,int.class);
             if (sScnConfigMethod == null) {
                 InstallLog.i(TAG, "perfLockAcquireForMtkNewPlatform sScnConfigMethod == null");
                 return REQUEST_FAILED_OTHER;
             }
             if (sScnEnableMethod == null) {
                 InstallLog.i(TAG, "perfLockAcquireForMtkNewPlatform sScnEnableMethod == null");
                 return REQUEST_FAILED_OTHER;
             }
             // scnEnable comes after every scnConfig call, so the handle is enabled only once all
             // its settings have been applied.
             InstallLog.d(TAG, "perfLockAcquireForMtkNewPlatform real start ");
             //执行获取锁
             sScnConfigMethod.invoke(sPowerHalService,sPowerHandle, 1, 0,4,0,0); // 锁定core的数量
             sScnConfigMethod.invoke(sPowerHalService,sPowerHandle, 1, 1,4,0,0);
             sScnConfigMethod.invoke(sPowerHalService,sPowerHandle, 3, 0,3000000,0,0); // 锁定core的频率，单位是KHz
             sScnConfigMethod.invoke(sPowerHalService,sPowerHandle, 3, 1,3000000,0,0);
             sScnConfigMethod.invoke(sPowerHalService,sPowerHandle, 0x00000023, 100, 0,0,0); // boost GPU
             sScnConfigMethod.invoke(sPowerHalService,sPowerHandle, 0x0000002D, 1, 0,0,0); // 开启多线程和调度器迁移的禁用
             sScnEnableMethod.invoke(sPowerHalService,sPowerHandle, sBoostTimeOut); // 激活配置
         }catch (Exception e){
             InstallLog.e(TAG, "perfLockAcquireForMtkNewPlatform error : " + e.getMessage(), e);
         }
         return REQUEST_FAILED_OTHER;
     }
}
