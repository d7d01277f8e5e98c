/*
 * Confirms where the car was parked using network location fixes. checkParking clears earlier
 * fixes, starts a persistent "network" location request and posts a 32-second timeout message. The
 * listener then judges each fix and posts message 1 for success or 2 for failure.
 * NetStrategyHandler handles messages 1, 2 and 3 (timeout): it delivers one result to the caller,
 * uploads a failure reason when the check fails, and then stops updates and clears pending
 * messages. All messages run on the looper of the thread that built the object, so that thread
 * must have a Looper.
 */
package com.vivo.assistant.services.scene.car;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.location.utils.GeoUtils;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

public class NetCheckParkingStrategy {
    private static final String TAG = "NetCheckParkingStrategy";
    private String mDevName;
    /**
     * One listener instance is reused for every check; checkParking resets its two stored fixes
     * before each request.
     */
    private ILocationCallback mNetLocationListener = new NetLocationListener();
    private ICheckParkingResult mResult;
    private PositionData mPositionData;
    private String parkFailReason = "";
    public class NetLocationListener implements ILocationCallback {
        /**
         * The two fixes already accepted in the current check; both stay null until enough fixes
         * with good accuracy arrive.
         */
        private Location firstLocation = null;
        private Location secondLocation = null;

        private NetLocationListener() {
        }

        /**
         * Posts the verdict as a handler message first, then stops updates so no more fixes are
         * judged after the verdict. handleDone stops them again when the message is handled.
         */
        private void LocationDone(boolean result) {
            JoviLog.debug(NetCheckParkingStrategy.TAG, "LocationDone result:" + result);
            if (result) {
                onSuccess();
            } else {
                onFailed();
            }
            if (NetCheckParkingStrategy.this.mNetLocationListener != null) {
                ((ISdkLocate) SdkServiceRegistry.getService(ISdkLocate.class)).stopLocationRequest(NetCheckParkingStrategy.this.mNetLocationListener);
            }
        }

        @Override
        public void onLocFail(int errCode) {
            JoviLog.debug(NetCheckParkingStrategy.TAG, "errorCode:" + errCode);
            LocationDone(false);
        }

        @Override
        public void onLocSuccess(Location location) {
            // A larger accuracy value means a wider error radius. Any fix above the threshold ends
            // the whole check at once rather than being skipped. For example, accuracy 750 with
            // threshold 600 fails with reason "netAcc#750.0#600.0".
            float accuracy = location.getAccuracy();
            float threshold = CarSwitchManager.getParkLocationThreshold();
            if (accuracy > threshold) {
                JoviLog.debug(NetCheckParkingStrategy.TAG, "onLocationChanged accuracy:" + accuracy);
                parkFailReason = ParkFailReason.PARK_FAIL_NET_ACC + "#" + accuracy + "#" + threshold;
                LocationDone(false);
            } else if (firstLocation == null) {
                JoviLog.debug(NetCheckParkingStrategy.TAG, "first accuracy:" + accuracy);
                firstLocation = location;
            } else if (secondLocation == null) {
                double dis = GeoUtils.getDistance(location.getLongitude(), location.getLatitude(), firstLocation.getLongitude(), firstLocation.getLatitude());
                JoviLog.debug(NetCheckParkingStrategy.TAG, "dis2_1:" + dis + " second accuracy:" + accuracy);
                // A second fix more than 100 m from the first replaces the first fix and leaves
                // secondLocation null, so the next fix is tested as a second fix again. For
                // example, a fix 150 m away restarts the pair from the new spot.
                if (dis > 100.0d) {
                    firstLocation = location;
                } else {
                    secondLocation = location;
                }
            } else {
                // The third fix must lie within 100 m of both earlier fixes to confirm the spot
                double disToFirst = GeoUtils.getDistance(location.getLongitude(), location.getLatitude(), firstLocation.getLongitude(), firstLocation.getLatitude());
                double disToSecond = GeoUtils.getDistance(location.getLongitude(), location.getLatitude(), secondLocation.getLongitude(), secondLocation.getLatitude());
                JoviLog.debug(NetCheckParkingStrategy.TAG, "dis3_1:" + disToFirst + ", dis3_2:" + disToSecond + " third accuracy:" + accuracy);
                if (disToFirst <= 100.0d && disToSecond <= 100.0d) {
                    // The reported spot is the first accepted fix, not the third one.
                    NetCheckParkingStrategy.this.setPositionData(firstLocation);
                    LocationDone(true);
                } else {
                    // The reason records both distances, for example "netGat#120.5#80.2" when the
                    // third fix is 120.5 m from the first.
                    parkFailReason = ParkFailReason.PARK_FAIL_NET_GAT + "#" + disToFirst + "#" + disToSecond;
                    LocationDone(false);
                    // This failure path clears the stored fixes at once; every new check also
                    // clears them when it begins.
                    firstLocation = null;
                    secondLocation = null;
                }
            }
        }
    }

