/*
 * Decides whether a newly connected Bluetooth device is a car, first by name lists and then by
 * measured travel speed. startInitBrandList starts a private handler thread, registers a receiver
 * and loads the bundled brand list on that thread; initCarBrandListFromCloud can download a newer
 * list on an IO thread. A connect broadcast is checked against the block list, the recorded
 * addresses and the white list. A device of the car-audio class instead arms an exact alarm whose
 * broadcast starts a short location run. A speed above 5 km/h between two fixes records the device
 * as a car. Speed state is shared between the handler messages and the location callback.
 */
package app.melnedor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.core.content.ContextCompat;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;
import com.vivo.assistant.baseapp.sdk.ILocationCallback;
import com.vivo.assistant.baseapp.sdk.ISdkLocate;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.location.utils.GeoUtils;
import com.vivo.assistant.networkmanager.exception.NetworkCallFailedException;
import com.vivo.assistant.services.lbs.bluetooth.CarBlueRequestApi;
import com.vivo.assistant.services.lbs.bluetooth.MelneDorUtils;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsParse;

import app.service2.SdkServiceRegistry;

import app.startup.HttpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.JoviLog;
import app.log3.NetUtils;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MelneDorRecogniser {
    private static final String TAG = "MelneDorRecognise";
    /**
     * 搜索车载蓝牙速度
     */
    private static final String ACTION_MONITOR_SPEED = "com.vivo.assistant.ACTON_MONITOR_SPEED";

    /**
     * Message codes handled by the handler built in initBusinessHandler; receiver, alarm and
     * location callback all reach the speed logic through these.
     */
    private static final int MSG_INIT_BRAND_LIST = 5;
    private static final int MSG_STOP_SPEED_MONITOR = 4;
    private static final int MSG_START_SPEED_MONITOR = 3;

    // 搜车频率(5分钟)
    private static final int SPEED_MONITOR_FREQUENCY = 5 * 60 * 1000;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile MelneDorRecogniser instance = null;
    private Context appContext = null;
    private HandlerThread handlerThread = null;
    private Handler handler;

    /**
     * JSON keys read from every brand entry, in both the bundled file and the downloaded list.
     */
    public static String nameCnKey = "name_cn";
    public static String nameEngKey = "name_eng";
    private PowerManager.WakeLock wakeLock = null;

    private String btAddress = "";
    private String btName = "";

    /**
     * 尝试获得正确速度的次数
     */
    private int speedTimes = 0;
    /**
     * 速度数据是否有效
     */
    private boolean speedValid = false;
    /**
     * 是否获取到合理的速度
     */
    private boolean speedSuccess = false;

    //设备的版本号，与云端数据保持同步
    private String brandVersion = "";

    /**
     * Guards startInitBrandList so the receiver is registered and the handler thread created only
     * once per process.
     */
    private AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Reads the "car_test" entry of the online config, whose value is JSON for a
     * CarBlueNetRequestBody. The download runs only when its data token is non-empty and differs
     * from brandVersion. Because brandVersion changes only after a non-empty list was parsed, a
     * failed or empty download lets the next call try again.
     */
    public void initCarBrandListFromCloud() {
        JoviLog.debug(TAG, "initCarBrandListFormCloud");

        ArrayMap<String, ConfigModel> onlineResponse = OnlineTipsParse.getInstance().getOnlineResponse();
        if (onlineResponse == null || onlineResponse.isEmpty()) {
            return;
        }
        ConfigModel config = onlineResponse.get("car_test");
        if (config == null) {
            JoviLog.debug(TAG, "initCarBrandListFormCloud config is null");
            return;
        }
        JoviLog.debug(TAG, "config:" + config.getValue() + "getVersion:" + config.getVersion());
        try {
            CarBlueNetRequestBody carBlueNetRequestBody = GsonTool.fromJson(config.getValue(), CarBlueNetRequestBody.class);
            if (carBlueNetRequestBody != null) {
                if (!TextUtils.isEmpty(carBlueNetRequestBody.getDataToken()) && !TextUtils.equals(carBlueNetRequestBody.getDataToken(), this.brandVersion)) {
                    requestCarBlueJson(carBlueNetRequestBody, carBlueNetRequestBody.getRequestUrl());
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "initCarBrandListFormCloud：" + e.getMessage());
        }
    }

    /**
     * Receives on the app's main thread and hands every intent to the handler, so Bluetooth
     * handling and speed state run on the business thread; handler must already exist, which
     * startInitBrandList ensures by building it before registering.
     */
    private BroadcastReceiver btReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String action = intent.getAction();

                    JoviLog.info(TAG, "onReceive action: " + action);
                    if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                        // 蓝牙连接状态变化事件

                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);

                        // Only the connected state is acted on; disconnects and other transitions
                        // are ignored.
                        if (state == BluetoothAdapter.STATE_CONNECTED) {
                            handleBtConnected(intent);
                        }
                    } else if (ACTION_MONITOR_SPEED.equals(action)) {
                        // The alarm set by setSpeedMonitorAlarm lands here and queues a new
                        // location run.
                        MelneDorRecogniser.this.handler.sendEmptyMessage(MSG_START_SPEED_MONITOR);
                    }
                }
            });

        }
    };

    /**
     * Last kept fix and its wall-clock time, the base for the next speed estimate;
     * mLastCheckSpeedTime throttles accepted fixes.
     */
    private Location mLastLocation = null;
    private long mLastLocationTime = 0L;
    private long mLastCheckSpeedTime = 0L;
    private ILocationCallback locationCallback = new ILocationCallback() {

        @Override
        public void onLocFail(int code) {
        }

        @Override
        public void onLocSuccess(Location location) {
            long now = System.currentTimeMillis();

            // Fixes within 10 seconds of the last accepted one are dropped; since the first kept
            // fix sets both times to the same value, a speed is always computed over at least 10
            // seconds while the clock runs forward.
            if (Math.abs(now - mLastCheckSpeedTime) < 10 * 1000) {
                return;
            }
            mLastCheckSpeedTime = now;

            if (mLastLocation == null) {
                mLastLocation = location;
                mLastLocationTime = now;
            } else {
                //估算结果，仅供参考
                int distance = (int) GeoUtils.getDistance(mLastLocation.getLongitude(), mLastLocation.getLatitude(),
                        location.getLongitude(), location.getLatitude());
                // Whole seconds between the two kept fixes; speed is metres per second times 3.6,
                // giving km/h.
                long duration = (now - mLastLocationTime) / 1000;

                float speed = (float) distance * 3.6f / duration;
                // Example: 100 m over 20 s gives 100*3.6/20 = 18 km/h, counted as driving; 20 m
                // over 20 s gives 3.6 km/h, so the newer fix becomes the base for the next
                // attempt.
                if (speed > 5) {
                    speedSuccess = true;
                    startSpeedMonitor();
                } else {
                    mLastLocation = location;
                    mLastLocationTime = now;
                }
                JoviLog.info(TAG, "speed=" + speed);
            }

            // Every accepted fix ends the current run, so a run normally adds one fix and speeds
            // usually compare fixes from runs about five minutes apart.
            MelneDorRecogniser.this.handler.sendEmptyMessage(MSG_STOP_SPEED_MONITOR);
        }
    };

    /**
     * Creates the single business thread and the handler that serialises location runs, their
     * timeouts and the local brand-list load.
     */
    private void initBusinessHandler() {
        IHandlerThread handlerThreadService = SdkServiceRegistry.getService(IHandlerThread.class);
        this.handlerThread = handlerThreadService.generateBusinessHandlerThread("com.vivo.assistant.melnedor",
                "com.vivo.assistant.melnedor");
        this.handler = new Handler(this.handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                JoviLog.debug(TAG, "handleMessage: " + msg.what);
                switch (msg.what) {
                    // Stopping is idempotent: releaseWakeLock tolerates a missing lock, which
                    // matters because both the location callback and the 20-second timeout post
                    // this message.
                    case MSG_STOP_SPEED_MONITOR:
                        SdkServiceRegistry.getService(ISdkLocate.class).stopLocationRequest(locationCallback);
                        releaseWakeLock();
                        JoviLog.debug("CarTypeTest", "MSG_STOP_SPEED_MONITOR mGetSpeedSuccess=" + speedSuccess + ", mGetSpeedTimes=" + speedTimes);
                        // speedTimes counts started runs since the last reset. Trace: runs 1 to 4
                        // each re-arm the alarm on stop; after run 5, 5 <= 4 fails, so at most
                        // five runs happen per connection unless a speed above 5 km/h ends it
                        // sooner.
                        if (!speedSuccess && speedTimes <= 4) {
                            setSpeedMonitorAlarm();
                        }
                        break;
                    case MSG_START_SPEED_MONITOR:
                        // Either fine or coarse location permission is enough; with neither, no
                        // run starts and no alarm is re-armed, so monitoring for this device ends
                        // here.
                        if (ContextCompat.checkSelfPermission(appContext,
                                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(appContext,
                                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            JoviLog.error(TAG, "checkSelfPermission FAIL");
                            return;
                        }
                        acquireWakeLock();
                        SdkServiceRegistry.getService(ISdkLocate.class).requestPersistentLocation("cm", locationCallback);
                        // Caps each run at 20 seconds even if no fix ever arrives.
                        MelneDorRecogniser.this.handler.sendEmptyMessageDelayed(MSG_STOP_SPEED_MONITOR, 20 * 1000);
                        speedTimes++;
                        break;
                    case MSG_INIT_BRAND_LIST:
                        loadLocalBrandList();
                        break;
                    default:
                }
            }
        };
    }

    /**
     * Double-checked locking on the class object: only the first caller builds the instance, and
     * later calls skip the lock.
     */
    public static MelneDorRecogniser getInstance() {
        if (null == instance) {
            synchronized (MelneDorRecogniser.class) {
                if (null == instance) {
                    instance = new MelneDorRecogniser();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context, not an activity, because the singleton lives for the whole
     * process.
     */
    private MelneDorRecogniser() {
        appContext = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
    }

    /**
     * Rebuilds MelneDorUtils.whiteListLower from a JSON array of objects holding name_cn and
     * name_eng, lowercasing each non-empty name. The set is cleared before parsing, so a
     * JSONException, including a missing key from getString, leaves only the entries read so far.
     * brandVersion moves to the new token only when at least one name was stored.
     */
    private void parseCarBlueJson(CarBlueNetRequestBody carBlueNetRequestBody, String result) {
        if (TextUtils.isEmpty(result)) {
            JoviLog.debug(TAG, "parseCarBlueJson json is null");
            return;
        }

        MelneDorUtils.whiteListLower.clear();

        try {
            JSONArray ja = new JSONArray(result);
            int len = ja.length();
            for (int i = 0; i < len; i++) {
                JSONObject jo = ja.getJSONObject(i);

                String cnName = jo.getString(nameCnKey);
                String engName = jo.getString(nameEngKey);
                if (!TextUtils.isEmpty(engName)) {
                    MelneDorUtils.whiteListLower.add(engName.toLowerCase());
                }
                if (!TextUtils.isEmpty(cnName)) {
                    MelneDorUtils.whiteListLower.add(cnName.toLowerCase());
                }
            }
            if (MelneDorUtils.whiteListLower.size() > 0) {
                brandVersion = carBlueNetRequestBody.getDataToken();
            }
        } catch (JSONException e) {
            JoviLog.errorWithThrowable(TAG, "initCarBrandList JSONException:", e);
        }
    }

    /**
     * Joins all lines of the bundled raw resource with no separator; on any read error it returns
     * what was read, possibly an empty string, which then fails JSON parsing in
     * loadLocalBrandList.
     */
    private String readCarBrandJsonFile() {
        StringBuilder sb = new StringBuilder();

        BufferedReader reader = null;
        InputStream is = null;
        InputStreamReader isr = null;
        try {
            is = appContext.getResources().openRawResource(R.raw.bt_car_name);
            isr = new InputStreamReader(is, "UTF-8");
            reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "readCarBrandJsonFile Exception:", e);
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    JoviLog.errorWithThrowable(TAG, "readCarBrandJsonFile IOException:", e1);
                }
            }
            if (null != isr) {
                try {
                    isr.close();
                } catch (IOException e2) {
                    JoviLog.getStackTraceString(e2);
                }
            }
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e3) {
                    JoviLog.errorWithThrowable(TAG, "close file", e3);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Called once a device is judged to be a car, either by white-listed name or by measured
     * speed, using the address stored by handleBtConnected.
     */
    private void startSpeedMonitor() {
        //认定是车载蓝牙
        MelneDorUtils.recordTodayMelneDorResult(appContext, btAddress, 0, 1);
        MelneDorUtils.evaluateCarOwner(appContext);
    }



    /**
     * Drops the reference after release so acquireWakeLock creates a fresh lock next time.
     */
    private void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                wakeLock = null;
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "releaseWakeLock Exception:", e);
        }
    }

    @SuppressLint("CheckResult")
    private void requestCarBlueJson(final CarBlueNetRequestBody carBlueNetRequestBody, final String requestUrl) {
        final IThread iSdkThread = SdkServiceRegistry.getService(IThread.class);
        iSdkThread.postIoTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Missing URL or no network aborts quietly; the token stays unchanged, so a
                    // later call retries.
                    if (TextUtils.isEmpty(requestUrl)) {
                        JoviLog.debug(TAG, "requestCarBlueJson requestUrl is null");
                        return;
                    } else if (!NetUtils.isNetworkAvailable(appContext)) {
                        JoviLog.debug(TAG, "requestCarBlueJson there is not net");
                        return;
                    }
                    String protocal = null;
                    String domain = null;
                    String path = null;
                    try {
                        Uri parse = Uri.parse(requestUrl);
                        protocal = parse.getScheme();
                        domain = parse.getHost();
                        path = parse.getPath().substring(1);
                    } catch (Exception e) {
                        JoviLog.error(TAG, "requestCarBlueJson has exception:" + e.getMessage());
                    }
                    if (TextUtils.isEmpty(protocal) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(path)) {
                        return;
                    }
                    JoviLog.debug(TAG, "requestCarBlueJson scheme:" + protocal + " host: " + domain + "  path:" + path);
                    CarBlueRequestApi carBlueRequestApi = HttpUtils.createApi(CarBlueRequestApi.class, protocal + "://" + domain);
                    ResponseBody responseBody = HttpUtils.executeCall(carBlueRequestApi.downloadCarBlueJson(path));
                    String result = saveCarBlueJson(responseBody);
                    parseCarBlueJson(carBlueNetRequestBody, result);
                    JoviLog.debug(TAG, "requestCarBlueJson center retrofit onNext:" + MelneDorUtils.whiteListLower);
                } catch (NetworkCallFailedException e) {
                    JoviLog.error(TAG, "requestCarBlueJson error:" + e.getMessage());
                }

            }
        });
    }

    /**
     * Returns null for a missing body, otherwise the body lines joined without separators; on a
     * read error the text read so far is returned.
     */
    private String saveCarBlueJson(ResponseBody responseBody) {
        if (null == responseBody) {
            JoviLog.debug(TAG, "saveCarBlueJson responseBody is null");
            return null;
        }
        InputStream inputStream = responseBody.byteStream();
        StringBuilder builder = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "utf-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (UnsupportedEncodingException e) {
            JoviLog.debug(TAG, "saveCarBlueJson UnsupportedEncodingException:" + e.getMessage());
        } catch (IOException e) {
            JoviLog.debug(TAG, "saveCarBlueJson IOException:" + e.getMessage());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                JoviLog.debug(TAG, "saveCarBlueJson finally IOException:" + e.getMessage());
            }
        }
        return builder.toString();
    }

    /**
     * Runs on the business thread from MSG_INIT_BRAND_LIST. English names go into carWhiteList.
     * Chinese names are lowercased and joined into a comma-terminated string, e.g. "ab,cd,". A
     * name is skipped when its text already appears anywhere in the string, so "b" after "ab," is
     * also left out.
     */
    private synchronized void loadLocalBrandList() {

        String result = readCarBrandJsonFile();

        //同时只有一个线程运行
        synchronized (MelneDorUtils.lock) {
            // Readers holding the lock see an empty keyword string while the list is rebuilt,
            // never a half-built one; the full string is published under the lock at the end.
            MelneDorUtils.carNameKeywords = "";
        }

        StringBuilder bld = new StringBuilder();
        // carWhiteList is cleared and filled outside MelneDorUtils.lock.
        MelneDorUtils.carWhiteList.clear();

        try {
            JSONArray ja = new JSONArray(result);
            int len = ja.length();
            for (int i = 0; i < len; i++) {
                JSONObject jo = ja.getJSONObject(i);
                String cnName = jo.getString(nameCnKey);
                String engName = jo.getString(nameEngKey);
                if (!TextUtils.isEmpty(engName)) {
                    MelneDorUtils.carWhiteList.add(engName.toLowerCase());
                }
                if (!TextUtils.isEmpty(cnName) && -1 == bld.indexOf(cnName.toLowerCase())) {
                    bld.append(cnName.toLowerCase()).append(",");
                }
            }
        } catch (JSONException e) {
            JoviLog.errorWithThrowable(TAG, "initCarBrandList JSONException:", e);
        }

        synchronized (MelneDorUtils.lock) {
            MelneDorUtils.carNameKeywords = bld.toString();
        }
    }

    /**
     * Gives a newly detected car-audio device a fresh set of five runs and a new base fix.
     */
    private void resetSpeedState() {
        mLastLocation = null;
        mLastLocationTime = 0;
        mLastCheckSpeedTime = 0;
        speedTimes = 0;
        speedSuccess = false;
    }

    /**
     * Schedules an exact wake-up broadcast five minutes ahead. setPackage keeps it inside this
     * app, matching the not-exported receiver. The same action and request code 0 yield the same
     * PendingIntent, so arming again replaces any pending alarm instead of adding one.
     */
    private void setSpeedMonitorAlarm() {
        JoviLog.debug("CarTypeTest", "setSpeedMonitorAlarm");
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(ACTION_MONITOR_SPEED);
        intent.setPackage(appContext.getPackageName());
        PendingIntent operation = PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT);

        long time = System.currentTimeMillis() + SPEED_MONITOR_FREQUENCY;
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, operation);
    }

    /**
     * Order matters: the handler must exist before the receiver is registered, because onReceive
     * posts to it immediately.
     */
    public void startInitBrandList() {
        JoviLog.debug(TAG, "startInitBrandList");
        if (initStarted.get()) {
            JoviLog.debug(TAG, "startInitBrandList has init");
            return;
        }
        initStarted.set(true);
        initBusinessHandler();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(ACTION_MONITOR_SPEED);
        ContextCompat.registerReceiver(appContext, btReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        this.handler.sendEmptyMessage(MSG_INIT_BRAND_LIST);
    }

    /**
     * Reuses one partial wake lock; each acquire carries a 2-second timeout, so the lock lapses on
     * its own if the stop message never runs.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        }

        if (wakeLock != null) {
            //2秒后自动释放
            wakeLock.acquire(2000L);
        }
    }

    /**
     * Order of checks: blocked names stop at once; addresses already in the record are skipped;
     * white-listed names are recorded as cars immediately. Only devices whose class is car audio
     * start speed sampling, and the first run begins after the five-minute alarm, not at connect
     * time.
     */
    private void handleBtConnected(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if(device == null){
            return;
        }

        btName = device.getName();

        if (MelneDorUtils.containsBlockedName(btName)) {
            JoviLog.info(TAG, "mBtName: " + btName + " is in BlackList");
            return;
        }

        btAddress = device.getAddress();

        Set<String> btAddresses = MelneDorUtils.getMelneDorAddrs();

        if (btAddresses != null && btAddresses.contains(btAddress)) {
            return;
        }
        JoviLog.debug(TAG, "current bt is  not in Record");

        if (MelneDorUtils.isInMelneDorWhiteList(btName)) {
            JoviLog.info(TAG, "mBtName: " + btName + " is in WhiteList");
            startSpeedMonitor();
        } else {
            BluetoothClass btClass = device.getBluetoothClass();
            if (btClass != null) {
                int deviceClass = btClass.getDeviceClass();
                if (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO) {
                    resetSpeedState();
                    setSpeedMonitorAlarm();
                }
            }
        }
    }
}
