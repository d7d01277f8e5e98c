/*
 * Turns parsed movie-ticket text messages into saved rows, cards, notifications and alarms, all
 * through one lazily created instance. A ticket comes in through process, is checked and saved by
 * processMovieTicket, and is shown by showMovieCardAndNotification. That method either notifies at
 * once when the start is within 30 minutes, or schedules alarms. Two maps keyed by card ID hold
 * the pending pre-start and post-start work, and for each map one broadcast alarm is armed for the
 * earliest start time. When that broadcast comes back through process, its entries are handled and
 * removed and the alarm is re-armed for the next start. register must run first, since it supplies
 * the AlarmManager, ContentResolver and Resources the other methods use, and it reloads saved
 * tickets on a worker thread.
 */
package com.vivo.assistant.services.scene.movie;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardMovie_EN;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.common.Constants;
import com.vivo.assistant.controller.movie.MovieCardManager;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.model.MovieCardInfo;
import com.vivo.assistant.db.DatabaseUris;
import com.vivo.assistant.db.dao.MovieCardDao;
import com.vivo.assistant.entity.MovieRecentInfo;
import com.vivo.assistant.report.DataReporter;
import com.vivo.assistant.services.info.data.InfoEntity;
import com.vivo.assistant.services.info.data.SceneInfoEntity;
import com.vivo.assistant.services.info.data.SmsInfoEntity;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.priberix.MovieHbInfo;
import app.log3.DateFormatUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.MovieUtils;
import com.vivo.assistant.utils.TimeStampFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public class DynamicMovieSceneService extends SceneService
{
    private static final String TAG = "DynamicMovieSceneService";
    /**
     * Return values of saveMovieData: 0 when the insert gives no positive row ID, 1 when it does.
     */
    public static final int SAVE_MOVIE_DATA_FAIL = 0;
    public static final int SAVE_MOVIE_DATA_SUCCESS = 1;
    /**
     * volatile so the double-checked creation in getInstance hands a fully built instance to other
     * threads.
     */
    private static volatile DynamicMovieSceneService mInstance;
    private ContentResolver mResolver;
    private Resources mResources;
    /**
     * The broadcast currently armed to take notifications down 30 minutes after start;
     * setDisMissNotificationAlarm replaces it each time it re-arms.
     */
    private PendingIntent mCancelPendingIntent;
    /**
     * The broadcast currently armed for the pre-start notification; it is cancelled and set to
     * null when no entries are left.
     */
    private PendingIntent mNotiPendingIntent;
    /**
     * Card ID to the ticket still waiting for its pre-start notification; filled by
     * setShowNotificationAlarm and emptied as broadcasts fire or cards are removed.
     */
    private ConcurrentHashMap<Integer, MovieNotify> mNotiPendingIntentHashMap = new ConcurrentHashMap();
    /**
     * Card ID to the ticket still waiting for its notification to be taken down after start;
     * setDisMissNotificationAlarm manages it the same way as the map above.
     */
    private ConcurrentHashMap<Integer, MovieNotify> mCanclePendingIntentHashMap = new ConcurrentHashMap();
    /**
     * The load started by initMovie, kept so that a newer load or unregister can cancel it.
     */
    private AsyncTask mAsyncTask;
    /**
     * Set on the first register and cleared by unregister; it decides whether initMovie redraws
     * cards or only sets alarms.
     */
    private boolean mInit = false;
    private Context mContext;
    private AlarmManager mAlarmMgr;
    private Handler mWorkHandler;
    /**
     * Serializes showMovieCard, so cards from the loader thread and from incoming tickets are
     * built one at a time.
     */
    private static final Object sLock = new Object();
    /**
     * Guards register against running twice until unregister clears it.
     */
    private boolean isRegister = false;

    private Stack<String> mStack = new Stack<String>();

    /**
     * The context may be null here; register then falls back to the application context.
     */
    private DynamicMovieSceneService(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mWorkHandler = mHandler;
    }

    /**
     * Double-checked locking: the arguments only matter on the first call, and later calls return
     * the existing instance and ignore them.
     */
    public static DynamicMovieSceneService getInstance(Context mContext, Handler mHandler) {
        if (mInstance == null) {
            synchronized (DynamicMovieSceneService.class) {
                if (mInstance == null) {
                    mInstance = new DynamicMovieSceneService(mContext, mHandler);
                }
            }
        }
        return mInstance;
    }

    /**
     * Reloads every saved ticket off the main thread and rebuilds cards and alarms. With
     * onlySetAlarm true, cards are not redrawn, but notifications and alarms still are.
     */
    private void initMovie( final boolean onlySetAlarm)
    {
        LogUtils.debug(TAG, "initMovie onlySetAlarm=" + onlySetAlarm);
        try
        {
            // Requests cancellation of any earlier load before a new one is started.
            if (this.mAsyncTask != null) {
                this.mAsyncTask.cancel(true);
            }
            this.mAsyncTask = new AsyncTask()
            {
                @Override
                protected Object doInBackground(Object[] params)
                {
                    // Only the first ticket of the same movie and start time keeps its alarm notification
                    ArrayMap<String, MovieCardInfo> mTempData = new ArrayMap<>();
                    List<MovieCardInfo> cardTickets = MovieCardDao.queryMovieCards(DynamicMovieSceneService.this.mResolver, DatabaseUris.MOVIE_URI);
                    if ((cardTickets != null) && (cardTickets.size() > 0)) {
                        for (MovieCardInfo currentMovie : cardTickets)
                        {
                            if (currentMovie == null) {
                                continue;
                            }
                            // Tickets that have already started or that fail
                            // checkIsInvalidateMovie are deleted from the database instead of
                            // shown.
                            if ((!currentMovie.mHasStarted) && (!DynamicMovieSceneService.this.checkIsInvalidateMovie(currentMovie)))
                            {
                                // Name plus start timestamp identifies a showing. Two tickets for
                                // the same film at the same time share one key, so the second
                                // keeps its card but gets no alarm of its own.
                                String movieKey = currentMovie.mMovieName + currentMovie.mStartTimeStamp;
                                if (!mTempData.containsKey(movieKey))
                                {
                                    mTempData.put(movieKey, currentMovie);
                                }
                                else
                                {
                                    currentMovie.mNeedSetAlarmNotification = false;
                                }
                                // onlySetAlarm is passed as onlyShow, and needCheck false ends up
                                // as the card's fromSetting flag.
                                DynamicMovieSceneService.this.showMovieCardAndNotification(currentMovie, onlySetAlarm, false);
                            }
                            else
                            {
                                DynamicMovieSceneService.this.deleteRemovedData(currentMovie);
                            }
                        }
                    }
                    mTempData.clear();
                    return null;
                }
            };

            // Runs on the shared task executor rather than the AsyncTask default serial executor.
            this.mAsyncTask.executeOnExecutor(ThreadManager.getInstance().getTaskExecutor());
        }
        catch (Error|Exception e)
        {
            // Errors as well as exceptions from creating or starting the task are logged and
            // swallowed.
            LogUtils.warn(TAG, "AsyncTask execute error:" + e.getMessage());
        }
    }

    /**
     * Builds a recent-movies card of type 1 with card ID -1 for the current location and shows it
     * through showMovieCard, then returns the movie list it fetched. onlyShow arrives there as the
     * needCheck argument.
     */
    private List<MovieRecentInfo> showMovieDefaultNotification(boolean onlyShow)
    {
        MovieCardInfo movieCardInfo = new MovieCardInfo();
        movieCardInfo.mMovieCardID = -1;
        movieCardInfo.mLocation = MovieCardManager.getInstance().getLocation();
        movieCardInfo.movies = MovieCardManager.getInstance().getRecentMovies(movieCardInfo.mLocation);
        movieCardInfo.mMovieCardType = 1;
        movieCardInfo.mStartTimeStamp = 10L;
        showMovieCard(movieCardInfo, false, onlyShow);
        return movieCardInfo.movies;
    }

    @Override
    public boolean process(Object paramObject)
    {
        // Two kinds of input are accepted: a parsed SMS wrapped in a SceneInfoEntity, or one of
        // the alarm broadcast Intents.
        if ((paramObject != null) && ((paramObject instanceof SceneInfoEntity))) {
            InfoEntity infoEntity = ((SceneInfoEntity)paramObject).getInfo();
            if ((infoEntity == null) || (!(infoEntity instanceof SmsInfoEntity)))
            {
                LogUtils.warn(TAG, "[process] infoEntity or parserResult is null " + (infoEntity == null));
                return false;
            }
            CardBase mCardBase = (CardBase)((SmsInfoEntity)infoEntity).getParserResult();
            if (mCardBase == null)
            {
                LogUtils.warn(TAG, "[process] cardBase is null");
                return false;
            }
            MovieUtils.checkDetailType(mCardBase.getDetailType());
            CardMovie_EN movieSceneInfo = (CardMovie_EN)mCardBase;
            LogUtils.debug(TAG, "movieSceneInfo.toJSON() === " + movieSceneInfo.toJSON());
            int cardBaseType = mCardBase.getCardBaseType();
            // Only base type 20 with detail type 17 or 78 becomes a ticket; any other base type
            // falls through to the final return false.
            if (cardBaseType == 20)
            {
                int cardDetailType = mCardBase.getDetailType();
                if ((cardDetailType == 17) || (cardDetailType == 78))
                {
                    MovieCardInfo movieCard = new MovieCardInfo(movieSceneInfo);
                    processMovieTicket(movieCard);
                    // true means the message was consumed, whether or not the ticket passed the
                    // checks and was saved.
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        else if ((paramObject != null) && ((paramObject instanceof Intent))) {
            return processIntent((Intent)paramObject);
        }
        else {
            LogUtils.debug(TAG, "[process] param is exception " + paramObject);
        }
        return false;
    }

    /**
     * Handles the two alarm broadcasts built by setShowNotificationAlarm and
     * setDisMissNotificationAlarm; any other action returns false.
     */
    private boolean processIntent(Intent intent)
    {
        String action = intent.getAction();
        LogUtils.debug(TAG, "[processIntent] action " + action);
        switch (action)
        {
            case "com.vivo.intelliengine.movie_notification":
                try
                {
                    // The lock is held across reading, notifying and re-arming, so the map and the
                    // pending intent are not changed halfway by another thread's alarm update on
                    // the same lock.
                    synchronized (Constants.Locks.MOVIE_LOCK)
                    {
                        Bundle bundle = intent.getBundleExtra("bundle_receive");
                        if (bundle != null)
                        {
                            ArrayList<MovieNotify> mMovieCardInfoNotify = (ArrayList<MovieNotify>)bundle.getSerializable("movie_content");
                            if ((mMovieCardInfoNotify == null) || (mMovieCardInfoNotify.isEmpty()))
                            {
                                LogUtils.debug(TAG, "[receive MOVIE_NOTIFICATION] movieCardInfo is null");
                            }
                            else
                            {
                                for (MovieNotify mMovieInfo : mMovieCardInfoNotify) {
                                    if (mMovieInfo.getMovieCardInfo() == null) {
                                        continue;
                                    }
                                    showMovieNotification(mMovieInfo.getMovieCardInfo(), false);
                                    // Drops the handled entry so that the re-arm below targets the
                                    // next-earliest showing.
                                    this.mNotiPendingIntentHashMap.remove(mMovieInfo.getMovieCardInfo().mMovieCardID);
                                }
                            }
                        }
                        else
                        {
                            LogUtils.debug(TAG, "[receive MOVIE_NOTIFICATION] bundleReceive is null");
                        }
                        // Re-arms from what remains; if nothing remains, this cancels the
                        // pre-start alarm.
                        setShowNotificationAlarm(-1L, null);
                    }

                }
                catch (Exception e)
                {
                    // Any failure, including a bad cast of the bundle content, is reported as an
                    // event, and the intent still counts as handled.
                    DataReporter.getInstance().reportEvent("10005_25", "10005_25_0", 1);
                    LogUtils.warn(TAG, "bundle_receive error:" + e.getMessage());
                }
                return true;
            case "com.vivo.intelliengine.movie_notification_rm":
                try
                {
                    synchronized (Constants.Locks.MOVIE_LOCK)
                    {
                        Bundle bundle = intent.getBundleExtra("bundle_receive");
                        if (bundle != null)
                        {
                            ArrayList<MovieNotify> movieCardInfoRM = (ArrayList<MovieNotify>)bundle.getSerializable("movie_content");
                            if ((movieCardInfoRM == null) || (movieCardInfoRM.isEmpty()))
                            {
                                LogUtils.debug(TAG, "[receive MOVIE_NOTIFICATION_RM] movieCardInfoRM is null");
                            }
                            else
                            {
                                for (MovieNotify mMovieNotify : movieCardInfoRM) {
                                    if (mMovieNotify.getMovieCardInfo() == null) {
                                        continue;
                                    }
                                    // Takes down both the system notification and the card for
                                    // this ticket.
                                    rmMovieCardNotification(mMovieNotify.getMovieCardInfo().mMovieCardID);
                                    this.mCanclePendingIntentHashMap.remove(mMovieNotify.getMovieCardInfo().mMovieCardID);
                                }
                            }
                        }
                        else
                        {
                            LogUtils.debug(TAG, "[receive MOVIE_NOTIFICATION_RM] bundleReceive is null");
                        }
                        // Re-arms the dismiss alarm for the next-earliest remaining entry.
                        setDisMissNotificationAlarm(-1L, null);
                    }
                }
                catch (Exception e)
                {
                    DataReporter.getInstance().reportEvent("10005_25", "10005_25_1", 1);
                    LogUtils.warn(TAG, "bundle_receive error:" + e.getMessage());
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean process(Object paramObject, int captureMode)
    {
        // Input with a capture mode is never handled here.
        return false;
    }

    @Override
    public void onTrimMemory(int paramInt)
    {
    }

    @Override
    public void dispatchToScene(int paramInt, String paramString)
    {
    }

    public void unregisterAllService()
    {
    }

    @Override
    public void unregister()
    {
        // Cleared so that the next register runs a full initMovie(false).
        this.mInit = false;
        // Runs before mAlarmMgr is set to null because it cancels through it; it also empties both
        // pending maps.
        cancelAllNotificationAlarm();
        if (this.mAsyncTask != null) {
            this.mAsyncTask.cancel(true);
        }
        MovieCardManager.getInstance().release();
        this.mAlarmMgr = null;
        this.mResolver = null;
        this.mResources = null;
        this.isRegister = false;
    }

    public void registerAllService()
    {
    }

    @Override
    public void register()
    {
        LogUtils.debug(TAG, "register start");
        if (isRegister) {
            LogUtils.debug(TAG, "register succ");
            return;
        }
        // Set before the work below, so a second register returns early.
        isRegister = true;
        if (this.mContext == null) {
            this.mContext = VivoAssistantApplication.getContext();
        }
        this.mAlarmMgr = ((AlarmManager)this.mContext.getSystemService("alarm"));
        this.mResolver = this.mContext.getContentResolver();
        this.mResources = this.mContext.getResources();
        if (!this.mInit)
        {
            this.mInit = true;
            initMovie(false);
        }
        else
        {
            initMovie(true);
        }
    }

    public void registerService(int scene)
    {
    }

    /**
     * Returns false for null, invalid, or date- or time-incomplete tickets. It returns true once a
     * complete ticket reaches the save, even if the insert fails.
     */
    private boolean processMovieTicket(MovieCardInfo currentTicket)
    {
        if (currentTicket == null)
        {
            LogUtils.debug(TAG, "[processMovieTicket] currentTicket is null");
            return false;
        }
        if (checkIsInvalidateMovie(currentTicket)) {
            return false;
        }
        if ((currentTicket.mHasDate == 1) && (currentTicket.mHasTime == 1))
        {
            // Only a saved ticket is shown, because saving gives it the card ID used for its card,
            // notification and alarms.
            int result = saveMovieData(this.mResolver, DatabaseUris.MOVIE_URI, currentTicket);
            if (result == 1) {
                showMovieCardAndNotification(currentTicket, false, true);
            }
            return true;
        }
        return false;
    }

    public int saveMovieData(ContentResolver resolver, Uri uri, MovieCardInfo currentTicket)
    {
        // A positive result is taken as the new row ID and narrowed to int to become the card ID.
        long result = MovieCardDao.insertMovieCard(resolver, uri, currentTicket);
        LogUtils.debug(TAG, "saveMovieData == " + result);
        if (result > 0L)
        {
            currentTicket.mMovieCardID = ((int)result);
            return 1;
        }
        return 0;
    }

    /**
     * Returns true for tickets that should not be kept. For a 20:00 start, the ticket is rejected
     * after 20:30 and accepted at 20:29, and it is rejected if the start is more than 31 days
     * ahead.
     */
    public boolean checkIsInvalidateMovie(MovieCardInfo currentTicket)
    {
        long startTime = currentTicket.mStartTimeStamp;
        String movieName = currentTicket.mMovieName;
        String startTimeStr = currentTicket.mMovieStartTime;
        // A ticket stays valid until 30 minutes (1,800,000 ms) after its start.
        long startTimeEndLine = 1800000L + startTime;
        long currentTime = System.currentTimeMillis();
        long timeRange = startTime - currentTime;
        if ((startTime == 0L) || (TextUtils.isEmpty(movieName)) || (TextUtils.isEmpty(startTimeStr)))
        {
            LogUtils.debug(TAG, "movie startTime or movieName or  startTimeStr is empty" + timeRange);
            return true;
        }
        // 2,678,400,000 ms is 31 days of 24 hours.
        if (timeRange > 2678400000L)
        {
            LogUtils.debug(TAG, "movie start time is not within 31 days" + timeRange);
            return true;
        }
        if (currentTime > startTimeEndLine)
        {
            LogUtils.debug(TAG, "movie already start.  CurrentTime = " + currentTime + "; movieTime = " + startTime);
            return true;
        }
        return false;
    }

    public void unregisterService(int scene)
    {
    }

    /**
     * Builds the display model and the NotificationCard for a ticket and posts it to the card
     * manager under the ticket's card ID.
     */
    public void showMovieCard(MovieCardInfo currentTicket, boolean fromSetting, boolean needCheck)
    {
        synchronized (sLock)
        {
            String movieName = currentTicket.mMovieName;
            String seatNumber = currentTicket.mSeatNumber;
            String startCinema = currentTicket.mCinemaAddress;
            String movieHall = currentTicket.mMovieHall;
            String formatStartTime = null;

            MovieHbInfo mHbInfo = new MovieHbInfo();
            mHbInfo.smallTitleRight = currentTicket.mMovieStartTime;
            mHbInfo.mMovieName = movieName;
            mHbInfo.mSeatNumber = seatNumber;
            mHbInfo.mMovieCardType = currentTicket.mMovieCardType;
            mHbInfo.mCinemaAddress = startCinema;
            mHbInfo.mMovieHall = movieHall;
            // The formatted start time falls back to the raw text when formatting gives nothing,
            // and may then be rewritten as a relative time.
            if (!TextUtils.isEmpty(currentTicket.mMovieStartTime))
            {
                formatStartTime = TimeStampFormatter.formatStartTime(currentTicket.mStartTimeStamp, currentTicket.mHasYear);
                if (TextUtils.isEmpty(formatStartTime))
                {
                    LogUtils.debug(TAG, "showMovieCard is null");
                    formatStartTime = currentTicket.mMovieStartTime;
                }
                if (TimeStampFormatter.isRelativeFormatEnabled()) {
                    formatStartTime = TimeStampFormatter.formatRelativeTime(currentTicket.mStartTimeStamp, this.mContext, formatStartTime);
                }
                mHbInfo.mMovieStartTime = formatStartTime;
            }
            if (!TextUtils.isEmpty(currentTicket.mCouponNumber))
            {
                mHbInfo.mCouponNumberTitle = this.mContext.getString(R.string.coupon_number);
                mHbInfo.mCouponNumber = currentTicket.mCouponNumber;
            }
            mHbInfo.mMore = this.mContext.getString(R.string.more_content);
            mHbInfo.mNone = this.mContext.getString(R.string.movie_list_no_detail);
            mHbInfo.mLocation = currentTicket.mLocation;
            mHbInfo.mMovieCardType = currentTicket.mMovieCardType;
            // Type 1 cards list recent movies instead of a ticket. Their right-hand small title
            // becomes the trimmed location, replacing the start text set above, and is empty when
            // no location is known.
            if (mHbInfo.mMovieCardType == 1) {
                MovieUtils.fillRecentMovies(mHbInfo, currentTicket);
                String title = "";
                String location = currentTicket.mLocation;
                if (!TextUtils.isEmpty(location)) {
                    title = location.trim();
                }
                mHbInfo.smallTitleRight = title;
            }
            NotificationCard card = new NotificationCard.NotificationCardBuilder().setType("MOVIE").setIcon(R.drawable.movie_title_icon).setTitle(this.mContext.getString(R.string.type_movie)).setCardInfo(currentTicket).setHbInfo(mHbInfo).setTimestamp(currentTicket.mStartTimeStamp).setFromSetting(fromSetting).setListener(new NotificationCard.CardRemovedListener() {
                @Override
                public void onExpandedChanged(boolean expanded) {

                }

                @Override
                public void onNotificationRemoved(NotificationCard card) {
                    LogUtils.debug(TAG, "deleteRemovedData " + currentTicket.mMovieCardID);
                    DynamicMovieSceneService.this.cancelNotificationAlarm(currentTicket.mMovieCardID);
                    DynamicMovieSceneService.this.rmMovieCardNotification(currentTicket.mMovieCardID);
                    DynamicMovieSceneService.this.deleteRemovedData(currentTicket);
                    long startTime = currentTicket.mStartTimeStamp;
                    long startTimeRange = startTime - System.currentTimeMillis();
                    ArrayList<NotificationCard> cards = NotificationCardManager.getInstance().getCards("MOVIE");
                    // Only if the showing is still at least 30 minutes away and this card held the
                    // alarm does another card need to take it over.
                    if (startTimeRange >= 1800000L && currentTicket.mNeedSetAlarmNotification)
                    {
                        // Hand the alarm over to a remaining card of the same movie and start time
                        ArrayMap<String, MovieCardInfo> mTempData = new ArrayMap<>();
                        // Seeded with the removed ticket, so the first remaining card with the
                        // same key finds it and takes over, while cards with other keys are just
                        // recorded. Tickets A and B share a 21:00 showing; if A is removed at
                        // 19:00, B is flagged and gets alarms for 20:30 and 21:30.
                        mTempData.put(currentTicket.mMovieName + currentTicket.mStartTimeStamp, currentTicket);
                        if ((cards != null) && (cards.size() > 0)) {
                            for (NotificationCard currentCard : cards)
                            {
                                MovieCardInfo currentMovie = (MovieCardInfo)currentCard.getData();
                                String movieKey = currentMovie.mMovieName + currentMovie.mStartTimeStamp;
                                if (!mTempData.containsKey(movieKey))
                                {
                                    mTempData.put(movieKey, currentMovie);
                                }
                                else if (mTempData.get(movieKey) == currentTicket)
                                {
                                    currentMovie.mNeedSetAlarmNotification = true;
                                    DynamicMovieSceneService.this.setNotificationAlarm(startTime, currentMovie);
                                    // Only one card inherits the alarm.
                                    break;
                                }
                            }
                        }
                        mTempData.clear();
                    }
                }
            }).build();

            card.setExpanded(false);
            LogUtils.debug(TAG, "AINotificationManager.getInstance().notify====" + currentTicket.mMovieCardID);
            NotificationCardManager.getInstance().notifyCard(currentTicket.mMovieCardID, card);
        }
    }

    /**
     * Registers the ticket in both pending maps and re-arms both alarms.
     */
    public void setNotificationAlarm(long startTime, MovieCardInfo currentMovie)
    {
        setShowNotificationAlarm(startTime, currentMovie);
        setDisMissNotificationAlarm(startTime, currentMovie);
    }

    // Returns all entries that share the earliest start time
    private ArrayList<MovieNotify> getLastMovies(ConcurrentHashMap<Integer, MovieNotify> pendingIntent) {
        ArrayList<MovieNotify> lists = new ArrayList<MovieNotify>();
        long startTime = Long.MAX_VALUE;

        for(Integer key : pendingIntent.keySet()){
            MovieNotify mMovieNotify = pendingIntent.get(key);
            // Skips a key whose entry was removed between reading the key set and the lookup.
            if (mMovieNotify == null) {
                continue;
            }
            if (startTime > mMovieNotify.startTime) {
                startTime = mMovieNotify.startTime;
                lists.clear();
                lists.add(mMovieNotify);
            } else if (startTime == mMovieNotify.startTime) {
                lists.add(mMovieNotify);
            }
        }

        return lists;
    }


    /**
     * Keeps one pre-start alarm, for the earliest group in the show map. Passing a null movie only
     * re-evaluates the map, so the -1 start time is then not stored.
     */
    public void setShowNotificationAlarm(long startTime, MovieCardInfo currentMovie)
    {
        synchronized (Constants.Locks.MOVIE_LOCK) {
            try {
                if(currentMovie != null){
                    // Keyed by card ID, so calling again for the same card replaces its entry.
                    this.mNotiPendingIntentHashMap.put(currentMovie.mMovieCardID, new MovieNotify(startTime, currentMovie));
                }
                ArrayList<MovieNotify> lists = getLastMovies(this.mNotiPendingIntentHashMap);
                if (lists == null || lists.isEmpty()) {
                    LogUtils.debug(TAG, "setShowNotificationAlarm lists ");
                    if (this.mNotiPendingIntent != null) {
                        this.mAlarmMgr.cancel(this.mNotiPendingIntent);
                        this.mNotiPendingIntent = null;
                    }
                    return;
                }
                long mStartTime = lists.get(0).getStartTime();
                Intent intent = new Intent("com.vivo.intelliengine.movie_notification");
                Bundle bundle = new Bundle();
                intent.setPackage("com.vivo.assistant");
                bundle.putSerializable("movie_content", lists);
                intent.putExtra("bundle_receive", bundle);
                // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier broadcast for this
                // action, so only the newest list is delivered. The dismiss broadcast uses a
                // different action, so the two do not replace each other.
                PendingIntent sender =
                        PendingIntent.getBroadcast(this.mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Notify 30 minutes before the movie starts
                long time = mStartTime - 1800000L;
                LogUtils.debug(TAG, "========sender===time=========" + time);
                if (lists.size() > 0) {
                    if (mStartTime > 0) {
                        if (this.mNotiPendingIntent != null) {
                            this.mAlarmMgr.cancel(this.mNotiPendingIntent);
                        }
                        this.mNotiPendingIntent = sender;
                        // Type 0 is RTC_WAKEUP: the time is wall-clock and wakes the device. A
                        // 20:00 start fires at 19:30.
                        this.mAlarmMgr.setExact(0, time, sender);
                    }
                }
            } catch (Exception e) {
                LogUtils.debug(TAG, "setNotificationAlarm " + e.getMessage());
            }
        }

    }

    /**
     * Same scheme as setShowNotificationAlarm, for taking the notification down 30 minutes after
     * the earliest start. When the map is empty it returns without cancelling anything.
     */
    public void setDisMissNotificationAlarm(long startTime, MovieCardInfo currentMovie){
        synchronized (Constants.Locks.MOVIE_LOCK) {
            try {
                if(currentMovie != null){
                    this.mCanclePendingIntentHashMap.put(currentMovie.mMovieCardID, new MovieNotify(startTime, currentMovie));
                }
                ArrayList<MovieNotify> lists = getLastMovies(this.mCanclePendingIntentHashMap);
                if (lists == null || lists.isEmpty()) {
                    LogUtils.debug(TAG, "setNotificationAlarm lists is null");
                    return;
                }
                long startTime1 = lists.get(0).getStartTime();
                Intent intent = new Intent("com.vivo.intelliengine.movie_notification_rm");
                intent.setPackage("com.vivo.assistant");
                Bundle bundle = new Bundle();
                bundle.putSerializable("movie_content", lists);
                intent.putExtra("bundle_receive", bundle);
                PendingIntent sender =
                        PendingIntent.getBroadcast(this.mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Dismiss 30 minutes after the movie starts
                long time = startTime1 + 1800000L;
                LogUtils.debug(TAG, "========close===time=========" + time);
                if (lists.size() > 0) {
                    if (startTime1 > 0) {
                        if (this.mCancelPendingIntent != null) {
                            this.mAlarmMgr.cancel(this.mCancelPendingIntent);
                        }
                        this.mCancelPendingIntent = sender;
                        // A 20:00 start is taken down at 20:30.
                        this.mAlarmMgr.setExact(0, time, sender);
                    }
                }
                LogUtils.debug(TAG, "setNotificationAlarm end id = " + lists.get(0).getMovieCardInfo().mMovieCardID);
            } catch (Exception e) {
                LogUtils.error(TAG, "setDisMissNotificationAlarm " + e.getMessage());
            }
        }
    }

    /**
     * Pairs a start time with its ticket. A list of these travels in the alarm broadcast's Bundle
     * as a Serializable and is read back in processIntent.
     */
    private static class MovieNotify implements Serializable {
        private long startTime;
        private MovieCardInfo mMovieCardInfo;

        public MovieNotify(long startTime, MovieCardInfo mMovieCardInfo) {
            this.startTime = startTime;
            this.mMovieCardInfo = mMovieCardInfo;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public MovieCardInfo getMovieCardInfo() {
            return mMovieCardInfo;
        }

        public void setMovieCardInfo(MovieCardInfo mMovieCardInfo) {
            this.mMovieCardInfo = mMovieCardInfo;
        }
    }

    /**
     * Drops one card from both pending maps and re-arms both alarms for what remains.
     */
    private void cancelNotificationAlarm(int id) {
        LogUtils.debug(TAG, "cancelNotificationAlarm id = "+id);
        this.mNotiPendingIntentHashMap.remove(id);
        this.mCanclePendingIntentHashMap.remove(id);
        setDisMissNotificationAlarm(-1, null);
        setShowNotificationAlarm(-1, null);
    }

    /**
     * Cancels both armed broadcasts and forgets all pending entries; an exception from the cancel
     * is logged, and the maps are cleared anyway.
     */
    private void cancelAllNotificationAlarm() {
        try {
            if (mNotiPendingIntent != null) {
                mAlarmMgr.cancel(mNotiPendingIntent);
            }
            if (mCancelPendingIntent != null) {
                mAlarmMgr.cancel(mCancelPendingIntent);
            }
        } catch (Exception e) {
            LogUtils.error(TAG , "cancelAllNotificationAlarm " + e.getMessage());
        }
        this.mNotiPendingIntentHashMap.clear();
        this.mCanclePendingIntentHashMap.clear();
    }

    /**
     * Takes down the system notification and the card that share this ID under the MOVIE type.
     */
    public void rmMovieCardNotification(int id)
    {
        LogUtils.debug(TAG, "rmMovieNotification====cardId===" + id);
        NotificationHelper.cancelNotification("MOVIE", id);
        NotificationCardManager.getInstance().removeCard("MOVIE", id);
    }

    /**
     * Shows the start notification only while mShowedNotification is 0. It also needs either this
     * ticket to own the alarm or onlyShow to be true.
     */
    public void showMovieNotification(MovieCardInfo currentTicket, boolean onlyShow) {
        if ((currentTicket.mShowedNotification == 0) && ((currentTicket.mNeedSetAlarmNotification) || (onlyShow)))
        {
            int id = currentTicket.mMovieCardID;
            long time = currentTicket.mStartTimeStamp;
            long currentTime = System.currentTimeMillis();

            String notificationContent = "";
            long startTimeDiff = time - currentTime;
            long converDiff = Math.abs(startTimeDiff);
            // Examples for a 20:00 start: at 19:45 the text is built from 20:00; at 20:00:30 the
            // one-minute text uses 1; at 20:12:40 it uses 12 minutes. Beyond 30 minutes either
            // way, the text stays empty.
            if (converDiff <= 60000L)
            {
                if (startTimeDiff >= 0) {
                    notificationContent = this.mResources.getString(R.string.notification_movie_title1);
                } else {
                    notificationContent = this.mResources.getString(R.string.notification_movie_title2, new Object[] { "1" });
                }
            }
            else if (converDiff < 1800000L) {
                if (startTimeDiff > 0) {
                    String formatTime = DateFormatUtils.format("HH:mm", currentTicket.mStartTimeStamp);
                    notificationContent = this.mResources.getString(R.string.notification_movie_title, new Object[] { formatTime });
                } else {
                    notificationContent = this.mResources.getString(R.string.notification_movie_title2, new Object[] { converDiff / 60000L + "" });
                }
            }
            NotificationHelper.showNotification("MOVIE", id, NotificationHelper.NotificationBuilder.build(this.mContext, notificationContent, currentTicket.mMovieName));
            // Marks the row as notified.
            MovieCardDao.updateShowedNotification(this.mResolver, DatabaseUris.MOVIE_URI, id, 1);
            vdc_Assistant_F1(currentTicket);
            // An event is reported when no card with this ID exists.
            if (NotificationCardManager.getInstance().getCard("MOVIE", id) == null) {
                DataReporter.getInstance().reportEvent("10005_16", "10005_16_1", 2);
            }
        }
    }

    /**
     * Tickets with no positive start time are ignored.
     */
    private void showMovieCardAndNotification(MovieCardInfo currentMovie, boolean onlyShow, boolean needCheck)
    {
        long mStartTime = currentMovie.mStartTimeStamp;
        long curTime = System.currentTimeMillis();
        LogUtils.debug(TAG, "showMovieCardAndNotification startTime " + mStartTime);
        if (mStartTime > 0) {
            showCardAndNotification(mStartTime, curTime, currentMovie, onlyShow, needCheck);
        }

    }
    /**
     * Within 30 minutes either side of the start, it notifies now and schedules only the
     * dismissal. More than 30 minutes ahead, it schedules both alarms if this ticket owns them.
     * Exactly 30 minutes ahead, or 30 or more minutes after the start, matches neither branch, so
     * nothing happens.
     */
    private void showCardAndNotification(long startTime, long currentTime, MovieCardInfo currentMovie, boolean onlyShow, boolean needCheck) {
        if (Math.abs(currentTime - startTime) < 1800000L)
        {
            LogUtils.debug(TAG, " showMovieCardAndNotification Within 30 minutes. " + currentTime);
            if (!onlyShow) {
                showMovieCard(currentMovie, needCheck, true);
            }
            // onlyShow true forces the notification even for a ticket whose alarm flag was cleared
            // as a duplicate.
            showMovieNotification(currentMovie, true);
            setDisMissNotificationAlarm(startTime, currentMovie);
        }
        else if ((startTime - currentTime) > 1800000L)
        {
            LogUtils.debug(TAG, "showMovieCardAndNotification 30 minutes away. " + currentTime);
            if (!onlyShow) {
                showMovieCard(currentMovie, needCheck, true);
            }
            if (currentMovie.mNeedSetAlarmNotification) {
                setNotificationAlarm(startTime, currentMovie);
            }
        }
    }

    private void vdc_Assistant_F1(MovieCardInfo currentTicket) {
    }

    /**
     * Deletes the row by card ID; a null ticket is only logged.
     */
    public void deleteRemovedData(MovieCardInfo currentTicket)
    {
        if (currentTicket != null) {
            MovieCardDao.deleteMovieCard(this.mResolver, DatabaseUris.MOVIE_URI, currentTicket.mMovieCardID);
        } else {
            LogUtils.error(TAG, "travel card ticket info is null");
        }
    }
}
