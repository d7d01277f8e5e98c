/*
 * Checks a databus request step by step and hands an accepted SyleTiaVTO to the control center.
 * The checks run in order (param, bundle, data present, data type, SyleTiaChecker, package
 * whitelist) and each returns at once on failure. Only then is sendSyleTia called, and its boolean
 * picks success or error.
 */
package app.syletia;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.log3.JoviLog;
import vipc.VipcServerBase;

import com.vivo.assistant.vcorentsdk.entity.SyleTiaVTO;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import copilot.ObriVikControlCenter;

import syletia.SyleTiaChecker;

/**
 * Receives SyleTiaVTO payloads over the databus and forwards them to the control center. Every
 * rejection returns code -2, so only the message tells the causes apart.
 */
public class SyleTiaServer extends VipcServerBase {
    /**
     * Serves both for the whitelist check and for forwarding; if it is null, process throws inside
     * the try and answers with an error.
     */
    public ObriVikControlCenter delegate;
    public SyleTiaServer(ObriVikControlCenter controlCenter){
        delegate = controlCenter;
        JoviLog.info("SyleTiaServer","init");
    }

    @NonNull
    @Override
    public String getSchema() {
        return "biz_schema_assistant_syletia";
    }

    @NonNull
    @Override
    public String getStorage() {
        return "mmkv";
    }
    /**
     * Logs the message at debug level before returning it as the error response.
     */
    public final Response errorResponse(int code,String message){
        JoviLog.debug("SyleTiaServer", message);
        return Response.obtainError(code, message);
    }
    @NonNull
    @Override
    public Response process(Param param) {
        JoviLog.debug("SyleTiaServer", "process param=" + param);
        try {
            if (param == null) {
                return errorResponse(-2, "process param is null");
            }

            Bundle bundle = param.getBundle();
            if (bundle == null) {
                JoviLog.debug("SyleTiaServer", "process bundle is invalid");
                return errorResponse(-2, "process param.bundle is null");
            }
            // This must come before getParcelable. Without this class loader the bundle cannot
            // resolve SyleTiaVTO when unparcelling.
            bundle.setClassLoader(getClass().getClassLoader());

            int versionCode = bundle.getInt("versionCode");

            Parcelable data = bundle.getParcelable("data");
            if (data == null) {
                JoviLog.debug("SyleTiaServer", "process data is invalid");
                return errorResponse(-2, "process param.bundle.data is null");
            }

            // Checking the type before the cast keeps a payload of another Parcelable class from
            // throwing ClassCastException.
            if (!(data instanceof SyleTiaVTO)) {
                JoviLog.debug("SyleTiaServer", "process data type is invalid");
                return errorResponse(-2, "process param.bundle.data is not SyleTiaVTO");
            }

            SyleTiaVTO syleTiaVTO = (SyleTiaVTO) data;

            if (!SyleTiaChecker.isValid(syleTiaVTO)) {
                JoviLog.debug("SyleTiaServer", "process data check is invalid");
                return errorResponse(-2, "process param.bundle.data is invaid");
            }
            // The package name is read from the bundle as sent; a missing key gives null, which
            // goes to isWhiteListed unchanged.
            String packageName = bundle.getString("packageName");


            // 校验白名单
            if (!delegate.isWhiteListed(packageName)) {
                JoviLog.debug("SyleTiaServer", "process packageName is invalid " + packageName);
                return errorResponse(-2, "process packageName is invaid");
            }

            boolean res = delegate.sendSyleTia(packageName, syleTiaVTO);
            // The success payload is the string "success"; a false result from sendSyleTia becomes
            // an error.
            return res ? Response.obtainData("success") : Response.obtainError(-2, "send 2 assistant error");
        } catch (Exception e) {
            JoviLog.debug("SyleTiaServer", "process Exception=" + e);
            return Response.obtainError(-2, e.getMessage());
        }
    }

}
