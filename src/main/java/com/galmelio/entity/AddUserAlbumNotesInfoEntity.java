/*
 * Serializable bean for one note. It holds the author id and type, the location from area code
 * down to district, the note text and type, a forwarded link with its title, image entries and a
 * label list. Every field is read and written only through a matching getter and setter with no
 * validation, so unset strings and lists are null and unset ints are 0.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

public class AddUserAlbumNotesInfoEntity implements Serializable {

	private String UserId;
	/**
	 * UserType, and NoteType below, are bare ints with no range check in this class.
	 */
	private int UserType;
	private String AreaCode;
	private String Province;
	private String City;
	private String District;
	private String NoteContent;
	private int NoteType;
	private String ForwardUrl;
	private String ForwardTitle;
	/**
	 * Image entries are strings. The setter keeps the given list itself, so later changes to that
	 * list show through this bean.
	 */
	private List<String> ImgList;
	/**
	 * Labels for the note, shared with the caller's list in the same way as ImgList.
	 */
	private List<UserAlbumNotesLabelInfoSListEntity> UserAlbumNotesLabelInfoSList;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getDistrict() {
		return District;
	}

	public void setDistrict(String district) {
		District = district;
	}

	public String getNoteContent() {
		return NoteContent;
	}

	public void setNoteContent(String noteContent) {
		NoteContent = noteContent;
	}

	public int getNoteType() {
		return NoteType;
	}

	public void setNoteType(int noteType) {
		NoteType = noteType;
	}

	public String getForwardUrl() {
		return ForwardUrl;
	}

	public void setForwardUrl(String forwardUrl) {
		ForwardUrl = forwardUrl;
	}

	public String getForwardTitle() {
		return ForwardTitle;
	}

	public void setForwardTitle(String forwardTitle) {
		ForwardTitle = forwardTitle;
	}

	public List<String> getImgList() {
		return ImgList;
	}

	public void setImgList(List<String> imgList) {
		ImgList = imgList;
	}

	public List<UserAlbumNotesLabelInfoSListEntity> getUserAlbumNotesLabelInfoSList() {
		return UserAlbumNotesLabelInfoSList;
	}

	public void setUserAlbumNotesLabelInfoSList(List<UserAlbumNotesLabelInfoSListEntity> userAlbumNotesLabelInfoSList) {
		UserAlbumNotesLabelInfoSList = userAlbumNotesLabelInfoSList;
	}
}
