/*
 * Sorts games and books by the click history, finds the next trip in the travel ticket table, sets
 * and clears the card alarms, and sizes list and grid views to their full content. The history
 * helpers each read the whole history table again on every call, so their results reflect the
 * newest clicks. The trip helpers all go through one query, which returns the id and start time of
 * the earliest trip that has not been deleted. Alarms are keyed only by their action, so
 * scheduling an action again replaces its earlier alarm, and cancelAlarm takes it off.
 */
package com.vivo.assistant.services.scene.offlineentertainment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.db.history.HistoryDbManager;
import com.vivo.assistant.services.scene.offlineentertainment.bean.HistoryItem;
import com.vivo.assistant.ui.offlineentertainment.GameItemInfo;
import com.vivo.assistant.ui.offlineentertainment.OfflineBookItem;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.provider.TravelTicketTable;

/**
 * Helpers of the offline entertainment card: sorting games and books by the click history, the
 * latest trip from the travel ticket table, the card alarms and small view and list helpers.
 */
public class OfflineEntertainmentUtils {
    private static final String TAG = "OfflineEntertainmentUtils";
    /** Refreshes asked for within this time of the last one are dropped. */
    private static final long DEFAULT_REFRESH_INTERVAL = 3000L;
    /** A trip that started within this time still counts when the cache deadline is computed. */
    private static final long CACHE_TRAVEL_GRACE_TIME = 30 * 60 * 1000L;

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Elapsed-realtime time of the last refresh that went through; 0 means no refresh has run yet
     * in this process.
     */
    private static long sLastRefreshTime = 0;

    /** The latest click first. */
    public static final Comparator<HistoryItem> sHistoryItemComparator = new Comparator<HistoryItem>() {
        @Override
        public int compare(HistoryItem item1, HistoryItem item2) {
            // The arguments are swapped, so the order is descending: clicks at 500 and 300 sort as
            // 500 then 300.
            return Long.compare(item2.getClickTime(), item1.getClickTime());
        }
    };

    /** Thrown when the travel ticket table holds no trip to come. */
    public static class NoTicketException extends Exception {
        public NoTicketException(String message) {
            super(message);
        }
    }

