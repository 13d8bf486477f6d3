/*
 * Shows two lists, brands and the categories of the selected brand, and opens a product search for
 * the chosen pair. When the fragment's lazy load runs, getBrandData fetches brands, and
 * callbackBrand fills brandData and refreshes BrandAdapter. Checking a brand marks it as the only
 * selected brand and calls getMainTypeData with its id; callbackMainType then fills mainTypeData
 * for CategoryAdapter. Checking a category marks it as the only selected category and starts
 * MyWeiShopSearchActivity with its MainType and the checked brand's id. The selection lives in the
 * entities' checked flags, not in the radio buttons, and each getView rebuilds the buttons from
 * those flags.
 */
package com.galmelio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.BrandDataEntity;
import com.galmelio.entity.MainTypeDataEntity;
import com.galmelio.parseentity.GetBrandDataParseEntity;
import com.galmelio.parseentity.GetMainTypeDataParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetBrandDataDataTask;
import com.galmelio.task.GetMainTypeDataTask;
import com.galmelio.ui.MyWeiShopSearchActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.webservice.GetBrandDataService;
import com.galmelio.webservice.GetMainTypeDataService;

import java.util.ArrayList;
import java.util.List;

public class MyWeiShopFenLeiFragment2 extends BaseFragment {
	/**
	 * Null until onActivityCreated runs; it is the context passed to requests, dialogs, row
	 * inflation and intents.
	 */
	private FragmentActivity mActivity;
	/** 品牌数据 */
	private List<BrandDataEntity> brandData;
	/** 分类数据 */
	private List<MainTypeDataEntity> mainTypeData;
	private ListView mBrandLV;
	private ListView mCategoryLV;
	private BrandAdapter bAdapter;
	private CategoryAdapter cAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated against container without attaching to it; the fragment framework adds the
		// returned view itself.
		View rootView = inflater.inflate(R.layout.h_activity_brandcategory,
				container, false);
		initView(rootView);
		return rootView;
	}

	private void initView(View rootView) {
		// The shared layout has its own title bar, which is hidden inside this fragment.
		rootView.findViewById(R.id.title_bar).setVisibility(View.GONE);
		mBrandLV = (ListView) rootView.findViewById(R.id.lv_brandcategory_brand);
		mCategoryLV = (ListView) rootView.findViewById(R.id.lv_brandcategory_category);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The lists and adapters are created here, after onCreateView has found the ListViews, so
		// the adapters can be set on them. The data callbacks write into these same lists, which
		// start empty.
		mActivity = getActivity();
		mainTypeData=new ArrayList<MainTypeDataEntity>();
		brandData=new ArrayList<BrandDataEntity>();
		bAdapter=new BrandAdapter();
		cAdapter=new CategoryAdapter();
		mBrandLV.setAdapter(bAdapter);
		mCategoryLV.setAdapter(cAdapter);
	}
	
	/**
	 * Only brands are requested here; categories are requested later, when a brand is checked.
	 */
	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		getBrandData();
	}
	
	/**
	 * Handles the parsed brand response. On success with a non-null list, the list replaces
	 * brandData. A null list leaves the current rows as they are. On failure, the server message
	 * is shown in a dialog if CommontUtils.checkString accepts it.
	 */
	private DataCallBack<GetBrandDataParseEntity> callbackBrand = new DataCallBack<GetBrandDataParseEntity>() {

		@Override
		public void processData(GetBrandDataParseEntity parseEntity) {
			if (parseEntity.isResult()) {
				List<BrandDataEntity> data = parseEntity.getBrandData();
				if (data!=null) {
					// Each showing of the tab loads the brands again, so they replace the rows shown.
					brandData.clear();
					brandData.addAll(data);
					bAdapter.notifyDataSetChanged();
				}
			} else {
				if (CommontUtils.checkString(parseEntity.getMsg())) {
					CommonUtil.showInfoDialog(mActivity,
							parseEntity.getMsg());
				}
			}
		}
	};
	
	/**
	 * 品牌数据接口
	 */
	private void getBrandData() {
		// Each request builds a fresh service and a BaseHandler that routes the parsed result to
		// the callback. A task wraps both, and getDataFromServer receives it as a one-element
		// array.
		GetBrandDataService service=new GetBrandDataService();
		BaseHandler mHandler = new BaseHandler(mActivity, callbackBrand);
		GetBrandDataDataTask task=new GetBrandDataDataTask(mActivity, service, mHandler);
		BaseTaskService [] baseTaskServices={task};
		getDataFromServer(baseTaskServices);
	}
	
	/**
	 * Handles categories the same way callbackBrand handles brands. The previous brand's
	 * categories are replaced only when the new list is non-null; otherwise they stay on screen.
	 */
	private DataCallBack<GetMainTypeDataParseEntity> callbackMainType = new DataCallBack<GetMainTypeDataParseEntity>() {

		@Override
		public void processData(GetMainTypeDataParseEntity parseEntity) {
			if (parseEntity.isResult()) {
				List<MainTypeDataEntity> data = parseEntity.getMainTypeData();
				if (data!=null) {
					mainTypeData.clear();
					mainTypeData.addAll(data);
					cAdapter.notifyDataSetChanged();
				}
			} else {
				if (CommontUtils.checkString(parseEntity.getMsg())) {
					CommonUtil.showInfoDialog(mActivity,
							parseEntity.getMsg());
				}
			}
		}
	};
	
	/**
	 * 获取分类数据接口
	 * @param BrandId
	 */
	private void getMainTypeData(int BrandId) {
		// The brand id goes into the service, so each call fetches the categories of one brand.
		GetMainTypeDataService service=new GetMainTypeDataService(BrandId);
		BaseHandler mHandler = new BaseHandler(mActivity, callbackMainType);
		GetMainTypeDataTask task=new GetMainTypeDataTask(mActivity, service, mHandler);
		BaseTaskService [] baseTaskServices={task};
		getDataFromServer(baseTaskServices);
	}
	
	/**
	 * 品牌适配器
	 * 
	 */
	class BrandAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return brandData.size();
		}

		@Override
		public Object getItem(int position) {
			return brandData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no distinct ids; every position returns 0.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(mActivity,
						R.layout.h_item_brandcategory, null);
				viewHolder.tv = (TextView) convertView
						.findViewById(R.id.tv_brandcategory_item);
				viewHolder.rb = (RadioButton) convertView
						.findViewById(R.id.rb_brandcategory_item);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The tag is set before setChecked below because setChecked can fire the listener left
			// on this view from its previous row. That listener's position no longer matches the
			// tag, so it does nothing. Example: a view recycled from row 3 to row 10 gets tag 10,
			// and setChecked(false) calls the old listener with position 3, which sees 10 ≠ 3 and
			// skips.
			viewHolder.rb.setTag(position);
			final BrandDataEntity item = (BrandDataEntity) getItem(position);
			viewHolder.tv.setText(item.getBrandName());
			 Log.e("dev", "position = " + position);
			// The button state is restored from the entity's flag, because a recycled view still
			// shows the previous row's state.
			if (item.isChecked()) {
				viewHolder.rb.setChecked(true);
			}else{
				viewHolder.rb.setChecked(false);
			}
			viewHolder.rb
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							int pos = (Integer) buttonView.getTag();
							// 得到当前按钮项的位置，将向对应的标记记录下来
							if (pos == position) {
								// Only a check event changes data: it selects this brand, requests
								// its categories, then clears the flag of every other brand so one
								// brand stays selected. Both check and uncheck events refresh the
								// list.
								if (isChecked) {
									brandData.get(position).setChecked(true);
									H_LogUtils.LogE("选中" + position);
									//获取该品牌下的分类
									getMainTypeData(brandData.get(position).getBrandId());
									//判断如果没有选中此项，全部设置为false
									for (int i = 0; i < brandData.size(); i++) {
										if (position != i) {
											brandData.get(i).setChecked(false);
										}
									}
								}
								// 刷新列表
								notifyDataSetChanged();
							}
						}
					});
			return convertView;
		}

		class ViewHolder {
			TextView tv;
			RadioButton rb;
		}

	}

	/**
	 * 分类适配器
	 * 
	 */
	class CategoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mainTypeData.size();
		}

		@Override
		public Object getItem(int position) {
			return mainTypeData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(mActivity,
						R.layout.h_item_brandcategory, null);
				viewHolder.tv = (TextView) convertView
						.findViewById(R.id.tv_brandcategory_item);
				viewHolder.rb = (RadioButton) convertView
						.findViewById(R.id.rb_brandcategory_item);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final MainTypeDataEntity item = (MainTypeDataEntity) getItem(position);
			viewHolder.tv.setText(item.getMainTypeName());
			// Set before setChecked for the same reason as in BrandAdapter: a listener left from a
			// recycled row sees a different tag and ignores the change.
			viewHolder.rb.setTag(position);
			viewHolder.rb.setChecked(item.isChecked());
			viewHolder.rb
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							int pos = (Integer) buttonView.getTag();
							// 得到当前按钮项的位置，将向对应的标记记录下来
							if (pos == position) {
								// One pass sets this category's flag and clears all the others, so
								// afterwards exactly this category is flagged.
								if (isChecked) {
									//判断如果没有选中此项，全部设置为false
									for (int i = 0; i < mainTypeData.size(); i++) {
										if (position != i) {
											mainTypeData.get(i).setChecked(false);
										}else{
											mainTypeData.get(i).setChecked(true);
										}
									}
								}
								// 刷新列表
								notifyDataSetChanged();
								// The search opens only when this category's flag is set after the
								// update above.
								if (mainTypeData.get(position).isChecked()) {
									
									// brandId stays empty when no brand is checked. Otherwise the
									// loop keeps the last checked brand, which is the single brand
									// BrandAdapter keeps selected. Example: brands with ids 5 and
									// 8, where only 8 is checked, give "8".
									String brandId="";
									for (BrandDataEntity bItem : brandData) {
										if (bItem.isChecked()) {
											brandId = "" + bItem.getBrandId();
										}
									}
									// The extras are an empty type, the category's MainType, and
									// the brand id as a string, which may be empty.
									Intent i=new Intent(mActivity,MyWeiShopSearchActivity.class);//从分类列表界面跳转到商品列表
									//搜索界面的类型
									i.putExtra("type", "");
									i.putExtra("MainType", mainTypeData.get(position).getMainType());
									i.putExtra("BrandId", brandId);
									startActivity(i);
								}
							}
						}
					});
			return convertView;
		}

		class ViewHolder {
			TextView tv;
			RadioButton rb;
		}

	}
}
