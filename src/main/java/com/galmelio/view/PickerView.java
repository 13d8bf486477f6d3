package com.galmelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Wheel picker: shows a list of strings with the selected one centred and larger, is dragged up
 * and down by touch, flings on a quick release (mTask2) and then settles on the nearest item
 * (mTask), which it reports through onSelectListener.
 */
public class PickerView extends View {

	public interface onSelectListener {
		void onSelect(String text);
	}

	/** Rows shown at once: the selected one and two on each side. */
	private static final int VISIBLE_ROWS = 5;
	private static final int TICK_MS = 10;

	private List<String> mDataList = new ArrayList<String>();
	private int mCurrentSelected;
	private Paint mPaint;
	/** Offset of the wheel from the selected row's centre, in pixels. */
	private float mMoveLen = 0;
	private float mLastDownY;
	private VelocityTracker mVelocityTracker;
	private onSelectListener mSelectListener;

	private static final Timer timer = new Timer("PickerView", true);
	private TimerTask mTask;
	private TimerTask mTask2;
	private Handler updateHandler = new Handler(Looper.getMainLooper());

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mSelectListener = listener;
	}

	/** Shows a copy of datas; the selection stays where it was, within the new list. */
	public void setData(List<String> datas) {
		mDataList = new ArrayList<String>(datas);
		if (mCurrentSelected >= mDataList.size()) {
			mCurrentSelected = Math.max(0, mDataList.size() - 1);
		}
		invalidate();
	}

	/** Selects the item at index; an index outside the list leaves the selection as it is. */
	public void setSelected(int selected) {
		if (selected >= 0 && selected < mDataList.size()) {
			mCurrentSelected = selected;
			mMoveLen = 0;
			invalidate();
		}
	}

	public String getCurrentSelectedData() {
		return mDataList.isEmpty() ? "" : mDataList.get(mCurrentSelected);
	}

	public int getCurrentSelection() {
		return mCurrentSelected;
	}

	public TimerTask getmTask() {
		return mTask;
	}

	public TimerTask getmTask2() {
		return mTask2;
	}

	private float rowHeight() {
		return getHeight() / (float) VISIBLE_ROWS;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mDataList.isEmpty() || getHeight() == 0) {
			return;
		}
		float row = rowHeight();
		float centreY = getHeight() / 2f;
		for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
			int index = mCurrentSelected + i;
			if (index < 0 || index >= mDataList.size()) {
				continue;
			}
			float y = centreY + i * row + mMoveLen;
			// Rows shrink and fade with their distance from the centre.
			float scale = Math.max(0f, 1f - Math.abs(y - centreY) / (getHeight() / 2f));
			mPaint.setTextSize(row * (0.35f + 0.25f * scale));
			mPaint.setColor(i == 0 ? 0xff333333 : 0xff999999);
			mPaint.setAlpha((int) (80 + 175 * scale));
			Paint.FontMetrics fm = mPaint.getFontMetrics();
			canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			cancelTasks();
			mLastDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			moveBy(event.getY() - mLastDownY);
			mLastDownY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(TICK_MS);
			float speed = mVelocityTracker.getYVelocity();
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			if (Math.abs(speed) > rowHeight() / 4) {
				startFling(speed);
			} else {
				startSettle();
			}
			break;
		}
		return true;
	}

	/** Moves the wheel by dy pixels, changing the selection each time it passes half a row. */
	private boolean moveBy(float dy) {
		float row = rowHeight();
		mMoveLen += dy;
		boolean moved = true;
		while (mMoveLen > row / 2) {
			if (mCurrentSelected == 0) {
				mMoveLen = Math.min(mMoveLen, row / 2);
				moved = false;
				break;
			}
			mCurrentSelected--;
			mMoveLen -= row;
		}
		while (mMoveLen < -row / 2) {
			if (mCurrentSelected >= mDataList.size() - 1) {
				mMoveLen = Math.max(mMoveLen, -row / 2);
				moved = false;
				break;
			}
			mCurrentSelected++;
			mMoveLen += row;
		}
		invalidate();
		return moved;
	}

	private void cancelTasks() {
		if (mTask != null) {
			mTask.cancel();
			mTask = null;
		}
		if (mTask2 != null) {
			mTask2.cancel();
			mTask2 = null;
		}
	}

	/** Keeps moving with the release speed (pixels per tick), slowing down, then settles. */
	private void startFling(float speed) {
		cancelTasks();
		mTask2 = new FlingTask(speed);
		timer.schedule(mTask2, 0, TICK_MS);
	}

	/** Slides the wheel back to the centre of the selected row, then reports the selection. */
	private void startSettle() {
		cancelTasks();
		mTask = new SettleTask();
		timer.schedule(mTask, 0, TICK_MS);
	}

	private class FlingTask extends TimerTask {
		private float speed;

		FlingTask(float speed) {
			this.speed = speed;
		}

		@Override
		public void run() {
			updateHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mTask2 != FlingTask.this) {
						return;
					}
					speed *= 0.92f;
					if (!moveBy(speed) || Math.abs(speed) < 1) {
						startSettle();
					}
				}
			});
		}
	}

	private class SettleTask extends TimerTask {
		@Override
		public void run() {
			updateHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mTask != SettleTask.this) {
						return;
					}
					float step = Math.max(2, Math.abs(mMoveLen) / 4);
					if (Math.abs(mMoveLen) > step) {
						mMoveLen -= Math.signum(mMoveLen) * step;
						invalidate();
						return;
					}
					mMoveLen = 0;
					cancelTasks();
					invalidate();
					if (mSelectListener != null && !mDataList.isEmpty()) {
						mSelectListener.onSelect(mDataList.get(mCurrentSelected));
					}
				}
			});
		}
	}
}
