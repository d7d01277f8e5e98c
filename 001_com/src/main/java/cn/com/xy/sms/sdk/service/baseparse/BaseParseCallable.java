/*
 * Wraps one call to BaseParseService.baseParseMsg as a Callable: setParam stores the message
 * fields, call runs the parse on the executing thread and records that thread, stopThread halts
 * it, and destory clears every field.
 */
package cn.com.xy.sms.sdk.service.baseparse;

import android.content.Context;

import cn.com.xy.sms.sdk.log.LogManager;
import cn.com.xy.sms.sdk.threadpool.SmartSmsThreadPoolManager;

import java.util.Map;
import java.util.concurrent.Callable;

public class BaseParseCallable implements Callable<Map<String, Object>> {

	Context ctx;
	String phoneNumber;
	String smsCenterNum;
	String smsContent;
	long smsTime;
	Map<String, String> extend;
	Thread thread = null;
	
	
	public void setParam(Context ctx, String phoneNumber,String smsCenterNum,String smsContent, long smsTime, Map<String, String> extend) {
		this.ctx = ctx;
		this.phoneNumber = phoneNumber;
		this.smsCenterNum = smsCenterNum;
		this.smsContent = smsContent;
		this.smsTime = smsTime;
		this.extend = extend;
	}

	@Override
	public Map<String, Object> call() throws Exception {
		SmartSmsThreadPoolManager.setThreadNameAndPriority("xy_baseparse_1", 10);
		// Recorded so stopThread can halt this parse from another thread; it stays null before
		// call starts and after destory.
		thread = Thread.currentThread();
		return BaseParseService.baseParseMsg(ctx, phoneNumber,smsCenterNum,smsContent, smsTime, extend);
	}
	
	public void destory(){
		ctx = null;
		phoneNumber = null;
		smsCenterNum = null;
		smsContent = null;
		smsTime = 0;
		extend = null;
		thread = null;
	}

	public void stopThread() {
		try {
			if(thread != null){
				// Any Throwable from stop is caught and logged as a warning rather than passed to
				// the caller.
				thread.stop();
			}
		} catch (Throwable r) {
			LogManager.w("XIAOYUAN","BaseParseCallable stopThread error ",r);
		}
	}

}
