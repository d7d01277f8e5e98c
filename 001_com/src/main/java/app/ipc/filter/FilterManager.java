/*
 * A lazily created singleton that owns one FilterChain. The constructor loads the caller, version
 * and request-field filters in that order, and isRejected passes requests straight to the chain.
 */
package app.ipc.filter;

import com.vivo.assistant.baseapp.entity.RequestDTO;
import com.vivo.assistant.datachannel.vipc.api.IBeeFilter;

public class FilterManager {
    /**
     * volatile lets the double-checked locking in getInstance publish only a fully constructed
     * instance.
     */
    public static volatile FilterManager instance;
    public FilterChain filterChain = new FilterChain();

    public FilterManager() {
        this.registerDefaultFilters();
    }

    public static FilterManager getInstance() {
        if (instance == null) {
            synchronized (FilterManager.class) {
                if (instance == null) {
                    instance = new FilterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds a filter to the chain
     *
     * @param filter the added filter
     */
    public final void addFilter(IBeeFilter filter) {
        filterChain.addFilter(filter);
    }

    public boolean isRejected(RequestDTO<?> requestDTO) {
        return filterChain.hasRejectingFilter(requestDTO);
    }

    /**
     * Order matters because the chain stops at the first rejection. For example, an unlisted
     * caller is reported with code 1 and never reaches the version checks.
     */
    public final void registerDefaultFilters() {
        addFilter(new AllowedCallerFilter());
        addFilter(new VersionFilter());
        addFilter(new RequestDtoFilter());
    }
}
