/*
 * Prints its arguments as one space-separated info line whenever sLog is set. sLog starts true
 * only if the persist.sys.log.ctrl property reads yes when the class loads.
 */
package com.vivo.upgradelibrary.log;

import com.vivo.upgradelibrary.utils.SystemPropertyReader;

import vivo.util.LogUtils;

public class LogPrinter {
	
	private static final String TAG = "icupgrade";
	
	private static int charsPerArg = 20;
	
	public static boolean sLog = false;
	
	static {
		//初始化设置日志开关
		sLog = SystemPropertyReader.get("persist.sys.log.ctrl", "no").equals("yes");
	}
	
	/**
	 * 打印log日志
	 * 
	 * @param args  支持多个参数拼接
	 */
	public static void print(Object... args) {
		if(!sLog) return;
		
		if(args != null) {
			// The capacity is only a size hint of 20 characters per argument, and longer values
			// still append in full.
			StringBuilder builder = new StringBuilder(charsPerArg * args.length); 
		
			for(Object arg : args) {
				builder.append(arg).append(" ");
			}
			
			LogUtils.i(TAG, builder.toString());
		} else {
			LogUtils.i(TAG, "----null---");
		}
	}
}
