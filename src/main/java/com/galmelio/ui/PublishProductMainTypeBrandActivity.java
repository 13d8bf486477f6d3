/*
 * Lets the user pick one brand-and-category pair from a list loaded from the server, and returns
 * it to the caller. processLogic creates the list and adapter and then starts the request; the
 * callback appends the returned entries and refreshes the list. Selection is stored in each
 * entity's checked flag, and the radio-button listener in the adapter clears the other flags when
 * one is checked. "完成" returns the checked entity with RESULT_OK, and the back arrow asks for
 * confirmation when an entry is checked.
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
import com.galmelio.entity.ProductMainTypeBrandEntity;
import com.galmelio.parseentity.PublishProductMainTypeBrandParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.PublishProductMainTypeBrandTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.PublishProductMainTypeBrandService;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品牌、分类
 */
public class PublishProductMainTypeBrandActivity extends BaseActivity {
	/**
	 * Key under which the chosen ProductMainTypeBrandEntity is put in the result intent.
	 */
	public static final String INTENT_EXTRA_BRANDCATEGORY_ENTITY = "INTENT_EXTRA_BRANDCATEGORY_ENTITY";
	private MyAdapter adapter;
	private ImageView h_title_back;
	private TextView h_title_middle_tv,h_title_right_tv;
	private ListView mListView;
	private List<ProductMainTypeBrandEntity> mListViewData;
	/**
	 * 已选中的品牌分类
	 */
	private ProductMainTypeBrandEntity mProductMainTypeBrandEntity;
	private DataCallBack<PublishProductMainTypeBrandParseEntity> callback = new DataCallBack<PublishProductMainTypeBrandParseEntity>() {
		@Override
		public void processData(PublishProductMainTypeBrandParseEntity paramObject) {
			// A successful but null or empty list leaves the list unchanged. On failure, a dialog
			// shows the server message only when that message is non-empty; otherwise nothing is
			// shown.
			if (paramObject.isResult()) {
				List<ProductMainTypeBrandEntity> list = paramObject.getList();
				if (list != null && list.size() > 0) {
					mListViewData.addAll(list);
					adapter.notifyDataSetChanged();
				}
			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(PublishProductMainTypeBrandActivity.this, paramObject.getMsg());
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_publishproductmaintypebrand);
	}

	@Override
	protected void findViewWithId() {
		h_title_back = (ImageView) findViewById(R.id.h_title_back);
		h_title_middle_tv = (TextView) findViewById(R.id.h_title_middle_tv);
		h_title_right_tv = (TextView) findViewById(R.id.h_title_right_tv);
		mListView = (ListView) findViewById(R.id.lv_maintypebrand_list);
		h_title_back.setOnClickListener(this);
		h_title_middle_tv.setText("选择品牌、分类");
		h_title_right_tv.setVisibility(View.VISIBLE);
		h_title_right_tv.setText("完成");
		h_title_right_tv.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// The list and adapter must exist before getData, because the callback appends to
		// mListViewData and notifies adapter.
		mListViewData = new ArrayList<ProductMainTypeBrandEntity>();
		adapter = new MyAdapter();
		mListView.setAdapter(adapter);
		getData();
	}

	private void getData() {
		PublishProductMainTypeBrandService service = new PublishProductMainTypeBrandService();
		BaseHandler handler = new BaseHandler(this, callback);
		PublishProductMainTypeBrandTask task = new PublishProductMainTypeBrandTask(this, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.h_title_back:
			// Any checked entry counts as an unsaved choice, so leaving asks for confirmation;
			// when nothing is checked, the screen simply closes.
			for (ProductMainTypeBrandEntity entity : mListViewData) {
				if (entity.isChecked()) {
					exitDialog();
					return;
				}
			}
			finish();
			break;
		case R.id.h_title_right_tv:
			// Takes the first checked entry. If none is checked and none was chosen before, an
			// info dialog is shown and the screen stays open.
			for (ProductMainTypeBrandEntity entity : mListViewData) {
				if (entity.isChecked()) {
					mProductMainTypeBrandEntity = entity;
					break;
				}
			}
			if (mProductMainTypeBrandEntity == null) {
				CommonUtil.showInfoDialog(this, "请选择品牌分类");
				break;
			}
			Intent intent = new Intent();
			intent.putExtra(INTENT_EXTRA_BRANDCATEGORY_ENTITY, mProductMainTypeBrandEntity);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 退出确认对话框
	 */
	private void exitDialog() {
		new AlertDialog.Builder(this)
				.setMessage("您还未保存选择的品牌和分类，确定要退出吗？")
				.setTitle("温馨提示：")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mListViewData.size();
		}

		@Override
		public ProductMainTypeBrandEntity getItem(int position) {
			return mListViewData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(PublishProductMainTypeBrandActivity.this, R.layout.h_item_brandcategory, null);
				holder.tv = (TextView) convertView.findViewById(R.id.tv_brandcategory_item);
				holder.rb = (RadioButton) convertView.findViewById(R.id.rb_brandcategory_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The tag is updated before setChecked below, because a recycled row still carries the
			// listener from its previous position and setChecked fires that listener. Example: a
			// row reused from position 2 for position 7 gets tag 7, the old listener compares 7
			// with its captured 2, and the change is ignored.
			holder.rb.setTag(position);
			ProductMainTypeBrandEntity item = getItem(position);
			holder.tv.setText(item.getBrandName() + "-" + item.getMainTypeName());
			if (item.isChecked()) {
				holder.rb.setChecked(true);
			} else {
				holder.rb.setChecked(false);
			}
			holder.rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					int pos = (Integer) buttonView.getTag();
					if (pos == position) {
						// 单选：选中当前项时取消其它项
						if (isChecked) {
							mListViewData.get(position).setChecked(true);
							for (int i = 0; i < mListViewData.size(); i++) {
								if (position != i) {
									mListViewData.get(i).setChecked(false);
								}
							}
						}
						notifyDataSetChanged();
					}
				}
			});
			return convertView;
		}

		/**
		 * Caches the row's views in the row's tag, so recycled rows skip findViewById.
		 */
		class ViewHolder {
			RadioButton rb;
			TextView tv;
		}
	}
}
