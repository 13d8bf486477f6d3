/*
 * Manages the list of recommended products: each resume fetches the list into arrays, which backs
 * the adapter of a drag-sortable list. Dragging a row to a new place sends the list numbers of
 * both rows and the moved product id to the server. The drag positions are held in from and to
 * until callBack2 applies the move and refetches. A row's delete control goes through a
 * confirmation dialog and then a delete request whose callback reloads the list. The title's right
 * button opens a bottom popup over a darkened background.
 */
package com.galmelio.agent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.AgentRecommendAdapter;
import com.galmelio.entity.RecommentProductEntity;
import com.galmelio.parseentity.GetAppShopRecommendProductListParseEntity;
import com.galmelio.parseentity.ProductQuantityParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DoAddItemToCartParseTask;
import com.galmelio.task.GetAppShopRecommendProductListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.AgentRecommendActivityPop;
import com.galmelio.view.DragListView;
import com.galmelio.webservice.DeleteAppShopRecommendByProductIdService;
import com.galmelio.webservice.GetAppShopRecommendProductList;
import com.galmelio.webservice.UpAppShopRecommendListNoService;

import java.util.ArrayList;

/**
 * 推荐商品管理
 * 
 * 
 */
public class AgentRecommendActivity extends BaseActivity implements
		View.OnClickListener, AgentRecommendAdapter.AgentRecommendClick, DragListView.DropViewListener {
	AgentRecommendAdapter mAdapter;
	/**
	 * Shared with the adapter as its backing list; callBack1 clears and refills this same object
	 * in place rather than replacing it.
	 */
	private ArrayList<RecommentProductEntity> arrays;
	AgentRecommendActivityPop popwindow;
	private ImageView darkbg;
	private RelativeLayout container;
	private TextView no_data;
	/**
	 * Positions of the pending drag, with -1 meaning no move is pending. drop sets them and
	 * callBack2 reads them once the server confirms.
	 */
	int from = -1;
	int to = -1;
	private TextView top_textview;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_agentrecommend_layout);
		// Looked up here so backgroundAlpha can toggle the overlay; backgroundAlpha also looks it
		// up again if it is null.
		darkbg = (ImageView) findViewById(R.id.darkbg);
		container = (RelativeLayout) findViewById(R.id.container);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		// Uses the APIDisplayName extra passed in by the menu screen.
		title_middle_tv.setText(getIntent().getStringExtra(
				"APIDisplayName"));
		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("添加");
		title_right_tv.setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(this);
		top_textview = (TextView) findViewById(R.id.top_textview);

	}

	private void initView() {
		no_data = (TextView) findViewById(R.id.no_data);
		no_data.setVisibility(View.GONE);
		arrays = new ArrayList<RecommentProductEntity>();
		DragListView listview = (DragListView) findViewById(R.id.main_listview);
		mAdapter = new AgentRecommendAdapter(this, this, arrays);
		listview.setAdapter(mAdapter);
		listview.setDropViewListener(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null branch looks the view up first, so the hide never works on a null reference.
		if (no_data != null) {
			no_data.setVisibility(View.GONE);
		} else {
			no_data = (TextView) findViewById(R.id.no_data);// 无数据提示文字
			no_data.setVisibility(View.GONE);
		}
		getdata();
	}

	@Override
	public void drop(int from, int to) {
		// Dropping a row where it started sends nothing. For a move, the server gets the list
		// numbers stored on the two rows, not their positions; moving row 0 (listno 5) to row 2
		// (listno 3) sends 5, 3 and row 0's product id.
		if (from != to) {
			this.from = from;
			this.to = to;
			UpNo(arrays.get(from).getListno(), arrays.get(to).getListno(),
					arrays.get(from).getProductid());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_tv:
			// The popup is built on the first tap and reused afterwards.
			if (popwindow == null) {
				popwindow = new AgentRecommendActivityPop(this);
			}
			// Passing 1 shows the dark overlay behind the popup.
			backgroundAlpha(1);
			popwindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);
			break;
		}
	}

	@Override
	public void click2(View v) {
		// A view with no entity tag is ignored; otherwise the row's product id and list number go
		// to the confirmation dialog.
		RecommentProductEntity entity = (RecommentProductEntity) v.getTag();
		if (entity != null) {
			showDeleteDialog(entity.getProductid(), entity.getListno());
		}
	}

	/**
	 * 获取列表
	 */
	private void getdata() {
		GetAppShopRecommendProductList service = new GetAppShopRecommendProductList();
		BaseHandler handle = new BaseHandler(context, callBack1);
		GetAppShopRecommendProductListTask task = new GetAppShopRecommendProductListTask(
				context, service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	/**
	 * 修改排序
	 * 
	 * @param from
	 * @param to
	 * @param productid
	 */
	private void UpNo(int from, int to, String productid) {
		// Reorder and delete both run through DoAddItemToCartParseTask, so their results reach
		// callbacks typed on ProductQuantityParseEntity.
		UpAppShopRecommendListNoService service = new UpAppShopRecommendListNoService(
				from, to, productid);

		BaseHandler handle = new BaseHandler(context, callBack2);
		DoAddItemToCartParseTask task = new DoAddItemToCartParseTask(context,
				service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	/**
	 * 删除
	 * 
	 * @param productid
	 * @param listNo
	 */
	private void DelItem(String productid, int listNo) {
		DeleteAppShopRecommendByProductIdService service = new DeleteAppShopRecommendByProductIdService(
				productid, listNo);

		BaseHandler handle = new BaseHandler(context, callBack3);
		DoAddItemToCartParseTask task = new DoAddItemToCartParseTask(context,
				service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	/**
	 * 返回list
	 * */
	BaseActivity.DataCallBack<GetAppShopRecommendProductListParseEntity> callBack1 = new BaseActivity.DataCallBack<GetAppShopRecommendProductListParseEntity>() {

		@Override
		public void processData(
				GetAppShopRecommendProductListParseEntity paramObject) {
			if (paramObject.isResult()) {
				// The header text is only shown when a title is present, and nothing here hides it
				// again.
				if (CommontUtils.checkString(paramObject.getTitle())) {
					top_textview.setVisibility(View.VISIBLE);
					top_textview.setText(paramObject.getTitle());
				}
				// Cleared before refilling, so an empty or missing list ends with no rows and the
				// no-data text visible.
				arrays.clear();
				if (CommontUtils.checkList(paramObject.getList())) {
					no_data.setVisibility(View.GONE);
					arrays.addAll(paramObject.getList());
				} else {
					no_data.setVisibility(View.VISIBLE);
				}
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(AgentRecommendActivity.this.context,
							paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
				// Runs after both branches, so the list view shows the cleared or refilled data.
				mAdapter.notifyDataSetChanged();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(
							AgentRecommendActivity.this.context,
							paramObject.getMsg());
				}
			}

		}
	};

	/**
	 * 修改排序
	 */
	BaseActivity.DataCallBack<ProductQuantityParseEntity> callBack2 = new BaseActivity.DataCallBack<ProductQuantityParseEntity>() {

		@Override
		public void processData(ProductQuantityParseEntity paramObject) {
			if (paramObject.isResult()) {

				if (mAdapter != null) {
					// Applies the move locally using the saved positions; the getdata refetch that
					// follows replaces the rows with the server's order. The positions are then
					// reset so a finished move is not reused.
					mAdapter.insert(to,
							(RecommentProductEntity) mAdapter.getItem(from));
					getdata();

					from = -1;
					to = -1;
					if (CommontUtils.checkString(paramObject.getMsg())) {
						Toast.makeText(AgentRecommendActivity.this.context,
								paramObject.getMsg(), Toast.LENGTH_SHORT)
								.show();
					}
				}
			} else {
				// On failure, from and to keep their values until the next drop overwrites them.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(
							AgentRecommendActivity.this.context,
							paramObject.getMsg());
				}
			}

		}
	};

	/**
	 * 删除
	 */
	BaseActivity.DataCallBack<ProductQuantityParseEntity> callBack3 = new BaseActivity.DataCallBack<ProductQuantityParseEntity>() {

		@Override
		public void processData(ProductQuantityParseEntity paramObject) {
			if (paramObject.isResult()) {
				// The list is reloaded from the server instead of removing the row locally.
				getdata();
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(AgentRecommendActivity.this.context,
							paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(
							AgentRecommendActivity.this.context,
							paramObject.getMsg());
				}
			}

		}
	};

	public void showDeleteDialog(final String productid, final int listno) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// Cancel only closes the dialog; only the confirm button sends the delete.
		builder.setTitle("删除推荐商品？").setNegativeButton("取消", null);

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				DelItem(productid, listno);

			}
		});
		builder.show();

	}

	public void backgroundAlpha(int tag) {
		if (darkbg == null) {
			darkbg = (ImageView) findViewById(R.id.darkbg);
		}
		// Any value other than 1 hides the overlay.
		if (tag == 1) {
			darkbg.setVisibility(View.VISIBLE);
		} else {
			darkbg.setVisibility(View.GONE);
		}

	}

}
