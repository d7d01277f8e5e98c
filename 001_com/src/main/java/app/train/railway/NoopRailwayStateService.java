/*
 * Implements the state service interface with enable and disable methods that take no action.
 */
package app.train.railway;

import com.vivo.assistant.train.sydeto.function.ISydeToStateService;

public class NoopRailwayStateService implements ISydeToStateService {

    @Override
    public void enable() {

    }

    @Override
    public void disable(int state) {

    }
}
