// Stand-in for the RongCloud IM SDK (io.rong.*): the SDK is not served here and its chat service cannot be
// reached, so nothing connects, no message arrives and no chat screen opens; the code around it still runs.
package io.rong.imkit;

import android.content.Context;
import android.view.View;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

	private static final RongIM sInstance = new RongIM();

	public interface OnSendMessageListener {
		Message onSend(Message message);

		boolean onSent(Message message, SentMessageErrorCode errorCode);
	}

	public enum SentMessageErrorCode {
	}

	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	// Implemented by the app's MyLocationProvider; never called here.
	public interface LocationProvider {
		interface LocationCallback {
		}

		void onStartLocation(Context context, LocationCallback callback);
	}

	// Implemented by the app's MyMessageClickListen; never called here (no chat screen).
	public interface ConversationBehaviorListener {
		boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

		boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

		boolean onMessageClick(Context context, View view, Message message);

		boolean onMessageLinkClick(Context context, String link);

		boolean onMessageLongClick(Context context, View view, Message message);
	}

	public interface OnReceiveUnreadCountChangedListener {
		void onMessageIncreased(int count);
	}

	public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
			Conversation.ConversationType... types) {
	}

	public static void init(Context context) {
	}

	public static RongIM getInstance() {
		return sInstance;
	}

	public static void setOnReceivePushMessageListener(RongIMClient.OnReceivePushMessageListener listener) {
	}

	public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
	}

	public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
	}

	public static void setLocationProvider(LocationProvider provider) {
	}

	public static void resetInputExtensionProvider(Conversation.ConversationType type,
			InputProvider.ExtendProvider[] providers) {
	}

	// No chat service answers, so the callback is never called.
	public static void connect(String token, RongIMClient.ConnectCallback callback) {
	}

	public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
	}

	public void disconnect() {
	}

	public void logout() {
	}

	public void startPrivateChat(Context context, String targetUserId, String title) {
	}

	public void startConversationList(Context context) {
	}

	public void setSendMessageListener(OnSendMessageListener listener) {
	}

	public RongIMClientWrapper getRongIMClient() {
		return new RongIMClientWrapper();
	}

	public void setCurrentUserInfo(UserInfo userInfo) {
	}

	public void setMessageAttachedUserInfo(boolean state) {
	}
}
