/*
 * Bean for one comment in a list: the comment id, the author's id, type and nickname, the same
 * three for the user being replied to, the comment text and its creation date. Accessors store and
 * return values unchanged, and toString prints all nine fields.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 评论列表
 */
public class UserAlbumNotesCommentInfoSListEntity implements Serializable {

	/**
	 * Fixed serialization identifier; changing it makes earlier serialized comments unreadable.
	 */
	private static final long serialVersionUID = 4794222807423492576L;
	private int NId;
	private String UserId;
	/**
	 * UserType and ReplyUserType are ints with no range check, reading 0 when unset, while the id,
	 * nickname and text strings read null.
	 */
	private int UserType;
	private String NickName;
	private String ReplyUserId;
	private int ReplyUserType;
	private String ReplyNickName;
	private String CommentContent;
	private String CreateDate;

	public int getNId() {
		return NId;
	}

	public void setNId(int nId) {
		// The parameter nId differs from the field NId only in case; Java names are
		// case-sensitive, so the assignment reaches the field without this.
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

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getReplyUserId() {
		return ReplyUserId;
	}

	public void setReplyUserId(String replyUserId) {
		ReplyUserId = replyUserId;
	}

	public int getReplyUserType() {
		return ReplyUserType;
	}

	public void setReplyUserType(int replyUserType) {
		ReplyUserType = replyUserType;
	}

	public String getReplyNickName() {
		return ReplyNickName;
	}

	public void setReplyNickName(String replyNickName) {
		ReplyNickName = replyNickName;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public void setCommentContent(String commentContent) {
		CommentContent = commentContent;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	@Override
	public String toString() {
		return "UserAlbumNotesCommentInfoSListEntity [NId=" + NId
				+ ", UserId=" + UserId + ", UserType=" + UserType
				+ ", NickName=" + NickName + ", ReplyUserId=" + ReplyUserId
				+ ", ReplyUserType=" + ReplyUserType + ", ReplyNickName="
				+ ReplyNickName + ", CommentContent=" + CommentContent
				+ ", CreateDate=" + CreateDate + "]";
	}

}
