package com.vivo.assistant.controller.smartlive;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.smartlive.bean.POIBean;
import com.vivo.assistant.services.scene.smartlive.LocationService;
import com.vivo.assistant.ui.mirafen.MiraFenManager;

import java.util.Calendar;

/**
 * The smart-life card (type key "LIFE"): the place the user marched into (sent with
 * MARCH_INTO_DISPATCH), shown while the switch is on, the shops are open and the user stays near
 * it. Each unlock locates the phone once; a fix far from the place, or a stay past its limit, drops
 * the card.
 */
public class SmartLiveController {
    private static final String TAG = "SmartLiveController";
    private static final String TYPE_KEY_LIFE = "LIFE";
    private static final int CARD_ID = 0;
    private static final String KEY_SWITCH = "smartlive_select";
    // Extras of the march-into intent.
    private static final String EXTRA_POI = "poi";
    private static final String EXTRA_LATITUDE = "latitude";
    private static final String EXTRA_LONGITUDE = "longitude";
    // Shops of a place are taken as open from 10:00 to 22:00.
    private static final int BUSINESS_START_HOUR = 10;
    private static final int BUSINESS_END_HOUR = 22;
    // Farther than this from the place, the user has left it.
    private static final float LEAVE_DISTANCE_METERS = 1000f;
    // A place is kept at most this long after marching into it.
    private static final long STAY_LIMIT_MILLIS = 4 * 60 * 60 * 1000L;
    private static volatile SmartLiveController sInstance;

    private final Context mContext;
    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();
    private LocationService mLocationService;
    private boolean mLocating;
    private boolean mSwitchOn;
    private POIBean mPoi;
    private double mLatitude;
    private double mLongitude;
    private long mMarchIntoTime;

    private final BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            stopAlarmLocation();
            onLocated(location);
        }
    };

    private SmartLiveController() {
        mContext = VivoAssistantApplication.getInstance();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public static SmartLiveController getInstance() {
        if (sInstance == null) {
            synchronized (SmartLiveController.class) {
                if (sInstance == null) {
                    sInstance = new SmartLiveController();
                }
            }
        }
        return sInstance;
    }

    /** Reads the switch again and drops a place whose stay is over. */
    public synchronized void refresh() {
        mSwitchOn = mPreferences.getBoolean(KEY_SWITCH, true);
        if (mPoi != null && System.currentTimeMillis() - mMarchIntoTime > STAY_LIMIT_MILLIS) {
            CommonLogger.d(TAG, "refresh: stay at " + mPoi.getName() + " is over");
            clearPlace();
        }
        if (!mSwitchOn) {
            removeCard();
        }
    }

    /** Shows the card of the place held now, or takes it away when there is none to show. */
    public synchronized void updateUi(boolean fromMirafen) {
        CommonLogger.d(TAG, "updateUi fromMirafen=" + fromMirafen);
        if (mPoi == null || !mSwitchOn || !isInBusinessTime()) {
            removeCard();
            return;
        }
        NotificationCard card = new NotificationCardBuilder().setTag(TYPE_KEY_LIFE)
                .setType(mContext.getString(com.vivo.assistant.R.string.smartlive))
                .setTitle(mPoi.getName())
                .setCardInfo((Object) mPoi)
                .setCategory("life")
                .build();
        SceneCardController.getInstance().putCard(CARD_ID, card);
        if (!fromMirafen) {
            MiraFenManager.getInstance().refreshCards();
        }
    }

    public synchronized boolean isInBusinessTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= BUSINESS_START_HOUR && hour < BUSINESS_END_HOUR;
    }

    /** On unlock with a place held, locates the phone once to see whether the user is still there. */
    public synchronized void onUserPresent() {
        if (mPoi == null || !mSwitchOn) {
            return;
        }
        if (mLocationService == null) {
            mLocationService = new LocationService(mContext);
            mLocationService.registerBDAbstractLocationListener(mLocationListener);
        }
        mLocating = true;
        mLocationService.start();
    }

    public synchronized void onOutOfBusinessTime() {
        removeCard();
    }

    /** Stops the location request started at unlock. */
    public synchronized void stopAlarmLocation() {
        if (mLocationService != null && mLocating) {
            mLocationService.stop();
        }
        mLocating = false;
    }

    /** Nothing to tidy on screen off while no place is held. */
    public synchronized boolean shouldIgnoreScreenOff() {
        return mPoi == null;
    }

    /** Drops the place once its stay is over, so the next unlock shows no old card. */
    public synchronized void onScreenOff() {
        if (System.currentTimeMillis() - mMarchIntoTime > STAY_LIMIT_MILLIS) {
            clearPlace();
            removeCard();
        }
    }

    /** The user marched into a place: keeps it with where it is, and shows its card. */
    public synchronized void dispatchMarchInto(Intent intent) {
        String json = intent.getStringExtra(EXTRA_POI);
        if (TextUtils.isEmpty(json)) {
            CommonLogger.d(TAG, "dispatchMarchInto without place");
            return;
        }
        try {
            POIBean poi = mGson.fromJson(json, POIBean.class);
            if (poi == null) {
                return;
            }
            mPoi = poi;
        } catch (JsonSyntaxException e) {
            CommonLogger.e(TAG, "dispatchMarchInto bad place", e);
            return;
        }
        mLatitude = intent.getDoubleExtra(EXTRA_LATITUDE, 0);
        mLongitude = intent.getDoubleExtra(EXTRA_LONGITUDE, 0);
        mMarchIntoTime = System.currentTimeMillis();
        refresh();
        updateUi(false);
    }

    private synchronized void onLocated(BDLocation location) {
        if (mPoi == null) {
            return;
        }
        boolean hasFix = location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation);
        if (hasFix && (mLatitude != 0 || mLongitude != 0)) {
            float[] distance = new float[1];
            Location.distanceBetween(mLatitude, mLongitude, location.getLatitude(), location.getLongitude(), distance);
            if (distance[0] > LEAVE_DISTANCE_METERS) {
                CommonLogger.d(TAG, "left " + mPoi.getName() + " by " + distance[0] + "m");
                clearPlace();
            }
        }
        // Without a fix the place is kept as it was.
        updateUi(false);
    }

    private void clearPlace() {
        mPoi = null;
        mMarchIntoTime = 0;
        mLatitude = 0;
        mLongitude = 0;
    }

    private void removeCard() {
        if (SceneCardController.getInstance().getCard(TYPE_KEY_LIFE, CARD_ID) != null) {
            SceneCardController.getInstance().removeCard(TYPE_KEY_LIFE, CARD_ID);
            MiraFenManager.getInstance().refreshCards();
        }
    }
}
