/*
 * Runs one background thread that asks a server for package and data-file updates, stores the
 * offered downloads in the database, fetches them, verifies them by MD5 and deploys them. The
 * thread's runTask sends a package check and a data check (answered by UpdateCheckCallback),
 * processes rows already in the download table, and then requests data downloads (answered by
 * DataDownloadCallback, which calls back into downLoadDataFiles). Each item arrives whole (mode
 * 1), as a binary patch (mode 2), as a zip of patches (mode 3), or as a removal order (mode 9).
 * Extracted or derived paths are checked with isWithin against their intended directory before
 * files are written or moved. The static run flag and engine version are shared by the thread and
 * the callbacks.
 */
package cn.com.xy.sms.sdk.util;

import android.util.Log;

import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.db.entity.DownloadInfoManager;
import cn.com.xy.sms.sdk.db.entity.SysParamEntityManager;
import cn.com.xy.sms.sdk.db.entity.VersionInfoManager;
import cn.com.xy.sms.sdk.dex.DexUtil;
import cn.com.xy.sms.sdk.log.LogManager;
import cn.com.xy.sms.sdk.net.NetUtil;
import cn.com.xy.sms.sdk.net.NetUtilV2;
import cn.com.xy.sms.sdk.net.NewXyHttpRunnableV2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件更新下载队列
 */
public class FileUpdateDownloadQueue extends Thread {
	/**
	 * True while a queue thread is alive; set by runUpdateDownloadQueue before start and cleared
	 * in run's finally block, so a call made while a thread is running starts no second one.
	 */
	private static boolean sIsRun = false;
	/**
	 * Current version string of the first package row, refreshed in checkUpdate and replaced with
	 * the new version after a package batch deploys.
	 */
	private static String sMaxComEngineVer = null;

	public static boolean isRun() {
		return sIsRun;
	}

	public static void setIsRun(boolean isRun) {
		FileUpdateDownloadQueue.sIsRun = isRun;
	}
	
	public static String getMaxComEngineVer() {
		return sMaxComEngineVer;
	}

	public static void setMaxComEngineVer(String maxComEngineVer) {
		FileUpdateDownloadQueue.sMaxComEngineVer = maxComEngineVer;
	}

	/**
	 * 启动文件更新下载线程
	 */
	public static void runUpdateDownloadQueue() {
		// The flag is set before start rather than inside run, so a second call that arrives
		// before the new thread runs still sees it set.
		if (!isRun()) {
			setIsRun(true);
			FileUpdateDownloadQueue t = new FileUpdateDownloadQueue();
			t.setPriority(MIN_PRIORITY);
			t.start();
		}
	}

	/**
	 * 该方法会首先调查看是否开启增强模块,是的话,就调用runTask()方法
	 */
	@Override
	public void run() {
		// The finally block clears the run flag even when an exception or interrupt ends the
		// thread, letting a later runUpdateDownloadQueue start a fresh one.
		try {
			android.os.Process
					.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

			if (NetUtil.isEnhance()) {
				// Requests a token first when none is held, then pauses four seconds before
				// runTask sends any update request.
				if (StringUtils.isNull(NewXyHttpRunnableV2.getmNewToken())) {
					NetUtilV2.queryNewTokenRequestIfNeed(false, null);
				}

				Thread.sleep(4000);
				runTask();
			} else {
				LogManager.e("v2_update", "network enchance is close");
			}
		} catch (Throwable e) {
			LogManager.e("XIAOYUAN", "JarSubCheckQueue run error", e);
		} finally {
			setIsRun(false);
		}
	}

	/**
	 * 检查pkg和数据文件的更新, 并下载部署
	 */
	private void runTask() {
		
		try {
			
			// An ONLINE_UPDATE_SDK value of 0 stops the whole pass for one specific channel value;
			// other channels ignore this setting.
			int updateSdk = SysParamEntityManager.getIntParam(
					Constant.getContext(), "ONLINE_UPDATE_SDK");
			
			KeyManager.initAppKey();
			String channel = KeyManager.channel;
			if("5Mj22a4wHUAWEICARD".equals(channel)&&updateSdk==0){
				return ;
			}
			
			// Stops before any request or download when checkAccessNetWork(2) reports false.
			if (!NetUtil.checkAccessNetWork(2)) {
				return;
			}

			// 1, pkg
			LogManager.e("v2_update", "checkUpdate:pkg");
			// The order matters: the package check comes first, then the data check, then
			// startDownload handles rows already saved in the download table, and checkDownLoad
			// asks for data downloads last. Each check recomputes its cutoff from
			// getJarUpdateTime. Any exception in the sequence is swallowed, and the remaining
			// steps are skipped.
			checkUpdate(1, getJarUpdateTime());// pkg data
			LogManager.e("v2_update", "checkUpdate:files");
			// 0 data files
			checkUpdate(0, getJarUpdateTime());
			startDownload();
			LogManager.e("v2_update", "checkDownLoad");
			checkDownLoad();
		} catch (Throwable e) {
		}
	}

	/**
	 * 获取jar更新检查的起始时间
	 */
	public static long getJarUpdateTime() {
		int checkUpdateCycle = SysParamEntityManager.getIntParam(
				Constant.getContext(), "ONLINE_UPDATE_SDK_PERIOD");

		// Values below one are raised to one day.
		if (checkUpdateCycle < 1)
			checkUpdateCycle = 1;
		// The cycle in days becomes milliseconds using long arithmetic (3 days → 3·24·60·60·1000 =
		// 259,200,000). That value is passed with type 8 to DexUtil.getUpdateCycleByType, and the
		// returned span is subtracted from now to give the cutoff time.
		long jarUpdateTime = System.currentTimeMillis()
				- DexUtil.getUpdateCycleByType(
						8,
						checkUpdateCycle * 24L * 60 * 60 * 1000L);
		return jarUpdateTime;
	}

