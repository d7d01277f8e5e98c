/*
 * Answers the update module's questions about the app and the device. It gives a random percentage
 * gate, the channel and version values read from the shared DataBus fields, and system facts such
 * as locale, build fields, Wi-Fi state, installed packages, file presence and the CPU's maximum
 * frequency. Each method stands alone, and the only held state is the ContextWrapper. The file and
 * package checks need its app context and answer false or an empty string when that context is
 * null or the lookup throws.
 */
package com.calrorix.android.common.update;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.calrorix.android.common.update.config.UpdateConfig;
import com.calrorix.android.common.update.util.ContextWrapper;
import com.calrorix.android.common.update.util.SysInfoUtil;
import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.utils.TedSDKLog;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;
import java.util.Random;

/**
 * 系统号检测接口
 */
public class UpdateSysQuality {
    private static final String TAG = "UpdateSysQuality";

    private ContextWrapper mCtxWrapper = null;

    public UpdateSysQuality(ContextWrapper ctxWrapper) {
        mCtxWrapper = ctxWrapper;
    }

    // 获取更新时长频率，看更新跑几次
    // ----------------------------------

    /**
     * 是否可以更新，频率判断
     * @param rate
     * @return
     */
    public boolean appFileRate(int rate) {
        // 预加判断，如果不小于随机数才允许更新,这里用随机数判断，保证这个分布
        int preRate = rate;
        Random rand = new Random();
        // randRate is uniform in 1..100, so rate acts as a percentage. A rate of 30 passes when
        // randRate is 1..30, about 30% of calls; 0 or below never passes, and 100 or above always
        // passes.
        int randRate = rand.nextInt(100) + 1;
        return preRate >= randRate;
    }

    // 已知的对接接口
    // ----------------------------------

    /**
     * 应用通道号
     * @return
     */
    public String appChannel() {
        int cid = DataBus.CID;
        // Concatenating with "" turns the integer channel id into its decimal text, so 12 becomes
        // "12".
        return cid + "";
    }

    /**
     * 应用UI版本号
     * @return
     */
    public int appUIVersion() {
        return DataBus.PRO_ID;
    }

    /**
     * 应用版本号
     * @return
     */
    public String appVersion() {
        // 设置了SDK版本号时优先使用SDK版本号
        if (!TextUtils.isEmpty(UpdateConfig.sdk_version)) {
            // A non-empty sdk_version short-circuits everything below, so DataBus.APP_VERSION is
            // neither read nor defaulted in that case.
            return UpdateConfig.sdk_version;
        }

        if (DataBus.APP_VERSION == null) {
            // The default is written back into the shared DataBus field, so later readers also see
            // "1.0.0" rather than null.
            DataBus.APP_VERSION = "1.0.0";
        }

        StringBuilder appVersion = new StringBuilder();
        if (DataBus.APP_BUILD != null) {
            // 1.0.0.1
            appVersion.append(DataBus.APP_VERSION).append(".").append(DataBus.APP_BUILD);
        } else {
            // 1.0.0
            appVersion.append(DataBus.APP_VERSION);
        }

        return appVersion.toString();
    }

