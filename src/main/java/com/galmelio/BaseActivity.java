package com.galmelio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.RL_UserInfo;
import com.galmelio.entity.ShareInfoCallBackEntity;
import com.galmelio.entity.ShopProductInfoEntity;
import com.galmelio.entity.WeiShopGetLocEntity;
import com.galmelio.listener.MyOnReceiveUnreadCountChangedListener;
import com.galmelio.parseentity.AddAppShopShareInfoParseEntity;
import com.galmelio.parseentity.BaseParseentity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.parseentity.TokenParseEntity;
import com.galmelio.parseentity.WeiShopGetLocParseEntity;
import com.galmelio.rongyun.RongYunUtils;
import com.galmelio.task.AddAppShopShareInfoTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.TokenParseTask;
import com.galmelio.task.WeiShopGetLocTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.DeviceCheck;
import com.galmelio.utils.NetUtils;
import com.galmelio.utils.ThreadPoolManager;
import com.galmelio.view.CustomProgressDialog;
import com.galmelio.view.MyPushMsgDialog;
import com.galmelio.webservice.AddAppShopShareInfoService;
import com.galmelio.webservice.GetTokenService;
import com.galmelio.webservice.WeiShopGetLocationData;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base of every screen. onCreate runs the three steps loadViewLayout (content view, extras),
 * findViewWithId (views) and processLogic (first data). Network tasks go to ThreadPoolManager
 * with one progress dialog per batch, and each parsed reply comes back to a DataCallBack on the
 * UI thread. It also holds the preference helpers, the share, location, chat and push helpers,
 * and closes the screen on the "com.goods2688.FinishAppReceiver" broadcast.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
	private static final String FINISH_APP_ACTION = "com.goods2688.FinishAppReceiver";

	public interface DataCallBack<T extends BaseParseentity> {
		void processData(T paramObject);
	}

	/** Hands the location found by initLocation to the screen. */
	public interface LocateCallback {
		void setLocation();
	}

	/** 1 once a logout has asked every screen to close. */
	public static int IsAutoFinished = 0;

	public Context context;
	public int netRQCount;
	public int hadRQCount = 0;
	public int badRQCount = 0;
	public ThreadPoolManager threadPoolManager = ThreadPoolManager.getInstance();
	public CustomProgressDialog cProgressDialog;
	protected SharedPreferences sharedPreferences;

	public UMSocialService mController;

	public LocationClient mloclient;
	public LocateCallback mLocateCallback;
	public String locationName = "";
	public String mAreaCode = "";
	public String Localprovince = "";
	public String Localcity = "";
	public String Localtown = "";
	private String mLatitude = "";
	private String mLongitude = "";

	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	protected abstract void loadViewLayout();

	protected abstract void findViewWithId();

	protected abstract void processLogic();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		sharedPreferences = CommonUtil.getSharedPreferences(this);
		mController = BaseApplication.getInstance().mController;
		IntentFilter filter = new IntentFilter(FINISH_APP_ACTION);
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(finishReceiver, filter);
		}
		// Screens set listeners on the progress dialog while finding their views.
		cProgressDialog = new CustomProgressDialog(this, "");
		loadViewLayout();
		findViewWithId();
		processLogic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen in front; AutoUpgrade shows its dialog on it.
		BaseApplication.getInstance().baseActivity = this;
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		if (mloclient != null && mloclient.isStarted()) {
			mloclient.stop();
		}
		closeProgressDialog();
		if (BaseApplication.getInstance().baseActivity == this) {
			BaseApplication.getInstance().baseActivity = null;
		}
		super.onDestroy();
	}

	/** Clicks that the screen does not handle itself; subclasses call it first or last. */
	@Override
	public void onClick(View v) {
	}

	// ---- network ----

	/**
	 * Delivers each reply of a batch: what 1 carries the parsed entity under "netdata", what 0
	 * means fetching or parsing failed.
	 */
	public class BaseHandler<T extends BaseParseentity> extends Handler {
		private DataCallBack<T> callBack;
		private Context mContext;

		public BaseHandler(Context context, DataCallBack<T> callBack) {
			this.mContext = context;
			this.callBack = callBack;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				hadRQCount++;
				// The dialog closes when every request of the batch has answered.
				if (hadRQCount == netRQCount) {
					closeProgressDialog();
				}
				T entity = (T) msg.getData().getSerializable("netdata");
				callBack.processData(entity);
			} else if (msg.what == 0) {
				closeProgressDialog();
				Toast.makeText(mContext, "获取异常", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Sends a batch of requests with the progress dialog. Without a network the error is shown
	 * once until a call is made with a network again.
	 */
	public void getDataFromServer(BaseTaskService... btask) {
		if (NetUtils.hasNetWork(this)) {
			hadRQCount = 0;
			netRQCount = btask.length;
			badRQCount = 0;
			if (netRQCount > 0) {
				showProgressDialog();
				for (BaseTaskService taskService : btask) {
					threadPoolManager.addTask(taskService);
				}
			}
		} else {
			badRQCount++;
			if (badRQCount == 1) {
				netErrorHandle();
			}
		}
	}

	/** Queues the tasks without the network check, the counters or the progress dialog. */
	public void getDataFromServer1(BaseTaskService... btask) {
		for (BaseTaskService taskService : btask) {
			threadPoolManager.addTask(taskService);
		}
	}

	public void netErrorHandle() {
		CommonUtil.showInfoDialog(this, "网络错误");
	}

	public void showProgressDialog() {
		if (isFinishing()) {
			cProgressDialog = null;
			return;
		}
		if (cProgressDialog == null) {
			cProgressDialog = new CustomProgressDialog(this, "");
		}
		if (!cProgressDialog.isShowing()) {
			cProgressDialog.show();
		}
	}

	public void closeProgressDialog() {
		if (cProgressDialog != null && cProgressDialog.isShowing()) {
			try {
				cProgressDialog.dismiss();
			} catch (Exception e) {
			}
		}
	}

	// ---- preferences ----

	/** "" for a missing key. */
	public String getStringFromPreference(String key) {
		return sharedPreferences.getString(key, "");
	}

	public String getStringFromPreference(String key, String defValue) {
		return sharedPreferences.getString(key, defValue);
	}

	public void putStringToPreference(String key, String value) {
		sharedPreferences.edit().putString(key, value).commit();
	}

	public int getIntFromPreference(String key, int defValue) {
		return sharedPreferences.getInt(key, defValue);
	}

	public void putIntToPreference(String key, int value) {
		sharedPreferences.edit().putInt(key, value).commit();
	}

	public boolean getBooleanFromPreference(String key, boolean defValue) {
		return sharedPreferences.getBoolean(key, defValue);
	}

	public void putBooleanToPreference(String key, boolean value) {
		sharedPreferences.edit().putBoolean(key, value).commit();
	}

	// ---- window ----

	/** Colours the status bar with color ("#aarrggbb"), the value of the colour resource colorRes. */
	public void setStatusBar(int colorRes, String color) {
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor(color));
		}
	}

	/** Height of the on-screen navigation bar, 0 when the device has none. */
	public int getNavigationBarHeight() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics real = new DisplayMetrics();
		display.getRealMetrics(real);
		DisplayMetrics shown = new DisplayMetrics();
		display.getMetrics(shown);
		return Math.max(real.heightPixels - shown.heightPixels, 0);
	}

	/** Dims the screen behind a popup: 0.7f while it shows, 1f after. */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	// ---- push messages ----

	private static MyPushMsgDialog pushMsgDialog;

	/** Shows the pending push messages of MyConstant.push_msg_list, or refreshes the open list. */
	public void showDialog() {
		if (pushMsgDialog != null && pushMsgDialog.isShowing()) {
			pushMsgDialog.RefreshList();
			return;
		}
		pushMsgDialog = new MyPushMsgDialog(this);
		pushMsgDialog.show();
	}

	public static void DismissDialog() {
		if (pushMsgDialog != null) {
			if (pushMsgDialog.isShowing()) {
				pushMsgDialog.dismiss();
			}
			pushMsgDialog = null;
		}
	}

	// ---- share ----

	/** Prepares mController's share panel; openShare then shows it. */
	public void initShare(String shareContent, String title, String targetUrl, String imageUrl) {
		UMImage image = new UMImage(this, imageUrl);
		image.setTitle(title);
		image.setTargetUrl(targetUrl);
		mController.setShareContent(shareContent);
		mController.setShareMedia(image);
	}

	/** Records on the server that the activity or product was shared on channel. */
	public void addAppShopShareInfo(final String channel, ShareInfoCallBackEntity entity) {
		AddAppShopShareInfoParseEntity info = new AddAppShopShareInfoParseEntity(toInt(entity.getActId()),
				entity.getActlType(), entity.getProductId(), entity.getProductName(), entity.getPicAddress(),
				toInt(entity.getAppShopId()), getStringFromPreference("AppShopId"),
				getStringFromPreference("AppShopName"), "android", new DeviceCheck(this).GetDeviceNum(), channel);
		AddAppShopShareInfoService service = new AddAppShopShareInfoService(JSON.toJSONString(info));
		BaseHandler<JustResultAndMsgParseEntity> handler = new BaseHandler<JustResultAndMsgParseEntity>(
				getApplicationContext(), new DataCallBack<JustResultAndMsgParseEntity>() {
					@Override
					public void processData(JustResultAndMsgParseEntity paramObject) {
						if (paramObject.isResult()) {
							Toast.makeText(getApplicationContext(), "分享成功，分享平台：" + channel, Toast.LENGTH_SHORT).show();
						} else if (CommontUtils.checkString(paramObject.getMsg())) {
							Toast.makeText(getApplicationContext(), paramObject.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				});
		// No dialog: the screen usually closes right after.
		getDataFromServer1(new AddAppShopShareInfoTask(getApplicationContext(), service, handler));
	}

	private static int toInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return 0;
		}
	}

	// ---- location ----

	/**
	 * Builds mloclient; mloclient.start() then locates once. The address fills Localprovince,
	 * Localcity, Localtown and locationName, the shop's location is sent to the server, whose
	 * area code goes to mAreaCode, and mLocateCallback is told.
	 */
	public void initLocation() {
		if (mloclient != null) {
			return;
		}
		mloclient = new LocationClient(getApplicationContext());
		mloclient.registerLocationListener(new BaseLocationListener());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		mloclient.setLocOption(option);
	}

	private class BaseLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (mloclient != null && mloclient.isStarted()) {
				mloclient.stop();
			}
			if (location == null) {
				return;
			}
			// The failure codes, as HomePageActivity reads them.
			int locType = location.getLocType();
			if (locType == BDLocation.TypeCriteriaException || locType == BDLocation.TypeNetWorkException
					|| locType == 162 || locType == 163 || locType == 164 || locType == 165 || locType == 166
					|| locType == 167 || locType == 602) {
				return;
			}
			mLatitude = location.getLatitude() + "";
			mLongitude = location.getLongitude() + "";
			Localprovince = location.getProvince();
			Localcity = location.getCity();
			Localtown = location.getDistrict();
			locationName = location.getAddrStr();
			upLocation();
		}
	}

	private void upLocation() {
		WeiShopGetLocEntity entity = new WeiShopGetLocEntity();
		entity.setAppShopId(getStringFromPreference("AppShopId"));
		entity.setLatitude(mLatitude);
		entity.setLongitude(mLongitude);
		entity.setProvince(Localprovince);
		entity.setCity(Localcity);
		entity.setDistrict(Localtown);
		entity.setFormattedAddress(locationName);
		WeiShopGetLocationData data = new WeiShopGetLocationData(JSON.toJSONString(entity));
		BaseHandler<WeiShopGetLocParseEntity> handler = new BaseHandler<WeiShopGetLocParseEntity>(this,
				new DataCallBack<WeiShopGetLocParseEntity>() {
					@Override
					public void processData(WeiShopGetLocParseEntity paramObject) {
						if (paramObject.isResult() && paramObject.getAreaCode() != null) {
							mAreaCode = paramObject.getAreaCode();
						}
						if (mLocateCallback != null) {
							mLocateCallback.setLocation();
						}
					}
				});
		getDataFromServer1(new WeiShopGetLocTask(this, data, handler));
	}

	// ---- RongIM ----

	private static MyOnReceiveUnreadCountChangedListener mUnreadCountListener;
	private static int messageNum = 0;

	private static RongIM.OnReceiveUnreadCountChangedListener unreadCountListener = new RongIM.OnReceiveUnreadCountChangedListener() {
		@Override
		public void onMessageIncreased(int count) {
			messageNum = count;
			if (mUnreadCountListener != null) {
				mUnreadCountListener.onMessageIncreased(count);
			}
		}
	};

	/** Connects to RongIM with the saved token, asking the server for one first when none is saved. */
	public void ConnectRongYun() {
		String token = getStringFromPreference("token");
		if (CommontUtils.checkString(token)) {
			RongYunUtils.ConnectRL(this, token);
			return;
		}
		RL_UserInfo user = BaseApplication.getInstance().GetUserInfo();
		if (user == null) {
			return;
		}
		GetTokenService service = new GetTokenService(user.getId(), user.getName(), user.getImgURL());
		BaseHandler<TokenParseEntity> handler = new BaseHandler<TokenParseEntity>(this,
				new DataCallBack<TokenParseEntity>() {
					@Override
					public void processData(TokenParseEntity paramObject) {
						if (paramObject.isResult() && CommontUtils.checkString(paramObject.getToken())) {
							putStringToPreference("token", paramObject.getToken());
							RongYunUtils.ConnectRL(BaseActivity.this, paramObject.getToken());
						}
					}
				});
		getDataFromServer1(new TokenParseTask(this, service, handler));
	}

	/** Starts following the unread count of private chats. */
	public static void setUnreadCount() {
		if (RongIM.getInstance() != null) {
			RongIM.getInstance().setOnReceiveUnreadCountChangedListener(unreadCountListener,
					Conversation.ConversationType.PRIVATE);
			MyConstant.issetUnreadCount = true;
		}
	}

	/** The one listener told of unread count changes; a new one replaces the old. */
	public void setMyOnReceiveUnreadCountChangedListener(MyOnReceiveUnreadCountChangedListener listener) {
		mUnreadCountListener = listener;
	}

	/** The last unread count RongIM reported. */
	public int getMessageNum() {
		return messageNum;
	}

	// ---- shop goods search (ShopGoodsSearchActivity and its fragment) ----

	/** Sort of the search: "SaleNum", "EvaPer", "PublishDate" or "OutPrice". */
	public String search_type = "SaleNum";
	/** Price order: 0 or 128. */
	public int direct = 0;

	public String getSearch_type() {
		return search_type;
	}

	public void setSearch_type(String search_type) {
		this.search_type = search_type;
	}

	public int getDirect() {
		return direct;
	}

	/** The result list kept for the sort: MyConstant.list1 to list5. */
	private ArrayList<ShopProductInfoEntity> searchList(int direct) {
		if ("EvaPer".equals(search_type)) {
			return MyConstant.list2;
		} else if ("PublishDate".equals(search_type)) {
			return MyConstant.list3;
		} else if ("OutPrice".equals(search_type)) {
			return direct == 0 ? MyConstant.list4 : MyConstant.list5;
		}
		return MyConstant.list1;
	}

	/**
	 * mode 0 empties every kept result list, mode 1 empties the one of the current sort, mode 2
	 * adds list to it.
	 */
	public void SetList2Search(int mode, int direct, ArrayList<ShopProductInfoEntity> list) {
		switch (mode) {
		case 0:
			MyConstant.list1.clear();
			MyConstant.list2.clear();
			MyConstant.list3.clear();
			MyConstant.list4.clear();
			MyConstant.list5.clear();
			break;
		case 1:
			searchList(direct).clear();
			break;
		case 2:
			if (list != null) {
				searchList(direct).addAll(list);
			}
			break;
		default:
			break;
		}
	}

	/** The kept results of the current sort and price order. */
	public Collection<ShopProductInfoEntity> setMyContant2ListShopProductInfoEntity() {
		return searchList(direct);
	}
}
