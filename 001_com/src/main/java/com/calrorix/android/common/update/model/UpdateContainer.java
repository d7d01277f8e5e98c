/*
 * Holds four lists of update items parsed from one JSON object: APK items under "a", files to
 * remove under "r", files to download under "d" and upload items under "u". parser builds each
 * list through UpdateFileItem.json2Item, tagging every item with its key as the type, and resolves
 * download paths against the app's files folder. toJson writes the non-empty lists back under the
 * same keys. A list whose key is absent or null stays null.
 */
package com.calrorix.android.common.update.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calrorix.android.common.update.log.Log;
import com.calrorix.android.utils.TedSDKLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateContainer {

	private static String TAG = "UpdateContainer";

	public static final int TYPE_APK = 1;
	public static final int TYPE_REMOVE = 2;
	public static final int TYPE_UPLOAD = 3;
	public static final int TYPE_DOWNLOAD = 4;


	private List<UpdateFileItem> apkFileList;
	private List<UpdateFileItem> removeFileList;
	private List<UpdateFileItem> uploadFileList;
	private List<UpdateFileItem> downloadFileList;

	@SuppressLint("DefaultLocale")
	public static UpdateContainer parser(Context context, String jsonRaw) {
		// Malformed input makes parser return null rather than an empty container.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonRaw);
		} catch (JSONException e) {
			e.printStackTrace();
            Log.e(TAG, "error formatted json string", e);
		}
		if (jsonObject == null) {
			return null;
		}
		UpdateContainer container = new UpdateContainer();
		// parse objects
		JSONArray jsonArray = null;
		// apk
		if (!jsonObject.isNull("a")) {
			try {
				jsonArray = jsonObject.getJSONArray("a");
				List<UpdateFileItem> fileItems = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					fileItems.add(UpdateFileItem.json2Item(jsonArray.getJSONObject(i), "a"));
				}
				container.setApkFileList(fileItems);
			} catch (JSONException e) {
				e.printStackTrace();
                Log.e(TAG, "error formatted json string", e);
			}
		}
		// remove file
		if (!jsonObject.isNull("r")) {
			try {
				jsonArray = jsonObject.getJSONArray("r");
				List<UpdateFileItem> fileItems = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					fileItems.add(UpdateFileItem.json2Item(jsonArray.getJSONObject(i), "r"));
				}
				container.setRemoveFileList(fileItems);
			} catch (JSONException e) {
				e.printStackTrace();
                Log.e(TAG, "error formatted json string", e);
			}
		}
		// download file
		if (!jsonObject.isNull("d")) {
			try {
				jsonArray = jsonObject.getJSONArray("d");
				List<UpdateFileItem> fileItems = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					UpdateFileItem item = UpdateFileItem.json2Item(jsonArray.getJSONObject(i), "d");
					String path = item.getPath();
					String fileName = item.getFileName();
					if (fileName != null) {
						fileName = fileName.toLowerCase();
						item.setFileName(fileName);
					}
					// A path starting with "/" stays absolute and is normalized by File; any other
					// path is resolved under context.getFilesDir(), so "cfg/x.json" becomes the
					// files folder followed by /cfg/x.json. With a null context a relative path is
					// kept as given.
					if (path != null) {
						if (path.startsWith("/")) {
							path = new File(path).getAbsolutePath();
						} else {
							if (context != null) {
								path = new File(context.getFilesDir(), path).getAbsolutePath();
							}
						}
					}
					// setPath also recomputes fileName from the last segment of the resolved path.
					item.setPath(path);
					fileItems.add(item);
				}
				container.setDownloadFileList(fileItems);
			} catch (JSONException e) {
                TedSDKLog.e(TAG, e.getMessage());
                Log.e(TAG, "error formatted json string", e);
			}
		}
		// upload logs
		if (!jsonObject.isNull("u")) {
			try {
				jsonArray = jsonObject.getJSONArray("u");
				List<UpdateFileItem> fileItems = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					fileItems.add(UpdateFileItem.json2Item(jsonArray.getJSONObject(i), "u"));
				}
				container.setUploadFileList(fileItems);
			} catch (JSONException e) {
				e.printStackTrace();
                Log.e(TAG, "error formatted json string", e);
			}
		}
		return container;
	}

	public List<UpdateFileItem> getApkFileList() {
		return apkFileList;
	}

	public List<UpdateFileItem> getDownloadFileList() {
		return downloadFileList;
	}

	public List<UpdateFileItem> getRemoveFileList() {
		return removeFileList;
	}

	public List<UpdateFileItem> getUploadFileList() {
		return uploadFileList;
	}

	public void setApkFileList(List<UpdateFileItem> apkFileList) {
		this.apkFileList = apkFileList;
	}

	public void setDownloadFileList(List<UpdateFileItem> downloadFileList) {
		this.downloadFileList = downloadFileList;
	}

	public void setRemoveFileList(List<UpdateFileItem> removeFileList) {
		this.removeFileList = removeFileList;
	}

	public void setUploadFileList(List<UpdateFileItem> uploadFileList) {
		this.uploadFileList = uploadFileList;
	}

	public String toJson() {
		// Null or empty lists are left out entirely, so parsing this output back leaves those
		// lists null rather than empty.
		JSONObject jo = new JSONObject();

		if (getApkFileList() != null && getApkFileList().size() > 0) {
			JSONArray ja = new JSONArray();
			for (UpdateFileItem ufi : getApkFileList()) {
				JSONObject jsonObject = ufi.toJsonObj();
				ja.put(jsonObject);
			}
			try {
				jo.put("a", ja);
			} catch (JSONException e) {
			}
		}

		if (getDownloadFileList() != null && getDownloadFileList().size() > 0) {
			JSONArray ja = new JSONArray();
			for (UpdateFileItem ufi : getDownloadFileList()) {
				JSONObject jsonObject = ufi.toJsonObj();
				ja.put(jsonObject);
			}
			try {
				jo.put("d", ja);
			} catch (JSONException e) {
			}
		}

		if (getUploadFileList() != null && getUploadFileList().size() > 0) {
			JSONArray ja = new JSONArray();
			for (UpdateFileItem ufi : getUploadFileList()) {
				JSONObject jsonObject = ufi.toJsonObj();
				ja.put(jsonObject);
			}
			try {
				jo.put("u", ja);
			} catch (JSONException e) {
			}
		}

		if (getRemoveFileList() != null && getRemoveFileList().size() > 0) {
			JSONArray ja = new JSONArray();
			for (UpdateFileItem ufi : getRemoveFileList()) {
				JSONObject jsonObject = ufi.toJsonObj();
				ja.put(jsonObject);
			}
			try {
				jo.put("r", ja);
			} catch (JSONException e) {
			}
		}

		return jo.toString();
	}
}
