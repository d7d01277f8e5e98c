/*
 * Implements ISdkShare through ShareLauncher. Bitmap, resource and file shares run on the calling
 * thread. Both view shares are posted as CPU tasks through the IThread service, which is looked up
 * from SdkServiceRegistry on each call, so ThreadTask must already be registered by
 * SDKInitHelp.init.
 */
package com.vivo.assistant.sdkimp.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.vivo.assistant.annotations.SDKServiceInit;
import com.vivo.assistant.baseapp.sdk.ISdkShare;
import com.vivo.assistant.baseapp.sdk.IThread;

import app.service2.SdkServiceRegistry;

import java.io.File;

import app.share.ShareLauncher;

@SDKServiceInit
class SdkShareImpl implements ISdkShare {

    public SdkShareImpl() {
    }

    @Override
    public void share(Context context, Bitmap bitmap) {
        ShareLauncher.shareBitmap(context, bitmap);
    }

    @Override
    public void share(Context context, int resId) {
        ShareLauncher.shareResource(context, resId);
    }

    @Override
    public void share(Context context, File imgFile) {
        ShareLauncher.shareFileDirect(context, imgFile);
    }

    @Override
    public void share(final View view, final String fileName) {
        // The view and file name are final so the Runnable can capture them;
        // ShareLauncher.shareView runs inside the posted task.
        SdkServiceRegistry.getService(IThread.class).postCpuTask(
                new Runnable() {
                    @Override
                    public void run() {
                        ShareLauncher.shareView(view, fileName);
                    }
                }
        );
    }

    @Override
    public void share(final View view) {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(
                new Runnable() {
                    @Override
                    public void run() {
                        // Passing null as the file name is the only difference from the overload
                        // above.
                        ShareLauncher.shareView(view, null);
                    }
                });
    }
}
