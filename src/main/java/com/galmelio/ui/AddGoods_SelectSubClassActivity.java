/*
 * Lets the user pick one product sub type under the main type passed in the MainType extra.
 * processLogic attaches an empty list to the adapter, then requests that main type's sub types,
 * and typeCallback refills the list. Each row has a radio button, and checking one row unchecks
 * the others. The finish button returns the first checked WeShopGoodType as the sub_type_entity
 * extra with RESULT_OK. The back button asks for confirmation before leaving whenever any row is
 * checked.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.WeShopGoodType;
import com.galmelio.parseentity.WeShopGoodTypeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopProductTypeTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.PublishProductGetProductTypeLevel1;

import java.util.ArrayList;
import java.util.List;

/**选择子类界面*/
public class AddGoods_SelectSubClassActivity extends BaseActivity{
	private ImageView h_title_back ;
	private TextView h_title_middle_tv ;
	private TextView h_title_right_tv ;
	private ListView mListView ;
	private MyAdapter adapter;
	/**
	 * Single backing list shared by the adapter, the callback and both click handlers; it is
	 * refilled in place so the adapter keeps reading the same object.
	 */
	List<WeShopGoodType> mListViewData;
	String maintype = null;
	
	@Override
	protected void loadViewLayout() {
		maintype = getIntent().getStringExtra("MainType");
		// finish() does not return early, so the layout below is still set.
		if(!CommontUtils.checkString(maintype)){
			AddGoods_SelectSubClassActivity.this.finish();
		}
		setContentView(R.layout.h_activity_publishproductmaintypebrand);
	}

	@Override
	protected void findViewWithId() {
		h_title_back = (ImageView) findViewById(R.id.h_title_back);
		h_title_middle_tv = (TextView) findViewById(R.id.h_title_middle_tv);
		h_title_right_tv = (TextView) findViewById(R.id.h_title_right_tv);
		mListView = (ListView) findViewById(R.id.lv_maintypebrand_list);
		
		// The activity serves as click listener through BaseActivity; its onClick is overridden
		// below and still calls the base version first.
		h_title_back.setOnClickListener(this);
		h_title_middle_tv.setText("选择子类");
		h_title_right_tv.setVisibility(View.VISIBLE);
		h_title_right_tv.setText("完成");
		h_title_right_tv.setOnClickListener(this);

	}

	@Override
	protected void processLogic() {
		mListViewData = new ArrayList<WeShopGoodType>();
		adapter = new MyAdapter();
		mListView.setAdapter(adapter);
		getSubClass(maintype);
	}
	
	/**
	 * 根据主类别获取子类别信息列表
	 * @param maintype 主类别ID
	 */
	private void getSubClass(String maintype) {
		PublishProductGetProductTypeLevel1 typeData = new PublishProductGetProductTypeLevel1(maintype);
		BaseHandler handler = new BaseHandler(this, typeCallback);
		GetAppShopProductTypeTask typeTask = new GetAppShopProductTypeTask(this, typeData, handler);
		BaseTaskService[] btask = { typeTask };
		getDataFromServer1(btask);
		
	}
	
