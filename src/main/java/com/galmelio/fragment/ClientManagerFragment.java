/*
 * Shows the customer menu as a grid of four image-and-label tiles and opens a different activity
 * for the tile tapped. initView fills parallel image and text lists, sizes the tiles from the
 * screen width and hands both lists to MyAdapter, while the click listener maps the tapped
 * position to an activity class. The activity saved in onAttach is used for measuring, inflating
 * and building intents, so onAttach must run before onCreateView.
 */
package com.galmelio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.client.ClientGradeSettingListActivity;
import com.galmelio.client.card.ValueCardDetailListActivity;
import com.galmelio.client.gathering.GatheringReceiptsListActivity;
import com.galmelio.client.sms.ClientManagerActivity;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;

public class ClientManagerFragment extends BaseFragment{
	private int itemHeight;
	private BaseActivity activity;
	private GridView mGridView;
	private ArrayList<Integer> imageResource;
	@Override
	public void onAttach(Activity activity) {		
		super.onAttach(activity);
		this.activity=(BaseActivity) activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.h_activity_client1, null);	
		initView(v);
		return v;
	}

	private void initView(View v){
		v.findViewById(R.id.h_title_back).setVisibility(View.GONE);
		((TextView) v.findViewById(R.id.h_title_middle_tv)).setText("客户");
		mGridView = (GridView) v.findViewById(R.id.gv_client_grid);
		
		imageResource = new ArrayList<Integer>();
		imageResource.add(R.drawable.client_manage);
		imageResource.add(R.drawable.client_gathering);
		imageResource.add(R.drawable.client_member_card);
		imageResource.add(R.drawable.client_chongzhi);
		
		ArrayList<String> textResource = new ArrayList<String>();
		textResource.add("管理");
		textResource.add("收款");
		textResource.add("会员等级设置");
		textResource.add("储值");
		
		int screenWidth = CommontUtils.getScreenWidth(activity);
		// Each tile's minimum height is half of the screen width after 30dp is taken off. For
		// example, a 1080-pixel screen where 30dp converts to 90 pixels gives (1080 - 90) / 2 =
		// 495.
		itemHeight = (int) ((screenWidth - CommontUtils.dp2px(activity, 30.0F))/2.0F); 
		// Four entries give two columns. Any other count would use three, and the tile height
		// above is still computed for two.
		if(imageResource.size()==4){
			mGridView.setNumColumns(2);    
		}else{
			mGridView.setNumColumns(3);
		}
		
		mGridView.setAdapter(new MyAdapter(imageResource, textResource));
		
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent();
				// The positions follow the order of the lists above: 0 manage, 1 gathering
				// receipts, 2 grade settings, 3 value cards.
				switch (position) {
					case 0:
						intent.setClass(activity, ClientManagerActivity.class);
						break;
					case 1:
						intent.setClass(activity,GatheringReceiptsListActivity.class);
						break;
					case 2:
						if(imageResource.size()==4){
							intent.setClass(activity, ClientGradeSettingListActivity.class);
							break;
						}
						// otherwise falls through to the value card page
					case 3:
						intent.setClass(activity, ValueCardDetailListActivity.class);
						break;
					default:
						break;
				}
				
				startActivity(intent);
			}
		});
	}
	/**
	 * Each tile reads both parallel lists at the same position, so textResource must be at least
	 * as long as imageResource, whose size sets the tile count.
	 */
	class MyAdapter extends BaseAdapter{
		private ArrayList<Integer> imageResource;
		private ArrayList<String> textResource;

		public MyAdapter(ArrayList<Integer> imageResource,ArrayList<String> textResource) {
			this.imageResource=imageResource;
			this.textResource=textResource;
		}
		@Override
		public int getCount() {
			return imageResource.size();
		}
	
		@Override
		public Object getItem(int position) {
			return imageResource.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh tile is inflated on every call without using convertView, and each one gets
			// itemHeight as its minimum height.
			View view = View.inflate(activity, R.layout.h_item_client, null);
			view.setMinimumHeight(itemHeight);

			ImageView mImage = (ImageView) view.findViewById(R.id.iv_item_client_image);
			TextView mText = (TextView) view.findViewById(R.id.tv_item_client_text);
			mImage.setImageResource(imageResource.get(position));
			mText.setText(textResource.get(position));

			return view;
		}
	}

}
