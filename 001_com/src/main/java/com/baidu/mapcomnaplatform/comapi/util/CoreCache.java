/*
 * Answers whether the default EGL display offers an OpenGL ES 2 config with the given channel,
 * depth and stencil sizes, and caches each answer by its six sizes. The class lock serialises
 * probes, so each size set is probed at most once and later calls read the map.
 */
package com.baidu.mapcomnaplatform.comapi.util;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

import java.util.HashMap;
import java.util.Map;

/**
 * Probes of the device the map engine keeps: whether the default display offers an EGL config with
 * the given channel sizes. The answer of each size set is kept, so the display is asked once.
 */
public final class CoreCache {

    private static final Map<String, Boolean> sEglConfigSupported = new HashMap<>();

    private CoreCache() {
    }

    public static synchronized boolean isEglConfigSupported(int red, int green, int blue, int alpha,
                                                            int depth, int stencil) {
        // For example, sizes 8, 8, 8, 8, 24, 8 give the key "8,8,8,8,24,8", and each distinct
        // tuple gets its own entry.
        String key = red + "," + green + "," + blue + "," + alpha + "," + depth + "," + stencil;
        Boolean cached = sEglConfigSupported.get(key);
        if (cached != null) {
            return cached;
        }
        boolean supported = false;
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display != null && display != EGL14.EGL_NO_DISPLAY) {
            int[] version = new int[2];
            // If the display cannot be initialised, supported stays false, and that false is
            // cached like any other answer.
            if (EGL14.eglInitialize(display, version, 0, version, 1)) {
                int[] attribs = {
                        EGL14.EGL_RED_SIZE, red,
                        EGL14.EGL_GREEN_SIZE, green,
                        EGL14.EGL_BLUE_SIZE, blue,
                        EGL14.EGL_ALPHA_SIZE, alpha,
                        EGL14.EGL_DEPTH_SIZE, depth,
                        EGL14.EGL_STENCIL_SIZE, stencil,
                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        EGL14.EGL_NONE
                };
                EGLConfig[] configs = new EGLConfig[1];
                int[] count = new int[1];
                // Asks for at most one config; support needs the call to succeed and to report at
                // least one match.
                supported = EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0)
                        && count[0] > 0;
                // Terminate runs only after a successful initialise, so each initialise is paired
                // with one terminate.
                EGL14.eglTerminate(display);
            }
        }
        sEglConfigSupported.put(key, supported);
        return supported;
    }
}
