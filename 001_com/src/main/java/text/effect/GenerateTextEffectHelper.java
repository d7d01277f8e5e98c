/*
 * Runs text effects on a TextView along two paths: a single active PerTextGenerateTask and a
 * first-in, first-out queue of EffectAnimateTask. startTextEffect and addTask reject empty text
 * and invalidate the view. drawEffect then starts the active task when its state is 0, and
 * otherwise advances the queue. updateProgress passes positions to the active task while its state
 * is 1. finishTask either cancels the active task or starts the queue head with a listener.
 */
package text.effect;

import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.TextView;

import com.torviria.core.utils.VLogUtils;

import app.teltano.EffectAnimateTask;
import app.teltano.PerTextGenerateTask;

import java.util.LinkedList;

public class GenerateTextEffectHelper {

    public TextView textView;
    public LinkedList<EffectAnimateTask> tasks = new LinkedList<>();
    /**
     * Replaced only when it is null or in state 2; otherwise startTextEffect appends text to it.
     */
    public PerTextGenerateTask activeTask = null;

    public GenerateTextEffectHelper(TextView textView) {
        this.textView = textView;
    }

    public void addTask(EffectAnimateTask effectAnimateTask) {
        if (TextUtils.isEmpty(effectAnimateTask.getText())) {
            VLogUtils.e("GenerateTextEffectHelper", "Can't input empty text on generate!");
            return;
        }
        tasks.add(effectAnimateTask);
        // Checks the queue head, not the new task: if the head is in state 1, no redraw is
        // requested and the new task waits behind it.
        if (tasks.peekFirst().getCurrentState() != 1) {
            textView.invalidate();
        }
    }

    public void startTextEffect(PerTextGenerateTask perTextGenerateTask) {
        if (TextUtils.isEmpty(perTextGenerateTask.getText())) {
            VLogUtils.e("GenerateTextEffectHelper", "Can't input empty text on generate!");
            return;
        }
        if (activeTask == null || activeTask.getState() == 2) {
            activeTask = perTextGenerateTask;
        } else {
            // While the active task is unfinished (state other than 2), the new text is appended
            // to it from the new task's start index instead of replacing it.
            activeTask.appendText(perTextGenerateTask.getText(), perTextGenerateTask.getConfig().getStartIndex());
        }
        textView.invalidate();
    }


    public boolean finishTask(EffectAnimateTask.OnStateChangeListener stateChangeListener, boolean clearQueue) {
        // Cancelling the active task takes priority and leaves the queue untouched.
        if (activeTask != null && activeTask.getState() != 2) {
            activeTask.cancel(stateChangeListener);
            activeTask = null;
            return true;
        } else if (tasks.isEmpty()) {
            return false;
        } else {
            EffectAnimateTask current = tasks.peekFirst();
            // Clearing drops every queued task, including the head, but the head is still handled
            // below through the local reference.
            if (clearQueue) {
                tasks.clear();
            }
            // Only a head in state 1 is started and removed; any other state returns false, even
            // when the queue was just cleared.
            if (current.getCurrentState() == 1) {
                current.start(stateChangeListener);
                tasks.remove(current);
                return true;
            }
        }
        return false;
    }

    public boolean hasTasks() {
        // Looks only at the queue; an active task does not count.
        return tasks != null && !tasks.isEmpty();
    }

    public void drawEffect(Canvas canvas) {
        // The queue is not advanced while the active task is in state 0; it is advanced in every
        // other case.
        if (activeTask != null && activeTask.getState() == 0) {
            activeTask.start();
        } else if (!tasks.isEmpty()) {
            while (!tasks.isEmpty()) {
                EffectAnimateTask animateTask = tasks.peekFirst();
                int state = animateTask.getCurrentState();
                // States 2 and 3 fall through into default, so those heads and heads in unknown
                // states are dropped and the loop continues. For example, states [3, 2, 0] drop
                // two tasks and apply the third, and a head in state 1 stops the loop.
                switch (state) {
                    case 0: {
                        VLogUtils.i("VLuminTextView", "New Task");
                        animateTask.applyEffect();
                        return;
                    }
                    case 1: {
                        VLogUtils.i("VLuminTextView", "Task running");
                        return;
                    }
                    case 2:
                    case 3: {
                        VLogUtils.i("VLuminTextView", "Task done");
                    }
                    default: {
                        tasks.pollFirst();
                    }
                }
            }
        }
    }

    public void updateProgress(int progress) {
        // Progress is ignored unless the active task is in state 1.
        if (activeTask != null && activeTask.getState() == 1) {
            activeTask.setPosition(progress);
        }
    }
}
