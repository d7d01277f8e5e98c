package app.brasavik;

import androidx.annotation.NonNull;

import com.vivo.assistant.datachannel.obrivik.api.IControl;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import vipc.VipcServerBase;

/**
 * Serves the "obriVikLockScreenJovi" schema and passes each request's string payload to the
 * control. The responses use the same name.
 */
public class ObriVikLockScreenProcessor extends VipcServerBase {
    static final String TAG = "ObriVikLockScreenControlCenter";
    public IControl control;

    public ObriVikLockScreenProcessor(IControl iControl) {
        this.control = iControl;
    }

    @Override
    @NonNull
    public String getSchema() {
        return "obriVikLockScreenJovi";
    }

    @Override
    @NonNull
    public Response process(Param param) {
        return this.control.control(param.getStringData());
    }
}
