/*
 * Holds static executors created when the class loads: one-thread pools for parsing, ICCID work
 * and dex utilities, and a two-thread pool for network work. The base parse executor can be
 * replaced through its setter, while the asynchronous parse executor is built only on first
 * request.
 */
package cn.com.xy.sms.sdk.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartSmsThreadPoolManager {
	
	public final static String TNAME_BASEPARSE = "xy_baseparse_1";
	public final static String TNAME_FEATUREPASE = "xy_feature_parse_1";
	public final static ExecutorService pool = Executors.newFixedThreadPool(1);
	public final static ExecutorService iccidPool = Executors.newFixedThreadPool(1);
	public final static ExecutorService dexUtilPool = Executors.newFixedThreadPool(1);
	private static ExecutorService baseParseService = Executors.newFixedThreadPool(1);
    private static ExecutorService baseParseServiceAsyn = null;
    public final static ExecutorService netWebPool = Executors.newFixedThreadPool(2);
    
	public static ExecutorService getBaseParseService() {
		return baseParseService;
	}
	public static void setBaseParseService(ExecutorService baseParseService) {
		SmartSmsThreadPoolManager.baseParseService = baseParseService;
	}
	
	public static void setThreadNameAndPriority(String name, int priority) {
		try {
			Thread th = Thread.currentThread();
			// Appending the thread's hash code keeps names distinct when several threads are given
			// the same base name.
			th.setName(name+th.hashCode());
			android.os.Process.setThreadPriority(priority);
		} catch (Throwable e) {
		}
	}
	    
	/**
	 * Synchronized so that concurrent first calls build only one executor, which every caller then
	 * shares.
	 */
	public synchronized static ExecutorService getBaseParseServiceAsyn() {
		if (SmartSmsThreadPoolManager.baseParseServiceAsyn == null) {
			SmartSmsThreadPoolManager.baseParseServiceAsyn = Executors.newFixedThreadPool(1);
		}
		return SmartSmsThreadPoolManager.baseParseServiceAsyn;
	}

}
