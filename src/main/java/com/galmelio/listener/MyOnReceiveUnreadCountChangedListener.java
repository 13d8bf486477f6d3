package com.galmelio.listener;

/**
 * Receives the RongIM unread message count each time it changes.
 */
public interface MyOnReceiveUnreadCountChangedListener {
	void onMessageIncreased(int count);
}