	/**
	 * 该方法主要用于对于type 类型的更新
	 * 
	 * @param type
	 *            :
	 *            1，pkg;
	 *            0：data_update;
	 * @param jarUpdateTime
	 *            :更新检查的起始时间
	 */
	private static void checkUpdate(int type, long jarUpdateTime) {
		List pkgDataList, needDataList;
		String path = null;

		// Type 0 posts to version/data_update; every other type, including 1, posts to
		// version/package.
		switch (type) {
		case 0:
			path = "version/data_update";
			break;
		default:
			path = "version/package";
		}

		// Only the package check passes the true flag and the cutoff to the package query. The
		// data check reads package rows without them, since it only needs the first row's name and
		// current version.
		if (type != 1) {
			pkgDataList = VersionInfoManager
					.queryFileInfoByType(1);
		} else {
			pkgDataList = VersionInfoManager.queryFileInfoByType(
					1, true, jarUpdateTime);
		}
		// With no package row, no request is sent for either type. Otherwise the first row
		// supplies the package name and version and sets sMaxComEngineVer.
		if (pkgDataList != null && pkgDataList.size() > 0) {
			String data = null;
			VersionInfoItem version = (VersionInfoItem) pkgDataList.get(0);
			
			setMaxComEngineVer(version.getCurVersion());
			
			switch (type) {
			case 0:
				needDataList = VersionInfoManager.queryFileInfoByType(type,
						true, jarUpdateTime);
				// If no data rows are due, data stays null, and the request below is still sent
				// with null data.
				if (needDataList != null && needDataList.size() > 0) {
					data = createUpdateFilesMsg(needDataList,
							version.getName(), version.getCurVersion());
				}
				break;
			case 1:
				needDataList = null;
				data = createUpdatePkgMsg(version);
				break;
			default:
				needDataList = null;
				data = null;
			}

			// The callback keeps both lists so it can stamp their last update time once the reply
			// arrives.
			NetUtilV2.executeHttpRequest(false, path, data,
					new UpdateCheckCallback(type, pkgDataList, needDataList));
		}
	}

	/**
	 * 发送下载文件请求给服务器
	 */
	public void checkDownLoad() {
		// Builds the same package-and-files message as the data check, but from data rows queried
		// with false where checkUpdate passes true. It posts that message to version/data_download
		// and lets DataDownloadCallback download and deploy whatever is returned. Nothing is sent
		// when there is no package row or no matching data row.
		long jarUpdateTime = getJarUpdateTime();
		List pkgDataList = VersionInfoManager
				.queryFileInfoByType(1);
		if (pkgDataList != null && pkgDataList.size() > 0) {
			VersionInfoItem version = (VersionInfoItem) pkgDataList.get(0);

			List needDataList = VersionInfoManager.queryFileInfoByType(
					0, false, jarUpdateTime);
			if (needDataList != null && needDataList.size() > 0) {
				String data = createUpdateFilesMsg(needDataList,
						version.getName(), version.getCurVersion());
				DataDownloadCallback cb = new DataDownloadCallback(this,
						needDataList);
				NetUtilV2.executeHttpRequest(false, "version/data_download",
						data, cb);
			}
		}
	}

	/**
	 * 该方法会从数据库中读出所有的数据,分别进行下载过程
	 */
	private static void startDownload() {
		// Processes rows already in the download table. Data files (type 0) go first and are
		// handled one by one; package files (type 1) follow as one all-or-nothing batch.
		List data_downList = DownloadInfoManager
				.queryItemsByFileType(0);

		downLoadDataFiles(data_downList);

		List downList = DownloadInfoManager
				.queryItemsByFileType(1);
		
		for (int i = 0; i < downList.size(); i++) {
			LogManager.e("v2_update", "pkg update:"
					+ ((DownLoadInfoItem) downList.get(i)).getUrl());
		}

		downLoadPkgFiles(downList);
	}

	/**
	 * 下载并部署data files
	 * 
	 * @param downList
	 *            下载的文件列表
	 */
	static void downLoadDataFiles(List<DownLoadInfoItem> downList) {
		// Does nothing when checkAccessNetWork(1) is false or when the list is null or empty.
		if (!NetUtil.checkAccessNetWork(1)) {
			return;
		}

		if (downList == null || downList.size() == 0) {
			return;
		}

		// A failure in one item is caught and logged inside the loop, that item's patch leftovers
		// are cleared in finally, and the next item still runs.
		for (DownLoadInfoItem downLoadItem : downList) {
			try {
				// 返回的状态为 9
				if (downLoadItem.getUpdateMode() == 9) {
					deleteOrignalFile(downLoadItem);
					DownloadInfoManager.deleteItemsByFileName(downLoadItem
							.getName());
					// 更新当前版本数据库
					VersionInfoManager.deleteByName(downLoadItem.getName());
					continue;
				}

				// downloadAndCheckMd5 sets status 1 only after a verified download, or leaves it
				// set when a verified file is already on disk. An item whose download or MD5 check
				// fails keeps its row and is retried on a later pass.
				downloadAndCheckMd5(downLoadItem);
				// 下载校验完成
				if (downLoadItem.getStatus() == 1) {
					boolean result = false;
					// getDownloadName gives the full file name for mode 1 and the patch name
					// otherwise, so this is the path of whatever was actually downloaded.
					String downFilePath = getDownloadPath(downLoadItem
							.getFolder())
							+ getDownloadName(downLoadItem);
					switch (downLoadItem.getUpdateMode()) {
					// Mode 1 moves the whole archive into the temp parse path, where patchFile
					// looks for the old file in later mode 2 updates, and then unpacks it into the
					// folder's data path with deploy notification.
					case 1:
						// 直接解压
						LogManager.d("v2_update",
								downLoadItem.getName() + " not need patch");
						String tmpName = Constant.getTempPARSE_PATH()
								+ downLoadItem.getName();
						FileUtils.renameFile(downFilePath, tmpName);
						LogManager.d("v2_update", "rename " + downFilePath
								+ " " + tmpName);
						// 解压替换
						unzipFiles(tmpName, DexUtil.getFilePath(downLoadItem
								.getFolder()), downLoadItem.getFolder(), true);
						result = true;
						break;
					case 2:
						// Mode 2 applies the patch to the archive copy kept in the temp parse
						// path. The result is written to the download folder under the item name
						// and verified, then moved back over the temp copy and unpacked.
						result = patchFile(downLoadItem, downFilePath,
								downLoadItem.getName());
						LogManager.d("v2_update", "patch:"
								+ downLoadItem.getName() + " "
								+ downLoadItem.getUpdateMode() + ", result:"
								+ result);
						if (!result) {
							LogManager.e("zhao", "diff error "
									+ downLoadItem.getName());
						} else {
							String dstPath = Constant.getTempPARSE_PATH()
									+ downLoadItem.getName();
							String srcPath = getDownloadPath(downLoadItem
									.getFolder()) + downLoadItem.getName();
							FileUtils.renameFile(srcPath, dstPath);
							LogManager.d("zhao_download", "renameFile "
									+ srcPath + " to : " + dstPath);
							// 解压
							unzipFiles(dstPath, DexUtil.getFilePath(downLoadItem
									.getFolder()), downLoadItem.getFolder(),
									true);
						}
						break;
					case 3:
						LogManager.d("v2_update", "patch:"
								+ downLoadItem.getName() + " "
								+ downLoadItem.getUpdateMode());
						// Mode 3 unpacks the patch zip into a subdirectory named after the item.
						// Every entry name must stay inside that subdirectory, the download folder
						// and the installed data folder before any patching starts.
						String patchPath = getDownloadPath(downLoadItem
								.getFolder() + "/" + downLoadItem.getName());
						// 下载成功后解压缩
						List unZiplist = ZipManager.unzipFiles(downFilePath,
								patchPath);
						LogManager.d("v2_update", "patch:" + patchPath + " "
								+ unZiplist);

						if (unZiplist != null
								&& entriesWithin(patchPath, unZiplist)
								&& entriesWithin(getDownloadPath(downLoadItem.getFolder()), unZiplist)
								&& entriesWithin(DexUtil.getFilePath(downLoadItem.getFolder()), unZiplist)) {
							Iterator it = unZiplist.iterator();
							while (it.hasNext()) {
								String fileName = (String) it.next();
								// Each entry patches the installed file of the same name; the
								// first failure ends the loop with result false, so nothing is
								// moved.
								result = patchFile(downLoadItem, patchPath
										+ fileName, fileName);
								if (!result) {
									break;
								}
							}

							// 将合成的文件移到数据目录
							if (result) {
								// Only after every entry patches cleanly are the rebuilt files
								// moved over the installed ones, after which
								// DexUtil.doExecuteUpdate is given the list of changed names.
								Iterator rit = unZiplist.iterator();
								while (rit.hasNext()) {
									String fileName = (String) rit.next();
									String dstPath = DexUtil
											.getFilePath(downLoadItem
													.getFolder())
											+ fileName;
									String srcPath = getDownloadPath(downLoadItem
											.getFolder()) + fileName;
									FileUtils.renameFile(srcPath, dstPath);
								}

								DexUtil.doExecuteUpdate(
										downLoadItem.getFolder(), unZiplist);
								// 删除补丁文件
								FileUtils.deleteAllFile(patchPath);
							}
						}
						break;
					}

					// On success, the downloaded file and its download row are removed and the
					// row's new version becomes the current version; on failure, the row is kept.
					if (result) {
						downLoadItem
								.setUpdateSuccess(true);
						// 删除下载成功的文件
						FileUtils.deleteFile(downFilePath);
						// 删除下载信息数据表记录
						DownloadInfoManager.deleteItemsByFileName(downLoadItem
								.getName());
						// 更新当前版本数据库
						VersionInfoManager
								.updateNewVersionToCurVersionByName(
										downLoadItem.getName(),
										downLoadItem.getType());

						LogManager.e("v2_update", "end ");
					}
				}
			} catch (Throwable e) {
				LogManager.e("V2_update", e.toString());
			} finally {
				// Runs for every item, whether it succeeded or not, removing the mode 2 patched
				// output or the mode 3 extraction directory.
				deletePatchFile(downLoadItem);
			}
		}

		updateScenePuAndNotice(downList);
	}

