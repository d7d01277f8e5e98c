/*
 * Decides once whether the device is parked, using location fixes and GNSS satellite status, and
 * reports the outcome to an ICheckParkingResult. checkParking registers MyGpsStatusListener and
 * MyLocationListener with the LocationManager and posts a 10-second timeout. Both listeners report
 * only by posting messages to StrategyHandler, which combines them: message 1 means one side
 * succeeded, 2 a failure and 3 the timeout. Success needs the speed check (mSpeedOk), a coordinate
 * in mPositionData and mGPSOK together. A failure or the timeout ends the check, and handleDone
 * then removes the listeners and pending messages.
 */
package com.vivo.assistant.services.scene.car;

import android.Manifest.permission;
import android.content.Context;
import android.location.GnssStatus;
import android.location.GnssStatus.Callback;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.services.scene.car.MapCoordinate.COORDINATE_SYS;

import app.log3.JoviLog;

@RequiresApi(api = 24)
public class CheckParkingStrategy {
    private static final String TAG = "CheckParkingStrategy";
    private LocationListener mGPSLocationListener = new MyLocationListener();
    private boolean mGPSOK = false;
    private MyGpsStatusListener mGPSStatuslistener = new MyGpsStatusListener();
    private Handler mHandler = new StrategyHandler();
    private ICheckParkingResult mResult;
    private boolean mSpeedOk = false;
    private PositionData mPositionData;
    private String mDevName;
    /**
     * Failure code sent with ParkingReport on message 2; the timeout sends gpsOverTime instead.
     */
    private String parkFailReason = "";

