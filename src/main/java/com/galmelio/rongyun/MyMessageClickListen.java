/*
 * Answers RongIM's conversation click callbacks for user portraits, messages and links. No method
 * reads its arguments, and the class keeps no state.
 */
package com.galmelio.rongyun;

import android.content.Context;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Clicks in the chat screen. Every method returns false, so RongIM's own handling runs.
 */
public class MyMessageClickListen implements RongIM.ConversationBehaviorListener {

	/**
	 * Returning true from any of these would tell RongIM the click was handled, so changing one
	 * return value is how to take that click over.
	 */
	@Override
	public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
		return false;
	}

	@Override
	public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
		return false;
	}

	@Override
	public boolean onMessageClick(Context context, View view, Message message) {
		return false;
	}

	@Override
	public boolean onMessageLinkClick(Context context, String link) {
		return false;
	}

	@Override
	public boolean onMessageLongClick(Context context, View view, Message message) {
		return false;
	}
}
