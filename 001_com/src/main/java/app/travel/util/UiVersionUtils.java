/*
 * Computes a UI version number from installed packages' metadata versions and a device feature
 * flag, through a lazily created shared instance. getUiVersion tests tier 2, then tier 1, then
 * lets the obrivik feature force 5. isUiVersionSupported and FlightUtils.getDataSourceStatement
 * consume that number. The app Context is fetched from SdkServiceRegistry when the instance is
 * built, so the ISdkContext service must be registered before the first getInstance call.
 */
package app.travel.util;

import android.content.Context;
import android.util.FtFeature;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import log.AppLog;
import app.service2.SdkServiceRegistry;

/**
 * Ui版本号获取
  */
public class UiVersionUtils {
    /**
     * Double-checked locking: volatile makes the instance assigned inside the synchronized block
     * visible to other threads.
     */
    public static volatile UiVersionUtils instance;
    /**
     * This is resolved once at construction and reused by every getUiVersion call.
     */
    public Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

    public static UiVersionUtils getInstance(){
        if(instance == null){
            synchronized (UiVersionUtils.class){
                if(instance == null){
                    instance = new UiVersionUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0, 1, 2 or 5, and reads package metadata again on every call. For example, mirafen 2
     * and systemui 5 with all other checks true gives 1.
     */
    public int getUiVersion(){
        int miraFenVersion = VersionSupportUtils.getMetaVersion(appContext, "com.vivo.mirafen", "vivo.assistant.support.data.version");
        int obriVikVersion = VersionSupportUtils.getMetaVersion(appContext, "com.android.systemui", "obrivik_notification_version");
        // Starting at true means a device without the nightpearl feature never fails either tier
        // because of that package.
        boolean nightPearlVersion = true; // default support
        boolean isNightpearlSupported = isNightpearlSupported();
        if (isNightpearlSupported){
            nightPearlVersion = VersionSupportUtils.isMetaVersionAtLeast(appContext, "com.vivo.nightpearl", "vivo.assistant.support.data.version",1);
        }
        boolean zoneClickVersion = VersionSupportUtils.isMetaVersionAtLeast(appContext, "com.vivo.doubletimezoneclock", "vivo.assistant.support.data.version",1);
        boolean gameCubeVersion = VersionSupportUtils.isMetaVersionAtLeast(appContext, "com.vivo.gamecube", "vivo.assistant.support.data.version",1);
        boolean suggestion = VersionSupportUtils.isMetaVersionAtLeast(appContext, "com.vivo.suggestion", "vivo.assistant.support.data.version",1);
        // Tier 2 needs mirafen 2 or more and systemui 6 or more. Tier 1 needs mirafen 1 or more
        // and systemui 5 or more. Both need all four boolean checks true, so mirafen 1 with
        // systemui 6 gives 1.
        int version = 0;
        if (miraFenVersion >= 2 && obriVikVersion >= 6 && nightPearlVersion && zoneClickVersion && gameCubeVersion && suggestion){
            version = 2;
        }else if (miraFenVersion >= 1 && obriVikVersion >= 5 && nightPearlVersion && zoneClickVersion && gameCubeVersion && suggestion){
            version = 1;
        }
        boolean isObriVik = VersionSupportUtils.isFeatureEnabled(appContext, "obrivik");
        // The obrivik feature overrides both metadata tiers.
        if (isObriVik){
            version = 5;
        }

        AppLog.debug("UIVersionUtils", "MiraFenVersion =" + miraFenVersion
                    + ",nightPearlVersion=" + nightPearlVersion +
                        ",zoneClickVersion=" + zoneClickVersion +
                        ",gameCubeVersion=" + gameCubeVersion +
                        ",systemUIVersion=" + obriVikVersion +
                        ",suggestion=" + suggestion +
                        ",last version=" + version);
        return version;
    }

    /**
     * The tiers reach only 2, so this is true only when the obrivik feature is enabled.
     */
    public boolean isUiVersionSupported(){
        // Only the feature override yields 5.
        return getUiVersion() >= 5;
    }



    public final boolean isNightpearlSupported(){
        // Any exception from the feature query is logged and treated as unsupported, which leaves
        // nightPearlVersion at true.
        try{
            return FtFeature.isFeatureSupport("vivo.software.nightpearl");
        }catch (Exception e){
            AppLog.error( "UIVersionUtils","isNightpearlSupport exception: " + e.getMessage());
        }
        return false;
    }
}
