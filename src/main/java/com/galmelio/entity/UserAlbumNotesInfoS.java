/*
 * Holds one note in a user's album as a serializable bean, together with its author, images,
 * counters, labels, likes and comments. Every field has a plain getter and setter with no checks,
 * so any value, including a null list, is stored as given and read back unchanged. The three
 * nested lists hold entities from the note package, and AppShopS holds a shop entity. One instance
 * therefore carries a note and its related records in a single object graph, and toString joins
 * every field into one line for logging.
 */
package com.galmelio.entity;

import com.galmelio.note.NotesCommentInfoEntity;
import com.galmelio.note.NotesLabelInfoEntity;
import com.galmelio.note.NotesLikeInfoEntity;

import java.io.Serializable;
import java.util.List;

public class UserAlbumNotesInfoS implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8819171260659753048L;

	/**
	 * Fields have package access, so other classes in this package can read and write them
	 * directly, bypassing the setters.
	 */
	int NId;// 笔记Id
	String UserId;// 用户等级id（从荣耀体系返回的id）
	int UserType;// 会员类型 类型 1(店铺),2(商品),3(供应商)
	String NoteContent;// 内容
	int NoteType; // 笔记类型： 0普通笔记 1转发店铺笔记,2转发商品笔记,3转发供应商笔记
	String ForwardUrl;// 转发对象Url
	String ForwardTitle; // 转发标题
	/**
	 * The setter stores the caller's list reference, so later changes to that list are visible
	 * through this object.
	 */
	List<String> ImgList;// 图片Url集合
	int CommentNum;// 评论次数
	int LikeNum;// 点赞次数
	int ViewNum;// 转发次数
	/**
	 * Kept as an int rather than a boolean, and the setter stores any int; nothing here limits it
	 * to the two documented values.
	 */
	int IsLike;// 是否赞 0 未赞 1 已赞
	String CreateDate;// 创建时间
	String TimeDip;// 时间差
	/**
	 * Java serialization of an instance also walks AppShopS and the three entity lists, so if any
	 * of those types is not Serializable, writing the instance throws NotSerializableException.
	 */
	AppShopSEntity AppShopS;// 会员集合
	List<NotesLabelInfoEntity> UserAlbumNotesLabelInfoSList;// 标签信息集合
	List<NotesLikeInfoEntity> UserAlbumNotesLikeInfoSList;// 点赞信息集合
	List<NotesCommentInfoEntity> UserAlbumNotesCommentInfoSList;// 评论信息集合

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

	public int getNId() {
		return NId;
	}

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
		CommentNum = commentNum;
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

	public AppShopSEntity getAppShopS() {
		return AppShopS;
	}

	public void setAppShopS(AppShopSEntity appShopS) {
		AppShopS = appShopS;
	}

	public List<NotesLabelInfoEntity> getUserAlbumNotesLabelInfoSList() {
		return UserAlbumNotesLabelInfoSList;
	}

	public void setUserAlbumNotesLabelInfoSList(
			List<NotesLabelInfoEntity> userAlbumNotesLabelInfoSList) {
		UserAlbumNotesLabelInfoSList = userAlbumNotesLabelInfoSList;
	}

	public List<NotesLikeInfoEntity> getUserAlbumNotesLikeInfoSList() {
		return UserAlbumNotesLikeInfoSList;
	}

	public void setUserAlbumNotesLikeInfoSList(
			List<NotesLikeInfoEntity> userAlbumNotesLikeInfoSList) {
		UserAlbumNotesLikeInfoSList = userAlbumNotesLikeInfoSList;
	}

	public List<NotesCommentInfoEntity> getUserAlbumNotesCommentInfoSList() {
		return UserAlbumNotesCommentInfoSList;
	}

	public void setUserAlbumNotesCommentInfoSList(
			List<NotesCommentInfoEntity> userAlbumNotesCommentInfoSList) {
		UserAlbumNotesCommentInfoSList = userAlbumNotesCommentInfoSList;
	}

	@Override
	public String toString() {
		// Each field is appended by string concatenation, so null fields print as null and each
		// list prints through its own toString. The line can grow long for notes with many
		// comments.
		return "UserAlbumNotesInfoS [NId=" + NId + ", UserId=" + UserId
				+ ", UserType=" + UserType + ", NoteContent=" + NoteContent
				+ ", NoteType=" + NoteType + ", ForwardUrl=" + ForwardUrl
				+ ", ForwardTitle=" + ForwardTitle + ", ImgList=" + ImgList
				+ ", CommentNum=" + CommentNum + ", LikeNum=" + LikeNum
				+ ", ViewNum=" + ViewNum + ", IsLike=" + IsLike
				+ ", CreateDate=" + CreateDate + ", TimeDip=" + TimeDip
				+ ", AppShopS=" + AppShopS + ", UserAlbumNotesLabelInfoSList="
				+ UserAlbumNotesLabelInfoSList
				+ ", UserAlbumNotesLikeInfoSList="
				+ UserAlbumNotesLikeInfoSList
				+ ", UserAlbumNotesCommentInfoSList="
				+ UserAlbumNotesCommentInfoSList + "]";
	}

}
