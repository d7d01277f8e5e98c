package version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.core.ReportSource;
import com.vivo.vcodeimpl.db.interf.VersionInfo;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import java.util.List;

/**
 * Version facts of a tracking module, and the common fields they give an event sent from a web page.
 */
public final class VersionInfoHelper {

    /** Marks an argument of the page that asks for a device identifier, not a common field. */
    private static final String IDENTIFIER_MARK = "#@#";

    private VersionInfoHelper() {
    }

    /**
     * The version of the module: the one the tracker was set up with when it is that module, else
     * that of the installed package of that name; null when neither is known.
     */
    public static VersionInfo getVersionInfo(String moduleId) {
        if (moduleId == null) {
            return null;
        }
        TrackerConfigImpl config = TrackerConfigImpl.getInstance();
        if (config == null) {
            return null;
        }
        ModuleInfo moduleInfo = config.getModuleInfo();
        if (moduleInfo != null && moduleId.equals(moduleInfo.getModuleId())) {
            return new VersionInfo(moduleId, moduleInfo.getVersionCode(), moduleInfo.getVersionName());
        }
        Context context = config.getContext();
        if (context == null) {
            return null;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(moduleId, 0);
            return new VersionInfo(moduleId, String.valueOf(packageInfo.getLongVersionCode()), packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Sets the common fields the page asked for (its arguments without the identifier mark): mid the
     * module id, mvc and mvn the module's version code and name, adro the Android release.
     */
    public static void fillCommonParams(PostEventDataDto dto, ReportSource source, VersionInfo versionInfo, List<String> args) {
        if (dto == null || args == null) {
            return;
        }
        for (String arg : args) {
            if (arg == null || arg.contains(IDENTIFIER_MARK)) {
                continue;
            }
            switch (arg) {
                case "mid":
                    dto.setMid(source == null ? null : source.getModuleId());
                    break;
                case "mvc":
                    dto.setMvc(versionInfo == null ? null : versionInfo.getVersionCode());
                    break;
                case "mvn":
                    dto.setMvn(versionInfo == null ? null : versionInfo.getVersionName());
                    break;
                case "adro":
                    dto.setAdro(Build.VERSION.RELEASE);
                    break;
                default:
                    break;
            }
        }
    }
}
