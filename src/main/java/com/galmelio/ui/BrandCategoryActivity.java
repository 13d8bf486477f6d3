/*
 * Lets the user pick one brand, then one category of that brand, and returns both to the caller.
 * processLogic creates the two backing lists and their adapters, then requests brands, which
 * callbackBrand appends to brandData. Checking a brand's radio button unchecks the other brands,
 * empties the category list and requests that brand's categories, which callbackMainType loads.
 * Selection is kept in each entity's checked flag, which both adapters and the confirm button
 * read. Confirming puts both chosen entities in the result Intent under BRANDCATEGORY_RESULTCODE;
 * going back asks for confirmation only if a selection was already recorded.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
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
import com.galmelio.entity.BrandDataEntity;
import com.galmelio.entity.MainTypeDataEntity;
import com.galmelio.parseentity.GetBrandDataParseEntity;
import com.galmelio.parseentity.GetMainTypeDataParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetBrandDataDataTask;
import com.galmelio.task.GetMainTypeDataTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetBrandDataService;
import com.galmelio.webservice.GetMainTypeDataService;

import java.util.ArrayList;
import java.util.List;

public class BrandCategoryActivity extends BaseActivity {

	private ImageView h_title_back;
	private TextView h_title_middle_tv;
	private TextView h_title_right_tv;

	/**
	 * Brand list, backed by brandData through bAdapter.
	 */
	private ListView mBrandLV;
	/**
	 * Category list, backed by mainTypeData through cAdapter; it only has content after a brand is
	 * checked.
	 */
	private ListView mCategoryLV;

	private CategoryAdapter cAdapter;
	private BrandAdapter bAdapter;
	/**
	 * Categories of the currently checked brand; emptied and refilled on each brand selection.
	 */
	private List<MainTypeDataEntity> mainTypeData;
	/**
	 * Brands loaded once at start; callbackBrand only appends to it.
	 */
	private List<BrandDataEntity> brandData;

	// 选中的品牌数据
	private BrandDataEntity mBrandDataEntity;
	// 选中的分类数据
	private MainTypeDataEntity mMainTypeDataEntity;

	/**
	 * Result extra keys. The values are whole entity objects, which putExtra accepts only because
	 * the entity types are Serializable or Parcelable.
	 */
	public static final String INTENT_EXTRA_BRAND_NAME = "INTENT_EXTRA_BRAND_NAME";
	public static final String INTENT_EXTRA_CATEGORY_NAME = "INTENT_EXTRA_CATEGORY_NAME";

	/**
	 * Result code passed to setResult in place of RESULT_OK, so the caller has to compare against
	 * 634.
	 */
	public static final int BRANDCATEGORY_RESULTCODE = 634;


	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_brandcategory);
	}

	@Override
	protected void findViewWithId() {
		mBrandLV = (ListView) findViewById(R.id.lv_brandcategory_brand);
		mCategoryLV = (ListView) findViewById(R.id.lv_brandcategory_category);
		h_title_back = (ImageView) findViewById(R.id.h_title_back);
		h_title_middle_tv = (TextView) findViewById(R.id.h_title_middle_tv);
		h_title_right_tv = (TextView) findViewById(R.id.h_title_right_tv);
		h_title_back.setOnClickListener(this);
		h_title_middle_tv.setText("选择品牌、分类");
		h_title_right_tv.setVisibility(View.VISIBLE);
		h_title_right_tv.setText("完成");
		h_title_right_tv.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// The lists are created before the adapters are attached, because getCount reads them as
		// soon as the lists lay out.
		mainTypeData = new ArrayList<MainTypeDataEntity>();
		brandData = new ArrayList<BrandDataEntity>();
		bAdapter = new BrandAdapter();
		cAdapter = new CategoryAdapter();
		mBrandLV.setAdapter(bAdapter);
		mCategoryLV.setAdapter(cAdapter);

		getBrandData();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.h_title_back:
			// The two selection fields are set only by the confirm branch below, so before the
			// first confirm press back exits directly even when radio buttons are checked.
			if (mBrandDataEntity == null && mMainTypeDataEntity == null) {
				finish();
			} else {
				exitDialog();
			}
			break;
		case R.id.h_title_right_tv:
			// Takes the first checked brand. The adapter clears the other brands' flags on each
			// selection, so at most one brand is checked at a time.
			for (int i = 0; i < brandData.size(); i++) {
				if (brandData.get(i).isChecked()) {
					mBrandDataEntity = brandData.get(i);
					break;
				}
			}
			// The same first-checked rule applies to categories; CategoryAdapter also keeps a
			// single checked entry.
			for (int i = 0; i < mainTypeData.size(); i++) {
				if (mainTypeData.get(i).isChecked()) {
					mMainTypeDataEntity = mainTypeData.get(i);
					break;
				}
			}

			// The brand is checked first, so with nothing chosen only the brand prompt appears.
			if (mBrandDataEntity == null) {
				CommonUtil.showInfoDialog(this, "请选择品牌");
			} else if (mMainTypeDataEntity == null) {
				CommonUtil.showInfoDialog(this, "请选择分类");
			} else {
				// 回传数据 响应onActivityResult
				Intent intent = new Intent();
				intent.putExtra(INTENT_EXTRA_BRAND_NAME, mBrandDataEntity);
				intent.putExtra(INTENT_EXTRA_CATEGORY_NAME,
						mMainTypeDataEntity);

				// Both extras are set before setResult, so the caller always receives the brand
				// and the category together.
				setResult(BRANDCATEGORY_RESULTCODE, intent);
				finish();
			}
			break;

		}
	}

	/**
	 * Confirming finishes without returning a result; cancelling has a null listener and only
	 * closes the dialog.
	 */
	private void exitDialog() {


		new AlertDialog.Builder(this)
				.setMessage("您还未保存选择的品牌和分类，确定要退出吗？")
				.setTitle("温馨提示：")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}

						}).setNegativeButton("取消", null).show();
	}

	/**
	 * Category rows: one radio button per category, with the checked state stored in each
	 * MainTypeDataEntity.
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

			// Every row returns the same id because rows are looked up by position, not by id.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;
			// Rows are recycled: a new view and holder are made only when no old view is passed
			// in.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(BrandCategoryActivity.this,
						R.layout.h_item_brandcategory, null);
				holder.tv = (TextView) convertView
						.findViewById(R.id.tv_brandcategory_item);
				holder.rb = (RadioButton) convertView
						.findViewById(R.id.rb_brandcategory_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			MainTypeDataEntity item = (MainTypeDataEntity) getItem(position);
			holder.tv.setText(item.getMainTypeName());
			// The tag always holds the position this view is currently bound to, so listeners from
			// earlier bindings can tell they are stale.
			holder.rb.setTag(position);
			// setChecked runs while the previous binding's listener is still attached. For a view
			// reused from position 0 for position 5, the tag is already 5, the old listener sees 5
			// != 0 and does nothing, so recycling never changes the data.
			holder.rb.setChecked(item.isChecked());
			holder.rb
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(
								final CompoundButton buttonView,
								boolean isChecked) {

							int pos = (Integer) buttonView.getTag();

							if (pos == position) {
								if (isChecked) {
									// Marks only the tapped category checked and clears all
									// others, so the list keeps a single selection.
									for (int i = 0; i < mainTypeData.size(); i++) {
										if (position == i) {
											mainTypeData.get(i).setChecked(true);
										} else {
											mainTypeData.get(i)
													.setChecked(false);
										}
									}
								}

								// 刷新ListView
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
	 * Brand rows, built like category rows, but checking a brand also reloads the category list.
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

			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// 判断convertView是否为空 不为空则利用他的缓存流程
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(BrandCategoryActivity.this,
						R.layout.h_item_brandcategory, null);
				holder.tv = (TextView) convertView
						.findViewById(R.id.tv_brandcategory_item);
				holder.rb = (RadioButton) convertView
						.findViewById(R.id.rb_brandcategory_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The tag is set before setChecked, for the same stale-listener reason as in
			// CategoryAdapter.
			holder.rb.setTag(position);

			BrandDataEntity item = (BrandDataEntity) getItem(position);
			holder.tv.setText(item.getBrandName());

			Log.e("BrandCategory", "position = "+position);
			// The radio state always comes from the entity, never from the recycled view's
			// previous state.
			if (item.isChecked()) {
				holder.rb.setChecked(true);
			} else {
				holder.rb.setChecked(false);
			}

			holder.rb
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(
								final CompoundButton buttonView,
								boolean isChecked) {

							// pos is this view's current binding and position is the one this
							// listener captured; they differ only for a stale listener.
							int pos = (Integer) buttonView.getTag();

							if (pos == position) {
								if (isChecked) {
									// The tapped brand is flagged first, then the loop below
									// clears every other brand.
									brandData.get(position).setChecked(true);
									Log.e("BrandCategory", "选中"+position);
									// Selecting a brand clears the old categories and requests that
									// brand's categories. The reply fills the list shown on the right.
									mainTypeData.clear();
									cAdapter.notifyDataSetChanged();
									// The category request is asynchronous; until callbackMainType
									// runs, the category list stays empty.
									getMainTypeData(brandData.get(position)
											.getBrandId());
									for (int i = 0; i < brandData.size(); i++) {
										if (position != i) {
											brandData.get(i).setChecked(false);
										}
									}
								}

								// 刷新ListView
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
	 * Appends the returned brands and refreshes the brand list; a null list changes nothing. A
	 * failed reply shows its message, if any, in a dialog.
	 */
	private DataCallBack<GetBrandDataParseEntity> callbackBrand = new DataCallBack<GetBrandDataParseEntity>() {
		@Override
		public void processData(GetBrandDataParseEntity paseObj) {
			if (paseObj.isResult()) {
				List<BrandDataEntity> data = paseObj.getBrandData();
				if (data != null) {
					// addAll appends to brandData rather than replacing it.
					brandData.addAll(data);
					bAdapter.notifyDataSetChanged();
				}
			} else {
				if (CommontUtils.checkString(paseObj.getMsg())) {
					CommonUtil.showInfoDialog(BrandCategoryActivity.this,
							paseObj.getMsg());
				}
			}
		}
	};

	/**
	 * Loads the checked brand's categories; a failed reply leaves the list empty and shows any
	 * message in a dialog.
	 */
	private DataCallBack<GetMainTypeDataParseEntity> callbackMainType = new DataCallBack<GetMainTypeDataParseEntity>() {
		@Override
		public void processData(GetMainTypeDataParseEntity paseObj) {
			if (paseObj.isResult()) {
				List<MainTypeDataEntity> data = paseObj.getMainTypeData();
				// A null list leaves the category list empty, as it was cleared when the brand was
				// selected. Otherwise the old entries are cleared first so they cannot mix with the
				// new brand's.
				if (data != null) {
					mainTypeData.clear();
					mainTypeData.addAll(data);
					cAdapter.notifyDataSetChanged();
				}
			} else {
				if (CommontUtils.checkString(paseObj.getMsg())) {
					CommonUtil.showInfoDialog(BrandCategoryActivity.this,
							paseObj.getMsg());
				}
			}
		}
	};

	/**
	 * 获取品牌数据
	 */
	private void getBrandData() {

		// Wraps the brand service in a task whose handler sends the parsed reply to callbackBrand,
		// then queues it through getDataFromServer.
		GetBrandDataService service = new GetBrandDataService();
		BaseActivity.BaseHandler handler = new BaseActivity.BaseHandler(this, callbackBrand);
		GetBrandDataDataTask task = new GetBrandDataDataTask(this, service,
				handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	/**
	 * 获取分类数据
	 */
	private void getMainTypeData(int BrandId) {

		// Same pattern as getBrandData, with the brand id passed to the service and the reply
		// routed to callbackMainType.
		GetMainTypeDataService service = new GetMainTypeDataService(BrandId);
		BaseActivity.BaseHandler handler = new BaseActivity.BaseHandler(this, callbackMainType);
		GetMainTypeDataTask task = new GetMainTypeDataTask(this, service,
				handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}
}
