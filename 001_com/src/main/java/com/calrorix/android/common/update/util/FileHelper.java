/*
 * Helpers that read the package name and version from a Context, read and write whole text files,
 * delete paths through FileUtil, and load the update interval from update_time.cfg into
 * UpdateConfig.UPDATE_INTERVAL_TIME. I/O failures are caught and logged or printed, and surface as
 * null, false or an unchanged setting rather than as exceptions.
 */
package com.calrorix.android.common.update.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.calrorix.android.common.update.config.UpdateConfig;
import com.calrorix.android.common.update.log.Log;
import com.calrorix.android.utils.TedSDKLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileHelper {
	private static final String TAG = "FileHelper";

	public static String getPackageName(Context context) {
		String packageName = null;

		try {
			// A null context throws here and is caught, so the result is null.
			packageName = context.getPackageName();
		} catch (Exception e) {
			Log.e(TAG, "exception", e);
		}

		return packageName;
	}

	public static String getAppVersion(Context context) {
		String className = "";
		PackageInfo packageInfo = null;
		try {
			className = context.getPackageName();
			packageInfo = context.getPackageManager().getPackageInfo(className, 16384);
		} catch (Exception e) {
			Log.e(TAG, "exception", e);
		}

		// versionName is returned only when the lookup succeeded; any failure yields null.
		return packageInfo != null ? packageInfo.versionName : null;
	}

	/**
	 * 获取文件内容方法，换行符为"\n"
	 * 
	 * @param fileName
	 * @return
	 */
	public static String getStringFromFile(String fileName) {
		String fileContent = null;
		FileInputStream fileInputStream = null;
		try {
			File file = new File(fileName);
			fileInputStream = new FileInputStream(file);
			// A missing file is caught and yields null; the stream is closed by the reader in
			// convertStreamToString and again in the finally block.
			fileContent = convertStreamToString(fileInputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return fileContent;
	}

	public static String convertStreamToString(InputStream is) {
		// InputStreamReader here uses the platform default charset, and closing the reader also
		// closes is.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Every line, the last included, gets "\n", and readLine strips "\r\n", so
				// "a\r\nb" becomes "a\nb\n".
				sb.append(line).append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * 删除目录或者文件
	 * 
	 * @param filePath
	 */
	public static void deleteDirectoryOrFile(String filePath) {
		try {
			File file = new File(filePath);
			if (file != null && file.exists()) {
				// Directories go to FileUtil.removeDir and everything else to FileUtil.removeFile;
				// a path that does not exist is left alone.
				if (file.isDirectory()) {
					FileUtil.removeDir(filePath);
				} else {
					FileUtil.removeFile(filePath);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "delete file error", e);
		}
	}

	/**
	 * 读取配置文件：update_time.cfg
	 * 
	 * @param configTimePath
	 */
	public static void readUpdateTimeConfig(String configTimePath) {
		File file = new File(configTimePath);
		Log.i(TAG, "read update_time.cfg path : "+configTimePath);
		if (null != file) {
			// A missing path or a directory leaves UPDATE_INTERVAL_TIME unchanged.
			if (file.exists() && file.isFile()) {
				try {
					String interValTime = getStringFromFile(file.getAbsolutePath());
                    if (null != interValTime) {
                        // The trim drops the "\n" that getStringFromFile appends, so a file
                        // holding 3600000 sets the interval to 3600000.
                        UpdateConfig.UPDATE_INTERVAL_TIME = Long.valueOf(interValTime.trim());
                    }
				} catch (Exception e) {
					// Text that does not parse as a long lands here and resets the interval to the
					// default 8 * 60 * 60 * 1000 = 28,800,000.
					Log.e(TAG, "read update_time.cfg exception", e);
					// 读取错误属性则设置为默认值
					UpdateConfig.UPDATE_INTERVAL_TIME = 8 * 60 * 60 * 1000L;
				}
			}
		}
	}

	/**
	 * 写字符串到指定文件
	 * 
	 * @param filePath
	 * @param msg
	 */
	public static void writeStringToFile(String filePath, String msg){
		FileOutputStream fos = null;
		try {
			File file = new File(filePath);
			// The file is created or truncated and msg is encoded with the platform default
			// charset; a null msg throws and is only logged, and callers get no result.
			fos = new FileOutputStream(file);
			fos.write(msg.getBytes());
		} catch (Exception e) {
			TedSDKLog.e(TAG, e.getMessage());
		} finally{
			if(fos != null){
				try {
					fos.flush();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
				}
				try {
					fos.close();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
				}
			}
		}
	}
	
	/**
	 * 追加写入
	 * @param filePath
	 * @return
	 */
	public static boolean appendFileContent(String filePath,String content){
		BufferedWriter bufferedWriter = null;
		boolean flag = false;
		try {
			// Append mode creates a missing file and keeps existing content.
			bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath, true)));
			bufferedWriter.write(content);
			// flag becomes true once the text is buffered, before close flushes it; a close
			// failure is logged but leaves the result true.
			flag = true;
		} catch (Exception e) {
			Log.e(TAG, "exception", e);
		}finally{
			if(bufferedWriter != null){
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					Log.e(TAG, "exception", e);
				}
			}
		}
		return flag;
	}
	
	
}
