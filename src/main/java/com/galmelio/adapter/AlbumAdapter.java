/*
 * Lists photo albums from a list of ImageBucket, one row per bucket with its name and picture
 * count. Rows are reused through the ViewHolder kept in the view tag. Every row shows the same
 * static bitmap, AlbumActivity.bimap, as its image, so that bitmap is set before the list draws.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.ImageBucket;
import com.galmelio.ui.AlbumActivity;

import java.util.List;

/**
 * One row per photo album: the album name and its picture count.
 */
public class AlbumAdapter extends BaseAdapter {
	private Activity activity;
	private List<ImageBucket> dataList;

	public AlbumAdapter(Activity activity, List<ImageBucket> dataList) {
		this.activity = activity;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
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
			view = LayoutInflater.from(activity).inflate(R.layout.album_item, null);
			holder.image = (ImageView) view.findViewById(R.id.album_image);
			holder.name = (TextView) view.findViewById(R.id.album_name);
			holder.count = (TextView) view.findViewById(R.id.album_count);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ImageBucket bucket = dataList.get(position);
		holder.image.setImageBitmap(AlbumActivity.bimap);
		holder.name.setText(bucket.bucketName);
		// Concatenating with "" turns the int count into text; passing the int alone would make
		// setText read it as a string resource id.
		holder.count.setText("" + bucket.count);
		return view;
	}

	class ViewHolder {
		ImageView image;
		TextView name, count;
	}
}
