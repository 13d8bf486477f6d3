package com.galmelio.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView with QQ-style rows: a row swiped to the left slides over by the width of its last
 * child (the delete button, laid out past the row's right edge) and stays open until
 * turnToNormal, a swipe back or a touch anywhere but on that button closes it. While a row is open or being swiped, item taps are
 * not real clicks (canClick).
 */
public class QQListView extends ListView {
	private int mTouchSlop;
	private float mDownX;
	private float mDownY;
	/** The row under the finger, and the width it may slide. */
	private View mTouchRow;
	private int mHiddenWidth;
	private boolean mSwiping;
	/** True from a DOWN that only closed an open row until that gesture ends. */
	private boolean mClosing;
	private View mOpenRow;

	public QQListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Slides an open row back. */
	public void turnToNormal() {
		if (mOpenRow != null) {
			mOpenRow.scrollTo(0, 0);
			mOpenRow = null;
		}
	}

	public boolean canClick() {
		return mOpenRow == null && !mSwiping;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mTouchRow = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
			mHiddenWidth = 0;
			if (mTouchRow instanceof ViewGroup && ((ViewGroup) mTouchRow).getChildCount() > 1) {
				ViewGroup row = (ViewGroup) mTouchRow;
				mHiddenWidth = row.getChildAt(row.getChildCount() - 1).getWidth();
			}
			if (mOpenRow != null && (mOpenRow != mTouchRow || mDownX < mOpenRow.getWidth() - mHiddenWidth)) {
				// A touch anywhere but on the open row's button only closes that row.
				turnToNormal();
				mClosing = true;
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (startSwipe(ev)) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean startSwipe(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		if (mSwiping || mTouchRow == null || mHiddenWidth == 0 || Math.abs(dx) <= mTouchSlop
				|| Math.abs(dx) < Math.abs(ev.getY() - mDownY)) {
			return mSwiping;
		}
		// Left opens a closed row; right closes the open one.
		if (dx < 0 || mTouchRow == mOpenRow) {
			mSwiping = true;
			getParent().requestDisallowInterceptTouchEvent(true);
			long now = SystemClock.uptimeMillis();
			MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		return mSwiping;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (mClosing) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				mClosing = false;
			}
			return true;
		}
		if (action == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
			int start = mTouchRow == mOpenRow ? mHiddenWidth : 0;
			int x = (int) (start - (ev.getX() - mDownX));
			mTouchRow.scrollTo(Math.max(0, Math.min(mHiddenWidth, x)), 0);
			return true;
		}
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mSwiping) {
			mSwiping = false;
			if (mTouchRow.getScrollX() > mHiddenWidth / 2) {
				mTouchRow.scrollTo(mHiddenWidth, 0);
				mOpenRow = mTouchRow;
			} else {
				mTouchRow.scrollTo(0, 0);
				mOpenRow = null;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
