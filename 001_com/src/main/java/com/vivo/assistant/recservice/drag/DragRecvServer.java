/*
 * A VIPC server registered under the schema "biz_rec-dragservice". DragRecvService pushes data to
 * it with notifyData, while any direct request gets the same fixed placeholder response.
 */
package com.vivo.assistant.recservice.drag;

import androidx.annotation.NonNull;

import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import vipc.VipcServerBase;

public class DragRecvServer extends VipcServerBase {
    private final String TAG = "DragServer";

    @Override
    @NonNull
    public String getSchema() {
        return "biz_rec-dragservice";
    }

    @Override
    @NonNull
    public Response process(Param param) {
        return Response.obtainData("success empty resp data");
    }
}
