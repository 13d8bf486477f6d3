/*
 * Holds one comment on a note: the note id, the author's id, type and nickname, an optional reply
 * target with the same three fields, the comment text, a creation time kept as a string and an
 * avatar URL. The fields are public and are also wrapped by getter and setter pairs that read and
 * write them directly. NotesDetailActivity fills its comment list with these objects and reads the
 * tapped one to address a reply.
 */
package com.galmelio.note;

import java.io.Serializable;

public class NotesCommentInfoEntity  implements Serializable {
	/**
	 * Fixed serialization id; changing it stops instances serialized earlier from being read back.
	 */
	private static final long serialVersionUID = 7228755623996099649L;
	/**
	 * Note id; a reply copies it from the tapped comment.
	 */
	public int NId;
	public String UserId;
	public int UserType;
	public String NickName;
	public String ReplyUserId;//回复用户Id
	public int ReplyUserType;
	public String ReplyNickName;//回复用户昵称
	public String CommentContent;//回复内容
	public String CreateDate;//回复时间
	public String ImgHeadUrl;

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

	public String getImgHeadUrl() {
		return ImgHeadUrl;
	}

	public void setImgHeadUrl(String imgHeadUrl) {
		ImgHeadUrl = imgHeadUrl;
	}

	@Override
	public String toString() {
		// Prints all ten fields for logging.
		return "NotesCommentInfoEntity [NId=" + NId + ", UserId=" + UserId + ", UserType=" + UserType + ", NickName=" + NickName + ", ReplyUserId=" + ReplyUserId + ", ReplyUserType=" + ReplyUserType + ", ReplyNickName=" + ReplyNickName + ", CommentContent=" + CommentContent + ", CreateDate=" + CreateDate + ", ImgHeadUrl=" + ImgHeadUrl + "]";
	}
}
