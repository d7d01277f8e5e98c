/*
 * Puts a request filter in front of the route to the bee service manager. Each incoming request is
 * reported, checked against the shared FilterManager, and then either rejected with an error
 * response or forwarded together with its callback. A single lazily created instance is reached
 * through getInstance, and MitaVoServer sends every request it parses through it.
 */
package app.mitavo;

import app.ipc.filter.FilterManager;
import app.log3.JoviLog;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.datachannel.vipc.api.IBeeFilter;
import com.vivo.assistant.datachannel.vipc.route.MitaVoReport;
import com.vivo.assistant.datachannel.vipc.route.BeeRouteBase;
import com.vivo.assistant.datachannel.vipc.route.BeeServiceManager;
import com.vivo.assistant.vcorentsdk.transfer.ITransferCallback;
import com.vivo.vipc.databus.request.Response;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public class BeeServiceWrapper extends BeeRouteBase implements IBeeFilter {
    @Override
    public int getServiceId() {
        return 0;
    }

    public BeeServiceWrapper() {
    }

    public AtomicInteger requestCounter = new AtomicInteger(0);

    @Override
    public Response sendRequest(@NotNull RequestDTO<?> requestDTO, ITransferCallback iTransferCallback) {
        MitaVoReport.reportRequestReceive("request_receive", "com.vivo.aiengine", requestDTO);

        // A rejected request never reaches BeeServiceManager, and the callback is not passed on
        // along this path.
        if (doFilter(requestDTO)) {
            JoviLog.debug("MitaVo_BeeServiceWrapper", "this time the request was filtered:" + requestDTO);
            // Filtered requests get the same -2 code that MitaVoServer uses for malformed input.
            return Response.obtainError(-2, "this time the request was filtered");
        }
        return BeeServiceManager.getInstance().sendRequest(requestDTO, iTransferCallback);
    }

    /**
     * bee请求拦截框架，对特定请求拦截
     */
    @Override
    public boolean doFilter(RequestDTO<?> requestDTO) {
        return FilterManager.getInstance().isRejected(requestDTO);
    }

    public volatile static BeeServiceWrapper instance11;

    public final static BeeServiceWrapper getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads that both saw
        // null from creating two instances.
        if (instance11 == null) {
            synchronized (BeeServiceWrapper.class) {
                if (instance11 == null) {
                    instance11 = new BeeServiceWrapper();
                }
            }
        }
        return instance11;
    }
}
