package api;

import com.vivo.vipc.databus.request.Response;

/**
 * A data-bus call whose caller waits for the response: await blocks at most timeout milliseconds
 * and gives the response, or the error response when none came.
 */
public interface ReportSource {
    Response await(long timeout);

    /** Same as await. */
    default Response execute(long timeout) {
        return await(timeout);
    }

    /** Same as await. */
    default Response awaitResponse(long timeout) {
        return await(timeout);
    }
}
