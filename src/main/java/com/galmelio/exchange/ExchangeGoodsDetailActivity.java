/*
 * Screen for creating or editing an exchange product: a shop product offered for a cash amount
 * plus a zhima value derived from its price. An incoming productSetId chooses the mode. With none
 * (-1), the user picks a product through ExchangeProductListActivity and onActivityResult builds a
 * fresh ExchangeGoodsEntity. Otherwise GetdataById fetches the record, and callback1 stores it,
 * applies its edit permission and fills the form through setData. Save runs Get_Shuru_Data, which
 * checks the inputs in a fixed order, copies them onto the shared entity and posts it as JSON to
 * the add or update service; callback2 closes the screen on success.
 */
package com.galmelio.exchange;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.ExchangeGoodsEntity;
import com.galmelio.entity.MyWeiShopProduct;
import com.galmelio.parseentity.GetAuthCodeParseEntity;
import com.galmelio.parseentity.GetExchangeGoodsDetailParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAuthCodeParseTask;
import com.galmelio.task.GetExchangeGoodsDetailParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.DataSelectPopWindow;
import com.galmelio.webservice.GetExchangeGoodsDetail;
import com.galmelio.webservice.ShopAddNewAdvertProductService;
import com.galmelio.webservice.ShopUpdateAdvertProductService;

import java.math.BigDecimal;

/**
 * Implements OnClickListener so a single onClick serves the title buttons, the add button, the
 * calculate button and both date rows.
 */
public class ExchangeGoodsDetailActivity extends BaseActivity implements View.OnClickListener
{

	private LinearLayout content_layout, top_layout;
	private TextView zhima_tv;
	private TextView tianjia_goods, goods_name, goods_bianhao, goods_chujia, goods_shangjia, goods_zhulei, goods_pinpai, zidong_zhima, start_time_tv, end_time_tv;
	private EditText zongshuliang_et, zuiduo_num, meitian_num, xianjin_et;
	private SimpleDraweeView goods_img;
	private ImageView getyb_img_right;
	private RelativeLayout pinpai_layout, start_time_layout, end_time_layout;
	/**
	 * -1 means there is no existing record, so saving adds a new one; any other value is fetched
	 * at start and later saved through the update service.
	 */
	private int productSetId = -1;
	/**
	 * Stays -1 for a new record, which leaves the form editable and makes back ask for
	 * confirmation; only a loaded record's getCanEdit value replaces it.
	 */
	private int CanEdit = -1; // 是否可以编辑 0 不可编辑 其它可以编辑
	/************* 数据 ********************/
	private ExchangeGoodsEntity entity;
	/**
	 * These hold the last parsed inputs from Get_Shuru_Data; each is written to entity right after
	 * parsing and is not read anywhere else.
	 */
	private int duihuan_num;
	private int huiyuan_num;
	private int huiyuan_meitian_num;

