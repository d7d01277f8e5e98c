/*
 * Serves requests under the "biz_rec-carservice" schema by parsing the string payload into
 * CarRequestParams and branching on its request type. Type 1 returns the car services bundle from
 * CarRecvServiceManager. Types 2 to 5 pass the type and serviceId to the manager as feedback and
 * return its command result bundle. Both successful paths post a CarRecvReport first. An
 * unparsable payload or any other type yields an error response with code -2.
 */
package com.vivo.assistant.recservice.car;

import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import vipc.VipcServerBase;

public class CarRecvServer extends VipcServerBase {
    private final String TAG = "CarRecvServer";

    @Override
    @NonNull
    public Response process(Param param) {
        String stringData = param.getStringData();
        final CarRequestParams carRequestParams = GsonTool.fromJson(stringData, CarRequestParams.class);
        if (carRequestParams == null) {
            JoviLog.error(this.TAG, "process param is null");
            return Response.obtainError(-2, "requestParams is null");
        }
        final int requestType = carRequestParams.getRequestType();
        final String serviceId = carRequestParams.getServiceId();
        JoviLog.error(this.TAG, "process type=" + requestType + ", serviceId" + serviceId);
        // The app context is used here only to load report strings.
        final Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        // Type 1 skips this block and takes the query path at the end of the method; for example,
        // type 3 is handled as feedback, while type 0 or 6 gets the error response.
        if (requestType != 1) {
            if (requestType == 2 || requestType == 3 || requestType == 4 || requestType == 5) {
                CarRecvReport.reportCarRecv("", appContext.getString(R.string.car_feedback), appContext.getString(R.string.car_trigger_feedback) + ": pid=" + Process.myPid() + ", serviceId=" + serviceId + ", feedbackType=" + requestType);
                // The feedback call comes before buildCmdRetBundle, so the returned bundle is
                // built after the manager has handled that feedback.
                CarRecvServiceManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).feedback(requestType, serviceId);
                return Response.obtainComplexResp(CarRecvServiceManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).buildCmdRetBundle());
            }
            return Response.obtainError(-2, "error request type " + requestType);
        }
        // The services bundle is fetched first so the same object is both written to the report
        // and returned.
        Bundle bundleTransferCarServices = CarRecvServiceManager.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).transferCarServices();
        CarRecvReport.reportCarRecv("", appContext.getString(R.string.car_feedback), appContext.getString(R.string.car_trigger_query) + ": pid=" + Process.myPid() + ", services=" + bundleTransferCarServices);
        return Response.obtainComplexResp(bundleTransferCarServices);
    }

    @Override
    @NonNull
    public String getSchema() {
        return "biz_rec-carservice";
    }
}
