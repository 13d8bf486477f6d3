/*
 * Holds one member evaluation entry: a nickname, an int evaluation level, an evaluation text, a
 * creation date and a head image URL. It is Serializable with a fixed serialVersionUID and is
 * filled through setters after the implicit no-argument constructor.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GetEvaluationMemberListEntity implements Serializable{
	
	private static final long serialVersionUID = -2098482466377578900L;
	
	private String NickName;
	/**
	 * No range check; an unset level reads 0, which looks the same as an explicit 0.
	 */
	private int EvaluationLevel;
	/**
	 * Held as text, so nothing here parses or adds it up.
	 */
	private String EvaluationSum;
	private String CreateDate;
	private String ImgHeadUrl;
	@Override
	public String toString() {
		return "GetEvaluationMemberListEntity [NickName=" + NickName
				+ ", EvaluationLevel=" + EvaluationLevel + ", EvaluationSum="
				+ EvaluationSum + ", CreateDate=" + CreateDate
				+ ", ImgHeadUrl=" + ImgHeadUrl + "]";
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public int getEvaluationLevel() {
		return EvaluationLevel;
	}
	public void setEvaluationLevel(int evaluationLevel) {
		EvaluationLevel = evaluationLevel;
	}
	public String getEvaluationSum() {
		return EvaluationSum;
	}
	public void setEvaluationSum(String evaluationSum) {
		EvaluationSum = evaluationSum;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getImgHeadUrl() {
		return ImgHeadUrl;
	}
	public void setImgHeadUrl(String imgHeadUrl) {
		ImgHeadUrl = imgHeadUrl;
	}

	

}
