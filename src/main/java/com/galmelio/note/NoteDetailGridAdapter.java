/*
 * Grid adapter over a list of like entries owned by the caller, with one avatar cell per entry.
 * Cells are reused through a holder stored in the view tag. The list is held by reference, so the
 * caller must call notifyDataSetChanged after changing it.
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
 * Avatars of the users who liked a note.
 */
public class NoteDetailGridAdapter extends BaseAdapter
{

	private Activity activity;
	private List<NotesLikeInfoEntity> list;

	public NoteDetailGridAdapter(Activity activity, List<NotesLikeInfoEntity> list)
	{
		super();
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount()
	{
		// The list must be non-null, because the constructor does not check it.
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
			holder = (ViewHolder) convertView.getTag();
		}
		// The image is set on every bind, for new and recycled cells alike, through
		// CommontUtils.setImageUri with the "head" argument.
		CommontUtils.setImageUri(list.get(position).getImgHeadUrl(), holder.img, "head");
		return convertView;
	}

	class ViewHolder
	{
		SimpleDraweeView img;
	}
}
