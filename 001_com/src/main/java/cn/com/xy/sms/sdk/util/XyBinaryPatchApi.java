package cn.com.xy.sms.sdk.util;

import cn.com.xy.sms.sdk.log.LogManager;

/**
 * Stand-in for the SDK's native binary patcher (bspatch), whose library is not in the tree. No
 * patch is applied: bspatch answers -1, so FileUpdateDownloadQueue counts the patch as failed.
 */
public class XyBinaryPatchApi {

	/** Result of a patch that was not applied. */
	public static final int PATCH_FAILED = -1;

	/**
	 * Writes newFile from oldFile and patchFile; 0 on success.
	 */
	public static int bspatch(String oldFile, String newFile, String patchFile) {
		LogManager.w("v2_update", "no binary patcher, " + patchFile + " not applied");
		return PATCH_FAILED;
	}
}
