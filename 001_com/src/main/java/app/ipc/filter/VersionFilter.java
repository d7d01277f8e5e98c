/*
 * Rejects requests when the assistant package's meta-data code or the ROM version is unsupported,
 * or when its switches are off, reporting codes 7, 8 and 9 respectively. Requests whose package
 * contains the string tested in doFilter skip only the switch check. Context comes from
 * MitaVoHolder, and a missing context counts as unsupported.
 */
package app.ipc.filter;

import android.os.FtBuild;
import android.provider.Settings;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.vipc.api.IBeeFilter;
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport;

import logging.LogHelper;

import app.mitavo.MitaVoHolder;

public class VersionFilter implements IBeeFilter {
    /**
     * Reads an integer meta-data entry from the installed package's application info, and a value
     * of 1 or more passes. A missing key reads as 0. A missing package, missing meta-data or any
     * other exception is caught and gives false.
     */
    public static boolean isVersionSupported() {
        try {
            if (MitaVoHolder.getContext() == null) {
                LogHelper.warn("MitaVo_BeeVersionFilter", "isVersionSupport context is null");
                return false;
            }
            int assistantMetaData = MitaVoHolder.getContext().getPackageManager().getApplicationInfo("com.vivo.assistant", 128).metaData.getInt("vivo.assistant.support.widget.code");
            LogHelper.debug("MitaVo_BeeVersionFilter", "isVersionSupport value=" + assistantMetaData);
            if (assistantMetaData >= 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogHelper.error("MitaVo_BeeVersionFilter", "isVersionSupport exception=" + e.getMessage());
            return false;
        }
    }

    /**
     * True only when both settings equal 1. The secure setting defaults to 0, so an absent value
     * means off, while the system setting defaults to 1, so an absent value means on.
     */
    public final boolean isAssistantSwitchSupported() {
        if (MitaVoHolder.getContext() == null) {
            LogHelper.warn("MitaVo_BeeVersionFilter", "isAssistantSwitchSupport context is null");
            return false;
        }
        int joviAuthorize = Settings.Secure.getInt(MitaVoHolder.getContext().getContentResolver(), "vivo.assistant.jovi.auth", 0);
        int enable = Settings.System.getInt(MitaVoHolder.getContext().getContentResolver(), "status_bar_ai_enable", 1);
        LogHelper.debug("MitaVo_BeeVersionFilter", "isAssistantSwitchSupport joviAuthorize=" + joviAuthorize + ", enable=" + enable);
        if (joviAuthorize == 1 && enable == 1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean doFilter(RequestDTO<?> requestDTO) {
        // The first failing check decides the reported code, and the later checks are not run.
        if (!isVersionSupported()) {
            LogHelper.warn("MitaVo_BeeVersionFilter", "the assistant meta-data isn't support");
            MitaVoReport.reportRequestDispatcherFail(requestDTO, "", 7);
            return true;
        } else if (!VersionSupportUtils.isRomVersionSupported()) {
            LogHelper.warn("MitaVo_BeeVersionFilter", "the rom version isn't support:" + FtBuild.getRomVersion());
            MitaVoReport.reportRequestDispatcherFail(requestDTO, "", 8);
            return true;
        } else if (requestDTO != null && requestDTO.getRequestPkg() != null
                && requestDTO.getRequestPkg().contains("com.vivo.launchercopilot")) {
            LogHelper.debug("MitaVo_BeeVersionFilter", "copilot request data");
            return false;
        } else if (!isAssistantSwitchSupported()) {
            LogHelper.warn("MitaVo_BeeVersionFilter", "the assistant switch isn't support");
            MitaVoReport.reportRequestDispatcherFail(requestDTO, "", 9);
            return true;
        } else {
            return false;
        }
    }
}
