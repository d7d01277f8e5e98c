/*
 * Implements the norsabex state service interface with enable and disable methods whose bodies
 * perform no work and return nothing.
 */
package app.briletec;

import com.vivo.assistant.flight.norsabex.function.INorsabexStateService;

public class NorsabexStateServiceImpl implements INorsabexStateService {
    @Override
    public void disable(int what) {

    }

    @Override
    public void enable() {

    }
}