    public static void executeOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once and its effect is visible when this
        // returns; from any other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    private static List<HistoryItem> queryHistory() {
        List<HistoryItem> items = HistoryDbManager.getInstance(VivoAssistantApplication.getInstance()).queryAllHistory();
        // A null result from the database becomes an empty list, so callers can loop without a
        // null check.
        return items == null ? new ArrayList<HistoryItem>() : items;
    }

    /** Books clicked most lately come first; books never clicked keep their order after them. */
    public static <T extends OfflineBookItem> ArrayList<T> sortBookItems(ArrayList<T> bookItems) {
        // The caller's list is copied and never reordered; null input gives an empty list.
        ArrayList<T> sorted = bookItems == null ? new ArrayList<T>() : new ArrayList<T>(bookItems);
        List<HistoryItem> history = queryHistory();
        Collections.sort(history, sHistoryItemComparator);
        List<HistoryItem> bookHistory = new ArrayList<>();
        for (HistoryItem item : history) {
            // Only novel clicks are passed on, newest first, to the comparator that orders the
            // books.
            if (item.getType() == HistoryItem.TYPE_NOVEL) {
                bookHistory.add(item);
            }
        }
        Collections.sort(sorted, new OfflineBookComparator<T>(bookHistory));
        return sorted;
    }

    /** Games clicked most lately come first; games never clicked keep their order after them. */
    public static <T extends GameItemInfo> ArrayList<T> sortGameItems(ArrayList<T> gameItems) {
        ArrayList<T> sorted = gameItems == null ? new ArrayList<T>() : new ArrayList<T>(gameItems);
        List<HistoryItem> history = queryHistory();
        Collections.sort(history, sHistoryItemComparator);
        final List<String> clickedPackages = new ArrayList<>();
        for (HistoryItem item : history) {
            // Each package is kept once, at its newest click. For example, history a, b, a (newest
            // first) gives [a, b].
            if (item.getType() == HistoryItem.TYPE_APP && !clickedPackages.contains(item.getPkgName())) {
                clickedPackages.add(item.getPkgName());
            }
        }
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T game1, T game2) {
                // Continuing that example, games c, b, a get ranks 2, 1, 0 and sort as a, b, c.
                return Integer.compare(indexOf(game1), indexOf(game2));
            }

            private int indexOf(T game) {
                int index = clickedPackages.indexOf(game.getPackageName());
                // Every unclicked game gets the same rank, one past the last clicked one.
                // Collections.sort is stable, so these games keep their input order at the end.
                return index < 0 ? clickedPackages.size() : index;
            }
        });
        return sorted;
    }

    public static <T extends GameItemInfo> T getGameItemByPkgName(String pkgName, List<T> gameItems) {
        if (gameItems == null || TextUtils.isEmpty(pkgName)) {
            return null;
        }
        for (T item : gameItems) {
            if (TextUtils.equals(pkgName, item.getPackageName())) {
                return item;
            }
        }
        return null;
    }

    public static <T extends OfflineBookItem> T getBookItemByBookId(String bookId, List<T> bookItems) {
        if (bookItems == null || TextUtils.isEmpty(bookId)) {
            return null;
        }
        for (T item : bookItems) {
            // The id is compared as decimal text, so a bookId of "7" matches id 7 but "07" does
            // not.
            if (TextUtils.equals(bookId, Integer.toString(item.getBookId()))) {
                return item;
            }
        }
        return null;
    }

    /** The number of different games and books in the click history. */
    public static int getHistoryNums() {
        Set<String> ids = new HashSet<>();
        for (HistoryItem item : queryHistory()) {
            if (item.getType() == HistoryItem.TYPE_APP) {
                // The prefixes keep a package name and a book id with the same text apart.
                // Repeated clicks on the same item collapse in the set, so each item is counted
                // once.
                ids.add("app:" + item.getPkgName());
            } else if (item.getType() == HistoryItem.TYPE_NOVEL) {
                ids.add("book:" + item.getBookId());
            }
        }
        return ids.size();
    }

    public static boolean isOfflineDataHandlerHasData() {
        OfflineDataHandler handler = OfflineDataHandler.getInstance();
        // True when at least one of the two copies is non-empty.
        return !handler.getsGameItemsCopy().isEmpty() || !handler.getsBookItemsCopy().isEmpty();
    }

    public static boolean refreshQuickDataWithoutRepeat() {
        return refreshQuickDataWithoutRepeat(DEFAULT_REFRESH_INTERVAL);
    }

    /**
     * Asks the quick app engine again for the saved games and the book list, unless the last
     * request is less than minInterval ms ago. Returns whether a request was made.
     */
    public static boolean refreshQuickDataWithoutRepeat(long minInterval) {
        // Only the check and the stamp are under the lock, so two threads calling at once cannot
        // both pass. The two requests below run outside it.
        synchronized (OfflineEntertainmentUtils.class) {
            long now = SystemClock.elapsedRealtime();
            // Elapsed realtime does not move when the wall clock is changed. Example: last at
            // 10000 ms and now 12000 ms gives 2000 < 3000, so the call is dropped.
            if (sLastRefreshTime != 0 && now - sLastRefreshTime < minInterval) {
                CommonLogger.d(TAG, "refresh dropped, last one " + (now - sLastRefreshTime) + "ms ago");
                return false;
            }
            // The time is stamped before the requests are made, so a request that fails still
            // blocks repeats for minInterval.
            sLastRefreshTime = now;
        }
        OfflineDataManager.getInstance().getSavedRpkList();
        OfflineDataManager.getInstance().onGetJson();
        return true;
    }

    /** A new list of at most count first items of the list. */
    public static <T> ArrayList<T> getNewArrayListBeforeTheIndexOf(List<T> list, int count) {
        ArrayList<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        // Stops at whichever is smaller, the list size or count. A count of 0 or less gives an
        // empty list.
        for (int i = 0; i < list.size() && i < count; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    public static void printListDebug(List<?> list, String tag) {
        if (list == null) {
            CommonLogger.d(tag, "list is null");
            return;
        }
        CommonLogger.d(tag, "list size " + list.size());
        for (Object item : list) {
            CommonLogger.d(tag, String.valueOf(item));
        }
    }

    public static String getUploadInfo(String uploadId, String clickType, String id, String name) {
        return "type=" + uploadId + ",click=" + clickType + ",id=" + id + ",name=" + name;
    }

    // ---- latest trip, from the travel ticket table ----

    private static long[] queryLatestTrip(long fromTime) throws NoTicketException {
        ContentResolver resolver = VivoAssistantApplication.getInstance().getContentResolver();
        Cursor cursor = null;
        try {
            // Only the earliest trip starting strictly after fromTime is wanted, so the rows come
            // sorted by start time and just the first one is read.
            cursor = resolver.query(TravelTicketTable.CONTENT_URI, new String[]{"_id", "start_time"},
                    "start_time > ? AND deleted = 0", new String[]{String.valueOf(fromTime)}, "start_time ASC");
            if (cursor != null && cursor.moveToFirst()) {
                // Index 0 is the ticket id and index 1 the start time, in the order of the
                // projection.
                return new long[]{cursor.getLong(0), cursor.getLong(1)};
            }
        } catch (Exception e) {
            // A failed query is logged and then handled as having no trip, so the
            // NoTicketException below is thrown.
            CommonLogger.e(TAG, "queryLatestTrip: " + e.getMessage());
        } finally {
            if (cursor != null) {
                // Closed in finally, so the cursor is released whether the code returns, fails or
                // falls through.
                cursor.close();
            }
        }
        // Reached when there is no cursor, no row, or an error.
        throw new NoTicketException("no trip after " + fromTime);
    }

    /** The start time of the next trip. */
    public static long getLatestTravelTime() throws NoTicketException {
        return queryLatestTrip(System.currentTimeMillis())[1];
    }

    /** Like getLatestTravelTime, but a trip that has just started still counts. */
    public static long getLatestTravelTimeForCache() throws NoTicketException {
        // Searching from 30 minutes back keeps a trip that began 10 minutes ago, which
        // getLatestTravelTime would skip.
        return queryLatestTrip(System.currentTimeMillis() - CACHE_TRAVEL_GRACE_TIME)[1];
    }

    public static int getLatestTravelTicketId() throws NoTicketException {
        // The long row id is narrowed to int.
        return (int) queryLatestTrip(System.currentTimeMillis())[0];
    }

    public static boolean isTravelCardExisted() {
        try {
            // Only whether the query throws matters here; the trip itself is discarded.
            queryLatestTrip(System.currentTimeMillis());
            return true;
        } catch (NoTicketException e) {
            return false;
        }
    }

    // ---- card alarms; the broadcasts come back to OfflineEntertainmentService.process ----

    private static PendingIntent alarmIntent(String action) {
        Context context = VivoAssistantApplication.getInstance();
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        // All actions share request code 0, but the intents differ by action, so each action has
        // its own PendingIntent. FLAG_UPDATE_CURRENT keeps one PendingIntent per action.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void scheduleAlarm(String action, long triggerTime) {
        AlarmManager alarmManager = (AlarmManager) VivoAssistantApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        // set, not setExact, so the system may deliver the broadcast later than triggerTime. A new
        // alarm for the same action replaces the earlier one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, alarmIntent(action));
        CommonLogger.d(TAG, "schedule " + action + " at " + triggerTime);
    }

    public static void scheduleNewCardAlarm(long triggerTime) {
        scheduleAlarm("com.vivo.assistant.action.NEW_OFFLINE_ENTERTAINMENT", triggerTime);
    }

    public static void scheduleCancelCardAlarm(long triggerTime) {
        scheduleAlarm("com.vivo.assistant.action.CANCEL_OFFLINE_ENTERTAINMENT", triggerTime);
    }

    public static void cancelAlarm(String action) {
        AlarmManager alarmManager = (AlarmManager) VivoAssistantApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // The PendingIntent is rebuilt the same way as when it was scheduled, so it matches
            // and removes that alarm.
            alarmManager.cancel(alarmIntent(action));
        }
    }

    // ---- views inside a scroll view take the full height of their items ----

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Measuring with 0, 0 (unspecified) gives each row its natural height, not one limited
            // by the screen.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. For example, 4 rows of 100 px with 2 px dividers give
        // 400 + 2 × 3 = 406.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView == null ? null : gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int columns = Math.max(1, gridView.getNumColumns());
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
        int rows = (adapter.getCount() + columns - 1) / columns;
        int totalHeight = 0;
        for (int row = 0; row < rows; row++) {
            // Only the first cell of each row is measured (items 0, 3 and 6 in that example), and
            // its height is taken for the whole row.
            View item = adapter.getView(row * columns, null, gridView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Spacing is added between rows only: 3 rows get 2 gaps.
        params.height = totalHeight + gridView.getVerticalSpacing() * Math.max(0, rows - 1);
        gridView.setLayoutParams(params);
    }
}
