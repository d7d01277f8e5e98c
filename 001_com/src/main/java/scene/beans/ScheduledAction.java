/*
 * Describes a timed action keyed by its action string, with startDelay, interval, a repeat flag
 * and an absolute nextTime in epoch milliseconds. The four-argument constructor stamps createTime
 * and computes the first nextTime. copy clones every stored field and links the clone back to its
 * source through original, which is marked Transient.
 */
package scene.beans;

import com.vivo.assistant.vbs.beans.scene.express.annotation.Primary;
import com.vivo.assistant.vbs.beans.scene.express.annotation.Transient;

public class ScheduledAction {
    @Primary(autoIncrement = false)
    public String action;
    public long createTime;
    public long interval;
    public long nextTime;
    @Transient
    public ScheduledAction original;
    public boolean repeat;
    public long startDelay;

    public ScheduledAction() {
        this.repeat = false;
    }

    public ScheduledAction copy() {
        // The constructor restamps createTime and nextTime from the clock, so both are overwritten
        // afterwards with this action's values.
        ScheduledAction newAction = new ScheduledAction(this.action, this.startDelay, this.interval, this.repeat);
        newAction.createTime = this.createTime;
        newAction.nextTime = this.nextTime;
        newAction.original = this;
        return newAction;
    }

    public String toString() {
        String s = "action: " + this.action;
        // Remaining time is nextTime minus now, in whole seconds and whole minutes. For example,
        // 90000 ms ahead prints 90 and 1, and a time already past prints negative numbers.
        return ((((((s + ",startDelay: " + this.startDelay) + ",internal: " + this.interval) + ",isRepeat: " + this.repeat) + ",nextTime: " + this.nextTime) + ",live_time_div_s: " + ((this.nextTime - System.currentTimeMillis()) / 1000)) + ",live_time_div_m: " + ((this.nextTime - System.currentTimeMillis()) / 60000));
    }

    public ScheduledAction(String action, long startDelay, long interval, boolean isRepeat) {
        this.action = action;
        this.startDelay = startDelay;
        this.interval = interval;
        this.repeat = isRepeat;
        // Wall-clock milliseconds. For example, with interval 60000 and startDelay 5000, a
        // one-shot action fires 60000 ms after creation and a repeating one 5000 ms after it.
        this.createTime = System.currentTimeMillis();
        // First trigger: one-shot actions wait the interval, repeating ones the start delay.
        this.nextTime = this.createTime + (!isRepeat ? interval : startDelay);
    }
}
