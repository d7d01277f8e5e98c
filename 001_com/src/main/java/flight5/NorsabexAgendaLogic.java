/*
 * Turns flight events that another app has written into the device calendar into flight tickets,
 * and saves each one that is not already stored. A calendar ContentObserver drives the flow: on a
 * change it queries upcoming events, parses each title into ticket fields, checks for duplicates
 * and saves new tickets. The shared busy flag stops new observer work from being queued while one
 * pass is running. registerCalendarObserver must be called to start receiving changes, and
 * unregisterCalendarObserver stops them.
 */
package flight5;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.controller.FlightInfoConverter;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;

import app.agreement.ErrorBuryingPoint;
import app.card6.FlightUtils;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.time.FlightCalendarManager;
import app.time.TimeUtils;
import app.travel3.FlightTicketDao;
import flight3.NorsabexInfo;
import flight4.FlightDataManager;
import usecase.AndroidUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class NorsabexAgendaLogic extends AndroidUseCase {
    private static final String TAG = "FlightModule--NorsabexAgendaLogic";
    public ContentObserver calendarObserver;
    public Handler mHandler;
    /**
     * Volatile so the observer callback sees the value written by the posted runnable. It is set
     * only for the length of one pass and is reset whenever the observer is registered.
     */
    public volatile boolean busy = false;

    public NorsabexAgendaLogic(Handler handler) {
        mHandler = handler;
        initCalendarObserver(mHandler);
    }

    /**
     * Synchronized so that two passes cannot both find a ticket missing and both save it. Entries
     * that are null or have unparsable titles are skipped, so one bad event does not stop the rest
     * of the list.
     */
    public final synchronized void createFlightCards(List<NorsabexInfo> norsabexUseCaseScheduleList) {
        // 创建机票信息，手动填入需要的字段
        final int norsabexInfoListSize = norsabexUseCaseScheduleList.size();
        for (int i = 0; i < norsabexInfoListSize; i++) {
            NorsabexInfo norsabexInfo = norsabexUseCaseScheduleList.get(i);
            if (norsabexInfo == null) {
                JoviLog.debug(TAG, "createFlightCardFromNorsabex norsabexInfo == null, i = " + i);
                continue;
            }
            // 获取出发时间，到达时间
            long[] times = new long[]{norsabexInfo.startTime, norsabexInfo.endTime};
            // 处理日程标题
            String[] norsabexTitles = parseNorsabexTitle(norsabexInfo.title);
            if (norsabexTitles == null) {
                JoviLog.debug(TAG, "createFlightCardFromNorsabex norsabexTitle == null, i = " + i);
                continue;
            }
            // 提供创建机票卡片所需要的信息
            FlightTicket ticket = FlightInfoConverter.createTicketFromTravelInfo(norsabexTitles, times);
            // The normalised ticket replaces the raw one only when it is non-null; otherwise the
            // converter's ticket goes on to the existence check unchanged.
            FlightTicket tkt = FlightUtils.buildTicketFromSceneInfo(ticket, "agenda_create_card");
            if (tkt != null) {
                ticket = tkt;
            } else {
                JoviLog.warn(TAG, "checkedTicket is null");
            }
            // 查询机票是否已存在
            if (!isTicketExists(ticket)) {
                // A creation time that is already set is kept. Only a zero value gets the
                // corrected current time, so the card time is stamped once, just before the ticket
                // is saved.
                if (ticket.createCardTime == 0) {
                    ticket.createCardTime = FlightDataManager.getInstance().getCorrectedTime();
                }
                FlightDataManager.getInstance().saveUmeTicketInfo(ticket);
            } else {
                JoviLog.debug(TAG, "createFlightCardFromNorsabex already exists, " + "title = " + norsabexInfo.title
                        + ", startTime = " + TimeUtils.formatDateOfMillis(norsabexInfo.startTime));
            }
        }
    }

    public final void initCalendarObserver(final Handler handler) {
        calendarObserver = new ContentObserver(handler) {
            @Override
            public void onChange(final boolean selfChange) {
                // While a pass is running, further change notifications are dropped instead of
                // queued. A burst of calendar writes therefore triggers one rescan, not one per
                // write.
                if (busy) {
                    return;
                }
                // The work is posted to the same handler rather than done inline, and busy is set
                // only when the runnable actually starts.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        busy = true;
                        JoviLog.debug(TAG, "mCalendarScheduleObserver selfChange = " + selfChange);
                        long currentTimeMillis = FlightDataManager.getInstance().getCorrectedTime();
                        List<NorsabexInfo> norsabexInfoList = queryNorsabexInfoList(currentTimeMillis);
                        createFlightCards(norsabexInfoList);
                        // Runs after the new cards are saved, so the repeat-event filtering also
                        // covers anything this pass just added.
                        FlightCalendarManager manager = FlightCalendarManager.getInstance();
                        if (manager != null) {
                            manager.filterRepeatTravelEvent();
                        }
                        busy = false;
                    }
                });
            }
        };
    }

    /**
     * This mutates the caller's ticket: bit value 8 is OR-ed into ticketSource before the query,
     * and the ticket that is later saved keeps it. The count query uses flight_date as both bounds
     * of the range. Only when it returns zero is the looser same-card check consulted.
     */
    public final boolean isTicketExists(FlightTicket ticket) {
        ticket.ticketSource |= 8;
        int count = FlightTicketDao.queryTicketCount(ticket, ticket.flight_date, ticket.flight_date);
        JoviLog.debug(TAG, "isTicketAlreadyExists FlightNumber = " + ticket.flightNumber
                + ",startTime= " + ticket.startTime + ",count = " + count);
        boolean exist = false;
        if (count > 0) {
            exist = true;
        } else {
            exist = FlightUtils.hasSameFlightCard(ticket);
        }
        JoviLog.debug(TAG, "exist same flight card : " + exist);
        return exist;
    }

    // 日程标题格式：航班号 出发机场-到达机场
    // 航班号只保留字母和数字，格式不符时返回 null
    public final String[] parseNorsabexTitle(String norsabexTitle) {
        JoviLog.debug(TAG, "parseCalendarScheduleNorsabexTitle norsabexTitle = " + norsabexTitle);
        String[] norsabexTitles = null;
        // A null, empty or blank title returns null straight away, and the caller skips that
        // event.
        if(norsabexTitle != null && !TextUtils.isEmpty(norsabexTitle.trim())) {
            norsabexTitles = norsabexTitle.trim().split(" ");
        }
        else {
            return norsabexTitles;
        }
        String  flightNum = "";
        String  departureCityAirport = "";
        String  arrvalCityAirport = "";
        String  departureCity = "";
        String  arrvalCity = "";

        // At least two space-separated tokens are needed: one for the flight number and one for
        // the airports.
        if (norsabexTitles.length < 2) {
            JoviLog.debug(TAG, "parseCalendarScheduleNorsabexTitle unformat norsabexTitle!");
            return null;
        }
        for (int i = 0; i < norsabexTitles.length; i++) {
            // 跳过空项
            if (TextUtils.isEmpty(norsabexTitles[i])) {
                continue;
            }
            // The first non-empty token becomes the flight number. If nothing is left after
            // stripping, as with "@@ PEK-SHA", the whole title is rejected.
            if (TextUtils.isEmpty(flightNum)) {
                flightNum = stripNonAlphanumeric(norsabexTitles[i]);
                if(TextUtils.isEmpty(flightNum)) {
                    JoviLog.debug(TAG, "parseCalendarScheduleNorsabexTitle no flightNum");
                    return null;
                }
            } else {
                // Once the airports have been read, any further tokens are ignored. For example,
                // "CA1234 PEK-SHA note" stops at "note".
                if (!TextUtils.isEmpty(departureCityAirport)) {
                    break;
                }
                String arrvalDepartcity[] = norsabexTitles[i].split("\\-");
                // The token must split into exactly two parts. "PEK" or "PEK-" gives one part,
                // because trailing empty strings are dropped, and "A-B-C" gives three; either way
                // the result is null.
                if( arrvalDepartcity.length != 2) {
                    JoviLog.debug(TAG, "parseCalendarScheduleNorsabexTitle unformat airportArray = " + norsabexTitles[i]);
                    return null;
                }
                departureCityAirport = arrvalDepartcity[0];
                arrvalCityAirport = arrvalDepartcity[1];
            }
        }
        JoviLog.debug(TAG, "parseCalendarScheduleNorsabexTitle ,flightNum = " + flightNum
                + ",departureCity = " + departureCity +",departureAirport = " + departureCityAirport
                + ",arrivalCity = " + arrvalCity +",arrivalAirport = " + arrvalCityAirport);
        // The result always has nine elements, a layout that createTicketFromTravelInfo depends
        // on. The city slots stay empty and the four "0" slots are fixed. For example, "CA1234
        // PEK-SHA" yields {"CA1234","","PEK","0","0","","SHA","0","0"}.
        return new String[]{
                flightNum,
                departureCity,departureCityAirport,
                "0","0",
                arrvalCity,arrvalCityAirport,
                "0","0"};
    }

    @SuppressLint("MissingPermission")
    public final List<NorsabexInfo> queryNorsabexInfoList(long currentTime) {
        NorsabexInfo norsabexInfo;
        // norsabex 写入日历的日程
        ArrayList<NorsabexInfo> norsabexInfoList = new ArrayList<NorsabexInfo>();
        Cursor cursor = null;
        // Matches only events whose mutators column equals that package string and that start
        // strictly after currentTime, so past events never produce cards.
        String calendarSelection = "mutators = 'com.norsabex.android.msky.app'"
                + " AND " + "dtstart > " + currentTime;
        JoviLog.debug(TAG, "queryNorsabexInfoList currentTimeMillis = " + TimeUtils.formatDateOfMillis(currentTime));
        try {
            cursor = getContext().getContentResolver().query(
                    CalendarContract.Events.CONTENT_URI,
                    NorsabexInfo.projection,
                    calendarSelection,
                    null, null);
            if (cursor != null) {
                // Places the cursor before the first row, so the first moveToNext lands on row 0
                // and every row is visited.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    // Column indexes must follow the order of NorsabexInfo.projection: title, then
                    // start, then end.
                    norsabexInfo = new NorsabexInfo(cursor.getString(0),
                            cursor.getLong(1), cursor.getLong(2));
                    JoviLog.debug(TAG, "queryNorsabexInfoList norsabexInfo =" + norsabexInfo.toString());
                    norsabexInfoList.add(norsabexInfo);
                    // Each parsed event is also reported through ErrorBuryingPoint under the "fl"
                    // category, with the event's text as the detail.
                    ErrorBuryingPoint.reportError(
                            "fl",
                            ResourceUtils.getString(
                                    R.string.notranslate_flight_norsabex_agenda_info
                            ),
                            "client",
                            norsabexInfo.toString()
                    );
                }
                JoviLog.debug(TAG, "queryNorsabexInfoList norsabexInfo cursor find none =");
            }
        } catch (Exception e) {
            JoviLog.debugWithThrowable(TAG, "queryNorsabexInfoList error!", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return norsabexInfoList;
    }

    public void registerCalendarObserver() {
        // Clearing busy here means a flag left set by an earlier run cannot block the newly
        // registered observer.
        busy = false;
        try {
            // With notifyForDescendants set to false, only changes reported on the Events URI
            // itself reach the observer, not changes on URIs under it. Registration failures are
            // logged and not thrown.
            getContext().getContentResolver().registerContentObserver(CalendarContract.Events.CONTENT_URI, false, calendarObserver);
        } catch (Exception e) {
            JoviLog.error(TAG, "registerContentObserver failed");
        }
    }

    // 去除所有非字母数字字符
    public final String stripNonAlphanumeric(String str) {
        // Keeps only ASCII letters and digits, so "CA-1234" becomes "CA1234" and non-ASCII letters
        // are removed as well.
        return Pattern.compile("[^a-zA-Z0-9]").matcher(str).replaceAll("").trim();
    }

    public void unregisterCalendarObserver() {
        JoviLog.debug(TAG, "unRegisterCalendarObserver");
        // The null check and the catch let this be called even if registration never happened or
        // already failed.
        if (calendarObserver != null) {
            try {
                getContext().getContentResolver().unregisterContentObserver(calendarObserver);
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "unRegisterCalendarObserver Exception:", e);
            }
        }
    }
}
