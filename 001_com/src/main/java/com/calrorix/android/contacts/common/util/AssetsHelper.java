/*
 * Copies, decrypts and extracts bundled files into a destination directory. Plain copies read
 * straight from the APK's assets. The decrypt and unzip paths open their source through
 * NovoFileUtil.openLatestInputFile. Decryption uses SecurityUtil.decryptFile with
 * DataBus.FILE_MASK, and extraction uses a ZipDecryptInputStream keyed by a password
 * (DataBus.U1_YEK by default). Each public method reports success as a boolean and logs exceptions
 * through TedSDKLog instead of throwing; resolveEntryFile rejects zip entries that would land
 * outside the destination.
 */
package com.calrorix.android.contacts.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.contacts.common.DataBus;
import com.calrorix.android.utils.TedSDKLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AssetsHelper {

	private static final String TAG = "AssetsHelper";

	public static boolean unzip(InputStream zip, String destDir) {
		return unzip(zip, DataBus.U1_YEK, destDir);
	}

	/**
	 * Returns false without touching destDir when openLatestInputFile finds no source.
	 */
	public static boolean unzipAssetsFile(Context context, String filename, String destDir) {
		InputStream input = NovoFileUtil.openLatestInputFile(context, filename);
		if (input == null) {
			return false;
		}
		return unzip(input, destDir);
	}

	public static boolean moveAssetsFile(Context context, String filename, String destDir) {
		return moveAssetsFile(context, filename, destDir, null);
	}

	/**
	 * An empty or null rename keeps the asset's own name. The target path is destDir + separator +
	 * rename, and FileOutputStream truncates any file already there. Returns true only after the
	 * whole asset has been copied.
	 */
	public static boolean moveAssetsFile(Context context, String filename, String destDir, String rename) {
		if (TextUtils.isEmpty(rename)) {
			rename = filename;
		}
		File destFile = new File(destDir + File.separator + rename);
		InputStream input = null;
		OutputStream output = null;
		try {
			input = context.getAssets().open(filename);
			output = new FileOutputStream(destFile);
			byte[] buf = new byte[1024];
			int len;
			while ((len = input.read(buf)) > 0) {
				output.write(buf, 0, len);
			}
			return true;
		} catch (Exception e) {
			TedSDKLog.e(TAG, e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
				}
			}
		}
		return false;
	}

	public static boolean decodeAssetsFile(Context context, String filename, String destDir) {
		return decodeAssetsFile(context, filename, destDir, null);
	}

	/**
	 * The output file is created before decryption starts, so a failure can leave an empty or
	 * partial file at destFile while returning false.
	 */
	public static boolean decodeAssetsFile(Context context, String filename, String destDir, String rename) {
		if (TextUtils.isEmpty(rename)) {
			rename = filename;
		}
		File destFile = new File(destDir + File.separator + rename);
		InputStream input = null;
		OutputStream output = null;
		try {
			input = NovoFileUtil.openLatestInputFile(context, filename);
			output = new FileOutputStream(destFile);
			SecurityUtil.decryptFile(input, output, DataBus.FILE_MASK);
			return true;
		} catch (Exception e) {
			TedSDKLog.e(TAG, e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
				}
			}
		}
		return false;
	}

	/**
	 * Same as the three-argument-plus-rename form, except the source is looked up by folder and
	 * filename together.
	 */
	public static boolean decodeAssetsFile(Context context, String folder, String filename, String destDir,
			String rename) {
		if (TextUtils.isEmpty(rename)) {
			rename = filename;
		}
		File destFile = new File(destDir + File.separator + rename);
		InputStream input = null;
		OutputStream output = null;
		try {
			input = NovoFileUtil.openLatestInputFile(context, folder, filename);
			output = new FileOutputStream(destFile);
			SecurityUtil.decryptFile(input, output, DataBus.FILE_MASK);
			return true;
		} catch (Exception e) {
			TedSDKLog.e(TAG, e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
				}
			}
		}
		return false;
	}

	public static boolean moveAssetsFolderFile(Context context, String folder, String filename, String destDir) {
		return moveAssetsFolderFile(context, folder, filename, destDir, null);
	}

	public static boolean moveAssetsFolderFile(Context context, String folder, String filename, String destDir,
			String rename) {
		if (TextUtils.isEmpty(rename)) {
			rename = filename;
		}
		File destFile = new File(destDir + File.separator + rename);
		InputStream input = null;
		OutputStream output = null;
		try {
			// folder and filename are joined with no separator, so folder must carry its own
			// trailing slash: "data/" + "a.bin" opens "data/a.bin".
			input = context.getAssets().open(folder + filename);
			output = new FileOutputStream(destFile);
			byte[] buf = new byte[1024];
			int len;
			while ((len = input.read(buf)) > 0) {
				output.write(buf, 0, len);
			}
			return true;
		} catch (Exception e) {
			TedSDKLog.e(TAG, e.getMessage());
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
				}
			}
		}
		return false;
	}

	/**
	 * The raw input is wrapped first by ZipDecryptInputStream and then by ZipInputStream, and each
	 * entry is streamed into a file at destDir + entryName. No directories are created here, so
	 * destDir and any entry subpaths must already exist or the open fails and false is returned.
	 */
	public static boolean unzip(InputStream input, String password, String destDir) {
		FileOutputStream output = null;
		try {
			ZipDecryptInputStream zdis = new ZipDecryptInputStream(input, password);
			ZipInputStream zip = new ZipInputStream(zdis);
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				// output is reassigned for each entry. Earlier entries are closed inside the loop,
				// and the finally block only has to close the last one.
				output = new FileOutputStream(resolveEntryFile(destDir, entry.getName()));
				byte[] buff = new byte[1024 * 32];
				int len = 0;
				while ((len = zip.read(buff)) != -1) {
					output.write(buff, 0, len);
				}
				output.close();
				zip.closeEntry();
			}
			// Closing the ZipInputStream also closes the decrypting stream and the caller's input
			// beneath it.
			zip.close();
			return true;
		} catch (Exception e) {
			TedSDKLog.e(TAG, e.getMessage());
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (Exception e) {
					TedSDKLog.e(TAG, e.getMessage());
				}
			}
		}
		return false;
	}

	/**
	 * destDir is concatenated directly with the entry name, so it must end with a separator. The
	 * parent of destDir + "x" then gives the destination directory itself. Example: with
	 * "/data/out/", entry "a.txt" resolves to "/data/out/a.txt" and passes. Entry "../evil"
	 * canonicalises to "/data/evil", fails the prefix test and throws.
	 */
	private static File resolveEntryFile(String destDir, String entryName) throws IOException {
		File base = new File(destDir + "x").getAbsoluteFile().getParentFile().getCanonicalFile();
		File target = new File(destDir + entryName).getCanonicalFile();
		String basePath = base.getPath();
		// The trailing separator keeps a sibling such as "/data/out2/f" from matching base
		// "/data/out".
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!target.getPath().startsWith(basePath)) {
			throw new IOException("Zip entry outside of target directory: " + entryName);
		}
		return target;
	}

}
