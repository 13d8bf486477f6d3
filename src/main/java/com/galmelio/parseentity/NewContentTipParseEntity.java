/*
 * Holds parsed counts of new content, sharing details and a QR code, together with the Result and
 * Msg status. The counters are ints and the share and QR values are Strings. The getters and
 * setters are independent and need no call order.
 */
package com.galmelio.parseentity;

/**
 * 获取最新内容提示（粉币、相册、通知短信）
 */
public class NewContentTipParseEntity extends BaseParseentity {

	/**
	 * CommentReplyNum is declared here while the other counters sit at the end of the class; all
	 * four counters read 0 when never set, so 0 means either nothing new or a missing key.
	 */
	private int CommentReplyNum;
	private String QRCodeUrl;
	private String QRCodeTipMsg;
	private String ShareUrl;
	private String ShareWords;
	private String ShareTitle;
	private String SharePicUrl;

	/**
	 * Each share and QR String reads null until set, so display code must check for null before
	 * using it.
	 */
	public String getQRCodeUrl() {
		return QRCodeUrl;
	}

	public void setQRCodeUrl(String qRCodeUrl) {
		QRCodeUrl = qRCodeUrl;
	}

	public String getQRCodeTipMsg() {
		return QRCodeTipMsg;
	}

	public void setQRCodeTipMsg(String qRCodeTipMsg) {
		QRCodeTipMsg = qRCodeTipMsg;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	public String getShareWords() {
		return ShareWords;
	}

	public void setShareWords(String shareWords) {
		ShareWords = shareWords;
	}

	public String getShareTitle() {
		return ShareTitle;
	}

	public void setShareTitle(String shareTitle) {
		ShareTitle = shareTitle;
	}

	public String getSharePicUrl() {
		return SharePicUrl;
	}

	public void setSharePicUrl(String sharePicUrl) {
		SharePicUrl = sharePicUrl;
	}

	public int getUserAlbumNotesNum() {
		return UserAlbumNotesNum;
	}

	public void setUserAlbumNotesNum(int userAlbumNotesNum) {
		UserAlbumNotesNum = userAlbumNotesNum;
	}

	public int getNoticeSmsNum() {
		return NoticeSmsNum;
	}

	public void setNoticeSmsNum(int noticeSmsNum) {
		NoticeSmsNum = noticeSmsNum;
	}

	public int getCommentReplyNum() {
		return CommentReplyNum;
	}

	public void setCommentReplyNum(int commentReplyNum) {
		CommentReplyNum = commentReplyNum;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public int getRedPacketsNum() {
		return RedPacketsNum;
	}

	public void setRedPacketsNum(int redPacketsNum) {
		RedPacketsNum = redPacketsNum;
	}

	private int UserAlbumNotesNum;
	private int NoticeSmsNum;
	private int RedPacketsNum;
	private boolean Result;
	private String Msg;

}
