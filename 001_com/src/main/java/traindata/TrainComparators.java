package traindata;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

import java.util.Comparator;

/**
 * Orders of the train cards.
 */
public class TrainComparators {

    /** Ascending by departure time; a null bean compares equal to anything. */
    private static final Comparator<CrgecentTrainBean> DEPARTURE = new Comparator<CrgecentTrainBean>() {
        @Override
        public int compare(CrgecentTrainBean o1, CrgecentTrainBean o2) {
            if (o1 != null && o2 != null) {
                return Long.compare(o1.departureTime, o2.departureTime);
            }
            return 0;
        }
    };

    public static Comparator<CrgecentTrainBean> defaultComparator() {
        return DEPARTURE;
    }
}
