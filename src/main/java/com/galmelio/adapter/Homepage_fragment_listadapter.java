/*
 * Shows a list of SubjectInfo entries, one image per row, loaded from each item's image URL by
 * CommontUtils.setImageUri. The adapter is itself the click listener for every image. getView
 * stores the row's SubjectInfo in the image's tag, and onClick reads it back. onClick then opens
 * NewSubjectActivity with the subject serialized in a bundle, its subject id and a fixed
 * bottom_subject value.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.SubjectInfo;
import com.galmelio.ui.NewSubjectActivity;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;

public class Homepage_fragment_listadapter extends BaseAdapter implements
		View.OnClickListener {
	private Activity activity;
	private ArrayList<SubjectInfo> DataBottom;

	public Homepage_fragment_listadapter(Activity activity,
			ArrayList<SubjectInfo> DataBottom) {
		super();
		this.activity = activity;
		this.DataBottom = DataBottom;

	}

	@Override
	public int getCount() {
		return DataBottom.size();
	}

	@Override
	public Object getItem(int position) {
		return DataBottom.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.fragment_home_listview_item, null);
			holder.holderImageView = (SimpleDraweeView) convertView
					.findViewById(R.id.fragment_home_listview_item_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image is bound, tagged and given the listener only when the list is non-null and
		// non-empty.
		if (null != DataBottom && 0 != DataBottom.size()) {
			SubjectInfo subjectInfo = DataBottom.get(position);
			CommontUtils.setImageUri(subjectInfo.getImgUrl(),
					holder.holderImageView, null);
			// Putting the SubjectInfo in the tag lets the one shared listener know which subject
			// was tapped.
			holder.holderImageView.setTag(subjectInfo);
			holder.holderImageView.setOnClickListener(this);
		}
		return convertView;
	}

	class ViewHolder {
		public SimpleDraweeView holderImageView;
	}

	@Override
	public void onClick(View v) {
		// The cast relies on getView having put a SubjectInfo in the tag of every view this
		// listener is attached to.
		SubjectInfo subjectEntity = (SubjectInfo) v.getTag();
		Intent intent = new Intent(activity, NewSubjectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("SubjectEntity", subjectEntity);
		intent.putExtra("bundle", bundle);
		// The subject is sent both as a serialized object inside the bundle extra and, through its
		// id, as a separate subjectId extra.
		intent.putExtra("bottom_subject",
				370);
		intent.putExtra("subjectId", subjectEntity.getSubjectId());
		activity.startActivity(intent);
	}

}
