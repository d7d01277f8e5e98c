/*
 * Mutable holder with one getter and one setter per field; nothing is computed or checked, so each
 * setter stores its value as given and each getter returns the last value stored.
 */
package cn.com.xy.sms.sdk.util;

/**
 * One file the update server offers: where to fetch it (whole or as a patch), its checksums and
 * the data folder it goes to.
 */
public class DownLoadInfoItem {

	/**
	 * Every field starts as null, 0 or false until its setter runs, so callers cannot tell an
	 * unset int from one set to 0.
	 */
	private String name;
	private String folder;
	private String url;
	private int type;
	private int updateMode;
	private String fileMd5;
	private String filePath;
	/**
	 * Sizes are int, so a value above 2147483647 cannot be stored here, and nothing checks them
	 * against a real file.
	 */
	private int fileSize;
	private String patchName;
	private String patchMd5;
	private int patchSize;
	private String newVersion;
	/**
	 * Plain int with no fixed range here; its values are chosen and read by the callers.
	 */
	private int status;
	/**
	 * Stays false until setUpdateSuccess(true) is called; the class itself never sets it.
	 */
	private boolean updateSuccess;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUpdateMode() {
		return updateMode;
	}

	public void setUpdateMode(int updateMode) {
		this.updateMode = updateMode;
	}

	public String getFileMd5() {
		return fileMd5;
	}

	public void setFileMd5(String fileMd5) {
		this.fileMd5 = fileMd5;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public String getPatchName() {
		return patchName;
	}

	public void setPatchName(String patchName) {
		this.patchName = patchName;
	}

	public String getPatchMd5() {
		return patchMd5;
	}

	public void setPatchMd5(String patchMd5) {
		this.patchMd5 = patchMd5;
	}

	public int getPatchSize() {
		return patchSize;
	}

	public void setPatchSize(int patchSize) {
		this.patchSize = patchSize;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isUpdateSuccess() {
		return updateSuccess;
	}

	public void setUpdateSuccess(boolean updateSuccess) {
		this.updateSuccess = updateSuccess;
	}
}
