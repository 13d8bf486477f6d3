/*
 * Shows a list of advert categories loaded from the server and returns the chosen category name to
 * the calling activity. findViewWithId reads the incoming "type" extra, and processLogic starts a
 * task whose parsed result arrives in callBack. callBack fills the shared entity list and builds
 * an adapter that reports taps through messageHandler. The handler overwrites type with the tapped
 * entry's name, and the right title button sends type back with RESULT_OK.
 */
package com.galmelio.advert;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.AdverTypeListAdapter;
import com.galmelio.entity.ShopGetAdvertTypeEntity;
import com.galmelio.parseentity.ShopGetAdvertTypeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.ShopGetAdvertTypeTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.ShopGetAdvertTypeService;

import java.util.ArrayList;
import java.util.List;

public class AdTaskGetTypeActivity extends BaseActivity
{
	/**
	 * Page index used by callBack: values above 1 append results, and 1 replaces the list.
	 */
	private int currPage = 1;
	private AdverTypeListAdapter adapter;
	private ListView listType;
	private RelativeLayout lnnull;
	private PullToRefreshView refresh;
	/**
	 * Upper bound checked by the footer listener; callBack sets it to 1 after a successful load.
	 */
	private int pageCount = 0;
	private LinearLayout right;
	private LinearLayout left;
	private TextView title;
	private TextView txtRight;
	private int selectposition = 0;
	/**
	 * Starts as the "type" extra and becomes the name of the last tapped category; it is passed to
	 * each new adapter and returned as the result.
	 */
	private String type;

	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.x_advertask_type);
	}

	@Override
	protected void findViewWithId()
	{
		initTitle();
		listType = ((ListView) findViewById(R.id.listView1));
		lnnull = ((RelativeLayout) findViewById(R.id.nulllayout));
		refresh = ((PullToRefreshView) findViewById(R.id.pulltorefreshview));
		refresh.setEnabled(false);
		refresh.setFocusable(false);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener()
		{
			public void onHeaderRefresh(PullToRefreshView view)
			{
				AdTaskGetTypeActivity.this.refresh.onHeaderRefreshComplete();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener()
		{
			public void onFooterRefresh(PullToRefreshView view)
			{

				// After a successful load pageCount is 1, so with currPage 1 the test 2 <= 1 fails
				// and the toast shows; this listener only changes currPage and sends no request.
				if ((1 + AdTaskGetTypeActivity.this.currPage <= AdTaskGetTypeActivity.this.pageCount))
				{
					AdTaskGetTypeActivity.this.currPage += 1;
				}
				else
				{
					Toast.makeText(AdTaskGetTypeActivity.this.context, "已经是最后一条数据了", Toast.LENGTH_SHORT).show();
				}
				// Called in both branches so the footer indicator always closes.
				AdTaskGetTypeActivity.this.refresh.onFooterRefreshComplete();
			}
		});
		// getStringExtra gives null when the caller sent no "type", so type may start as null.
		type = getIntent().getStringExtra("type");
	}

	private void initTitle()
	{
		left = ((LinearLayout) findViewById(R.id.back_Layout));
		right = ((LinearLayout) findViewById(R.id.right_layout_tv));
		right.setVisibility(View.VISIBLE);
		title = ((TextView) findViewById(R.id.middle_title));
		txtRight = ((TextView) findViewById(R.id.right_tv));
		title.setVisibility(View.VISIBLE);
		title.setText("广告分类");
		// -1 is ARGB 0xFFFFFFFF, opaque white.
		title.setTextColor(-1);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	private Handler messageHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Code 180 carries the tapped row index in arg1; the index must be valid for the
			// current entity list, or get throws.
			if (msg.what == 180)
			{
				selectposition = msg.arg1;
				type = entity.get(selectposition).getAdvertTypeName();
			}
		}
	};

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.back_Layout:
			finish();
			break;
		case R.id.right_layout_tv:
			Intent i = new Intent();
			// If no row was tapped, this returns the value the activity received.
			i.putExtra("type", type);
			setResult(RESULT_OK, i);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void processLogic()
	{
		ShopGetAdvertTypeService service = new ShopGetAdvertTypeService();
		// Routes the task's parsed result to callBack.
		BaseActivity.BaseHandler handler = new BaseActivity.BaseHandler(getApplicationContext(), this.callBack);
		ShopGetAdvertTypeTask task = new ShopGetAdvertTypeTask(this.context, service, handler);
		// getDataFromServer takes an array of tasks, so the single task is wrapped in one.
		BaseTaskService[] task1 = new BaseTaskService[1];
		BaseTaskService baseTaskService = task;
		task1[0] = baseTaskService;
		getDataFromServer(task1);
	}

	/**
	 * Shared by callBack, which fills it, and messageHandler, which reads names from it.
	 */
	private List<ShopGetAdvertTypeEntity> entity = new ArrayList<ShopGetAdvertTypeEntity>();
	BaseActivity.DataCallBack<ShopGetAdvertTypeParseEntity> callBack = new BaseActivity.DataCallBack<ShopGetAdvertTypeParseEntity>()
	{
		@Override
		public void processData(ShopGetAdvertTypeParseEntity paramObject)
		{
			if (paramObject.isResult())
			{
				pageCount = 1;
				if (currPage > 1)
				{
					entity.addAll(paramObject.getList());
				}
				else
				{
					// On the first page the list object is replaced rather than cleared.
					entity = paramObject.getList();
				}
				if (CommontUtils.checkList(entity))
				{
					listType.setVisibility(View.VISIBLE);
					lnnull.setVisibility(View.GONE);
					// A new adapter is built on every successful load, with the handler for taps
					// and the current type.
					adapter = new AdverTypeListAdapter(messageHandler, context, entity,type);
					listType.setAdapter(adapter);
				}
				else
				{
					lnnull.setVisibility(View.VISIBLE);
					listType.setVisibility(View.GONE);
				}

			}
			else
			{
				// On failure a dialog appears only if the server message passes checkString;
				// otherwise nothing is shown.
				if (CommontUtils.checkString(paramObject.getMsg()))
				{
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

}
