/*
 * Shows one product's detail page and lets the user buy it, follow its shop, chat with the seller,
 * share it, and join agency or experience programmes. The views are bound first, and processLogic
 * then creates the two request bodies and starts the detail and cart-count requests; callbacks
 * read views bound earlier, so that order matters. Every request follows the same pattern: a
 * service, a BaseHandler wrapping a DataCallBack, and a task, all passed to getDataFromServer. The
 * detail callback fills shared fields (goodsList, goods_id, AppShopId, isGift, isfouced, supplyId,
 * orderNum, ShareUrl) that the click handlers read later. Colour or size picks, and a successful
 * join or apply, send the detail request again so the page redraws.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.adapter.GoodsDetail_chima_gridadapter;
import com.galmelio.adapter.GoodsDetail_gridadapter;
import com.galmelio.adapter.GoodsDetail_listadapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.AddShopBrandJsonEntity;
import com.galmelio.entity.AfterSaleEntity;
import com.galmelio.entity.AgencyEntity;
import com.galmelio.entity.AppShopAddWinProductJsonEntity;
import com.galmelio.entity.ExperienceEntity;
import com.galmelio.entity.ProductBaseInfoImage;
import com.galmelio.entity.ProductBaseInfoWholesale;
import com.galmelio.entity.ProductBaseinfoLink;
import com.galmelio.entity.ProductColorAndSize;
import com.galmelio.entity.RL_UserInfo;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.ProductDetailsParseEntity;
import com.galmelio.parseentity.ProductQuantityParseEntity;
import com.galmelio.parseentity.ShoppingCartProQuantityParseEntity;
import com.galmelio.task.AppShopAddWinProductJsonTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DoAddItemToCartParseTask;
import com.galmelio.task.GetProductDetailsParseTask;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.task.ShoppingCartProQuantityTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.GoodsDetailShouhouPop;
import com.galmelio.view.HackyViewPager;
import com.galmelio.view.MyGridView;
import com.galmelio.view.MyWebView;
import com.galmelio.view.autoscroll.AutoScrollViewControl2;
import com.galmelio.webservice.AddShopBrandJsonService;
import com.galmelio.webservice.AppShopAddWinProductJsonService;
import com.galmelio.webservice.DoAddItemToCartService;
import com.galmelio.webservice.GetProductDetailsData;
import com.galmelio.webservice.OperateFocusService;
import com.galmelio.webservice.ShoppingCartProQuantityService;
import com.galmelio.zoomimage.ViewPagerAdapter;
import com.galmelio.zoomimage.ZoomTutorial;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Sits in the second list footer and loads the product's content page once, for the id taken
	 * from the intent.
	 */
	private MyWebView mywebview;
	/** 分享图片地址 **/
	private String imageUrl = null;
	/** 赠品 **/
	private int isGift = 15;
	/**
	 * Starts as the intent's product id. init_goodsdetaid then replaces it with the first
	 * wholesale entry's id, so add-to-cart and later reloads use the product being shown.
	 */
	private String goods_id = null;
	/**
	 * Follow state of the shop. Each detail response sets it from getIsFocus, and it is flipped
	 * locally after a successful follow request. It decides whether the follow click sends 1 or 0.
	 */
	private boolean isfouced = false;

	/**
	 * Holds the auto-scrolling poster images. It is emptied and given a new scroll control each
	 * time a response carries images.
	 */
	private FrameLayout content_layout;

	// 以下为listview里面添加的头部
	/** 标题 **/
	private TextView info;
	/** 商品编号 **/
	private TextView number;
	/** 启批量 **/
	private LinearLayout qipiliang_layout;
	/** 原价 **/
	private TextView yuanjia_text;

	/**
	 * Cart entry in the title bar; a click opens ShoppingActivity.
	 */
	private RelativeLayout shopping_layout;
	/**
	 * Colour grid backed by productColorList; tapping a cell reloads the page for that cell's
	 * product id.
	 */
	private MyGridView gridview;
	/**
	 * Made visible and animated after a successful add-to-cart; the animation listener hides it
	 * again.
	 */
	private ImageView cart_anim_icon;
	/** 尺码 **/
	private MyGridView chima_gridview;
	/**
	 * The colour and size sections stay hidden until a response carries a non-empty list for them.
	 */
	private LinearLayout goodscolor_layout;
	private LinearLayout goodssize_layout;
	/**
	 * Cart count badge; it is invisible when the count is 0 and shows the number otherwise.
	 */
	private TextView goods_num;
	/**
	 * Root handed to ZoomTutorial and used as the anchor when the after-sale popup is shown at the
	 * bottom.
	 */
	private RelativeLayout container;
	/** 规格列表颜色 **/
	private List<ProductBaseinfoLink> productColorList;
	/**
	 * Backing list of chima_adapter. It is cleared and refilled in place, so the adapter keeps the
	 * same list reference.
	 */
	private List<ProductBaseinfoLink> productSizeList;

	/**
	 * Main scrolling page, made of one header (the product view), two footers and listadapter.
	 */
	private ListView listview;
	/**
	 * Inflated product header; all header widgets are looked up on it rather than on the activity.
	 */
	private View view;

	private Animation mAnimation;
	/**
	 * Copy of the latest image list, reachable through getList3 and setList3.
	 */
	private List<ProductBaseInfoImage> list3;
	private GoodsDetail_listadapter listadapter;
	private GoodsDetail_gridadapter grid_adapter;
	/** 查看大图 **/
	private HackyViewPager detail_view;
	/**
	 * Rebuilt for each response that has images, then shared by the pager adapter and the scroll
	 * control.
	 */
	private ZoomTutorial mZoomTutorial;
	private GoodsDetail_chima_gridadapter chima_adapter;
	/**
	 * 返回 商品 信息集合
	 **/
	private List<ProductBaseInfoWholesale> goodsList;

	/**
	 * Share link from the detail response; the share button does nothing unless it passes
	 * CommontUtils.checkString.
	 */
	private String ShareUrl;
	/**
	 * Request body for joining as an agent. processLogic creates it, and the join click fills it
	 * from goodsList.get(0) just before sending.
	 */
	AppShopAddWinProductJsonEntity entity;
	/**
	 * Request body for the experience application. The detail callback sets the supplier name,
	 * main type name, brand name and rate; the apply click adds the supplier, brand and main type.
	 */
	AddShopBrandJsonEntity entity1;
	/** 消息 **/
	private ImageView goods_kefu;
	/** 微店 **/
	private ImageView goods_mendian;
	/** 分享 **/
	private ImageView goods_share;

	/**
	 * Shop id from the detail response. While it is 0, the title shop button, the shop layout and
	 * the logo do not open WeidianGoodsActivity.
	 */
	private int AppShopId;
	/** 微店布局 **/
	private RelativeLayout weidian_layout;
	/**
	 * Follow button and its icon, which switches between the two favour drawables according to
	 * isfouced.
	 */
	private LinearLayout guanzhu_layout;
	private ImageView guanzhu_img;
	/**
	 * Postage line; its text and visibility depend on the postage value, see the detail callback.
	 */
	private TextView yunfei;
	private TextView mendian_location;
	/** 店铺logo **/
	private SimpleDraweeView mendian_logo;
	/** 底部布局立即购买 **/
	private TextView addToGouwuche;
	/** 底部购买提示 **/
	private TextView tv_goods_bottom_tips;
	/** 底部进入购物车 **/
	private RelativeLayout rl_add_gouwuche;
	private RelativeLayout bottom_driving;
	/** 代理布局 **/
	private LinearLayout daili_layout;
	/** 体验布局 **/
	private LinearLayout tiyan_layout;
	/**
	 * Agency panel texts: status text shown once the user is an agent, description, join button
	 * and commission.
	 */
	private TextView daili_right_tv;
	private TextView daili_info;
	private TextView daili_jiaru_tv;
	private TextView daili_yongjin;
	/**
	 * Experience panel texts: status, description, first purchase amount, monthly sales amount,
	 * apply button and commission.
	 */
	private TextView tiyan_right_tv;
	private TextView tiyan_info;
	private TextView shouci_tv;
	private TextView yuexiaoshou_tv;
	private TextView tiyan_shenqing_tv;
	private TextView tiyan_yongjin;
	/** 代理布局 以下**/
	private LinearLayout daili_bottom_layout;
	/** 体验布局 以下**/
	private LinearLayout tiyan_bottom_layout;
	/**
	 * Top rows of the two panels. The experience top row is shown only when the user already has
	 * the experience.
	 */
	private RelativeLayout daili_top_layout;
	private RelativeLayout tiyan_top_layout;
	
	/**售后图标**/
	private LinearLayout shouhou_layout;
	/**售后PopuWindow**/
	GoodsDetailShouhouPop shouhou_pop;
	
	/**融云 客服 id**/
	private String ry_id="";
	/**
	 * Chat peer name and avatar. Each is overwritten only when the response value passes
	 * checkString, so an empty value keeps the previous one.
	 */
	private String ry_name="";
	private String ry_url="";
	
	/**
	 * Picture addresses handed to AutoScrollViewControl2; the same list instance is cleared and
	 * refilled on each response with images.
	 */
	private List<String> posterImage=null;//scrollview控件使用
	private AutoScrollViewControl2 scrollcontrol2;//scrollview控件
	
	/**
	 * Reads the "productId" extra and the "isGift" extra (default 15), and calls showDialog when a
	 * "jpush_message" extra passes checkString. It also prepares the cart animation.
	 */
	@Override
	protected void loadViewLayout() {
		this.setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.mylistview_text_layout);

		Intent intent = getIntent();
		goods_id = intent.getStringExtra("productId");
		isGift = intent.getIntExtra("isGift", 15);
		
		if(CommontUtils.checkString(getIntent().getStringExtra("jpush_message")))
		{
			showDialog();
		}

		cart_anim_icon = (ImageView) this.findViewById(R.id.cart_anim_icon);
		mAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
		mAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the icon at the end of each run, so it is seen only while the animation
				// plays.
				cart_anim_icon.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Binds the title and bottom bar views through the activity, and the detail widgets through
	 * the inflated header. It also wires the shared click listener and assembles the header,
	 * footers and adapter.
	 */
	@Override
	protected void findViewWithId() {
		tv_goods_bottom_tips=(TextView) findViewById(R.id.tv_goods_bottom_tips);
		
		rl_add_gouwuche=(RelativeLayout) findViewById(R.id.rl_add_gouwuche);
		
		// Dim overlay behind the after-sale popup; clicking it dismisses the popup.
		darkbg = (ImageView) findViewById(R.id.darkbg);
		posterImage=new ArrayList<String>();
		
		// One listener instance serves the back button, overlay, cart, shop, logo, follow,
		// after-sale and buy views.
		MyOnClickListen click1=new MyOnClickListen();
		darkbg.setOnClickListener(click1);
		// 初始化title
		initTitle();

		findViewById(R.id.back).setOnClickListener(click1);

		goods_num = (TextView) findViewById(R.id.activity_goodsdetails_goods_num);
		shopping_layout = (RelativeLayout) findViewById(R.id.activity_goodsdetail_shopping_layout);
		shopping_layout.setOnClickListener(click1);

		container = (RelativeLayout) findViewById(R.id.container);
		detail_view = (HackyViewPager) findViewById(R.id.detail_view);

		listview = (ListView) findViewById(R.id.mylistView_text);
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_goodsdetails_layout, null);

		content_layout=(FrameLayout) view.findViewById(R.id.content_layout);
		
		/** 颜色规格 **/
		goodscolor_layout = (LinearLayout) view
				.findViewById(R.id.activity_goodsdetails_goodscolor_layout);
		goodssize_layout = (LinearLayout) view
				.findViewById(R.id.activity_goodsdetails_goodsize_layout);
		// Both spec sections start hidden; the detail callback shows them only for non-empty
		// lists.
		goodscolor_layout.setVisibility(View.GONE);
		goodssize_layout.setVisibility(View.GONE);
		
		shouhou_layout=(LinearLayout) view.findViewById(R.id.shouhou_layout);
		shouhou_layout.setOnClickListener(click1);
		
		qipiliang_layout = (LinearLayout) view
				.findViewById(R.id.goodsdetail_qipiliang);

		yuanjia_text = (TextView) view.findViewById(R.id.goodsdetail_yuanjia);
		info = (TextView) view.findViewById(R.id.goodsdetails_info);

		number = (TextView) view.findViewById(R.id.goodsdetails_number);

		apply_name = (TextView) view.findViewById(R.id.goodsdetail_applyname);
		yunfei = (TextView) view.findViewById(R.id.goodsdetail_yunfei);
		gridview = (MyGridView) view.findViewById(R.id.activity_goodsdetails_gridview);
		productColorList = new ArrayList<ProductBaseinfoLink>();
		grid_adapter = new GoodsDetail_gridadapter(this, productColorList);
		gridview.setAdapter(grid_adapter);
		// Each colour cell stands for a separate product id, so a pick replaces the whole page
		// with that product's details.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ProductBaseinfoLink goods = (ProductBaseinfoLink) parent
						.getItemAtPosition(position);
				// The id is turned into a string for the request, and IsGift is sent as 0 here,
				// unlike the first load, which uses the intent's value.
				getDataByProductNo(goods.getProductId() + "", 0);
			}
		});
		
		chima_gridview = (MyGridView) view
				.findViewById(R.id.activity_goodsdetails_chima_gridview);
		productSizeList = new ArrayList<ProductBaseinfoLink>();
		chima_adapter = new GoodsDetail_chima_gridadapter(this, productSizeList);
		chima_gridview.setAdapter(chima_adapter);
		chima_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ProductBaseinfoLink goods = (ProductBaseinfoLink) parent
						.getItemAtPosition(position);
				// Same reload as the colour grid, for the picked size's product id.
				getDataByProductNo(goods.getProductId() + "", 0);
			}
		});
		
		guanzhu_layout = (LinearLayout) view
				.findViewById(R.id.goodsdetail_guanzhu_layout);
		guanzhu_img = (ImageView) view.findViewById(R.id.goodsdetail_guanzhu_img);
		// The follow click goes through MyOnClickListen, which calls setFocus with the opposite of
		// isfouced.
		guanzhu_layout.setOnClickListener(click1);
		bottom_driving = (RelativeLayout) view
				.findViewById(R.id.bottom_img_driving_layout);

		mendian_logo = (SimpleDraweeView) view.findViewById(R.id.goodsdetail_applylogo);
		mendian_logo.setOnClickListener(click1);
		
		// 微店
		weidian_layout = (RelativeLayout) view
				.findViewById(R.id.activity_goodsdetails_mendian_layout);
		weidian_layout.setOnClickListener(click1);

		
		mendian_location=(TextView) view.findViewById(R.id.goodsdetail_appshop_location);
		
		//代理和体验的
		init_daili_tiyan(view);


        // Headers are added before setAdapter at the end of this method; on older platform
        // versions, adding a header after the adapter is set throws.
        listview.addHeaderView(view);
        
        // Footers show in the order they are added: the bottom layout first, then the web view.
        View bottom_view=LayoutInflater.from(this).inflate(R.layout.goodsdetail_list_bottom, null);
        listview.addFooterView(bottom_view);

		View bottom_view1 = LayoutInflater.from(this).inflate(
				R.layout.z_goodsdetail_webview_layout, null);
		mywebview = (MyWebView) bottom_view1
				.findViewById(R.id.goodsdetail_webview);
		// The content page is built from goods_id as read from the intent. Choosing another colour
		// or size does not reload it.
		addWebView(
				mywebview,
				"http://www.shop.example/Shop/dProductContentAppForWebShop.aspx?Pid="
						+ goods_id);
		listview.addFooterView(bottom_view1);

		this.addToGouwuche = (TextView) findViewById(R.id.goodsdetail_addshopping);
		addToGouwuche.setOnClickListener(click1);

		// Notified at the end of each successful detail response so the list redraws its header.
		listadapter = new GoodsDetail_listadapter(this);
		listview.setAdapter(listadapter);
	}
	/** 上面代理和体验布局 **/
	private void init_daili_tiyan(View v)
	{
		daili_yongjin=(TextView) v.findViewById(R.id.daili_yongjin);
		daili_right_tv=(TextView) v.findViewById(R.id.daili_right_tv);
		daili_info=(TextView) v.findViewById(R.id.daili_info);
		daili_jiaru_tv=(TextView) v.findViewById(R.id.daili_jiaru_tv);
		
		tiyan_yongjin=(TextView) v.findViewById(R.id.tiyan_yongjin);
		tiyan_right_tv=(TextView) v.findViewById(R.id.tiyan_right_tv);
		tiyan_info=(TextView) v.findViewById(R.id.tiyan_info);
		shouci_tv=(TextView) v.findViewById(R.id.shouci_tv);
		yuexiaoshou_tv=(TextView) v.findViewById(R.id.yuexiaoshou_tv);
		tiyan_shenqing_tv=(TextView) v.findViewById(R.id.tiyan_shenqing_tv);
		
		daili_bottom_layout=(LinearLayout) v.findViewById(R.id.daili_bottom_layout);
		tiyan_bottom_layout=(LinearLayout) v.findViewById(R.id.tiyan_bottom_layout);
		daili_top_layout=(RelativeLayout) v.findViewById(R.id.daili_top_layout);
		tiyan_top_layout=(RelativeLayout) v.findViewById(R.id.tiyan_top_layout);
		
		daili_layout=(LinearLayout) v.findViewById(R.id.daili_layout);
		tiyan_layout=(LinearLayout) v.findViewById(R.id.tiyan_layout);
		
		// The same helper draws the buy and apply button backgrounds, with different colour
		// strings.
		daili_jiaru_tv.setBackgroundDrawable(CommontUtils.setDrawable(10, 1, "2abaf9", "2abaf9", 255));
		
		daili_layout.setVisibility(View.GONE);
		tiyan_layout.setVisibility(View.GONE);
		
		// The activity itself handles this click, in onClick.
		daili_jiaru_tv.setOnClickListener(this);
		
		view_tiyan_middle=v.findViewById(R.id.view_tiyan_middle);
	   }

	private View view_tiyan_middle;

	/**
	 * Handles the join and apply buttons by copying product and supplier data from the first
	 * wholesale entry into the matching request body. It needs goodsList to have been set by a
	 * detail response with wholesale data, and entity and entity1 to have been created in
	 * processLogic.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.daili_jiaru_tv:
		{
			entity.setProductId(goodsList.get(0)
					.getProductId());
			entity.setProductName(goodsList.get(0)
					.getProductName());
			entity.setSupplyUserId(goodsList.get(0)
					.getSupplyUserId());
			
			Add_Daili(entity);
		}
			break;
		case R.id.tiyan_shenqing_tv:
		{
			// The experience request also needs the brand and main type; the rest of entity1 was
			// set earlier in the detail callback.
			entity1.setSupplyUserId(goodsList.get(0)
					.getSupplyUserId());
			entity1.setBrandId(goodsList.get(0)
					.getBrandId()+"");
			entity1.setMaintype(goodsList.get(0)
					.getMainType());
			Add_Tiyan(entity1);
		}
			break;

		default:
			break;
		}
		
	}
	/**title layout 头部按钮**/
	private void initTitle() {
		goods_kefu = (ImageView) findViewById(R.id.goods_kefu);
		goods_mendian = (ImageView) findViewById(R.id.goods_dianpu);
		goods_share = (ImageView) findViewById(R.id.activity_goodsdetail_share);
		goods_kefu.setOnClickListener(click_title);
		goods_mendian.setOnClickListener(click_title);
		goods_share.setOnClickListener(click_title);

	}
	/**
	 * 点击头部title
	 */
	View.OnClickListener click_title = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			Intent intent;
			switch (arg0.getId()) {

			// Stores the peer id, name and avatar in local preferences through setUserList2Sp,
			// then opens a RongIM private chat with ry_id. Nothing happens while ry_id fails
			// checkString.
			case R.id.goods_kefu:
				if (CommontUtils.checkString(ry_id)) {
					SharedPreferences sp = CommonUtil
							.LocalSharedPreferences(BaseApplication
									.getInstance());
					RL_UserInfo entity = new RL_UserInfo();

					entity.setId(ry_id);

					entity.setName(ry_name);
					entity.setImgURL(ry_url);
					CommontUtils.setUserList2Sp(sp, entity);
					RongIM.getInstance().startPrivateChat(context, ry_id,
							ry_name);
				}
				
				break;
				
			case R.id.goods_dianpu:

				if(AppShopId != 0)
				{
				intent = new Intent(GoodsDetailActivity.this,
						WeidianGoodsActivity.class);

				intent.putExtra("AppshopId", AppShopId + "");

				startActivity(intent);
				}

				break;
			// Sharing needs ShareUrl. The share image is the first product picture when one was
			// loaded, otherwise a fixed default image; the title comes from the product name text.
			case R.id.activity_goodsdetail_share:
				if(CommontUtils.checkString(ShareUrl))
				{
					if(imageUrl!=null)
					{
					initShare("我在芝麻开门发现了一个不错的商品，赶快来看看吧。", info
							.getText().toString(), ShareUrl,imageUrl);
					}else
					{
						initShare("我在芝麻开门发现了一个不错的商品，赶快来看看吧。", info
								.getText().toString(), ShareUrl,"http://img13.shop.example/webshop/app/sharewebshop.jpg");
					
					}
					// initShare configures mController, so it must run before openShare.
					mController.openShare(GoodsDetailActivity.this, false);
				}
				

				break;

			default:
				break;
			}
		}
	};

	/**
	 * Creates both request bodies before any join or apply click can reach onClick. It loads
	 * details only when an id arrived, and always asks for the cart count.
	 */
	@Override
	protected void processLogic() {
		entity = new AppShopAddWinProductJsonEntity();
		entity1 = new AddShopBrandJsonEntity();
		if (goods_id != null) {
			getDataByProductNo(goods_id, isGift);
		}

		getShoppingCartProQuantity();
	}

	/**
	 * Sends a single-task request whose result goes to productDetailsCallBack. It is used for the
	 * first load, for colour or size picks, and after a successful join or apply.
	 */
	public void getDataByProductNo(String product_no, int IsGift) {// 获取详情

		GetProductDetailsData productDetailsData = new GetProductDetailsData(
				product_no, IsGift);
		BaseHandler productDetailsHandle = new BaseHandler(this,
				productDetailsCallBack);
		GetProductDetailsParseTask productDetailsTask = new GetProductDetailsParseTask(
				this, productDetailsData, productDetailsHandle);
		BaseTaskService[] btask = { productDetailsTask };
		getDataFromServer(btask);

	}

	/**
	 * 详情回调
	 */
	DataCallBack<ProductDetailsParseEntity> productDetailsCallBack = new DataCallBack<ProductDetailsParseEntity>() {
		// On success it redraws every section from the response and updates the shared state the
		// click handlers use. On failure it only shows the message dialog, and only when a message
		// is present.
		@SuppressWarnings("deprecation")
		@Override
		public void processData(ProductDetailsParseEntity paramObject) {
			if (paramObject.isResult()) {
				
				// canBuy 0 disables the cart row and the buy button with a grey background; 1
				// enables them with a red one. Any other value leaves the previous state
				// unchanged.
				int canBuy=paramObject.getCanBuy();
				if(canBuy==0)
				{
					rl_add_gouwuche.setEnabled(false);
					addToGouwuche.setEnabled(false);
					addToGouwuche.setBackgroundDrawable(CommontUtils.setDrawable(0, 1, "ededed", "ededed", 255));
					 
				}else if(canBuy==1)
				{
					rl_add_gouwuche.setEnabled(true);
					addToGouwuche.setEnabled(true);
					addToGouwuche.setBackgroundDrawable(CommontUtils.setDrawable(0, 1, "c52a1a", "c52a1a", 255));
				}
				String buyingTips=paramObject.getBuyingTips();
				if (CommontUtils.checkString(buyingTips)) {
					tv_goods_bottom_tips.setVisibility(View.VISIBLE);
					tv_goods_bottom_tips.setText(buyingTips);
				} else {
					tv_goods_bottom_tips.setVisibility(View.GONE);
				}
				// These values drive sharing, the shop links, and the gift flag sent with
				// add-to-cart and reloads.
				ShareUrl = paramObject.getShareUrl();
				AppShopId=paramObject.getAppShopId();
				isGift= paramObject.getIsGift();
				entity1.setSupplyName(paramObject.getSupplyUserName());//体验名称
				
				if(CommontUtils.checkString(paramObject.getAppShopId()+""))
				{
				// The chat peer id is the shop id with a "B" prefix, for example shop 42 gives
				// "B42".
				ry_id="B"+paramObject.getAppShopId();//微店id
				}
				if(CommontUtils.checkString(paramObject.getSupplyUserName()))
				{
				ry_name=paramObject.getSupplyUserName();//微店名字
				
				}
				if(CommontUtils.checkString(paramObject.getImgLogoUrl()))
				{
				ry_url=paramObject.getImgLogoUrl();//微店图片
				}
				mendian_location.setText(paramObject.getLocation());
				CommontUtils.setImageUri(paramObject.getImgLogoUrl(), mendian_logo, "shop");
				// 封装批发价
				List<ProductBaseInfoWholesale> list1 = paramObject
						.getProductBaseInfoWholesaleList();
				// The first tier supplies the minimum quantity and the supplier that the buy
				// button sends. When the list is null or empty, orderNum, supplyId and goodsList
				// keep their earlier values (initially 0 and null).
				if (list1 != null && list1.size() != 0) {
					orderNum = list1.get(0).getWholesaleNum();
					supplyId = list1.get(0).getSupplyUserId();
					yuanjia_text.setText("2688价：￥"
							+ list1.get(0).getOutPrice());

					goodsList = new ArrayList<ProductBaseInfoWholesale>();
					goodsList.clear();
					goodsList.addAll(list1);
					// Must run after goodsList is filled, because it reads goodsList.get(0).
					init_goodsdetaid();

					LinearLayout.LayoutParams qipi_params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					qipi_params.bottomMargin = 5;
					qipi_params.topMargin = 5;
					qipi_params.leftMargin = 10;
					// Cleared first so tier rows do not pile up across reloads.
					qipiliang_layout.removeAllViews();
					// One row per tier. For example, tiers of 10 and 50 pieces produce two rows,
					// each with the "≥ n" quantity text and that tier's price formatted by
					// Main_showPriceText.
					for (int i = 0; i < list1.size(); i++) {
						LinearLayout layout = new LinearLayout(
								GoodsDetailActivity.this);
						layout.setOrientation(LinearLayout.HORIZONTAL);
						TextView textView1 = new TextView(layout.getContext());
						textView1.setText("起批量  ≥ "
								+ list1.get(i).getWholesaleNum() + " 个    ");
						layout.addView(textView1, qipi_params);
						TextView textView2 = new TextView(layout.getContext());
						textView2.setText(CommontUtils
								.Main_showPriceText(list1.get(i)
										.getWholesalePrice() + ""));
						// Opaque ARGB colour for the tier price text.
						textView2.setTextColor(0xffc51a1b);
						layout.addView(textView2, qipi_params);
						qipiliang_layout.addView(layout, qipi_params);
					}

				}
				/** 规格集合 **/
				ProductColorAndSize colorAndsize = paramObject
						.getProductColorAndSizeModel();
				// When the response has no spec model, both grids keep the previous response's
				// content.
				if (colorAndsize != null) {
					List<ProductBaseinfoLink> list2 = colorAndsize
							.getProductColorList();
					// clear then addAll keeps the adapter's own list reference, so
					// notifyDataSetChanged is enough.
					if (list2 != null && list2.size() != 0) {
						goodscolor_layout.setVisibility(View.VISIBLE);
						productColorList.clear();
						productColorList.addAll(list2);
						grid_adapter.notifyDataSetChanged();
					} else {
						productColorList.clear();
						grid_adapter.notifyDataSetChanged();
						goodscolor_layout.setVisibility(View.GONE);
					}
					List<ProductBaseinfoLink> list3 = colorAndsize
							.getProductSizeList();
					if (list3 != null && list3.size() != 0) {
						goodssize_layout.setVisibility(View.VISIBLE);
						productSizeList.clear();
						productSizeList.addAll(list3);
						chima_adapter.notifyDataSetChanged();
					} else {
						productSizeList.clear();
						chima_adapter.notifyDataSetChanged();
						goodssize_layout.setVisibility(View.GONE);
					}

				}
				// 是否关注
				if (paramObject.getIsFocus() == 1) {
					isfouced = true;
					guanzhu_img.setImageResource(R.drawable.home_homepage_favor2);
				} else {
					isfouced = false;
					guanzhu_img.setImageResource(R.drawable.home_homepage_favor);
				}

				// The follow request uses this copy of the shop id.
				apply_weiShopID = paramObject.getAppShopId();
				String name_supoply = paramObject.getSupplyUserName();
				apply_name.setText(name_supoply);

				// A positive postage shows the free-shipping threshold (for example 99.0 becomes
				// the formatted price inside the text), 0 shows the free-shipping text, and -1
				// hides the line. Other negative values leave the line as it was.
				double postage = paramObject.getPostage();
				if (postage > 0) {
					yunfei.setVisibility(View.VISIBLE);
					yunfei.setText("运费：本品牌店满"
							+ CommontUtils.Main_showPriceText(postage + "")
							+ "免运费");
				} else if (postage == 0) {
					yunfei.setVisibility(View.VISIBLE);
					yunfei.setText("本店全场免运费");
				} else if (postage == -1) {
					yunfei.setVisibility(View.GONE);

				}
				// 现在是大图

				List<ProductBaseInfoImage> imglist = paramObject
						.getProductBaseInfoImageList();
				// With images, the first picture becomes the share image, and a new zoom helper,
				// pager adapter and scroll control are built. Without images, the previous
				// pictures and imageUrl stay.
				if (CommontUtils.checkList(imglist)) {
					imageUrl = imglist.get(0).getPicAddress();
					mZoomTutorial = new ZoomTutorial(container, detail_view);
					ViewPagerAdapter adapter = new ViewPagerAdapter(
							GoodsDetailActivity.this, imglist, mZoomTutorial);

					detail_view.setAdapter(adapter);
					detail_view.setCurrentItem(0);
					list3 = new ArrayList<ProductBaseInfoImage>();
					list3.addAll(imglist);
					GoodsDetailActivity.this.posterImage.clear();
					for(int i=0;i<imglist.size();i++)
					{
						posterImage.add(imglist.get(i).getPicAddress());
					}
					// The old scroll view is removed before a new control is started in the same
					// container.
					content_layout.removeAllViews();
					
					scrollcontrol2=new AutoScrollViewControl2(GoodsDetailActivity.this, posterImage, content_layout, mZoomTutorial, detail_view);
					scrollcontrol2.startScroll();
				}
				
				//代理和体验
				if(paramObject.getAgencyModel()!=null)
				{
					daili_layout.setVisibility(View.VISIBLE);
					AgencyEntity agency=paramObject.getAgencyModel();
					if(agency.getIsAgency()==1)
					{
						daili_bottom_layout.setVisibility(View.GONE);
						daili_right_tv.setVisibility(View.VISIBLE);
						daili_right_tv.setText(agency.getShowTxt());
					}else
					{
						daili_bottom_layout.setVisibility(View.VISIBLE);
						daili_right_tv.setVisibility(View.GONE);
						
						daili_info.setText(agency.getAgencyInfo());
						daili_jiaru_tv.setText(agency.getButtonTxt());
						
					}
					//公共
					daili_yongjin.setText(agency.getCommission());
					
				}else
				{
					daili_layout.setVisibility(View.GONE);
					
				}
				//体验
				if(paramObject.getExperienceModel()!=null)
				{
					tiyan_layout.setVisibility(View.VISIBLE);
					ExperienceEntity experience=paramObject.getExperienceModel();
					
					// Stored now so the apply click sends them without another lookup.
					entity1.setMaintypename(experience.getMainTypeName());
					entity1.setBrandName(experience.getBrandName());	
					
					// isExperience 1 shows the top row with the status text and hides the divider
					// and the apply section. Any other value shows the application details
					// instead.
					if(experience.getIsExperience()==1)
					{
						tiyan_top_layout.setVisibility(View.VISIBLE);
						view_tiyan_middle.setVisibility(View.GONE);
						tiyan_bottom_layout.setVisibility(View.GONE);
						tiyan_right_tv.setVisibility(View.VISIBLE);
						tiyan_right_tv.setText(experience.getShowTxt());
						
					}else
					{
						tiyan_top_layout.setVisibility(View.GONE);
						view_tiyan_middle.setVisibility(View.VISIBLE);
						tiyan_bottom_layout.setVisibility(View.VISIBLE);
						tiyan_right_tv.setVisibility(View.GONE);
						
						tiyan_info.setText(experience.getExperienceInfo());
						
						entity1.setRateTransOne(experience.getRateTransOne());
						
						//显示首次进货额和月销售额
						shouci_tv.setText(experience.getFirstPurchaseAmount());
						yuexiaoshou_tv.setText(experience.getMonthSaleAmount());
						
						tiyan_shenqing_tv.setText(experience.getButtonTxt());
						// ButtonEnable 1 gives a red background and makes the activity the click
						// handler; anything else gives a grey background and removes the listener,
						// so taps do nothing.
						if(experience.getButtonEnable()==1)
						{
							//可以
							tiyan_shenqing_tv.setBackgroundDrawable(CommontUtils.setDrawable(10, 1, "DD2726", "DD2726", 255));
							tiyan_shenqing_tv.setOnClickListener(GoodsDetailActivity.this);
						}else
						{
							//不可以
							tiyan_shenqing_tv.setBackgroundDrawable(CommontUtils.setDrawable(10, 1, "cccccc", "cccccc", 255));
							tiyan_shenqing_tv.setOnClickListener(null);
						}
					}
					
					tiyan_yongjin.setText(experience.getCommission());
				}else
				{
					tiyan_layout.setVisibility(View.GONE);
				}
				//售后保障
				if(paramObject.getAfterSaleService()!=null&&CommontUtils.checkList(paramObject.getAfterSaleService().getItemList()))
				{
					
					shouhou_pop=new GoodsDetailShouhouPop(GoodsDetailActivity.this, paramObject.getAfterSaleService().getItemList());
					setShouhouLayout(paramObject.getAfterSaleService().getItemList());
				}
				
				listadapter.notifyDataSetChanged();

			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(GoodsDetailActivity.this,
							paramObject.getMsg());
				}
			}

		}
	};
	/** 加入购物车 **/
	private String supplyId = null;
	/** 起订量 获取 **/
	private int orderNum = 0;

	/**
	 * 显示商品名称和编号
	 */
	protected void init_goodsdetaid() {
		// Needs a non-empty goodsList. Updating goods_id here makes the buy button and later
		// reloads refer to the product now shown.
		ProductBaseInfoWholesale infoWholesale = goodsList.get(0);
		info.setText("" + infoWholesale.getProductName());
		number.setText("商品编号：" + infoWholesale.getProductId());
		goods_id = infoWholesale.getProductId();

	}

	public List<ProductBaseInfoImage> getList3() {
		return list3;
	}

	public void setList3(List<ProductBaseInfoImage> list3) {
		this.list3 = list3;
	}

	/**
	 * Sends the session id, supplier, product id, quantity and gift flag; the result goes to
	 * addItemCallBack.
	 */
	public void setGoodsToShopping(String sessionId, String supplyId,
			String goodsId, int orderNum, int isGift) {
		DoAddItemToCartService addItemService = new DoAddItemToCartService(
				sessionId, supplyId, goodsId, orderNum, isGift);
		BaseHandler addItemHandle = new BaseHandler(this, addItemCallBack);
		DoAddItemToCartParseTask addItemTask = new DoAddItemToCartParseTask(
				this, addItemService, addItemHandle);
		BaseTaskService[] btask = { addItemTask };
		getDataFromServer(btask);
	}
	/** 加入购物车 **/
	DataCallBack<ProductQuantityParseEntity> addItemCallBack = new DataCallBack<ProductQuantityParseEntity>() {
		// On success it plays the cart animation, sets the badge from the returned cart quantity,
		// and shows the message as a toast when one is present.
		@Override
		public void processData(ProductQuantityParseEntity paramObject) {
			if (paramObject.isResult()) {
				cart_anim_icon.setVisibility(View.VISIBLE);
				cart_anim_icon.startAnimation(mAnimation);

				if (paramObject.getProQuantity() != 0) {
					goods_num.setVisibility(View.VISIBLE);
				} else {
					goods_num.setVisibility(View.INVISIBLE);
				}
				goods_num.setText(paramObject.getProQuantity() + "");
				if(CommontUtils.checkString(paramObject.getMsg()))
				{
				Toast.makeText(GoodsDetailActivity.this,
						paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(GoodsDetailActivity.this,
							paramObject.getMsg());
				}
			}

		}
	};

	/**
	 * The user's own shop id is stored as a string. If it does not parse as an integer, the method
	 * returns without sending anything. focus is 1 to follow and 0 to unfollow.
	 */
	public void setFocus(int shopid, int focus) {
		int appshopid = 0;

		try {
			appshopid = Integer.parseInt(BaseApplication.getInstance()
					.GetAppShopId());
		} catch (Exception e) {

			return;
		}

		OperateFocusService operateFocusService = new OperateFocusService(
				shopid, appshopid, focus);
		BaseHandler operateFocusHandle = new BaseHandler(this,
				operateFocusCallBack);
		OperateFocusParseTask operateFocusTask = new OperateFocusParseTask(
				this, operateFocusService, operateFocusHandle);
		BaseTaskService[] btask = { operateFocusTask };
		getDataFromServer(btask);
	}

	/**
	 * 关注回调
	 */
	DataCallBack<BaseDataResponse> operateFocusCallBack = new DataCallBack<BaseDataResponse>() {
		// On success the follow state is flipped locally instead of being fetched again, and the
		// icon changes to match.
		@Override
		public void processData(BaseDataResponse paramObject) {
			if (paramObject.isResult()) {

				if (isfouced) {
					isfouced = false;
					guanzhu_img.setImageResource(R.drawable.home_homepage_favor);
				} else {
					isfouced = true;
					guanzhu_img.setImageResource(R.drawable.home_homepage_favor2);
				}

				Toast.makeText(GoodsDetailActivity.this, paramObject.getMsg(),
						Toast.LENGTH_SHORT).show();

			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(GoodsDetailActivity.this,
							paramObject.getMsg());
				}
			}

		}
	};
	// 微店数据
	private TextView apply_name;
	private int apply_weiShopID = 0;

	/**
	 * Asks for the current cart count with the session id; shoppingCartProQuantityCallBack updates
	 * the badge.
	 */
	public void getShoppingCartProQuantity() {// 获取购物车接口
		ShoppingCartProQuantityService shoppingCartProQuantityService = new ShoppingCartProQuantityService(
				BaseApplication.getInstance().GetSessionId());
		BaseHandler shoppingCartProQuantityHandle = new BaseHandler(this,
				shoppingCartProQuantityCallBack);
		ShoppingCartProQuantityTask shoppingCartProQuantityTask = new ShoppingCartProQuantityTask(
				this, shoppingCartProQuantityService,
				shoppingCartProQuantityHandle);
		BaseTaskService[] btask = { shoppingCartProQuantityTask };
		getDataFromServer(btask);
	}

	/** 购物车数量回调 **/
	DataCallBack<ShoppingCartProQuantityParseEntity> shoppingCartProQuantityCallBack = new DataCallBack<ShoppingCartProQuantityParseEntity>() {

		// Same badge rule as after add-to-cart: 0 hides it, any other count shows it.
		@Override
		public void processData(ShoppingCartProQuantityParseEntity paramObject) {
			if (paramObject.isResult()) {
				if (paramObject.getProQuantity() != 0) {
					goods_num.setVisibility(View.VISIBLE);
				} else {
					goods_num.setVisibility(View.INVISIBLE);
				}
				goods_num.setText(paramObject.getProQuantity() + "");
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(GoodsDetailActivity.this,
							paramObject.getMsg());
				}
			}

		}
	};

	/**
	 * Appended to the app's internal files directory to form the web cache path.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache";

	/**
	 * Sets a client that loads every link inside the same WebView; returning true stops the
	 * platform from opening it elsewhere. It then loads the page and sets script, zoom, layout and
	 * cache options.
	 */
	private void addWebView(WebView webView, String url) {
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(url);
		// 设置网页内容可缩放
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDisplayZoomControls(false);
		
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		
		// densityDpi picks the default zoom: 240 gives FAR, 160 MEDIUM, 120 CLOSE, and the XHIGH
		// and TV densities FAR. Any other density, such as 480, falls to MEDIUM.
		int mDensity =metrics.densityDpi;
		
		if (mDensity == 240) { // 不同density的手机采用不同的缩放显示
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == 160) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == 120) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == DisplayMetrics.DENSITY_TV) {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}

		// 设置WebView缓存
		String cacheDirPath = getFilesDir().getAbsolutePath()
				+ APP_CACAHE_DIRNAME;
		webSettings.setDatabasePath(cacheDirPath);
		webSettings.setAppCachePath(cacheDirPath);
		webSettings.setAppCacheEnabled(true);
	}

	/**
	 * 加入 代理
	 * 
	 * @param entity
	 */
	private void Add_Daili(AppShopAddWinProductJsonEntity entity) {
		// Wraps the single body in a list, so fastjson writes a one-element JSON array for the
		// service. The handler and task get the application context, and the result goes to
		// callBacksub.
		List<AppShopAddWinProductJsonEntity> list = new ArrayList<AppShopAddWinProductJsonEntity>();
		list.add(entity);
		String json = JSON.toJSONString(list);
		AppShopAddWinProductJsonService servicesub = new AppShopAddWinProductJsonService(
				json);
		BaseHandler handlersub = new BaseHandler(getApplicationContext(),
				callBacksub);
		AppShopAddWinProductJsonTask tasksub = new AppShopAddWinProductJsonTask(
				getApplicationContext(), servicesub, handlersub);
		BaseTaskService[] baseTaskServices = { tasksub };
		getDataFromServer(baseTaskServices);
	}

	/**
	 * 加入品牌体验
	 * 
	 * @param entity
	 */
	private void Add_Tiyan(AddShopBrandJsonEntity entity) {
		// Same flow as Add_Daili, but with AddShopBrandJsonService. It still runs through
		// AppShopAddWinProductJsonTask and callBacksub.
		List<AddShopBrandJsonEntity> list = new ArrayList<AddShopBrandJsonEntity>();
		list.add(entity);
		String json = JSON.toJSONString(list);
		AddShopBrandJsonService servicesub = new AddShopBrandJsonService(json);
		BaseHandler handlersub = new BaseHandler(getApplicationContext(),
				callBacksub);
		AppShopAddWinProductJsonTask tasksub = new AppShopAddWinProductJsonTask(
				getApplicationContext(), servicesub, handlersub);
		BaseTaskService[] baseTaskServices = { tasksub };
		getDataFromServer(baseTaskServices);
	}

	// 回调
	BaseActivity.DataCallBack<BaseDataResponse> callBacksub = new BaseActivity.DataCallBack<BaseDataResponse>() {
		// Shared by join and apply. Success reloads the details with the current goods_id and
		// isGift, so the panels show their new status.
		public void processData(BaseDataResponse entity) {
			if (entity.isResult()) {
				getDataByProductNo(goods_id, isGift);

			} else {
				if (CommontUtils.checkString(entity.getMsg())) {
					CommonUtil.showInfoDialog(GoodsDetailActivity.this,
							entity.getMsg());
				}
			}
		}

	};

	/**
	 * Rebuilds the after-sale area as a header row followed by rows of two items. rowCount is
	 * count/2 rounded up, so 5 items make 3 rows; the last row holds item 4 and an empty
	 * placeholder.
	 */
	private void setShouhouLayout(List<AfterSaleEntity> list)
	{
		shouhou_layout.removeAllViews();
		View view=LayoutInflater.from(context).inflate(R.layout.z_driving_layout, null);
		LinearLayout.LayoutParams params3=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		shouhou_layout.addView(view,params3);
		
		LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params1.topMargin=10;
		params1.bottomMargin=10;
		params1.leftMargin=20;
		
		// Width 0 with weight 1 (height -2 is WRAP_CONTENT) splits each row into equal halves, and
		// the empty placeholder keeps a lone item at half width.
		LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(0, -2);
		params2.leftMargin=10;
		params2.weight=1;
		params2.gravity=Gravity.CENTER;
		
		//高宽
		Drawable drawable1= context.getResources().getDrawable(R.drawable.shouhou_dui);
		// setCompoundDrawables uses the drawable's bounds, so they are set to the minimum size
		// first; without bounds the icon would not show.
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
		Drawable drawable2= context.getResources().getDrawable(R.drawable.shouhou_cuo);
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
		
		int count=list.size();
		
		int rowCount=0;
		
		if(count%2==0)
		{
			rowCount=count/2;
		}else
		{
			rowCount=count/2+1;
		}
		
		for(int i=0;i<rowCount;i++)
		{
			LinearLayout layout=new LinearLayout(context);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			if(list.get(i*2)!=null)
			{
				TextView tv1=new TextView(context);
			    tv1.setText(list.get(i*2).getItemTitle());
			    tv1.setTextColor(0xff666666);
			    
			    // canSupport "1" gets the first drawable; any other value gets the second.
			    if(list.get(i*2).getCanSupport().equals("1"))
			    {
			    	//对
			    	tv1.setCompoundDrawables(drawable1, null, null, null);
			    }else
			    {
			    	//错
			    	tv1.setCompoundDrawables(drawable2, null, null, null);
			    }
			    tv1.setCompoundDrawablePadding(10);
			    layout.addView(tv1,params2);
			}
			
			// The right cell is real only when index i*2+1 exists; otherwise an empty TextView
			// fills the slot.
			if(list.size()>i*2+1)
			{
				if(list.get(i*2+1)!=null)
				{
					TextView tv1=new TextView(context);
				    tv1.setText(list.get(i*2+1).getItemTitle());
				    tv1.setTextColor(0xff666666);
				    if(list.get(i*2+1).getCanSupport().equals("1"))
				    {
				    	//对
				    	tv1.setCompoundDrawables(drawable1, null, null, null);
				    }else
				    {
				    	//错
				    	tv1.setCompoundDrawables(drawable2, null, null, null);
				    }
				    tv1.setCompoundDrawablePadding(10);
				    layout.addView(tv1,params2);
				}else
				{
					TextView tv1=new TextView(context);
				    tv1.setText("");
				    layout.addView(tv1,params2);
				}
				
			}else
			{
				TextView tv1=new TextView(context);
			    tv1.setText("");
			    layout.addView(tv1,params2);
			}
			shouhou_layout.addView(layout,params1);
		}
	}
	/**
	 * Looked up in findViewWithId. backgroundAlpha looks it up again if it is still null.
	 */
	private ImageView darkbg;

	/** 全局背景控制 **/
	public void backgroundAlpha(int tag) {
		// tag 1 shows the overlay; any other value hides it.
		if (darkbg == null) {
			darkbg = (ImageView) findViewById(R.id.darkbg);
		}
		if (tag == 1) {
			darkbg.setVisibility(View.VISIBLE);
		} else {
			darkbg.setVisibility(View.GONE);
		}
	}
	/**全局点击**/
	public class MyOnClickListen implements View.OnClickListener
	{

		/**
		 * One switch over view ids for every view that uses this listener.
		 */
		@Override
		public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.activity_goodsdetails_mendian_layout:
		case R.id.goodsdetail_applylogo:
		{
			
			if(AppShopId != 0)
			{
			Intent intent=new Intent(GoodsDetailActivity.this,
					WeidianGoodsActivity.class);
			
			intent.putExtra("AppshopId",AppShopId+"");
			startActivity(intent);
			}
			
		}
			break;
		case R.id.goodsdetail_guanzhu_layout:
		{
			// Sends the opposite of the current state; the icon changes only after the server
			// confirms, in operateFocusCallBack.
			if (isfouced) {
				setFocus(apply_weiShopID, 0);
			} else {
				setFocus(apply_weiShopID, 1);
			}
		}
			break;
		case R.id.back:
		{
			// When the static isFromPublish flag is set, back opens HomePageActivity and clears
			// the flag instead of finishing this page.
			if (MyConstant.isFromPublish) {
				Intent intent = new Intent(GoodsDetailActivity.this,
						HomePageActivity.class);
				startActivity(intent);
				MyConstant.isFromPublish = false;
			} else {
				finish();
			}
		}
			break;
		case R.id.activity_goodsdetail_shopping_layout:
		{
			Intent intent = new Intent(GoodsDetailActivity.this,
					ShoppingActivity.class);

			startActivity(intent);
		}
			break;
		case R.id.goodsdetail_addshopping:
		{

			// Uses the first tier's supplier and minimum quantity from the detail response, and
			// goods_id as updated by init_goodsdetaid.
			setGoodsToShopping( BaseApplication.getInstance().GetSessionId(),supplyId, goods_id, orderNum, isGift);

		}
			break;
		case R.id.darkbg:
		{
			if (shouhou_pop != null) {
				shouhou_pop.dismiss();
			}
			
		}
			break;
		case R.id.shouhou_layout:
		{
			// Shows the overlay, then the popup if a response has built one; tapping the overlay
			// dismisses the popup.
			darkbg.setVisibility(View.VISIBLE);
			if(shouhou_pop!=null)
			{
			shouhou_pop.showAtLocation(container, Gravity.BOTTOM,0,0);
			}
		}
			break;
		default:
			break;
		}
	 }
	}
}
