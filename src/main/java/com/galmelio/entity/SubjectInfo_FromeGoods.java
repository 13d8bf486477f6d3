/*
 * Bean for a subject list entry: id, name, content, type, bound value, show type and image URL in
 * seven private fields behind getters and setters, with no toString override.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 二选一专题列表
 */
public class SubjectInfo_FromeGoods implements Serializable {

	/**
	 * Fixed serialization identifier; changing it stops earlier serialized entries from loading.
	 */
	private static final long serialVersionUID = 6479743167461536475L;
	private int SubjectId;
	private String SubjectName;
	private String SubjectContent;
	/**
	 * SubjectType and BoundValue have the same int and String types as the same-named pair in
	 * SubjectEntity1, so values copy across without conversion.
	 */
	private int SubjectType;
	private String BoundValue;
	private int ShowType;
	private String ImgUrl;

	public int getSubjectId() {
		return SubjectId;
	}

	public void setSubjectId(int subjectId) {
		SubjectId = subjectId;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	public String getSubjectContent() {
		return SubjectContent;
	}

	public void setSubjectContent(String subjectContent) {
		SubjectContent = subjectContent;
	}

	public int getSubjectType() {
		return SubjectType;
	}

	public void setSubjectType(int subjectType) {
		SubjectType = subjectType;
	}

	public String getBoundValue() {
		return BoundValue;
	}

	public void setBoundValue(String boundValue) {
		BoundValue = boundValue;
	}

	public int getShowType() {
		return ShowType;
	}

	public void setShowType(int showType) {
		ShowType = showType;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

}
