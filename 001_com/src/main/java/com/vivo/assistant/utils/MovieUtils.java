package com.vivo.assistant.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.movie.MovieCardManager;
import com.vivo.assistant.controller.notification.model.MovieCardInfo;
import com.vivo.assistant.entity.MovieRecentInfo;
import com.vivo.assistant.ui.movie.activity.MovieListActivity;
import com.vivo.assistant.ui.movie.activity.MovieLocationActivity;
import com.vivo.assistant.ui.priberix.MovieHbInfo;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;

/**
 * Helpers of the movie cards: the booking app (Paytm) the default card opens, the pages of the
 * movie list, and filling card data from the stored movies.
 */
public class MovieUtils {
    private static final String TAG = "MovieUtils";
    private static final String PAYTM_PACKAGE = "net.one97.paytm";
    private static final String ACTION_CITY_CHANGE = "com.vivo.assistant.lbs.city_change";

    // Version code of the installed booking app, -1 when it is not installed
    private static volatile int sPaytmVersion = -1;
    // Set by the debug intent; a value above 0 is used instead of the installed version
    private static volatile int sDebugPaytmVersion = -1;

    private MovieUtils() {
    }

    /** Reads whether and in which version the booking app is installed. */
    public static void updatePaytmState() {
        int version = -1;
        try {
            PackageInfo info = VivoAssistantApplication.getInstance().getPackageManager().getPackageInfo(PAYTM_PACKAGE, 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d(TAG, "updatePaytmState not installed");
        } catch (Exception e) {
            LogUtils.e(TAG, "updatePaytmState " + e.getMessage());
        }
        sPaytmVersion = version;
        LogUtils.i(TAG, "updatePaytmState version " + version);
    }

    public static void setDebugPaytmVersion(int versionCode) {
        sDebugPaytmVersion = versionCode;
    }

    private static int getPaytmVersion() {
        return sDebugPaytmVersion > 0 ? sDebugPaytmVersion : sPaytmVersion;
    }

    /** The default movie card shows while its switch is on and the booking app is installed. */
    public static boolean isDefaultMovieSupport() {
        return FeatureConfig.movieSelect && getPaytmVersion() > 0;
    }

    /** Whether the SMS card detail type is a movie ticket (17 or 78). */
    public static boolean checkDetailType(int detailType) {
        boolean ticket = detailType == 17 || detailType == 78;
        if (!ticket) {
            LogUtils.w(TAG, "checkDetailType not a ticket " + detailType);
        }
        return ticket;
    }

    /**
     * Called when the located city changes: stores it, tells the open movie pages and refreshes
     * the movies of the city they show.
     */
    public static void onLocationChanged(String lastLocation, String curLocation) {
        LogUtils.i(TAG, "onLocationChanged " + lastLocation + " -> " + curLocation);
        if (TextUtils.isEmpty(curLocation)) {
            return;
        }
        MovieCardManager manager = MovieCardManager.getInstance();
        manager.setLocation(curLocation);
        LocalBroadcastManager.getInstance(VivoAssistantApplication.getInstance()).sendBroadcast(new Intent(ACTION_CITY_CHANGE));
        if (!FeatureConfig.OFFLINE_MODE && NetworkUtils.isNetworkAvailable()) {
            manager.requestMovies(manager.getCity(), 0);
        }
    }

    /** Copies the card's movies into the card view data. */
    public static void fillRecentMovies(MovieHbInfo hbInfo, MovieCardInfo cardInfo) {
        hbInfo.movies = new ArrayList<>();
        if (cardInfo.movies == null) {
            return;
        }
        for (MovieRecentInfo movie : cardInfo.movies) {
            if (movie == null) {
                continue;
            }
            MovieHbInfo.MovieHbRecentInfo info = new MovieHbInfo.MovieHbRecentInfo();
            info.edgeBanner = movie.getEdgeBanner();
            info.display = movie.getDisplay();
            info.code = movie.getCode();
            info.parentMovieCode = movie.getParentMovieCode();
            info.imageUrl = movie.getImageUrl();
            info.webImgUrl = movie.getWebImgUrl();
            info.openingDate = movie.getOpeningDate();
            info.title = movie.getTitle();
            info.language = movie.getLanguage();
            info.formatGrpId = movie.getFormatGrpId();
            info.screenFormat = movie.getScreenFormat();
            info.soundFormat = movie.getSoundFormat();
            info.censor = movie.getCensor();
            info._id = movie.getId();
            hbInfo.movies.add(info);
        }
    }

    /** The default card: its movies, and the loading text while a first request runs. */
    public static void fillDefaultCard(MovieHbInfo hbInfo, MovieCardInfo cardInfo) {
        fillRecentMovies(hbInfo, cardInfo);
        if (hbInfo.movies.isEmpty() && !TextUtils.isEmpty(cardInfo.loading)) {
            hbInfo.loading = cardInfo.loading;
        }
    }

    /** Title case of a stored city name ("new delhi" shows as "New Delhi"). */
    public static String toDisplayName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(name.length());
        boolean wordStart = true;
        for (char c : name.trim().toCharArray()) {
            sb.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c) || c == '-';
        }
        return sb.toString();
    }

    public static void startCitySelect(Context context) {
        startPage(context, new Intent(context, MovieLocationActivity.class));
    }

    public static void openMovieList(Context context) {
        startPage(context, new Intent(context, MovieListActivity.class));
    }

    /** Opens the booking app, or the movie list when it is not installed. */
    public static void openMovieHome(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(PAYTM_PACKAGE);
        if (intent == null) {
            LogUtils.w(TAG, "openMovieHome booking app not installed");
            openMovieList(context);
            return;
        }
        startPage(context, intent);
    }

    /** A movie of the default card is booked in the booking app. */
    public static void openMovie(Context context, String movieCode) {
        LogUtils.i(TAG, "openMovie " + movieCode);
        openMovieHome(context);
    }

    private static void startPage(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "startPage " + e.getMessage());
        }
    }
}
