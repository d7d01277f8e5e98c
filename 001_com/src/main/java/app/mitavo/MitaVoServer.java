/*
 * Serves IPC calls under the schema biz_assistant_ipc_schema: process turns the incoming Param
 * into a RequestDTO and hands it to BeeServiceWrapper. The request may arrive as a string in the
 * Param itself, or in a Bundle as JSON text or as a Parcelable, with an optional ITransferCallback
 * binder in the same Bundle. Any failure to get a request ends in an error response with code -2.
 */
package app.mitavo;

import android.os.Bundle;
import android.text.TextUtils;

import app.log3.JoviLog;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import datasource.DataSourceAdapter;

import vipc.VipcServerBase;

public class MitaVoServer extends VipcServerBase {

    @Override
    public String getSchema() {
        return "biz_assistant_ipc_schema";
    }

    @Override
    public Response process(Param param) {
        JoviLog.debug("MitaVo_MitaVoServer", "process param=" + param);
        if (param == null) {
            JoviLog.warn("MitaVo_MitaVoServer", "param is null");
            return Response.obtainError(-2, "param is null");
        }
        String strData = param.getStringData();
        // The string form takes priority: when it is non-empty the Bundle is never read, and the
        // request is forwarded with a null callback.
        if (!TextUtils.isEmpty(strData)) {
            JoviLog.debug("MitaVo_MitaVoServer", "strData isn't empty");
            DataSourceAdapter mAdapt = new DataSourceAdapter<>();
            RequestDTO requestDTO = (RequestDTO) mAdapt.adapt(strData, RequestDTO.class);
            if (requestDTO == null) {
                JoviLog.warn("MitaVo_MitaVoServer", "requestDTO is empty");
                return Response.obtainError(-2, "requestDTO is empty");
            }
            return BeeServiceWrapper.getInstance().sendRequest(requestDTO, null);
        }
        JoviLog.debug("MitaVo_MitaVoServer", "strData is empty");
        Bundle bundle = param.getBundle();
        if (bundle == null) {
            JoviLog.warn("MitaVo_MitaVoServer", "bundle is null");
            return Response.obtainError(-2, "bundle is null");
        }
        // Setting the class loader before any read lets the Bundle unparcel the Parcelable data
        // with this app's classes.
        bundle.setClassLoader(getClass().getClassLoader());
        String strConfig = bundle.getString("dataType");
        // The callback is read before dataType is checked, so both the JSON branch and the
        // Parcelable branch pass it on; a missing binder gives a null callback.
        ITransferCallback callback = ITransferCallback.Stub.asInterface(bundle.getBinder("ITransferCallback"));
        if ("json".equals(strConfig)) {
            DataSourceAdapter mAdapt2 = new DataSourceAdapter<>();
            RequestDTO requestDTO2 = (RequestDTO) mAdapt2.adapt(bundle.getString("data"), RequestDTO.class);
            if (requestDTO2 == null) {
                JoviLog.warn("MitaVo_MitaVoServer", "requestDTO is empty");
                return Response.obtainError(-2, "requestDTO is empty");
            }
            return BeeServiceWrapper.getInstance().sendRequest(requestDTO2, callback);
        }
        // Any dataType other than exactly "json", a missing one included, falls through to this
        // Parcelable path.
        DataSourceAdapter mAdapt3 = new DataSourceAdapter<>();
        RequestDTO requestDTO3 = (RequestDTO) mAdapt3.adapt(bundle.getParcelable("data"), RequestDTO.class);
        if (requestDTO3 == null) {
            JoviLog.warn("MitaVo_MitaVoServer", "parcelableDto is empty");
            return Response.obtainError(-2, "parcelableDto is empty");
        }
        return BeeServiceWrapper.getInstance().sendRequest(requestDTO3, callback);
    }

    @Override
    public String getStorage() {
        return "memory";
    }

    @Override
    public void onError(int i, String str) {
        super.onError(i, str);
        JoviLog.error("MitaVo_MitaVoServer", "MitaVoServer on error:" + str);
    }
}
