/*
 * Runs a background service that keeps two periodic jobs on schedule, a data upload and a
 * configuration request, using flags and timestamps stored in the application's assistant
 * preferences and alarms set through AlarmScheduler. On creation it sets both check flags to 1 and
 * then compares each stored time with the current frequency. An elapsed or negative interval
 * clears the flag to 0; otherwise an alarm is set for the time that remains. Later calls to
 * checkCollect and checkControlCheck run a job only when its flag is 0, setting it back to 1,
 * saving the time and scheduling the next alarm. Failed requests are retried a limited number of
 * times through counters kept in CollectionUtils.
 */
package com.vivo.assistant;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.vivo.VivoAssistantApplication;
import com.vivo.base.config.ConfigUpdateManager;
import app.util4.DeviceInfo2;
import com.vivo.common.log.CommonLogger;
import com.vivo.base.net.ReportRequester;
import com.vivo.common.time.TimeFormatter;
import com.vivo.assistant.controller.notification.ControllerStateListener;
import com.vivo.assistant.controller.notification.NotificationController;
import com.vivo.assistant.controller.transfer.ReportBackJsonImpl;
import com.vivo.assistant.controller.transfer.ReportCtrlBackJsonImpl;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.util.AlarmScheduler;

import java.util.Timer;

public class VivoAssistantService extends Service implements
		ControllerStateListener {
	/**
	 * Captured when the field is initialised, before onCreate; getSharedPreferences and most
	 * alarms use it.
	 */
	private VivoAssistantApplication application = VivoAssistantApplication
			.getInstance();
	private HandlerThread workerThread;
	static String TAG = "VivoAssistantService";

	/**
	 * Set to true by each uploadData call and not cleared anywhere in this class.
	 */
	public static boolean uploadStarted = false;
	/**
	 * Starts true, so the first checkControlUpdate sends a request; that method sets it to false
	 * before requesting, and only setFinish sets it back.
	 */
	private static boolean isFinish = true;

	private Handler mHandler;
	private Looper mLooper;
	private final Timer timer = new Timer();

	@Override
	public void onCreate() {
		super.onCreate();

		print("VivoAssistantService oncreate");
		boolean canStart = CollectionUtils.canStart();
		print("canStart:" + canStart);
		// When canStart is false, init is skipped: no listener, handler thread, receiver or alarm
		// is set up, so the service stays idle.
		if (!canStart) {
			print("app is crashed!");
		} else {
			init();
		}
	}

	private void init() {
		NotificationController.getInstance().registerListener(this);
		CollectionUtils.IMEI = DeviceInfo2.getImei("", application);
		// Both flags are written as 1 before the interval checks, so they become 0 only when a
		// check finds the period elapsed or the clock behind the stored time.
		setControlCheck();
		setCollectCheck();
		checkUploadInterval();
		checkControlInterval();
		initHandlerThread();
		registerReceiver();
		// Config updates start here only if the controller is already enabled; later changes
		// arrive through onControllerStateChanged.
		if(NotificationController.getInstance().isEnabled()){
			startControllerService();
		}else{
			print("controller off");
		}
	}
	
	private void startControllerService() {
		print("start controller service");
		ConfigUpdateManager.getInstance().start("");
	}
	
	private void stopControllerService() {
	}
	
	/**
	 * Messages from sendMessage are handled by ServiceHandler on this dedicated looper thread
	 * rather than the main thread.
	 */
	private void initHandlerThread() {
		workerThread = new HandlerThread(getClass().getSimpleName());
		workerThread.start();
		mLooper = workerThread.getLooper();
		mHandler = new ServiceHandler(this, mLooper);
	}
	
	protected ControllerReceiver receiver = null;
	protected IntentFilter intentFilter = null;

	/**
	 * The receiver instance is kept in a field so that onDestroy can unregister the same object.
	 */
	protected void registerReceiver() {
		print("registerReceiver");
		intentFilter = new IntentFilter(AlarmScheduler.ACTION_ALARM);
		receiver = new ControllerReceiver(this);
		registerReceiver(receiver, intentFilter);
	}

	public static synchronized void setFinish(boolean finish) {
		isFinish = finish;
	}

	/**
	 * Runs the upload only when collect_check is 0. It writes 1 first, so a second call does
	 * nothing until the flag is cleared again; it then records the upload time, sets the next
	 * periodic alarm and starts the request.
	 */
	final void checkCollect() {
		SharedPreferences sharedPreferences = getSharedPreferences();
		int checkint = sharedPreferences.getInt("collect_check", 0);
		print(" collect_check = " + checkint);
		if (checkint == 0) {
			setCollectCheck();
			saveUploadTime();
			scheduleNextCollect();
			uploadData();
		}
	}

	public void uploadData() {
		uploadStarted = true;
		ReportRequester requester = new ReportRequester();
		requester.requestReport(new UploadCallback(this),
				new ReportBackJsonImpl());
	}

	/**
	 * The counter is incremented before the test, so calls 1 to 5 in a streak set a retry alarm,
	 * while the sixth sees 6, resets the counter to 0 and sets none.
	 */
	final void scheduleUploadRetry() {
		if (nextUploadCount() > 5) {
			print("upload data exception!");
			resetUploadCount();
			print("upload temp alarm time is enough."
					+ "Won't set temp alarm");
			return;
		}
		print("setting upload temp alarm " + CollectionUtils.uploadCount);
		// 3分钟后重试上传
		new AlarmScheduler(application,
				180000L,
				2);
	}

	/**
	 * Same bounded retry as scheduleUploadRetry, but it uses updateCount and alarm code 4 instead
	 * of 2.
	 */
	final void scheduleUpdateRetry() {
		if (nextUpdateCount() > 5) {
			print("update data exception!");
			resetUpdateCount();
			print("update temp alarm time is enough."
					+ "Won't set temp alarm");
			return;
		}
		print("setting update temp alarm " + CollectionUtils.updateCount);
		// 3分钟后重试更新
		new AlarmScheduler(application,
				180000L,
				4);
	}

	/**
	 * 定时上传为true
	 */
	private void setCollectCheck() {
		print("set collect check 1");
		SharedPreferences sharedPreferences = getSharedPreferences();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("collect_check", 1);
		// commit writes synchronously, so the flag is stored before the caller's next step reads
		// it.
		editor.commit();
	}

	/**
	 * 更新配置为true
	 */
	private void setControlCheck() {
		print("set control check 1");
		SharedPreferences sharedPreferences = getSharedPreferences();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("control_check", 1);
		editor.commit();
	}

	/**
	 * 保存上传时间
	 */
	@SuppressLint("CommitPrefEdits")
	public void saveUploadTime() {
		// checkUploadInterval subtracts this value from the current time and divides by 1000
		// before comparing the result with the upload frequency.
		long nowTime = CollectionUtils.currentTime();
		SharedPreferences sharedPreferences = getSharedPreferences();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong("upload_time", nowTime);
		editor.commit();
	}

	/**
	 * 保存请求配置时间
	 */
	@SuppressLint("CommitPrefEdits")
	public void saveControlRequestTime() {
		long nowTime = CollectionUtils.currentTime();
		SharedPreferences sharedPreferences = getSharedPreferences();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong("control_request_time", nowTime);
		editor.commit();
	}

	/**
	 * 清除更新配置标志位
	 */
	final void clearControlCheck() {
		SharedPreferences sharedPreferences = getSharedPreferences();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("control_check", 0);
		editor.commit();
	}

	/**
	 * 清除定时上传标志位
	 */
	private void clearCollectCheck() {
		SharedPreferences sharedPreferences = getSharedPreferences();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("collect_check", 0);
		editor.commit();
	}

	/**
	 * These static synchronized methods share the class lock, so increments and resets made
	 * through them do not interleave.
	 */
	public static synchronized int nextUploadCount() {
		return ++CollectionUtils.uploadCount;
	}

	public static synchronized int nextUpdateCount() {
		return ++CollectionUtils.updateCount;
	}

	public static synchronized void resetUploadCount() {
		CollectionUtils.uploadCount = 0;
	}

	public static synchronized void resetUpdateCount() {
		CollectionUtils.updateCount = 0;
	}

	private SharedPreferences getSharedPreferences() {
		return application.getAssistantPreferences();
	}

	/**
	 * 按上传频率设置下次采集闹钟
	 */
	private void scheduleNextCollect() {
		print("set next collect alarm. current time : "
				+ TimeFormatter.formatTime("yyyy-MM-dd HH:mm:ss"));
		// The frequency is in the same unit as the interval, which is the time difference divided
		// by 1000; multiplying by 1000 converts it back for the alarm, e.g. 3600 becomes 3600000.
		Long frequency = CollectionUtils.uploadFrequency(application);
		print("frequency is:" + frequency);
		new AlarmScheduler(application, frequency * 1000,
				1);
	}

	/**
	 * 按更新频率设置下次更新配置闹钟
	 */
	private void scheduleNextUpdate() {
		print("set next update alarm. current time : "
				+ TimeFormatter.formatTime("yyyy-MM-dd HH:mm:ss"));
		// Same as scheduleNextCollect, but with the update frequency and alarm code 3, the code
		// that checkControlInterval also uses.
		Long frequency = CollectionUtils.updateFrequency(this);
		print("frequency is:" + frequency);
		new AlarmScheduler(this, frequency * 1000,
				3);
	}

	final void checkUploadInterval() {
		SharedPreferences sharedPreferences = getSharedPreferences();
		// A missing upload_time reads as 0, so the interval becomes the whole current time value
		// divided by 1000.
		long uploadTime = sharedPreferences.getLong("upload_time", 0);
		long nowTime = CollectionUtils.currentTime();
		// Integer division truncates, e.g. a difference of 1999 gives 1.
		long intervalTime = (nowTime - uploadTime) / 1000;
		print("upload intervalTime = " + intervalTime);
		// When the period has passed, the flag is cleared so the next checkCollect uploads.
		// Otherwise, e.g. with frequency 3600 and interval 100, an alarm with code 1 is set for
		// (3600 - 100) * 1000 = 3500000.
		if (intervalTime >= CollectionUtils.uploadFrequency(application)) {
			print(" reset Collect check.");
			resetUploadCount();// 将次数置0
			clearCollectCheck();
		} else {
			print(intervalTime + "< UploadFruquency: "
					+ CollectionUtils.uploadFrequency(application));
			if (intervalTime >= 0) {
				new AlarmScheduler(application,
						(CollectionUtils.uploadFrequency(application) - intervalTime) * 1000,
						1);
			} else {
				// A negative interval means the stored time is later than now; the current time is
				// saved as a new baseline and the flag is cleared so the next check uploads.
				print("upload negative intervalTime");
				saveUploadTime();
				resetUploadCount();// 将次数置0
				clearCollectCheck();
			}
		}
	}

	/**
	 * Mirrors checkUploadInterval, using control_request_time, the update frequency, updateCount
	 * and control_check.
	 */
	final void checkControlInterval() {
		SharedPreferences sharedPreferences = getSharedPreferences();
		long requestTime = sharedPreferences.getLong(
				"control_request_time", 0);
		long nowTime = CollectionUtils.currentTime();
		long intervalTime = (nowTime - requestTime) / 1000;
		print(" intervalTime = " + intervalTime);
		if (intervalTime >= CollectionUtils.updateFrequency(this)) {
			print(" reset CONTROL_CHECK.");
			resetUpdateCount();// 将次数置0
			clearControlCheck();
		} else {
			print(intervalTime + "< UpdateFruquency: "
					+ CollectionUtils.updateFrequency(this));
			if (intervalTime >= 0) {
				new AlarmScheduler(this,
						(CollectionUtils.updateFrequency(this) - intervalTime) * 1000,
						3);
			} else {
				print("negative intervalTime");
				saveControlRequestTime();
				resetUpdateCount();// 将次数置0
				clearControlCheck();
			}
		}
	}

	final void print(String content) {
		CommonLogger.d(content);
	}

	/**
	 * Posts a message that carries only what. If init never ran, mHandler is null, and the
	 * resulting exception is printed and dropped.
	 */
	final void sendMessage(int what) {
		try {
			Message msg = mHandler.obtainMessage();
			msg.what = what;
			mHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized boolean isFinished() {
		return isFinish;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can be started but not bound.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NotificationController.getInstance().unregisterListener(this);
		// A failing step skips the ones after it; the listener is removed before the try, so it is
		// unregistered either way.
		try {
			mHandler.removeCallbacksAndMessages(null);
			unregisterReceiver(receiver);
			workerThread.quitSafely();
			print("VivoAssistantService onDestroy!");
		} catch (Exception e) {
		}
	}

	/**
	 * 检查更新配置标志位，为0时执行配置检查
	 */
	final void checkControlCheck() {
		SharedPreferences sharedPreferences = getSharedPreferences();
		int checkint = sharedPreferences.getInt("control_check", 0);
		print(" controlCheck = " + checkint);
		if (checkint == 0) {
			runControlCheck();
		}
	}

	/**
	 * 设置更新配置标志位，并检查是否向服务端请求配置
	 */
	private void runControlCheck() {
		setControlCheck();
		checkControlUpdate();
	}

	/**
	 * Both branches save the request time and schedule the next update alarm, so the period
	 * restarts either way. A new request is sent only when isFinish is true, and isFinish is set
	 * to false first.
	 */
	private void checkControlUpdate() {
		print(" isFinish = " + isFinished());
		if (isFinished()) {
			print("time up, check for control update");
			setFinish(false);
			saveControlRequestTime();
			scheduleNextUpdate();
			uploadControlData();
		} else {
			saveControlRequestTime();
			scheduleNextUpdate();
		}
	}

	public void uploadControlData() {
		new ReportRequester().requestReport(new ControlCallback(this),
				new ReportCtrlBackJsonImpl());
	}

	@Override
	public void onControllerStateChanged(boolean open) {
		if (open) {
			startControllerService();
		} else {
			stopControllerService();
		}
	}

}