	/**
	 * 下载并部署pkg files
	 * 
	 * @param downList
	 *            下载的文件列表
	 */
	public static void downLoadPkgFiles(List<DownLoadInfoItem> downList) {
		if (!NetUtil.checkAccessNetWork(1)) {
			return;
		}

		if (downList == null || downList.size() == 0) {
			return;
		}

		try {
			// binarydfliup tracks whether the batch can still proceed. Packages are all-or-nothing
			// across three passes: download everything, then patch everything, then deploy
			// everything.
			boolean binarydfliup = true;
			boolean downloadSuc = true;
			// 部署的集合
			List<String> deployList = null;
			// 0.先删除不用的pkg文件.1.先下载.2.全部下载成功以后，再进行patch和升级
			for (DownLoadInfoItem downLoadItem : downList) {
				// 返回的状态为 9
				if (downLoadItem.getUpdateMode() == 9) {
					deleteOrignalFile(downLoadItem);
				} else {
					// Mode 9 deletions take effect at once and are not undone if another item
					// fails. Any failed download makes the method return before patching, keeping
					// the rows for a later try.
					downloadSuc = downloadAndCheckMd5(downLoadItem);
					if (!downloadSuc) {
						binarydfliup = false;
					}
				}
			}

			// 不能解压和patch的情况下，需要提前退出
			if (!binarydfliup) {
				return;
			}

			LogManager.i("v2_update",
					"download all success, start patch or update.....");
			// 下载成功以后，进行patch
			Map<String, List> deployMap = new HashMap<String, List>();
			binarydfliup = true;
			for (DownLoadInfoItem downLoadItem : downList) {
				String downFilePath = getDownloadPath(downLoadItem.getFolder())
						+ getDownloadName(downLoadItem);
				// 差分文件名字和正常文件并不一致

				binarydfliup = true;

				switch (downLoadItem.getUpdateMode()) {
				case 1:
					// 无需patch
					break;
				case 2:
					// 增量更新
					binarydfliup = patchFile(downLoadItem, downFilePath,
							downLoadItem.getName());
					LogManager.d("v2_update", "patch:"
							+ downLoadItem.getName() + ", result:"
							+ binarydfliup);
					break;
				case 3:
					String patchPath = getDownloadPath(downLoadItem.getFolder()
							+ "/" + downLoadItem.getName());
					// 下载成功后解压缩
					List unZiplist = ZipManager.unzipFiles(downFilePath,
							patchPath);

					// A null unzip result or any entry name that escapes one of the three
					// directories marks the batch as failed.
					if (unZiplist == null
							|| !(entriesWithin(patchPath, unZiplist)
									&& entriesWithin(getDownloadPath(downLoadItem.getFolder()), unZiplist)
									&& entriesWithin(DexUtil.getFilePath(downLoadItem.getFolder()), unZiplist))) {
						binarydfliup = false;
					} else if (unZiplist != null) {
						// 记录部署的jar包文件，key 是数据表里面的dataType字段
						deployMap.put(downLoadItem.getFolder(), unZiplist);
						Iterator it = unZiplist.iterator();
						while (it.hasNext()) {
							String fileName = (String) it.next();
							binarydfliup = patchFile(downLoadItem, patchPath
									+ fileName, fileName);
							if (!binarydfliup) {
								break;
							}
						}
					}
					break;
				}

				if (!binarydfliup) {
					break;
				}
			}

			// 有的patch出错
			if (!binarydfliup) {
				VersionInfoManager
						.updateResultToVersionDB(
								1,
								-1);
				return;
			}

			LogManager.e("v2_update", "all patch success ");
			// 改名
			for (DownLoadInfoItem downLoadItem : downList) {
				String downFilePath = getDownloadPath(downLoadItem.getFolder())
						+ getDownloadName(downLoadItem);

				int patchMode = downLoadItem.getUpdateMode();
				switch (patchMode) {
				case 2:
				case 1:
					// For mode 1, the file under the item name in the download folder is the
					// downloaded archive; for mode 2, it is the verified patch output. Either way
					// it is moved to the temp parse path and unpacked by unZipComPkg according to
					// its name prefix.
					String dstPath = Constant.getTempPARSE_PATH()
							+ downLoadItem.getName();
					String srcPath = getDownloadPath(downLoadItem.getFolder())
							+ downLoadItem.getName();
					FileUtils.renameFile(srcPath, dstPath);
					LogManager.d("v2_update", "renameFile " + srcPath
							+ " to : " + dstPath);
					// 解压
					unZipComPkg(dstPath, downLoadItem.getName());
					break;
				default:
					// Mode 3 moves each rebuilt entry into the installed data folder and notifies
					// DexUtil. Mode 9 items have no map entry, so only their extraction path is
					// removed.
					deployList = deployMap.get(downLoadItem.getFolder());
					if (deployList != null) {
						Iterator it = deployList.iterator();
						while (it.hasNext()) {
							String fileName = (String) it.next();

							String srcPath1 = DexUtil.getFilePath(downLoadItem
									.getFolder())
									+ fileName;
							String srcPath2 = getDownloadPath(downLoadItem
									.getFolder()) + fileName;
							FileUtils.renameFile(srcPath2, srcPath1);
							LogManager.d("v2_update", "renameFile " + srcPath2
									+ " to : " + srcPath1);
						}

						DexUtil.doExecuteUpdate(downLoadItem.getFolder(),
								deployList);
					}
					// 删除对应的下载路径
					FileUtils.deleteAllFile(getDownloadPath(downLoadItem
							.getFolder() + "/" + downLoadItem.getName()));
					break;
				}

				// 删除下载成功的文件
				FileUtils.deleteFile(downFilePath);
			}

			// After deploying, the first version row of the first item's type has its new version
			// written as current, sMaxComEngineVer follows it, and all download rows of that type
			// are dropped.
			int pkgType = downList.get(0).getType();

			List pkgDataList = VersionInfoManager.queryFileInfoByType(pkgType);
			if (pkgDataList != null && pkgDataList.size() > 0) {
				VersionInfoItem version = (VersionInfoItem) pkgDataList.get(0);
				VersionInfoManager.updateItemToVersionDB(version.getName(),
						version.getFolder(), version.getNewVersion(),
						version.getType());
				setMaxComEngineVer(version.getNewVersion());
			}

			DownloadInfoManager.deleteItemsByFileType(pkgType);
		} catch (Throwable e) {
			LogManager.e("V2_update", e.toString());
		} finally {
			// Leftover patch outputs and extraction directories are removed for every item,
			// whether the batch returned early, failed or finished.
			deletePatchFile(downList);
		}
	}

