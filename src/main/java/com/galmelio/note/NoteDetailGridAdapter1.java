/*
 * Shows a grid with one image cell for each URL string in a list the caller supplies. getView
 * inflates the cell layout only when it gets no recycled view, keeps the cell's image view in a
 * ViewHolder stored as the view's tag, and then loads the URL for that position into the image
 * view.
 */
package com.galmelio.note;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.utils.CommontUtils;

import java.util.List;

/**
 * Pictures of a note, by URL.
 */
public class NoteDetailGridAdapter1 extends BaseAdapter
{

	private Activity activity;
	/**
	 * Stores the caller's list object itself, not a copy. It must be non-null, because getCount
	 * and getView read it directly.
	 */
	private List<String> list;

	public NoteDetailGridAdapter1(Activity activity, List<String> list)
	{
		super();
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Uses the position as the id, so an item's id changes when items before it are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.z_notedetail_griditem, null);
			holder.img = (SimpleDraweeView) convertView
					.findViewById(R.id.notedetail_grid_img);
			convertView.setTag(holder);
		} else
		{
			// A recycled cell already carries the holder from its first inflation, so findViewById
			// runs only once per cell view.
			holder = (ViewHolder) convertView.getTag();
		}
		CommontUtils.setImageUri(list.get(position), holder.img, null);
		return convertView;
	}

	class ViewHolder
	{
		SimpleDraweeView img;
	}
}
