/*
 * Lets the user pick pictures from the device. processLogic loads every image path from
 * MediaStore, newest modified first, into imagePaths. The grid adapter shows each path as a
 * thumbnail through SDCardImageLoader, with a checkbox for membership in selectedPaths. A tap
 * toggles a path in selectedPaths, capped at maxCount, then redraws the grid and the title
 * counter. Confirming returns the selection, but only when at least one picture is chosen.
 */
package com.galmelio.multichoice.new_photo_wall.imageloader;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.multichoice.SDCardImageLoader;
import com.galmelio.multichoice.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片墙：列出手机里的图片，可多选，完成后 RESULT_OK 带回所选图片路径 "paths"（ArrayList&lt;String&gt;）。
 * 花色图片（IntentExtra 为 "huasePic"）只能选一张，其余最多九张。
 */
public class MyPhotoWallActivity extends BaseActivity {
	private static final int MAX_COUNT = 9;

	/**
	 * Set to 1 in the single-picture mode and to 9 otherwise. The tap handler and the title
	 * counter both read it.
	 */
	private int maxCount = MAX_COUNT;
	private GridView photo_wall_grid;
	private TextView right_tv, photo_wall_empty;
	private List<String> imagePaths = new ArrayList<String>();
	/**
	 * Paths in the order they were tapped. It is an ArrayList so it can be passed straight to
	 * putStringArrayListExtra.
	 */
	private ArrayList<String> selectedPaths = new ArrayList<String>();
	private PhotoWallAdapter adapter;
	private SDCardImageLoader loader;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_photo_wall);
		if ("huasePic".equals(getIntent().getStringExtra("IntentExtra"))) {
			maxCount = 1;
		}
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.back_Layout).setOnClickListener(this);
		((TextView) findViewById(R.id.middle_title)).setText("选择图片");
		View right_layout_tv = findViewById(R.id.right_layout_tv);
		right_layout_tv.setVisibility(View.VISIBLE);
		right_layout_tv.setOnClickListener(this);
		right_tv = (TextView) findViewById(R.id.right_tv);
		photo_wall_empty = (TextView) findViewById(R.id.photo_wall_empty);
		photo_wall_grid = (GridView) findViewById(R.id.photo_wall_grid);
		// If ScreenUtils.initScreen was never called, the screen size falls back to the system
		// display metrics.
		loader = new SDCardImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
		adapter = new PhotoWallAdapter();
		photo_wall_grid.setAdapter(adapter);
		photo_wall_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = imagePaths.get(position);
				// Tapping a selected picture always deselects it, even at the limit. A new picture
				// is added only while fewer than maxCount are chosen. For example, tapping a tenth
				// picture with nine chosen shows the toast.
				if (selectedPaths.contains(path)) {
					selectedPaths.remove(path);
				} else if (selectedPaths.size() >= maxCount) {
					Toast.makeText(context, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
				} else {
					selectedPaths.add(path);
				}
				// The whole grid is redrawn so the tapped cell's checkbox updates.
				adapter.notifyDataSetChanged();
				updateTitleRight();
			}
		});
		updateTitleRight();
	}

	@Override
	protected void processLogic() {
		// Reads only the file-path column, sorted by modification time newest first, and runs
		// synchronously inside processLogic.
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Paths are not checked for existence. A missing file just fails to decode in the
				// loader, and its cell stays blank.
				imagePaths.add(cursor.getString(0));
			}
			cursor.close();
		}
		adapter.notifyDataSetChanged();
		photo_wall_empty.setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);
	}

	private void updateTitleRight() {
		// Shows the chosen count over the limit, for example 3/9.
		right_tv.setText("完成(" + selectedPaths.size() + "/" + maxCount + ")");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_Layout:
			finish();
			break;
		case R.id.right_layout_tv:
			// Confirming with nothing chosen keeps the screen open.
			if (selectedPaths.isEmpty()) {
				Toast.makeText(context, "请选择图片", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				// The selection list itself goes into the result intent.
				intent.putStringArrayListExtra("paths", selectedPaths);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	class PhotoWallAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return imagePaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.item_photo_wall, null);
				holder.img = (SimpleDraweeView) view.findViewById(R.id.photo_wall_item_img);
				holder.check = (ImageView) view.findViewById(R.id.photo_wall_item_check);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			String path = imagePaths.get(position);
			// 复用的格子只显示它当前路径的图片
			holder.img.setTag(path);
			// Cleared so a recycled cell shows nothing until this path's picture arrives. A cached
			// picture is set at once inside loadImage.
			holder.img.setImageBitmap(null);
			// Rate 4 decodes to at most a quarter of the screen in each dimension, sampled down by
			// powers of two.
			loader.loadImage(4, path, holder.img);
			// Checkbox state is recomputed from selectedPaths on every bind, so recycled cells
			// never keep a stale check.
			holder.check.setImageResource(selectedPaths.contains(path) ? R.drawable.shopping_checkbox2
					: R.drawable.shopping_checkbox1);
			return view;
		}

		class ViewHolder {
			SimpleDraweeView img;
			ImageView check;
		}
	}
}