	/**
	 * 下载包并且校验
	 * 
	 * @param item
	 *            数据包对象
	 */

	private static boolean downloadAndCheckMd5(DownLoadInfoItem item) {
		// Returns true at once when status is already 1 and the file exists. Otherwise it deletes
		// any stale file, fetches the URL again and updates the row's last download time, even
		// when the fetch fails.
		boolean validate = false;
		if (!isDownloadSuccess(item)) {
			String downName = getDownloadName(item);
			LogManager.i("v2_update", "start to download " + downName);
			FileUtils
					.deleteFile(getDownloadPath(item.getFolder()) + downName);

			String saveFilePath = FileUtils.downSingleFile(item.getUrl(),
					getDownloadPath(item.getFolder()), downName);
			// 重新下载的时候更新一下时间
			DownloadInfoManager.updateLastDownloadTime(item.getName());
			if (saveFilePath == null) {
				LogManager.e("v2_update", "download:" + downName + " fail.");
				return false;
			} else {
				// 文件下载成功后进行校验MD5
				LogManager.e("v2_update", "download:" + downName + " success.");

				try {
					File file = new File(saveFilePath);
					String md5 = MD5FileUtil.getFileMD5String(file);
					if (md5 != null) {
						// Mode 1 downloads are whole files checked against fileMd5; every other
						// mode downloads a patch or patch archive checked against patchMd5. A null
						// MD5 or an IOException leaves validate false.
						if (item.getUpdateMode() != 1) {
							validate = md5.equals(item.getPatchMd5());
						} else {
							validate = md5.equals(item.getFileMd5());
						}
					}
				}

				catch (IOException e) {
					LogManager.e("v2_update", e.getMessage());
				}

				if (!validate) {
					LogManager.e("v2_update", "verify md5:" + downName
							+ " fail.");
					return validate;
				}

				// 文件md5校验通过
				LogManager.e("v2_update", "verify md5:" + downName
						+ " success.");
				// Status 1 is saved both on the item and in the download table, so
				// isDownloadSuccess can skip the download on a later pass.
				item.setStatus(1);
				DownloadInfoManager.updateStatus(item.getName(),
						1);
			}
		} else {
			validate = true;
		}

		return validate;
	}

	/**
	 * Unpacks the previously installed archive from the temp parse path into a timestamped scratch
	 * directory just to learn its entry names. It then deletes each same-named file from the
	 * folder's data path when the resolved path stays inside it. In finally, it removes both the
	 * archive and the scratch directory.
	 */
	private static void deleteOrignalFile(DownLoadInfoItem downLoadItem) {
		// 删除原始的文件
		String oldfile = Constant.getTempPARSE_PATH()
				+ downLoadItem.getName();
		String tmppath = getDownloadPath("" + System.currentTimeMillis());
		try {
			List oldfiles = ZipManager.unzipFiles(oldfile, tmppath);
			if (oldfiles != null) {
				final String dataFilePath = DexUtil.getFilePath(downLoadItem
						.getFolder());
				Iterator it = oldfiles.iterator();
				while (it.hasNext()) {
					String oldfilenamepath = dataFilePath + (String) it.next();
					if (isWithin(dataFilePath, oldfilenamepath)) {
						FileUtils.deleteFile(oldfilenamepath);
					}
				}
				LogManager.e("V2_update", "delete OriganlFile " + dataFilePath
						+ " " + oldfiles.toString());
			}
		} catch (Throwable e) {
			LogManager.e("V2_update", e.toString());
		} finally {
			FileUtils.deleteFile(oldfile);
			FileUtils.deleteAllFile(tmppath);
		}
	}

