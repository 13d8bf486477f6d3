/*
 * Lists the photo albums passed in through the "dataList_album" extra and returns the tapped
 * album's image list and name to the caller. initData must run before initView because the adapter
 * and the click handler both read dataList. Cancel finishes without setting a result.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.AlbumAdapter;
import com.galmelio.entity.ImageBucket;

import java.io.Serializable;
import java.util.List;

public class AlbumActivity extends BaseActivity {
	// 显示相册列表的控件
	private ListView album_list;
	AlbumAdapter albumAdapter;

	List<ImageBucket> dataList;
	private LinearLayout right_layout_tv;
	private TextView right_tv;
	private TextView title;
	/**
	 * Set to the decoded launcher icon each time initData runs. Being static, it keeps that bitmap
	 * after this activity finishes.
	 */
	public static Bitmap bimap ;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.album_activity);
	}

	@Override
	protected void findViewWithId() {
		right_layout_tv=(LinearLayout) findViewById(R.id.right_layout_tv);
		right_layout_tv.setOnClickListener(this);
		right_layout_tv.setVisibility(View.VISIBLE);
		
		right_tv=(TextView) findViewById(R.id.right_tv);
		right_tv.setText("取消");
		
		title=(TextView) findViewById(R.id.middle_title);
		title.setVisibility(View.VISIBLE);
		title.setText("选择相册");
		
		album_list = (ListView) findViewById(R.id.album_list);
		initData();
		initView();

	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_layout_tv:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void processLogic() {

	}

	private void initData() {
		// The extra must hold a serialized List of ImageBucket; the cast is unchecked.
		dataList = (List<ImageBucket>) getIntent().getSerializableExtra(
				"dataList_album");
		bimap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
	}

	private void initView() {

		albumAdapter = new AlbumAdapter(this, dataList);
		album_list.setAdapter(albumAdapter);
		album_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("imagelist",
							(Serializable) dataList.get(position).imageList);
				intent.putExtra("album_name", dataList.get(position).bucketName);
				// Returns result code 111112 rather than RESULT_OK, so the caller must match that
				// number. The extras are "imagelist", cast to Serializable so the list must
				// serialize, and "album_name".
				setResult(111112, intent);
				finish();
				}
		});
	}

}
