package cn.com.xy.sms.sdk.util;

import java.util.List;

/**
 * Answer of an update check: status, for a package check its name and version, and the files to
 * download.
 */
public class ResponseFileUpdate {

	private int status;
	private int type;
	private String pkgName;
	private String updateVer;
	private List<DownLoadInfoItem> downloadInfoList;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getUpdateVer() {
		return updateVer;
	}

	public void setUpdateVer(String updateVer) {
		this.updateVer = updateVer;
	}

	public List<DownLoadInfoItem> getDownloadInfoList() {
		return downloadInfoList;
	}

	public void setDownloadInfoList(List<DownLoadInfoItem> downloadInfoList) {
		this.downloadInfoList = downloadInfoList;
	}
}
