/*
 * Crops one picture to a fixed aspect ratio. loadViewLayout reads the "path" and "shape" extras.
 * processLogic decodes the file, subsampled, and puts a ClipView over the container, or finishes
 * at once when decoding fails. ClipView keeps one Matrix from bitmap pixels to view coordinates
 * and a frame rectangle that onSizeChanged sets. Every drag or pinch post-multiplies the matrix,
 * and fit() then clamps it so the picture still covers the frame. On confirm, clip() maps the
 * frame back to source pixels and renders them at most 1080 wide. save() writes a JPEG to the
 * external cache, and its path is returned with RESULT_OK.
 */
package com.galmelio.multichoice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪图片：按 "shape" 的比例（square 1:1、rectangle 2:1、four-three 4:3、sixteen-twentythree 16:23）
 * 在框内拖动、缩放 "path" 的图片，确定后保存裁剪结果，RESULT_OK 带回新文件的 "path"。
 */
public class ClipPictureActivity extends BaseActivity {
	/** 裁剪结果的最大宽度 */
	private static final int MAX_OUT_WIDTH = 1080;

	private String path;
	private String shape;
	private FrameLayout clip_container;
	/**
	 * Stays null until processLogic succeeds, and the confirm handler checks it before clipping.
	 */
	private ClipView clipView;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.black, "#ff000000");
		setContentView(R.layout.activity_clip_picture);
		// Either extra may be null. decode then returns null for a missing path, and getRatio
		// falls back to 1:1 for a missing shape.
		path = getIntent().getStringExtra("path");
		shape = getIntent().getStringExtra("shape");
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.back_Layout).setOnClickListener(this);
		((TextView) findViewById(R.id.middle_title)).setText("裁剪图片");
		View right_layout_tv = findViewById(R.id.right_layout_tv);
		right_layout_tv.setVisibility(View.VISIBLE);
		right_layout_tv.setOnClickListener(this);
		((TextView) findViewById(R.id.right_tv)).setText("确定");
		clip_container = (FrameLayout) findViewById(R.id.clip_container);
	}

	@Override
	protected void processLogic() {
		// A null result covers three cases: no path, a file whose bounds cannot be read, and a
		// failed full decode.
		Bitmap bitmap = decode(path);
		if (bitmap == null) {
			Toast.makeText(context, "请选择正确的图片!", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		clipView = new ClipView(this, bitmap, getRatio(shape));
		clip_container.addView(clipView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** 宽高比 */
	private static float getRatio(String shape) {
		// The ratio is width over height. "rectangle" gives 2, so a frame 900 px wide is 450 px
		// tall. An unknown or null shape gives 1.
		if ("rectangle".equals(shape)) {
			return 2f;
		} else if ("four-three".equals(shape)) {
			return 4f / 3f;
		} else if ("sixteen-twentythree".equals(shape)) {
			return 16f / 23f;
		}
		return 1f;
	}

	private Bitmap decode(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		// The sample doubles until both sides are at most 2160 px. For example, a 5000x3000 image
		// gets a sample of 4 and decodes to about 1250x750.
		int sample = 1;
		while (options.outWidth / sample > 2 * MAX_OUT_WIDTH
				|| options.outHeight / sample > 2 * MAX_OUT_WIDTH) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_Layout:
			finish();
			break;
		case R.id.right_layout_tv:
			if (clipView == null) {
				break;
			}
			// Each confirm renders a new bitmap and saves it under a new timestamped file name.
			String cutpath = save(clipView.clip());
			if (cutpath == null) {
				Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				intent.putExtra("path", cutpath);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Writes a JPEG at quality 90 under a millisecond-timestamped name. Any exception while
	 * opening or writing returns null, which the caller reports as a save failure. The stream is
	 * closed whenever it was opened.
	 */
	private String save(Bitmap bitmap) {
		File file = new File(StorageUtils.getExternalCacheDir(context), "clip_"
				+ System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 图片在固定比例的框下拖动、双指缩放；框外变暗。图片始终盖满裁剪框。
	 */
	static class ClipView extends View {
		private Bitmap bitmap;
		private float ratio;
		/**
		 * Maps bitmap pixels to view coordinates. Gestures post-multiply it, and fit() then clamps
		 * it.
		 */
		private Matrix matrix = new Matrix();
		/**
		 * The crop rectangle in view coordinates. It stays empty until onSizeChanged runs, and
		 * clip() tests for exactly that.
		 */
		private RectF frame = new RectF();
		private Paint shade = new Paint();
		private Paint border = new Paint();
		private ScaleGestureDetector scaleDetector;
		/**
		 * Last position of the single dragging finger, used to compute the drag delta.
		 */
		private float lastX, lastY;

		ClipView(Context context, Bitmap bitmap, float ratio) {
			super(context);
			this.bitmap = bitmap;
			this.ratio = ratio;
			shade.setColor(0x99000000);
			border.setColor(0xffffffff);
			border.setStyle(Paint.Style.STROKE);
			border.setStrokeWidth(2);
			scaleDetector = new ScaleGestureDetector(context,
					new ScaleGestureDetector.SimpleOnScaleGestureListener() {
						@Override
						public boolean onScale(ScaleGestureDetector detector) {
							// The factor is relative to the previous scale event, so successive
							// postScale calls compound around the fingers' focus point.
							float s = detector.getScaleFactor();
							matrix.postScale(s, s, detector.getFocusX(), detector.getFocusY());
							fit();
							invalidate();
							return true;
						}
					});
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// The frame takes 90% of the width, or 90% of the height when that is too tall.
			// Example at ratio 2 in a 1000x400 view: 900 wide needs 450 tall, which exceeds 360.
			// The frame therefore becomes 720x360.
			float fw = w * 0.9f;
			float fh = fw / ratio;
			if (fh > h * 0.9f) {
				fh = h * 0.9f;
				fw = fh * ratio;
			}
			frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
			// The larger of the two fits means the picture covers the frame and overflows on one
			// axis. A 2000x1000 bitmap in a 900x900 frame gets s = 0.9, so it is 1800x900, centred
			// on the frame. Any size change resets the user's pan and zoom.
			float s = Math.max(fw / bitmap.getWidth(), fh / bitmap.getHeight());
			matrix.setScale(s, s);
			matrix.postTranslate(frame.centerX() - bitmap.getWidth() * s / 2,
					frame.centerY() - bitmap.getHeight() * s / 2);
		}

		/** 缩放不小于盖满框，平移不露出框内空白 */
		private void fit() {
			RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			matrix.mapRect(r);
			// If a pinch shrank the picture below the frame on either axis, it is scaled back up
			// about the frame centre by the missing factor. The bounds are then recomputed for the
			// shift below.
			if (r.width() < frame.width() || r.height() < frame.height()) {
				float s = Math.max(frame.width() / r.width(), frame.height() / r.height());
				matrix.postScale(s, s, frame.centerX(), frame.centerY());
				r.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
				matrix.mapRect(r);
			}
			float dx = 0, dy = 0;
			// The shift is just enough to pull an edge back to the frame. Because the picture is
			// at least frame-sized, at most one edge per axis can lie inside the frame.
			if (r.left > frame.left) {
				dx = frame.left - r.left;
			} else if (r.right < frame.right) {
				dx = frame.right - r.right;
			}
			if (r.top > frame.top) {
				dy = frame.top - r.top;
			} else if (r.bottom < frame.bottom) {
				dy = frame.bottom - r.bottom;
			}
			matrix.postTranslate(dx, dy);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The bitmap is drawn first. Four shaded bands then cover everything around the frame,
			// leaving the frame itself unshaded, and the white outline is drawn last.
			canvas.drawBitmap(bitmap, matrix, null);
			canvas.drawRect(0, 0, getWidth(), frame.top, shade);
			canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
			canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
			canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
			canvas.drawRect(frame, border);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The scale detector sees every event first, and the drag below is skipped while it
			// reports a pinch in progress.
			scaleDetector.onTouchEvent(event);
			int index = event.getActionIndex();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				break;
			// The leaving pointer is still part of this event. Re-anchoring on index 0 or 1,
			// whichever is not leaving, keeps the next single-finger move from jumping.
			case MotionEvent.ACTION_POINTER_UP:
				// 剩下的那根手指接着拖动
				int other = index == 0 ? 1 : 0;
				lastX = event.getX(other);
				lastY = event.getY(other);
				break;
			case MotionEvent.ACTION_MOVE:
				// Only moves with exactly one finger pan. The last position is updated on every
				// move, so a drag that follows a pinch starts from the current spot.
				if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
					matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					fit();
					invalidate();
				}
				lastX = event.getX();
				lastY = event.getY();
				break;
			default:
				break;
			}
			// Returning true keeps the rest of the gesture coming to this view.
			return true;
		}

		/** 框内的那部分图片；尚未布局时取图片正中按比例的一块 */
		Bitmap clip() {
			Rect src = new Rect();
			if (frame.isEmpty()) {
				int bw = bitmap.getWidth(), bh = bitmap.getHeight();
				// Example: a 1000x800 bitmap at ratio 2 fits a height of 500, so the result is a
				// centred 1000x500 block starting at y = 150.
				int w = bw, h = Math.round(bw / ratio);
				if (h > bh) {
					h = bh;
					w = Math.round(bh * ratio);
				}
				src.set((bw - w) / 2, (bh - h) / 2, (bw + w) / 2, (bh + h) / 2);
			} else {
				Matrix inverse = new Matrix();
				// The inverse matrix maps the frame back to the source pixels under it. Clamping
				// to the bitmap bounds absorbs rounding at the edges.
				matrix.invert(inverse);
				RectF r = new RectF(frame);
				inverse.mapRect(r);
				src.set(Math.max(0, Math.round(r.left)), Math.max(0, Math.round(r.top)),
						Math.min(bitmap.getWidth(), Math.round(r.right)),
						Math.min(bitmap.getHeight(), Math.round(r.bottom)));
			}
			// The output is at most 1080 wide, and its height comes from the ratio rather than
			// from the source rectangle. A 2000x1000 source at ratio 2 becomes 1080x540.
			int outW = Math.min(src.width(), MAX_OUT_WIDTH);
			int outH = Math.max(1, Math.round(outW / ratio));
			// Taking the max with 1 prevents a zero-sized bitmap, which createBitmap rejects.
			Bitmap out = Bitmap.createBitmap(Math.max(1, outW), outH, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(out);
			// Filtering smooths the resampling from the source rectangle to the output size.
			canvas.drawBitmap(bitmap, src, new Rect(0, 0, out.getWidth(), outH), new Paint(Paint.FILTER_BITMAP_FLAG));
			return out;
		}
	}
}
