package copilot;

import androidx.annotation.NonNull;

import com.vivo.assistant.datachannel.obrivik.api.IControl;
import com.vivo.vipc.databus.request.Param;
import com.vivo.vipc.databus.request.Response;

import vipc.VipcServerBase;

/**
 * Serves requests sent to the "obriVikJovi" schema, the same value dispatchToUi puts in its Bundle.
 */
public class JoviRequestHandler extends VipcServerBase {

    public IControl control;

    public JoviRequestHandler(IControl control) {
        this.control = control;

    }

    @Override
    @NonNull
    public String getSchema() {
        return "obriVikJovi";
    }

    @Override
    @NonNull
    public Response process(Param param) {
        String reqData = param.getStringData();
        return control.control(reqData);
    }
}
