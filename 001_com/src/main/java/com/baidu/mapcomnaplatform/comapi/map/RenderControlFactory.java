/*
 * Picks the render control for a SurfaceView: a Vulkan one when AUTO or VULKAN is requested and
 * the device supports it, otherwise an OpenGL ES 2 control whose context is kept across pause.
 */
package com.baidu.mapcomnaplatform.comapi.map;

import android.view.SurfaceView;

import com.baidu.mapcomnaplatform.comapi.util.CoreCache;

public class RenderControlFactory {

    public static RenderControl createRenderControl(SurfaceView surfaceView, RenderType type) {
        if ((type == RenderType.AUTO || type == RenderType.VULKAN) && VulkanDetect.isSupportedVulkan()) {
            return new VulkanRenderControl(surfaceView);
        }

        GLRenderControl renderControl = new GLRenderControl(surfaceView);
        renderControl.setEGLContextClientVersion(2);

        try {
            // The 8,8,8,8,24,8 config is used only when the cache reports it supported; otherwise,
            // or if the check throws IllegalArgumentException, the chooser taking true is used.
            if (CoreCache.isEglConfigSupported(8, 8, 8, 8, 24, 8)) {
                renderControl.setEGLConfigChooser(8, 8, 8, 8, 24, 8);
            } else {
                renderControl.setEGLConfigChooser(true);
            }
        } catch (IllegalArgumentException e) {
            renderControl.setEGLConfigChooser(true);
        }

        renderControl.setPreserveEGLContextOnPause(true);
        return renderControl;
    }

    public enum RenderType {
        OPENGL_ES, VULKAN, AUTO;
    }
}
