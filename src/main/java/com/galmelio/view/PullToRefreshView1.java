/*
 * Reuses the parent's pull gesture and bars, but lets callers register listeners typed to this
 * subclass. The parent asks hasHeaderListener or hasFooterListener before starting a pull, and
 * calls notifyHeaderRefresh or notifyFooterRefresh on a far enough release. The overrides answer
 * true if either listener is set, and call this class's listener first.
 */
package com.galmelio.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of PullToRefreshView, with listener types that receive a
 * PullToRefreshView1.
 */
public class PullToRefreshView1 extends PullToRefreshView {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView1 view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView1 view);
	}

	/**
	 * These fields are separate from the parent's private fields of the same names. Both can be
	 * set, and on refresh only the one here is called.
	 */
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This setter overloads the parent's setter rather than overriding it, since the parameter
	 * type differs. Setting null here leaves the parent's listener in use.
	 */
	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	@Override
	protected boolean hasHeaderListener() {
		return mOnHeaderRefreshListener != null || super.hasHeaderListener();
	}

	@Override
	protected boolean hasFooterListener() {
		return mOnFooterRefreshListener != null || super.hasFooterListener();
	}

	@Override
	protected void notifyHeaderRefresh() {
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		} else {
			super.notifyHeaderRefresh();
		}
	}

	@Override
	protected void notifyFooterRefresh() {
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		} else {
			super.notifyFooterRefresh();
		}
	}
}
