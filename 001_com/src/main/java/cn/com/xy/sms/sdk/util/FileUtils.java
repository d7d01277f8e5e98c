package cn.com.xy.sms.sdk.util;

import android.content.Context;

import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.dex.DexUtil;
import cn.com.xy.sms.sdk.log.LogManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * File helpers of the SMS SDK: streams, listing, deleting and moving the files of the parse and
 * download folders.
 */
public class FileUtils {

	private static final String TAG = "XIAOYUAN";

	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				LogManager.e(TAG, "close: ", e);
			}
		}
	}

	/**
	 * Reads the whole stream into a byte array; the stream stays open.
	 */
	public static byte[] getInputStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}

	/**
	 * Opened asset, or null when it is missing.
	 */
	public static InputStream getInputStreamFromAssets(Context context, String assetFile) {
		if (context == null || StringUtils.isNull(assetFile)) {
			return null;
		}
		try {
			return context.getAssets().open(assetFile);
		} catch (IOException e) {
			LogManager.e(TAG, "getInputStreamFromAssets: " + assetFile, e);
			return null;
		}
	}

	/**
	 * Opened file, or null when it is missing.
	 */
	public static InputStream getInputStreamFromFile(String filePath) {
		if (StringUtils.isNull(filePath)) {
			return null;
		}
		try {
			return new FileInputStream(filePath);
		} catch (IOException e) {
			LogManager.e(TAG, "getInputStreamFromFile: " + filePath, e);
			return null;
		}
	}

	/**
	 * True when the folder of the zip file has room for all the entries unpacked.
	 */
	public static boolean checkZipFileSize(String zipFile) {
		File file = new File(zipFile);
		if (!file.exists()) {
			return false;
		}
		long total = 0;
		ZipFile zip = null;
		try {
			zip = new ZipFile(file);
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				long size = entries.nextElement().getSize();
				// an unknown size counts as the compressed file size
				total += size >= 0 ? size : file.length();
			}
		} catch (IOException e) {
			LogManager.e(TAG, "checkZipFileSize: " + zipFile, e);
			return false;
		} finally {
			close(zip);
		}
		File dir = file.getAbsoluteFile().getParentFile();
		return dir != null && dir.getUsableSpace() > total;
	}

	/**
	 * Lines of a text asset, trimmed, empty lines left out; null when the asset is missing.
	 */
	public static List<String> getAssetsTxtFileListInfo(String assetName) {
		InputStream in = getInputStreamFromAssets(Constant.getContext(), assetName);
		if (in == null) {
			return null;
		}
		List<String> lines = new ArrayList<String>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0) {
					lines.add(line);
				}
			}
		} catch (IOException e) {
			LogManager.e(TAG, "getAssetsTxtFileListInfo: " + assetName, e);
		} finally {
			close(reader);
			close(in);
		}
		return lines;
	}

	/**
	 * Files of the folder whose names start with prefix and end with suffix.
	 */
	public static List<File> getFileList(String dirPath, String prefix, String suffix) {
		List<File> result = new ArrayList<File>();
		if (StringUtils.isNull(dirPath)) {
			return result;
		}
		File[] files = new File(dirPath).listFiles();
		if (files == null) {
			return result;
		}
		for (File file : files) {
			if (file.isFile() && matches(file.getName(), prefix, suffix, null)) {
				result.add(file);
			}
		}
		return result;
	}

	private static boolean matches(String name, String prefix, String suffix, String exceptName) {
		if (prefix != null && !name.startsWith(prefix)) {
			return false;
		}
		if (suffix != null && !name.endsWith(suffix)) {
			return false;
		}
		return exceptName == null || !name.equals(exceptName);
	}

	public static void deleteFile(String filePath) {
		if (StringUtils.isNull(filePath)) {
			return;
		}
		File file = new File(filePath);
		if (file.isFile() && !file.delete()) {
			LogManager.w(TAG, "deleteFile failed: " + filePath);
		}
	}

	/**
	 * Deletes the files of the folder named prefix...suffix, all but exceptName.
	 */
	public static void deleteFile(String dirPath, String prefix, String suffix, String exceptName) {
		if (StringUtils.isNull(dirPath)) {
			return;
		}
		File[] files = new File(dirPath).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile() && matches(file.getName(), prefix, suffix, exceptName)) {
				deleteFile(file.getAbsolutePath());
			}
		}
	}

	/**
	 * Deletes the optimized dex files of the plug-in jars named prefix...suffix, all but
	 * exceptName.
	 */
	public static void deleteDex(String prefix, String suffix, String exceptName) {
		deleteFile(DexUtil.getOptimizedPath(), prefix, suffix, exceptName);
	}

	public static void deleteAllFile(String path) {
		if (StringUtils.isNull(path)) {
			return;
		}
		deleteAllFile(new File(path));
	}

	/**
	 * Deletes a file, or a folder with everything in it.
	 */
	public static void deleteAllFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteAllFile(child);
			}
		}
		if (!file.delete()) {
			LogManager.w(TAG, "deleteAllFile failed: " + file.getAbsolutePath());
		}
	}

	/**
	 * Moves a file, replacing the target and creating its folder; copies when a rename across
	 * file systems fails.
	 */
	public static void renameFile(String srcPath, String dstPath) {
		File src = new File(srcPath);
		if (!src.exists()) {
			return;
		}
		File dst = new File(dstPath);
		File parent = dst.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		if (dst.exists()) {
			deleteAllFile(dst);
		}
		if (src.renameTo(dst)) {
			return;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			LogManager.e(TAG, "renameFile: " + srcPath + " -> " + dstPath, e);
			return;
		} finally {
			close(in);
			close(out);
		}
		deleteFile(srcPath);
	}

	/**
	 * Downloads url into dirPath/fileName; the saved path, or null when the download failed.
	 */
	public static String downSingleFile(String url, String dirPath, String fileName) {
		if (StringUtils.isNull(url) || StringUtils.isNull(dirPath) || StringUtils.isNull(fileName)) {
			return null;
		}
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File target = new File(dir, fileName);
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(60000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogManager.e(TAG, "downSingleFile: http " + conn.getResponseCode());
				return null;
			}
			in = conn.getInputStream();
			out = new FileOutputStream(target);
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.flush();
			return target.getAbsolutePath();
		} catch (IOException e) {
			LogManager.e(TAG, "downSingleFile: " + url, e);
			close(out);
			out = null;
			deleteFile(target.getAbsolutePath());
			return null;
		} finally {
			close(in);
			close(out);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
