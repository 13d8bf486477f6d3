/*
 * Serializable bean holding two int flags, IsDir and IsCheck, plus the name string IsDirName.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class IsDirDateEntity implements Serializable {

	private static final long serialVersionUID = 6895700190407285971L;
	/**
	 * IsCheck:表示选中当前checkBox的值，其他设置为0 IsDir:1表示有下级,0表示无下级
	 * IsDirName:有下级的话,地址名
	 */

	private int IsDir;
	/**
	 * Both flags are ints rather than booleans, so any value is accepted; a new instance holds 0
	 * for each.
	 */
	private int IsCheck;
	private String IsDirName;

	public int getIsDir() {
		return IsDir;
	}

	public void setIsDir(int isDir) {
		IsDir = isDir;
	}

	public int getIsCheck() {
		return IsCheck;
	}

	public void setIsCheck(int isCheck) {
		IsCheck = isCheck;
	}

	public String getIsDirName() {
		return IsDirName;
	}

	public void setIsDirName(String isDirName) {
		IsDirName =isDirName;
	}

}
