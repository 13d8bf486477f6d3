package com.galmelio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.adapter.ShopManageAdapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.GetAppShopReportSimpleItemEntity;
import com.galmelio.entity.GetMenuAPIListEntity;
import com.galmelio.listener.ScrollViewListener;
import com.galmelio.parseentity.GetAppShopReportSimpleParseEntity;
import com.galmelio.parseentity.GetMenuAPIListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopReportSimpleTask;
import com.galmelio.task.GetMenuAPIListTask;
import com.galmelio.ui.MineErweimaActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyGridView;
import com.galmelio.view.ObservableScrollView;
import com.galmelio.webservice.GetAppShopReportSimpleT2Service;
import com.galmelio.webservice.GetMenuAPIListService;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺主页
 */
public class ShopManageFragment extends BaseFragment implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

	private MyGridView mGridView;
	private List<GetMenuAPIListEntity> mGridViewData;
	private ShopManageAdapter mAdapter;
	private HomePageActivity mActivity;
	private ImageView mQRImage;
	private ImageView mChat;
	public TextView mMessageNum;
	private TextView mShopName;
	/**简报*/
	private TextView mLeftTVNum;
	private TextView mMiddleTVNum;
	private TextView mRightTVNum;
	private TextView mLeftTVDes;
	private TextView mMiddleTVDes;
	private TextView mRightTVDes;
	private TextView mJianBaoname;
	
	private SwipeRefreshLayout mSwipeRefreshLayout;
	
	private ObservableScrollView mScrollView;
	private RelativeLayout mTitleBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated here but all listeners and data are set up in onActivityCreated,
		// which runs after this method.
		View view = inflater.inflate(R.layout.h_fragment_shopmanage, null);
		loadChildView(view);
		
		return view;
	}
	
	private void loadChildView(View view)
	{
		mGridView = (MyGridView) view.findViewById(R.id.gv_fragment_shopmanage);
		mQRImage = (ImageView) view.findViewById(R.id.iv_headview_shopmanage_qr);
		mChat = (ImageView)view.findViewById(R.id.iv_headview_shopmanage_chat);
		mMessageNum = (TextView)view.findViewById(R.id.tv_headview_shopmanage_message_num);
		mShopName = (TextView) view.findViewById(R.id.tv_headview_shopmanage_shop_name);
		
		mLeftTVNum = (TextView) view.findViewById(R.id.tv_headview_shopmanage_left_num);
		mMiddleTVNum = (TextView) view.findViewById(R.id.tv_headview_shopmanage_middle_num);
		mRightTVNum = (TextView) view.findViewById(R.id.tv_headview_shopmanage_right_num);
		mLeftTVDes = (TextView) view.findViewById(R.id.tv_headview_shopmanage_left_des);
		mMiddleTVDes = (TextView) view.findViewById(R.id.tv_headview_shopmanage_middle_des);
		mRightTVDes = (TextView) view.findViewById(R.id.tv_headview_shopmanage_right_des);
		mJianBaoname = (TextView) view.findViewById(R.id.tv_headview_shopmanage_jianbao);

		mTitleBar = (RelativeLayout) view.findViewById(R.id.rl_headview_shopmanage_top);
		mScrollView = (ObservableScrollView) view.findViewById(R.id.sl_fragment_shopmanage);
		mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_shopmanage_refresh);
		
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be a HomePageActivity; any other activity makes this cast throw.
		mActivity = (HomePageActivity) getActivity();

		initSwipeRefreshLayout();
		
		// The title bar is transparent only while the page sits exactly at the top (scrollY 0) and
		// turns red as soon as it scrolls at all.
		mScrollView.setScrollViewListener(new ScrollViewListener() {
			@Override
			public void onScrollChanged(ObservableScrollView scrollView,
					int x, int y, int oldx, int oldy) {
				if(scrollView.getScrollY() == 0){
					mTitleBar.setBackgroundResource(R.color.transparent);
				}else{
					mTitleBar.setBackgroundResource(R.color.new_title_red);
				}
			}
		});
		
		//GridView不获取焦点，避免ScrollView自动滚动到GridView
		mGridView.setFocusable(false);
		// The adapter keeps this same list instance, so the callbacks refill it in place with
		// clear and addAll instead of replacing it.
		mGridViewData = new ArrayList<GetMenuAPIListEntity>();
		mAdapter  = new ShopManageAdapter(mActivity,mGridViewData);
		mGridView.setAdapter(mAdapter);
		
		mQRImage.setOnClickListener(this);
		mChat.setOnClickListener(this);
		
		
		String appShopName = getStringFromPreference("AppShopName");
		if(CommontUtils.checkString(appShopName))
			mShopName.setText(appShopName);
		else
			mShopName.setText("店铺");
		
		getFragmentData();
	}

	/**
	 * 执行两个task获取数据
	 */
	public void getFragmentData()
	{
		//获取主界面列表数据
		GetMenuAPIListService service = new GetMenuAPIListService();
		// Each task gets its own handler and callback, so the menu result and the report result
		// are handled separately.
		BaseHandler handle = new BaseHandler(mActivity, CallBack);
		GetMenuAPIListTask task = new GetMenuAPIListTask(mActivity, service, handle);

		//获取往来简报数据
		GetAppShopReportSimpleT2Service serviceSimple = new GetAppShopReportSimpleT2Service();
		BaseHandler handleSimple = new BaseHandler(mActivity, CallBackSimple);
		GetAppShopReportSimpleTask taskSimple = new GetAppShopReportSimpleTask(mActivity, serviceSimple, handleSimple);

		// Both requests go out together on first load and on every pull-to-refresh.
		BaseTaskService[] btask = {task,taskSimple};
		getDataFromServer(btask);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The badge total is rebuilt on each resume as IM unread count plus notice count.
		mActivity.setMyOnReceiveUnreadCountChangedListener(mActivity);
		HomePageActivity.Rl_Num = mActivity.getMessageNum();
		HomePageActivity.Sum_Num = HomePageActivity.Rl_Num + HomePageActivity.NoticeSmsNum;
		setRYNum(HomePageActivity.Sum_Num);
		// The unread count is requested only once it is not yet set and isVerificaty equals 1.
		if (!MyConstant.issetUnreadCount && MyConstant.isVerificaty == 1) {
			HomePageActivity.setUnreadCount();
		}
	}
	
	/**
	 * Hides the badge at 0 and caps it at "99+" from 100 up; for example, 7 shows "7" and 150
	 * shows "99+".
	 */
	public void setRYNum (int num)
	{
		// The field is public and may be set before onCreateView has run, so a null badge is
		// skipped.
		if (mMessageNum != null) {
			
			if (num == 0) {
				mMessageNum.setVisibility(View.GONE);
			} else if (num >= 100) {
				mMessageNum
						.setVisibility(View.VISIBLE);
				mMessageNum.setText("99+");
			} else {
				mMessageNum
						.setVisibility(View.VISIBLE);
				mMessageNum.setText(num + "");
			}
			
		}
	}

	DataCallBack<GetMenuAPIListParseEntity> CallBack = new DataCallBack<GetMenuAPIListParseEntity>() {

		@Override
		public void processData(GetMenuAPIListParseEntity paramObject) {
			// The refresh spinner is stopped before the result is checked, so it ends on success
			// and on failure alike.
			mSwipeRefreshLayout.setRefreshing(false);
			if(paramObject.isResult()){
				List<GetMenuAPIListEntity> apiListInfo = paramObject.getAPIListInfo();
				// When the list is null or empty, the grid keeps its previous items and only a
				// toast is shown.
				if(CommontUtils.checkList(apiListInfo)){
					mGridViewData.clear();
					mGridViewData.addAll(apiListInfo);
					mAdapter.notifyDataSetChanged();
				}else{
					Toast.makeText(getActivity(), "未能获取功能列表", Toast.LENGTH_SHORT).show();
				}
				// The preference defaults to true, so the scroll to the bottom also happens when
				// it was never stored.
				boolean should_show_guideImg = mActivity.getBooleanFromPreference("should_show_GuideImg",true);
				if (should_show_guideImg) {
					
					// The scroll is posted to run after this callback returns, once the grid has
					// the new items.
					new Handler().post(new Runnable() {
						
						@Override
						public void run() {
							mScrollView.fullScroll(View.FOCUS_DOWN);
						}
					});
					
					
				}
			}else{
				// A failure with an empty message is silent.
				if(CommontUtils.checkString(paramObject.getMsg()))
				CommonUtil.showInfoDialog(getActivity(), paramObject.getMsg());
			}
		}
	};
	
	DataCallBack<GetAppShopReportSimpleParseEntity> CallBackSimple = new DataCallBack<GetAppShopReportSimpleParseEntity>() {

		@Override
		public void processData(GetAppShopReportSimpleParseEntity paramObject) {
			if(paramObject.isResult())
			{
				mJianBaoname.setText(paramObject.getReportName());
	 			// Only the first group of the report is used.
	 			List<GetAppShopReportSimpleItemEntity> mListSimple = paramObject.getGroupReportSimpleV().get(0).getGroupReportSimpleH();
	 			//最多显示三条数据
	 			for(int i=0; i<(mListSimple.size() >= 3 ? 3 : mListSimple.size()); i++)
	 			{
	 				GetAppShopReportSimpleItemEntity entity = mListSimple.get(i);
	 				switch (i) {
					case 0:
						mLeftTVDes.setText(entity.getItemName());
						mLeftTVNum.setText(entity.getItemVaule());
						break;
					case 1:
						mMiddleTVDes.setText(entity.getItemName());
						mMiddleTVNum.setText(entity.getItemVaule());
						break;
					case 2:
						mRightTVDes.setText(entity.getItemName());
						mRightTVNum.setText(entity.getItemVaule());
						break;
					default:
						break;
					}
	 			}
			}
			else if(CommontUtils.checkString(paramObject.getMsg()))
				CommonUtil.showInfoDialog(getActivity(), paramObject.getMsg());
		}
	};

	@Override
	public void onClick(View v) {
		     switch (v.getId()) {
			case R.id.iv_headview_shopmanage_qr:
				startActivity(new Intent(mActivity,MineErweimaActivity.class));
				break;
			case R.id.iv_headview_shopmanage_chat:
				RongIM.getInstance().startConversationList(mActivity);
				break;
			}
	}

	private void initSwipeRefreshLayout(){
		// Sets the colours the progress circle cycles through.
		mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,//设置进度圆圈的颜色
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		mSwipeRefreshLayout.setOnRefreshListener(this);
	}

	@Override
	public void onRefresh() {
		getFragmentData();
	}
}
