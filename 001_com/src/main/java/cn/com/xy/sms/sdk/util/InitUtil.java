/*
 * Unpacks the algorithm and built-in data packages bundled in the app assets into the parse and
 * data directories, guided by a version-list asset, and records the installed versions.
 * initInerData marks the SDK as initializing, runs initAlgorithmV2, and then always marks it
 * finished and fires an event callback. When the assets version is newer than the stored
 * comp_pkg_version, or none is stored, initAlgorithmV2 sends each comp_pkg_ entry to
 * initCompEngineZip and each duoqu_data_ entry to initDataFileZip. Those helpers share the static
 * flag isAlgorithmUpdateSuccess and clear it on any failure; reInitAlgorithmV2 retries a failed
 * run in the thread pool.
 */
package cn.com.xy.sms.sdk.util;

import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.db.entity.DownloadInfoManager;
import cn.com.xy.sms.sdk.db.entity.SysParamEntityManager;
import cn.com.xy.sms.sdk.db.entity.VersionInfoManager;
import cn.com.xy.sms.sdk.dex.DexUtil;
import cn.com.xy.sms.sdk.log.LogManager;
import cn.com.xy.sms.sdk.threadpool.SmartSmsThreadPoolManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InitUtil {

	/**
	 * 算法更新失败时可重新初始化，重新初始化次数不超过2次。
	 * 更新后通过 checkAlgorithmInitIsSuccess 检查解析目录中的关键jar是否存在，
	 * 检查通过才保存 comp_pkg_version。
	 */
	
	static boolean isReIniting = false;
	private static final Object reInitLock = new Object();
	/**
	 * Guarded by lock; true while checkInit is running the download queue.
	 */
	private static boolean isIniting = false;
	private static final Object lock = new Object();
	private static boolean isLoadedBigJar = false;
	

	
	public static boolean isLoadedBigJar() {
		return isLoadedBigJar;
	}
	
	/**
	 * 设置当前是否已加载本地大jar包
	 * @param isLoadedBigJar
	 */
	public static void setIsLoadedBigJar(boolean isLoadedBigJar) {
		InitUtil.isLoadedBigJar = isLoadedBigJar;
	}
	
	/**
	 * 启动处理流程
	 */
	public static void checkInit() {
		 // Test-and-set under the lock: a second caller arriving while the queue runs returns at
		 // once instead of waiting.
		 synchronized(lock){
			if(isIniting){
				return;
			}
			isIniting = true;
		 }
		try {
			FileUpdateDownloadQueue.runUpdateDownloadQueue();
		} catch (Throwable e) {
			LogManager.e("XIAOYUAN", "checkInit: ",e);
		}finally{
			// Cleared in finally so a queue that throws does not block every later checkInit call.
			synchronized(lock){
				isIniting = false;
			}
		}
	}
	/**
	 * 初始化内置数据
	 */
	private static boolean isInerDataIniting = false;
	

	public static void initInerData() {
		// The flag is never reset, so the body runs at most once and every later call only logs.
		if(!isInerDataIniting) {
			isInerDataIniting = true;
			try {
				DuoquUtils.getSdkDoAction().logInfo("XIAOYUAN", "initInerData start", null);
				// The param reads "0" while work runs and is set to "1" by initFinish.
				SysParamEntityManager.setParam("init_xiaoyuan_sdk", "0");
				initAlgorithmV2();
				DuoquUtils.getSdkDoAction().logInfo("XIAOYUAN", "initInerData complete", null);
			} catch (Throwable e) {
				LogManager.e("XIAOYUAN", "initInerData: error: ",e);
			}finally{
				// Runs in finally, so the finished flag and callback fire even when
				// initAlgorithmV2 throws or returns early.
				initFinish();
			}
		}else {
			DuoquUtils.getSdkDoAction().logInfo("XIAOYUAN", "initInerData running or complete", null);
		}
	}
	
	private static void initFinish() {
		SysParamEntityManager.setParam("init_xiaoyuan_sdk", "1");
		DuoquUtils.getSdkDoAction().logInfo("XIAOYUAN", "initInerData end", null);
		DuoquUtils.getSdkDoAction().onEventCallback(0, null);
	}
	
	private static boolean isAlgorithmUpdateSuccess = true; //算法是否更新成功
	private static long initTime = 0;
	
	public static void reInitAlgorithmV2() {
		// Retries only after a failed run. initTime caps the retries at two, and isReIniting stops
		// a second retry from being queued while one is pending or running.
		if (!isAlgorithmUpdateSuccess && initTime < 2 && !isReIniting) {
			initTime++;
			isReIniting = true;
			SmartSmsThreadPoolManager.pool.execute(new Runnable() {
				public void run() {
					initAlgorithmV2();
					isReIniting = false;
				}
			});
		}
	}
	
	public static void initAlgorithmV2() {
		// Reset at the start; the helpers only ever set it to false, so it ends true only if no
		// step failed.
		isAlgorithmUpdateSuccess = true;
		DuoquUtils.getSdkDoAction().logInfo("XIAOYUAN", "initAlgorithm run", null);
		String txt_name = "comp_pkg_version.txt";

		List<String> versionInfoList = FileUtils.getAssetsTxtFileListInfo(txt_name);
		// Falls back to the asset name without the .txt extension.
		if (versionInfoList == null || versionInfoList.size() == 0) {
			versionInfoList = FileUtils.getAssetsTxtFileListInfo(txt_name
					.replace(".txt", ""));
		}

		if (versionInfoList == null || versionInfoList.size() == 0) {
			DuoquUtils.getSdkDoAction().logInfo("zhao_init","error read assets version info, init exit...",null);
			return;
		}
		LogManager.e("zhao_init", versionInfoList.toString());
		// 查找并移除 PVERSION=xxx 行
		String assetsVer = null;
		for (int i = 0; i < versionInfoList.size(); i++) {
			String item = versionInfoList.get(i);
			// Only the first PVERSION line is read and removed, so the loop below sees only file
			// entries; e.g. "PVERSION=123" gives "123", while a bare "PVERSION" leaves assetsVer
			// null and exits.
			if (item.startsWith("PVERSION")) {
				String[] itemInfoArr = item.split("=");
				if (itemInfoArr != null && itemInfoArr.length > 1) {
					assetsVer = itemInfoArr[1];
				}
				versionInfoList.remove(i);
				break;
			}
		}
		
		if (StringUtils.isNull(assetsVer)) {
			DuoquUtils.getSdkDoAction().logInfo("zhao_init",
					"error read PVERSION, init exit...", null);
			return;
		}

		/**
		 * 读取上次算法更新版本 comp_pkg_version，
		 * 解析目录中jar不足5个时视为无旧版本
		 */
		String oldVer = SysParamEntityManager.getStringParam(Constant.getContext(), "comp_pkg_version");
		DuoquUtils.getSdkDoAction().logInfo("zhao_init", "oldVer " + oldVer + ", assetsVer :" + assetsVer, null);
		List<File> jars =  FileUtils.getFileList(Constant.getPARSE_PATH(), "", ".jar");
		// Fewer than five jars in the parse directory is treated as no previous install, which
		// forces the full-clean path below.
		if(jars == null || jars.size() < 5){
			oldVer = null;
		}
		
		// String comparison is lexicographic, e.g. "124" against "123" counts as newer; an equal
		// version skips all unpacking.
		if (StringUtils.isNull(oldVer) || assetsVer.compareTo(oldVer) > 0) {
			
			// On a fresh install the temp, dex and version data are wiped, so dbVersionMap comes
			// back empty and every package counts as new.
			if (StringUtils.isNull(oldVer)) {
				FileUtils.deleteAllFile(Constant.getTempPARSE_PATH()); // 删除临时文件夹
				FileUtils.deleteAllFile(DexUtil.getBaseFilePath()); // 删除dex文件
				VersionInfoManager.deleteAll(); //删除数据
			}
			

			// Download records and files are removed on every upgrade, fresh or not.
			DownloadInfoManager.deleteAll();// 删除上次下载的信息。
			FileUtils.deleteAllFile(Constant.getPath("download"));// 删除所有下载文件夹
			
			// 获取数据库中所有的版本信息
			Map<String, String> dbVersionMap = VersionInfoManager.queryAllVersionsFromDB();

			for (int i = 0; i < versionInfoList.size(); i++) {
				String item = versionInfoList.get(i);
				String[] itemInfoArr = item.split("=");

				// Entries with no value after "=" are skipped.
				if (itemInfoArr == null || itemInfoArr.length <= 1) {
					continue;
				}

				String fileName = itemInfoArr[0];
				String fileVer = itemInfoArr[1];

				// 根据文件前缀判断为算法包还是内置数据包
				if (fileName.startsWith("comp_pkg_")) {
					initCompEngineZip(fileName, fileVer, dbVersionMap);
				} else if (fileName.startsWith("duoqu_data_")) {
					initDataFileZip(fileName, fileVer, dbVersionMap);
				}
			}
			
			// The jar check runs only if no step failed. The version is saved only when both pass,
			// so a failed run keeps the old value and the next start tries again.
			if(isAlgorithmUpdateSuccess) {
				isAlgorithmUpdateSuccess = checkAlgorithmInitIsSuccess(versionInfoList);
				DuoquUtils.getSdkDoAction().logInfo("zhao_init", "checkAlgorithmInitIsSuccess " + isAlgorithmUpdateSuccess, null);
				if(isAlgorithmUpdateSuccess) {
					SysParamEntityManager.setParam("comp_pkg_version", assetsVer); //算法更新成功后,保存版本号
				}
			}
			
			DuoquUtils.getSdkDoAction().logInfo("zhao_init", "init algorithm end " + isAlgorithmUpdateSuccess, null);
		}
		
		LogManager.e("zhao_init", "isAlgorithmUpdateSuccess : " + isAlgorithmUpdateSuccess);
	}
	
	/**
	 * Passes only if the parse directory holds more than five jars and each of the three prefixes
	 * appears in some jar path; any exception yields false.
	 */
	private static boolean checkAlgorithmInitIsSuccess(List<String> versionInfoList) {
		try {
			List<File> jars =  FileUtils.getFileList(Constant.getPARSE_PATH(), "", ".jar");
			if(jars != null && jars.size() > 5) {
				String[] jarPrefixs = {"XPattern","MainUtil","parseUtilMain"};
				int result = 1;
				for(String jarPre : jarPrefixs) {
					boolean bFind = false;
					for(File f : jars){
						if(f.getPath().contains(jarPre)) {
							bFind = true;
							break;
						}
					}
					
					if(!bFind) {
						result = 0;
					}
				}
				
				if(result == 0) {
					return false;
				}
				return true;
			}
		}catch (Exception e) {
			LogManager.e("zhao_init", "checkAlgorithmInitIsSuccess", e);
		}
		
		return false;
	}

	private static void initCompEngineZip(String fileName, String fileVer,Map<String, String> dbVersionMap) {
		// The version table is keyed without the extension, e.g. "comp_pkg_x.zip" becomes
		// "comp_pkg_x".
		String fileNameDB = fileName.replace(".zip", ""); // 缓存表中只存文件名。
		String dbVer = dbVersionMap.get(fileNameDB);

		// Unpacks only when no version is stored or the stored one is lexicographically older than
		// fileVer.
		if (dbVer == null || dbVer.compareTo(fileVer) < 0) {
			DuoquUtils.getSdkDoAction().logInfo("zhao_init", "initCompEngineZip:" + fileName + " ,ver:" + fileVer, null);

			String tmpDir = Constant.getTempPARSE_PATH();
			List<String> fileNameList = ZipManager.unzipFileFromAssets(Constant.getContext(), fileName, tmpDir);
			if (fileNameList != null) {
				for (int i = 0; i < fileNameList.size(); i++) {
					String item = fileNameList.get(i);
					// Each inner archive, extracted into tmpDir, is handed to unZipComPkg together
					// with its entry name.
					unZipComPkg(tmpDir + item, item);
				}

				// 成功的同时更新数据库表。
				String comName = fileName.replace(".zip", "");
				// The row is written only if no earlier step failed, including failures inside
				// unZipComPkg or in packages handled before this one.
				if (isAlgorithmUpdateSuccess) {
					long res = VersionInfoManager.updateItemToVersionDB(comName, "parse", fileVer, 1);
					if (res <= 0) {
						isAlgorithmUpdateSuccess = false;
						DuoquUtils.getSdkDoAction().logInfo("zhao_init", "save compEngine to Db fail." + res,null);
					} else {
						LogManager.e("zhao_init", "save compEngine to Db success.");
					}
				}
			} else {
				isAlgorithmUpdateSuccess = false;
				LogManager.e("zhao_init", "unzipAssets compEngine zip fail.");
			}
			
			DuoquUtils.getSdkDoAction().logInfo("zhao_init", "initCompEngineZip:" + isAlgorithmUpdateSuccess, null);
		}
	}

	private static void unZipComPkg(String sourcePath, String fileName) {
		LogManager.e("zhao_init", "unZipComPkg:" + fileName);

		// An engine package first deletes the existing jars and the optimized dex output, then
		// moves the new files into place.
		if (fileName.startsWith("engine_")) {
			String dirPath = DexUtil.getBaseFilePath();
			String dexPath = Constant.getContext().getDir("outdex", 0).getAbsolutePath(); // 此目录存放优化后的dex文件
			FileUtils.deleteFile(dirPath, "", ".jar", null);
			FileUtils.deleteAllFile(dexPath);
			// unzip to download directory
			String baseDPath = FileUpdateDownloadQueue.getDownloadPath("temporaryPath_" + System.currentTimeMillis()); 
			List<String> tempFiles = ZipManager.unzipFiles(sourcePath, baseDPath);
			if (tempFiles == null) {
				isAlgorithmUpdateSuccess = false;
			} else {
				LogManager.d("zhao_init", "unzipFiles:" + tempFiles.toString());
				for (String file : tempFiles) {
					String sourFilePath = baseDPath + file;
					String destFilePath = dirPath + file;
					if (file.endsWith(".jar")) {
						// jar文件名增加时间戳
						destFilePath = destFilePath.replace(".jar", "_" + DateUtils.getCurrentTimeString("MMddhhmmss") + ".jar");
					}
					FileUtils.renameFile(sourFilePath, destFilePath);
				}
			}
			
			FileUtils.deleteAllFile(baseDPath); // 删除下载文件目录
		} else if (fileName.startsWith("inner_data_")) {
			// The third underscore segment names the target directory, e.g. "inner_data_x_1.zip"
			// gives "x".
			String[] fileNameInfo = fileName.split("_");
			if (fileNameInfo != null && fileNameInfo.length > 2) {
				String dirName = fileNameInfo[2];
				String toDirPath = DexUtil.getFilePath(dirName);
				LogManager.e("zhao_init", "unzip:" + sourcePath + ",to dir:" + toDirPath);
				List<String> tempFiles = ZipManager.unzipFiles(sourcePath, toDirPath);
				LogManager.e("zhao_init", "unzipFiles:" + tempFiles);
				if (tempFiles == null) {
					isAlgorithmUpdateSuccess = false;
				}
			} else {
				LogManager.e("zhao_init", "invalid inner data file format.");
			}
		} else {
			LogManager.e("zhao_init", "invalid zip files in initCompEngineZip.");
		}
	}

	private static void initDataFileZip(String fileName, String fileVer,Map<String, String> dbVersionMap) {
		DuoquUtils.getSdkDoAction().logInfo("zhao_init", "initDataFileZip:" + fileName + " ,ver:" + fileVer, null);

		// Same naming rule: "duoqu_data_city_v" gives the directory "city"; fewer than three
		// segments aborts without marking failure.
		String[] fileNameInfo = fileName.split("_");
		if (fileNameInfo == null || fileNameInfo.length <= 2) {
			LogManager.e("zhao_init", "invalid zip files in initDataFileZip.");
			return;
		}

		String dirName = fileNameInfo[2];

		String toDirPath = DexUtil.getFilePath(dirName);

		String baseDPath = FileUpdateDownloadQueue.getDownloadPath("temporaryPath_" + System.currentTimeMillis());
		// Extracted to a temporary directory first, so each inner file can be checked against its
		// own stored version.
		List<String> fileNameList = ZipManager.unzipFileFromAssets(Constant.getContext(), fileName, baseDPath);
		if (fileNameList != null && fileNameList.size() > 0) {
			String tmpDir = Constant.getTempPARSE_PATH();
			
			// Iterates backwards because up-to-date entries are removed inside the loop; going
			// forward would skip the element after each removal.
			for(int i = fileNameList.size() - 1; i >=0; i-- ) {
				String item = fileNameList.get(i);
				String dbVer = dbVersionMap.get(item);
				
				if(dbVer == null || dbVer.compareTo(fileVer) < 0) {
					String sourcePath = baseDPath + item;
					String targetPath = tmpDir + item;
					// Moved to the temp parse directory, then unpacked into the data directory.
					FileUtils.renameFile(sourcePath, targetPath);
					LogManager.e("zhao_init", "unzip:" + sourcePath + ",to dir:" + dirName);
					List<String> tempFiles = ZipManager.unzipFiles(targetPath, toDirPath);
					if (tempFiles == null) { //解压失败
						isAlgorithmUpdateSuccess = false;
					}
				}else {
					fileNameList.remove(item);
				}
			}
			
			

			// 存到数据库中
			if (isAlgorithmUpdateSuccess) {
				// The list now holds only the files that were unpacked; they are stored with
				// dirName and the package version.
				if (fileNameList.size() > 0) {
					boolean bRet = VersionInfoManager.updateItemsToVersionDB(fileNameList, dirName, fileVer, 0);
					if (!bRet) {
						isAlgorithmUpdateSuccess = false;
					}
				}
			}

		} else {
			// An empty but non-null list is not treated as a failure.
			if (fileNameList == null) { // 解压失败
				isAlgorithmUpdateSuccess = false;
			}
		}

		// The temporary directory is deleted on every path.
		FileUtils.deleteAllFile(baseDPath); // 删除下载文件目录
	}

	/**
	 * 比较版本号，新版本号不大于旧版本号时返回false
	 * @param strPreVer 旧版本号
	 * @param strVer 新版本号
	 */
	public static boolean compareVersion(String strPreVer,String strVer){
		// Returns true when the old version is empty or not a number, and false when the new one
		// is not a number or not larger; e.g. ("12","13") gives true and ("12","12") gives false.
		boolean res = true;
		long preVer,ver;
		if(StringUtils.isNull(strPreVer)){
			return res;
		}else{
			try{
				preVer = Long.parseLong(StringUtils.trim(strPreVer));
			}catch(NumberFormatException e){
				return res;
			}
			try{
				ver = Long.parseLong(StringUtils.trim(strVer));
			}catch (NumberFormatException e){
				res = false;
				return res;
			}
			if(ver <= preVer){
				res = false;
				return res;
			}
		}
		return res;
	}
	
	
}
