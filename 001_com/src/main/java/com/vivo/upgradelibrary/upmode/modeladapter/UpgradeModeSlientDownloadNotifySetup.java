/*
 * Runs the silent-download upgrade mode and uses one static flag, shared by all instances, to
 * allow only one silent flow at a time. doCheckBeforeDownload closes the gate on entry and turns
 * away later calls while it is closed. The error, size-known, paused, cancelled and finished
 * callbacks, and each aborted path, reopen the gate and call the base class's
 * cancelSilentDownload. A download or a local-file install dialog goes ahead only when that base
 * call returns false.
 */
package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.Context;

import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpgradeDialog;
import com.vivo.upgradelibrary.utils.PermissionUtils;
import com.vivo.upgradelibrary.utils.UpgradeFileUtils;

public class UpgradeModeSlientDownloadNotifySetup extends UpgradeModeAdapterBase {

	public UpgradeModeSlientDownloadNotifySetup(Context context, AppUpdateInfo updateInfo, int callType) {
		super(context, updateInfo, callType);
		LogPrinter.print("UpgradeModeSlientDownloadNotifySetup", "UpgradeModeSlientDownloadNotifySetup constructor");
	}

	/*# 标记是否可以开始新的静默下载流程，false 表示流程正在进行 #*/
	private static boolean s_isSilentdownloadPrevious = true;

	//*# 公开函数，重置标识量，可由外部调用 #*/
	public static void enableSlientDownloadProgress() {
		s_isSilentdownloadPrevious = true;
	}

	/**
	 * Returns the shared gate; true means a new call to doCheckBeforeDownload would be let
	 * through.
	 */
	public static boolean getSlientDownloadProgress() {
		return s_isSilentdownloadPrevious;
	}

	@Override
	public final void onDownloadStart() {
		//*# 此处什么都不做 #*/
	}

	@Override
	public final void onDownloadProgress(float progress) {
		//*# 此处不做任何操作 #*/
	}

	/**
	 * The base cancel result is discarded here because the gate is already reopened.
	 */
	@Override
	public final void onDownloadError(int error) {
		//*# 重置标识位 #*/
		enableSlientDownloadProgress();

		super.cancelSilentDownload();
	}

	/**
	 * Treats the size report as the end of the flow, just like error, pause, cancel and finish:
	 * the gate reopens and base cancel runs.
	 */
	@Override
	public final void onDownloadSizeKnown(long length) {
		//*# 重置标识位 #*/
		enableSlientDownloadProgress();

		super.cancelSilentDownload();
	}

	@Override
	protected final void checkStorageAndDownload(boolean isCheck) {
		// Calls super rather than this class's override, so the gate stays closed while the
		// download proceeds; the override would set it back to true and let a second flow in
		// mid-download.
		if (!super.cancelSilentDownload()) {
			//*# 检查存储权限，没有权限则放弃下载 #*/
			if (!PermissionUtils.hasStoragePermission(context)) {
				LogPrinter.print("UpgradeModeSlientDownloadNotifySetup",
						"silent download, no storage permission, abort download.");

				//*# 下载被放弃，重置标识位 #*/
				enableSlientDownloadProgress();

				// Returns without downloading; the gate was already reopened so a later check can
				// retry.
				return;
			}
			
			downloadApk(updateInfo);
		}
		else {
			//*# 标识位还原 #*/
			enableSlientDownloadProgress();

			LogPrinter.print("UpgradeModeSlientDownloadNotifySetup", "showDialogBeforeDownload", "slient download mode has been canceled");
		}
	}

	@Override
	public final void onDownloadPaused() {
		//*# 重置标识位 #*/
		enableSlientDownloadProgress();

		super.cancelSilentDownload();
	}

	@Override
	protected final void showDialogFileAlreadyExists(final String localFilePath) {
		LogPrinter.print("UpgradeModeSlientDownloadNotifySetup", "showDialogFileAlreadyExistsAfterCheck", localFilePath);
	
		// Uses super for the same reason as in checkStorageAndDownload: the gate must stay closed
		// while the dialog is up.
		if (!super.cancelSilentDownload()) {
			AppUpgradeDialog appDialog = createDialog(true);
			appDialog.setText(8, translate("\u672c\u5730\u65b0\u7248\u672c"));
			appDialog.setText(6, translate("\u672c\u5730\u68c0\u6d4b\u5230\u65b0\u7248\u672c"));
			appDialog.setText(1, translate("\u5b89\u88c5"));
			appDialog.setText(3, translate("\u4e0b\u6b21\u518d\u8bf4"));
			// Install opens the file at localFilePath through InstallLocalFileListener; the next
			// button goes to CancelInstallListener.
			appDialog.setOnClickListener(1, new UpgradeModeAdapterBase.DialogClickWrapper(new InstallLocalFileListener(this, localFilePath), 2, 1));
			appDialog.setOnClickListener(3, new UpgradeModeAdapterBase.DialogClickWrapper(new CancelInstallListener(this), 2, 5));
			showDialog(appDialog);
		}
		else {
			// Same effect as enableSlientDownloadProgress.
			s_isSilentdownloadPrevious = true;

			LogPrinter.print("UpgradeModeSlientDownloadNotifySetup", "showDialogFileAlreadyExistsAfterCheck", "slient download mode has been canceled");
		}
	}

	@Override
	public final void onDownloadCancel() {
		//*# 取消下载 #*/
		enableSlientDownloadProgress();

		super.cancelSilentDownload();
	}
	
	/**
	 * Reopens the gate before delegating, so any base-class code that calls cancelSilentDownload
	 * on this object also releases the flag.
	 */
	@Override
	protected final boolean cancelSilentDownload() {
		s_isSilentdownloadPrevious = true;

		return super.cancelSilentDownload();
	}

	@Override
	protected final void doCheckBeforeDownload() {
		// Example: the first call sees true, sets it to false and continues; a second call before
		// any callback resets it sees false and only logs.
		if (s_isSilentdownloadPrevious == true) {
			//*# 标识进入后续流程，防止重复进入 #*/
			s_isSilentdownloadPrevious = false;

			super.doCheckBeforeDownload();
		}
		else {
			LogPrinter.print("UpgradeModeSlientDownloadNotifySetup", "doCheckBeforeDownload", "former slient progress is still going, return");
		}
	}

	@Override
	protected final void onDownloadFinished(String filepath) {
		//*# 下载完毕，重置标识位 #*/
		enableSlientDownloadProgress();

		super.cancelSilentDownload();
	}

	@Override
	protected final int getDownloadType() {
		//*# 静默下载模式对应的下载类型 #*/
		return 2;
	}

	@Override
	protected final boolean checkFileExists(String filepath) {
		// The base result is discarded; the file counts as present only if
		// UpgradeFileUtils.isFileValid accepts it.
		super.checkFileExists(filepath);
		return UpgradeFileUtils.isFileValid(context, filepath);
	}
}