	private int zhima;
	private String kaishi_data;
	private String jieshu_data;
	private double xianjin;

	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.z_exchangegoods_detail_layout);
		// Must be set before findViewWithId runs, because init_BottomView picks between the add
		// button and the product summary from productSetId.
		productSetId = getIntent().getIntExtra("productSetId", -1);
	}

	@Override
	protected void findViewWithId()
	{
		content_layout = (LinearLayout) findViewById(R.id.goods_detail_content_layout);
		initTitle();
		init_TopView();
		init_BottomView();
	}

	@Override
	protected void processLogic()
	{
		// A new record has no server data, so the form is unlocked at once with CanEdit still -1;
		// a loaded record is locked or unlocked only when callback1 arrives.
		if (productSetId != -1)
		{
			GetdataById();
		}
		else
		{
			setViewCanEdit(CanEdit);
		}
	}

	private void initTitle()
	{
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("兑换商品详情");

		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("保存");
		title_right_tv.setOnClickListener(this);
	}

	private void init_TopView()
	{
		tianjia_goods = (TextView) findViewById(R.id.goods_detail_tianjia_tv);
		tianjia_goods.setOnClickListener(this);
		goods_img = (SimpleDraweeView) findViewById(R.id.getyb_item_img);
		goods_name = (TextView) findViewById(R.id.getyb_item_name);
		goods_bianhao = (TextView) findViewById(R.id.getyb_item_priceyb);
		goods_chujia = (TextView) findViewById(R.id.getyb_item_prices);
		goods_shangjia = (TextView) findViewById(R.id.goods_detail_toplayout_shangjia);
		goods_zhulei = (TextView) findViewById(R.id.goods_detail_toplayout_zhulei);
		goods_pinpai = (TextView) findViewById(R.id.goods_detail_toplayout_pinpai);
		top_layout = (LinearLayout) findViewById(R.id.goods_detail_toplayout);
		getyb_img_right = (ImageView) findViewById(R.id.getyb_img_right);
		getyb_img_right.setVisibility(View.GONE);
	}

	private void init_BottomView()
	{
		zongshuliang_et = (EditText) findViewById(R.id.goods_detail_zongshuliang);
		zuiduo_num = (EditText) findViewById(R.id.goods_detail_zuiduo_duihuan);
		meitian_num = (EditText) findViewById(R.id.goods_detail_meitian_duihuan);
		xianjin_et = (EditText) findViewById(R.id.goods_detail_xianjin);

		zidong_zhima = (TextView) findViewById(R.id.goods_detail_suanzhima);
		zhima_tv = (TextView) findViewById(R.id.goods_detail_zhima);
		start_time_tv = (TextView) findViewById(R.id.goods_detail_start_time);
		end_time_tv = (TextView) findViewById(R.id.goods_detail_end_time);

		start_time_layout = (RelativeLayout) findViewById(R.id.goods_detail_start_time_layout);
		end_time_layout = (RelativeLayout) findViewById(R.id.goods_detail_end_time_layout);
		start_time_layout.setOnClickListener(this);
		end_time_layout.setOnClickListener(this);

		zidong_zhima.setOnClickListener(this);

		// In add mode only the add button shows until a product is picked; onActivityResult then
		// swaps the two views.
		if (productSetId == -1)
		{
			tianjia_goods.setVisibility(View.VISIBLE);
			top_layout.setVisibility(View.GONE);
		}
		else
		{
			tianjia_goods.setVisibility(View.GONE);
			top_layout.setVisibility(View.VISIBLE);
		}
		pinpai_layout = (RelativeLayout) findViewById(R.id.goods_detail_toplayout_pinpai_layout);

		xianjin_et.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Keeps at most two decimals by cutting the extra digits, so 12.345 becomes 12.34,
				// and puts the cursor at the end of the shortened text.
				if (s.toString().contains("."))
				{
					if (s.length() - 1 - s.toString().indexOf(".") > 2)
					{
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
						xianjin_et.setText(s);
						xianjin_et.setSelection(s.length());
					}
				}
				// A lone "." is turned into "0." with the cursor placed after the dot.
				if (s.toString().trim().substring(0).equals("."))
				{
					s = "0" + s;
					xianjin_et.setText(s);
					xianjin_et.setSelection(2);
				}

				// A leading zero not followed by a dot keeps only the zero, so "05" becomes "0",
				// while "0.5" is left alone.
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1)
				{
					if (!s.toString().substring(1, 2).equals("."))
					{
						xianjin_et.setText(s.subSequence(0, 1));
						xianjin_et.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Any change to cash, including setText from setData or from this watcher, blanks
				// the zhima value, because zhima depends on cash and has to be recalculated.
				zhima_tv.setText("");
			}
		});

	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.title_back:// 返回
			// Asks before leaving whenever the form is editable, which includes a new record (-1);
			// a locked record closes at once.
			if (CanEdit != 0)
			{
				showDeleteDialog();
			}
			else
			{
				finish();
			}

			break;
		case R.id.title_right_tv: // 保存 
			if (CanEdit == 0)
			{
				Toast.makeText(context, "不可编辑!", Toast.LENGTH_SHORT).show();
			}
			else
			{
				Get_Shuru_Data();
			}

			break;
		case R.id.goods_detail_tianjia_tv:// 添加商品

			// The picked product comes back in onActivityResult as the "product" extra.
			Intent i = new Intent(this, ExchangeProductListActivity.class);
			i.putExtra("from", "exchange");
			startActivityForResult(i, 1000);
			break;
		case R.id.goods_detail_suanzhima:
			// 算芝麻

			String xianjin_str = xianjin_et.getText().toString();
			if (CommontUtils.checkString(xianjin_str))
			{
				try
				{
					double xianjin_double = Double.valueOf(xianjin_str);

					// Without a product or with an outPrice that is not positive, nothing is
					// computed and no message shows; an unparsable cash string is silently ignored
					// in the same way.
					if (entity != null && entity.getOutPrice() > 0)
					{
						double chujia = entity.getOutPrice();
						if (chujia < xianjin_double)
						{
							Toast.makeText(context, "兑换现金不能高于出价!", Toast.LENGTH_SHORT).show();
							return;
						}
						// zhima is the price left after cash, times 100, rounded half up to a
						// whole number: outPrice 12.5 and cash 2.3 give 10.2 * 100, shown as 1020,
						// with the rounding absorbing any floating-point error.
						double zhima = (chujia - xianjin_double) * 100;
						zhima_tv.setText("" + new BigDecimal(zhima).setScale(0, BigDecimal.ROUND_HALF_UP));
					}
				}
				catch (Exception e)
				{
				}

			}
			else
			{
				Toast.makeText(context, "请输入现金!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.goods_detail_start_time_layout:// 选择开始时间 1
			CommontUtils.hideSoftInput(context, view);
			showPopwindow(1, start_time_tv);
			break;
		case R.id.goods_detail_end_time_layout:// 选择结束时间 2
			CommontUtils.hideSoftInput(context, view);
			showPopwindow(2, end_time_tv);
			break;
		default:
			break;
		}

	}

	/********************* 根据ID获取数据 ********************************/

	BaseActivity.DataCallBack<GetExchangeGoodsDetailParseEntity> callback1 = new DataCallBack<GetExchangeGoodsDetailParseEntity>()
	{
		@Override
		public void processData(GetExchangeGoodsDetailParseEntity parseEntity)
		{
			if (parseEntity.isResult())
			{
				entity = parseEntity.getProduct();
				// A successful reply without a product leaves CanEdit at -1, so the form is
				// unlocked and setData shows nothing.
				if (entity != null)
				{
					CanEdit = entity.getCanEdit();
				}

				setViewCanEdit(CanEdit); // 设置可否编辑

				setData();
			}
			else
			{
				// A failure with an empty message shows nothing and leaves the form blank.
				if (CommontUtils.checkString(parseEntity.getMsg()))
				{
					CommonUtil.showInfoDialog(ExchangeGoodsDetailActivity.this, parseEntity.getMsg());
				}
			}
		}

	};

	/**
	 * Runs a single fetch task; its reply reaches callback1 through BaseHandler.
	 */
	private void GetdataById()
	{

		GetExchangeGoodsDetail service = new GetExchangeGoodsDetail(productSetId);
		BaseHandler handler1 = new BaseHandler(this, callback1);
		GetExchangeGoodsDetailParseTask task1 = new GetExchangeGoodsDetailParseTask(this, service, handler1);
		BaseTaskService[] btask =
		{ task1 };
		getDataFromServer(btask);
	}

	/********************* 根据ID获取数据 ********************************/

	public void setTimeByTag(int tag, String date)
	{
		// Tag 1 writes the start date and tag 2 the end date; any other tag is ignored.
		if (tag == 1)
		{
			start_time_tv.setText(date);
		}
		else if (tag == 2)
		{
			end_time_tv.setText(date);
		}
	}

	public void showPopwindow(int tag, TextView tv)
	{
		DataSelectPopWindow popWindow1 = new DataSelectPopWindow(ExchangeGoodsDetailActivity.this, tv, tag);
		// Anchored at the bottom centre of the content layout and offset upward by
		// getNavigationBarHeight.
		popWindow1.showAtLocation(content_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getNavigationBarHeight());

	}

	private void AddExchangeGoods()
	{
		// Sends the whole entity as JSON, including the defaults from onActivityResult and the
		// values Get_Shuru_Data copied in.
		String str = JSON.toJSONString(entity);
		ShopAddNewAdvertProductService service = new ShopAddNewAdvertProductService(str);
		BaseHandler handler1 = new BaseHandler(this, callback2);
		GetAuthCodeParseTask task1 = new GetAuthCodeParseTask(this, service, handler1);
		BaseTaskService[] btask =
		{ task1 };
		getDataFromServer(btask);

	}

	private void ShopUpdateAdvertProduct()
	{

		// Same request shape as AddExchangeGoods but sent to the update service; both use
		// callback2.
		String str = JSON.toJSONString(entity);
		ShopUpdateAdvertProductService service = new ShopUpdateAdvertProductService(str);
		BaseHandler handler1 = new BaseHandler(this, callback2);
		GetAuthCodeParseTask task1 = new GetAuthCodeParseTask(this, service, handler1);
		BaseTaskService[] btask =
		{ task1 };
		getDataFromServer(btask);

	}

	BaseActivity.DataCallBack<GetAuthCodeParseEntity> callback2 = new DataCallBack<GetAuthCodeParseEntity>()
	{
		@Override
		public void processData(GetAuthCodeParseEntity parseEntity)
		{
			// Success closes the screen for add and update alike; a failure keeps the form open so
			// the user can retry, and shows the server message if there is one.
			if (parseEntity.isResult())
			{
				Toast.makeText(context, "成功！", Toast.LENGTH_SHORT).show();
				finish();
			}
			else
			{
				if (CommontUtils.checkString(parseEntity.getMsg()))
				{
					CommonUtil.showInfoDialog(ExchangeGoodsDetailActivity.this, parseEntity.getMsg());
				}
			}
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any OK result is handled as a product pick, and data
		// must carry a "product" extra.
		if (resultCode == RESULT_OK)
		{
			MyWeiShopProduct prodect = (MyWeiShopProduct) data.getSerializableExtra("product");
			// Builds a new record with productSetId 0, changeWay 2, stateId 1 and defaultShow 1,
			// and with all counts and fees set to zero; brand and main type stay empty, so setData
			// hides the brand row.
			entity = new ExchangeGoodsEntity();
			// CanEdit is set to 0 on the entity only; the activity field stays -1, so the form
			// remains editable.
			entity.setCanEdit(0);
			entity.setIsNowSelected(0);
			entity.setProductSetId(0);
			// The shop id comes from stored preferences, as does the shop name that setData shows.
			entity.setAppShopId(getStringFromPreference("AppShopId"));
			entity.setProductId(prodect.getProductId());
			entity.setProductName(prodect.getProductName());
			entity.setOutPrice(prodect.getOutPrice());
			entity.setChangeWay(2);
			entity.setChangeFee(0);
			entity.setStateId(1);
			entity.setChangeNum(0);
			entity.setDefaultShow(1);
			entity.setSortnum(0);
			entity.setChangeLimit(0);
			entity.setProductImg(prodect.getPicAddress());
			entity.setMainType("");
			entity.setBrandId("");
			entity.setUserProductType(prodect.getMainType());
			setData();

			tianjia_goods.setVisibility(View.GONE);
			top_layout.setVisibility(View.VISIBLE);

		}
	}

	private void setData()
	{
		if (entity != null)
		{
			goods_name.setText(entity.getProductName());
			goods_bianhao.setText(entity.getProductId());
			goods_chujia.setText("￥" + entity.getOutPrice());
			CommontUtils.setImageUri1(entity.getProductImg(), goods_img);

			if (CommontUtils.checkString(entity.getBrandId()))
			{
				pinpai_layout.setVisibility(View.VISIBLE);
				goods_pinpai.setText(entity.getBrandId());
			}
			else
			{
				pinpai_layout.setVisibility(View.GONE);
			}

			goods_shangjia.setText(getStringFromPreference("AppShopName"));
			goods_zhulei.setText(entity.getUserProductType());

			// Zero counts and amounts appear as empty fields rather than 0.
			if (entity.getNumber() != 0)
			{
				zongshuliang_et.setText("" + entity.getNumber());
			}
			else
			{
				zongshuliang_et.setText("");
			}

			if (entity.getPerMemberNum() != 0)
			{
				zuiduo_num.setText("" + entity.getPerMemberNum());
			}
			else
			{
				zuiduo_num.setText("");
			}

			if (entity.getPerMemberDayNum() != 0)
			{
				meitian_num.setText("" + entity.getPerMemberDayNum());
			}
			else
			{
				meitian_num.setText("");
			}

			// Cash is written before zhima because setting cash fires the watcher that blanks
			// zhima_tv; in the reverse order a loaded zhima value would be wiped.
			if (entity.getCashMoney() != 0)
			{
				xianjin_et.setText("" + entity.getCashMoney());
			}
			else
			{
				xianjin_et.setText("");
			}

			if (entity.getAdvertMoney() != 0)
			{
				zhima_tv.setText("" + entity.getAdvertMoney());
			}
			else
			{
				zhima_tv.setText("");
			}

			if (CommontUtils.checkString(entity.getBeginDate()))
			{
				start_time_tv.setText(entity.getBeginDate());
			}
			else
			{
				start_time_tv.setText("");
			}

			if (CommontUtils.checkString(entity.getEndDate()))
			{
				end_time_tv.setText(entity.getEndDate());
			}
			else
			{
				end_time_tv.setText("");
			}
		}
	}

	/**
	 * Checks in this order: product, total count, per-member limits, cash, zhima, start date, end
	 * date, and stops at the first failure with a toast. Fields copied onto entity before a
	 * failing check stay there, and a later save overwrites them. The add or update service is
	 * called only when every check passes.
	 */
	private void Get_Shuru_Data()
	{
		if (entity == null)
		{
			Toast.makeText(context, "请选择兑换商品！", Toast.LENGTH_SHORT).show();
			return;
		}

		if (CommontUtils.checkString(zongshuliang_et.getText().toString()))
		{
			try
			{
				duihuan_num = Integer.valueOf(zongshuliang_et.getText().toString());
				entity.setNumber(duihuan_num);
				// The total amount is outPrice times the count. For example, 12.5 * 4 = 50. A count
				// that does not parse shows a toast and nothing is sent.
				entity.setAdvertAmount(entity.getOutPrice() * duihuan_num);
			}
			catch (Exception e)
			{
				Toast.makeText(context, "兑换总数量输入错误！", Toast.LENGTH_SHORT).show();
				return;
			}

			// 空输入按 0 处理，与 setData 中 0 显示为空一致
			try
			{
				// Integer.valueOf throws NumberFormatException on text such as 1.5 or on values
				// beyond int range, and the catch turns that into a toast.
				huiyuan_num = CommontUtils.checkString(zuiduo_num.getText().toString()) ? Integer.valueOf(zuiduo_num.getText().toString()) : 0;
				huiyuan_meitian_num = CommontUtils.checkString(meitian_num.getText().toString()) ? Integer.valueOf(meitian_num.getText().toString()) : 0;
			}
			catch (NumberFormatException e)
			{
				Toast.makeText(context, "兑换数量输入错误！", Toast.LENGTH_SHORT).show();
				return;
			}
			entity.setPerMemberDayNum(huiyuan_meitian_num);
			entity.setPerMemberNum(huiyuan_num);

			/*******************************************************/

			if (CommontUtils.checkString(xianjin_et.getText().toString()))
			{
				try
				{
					// This path does not compare cash with outPrice; only the calculate button
					// rejects cash above the price.
					xianjin = Double.valueOf(xianjin_et.getText().toString());
					entity.setCashMoney(xianjin);
				}
				catch (Exception e)
				{
					Toast.makeText(context, "现金输入错误！", Toast.LENGTH_SHORT).show();
					return;
				}

				/*******************************************************/
				if (CommontUtils.checkString(zhima_tv.getText().toString()))
				{
					zhima = Integer.valueOf(zhima_tv.getText().toString());
					entity.setAdvertMoney(zhima);

				}
				else
				{
					Toast.makeText(context, "请输入兑换需要芝麻数量！", Toast.LENGTH_SHORT).show();
					return;
				}

				/*******************************************************/
				kaishi_data = start_time_tv.getText().toString();
				if (CommontUtils.checkString(kaishi_data))// 开始时间
				{
					entity.setBeginDate(kaishi_data);
				}
				else
				{
					Toast.makeText(context, "请选择开始日期！", Toast.LENGTH_SHORT).show();
					return;
				}

				/*******************************************************/

				jieshu_data = end_time_tv.getText().toString();
				if (CommontUtils.checkString(jieshu_data))// 结束时间
				{
					entity.setEndDate(jieshu_data);
				}
				else
				{
					Toast.makeText(context, "请选择结束日期！", Toast.LENGTH_SHORT).show();
					return;
				}

				// The mode fixed when the screen started decides whether the entity is added or
				// updated.
				if (productSetId == -1)
				{
					AddExchangeGoods();
				}
				else
				{
					ShopUpdateAdvertProduct();
				}
				/*************************** 传递数据 ****************************************/
			}
			else
			{
				Toast.makeText(context, "请输入兑换所需现金！", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(context, "请输入兑换总数量！", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 显示删除对话框
	 */
	public void showDeleteDialog()
	{
		// The negative button only dismisses the dialog; the positive one finishes the activity
		// without saving anything.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确认放弃操作？").setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				finish();
			}
		});
		builder.show();
	}

	/*******************************************************/

	/**
	 * 设置编辑权限
	 * @param tag 0 不可以编辑  
	 */
	private void setViewCanEdit(int tag)
	{
		// A locked form keeps its fields visible but not focusable and removes the click handlers
		// from the date rows; the save button separately refuses with a toast while CanEdit is 0.
		if (tag == 0) // 不可以编辑
		{
			zongshuliang_et.setFocusable(false);
			;
			zuiduo_num.setFocusable(false);
			;
			meitian_num.setFocusable(false);
			;
			xianjin_et.setFocusable(false);
			;
			start_time_layout.setOnClickListener(null);
			end_time_layout.setOnClickListener(null);
		}
		else
		// 可以编辑
		{
			// Unlocking attaches this activity again as the date rows' click listener, matching
			// what init_BottomView set up.
			zongshuliang_et.setEnabled(true);
			zuiduo_num.setEnabled(true);
			meitian_num.setEnabled(true);
			xianjin_et.setEnabled(true);
			start_time_layout.setOnClickListener(this);
			end_time_layout.setOnClickListener(this);

		}
	}

}
