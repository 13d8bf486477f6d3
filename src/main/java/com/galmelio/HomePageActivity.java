package com.galmelio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galmelio.baozi.Zxing.CaptureActivity;
import com.galmelio.client.gathering.GatheringReceiptsListFragment;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.WeiShopGetLocEntity;
import com.galmelio.fragment.ClientManagerFragment;
import com.galmelio.fragment.MarketingFragment;
import com.galmelio.fragment.ShopManageFragment;
import com.galmelio.listener.MyOnReceiveUnreadCountChangedListener;
import com.galmelio.parseentity.NewContentTipParseEntity;
import com.galmelio.parseentity.WeiShopGetLocParseEntity;
import com.galmelio.runnable.OnlineState;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.NewContentTipTask;
import com.galmelio.task.WeiShopGetLocTask;
import com.galmelio.ui.MyWeiShopAddActivityNew;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.ThreadPoolManager;
import com.galmelio.view.CustomViewPager;
import com.galmelio.view.HttpUtil;
import com.galmelio.webservice.NewContentTipService;
import com.galmelio.webservice.WeiShopGetLocationData;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageActivity extends BaseActivity implements OnClickListener, MyOnReceiveUnreadCountChangedListener {
    /** 当前需要选中的底部位置 */
    private int mCurrentSelectedPosition = 0;
    private static final String STATE_SELECTED_POSITION = "HomePageActivity_selected_position";
    private RelativeLayout content_layout;
    private PublishGoodsPopWindow popwindow;
    private ArrayList<Fragment> fragments;
    private CustomViewPager viewpage;// 中间显示的fragment视图
    private TextView goods_num;
    private LinearLayout no_content_layout;// 无网络连接时显示的界面
    private LinearLayout no_data_layout;// 无数据时显示的界面
    private FrameLayout mGuideLayout;
    private ImageView mGuideImg2;
    private int VersionCode = -1;
    /**
     * Static, so one set of counters and share data is seen by every part of the app.
     */
    public static HomePageActivity instance = null;
    public static int NoticeSmsNum = 0;
    /** The reverse geocoder's address (a setting, so that a run can point it at another server). */
    public static String GeocoderUrl = "http://api.map.baidu.com/geocoder/v2/";
    public static int Rl_Num = 0;
    public static int Sum_Num = 0;
    public static String QRCodeUrl;
    public static String QRCodeTipMsg;
    public static String ShareUrl;
    public static String ShareWords;
    public static String SharePicUrl;
    public static String ShareTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore the tab that was open before the activity was recreated; without this it would
        // reopen on tab 0.
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        }
        // Needs ivList, tvList and both bitmap lists already filled, or the call throws.
        setbottomImageView(mCurrentSelectedPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_homepage);
        initLocation();
        // findViewWithId passes instance to setGoodsNum, so it must be set before that method
        // runs.
        instance = this;
        // 接收由Jpush推送过来的intent数据
        if (CommontUtils.checkString(getIntent().getStringExtra("jpush_message"))) {
            showDialog();
        }
        ry_state = (ImageView) findViewById(R.id.main_bottom_ry_state);
		ry_state.setVisibility(View.GONE);
		
		mLatitude = getStringFromPreference("Latitude", "");
		mLongitude = getStringFromPreference("Longitude","");
		
		// Reverse-geocode the coordinates saved by an earlier upload when both are present;
		// otherwise start the location service to obtain them.
		if(mLatitude != "" && !mLatitude.equals("") && mLongitude != "" && !mLongitude.equals("") && mLatitude != "0" && mLongitude != "0")
		{
			String url = GeocoderUrl + "?ak=YOUR_BAIDU_AK&callback=renderReverse&location=" + mLatitude + "," + mLongitude + "&output=json&pois=0&mcode=YOUR_BAIDU_MCODE;com.galmelio";
    		initData(url);
		}
		else
		{
			InitLocationService();
		}
		
    }

    @SuppressLint("NewApi")
    @Override
    protected void findViewWithId() {
        res = this.getResources();
        content_layout = (RelativeLayout) findViewById(R.id.activity_main_content);
        
        viewpage = (CustomViewPager) findViewById(R.id.activity_main_viewpage);
        goods_num = (TextView) findViewById(R.id.activity_main_bottom_goods_num);
        int goodsnum_size = CommontUtils.setGoodsNum(instance);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(goodsnum_size, goodsnum_size);
        params.setMargins(getRightMargin(), 0, 0, 0);
        goods_num.setLayoutParams(params);

        findViewById(R.id.main_bottom_publish).setOnClickListener(this);
        initRelativeLayout();
        initfragment();
        initbottom();
        // Highlights tab 0 regardless of the restored position; onCreate re-applies the restored
        // one afterwards.
        setbottomImageView(0);

        no_content_layout = (LinearLayout) findViewById(R.id.no_content_layout);
        no_content_layout.setOnClickListener(this);
        no_data_layout = (LinearLayout) findViewById(R.id.no_data_layout);

        try {
            VersionCode = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String AppShopType = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopType", null);
        // The key carries VersionCode, so each new version shows the guide again. If the version
        // lookup fails, the key ends in -1.
        boolean should_show_guideImg = getBooleanFromPreference("should_show_GuideImg" + VersionCode, true);
        //当前版本尚未关闭过引导页，且AppShopType不为"0"时，显示引导页
        if (should_show_guideImg && !"0".equals(AppShopType)) {
            mGuideLayout = (FrameLayout) findViewById(R.id.fl_homepage_guide);
            mGuideImg2 = (ImageView) findViewById(R.id.iv_shopmanage_guide2);
            mGuideLayout.setOnClickListener(this);
            mGuideLayout.setVisibility(View.VISIBLE);
            mGuideImg2.setVisibility(View.VISIBLE);
        }
    }

    private void initRelativeLayout() {
        rlIdList = new ArrayList<Integer>();
        rlIdList.add(R.id.main_bottom_rl1);
        rlIdList.add(R.id.main_bottom_rl2);
        rlIdList.add(R.id.main_bottom_rl3);
        rlIdList.add(R.id.main_bottom_rl4);
        rlIdList.add(R.id.main_bottom_publish);
        for (int i = 0; i < rlIdList.size(); ++i) {
            findViewById(rlIdList.get(i)).setOnClickListener(this);
        }
    }

    List<Integer> ivIdList;
    List<ImageView> ivList;
    List<TextView> tvList;
    Resources res;
    List<Bitmap> normalImgs = new ArrayList<Bitmap>();
    List<Bitmap> selectedImgs = new ArrayList<Bitmap>();
    public View mBottom;

    private void initbottom() {
        ivList = new ArrayList<ImageView>();
        ivIdList = new ArrayList<Integer>();
        ivIdList.add(R.id.main_bottom_iv1);
        ivIdList.add(R.id.main_bottom_iv2);
        ivIdList.add(R.id.main_bottom_iv3);
        ivIdList.add(R.id.main_bottom_iv4);
        for (int i = 0; i < ivIdList.size(); ++i) {
            ImageView iv = (ImageView) findViewById(ivIdList.get(i));
            ivList.add(iv);
        }

        tvList = new ArrayList<TextView>();
        tvIdList = new ArrayList<Integer>();
        tvIdList.add(R.id.main_bottom_tv1);
        tvIdList.add(R.id.main_bottom_tv2);
        tvIdList.add(R.id.main_bottom_tv3);
        tvIdList.add(R.id.main_bottom_tv4);
        for (int i = 0; i < tvIdList.size(); ++i) {
            TextView tv = (TextView) findViewById(tvIdList.get(i));
            tvList.add(tv);
        }
        // The four images must be in the same order as ivIdList, since setbottomImageView pairs
        // them by index.
        normalImgs.add(BitmapFactory.decodeResource(res, R.drawable.homepage_shopmanage_common));
        normalImgs.add(BitmapFactory.decodeResource(res, R.drawable.homepage_clientmanage_common));
        normalImgs.add(BitmapFactory.decodeResource(res, R.drawable.homepage_gathering_common));
        normalImgs.add(BitmapFactory.decodeResource(res, R.drawable.homepage_marketing_common));

        selectedImgs.add(BitmapFactory.decodeResource(res, R.drawable.homepage_shopmanage_selected));
        selectedImgs.add(BitmapFactory.decodeResource(res, R.drawable.homepage_clientmanage_selected));
        selectedImgs.add(BitmapFactory.decodeResource(res, R.drawable.homepage_gathering_selected));
        selectedImgs.add(BitmapFactory.decodeResource(res, R.drawable.homepage_marketing_selected));

        // A limit of 4 is more than the three other pages, so all four fragments stay alive and
        // switching tabs never recreates them.
        viewpage.setOffscreenPageLimit(4);
        mBottom = findViewById(R.id.rl_homepage_bottom);
    }

    /**
     * The highlight only. The pager is switched separately, so both must be changed together to
     * stay in step. An index outside 0 to 3 leaves every tab in its normal look.
     */
    private void setbottomImageView(int index) {
        int count = ivList.size();
        for (int i = 0; i < count; ++i) {
            ImageView img = ivList.get(i);
            TextView tv = tvList.get(i);
            if (index == i) {
                img.setImageBitmap(selectedImgs.get(i));
                // Opaque colors: red for the selected tab, grey for the others.
                tv.setTextColor(0xffc51a1b);
            } else {
                img.setImageBitmap(normalImgs.get(i));
                tv.setTextColor(0xff999999);
            }
        }
    }

    @Override
    protected void processLogic() {
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the launch intent so later getIntent calls see this one. stateId changes only
        // when the flag says the intent came from the receipts list.
        setIntent(intent);
        if(intent != null){
            boolean isFromGatheringReceiptsListFragment = intent.getBooleanExtra("isFromGatheringReceiptsListFragment", false);
            if(isFromGatheringReceiptsListFragment){
                stateId = intent.getIntExtra("GatheringReceiptsListFragment_stateId", 1);
            }
        }
    }
    
    Fragment gatheringReceiptsList_fragment;
    ShopManageFragment shopManage_fragment;
    MarketingFragment marketingFragment;
    
    /** 收款单列表的stateId，默认为1 */
    private int stateId = 1;
    
    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    /**
     * The list order fixes the page indexes 0 to 3, which must match the bottom tabs rl1 to rl4
     * and the image lists built in initbottom.
     */
    private void initfragment() {
        fragments = new ArrayList<Fragment>();
        
        shopManage_fragment = new ShopManageFragment();
        fragments.add(shopManage_fragment);
        Fragment clientManager_fragment = new ClientManagerFragment();
        fragments.add(clientManager_fragment);
        
        gatheringReceiptsList_fragment = new GatheringReceiptsListFragment();
        fragments.add(gatheringReceiptsList_fragment);
        marketingFragment = new MarketingFragment();
        fragments.add(marketingFragment);
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewpage.setAdapter(adapter);
        // Opens the page restored from the saved state, or page 0 on a fresh start.
        viewpage.setCurrentItem(mCurrentSelectedPosition);
    }

    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.fl_homepage_guide:
            mGuideLayout.setVisibility(View.GONE);
            // Writes the same versioned key that was read in findViewWithId, so the guide stays
            // hidden for this version only.
            putBooleanToPreference("should_show_GuideImg" + VersionCode, false);
            break;
        case R.id.main_bottom_rl1:// 店铺管理
            if (mCurrentSelectedPosition != 0) {
                mCurrentSelectedPosition = 0;
                viewpage.setCurrentItem(0);
                setbottomImageView(0);
            }
            break;
        case R.id.main_bottom_rl2:// 客户管理
            if (mCurrentSelectedPosition != 1) {
                mCurrentSelectedPosition = 1;
                viewpage.setCurrentItem(1);
                setbottomImageView(1);
            }
            break;
        case R.id.main_bottom_publish:
            // A new popup is created on every tap of the publish button.
            popwindow = new PublishGoodsPopWindow(this, popwindowclick);
            // 显示窗口
            /**
             * 设置layout在PopupWindow中显示的位置
             */
            popwindow.showAtLocation(content_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getNavigationBarHeight());
            break;
        case R.id.main_bottom_rl3:// 收款
            if (mCurrentSelectedPosition != 2) {
                mCurrentSelectedPosition = 2;
                viewpage.setCurrentItem(2);
                setbottomImageView(2);
            }
            break;
        case R.id.main_bottom_rl4:// 营销
            if (mCurrentSelectedPosition != 3) {
                mCurrentSelectedPosition = 3;
                viewpage.setCurrentItem(3);
                setbottomImageView(3);
            }
            break;
        }
    }
    
    @Override
    public void onBackPressed() {
        // From the first tab, back means exit. From the marketing tab it first walks back through
        // the web view's history. From any other tab it returns to the first tab instead of
        // leaving.
        if (mCurrentSelectedPosition == 0) {
            pressAgainExit();
        } 
        else if(mCurrentSelectedPosition == 3 && marketingFragment != null && marketingFragment.webView != null && marketingFragment.webView.canGoBack())
        {
            marketingFragment.webView.goBack();
        }
        else {
            mCurrentSelectedPosition = 0;
            viewpage.setCurrentItem(0);
            setbottomImageView(0);
        }
    }

    Exit exit = new Exit();

    private void pressAgainExit() {
        // Second press: ask receivers of this broadcast action to finish, then mark the user
        // offline remotely, in BaseApplication and in preferences.
        if (exit.isExit()) {
            Intent mIntent = new Intent("com.goods2688.FinishAppReceiver");
            sendBroadcast(mIntent);
            
            // 退出时更新在线状态
            OnlineState onlineState = new OnlineState(0, 1);
            // 把线程放入线程池中
            ThreadPoolManager.getInstance().addTask(onlineState);
            
            BaseApplication.OnLineState = 0;
            putIntToPreference("OnLineState", 0);
            
        } else {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exit.doExitInOneSecond();
        }
    }

    @Override
    public void netErrorHandle() {
        super.netErrorHandle();
        // No-network state: the retry layout replaces both the pager and the no-data layout.
        badRQCount = 0;
        no_data_layout.setVisibility(View.GONE);
        no_content_layout.setVisibility(View.VISIBLE);
        viewpage.setVisibility(View.GONE);

    }

    // 退出程序
    class Exit {
        // 是否退出
        private boolean isExit = false;

        private Runnable task = new Runnable() {

            @Override
            public void run() {
                isExit = false;
            }
        };

        /**
         * isExit stays true for 5000 ms (five seconds); a second back press within that window
         * exits. Every first press also disconnects RongIM when isVerificaty is 1.
         */
        public void doExitInOneSecond() {
            isExit = true;
            // 利用handler延迟发送更改状态信息
            final HandlerThread thread = new HandlerThread("doTask");
            thread.start();
            new Handler(thread.getLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    task.run();
                    thread.quit();
                }
            }, 5000);
            if (RongIM.getInstance() != null && MyConstant.isVerificaty == 1) {
                RongIM.getInstance().disconnect();
            }
        }

        public boolean isExit() {
            return isExit;
        }

        public void setExit(boolean isExit) {
            this.isExit = isExit;
        }

    }

    @Override
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = bgAlpha;

        getWindow().setAttributes(lp);

    }

    class PublishGoodsPopWindow extends PopupWindow {
        private View mMenuView;
        private RelativeLayout publish;
        private RelativeLayout saoyisao;
        private ImageView cancel;

        PublishGoodsPopWindow(Activity context, OnClickListener itemsOnClick) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.activity_homepage_popwindow, null);

            publish = (RelativeLayout) mMenuView.findViewById(R.id.activity_homepage_publish);
            publish.setOnClickListener(itemsOnClick);

            saoyisao = (RelativeLayout) mMenuView.findViewById(R.id.activity_homepage_saoyisao);
            saoyisao.setOnClickListener(itemsOnClick);

            cancel = (ImageView) mMenuView.findViewById(R.id.activity_homepage_cancel);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // 设置弹出窗体的View
            this.setContentView(mMenuView);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可获得焦点
            this.setFocusable(true);
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.AnimBottom);
            // The window is dimmed as soon as the popup is built; the dismiss listener sets the
            // alpha back to 1, and so does every path that closes it.
            backgroundAlpha(0.7f);
            this.setOnDismissListener(new poponDismissListener());

        }

    }

    private OnClickListener popwindowclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.activity_homepage_publish:// 发布商品
                startActivity(new Intent(HomePageActivity.this, MyWeiShopAddActivityNew.class));
                // Dismissing fires poponDismissListener, which undoes the 0.7 dimming.
                popwindow.dismiss();
                break;
            case R.id.activity_homepage_saoyisao:// 扫一扫
                Intent intent = new Intent();
                intent.setClass(HomePageActivity.this, CaptureActivity.class);
                startActivity(intent);
                popwindow.dismiss();
                break;
            }
        }
    };

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
	
	    MyLocationListenner mLocationListener;// 位置监听者
    public LocationClient mLocationClient;
    String mLatitude = ""; // 纬度
    String mLongitude = ""; // 经度
    private String Localprovince;
    private String Localcity;
    private String Localtown;
    private String locDiscribe = "";
    private String locationName = "";
    /**
     * Message 1 is the only one handled; it means loadData has filled the address fields and the
     * location can be uploaded.
     */
    private Handler h = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				OkprocessLogic();
			}
		}

	};

	@Override
	protected void onResume() {
		super.onResume();
    // Connects to RongYun on every resume unless isVerificaty is 1. The unread-count listener is
    // registered only while issetUnreadCount is false.
    if (MyConstant.isVerificaty != 1) {
		ConnectRongYun();
    }
if (!MyConstant.issetUnreadCount && MyConstant.isVerificaty == 1) {
	setMyOnReceiveUnreadCountChangedListener(this);
	setUnreadCount();
}
	
	// The notice count is refreshed on every resume.
	GetNoticesNum();
	}
	
	
	/**
	 * One tenth of the screen width plus 5 px, e.g. 1080 px wide gives 108 + 5 = 113 px.
	 */
	public int getRightMargin() {//根据分辨率获得距离右边距离的方法
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		return screenW / 10 + 5;
	}
	
    /**
	 * 定位
	 */
	private void InitLocationService() {
		System.out.println("进入initloc");
		mLocationClient = new LocationClient(getApplicationContext());// 定位服务的客户端
		mLocationListener = new MyLocationListenner();
		mLocationClient.registerLocationListener(mLocationListener);
		LocationClientOption locationOption = new LocationClientOption();// 配置定位SDK参数

		// 设置定位模式：高精度模式
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

		// 打开GPS
		locationOption.setOpenGps(true); // 打开gps

		// 设置返回的定位结果坐标系：百度经纬度坐标系bd09ll
		locationOption.setCoorType("bd09ll");

		// Address details let the listener fill the province, city and district before the reverse
		// geocode arrives.
		locationOption.setIsNeedAddress(true);// 设置需要地址信息

		// 产品线名称
		locationOption.setProdName("oa2688");
		mLocationClient.setLocOption(locationOption);

		StartLoaction();
	}
    public void StartLoaction() {
		// Creates a client only when none exists.
		if (mLocationClient == null) {

			mLocationClient = new LocationClient(context);
		}
		// 启动定位
		mLocationClient.start();
		// 发起定位请求
		mLocationClient.requestLocation();

	}

	public void StopLocationService() {
		// Stops only a started client, and any exception from stopping is discarded.
		try {
			// 判断是否停止定位
			if (mLocationClient != null && mLocationClient.isStarted()) {
				mLocationClient.stop();
			}
		} catch (Exception e) {
		}
	}
	
	private void OkprocessLogic() {
		// 店铺ID
		String AppShopId = getStringFromPreference("AppShopId", "1");
		WeiShopGetLocEntity entity = new WeiShopGetLocEntity();
		entity.setAppShopId(AppShopId);
		entity.setLatitude(mLatitude);
		entity.setLongitude(mLongitude);
		entity.setProvince(Localprovince);
		entity.setCity(Localcity);
		entity.setDistrict(Localtown);
		entity.setSematicDip(locDiscribe);
		entity.setFormattedAddress(locationName);
		String js = JSON.toJSONString(entity);
		WeiShopGetLocationData dataUpLoc = new WeiShopGetLocationData(js);
		BaseHandler HsetLoc = new BaseHandler(getApplicationContext(), callBackUpLoc);
		WeiShopGetLocTask taskUpLoc = new WeiShopGetLocTask(context, dataUpLoc, HsetLoc);
		BaseTaskService[] btask = new BaseTaskService[] { taskUpLoc };
		getDataFromServer(btask);
	}
	
	 public class MyLocationListenner implements BDLocationListener {

			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null result clears the coordinates, so a later upload sends empty latitude and
				// longitude.
				if (location == null) {
					mLatitude = "";
					mLongitude = "";
					StopLocationService();
				} else {
					// 定位失败的类型则停止定位服务，否则根据坐标请求地址信息
					int locType = location.getLocType();
					// The listed location types are treated as failures; any other type, even one
					// without a precise fix, goes on to the reverse-geocode request.
					if (locType != 162 && locType != 163 && locType != 164 && locType != 165 && locType != 166
							&& locType != 167 && locType != 602 && locType != BDLocation.TypeCriteriaException
							&& locType != BDLocation.TypeNetWorkException) {
						mLatitude = location.getLatitude() + "";
						mLongitude = location.getLongitude() + "";
						Localprovince = location.getProvince();
						Localcity = location.getCity();
						Localtown = location.getDistrict();
						locationName = location.getAddrStr();
						StopLocationService();
		    			String url = GeocoderUrl + "?ak=YOUR_BAIDU_AK&callback=renderReverse&location=" + mLatitude + "," + mLongitude + "&output=json&pois=0&mcode=YOUR_BAIDU_MCODE;com.galmelio";
		    			initData(url);
					} else {
						StopLocationService();
					}
				}
			}

			public void onReceivePoi(BDLocation poiLocation) {

			}
		}
	 DataCallBack<WeiShopGetLocParseEntity> callBackUpLoc = new DataCallBack<WeiShopGetLocParseEntity>() {
			@Override
			public void processData(WeiShopGetLocParseEntity paramObject) {
				if (paramObject.isResult()) {
					// Only the first successful upload stores AreaCode and the coordinates; once
					// AreaCode is set, later results leave them unchanged. These stored
					// coordinates let loadViewLayout skip the location service on the next start.
					if (getStringFromPreference("AreaCode", "") == ""
							|| getStringFromPreference("AreaCode", "").equals("")) {
						putStringToPreference("AreaCode", paramObject.getAreaCode());
						putStringToPreference("Latitude", mLatitude);
						putStringToPreference("Longitude", mLongitude);
					}
				}
			}
		};
	 
	    
	private void initData(String url)
	{
		RequsetDataTask getData = new RequsetDataTask();
		getData.execute(new String[] {url});
	}
	
	@SuppressWarnings("hiding")
	private class RequsetDataTask extends AsyncTask<String, Void, Void>
	{
		protected void onPreExecute() 
		{
			
		}

		protected Void doInBackground(String... params) 
		{
			loadData(params[0]);
			return null;
		}

		protected void onPostExecute(Void result) {
		}
	}

	private void loadData(String url)
	{
		String res = HttpUtil.sendGet(url, "UTF-8");
	    // The reply arrives wrapped in a callback, for example renderReverse({...}); removing the
	    // callback name and '&' and blanking both parentheses leaves " {...} ", which JSONObject
	    // parses because surrounding whitespace is ignored.
	    res = res.replaceAll("renderReverse","");  
	    res = res.replaceAll("&","");  
	    res = res.replace('(',' ');
	    res = res.replace(')',' ');
		Map<String, String> retList2 = new HashMap<String, String>();
		JSONObject results;
		try 
		{
			results = new JSONObject(res).getJSONObject("result");
				locationName= results.getString("formatted_address");
				locDiscribe = results.getString("sematic_description");
			JSONObject addressComponent = results.getJSONObject("addressComponent");
				Localprovince = addressComponent.getString("province");
				Localcity = addressComponent.getString("city");
				Localtown = addressComponent.getString("district");
			// Runs on the AsyncTask worker thread; h was built on the main thread, so the upload
			// in OkprocessLogic runs on the UI thread. A JSONException skips this, so nothing is
			// uploaded.
			h.sendEmptyMessage(1);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	public ImageView ry_state;// 未读数提示图标
	
	@Override
	public void onMessageIncreased(int num)
	{
	   Rl_Num = num;
	   // The badge total is the server notice count plus the chat unread count. Each callback
	   // refreshes its own half and recomputes the sum.
	   Sum_Num = NoticeSmsNum + Rl_Num;
	   setNum();
	}
	
	public void GetNoticesNum() 
	{
		NewContentTipService service = new NewContentTipService();
		BaseHandler settlementListHandle = new BaseHandler(HomePageActivity.this, num_callback);
		NewContentTipTask task = new NewContentTipTask(HomePageActivity.this, service, settlementListHandle);
		BaseTaskService[] btask = new BaseTaskService[] { task };
		getDataFromServer1(btask);
	}
	
	DataCallBack<NewContentTipParseEntity> num_callback = new DataCallBack<NewContentTipParseEntity>() {
		@Override
		public void processData(NewContentTipParseEntity paramObject) {
			if (paramObject.isResult()) {
				NoticeSmsNum = paramObject.getNoticeSmsNum();
				QRCodeUrl = paramObject.getQRCodeUrl();
				QRCodeTipMsg = paramObject.getQRCodeTipMsg();
				ShareUrl = paramObject.getShareUrl();
				ShareWords = paramObject.getShareWords();
				ShareTitle = paramObject.getShareTitle();
				SharePicUrl = paramObject.getSharePicUrl();
				Sum_Num = NoticeSmsNum + Rl_Num;
				setNum();
			}
		}
	};
	
	/**
	 * At zero the unread icon is hidden; the same total is passed to the shop-management fragment
	 * when it exists.
	 */
	private void setNum() {
		if (Sum_Num == 0) {
			ry_state.setVisibility(View.GONE);
		} else {
			ry_state.setVisibility(View.VISIBLE);
		}
		if(shopManage_fragment != null)
		{
			shopManage_fragment.setRYNum(Sum_Num);
		}
	}
	
    List<Integer> tvIdList;
    private List<Integer> rlIdList;
}
