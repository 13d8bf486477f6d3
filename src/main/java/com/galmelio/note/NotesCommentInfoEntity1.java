/*
 * Outgoing comment with the same ten public fields as NotesCommentInfoEntity but only getters;
 * NotesDetailActivity fills the fields directly and passes the object to
 * AddUserAlbumNotesCommentInfoService.
 */
package com.galmelio.note;

import java.io.Serializable;

public class NotesCommentInfoEntity1  implements Serializable {
	/**
	 * Own serialization id, so serialized forms of the two comment classes do not mix.
	 */
	private static final long serialVersionUID = -6829244123834939348L;
	public int NId;
	public String UserId;
	public int UserType;
	public String NickName;
	/**
	 * Set to "" with ReplyUserType 0 for a top-level comment.
	 */
	public String ReplyUserId;//回复用户Id
	public int ReplyUserType;
	public String ReplyNickName;//回复用户昵称
	public String CommentContent;//回复内容
	public String CreateDate;//回复时间
	public String ImgHeadUrl;

	public int getNId() {
		return NId;
	}

	public String getUserId() {
		return UserId;
	}

	public int getUserType() {
		return UserType;
	}

	public String getNickName() {
		return NickName;
	}

	public String getReplyUserId() {
		return ReplyUserId;
	}

	public int getReplyUserType() {
		return ReplyUserType;
	}

	public String getReplyNickName() {
		return ReplyNickName;
	}

	public String getCommentContent() {
		return CommentContent;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public String getImgHeadUrl() {
		return ImgHeadUrl;
	}
}
