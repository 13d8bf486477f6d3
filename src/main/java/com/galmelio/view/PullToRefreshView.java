package com.galmelio.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical container for one list, grid or scroll view. Pulled down while its content is at the
 * top it shows a header and, released far enough, calls the header listener; pulled up at the
 * bottom it does the same with a footer. The header or footer stays until the caller reports
 * onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int IDLE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;
	private static final int HEADER_REFRESHING = 3;
	private static final int FOOTER_REFRESHING = 4;

	private TextView mHeaderView;
	private TextView mFooterView;
	private View mContentView;
	/** Height of the header or footer while refreshing; a pull must reach it to count. */
	private int mBarHeight;
	private int mTouchSlop;
	private int mState = IDLE;
	private float mDownY;
	private float mDownX;

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		mBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		mHeaderView = newBar();
		mFooterView = newBar();
	}

	private TextView newBar() {
		TextView bar = new TextView(getContext());
		bar.setGravity(Gravity.CENTER);
		bar.setTextColor(Color.GRAY);
		bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		return bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			mContentView = getChildAt(0);
			// The content takes what the header and footer leave.
			LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
			lp.height = 0;
			lp.weight = 1;
		}
		addView(mHeaderView, 0);
		addView(mFooterView);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	protected boolean hasHeaderListener() {
		return mOnHeaderRefreshListener != null;
	}

	protected boolean hasFooterListener() {
		return mOnFooterRefreshListener != null;
	}

	protected void notifyHeaderRefresh() {
		mOnHeaderRefreshListener.onHeaderRefresh(this);
	}

	protected void notifyFooterRefresh() {
		mOnFooterRefreshListener.onFooterRefresh(this);
	}

	public void onHeaderRefreshComplete() {
		if (mState == HEADER_REFRESHING) {
			mState = IDLE;
		}
		setBarHeight(mHeaderView, 0);
	}

	public void onFooterRefreshComplete() {
		if (mState == FOOTER_REFRESHING) {
			mState = IDLE;
		}
		setBarHeight(mFooterView, 0);
	}

	private void setBarHeight(TextView bar, int height) {
		bar.getLayoutParams().height = height;
		bar.requestLayout();
	}

	private boolean contentAtTop() {
		return mContentView == null || !mContentView.canScrollVertically(-1);
	}

	private boolean contentAtBottom() {
		return mContentView == null || !mContentView.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mDownX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return startPull(ev);
		}
		return false;
	}

	/** Starts a pull when the move is vertical, past the slop and the content is at that end. */
	private boolean startPull(MotionEvent ev) {
		float dy = ev.getY() - mDownY;
		if (mState != IDLE || Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(ev.getX() - mDownX)) {
			return false;
		}
		if (dy > 0 && hasHeaderListener() && contentAtTop()) {
			mState = PULL_DOWN;
			mHeaderView.setText("下拉刷新");
		} else if (dy < 0 && hasFooterListener() && contentAtBottom()) {
			mState = PULL_UP;
			mFooterView.setText("上拉加载更多");
		} else {
			return false;
		}
		mDownY = ev.getY();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mState != PULL_DOWN && mState != PULL_UP) {
			// Reached when no child took the touch: keep the gesture so a pull can start.
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				mDownY = ev.getY();
				mDownX = ev.getX();
				return mState == IDLE && (hasHeaderListener() || hasFooterListener());
			}
			return ev.getAction() == MotionEvent.ACTION_MOVE && startPull(ev);
		}
		int pulled = (int) Math.abs(ev.getY() - mDownY) / 2;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (mState == PULL_DOWN) {
				setBarHeight(mHeaderView, ev.getY() > mDownY ? pulled : 0);
				mHeaderView.setText(pulled >= mBarHeight ? "松开后刷新" : "下拉刷新");
			} else {
				setBarHeight(mFooterView, ev.getY() < mDownY ? pulled : 0);
				mFooterView.setText(pulled >= mBarHeight ? "松开后加载" : "上拉加载更多");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean far = ev.getAction() == MotionEvent.ACTION_UP && pulled >= mBarHeight;
			if (mState == PULL_DOWN) {
				if (far && ev.getY() > mDownY) {
					// The state is set first: a listener may complete at once.
					mState = HEADER_REFRESHING;
					mHeaderView.setText("正在刷新...");
					setBarHeight(mHeaderView, mBarHeight);
					notifyHeaderRefresh();
				} else {
					mState = IDLE;
					setBarHeight(mHeaderView, 0);
				}
			} else {
				if (far && ev.getY() < mDownY) {
					mState = FOOTER_REFRESHING;
					mFooterView.setText("正在加载...");
					setBarHeight(mFooterView, mBarHeight);
					notifyFooterRefresh();
				} else {
					mState = IDLE;
					setBarHeight(mFooterView, 0);
				}
			}
			break;
		}
		return true;
	}
}
