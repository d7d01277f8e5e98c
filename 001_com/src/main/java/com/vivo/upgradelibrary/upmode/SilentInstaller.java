package com.vivo.upgradelibrary.upmode;

import android.content.Context;

import com.vivo.installer.InstallParams;
import com.vivo.installer.PackageInstallManager;
import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.utils.InstallUtils;

/**
 * Installs a downloaded upgrade package without the system installer's screens (through the
 * app's PackageInstallManager); when that fails, the system installer is started instead.
 */
public class SilentInstaller {
    private static final String TAG = "SilentInstaller";

    private final Context mContext;
    private final String mApkPath;

    public SilentInstaller(Context context, String apkPath) {
        mContext = context;
        mApkPath = apkPath;
    }

    public String getApkPath() {
        return mApkPath;
    }

    /** Installs on a worker thread; superCpu raises the CPU frequency while installing. */
    public void install(final boolean superCpu) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InstallParams params = new InstallParams();
                params.setFilePath(mApkPath);
                params.setPackageName(mContext.getPackageName());
                params.setIsUpdate(true);
                params.setSuperCPU(superCpu);
                PackageInstallManager manager = PackageInstallManager.getInstance();
                manager.init(mContext);
                int result = manager.installSilent(params);
                LogPrinter.print(TAG, "installSilent", mApkPath, "result:", result);
                if (result != 1) {
                    InstallUtils.install(mContext, mApkPath);
                }
            }
        }, TAG).start();
    }
}
