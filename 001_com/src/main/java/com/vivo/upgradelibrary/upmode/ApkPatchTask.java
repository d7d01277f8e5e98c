package com.vivo.upgradelibrary.upmode;

import android.text.TextUtils;

import com.evmerel.appstore.download.BspatchApk;
import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.utils.UpgradeFileUtils;

import java.io.File;

/**
 * Stand-in for the upgrade library's patch task. The engine that downloads a patch is not in the
 * tree: a patch is applied only when it already lies beside the target package (target path +
 * ".patch"); otherwise the listener is told no patch can be had and the whole package is
 * downloaded instead.
 */
public class ApkPatchTask {
    private static final String TAG = "ApkPatchTask";

    public enum Mode {
        NORMAL
    }

    public interface Listener {
        /** No usable patch: the whole package should be downloaded to targetPath. */
        void onPatchUnavailable(String targetPath);

        /** The patch was applied and the new package at apkPath has the expected MD5. */
        void onPatchFinished(String apkPath);
    }

    private final Mode mMode;
    private Listener mListener;

    public ApkPatchTask(Mode mode) {
        mMode = mode;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * targetPath: where the new package goes; md5: its expected MD5; patchSize: the patch size as
     * a decimal string, null without a patch; oldApkPath: the installed package.
     */
    public void start(String targetPath, String md5, String patchSize, String oldApkPath) {
        LogPrinter.print(TAG, "start", mMode, targetPath, "patchSize:", patchSize);
        File patch = new File(targetPath + ".patch");
        if (!TextUtils.isEmpty(patchSize) && BspatchApk.isSupportPatch() && patch.isFile()
                && Long.toString(patch.length()).equals(patchSize)) {
            int ret = new BspatchApk().applyPatch(oldApkPath, targetPath, patch.getPath());
            patch.delete();
            if (ret == 0 && UpgradeFileUtils.isMd5Right(targetPath, md5)) {
                if (mListener != null) {
                    mListener.onPatchFinished(targetPath);
                }
                return;
            }
            LogPrinter.print(TAG, "applyPatch failed, ret:", ret);
            new File(targetPath).delete();
        }
        if (mListener != null) {
            mListener.onPatchUnavailable(targetPath);
        }
    }
}
