/*
 * Holds a member profile: ID, name, nickname, head image URL, PerSignInfo text, an int Zmlevel and
 * an area name. Zmlevel is the only numeric field and reads 0 when unset, while the strings read
 * null. It is Serializable with a fixed serialVersionUID and has only the implicit no-argument
 * constructor.
 */
package com.galmelio.entity;

import java.io.Serializable;

public class GetMemberAndRelatedInfoV2Entity implements Serializable{
	
	private static final long serialVersionUID = -9200311715157862921L;
	private String MemberId;
	private String Name;
	private String ImgHeadUrl;
	private String PerSignInfo;
	private String NickName;
	/**
	 * No range check is applied here, so any int is stored as given.
	 */
	private int Zmlevel;
	private String AreaName;
	@Override
	public String toString() {
		return "GetMemberAndRelatedInfoV2Entity [MemberId=" + MemberId
				+ ", Name=" + Name + ", ImgHeadUrl=" + ImgHeadUrl
				+ ", PerSignInfo=" + PerSignInfo + ", NickName=" + NickName
				+ ", Zmlevel=" + Zmlevel + ", AreaName=" + AreaName + "]";
	}
	public String getMemberId() {
		return MemberId;
	}
	public void setMemberId(String memberId) {
		MemberId = memberId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getImgHeadUrl() {
		return ImgHeadUrl;
	}
	public void setImgHeadUrl(String imgHeadUrl) {
		ImgHeadUrl = imgHeadUrl;
	}
	public String getPerSignInfo() {
		return PerSignInfo;
	}
	public void setPerSignInfo(String perSignInfo) {
		PerSignInfo = perSignInfo;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public int getZmlevel() {
		return Zmlevel;
	}
	public void setZmlevel(int zmlevel) {
		Zmlevel = zmlevel;
	}
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	

}
