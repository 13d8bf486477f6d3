/*
 * Binds note comments to list rows, each showing avatar, nickname, time, content and, for replies,
 * the replied-to nickname. Rows are recycled through ViewHolder, so every bind must set or clear
 * each view.
 */
package com.galmelio.note;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class NoteDetailAdapter extends BaseAdapter
{

	private Activity activity;
	private List<NotesCommentInfoEntity> list;

	public NoteDetailAdapter(Activity activity,
			List<NotesCommentInfoEntity> list)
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
		// Uses the position as the id, so ids shift if the list changes order.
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
					R.layout.z_notedetail_listitem, null);
			holder.touxiang = (SimpleDraweeView) convertView
					.findViewById(R.id.notedetail_list_touxiang);
			holder.mingcheng = (TextView) convertView
					.findViewById(R.id.notedetail_list_mingcheng);
			holder.shijian = (TextView) convertView
					.findViewById(R.id.notedetail_list_shijian);
			holder.neirong = (TextView) convertView
					.findViewById(R.id.notedetail_list_neirong);
			holder.huifuren = (TextView) convertView
					.findViewById(R.id.notedetail_list_huifuren);
			holder.huifu = (TextView) convertView
					.findViewById(R.id.notedetail_list_huifu);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// A null entry leaves a recycled row still showing its previous comment.
		NotesCommentInfoEntity e = list.get(position);
		if (e != null)
		{
			CommontUtils.setImageUri1(e.getImgHeadUrl(), holder.touxiang);
			holder.mingcheng.setText(e.getNickName());
			holder.shijian.setText(e.getCreateDate());
			// Both branches set the reply views because a recycled row may still hold an earlier
			// reply; huifu is visible only when the reply name is non-empty.
			if (CommontUtils.checkString(e.getReplyNickName()))
			{
				holder.huifuren.setText(e.getReplyNickName());
				holder.huifu.setVisibility(View.VISIBLE);
			}else{
				holder.huifuren.setText("");
				holder.huifu.setVisibility(View.GONE);
			}
			holder.neirong.setText(e.getCommentContent());
		}

		return convertView;
	}

	/**
	 * Caches a row's child views so findViewById runs once per inflated row.
	 */
	class ViewHolder
	{
		SimpleDraweeView touxiang;
		TextView mingcheng;
		TextView shijian;
		TextView neirong;
		TextView huifuren;
		TextView huifu;
	}
}