	/**
	 * 文件合成
	 * 
	 * @param downLoadInfo
	 * @param patchFile
	 *            补丁文件路径
	 * @param name
	 *            文件名
	 * @return 合成并校验成功返回true
	 */
	private static boolean patchFile(DownLoadInfoItem downLoadInfo,
			String patchFile, String name) {
		try {
			String oldFile = null, newFileName = null;
			// Mode 3 patches the installed data file, while mode 2 patches the archive copy in the
			// temp parse path; both write the result to the download folder under the given name.
			switch (downLoadInfo.getUpdateMode()) {
			case 3:
				oldFile = DexUtil.getFilePath(downLoadInfo.getFolder()) + name;
				newFileName = getDownloadPath(downLoadInfo.getFolder()) + name;
				break;
			case 2:
				oldFile = Constant.getTempPARSE_PATH() + name;
				newFileName = getDownloadPath(downLoadInfo.getFolder()) + name;
				break;
			}
			LogManager.d("v2_update", " start patch : " + oldFile + "\n newPath: " + newFileName + "\n patchPath:" + patchFile);
			// 差分合成后校验md5
			int ret = XyBinaryPatchApi.bspatch(oldFile, newFileName, patchFile);

			// A bspatch return of 0 is not enough; the result must also match the expected MD5.
			// For mode 3 that MD5 comes from a JSON object in fileMd5 keyed by entry name, e.g.
			// {"a.jar":"<md5>"} supplies the value for a.jar.
			if (ret == 0) {
				String fileMd5 = downLoadInfo.getFileMd5();
				if (downLoadInfo.getUpdateMode() == 3) {
					fileMd5 = getFileMd5(downLoadInfo.getFileMd5(), name);
				}
				if (!StringUtils.isNull(newFileName)) {
					File newFile = new File(newFileName);
					String newMd5 = MD5FileUtil.getFileMD5String(newFile);

					if (fileMd5.equals(newMd5)) {
						// 文件md5校验通过
						LogManager.i("v2_update", "patch success!!!");
						return true;
					} else {
						LogManager.e("v2_update", "error patch -1 " + fileMd5
								+ " " + newMd5 + " " + ret);
					}
				}
			} else {
				LogManager.e("v2_update", "error patch-1 " + ret);
			}
		} catch (Throwable e) {
			LogManager.e("v2_update", e.toString());
		}

		return false;
	}

	private static String getDownloadName(DownLoadInfoItem downLoadItem) {
		return downLoadItem.getUpdateMode() != 1 ? downLoadItem
				.getPatchName() : downLoadItem.getName();
	}

