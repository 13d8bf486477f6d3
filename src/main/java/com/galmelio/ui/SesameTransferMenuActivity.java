/*
 * Fetches the sesame transfer menu from the server and renders each entry as a red button in
 * contents_layout. Each button's tag holds the entry's API name, which menu_click maps to
 * direction "1" or "2" before opening SesameTransferActivity; other names do nothing. When the
 * response carries help info, the title's right text shows it and opens its URL in
 * WebViewUtilsActivity.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.GetMenuAPIListEntity;
import com.galmelio.parseentity.GetMenuAPIListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetMenuAPIListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetAppShopZmTransferMenu;

import java.util.List;

public class SesameTransferMenuActivity extends BaseActivity implements
		View.OnClickListener
{

	private LinearLayout contents_layout;

	TextView title_right_tv;

	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.z_activity_sesametransfer_menu_layout);
	}

	@Override
	protected void findViewWithId()
	{
		initTitle();
		initView();
	}

	private void initTitle()
	{
		findViewById(R.id.title_back).setOnClickListener(this);
		TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		// The launching menu's display name becomes the title; a null or blank name falls back to
		// the default.
		String apiDisplayName = getIntent().getStringExtra("APIDisplayName");
		if (apiDisplayName != null && apiDisplayName.trim().length() != 0)
			title_middle_tv.setText(apiDisplayName);
		else
			title_middle_tv.setText("芝麻转账");
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);

	}

	private void initView()
	{
		contents_layout = (LinearLayout) findViewById(R.id.contents_layout);

	}

	@Override
	protected void processLogic()
	{
		// addMenu appends without clearing contents_layout, so each call to getMenu adds another
		// full set of buttons.
		getMenu();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_tv:
			// The tag is the help URL set in callBack; a missing URL does nothing.
			String url = (String) v.getTag();
			if (CommontUtils.checkString(url))
			{
				Intent i = new Intent();
				i.setClass(context, WebViewUtilsActivity.class);
				i.putExtra("uri", url);
				startActivity(i);
			}
			break;
		default:
			break;
		}
	}

	DataCallBack<GetMenuAPIListParseEntity> callBack = new DataCallBack<GetMenuAPIListParseEntity>()
	{

		@Override
		public void processData(GetMenuAPIListParseEntity paramObject)
		{
			if (paramObject.isResult())
			{
				// Help text is shown only when present; otherwise the title's right view is hidden
				// and gets no listener.
				if (paramObject.getHelp() != null)
				{
					title_right_tv.setVisibility(View.VISIBLE);
					title_right_tv.setText(paramObject.getHelp().getHelpTxt());
					title_right_tv
							.setTag(paramObject.getHelp().getHelpUrl());
					title_right_tv.setOnClickListener(SesameTransferMenuActivity.this);
				} else
				{
					title_right_tv.setVisibility(View.GONE);
				}
				// When the list fails checkList, no buttons are added and no message is shown.
				if (CommontUtils.checkList(paramObject.getAPIListInfo()))
				{
					addMenu(paramObject.getAPIListInfo());
				}
			} else
			{
				if (CommontUtils.checkString(paramObject.getMsg()))
				{
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	private void getMenu()
	{
		GetAppShopZmTransferMenu service = new GetAppShopZmTransferMenu();
		BaseHandler handle = new BaseHandler(context, callBack);
		GetMenuAPIListTask task = new GetMenuAPIListTask(context, service,
				handle);
		BaseTaskService[] btask = new BaseTaskService[] { task };
		getDataFromServer(btask);
	}

	private void addMenu(List<GetMenuAPIListEntity> list_data)
	{
		// One params object is shared by every button: 180x45 dp each, with a 40-pixel top margin
		// because that value is not converted from dp.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(int) CommontUtils.dp2px(context, 180.0F),
				(int) CommontUtils.dp2px(context, 45.0F));
		layoutParams.topMargin = 40;
		for (int i = 0; i < list_data.size(); i++)
		{
			GetMenuAPIListEntity entity = list_data.get(i);
			TextView tv = new TextView(context);
			tv.setText(entity.getAPIDisplayName());
			tv.setTextColor(Color.WHITE);
			tv.setGravity(Gravity.CENTER);
			tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0, "E63232",
					"E63232", 255));
			tv.setTag(entity.getAPIName());
			tv.setOnClickListener(menu_click);
			contents_layout.addView(tv, layoutParams);
		}
	}

	private View.OnClickListener menu_click = new View.OnClickListener()
	{

		@Override
		public void onClick(View arg0)
		{
			String api_name = (String) arg0.getTag();
			if (CommontUtils.checkString(api_name))
			{
				// Routing depends on the exact API name text: the first name opens the transfer
				// screen with direction "1", the second with "2".
				if (api_name.equals("转入绑定店主账户"))
				{
					Intent intent = new Intent(context,
							SesameTransferActivity.class);
					intent.putExtra("value", "1");
					startActivity(intent);
				} else if (api_name.equals("绑定店主账户转出"))
				{
					Intent intent = new Intent(context,
							SesameTransferActivity.class);
					intent.putExtra("value", "2");
					startActivity(intent);
				}
				
			}
		}
	};

}