	/**获取子类别回调*/
	DataCallBack<WeShopGoodTypeParseEntity> typeCallback = new DataCallBack<WeShopGoodTypeParseEntity>() {
		@Override
		public void processData(WeShopGoodTypeParseEntity paramT) {
			if(paramT.isResult()){
				// When checkList rejects the returned list, the rows already shown are left as
				// they were.
				if(CommontUtils.checkList(paramT.getList())){
					// clear() then addAll() keeps the list instance the adapter holds; assigning a
					// new list would leave the adapter on the old one.
					mListViewData.clear();
					mListViewData.addAll(paramT.getList());
					adapter.notifyDataSetChanged();
				}
			}else{
				if(CommontUtils.checkString(paramT.getMsg())){
					CommonUtil.showInfoDialog(context, paramT.getMsg());
				}
			}
			
		}
	};
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.h_title_back:
			// Asks for confirmation before leaving once any sub type row has been checked.
			boolean hasChecked = false;
			for (WeShopGoodType entity : mListViewData) {
				if(entity.isChecked()){
					hasChecked = true;
					break;
				}
			}
			if(hasChecked){
				exitDialog();
			}else{
				AddGoods_SelectSubClassActivity.this.finish();
			}
			break;
		case R.id.h_title_right_tv:
			// Takes the first checked row; the radio listener unchecks every other row when one is
			// checked.
			for (WeShopGoodType entity : mListViewData) {
				if(entity.isChecked()){
					check_sub_entity = entity;
					break;
				}
			}
			// Still null here means the finish button has not yet found a checked row.
			if(check_sub_entity==null){
				CommonUtil.showInfoDialog(AddGoods_SelectSubClassActivity.this, "请选择品牌分类");
			}else{
				Intent intent= new Intent();
				// putExtra accepts the entity, so WeShopGoodType must be Serializable or
				// Parcelable.
				intent.putExtra("sub_type_entity", check_sub_entity);
				AddGoods_SelectSubClassActivity.this.setResult(RESULT_OK, intent);
				AddGoods_SelectSubClassActivity.this.finish();
			}
			break;
		default:
			return;
		}
		
	}
	/**
	 * Sub type handed back in the result; it starts as null and is set only by the finish button.
	 */
	WeShopGoodType check_sub_entity = null;
	
	private void exitDialog() {
		// Confirming finishes without setting a result; the negative button has no listener and
		// only dismisses the dialog.
		new AlertDialog.Builder(this)
				.setMessage("您还未保存选择的品牌和分类，确定要退出吗？")
				.setTitle("温馨提示：")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						AddGoods_SelectSubClassActivity.this.finish();
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
	
	/**
	 * Reads mListViewData directly, and each row's id is simply its position.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mListViewData.size();
		}

		@Override
		public WeShopGoodType getItem(int position) {
			return  mListViewData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled; a new view is inflated only when there is none to reuse, and its
			// holder is stored as the view's tag.
			if(convertView ==null){
				holder = new ViewHolder();
				convertView = View.inflate(AddGoods_SelectSubClassActivity.this, R.layout.h_item_brandcategory, null);
				holder.tv =(TextView) convertView.findViewById(R.id.tv_brandcategory_item);
				holder.rb = (RadioButton) convertView.findViewById(R.id.rb_brandcategory_item);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// The button is tagged with its current position before setChecked runs. If a recycled
			// button still has the listener from an earlier row, that listener sees the mismatch
			// and ignores the change.
			holder.rb.setTag(position);
			WeShopGoodType item = getItem(position);
			holder.tv.setText(item.getProductTypeName());
			if(item.isChecked()){
				holder.rb.setChecked(true);
			}else{
				holder.rb.setChecked(false);
			}
			// Worked case: a view reused from position 2 for position 7 is tagged 7, setChecked
			// fires the old listener bound to 2, and since 7 != 2 nothing changes.
			holder.rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					int pos = (Integer) buttonView.getTag();
					if(pos ==position){
						if(isChecked){
							mListViewData.get(position).setChecked(true);
							// Checking one row clears the flag on every other row; with four rows,
							// checking row 1 clears rows 0, 2 and 3.
							for(int i=0;i<mListViewData.size();i++){
								if(position!=i){
									mListViewData.get(i).setChecked(false);
								}
							}
						}
						// A redraw is needed so the other visible buttons pick up their cleared
						// flags.
						MyAdapter.this.notifyDataSetChanged();
					}
					
				}
			});
			
			return convertView;
		}
		
		/**
		 * Caches the row's views so recycled rows skip findViewById.
		 */
		class ViewHolder{
			TextView tv;
			RadioButton rb;
		}
		
	}

}