    public class NetStrategyHandler extends Handler {
        public NetStrategyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            JoviLog.debug(NetCheckParkingStrategy.TAG, "handleMessage:msg is " + msg.what);
            // A null mResult means no check is waiting, so late messages are ignored and nothing
            // is reported twice.
            if (NetCheckParkingStrategy.this.mResult != null) {
                switch (msg.what) {
                    case 1:
                        NetCheckParkingStrategy.this.mResult.onResult(true, NetCheckParkingStrategy.this.mPositionData);
                        // Clearing the callback and device name marks the check as finished, so
                        // later messages for it are ignored.
                        NetCheckParkingStrategy.this.mResult = null;
                        NetCheckParkingStrategy.this.mDevName = null;
                        break;
                    case 2:
                    case 3:
                        NetCheckParkingStrategy.this.mResult.onResult(false, null);
                        // A timeout always reports "netOverTime". Message 2 reports the reason
                        // string the listener last wrote. The strategy tag is always "net#0".
                        ParkingReport.parkCarFaildUpload("net#0", NetCheckParkingStrategy.this.mDevName, msg.what == 3 ? ParkFailReason.PARK_FAIL_LOC_NET_OVER_TIME : NetCheckParkingStrategy.this.parkFailReason);
                        NetCheckParkingStrategy.this.mResult = null;
                        NetCheckParkingStrategy.this.mDevName = null;
                        break;
                }
                NetCheckParkingStrategy.this.handleDone();
            }
        }
    }

    private void handleDone() {
        JoviLog.debug(TAG, "handleDone");
        if (this.mNetLocationListener != null) {
            ((ISdkLocate) SdkServiceRegistry.getService(ISdkLocate.class)).stopLocationRequest(this.mNetLocationListener);
        }
        // Removes the pending timeout after a success or failure so that message 3 cannot fire for
        // a check that is already finished.
        this.mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reuses the same PositionData object across checks, overwriting its coordinate, which is
     * stored in WGS84, and setting both type tags to "net".
     */
    private void setPositionData(Location location) {
        if (this.mPositionData == null) {
            this.mPositionData = new PositionData();
        }
        this.mPositionData.setCoordinate(new MapCoordinate(location.getLatitude(), location.getLongitude(), MapCoordinate.COORDINATE_SYS.COORDINATE_SYS_WGS84));
        this.mPositionData.setParkLocType("net");
        this.mPositionData.setParkCardType("net");
    }

    /**
     * Starts a check. Fixes are reset before the request so that a previous check's fixes are not
     * compared with new ones.
     */
    public void checkParking(ICheckParkingResult result, String devName) {
        JoviLog.debug(TAG, "begin checkParking");
        ((NetLocationListener) this.mNetLocationListener).firstLocation = null;
        ((NetLocationListener) this.mNetLocationListener).secondLocation = null;
        ((ISdkLocate) SdkServiceRegistry.getService(ISdkLocate.class)).requestPersistentLocation("pk", this.mNetLocationListener, "network");
        // 32000 ms is 32 s; if no verdict arrives by then, message 3 reports a timeout.
        this.mHandler.sendEmptyMessageDelayed(3, 32000);
        this.mResult = result;
        this.mDevName = devName;
    }

    private void onFailed() {
        this.mHandler.sendEmptyMessage(2);
    }

    private void onSuccess() {
        this.mHandler.sendEmptyMessage(1);
    }

    /**
     * Runs as a field initializer while the object is being built, so the handler binds to the
     * constructing thread's Looper.
     */
    private final Handler mHandler = new NetStrategyHandler(Looper.myLooper());
}
