package calendar;

import com.vivo.assistant.controller.notification.model.CardBaseInfo2;

public class NotificationCardInfo extends CardBaseInfo2 {
    public int state2;
    public String title;

    /**
     * All-day only when state2 (the all-day flag) is exactly 1; every other value counts as not.
     */
    public boolean isAllDay() {
        return this.state2 == 1;
    }

}
