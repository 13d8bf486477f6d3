package com.galmelio.advert;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.MyWeiShopArea;
import com.galmelio.entity.ShopAddNewAdvertAdvertInfoEntity;
import com.galmelio.entity.ShopAddNewAdvertEntity;
import com.galmelio.entity.ShopAddNewAdvertProductInfoEntity;
import com.galmelio.exchange.ExchangeGoodsListActivity;
import com.galmelio.multichoice.ClipPictureActivity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.MyWeiShopAreaParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.ShopAddNewAdvertTask;
import com.galmelio.task.WeiShopSetAreaParseTask;
import com.galmelio.utils.CameraUtil;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.CustomDialogView;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.view.MyTextWatcher;
import com.galmelio.view.PickerView;
import com.galmelio.view.TimePickPopWindow;
import com.galmelio.webservice.ShopAddNewAdvertService;
import com.galmelio.webservice.WeiShopSetGetAreaData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdTaskAddActivity extends BaseActivity implements
		PopupWindow.OnDismissListener {

	private LinearLayout lnBack, lnRight;
	private TextView txtTitle, txtRight;

	private SimpleDraweeView IMG;

	private View viewMain;

	private ImageView darkBg;

	private TextView txtStart, txtEnd;

	private EditText edtKernel, edtAdname, edtAdword, edtAdcontent;
	private TextView numAdname, numAdword, numKernel, numAdcontent;

	private TimePickPopWindow pop1, pop2;

	private TextView txtCountry, txtProvince, txtCity, txtTown, province, city,
			town;

	private RelativeLayout lnType;

	private TextView txtType;

	private EditText edtAdAmount, edtClickperday, edtClickperiman;

	private String FtpImg;

	private Button btnDuihuan;
	private View viewDuihuan;
	private SimpleDraweeView imgDuihuan;
	private TextView txtDuihuanName, txtDuihuanId, txtDuihuanPrice;
	private ImageView imgDuihuanRight;

	/**
	 * Bound to the main thread's looper. 1023 and 1024 come from the two TimePickPopWindows and
	 * carry the chosen start or end text; 7453 comes from uploadThread and carries the uploaded
	 * image URL.
	 */
	private Handler h = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1023:
				String start = (String) msg.obj;
				txtStart.setText(start);
				darkBg.setVisibility(View.GONE);
				break;
			case 1024:
				String end = (String) msg.obj;
				txtEnd.setText(end);
				darkBg.setVisibility(View.GONE);
				break;
			case 7453:
				FtpImg = msg.obj.toString();
				System.out.println("获得图片网络地址" + FtpImg);
				// Publishing starts here rather than in uploadThread, so PublishAdver reads the
				// form views on the main thread, and only after the image URL is known.
				PublishAdver();
				break;
			}
		}

	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.x_advertask_add);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		IMG = (SimpleDraweeView) findViewById(R.id.adtaskadd_img_main);
		IMG.setOnClickListener(this);
		viewMain = findViewById(R.id.adtaskadd_main);
		edtKernel = (EditText) findViewById(R.id.adtaskadd_edt_kerneladword);
		edtAdname = (EditText) findViewById(R.id.adtaskadd_edt_adname);
		edtAdword = (EditText) findViewById(R.id.adtaskadd_edt_adword);
		edtAdcontent = (EditText) findViewById(R.id.adtaskadd_edt_adcontent);
		numAdname = (TextView) findViewById(R.id.textView2);
		numAdword = (TextView) findViewById(R.id.textView22);
		numKernel = (TextView) findViewById(R.id.textView222);
		numAdcontent = (TextView) findViewById(R.id.textView2222);
		// Each watcher is given a number, the edit field and the view that shows its count.
		edtKernel.addTextChangedListener(new MyTextWatcher(5, edtKernel,
				numKernel));
		edtAdname.addTextChangedListener(new MyTextWatcher(30, edtAdname,
				numAdname));
		edtAdword.addTextChangedListener(new MyTextWatcher(30, edtAdword,
				numAdword));
		edtAdcontent.addTextChangedListener(new MyTextWatcher(250,
				edtAdcontent, numAdcontent));
		darkBg = (ImageView) findViewById(R.id.darkbg_adver);

		txtStart = (TextView) findViewById(R.id.adtaskadd_txt_start);
		txtEnd = (TextView) findViewById(R.id.adtaskadd_txt_end);
		txtStart.setOnClickListener(this);
		txtEnd.setOnClickListener(this);
		darkBg.setOnClickListener(this);

		initPop();

		txtCountry = (TextView) findViewById(R.id.adtaskadd_txt_country);
		txtProvince = (TextView) findViewById(R.id.adtaskadd_txt_province);
		txtCity = (TextView) findViewById(R.id.adtaskadd_txt_city);
		txtTown = (TextView) findViewById(R.id.adtaskadd_txt_town);
		province = (TextView) findViewById(R.id.adtaskadd_txt_province2);
		city = (TextView) findViewById(R.id.adtaskadd_txt_city2);
		town = (TextView) findViewById(R.id.adtaskadd_txt_town2);
		txtCountry.setOnClickListener(this);
		txtProvince.setOnClickListener(this);
		txtCity.setOnClickListener(this);
		txtTown.setOnClickListener(this);

		lnType = (RelativeLayout) findViewById(R.id.adtaskadd_ln_adtype);
		txtType = (TextView) findViewById(R.id.adtaskadd_txt_adtype);
		lnType.setOnClickListener(this);

		edtAdAmount = (EditText) findViewById(R.id.adtaskadd_edt_adtotal);
		edtClickperday = (EditText) findViewById(R.id.adtaskadd_edt_clickperday);
		edtClickperiman = (EditText) findViewById(R.id.adtaskadd_edt_clicktotal);

		btnDuihuan = (Button) findViewById(R.id.adtaskadd_btn_duihuangoods);
		btnDuihuan.setOnClickListener(this);

		viewDuihuan = findViewById(R.id.adtaskadd_layout_duihuangoods);
		initDuihuan();
	}

	private void initDuihuan() {
		imgDuihuan = (SimpleDraweeView) findViewById(R.id.getyb_item_img);
		txtDuihuanName = (TextView) findViewById(R.id.getyb_item_name);
		txtDuihuanId = (TextView) findViewById(R.id.getyb_item_priceyb);
		txtDuihuanPrice = (TextView) findViewById(R.id.getyb_item_prices);
		imgDuihuanRight = (ImageView) findViewById(R.id.getyb_img_right);
		imgDuihuanRight.setImageResource(R.drawable.shopping_sublist_delete);
		imgDuihuanRight.setOnClickListener(this);
	}

	/**
	 * Both time pickers are built once, from the text the views hold at that point, and each
	 * reports back through h with its own message code.
	 */
	private void initPop() {
		pop1 = new TimePickPopWindow(context, txtStart.getText().toString(), h,
				1023);
		pop2 = new TimePickPopWindow(context, txtEnd.getText().toString(), h,
				1024);
	}

	private void initTitle() {
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
		txtRight = (TextView) findViewById(R.id.right_tv);
		txtRight.setText("保存");
		txtTitle = (TextView) findViewById(R.id.middle_title);
		txtTitle.setVisibility(View.VISIBLE);
		lnRight.setVisibility(View.VISIBLE);
		txtTitle.setText("广告任务设置");
		txtTitle.setTextColor(Color.WHITE);

		lnBack.setVisibility(View.VISIBLE);

		lnBack.setOnClickListener(this);
		lnRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.back_Layout:
			Dialog dialog = new AlertDialog.Builder(context)
					.setMessage("是否放弃添加广告")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									finish();

								}

							}).create(); // 创建对话框
			dialog.show(); // 显示对话框

			break;
		case R.id.right_layout_tv:
			// The checks run in a fixed order, and the first empty field decides the toast. The
			// upload starts only when every field is filled. The image check can fail until
			// background compression of a freshly picked picture has finished.
			if (CommontUtils.checkString(PressedPath)) {
				if (CommontUtils.checkString(edtAdname.getText().toString())) {
					if (CommontUtils.checkString(edtAdword.getText().toString())) {
						if (CommontUtils.checkString(edtKernel.getText()
								.toString())) {
							if (CommontUtils.checkString(edtAdcontent.getText()
									.toString())) {
								if (CommontUtils.checkString(txtType.getText()
										.toString())) {
									if (CommontUtils
											.checkString(edtAdAmount.getText()
													+ "")) {
										if (CommontUtils
												.checkString(edtClickperiman
														.getText() + "")) {
											if (CommontUtils
													.checkString(edtClickperday
															.getText() + "")) {
												if (CommontUtils
														.checkString(txtStart
																.getText()
																.toString())) {
													if (CommontUtils
															.checkString(txtEnd
																	.getText()
																	.toString())) {
														new uploadThread()
																.start();
													} else {
														Toast.makeText(context,
																"请添加结束时间", Toast.LENGTH_LONG)
																.show();
													}
												} else {
													Toast.makeText(context,
															"请添加开始时间", Toast.LENGTH_LONG)
															.show();
												}
											} else {
												Toast.makeText(context,
														"请填写会员每日可点击次数", Toast.LENGTH_LONG)
														.show();
											}
										} else {
											Toast.makeText(context, "请填写会员可点击总数",
													Toast.LENGTH_LONG).show();
										}
									} else {
										Toast.makeText(context, "请填写广告总额", Toast.LENGTH_LONG)
												.show();
									}
								} else {
									Toast.makeText(context, "请选择广告分类", Toast.LENGTH_LONG)
											.show();
								}
							} else {
								Toast.makeText(context, "请添加广告内容", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(context, "请添加核心广告词", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(context, "请添加广告词", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(context, "请添加广告名称", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(context, "请添加广告图片", Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.getyb_img_right:

			AlertDialog d = new AlertDialog.Builder(context).setTitle("确认")
					.setMessage("删除兑换商品？").setNegativeButton("取消", null)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							viewDuihuan.setVisibility(View.GONE);
							// Replaced by a fresh empty entity, so publishing sends no product and
							// the goods picker receives the empty entity's id.
							productentity = new ShopAddNewAdvertProductInfoEntity();

						}
					}).create();
			d.show();
			break;
		case R.id.adtaskadd_img_main:
			getPhotoDialog();
			break;
		// The dim overlay is shown under any popup, so tapping it dismisses them all.
		case R.id.darkbg_adver:

			dismissPops();

			break;
		// The country level clears every lower level and puts AreaCode back to its initial "00".
		case R.id.adtaskadd_txt_country:
			getsheng = false;
			getshi = false;
			getxian = false;
			province.setText("");
			city.setText("");
			town.setText("");
			AreaCode = "00";
			setpoint();
			break;
		// The clicked level sets its own flag and every flag above it. Province, city and town all
		// start with the province list ("" and "0"). The picker callbacks then move down level by
		// level while the flags allow it.
		case R.id.adtaskadd_txt_province:
			getsheng = true;
			getArea("", "0");
			// setpoint runs before the asynchronous area request returns, so the indicator shows
			// the clicked level even though the callbacks clear the flags later.
			setpoint();
			break;
		case R.id.adtaskadd_txt_city:
			getshi = true;
			getsheng = true;
			getArea("", "0");
			setpoint();
			break;
		case R.id.adtaskadd_txt_town:
			getxian = true;
			getshi = true;
			getsheng = true;
			getArea("", "0");
			setpoint();
			break;
		case R.id.adtaskadd_ln_adtype:
			Intent i = new Intent(context, AdTaskGetTypeActivity.class);
			i.putExtra("type", txtType.getText().toString());
			startActivityForResult(i, 1034);
			break;
		case R.id.adtaskadd_txt_start:
			pop1.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			pop1.setOnDismissListener(this);
			darkBg.setVisibility(View.VISIBLE);
			break;
		case R.id.adtaskadd_txt_end:
			pop2.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			pop2.setOnDismissListener(this);
			darkBg.setVisibility(View.VISIBLE);
			break;
		case R.id.adtaskadd_btn_duihuangoods:
			Intent intent = new Intent(context,
					ExchangeGoodsListActivity.class);
			// Passes the id of the product chosen so far, which comes from the empty entity when
			// none is chosen.
			intent.putExtra("ProductId", productentity.getProductId());
			startActivityForResult(intent, 1035);
			break;
		}

	}

	@Override
	protected void processLogic() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// The first BACK event asks for confirmation, and repeated events from a held key only
			// close the popups.
			if (event.getRepeatCount() == 0) {
				Dialog dialog = new AlertDialog.Builder(context)
						.setMessage("是否放弃添加广告")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {

										finish();

									}

								}).create(); // 创建对话框
				dialog.show(); // 显示对话框
				return true;
			} else {
				dismissPops();
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	private boolean getsheng, getshi, getxian;
	/**
	 * Always holds the code of the deepest level confirmed so far; "00" means no province.
	 */
	private String AreaCode = "00";

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * The province list must be stored before AreaPopWindow is built, because its constructor
	 * reads listSheng. getsheng is cleared once the picker is showing.
	 */
	BaseActivity.DataCallBack<MyWeiShopAreaParseEntity> callBackArea = new BaseActivity.DataCallBack<MyWeiShopAreaParseEntity>() {
		@Override
		public void processData(MyWeiShopAreaParseEntity paramObject) {
			if (paramObject.isResult()) {
				listSheng = paramObject.getChinaAreaCode();
				poparea = new AreaPopWindow(context);
				poparea.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				poparea.setOnDismissListener(new PopupWindow.OnDismissListener() {
					// 在dismiss中恢复透明度
					@Override
					public void onDismiss() {

						darkBg.setVisibility(View.GONE);
					}
				});
				darkBg.setVisibility(View.VISIBLE);
				getsheng = false;
			}
		}
	};
	/**
	 * Stores listShi before CityPopWindow reads it. This callback is reached only through getShi
	 * after a province is confirmed while getshi is set.
	 */
	BaseActivity.DataCallBack<MyWeiShopAreaParseEntity> callBackShi = new BaseActivity.DataCallBack<MyWeiShopAreaParseEntity>() {
		@Override
		public void processData(MyWeiShopAreaParseEntity paramObject) {
			if (paramObject.isResult()) {
				listShi = paramObject.getChinaAreaCode();
				popshi = new CityPopWindow(context);
				popshi.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				popshi.setOnDismissListener(new PopupWindow.OnDismissListener() {
					// 在dismiss中恢复透明度
					@Override
					public void onDismiss() {

						darkBg.setVisibility(View.GONE);
					}
				});
				darkBg.setVisibility(View.VISIBLE);
				getshi = false;
			}
		}
	};

	/**
	 * Stores listXian before TownPopWindow reads it. This callback is reached only after a city is
	 * confirmed while getxian is set.
	 */
	BaseActivity.DataCallBack<MyWeiShopAreaParseEntity> callBackXian = new BaseActivity.DataCallBack<MyWeiShopAreaParseEntity>() {
		@Override
		public void processData(MyWeiShopAreaParseEntity paramObject) {
			if (paramObject.isResult()) {
				listXian = paramObject.getChinaAreaCode();
				popxian = new TownPopWindow(context);
				popxian.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				popxian.setOnDismissListener(new PopupWindow.OnDismissListener() {
					// 在dismiss中恢复透明度
					@Override
					public void onDismiss() {

						darkBg.setVisibility(View.GONE);
					}
				});
				darkBg.setVisibility(View.VISIBLE);
				getxian = false;
			}
		}
	};
	private List<MyWeiShopArea> listSheng, listShi, listXian;

	public void getArea(String areacode, String level) {
		WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode,
				level);
		BaseHandler Harea = new BaseHandler(getApplicationContext(),
				callBackArea);
		WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(
				context, dataGetArea, Harea);
		BaseTaskService[] btask = new BaseTaskService[] { taskGetArea };
		getDataFromServer(btask);
	}

	public void getShi(String areacode, String level) {
		WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode,
				level);
		BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackShi);
		WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(
				context, dataGetArea, Harea);
		BaseTaskService[] btask = new BaseTaskService[] { taskGetArea };
		getDataFromServer(btask);
	}

	public void getXian(String areacode, String level) {
		WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode,
				level);
		BaseHandler Harea = new BaseHandler(getApplicationContext(),
				callBackXian);
		WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(
				context, dataGetArea, Harea);
		BaseTaskService[] btask = new BaseTaskService[] { taskGetArea };
		getDataFromServer(btask);
	}

	private TownPopWindow popxian;
	private CityPopWindow popshi;
	private AreaPopWindow poparea;

	/**
	 * Province picker. It preselects the entry whose name equals the province text, using the last
	 * match or index 0 when none matches.
	 */
	class AreaPopWindow extends PopupWindow {
		private View mMenuView;
		private Button cancleButton;
		private Button okButton;
		private PickerView pickerView;

		AreaPopWindow(Context context) {
			super(context);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(R.layout.x_pickarea_layout, null);
			pickerView = (PickerView) mMenuView
					.findViewById(R.id.pickerview_area);

			List<String> ListArea = new ArrayList<String>();

			for (int i = 0; i < listSheng.size(); i++) {
				ListArea.add(listSheng.get(i).getAreaname());
			}

			pickerView.setData(ListArea);
			String sheng = province.getText().toString();
			int shengposition = 0;
			for (int i = 0; i < ListArea.size(); i++) {
				if (sheng.equals(ListArea.get(i))) {
					shengposition = i;
				}
			}

			pickerView.setSelected(shengposition);

			cancleButton = (Button) mMenuView.findViewById(R.id.cancel_button);
			okButton = (Button) mMenuView.findViewById(R.id.ok_button);
			// Cancelling in any of the three pickers resets the whole area selection back to
			// country level.
			cancleButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 关闭pop
					getsheng = false;
					getshi = false;
					getxian = false;
					province.setText("");
					city.setText("");
					town.setText("");
					AreaCode = "00";
					setpoint();
					AreaPopWindow.this.dismiss();

					darkBg.setVisibility(View.GONE);
				}
			});

			okButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					String string = pickerView.getCurrentSelectedData();
					// Otherwise the selection is cleared and the picker stays open.
					if (CommontUtils.checkarae(string)) {
						int position = 0;
						// Looks the name up again to find its code. The last equal name wins, and
						// index 0 is used when none matches.
						for (int i = 0; i < listSheng.size(); i++) {
							if (string.equals(listSheng.get(i).getAreaname())) {
								position = i;
							}
						}

						AreaCode = listSheng.get(position).getAreacode();
						province.setText(string);
						city.setText("");
						town.setText("");
						System.out.println("sheng string" + string + position);

						// Goes on to the city list only when city or town was the clicked level.
						if (getshi) {
							getShi(listSheng.get(position).getAreacode(), "1");
						}
						AreaPopWindow.this.dismiss();

						darkBg.setVisibility(View.GONE);
					} else {
						getsheng = false;
						getshi = false;
						getxian = false;
						province.setText("");
						city.setText("");
						town.setText("");
						setpoint();
					}

				}
			});
			// 设置弹出窗体的View
			this.setContentView(mMenuView);
			// 设置弹出窗体的宽
			this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			// 设置弹出窗体的高
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置弹出窗体动画效果
			this.setAnimationStyle(R.style.AnimBottom);
		}
	}

	class CityPopWindow extends PopupWindow {
		private View mMenuView;
		private Button cancleButton;
		private Button okButton;
		private PickerView pickerView;

		CityPopWindow(Context context) {
			super(context);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(R.layout.x_pickarea_layout, null);
			pickerView = (PickerView) mMenuView
					.findViewById(R.id.pickerview_area);

			List<String> ListArea = new ArrayList<String>();

			for (int i = 0; i < listShi.size(); i++) {
				ListArea.add(listShi.get(i).getAreaname());
			}

			pickerView.setData(ListArea);
			String shi = city.getText().toString();
			int shiposition = 0;
			for (int i = 0; i < ListArea.size(); i++) {
				if (shi.equals(ListArea.get(i))) {
					shiposition = i;
				}
			}

			pickerView.setSelected(shiposition);
			cancleButton = (Button) mMenuView.findViewById(R.id.cancel_button);
			okButton = (Button) mMenuView.findViewById(R.id.ok_button);
			cancleButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 关闭pop
					getsheng = false;
					getshi = false;
					getxian = false;
					province.setText("");
					city.setText("");
					town.setText("");
					AreaCode = "00";
					setpoint();
					CityPopWindow.this.dismiss();

					darkBg.setVisibility(View.GONE);
				}
			});

			okButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					String string = pickerView.getCurrentSelectedData();
					int position = 0;
					for (int i = 0; i < listShi.size(); i++) {
						if (string.equals(listShi.get(i).getAreaname())) {
							position = i;
						}
					}
					AreaCode = listShi.get(position).getAreacode();
					city.setText(string);
					town.setText("");

					// Goes on to the town list only when town was the clicked level; the "3" level
					// argument is passed as given.
					if (getxian) {
						getXian(listShi.get(position).getAreacode(), "3");
					}

					CityPopWindow.this.dismiss();

					darkBg.setVisibility(View.GONE);

				}
			});
			// 设置弹出窗体的View
			this.setContentView(mMenuView);
			// 设置弹出窗体的宽
			this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			// 设置弹出窗体的高
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置弹出窗体动画效果
			this.setAnimationStyle(R.style.AnimBottom);
		}
	}

	class TownPopWindow extends PopupWindow {
		private View mMenuView;
		private Button cancleButton;
		private Button okButton;
		private PickerView pickerView;

		TownPopWindow(Context context) {
			super(context);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(R.layout.x_pickarea_layout, null);
			pickerView = (PickerView) mMenuView
					.findViewById(R.id.pickerview_area);

			List<String> ListArea = new ArrayList<String>();

			for (int i = 0; i < listXian.size(); i++) {
				ListArea.add(listXian.get(i).getAreaname());
			}

			pickerView.setData(ListArea);
			String xian = town.getText().toString();
			int xianposition = 0;
			for (int i = 0; i < ListArea.size(); i++) {
				if (xian.equals(ListArea.get(i))) {
					xianposition = i;
				}
			}

			pickerView.setSelected(xianposition);
			cancleButton = (Button) mMenuView.findViewById(R.id.cancel_button);
			okButton = (Button) mMenuView.findViewById(R.id.ok_button);
			cancleButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 关闭pop
					getsheng = false;
					getshi = false;
					getxian = false;
					province.setText("");
					city.setText("");
					town.setText("");
					AreaCode = "00";
					setpoint();
					TownPopWindow.this.dismiss();

					darkBg.setVisibility(View.GONE);
				}
			});

			okButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					String string = pickerView.getCurrentSelectedData();
					// Starts from the picker's own index, and an equal name found in listXian
					// overrides it.
					int position = pickerView.getCurrentSelection();
					for (int i = 0; i < listXian.size(); i++) {
						if (string.equals(listXian.get(i).getAreaname())) {
							position = i;
						}
					}
					AreaCode = listXian.get(position).getAreacode();
					town.setText(string);
					TownPopWindow.this.dismiss();

					darkBg.setVisibility(View.GONE);

				}
			});
			// 设置弹出窗体的View
			this.setContentView(mMenuView);
			// 设置弹出窗体的宽
			this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			// 设置弹出窗体的高
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置弹出窗体动画效果
			this.setAnimationStyle(R.style.AnimBottom);
		}
	}

	/**
	 * Closes every popup. The area pickers may not have been created yet, so they are
	 * null-checked; pop1 and pop2 always exist after findViewWithId.
	 */
	private void dismissPops() {
		pop1.dismiss();
		pop2.dismiss();

		if (poparea != null) {
			poparea.dismiss();
		}

		if (popshi != null) {
			popshi.dismiss();
		}

		if (popxian != null) {
			popxian.dismiss();
		}

	}

	/**
	 * Shared dismiss listener for the time pickers; it hides the dim overlay.
	 */
	@Override
	public void onDismiss() {

		darkBg.setVisibility(View.GONE);
	}

	/**
	 * Moves the radio mark to the deepest flagged level: province alone gives province, with city
	 * gives city, with town gives town, and none gives country. The bounds are set here because
	 * setCompoundDrawables draws with the bounds already on the drawable.
	 */
	private void setpoint() {
		Drawable selected = getResources().getDrawable(R.drawable.radiobt_1);
		Drawable selectno = getResources().getDrawable(R.drawable.radiobt_2);
		selected.setBounds(0, 0, selected.getMinimumWidth(),
				selected.getMinimumHeight());
		selectno.setBounds(0, 0, selectno.getMinimumWidth(),
				selectno.getMinimumHeight());
		if (getsheng) {
			txtCountry.setCompoundDrawables(selectno, null, null, null);
			txtProvince.setCompoundDrawables(selected, null, null, null);
			txtCity.setCompoundDrawables(selectno, null, null, null);
			txtTown.setCompoundDrawables(selectno, null, null, null);
			if (getsheng && getshi) {
				txtCountry.setCompoundDrawables(selectno, null, null, null);
				txtProvince.setCompoundDrawables(selectno, null, null, null);
				txtCity.setCompoundDrawables(selected, null, null, null);
				txtTown.setCompoundDrawables(selectno, null, null, null);
				if (getsheng && getshi && getxian) {
					txtCountry.setCompoundDrawables(selectno, null, null, null);
					txtProvince.setCompoundDrawables(selectno, null, null, null);
					txtCity.setCompoundDrawables(selectno, null, null, null);
					txtTown.setCompoundDrawables(selected, null, null, null);
				}
			}
		} else {
			txtCountry.setCompoundDrawables(selected, null, null, null);
			txtProvince.setCompoundDrawables(selectno, null, null, null);
			txtCity.setCompoundDrawables(selectno, null, null, null);
			txtTown.setCompoundDrawables(selectno, null, null, null);
		}

	}

	public void getPhotoDialog() {
		// The storage state is read once, when the dialog opens, not when an option is tapped.
		final String sdStatus = Environment.getExternalStorageState();
		final CustomDialogView customDialog = new CustomDialogView(context);
		View.OnClickListener pickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					Log.i("TestFile",
							"SD card is not avaiable/writeable right now.");
					Toast.makeText(getApplicationContext(), "SD卡不存在!",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					toGetLocalImage();
				}
			}
		};
		View.OnClickListener takeListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					Log.i("TestFile",
							"SD card is not avaiable/writeable right now.");
					Toast.makeText(getApplicationContext(), "SD卡不存在!",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					toGetCameraImage();
				}
			}
		};

		customDialog.clickPickPhoto("相册", pickListener);
		customDialog.clickTakePictures("照相", takeListener);
		customDialog.show();
	}

	/* 从图库中取出图片 */
	public void toGetLocalImage() {
		Intent intent = new Intent();
		// Xiaomi devices use ACTION_PICK on MediaStore. Others use ACTION_OPEN_DOCUMENT from
		// KitKat on and ACTION_GET_CONTENT before it. The result comes back as request 101 in
		// every case.
		if (Build.MANUFACTURER.equals("Xiaomi")) {
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		} else {
			intent.setType("image/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			} else {
				intent.setAction(Intent.ACTION_GET_CONTENT);
			}
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 101);
	}

	/**
	 * Kept between starting the camera and its result (102).
	 */
	File out;

	public void toGetCameraImage() {
		// The file name is the 14-digit timestamp plus ".jpg", so two shots within the same second
		// share a name.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());
		String time = formatter.format(curDate);
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		String photoname = time + ".jpg";
		out = new File(getSDPath(), photoname);
		Uri uri = Uri.fromFile(out);// 获取拍摄到的照片路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 102);
	}

	/**
	 * Returns null when external storage is not mounted. getPhotoDialog checks the mount state
	 * before the camera is launched.
	 */
	private File getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = StorageUtils.getExternalCacheDir(context);// 获取缓存目录
		}
		return sdDir;
	}

	private void doPhoto(String image_path) {

		new InsertMessage().execute(new String[] { image_path });

	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("onActivityResult");
		if (resultCode == RESULT_OK) {
			String path = "";
			Intent i = new Intent(context, ClipPictureActivity.class);
			switch (requestCode) {
			// Results arrive in a chain. 101 (gallery) and 102 (camera) both go to
			// ClipPictureActivity with the same shape. Its result, 112, is previewed and then
			// compressed. 1034 returns the ad type and 1035 the exchange goods.
			case 101:
				Uri vUri = data.getData();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
						&& DocumentsContract.isDocumentUri(context, vUri)) {
					// A document id is "type:id". For example, "primary:DCIM/a.jpg" maps to
					// "/storage/emulated/0/DCIM/a.jpg"; any other type, such as "image:42", is
					// looked up in MediaStore by _ID 42.
					String wholeID = DocumentsContract.getDocumentId(vUri);
					if (!wholeID.contains(":")) {
						break;
					}

					// Split at colon: storage type and id
					String head = wholeID.split(":")[0];
					String id = wholeID.split(":")[1];
					if (head.equals("primary")) {
						path = "/storage/emulated/0/" + id;
					} else {
						Log.i("error", "id:" + id);
						String[] proj = { MediaStore.Images.Media.DATA };
						String sel = MediaStore.Images.Media._ID + "=?";
						Cursor cursor = context.getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								proj, sel, new String[] { id }, null);
						int column_index = cursor
								.getColumnIndex(MediaStore.Images.Media.DATA);
						// If no MediaStore row matches, path stays "".
						if (cursor.moveToFirst()) {
							path = cursor.getString(column_index);
						}
						cursor.close();
					}
				} else {
					System.out.println("进入了4.3");
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = context.getContentResolver().query(vUri,
							proj, null, null, null);
					int column_index = cursor
							.getColumnIndex(MediaStore.Images.Media.DATA);
					if (column_index >= 0 && cursor.moveToFirst()) {
						path = cursor.getString(column_index);
					}
					System.out.println(path);
					cursor.close();
				}
				i.putExtra("path", path);
				i.putExtra("shape", "sixteen-twentythree");
				startActivityForResult(i, 112);
				break;
			case 102:
				// The camera writes to the EXTRA_OUTPUT file rather than returning data, so the
				// file kept in out is the only handle on the photo.
				path = out.getAbsolutePath();
				i.putExtra("path", path);
				i.putExtra("shape", "sixteen-twentythree");
				startActivityForResult(i, 112);
				break;
			case 112:
				String cutpath = data.getStringExtra("path");
				if (cutpath != "" && !cutpath.equals("")) {
					// Decoding first rejects files that are not readable images before they are
					// previewed or compressed.
					Bitmap bm = CameraUtil.getxtsldraw(context, cutpath);
					if (bm == null || "".equals(bm)) {
						Toast.makeText(getApplicationContext(), "请选择正确的图片!",
								Toast.LENGTH_SHORT).show();
					} else {
						String s = "file://" + cutpath;

						CommontUtils.setImageUri(s, IMG, null);

						doPhoto(cutpath);
					}
				}
				break;
			case 1034:
				String typee = data.getStringExtra("type");
				if (typee != "") {
					txtType.setText(typee);
				}
				break;

			case 1035:
				System.out.println("100035");
				ShopAddNewAdvertProductInfoEntity entity = (ShopAddNewAdvertProductInfoEntity) data
						.getSerializableExtra("goods");
				System.out.println("entity" + entity);
				// A null entity keeps the previous exchange-goods choice.
				if (entity != null) {
					productentity = entity;

					viewDuihuan.setVisibility(View.VISIBLE);
					CommontUtils
							.setImageUri(entity.getProductImg(), imgDuihuan,
									null);
					txtDuihuanName.setText(entity.getProductName());
					txtDuihuanId.setText(entity.getProductId());
					txtDuihuanPrice.setText("￥" + entity.getCashMoney() + "+"
							+ entity.getAdvertMoney() + "银芝麻");
				}
				break;
			}
		}
	}

	private String PressedPath;

	/**
	 * Compresses the cropped image onto storage in the background and leaves the result path in
	 * PressedPath.
	 */
	class InsertMessage extends AsyncTask<String, Void, String> {

		String path = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			try {

				MyMdbHttp mHttp = new MyMdbHttp();
				String compress = mHttp.CompressImage2SD(params[0], context);

				// Written from the background thread and read by the save handler. If compression
				// throws, the previous value stays, which is null before the first picture.
				PressedPath = compress;

			} catch (Exception e) {
				e.printStackTrace();
			}

			return path;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}

	}

	ShopAddNewAdvertEntity entity = new ShopAddNewAdvertEntity();
	ShopAddNewAdvertAdvertInfoEntity adverentity = new ShopAddNewAdvertAdvertInfoEntity();
	ShopAddNewAdvertProductInfoEntity productentity = new ShopAddNewAdvertProductInfoEntity();

	/**
	 * Uploads the compressed image off the main thread. The progress dialog, and on failure the
	 * Toast, are shown on the main thread; a failure closes the dialog.
	 */
	class uploadThread extends Thread {
		@Override
		public void run() {
			System.out.println("11111111");
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showProgressDialog();
				}
			});
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", "YOUR_USER_ID");
			params.put("PassWord", "YOUR_PASSWORD");
			params.put("Type", "1");
			// Sends PressedPath, which InsertMessage writes in the background. The save check only
			// ensures it is non-empty, not that it belongs to the image now shown.
			String result = MyMdbHttp.imageUpload(params, PressedPath, "upup");
			try {
				// The reply must be JSON with ImgUrl, Result and Msg. If any key is missing,
				// getString or getBoolean throws JSONException; nothing is published and the user
				// is told the upload failed.
				new JSONObject(result);
				JSONObject data = new JSONObject(result);
				String ImagUrl = data.getString("ImgUrl");
				boolean Result = data.getBoolean("Result");
				String Msg = data.getString("Msg");
				if (Result) {
					Message m = h.obtainMessage(7453, 0, 0,
							ImagUrl);
					h.sendMessage(m);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							closeProgressDialog();
							Toast.makeText(context, "图片上传失败，错误信息：" + Msg + "请重新选择", Toast.LENGTH_LONG)
									.show();
						}
					});
				}

			} catch (JSONException e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						closeProgressDialog();
						Toast.makeText(context, "图片上传失败，请重新选择", Toast.LENGTH_LONG).show();
					}
				});
			}
		}
	}

	BaseActivity.DataCallBack<BaseDataResponse> callBackpublish = new BaseActivity.DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			if (paramObject.isResult()) {
				Toast.makeText(context, "广告添加成功", Toast.LENGTH_SHORT).show();

				// Static fields of AdvertListActivity are set before finish().
				AdvertListActivity.state_id = 1;
				AdvertListActivity.top_select_tag = 0;
				finish();
			} else {
				// On failure, a dialog appears only when the server sent a non-empty message.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * Builds the request from the form at the moment the upload succeeds. productentity is either
	 * an empty entity (no exchange goods, or deleted) or the one returned for request 1035.
	 */
	public void PublishAdver() {
		String AppShopType = getStringFromPreference("AppShopType");
		adverentity.setCanEdit(1);
		adverentity.setIsNowSelected(0);
		adverentity.setAdvertTaskId(0);
		adverentity.setAdvertPic(FtpImg);
		adverentity.setAppShopId(getStringFromPreference("AppShopId"));
		adverentity.setAdvertName(edtAdname.getText().toString());
		adverentity.setAdvertTopic(edtAdword.getText().toString());
		adverentity.setAdvertWords(edtKernel.getText().toString());
		adverentity.setAdvertContent(edtAdcontent.getText().toString());
		adverentity.setAreaCode(AreaCode);
		adverentity.setAdvertTypeName(txtType.getText().toString());
		// The save check only tests for non-empty text. Text that is not a plain integer or that
		// lies outside the int range is refused here, after the picture's upload.
		try {
			adverentity
					.setAdvertAmount(Integer.parseInt(edtAdAmount.getText() + ""));
			adverentity.setAllPointTimes(Integer.parseInt(edtClickperiman.getText()
					+ ""));
			adverentity.setPointTimes(Integer
					.parseInt(edtClickperday.getText() + ""));
		} catch (NumberFormatException e) {
			closeProgressDialog();
			Toast.makeText(context, "广告总额和点击次数请填写整数", Toast.LENGTH_LONG).show();
			return;
		}
		adverentity.setBeginDate(txtStart.getText().toString());
		adverentity.setEndDate(txtEnd.getText().toString());
		adverentity.setProductSetId(-1);
		// AppShopType "1" selects cash; any other value selects balance carry-over. The same rule
		// sets Profitway.
		adverentity.setAdvertPayClass(AppShopType.equals("1") ? "现金" : "余额结转");
		adverentity.setProfitway(AppShopType.equals("1") ? "现金" : "余额结转");
		adverentity.setStateId(1);

		entity.setAdvertInfo(adverentity);
		entity.setProductInfo(productentity);

		String json = JSON.toJSONString(entity);

		ShopAddNewAdvertService publishservice = new ShopAddNewAdvertService(
				json);
		BaseHandler Harea = new BaseHandler(getApplicationContext(),
				callBackpublish);
		ShopAddNewAdvertTask publishtask = new ShopAddNewAdvertTask(context,
				publishservice, Harea);
		BaseTaskService[] btask = new BaseTaskService[] { publishtask };
		getDataFromServer(btask);
	}

}
