/*
 * Lets the user pick the shop's type from a list the server provides. processLogic requests the
 * list with WeiShopGetTypeData, and callBackUpdateType copies it into listType, which typeAdapter
 * shows with a mark on the checked row. Until the first tap, rows whose class matches the "item"
 * extra are marked. A tap moves the mark to that row and sends its class through
 * WeiShopSetTypeData. Only a successful reply in callBackUpType stores "ShopType", returns the new
 * type under "content" and finishes; the back label and back key return the original "item".
 */
package com.galmelio.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.WeiShopUpdateType;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.WeiShopUpTypeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.task.WeiShopUpTypeParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.webservice.WeiShopGetTypeData;
import com.galmelio.webservice.WeiShopSetTypeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置门店类型
 * 
 */

public class WeiShopSetUpTypeActivity extends BaseActivity {
	private TextView txtTitle;
	private TextView txtBack;
	private String item;
	/**
	 * Class of the row last tapped; set before the update is sent so callBackUpType can store and
	 * return it when the reply arrives.
	 */
	private String upShopClass;
	private ListView lvType;
	/**
	 * The same list object is given to typeAdapter, so the view is refreshed by changing this list
	 * in place and calling notifyDataSetChanged; assigning a new list here would leave the adapter
	 * showing the old one.
	 */
	private ArrayList<WeiShopUpdateType> listType;
	private typeAdapter adapter;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_weidian_set_uptype);
	}

	@Override
	protected void findViewWithId() {
		Intent iTitle = getIntent();
		txtTitle = (TextView) findViewById(R.id.wdsetpname_txt_title);
		txtBack = (TextView) findViewById(R.id.wdsetpname_txt_back);
		// listType and adapter are created here, and callBackUpdateType relies on both existing
		// when the type list arrives.
		listType = new ArrayList<WeiShopUpdateType>();
		lvType = (ListView) findViewById(R.id.wdsettype_lv_list);
		adapter = new typeAdapter(context, listType);
		lvType.setAdapter(adapter);
		txtTitle.setText(iTitle.getStringExtra("title"));
		item = iTitle.getStringExtra("item");
		txtBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("content", item);
				WeiShopSetUpTypeActivity.this.setResult(RESULT_OK, intent);
				WeiShopSetUpTypeActivity.this.finish();

			}
		});

	}

	DataCallBack<WeiShopUpTypeParseEntity> callBackUpdateType = new DataCallBack<WeiShopUpTypeParseEntity>() {

		@Override
		public void processData(WeiShopUpTypeParseEntity paramObject) {
			System.out.println("paramObject===" + paramObject);

			if (paramObject.isResult()) {
				List<WeiShopUpdateType> list = paramObject
						.getAppShopClass();

				// A null or empty reply keeps the rows already shown instead of clearing them.
				if (list != null && list.size() != 0) {
					listType.clear();
					listType.addAll(list);
					adapter.notifyDataSetChanged();
				}

			} else {
				Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	@Override
	protected void processLogic() {
		// Asks the server for the list of types; the reply reaches callBackUpdateType through this
		// handler.
		WeiShopGetTypeData dataUpdateType = new WeiShopGetTypeData();
		BaseHandler HsetType = new BaseHandler(getApplicationContext(),
				callBackUpdateType);
		WeiShopUpTypeParseTask taskGetTypeList = new WeiShopUpTypeParseTask(
				context, dataUpdateType, HsetType);
		@SuppressWarnings("unchecked")
		BaseTaskService[] btask = { taskGetTypeList };
		getDataFromServer(btask);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 执行响应的操作
			Intent intent = new Intent();
			intent.putExtra("content", item);
			WeiShopSetUpTypeActivity.this.setResult(RESULT_OK, intent);
			WeiShopSetUpTypeActivity.this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Binds each WeiShopUpdateType to a row showing its class and, when its checked flag is set,
	 * the weidiantype mark.
	 */
	private class typeAdapter extends BaseAdapter {
		Context contxt;
		ArrayList<WeiShopUpdateType> list;

		public typeAdapter(Context contxt, ArrayList<WeiShopUpdateType> list) {
			super();
			this.contxt = contxt;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; rows are told apart only by position.
			return 0;
		}

		@SuppressWarnings("static-access")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			viewHolder mHolder;
			// Inflated rows are reused by the ListView, and the holder kept as the view's tag
			// saves repeating findViewById on each bind.
			if (convertView == null) {
				mHolder = new viewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_weishop_uptype, null);
				mHolder.txtItem = (TextView) convertView
						.findViewById(R.id.uptype_txt_type);
				mHolder.imtTouch = (ImageView) convertView
						.findViewById(R.id.uptype_img_del);
				convertView.setTag(mHolder);
			} else {
				mHolder = (viewHolder) convertView.getTag();
			}

			if (list == null || list.size() == 0) {

			} else {
				WeiShopUpdateType type = list.get(position);
				mHolder.txtItem.setText(list.get(position).getShopClass());
				// Preselection from "item" runs only until the first tap sets firstin to false;
				// after that the checked flags on the list entries alone decide the mark. Example:
				// item "A" with rows "A" and "B" marks row "A" on first display.
				if (firstin) {
					if (type.getShopClass() == item
							|| type.getShopClass().equals(item)) {
						type.setIsChecked(true);
					}
				}

				// INVISIBLE rather than GONE keeps the mark's space, so row text does not shift
				// when the mark moves between rows.
				if (type.isIsChecked() == true) {
					mHolder.imtTouch
							.setImageResource(R.drawable.weidiantype);
					mHolder.imtTouch.setVisibility(mHolder.imtTouch.VISIBLE);
				} else {
					mHolder.imtTouch.setVisibility(mHolder.imtTouch.INVISIBLE);
				}
				// A new listener is set on every bind so the captured position always matches the
				// row now shown.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						firstin=false;
						// Clearing every flag before setting the tapped one leaves exactly one row
						// checked.
						for (int i = 0; i < list.size(); i++) {
							list.get(i).setIsChecked(false);
						}
						list.get(position).setIsChecked(true);
						adapter.notifyDataSetChanged();
						upShopClass = list.get(position).getShopClass();
						// The update is sent on every tap, including a tap on the row already
						// checked.
						UpdataType(list.get(position).getShopClass());
					}
				});
				System.out.println("type" + type);
			}
			return convertView;
		}

	}

	public class viewHolder {
		private TextView txtItem;
		private ImageView imtTouch;
	}
	/**
	 * True until the first row tap; getView reads it to decide whether to preselect from "item".
	 */
	private boolean firstin=true;

	private void UpdataType(final String param) {
	    // Shop id from the local preferences, falling back to "1" when none is stored.
	    String AppShopId=CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "1");

		WeiShopSetTypeData dataUpdateType = new WeiShopSetTypeData(
				 AppShopId, param);
		BaseHandler HsetType = new BaseHandler(
				getApplicationContext(), callBackUpType);
		OperateFocusParseTask taskUpdateType = new OperateFocusParseTask(
				context, dataUpdateType, HsetType);
		@SuppressWarnings("unchecked")
		BaseTaskService[] btask = { taskUpdateType};
		getDataFromServer(btask);
	}

	
	/**
	 * On failure the screen stays open with the server's message and the mark stays on the tapped
	 * row, so the user can tap another type.
	 */
	DataCallBack<BaseDataResponse> callBackUpType = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject===" + paramObject);
			if (paramObject.isResult()) {
				Toast.makeText(context, "类型修改成功", Toast.LENGTH_SHORT)
						.show();
		        // "ShopType" and the returned "content" both take upShopClass, the class of the
		        // row last tapped.
		        putStringToPreference("ShopType", upShopClass);
				Intent intent = new Intent();
				intent.putExtra("content", upShopClass);
				WeiShopSetUpTypeActivity.this.setResult(RESULT_OK, intent);
				WeiShopSetUpTypeActivity.this.finish();
			} else {
				Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	};
}
