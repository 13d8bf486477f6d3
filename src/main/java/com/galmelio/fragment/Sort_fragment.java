/*
 * Shows a two-level category browser: a left list of product types and a right grid of subtypes
 * for the selected one. onCreateView wires both adapters and calls getData. Its callback fills the
 * left list, shows the first type's name and calls getDataByKey for that type, and that callback
 * refills the grid. Tapping a left item loads its subtypes, and tapping a grid item opens
 * Search_After_Activity with that subtype's fields. The selected left index is kept in the static
 * MyConstant.sort_list_tag, which onPause saves and clears and onResume puts back.
 */
package com.galmelio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.adapter.Sort_fragment_gridadapter;
import com.galmelio.adapter.Sort_fragment_listadapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.WebProductType;
import com.galmelio.parseentity.WebProductTypeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetWebProductTypeParseTask;
import com.galmelio.ui.ClassifyActivity;
import com.galmelio.ui.Search_After_Activity;
import com.galmelio.ui.Search_Before_Activity;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetProductLevelTypeData;
import com.galmelio.webservice.GetWebProductTypeData;

import java.util.ArrayList;
import java.util.List;

public class Sort_fragment extends BaseFragment implements View.OnClickListener {

	/** 分类名称 */
	private TextView textview;
	/** 左边分类列表 */
	private ListView listview;
	/**
	 * The adapter holds this same list instance, so the callbacks clear and refill it rather than
	 * replacing it.
	 */
	private List<WebProductType> main_list1;
	private Sort_fragment_listadapter listadapter1;

	/**
	 * gridview的控件 及他的适配器 及他的数据源
	 */
	private List<WebProductType> main_list2;
	private GridView gridView;
	private Sort_fragment_gridadapter listadapter2;

	/**
	 * Set in onAttach; it serves as the Context for the adapters and handlers, and the back button
	 * finishes it.
	 */
	private ClassifyActivity activity;

	/** 暂停时保存的选中分类下标 */
	private int selectedTag;

