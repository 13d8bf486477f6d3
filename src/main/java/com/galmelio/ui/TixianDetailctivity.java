/*
 * Shows a paged list of withdrawal records, with a header row giving the total amount, and loads
 * them from the server page by page. getdata sends a request for the page in currentPage and
 * passes the response to callback. The callback fills the title, total, page count and list_data,
 * then refreshes the adapter. Pull-down goes back to page 1, pull-up moves on while pages remain,
 * and tapping a record opens its detail screen. The callback writes to views and a list that
 * findViewWithId creates, so that method has to run before any response arrives.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.Accountdetail_ListAdapter;
import com.galmelio.entity.AccountEntity;
import com.galmelio.parseentity.GetAccountbyMonthParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAccountbyMonthTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetCashbyMonthService;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 * 
 */
public class TixianDetailctivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshView refreshView;
	private ListView account_list;
	private List<AccountEntity> list_data;
	private Accountdetail_ListAdapter adapter;
	/**
	 * One-based page number sent with the next request; a value of 1 means the list is rebuilt
	 * from scratch.
	 */
	private int currentPage=1;
	/**
	 * Total pages reported by the last successful response; while it is 0, a pull-up sends no
	 * request.
	 */
	private int PageCount=0;
	TextView middle_tv;
	private ImageView top_img;
	private TextView tixian_jine;
	
	/**
	 * Applies one server response; on failure with a non-blank message, the message is shown in a
	 * dialog and the list is left as it is.
	 */
	DataCallBack<GetAccountbyMonthParseEntity> callback=new DataCallBack<GetAccountbyMonthParseEntity>() {

		@Override
		public void processData(GetAccountbyMonthParseEntity paramT) {
			if(paramT.isResult()){
				
				middle_tv.setText(paramT.getTitle());
				PageCount=paramT.getPageCount();
				tixian_jine.setText("￥"+paramT.getAllAmount());
				if(CommontUtils.checkList(paramT.getList())){
					// Only the first page replaces the list; later pages are appended, so page 2
					// of 3 adds its rows after the rows of page 1.
					if(currentPage==1){
						list_data.clear();
					}
					list_data.addAll(paramT.getList());
					// The header icon turns red when this response carried rows and grey when it
					// carried none.
					top_img.setBackgroundResource(R.drawable.account_red_qian);
				}else{
					top_img.setBackgroundResource(R.drawable.account_hui_qian);
				}
				adapter.notifyDataSetChanged();
			}else{
				if(CommontUtils.checkString(paramT.getMsg())){
					CommonUtil.showInfoDialog(TixianDetailctivity.this,paramT.getMsg());
				}
			}
			
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_tixian_layout);

	}

	@Override
	protected void findViewWithId() {
		initTitle();
		refreshView = (PullToRefreshView) findViewById(R.id.account_detail_refresh);
		refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Pull-down always restarts at page 1, so the callback clears the old rows before
				// it adds the fresh ones.
				currentPage=1;
				getdata();
				refreshView.onHeaderRefreshComplete();
			}
		});
		
		refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Pages are one-based, so with PageCount 3 the requests go to page 2 and then page
				// 3, and a pull while on page 3 only shows the last-data toast.
				if(currentPage < PageCount){
					currentPage++;
					getdata();
				} else {
					Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
				}
				refreshView.onFooterRefreshComplete();
			}
		});
		
		account_list = (ListView) findViewById(R.id.tixian_list);
		View headview=LayoutInflater.from(this).inflate(R.layout.z_tixian_title_layout, null);
		 top_img=(ImageView) headview.findViewById(R.id.top_img);
		tixian_jine=(TextView) headview.findViewById(R.id.tixian_tv);
		// The header takes list position 0, so record positions in the click listener start at 1.
		account_list.addHeaderView(headview);
		list_data = new ArrayList<AccountEntity>();
		adapter = new Accountdetail_ListAdapter(TixianDetailctivity.this, list_data);
		account_list.setAdapter(adapter);
		account_list.setOnItemClickListener(new  AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> adapterview, View view,
							int i, long l) {
						AccountEntity entity=(AccountEntity) adapterview.getItemAtPosition(i);
						// Only entries with a subject account id open the detail screen (the header has no entry).
						if(entity != null && CommontUtils.checkString(entity.getSubjectAccountId()))
						{
							Intent intent=new Intent(TixianDetailctivity.this,AccountDetailInfoActivity.class);
							intent.putExtra("subjectaccountid", entity.getSubjectAccountId());
							startActivity(intent);	
						}					 
					}
				});
		
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		middle_tv = (TextView) findViewById(R.id.title_middle_tv);
	}

	@Override
	protected void processLogic() {
		getdata();

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		default:
			break;
		}

	}
	private void getdata()
	{

		// Each call builds a new service, handler and task for the current page, and the handler
		// delivers the response to callback.
		GetCashbyMonthService service = new GetCashbyMonthService(currentPage);
		BaseHandler handler = new BaseHandler(this, callback);
		GetAccountbyMonthTask taskGetGroupInfoByKeyWord=new GetAccountbyMonthTask(this, service, handler);
		BaseTaskService [] btask={taskGetGroupInfoByKeyWord};
		getDataFromServer(btask);
	}

}