    /**
     * Created without an explicit Looper, so it handles messages on the looper of the thread that
     * constructs this object.
     */
    public class StrategyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Messages are acted on only while a callback is pending, and mResult is cleared once
            // a result has been delivered.
            if (!JoviLog.checkNotNull(TAG, mResult)) {
                JoviLog.debug(TAG, "handleMessage:msg is " + msg.what);
                switch (msg.what) {
                    case 1:
                        // In network mode no satellite check is needed, so the position is
                        // retagged as net and mGPSOK is forced true.
                        if (ParkingCarManager.getInstance().locationType.equals("NET") && mPositionData != null) {
                            mPositionData.setParkCardType("net");
                            mPositionData.setParkLocType("net");
                            mGPSOK = true;
                        }
                        // All conditions must hold at once; a success message that arrives while
                        // one is missing returns without cleanup, leaving the listeners and the
                        // timeout in place for the other side's message.
                        if (mSpeedOk && mPositionData != null && mPositionData.isHasCoordinate()
                                && mGPSOK) {
                            mResult.onResult(true, mPositionData);
                            mResult = null;
                        } else {
                            return;
                        }
                        break;
                    case 2:
                    case 3:
                        // Failure and timeout both report and deliver false with whatever position
                        // was collected, possibly null; the reason is gpsOverTime for the timeout,
                        // otherwise the last parkFailReason.
                        ParkingReport.parkCarFaildUpload("lc#0", mDevName, msg.what == 3 ? "gpsOverTime" : parkFailReason);
                        mResult.onResult(false, mPositionData);
                        mResult = null;
                        break;
                    default:
                        return;
                }
                // Reached only after a result was delivered.
                handleDone();
            }
        }
    }

    /**
     * In network mode any fix is accepted at once; in gps mode fixes are chained through
     * firstLocation and secondLocation. It reports once through done, and locationFeedback then
     * turns every later fix into a no-op.
     */
    public class MyLocationListener implements LocationListener {
        private Location firstLocation = null;
        private boolean locationFeedback = false;
        private Location secondLocation = null;

        private MyLocationListener() {
        }

        @Override
        public void onLocationChanged(Location location) {
            JoviLog.debug(TAG, "StaticMyLocationListener : onLocationChanged");
            if (this.locationFeedback) {
                JoviLog.debug(TAG, "location is already feedback");
            } else if (JoviLog.checkNotNull(TAG, location)) {
                done(false);
            } else {
                if (ParkingCarManager.getInstance().locationType.equals("NET")) {
                    setPositionData(location);
                    done(true);
                    return;
                }
                // The satellite count comes from the fix's extras; a fix without extras is ignored
                // without failing the check.
                Bundle bundle = location.getExtras();
                if (bundle == null) {
                    JoviLog.debug(TAG, "onLocationChanged bundle:" + bundle);
                    return;
                }
                // Bundle.getInt returns 0 when the key is absent, which counts as too few
                // satellites.
                int numSChannels = bundle.getInt("satellites");
                // z ends up false for fewer than 6 satellites; passed through JoviLog.checkTrue,
                // it decides whether a fix may start a new sequence as firstLocation.
                boolean z = true;
                // Three fixes within 100 m of each other are needed before the speed is judged.
                if (this.firstLocation == null) {
                    if (numSChannels < 6) {
                        z = false;
                    }
                    if (JoviLog.checkTrue(TAG, z)) {
                        this.firstLocation = location;
                    }
                } else if (this.secondLocation == null) {
                    // A second fix more than 100 m from the first restarts the sequence from this
                    // fix, or clears it when too few satellites were seen.
                    double dis2_1 = GeoUtils.getDistance(location.getLongitude(), location.getLatitude(), this.firstLocation.getLongitude(), this.firstLocation.getLatitude());
                    JoviLog.debug(TAG, "dis2_1:" + dis2_1);
                    if (dis2_1 > 100.0d) {
                        if (numSChannels < 6) {
                            z = false;
                        }
                        if (JoviLog.checkTrue(TAG, z)) {
                            this.firstLocation = location;
                        } else {
                            this.firstLocation = null;
                        }
                    } else {
                        this.secondLocation = location;
                    }
                } else {
                    // The third fix is checked against both earlier fixes; if either distance
                    // exceeds 100 m the sequence restarts and secondLocation is dropped.
                    double dis3_1 = GeoUtils.getDistance(location.getLongitude(), location.getLatitude(), this.firstLocation.getLongitude(), this.firstLocation.getLatitude());
                    double dis3_2 = GeoUtils.getDistance(location.getLongitude(), location.getLatitude(), this.secondLocation.getLongitude(), this.secondLocation.getLatitude());
                    JoviLog.debug(TAG, "dis3_1:" + dis3_1 + ", dis3_2:" + dis3_2);
                    if (dis3_1 > 100.0d || dis3_2 > 100.0d) {
                        if (numSChannels < 6) {
                            z = false;
                        }
                        if (JoviLog.checkTrue(TAG, z)) {
                            this.firstLocation = location;
                        } else {
                            this.firstLocation = null;
                        }
                        this.secondLocation = null;
                        return;
                    }
                    // The lowest of the three speeds decides: speeds of 3.5, 1.2 and 4.0 m/s give
                    // 1.2, which is at most 2.0, so the first fix becomes the parking position.
                    float curSpeed = minSpeed(this.firstLocation.getSpeed(), this.secondLocation.getSpeed(), location.getSpeed());
                    JoviLog.debug(TAG, "cur speed is  " + curSpeed);
                    if (curSpeed <= 2.0f) {
                        setPositionData(this.firstLocation);
                        done(true);
                    } else {
                        // The measured speed is kept in the failure reason, for example gpsSp#3.5.
                        parkFailReason = "gpsSp#" + curSpeed;
                        done(false);
                    }
                }
            }
        }

        /**
         * Returns the smallest of three speeds in two comparisons: for 5, 2 and 3, speed1 becomes
         * 2, which is below 3 and is returned.
         */
        private float minSpeed(float speed1, float speed2, float speed3) {
            if (speed1 > speed2) {
                speed1 = speed2;
            }
            if (speed1 > speed3) {
                return speed3;
            }
            return speed1;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            JoviLog.debug(TAG, "StaticMyLocationListener : onStatusChanged status is " + status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            JoviLog.debug(TAG, "provider enabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            JoviLog.debug(TAG, "provider disabled");
            // Turning the provider off fails the check with reason locOff.
            parkFailReason = "locOff";
            done(false);
        }

        /**
         * Records the speed outcome, posts the result message and unregisters both listeners,
         * nulling the fields so handleDone does not repeat it; locationFeedback also blocks any
         * fix already queued.
         */
        private void done(boolean success) {
            mSpeedOk = success;
            locationFeedback = true;
            if (success) {
                onSuccess();
            } else {
                onFailed();
            }
            LocationManager lm = (LocationManager) VivoAssistantApplication.getAppFrameApplication().getSystemService(Context.LOCATION_SERVICE);
            if (!JoviLog.checkNotNull(TAG, mGPSStatuslistener)) {
                lm.unregisterGnssStatusCallback(mGPSStatuslistener);
                mGPSStatuslistener = null;
            }
            if (!JoviLog.checkNotNull(TAG, mGPSLocationListener)) {
                lm.removeUpdates(mGPSLocationListener);
                mGPSLocationListener = null;
            }
        }
    }

    /**
     * The first status report that shows satellites sets mGPSOK and posts success. Four reports
     * with no satellites before that post failure with reason lowSignal.
     */
    public class MyGpsStatusListener extends Callback {
        private boolean gpsFeedback = false;
        private int noSignalcount;

        private MyGpsStatusListener() {
        }

        @Override
        public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            JoviLog.debug(TAG, "onSatelliteStatusChanged:status:" + status);
            int count = status.getSatelliteCount();
            if (this.gpsFeedback) {
                JoviLog.debug(TAG, "gps is already feedback");
            } else if (VivoAssistantApplication.getAppFrameApplication().checkSelfPermission(permission.ACCESS_FINE_LOCATION) != 0) {
                JoviLog.debug(TAG, "no permission granted.");
            } else {
                JoviLog.debug(TAG, "GpsSatellite count:" + count);
                if (JoviLog.checkTrue(TAG, count == 0)) {
                    this.noSignalcount++;
                    // The count starts at 1, so failure comes on the fourth zero-satellite report;
                    // earlier ones just return.
                    if (this.noSignalcount > 3) {
                        this.gpsFeedback = true;
                        parkFailReason = "lowSignal";
                        onFailed();
                    }
                    return;
                }
                mGPSOK = true;
                this.gpsFeedback = true;
                onSuccess();
            }
        }
    }

    /**
     * Unregisters whichever listeners are still registered, since done may already have removed
     * them, then drops all pending messages including the timeout.
     */
    private void handleDone() {
        LocationManager lm = (LocationManager) VivoAssistantApplication.getAppFrameApplication().getSystemService(Context.LOCATION_SERVICE);
        if (!JoviLog.checkNotNull(TAG, mGPSStatuslistener)) {
            lm.unregisterGnssStatusCallback(mGPSStatuslistener);
            mGPSStatuslistener = null;
        }
        if (!JoviLog.checkNotNull(TAG, mGPSLocationListener)) {
            lm.removeUpdates(mGPSLocationListener);
            mGPSLocationListener = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    private void onFailed() {
        mHandler.sendEmptyMessage(2);
    }

    private void onSuccess() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Builds the parking position from a fix as a WGS84 coordinate tagged gps, guarded by
     * JoviLog.checkNotNull on mPositionData; in network mode the handler later retags it as net.
     */
    private void setPositionData(Location location) {
        if (JoviLog.checkNotNull(TAG, mPositionData)) {
            mPositionData = new PositionData();
            MapCoordinate loc = new MapCoordinate(location.getLatitude(), location.getLongitude(), COORDINATE_SYS.COORDINATE_SYS_WGS84);
            if (!JoviLog.checkNotNull(TAG, loc)) {
                mPositionData.setCoordinate(loc);
                mPositionData.setParkLocType("gps");
                mPositionData.setParkCardType("gps");
            }
        }
    }

    /**
     * Starts one check; the listeners are registered only with fine location permission, so
     * without it only the timeout fires and reports gpsOverTime.
     */
    public void checkParking(ICheckParkingResult result, String devName) {
        mDevName = devName;
        JoviLog.debug(TAG, "begin checkParking");
        LocationManager lm = (LocationManager) VivoAssistantApplication.getAppFrameApplication().getSystemService(Context.LOCATION_SERVICE);
        if (VivoAssistantApplication.getAppFrameApplication().checkSelfPermission(permission.ACCESS_FINE_LOCATION) == 0) {
            lm.registerGnssStatusCallback(this.mGPSStatuslistener, mHandler);
            if (ParkingCarManager.getInstance().locationType.equals("NET")) {
                // Updates are requested with no minimum time or distance, so every fix reaches the
                // listener.
                lm.requestLocationUpdates("network", 0, 0.0f, this.mGPSLocationListener);
            } else {
                lm.requestLocationUpdates("gps", 0, 0.0f, this.mGPSLocationListener);
            }
        }
        // The timeout is posted before mResult is set, but it fires 10 s later, by which time the
        // callback is in place.
        this.mHandler.sendEmptyMessageDelayed(3, 10000);
        this.mResult = result;
    }
}
