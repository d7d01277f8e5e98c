/*
 * Keeps request filters in insertion order and asks each one in turn whether to reject a request;
 * the first filter that returns true ends the scan.
 */
package app.ipc.filter;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.datachannel.vipc.api.IBeeFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterChain {
    /**
     * The copy-on-write list lets filters be added while another thread iterates, and the
     * iterating thread sees a snapshot.
     */
    public final List<IBeeFilter> filters = new CopyOnWriteArrayList<>();

    public void addFilter(IBeeFilter filter) {
        this.filters.add(filter);
    }

    public boolean hasRejectingFilter(RequestDTO<?> requestDTO) {
        for (IBeeFilter beeFilter : this.filters) {
            // Null entries are skipped rather than treated as rejecting.
            if (beeFilter != null && beeFilter.doFilter(requestDTO)) {
                return true;
            }
        }
        return false;
    }
}
