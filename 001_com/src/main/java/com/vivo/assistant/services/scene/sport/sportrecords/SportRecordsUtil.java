/*
 * Fetches sport records from a server in date windows, syncs step counts between the server and a
 * local step-records table, sums local sport distances, and deletes records, running each job
 * through TaskScheduler and reporting results to an adapter or to registered listeners. A paged
 * load works as a loop: getSportRecords schedules one request, and when the selected category
 * still has fewer than a page of records it calls continueRequest, which moves the window back and
 * calls getSportRecords again. The loop shares mAllServerRecords and mRequestStartDate across
 * calls and is bounded by mOldestRequestTime, so setOldestRequestDate and clearOneRequestData
 * belong before a new non-refresh load. The step sync reads the local window with
 * initThirtyDayRecord first and then merges the server's 90-day answer into it.
 */
package com.vivo.assistant.services.scene.sport.sportrecords;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.db.SportHistoryTable;
import com.vivo.assistant.db.StepRecordsTable;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.HistoryStepBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.SportSearchStepInfoRequest;
import com.vivo.assistant.services.scene.sport.vivoaccount.SportSearchStepInfoResult;
import com.vivo.assistant.services.scene.sport.vivoaccount.StepInfoBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import app.altatia.DateUtils2;
import com.vivo.assistant.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class SportRecordsUtil {

    private static final String TAG = "SportRecordsUtil";
    /**
     * How many records of the selected category a non-refresh load must gather before it stops
     * paging and hands the accumulated list to the adapter.
     */
    public static final int ONE_PAGE_COUNT_SPORT_RECORD = 6;
    /**
     * Retcode that updateTodayStepsFromNet compares against; only a matching response causes the
     * current open id to be saved in preferences.
     */
    private static final String NET_RETCODE_OK = "0";
    /**
     * Single shared instance, created lazily by getInstance and never replaced afterwards.
     */
    private static SportRecordsUtil sportRecordsUtil;
    /**
     * Collects the pages of one paged load across the recursive getSportRecords and
     * continueRequest calls; nothing here clears it except clearOneRequestData, so records from an
     * earlier load stay and are merged again unless it is cleared first.
     */
    List<SportRecordsBean> mAllServerRecords = null;
    /**
     * Lower bound in milliseconds for paging: continueRequest stops once the next window's end day
     * is not after it. It starts at 0 until setOldestRequestDate is called.
     */
    private long mOldestRequestTime;
    /**
     * Start date of the latest window requested, including windows issued by continueRequest, so
     * getLastRequestStartDate tells callers where paging stopped.
     */
    private String mRequestStartDate;

    /**
     * Each listener slot holds at most one listener, stays null until registered, and is
     * null-checked at every call site inside the scheduled runnables.
     */
    SportHistoryStepsListener mSportHistoryStepsListener;
    SportHistoryDistanceListener mSportHistoryDistanceListener;
    SportRecordDeleteListener mSportRecordDeleteListener;

    private SportRecordsUtil() {
        //在构造函数中初始化列表
        mAllServerRecords = new LinkedList<SportRecordsBean>();
    }

    /**
     * Double-checked creation: the unlocked test skips the lock once the instance exists, and the
     * locked test stops two threads that both saw null from creating two instances.
     */
    public static SportRecordsUtil getInstance() {
        if (sportRecordsUtil == null) {
            synchronized (SportRecordsUtil.class) {
                if (sportRecordsUtil == null) {
                    sportRecordsUtil = new SportRecordsUtil();
                }
            }
        }
        return sportRecordsUtil;
    }

    /**通过网络请求获取服务端数据库的运动记录
     * @param startDate:查询的记录的起始日期
     * @param endDate:查询的记录的结束日期
     * @param adapter:SportRecordsAdapter
     * @param sortData:查询的运动记录对应的运动类别
     * @param refreshAll:是否是下拉刷新加载
     */
    public void getSportRecords(final String startDate, final String endDate, final SportRecordsAdapter adapter, final int sortData, final boolean refreshAll) {
        // Saved before the task is scheduled, so getLastRequestStartDate reflects this window as
        // soon as the call returns.
        mRequestStartDate = startDate;
        CommonLogger.d(TAG, "startDate: " + startDate + " endDate: " + endDate);
        // The network request and every merge run inside this runnable; getSportRecords itself
        // returns at once.
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                String id = accountBean.getOpenId();
                String token = accountBean.getVivotoken();
                CommonLogger.d(TAG, "accountBean "+ accountBean);
                CommonLogger.d(TAG, "id: " + id);
                CommonLogger.d(TAG, "token: " + (TextUtils.isEmpty(token) ? "empty" : "***"));

                // Blocks on the request for the window startDate..endDate; a null result and a
                // null data list are treated the same, as an empty window.
                SportRecordsList recordsList = new SportRecordInfoResult(VivoAssistantApplication.getInstance()).getResult(
                        new SportRecordsInfoRequest(VivoAssistantApplication.getInstance(), id, token, startDate, endDate));
                CommonLogger.d(TAG, "recordsList "+ recordsList);
                List<SportRecordsBean> listSportRecordsBeans = null;
                if (recordsList != null) {
                    listSportRecordsBeans = recordsList.getData();
                }
                //运动记录是否为下拉刷新加载，如果直接返回，否则进行是否需要再次请求判断
                if (refreshAll) {
                    // A refresh passes only this window's list, which may be null, straight to the
                    // adapter: it does not touch mAllServerRecords and never pages further back.
                    adapter.mergeSportRecords(listSportRecordsBeans, refreshAll);
                } else {
                    // An empty window does not end the load; it moves on to the next older window,
                    // so paging continues through gaps until the floor in continueRequest is
                    // reached.
                    if (recordsList == null || listSportRecordsBeans == null || listSportRecordsBeans.size() == 0) {
                        //recordsList中无数据
                        CommonLogger.d(TAG, "this request no data");
                        continueRequest(startDate, adapter, sortData);
                    } else {
                        //recordsList中有数据
                        CommonLogger.d(TAG, "this request has data");
                        // The count below runs over the whole accumulated list, not just this
                        // page, so small pages add up toward one screen.
                        mAllServerRecords.addAll(listSportRecordsBeans);
                        int requestSortDataCount = 0;
                        // Example: with sortData 101 and accumulated eids J_a, C_b, J_c the count
                        // is 2, below 6, so another window is requested. Any other sortData value
                        // never increments the count, which stays 0, so such a load always pages
                        // down to the floor.
                        for (int i = 0; i < mAllServerRecords.size(); i++) {
                            //按eid前缀统计所选运动类别的记录数
                            if (sortData == 101 && mAllServerRecords.get(i).getEid().startsWith("J_")) {
                                requestSortDataCount++;
                            }
                            if (sortData == 102 && mAllServerRecords.get(i).getEid().startsWith("C_")) {
                                requestSortDataCount++;
                            }
                        }
                        CommonLogger.d(TAG, "requestSortDataCount: " + requestSortDataCount);
                        // Only the count of the selected category is compared, but the adapter
                        // receives every accumulated record, including those of other categories.
                        if (requestSortDataCount < ONE_PAGE_COUNT_SPORT_RECORD) {
                            //请求的数据没有把一屏幕占满时继续请求
                            continueRequest(startDate, adapter, sortData);
                        } else {
                            //数据已满一屏幕，直接返回显示
                            adapter.mergeSportRecords(mAllServerRecords, refreshAll);
                        }
                    }
                }
            }
        }, 0);
    }

    /**获取服务端持久化数据库记录，每次取得数据少于一屏幕时继续请求，直到请求日期早于服务端最早记录时，即当前所有运动记录请求完
     * @param startDate:请求运动记录的起始日期
     * @param adapter:SportRecordsAdapter
     * @param sortData:请求的运动类别
     */
    public void continueRequest(String startDate, SportRecordsAdapter adapter, int sortData) {
        // Example: for startDate day D the new window ends at D-1 and starts at D-61, so
        // successive windows join without overlap and each covers 61 calendar days inclusive.
        CommonLogger.d(TAG, "continueRequest");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtils2.parseDate(startDate, "yyyy-MM-dd"));
        calendar.add(Calendar.DATE, -1);
        String newEndDate = DateUtils2.formatDate(calendar.getTime(), "yyyy-MM-dd");
        // Captured after only the first shift, so this is the new window's end day (D-1) in
        // milliseconds, not its start, and it is what the floor check compares.
        long newStartTime = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, -60);
        String newStartDate = DateUtils2.formatDate(calendar.getTime(), "yyyy-MM-dd");
        // Continuing schedules a fresh task through getSportRecords, so each further window runs
        // as its own background job while sharing the same accumulated list.
        if (newStartTime > mOldestRequestTime) {
            getSportRecords(newStartDate, newEndDate, adapter, sortData, false);
        } else {
            //本次请求数据请求完毕
            CommonLogger.d(TAG, "start join data");
            CommonLogger.d(TAG, "adapter: " + adapter);
            // Paging is over: the adapter is told there is nothing more to load and then gets
            // everything gathered during this load.
            adapter.setHasMore(false);
            adapter.mergeSportRecords(mAllServerRecords, false);
        }
    }

    /**设置服务端持久化数据库中存储的运动记录的保存的最旧的数据日期
     * @param time:最旧的数据日期
     */
    public void setOldestRequestDate(long time) {
        mOldestRequestTime = time;
    }

    /** 获取最近一次的运动记录请求的起始日期
     */
    public String getLastRequestStartDate() {
        return mRequestStartDate;
    }

    public void setLastRequestStartDate(String time) {
        mRequestStartDate = time;
    }

    /**
     * Empties the accumulated list so the next non-refresh load starts counting and merging from
     * zero.
     */
    public void clearOneRequestData() {
        mAllServerRecords.clear();
    }

    /**获取本地未上传到服务端的跑步与骑行距离总和
     *  只统计单次距离100米以上的记录
     */
    public void getSportUnUploadDistanceFromDB() {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursorRunning = null;
                Cursor cursorCycling = null;
                // Both totals stay 0.0 if a query fails or returns no row, and in that case 0.0 is
                // still reported to the listener.
                Double runningDistance = 0.0;
                Double cyclingDistance = 0.0;
                ContentResolver contentResolver = VivoAssistantApplication.getInstance().getContentResolver();
                //未登录时只统计没有用户id的记录，登录时只统计当前用户的记录
                String id = null;
                VivoAccountManager vivoAccountManager = VivoAccountManager.getInstance();
                // With no open id, only rows without an open id are summed; with one, the id is
                // bound to the ? placeholder so only that account's rows are summed.
                id = vivoAccountManager.getAccountBean().getOpenId();
                try {
                    if (TextUtils.isEmpty(id)) {
                        // The sum aggregate yields a single row, and the loop keeps the value of
                        // the last row read; only rows of at least 100 with a null eid count, and
                        // sport_type 0 and 1 are summed separately.
                        cursorRunning = contentResolver.query(SportHistoryTable.CONTENT_URI, new String[]{"sum(sport_distance)"},
                                "sport_distance >= 100 AND sport_type = 0 AND eid is null AND open_id is null",
                                null, null);
                        while (cursorRunning != null && cursorRunning.moveToNext()) {
                            runningDistance = cursorRunning.getDouble(0);
                        }
                        cursorCycling = contentResolver.query(SportHistoryTable.CONTENT_URI, new String[]{"sum(sport_distance)"},
                                "sport_distance >= 100 AND sport_type = 1 AND eid is null AND open_id is null",
                                null, null);
                        while ((cursorCycling != null && cursorCycling.moveToNext())) {
                            cyclingDistance = cursorCycling.getDouble(0);
                        }
                    } else {
                        cursorRunning = contentResolver.query(SportHistoryTable.CONTENT_URI, new String[]{"sum(sport_distance)"},
                                "sport_distance >= 100 AND sport_type = 0 AND eid is null AND open_id = ?",
                                new String[]{id}, null);
                        while (cursorRunning != null && cursorRunning.moveToNext()) {
                            runningDistance = cursorRunning.getDouble(0);
                        }
                        cursorCycling = contentResolver.query(SportHistoryTable.CONTENT_URI, new String[]{"sum(sport_distance)"},
                                "sport_distance >= 100 AND sport_type = 1 AND eid is null AND open_id = ?",
                                new String[]{id}, null);
                        while ((cursorCycling != null && cursorCycling.moveToNext())) {
                            cyclingDistance = cursorCycling.getDouble(0);
                        }
                    }
                } catch (Exception e) {
                    CommonLogger.w(TAG, "run: getSportUnUploadDistanceFromDB ERROR");
                } finally {
                    // Each cursor is closed in its own try, so a failure closing the first cannot
                    // leave the second open.
                    if (cursorRunning != null) {
                        try {
                            cursorRunning.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (cursorCycling != null) {
                        try {
                            cursorCycling.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                CommonLogger.d(TAG, "runningDistance:" + runningDistance);
                CommonLogger.d(TAG, "cyclingDistance:" + cyclingDistance);
                if (mSportHistoryDistanceListener != null) {
                    mSportHistoryDistanceListener.onGetSportHistoryDistance(runningDistance, cyclingDistance);
                }
            }
        }, 1);
    }

    /**查询服务端90天的步数记录并写入本地数据库
     * @param context
     */
    public void getHistoryStepsAndInsertDatabase(final Context context) {
        // 判断本地网络存在
        if (!NetworkUtil.isNetworkConnected() && !NetworkUtil.isWifiConnected()) {
            return;
        }
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String endDate = null;
                String startDate = null;
                // The local window is read before the network call, and its steps array is the one
                // that gets merged and reported.
                StepBean stepBean = initThirtyDayRecord();
                int steps[] = stepBean.getThirtyDaySteps();
                Calendar calendar = Calendar.getInstance();
                // Adding 0 days leaves today; then stepping back 89 days gives a range of 90 days
                // inclusive, today included.
                calendar.add(Calendar.DATE, 0);
                endDate = getDateString(calendar.getTimeInMillis(), "yyyy-MM-dd");
                calendar.add(Calendar.DATE, -89);
                startDate = getDateString(calendar.getTimeInMillis(), "yyyy-MM-dd");
                AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                CommonLogger.d(TAG, "run: startDate:" + startDate);
                CommonLogger.d(TAG, "run: endDate:" + endDate);
                SportSearchStepInfoRequest sportSearchStepInfoRequest = new SportSearchStepInfoRequest(VivoAssistantApplication.getInstance(),
                        accountBean.getOpenId(), accountBean.getVivotoken(), startDate, endDate);
                ContentResolver cr = context.getContentResolver();
                HistoryStepBean historyStepBean = new SportSearchStepInfoResult(VivoAssistantApplication.getInstance()).getResult(sportSearchStepInfoRequest);
                // A null response or a null list returns early, which also skips the listener and
                // the SportSceneService calls below.
                if (historyStepBean == null) {
                    return;
                }

                CommonLogger.d(TAG, "historyStepBean.toString(): " + historyStepBean.toString());
                List<StepInfoBean> mListStepInfoBean = historyStepBean.getStepInfoBeans();
                if (mListStepInfoBean == null) {
                    return;
                }

                // Each server day takes one of two paths: if it has no stored count locally, a row
                // is inserted; if it has one, the row is updated only when the server count is
                // larger. Days outside the local window appear in neither list, so they are
                // ignored even though the request covers 90 days.
                for (StepInfoBean e : mListStepInfoBean) {
                    if (e == null || e.getDate() == null) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("time", e.getDate());
                    values.put("counter", e.getStepNum());
                    // Open id is written only for a logged-in account, so rows inserted while
                    // logged out keep a null open_id.
                    if (!TextUtils.isEmpty(accountBean.getOpenId())) {
                        values.put("open_id", accountBean.getOpenId());
                    }

                    // The unstored list is checked first, so a day whose stored count is 0
                    // (present in both lists) takes the insert path.
                    if (stepBean.getUnStoredDate().contains(e.getDate())) {
                        steps[stepBean.getUnStoredDate().indexOf(e.getDate())] = e.getStepNum();
                        cr.insert(StepRecordsTable.CONTENT_URI, values);
                    } else if (stepBean.getStoredDate().contains(e.getDate())) {
                        int storedIndex = stepBean.getStoredDate().indexOf(e.getDate());
                        // Counts only go up. Example: local 3000 and server 5000 updates the row
                        // and array to 5000; server 2000 leaves both unchanged.
                        if (steps[storedIndex] < e.getStepNum()) {
                            steps[storedIndex] = e.getStepNum();
                            if (TextUtils.isEmpty(accountBean.getOpenId())) {
                                cr.update(StepRecordsTable.CONTENT_URI, values, "time = ? and open_id is null", new String[]{e.getDate()});
                            } else {
                                // When logged in, the match also includes rows without an open id,
                                // and since values carries the open id, such rows are assigned to
                                // the account as they are updated.
                                cr.update(StepRecordsTable.CONTENT_URI, values, "time = ? and (open_id is null or open_id = ?)",
                                        new String[]{e.getDate(), accountBean.getOpenId()});
                            }
                        }
                    }
                }
                // The listener gets the merged array indexed by days before today, 0 being today.
                if (mSportHistoryStepsListener != null) {
                    mSportHistoryStepsListener.onGetSportHistoryStep(steps);
                }

                // Runs only after every insert and update above has been issued, so saveStepData
                // and initData see the merged table.
                SportSceneService.getInstance(VivoAssistantApplication.getInstance().
                        getApplicationContext()).saveStepData();
                SportSceneService.getInstance(VivoAssistantApplication.
                        getInstance().getApplicationContext()).initData();
            }
        }, 1);
    }

    /**更新当天步数
     */
    public void updateTodayStepsFromNet() {
        // 判断本地网络存在
        if (!NetworkUtil.isNetworkConnected() && !NetworkUtil.isWifiConnected()) {
            // Two early exits, for no network and for no login; neither one calls back.
            return;
        }

        // 判断已登录
        if (VivoAccount.getInstance().isLogin() == false) {
            return;
        }

        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String currentDate = null;
                Calendar calendar = Calendar.getInstance();
                currentDate = getDateString(calendar.getTimeInMillis(), "yyyy-MM-dd");
                AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                CommonLogger.d(TAG, "updateTodayStepsFromNet: startDate:" + currentDate);
                SportSearchStepInfoRequest sportSearchStepInfoRequest = new SportSearchStepInfoRequest(VivoAssistantApplication.getInstance(),
                        accountBean.getOpenId(), accountBean.getVivotoken(), currentDate, currentDate);
                CommonLogger.d(TAG, "updateTodayStepsFromNet: accountBean.getVivotoken():" + (TextUtils.isEmpty(accountBean.getVivotoken()) ? "empty" : "***"));
                CommonLogger.d(TAG, "updateTodayStepsFromNet:  accountBean.getOpenId():" + accountBean.getOpenId());
                HistoryStepBean historyStepBean = new SportSearchStepInfoResult(VivoAssistantApplication.getInstance()).
                        getResult(sportSearchStepInfoRequest);

                // Saving the open id depends only on the retcode, so it happens even when the step
                // list turns out to be empty; commit writes synchronously on this worker thread.
                if (historyStepBean != null && NET_RETCODE_OK.equals(historyStepBean.getRetcode())) {
                    CommonLogger.d(TAG, "updateTodayStepsFromNet，net data get OK");
                    SharedPreferences.Editor ed = VivoAssistantApplication.getInstance().getSharedPreferences("sp_sport", Context.MODE_PRIVATE).edit();
                    ed.putString("sport_today_request_id", accountBean.getOpenId()).commit();
                }

                if (historyStepBean == null || historyStepBean.getStepInfoBeans() == null) {
                    return;
                }

                if (historyStepBean.getStepInfoBeans().size() > 0) {
                    // Only the first entry of the list is read.
                    int stepslistArray = ((StepInfoBean) historyStepBean.getStepInfoBeans().get(0)).getStepNum();
                    // Today's count is only raised, never lowered: a local 8000 against a server
                    // 6000 stays 8000.
                    if (SportSceneService.getInstance(VivoAssistantApplication.getInstance()).getTodayStepCount() < stepslistArray) {
                        CommonLogger.d(TAG, "updateTodayStepsFromNet: setTodayStepCount=" + stepslistArray);
                        SportSceneService.getInstance(VivoAssistantApplication.getInstance()).setTodayStepCount(stepslistArray);
                    }
                }
            }
        }, 1);
    }

    /**从本地数据库读取最近SAVE_DATE_TO_SHOW天的步数记录
     */
    final StepBean initThirtyDayRecord() {
        // One timestamp serves both to build the date strings and to compute each row's day
        // offset, so both use the same notion of today.
        long beginTime = System.currentTimeMillis();
        // Index i of steps and of both date lists means i days before today; the array starts
        // zero-filled.
        int steps[] = new int[SportSceneService.SAVE_DATE_TO_SHOW];
        ArrayList<String> storedDate = new ArrayList<String>();
        ArrayList<String> unstoredDate = new ArrayList<String>();

        for (int i = 0; i < SportSceneService.SAVE_DATE_TO_SHOW; i++) {
            steps[i] = 0;
            // Both lists are filled with nulls up front so that set(k, ...) works at any index;
            // indices with no match keep null.
            storedDate.add(i, null);
            unstoredDate.add(i, null);
        }

        ContentResolver cr = VivoAssistantApplication.getInstance().getContentResolver();
        Cursor cur = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(beginTime);
        // One placeholder per date; for three dates the text becomes "(time =?  or time =?  or
        // time =? )", with the open_id filter appended after the closing parenthesis.
        String whereSql = "(time =? ";
        String[] dates = new String[SportSceneService.SAVE_DATE_TO_SHOW];
        dates[0] = getDateString(calendar.getTimeInMillis(), "yyyy-MM-dd");
        for (int i = 1; i < dates.length; i++) {
            calendar.add(Calendar.DATE, -1);
            dates[i] = getDateString(calendar.getTimeInMillis(), "yyyy-MM-dd");
            whereSql += " or time =? ";
        }
        whereSql += ")";
        String id = null;
        VivoAccountManager vivoAccountManager = VivoAccountManager.getInstance();
        // When the account manager has no open id, the value saved under "id" in the default
        // shared preferences is used instead.
        id = vivoAccountManager.getOpenId();
        if (TextUtils.isEmpty(id)) {
            id = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.getInstance()).getString("id", null);
            CommonLogger.d(TAG, "initThirtyDayRecord: storedOpenId:" + id);
        }
        CommonLogger.d(TAG, "initThirtyDayRecord, id:" + id);
        if (TextUtils.isEmpty(id)) {
            whereSql += " and open_id is null";
        } else {
            // This branch adds one more placeholder, which is why the logged-in query passes one
            // extra argument with the id last.
            whereSql += " and (open_id is null or open_id =? )";
        }
        try {
            if (TextUtils.isEmpty(id)) {
                // 未登录时只查询没有用户id的数据
                cur = cr.query(StepRecordsTable.CONTENT_URI, null, whereSql, dates, null);
            } else {
                String sql_getAll = whereSql;
                String[] dates_loged = new String[SportSceneService.SAVE_DATE_TO_SHOW + 1];
                for (int i = 0; i < SportSceneService.SAVE_DATE_TO_SHOW; i++) {
                    dates_loged[i] = dates[i];
                }
                dates_loged[SportSceneService.SAVE_DATE_TO_SHOW] = id;
                cur = cr.query(StepRecordsTable.CONTENT_URI, null, sql_getAll, dates_loged, null);
            }

            String stepDate = null;
            int stepsCount = 0;
            int k;
            if (cur != null && cur.getCount() > 0) {
                int stepsindex = cur.getColumnIndex("counter");
                int timeindex = cur.getColumnIndex("time");

                while (cur.moveToNext()) {
                    stepsCount = cur.getInt(stepsindex);
                    stepDate = cur.getString(timeindex);
                    // 记录日期距今天的天数
                    k = (int) ((beginTime - DateUtils2.parseDate(stepDate, "yyyy-MM-dd")) / 86400000L);
                    CommonLogger.d(TAG, "k = " + k);

                    // An offset past the window stops the whole read, not just this row, so later
                    // rows in the cursor are never looked at.
                    if (k >= SportSceneService.SAVE_DATE_TO_SHOW) {
                        break;
                    }
                    // When a date has both an anonymous row and an account row, whichever the
                    // cursor returns later decides the count.
                    steps[k] = stepsCount;
                    storedDate.set(k, stepDate);

                    CommonLogger.d(TAG, "stepDate = " + stepDate);
                    CommonLogger.d(TAG, "steps = " + stepsCount);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                try {
                    cur.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Every day still at 0, whether it had no row or a stored 0, gets its date string in the
        // unstored list.
        for (int i = 0; i < steps.length; i++) {
            calendar.setTimeInMillis(beginTime);
            if (steps[i] == 0) {
                calendar.add(Calendar.DATE, -i);
                String curDate = getDateString(calendar.getTimeInMillis(), "yyyy-MM-dd");

                CommonLogger.d(TAG, "unstored curDate: " + curDate);
                unstoredDate.set(i, curDate);
            }
        }

        StepBean stepsListBean = new StepBean();
        stepsListBean.thirtyDaySteps = steps;
        stepsListBean.storedDate = storedDate;
        stepsListBean.unStoredDate = unstoredDate;

        CommonLogger.d(TAG, "time cost: " + (System.currentTimeMillis() - beginTime));
        return stepsListBean;
    }

    /**删除指定账号的本地步数数据，并重新从服务端获取步数记录
     * @param context
     * @param openId:账号唯一标识
     */
    public void removeOldDataAndUpdateDb(final Context context, final String openId) {
        // The delete and the refetch run in order on one task; a failed delete is only printed and
        // the refetch still starts, with its own network check and its own task.
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ContentResolver cr = context.getContentResolver();
                try {
                    cr.delete(StepRecordsTable.CONTENT_URI, "open_id = ?", new String[]{openId});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getHistoryStepsAndInsertDatabase(VivoAssistantApplication.getInstance().getApplicationContext());
            }
        }, 1);
    }

    /**
     * Builds a new formatter on each call with a fixed Locale.CHINA and the default time zone.
     */
    final String getDateString(long time, String dateFormat) {
        Date date = new Date(time);
        SimpleDateFormat formatDate = new SimpleDateFormat(dateFormat, Locale.CHINA);
        return formatDate.format(date);
    }

    /**支持删除本地与服务端存储的记录
     * @param eid:运动记录的唯一id
     * @param localId:运动记录在本地数据库中存储的位置id
     * @param sportRecordsAdapter:SportRecordsAdapter
     */
    public void deleteSportRecord(final String eid, final int localId, final SportRecordsAdapter sportRecordsAdapter) {
        TaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CommonLogger.d(TAG, "eid: " + eid);
                CommonLogger.d(TAG, "localId: " + localId);
                // eid must not be null here. Eids with either local prefix are deleted locally by
                // localId only; any other eid has its local copies removed by eid and is then
                // deleted on the server.
                if (eid.startsWith("J_run_local") || eid.startsWith("C_ride_local")) {
                    //本地数据库位置
                    int rows = sportRecordsAdapter.deleteLocalRecord(localId);
                    if (mSportRecordDeleteListener != null) {
                        mSportRecordDeleteListener.onLocalRecordDeleted(eid, rows);
                    }
                } else {
                    sportRecordsAdapter.deleteLocalRecordFromEid(eid);
                    AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
                    String id = accountBean.getOpenId();
                    String token = accountBean.getVivotoken();
                    CommonLogger.d(TAG, "accountBean "+ accountBean);
                    CommonLogger.d(TAG, "id: " + id);
                    CommonLogger.d(TAG, "token: " + (TextUtils.isEmpty(token) ? "empty" : "***"));
                    SportRecordDeleteBean deleteBean = new SportRecordsDeleteResult(VivoAssistantApplication.getInstance()).
                            getResult(new SportRecordsDeleteRequest(VivoAssistantApplication.getInstance(), id, token, eid));
                    // Stays null when the server gives no response, and the listener is called
                    // with that null.
                    String deleteResult = null;
                    if (deleteBean != null) {
                        deleteResult = deleteBean.getData();
                    }
                    CommonLogger.d(TAG, "deleteBean from server: " + deleteResult);
                    if (mSportRecordDeleteListener != null) {
                        mSportRecordDeleteListener.onSportRecordDeleted(deleteResult);
                    }
                }
            }
        }, 1);
    }

    /**
     * Registering replaces any listener already set; no list of listeners is kept.
     */
    public void registerSportHistoryStepListener(SportHistoryStepsListener l) {
        mSportHistoryStepsListener = l;
    }

    public void unRegisterSportHistoryStepListener() {
        mSportHistoryStepsListener = null;
    }

    public void registerSportHistoryDistanceListener(SportHistoryDistanceListener l) {
        mSportHistoryDistanceListener = l;
    }

    public void unRegisterSportHistoryDistanceListener() {
        mSportHistoryDistanceListener = null;
    }

    public void registerSportRecordDeleteListener(SportRecordDeleteListener l) {
        mSportRecordDeleteListener = l;
    }

    public void unRegisterSportRecordDeleteListener() {
        mSportRecordDeleteListener = null;
    }

    /**
     * Receives the merged steps indexed by days before today, index 0 being today.
     */
    public interface SportHistoryStepsListener {
        void onGetSportHistoryStep(int[] thirtyDaySteps);
    }

    public interface SportHistoryDistanceListener {
        void onGetSportHistoryDistance(double runningDistance, double cyclingDistance);
    }

    /**
     * Local deletes report through onLocalRecordDeleted, server deletes through
     * onSportRecordDeleted.
     */
    public interface SportRecordDeleteListener {
        void onLocalRecordDeleted(String eid, int position);

        void onSportRecordDeleted(String deleteCid);
    }

    /**
     * Holds the local step window: three parallel structures of the same length, indexed by days
     * before today. The constructor is private, so only SportRecordsUtil can build one.
     */
    class StepBean {
        int[] thirtyDaySteps;
        /**
         * Date string at each index where a row was read, null elsewhere.
         */
        ArrayList<String> storedDate;
        /**
         * Date string at each index whose count is 0, null elsewhere; an index can hold a date in
         * both lists when its stored count was 0.
         */
        ArrayList<String> unStoredDate;

        private StepBean() {
        }

        public int[] getThirtyDaySteps() {
            return thirtyDaySteps;
        }

        public ArrayList<String> getStoredDate() {
            return storedDate;
        }

        public ArrayList<String> getUnStoredDate() {
            return unStoredDate;
        }
    }

}