	/**
	 * Creates the fragment with no arguments, since none are read.
	 */
	public static Sort_fragment getInstance() {
		return new Sort_fragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a ClassifyActivity, or this cast throws ClassCastException.
		this.activity = (ClassifyActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sort_layout, null);

		view.findViewById(R.id.fragemnt_sort_title_back).setOnClickListener(
				this);
		view.findViewById(R.id.fragemnt_sort_title).setOnClickListener(this);

		textview = (TextView) view.findViewById(R.id.fragment_sort_sortname);

		/**
		 * 初始化listview 及他的适配器和他的数据源
		 */
		main_list1 = new ArrayList<WebProductType>();
		// Each new view starts with index 0 saved.
		selectedTag = 0;
		listview = (ListView) view.findViewById(R.id.fragment_sort_listview);
		/**
		 * 将listview添加到fragment中 设置适配器
		 */
		listadapter1 = new Sort_fragment_listadapter(activity, main_list1);
		listview.setAdapter(listadapter1);
		// 添加点击他的监听
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The tapped index goes into the shared static field before the left adapter is
				// refreshed.
				MyConstant.sort_list_tag = arg2;
				textview.setText(""
						+ main_list1.get(arg2).getProductTypeName());
				listadapter1.notifyDataSetChanged();
				// The tapped type's key is converted to a string and its subtypes replace the grid
				// contents.
				getDataByKey("" + main_list1.get(arg2).getProductType());

			}
		});

		/**
		 * 初始化gridview他的适配器 及他的数据源
		 * */
		main_list2 = new ArrayList<WebProductType>();
		listadapter2 = new Sort_fragment_gridadapter(activity, main_list2);
		gridView = (GridView) view.findViewById(R.id.fragment_sort_gridView);

		gridView.setAdapter(listadapter2);
		// 添加点击事件
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Intent intent = new Intent(getActivity(),
						Search_After_Activity.class);
				// Each value is joined with "" to form a string extra, so a null field arrives as
				// the text "null".
				intent.putExtra("from_tag", 1);
				intent.putExtra("maintype", "" + main_list2.get(arg2)
						.getMainType());
				intent.putExtra("producttypeName",
						"" + main_list2.get(arg2).getProductTypeName());
				intent.putExtra("producttype",
						"" + main_list2.get(arg2).getProductType());
				startActivity(intent);
			}
		});

		/**
		 * 访问网络 获取listview和 gridview 对应的数据
		 */
		getData();
		return view;
	}

	/**
	 * 点击标题 返回和搜索框 进行响应的跳转
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.fragemnt_sort_title:
			intent = new Intent(getActivity(), Search_Before_Activity.class);
			startActivity(intent);
			break;
		case R.id.fragemnt_sort_title_back:
			// Back closes the whole host activity, not just this fragment.
			activity.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 访问网络 获取左边listview对应的数据
	 * 
	 * */
	public void getData() {
		// Requests the top-level types; the result goes to webProductTypeCallBack.
		GetWebProductTypeData webProductTypeData = new GetWebProductTypeData();
		BaseHandler webProductTypeHandle = new BaseHandler(activity,
				webProductTypeCallBack);
		GetWebProductTypeParseTask webProductTypeTask = new GetWebProductTypeParseTask(
				activity, webProductTypeData, webProductTypeHandle);

		BaseTaskService[] btask = { webProductTypeTask };
		getDataFromServer(btask);// 网络请求
	}

	/**
	 * 获取网络数据的回调代码
	 * */
	DataCallBack<WebProductTypeParseEntity> webProductTypeCallBack = new DataCallBack<WebProductTypeParseEntity>() {

		@Override
		public void processData(WebProductTypeParseEntity paramObject) {

			if (paramObject.isResult()) {
				List<WebProductType> list = paramObject.getWebProductTypeList();

				if (CommontUtils.checkList(list)) {
					// The first type's name is shown and its subtypes are requested only when
					// CommontUtils.checkString accepts its key; a failed or empty result leaves
					// the left list unchanged.
					textview.setText(list.get(0).getProductTypeName());
					if (CommontUtils.checkString(list.get(0).getProductType())) {
						getDataByKey("" + list.get(0).getProductType());
					}
					main_list1.clear();
					main_list1.addAll(list);
					listadapter1.notifyDataSetChanged();
				}
			}
		}

	};

	/*
	 * 获取右边gridview对应的数据,根据产品类型
	 * 
	 * @param key 产品类型
	 */
	public void getDataByKey(String key) {
		GetProductLevelTypeData productLevelTypeService = new GetProductLevelTypeData(
				"" + key);
		BaseHandler productLevelTypeHandle = new BaseHandler(activity,
				productTypeCallBack);
		// Uses the same task class as getData but a different callback, so these results go to the
		// grid.
		GetWebProductTypeParseTask productLevelTypeTask = new GetWebProductTypeParseTask(
				activity, productLevelTypeService, productLevelTypeHandle);

		BaseTaskService[] btask = { productLevelTypeTask };
		getDataFromServer(btask);// 网络请求
	}

	DataCallBack<WebProductTypeParseEntity> productTypeCallBack = new DataCallBack<WebProductTypeParseEntity>() {
		@Override
		public void processData(WebProductTypeParseEntity paramObject) {

			if (paramObject.isResult()) {
				List<WebProductType> list1 = paramObject.getWebProductTypeList();
				// The grid is cleared before the check, so a null or empty list empties it, while
				// a failed response leaves it unchanged.
				main_list2.clear();
				if (list1 == null || list1.size() == 0) {
				} else {
					main_list2.addAll(list1);
				}
				listadapter2.notifyDataSetChanged();
			}
		}

	};

	@Override
	public void onResume() {
		super.onResume();
		// Puts back the index saved in onPause and redraws the left list.
		MyConstant.sort_list_tag = selectedTag;
		listadapter1.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saves the index and resets the shared field to 0 while this fragment is paused.
		selectedTag = MyConstant.sort_list_tag;
		MyConstant.sort_list_tag = 0;
	};
}
