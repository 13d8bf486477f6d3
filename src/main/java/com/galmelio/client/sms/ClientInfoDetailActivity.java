/*
 * Shows a member's profile header and three detail pages, all keyed by the MemberId extra. The
 * header fields are filled once from GetAppShopMemberInfoDetailsService through callback1, and
 * each of the three fragments receives the same MemberId through newInstance. Three text tabs
 * switch the CustomViewPager. click_num remembers the selected tab, so ChangeTextViewColor moves
 * the pager and recolours the tabs only when a different tab is tapped.
 */
package com.galmelio.client.sms;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.GetAppShopMemberInfoDetailsParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopMemberInfoDetailsTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.CustomViewPager;
import com.galmelio.webservice.GetAppShopMemberInfoDetailsService;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户详情
 */
public class ClientInfoDetailActivity extends BaseActivity implements View.OnClickListener {
	private SimpleDraweeView shop_img;
	private CustomViewPager view_page;
	private TextView client_name, yue_tv, jifen_tv, client_level, middle_tv1, middle_tv2, middle_tv3;
	private String MemberId;
	private List<Fragment> fragment_list;
	private ClientInfoFragment1 fragment1;
	private ClientInfoFragment2 fragment2;
	private ClientInfoFragment3 fragment3;
	/**
	 * Index of the selected tab and page, from 0 to 2. It starts at 0 to match the first tab,
	 * which initView colours as selected.
	 */
	private int click_num = 0;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_clientinfo_layout);
		MemberId = this.getIntent().getStringExtra("MemberId");
		// Without a MemberId there is nothing to load, so the screen finishes.
		if (!CommontUtils.checkString(MemberId)) {
			finish();
		}
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		// 返回
		findViewById(R.id.title_back).setOnClickListener(this);
		// 标题
		TextView title_tv = (TextView) findViewById(R.id.title_middle_tv);
		title_tv.setText("客户详情");
	}

	private void initView() {
		client_name = (TextView) findViewById(R.id.client_name); // 客户名称
		yue_tv = (TextView) findViewById(R.id.yue_tv); // 客户余额
		client_level = (TextView) findViewById(R.id.client_level); // 客户等级
		jifen_tv = (TextView) findViewById(R.id.jifen_tv); // 客户积分
		middle_tv1 = (TextView) findViewById(R.id.middle_tv1);
		middle_tv3 = (TextView) findViewById(R.id.middle_tv3);
		middle_tv2 = (TextView) findViewById(R.id.middle_tv2);
		middle_tv1.setOnClickListener(this);
		middle_tv2.setOnClickListener(this);
		middle_tv3.setOnClickListener(this);
		shop_img = (SimpleDraweeView) findViewById(R.id.shop_img); // 头像

		view_page = (CustomViewPager) findViewById(R.id.view_page);

		initFragment();
		// The pager starts on page 0, so only the first tab is highlighted at first, consistent
		// with click_num being 0.
		middle_tv1.setTextColor(Color.parseColor("#c51a1b"));// 默认选中第一个
	}

	@Override
	protected void processLogic() {
		getData1(MemberId); // 获取client信息
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back: // 返回
			finish();
			break;

		case R.id.middle_tv1:
			// Tapping the tab that is already selected does nothing; the other two tabs use the
			// same check.
			if (click_num == 0) {
				break;
			} else {
				ChangeTextViewColor(0);
			}

			break;

		case R.id.middle_tv2:
			if (click_num == 1) {
				break;
			} else {
				ChangeTextViewColor(1);
			}

			break;

		case R.id.middle_tv3:
			if (click_num == 2) {
				break;
			} else {
				ChangeTextViewColor(2);
			}

			break;
		}
	}

	/**
	 * The parameter shadows the field, hence the qualified assignment. The chosen tab is coloured
	 * #c51a1b and the other two black; onClick only ever passes 0, 1 or 2.
	 */
	private void ChangeTextViewColor(int click_num) {
		ClientInfoDetailActivity.this.click_num = click_num;
		view_page.setCurrentItem(click_num);
		switch (click_num) {
		case 0:
			middle_tv1.setTextColor(Color.parseColor("#c51a1b"));
			middle_tv2.setTextColor(Color.parseColor("#000000"));
			middle_tv3.setTextColor(Color.parseColor("#000000"));
			break;
		case 1:
			middle_tv2.setTextColor(Color.parseColor("#c51a1b"));
			middle_tv1.setTextColor(Color.parseColor("#000000"));
			middle_tv3.setTextColor(Color.parseColor("#000000"));
			break;
		case 2:
			middle_tv3.setTextColor(Color.parseColor("#c51a1b"));
			middle_tv2.setTextColor(Color.parseColor("#000000"));
			middle_tv1.setTextColor(Color.parseColor("#000000"));
			break;
		}
	}

	private void initFragment() {
		fragment_list = new ArrayList<Fragment>();
		fragment1 = ClientInfoFragment1.newInstance(MemberId);
		fragment2 = ClientInfoFragment2.newInstance(MemberId);
		fragment3 = ClientInfoFragment3.newInstance(MemberId);
		fragment_list.add(fragment1);
		fragment_list.add(fragment2);
		fragment_list.add(fragment3);
		view_page.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
		// With only three pages, a limit of 3 keeps every fragment alive once created, so
		// switching tabs does not rebuild them.
		view_page.setOffscreenPageLimit(3);
	}

	/**
	 * Serves fragments from fragment_list by position, so page order equals tab order and page i
	 * belongs to middle_tv(i+1).
	 */
	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager arg0) {
			super(arg0);
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragment_list.get(arg0);
		}

		@Override
		public int getCount() {
			return fragment_list.size();
		}

	}

	/**
	 * 获取客户详情数据
	 */
	DataCallBack<GetAppShopMemberInfoDetailsParseEntity> callback1 = new DataCallBack<GetAppShopMemberInfoDetailsParseEntity>() {

		@Override
		public void processData(GetAppShopMemberInfoDetailsParseEntity paramObject) {
			// On success the header fields show the server values as given. On failure the server
			// message, if any, is shown in a dialog.
			if (paramObject.isResult()) {
				client_name.setText(paramObject.getName()); // 客户名称
				yue_tv.setText(paramObject.getStoredBalance()); // 客户余额
				client_level.setText(paramObject.getMemberGrade()); // 客户级别
				jifen_tv.setText(paramObject.getPointBalance()); // 客户积分
				CommontUtils.setImageUri1(paramObject.getImgHeadUrl(), shop_img); // 客户头像
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}

		}
	};

	/**
	 * Builds the detail request for this member and routes its parsed reply to callback1 through
	 * getDataFromServer.
	 */
	private void getData1(String MemberId) {
		GetAppShopMemberInfoDetailsService webService = new GetAppShopMemberInfoDetailsService(MemberId);
		BaseHandler handler = new BaseHandler(this, callback1);
		GetAppShopMemberInfoDetailsTask task = new GetAppShopMemberInfoDetailsTask(this, webService, handler);

		@SuppressWarnings("rawtypes")
		BaseTaskService[] myTask = new BaseTaskService[] { task };

		getDataFromServer(myTask);
	}
}
