/*
 * Lazily created singleton that caches the module name and version id read through TipsLib from
 * the tips SDK's app context; the package name is read once, at construction.
 */
package app.tips;

import com.vivo.tipssdk.TipsSdk;

import tips.util.TipsLib;

public class AppInfoCache {
    public final String packageName;

    public AppInfoCache() {
        packageName = TipsLib.getModuleName(TipsSdk.getInstance().getAppContext());
    }

    public volatile static AppInfoCache INSTANCE;

    public static AppInfoCache getInstance() {
        if (INSTANCE == null) {
            synchronized (AppInfoCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppInfoCache();
                }
            }
        }
        return INSTANCE;
    }

    // -1 表示尚未读取
    public static int cachedVersionCode = -1;

    /**
     * The cache field is static, so every instance shares it. -1 marks it as not yet read, and
     * setVersionCode(-1) makes the next call read it again.
     */
    public int getVersionCode() {
        if (cachedVersionCode == -1) {
            cachedVersionCode = TipsLib.getModuleId(TipsSdk.getInstance().getAppContext());
        }

        return cachedVersionCode;
    }

    public void setVersionCode(int versionCode) {
        cachedVersionCode = versionCode;
    }
}
