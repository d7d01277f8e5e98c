/*
 * Keeps a single non-removable default movie card in sync with the movie data for the current
 * city, driven by intents passed to process and by data-update callbacks. Each intent action
 * either requests fresh city data through MovieDataManager, redraws the default card from stored
 * data, or toggles support. updateCityMovies records the requested city in mStack, and
 * movieInfoInterface clears that entry and redraws the card when a successful update for the shown
 * city arrives. sLock guards mStack and card-manager access across the worker threads, handler and
 * caller thread. register must run before data requests are honoured, and unregister undoes its
 * scheduling and listener.
 */
package com.vivo.assistant.services.scene.movie;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.controller.movie.MovieDataManager;
import com.vivo.assistant.controller.movie.listener.MovieInfoCallback;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardManager;
import com.vivo.assistant.controller.notification.SceneSwitchManager;
import com.vivo.assistant.controller.notification.CardRemovedListener;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.model.MovieCardInfo;
import com.vivo.assistant.entity.MovieRecentInfo;
import com.vivo.assistant.location.geo.GeoDistance;
import com.vivo.assistant.services.lbs.specplace.SpecPlaceHelper;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.thread.ThreadManager;
import com.vivo.assistant.ui.priberix.MovieHbInfo;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.MovieUtils;
import com.vivo.assistant.utils.NetworkUtils;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.utils.FeatureConfig;
import com.vivo.assistant.util.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class MovieSceneService extends SceneService {
    public static final int SAVE_MOVIE_DATA_FAIL = 0;
    /**
     * Equals the result value that movieInfoInterface treats as a successful save.
     */
    public static final int SAVE_MOVIE_DATA_SUCCESS = 1;
    private static final String TAG = "MovieSceneService";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MovieSceneService mInstance = null;
    private static final Object sLock = new Object();
    /**
     * Latest delete task; it is cancelled before being replaced and again in unregister.
     */
    private AsyncTask mAsyncTask;
    private Context mContext;
    private boolean isRegister = false;
    /**
     * Volatile because newDeleteTask reads it on a pool thread while process and register write it
     * on another.
     */
    private volatile boolean isDefaultMovieSupport = true;
    /**
     * Holds at most one city key, the one last passed to a data request and not yet confirmed
     * saved; CONNECTIVITY_CHANGE retries only while it is non-empty.
     */
    private Stack<String> mStack = new Stack<>();
    /**
     * Registered with MovieDataManager only while default movies are supported; a result of 1
     * marks a successful save for the given city key.
     */
    private MovieInfoCallback movieInfoInterface = new MovieInfoCallback() {
        @Override
        public void onMovieInfoUpdate(String key, int result) {
            LogUtils.d(MovieSceneService.TAG, "[onMovieInfoUpdate] " + result);
            if (result == 1) {
                synchronized (MovieSceneService.sLock) {
                    // Clearing the pending key stops the next connectivity change from
                    // re-requesting this city.
                    MovieSceneService.this.mStack.remove(key);
                    NotificationCard defCard = NotificationCardManager.getInstance().getCard("MOVIE_DEFAULT", -1);
                    if (defCard != null) {
                        MovieCardInfo movieCardInfo = (MovieCardInfo) defCard.getExtendInfo();
                        // Refresh the default card only when the update is for the city it shows
                        if (movieCardInfo != null && TextUtils.equals(key, movieCardInfo.mLocation)) {
                            // Runs while sLock is held; showMovieCard takes sLock again, which
                            // works because Java monitors are reentrant.
                            MovieSceneService.this.showMovieDefaultNotification();
                        }
                    } else {
                        LogUtils.d(MovieSceneService.TAG, "[onMovieInfoUpdate] current has no default card");
                    }
                }
            }
        }
    };
    private Handler mWorkHandler;
    /**
     * Queued on mWorkHandler at register time and on package changes; removed again in unregister.
     */
    private Runnable mPtmUpdateTask = new Runnable() {
        @Override
        public void run() {
            MovieUtils.updatePaytmState();
        }
    };

    private MovieSceneService(Context context, Handler handler) {
        this.mContext = context;
        this.mWorkHandler = handler;
    }

    /**
     * Only the first call's context and handler are kept; arguments passed on later calls are
     * ignored.
     */
    public static MovieSceneService getInstance(Context context, Handler handler) {
        if (mInstance == null) {
            synchronized (MovieSceneService.class) {
                if (mInstance == null) {
                    mInstance = new MovieSceneService(context, handler);
                }
            }
        }
        return mInstance;
    }

    private void initMovie() {
        try {
            // Reads the flag set by initMovieSupport, so register must call initMovieSupport
            // first; when supported nothing is started.
            if (!this.isDefaultMovieSupport) {
                if (this.mAsyncTask != null) {
                    this.mAsyncTask.cancel(true);
                }
                this.mAsyncTask = newDeleteTask();
                this.mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Error | Exception e) {
            // If queuing on the shared pool throws, a new task doing the same work is handed to
            // the app's own executor.
            LogUtils.e(TAG, "AsyncTask execute error:" + e.getMessage());
            this.mAsyncTask = newDeleteTask();
            this.mAsyncTask.executeOnExecutor(ThreadManager.getInstance().getExecutor());
        }
    }

    private AsyncTask<Object, Object, Object> newDeleteTask() {
        return new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... objects) {
                // Checked again on the worker thread, so a flag turned back on before the task
                // runs skips the delete.
                if (!MovieSceneService.this.isDefaultMovieSupport) {
                    LogUtils.d(MovieSceneService.TAG, "initMovie isDelSucc " + MovieDataManager.getInstance().deleteCityMovies(MovieDataManager.getInstance().getCurrentCity()) + " isDefaultMovieSupport " + MovieSceneService.this.isDefaultMovieSupport);
                }
                return null;
            }
        };
    }

    /**
     * Synchronized on the instance so overlapping callers serialize, then takes sLock only around
     * the mStack change to keep lock order instance-then-sLock.
     */
    private synchronized void updateCityMovies(int updateType) {
        LogUtils.i(TAG, "updateCityMovies start");
        String key = MovieDataManager.getInstance().getCurrentCity();
        synchronized (sLock) {
            // Clear then add keeps just the newest city pending; an older city's later success
            // finds nothing to remove.
            this.mStack.clear();
            this.mStack.add(key);
        }
        // With no network the key stays pending, so the next CONNECTIVITY_CHANGE retries with type
        // 2.
        if (!NetworkUtils.isNetworkAvailable()) {
            LogUtils.e(TAG, "[updateCityMovies] net is error.");
        } else {
            MovieDataManager.getInstance().requestCityMovies(key, updateType);
        }
    }

    /**
     * Draws the default card from stored data only; it returns the list it showed, which may be
     * null or empty when nothing is stored yet.
     */
    private List<MovieRecentInfo> showMovieDefaultNotification() {
        MovieCardInfo movieCardInfo = new MovieCardInfo();
        movieCardInfo.mMovieCardID = -1;
        movieCardInfo.mLocation = MovieDataManager.getInstance().getCurrentCity();
        movieCardInfo.movies = MovieDataManager.getInstance().getCityMovies(movieCardInfo.mLocation);
        movieCardInfo.mMovieCardType = 1;
        movieCardInfo.mStartTimeStamp = 10;
        showMovieCard(movieCardInfo);
        return movieCardInfo.movies;
    }

    /**
     * Same as the no-argument version except for the loading text: on a user set-city change with
     * no stored movies, loading is set so the card shows a loading state until the callback
     * redraws it.
     */
    private List<MovieRecentInfo> showMovieDefaultNotification(String action) {
        MovieCardInfo movieCardInfo = new MovieCardInfo();
        movieCardInfo.mMovieCardID = -1;
        movieCardInfo.mLocation = MovieDataManager.getInstance().getCurrentCity();
        movieCardInfo.movies = MovieDataManager.getInstance().getCityMovies(movieCardInfo.mLocation);
        movieCardInfo.mMovieCardType = 1;
        movieCardInfo.mStartTimeStamp = 10;
        if ((movieCardInfo.movies == null || movieCardInfo.movies.size() <= 0) && action != null && action.equals("com.vivo.assistant.action.user.setcity.change")) {
            movieCardInfo.loading = this.mContext.getString(R.string.nearby_loading);
        }
        showMovieCard(movieCardInfo);
        return movieCardInfo.movies;
    }

    @Override
    public void dispatchToScene(int type, String data) {
    }

    @Override
    public boolean process(Object param, int type) {
        return false;
    }

    /**
     * Returns true for every action it recognises, even when the action ends up doing nothing, and
     * false for unknown actions, non-Intent input or when movieSelect is off.
     */
    @Override
    public boolean process(Object param) {
        if (param == null || !(param instanceof Intent)) {
            LogUtils.d(TAG, "[process] param is exception " + param);
            return false;
        }
        boolean z = false;
        Intent intentParam = (Intent) param;
        String movieAction = intentParam.getAction();
        if (!FeatureConfig.movieSelect) {
            LogUtils.d(TAG, "processIntent movie is close");
            return false;
        }
        LogUtils.d(TAG, "action:" + movieAction);
        String lastCity;
        String currentCity;
        String lastLocation;
        String curLocation;
        String packName;
        switch (movieAction) {
            case "com.vivo.assistant.lbs.city_change":
                lastCity = intentParam.getStringExtra("lastCity");
                currentCity = intentParam.getStringExtra("currentCity");
                synchronized (sLock) {
                    // Refreshes only on a real city change and only when the user has not set a
                    // city, since a user-set city takes precedence over the detected one.
                    if (!TextUtils.equals(lastCity, currentCity) && TextUtils.isEmpty(MovieDataManager.getInstance().getUserSetCity())) {
                        z = true;
                    }
                }
                if (z) {
                    // The request is asynchronous, so the card drawn next shows stored data and
                    // the callback redraws it once new data is saved.
                    updateCityMovies(3);
                    showMovieDefaultNotification();
                } else {
                    LogUtils.e(TAG, "city is not change or has user set city");
                }
                return true;
            case "com.vivo.assistant.action.user.setcity.change":
                // The card is shown before the request so a loading state is visible at once for a
                // city with no stored movies.
                showMovieDefaultNotification(movieAction);
                updateCityMovies(3);
                return true;
            case "android.net.conn.CONNECTIVITY_CHANGE":
                boolean isEmpty;
                synchronized (sLock) {
                    isEmpty = this.mStack.isEmpty();
                }
                // Retries only a request still pending in mStack; the request type is set to 2
                // whether or not a retry happens.
                if (NetworkUtils.isNetworkAvailable() && !isEmpty) {
                    updateCityMovies(2);
                }
                MovieDataManager.getInstance().setRequestType(2);
                return true;
            case "com.vivo.assistant.action.settings.update":
                // The old value lets the branches below act only on a real change from unsupported
                // to supported.
                boolean oldMovieSupport = this.isDefaultMovieSupport;
                initMovieSupport();
                LogUtils.e(TAG, "ACTION_CONFIG_SETTINGS_UPDATE isDefaultMovieSupport " + this.isDefaultMovieSupport + " oldMovieSupport " + oldMovieSupport);
                // Turning support off detaches the listener and removes the default cards so
                // nothing redraws them.
                if (!this.isDefaultMovieSupport) {
                    MovieDataManager.getInstance().removeMovieInfoListener(this.movieInfoInterface);
                    synchronized (sLock) {
                        NotificationCardManager.getInstance().removeCards("MOVIE_DEFAULT");
                    }
                } else if (!oldMovieSupport) {
                    MovieDataManager.getInstance().scheduleUpdateCheck();
                    MovieDataManager.getInstance().addMovieInfoListener(this.movieInfoInterface);
                    ArrayList<NotificationCard> cards;
                    synchronized (sLock) {
                        cards = NotificationCardManager.getInstance().getCards((CharSequence) "MOVIE");
                    }
                    // Re-requests and redraws only when no movie card is showing, to avoid
                    // duplicating an existing card.
                    if (cards == null || cards.isEmpty()) {
                        updateCityMovies(2);
                        showMovieDefaultNotification();
                    }
                }
                return true;
            case "com.vivo.assistant.movie.paytm.debug":
                MovieUtils.setDebugPaytmVersion(intentParam.getIntExtra("versionCode", 123));
                return true;
            case "com.vivo.assistant.movie.location.change.debug":
                double lat;
                double lon;
                try {
                    // A missing extra makes parseDouble throw NullPointerException and bad text
                    // throws NumberFormatException; both land in the catch and leave the location
                    // unchanged.
                    lat = Double.parseDouble(intentParam.getStringExtra("lat"));
                    lon = Double.parseDouble(intentParam.getStringExtra("lon"));
                } catch (Exception e) {
                    LogUtils.d(TAG, "ACTION_MOVIE_LOCATION_CAHNGE_DEBUG test data is invalid");
                    return true;
                }
                lastLocation = SpecPlaceHelper.getCurrentLocation();
                curLocation = GeoDistance.getLocationName(2, lon, lat, Locale.ENGLISH);
                // MovieUtils is notified only when the resolved location name differs from the
                // current one.
                if (!TextUtils.equals(lastLocation, curLocation)) {
                    MovieUtils.onLocationChanged(lastLocation, curLocation);
                }
                return true;
            case "android.intent.action.PACKAGE_ADDED":
            case "android.intent.action.PACKAGE_REMOVED":
            case "android.intent.action.PACKAGE_REPLACED":
                packName = PackageUtils.getPackageName(intentParam);
                if (TextUtils.isEmpty(packName)) {
                    LogUtils.d(TAG, "[setPackState] getPackName fail");
                    // False here tells the caller the package intent was not handled.
                    return false;
                }
                if (TextUtils.equals(packName, "net.one97.paytm") && this.mWorkHandler != null) {
                    // Removing before posting collapses a burst of package broadcasts within 500
                    // ms into one run of mPtmUpdateTask.
                    this.mWorkHandler.removeCallbacks(this.mPtmUpdateTask);
                    this.mWorkHandler.postDelayed(this.mPtmUpdateTask, 500);
                }
                return true;
            case "com.vivo.assistant.action.noise.request.data":
                // Requests need default-movie support, a completed register and a network;
                // otherwise the action is still reported handled.
                if (!this.isDefaultMovieSupport || !this.isRegister || !NetworkUtils.isNetworkAvailable()) {
                    LogUtils.e(TAG, "no need request!");
                    return true;
                }
                MovieDataManager.getInstance().setRequestType(1);
                MovieDataManager.getInstance().requestMovieData();
                return true;
            case "com.vivo.assistant.action.pull.refresh.data":
                if (!this.isDefaultMovieSupport || !this.isRegister || !NetworkUtils.isNetworkAvailable()) {
                    LogUtils.e(TAG, "no need request!");
                    return true;
                }
                MovieDataManager.getInstance().setRequestType(1);
                updateCityMovies(1);
                return true;
            // Always requests data with type 2; the next check is rescheduled only while movies
            // are enabled and the scene is open, so turning either off ends the cycle.
            case "com.vivo.assistant.action.check.movie.update":
                updateCityMovies(2);
                MovieDataManager.getInstance().setRequestType(2);
                if (FeatureConfig.movieSelect && SceneSwitchManager.getInstance().isSceneOpen()) {
                    MovieDataManager.getInstance().scheduleUpdateCheck();
                    return true;
                }
                LogUtils.e(TAG, "movie is invalid or scene is close");
                return true;
            default:
                return false;
        }
    }

    public static boolean getDependExternalStatus() {
        return true;
    }

    @Override
    public void register() {
        // A second register is ignored until unregister clears isRegister.
        if (this.isRegister) {
            LogUtils.d(TAG, "register succ");
            return;
        }
        LogUtils.d(TAG, "register start");
        this.isRegister = true;
        if (this.mContext == null) {
            this.mContext = VivoAssistantApplication.getContext();
        }
        // Loading stored movies and drawing the first card happen off the calling thread, so
        // register returns before the card appears.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MovieDataManager.getInstance().loadLocalMovies();
                MovieSceneService.this.showMovieDefaultNotification();
            }
        }, 1);
        if (this.mWorkHandler != null) {
            this.mWorkHandler.post(this.mPtmUpdateTask);
        }
        // Must precede initMovie, which reads the flag to decide whether to delete the current
        // city's stored movies.
        initMovieSupport();
        initMovie();
        // Update checks and the callback are enabled only while support is on; otherwise only
        // stored data is cleared.
        if (this.isDefaultMovieSupport) {
            MovieDataManager.getInstance().scheduleUpdateCheck();
            MovieDataManager.getInstance().addMovieInfoListener(this.movieInfoInterface);
            return;
        }
        LogUtils.d(TAG, "[register] isDefaultMovieSupport " + this.isDefaultMovieSupport);
    }

    /**
     * Reverses register: cancels the delete task and pending mPtmUpdateTask run, stops update
     * checks, detaches the callback and releases the data manager, then allows register to run
     * again.
     */
    @Override
    public void unregister() {
        LogUtils.d(TAG, "unregister start");
        if (this.mAsyncTask != null) {
            this.mAsyncTask.cancel(true);
        }
        if (this.mWorkHandler != null) {
            this.mWorkHandler.removeCallbacks(this.mPtmUpdateTask);
        }
        MovieDataManager.getInstance().cancelUpdateCheck();
        MovieDataManager.getInstance().removeMovieInfoListener(this.movieInfoInterface);
        MovieDataManager.getInstance().release();
        this.isRegister = false;
    }

    private void initMovieSupport() {
        this.isDefaultMovieSupport = MovieUtils.isDefaultMovieSupport();
    }

    @Override
    public void onTrimMemory(int level) {
    }

    public void registerService(int task) {
    }

    public void unregisterService(int task) {
    }

    public void registerAllService() {
    }

    public void unregisterAllService() {
    }

    /**
     * Held under sLock for the whole build-and-show so concurrent callers cannot both create a
     * default card; does nothing while default movies are unsupported.
     */
    public void showMovieCard(final MovieCardInfo movieCardInfo) {
        LogUtils.d(TAG, "showMovieCard " + movieCardInfo.mMovieCardID);
        synchronized (sLock) {
            if (!this.isDefaultMovieSupport) {
                LogUtils.e(TAG, "showMovieCard defaultMovie not support");
                return;
            }
            MovieHbInfo movieHbInfo = new MovieHbInfo();
            movieHbInfo.smallTitleRight = movieCardInfo.mMovieStartTime;
            movieHbInfo.mMovieName = movieCardInfo.mMovieName;
            // When formatting is enabled the start time is rewritten from mStartTimeStamp, falling
            // back to the raw string otherwise.
            if (!TextUtils.isEmpty(movieCardInfo.mMovieStartTime)) {
                String startTime = movieCardInfo.mMovieStartTime;
                if (TimeFormatUtils.isFormatEnabled()) {
                    startTime = TimeFormatUtils.formatStartTime(movieCardInfo.mStartTimeStamp, this.mContext, startTime);
                }
                movieHbInfo.mMovieStartTime = startTime;
            }
            // Coupon title and number are set only together, so a card without a coupon shows
            // neither.
            if (!TextUtils.isEmpty(movieCardInfo.mCouponNumber)) {
                movieHbInfo.mCouponNumberTitle = this.mContext.getString(R.string.coupon_number);
                movieHbInfo.mCouponNumber = movieCardInfo.mCouponNumber;
            }
            movieHbInfo.mMore = this.mContext.getString(R.string.more_content);
            movieHbInfo.mNone = this.mContext.getString(R.string.movie_list_no_detail);
            movieHbInfo.mLocation = movieCardInfo.mLocation;
            movieHbInfo.mMovieCardType = movieCardInfo.mMovieCardType;
            movieHbInfo.loading = movieCardInfo.loading;
            // Type 1 is the default card: its content comes from fillDefaultCard and the
            // right-hand small title becomes the trimmed city instead of the start time set above.
            if (movieHbInfo.mMovieCardType == 1) {
                MovieUtils.fillDefaultCard(movieHbInfo, movieCardInfo);
                movieHbInfo.smallTitleRight = TextUtils.isEmpty(movieCardInfo.mLocation) ? "" : movieCardInfo.mLocation.trim();
            }
            NotificationCard movieDefault = NotificationCardManager.getInstance().getCard("MOVIE_DEFAULT", -1);
            // Card id -1 is the default card: update it in place when it already exists
            if (movieCardInfo.mMovieCardID == -1 && movieDefault != null) {
                movieDefault.setExtendInfo(movieCardInfo);
                movieDefault.setCard(movieHbInfo);
                LogUtils.d(TAG, "showMovieCard update default info");
            } else {
                LogUtils.d(TAG, "showMovieCard create new movie card " + movieCardInfo.mMovieCardID);
                // Any other id, or id -1 with no default card yet, builds a new MOVIE_DEFAULT card
                // whose timestamp is mStartTimeStamp.
                movieDefault = new NotificationCardBuilder().setType("MOVIE_DEFAULT").setIcon(R.drawable.movie_title_icon).setTitle(this.mContext.getString(R.string.type_movie)).setExtendInfo(movieCardInfo).setCard(movieHbInfo).setTimestamp(movieCardInfo.mStartTimeStamp).setRemovedListener(new CardRemovedListener() {
                    @Override
                    public void onExpandedChanged(boolean isCollapsed) {
                    }

                    @Override
                    public void onNotificationRemoved(NotificationCard card) {
                        LogUtils.d(MovieSceneService.TAG, "deleteRemovedData " + movieCardInfo.mMovieCardID);
                    }
                }).build();
                // Users cannot dismiss this card; it goes away only through removeCards when
                // support is turned off.
                movieDefault.setRemovable(false);
            }
            // Both paths hand the card to the manager with the same id, so an updated default card
            // is shown again under id -1.
            NotificationCardManager.getInstance().showCard(movieCardInfo.mMovieCardID, movieDefault);
        }
    }
}
