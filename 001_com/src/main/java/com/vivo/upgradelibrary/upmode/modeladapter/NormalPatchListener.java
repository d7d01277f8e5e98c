package com.vivo.upgradelibrary.upmode.modeladapter;

import com.vivo.upgradelibrary.upmode.ApkPatchTask;

/**
 * The normal mode's patch task result: a patched package goes on like a downloaded one; without a
 * patch the whole package is downloaded.
 */
class NormalPatchListener implements ApkPatchTask.Listener {
    private final UpgradeModeNormal mode;

    NormalPatchListener(UpgradeModeNormal mode) {
        this.mode = mode;
    }

    @Override
    public void onPatchUnavailable(String targetPath) {
        mode.downloadPackage(targetPath);
    }

    @Override
    public void onPatchFinished(String apkPath) {
        mode.onDownloadComplete(apkPath);
    }
}
