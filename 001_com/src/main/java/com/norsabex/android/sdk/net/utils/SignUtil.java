package com.norsabex.android.sdk.net.utils;

import android.content.Context;

import com.vivo.VivoAssistantApplication;

import java.security.CodeSource;
import java.security.ProtectionDomain;

/**
 * Finds the file a class was loaded from, for the integrity check of SentryClient.
 */
public final class SignUtil {
    private SignUtil() {
    }

    /**
     * The app's APK for classes of the app's own class loader; else the class's code source, or
     * null when neither is known.
     */
    public static String getCodePath(Class<?> cls) {
        Context context = VivoAssistantApplication.getAppContext();
        if (context != null && cls.getClassLoader() == context.getClassLoader()) {
            return context.getApplicationInfo().sourceDir;
        }
        try {
            ProtectionDomain domain = cls.getProtectionDomain();
            CodeSource source = domain == null ? null : domain.getCodeSource();
            return source == null || source.getLocation() == null ? null : source.getLocation().getPath();
        } catch (SecurityException e) {
            UmeLog.e("SignUtil", e.getMessage());
            return null;
        }
    }
}
