/*
 * Shows server notices as a paged list with pull-down refresh and pull-up loading. The
 * BaseActivity hooks set the layout, wire the title bar and list, and request the first page.
 * current_page, PageCount and list_data are shared between the two pull listeners and callBack.
 * Pulling down resets to page 1 and pulling up asks for the next page. callBack replaces the list
 * for page 1 and appends to it for later pages.
 */
package com.galmelio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.MessageListAdapter;
import com.galmelio.entity.NoticeSmsInfoEntity;
import com.galmelio.parseentity.GetNoticeSmsInfoListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetNoticeSmsInfoListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetNoticeSmsInfoListService;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements View.OnClickListener{

	private PullToRefreshView refresh;
	private ImageView mSetting;

	/**
	 * current_page counts from 1. PageCount stays 0 until the first successful reply, so a footer
	 * pull before then sends no request.
	 */
	private int current_page = 1;
	private int PageCount = 0;

	private MessageListAdapter adapter;

	private List<NoticeSmsInfoEntity> list_data;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_messagelist_layout);
		
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();

	}

	@Override
	protected void processLogic() {
		GetNoticeInfoList();
	}
	
	private void initTitle() {
		ImageView title_back = (ImageView) findViewById(R.id.h_title_back);
		title_back.setVisibility(View.VISIBLE);
		title_back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.h_title_middle_tv);
		title.setText("通知");
		mSetting = (ImageView) findViewById(R.id.h_title_right_iv);
		mSetting.setVisibility(View.GONE);
	}

	private void initView() {
		refresh = (PullToRefreshView) findViewById(R.id.refresh);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				current_page = 1;
				GetNoticeInfoList();
				// The header spinner is closed as soon as the request is sent, not when the reply
				// arrives.
				refresh.onHeaderRefreshComplete();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// The page is increased only when a next page exists. With PageCount 3 and the
				// current page at 3, it stays 3 and no request is sent.
				if (current_page < PageCount) {
					current_page++;
					GetNoticeInfoList();
				}
				refresh.onFooterRefreshComplete();
			}
		});
		ListView list = (ListView) findViewById(R.id.messagelist);
		list_data = new ArrayList<NoticeSmsInfoEntity>();

		adapter = new MessageListAdapter(MessageListActivity.this, list_data);
		list.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.h_title_back:
			finish();
			break;
		}
	}

	/**
	 * 获取通知列表
	 * 
	 */
	private void GetNoticeInfoList() {
		GetNoticeSmsInfoListService service = new GetNoticeSmsInfoListService(
				current_page);
		// Each call builds a new request for the current value of current_page, so that value must
		// be set before the call.
		BaseHandler baseHandler = new BaseHandler(context, callBack);
		GetNoticeSmsInfoListTask task = new GetNoticeSmsInfoListTask(context,
				service, baseHandler);
		BaseTaskService[] btask = new BaseTaskService[] { task };
		getDataFromServer(btask);
	}

	DataCallBack<GetNoticeSmsInfoListParseEntity> callBack = new DataCallBack<GetNoticeSmsInfoListParseEntity>() {

		@Override
		public void processData(GetNoticeSmsInfoListParseEntity paramObject) {

			if (paramObject.isResult()) {
				// PageCount is refreshed from every successful reply, so a change in the server's
				// page total takes effect on the next footer pull.
				PageCount = paramObject.getPageCount();
				// Items change only when checkList accepts the returned list; otherwise list_data
				// keeps its old items, even on a page 1 refresh.
				if (CommontUtils.checkList(paramObject.getNoticeSmsInfoList())) {
					// Page 1 replaces the items and later pages are appended: 10 items on page 1
					// plus 10 on page 2 give 20 rows.
					if (current_page == 1) {
						list_data.clear();
					}
					list_data.addAll(paramObject.getNoticeSmsInfoList());
					adapter.notifyDataSetChanged();

				}
			} else {
				// A failed reply shows a dialog only when it carries a message; otherwise nothing
				// happens.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

}
