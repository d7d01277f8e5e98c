/*
 * Extracts a zip archive, read from the app's assets or from a file path, into a target directory
 * and returns the names of the extracted file entries. Both public methods open an input stream
 * and pass it to the shared extractor, which closes it. Any failing entry, including a name with a
 * parent-directory segment, makes the whole result null rather than partial.
 */
package cn.com.xy.sms.sdk.util;

import android.content.Context;

import cn.com.xy.sms.sdk.log.LogManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipManager 
{
	/**
	 * 解压缩功能. 将assetFile文件解压到targetDir目录下
	 */
	public static List<String> unzipFileFromAssets(Context context, String assetFile, String targetDir)
	{
		InputStream _zipFile = FileUtils.getInputStreamFromAssets(context,assetFile);
		
		return unzipFromFileStream(_zipFile,targetDir);
	}
	
	/**
	 * 解压缩功能. 将zipFile文件解压到targetDir目录下
	 */
	public static List<String> unzipFiles(String zipFile, String targetDir) {
		
		 // The stream is opened before the size check, so the rejected branch must close it
		 // itself.
		 InputStream _zipFile = FileUtils.getInputStreamFromFile(zipFile);
		 boolean ret = FileUtils.checkZipFileSize(zipFile);
		 if(ret){
			 return unzipFromFileStream(_zipFile,targetDir);
		 }else{
			 LogManager.e("XIAOYUAN", "ZipManager unzipFiles checkZipFileSize not enough");
			 FileUtils.close(_zipFile);
			 return null;
		 }
		
	}

	/**
	 * 将压缩流解压到targetDir目录下
	 * 
	 * @param _zipFile 压缩文件输入流
	 * @param targetDir 目标目录
	 * @return 解压出来的文件名列表, 失败时返回null
	 */
	 private static List<String> unzipFromFileStream(
			InputStream _zipFile, String targetDir) {
		if (_zipFile == null) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		ZipInputStream zis = null;
		try {
			zis = new ZipInputStream(new BufferedInputStream(_zipFile));

			ZipEntry entry;

			byte data[] = new byte[4096];
			while ((entry = zis.getNextEntry()) != null) {
				OutputStream dest = null;
				BufferedOutputStream desDest = null;
				try {
					String name = entry.getName();
					// The throw lands in the per-entry catch, so one such name discards the whole
					// list.
					if (hasParentSegment(name)) {
						throw new IOException("invalid zip entry name: " + name);
					}
					// Plain concatenation, so targetDir needs a trailing separator: "out/" plus
					// "a/b.txt" gives "out/a/b.txt".
					File file = new File(targetDir + name);
					// Directory entries are created on disk but never added to the returned list.
					if (entry.isDirectory()) {
						file.mkdirs();
						continue;
					}

					/*
					 * 获取文件父目录
					 */
					File parent = new File(file.getParent());
					if (!parent.exists()) {
						/*
						 * 如果父目录不存在，新建之
						 */
						parent.mkdirs();
					}
					dest = new FileOutputStream(file);
					int count;
					desDest = new BufferedOutputStream(dest,
							4096);
					// A return of -1 marks the end of the current entry, so each loop copies
					// exactly one entry.
					while ((count = zis.read(data, 0, 4096)) != -1) {
						desDest.write(data, 0, count);
					}

					desDest.flush();

					/*
					 * 将解压出来的文件名加入到数组中
					 */
					if(!StringUtils.isNull(name)){
						list.add(name);
					}
				} catch (Exception e) {
					/*
					 * 单个文件解压失败时整体返回null
					 */
					e.printStackTrace();
					list = null;
					break;
				} finally {
					// Closing dest afterwards still releases the file when the buffered wrapper
					// was never created.
					FileUtils.close(desDest);
					FileUtils.close(dest);
				}
			}
		} catch (Exception e) {
			LogManager.e("zhao_init","unzip exception:"+e.getLocalizedMessage());
			list = null;
			e.printStackTrace();
		} finally {
			FileUtils.close(_zipFile);
			FileUtils.close(zis);
		}
		return list;
	}

	private static boolean hasParentSegment(String name) {
		if (name == null) {
			return false;
		}
		// Splits on slash and backslash, so "a/../b" and "a\..\b" match, while "a..b" does not.
		for (String segment : name.split("[/\\\\]")) {
			if ("..".equals(segment)) {
				return true;
			}
		}
		return false;
	}
	

}
