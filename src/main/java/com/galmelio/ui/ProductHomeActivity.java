/*
 * Shows time-limited product groups fetched from a server, keeps their stock counts current with a
 * background poll, and runs an image-switcher carousel with one indicator dot per item.
 * processLogic (or RefreshprocessLogic, triggered by TimeReceiver) submits a task whose result
 * arrives in callBack. callBack stores the groups in Date, marks alarm flags through setAlarm,
 * binds or refreshes ProductHomeAdapter and starts checkSurplusProductNum. The poll thread applies
 * new counts to Date on the main thread through handler. The carousel is driven by PagerTask on a
 * scheduled executor posting message 2 to handler, and it starts from message 3 once a dot exists
 * for every item in Data. The lifecycle methods shut that executor down and clear isRunning and
 * isCheckSurplusProductNum.
 */
package com.galmelio.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.ProductHomeAdapter;
import com.galmelio.adapter.ProductHomeMainTypeAdapter;
import com.galmelio.database.ProductAlarmTable;
import com.galmelio.entity.DateProperty;
import com.galmelio.entity.MainType;
import com.galmelio.entity.PopupInfo;
import com.galmelio.entity.ProductAlarm;
import com.galmelio.entity.ProductData;
import com.galmelio.entity.ProductGroupList;
import com.galmelio.entity.Stock;
import com.galmelio.entity.SubjectInfo;
import com.galmelio.parseentity.GetProductlimittimebuyingAPPEntity;
import com.galmelio.parseentity.GetShopStockListParseEntity;
import com.galmelio.runnable.OnlineState;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetProductlimittimebuyingAPPTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.ProductUtil;
import com.galmelio.utils.ThreadPoolManager;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetProductlimittimebuyingAPPData;
import com.galmelio.webservice.GetShopStockListData;
import com.galmelio.webservice.SubjectRecordInfoData;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ProductHomeActivity extends BaseActivity {
	/**
	 * Set in loadViewLayout and cleared in onDestroy, so it points at the live screen or is null.
	 */
	public static ProductHomeActivity instance = null;
	
	private ExpandableListView productList = null;
	public boolean stopTimeThread = false;
	/**
	 * Gate for the stock poll loop: set when the screen is built or resumed, and cleared in
	 * onPause, onStop and onDestroy. The loop only checks it at the top of each pass, so it ends
	 * after its current sleep.
	 */
	boolean isCheckSurplusProductNum = false;
	/**
	 * True only after callBack has bound a non-empty list; every new request clears it. onResume
	 * restarts the adapter timer only while it is true.
	 */
	public boolean isOnresumcan = false;
	/**
	 * Carousel items: the size sets how many dots message 3 builds, the PagerTask wrap-around, and
	 * whether the image switcher reacts to touch at all.
	 */
	private ArrayList<SubjectInfo> Data = null;
	public String mainType = "";
	
	private ArrayList<MainType> TypeData = null;

	private ProductHomeMainTypeAdapter adapterType = null;
	public ProductHomeAdapter adapter;

	private DrawerLayout drawerLayout;

	private ListView maintypeList;
	private RelativeLayout newMethodLayout;

	private boolean isOpen = false;

	private ImageView logoimg;

	TextView right_more;

	private ImageView backTop;

	private ImageView rightTopBtn;

	DateProperty dateProperty;

	private int bgFlag = 0;
	
	private LinearLayout no_content_layout = null;
	
	private LinearLayout no_data_layout = null;
	
	private ImageSwitcher imageSwitcher;
	
	private Drawable[] imagesDrawables;
	
	/**
	 * True while the carousel may advance. Message 3 sets it when the last dot is built, and touch
	 * up or cancel sets it again. Touch down clears it, so a held finger pauses PagerTask.
	 */
	private boolean flag = false;
	
	/**
	 * Index of the carousel item shown; PagerTask keeps it in 0 to Data.size() - 1.
	 */
	private int foot = 0;
	
	/**
	 * Index shown before the last advance, so message 2 can reset that dot to the normal drawable.
	 */
	private int oldPositon = 0;
	
	// 判断是否是第一次加载View
	private boolean firstInit = true;
	
	private ArrayList<ImageView> dots;
	
	/**
	 * Counts dots built by message 3; the carousel starts when it equals Data.size().
	 */
	private int intFlag = 0;
	
	private LinearLayout idots;
	
	private View view;
	
	private FrameLayout frameLayout;
	
	/**
	 * Down and up positions and times, compared on touch up to tell a tap from a swipe.
	 */
	private float oldXposition;

	private long oldTime;

	private float currentXposition;

	private long currentTime;
	
	protected GestureDetector mGestureDetector;

	/**
	 * Runs PagerTask. A new one replaces it in onResume and in message 3. It is shut down on
	 * pause, stop, destroy and header refresh, which lets a running task finish but queues no new
	 * runs.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	
	//返回顶部按钮显示隐藏标志
	boolean alphaFlag = true;
	// 渐变动画
	AlphaAnimation alphaAnimation;
	
	public String startDate;
	public String endDate;
	private RelativeLayout listLayout;
	
	private TextView title;
	TextView left_type;
	private ImageView title_right_image;
	private LinearLayout back_Layout;
	
	TimeReceiver tReceiver;
	
	/**
	 * Cleared when a request starts and when the screen pauses, stops or is destroyed; set again
	 * once list data is bound or the adapter timer is restarted.
	 */
	public boolean isRunning;
	AlarmTimeReceiver AlarmReceiver;
	ArrayList<PopupInfo> PopupInfolist;
	/**
	 * Product groups from the last successful response. callBack replaces it on the main thread,
	 * the poll thread reads its size, and stock updates to its items are posted back to the main
	 * thread.
	 */
	private ArrayList<ProductData> Date;
	private LinearLayout right_layout;
	
	/**
	 * False until the first onResume completes, so that first resume does not start a second
	 * carousel executor before message 3 has started one.
	 */
	private boolean completeRun = false;


	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.product_home_activity);
		instance = this;
	}

	@Override
	protected void findViewWithId() {
        // Binds the views and registers the two receivers that onDestroy unregisters. It wires
        // both pull-refresh directions to processLogic, builds the three PopupInfo entries, and
        // inflates the carousel layout.
        isRunning=true;
		isCheckSurplusProductNum = true;
		Date = new ArrayList<ProductData>();
		maintypeList = (ListView) findViewById(R.id.maintypeList);
		TypeData = new ArrayList<MainType>();
		adapterType = new ProductHomeMainTypeAdapter(TypeData, this);
		maintypeList.setAdapter(adapterType);

		bgFlag = CommonUtil.LocalSharedPreferences(
				BaseApplication.getInstance()).getInt("ProductHome_01", 0);

		title = (TextView) findViewById(R.id.middle_title);
		title.setText("限时抢购");
		
		back_Layout = (LinearLayout) findViewById(R.id.back_Layout);
		back_Layout.setOnClickListener(this);
		logoimg = (ImageView) findViewById(R.id.logoimg);
		
		right_layout = (LinearLayout) findViewById(R.id.right_layout);
		title_right_image = (ImageView) findViewById(R.id.title_right_image);
		right_layout.setVisibility(View.VISIBLE);
		title_right_image.setVisibility(View.GONE);
		right_more = (TextView) findViewById(R.id.right_more);
		left_type = (TextView) findViewById(R.id.left_type);
		
		right_more.setVisibility(View.GONE);
		right_layout.setOnClickListener(this);

		productList = (ExpandableListView) findViewById(R.id.expandableListView);
		backTop = (ImageView) findViewById(R.id.backTop);
		backTop.setOnClickListener(this);
		productList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// At the top of the list the back-to-top button fades out; elsewhere it fades in.
				// alphaFlag makes each fade run once per change instead of on every scroll
				// callback.
				if (firstVisibleItem == 0) {
					if (alphaFlag) {
						alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
						alphaAnimation.setDuration(1000);// 设置动画持续时间
						backTop.setAnimation(alphaAnimation);
						backTop.setVisibility(View.GONE);
						alphaFlag = false;
					}
				} else {
					if (!alphaFlag) {
						alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
						alphaAnimation.setDuration(1000);// 设置动画持续时间
						backTop.setAnimation(alphaAnimation);
						backTop.setVisibility(View.VISIBLE);
						alphaFlag = true;
					}
				   
				}
			}
		});
		// Each registration here is paired with an unregisterReceiver in onDestroy; adding one
		// without the other leaks the receiver.
		tReceiver = new TimeReceiver();
		IntentFilter filter = new IntentFilter("com.goods2688.RefreshProductListReceiver");
		registerReceiver(tReceiver, filter);
		
		AlarmReceiver = new AlarmTimeReceiver();
		IntentFilter intentfilter = new IntentFilter("com.goods2688.homeproductalarm");
		registerReceiver(AlarmReceiver, intentfilter);
		
		no_content_layout = (LinearLayout) findViewById(R.id.no_content_layout);
		no_content_layout.setOnClickListener(this);
		
		no_data_layout = (LinearLayout) findViewById(R.id.no_data_layout);

		refreshableView = (PullToRefreshView) findViewById(R.id.myreview);
		refreshableView.setEnabled(false);
		refreshableView.setFocusable(false);
		refreshableView
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// The carousel executor is stopped before reloading so PagerTask stops
						// posting while the data is replaced.
						if (scheduledExecutorService != null) {
							scheduledExecutorService.shutdown();
						}
						                
						processLogic();
					}
				});

		refreshableView
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						processLogic();
					}
				});
		listLayout = (RelativeLayout) findViewById(R.id.listLayout);

		PopupInfo pop1 = new PopupInfo();
		pop1.setStateId(-1);
		pop1.setStateName("我");
		pop1.setImageDrawble(R.drawable.user);
		
		PopupInfo pop2 =new PopupInfo();
		pop2.setStateId(0);
		pop2.setStateName("聚优汇");
		pop2.setImageDrawble(R.drawable.hui);
		
		PopupInfo pop3 = new PopupInfo();
		pop3.setStateId(1);
		pop3.setStateName("客服");
		pop3.setImageDrawble(R.drawable.qq3);
		
		PopupInfolist = new ArrayList<PopupInfo>();
		PopupInfolist.add(pop1);
		PopupInfolist.add(pop2);
		PopupInfolist.add(pop3);
		
		

		//轮播图初始化
		dots = new ArrayList<ImageView>();
		view = LayoutInflater.from(this)
				.inflate(R.layout.image_switcher_layout, null);
		frameLayout = (FrameLayout) view.findViewById(R.id.imageFLay);
		int width = ProductUtil.getScreenSize(this);
		// Carousel height is 9/32 of the screen width with integer division, e.g. 1080 px gives
		// 9720 / 32 = 303 px.
		int height = width * 9 / 32;
		frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width,
				height));
		imageSwitcher = (ImageSwitcher) view.findViewById(R.id.home_imageswitcher);
		idots = (LinearLayout) view.findViewById(R.id.dots);
		setListener();

	}

	public void setListener() {
		imageSwitcher.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches are ignored while Data is empty, so foot is never used to index an empty
				// list.
				if (Data.size() != 0) {
					mGestureDetector.onTouchEvent(event);
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						currentTime = System.currentTimeMillis();
						oldTime = currentTime;
						currentXposition = event.getX();
						oldXposition = currentXposition;
						flag = false;
						break;
					case MotionEvent.ACTION_UP:
						currentXposition = event.getX();
						currentTime = System.currentTimeMillis();
						flag = true;

						// A tap is an up within 400 ms of the down with under 20 px of horizontal
						// travel. For example, 150 ms and 8 px counts as a tap; 500 ms or 40 px
						// does not.
						if ((currentTime - oldTime) < 400
								&& Math.abs(currentXposition - oldXposition) < 20) {

							Bundle bundle = new Bundle();
							bundle.putSerializable("SubjectInfo", (Serializable) Data
									.get(foot));
							Data.get(foot).getSubjectType();

						}
						// The up position and time become the new baseline for the next
						// comparison.
						oldXposition = currentXposition;
						oldTime = currentTime;
						break;
					case MotionEvent.ACTION_CANCEL:
						flag = true;
						break;
					}
				}
				return true;
			}
		});

		

	}

	

	@Override
	public void onClick(View v) {
		// no_content_layout is the retry view shown after network failures, so tapping it reissues
		// the request.
		switch (v.getId()) {
		case R.id.no_content_layout:
			processLogic();
			break;
		case R.id.back_Layout:
			finish();
			break;
		case R.id.backTop:
			productList.setSelection(0);
			break;
		}

	}

	/**
	 * 得到活动列表
	 */
	@Override
	protected void processLogic() {
		// A required update blocks the request. Otherwise isRunning and isOnresumcan are cleared
		// so onResume won't restart the adapter timer until callBack binds fresh data; the result
		// reaches callBack through BaseHandler.
		if(BaseApplication.getInstance().IsMustUpdate){
			Toast.makeText(this, "请升级", Toast.LENGTH_SHORT).show();
			return;
		}
		
        isRunning=false;
        isOnresumcan=false;
		GetProductlimittimebuyingAPPData type = new GetProductlimittimebuyingAPPData(
				"268801", "");
		BaseHandler baseHandler = new BaseHandler(this.getApplicationContext(),
				callBack);
		GetProductlimittimebuyingAPPTask GetSubjectInfoTask = new GetProductlimittimebuyingAPPTask(
				context, type, baseHandler);
		BaseTaskService[] btask = { GetSubjectInfoTask };
		getDataFromServer(btask);
	}
	
	/**
	 * Issues the same product request as processLogic but submits it through getDataFromServer1;
	 * TimeReceiver calls it whenever the refresh broadcast arrives.
	 */
	protected void RefreshprocessLogic() {
		if(BaseApplication.getInstance().IsMustUpdate){
			Toast.makeText(this, "请升级", Toast.LENGTH_SHORT).show();
			return;
		}
		
        isRunning=false;
        isOnresumcan=false;
		SubjectRecordInfoData type = new SubjectRecordInfoData();
		GetProductlimittimebuyingAPPData typea = new GetProductlimittimebuyingAPPData(
				"268801", "");
		BaseHandler baseHandler = new BaseHandler(this.getApplicationContext(),
				callBack);
		GetProductlimittimebuyingAPPTask GetSubjectInfoTask = new GetProductlimittimebuyingAPPTask(
				context, typea, baseHandler);
		BaseTaskService[] btask = { GetSubjectInfoTask };
		getDataFromServer1(btask);
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Ends any header-refresh indicator left running when the screen was left.
		refreshableView.onHeaderRefreshComplete();
		
		// Re-enables polling and starts a poll thread if data is loaded. tryStartPoll turns the
		// new thread away if an earlier loop is still sleeping, and that loop simply continues
		// because the flag is true again.
		isCheckSurplusProductNum = true;
		
		if(Date != null && Date.size() > 0){
			checkSurplusProductNum();
		}
		
		if(adapter != null && isOnresumcan){//商品列表有数据//主数据有数据//第一次发送的线程有数据
			isRunning=true;
			adapter.handlerTime.sendEmptyMessage(1);
		}
		// Only on resumes after the first, and only once the carousel has been started; the
		// replacement executor waits 6 s before its first advance, unlike the zero delay used in
		// message 3.
		if (flag && completeRun) {
			if(scheduledExecutorService != null){
				scheduledExecutorService.shutdown();
			}
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleWithFixedDelay(new PagerTask(), 6, 6,
					TimeUnit.SECONDS);
		}
		completeRun = true;
		
	  }
	
	 /**
	  * Removes the JPush local notification for every alarm returned by GetFiveMinAlarm, using
	  * each alarm's actId as the notification id.
	  */
	 public void deleteOutTimeAlarm(){
			ArrayList<ProductAlarm> AlarmList = new ArrayList<ProductAlarm>();
			
			AlarmList = ProductAlarmTable.GetFiveMinAlarm(this);
			
			if(AlarmList != null && AlarmList.size()>0){
				for(int i =0;i<AlarmList.size();i++){
					JPushInterface.removeLocalNotification(BaseApplication.getInstance().getApplicationContext(), AlarmList.get(i).getActId());
				}
			}
			
		}
	 
	 /**
	  * After pruning notifications and stored alarms, marks each group item whose ID equals a
	  * stored alarm's actId. The search stops at the first match for each alarm, so an ID repeated
	  * in two groups is marked only in the first. callBack only calls this with a non-null list.
	  */
	 public void setAlarm(ArrayList<ProductData> Date){//设置闹铃状态
			deleteOutTimeAlarm();
			
			ProductAlarmTable.DelBeginAlarmItem(this);
			
			
			ArrayList<ProductAlarm> productAlarmList = ProductAlarmTable.GetAllAlarm(this);
			
			if(productAlarmList != null && productAlarmList.size()>0){
			

				for(int i = 0; i<productAlarmList.size();i++){
					boolean alarmbreak = true;
					int alarmId = productAlarmList.get(i).getActId();
					int remindFlag = productAlarmList.get(i).getRemindFlag();
					
					for(int k =0; k<Date.size(); k++ ){
						ArrayList<ProductGroupList> productList = Date.get(k).getGroupList();
						
						if(productList != null ){
							for(int j = 0 ; j < productList.size() ; j++){
								int pID = productList.get(j).getID();
								// The match ends the item loop, and alarmbreak then ends the group
								// loop for this alarm.
								if (alarmId == pID) {
									productList.get(j).setIsSetAlarm(true);
									alarmbreak = false;
									break;
								}
							}	
						}
						
						if(!alarmbreak){
							break;
					     }
					}
				
				}
			
			
		}
		}
	
	
	@Override
	protected void onPause() {
		// Stops the adapter timer flag, the poll loop and the carousel; onResume turns them back
		// on.
		super.onPause();
		isRunning = false;
		isCheckSurplusProductNum = false;
	    if (scheduledExecutorService != null) {
				scheduledExecutorService.shutdown();
		   }
	}

	
	@Override
	protected void onDestroy() {
		// The receivers are nulled after unregistering so a repeated call does not unregister them
		// twice.
		super.onDestroy();
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		isRunning = false;
		isCheckSurplusProductNum = false;
		instance = null;
		if(tReceiver != null){
			unregisterReceiver(tReceiver);
			tReceiver = null;
		}
		if(AlarmReceiver != null){
			unregisterReceiver(AlarmReceiver);
			AlarmReceiver = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		isRunning = false;
		isCheckSurplusProductNum = false;
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
	}
	
	/**
	 * Receives the product request result on the main thread via BaseHandler and picks one of the
	 * layouts: list, no-data or retry.
	 */
	DataCallBack<GetProductlimittimebuyingAPPEntity> callBack = new DataCallBack<GetProductlimittimebuyingAPPEntity>() {

		@Override
		public void processData(GetProductlimittimebuyingAPPEntity paramObject) {
			refreshableView.onHeaderRefreshComplete();
            if(paramObject.isResult()){
            	
            	no_content_layout.setVisibility(View.GONE);
            	Date = paramObject.getDate();
            	
            	for(int i=0;Date != null && i<Date.size();i++){
            		ArrayList<ProductGroupList> GroupList=Date.get(i).getGroupList();
            		// A group with act state 3 and no item list gets a one-element list holding an
            		// item with ID -10, so later loops and the adapter see a list instead of null.
            		if(GroupList==null&&Date.get(i).getActState()==3){
            			ProductGroupList grouppreItem = new ProductGroupList();
            			grouppreItem.setID(-10);
            			ArrayList<ProductGroupList> list = new ArrayList<ProductGroupList>();
            			list.add(grouppreItem);
            			Date.get(i).setGroupList(list);		
            		}
            	}
            	
            	
            	if(Date != null){
            		setAlarm(Date);
            	}
            	

            	// For a non-empty result, the adapter is created on first load and later just gets
            	// the new list and a change notice. Every group is expanded, message 1 starts the
            	// adapter's timer, and polling starts.
            	if(Date != null && Date.size() >0){
	            	listLayout.setVisibility(View.VISIBLE);
					no_data_layout.setVisibility(View.GONE);
                    isRunning=true;
                    isOnresumcan=true;
                   
	            	if(adapter == null){
	            		 adapter =new ProductHomeAdapter(
	            				ProductHomeActivity.this,Date);
	            		 productList.setAdapter(adapter);
	            	}else{
	            		 adapter.Date = Date;
	            		 adapter.notifyDataSetChanged();
	            	}
					productList.setGroupIndicator(null);
					for (int i = 0; i < Date.size(); i++) {// 这里是所有分组展开
						productList.expandGroup(i);
					}
					isRunning=true;
					adapter.handlerTime.sendEmptyMessage(1);
					try {
						checkSurplusProductNum();
					} catch (Exception e) {
					}
					
            	}else{
            		// For an empty result, the list stays visible only if the carousel has items.
            		// The server message is shown unless it is blank or the literal text null;
            		// otherwise a fixed notice is shown.
            		if (Data != null && Data.size() > 0) {
            			listLayout.setVisibility(View.VISIBLE);
    				} else {
    					listLayout.setVisibility(View.GONE);
    					no_data_layout.setVisibility(View.VISIBLE);
    				}
        			if(paramObject.getMsg() != null && !paramObject.getMsg().trim().equals("") && !paramObject.getMsg().trim().equals("null") ){
        				CommonUtil.showInfoDialog(ProductHomeActivity.this, paramObject.getMsg());
        			}else{
        				
        				CommonUtil.showInfoDialog(ProductHomeActivity.this, "暂无活动");
        			}
            	}
            	
            }else{
            	// On failure, an empty carousel with a message containing "网络不佳" shows the retry
            	// layout and the message. Any other failure shows the no-data layout without a
            	// dialog.
            	if (Data != null && Data.size() > 0) {
        			listLayout.setVisibility(View.VISIBLE);
        			no_data_layout.setVisibility(View.GONE);
        			no_content_layout.setVisibility(View.GONE);
				} else {
					listLayout.setVisibility(View.GONE);
        			if(paramObject.getMsg() != null && !paramObject.getMsg().trim().equals("") && !paramObject.getMsg().trim().equals("null") && paramObject.getMsg().contains("网络不佳")  ){
        				no_data_layout.setVisibility(View.GONE);
            			no_content_layout.setVisibility(View.VISIBLE);
        				CommonUtil.showInfoDialog(ProductHomeActivity.this, paramObject.getMsg());
        			}else{
        				no_data_layout.setVisibility(View.VISIBLE);
        				no_content_layout.setVisibility(View.GONE);
        			}
				}
            	
            }
		}
		
	};
	
	/**
	 * Runs on the executor thread while flag is set. The first run keeps foot so the first item
	 * shows first; with 3 items foot goes 0, 0, 1, 2, 0. Message 2, not this task, clears
	 * firstInit.
	 */
	public class PagerTask implements Runnable {

		@Override
		public void run() {
			if (flag) {
				oldPositon = foot;
				if (firstInit) {
					foot = foot % Data.size();
				} else {
					foot = (foot + 1) % Data.size();
				}
				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}
		}
	}

	/**
	 * Volatile so the poll thread's reset is seen by later callers; together with tryStartPoll it
	 * lets at most one poll loop run.
	 */
	private volatile boolean isThreadRunning = false;
	private PullToRefreshView refreshableView;

	/**
	 * The check and set happen under the activity's lock, so two threads started together cannot
	 * both enter the loop.
	 */
	private synchronized boolean tryStartPoll() {
		if (isThreadRunning) {
			return false;
		}
		isThreadRunning = true;
		return true;
	}

	/**
	 * 循环检测剩余商品数量
	 */
	private void checkSurplusProductNum() {
	
		// Each call starts a new thread, but only one passes tryStartPoll. A pass fetches the
		// stock list and posts the update. It retries after 2 s on a null response, a false Result
		// or any exception, and otherwise waits 10 s.
		new Thread() {
			@Override
			public void run() {
                if(tryStartPoll()){
                	// Rechecked before every pass: the loop ends once polling is disabled or Date
                	// is null or empty.
                	while (true && isCheckSurplusProductNum && Date!=null && Date.size()>0) {// 是否可以继续运行
    				    try {
    						GetShopStockListData data = new GetShopStockListData();
    						String response = data.GetJsonData();
    						if (response == null) {
    							try {
    								sleep(2000);
    							} catch (Exception e1) {
    							}
    							continue;
    						}
    						JSONObject jo = new JSONObject(response);
    						// getBoolean throws if Result is missing, which lands in the catch
    						// below and retries after 2 s.
    						boolean result = jo.getBoolean("Result");
    						if (!result) {// 请求失败
    							try {
    								sleep(2000);
    							} catch (Exception e1) {
    							}
    							continue;
    						}
    						GetShopStockListParseEntity hopStockList = JSON
    								.parseObject(response,
    										GetShopStockListParseEntity.class);
    						final ArrayList<Stock> StockList = hopStockList.getStockList();
    						// Item counts are written on the main thread, where the adapter reads
    						// them. The null checks are repeated because Date may be replaced
    						// before this runnable runs.
    						handler.post(new Runnable() {
    							@Override
    							public void run() {
    						if (StockList == null || Date == null) {
    							return;
    						}
    						// Each stock entry updates the first group item with the same ID and
    						// stops searching once it is found; entries with no matching item are
    						// ignored.
    						for (int i = 0; i < StockList.size(); i++) {
    							boolean flagbreak = true;
    							int ID = StockList.get(i).getID();
    							int UseNum = StockList.get(i).getUseNumber();
    							int SupplyNum = StockList.get(i).getSupplyNumber();
    							String obLightDate = StockList.get(i).getRobLightDate();
    							for (int k = 0; k < Date.size(); k++) {
    								ArrayList<ProductGroupList> productList = Date.get(
    										k).getGroupList();
    								
    								if(productList != null ){
    									for (int j = 0; j < productList.size(); j++) {
        									int sID = productList.get(j).getID();
        									if (ID == sID) {
        										productList.get(j).setUseNumber(UseNum);
        										productList.get(j).setSupplyNumber(
        												SupplyNum);
        										productList.get(j).setRobLightDate(
        												obLightDate);
        										flagbreak = false;
        										break;
        									}
        								}
    								}
    								
    								if (!flagbreak) {
    									break;
    								}
    							}
    						}
    							}
    						});
    						// Message 0 asks the adapter's timer handler to redraw with the new
    						// stock counts. The counts are written on the main thread.
    						adapter.handlerTime.sendEmptyMessage(0);
    					} catch (Exception e) {
    						e.printStackTrace();
    						try {
    							sleep(2000);
    						} catch (Exception e1) {
    						}
    						continue;
    					}
    					try {
    						sleep(10000);
    					} catch (Exception e) {
    					}
    				}
    				// Reset only after the loop exits, so the next checkSurplusProductNum call can
    				// start a fresh loop.
    				isThreadRunning = false;
                }
			}
		}.start();

	}
	

	
   @Override
	public void onBackPressed() {
		pressAgainExit();
	}

	/**
	 * When the exit flag is armed, this broadcasts the app-finish action, queues an
	 * OnlineState(0,1) task, and records online state 0 in the application and in preferences.
	 * Otherwise it shows a toast and arms the flag for 5 s.
	 */
	private void pressAgainExit() {
		if (exit.isExit()) {
			Intent mIntent = new Intent("com.goods2688.FinishAppReceiver");
			sendBroadcast(mIntent);
			
			OnlineState onlineState = new OnlineState(0,1);
			ThreadPoolManager.getInstance().addTask(onlineState);

			BaseApplication.OnLineState = 0;
			putIntToPreference("OnLineState",0);
		} else {
			Toast.makeText(getApplicationContext(),
					"再按一次退出程序", 2000).show();
			exit.doExitInOneSecond();
		}
	}
   
	@Override
	public void netErrorHandle() {
		// Resets the inherited bad-request counter, shows the retry layout and stops the
		// header-refresh indicator.
		super.netErrorHandle();
		badRQCount = 0;
		listLayout.setVisibility(View.GONE);
		no_data_layout.setVisibility(View.GONE);
		no_content_layout.setVisibility(View.VISIBLE);
		refreshableView.onHeaderRefreshComplete();
	}

	/**
	 * Main-thread handler for the carousel. Message 2 focuses the dot at foot and resets the
	 * previous one, except on the very first showing. Message 3 builds one dot and starts the
	 * carousel once every item has its dot.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 2:
				dots.get(foot).setBackgroundResource(R.drawable.dot_focused);
				if (firstInit) {
					firstInit = false;
				} else {
					// Guards the reset against an old index beyond the dots built so far.
					if (oldPositon <= (dots.size() - 1)) {
						dots.get(oldPositon)
								.setBackgroundResource(R.drawable.dot_normal);
					}
				}
				//动画
				if(Data.size()>1){
					imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(
							ProductHomeActivity.this,
							R.anim.tran_in_next));
					imageSwitcher.setOutAnimation(AnimationUtils
							.loadAnimation(ProductHomeActivity.this,
									R.anim.tran_out_next));
				}
				
				// A foot outside imagesDrawables, or an unset array, is swallowed here, leaving
				// the previous image shown.
				try {
					imageSwitcher.setImageDrawable(imagesDrawables[foot]);
				} catch (Exception e) {
				}
				break;
			case 3:
				intFlag ++;
				ImageView image = new ImageView(ProductHomeActivity.this);
				image.setImageResource(R.drawable.dot_normal);
				image.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				LinearLayout linearLayout3 = new LinearLayout(ProductHomeActivity.this);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						10, 10, 1);
				linearLayout3.setPadding(10, 0, 10, 0);
				linearLayout3.addView(image, params2);
				dots.add(image);
				idots.addView(linearLayout3);
				// When the last dot is built, flag is set and PagerTask starts at once, with 6 s
				// between the end of one run and the start of the next.
				if(intFlag == Data.size()){
					//动画
					if(Data.size()>1){
						imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(
								ProductHomeActivity.this,
								R.anim.tran_in_next));
						imageSwitcher.setOutAnimation(AnimationUtils
								.loadAnimation(ProductHomeActivity.this,
										R.anim.tran_out_next));
					}
					
					// 开始轮播效果
					flag = true;
					try {
						scheduledExecutorService = Executors
								.newSingleThreadScheduledExecutor();
						scheduledExecutorService.scheduleWithFixedDelay(
								new PagerTask(), 0, 6, TimeUnit.SECONDS);
					} catch (Exception e) {
					}
				}
				break;

			default:
				break;
			}

		}

	};
	
	  /**
	   * 按返回键
	   */
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	  	// The first back key-down (repeat count 0) finishes the screen directly; held repeats and
	  	// other keys go to the superclass.
	  	boolean flag=false;
	  	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	  	finish();
	  		flag=true;
	  	} else {
	  		flag=super.onKeyDown(keyCode, event);
	  	}
	  	return flag;
	  }
	  
	  /**
	   * isExit is armed by doExitInOneSecond and cleared 5000 ms later on a new HandlerThread.
	   * That thread quits itself after the same delay, and since both are posted with equal delays
	   * on one looper, the reset runs first.
	   */
	  class Exit {
			private boolean isExit = false;
			private Runnable task = new Runnable() {
				@Override
				public void run() {
					isExit = false;
					// When 5 seconds no press, will stop.
				}
			};

			public void doExitInOneSecond() {
				isExit = true;
				final HandlerThread thread = new HandlerThread("doTask");
				thread.start();
				Handler handler = new Handler(thread.getLooper());
				handler.postDelayed(task, 5000);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						thread.quit();
					}
				}, 5000);
			}

			public boolean isExit() {
				return isExit;
			}

			public void setExit(boolean isExit) {
				this.isExit = isExit;
			}
		}

		/**
		 * Shared by pressAgainExit to check and arm the exit window.
		 */
		Exit exit = new Exit();
	
	/**
	 * Registered without a handler, so onReceive runs on the main thread and reissues the request
	 * on each broadcast.
	 */
	public class TimeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
	    	RefreshprocessLogic();
		}
	}
	
	/**
	 * Acts only when the alarmmsg extra is present. It subtracts GetServiceTime() from the parsed
	 * begintime (yyyy-MM-dd HH:mm:ss). A non-negative gap shows the alarm text, and a negative gap
	 * shows a fixed started notice.
	 */
	public class AlarmTimeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getStringExtra("alarmmsg")!=null){
				String begintime = intent.getStringExtra("begintime");
				
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式 
				
				long currentTime = 0 ;
				try {
					Date sd = df.parse(begintime);
					long startTime = sd.getTime();
					currentTime = startTime - BaseApplication.getInstance().GetServiceTime();
				} catch (Exception e) {
				}
				// A parse failure leaves the gap at 0, so the alarm text is shown rather than the
				// started notice.
				if(currentTime >= 0){
					Toast.makeText(BaseApplication.getInstance(), intent.getStringExtra("alarmmsg"), Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(BaseApplication.getInstance(), "提醒:您设置提醒活动已开始", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	


}
