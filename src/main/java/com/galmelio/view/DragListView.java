package com.galmelio.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView whose rows can be moved: after a long press the row follows the finger, and on
 * release the listener gets drop(from, to), the row's position and the position it was dropped
 * on. Reordering the data is left to the listener.
 */
public class DragListView extends ListView {

	public interface DropViewListener {
		void drop(int from, int to);
	}

	private DropViewListener mDropViewListener;
	private int mTouchSlop;
	private int mDragPosition = INVALID_POSITION;
	private View mDragView;
	private float mDownY;
	private boolean mDragging;

	private final Runnable mStartDrag = new Runnable() {
		@Override
		public void run() {
			mDragView = getChildAt(mDragPosition - getFirstVisiblePosition());
			if (mDragView == null) {
				return;
			}
			mDragging = true;
			mDragView.setAlpha(0.7f);
			getParent().requestDisallowInterceptTouchEvent(true);
			cancelListTouch();
		}
	};

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDropViewListener(DropViewListener listener) {
		mDropViewListener = listener;
	}

	/** Ends the list's own handling of the gesture (tap, long press, scroll) once a drag starts. */
	private void cancelListTouch() {
		long now = SystemClock.uptimeMillis();
		MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}

	/** Watches the gesture for a long press; returns true while a row is being dragged. */
	private boolean trackDrag(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mDragPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (mDragPosition != INVALID_POSITION && mDropViewListener != null) {
				postDelayed(mStartDrag, ViewConfiguration.getLongPressTimeout());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDragging) {
				mDragView.setTranslationY(ev.getY() - mDownY);
			} else if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				removeCallbacks(mStartDrag);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(mStartDrag);
			if (mDragging) {
				mDragging = false;
				mDragView.setTranslationY(0);
				mDragView.setAlpha(1f);
				mDragView = null;
				int to = pointToPosition((int) ev.getX(), (int) ev.getY());
				if (to == INVALID_POSITION) {
					// Dropped above or below the rows: the nearest end.
					to = ev.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
				}
				if (ev.getAction() == MotionEvent.ACTION_UP) {
					mDropViewListener.drop(mDragPosition, to);
				}
				return true;
			}
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return trackDrag(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A DOWN was already seen by onInterceptTouchEvent.
		if (ev.getAction() != MotionEvent.ACTION_DOWN && trackDrag(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
