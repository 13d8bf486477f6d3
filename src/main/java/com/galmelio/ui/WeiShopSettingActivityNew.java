/*
 * Runs the shop management screen. A header view holds the banner, logo, settings rows and a
 * completion badge, and it sits on top of a ListView. The title bar's background fades in as that
 * header scrolls away. Every onStart fetches the shop data through a task, and the callback fills
 * the rows and writes several values to preferences. onResume reads the name and image URLs back
 * from those preferences. Rows open editors, and editors started for a result report back through
 * onActivityResult, keyed by request code. The real-name status stored under "NameAuth" decides
 * whether the sales-region editor may open.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.GoodsDetail_listadapter;
import com.galmelio.entity.KnowEntity;
import com.galmelio.multichoice.ClipPictureActivity;
import com.galmelio.note.BijiListActivity;
import com.galmelio.parseentity.AppShopShowParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetWeiShopSettingTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.CopyDialog;
import com.galmelio.view.KnowPopWindow;
import com.galmelio.webservice.GetAppShopShowData;

public class WeiShopSettingActivityNew extends BaseActivity {

	private RelativeLayout account_security_layout;
	private SimpleDraweeView zhaopai;
	private SimpleDraweeView logo;
	private TextView weidian_name;
	/**
	 * Labels in the header rows. The data callback fills them, and onActivityResult overwrites
	 * them when an editor returns a new value.
	 */
	private TextView tCash, tNational, tMain, tFee, tLocation, txtArea,
			tPayWay, tZiti, txtPreview, txtCopy, txtShare, txterweima,
			shitidian_tv, wanshan_num_tv;
	private RelativeLayout lnPayWay, lnZiti, lnCash, lnNational, lnMain, lnFee,
			lnLocation, lnArea, lnBiji, lnAdd, lnToSetting,
			weidian_zhimaquan, shitidian_layout;
	private RelativeLayout setting_layout, gengduo_bianji_layout;

	private RelativeLayout wanshan_layout,wanshanxinxi_layout;
	private ImageView title_right_iv, wanshan_img;
	private View viewbar;
	private LinearLayout container;

	private String AppShopName; // 名称
	private String AppShopType; // 门店类型
	private String AppShopUrl; // 门店内容地址
	private String ShareUrl;// 门店分享地址
	private String ImgLogoUrl;
	private String zhaopaiUrl;
	private String headUrl;
	// 运费
	private String fee, freefee;
	private String Latitude;
	private String longitude;
	private String sheng, shi, xian, areacode;
	/**
	 * Reread from the "NameAuth" preference on each gated click. The dialog button listener reads
	 * it too, so it sees the value from the latest click.
	 */
	private int nameauth;// 实名认证状态
	/**
	 * Last successful server reply. It is null until the first such reply arrives, and it is
	 * passed whole to the completion list screen.
	 */
	private AppShopShowParseEntity paramObject_entity;
	private ListView listview;
	private RelativeLayout title_content_layout; // 标题栏
	private TextView title_middle_tv;
	private ImageView title_back;
	View bottom_line;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_myweidian_layout);

	}

	@Override
	protected void findViewWithId() {
		// The header layout is inflated on its own and later added as the list's header view, so
		// its rows scroll with the list.
		listview = (ListView) findViewById(R.id.mylistView_text);
		View view = LayoutInflater.from(context).inflate(
				R.layout.x_weidian_layout, null);
		// initTitle must run before the scroll listener can fire, because the listener uses
		// title_back, title_right_iv and bottom_line.
		initTitle();
		account_security_layout = (RelativeLayout) view
				.findViewById(R.id.account_security_layout);
		account_security_layout.setOnClickListener(this);

		weidian_name = (TextView) view.findViewById(R.id.activity_weidian_name);
		// The header container is the 16:9 banner height plus 23dp. For example, a 1080px-wide
		// screen gives 1080*9/16 = 607 (integer division), plus 23dp converted to pixels.
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, CommontUtils.getScreenWidth(this)
						* 9 / 16
						+ CommontUtils.dip2px(context, 23.0F));
		lnToSetting = (RelativeLayout) view
				.findViewById(R.id.activity_weidian_logo_rl);
		lnToSetting.setLayoutParams(layoutParams1);

		weidian_zhimaquan = (RelativeLayout) view
				.findViewById(R.id.weidian_zhimaquan);
		lnToSetting.setOnClickListener(this);
		// The banner itself is exactly width*9/16, the same height onResume sets again.
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, CommontUtils.getScreenWidth(this)
						* 9 / 16);
		zhaopai = (SimpleDraweeView) view.findViewById(R.id.mentian_mentou);
		zhaopai.setLayoutParams(layoutParams2);
		logo = (SimpleDraweeView) view.findViewById(R.id.activity_weidian_logo_img);
		lnCash = (RelativeLayout) view.findViewById(R.id.weidian_cash_ln);
		lnNational = (RelativeLayout) view.findViewById(R.id.weidian_national_ln);
		viewbar = view.findViewById(R.id.weidian_national_lnbar);
		lnMain = (RelativeLayout) view.findViewById(R.id.weidian_main_ln);
		lnFee = (RelativeLayout) view.findViewById(R.id.weidian_yuefei_ln);
		lnLocation = (RelativeLayout) view.findViewById(R.id.weidian_loc_ln);
		lnArea = (RelativeLayout) view.findViewById(R.id.weidian_area_ln);
		lnPayWay = (RelativeLayout) view.findViewById(R.id.weidian_pay_ln);
		lnZiti = (RelativeLayout) view.findViewById(R.id.weidian_ziti_ln);
		tCash = (TextView) view.findViewById(R.id.weidian_cash_txt);
		tNational = (TextView) view.findViewById(R.id.weidian_national_txt);
		tMain = (TextView) view.findViewById(R.id.weidian_main_txt);
		tFee = (TextView) view.findViewById(R.id.weidian_yunfei_txt);
		tLocation = (TextView) view.findViewById(R.id.weidian_loc_txt);
		txtArea = (TextView) view.findViewById(R.id.weidian_area_txt);
		tPayWay = (TextView) view.findViewById(R.id.weidian_pay_txt);
		tZiti = (TextView) view.findViewById(R.id.weidian_ziti_txt);
		lnCash.setOnClickListener(this);
		lnNational.setOnClickListener(this);
		lnMain.setOnClickListener(this);
		lnFee.setOnClickListener(this);
		lnArea.setOnClickListener(this);
		lnLocation.setOnClickListener(this);
		lnPayWay.setOnClickListener(this);
		lnZiti.setOnClickListener(this);
		lnBiji = (RelativeLayout) view.findViewById(R.id.weidian_biji);
		lnAdd = (RelativeLayout) view.findViewById(R.id.weidian_add);
		lnBiji.setOnClickListener(this);
		lnAdd.setOnClickListener(this);
		weidian_zhimaquan.setOnClickListener(this);
		// The server reply later rewrites this preference, so this read gives the value stored by
		// an earlier fetch.
		AppShopType = getStringFromPreference("AppShopType");

		// These four buttons come from the activity layout, not the header, so they stay fixed
		// while the list scrolls.
		txtPreview = (TextView) findViewById(R.id.weidian_txt_yulan);
		txtCopy = (TextView) findViewById(R.id.weidian_txt_copy);
		txtShare = (TextView) findViewById(R.id.weidian_txt_share);
		txterweima = (TextView) findViewById(R.id.weidian_txt_erweima);
		txtPreview.setOnClickListener(this);
		txtCopy.setOnClickListener(this);
		txtShare.setOnClickListener(this);
		txterweima.setOnClickListener(this);
		container = (LinearLayout) view.findViewById(R.id.container);
		wanshan_layout = (RelativeLayout) view
				.findViewById(R.id.wanshan_layout);
		wanshan_layout.setOnClickListener(this);
		// The completion row starts visible, but its badge image stays hidden until a reply
		// reports unfilled items.
		wanshan_layout.setVisibility(View.VISIBLE);
		wanshan_img = (ImageView) view.findViewById(R.id.wanshan_img);
		wanshan_img.setVisibility(View.GONE);
		shitidian_layout = (RelativeLayout) view
				.findViewById(R.id.weidian_shitidian_ln);
		shitidian_layout.setOnClickListener(this);
		shitidian_tv = (TextView) view.findViewById(R.id.weidian_shitidian_txt);
		setting_layout = (RelativeLayout) view
				.findViewById(R.id.setting_layout);
		setting_layout.setOnClickListener(this);
		wanshanxinxi_layout = (RelativeLayout) view
				.findViewById(R.id.wanshanxinxi_layout);
		wanshanxinxi_layout.setOnClickListener(this);
		gengduo_bianji_layout = (RelativeLayout) view
				.findViewById(R.id.gengduo_bianji_layout);
		gengduo_bianji_layout.setOnClickListener(this);
		wanshan_num_tv = (TextView) view.findViewById(R.id.wanshan_num_tv);
		// The header is added before setAdapter, which ListView required before API 19 for a
		// header to appear.
		listview.addHeaderView(view);
		listview.setAdapter(new GoodsDetail_listadapter(this));

		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {

			}

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
				// This only updates while item 0, the header, is the first visible item. Its top
				// is then zero or negative, so -y is how far it has scrolled up in pixels. Once
				// the header is gone the bar keeps its last state.
				if (listview.getChildAt(0) != null) {
					if (arg1 == 0) {
						int y = listview.getChildAt(0).getTop();
						// An offset up to 255 is used directly as the bar's alpha, and past 88px
						// the icons switch to the white set. For example, offset 100 gives alpha
						// 100 with white icons, and offset 40 gives alpha 40 with the default
						// icons.
						if (-y <= 255) {
							bottom_line.setVisibility(View.GONE);
							setSearchBg(-y);
							if (-y > 88) {
								title_back
										.setImageResource(R.drawable.title_back_white);
								title_right_iv
										.setImageResource(R.drawable.homemine_setting);
							} else {
								title_back
										.setImageResource(R.drawable.weishop_fanhui_img);
								title_right_iv
										.setImageResource(R.drawable.weishop_setting_img);
							}
						} else {
							// Beyond 255px the bar is fully opaque and the icons stay white.
							setSearchBg(255);
							title_back
									.setImageResource(R.drawable.title_back_white);
							title_right_iv
									.setImageResource(R.drawable.homemine_setting);
						}

					}
				}
			}
		});

	}

	/**
	 * The title bar views live in the activity layout. bottom_line starts hidden, and the scroll
	 * listener keeps it hidden.
	 */
	private void initTitle() {
		title_content_layout = (RelativeLayout) findViewById(R.id.title_content_layout);
		title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		title_back = (ImageView) findViewById(R.id.title_back);
		title_back.setOnClickListener(this);
		bottom_line = findViewById(R.id.bottom_line);
		bottom_line.setVisibility(View.GONE);
		title_right_iv = (ImageView) findViewById(R.id.title_right_iv);
		title_right_iv.setOnClickListener(this);
	}

	/**
	 * Built anew on each sales-region click made while the status is not 5.
	 */
	private AlertDialog alertDialog;

	@Override
	public void onClick(View arg0) {
		// One Intent is shared by the branches that only set a class and extras. The other
		// branches build their own.
		Intent i = new Intent();
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.title_right_iv:// 设置
		case R.id.setting_layout:
			Intent setting_intent = new Intent(context, MoreActivity.class);
			startActivity(setting_intent);
			break;
		case R.id.right_layout_tv:// 商品管理
			i.setClass(context, ProductManagerActivity.class);
			startActivity(i);
			break;
		case R.id.title_back:// 返回
			finish();
			break;
		// Request 123: the settings editor reports a new banner URL with the custom result code
		// 321.
		case R.id.activity_weidian_logo_rl:// 设置门店 编辑招牌
		case R.id.gengduo_bianji_layout:// 更多编辑
			i.setClass(context, WeiShopSettingActivity.class);
			startActivityForResult(i, 123);
			break;
		// Passes the whole last reply, which is still null if no successful reply has arrived.
		case R.id.wanshan_layout:
		case R.id.wanshanxinxi_layout:
			Intent wanshan_intent = new Intent(context, WanshanListActivity.class);
			wanshan_intent.putExtra("paramObject_entity", paramObject_entity);
			startActivity(wanshan_intent);
			break;
		case R.id.weidian_zhimaquan:// 笔记列表
			i.setClass(context, BijiListActivity.class);
			startActivity(i);
			break;
		case R.id.weidian_add:
			i.setClass(context, MyWeiShopAddActivityNew.class);
			startActivity(i);
			break;
		case R.id.weidian_biji:// 查看笔记
			i.setClass(context, CheckMyNoteActivity.class);
			startActivity(i);
			break;
		case R.id.weidian_cash_ln:// 实名认证

			// The status is reread here because the data callback refreshes the preference on
			// every fetch.
			nameauth = getIntFromPreference("NameAuth", 0);
			Intent intent = new Intent();
			// Status 2, 3 and 5 open the result screen, and any other status the verification form.
			// The status is passed along as "from" in every case.
			switch (nameauth) {
			case 0:
			case 1:
				intent.setClass(context,
						PersonalRenZhengPersonActivity.class);
				break;
			case 2:
				intent.setClass(context,
						PersonalRenZhengPersonOkActivity.class);
				break;
			case 3:
				intent.setClass(context,
						PersonalRenZhengPersonOkActivity.class);
				break;
			case 4:
			default:
				intent.setClass(context,
						PersonalRenZhengPersonActivity.class);
				break;
			case 5:
				intent.setClass(context,
						PersonalRenZhengPersonOkActivity.class);
				break;
			}
			intent.putExtra("from", nameauth);
			startActivity(intent);
			break;
		// Passes the STimeStart and STimeEnd values from the last successful reply.
		case R.id.weidian_shitidian_ln:
			Intent shitidian_intent = new Intent(context, WanshanShopActivity.class);
			shitidian_intent.putExtra("STimeStart", paramObject_entity.getSTimeStart());
			shitidian_intent.putExtra("STimeEnd", paramObject_entity.getSTimeEnd());
			startActivity(shitidian_intent);

			break;
		case R.id.account_security_layout://帐号管理
			startActivity(new Intent(context,AccountSecurityActivity.class));
			break;
		case R.id.weidian_national_ln:// 销售区域

			// Only status 5 opens the region editor (request 13), with the current label passed as
			// "item". Any other status shows the dialog instead.
			nameauth = getIntFromPreference("NameAuth", 0);
			if (nameauth == 5) {
				i.setClass(context, WeiShopSettingNationalActivity.class);
				i.putExtra("title", "销售区域");
				i.putExtra("item", tNational.getText().toString());
				startActivityForResult(i, 13);
			} else {
				alertDialog = new AlertDialog.Builder(context).create();
				alertDialog.setTitle("尚未完成实名认证");
				alertDialog.setMessage("暂时无法进行此操作");

				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "立即认证",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Routes like the verification row: status 2 or 3 goes to the
								// result screen, anything else to the form. Status 5 never reaches
								// this dialog. Both paths pass the status as "from".
								Intent i = new Intent();
								if (nameauth == 2 || nameauth == 3) {
									i.setClass(context,
											PersonalRenZhengPersonOkActivity.class);
								} else {
									i.setClass(context,
											PersonalRenZhengPersonActivity.class);
								}
								i.putExtra("from", nameauth);
								startActivity(i);

							}
						});

				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "稍后再说",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});

				alertDialog.show();
			}
			break;
		case R.id.weidian_yuefei_ln:// 配送规则
			i.setClass(context, CheckFreightActivity.class);
			startActivity(i);
			break;

		// Request 8 passes the current coordinates. They are null until a reply or an earlier
		// result has set them.
		case R.id.weidian_loc_ln:// 标注位置
			i.setClass(context, MarkMapAddress.class);
			i.putExtra("title", "标注位置");
			i.putExtra("Latitude", Latitude);
			i.putExtra("longitude", longitude);
			startActivityForResult(i, 8);
			break;
		case R.id.weidian_area_ln:// 所在地区
			// Request 12 sends out the current area parts, and the edited parts come back through
			// onActivityResult.
			i.setClass(context, WeiShopSettingAreaActivity.class);
			i.putExtra("sheng", sheng);
			i.putExtra("shi", shi);
			i.putExtra("xian", xian);
			i.putExtra("areacode", areacode);
			startActivityForResult(i, 12);
			break;
		case R.id.weidian_pay_ln:// 货到付款
			i.setClass(context, WeiShopSettingPayActivity.class);
			i.putExtra("title", "货到付款");
			i.putExtra("item", tPayWay.getText().toString());
			startActivityForResult(i, 9);
			break;
		case R.id.weidian_ziti_ln:// 店面自提
			i.setClass(context, WeiShopSettingZitiActivity.class);
			i.putExtra("title", "店面自提");
			i.putExtra("item", tZiti.getText().toString());
			startActivityForResult(i, 10);
			break;
		case R.id.weidian_txt_yulan:// 预览

			i.setClass(context, WebViewUtilsActivity.class);
			i.putExtra("uri", AppShopUrl);
			i.putExtra("title_text", "我的门店预览");
			startActivity(i);

			break;
		case R.id.weidian_txt_erweima:// 二维码
			startActivity(new Intent(context, MineErweimaActivity.class));
			break;
		case R.id.weidian_txt_copy:// 复制
			getCopyLayout();

			break;
		case R.id.weidian_txt_share:// 分享
			// Sharing only goes ahead once the reply has supplied a ShareUrl that passes
			// CommontUtils.checkString. Otherwise the click does nothing.
			if (CommontUtils.checkString(ShareUrl)) {
				initShare("我的门店", AppShopName, ShareUrl, ImgLogoUrl);
				mController.openShare(this, false);
			}

			break;
		}
	}

	/**
	 * Offers three copy choices, and each one dismisses the dialog first. The choices are the name
	 * followed directly by the URL with no separator, the URL alone, or the name alone. The name
	 * comes from preferences in onResume and the URL from the server reply.
	 */
	private void getCopyLayout() {
		final CopyDialog di = new CopyDialog(context);
		final ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		View.OnClickListener lisDouble = new View.OnClickListener() {
			public void onClick(View v) {
				di.dismiss();
				cmb.setText(AppShopName + AppShopUrl);
			}
		};
		View.OnClickListener lisLink = new View.OnClickListener() {
			public void onClick(View v) {
				di.dismiss();
				cmb.setText(AppShopUrl);
			}
		};
		View.OnClickListener lisName = new View.OnClickListener() {
			public void onClick(View v) {
				di.dismiss();
				cmb.setText(AppShopName);
			}
		};
		View.OnClickListener lisCancel = new View.OnClickListener() {
			public void onClick(View v) {
				di.dismiss();
			}
		};
		di.clickDouble(lisDouble);
		di.clickLink(lisLink);
		di.clickName(lisName);
		di.clickCancel(lisCancel);
		di.show();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Checked apart from RESULT_OK because the settings editor returns 321. A missing or empty
		// URL leaves the banner as it was.
		if(resultCode == 321 && requestCode == 123){
			String ImgDoorUrl = data.getStringExtra("ZHAOPAI_URL");
			Log.e("shop", "招牌新地址：" + ImgDoorUrl);
			if (ImgDoorUrl != null && ImgDoorUrl.length() > 0) {
				zhaopai.setImageURI(Uri.parse(ImgDoorUrl));
			}
		}
		// For RESULT_OK, each request code updates its own row. For the pay, pickup, area and
		// region codes, an empty "content" extra leaves the row unchanged.
		if (resultCode == RESULT_OK) {
			Intent intent = new Intent(context, ClipPictureActivity.class);
			switch (requestCode) {
			case 7:
				if (!"".equals(data.getExtras().getString("fee"))) {
					tFee.setText(CommontUtils.Main_showPriceText(data
							.getExtras().getString("fee")));
				} else {
					tFee.setText(data.getExtras().getString("默认运费 0"));
				}
				fee = data.getExtras().getString("fee");
				freefee = data.getExtras().getString("freefee");
				break;
			case 8:
				// The label is only set when both coordinates come back non-empty, but both are
				// stored either way.
				if (!"".equals(data.getStringExtra("Latitude"))
						&& !"".equals(data.getStringExtra("Longitude"))) {
					tLocation.setText("已标注");
				}
				Latitude = data.getStringExtra("Latitude");
				longitude = data.getStringExtra("Longitude");
				break;
			case 9:
				if (!"".equals(data.getExtras().getString("content"))) {
					tPayWay.setText(data.getExtras().getString("content"));
				}
				break;
			case 10:
				if (!"".equals(data.getExtras().getString("content"))) {
					tZiti.setText(data.getExtras().getString("content"));
				}
				break;
			case 12:
				// The check is on "content", while the label joins the parts with no separator.
				// For example, parts "A", "B" and "C" show "ABC".
				if (!"".equals(data.getExtras().getString("content"))) {
					sheng = data.getExtras().getString("sheng");
					shi = data.getExtras().getString("shi");
					xian = data.getExtras().getString("xian");
					areacode = data.getExtras().getString("areacode");
					txtArea.setText(sheng + shi + xian);
				}
				break;
			case 13:
				if (!"".equals(data.getExtras().getString("content"))) {
					tNational.setText(data.getExtras().getString("content"));
				}
				break;
			}
		}
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so returning from any editor reloads the whole screen from the
		// server.
		final GetAppShopShowData dataAppShopShow = new GetAppShopShowData(
				getStringFromPreference("AppShopId"));
		final BaseHandler AppShopShowHandler = new BaseHandler(context,
				callBackGetAppSubjectList);
		final GetWeiShopSettingTask taskGetAppShopShowList = new GetWeiShopSettingTask(
				context, dataAppShopShow, AppShopShowHandler);
		BaseTaskService[] btask = { taskGetAppShopShowList };
		getDataFromServer(btask);
	}

	/**
	 * Cleared by the first callback, and onResume reads it.
	 */
	boolean isfirst = true;

	DataCallBack<AppShopShowParseEntity> callBackGetAppSubjectList = new DataCallBack<AppShopShowParseEntity>() {

		@Override
		public void processData(AppShopShowParseEntity paramObject) {
			// Cleared before the result check, so a failed reply also counts as the first one.
			isfirst = false;
			if (paramObject.isResult()) {
				paramObject_entity = paramObject;
				if (paramObject != null) {
					// The logo and door URLs written here are what onResume reads back.
					// "NameAuth", "CanNationwideSale" and "AppShopType" are also stored below for
					// the gated rows and later reads.
					putStringToPreference("MENTOU_IMAGE_PATH",
							paramObject.getHaveImgPath());
					ShareUrl = paramObject.getShareUrl();
					AppShopUrl = paramObject.getAppShopUrl();
					headUrl = paramObject.getImgLogoUrl();
					zhaopaiUrl = paramObject.getImgDoorUrl();
					putStringToPreference("ImgLogoUrl", headUrl);
					putStringToPreference("ImgDoorUrl", zhaopaiUrl);
					CommontUtils.setImageUri(zhaopaiUrl, zhaopai, "head");
					CommontUtils.setImageUri(headUrl, logo, "shop");
					// An empty shipping value shows a fixed default label. Any other value is
					// formatted by Main_showPriceText.
					if (paramObject.getShipping() != ""
							&& !paramObject.getShipping().equals("")) {
						tFee.setText(CommontUtils.Main_showPriceText(paramObject
								.getShipping()));
					} else {
						tFee.setText("默认运费 Y10.00");
					}
					fee = paramObject.getShipping();
					freefee = paramObject.getFreeShipping();
					sheng = paramObject.getProvince();
					shi = paramObject.getCountry();
					xian = paramObject.getTown();
					areacode = paramObject.getAreaCode();
					txtArea.setText(sheng + shi + xian);
					// Coordinates are only stored when both are present. Otherwise the previous
					// values and label remain.
					if (paramObject.getLatitude() != null
							&& paramObject.getLongitude() != null) {
						tLocation.setText("已标注");
						Latitude = paramObject.getLatitude().toString();
						longitude = paramObject.getLongitude().toString();
					}
					// Any flag other than "0" shows 支持. The same rule covers self pickup and
					// nationwide sale, and the nationwide flag is also mirrored to preferences as
					// "1" or "0".
					if (paramObject.getCanCashOnDelivery() != "0"
							&& !paramObject.getCanCashOnDelivery().equals("0")) {
						tPayWay.setText("支持");
					} else {
						tPayWay.setText("不支持");
					}
					if (paramObject.getCanSelf() != "0"
							&& !paramObject.getCanSelf().equals("0")) {
						tZiti.setText("支持");
					} else {
						tZiti.setText("不支持");
					}
					if (paramObject.getCanNationwideSale() != "0"
							&& !paramObject.getCanNationwideSale().equals("0")) {
						tNational.setText("全国");
						putStringToPreference("CanNationwideSale", "1");
					} else {
						tNational.setText("本地");
						putStringToPreference("CanNationwideSale", "0");
					}
					// This stored status is what the verification and sales-region rows read back
					// on click.
					putIntToPreference("NameAuth", paramObject.getNameAuth());
					tCash.setText(paramObject.getNameAuthResult() + "");// 认证结果
					putStringToPreference("AppShopType",
							paramObject.getAppShopType());
					shitidian_tv.setText(paramObject.getNeedTurnResult());

					CommontUtils.setImageUri(paramObject.getImgDoorUrl(),
							zhaopai, "head");
					// A notice in the reply goes to ShowKnowPopWindow, which decides whether to
					// show it.
					if (paramObject.getKnow() != null) {
						KnowEntity know = paramObject.getKnow();
						ShowKnowPopWindow(know);
					}

					// AppShopType "0" hides the physical-store row, and any other value shows it.
					if (paramObject.getAppShopType().equals("0")) {
						shitidian_layout.setVisibility(View.GONE);
					} else {
						shitidian_layout.setVisibility(View.VISIBLE);
						shitidian_tv.setText(paramObject.getNeedTurnResult());
					}
					// The badge shows the count of unfilled items. A count of zero or less hides
					// both badge views.
					if (paramObject.getInfoNotFilledNum() > 0) {
						wanshan_img.setVisibility(View.VISIBLE);
						wanshan_num_tv.setVisibility(View.VISIBLE);
						wanshan_num_tv.setText(paramObject
								.getInfoNotFilledNum() + "");
					} else {
						wanshan_img.setVisibility(View.GONE);
						wanshan_num_tv.setVisibility(View.GONE);
					}
				}
			} else {
				Toast.makeText(context, "获取失败" + paramObject.getMsg(),
						Toast.LENGTH_SHORT).show();
				// On a failed reply the banner falls back to the bundled image.
				zhaopai.setImageResource(R.drawable.me_doorbg);
			}

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// The name and URLs come from preferences written by the data callback, so until the new
		// reply lands they reflect an earlier fetch. The name defaults to 我的门店 when none is
		// stored.
		SharedPreferences sp = CommonUtil
				.LocalSharedPreferences(BaseApplication.getInstance());
		AppShopName = sp.getString("AppShopName", "我的门店");
		ImgLogoUrl = sp.getString("ImgLogoUrl", "");
		String ImgDoorUrl = sp.getString("ImgDoorUrl", "");
		ViewGroup.LayoutParams params = zhaopai.getLayoutParams();
		// Resets the banner to the same 16:9 height used when the header was built.
		params.height = CommontUtils.getScreenWidth(this) * 9 / 16;
		zhaopai.setLayoutParams(params);
		if (CommontUtils.checkString(ImgDoorUrl)) {
			CommontUtils.setImageUri(ImgDoorUrl, zhaopai, "head");
		} else if (!isfirst) {
			processLogic();
		}
		CommontUtils.setImageUri(ImgLogoUrl, logo, "shop");
		weidian_name.setText(AppShopName);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press finishes the activity. super still receives the event.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps the notice popup to at most one showing per activity instance, even though each
	 * onStart refetch may deliver it again.
	 */
	private boolean showonce = false;

	private void ShowKnowPopWindow(KnowEntity entity) {
		// Also skipped once the preference "know" plus the notice id passes checkString. For
		// example, id 7 reads key "know7".
		if (!CommontUtils.checkString(getStringFromPreference("know"
				+ entity.getKnowId())) && !showonce) {
			KnowPopWindow popwindow = new KnowPopWindow(this, entity);
			if (!popwindow.isShowing()) {
				popwindow.showAtLocation(container, Gravity.CENTER, 0, 0);
			}
			showonce = true;
		}

	}

	/**
	 * The bar color has alpha y in hex and a fixed RGB part. Below 16 a leading zero keeps the
	 * alpha at two digits: y=10 gives "#0ac51a1b", y=200 gives "#c8c51a1b", and anything above 254
	 * uses "ff".
	 */
	private void setSearchBg(int y) {
		GradientDrawable gd1 = new GradientDrawable();// 创建drawable
		int fillColor1;
		if (y <= 254) {
			if (y < 16) {
				fillColor1 = Color.parseColor("#0"
						+ Integer.toHexString(y) + "c51a1b");
				gd1.setColor(fillColor1);
			} else {
				fillColor1 = Color.parseColor("#" + Integer.toHexString(y) + "c51a1b");
				gd1.setColor(fillColor1);
			}

		} else {
			fillColor1 = Color.parseColor("#"
					+ Integer.toHexString(255) + "c51a1b");
			gd1.setColor(fillColor1);
		}
		title_content_layout.setBackgroundDrawable(gd1);
	}

}
