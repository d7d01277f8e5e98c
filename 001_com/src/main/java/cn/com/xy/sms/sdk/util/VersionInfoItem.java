package cn.com.xy.sms.sdk.util;

/**
 * Version record of one data or engine file: current and offered version, last use and last
 * update with its result.
 */
public class VersionInfoItem {

	private String name;
	private String folder;
	private int type;
	private String curVersion;
	private String newVersion;
	private long lastUseTime;
	private long lastUpdateTime;
	private int lastUpdateResult;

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCurVersion() {
		return curVersion;
	}

	public void setCurVersion(String curVersion) {
		this.curVersion = curVersion;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public long getLastUseTime() {
		return lastUseTime;
	}

	public void setLastUseTime(long lastUseTime) {
		this.lastUseTime = lastUseTime;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public int getLastUpdateResult() {
		return lastUpdateResult;
	}

	public void setLastUpdateResult(int lastUpdateResult) {
		this.lastUpdateResult = lastUpdateResult;
	}
}
