/*
 * Shows a pull-to-refresh list of shops matching the stored search keywords, loaded page by page.
 * Each load builds a request for currPage and hands it to getDataFromServer, and callBack1
 * receives the parsed reply. Page 1 replaces the list and later pages append to it. Header pulls
 * reset to page 1, footer pulls advance while pageCount allows, and failed loads roll currPage
 * back. The views and list set up in findViewWithId must exist before any reply reaches callBack1.
 */
package com.galmelio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.Mendian_ListAdapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.AppShopEntity;
import com.galmelio.parseentity.GetAppShopListParseentity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopListParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetAppShopListService;

import java.util.ArrayList;
import java.util.List;

public class SearchMendianActivity extends BaseActivity{
	private PullToRefreshView refresh;
	private ListView mendian_listview;
	private Mendian_ListAdapter adapter;
	private List<AppShopEntity> appShopList;
	private int pageCount;
	private TextView nodata_layout;
	/**
	 * Ends both the header and footer refresh indicators whichever pull started the load, since
	 * the callback cannot tell them apart. On failure it steps currPage back so the next footer
	 * pull asks for the same page again: at page 3 a failed reply leaves currPage at 2, and the
	 * next pull retries 3.
	 */
	DataCallBack<GetAppShopListParseentity> callBack1 = new DataCallBack<GetAppShopListParseentity>() {
		public void processData(GetAppShopListParseentity paramObject) {
			refresh.onHeaderRefreshComplete();
			refresh.onFooterRefreshComplete();
			if(paramObject.isResult()){
				pageCount = paramObject.getPageCount();
				List<AppShopEntity> list1 = paramObject.getAppShopList();
						if(CommontUtils.checkList(list1)){
							nodata_layout.setVisibility(View.GONE);
							// Page 1 replaces the rows, so a header refresh does not duplicate
							// them; later pages append to the same list instance the adapter
							// holds.
							if(currPage == 1){
								appShopList.clear();
							}
							appShopList.addAll(list1);
							adapter.notifyDataSetChanged();
						}else{
							nodata_layout.setVisibility(View.VISIBLE);
						}
				   }else {
					   if(currPage > 1){
						   currPage = currPage - 1;
					   }
					   if(CommontUtils.checkString(paramObject.getMsg())){
						   CommonUtil.showInfoDialog(context, paramObject.getMsg());
					   }
				   }

		}
	};
	/**
	 * Number of the last requested page, starting at 1; callBack1 reads it to decide between
	 * replacing and appending.
	 */
	private int currPage = 1;
	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg,"#ff303030");
		setContentView(R.layout.z_mendian_list_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		refresh = (PullToRefreshView) findViewById(R.id.mendian_refresh);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				currPage = 1;
				GetAppShopList();
				Toast.makeText(SearchMendianActivity.this, "刷新成功！", Toast.LENGTH_SHORT).show();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Advances first and undoes on overrun: with pageCount 3 and currPage 3, the value
				// 4 fails the check and is reset to 3. pageCount stays 0 until a successful reply,
				// so a footer pull before that is refused.
				currPage = currPage + 1;
				if (currPage <= pageCount) {
					GetAppShopList();
					Toast.makeText(SearchMendianActivity.this, "刷新成功！", Toast.LENGTH_SHORT).show();
				} else {
					currPage = currPage - 1;
					refresh.onFooterRefreshComplete();
					Toast.makeText(SearchMendianActivity.this, "已经是最后一条数据了!", Toast.LENGTH_SHORT).show();
				}

			}
		});
		mendian_listview  = (ListView) findViewById(R.id.mendian_listview);
		// The adapter keeps this list instance, so callBack1 changes it in place with clear and
		// addAll instead of replacing it.
		appShopList = new ArrayList<AppShopEntity>();
		adapter = new Mendian_ListAdapter(this, appShopList);
		mendian_listview.setAdapter(adapter);

		nodata_layout = (TextView)findViewById(R.id.searchmendian_none);
		nodata_layout.setVisibility(View.GONE);
	}
	private void initTitle() {

		TextView title_middle = (TextView) findViewById(R.id.title_middle_tv);
		title_middle.setText("门店列表");

		ImageView title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		title_back.setOnClickListener(click);

	}
	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.title_back:
					finish();
					break;
				default:
					break;
			}
		}
	};
	@Override
	protected void processLogic() {
		GetAppShopList();

	}

	/**
	 * Sends the stored search keywords and currPage with fixed remaining arguments; the
	 * BaseHandler routes the parsed GetAppShopListParseentity to callBack1. getDataFromServer
	 * takes an array of tasks, here holding one.
	 */
	public void GetAppShopList(){
		GetAppShopListService service = new GetAppShopListService(MyConstant.search_keywords,
				null,
				currPage,
				20,
				"Distance",
				128,
				"2688webshop");
		BaseHandler handler = new BaseHandler(SearchMendianActivity.this, callBack1);
		GetAppShopListParseTask task = new GetAppShopListParseTask(this, service, handler);
		BaseTaskService btask[] = new BaseTaskService[1];
		btask[0] = task;
		getDataFromServer(btask);
	}

	public int getCurrPage() {
		return currPage;
	}
	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}

}
