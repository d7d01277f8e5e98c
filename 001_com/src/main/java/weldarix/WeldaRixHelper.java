/*
 * Holds a fixed list of twelve column names and a comparator for SimilarMeeting objects.
 */
package weldarix;

import java.util.Comparator;

import com.vivo.assistant.controller.meeting.bean.SimilarMeeting;

public class WeldaRixHelper {
    public static final String[] COLUMNS = new String[]{"_id", "topic", "address", "dtstart", "dtend", "remark", "company", "addressCanceled", "dtstartCanceled", "dtendCanceled", "canceledTime", "convenor"};
    /**
     * Sorts by similarity, highest first. For 0.9 and 0.4, s is 0.5 and the result is -1, so 0.9
     * comes first; equal values or NaN give 0.
     */
    public static Comparator<SimilarMeeting> weightComparator = new Comparator<SimilarMeeting>() {
        @Override
        public int compare(SimilarMeeting lhs, SimilarMeeting rhs) {
            float s = lhs.similarity - rhs.similarity;
            if (s > 0.0f) {
                return -1;
            }
            if (s < 0.0f) {
                return 1;
            }
            return 0;
        }
    };
}
