package com.galmelio.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A picture view that zooms: pinch to scale between 1x and 3x, drag to move a zoomed picture,
 * double tap to switch between 1x and 2x. A single tap on the picture reports where it hit, as
 * fractions of the picture's width and height. The view lays the picture out itself (fit
 * centre); its zoom is drawn as an extra matrix over that.
 */
public class PhotoDraweeView extends SimpleDraweeView {
	private static final float MIN_SCALE = 1.0f;
	private static final float MID_SCALE = 2.0f;
	private static final float MAX_SCALE = 3.0f;

	private final Matrix mMatrix = new Matrix();
	private int mImageInfoWidth = -1;
	private int mImageInfoHeight = -1;
	private OnPhotoTapListener mPhotoTapListener;
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public PhotoDraweeView(Context context) {
		super(context);
		init(context);
	}

	public PhotoDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale();
				float factor = detector.getScaleFactor();
				if (scale * factor > MAX_SCALE) {
					factor = MAX_SCALE / scale;
				} else if (scale * factor < MIN_SCALE) {
					factor = MIN_SCALE / scale;
				}
				mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				checkBoundsAndInvalidate();
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (mScaleDetector.isInProgress()) {
					return false;
				}
				mMatrix.postTranslate(-distanceX, -distanceY);
				checkBoundsAndInvalidate();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
				float factor = target / getScale();
				mMatrix.postScale(factor, factor, e.getX(), e.getY());
				checkBoundsAndInvalidate();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mPhotoTapListener == null) {
					return false;
				}
				RectF rect = getDisplayRect();
				if (rect != null && rect.contains(e.getX(), e.getY())) {
					mPhotoTapListener.onPhotoTap(PhotoDraweeView.this, (e.getX() - rect.left) / rect.width(),
							(e.getY() - rect.top) / rect.height());
					return true;
				}
				return false;
			}
		});
	}

	/** Takes the size of the decoded picture and shows it unzoomed. */
	public void update(int imageInfoWidth, int imageInfoHeight) {
		mImageInfoWidth = imageInfoWidth;
		mImageInfoHeight = imageInfoHeight;
		mMatrix.reset();
		invalidate();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		mPhotoTapListener = listener;
	}

	private float getScale() {
		float[] values = new float[9];
		mMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Where the picture is drawn, zoom included; null before its size is known. */
	private RectF getDisplayRect() {
		int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
		if (mImageInfoWidth <= 0 || mImageInfoHeight <= 0 || viewW <= 0 || viewH <= 0) {
			return null;
		}
		float fit = Math.min((float) viewW / mImageInfoWidth, (float) viewH / mImageInfoHeight);
		float w = mImageInfoWidth * fit;
		float h = mImageInfoHeight * fit;
		float left = getPaddingLeft() + (viewW - w) / 2;
		float top = getPaddingTop() + (viewH - h) / 2;
		RectF rect = new RectF(left, top, left + w, top + h);
		mMatrix.mapRect(rect);
		return rect;
	}

	/** Keeps a zoomed picture covering the view, and an unzoomed one centred. */
	private void checkBoundsAndInvalidate() {
		RectF rect = getDisplayRect();
		if (rect != null) {
			float dx = 0, dy = 0;
			if (rect.width() <= getWidth()) {
				dx = (getWidth() - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < getWidth()) {
				dx = getWidth() - rect.right;
			}
			if (rect.height() <= getHeight()) {
				dy = (getHeight() - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < getHeight()) {
				dy = getHeight() - rect.bottom;
			}
			mMatrix.postTranslate(dx, dy);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = mScaleDetector.onTouchEvent(event);
		handled = mGestureDetector.onTouchEvent(event) || handled;
		if (getScale() > MIN_SCALE && getParent() != null) {
			// A zoomed picture keeps the drag, so the pager does not turn the page.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return handled || super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int saveCount = canvas.save();
		canvas.concat(mMatrix);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
