/*
 * Looks up string resources through the app context taken from the SDK service registry. When the
 * SDK context or its app context is missing, each method falls back to an empty value: an empty
 * array, an empty string or 0.
 */
package app.resource;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.service2.SdkServiceRegistry;

/**
 * 类描述：资源获取的快捷方法
 */
public class ResourceUtils {
    public static String[] getStringArray(final int id) {
        ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
        if (sdkContext != null) {
            Context context = sdkContext.getAppContext();
            if (context != null && context.getResources() != null) {
                // Resources are also checked for null here, unlike in the other two methods.
                return context.getResources().getStringArray(id);
            }
        }
        return new String[0];
    }

    public static String getString(final int id) {
        ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
        if (sdkContext != null) {
            Context context = sdkContext.getAppContext();
            if (context == null) {
                return "";
            }
            return context.getString(id);
        }
        return "";
    }

    public static int getResourceId(final String name) {
        ISdkContext sdkContext = (ISdkContext) SdkServiceRegistry.getService(ISdkContext.class);
        if (sdkContext != null) {
            Context context = sdkContext.getAppContext();
            if (context != null) {
                // Looks only among string resources of the app's own package; 0 also comes back
                // when no resource has that name.
                return context.getResources().getIdentifier(name, "string", context.getPackageName());
            }
        }
        return 0;
    }
}
