package statemachine;

import android.os.Message;

import com.vivo.assistant.component.state.IState;

/**
 * A state of a {@link BaseStateMachine}. By default it handles no message and holds no data;
 * states that show data override getDataJson or getCurrStateData.
 */
public class BaseState implements IState {

    @Override
    public void enter() {
    }

    @Override
    public void exit() {
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean processMessage(Message message) {
        return NOT_HANDLED;
    }

    /** The state's data as JSON, or null when it has none. */
    public String getDataJson() {
        return null;
    }

    /** The data the widget shows for this state. */
    public String getCurrStateData() {
        return getDataJson();
    }

    public String getData() {
        return getCurrStateData();
    }
}
