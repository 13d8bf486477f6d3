/*
 * An Android screen for editing an existing shop product. It loads the product by the id passed in
 * the intent and fills a list header with the photo grid, name, category, stock, price and
 * commission fields. Saving validates the fields into the loaded entity and uploads each local
 * image on a worker thread, retrying failures. Once every upload succeeds, the entity is sent as
 * JSON to the update service. The AppShopType preference decides which field set is shown and
 * read. TextWatcher2 instances keep the price and commission fields in step, and all of them are
 * detached whenever code writes to those fields.
 */
package com.galmelio.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.AddGoodsSpinnerAdapter;
import com.galmelio.adapter.DragGridBaseAdapter;
import com.galmelio.adapter.GoodsDetail_listadapter;
import com.galmelio.entity.BrandCheckRateEntity;
import com.galmelio.entity.GetProductInfoEntity3;
import com.galmelio.entity.MyWeiShopEditImg;
import com.galmelio.entity.WeShopGoodType;
import com.galmelio.multichoice.SDCardImageLoader;
import com.galmelio.multichoice.ScreenUtils;
import com.galmelio.multichoice.new_photo_wall.imageloader.MyPhotoWallActivity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetBrandForShopRateSetListParseEnttiy;
import com.galmelio.parseentity.ProductQuantityParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DoAddItemToCartParseTask;
import com.galmelio.task.GetBrandForShopRateSetListTask;
import com.galmelio.task.GetProductInfoV1ByIdTask;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.DragGridView;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.CustomDialogView;
import com.galmelio.view.GetNowTime;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.webservice.GetBrandForShopRateSetListService;
import com.galmelio.webservice.GetProductInfoV1ById;
import com.galmelio.webservice.UpdateProductV1Service;
import com.galmelio.webservice.WeiShopEditData;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWeiShopAddActivityNew1 extends BaseActivity{

	private DragGridView gvPhoto;
	private TextView txtTitle, txtNum;
	private EditText wdadd_edt_des;
	private Button mButton,mDelete;
	private LinearLayout middle_layout1,middle_layout2;
	private GoodsDetail_listadapter main_adapter;
	private EditText shichangjia_et,jiage_2688_et,pifajiajia_et,xianshang_yongjin_et,xianxia_yongjin_et;
	private EditText xianshang_zongyongjin_et,xianxia_zongyongjin_et,kucun_et,jiage_et2,kucun_et2,tuiguang_et2;
	private TextView xianshang_zhanbi_et,xianxia_zhanbi_et,pinpai_tv,fenlei_tv,zilei_tv,zongzhanbi_et,zongyongjin_tv,fenlei_tv2;
	private RelativeLayout xuanzezilei_layout,xuanzefenlei_layout,jiesuan_layout,tuiguangyongjin_layout;
	private LinearLayout quanguo_layout,bendi_layout;
	private View gray_view2;
	private Spinner zhekou_spnner;
	/**
	 * Being static, this list belongs to the class rather than to this screen; the load callback
	 * appends to it, the grid, upload threads and message handler all read it, and onDestroy
	 * clears it.
	 */
	public static ArrayList<MyWeiShopEditImg> imgEntityList = new ArrayList<MyWeiShopEditImg>();
	private String productid = null;//商品编号
	private String temp;
	private String WholeSaleNum = null;
	private String AreaCode = null;
	private int lastIndex;
	/**
	 * getCount caps the grid at this many cells; below the cap one extra "add" cell follows the
	 * images.
	 */
	private int photonum = 30;//限制图片数量
	/**
	 * Overwritten by each background compression task with the path of its compressed file.
	 */
	private String PressedPath = "";//保存压缩后的图片路径
	/**
	 * "1" for nationwide sale, "0" for local only; set from the loaded product and toggled by the
	 * two layouts in onClick.
	 */
	private String CanNationwideSale = "1";//默认全国销售
	/**
	 * Set by toGetCameraImage so that the camera result (request 104) can find the file the camera
	 * wrote.
	 */
	private File out;
	private String outpath;
	private photoAdapter photoadapter;//图片适配器
	String maintype = null;
	/**
	 * Each watcher's tag picks which field it recalculates from; see TextWatcher2.
	 */
	private TextWatcher2 watcher1,watcher2,watcher3,watcher4,watcher5,watcher6;
	/**
	 * Number of images that came with the loaded product; checkoutImgList uses it to count images
	 * added since the load.
	 */
	private int size = 0;
	private ImageView quanguo_iv,bendi_iv;

	/**
	 * Receives the product loaded by getInfoByPId, stores it in data_entity and copies its values
	 * into the form.
	 */
	DataCallBack<GetProductInfoEntity3> edit_callback = new DataCallBack<GetProductInfoEntity3>() {//初始化数据

		@Override
		public void processData(GetProductInfoEntity3 paramObject) {
			// On a failed result only a non-empty message is shown and data_entity stays null,
			// which blocks the state button and the save.
			if (paramObject.isResult()) {
				data_entity = paramObject;

				// State "1" makes the button offer taking the product offline, matching onClick,
				// which sends SetProductOffLine for that state.
				if(paramObject.getProductState().equals("1")){
					mButton.setText("下架商品");
				}else{
					mButton.setText("上架商品");
				}
				mDelete.setText("删除商品");

				GetProductInfoEntity3 shop_goods = paramObject;//返回的数据集
				List<MyWeiShopEditImg> image_list = shop_goods.getImgList();
				// Captured before the images are appended, so it counts only server images.
				size = image_list.size();

				// 设置图片list
				if (CommontUtils.checkList(image_list)) {
					// Appends rather than replaces, so the grid shows these server images after
					// anything already in the static list.
					imgEntityList.addAll(image_list);
					H_LogUtils.LogI("获取到数据，设置。imgEntityList =  " + imgEntityList);
					photoadapter.notifyDataSetChanged();
				}

				UserProductType = shop_goods.getUserProductType();//用户自定义分类名称
				fenlei_tv2.setText(shop_goods.getUserProductType());

				jiage_et2.setText(shop_goods.getOutPrice());
				kucun_et2.setText(shop_goods.getRemain());
				if (CommontUtils.StringToDouble(shop_goods.getRateSubLS()) > 0) {
					tuiguang_et2.setText(shop_goods.getRateSubLS());
				}

				// 设置分类信息
				maintype = shop_goods.getMainType();//商品品分类编号
				pinpai_tv.setText(shop_goods.getBrandName());//商品品牌
				fenlei_tv.setText(shop_goods.getMainTypeName());//商品分类
				zilei_tv.setText(shop_goods.getProductTypeName());//商品子类

				// 设置佣金比例
				SetOrDelWatcher(false);
				// Watchers were detached just above, so these setText calls do not start the
				// cross-field recalculation; they are attached again once the commission table is
				// filled.
				xianshang_yongjin_et.setText(shop_goods.getRateSubLS());
				tuiguang_et2.setText(shop_goods.getRateSubLS());

				// 设置价格信息
				wdadd_edt_des.setText(shop_goods.getProductName());
				jiage_2688_et.setText(shop_goods.getOutPrice());
				pifajiajia_et.setText(shop_goods.getWholeSalePrice());
				shichangjia_et.setText(shop_goods.getRetailPrice());
				kucun_et.setText(shop_goods.getRemain() + "");
				// The two radio images are then set to match the loaded value.
				CanNationwideSale = paramObject.getCanNationwideSale();
				if(paramObject.getCanNationwideSale().equals("1")){
					bendi_iv.setImageResource(R.drawable.xingbieweixuanzhong);
					quanguo_iv.setImageResource(R.drawable.xingbiexuanzhong);
				}else{
					bendi_iv.setImageResource(R.drawable.xingbiexuanzhong);
					quanguo_iv.setImageResource(R.drawable.xingbieweixuanzhong);
				}
				// Derives xianshang_rate from the two stored commission amounts. Example: online
				// 6, offline 4 and price 100 give a rate of 60, a total of 10.00 and a share of
				// price of 10.00.
				getYongjinLv(shop_goods.getRateSubLS(), shop_goods.getRate2688LS(),
						shop_goods.getOutPrice());
				getPriceToEditText();
				// getPriceToEditText just computed zongyongjin_price from the price fields set
				// above; setAgentData splits it by xianshang_rate into the table.
				setAgentData();
				SetOrDelWatcher(true);

				// A positive VIPrate triggers loading the brand's settlement rates, which shows
				// the settlement spinner.
				double zongdai = CommontUtils.StringToDouble(shop_goods.getVIPrate());
				if (zongdai > 0) {
					getRateData(shop_goods.getBrandId());
				}

			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	/**
	 * Always two decimals: 12.5 becomes "12.50" and 0 becomes "0.00".
	 */
	DecimalFormat df = new DecimalFormat("##0.00");// 格式化小数
	private GetProductInfoEntity3 data_entity;
	private double d_price_2688;// 2688价
	private double d_price_pifa;// 批发价
	private double xianshang_rate;// 线上比例
	/**
	 * Stays 0 unless the price is above the wholesale price; many recalculations are skipped while
	 * it is 0.
	 */
	private double zongyongjin_price = 0;// 总佣金（2688价 - 批发价）
	/**
	 * Set only when the user picks a subclass (request 11); getEditData reads its type code from
	 * here.
	 */
	WeShopGoodType sub_type_entity = null;
	/**
	 * Set from the loaded product and replaced by the category picker (request 20).
	 */
	String UserProductType = "";//用户自定义的分类名称


	@Override
	protected void loadViewLayout() {

		// The three extras are passed straight to the product-info request.
		productid = getIntent().getStringExtra("productid");
		WholeSaleNum = getIntent().getStringExtra("WholeSaleNum");
		AreaCode = getIntent().getStringExtra("AreaCode");

		// finish() does not return from this method, so the layout and watchers below are still
		// set up.
		if (!CommontUtils.checkString(productid)) {
			finish();
		}
		setContentView(R.layout.z_empty_list_layout_addgoods);
		// Created here and attached in processLogic through SetOrDelWatcher.
		watcher1 = new TextWatcher2(1);
		watcher2 = new TextWatcher2(2);
		watcher3 = new TextWatcher2(3);
		watcher4 = new TextWatcher2(4);
		watcher5 = new TextWatcher2(5);
		watcher6 = new TextWatcher2(6);
	}



	@Override
	protected void findViewWithId() {
		initTitle();

		// The whole form lives in a header view of this list, so it scrolls together with the list
		// rows.
		ListView list = (ListView) findViewById(R.id.listview);
		main_adapter = new GoodsDetail_listadapter(this);

		View head_view = LayoutInflater.from(context).inflate(
				R.layout.z_head_addgoods_layout, null);
		
		initHeadView(head_view);
		initMiddleLayout(head_view);

		// The header is added before setAdapter, which ListView requires on older platform
		// versions.
		list.addHeaderView(head_view);
		list.setAdapter(main_adapter);

	}

	private void initTitle() {//初始化标题
		findViewById(R.id.title_back).setOnClickListener(this);

		TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		title_middle_tv.setText("编辑商品");

		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);

		title_right_tv.setText("完成");
		title_right_tv.setOnClickListener(this);
	}



	private void initMiddleLayout(View head_view) {
		tuiguangyongjin_layout = (RelativeLayout)head_view.findViewById(R.id.tuiguangyongjin_layout);
		
		middle_layout1 = (LinearLayout)head_view.findViewById(R.id.middle_layout1);
		middle_layout2 = (LinearLayout)head_view.findViewById(R.id.middle_layout2);
		// Shop type "0" shows the full price and commission table and the promotion commission
		// row; any other value shows the short form. getEditData reads the same preference to pick
		// which fields to save.
		if(getStringFromPreference("AppShopType").equals("0")){
			middle_layout1.setVisibility(View.VISIBLE);
			middle_layout2.setVisibility(View.GONE);
			
			tuiguangyongjin_layout.setVisibility(View.VISIBLE);
		}else{
			middle_layout1.setVisibility(View.GONE);
			middle_layout2.setVisibility(View.VISIBLE);
			
			tuiguangyongjin_layout.setVisibility(View.GONE);
		}
		fenlei_tv2 =  (TextView)head_view.findViewById(R.id.fenlei_tv2);
		quanguo_iv = (ImageView) head_view.findViewById(R.id.quanguo_iv);
		bendi_iv = (ImageView) head_view.findViewById(R.id.bendi_iv);
		kucun_et2 = (EditText)head_view.findViewById(R.id.kucun_et2);
		jiage_et2 = (EditText)head_view.findViewById(R.id.jiage_et2);
		tuiguang_et2 = (EditText)head_view.findViewById(R.id.tuiguang_et2);

		xuanzefenlei_layout = (RelativeLayout)head_view.findViewById(R.id.xuanzefenlei_layout);

		quanguo_layout = (LinearLayout)head_view.findViewById(R.id.quanguo_layout);
		bendi_layout = (LinearLayout)head_view.findViewById(R.id.bendi_layout);

		xuanzefenlei_layout.setOnClickListener(this);

		quanguo_layout.setOnClickListener(this);
		bendi_layout.setOnClickListener(this);

		zhekou_spnner = (Spinner)head_view.findViewById(R.id.zhekou_spnner);

		jiesuan_layout = (RelativeLayout)head_view.findViewById(R.id.jiesuan_layout);

		gray_view2 = head_view.findViewById(R.id.gray_view2);

		// The settlement row stays hidden until rate_callback receives a non-empty rate list.
		gray_view2.setVisibility(View.GONE);
		jiesuan_layout.setVisibility(View.GONE);

	}

	private void initHeadView(View v) {
		v.findViewById(R.id.bottom_shanchu_layout)
		.setVisibility(View.VISIBLE);
		mButton = (Button) v.findViewById(R.id.wdeditgood_btn_status);
		mButton.setOnClickListener(this);
		mDelete = (Button) v.findViewById(R.id.wdeditgood_btn_delete);
		mDelete.setOnClickListener(this);
		v.findViewById(R.id.pinpai_top_layout).setVisibility(View.GONE);
		v.findViewById(R.id.zhulei_right_img).setVisibility(View.GONE);
		v.findViewById(R.id.bottom_huase_layout).setVisibility(View.GONE);
		v.findViewById(R.id.gray_view5).setVisibility(View.VISIBLE);

		// Looked up on the activity, not the header view.
		findViewById(R.id.tianjia_wancheng).setVisibility(View.GONE);

		pinpai_tv = (TextView) v.findViewById(R.id.pinpai_tv);
		fenlei_tv = (TextView) v.findViewById(R.id.fenlei_tv);
		zilei_tv = (TextView) v.findViewById(R.id.zilei_tv);
		zilei_tv.setOnClickListener(this);
		zongyongjin_tv = (TextView) v.findViewById(R.id.zongyongjin_tv);

		kucun_et = (EditText) v.findViewById(R.id.kucun_et);
		shichangjia_et = (EditText) v.findViewById(R.id.shichangjia_et);
		jiage_2688_et = (EditText) v.findViewById(R.id.jiage_2688_et);
		pifajiajia_et = (EditText) v.findViewById(R.id.pifajiajia_et);

		xuanzezilei_layout = (RelativeLayout) v
				.findViewById(R.id.xuanzezilei_layout);
		xuanzezilei_layout.setOnClickListener(this);

		xianshang_yongjin_et = (EditText) v
				.findViewById(R.id.xianshang_yongjin_et);
		xianxia_yongjin_et = (EditText) v.findViewById(R.id.xianxia_yongjin_et);

		xianshang_zhanbi_et = (TextView) v
				.findViewById(R.id.xianshang_zhanbi_et);
		xianxia_zhanbi_et = (TextView) v.findViewById(R.id.xianxia_zhanbi_et);
		xianshang_zongyongjin_et = (EditText) v
				.findViewById(R.id.xianshang_zongyongjin_et);
		xianxia_zongyongjin_et = (EditText) v
				.findViewById(R.id.xianxia_zongyongjin_et);

		zongzhanbi_et = (TextView) v.findViewById(R.id.zongzhanbi_et);

		// ======================================================================================
		gvPhoto = (DragGridView) v.findViewById(R.id.gv_img);
		txtTitle = (TextView) v.findViewById(R.id.wdAdd_txt_photonum);
		wdadd_edt_des = (EditText) v.findViewById(R.id.wdadd_edt_des);
		txtNum = (TextView) v.findViewById(R.id.wdadd_txt_txtnum);

		// Limits the product name to 50 units, counting GBK bytes halved and rounded up. A Chinese
		// character (2 bytes) counts 1 and a Latin letter (1 byte) counts half: "ab中" is 4 bytes,
		// so n = 2, and "abc" is 3 bytes, so n = 2.
		wdadd_edt_des.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Holds the latest text for afterTextChanged to measure.
				temp = s.toString();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				int n = 0;
				try {
					int num = 0;
					// If GBK is unavailable the exception is caught, n stays 0 and no limit
					// applies.
					num = temp.getBytes("gbk").length;
					if (num % 2 == 0) {
						n = num / 2;
					} else {
						n = num / 2 + 1;
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// Over the limit, characters before the cursor are removed: 100 if the cursor is
				// more than 150 in, 10 if more than 60, otherwise 1. Example: cursor at 61 deletes
				// 10. The delete re-enters this watcher, which recounts and trims again if still
				// over.
				if (n > 50) {
					int selEndIndex = wdadd_edt_des.getSelectionStart();
					int selStartIndex = wdadd_edt_des.getSelectionEnd();
					if ((selStartIndex - 50) > 100) {
						s.delete(selEndIndex - 100, selStartIndex);
					} else if ((selStartIndex - 50) > 10) {
						s.delete(selEndIndex - 10, selStartIndex);
					} else {
						s.delete(selEndIndex - 1, selStartIndex);
					}
					// Moves the cursor back to the length recorded when the text last fit.
					wdadd_edt_des.setSelection(lastIndex);
					txtNum.setText("50/50");
				} else {
					// Remembers the length of the last text within the limit.
					lastIndex = s.length();// 节点
					txtNum.setText(n + "/" + "50");
				}

			}
		});

		// The adapter also sets the grid's height and the photo count header on every getView.
		photoadapter = new photoAdapter();
		gvPhoto.setAdapter(photoadapter);
		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions past the images are the "add" cell and open the photo source dialog.
				// Other positions open the image edit screen with that image's URL and position.
				if (position > imgEntityList.size() - 1) {
					getPhotoDialog();
				} else {
					Intent i = new Intent(context, MyWeiShopAddImgEditActivity.class);
					i.putExtra("from", "edit");
					i.putExtra("imgpath", imgEntityList.get(position).getImgurl());
					i.putExtra("position", position);
					startActivity(i);
				}

			}
		});
	}

	@Override
	protected void processLogic() {
		// Watchers are attached before loading; the load callback detaches them while it fills the
		// fields.
		SetOrDelWatcher(true);//编辑输入框监听控制
		getInfoByPId(productid, WholeSaleNum, AreaCode);//根据商品ID获取商品信息
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.wdeditgood_btn_status:// 修改商品销售状态:上架或者下架
			// Ignored until the product has loaded.
			if (data_entity == null) {
				break;
			}
			if (data_entity.getProductState().equals("1")) {
				UpdataType(data_entity.getProductId(), "SetProductOffLine");
			} else {
				UpdataType(data_entity.getProductId(), "SetProductOnLine");
			}

			break;
		case R.id.wdeditgood_btn_delete:// 删除商品
			Dialog dialogdel = new AlertDialog.Builder(context).setMessage(
					"是否删除商品").setNegativeButton("取消", null).setPositiveButton(
							"确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									UpdataType(
											data_entity.getProductId(),
											"DelShopProduct");
								}
							}).create();
			dialogdel.show();
			break;
		case R.id.title_back:
			finish();
			break;
		case R.id.xuanzezilei_layout:
			// The subclass picker needs the main type from the loaded product; its result comes
			// back as request 11.
			if(CommontUtils.checkString(maintype)){
				Intent subtype_intent = new Intent(context,AddGoods_SelectSubClassActivity.class);
				subtype_intent.putExtra("MainType", maintype);
				startActivityForResult(subtype_intent, 11);
			}
			break;
		case R.id.xuanzefenlei_layout:
			Intent i = new Intent();
			i.setClass(context, MyWeiShopAddTypeActivity.class);
			// The category screen returns its name under "content" as request 20.
			startActivityForResult(i, 20);
			break;
		case R.id.bendi_layout:
			quanguo_iv.setImageResource(R.drawable.xingbieweixuanzhong);
			bendi_iv.setImageResource(R.drawable.xingbiexuanzhong);
			CanNationwideSale = "0";
			break;
		case R.id.quanguo_layout:
			bendi_iv.setImageResource(R.drawable.xingbieweixuanzhong);
			quanguo_iv.setImageResource(R.drawable.xingbiexuanzhong);
			CanNationwideSale = "1";
			break;
		case R.id.title_right_tv:
			// Only a valid form starts the upload. The dismiss listener set after it makes closing
			// the progress dialog stop the upload thread before its next image.
			if(getEditData()){
				showProgressDialog();
				new uploadThread().start();
				setDialogListener();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Editable fields turn red and take focus; disabled ones turn grey and lose focus.
	 */
	private void setEditFocus(EditText input_edit, boolean is_focus) {
		if (is_focus) {
			input_edit.setTextColor(0xffc51a1b);
			input_edit.setFocusable(true);
			input_edit.setEnabled(true);
			input_edit.setFocusableInTouchMode(true);
			input_edit.requestFocus();
			input_edit.findFocus();
		} else {
			input_edit.setTextColor(0xff999999);
			input_edit.setFocusable(false);
			input_edit.setEnabled(false);
			input_edit.clearFocus();
		}
	}

	// 根据商品id获取商品信息
	private void getInfoByPId(String pid,String WholeSaleNum,String AreaCode) {
		// The result reaches edit_callback through the handler.
		GetProductInfoV1ById service = new GetProductInfoV1ById(pid,WholeSaleNum,AreaCode);
		BaseHandler baseHandler = new BaseHandler(context, edit_callback);
		GetProductInfoV1ByIdTask task = new GetProductInfoV1ByIdTask(context, service,
				baseHandler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	/**
	 * Calls should alternate: TextView keeps listeners in a list, so attaching twice would run a
	 * watcher twice per edit.
	 */
	private void SetOrDelWatcher(boolean is_set) {
		if (is_set) {
			jiage_2688_et.addTextChangedListener(watcher1);
			pifajiajia_et.addTextChangedListener(watcher2);
			xianshang_yongjin_et.addTextChangedListener(watcher3);
			xianshang_zongyongjin_et.addTextChangedListener(watcher4);
			xianxia_yongjin_et.addTextChangedListener(watcher5);
			xianxia_zongyongjin_et.addTextChangedListener(watcher6);
		} else {
			jiage_2688_et.removeTextChangedListener(watcher1);
			pifajiajia_et.removeTextChangedListener(watcher2);
			xianshang_yongjin_et.removeTextChangedListener(watcher3);
			xianshang_zongyongjin_et.removeTextChangedListener(watcher4);
			xianxia_yongjin_et.removeTextChangedListener(watcher5);
			xianxia_zongyongjin_et.removeTextChangedListener(watcher6);
		}

	}

	/**
	 * Clears only the commission table; the price fields and the total labels are left alone.
	 */
	private void ClearBiaoge() {
		xianshang_yongjin_et.setText("");
		xianxia_yongjin_et.setText("");
		xianshang_zhanbi_et.setText("");
		xianxia_zhanbi_et.setText("");
		xianshang_zongyongjin_et.setText("");
		xianxia_zongyongjin_et.setText("");
	}

	// 获取2688价格，批发价，总佣金
	private void getPriceToEditText() {
		// Re-reads both price fields into the cached doubles that the other calculations use.
		if (jiage_2688_et != null && pifajiajia_et != null) {

			String price_2688 = jiage_2688_et.getText().toString();
			String price_pifa = pifajiajia_et.getText().toString();
			d_price_2688 = CommontUtils.StringToDouble(price_2688);
			d_price_pifa = CommontUtils.StringToDouble(price_pifa);

			// Total commission is price minus wholesale only when both are positive and the price
			// is higher. 120 and 100 give 20; 100 and 120 give 0.
			if (d_price_2688 > 0 && d_price_pifa > 0
					&& d_price_2688 > d_price_pifa) {
				zongyongjin_price = d_price_2688 - d_price_pifa;
			} else {
				zongyongjin_price = 0;
			}
		}

	}

	// 计算佣金，总佣金等（double）
	private void getYongjinLv(String xianshang_price, String xianxia_price,
			String price2688) {
		// Used once after loading, to rebuild the online share and totals from stored amounts
		// rather than from prices.
		double d_price_xianshang = CommontUtils.StringToDouble(xianshang_price);
		double d_price_xianxia = CommontUtils.StringToDouble(xianxia_price);
		double d_price2688 = CommontUtils.StringToDouble(price2688);
		// The rate is updated only when both amounts are positive; otherwise the previous value of
		// the field stays.
		if (d_price_xianshang > 0 && d_price_xianxia > 0) {
			xianshang_rate = d_price_xianshang
					/ (d_price_xianshang + d_price_xianxia) * 100;
		}
		double zongyongjin = d_price_xianshang + d_price_xianxia;
		zongyongjin_tv.setText(df.format(zongyongjin));
		// The total is shown as a percentage of the price.
		zongzhanbi_et.setText(df.format(zongyongjin / d_price2688
				* 100));

	}

	// 计算佣金比例
	private void setAgentData() {
		// Needs both a split rate and a positive total; otherwise the table is left as it is.
		if (xianshang_rate <= 0 || zongyongjin_price <= 0) {
			return;
		}
		// Example: total 20, rate 60 and price 120 give online 12.00 and offline 8.00, shares
		// 60.00 and 40.00, and price ratios 10.00 and 6.67.
		xianshang_zongyongjin_et.setText(df.format(xianshang_rate));
		xianxia_zongyongjin_et.setText(df.format(100 - xianshang_rate));
		xianshang_yongjin_et.setText(df.format(zongyongjin_price
				* xianshang_rate / 100));
		xianxia_yongjin_et.setText(df.format(zongyongjin_price - zongyongjin_price * xianshang_rate / 100));
		double zhanbi_xianshang = zongyongjin_price * xianshang_rate / 100
				/ d_price_2688 * 100;
		double zhanbi_xianxia = (zongyongjin_price - zongyongjin_price
				* xianshang_rate / 100)
				/ d_price_2688 * 100;
		xianshang_zhanbi_et.setText(df.format(zhanbi_xianshang));
		xianxia_zhanbi_et.setText(df.format(zhanbi_xianxia));
	}

	// 保存已上传成功的图片的位置
	private List<Integer> uploadSuccessfulList = new ArrayList<Integer>();
	// 保存上传失败的图片位置
	private List<Integer> uploadFailedList = new ArrayList<Integer>();

	private class uploadThread extends Thread {
		public void run() {
			for (int i = 0; i < imgEntityList.size(); i++) {
				// Checked before each image, so a dismissal takes effect after the current upload
				// returns. The flag is reset, failures are forgotten and no message is sent.
				if (stopUploadThread) {
					stopUploadThread = false;
					uploadFailedList.clear();
					cProgressDialog.setOnDismissListener(null);
					return;
				}

				// Server images already carry http URLs and are skipped.
				if (!imgEntityList.get(i).getImgurl().contains("http://")) {
					synchronized (this) {
						myupload(i);
					}
				}
			}
			
			// Read once into a local, because onDestroy sets the field to null from the main
			// thread.
			Handler handler = messageHandler;
			if (handler == null) {
				return;
			}
			if (uploadFailedList.size() > 0) {
				handler.sendEmptyMessage(7600);// 有图片未上传
			} else {
				handler.sendEmptyMessage(7601);// 全部上传完毕
			}
		}
	}

	private void checkoutImgList() {
		int newImgPathNum = imgEntityList.size() - size;
		// This local shadows the field of the same name; from here on "size" is the success count.
		int size = uploadSuccessfulList.size();
		// If some but not all new uploads succeeded, the list is rebuilt from the server images
		// and the successful positions. For example, with 3 loaded and 2 added and one success,
		// newImgPathNum is 2 and size is 1, so the list keeps the 3 loaded images and that one.
		if (size > 0 && size != newImgPathNum) {
			H_LogUtils.LogE("有上传失败的图片，数量："
					+ (imgEntityList.size() - uploadSuccessfulList.size()));
			ArrayList<MyWeiShopEditImg> tempList = new ArrayList<MyWeiShopEditImg>();
			for (int position = 0; position < imgEntityList.size(); position++) {
				MyWeiShopEditImg keep = imgEntityList.get(position);
				if (uploadSuccessfulList.contains(position) || (keep.getImgurl() != null
						&& keep.getImgurl().contains("http://"))) {
					tempList.add(keep);
				}
			}

			imgEntityList = tempList;
		}

		int size3 = imgEntityList.size();
		// This walks from the end so removals do not shift the indexes still to be visited.
		for (int i = size3 - 1; i >= 0; i--) {
			MyWeiShopEditImg img = imgEntityList.get(i);
			// 这里不为网络路径的全部删除！！！
			if (img.getImgurl() == null
					|| !img.getImgurl().contains("http://")) {
				imgEntityList.remove(i);
			}
		}
	}

	/**
	 * Written by the dialog's dismiss listener on the main thread and read by the upload threads,
	 * hence volatile.
	 */
	private volatile boolean stopUploadThread = false;
	/**
	 * Created with the activity on the main thread, so these cases run there and can touch views
	 * and the image list.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 7455 adds a background-compressed photo and redraws the grid. 7456 closes the
			// progress dialog.
			case 7455:
				imgEntityList.add((MyWeiShopEditImg) msg.obj);
				photoadapter.notifyDataSetChanged();
				break;
			case 7456:
				closeProgressDialog();
				break;
			case 7600:// 有未上传图片
				// Retries only the failed positions. The listener is set again because a stopped
				// upload thread removes it.
				ReUploadThread reUploadThread = new ReUploadThread();
				reUploadThread.start();
				setDialogListener();
				break;
			case 7601:// 全部上传完毕
				// Uploads are done: the update's normal close of the dialog must not stop the next upload.
				cProgressDialog.setOnDismissListener(null);
				checkoutImgList();
				// 修改商品信息
				data_entity.setImgList(imgEntityList);
				H_LogUtils.LogE("7601 imgEntityList = " + imgEntityList.toString());
				// The whole entity, including the cleaned image list, is serialized with fastjson;
				// callback closes the screen on success.
				UpdateProduct(JSON.toJSONString(data_entity));
				break;
			}
		}
	};

	// 给进度框设置返回监听
	private void setDialogListener() {
		// Dismissing the progress dialog, for example with the back key, asks the running upload
		// thread to stop.
		cProgressDialog
		.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				stopUploadThread = true;
			}
		});
	}

	/**
	 * Same stop and reporting rules as uploadThread, but over failed positions only; 7600 starts
	 * another round.
	 */
	private class ReUploadThread extends Thread {
		public void run() {
			// Iterates a copy because myupload removes successful positions from uploadFailedList
			// during the loop.
			for (Integer index : new ArrayList<Integer>(uploadFailedList)) {
				if (stopUploadThread) {
					stopUploadThread = false;
					uploadFailedList.clear();
					cProgressDialog.setOnDismissListener(null);
					return;
				}

				synchronized (this) {
					myupload(index);
				}
			}
			Handler handler = messageHandler;
			if (handler == null) {
				return;
			}
			if (uploadFailedList.size() > 0) {
				handler.sendEmptyMessage(7600);// 有图片未上传
			} else {
				handler.sendEmptyMessage(7601);// 全部上传完毕
			}
		}
	}


	/**
	 * 选择图片
	 */
	public void getPhotoDialog() {
		// Storage state is read once when the dialog is built, not when an option is chosen.
		final String sdStatus = android.os.Environment.getExternalStorageState();
		final CustomDialogView customDialog = new CustomDialogView(context);

		View.OnClickListener pickListener = new View.OnClickListener() {
			public void onClick(View v) {
				customDialog.dismiss();
				if (!sdStatus.equals(android.os.Environment.MEDIA_MOUNTED)) {
					Toast.makeText(getApplicationContext(), "SD卡不存在!", Toast.LENGTH_SHORT).show();
				} else {
					toGetLocalImage();
				}
			}
		};

		View.OnClickListener takeListener = new View.OnClickListener() {
			public void onClick(View v) {
				customDialog.dismiss();
				if (!sdStatus.equals(android.os.Environment.MEDIA_MOUNTED)) {
					Toast.makeText(getApplicationContext(), "SD卡不存在!", Toast.LENGTH_SHORT).show();
				} else {
					toGetCameraImage();
				}
			}
		};

		customDialog.clickPickPhoto("相册", pickListener);
		customDialog.clickTakePictures("照相", takeListener);
		customDialog.show();
	}

	/**
	 * 获得本地图片
	 */
	public void toGetLocalImage() {
		// The photo wall returns the chosen file paths as a "paths" list under request 104's
		// sibling code 103.
		Intent intent = new Intent();
		intent.setClass(context, MyPhotoWallActivity.class);
		intent.putExtra("from", "edit");
		startActivityForResult(intent, 103);
	}

	/**
	 * 获得相机图片
	 */

	private void toGetCameraImage() {

		// The photo is named from the current time and saved in getSDPath's directory.
		String time = GetNowTime.getInstance().getTime();
		// 利用系统自带的相机应用:相机
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定调用相机拍照后的输出顺序图片名称
		String photoname = time + ".jpg";
		// The camera writes to this file through EXTRA_OUTPUT; outpath keeps its path for the
		// result.
		out = new File(getSDPath(), photoname);
		outpath = out.getAbsolutePath();
		Uri uri = Uri.fromFile(out);
		intent.putExtra("orientation", 0);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

		System.out.println("outpath=" + outpath);

		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivityForResult(intent, 104);
	}

	/**
	 * 获取照片目录
	 **/
	private File getSDPath() {
		// Picks the directory for camera photos.
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			// From KITKAT on, the app's external cache directory from StorageUtils is used; older
			// versions create a Cache2688 folder on external storage.
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
				sdDir=StorageUtils.getExternalCacheDir(context);
			}else {
				sdDir = new File(Environment.getExternalStorageDirectory() + "/Cache2688");
				sdDir.mkdirs();
			}
		} else {
			// Without mounted media, a path under the system root is returned and not created.
			sdDir = new File(Environment.getRootDirectory() + "/Cache2688");
		}
		System.out.println("sddir=" + sdDir);
		return sdDir;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case 11:
				sub_type_entity = null;
				sub_type_entity = (WeShopGoodType) data.getSerializableExtra("sub_type_entity");
				if (sub_type_entity != null) {
					zilei_tv.setText(sub_type_entity.getProductTypeName());//商品子类
				}
				break;

			case 20:
				UserProductType = data.getStringExtra("content");
				fenlei_tv2.setText(UserProductType);
				break;
			case 103:
				// 从相册传过来的图片地址
				@SuppressWarnings("unchecked")
				List<String> paths = (List<String>) data.getSerializableExtra("paths");
				// Each picked path is compressed by its own background task.
				for (String path : paths) {
					doPhoto(path);
				}
				break;
			case 104: // 从相机传过来的图片地址
				// Uses the path saved by toGetCameraImage when the camera was launched.
				doPhoto(outpath);
				break;
			}
		}
	}

	private void doPhoto(String image_path) {
		new InsertMessage().execute(image_path);
	}

	/**
	 * Compresses one image in the background and hands the new entry to messageHandler (7455), so
	 * the list is changed on the main thread. Any exception is only printed, and no entry is
	 * added.
	 */
	class InsertMessage extends AsyncTask<String, Void, String> {

		String path = null;

		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... imagepath) {
			try {
				
				MyMdbHttp mHttp =new MyMdbHttp();
				// Writes a compressed copy and returns its path.
				PressedPath = mHttp.CompressImage2SD(imagepath[0], context);
				BitmapFactory.Options options = getPicSize(PressedPath);
				MyWeiShopEditImg entity = new MyWeiShopEditImg();
				entity.setImgurl("file://" + PressedPath);
				entity.setImgdisp("");
				entity.setHeight(options.outHeight);
				entity.setWidth(options.outWidth);

				// Only the image bounds were decoded, so width and height come without loading the
				// bitmap.
				messageHandler.sendMessage(messageHandler.obtainMessage(7455, entity));

			} catch (Exception e) {
				e.printStackTrace();
			}
			return path;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Each task closes the progress dialog when done; with several paths the dialog is
			// shown and closed once per task.
			closeProgressDialog();

		}
	}
	/**
	 * inJustDecodeBounds makes decodeFile fill only outWidth and outHeight and return no bitmap.
	 */
	private BitmapFactory.Options getPicSize(String path) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, newOpts);
		return newOpts;
	}
	// ======================================================================================
	private LayoutInflater inflater;
	private SDCardImageLoader loader;
	/**
	 * Recorded by setHideItem for the drag grid.
	 */
	private int mHidePosition = -1;

	/**
	 * DragGridView calls reorderItems and setHideItem on this adapter during a drag.
	 */
	class photoAdapter extends BaseAdapter implements DragGridBaseAdapter {

		photoAdapter() {
			inflater = LayoutInflater.from(context);
			loader = new SDCardImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
		}

		public int getCount() {
			// Example: 5 images give 6 cells (the last is "add"); 30 give 30 cells and no add
			// cell.
			return (imgEntityList.size() < photonum ? imgEntityList.size() + 1 : photonum);
		}

		public String getItem(int position) {
			return imgEntityList.get(position).getImgurl();
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * A new view is inflated on every call and convertView is not reused. The grid's height is
		 * set to one row for fewer than 4 images, two rows for 4 to 7, and three rows otherwise.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			viewHolder holder;
			holder = new viewHolder();
			convertView = inflater.inflate(R.layout.item_weishop_gvphoto, null);
			holder.img_pic = (SimpleDraweeView) convertView.findViewById(R.id.img_pic);
			holder.delete = (ImageView) convertView.findViewById(R.id.img_delete);
			
			// Row height is (width − 21 dp) / 4 in whole pixels. For example a width of 1000 px
			// and 21 dp of 60 px gives (1000 − 60) / 4 = 235 px.
			int wid = CommontUtils.getScreenWidth(MyWeiShopAddActivityNew1.this)-CommontUtils.dip2px(context, 20);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wid, (wid-CommontUtils.dip2px(context, 21))/4);
			
			if (imgEntityList.size()>=0&&imgEntityList.size()<4){
				gvPhoto.setLayoutParams(params);
			}else if (imgEntityList.size()>=4&&imgEntityList.size()<8){
				LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(wid, (wid-CommontUtils.dip2px(context, 21))/4*2);
				gvPhoto.setLayoutParams(param2);
			}else{
				LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(wid, (wid-CommontUtils.dip2px(context, 21))/4*3);
				gvPhoto.setLayoutParams(param3);
			}
			
			gvPhoto.setFocusable(false);
			if (imgEntityList.size() > 0) {
				if (position < imgEntityList.size()) {
					CommontUtils.setImageUri1(getItem(position), holder.img_pic);
					holder.delete.setVisibility(View.VISIBLE);
					// Removes the entry from the shared list by the position captured when this
					// cell was built, then redraws.
					holder.delete.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							imgEntityList.remove(position);
							photoadapter.notifyDataSetChanged();
						}
					});
				} else {
					holder.img_pic.setImageResource(R.drawable.add_icon);
					holder.delete.setVisibility(View.GONE);
				}
			} else {
				holder.img_pic.setImageResource(R.drawable.add_icon);
				holder.delete.setVisibility(View.GONE);
			}
			
			// The header count is refreshed each time a cell is drawn.
			txtTitle.setText("商品图片(点击可添加描述或替换图片)(" + imgEntityList.size() + "/" + photonum + ")");// 表头显示

			return convertView;
		}

		@Override
		public void reorderItems(int oldPosition, int newPosition) {
			if (oldPosition < imgEntityList.size()) {
				if (newPosition < imgEntityList.size()) {
					if (oldPosition < newPosition) {
						for (int i = oldPosition; i < newPosition; i++) {
							Collections.swap(imgEntityList, i, i + 1);
						}
					} else if (oldPosition > newPosition) {
						for (int i = oldPosition; i > newPosition; i--) {
							Collections.swap(imgEntityList, i, i - 1);
						}
					}
				} else {
					System.out.println("该位置不可更换");
				}
			} else {
				System.out.println("该位置是最后的+");
			}
		}

		@Override
		public void setHideItem(int hidePosition) {
			// For the add cell, the hide position is set to the image count and no redraw is
			// asked.
			if (hidePosition < imgEntityList.size()) {
				mHidePosition = hidePosition;
				notifyDataSetChanged();
			} else {
				mHidePosition = imgEntityList.size();
				System.out.println("该位置不可更换22");
			}
		}
	}

	/**
	 * Holds the two views of one grid cell.
	 */
	private class viewHolder {
		private SimpleDraweeView img_pic;// 图片
		private ImageView delete; // 删除
	}

	// ======================================================================================
	private void myupload(final int index) {

		// Runs on an upload thread and blocks on the network call. On success the entry gets the
		// server URL and a sort number of index + 1, and its id is cleared. On failure the index
		// is recorded once as failed and a toast is shown on the main thread.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("UserId", "2688");
		params.put("PassWord", "UPLOAD_PASSWORD_PLACEHOLDER");
		params.put("Type", "1");
		String uppath = imgEntityList.get(index).getImgurl().replaceAll("file://", "");

		H_LogUtils.LogE("进入上传图片方法myupload()，图片地址 = " + uppath);
		String result = MyMdbHttp.imageUpload(params, uppath, "upup");
		// onDestroy clears the list, so indexes could be invalid after the upload returns.
		if (isFinishing()) {
			return;// 页面已关闭，列表已清空
		}
		JSONObject data;
		try {
			data = new JSONObject(result);
			// ImgUrl is read before Result, so a reply without ImgUrl throws JSONException. Such
			// an image, like any unparsable reply, is then recorded as a failure.
			final String ImagUrl = data.getString("ImgUrl");
			boolean Result = data.getBoolean("Result");
			if (Result) {
				imgEntityList.get(index).setImgurl(ImagUrl);
				// Sort numbers start at 1 and follow the image's position in the list.
				imgEntityList.get(index).setImgsortnum(index + 1);
				imgEntityList.get(index).setImgid("");//上传完图片清空id
				uploadSuccessfulList.add(index);
				if (uploadFailedList.contains(index)) {
					// A boxed Integer makes this remove(Object), dropping the value; remove(int)
					// would drop the element at that position instead.
					uploadFailedList.remove(new Integer(index));
				}

			} else {
				// 上传出错
				if (!uploadFailedList.contains(new Integer(index))) {
					uploadFailedList.add(index);// 保存失败的id
				}
				// Toasts need the main thread, and this runs on the upload thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "图片" + (index + 1) + "上传失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (!uploadFailedList.contains(new Integer(index))) {
				uploadFailedList.add(index);// 保存失败的id
			}
		}
	}

	// ======================================================================================
	/**
	 * 返回按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event asks for confirmation and is consumed; repeats go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 如果返回建按下

			Dialog dialog = new AlertDialog.Builder(context).setMessage("是否放弃编辑商品").setNegativeButton("取消", null).setPositiveButton(
					"确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).create();
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取edittext数据
	 */
	private boolean getEditData() {

		// 判断是否获取到数据
		if (data_entity == null) {
			Toast.makeText(context, "获取数据出错！", Toast.LENGTH_SHORT).show();
			return false;
		}
		// 图片
		if (!CommontUtils.checkList(imgEntityList)) {
			Toast.makeText(context, "请至少添加一张商品图片！", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 商品名称
		String productname = wdadd_edt_des.getText().toString();
		// Checks run in order and stop at the first failure with a toast. Values that passed are
		// already written into data_entity, so a failed save can leave it partly updated.
		if (CommontUtils.checkString(productname)) {
			data_entity.setProductName(productname);
		} else {
			Toast.makeText(context, "请输入商品名称！", Toast.LENGTH_SHORT).show();
			return false;
		}

		// Shop type "0" uses the subclass picker; other types use the user-defined category.
		if(getStringFromPreference("AppShopType").equals("0")){
			// 商品子类
			String ProductTypeName = zilei_tv.getText().toString();
			if (CommontUtils.checkString(ProductTypeName)) {
				data_entity.setProductTypeName(ProductTypeName);
				// The type code changes only if a subclass was picked on this screen;
				// "producttype" is tried before "ProductType".
				if (sub_type_entity != null) {
					if (CommontUtils.checkString(sub_type_entity.getProducttype())) {
						data_entity.setType1(sub_type_entity.getProducttype());
					} else if (CommontUtils.checkString(sub_type_entity.getProductType())) {
						data_entity.setType1(sub_type_entity.getProductType());
					}
				}
			} else {
				Toast.makeText(context, "请选择商品分类！", Toast.LENGTH_SHORT).show();
				return false;
			}
		}else{
			if (!CommontUtils.checkString(UserProductType)) {
				Toast.makeText(context, "请选择商品分类!", Toast.LENGTH_SHORT).show();
				return false;
			}
			data_entity.setUserProductType(UserProductType);
		}
		// 库存
		String Remain;
		if(getStringFromPreference("AppShopType").equals("0")){
			Remain = kucun_et.getText().toString();
		}else{
			Remain = kucun_et2.getText().toString();
		}
		if (CommontUtils.checkString(Remain)) {
			data_entity.setRemain(Remain);
		} else {
			Toast.makeText(context, "请输入商品库存！", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 市场价
		if(getStringFromPreference("AppShopType").equals("0")){
			String RetailPrice = shichangjia_et.getText().toString();
			if (CommontUtils.checkString(RetailPrice)) {
				data_entity.setRetailPrice(RetailPrice);
			} else {
				Toast.makeText(context, "请输入商品市场价！", Toast.LENGTH_SHORT).show();
				return false;
			}
		}else{
			// Other shop types have no market price field, so "0" is sent.
			data_entity.setRetailPrice("0");
		}

		// 2688价
		String OutPrice;
		if(getStringFromPreference("AppShopType").equals("0")){
			OutPrice = jiage_2688_et.getText().toString();
		}else{
			OutPrice = jiage_et2.getText().toString();
		}
		if (CommontUtils.checkString(OutPrice)) {
			data_entity.setOutPrice(OutPrice);
		} else {
			Toast.makeText(context, "请输入商品2688价！", Toast.LENGTH_SHORT).show();
			return false;
		}
		// 锁佣线上提成
		String RateSubLs;
		if(getStringFromPreference("AppShopType").equals("0")){
			RateSubLs = xianshang_yongjin_et.getText().toString();
		}else{
			RateSubLs = tuiguang_et2.getText().toString();
		}
		// An empty online commission is saved as "0" rather than rejected.
		if (CommontUtils.checkString(RateSubLs)) {
			data_entity.setRateSubLS(RateSubLs);// 线上提成
		} else {
			data_entity.setRateSubLS("0");
		}
		// 批发价
		if(getStringFromPreference("AppShopType").equals("0")){
			String WholeSalePrice = pifajiajia_et.getText().toString();
			if (CommontUtils.checkString(WholeSalePrice)) {
				data_entity.setWholeSalePrice(WholeSalePrice);
			} else {
				Toast.makeText(context, "请输入商品批发价！", Toast.LENGTH_SHORT).show();
				return false;
			}

			String Rate2688Ls = xianxia_yongjin_et.getText().toString();
			if (CommontUtils.checkString(Rate2688Ls)) {
				data_entity.setRate2688LS(Rate2688Ls);
			} else {
				Toast.makeText(context, "请输入商品线下佣金！", Toast.LENGTH_SHORT).show();
				return false;
			}
		}else{
			data_entity.setWholeSalePrice("0");
			data_entity.setRate2688LS("0");
		}

		// 设置销售方式
		data_entity.setCanNationwideSale(CanNationwideSale);

		// rate_entity holds the settlement spinner's current choice; without one, both rates are
		// sent as "0".
		if (rate_entity != null) {
			if (CommontUtils.checkString(rate_entity.getBrandRate())) {
				data_entity.setVIPrate(rate_entity.getBrandRate());
			} else {
				data_entity.setVIPrate("0");
			}

			if (CommontUtils.checkString(rate_entity.getBrandCheckRate())) {
				data_entity.setRateSubPF(rate_entity.getBrandCheckRate());
			} else {
				data_entity.setRateSubPF("0");
			}
		} else {
			data_entity.setVIPrate("0");
			data_entity.setRateSubPF("0");
		}

		data_entity.setImgList(imgEntityList);

		// Wholesale may not be below the settlement price, brand rate percent of price. Example:
		// rate 70 and price 200 give 140.00, so a wholesale of 130 is cleared and refused. The
		// cached prices from the last recalculation are used, not the current text.
		if (rate_entity != null && zongyongjin_price > 0) {

			double zongdai_jiesuan_price = CommontUtils
					.StringToDouble(rate_entity.getBrandRate())
					* d_price_2688 / 100;

			if (d_price_pifa < zongdai_jiesuan_price) {
				pifajiajia_et.setText("");
				Toast.makeText(context,
						"批发价不能低于总代结算价" + df.format(zongdai_jiesuan_price),
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		return true;
	}

	// ======================================================================================
	// 更新商品信息
	private void UpdateProduct(String json) {
		// The update goes through the task and parse type this class also uses for carts; the
		// reply reaches callback.
		UpdateProductV1Service service = new UpdateProductV1Service(json);
		BaseHandler handler = new BaseHandler(context, callback);
		DoAddItemToCartParseTask task = new DoAddItemToCartParseTask(context, service, handler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	DataCallBack<ProductQuantityParseEntity> callback = new DataCallBack<ProductQuantityParseEntity>() {
		@Override
		public void processData(ProductQuantityParseEntity paramObject) {
			// Success closes the screen without setting a result, unlike callBackEdit.
			if (paramObject.isResult()) {
				finish();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}

		}
	};

	/**
	 * 修改状态:修改上下架 删除商品
	 */
	private void UpdataType(String productId, String param) {
		// param names the operation: SetProductOffLine, SetProductOnLine or DelShopProduct.
		WeiShopEditData dataEdit = new WeiShopEditData(productId,param);
		BaseHandler Hedit = new BaseHandler(getApplicationContext(),
				callBackEdit);
		OperateFocusParseTask taskUpdateType = new OperateFocusParseTask(
				context, dataEdit, Hedit);
		BaseTaskService[] btask = { taskUpdateType };
		getDataFromServer(btask);
	}

	private DataCallBack<BaseDataResponse> callBackEdit = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			// On success RESULT_OK is returned to the caller before closing.
			if (paramObject.isResult()) {
				Intent i = new Intent();
				setResult(RESULT_OK, i);
				finish();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					 Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}

		}
	};

	@Override
	protected void onDestroy() {
		// Clears the static list, so another opening of this screen starts empty.
		imgEntityList.clear();
		uploadSuccessfulList.clear();
		uploadFailedList.clear();
		// Dropping queued messages and nulling the handler makes running upload threads skip their
		// final report.
		if (messageHandler != null) {
			messageHandler.removeCallbacksAndMessages(null); 
			messageHandler = null;
		}
		
		super.onDestroy();
	}


	private void getRateData(String BrandId) {
		GetBrandForShopRateSetListService service = new GetBrandForShopRateSetListService(
				BrandId);
		BaseHandler doShopPublishNewProductHandle = new BaseHandler(context,
				rate_callback);
		GetBrandForShopRateSetListTask task = new GetBrandForShopRateSetListTask(
				context, service, doShopPublishNewProductHandle);
		BaseTaskService[] btask = { task };
		getDataFromServer1(btask);
	}
	
	private BrandCheckRateEntity rate_entity = null;
	DataCallBack<GetBrandForShopRateSetListParseEnttiy> rate_callback = new DataCallBack<GetBrandForShopRateSetListParseEnttiy>() {

		@Override
		public void processData(GetBrandForShopRateSetListParseEnttiy paramObject) {
			// A successful reply with an empty list leaves the settlement row as it was.
			if (paramObject.isResult()) {
				if (CommontUtils.checkList(paramObject.getList())) {
					gray_view2.setVisibility(View.VISIBLE);
					jiesuan_layout.setVisibility(View.VISIBLE);
					zhekou_spnner.setAdapter(new AddGoodsSpinnerAdapter(MyWeiShopAddActivityNew1.this, paramObject.getList()));
					// The first rate is the default until the spinner reports a selection.
					rate_entity = paramObject.getList().get(0);
					zhekou_spnner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// Each choice re-checks the settlement price. Clearing the wholesale
							// field runs its watcher, which recomputes the table.
							rate_entity = (BrandCheckRateEntity) arg0.getItemAtPosition(arg2);
							if(zongyongjin_price>0){
							double zongdai_jiesuan_price = CommontUtils.StringToDouble(rate_entity.getBrandRate())*d_price_2688/100;
							if(d_price_pifa<zongdai_jiesuan_price)
							{
								pifajiajia_et.setText("");
							}
							}

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
				} 
			} else {
				gray_view2.setVisibility(View.GONE);
				jiesuan_layout.setVisibility(View.GONE);
			} 

		}
	};

	/**
	 * Keeps the price and commission fields in step. Every watcher is detached while one edit is
	 * handled, so the fields it writes do not start further recalculations.
	 */
	public class TextWatcher2 implements TextWatcher {

		private int tag = 0;

		public TextWatcher2(int tag) {
			this.tag = tag;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Detached here and attached again at the end of this method.
			SetOrDelWatcher(false);
			String input = s.toString();
			// A third decimal is deleted: "12.345" has its dot at 2, and delete(5, 6) leaves
			// "12.34". A leading dot (position 0) is not trimmed.
			int posDot = input.indexOf(".");// 找到小数点的位置,如果有的话
			if (posDot > 0) {// 如果有小数点,小数点后有两位数,删除最后一位
				if (input.length() - posDot - 1 > 2) {
					s.delete(posDot + 3, posDot + 4);
					input = s.toString();
				}
			}

			switch (tag) {
			case 1:// 2688
				jiage_2688_et.setSelection(input.length());

				getPriceToEditText();
				// A valid total updates the total and its share of price, then resplits with the
				// current xianshang_rate.
				if (zongyongjin_price > 0) {
					zongyongjin_tv.setText(df.format(zongyongjin_price));
					zongzhanbi_et.setText(""
							+ df.format(zongyongjin_price / d_price_2688 * 100));
					setAgentData(); // 计算佣金
				} else {
					// A price not above a positive wholesale price zeroes the cached price and
					// clears the totals and the table.
					if (d_price_pifa > 0 && d_price_2688 <= d_price_pifa) {
						d_price_2688 = 0;
						zongyongjin_tv.setText("");
						zongzhanbi_et.setText("");
						ClearBiaoge();
					}
				}
				break;
			case 2:// 批发
				pifajiajia_et.setSelection(input.length());
				getPriceToEditText();
				if (zongyongjin_price > 0) {
					zongyongjin_tv.setText(df.format(zongyongjin_price));
					zongzhanbi_et.setText(""
							+ df.format(zongyongjin_price / d_price_2688 * 100));
					setAgentData();
				} else {
					// && binds before ||, so this clears when the price is positive but not above
					// wholesale, or when wholesale is 0.
					if (d_price_2688 > 0 && d_price_2688 <= d_price_pifa
							|| d_price_pifa == 0) {
						d_price_pifa = 0;
						zongyongjin_tv.setText("");
						zongzhanbi_et.setText("");
						ClearBiaoge();
					}
				}
				break;
			case 3:// 线上佣金
				xianshang_yongjin_et.setSelection(input.length());
				getPriceToEditText();
				// From an online amount, offline = total − online. Example: total 20, online 5 and
				// price 120 give offline 15.00, shares 25.00 and 75.00, and price ratios 4.17 and
				// 12.50.
				double xianshang_yongjin = CommontUtils
				.StringToDouble(xianshang_yongjin_et.getText()
						.toString());
				if (xianshang_yongjin > 0) {
					if (zongyongjin_price > 0) {
						xianxia_yongjin_et.setText(""
								+ df.format(zongyongjin_price - xianshang_yongjin));
						double xianshang_zong = xianshang_yongjin
						/ zongyongjin_price * 100;
						xianshang_zongyongjin_et.setText("" + df.format(xianshang_zong));
						xianxia_zongyongjin_et.setText("" + df.format(100 - xianshang_zong));
						xianshang_zhanbi_et.setText(""
								+ df.format(xianshang_yongjin / d_price_2688
										* 100));
						xianxia_zhanbi_et
						.setText(""
								+ df.format((zongyongjin_price - xianshang_yongjin)
										/ d_price_2688 * 100));
					}
				} else {
					ClearBiaoge();
				}
				break;
			case 4:
				xianshang_zongyongjin_et.setSelection(input.length());
				getPriceToEditText();
				// From an online share, online = total × share / 100. Example: total 20 and share
				// 40 give online 8.00 and offline 12.00.
				double xianshang_zhanbi = CommontUtils
				.StringToDouble(xianshang_zongyongjin_et
						.getText().toString());
				if (xianshang_zhanbi > 0) {
					xianxia_zongyongjin_et
					.setText(""
							+ (100 - xianshang_zhanbi));
					if (zongyongjin_price > 0) {
						double xianshangyongjin = zongyongjin_price
						* xianshang_zhanbi / 100;
						xianshang_yongjin_et.setText(""
								+ df.format(xianshangyongjin));
						xianxia_yongjin_et
						.setText(""
								+ df.format(zongyongjin_price - xianshangyongjin));
						xianshang_zhanbi_et
						.setText(""
								+ df.format(xianshangyongjin / d_price_2688
										* 100));
						xianxia_zhanbi_et
						.setText(""
								+ df.format((zongyongjin_price - xianshangyongjin)
										/ d_price_2688 * 100));
					} else {
						ClearBiaoge();
					}

				} else {
					ClearBiaoge();
				}
				break;
			case 5:
				xianxia_yongjin_et.setSelection(input.length());
				getPriceToEditText();
				// Mirrors case 3: the online amount is total minus the offline amount, and both
				// shares follow from it.
				double xianxia_yongjin = CommontUtils
				.StringToDouble(xianxia_yongjin_et.getText()
						.toString());
				if (xianxia_yongjin > 0) {
					if (zongyongjin_price > 0) {
						xianshang_yongjin_et.setText("" + df.format((zongyongjin_price - xianxia_yongjin)));
						double xianshang_zongyongjin = 100 - xianxia_yongjin
						/ zongyongjin_price * 100;
						xianshang_zongyongjin_et.setText("" + df.format(xianshang_zongyongjin));
						xianxia_zongyongjin_et.setText("" + df.format(100 - xianshang_zongyongjin));
						xianxia_zhanbi_et.setText(""
								+ df.format(xianxia_yongjin / d_price_2688
										* 100));
						xianshang_zhanbi_et
						.setText(""
								+ df.format((zongyongjin_price - xianxia_yongjin)
										/ d_price_2688 * 100));
					}

				} else {
					ClearBiaoge();
				}
				break;
			case 6:// 线下总佣金
				xianxia_zongyongjin_et.setSelection(input.length());
				getPriceToEditText();
				// Mirrors case 4 for the offline share; the online share is 100 minus it.
				double xianxia_zhanbi = CommontUtils.StringToDouble(
						xianxia_zongyongjin_et.getText().toString());
				if (xianxia_zhanbi > 0) {
					xianshang_zongyongjin_et.setText(""
							+ (100 - xianxia_zhanbi));
					if (zongyongjin_price > 0) {
						double xianxiagyongjin = zongyongjin_price* xianxia_zhanbi / 100;
						xianxia_yongjin_et.setText("" + df.format(xianxiagyongjin));
						xianshang_yongjin_et.setText("" + df.format((zongyongjin_price - xianxiagyongjin)));
						xianxia_zhanbi_et.setText(""
								+ df.format(xianxiagyongjin / d_price_2688
										* 100));
						xianshang_zhanbi_et.setText(""
								+ df.format((zongyongjin_price - xianxiagyongjin) / d_price_2688*100));
					}else {
						ClearBiaoge();
					}

				} else {
					ClearBiaoge();
				}
				break;
			default:
				break;
			}
			// Reattaches every watcher, including this one, once all fields are written.
			SetOrDelWatcher(true);

		}
	}

}
