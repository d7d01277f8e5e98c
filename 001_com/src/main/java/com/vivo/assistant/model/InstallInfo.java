/*
 * Serializable pair of a package name and a boxed Integer success code. Both are set only in the
 * constructor, and either may be null.
 */
package com.vivo.assistant.model;

import java.io.Serializable;

public class InstallInfo implements Serializable {

	private String packageName;
	private Integer successCode;

	public InstallInfo(String packageName, Integer successCode) {
		super();
		this.packageName = packageName;
		this.successCode = successCode;
	}

	public String getPackageName() {
		return packageName;
	}

	public Integer getSuccessCode() {
		return successCode;
	}
}
