package com.vivo.assistant.controller.movie;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.movie.listener.MovieInfoCallback;
import com.vivo.assistant.entity.MovieRecentInfo;
import com.vivo.assistant.utils.PermissionBroadcastHelper;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The movies of the default movie card as the movie scene service sees them: the city they are
 * shown for, the movies of each city (kept in memory over MovieCardManager's store), the kind of
 * the next request (1 asked for by the user, 2 a background check, 3 a city change) and the
 * periodic update check, an alarm that sends ACTION_CHECK_UPDATE to the scene service.
 */
public class MovieDataManager {
    private static final String TAG = "MovieDataManager";
    public static final String ACTION_CHECK_UPDATE = "com.vivo.assistant.action.check.movie.update";
    /** Request kind asked for by the user; it always goes to the server. */
    public static final int REQUEST_TYPE_USER = 1;
    // The movies are checked again this long after the last check
    private static final long UPDATE_CHECK_INTERVAL = 6 * 60 * 60 * 1000L;

    private static volatile MovieDataManager sInstance;

    private final Context mContext;
    private final ConcurrentHashMap<String, List<MovieRecentInfo>> mCityMovies = new ConcurrentHashMap<>();
    private volatile int mRequestType = 2;

    /** Drops a city's cached movies once a request for it has finished, so they are read again. */
    private final MovieInfoCallback mCacheCallback = new MovieInfoCallback() {
        @Override
        public void onMovieInfoUpdate(String city, int status) {
            if (city != null && status == MovieCardManager.MOVIE_UPDATE_SUCESS) {
                mCityMovies.remove(city);
            }
        }
    };

    private MovieDataManager(Context context) {
        mContext = context;
        // Registered first, so the cache is dropped before the listeners read the new movies.
        MovieCardManager.getInstance().registerMovieInfoCallback(mCacheCallback);
    }

    public static MovieDataManager getInstance() {
        if (sInstance == null) {
            synchronized (MovieDataManager.class) {
                if (sInstance == null) {
                    sInstance = new MovieDataManager(VivoAssistantApplication.getInstance());
                }
            }
        }
        return sInstance;
    }

    public void addMovieInfoListener(MovieInfoCallback listener) {
        MovieCardManager.getInstance().registerMovieInfoCallback(listener);
    }

    public void removeMovieInfoListener(MovieInfoCallback listener) {
        MovieCardManager.getInstance().unregisterMovieInfoCallback(listener);
    }

    /** The city the movies are shown for: the one the user picked, else the located one. */
    public String getCurrentCity() {
        return MovieCardManager.getInstance().getCity();
    }

    /** The city the user picked, or "" when the located city is used. */
    public String getUserSetCity() {
        MovieCardManager manager = MovieCardManager.getInstance();
        String city = manager.getCity();
        return TextUtils.equals(city, manager.getLocation()) ? "" : city;
    }

    public void setRequestType(int requestType) {
        mRequestType = requestType;
    }

    public int getRequestType() {
        return mRequestType;
    }

    /** The movies of the city, read from the store on first use. */
    public List<MovieRecentInfo> getCityMovies(String city) {
        if (TextUtils.isEmpty(city)) {
            return null;
        }
        List<MovieRecentInfo> movies = mCityMovies.get(city);
        if (movies == null) {
            movies = MovieCardManager.getInstance().queryMovies(city);
            mCityMovies.put(city, movies);
        }
        return movies;
    }

    /** Reads the stored movies of the current city into memory. */
    public void loadLocalMovies() {
        String city = getCurrentCity();
        if (!TextUtils.isEmpty(city)) {
            mCityMovies.put(city, MovieCardManager.getInstance().queryMovies(city));
        }
    }

    /**
     * Forgets the movies of the city, stored and in memory.
     *
     * @return whether stored movies were deleted
     */
    public boolean deleteCityMovies(String city) {
        if (TextUtils.isEmpty(city)) {
            return false;
        }
        mCityMovies.remove(city);
        return MovieCardManager.getInstance().deleteMovies(city) > 0;
    }

    /**
     * Asks the server for the movies of the city; a user request (type 1) goes out even when the
     * stored movies are fresh. The listeners hear the result.
     */
    public void requestCityMovies(String city, int updateType) {
        LogUtils.d(TAG, "requestCityMovies " + city + " type " + updateType);
        MovieCardManager.getInstance().requestMovies(city,
                updateType == REQUEST_TYPE_USER ? MovieCardManager.REQUEST_FORCE : 0);
    }

    /** Requests the current city's movies with the kind set by setRequestType. */
    public void requestMovieData() {
        requestCityMovies(getCurrentCity(), mRequestType);
    }

    /** Arms the next update check; a new one replaces the pending one. */
    public void scheduleUpdateCheck() {
        PermissionBroadcastHelper.getInstance(mContext).setAlarm(ACTION_CHECK_UPDATE, null,
                PermissionBroadcastHelper.TYPE_AFTER_DELAY, UPDATE_CHECK_INTERVAL);
    }

    public void cancelUpdateCheck() {
        PermissionBroadcastHelper.getInstance(mContext).cancelAlarm(ACTION_CHECK_UPDATE);
    }

    /** Empties the memory cache and closes the store; both fill again on the next use. */
    public void release() {
        mCityMovies.clear();
        MovieCardManager.getInstance().release();
    }
}
