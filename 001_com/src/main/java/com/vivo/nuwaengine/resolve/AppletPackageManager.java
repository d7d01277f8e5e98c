package com.vivo.nuwaengine.resolve;

/**
 * Knows which applet package (the zip under the applet storage path) serves each card type: the
 * one the card was last resolved from by AppletViewResolver.
 */
public class AppletPackageManager {
    private static volatile AppletPackageManager sInstance = null;

    private AppletPackageManager() {
    }

    public static AppletPackageManager getsInstance() {
        if (sInstance == null) {
            synchronized (AppletPackageManager.class) {
                if (sInstance == null) {
                    sInstance = new AppletPackageManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The applet package name of the card type, or null when no card of that type was resolved.
     */
    public String getAppletPackageNameByCardType(long cardType) {
        ResolvedCard card = AppletViewResolver.getInstance().getResolvedCard(cardType);
        return card == null ? null : card.getAppletZipName();
    }
}
