/*
 * Fallback strategy that changes no setting and reports the switch as closed and hidden.
 */
package drateren;

import com.vivo.assistant.datachannel.obrivik.api.ISwitchStrategy;

public class NoOpSwitchStrategy implements ISwitchStrategy {
    @Override
    public void apply() {
    }

    @Override
    public boolean isSwitchOpen() {
        return false;
    }

    @Override
    public boolean isSwitchShow() {
        return false;
    }

}
