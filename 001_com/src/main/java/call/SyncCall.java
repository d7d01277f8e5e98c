package call;

import com.vivo.vipc.databus.request.Response;

import api.ReportSource;

/**
 * A data-bus call whose caller waits for the response, at most timeout milliseconds.
 */
public interface SyncCall extends ReportSource {
    @Override
    Response await(long timeout);
}
