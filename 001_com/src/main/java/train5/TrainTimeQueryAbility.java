/*
 * Finds the earliest departure time among train tickets that TrainTicketDao.queryAllDepartTime
 * returns for the given time, sorting by effective time and logging the choice. When there are no
 * tickets it returns a new empty TimeState rather than null.
 */
package train5;

import app.calendar2.CalendarUtil;
import app.timing.TimeState;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.log3.JoviLog;
import train.TrainTicketDao;

public class TrainTimeQueryAbility {
    /**
     * Sorts the DAO's list in place, e.g. effective times 900, 300 and 600 yield the entry with
     * 300. Collections.sort is stable, so on a tie the entry listed first wins.
     */
    public static TimeState getNearestDepartTime(long timeMills) {
        List<TimeState> allTickets = TrainTicketDao.queryAllDepartTime(timeMills);
        if (!allTickets.isEmpty()) {
            Collections.sort(allTickets, new Comparator<TimeState>() {
                @Override
                public int compare(TimeState o1, TimeState o2) {
                    return Long.compare(o1.getEffectiveTime(), o2.getEffectiveTime());
                }
            });
            TimeState nearestTime = allTickets.get(0);
            long time = nearestTime.getEffectiveTime();
            JoviLog.debug("TrainModule--TrainTimeQueryAbility", "getNearestDepartTime, ticketId = " + nearestTime.typeCode + ", ticketType = " +  nearestTime.stateCode + ", triggerTimeMills = " +  time + " " + (time > 0 ?  CalendarUtil.formatTimestamp(time) : "") );
            return nearestTime;
        }
        return  new TimeState();
    }
}
