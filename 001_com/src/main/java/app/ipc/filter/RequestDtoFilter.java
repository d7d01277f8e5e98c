/*
 * Rejects requests with missing required fields. The checks run in order: null request, empty
 * request id, then service id, action, schema and requesting package. Each failure is logged, and
 * all except the null case are reported with their own code.
 */
package app.ipc.filter;

import android.text.TextUtils;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.datachannel.vipc.api.IBeeFilter;
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport;

import app.util3.Logger;

public class RequestDtoFilter implements IBeeFilter {
    @Override
    public boolean doFilter(RequestDTO<?> requestDTO) {
        if (requestDTO == null) {
            // A null request is logged but not reported.
            Logger.warn("MitaVo_BeeDtoFilter", "requestDTO is null");
            return true;
        } else if (TextUtils.isEmpty(requestDTO.getRequestId())) {
            Logger.warn("MitaVo_BeeDtoFilter", "requestDTO requestId is empty");
            MitaVoReport.reportRequestDispatcherFail(requestDTO,
                    "", 2);
            return true;
        } else if (requestDTO.getServiceId() != 0 && requestDTO.getServiceId() != -404) {
            if (TextUtils.isEmpty(requestDTO.getAction())) {
                Logger.warn("MitaVo_BeeDtoFilter", "requestDTO action is empty requestId:" + requestDTO.getRequestId());
                MitaVoReport.reportRequestDispatcherFail(requestDTO,
                        "", 4);
                return true;
            } else if (TextUtils.isEmpty(requestDTO.getSchema())) {
                Logger.warn("MitaVo_BeeDtoFilter", "requestDTO schema is empty requestId:" + requestDTO.getRequestId());
                MitaVoReport.reportRequestDispatcherFail(requestDTO,
                        "", 5);
                return true;
            } else if (TextUtils.isEmpty(requestDTO.getRequestPkg())) {
                Logger.warn("MitaVo_BeeDtoFilter", "requestDTO requestPkg is empty requestId:" + requestDTO.getRequestId());
                MitaVoReport.reportRequestDispatcherFail(requestDTO,
                        "", 6);
                return true;
            } else {
                return false;
            }
        } else {
            Logger.warn("MitaVo_BeeDtoFilter", "requestDTO serviceId is empty requestId:" + requestDTO.getRequestId());
            MitaVoReport
                    .reportRequestDispatcherFail(requestDTO,
                            "", 3);
            return true;
        }
    }
}
