package calendar;

import com.vivo.assistant.controller.notification.model.CardBaseInfo2;

public class NotificationCardInfo extends CardBaseInfo2 {
    public int state2;
    public String title;

    /**
     * Active only when state2 is exactly 1; every other value counts as inactive.
     */
    public boolean isActive() {
        return this.state2 == 1;
    }

}
