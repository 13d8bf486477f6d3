/*
 * Shows one subject: a header with its name, banner image, text and a grid of its products, loaded
 * page by page from the server, 20 per page. The subject id and a bottom_subject value come from
 * the launching intent. Pulling down reloads page 1 and pulling up asks for the next page; getData
 * stops once pageNo passes the page count from the last reply. The reply callback fills the
 * header, replaces or appends the list shared with the grid adapter, and steps pageNo back on
 * failure. Tapping a product opens GoodsDetailActivity with its product id.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.adapter.GoodsDetail_listadapter;
import com.galmelio.adapter.SubjectActivity_GridViewAdapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.SubjectProduct;
import com.galmelio.parseentity.AppSubjectListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppSubjectListParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyGridView;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetAppSubjectListData;

import java.util.ArrayList;

public class NewSubjectActivity extends BaseActivity {

	private PullToRefreshView refresh; //下拉刷新、加载更多
	private ListView list;//GoodsDetail_listadapter
	private GoodsDetail_listadapter list_adapter;

	private TextView title;//主题名字
	private SimpleDraweeView image; //主题图片
	private MyGridView gridView;
	private TextView content; //主题内容

	private SubjectActivity_GridViewAdapter adapter;

	/**
	 * Read from the intent; init_head replaces it with setSubjectHeight's value, plus 90 when the
	 * extra was nonzero.
	 */
	private int bottom_subject = 0;

	private int subjectId = 0; //主题编号
	/**
	 * Page being requested, starting at 1; a pull-up raises it before the request and a failed
	 * reply lowers it again.
	 */
	private int pageNo = 1;
	/**
	 * The same list object is handed to the grid adapter, so notifyDataSetChanged shows whatever
	 * is added here.
	 */
	private ArrayList<SubjectProduct> data;

	BaseActivity.DataCallBack<AppSubjectListParseEntity> callBackGetAppSubjectList = new DataCallBack<AppSubjectListParseEntity>() {

		@Override
		public void processData(AppSubjectListParseEntity paramObject) {
			if (paramObject.isResult()) {
				// The header is rewritten from every successful reply, not only page 1.
				title.setText(paramObject.getDataSubjectRecord().getSubjectName());
				content.setText(paramObject.getDataSubjectRecord().getSubjectContent());
				CommontUtils.setImageUri(paramObject.getDataSubjectRecord().getImgUrl(),image,null);
				pageCount = Integer.parseInt(paramObject.getPageCount()+"");
				ArrayList<SubjectProduct> list = paramObject.getData();
				// An empty page leaves the grid unchanged, but the refresh indicators below are
				// still stopped.
				if(list == null || list.size() == 0){

				}else{
					// Page 1 replaces the data, e.g. a pull-down after three pages drops 60 items
					// and shows the new 20.
					if(pageNo == 1)
						data.clear();
					data.addAll(list);
					adapter.notifyDataSetChanged();
				}
				refresh.onHeaderRefreshComplete();
				refresh.onFooterRefreshComplete();
				if (pageNo > 1)
					Toast.makeText(NewSubjectActivity.this, "刷新成功！",Toast.LENGTH_SHORT).show();
			}else {
				// Rolling back keeps the next pull-up on the same failed page; page 1 is never
				// lowered.
				if (pageNo > 1)
					pageNo--;
				refresh.onHeaderRefreshComplete();
				refresh.onFooterRefreshComplete();
				if (CommontUtils
						.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(
							NewSubjectActivity.this,
							paramObject.getMsg());
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg,"#ff303030");
		setContentView(R.layout.activity_subject_layout);

		Intent intent = getIntent();
		// Defaults to 0 when the launching intent has no subjectId.
		subjectId = intent.getIntExtra("subjectId", 0);
		if(CommontUtils.checkString(getIntent().getStringExtra("jpush_message")))
		{
			showDialog();
		}
		bottom_subject = intent.getIntExtra("bottom_subject", 0);
	}

	@Override
	protected void findViewWithId() {
		list = (ListView)findViewById(R.id.activity_subject_list);
		// init_head reads bottom_subject, which loadViewLayout sets from the intent.
		View head_view = LayoutInflater.from(this).inflate(R.layout.activity_subject_head_layout,null);
		init_head(head_view);
		list.addHeaderView(head_view);

		findViewById(R.id.activity_subject_title_back).setOnClickListener(new MyOnClick());
		title = (TextView)findViewById(R.id.activity_subject_name);

		refresh = (PullToRefreshView)findViewById(R.id.activity_subject_refresh);
		refresh.setEnabled(false);
		refresh.setFocusable(false);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Pull-down restarts from the first page, and the reply will replace the data.
				pageNo = 1;
				getData();
			}
		});

		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				pageNo ++;
				getData();
			}
		});

		list_adapter = new GoodsDetail_listadapter(this);
		list.setAdapter(list_adapter);
	}

	private void init_head(View v){
		if(bottom_subject == 0)
			bottom_subject = CommontUtils.setSubjectHeight(this);
		else
			bottom_subject = CommontUtils.setSubjectHeight(this) + 90;
		// Banner height is screen width * 29 / 72, e.g. 1080 * 29 / 72 = 435 pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,CommontUtils.getScreenWidth(this)*29/72);
		image = (SimpleDraweeView)v.findViewById(R.id.activity_subject_title_image);
		image.setLayoutParams(params);
		content = (TextView)v.findViewById(R.id.activity_subject_content);

		data = new ArrayList<SubjectProduct>();
		gridView = (MyGridView)v.findViewById(R.id.activity_subject_gridView);
		adapter = new SubjectActivity_GridViewAdapter(this, data);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Fetches the tapped product through the grid's adapter.
				SubjectProduct temp = (SubjectProduct) parent.getItemAtPosition(position);
				Intent intent = new Intent(NewSubjectActivity.this,GoodsDetailActivity.class);
				intent.putExtra("productId",temp.getProductId());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void processLogic() {
		// Loads the first page.
		getData();
	}

	public void getData(){
		// pageCount is null before the first reply, so the first request always goes out; e.g.
		// with pageCount 3, pageNo 4 shows a toast and sends nothing.
		if(pageCount != null && pageNo > pageCount){
			refresh.onFooterRefreshComplete();
			Toast.makeText(this, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
			refresh.onFooterRefreshComplete();
			return;
		}

		// The subject id is sent as a string, with a page size of 20.
		GetAppSubjectListData dataAppSubjectList = new GetAppSubjectListData(subjectId+"", 20, pageNo);
		BaseHandler baseHandlerGetAppSubjectList = new BaseHandler(getApplicationContext(), callBackGetAppSubjectList);
		GetAppSubjectListParseTask taskGetAppSubjectList = new GetAppSubjectListParseTask(context,dataAppSubjectList, baseHandlerGetAppSubjectList);
		@SuppressWarnings("rawtypes")
		BaseTaskService[] btask = {taskGetAppSubjectList};
		getDataFromServer(btask);
	}

	/**
	 * Total page count from the most recent successful reply, used as getData's upper bound.
	 */
	private Integer pageCount = null;

	private class MyOnClick implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			switch (view.getId()){
				case R.id.activity_subject_title_back://返回
					// When the flag is set, the home page is started and the flag is cleared, but
					// this activity is not finished in that branch.
					if (MyConstant.isFromPublish){
						Intent intent = new Intent(
								NewSubjectActivity.this,
								HomePageActivity.class);
						startActivity(intent);
						MyConstant.isFromPublish = false;
					}else
						finish();
					break;
			}
		}
	}
}
