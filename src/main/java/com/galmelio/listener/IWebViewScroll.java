package com.galmelio.listener;

/**
 * Tells a web view's host whether the page is scrolled to its top.
 */
public interface IWebViewScroll {
	void onTop();

	void notOnTop();
}
