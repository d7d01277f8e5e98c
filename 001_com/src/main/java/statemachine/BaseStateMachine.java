package statemachine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.vivo.assistant.component.state.IState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hierarchical state machine on its own thread. States are added with an optional parent; a
 * message goes to the current state and up its parents until one handles it. A transition
 * exits the states up to the common parent and enters those down to the target, then the
 * deferred messages are handled again, before any newer message.
 */
public class BaseStateMachine {
    private final String name;
    private final Handler handler;
    private final Map<IState, IState> parents = new HashMap<>();
    private final List<Message> deferredMessages = new ArrayList<>();
    private volatile IState currentState;
    private IState initialState;
    private IState destState;
    private boolean processing;
    private boolean dbg;

    public BaseStateMachine(String name) {
        this.name = name;
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                dispatch(msg);
            }
        };
    }

    public BaseStateMachine getStateMachine() {
        return this;
    }

    public String getName() {
        return name;
    }

    public void setDbg(boolean dbg) {
        this.dbg = dbg;
    }

    public synchronized void addState(IState state, IState parent) {
        if (parent != null && !parents.containsKey(parent)) {
            addState(parent, null);
        }
        parents.put(state, parent);
    }

    public synchronized void setInitialState(IState state) {
        initialState = state;
    }

    /** Enters the initial state (and its parents) on the machine's thread. */
    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IState start;
                synchronized (BaseStateMachine.this) {
                    start = initialState;
                }
                if (start == null || currentState != null) {
                    return;
                }
                for (IState state : chainOf(start)) {
                    log("enter " + state.getName());
                    state.enter();
                }
                currentState = start;
            }
        });
    }

    public IState getCurrentState() {
        return currentState;
    }

    /**
     * Moves to the state once the current message is handled; called outside a message it
     * happens next on the machine's thread.
     */
    public void transitionTo(IState state) {
        boolean later;
        synchronized (this) {
            destState = state;
            later = !(processing && Looper.myLooper() == handler.getLooper());
        }
        if (later) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    performTransitions();
                }
            });
        }
    }

    /** Keeps a copy of the message being handled for the state the next transition leads to. */
    public void deferMessage(Message msg) {
        if (msg == null) {
            return;
        }
        Message copy = handler.obtainMessage();
        copy.copyFrom(msg);
        synchronized (this) {
            deferredMessages.add(copy);
        }
    }

    public Message obtainMessage(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    public Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    public void sendMessage(Message msg) {
        if (msg.getTarget() != handler) {
            msg.setTarget(handler);
        }
        handler.sendMessage(msg);
    }

    public void sendMessage(int what) {
        handler.sendMessage(obtainMessage(what));
    }

    private void dispatch(Message msg) {
        IState state = currentState;
        if (state == null) {
            log("no current state, drop what=" + msg.what);
            return;
        }
        synchronized (this) {
            processing = true;
        }
        try {
            IState handling = state;
            while (handling != null && !handling.processMessage(msg)) {
                synchronized (this) {
                    handling = parents.get(handling);
                }
            }
            if (handling == null) {
                log(state.getName() + " did not handle what=" + msg.what);
            }
        } finally {
            synchronized (this) {
                processing = false;
            }
        }
        performTransitions();
    }

    private void performTransitions() {
        IState target;
        synchronized (this) {
            target = destState;
            destState = null;
        }
        if (target == null) {
            return;
        }
        IState from = currentState;
        List<IState> targetChain = chainOf(target);
        List<IState> fromChain = from == null ? new ArrayList<IState>() : chainOf(from);
        if (from == target) {
            // A transition to the current state exits and enters it again.
            fromChain.remove(target);
        }
        // Exit from the leaf up to (not including) the first state both chains share.
        for (int i = fromChain.size() - 1; i >= 0 && !targetChain.contains(fromChain.get(i)); i--) {
            log("exit " + fromChain.get(i).getName());
            fromChain.get(i).exit();
        }
        if (from == target) {
            log("exit " + target.getName());
            target.exit();
        }
        for (IState state : targetChain) {
            if (!fromChain.contains(state)) {
                log("enter " + state.getName());
                state.enter();
            }
        }
        currentState = target;
        List<Message> deferred;
        synchronized (this) {
            deferred = new ArrayList<>(deferredMessages);
            deferredMessages.clear();
        }
        // Put back in their order, ahead of newer messages.
        for (int i = deferred.size() - 1; i >= 0; i--) {
            handler.sendMessageAtFrontOfQueue(deferred.get(i));
        }
    }

    /** The state with its parents, root first. */
    private synchronized List<IState> chainOf(IState state) {
        List<IState> chain = new ArrayList<>();
        for (IState s = state; s != null; s = parents.get(s)) {
            chain.add(0, s);
        }
        return chain;
    }

    private void log(String msg) {
        if (dbg) {
            Log.d(name, msg);
        }
    }
}
