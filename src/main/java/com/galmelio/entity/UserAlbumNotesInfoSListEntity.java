/*
 * Holds one note entry of a list result as a serializable bean: author, content, forward link,
 * images, counters, timing text and note id. Unlike UserAlbumNotesInfoS, it carries no nested
 * shop, label, like or comment records, and it adds the SematicDip text field. Accessors store and
 * return values as given with no checks.
 */
package com.galmelio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/** 数据集合 */
public class UserAlbumNotesInfoSListEntity implements Serializable {

	/**
	 * Public here, but it still serves only as the Java serialization version id; changing it
	 * breaks reading previously serialized instances.
	 */
	public static final long serialVersionUID = -5313963402444110227L;
	private String UserId;// 用户等级id（从荣耀体系返回的id）
	private int UserType;// 会员类型 1 店铺 2 商品 3 供应商
	private String NoteContent;// 笔记内容
	private int NoteType; // 笔记类型： 0普通笔记 1转发店铺笔记,2转发商品笔记,3转发供应商笔记
	private String ForwardUrl;// 跳转外链URL
	private String ForwardTitle;// 标题
	private List<String> ImgList;// 笔记图片集合
	/**
	 * Public, unlike the other fields, so callers can change it directly without going through
	 * setCommentNum.
	 */
	public int CommentNum;// 笔记评论
	private int LikeNum;// 点赞次数
	private int ViewNum;// 转播次数
	private int IsLike;// 是否已经点赞 0 没有 1 点过
	private String CreateDate;// 创建时间
	private String TimeDip;// 时间差
	private String SematicDip;// 语义表达差
	/**
	 * Declared last but printed first by toString; its JSON key is fixed by the annotations on its
	 * accessors.
	 */
	private int NId;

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

	/**
	 * Pins the fastjson key to NId, so writing uses this exact spelling whatever name would
	 * otherwise be derived from the accessor.
	 */
	@JSONField(name = "NId")
	public int getNId() {
		return NId;
	}

	/**
	 * Must match the getter's key, so that JSON written from this class fills NId when it is read
	 * back.
	 */
	@JSONField(name = "NId")
	public void setNId(int nId) {
		NId = nId;
	}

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

	public List<String> getImgList() {
		return ImgList;
	}

	public void setImgList(List<String> imgList) {
		ImgList = imgList;
	}

	public int getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(int commentNum) {
		this.CommentNum = commentNum;
	}

	public int getLikeNum() {
		return LikeNum;
	}

	public void setLikeNum(int likeNum) {
		LikeNum = likeNum;
	}

	public int getViewNum() {
		return ViewNum;
	}

	public void setViewNum(int viewNum) {
		ViewNum = viewNum;
	}

	public int getIsLike() {
		return IsLike;
	}

	public void setIsLike(int isLike) {
		IsLike = isLike;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getTimeDip() {
		return TimeDip;
	}

	public void setTimeDip(String timeDip) {
		TimeDip = timeDip;
	}

	public String getSematicDip() {
		return SematicDip;
	}

	public void setSematicDip(String sematicDip) {
		SematicDip = sematicDip;
	}

	@Override
	public String toString() {
		return "UserAlbumNotesInfoSListEntity [NId=" + NId + ", UserId="
				+ UserId + ", UserType=" + UserType + ", NoteContent="
				+ NoteContent + ", NoteType=" + NoteType + ", ForwardUrl="
				+ ForwardUrl + ", ForwardTitle=" + ForwardTitle + ", ImgList="
				+ ImgList + ", CommentNum=" + CommentNum + ", LikeNum="
				+ LikeNum + ", ViewNum=" + ViewNum + ", IsLike=" + IsLike
				+ ", CreateDate=" + CreateDate + ", TimeDip=" + TimeDip
				+ ", SematicDip=" + SematicDip + "]";
	}

}
