/*
 * Callback that receives an ObservableScrollView's new and previous scroll offsets.
 */
package com.galmelio.listener;

import com.galmelio.view.ObservableScrollView;

public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
