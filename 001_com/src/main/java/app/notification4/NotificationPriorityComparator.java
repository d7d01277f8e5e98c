/*
 * Orders notification beans so the most relevant sort first: a higher priority comes first, then,
 * on equal priority, a later add time comes first, then, on equal add time, an earlier start time
 * comes first. It is meant for sorting a list or ordering a priority queue of beans.
 */
package app.notification4;

import androidx.annotation.NonNull;

import com.vivo.assistant.datachannel.notification.BaseNotificationBean;

import java.util.Comparator;

public class NotificationPriorityComparator implements Comparator<BaseNotificationBean> {

    @Override
    public int compare(@NonNull BaseNotificationBean o1, @NonNull BaseNotificationBean o2) {
        if (o1.getPriority() > o2.getPriority()) {
            return -1;
        } else if (o1.getPriority() < o2.getPriority()) {
            return 1;
        } else {
            // The add time tie-break is descending. For example, with equal priority, addTime 200
            // sorts before addTime 100 because compare returns -1.
            if (o1.getAddTime() > o2.getAddTime()) {
                return -1;
            } else if (o1.getAddTime() < o2.getAddTime()) {
                return 1;
            } else {
                // The start time tie-break is ascending, unlike the two keys above. For example,
                // startTime 5 sorts before startTime 9. Zero is returned only when all three keys
                // are equal.
                if (o1.getStartTime() > o2.getStartTime()) {
                    return 1;
                } else if (o1.getStartTime() < o2.getStartTime()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }
}