    /**
     * 系统区域
     * @return
     */
    public String sysCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * 是否具备指定路径下的文件
     * @param path
     * @return
     */
    public boolean sysFileExisting(final String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                // 相对路径以应用的files目录为根
                File file = null;
                // A path starting with "/" is used as is. Other paths resolve under the app's
                // files directory, but when no context exists they resolve against the process
                // working directory instead.
                if (path.startsWith("/") || mCtxWrapper.getAppContext() == null) {
                    file = new File(path);
                } else {
                    file = new File(mCtxWrapper.getAppContext().getFilesDir(), path);
                }
                return file.exists();
            } catch (Exception e) {
                // Any exception from building or probing the path is swallowed, and the method
                // answers false.
                if (UpdateConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * 是否已经安装指定名称的App
     * @param packageName
     * @return
     */
    public boolean sysPackageInstalled(final String packageName) {
        if (!TextUtils.isEmpty(packageName) && mCtxWrapper.getAppContext() != null) {
            final PackageManager pm = mCtxWrapper.getAppContext().getPackageManager();
            if (pm != null) {
                PackageInfo pi = null;
                try {
                    // Flags 0 asks only for basic package info. A missing package throws
                    // NameNotFoundException, which leaves pi null and makes the answer false.
                    pi = pm.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    if (UpdateConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
                return (null == pi) ? false : true;
            }
        }
        return false;
    }

    /**
     * 获得已安装程序版本号
     * @param packageName
     * @return
     */
    public String sysPackageVersion(final String packageName) {
        if (!TextUtils.isEmpty(packageName) && mCtxWrapper.getAppContext() != null) {
            final PackageManager pm = mCtxWrapper.getAppContext().getPackageManager();
            if (pm != null) {
                try {
                    PackageInfo pi = pm.getPackageInfo(packageName, 0);
                    // versionName is returned as the package declares it and can be null; any
                    // exception, including a missing package, gives "".
                    return pi.versionName;
                } catch (Exception e) {
                    if (UpdateConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return "";
    }

    /**
     * 获得系统的品牌
     * @return
     */
    public String sysBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获得系统的语言
     * @return
     */
    public String sysLanguage() {
        // This is a display name such as "English" in the default locale, not a language code such
        // as "en".
        return java.util.Locale.getDefault().getDisplayLanguage();
    }

    /**
     * 获得系统的制造商
     * @return
     */
    public String sysFactory() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 获得IMEI，固定返回空串
     * @return
     */
    public String sysImei() {
        return "";
    }

    /**
     * 获得系统的型号
     * @return
     */
    public String sysModel() {
        String modelName = android.os.Build.MODEL;
        return modelName == null ? "" : modelName;
    }

    /**
     * 获得SDK版本号
     * @return
     */
    public int sysSdk() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获得当前平台
     * @return
     */
    public String sysPlatform() {
        return "android";
    }

    /**
     * 读取CPU的最大频率
     * @return
     */
    public int sysCpuRate() {
        // The kHz value from getMaxCpuFreq is narrowed to int, and 0 means the read failed.
        return (int) getMaxCpuFreq();
    }

    /**
     * 判断是否是root模式
     * @return
     */
    public boolean sysRooted() {
        return false;
    }

    /**
     * 判断是否已连接Wifi
     * @return
     */
    public boolean sysWifi() {
        return SysInfoUtil.isWifiConnected(mCtxWrapper.getAppContext());
    }

    /**
     * 当前的时间点，单位秒
     * @return
     */
    public Long sysTimestamp() {
        // Integer division drops the milliseconds, so 12345 ms gives 12 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 获取CPU最大频率（单位KHZ）
     * @return
     */
    private static long getMaxCpuFreq() {
        // Runs cat on the cpu0 cpufreq file as a child process and parses all of its output as one
        // long. Any failure, such as a missing file or empty or non-numeric output, is logged and
        // yields 0.
        long result = 0;
        InputStream in = null;
        try {
            // 待执行的命令
            String cmd = "/system/bin/cat /sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
            // 执行 cmd 命令
            Process process = new ProcessBuilder(cmd.split("\\s+")).start();
            in = process.getInputStream();
            byte[] re = new byte[24];
            String content = "";
            while (in.read(re) != -1) {
                content = content + new String(re);
            }
            // trim strips whitespace and control characters, such as cat's trailing newline,
            // before parsing.
            result = Long.valueOf(content.trim());
        } catch (Exception ex) {
            TedSDKLog.e(TAG, ex.getMessage());
            result = 0;
        } finally {
            // The process's output stream is closed here whether or not parsing succeeded.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    TedSDKLog.e(TAG, e.getMessage());
                }
            }
        }

        return result;
    }
}
