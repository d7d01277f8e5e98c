/*
 * Handles dictionary files copied from app assets into a directory. Each file starts with a
 * little-endian version number, and a file on disk counts only when it also ends with the fixed
 * tail marker. checkAndCopyDic compares the asset's version with the one on disk and copies only
 * when the asset is newer. The read helpers turn a big-endian read into the stored value with
 * littleEndianToBig.
 */
package com.calrorix.sdk.dic;

import android.content.Context;

import com.calrorix.android.contacts.common.util.AssetsHelper;
import com.calrorix.android.utils.TedSDKLog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TedDicUtils {

	private static final String TAG = TedDicUtils.class.getSimpleName();
	private static final boolean DEBUG = false;

	/**
	 * Version assumed for an asset whose first four bytes cannot be read.
	 */
	protected static final int DEFAULT_DIC_VERSION = 10001;
	protected static final int MAGIC_DIC_TAIL = 0x75BCD15; // 123456789


	public static boolean checkAndCopyDic(Context context, String fileName, String dir) {
		String dicFile = dir + File.separator + fileName;
		int preVersion = TedDicUtils.readFileDicVersion(dicFile);
		int assetsVersion = readAssetsDicVersion(context, fileName);
		// A missing or invalid file reads as 0, so even an unreadable asset (10001) triggers a
		// copy attempt; an asset version equal to or below the file's keeps the existing file and
		// returns true without copying.
		if (assetsVersion > preVersion) {
			return AssetsHelper.moveAssetsFile(context, fileName, dir);
		}

		return true;
	}

	/**
	 * 拷贝assets文件
	 * 
	 * @param fileName
	 * 包含扩展名
	 */
	public static boolean copyAssetsFile(Context context, String fileName,
			String targetFilePath) {
		InputStream is = null;
		OutputStream os = null;
		try {
			is = context.getAssets().open(fileName);
			os = new FileOutputStream(targetFilePath);
			byte[] buffer = new byte[1024 * 512];
			int count = 0;
			while ((count = is.read(buffer)) > 0) {
				os.write(buffer, 0, count);
			}
			return true;
		} catch (Exception e) {
			TedSDKLog.e(TAG, e.getMessage());
			return false;
		} finally {
			// any failure while closing turns the result into false
			boolean closeFailed = false;
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
					closeFailed = true;
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
					return false;
				}
			}
			if (closeFailed) {
				return false;
			}
		}
	}

	/**
	 * Reverses the byte order: 0x11223344 is stored as bytes 44 33 22 11 and read back big-endian
	 * as 0x44332211.
	 */
	public static int littleEndianToBig(int i) {
		ByteBuffer bb = ByteBuffer.allocate(4);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(0, i);
		bb.order(ByteOrder.BIG_ENDIAN);
		return bb.getInt(0);
	}

	public static int readAssetsDicVersion(Context context,
			String targetFileName) {
		InputStream is = null;
		try {
			is = context.getAssets().open(targetFileName);
			DataInputStream dis = new DataInputStream(is);

			int dicVersion = dis.readInt();
			// DataInputStream reads big-endian, so a version of 10001 stored as bytes 11 27 00 00
			// reads as 0x11270000, and the swap restores 0x2711.
			dicVersion = TedDicUtils.littleEndianToBig(dicVersion);
			return dicVersion;
		} catch (Exception e) {
			return DEFAULT_DIC_VERSION;
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取字典版本号
	 * dic文件：前4 bytes 是版本号（小端序），
	 * 结尾的 4 bytes 是固定值：123456789
	 * @param filePath
	 * @return 版本号，文件不存在或结尾不符时返回 0
	 */
	public static int readFileDicVersion(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return 0;
		}

		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "r");
			// A file shorter than four bytes makes this throw EOFException, which is an
			// IOException, so the method returns 0.
			int dicVersion = raf.readInt();
			dicVersion = TedDicUtils.littleEndianToBig(dicVersion);

			raf.seek(raf.length() - 4);
			int magicTail = raf.readInt();
			if (littleEndianToBig(magicTail) == MAGIC_DIC_TAIL) {
				return dicVersion;
			} else {
				return 0;
			}
		} catch (FileNotFoundException e) {
			return 0;
		} catch (IOException e) {
			return 0;
		} finally {
			if (raf != null)
				try {
					raf.close();
				} catch (Exception e2) {
				}
		}
	}
}
