/*
 * Rejects IPC requests whose requesting package is not one of seven fixed package names, logging
 * the package and request id and reporting the failure with code 1.
 */
package app.ipc.filter;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.datachannel.vipc.api.IBeeFilter;
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport;

import app.util3.Logger;

public class AllowedCallerFilter implements IBeeFilter {
    /**
     * Uses exact string matches, so a null name or any other name returns false.
     */
    public final boolean isAllowedPackage(String packageName) {
        return "com.vivo.aiengine".equals(packageName) || "com.vivo.mirafen"
                .equals(packageName) || "com.vivo.assistant".equals(packageName)
                || "com.evmerel.launcher2".equals(packageName)
                || "com.evmerel.SuperPowerSave".equals(packageName)
                || "com.vivo.launchercopilot".equals(packageName)
                || "com.vivo.appsuggestion".equals(packageName);
    }

    @Override
    public boolean doFilter(RequestDTO<?> requestDTO) {
        if (!this.isAllowedPackage(requestDTO.getRequestPkg())) {
            Logger.warn("MitaVo_BeeCallerPerFilter",
                    "requestDTO requestPkg isn\'t allowed:"
                            + requestDTO.getRequestPkg() + " requestId:" + requestDTO
                            .getRequestId());
            MitaVoReport
                    .reportRequestDispatcherFail(requestDTO,
                            "", 1);
            return true;
        } else {
            return false;
        }
    }
}