	/**
	 * True only when status is 1 and the downloaded file (patch or whole) is still on disk; a
	 * status-1 row whose file is gone is downloaded again.
	 */
	private static boolean isDownloadSuccess(DownLoadInfoItem downLoadItem) {
		// 这里应该是下载成功
		if (downLoadItem.getStatus() == 1) {
			File saveFile = new File(getDownloadPath(downLoadItem.getFolder())
					+ getDownloadName(downLoadItem));
			// 检验文件是否存在
			if (saveFile != null && saveFile.exists()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 解析更新检查的响应
	 * 
	 * @return 解析得到的更新信息
	 */
	static ResponseFileUpdate handleUpdateCheckResponse(JSONObject jsObject,
			int type) {
		// Always returns a non-null object. If parsing throws midway, the fields set so far are
		// kept and the download list may be left null, which both callbacks check for.
		ResponseFileUpdate responseFileUpdate = new ResponseFileUpdate();
		try {
			int status = jsObject.optInt("status");
			responseFileUpdate.setStatus(status);

			List<DownLoadInfoItem> downloadList = new ArrayList<DownLoadInfoItem>();

			LogManager.i("v2_update", "parse:TYPE ," + type + " "
					+ jsObject.toString());

			JSONObject reObj = jsObject
					.optJSONObject("body");
			// Package name and version are read only for type 1; updateDownloadInfoToDB uses them
			// to decide whether older package downloads are discarded.
			if (type == 1 && reObj != null) {
				responseFileUpdate.setPkgName(reObj
						.optString("pkgName"));

				String updateVer = reObj
						.optString("pkgVer");

				responseFileUpdate.setUpdateVer(updateVer);
			}

			if (reObj != null) {

				// Emergency version info, when present, is handled for either type before the
				// download items.
				if(reObj.has("emContent")) {
					JSONArray jsonArray = reObj
							.optJSONArray("emContent");
					parseEmergencyInfo(jsonArray);
				}

				List<DownLoadInfoItem> list = parseDownloadItems(reObj, type);
				downloadList.addAll(list);
			}

			responseFileUpdate.setType(type);
			responseFileUpdate.setDownloadInfoList(downloadList);
		} catch (Throwable e) {
			LogManager.e("v2_update", "error response msg:" + e.toString());
		}

		return responseFileUpdate;
	}

	private static void parseEmergencyInfo(JSONArray jsonArray) {

		try {
			if (jsonArray == null || jsonArray.length() <= 0) {
				return;
			}

			// Takes the highest emVer among the entries by String.compareTo, starting from the
			// stored EM_VERSION (or "0"), and saves it only when it is greater than the stored
			// value. For example, stored "3" with entries "2" and "5" saves "5". Entries with an
			// empty emVer are skipped.
			String latestVer = getEmVer();
			String newVer = latestVer;

			for (int i = 0; i < jsonArray.length(); i++) {
				String tempVer = (String) JsonUtil
						.getValueFromJsonObject(
								jsonArray.optJSONObject(i),
								"emVer");

				if (!StringUtils.isNull(tempVer)) {
					if (tempVer.compareTo(newVer) > 0) {
						newVer = tempVer;
					}
				}
			}

			if (!StringUtils.isNull(newVer) && newVer.compareTo(latestVer) > 0) {
				SysParamEntityManager.setParam(
						"EM_VERSION", newVer);
			}

		} catch (Throwable e) {
			LogManager.w("XIAOYUAN", "parseEmergencyInfo ", e);
		}
	}

	/**
	 * 
	 * @param reObj
	 * @param type
	 * @return
	 */
	private static List<DownLoadInfoItem> parseDownloadItems(JSONObject reObj,
			int type) {
		List<DownLoadInfoItem> downloadList = new ArrayList<DownLoadInfoItem>();
		try {
			JSONArray dataArray = reObj
					.optJSONArray("updateContent");

			if (dataArray != null) {
				for (int i = 0; i < dataArray.length(); i++) {
					// getJSONObject throws if an element is not an object; that ends the loop, and
					// the items parsed so far are still returned.
					JSONObject objArray = dataArray.getJSONObject(i);
					DownLoadInfoItem item = getDownLoadInfoItem(objArray, type);
					// Items whose folder, name or patch name would resolve outside the download
					// root, or whose name would leave the temp parse path, are logged and dropped.
					if (!isItemPathWithin(item)) {
						LogManager.e("v2_update", "invalid download item:" + item.getName());
						continue;
					}
					item.setType(type);
					downloadList.add(item);
				}
			}
		} catch (Throwable e) {
			LogManager.e("v2_update", "error parseDownloadItems:" + e);
		}
		return downloadList;
	}

	/**
	 * 
	 * @param objArray
	 * @param type
	 * @return
	 */
	private static DownLoadInfoItem getDownLoadInfoItem(JSONObject objArray,
			int type) {
		// optString and optInt yield an empty string and 0 for missing keys, so an item without
		// updateMethod gets mode 0.
		DownLoadInfoItem item = new DownLoadInfoItem();
		item.setUpdateMode(objArray
				.optInt("updateMethod"));
		item.setUrl(objArray.optString("fileContent"));
		item.setFileMd5(objArray.optString("fileMd5"));
		item.setFilePath(objArray.optString("filePath"));

		int fileSize = objArray.optInt("fileSize");
		item.setFileSize(fileSize);

		item.setPatchName(objArray.optString("patchName"));
		item.setPatchMd5(objArray.optString("patchMd5"));

		int patchSize = objArray.optInt("patchSize");
		item.setPatchSize(patchSize);

		String newversion = objArray
				.optString("updateVerNum");
		item.setNewVersion(newversion);

		String folderName = objArray.optString("dataType");
		item.setFolder(folderName);

		String fileName = objArray
				.optString("reqVerFileName");
		item.setName(fileName);
		return item;
	}

	/**
	 * 更新文件到数据库
	 * 
	 * @param responseFileUpdate
	 * @param type
	 */
	static void updateDownloadInfoToDB(ResponseFileUpdate responseFileUpdate,
			int type) {
		List<DownLoadInfoItem> downloadInfoList = responseFileUpdate
				.getDownloadInfoList();
		switch (type) {
		case 1:
			String name = responseFileUpdate.getPkgName();
			String pkgVer = responseFileUpdate.getUpdateVer();

			String local_new_version = VersionInfoManager
					.queryNewVersionByName(name,
							1);
			LogManager.i("v2_update", "local_new_version :"
					+ local_new_version
					+ " PkgVer :" + pkgVer);

			// When the stored new package version differs from the offered one, or none is stored,
			// partial downloads under download/parse and all type 1 download rows are discarded
			// before the new rows are inserted, so items from an earlier version are not kept.
			if (StringUtils.isNull(local_new_version)
					|| !local_new_version.equals(pkgVer)) {
				FileUtils.deleteAllFile(getDownloadPath("parse"));
				DownloadInfoManager.deleteItemsByFileType(type);
			}

			for (DownLoadInfoItem item : downloadInfoList) {
				DownloadInfoManager.insertOrUpdateDownLoadInfo(item);
			}
			LogManager.i("v2_update", "start_update_info");
			// The package's version row is recorded under folder "parse".
			updateVersionInfoDB(name, pkgVer, "parse", type);
			break;
		case 0:
			LogManager.i("v2_update", "start to update db");
			// Each data item gets a download row and a version row, each under its own folder and
			// new version.
			for (DownLoadInfoItem item : downloadInfoList) {
				DownloadInfoManager.insertOrUpdateDownLoadInfo(item);
				updateVersionInfoDB(item.getName(), item.getNewVersion(),
						item.getFolder(), type);
			}
			break;
		}

	}

	private static void updateVersionInfoDB(String name, String newVer,
			String folder, int type) {
		// Builds a version row holding only name, folder and new version and hands it to
		// insertOrUpdateVersionInfo for the given type.
		VersionInfoItem version = new VersionInfoItem();
		version.setName(name);
		version.setFolder(folder);
		version.setNewVersion(newVer);

		VersionInfoManager.insertOrUpdateVersionInfo(version, type);
	}

	/**
	 * 获取下载目录路径
	 * 
	 * @param folder
	 * @return
	 */
	public static String getDownloadPath(String folder) {
		// Resolves download/<folder> through Constant.getPath; callers append file names directly
		// to the result.
		return Constant.getPath("download" + File.separator + folder);
	}

	private static boolean isWithin(String baseDir, String path) {
		try {
			// Compares canonical paths, so ".." and symbolic links are resolved first. For
			// example, base /d/x and path /d/x/../y resolve to /d/x and /d/y, and /d/y does not
			// start with /d/x/, so the result is false. Appending the separator keeps /d/xy from
			// counting as inside /d/x. An IOException counts as outside.
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	private static boolean entriesWithin(String baseDir, List names) {
		// Every name, appended to baseDir, must resolve inside it; an empty list passes.
		for (Object name : names) {
			if (!isWithin(baseDir, baseDir + (String) name)) {
				return false;
			}
		}
		return true;
	}

	private static boolean isItemPathWithin(DownLoadInfoItem item) {
		String downloadBase = getDownloadPath("");
		String folderPath = getDownloadPath(item.getFolder());
		String tempPath = Constant.getTempPARSE_PATH();
		// getDownloadPath("") is the download root. The check covers the item's folder, its
		// whole-file path, its patch path and its path under the temp parse directory.
		return isWithin(downloadBase, folderPath)
				&& isWithin(downloadBase, folderPath + item.getName())
				&& isWithin(downloadBase, folderPath + item.getPatchName())
				&& isWithin(tempPath, tempPath + item.getName());
	}

	/**
	 * 
	 * @param version
	 * @return
	 */
	private static String createUpdatePkgMsg(VersionInfoItem version) {
		// Builds the package check body: last update time, a fixed lastUpdateResult of 1, package
		// name, current version and emergency version. Returns null if building the JSON throws.
		JSONObject job = new JSONObject();
		try {
			job.put("lastUpdateTime",
					version.getLastUpdateTime());
			job.put("lastUpdateResult", 1);
			job.put("pkgName", version.getName());
			job.put("pkgVer", version.getCurVersion());
			job.put("emVer", getEmVer());

			return job.toString();
		} catch (Throwable e) {
			LogManager.i("v2_update", e.toString());
			return null;
		}
	}

	/**
	 * 
	 * @param versions
	 * @param pkgName
	 * @param pkgVer
	 * @return
	 */
	private static String createUpdateFilesMsg(List<VersionInfoItem> versions,
			String pkgName, String pkgVer) {
		// Builds the data check body: package name and version plus verFiles from
		// createVerFilesInfo. Returns null if building the JSON throws.
		JSONObject job = new JSONObject();
		try {
			job.put("pkgName", pkgName);
			job.put("pkgVer", pkgVer);
			job.put("verFiles",
					createVerFilesInfo(versions));

			return job.toString();
		} catch (Throwable e) {
			LogManager.i("v2_update", e.toString());
			return null;
		}
	}

	/**
	 * 
	 * @param versions
	 * @return
	 */
	private static JSONArray createVerFilesInfo(List<VersionInfoItem> versions) {
		JSONArray verFiles = new JSONArray();
		try {

			Map<String, FileBuild> verBuilds = new HashMap<String, FileBuild>();

			// Groups rows first by folder, then by current version, treating a null version as "0"
			// and writing "0" back onto the row. For example, rows x and y, both in folder d at
			// version 2, give [{"dataType":"d","fileList":{"2":{"x":"","y":""}}}].
			for (VersionInfoItem version : versions) {
				FileBuild fileBuild = verBuilds.get(version.getFolder());
				if (null == fileBuild) {
					fileBuild = new FileBuild();
				}

				if(version.getCurVersion() == null) {
					version.setCurVersion("0");
				}
				Map<String, List<String>> fileMap = fileBuild.getFileMap();
				List<String> fileList = fileMap.get(version.getCurVersion());
				if (null == fileList) {
					fileList = new ArrayList<String>();
				}

				fileList.add(version.getName());
				fileMap.put(version.getCurVersion(), fileList);
				fileBuild.setFileMap(fileMap);

				verBuilds.put(version.getFolder(), fileBuild);

			}

			Set<String> datatypes = verBuilds.keySet();
			List<String> types = new ArrayList<String>(datatypes);
			// HashMap iteration order decides the order of folders and versions in the output.
			for (String type : types) {
				JSONArray verFilesArray = new JSONArray();
				JSONObject fileListJsonObj = new JSONObject();

				FileBuild fb = verBuilds.get(type);
				Map<String, List<String>> fm = fb.getFileMap();
				Set<String> dataversion = fm.keySet();
				List<String> versionL = new ArrayList<String>(dataversion);
				for (String ver : versionL) {
					List<String> fileL = fm.get(ver);
					JSONObject fileJO = new JSONObject();
					for (String file : fileL) {
						fileJO.put(file, "");
					}

					fileListJsonObj.put(ver, fileJO);
					verFilesArray.put(fileListJsonObj);
				}

				JSONObject viObj = new JSONObject();
				viObj.put("dataType", type);
				viObj.put("fileList", fileListJsonObj);
				verFiles.put(viObj);
			}

			LogManager.i("v2_update", verFiles.toString());
			// On an exception, the partly built array is returned.
			return verFiles;
		} catch (Throwable e) {
			LogManager.i("v2_update", e.toString());

		}
		return verFiles;
	}

	/**
	 * 
	 * @return
	 */
	private static String getEmVer() {
		// The stored EM_VERSION, or "0" when empty; used in the package message and as the floor
		// in parseEmergencyInfo.
		String emVer = SysParamEntityManager.getStringParam(
				Constant.getContext(), "EM_VERSION");
		if (StringUtils.isNull(emVer)) {
			emVer = "0";
		}
		return emVer;
	}

	/**
	 * 
	 * @param fileName
	 * @param name
	 */
	private static void unZipComPkg(String fileName, String name) {
		LogManager.e("v2_update", "unZipComPkg:" + name);

		// Dispatches by name prefix. Archives starting with engine_ unpack into the base file path
		// as folder "parse". Archives starting with inner_data_ take their folder from the third
		// underscore-separated part (e.g. inner_data_rules_v2.zip → rules) and are rejected if
		// that folder would leave the download root. Any other name is only logged.
		if (name.startsWith("engine_")) {
			String dataFilePath = DexUtil.getBaseFilePath();
			unzipFiles(fileName, dataFilePath,
					"parse", true);
		} else if (name.startsWith("inner_data_")) {
			String[] fileInfos = name.split("_");
			if (fileInfos == null || fileInfos.length <= 2) {
				LogManager.e("v2_update", "invalid inner data file format.");
				return;
			}

			String folder = fileInfos[2];
			if (!isWithin(getDownloadPath(""), getDownloadPath(folder))) {
				LogManager.e("v2_update", "invalid inner data file format.");
				return;
			}
			String dataFilePath = DexUtil.getFilePath(folder);
			LogManager.e("v2_update", "unzip:" + fileName + ",to dir:"
					+ dataFilePath);
			unzipFiles(fileName, dataFilePath, folder, true);
		} else {
			LogManager.e("v2_update", "invalid zip files in initCompEngineZip.");
			return;
		}
	}

	/**
	 * 解压文件到数据目录, 需要时通知部署
	 * 
	 * @param oldfile
	 *            压缩文件路径
	 * @param dataFilePath
	 *            目标目录
	 * @param folder
	 * @param bNotify
	 *            是否通知部署
	 */
	public static void unzipFiles(String oldfile, String dataFilePath,
			String folder, boolean bNotify) {
		// Entries are first unpacked into a scratch directory named with the current time, then
		// moved one by one into dataFilePath; an entry whose scratch or destination path would
		// escape is skipped.
		final String tmppath = getDownloadPath("temporaryPath_"
				+ System.currentTimeMillis());

		List fileList = ZipManager.unzipFiles(oldfile, tmppath);
		if (fileList != null) {
			Map<String, List> deployMap = new HashMap<String, List>();
			Log.d("v2_update", "unzipFiles:" + fileList.toString());
			boolean hasJar = false;
			ArrayList<String> jarList = new ArrayList<String>();

			final String hasTime = "_";
			Iterator it = fileList.iterator();
			while (it.hasNext()) {
				final String filename = (String) it.next();
				final String oldfilenamepath = tmppath + filename;
				String newfilenamepath = dataFilePath + filename;
				if (!isWithin(dataFilePath, newfilenamepath)
						|| !isWithin(tmppath, oldfilenamepath)) {
					LogManager.e("v2_update", "invalid zip entry:" + filename);
					continue;
				}
				// Jar entries are installed under a time-stamped name: rules.jar becomes rules_
				// followed by a ten-digit MMddhhmmss stamp and .jar. Before that, files matching
				// the base name plus "_" are removed through FileUtils.deleteFile and
				// FileUtils.deleteDex.
				if (filename.endsWith(".jar")) {
					String oldfileName = filename.replace(".jar", "");
					newfilenamepath = newfilenamepath.replace(
							".jar",
							hasTime
									+ DateUtils
											.getCurrentTimeString("MMddhhmmss")
									+ ".jar");

					// 删除原先的jar文件
					FileUtils.deleteFile(dataFilePath, oldfileName + hasTime,
							".jar", null);
					FileUtils.deleteDex(oldfileName + hasTime, ".dex", null);
					hasJar = true;
					jarList.add(filename);
				}

				// With bNotify set, every accepted entry, jar or not, is listed under the single
				// key folder for the later DexUtil.doExecuteUpdate call.
				if (bNotify) {
					List deployList = deployMap.get(folder);
					if (deployList == null) {
						deployList = new ArrayList();
					}

					deployList.add(filename);
					deployMap.put(folder, deployList);
				}

				FileUtils.renameFile(oldfilenamepath, newfilenamepath);
			}

			// Once any jar has arrived, DexUtil.init runs once, and then changeDexFile is called
			// for each jar using its original entry name.
			if (hasJar) {
				// 开始加载新的dex
				DexUtil.init();
				LogManager.e("v2_update", "XY-ReinitDex");
				for (String file : jarList) {
					changeDexFile(file);
				}
			}

			if (bNotify && deployMap != null && deployMap.size() > 0) {
				List<String> deployFolders = null;
				if (folder != null) {
					deployFolders = new ArrayList<String>(deployMap.keySet());
				}
				if (deployFolders != null) {
					for (String dF : deployFolders) {
						List deployList = deployMap.get(dF);
						// 通知部署
						Log.i("v2_update", "nofity files update:" + folder
								+ ",files:" + deployList);
						DexUtil.doExecuteUpdate(folder, deployList);
					}
				}
			}

		}
		// The scratch directory is removed even when unzipping returned null.
		FileUtils.deleteAllFile(tmppath);
	}

	/**
	 * 切换dex文件到新的版本
	 * 
	 * @param fileName
	 */
	public static void changeDexFile(String fileName) {
		try {

			// Strips .jar from the name. OnlineUpdateCycleConfig drops its class loader and
			// re-initializes that config, ParseVerifyCodeValidTime only drops its class loader,
			// and any other name has its class cache removed. Exceptions are logged, not thrown.
			if(fileName!=null&&fileName.endsWith(".jar")){
	        	 fileName = fileName.replace(".jar", "");
	         }
			
			LogManager.e("v2_update", "changeDexFile : " + fileName);

			if ("OnlineUpdateCycleConfig".equals(fileName)) {
				DexUtil.removeClassLoaderBySubname(fileName);
				DexUtil.initOnlineUpdateCycleConfig();

			} else if ("ParseVerifyCodeValidTime".equals(fileName)) {
				DexUtil.removeClassLoaderBySubname(fileName);

			} else {
				DexUtil.removeClassCache(fileName);
			}
		} catch (Exception e) {
			LogManager.e("v2_update", "" + e.toString());
		}
	}

	/**
	 * 获取文件对应的md5
	 * 
	 * @param fileName
	 */
	private static String getFileMd5(String ZipMd5, String fileName) {
		// Returns "" when ZipMd5 is not valid JSON or lacks the name; that empty string then fails
		// the MD5 comparison in patchFile.
		String retMd5 = "";
		try {
			JSONObject jsObj = new JSONObject(ZipMd5);
			retMd5 = jsObj.optString(fileName);
			LogManager.e("v2_update", fileName + " " + ZipMd5 + " " + retMd5);
		} catch (Throwable e) {
			LogManager.e("v2_update", e.toString());
		}

		return retMd5;
	}

	private static void deletePatchFile(List<DownLoadInfoItem> downList) {
		Log.i("v2_update", "delete patch file ");
		if (downList != null) {
			for (DownLoadInfoItem downLoadItem : downList) {
				deletePatchFile(downLoadItem);
			}
		}
	}

	private static void deletePatchFile(DownLoadInfoItem downLoadItem) {
		LogManager.d("v2_update",
				"delete patch file " + downLoadItem.getPatchName());
		// 删除补丁文件
		try {
			// Mode 3 removes from the download folder each file whose name appears in the item's
			// extraction subdirectory (the patched outputs), then removes the subdirectory itself.
			// Mode 2 removes the patched output stored under the item name. Other modes leave
			// files alone.
			switch (downLoadItem.getUpdateMode()) {
			case 3:
				String pathfile = getDownloadPath(downLoadItem.getFolder()
						+ "/" + downLoadItem.getName());
				File file = new File(pathfile);

				if (file != null) {
					String[] names = file.list();
					if (names != null) {
						String origalPath = getDownloadPath(downLoadItem
								.getFolder());
						for (int i = 0; i < names.length; i++) {
							FileUtils.deleteFile(origalPath + names[i]);
						}
					}

					FileUtils.deleteAllFile(file);
				}
				break;
			case 2:
				FileUtils.deleteFile(
						getDownloadPath(downLoadItem.getFolder())
						+ downLoadItem.getName());
				break;
			}
		} catch (Throwable e) {
			LogManager.e("V2_update", e.toString());
		}
	}
	
	private static void updateScenePuAndNotice(List<DownLoadInfoItem> downList) {
	}

	/**
	 * Per-folder grouping for createVerFilesInfo; fileMap maps a current-version string to the
	 * names of the files at that version.
	 */
	private static class FileBuild {
		private String dataType;
		private Map<String, List<String>> fileMap = new HashMap<String, List<String>>();
		public String getDataType() {
			return dataType;
		}
		public void setDataType(String dataType) {
			this.dataType = dataType;
		}
		public Map<String, List<String>> getFileMap() {
			return fileMap;
		}
		public void setFileMap(Map<String, List<String>> fileMap) {
			this.fileMap = fileMap;
		}
		
	}
}
