/*
 * Loads one red-envelope task from the server into an edit form and saves it back. processLogic
 * requests the record, and callBackget fills the amount, schedule, advert and push fields, builds
 * the date and time pickers, and sets CanSave, which most click branches check before allowing
 * edits. The pickers and RedBagAddAdapter report back through the shared handler by message code.
 * On save, onClick validates the fields in a fixed order; a locally cropped image (PressedPath) is
 * uploaded by uploadThread first, and handler message 7453 stores the returned URL in FtpImg and
 * calls Save, otherwise Save runs at once. Switching the audience type refetches the ranges
 * through getGroupData and callBack4.
 */
package com.galmelio.redenvelope;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.GoodsDetail_listadapter;
import com.galmelio.adapter.RedBagAddAdapter;
import com.galmelio.entity.IsDirDateEntity;
import com.galmelio.multichoice.ClipPictureActivity;
import com.galmelio.parseentity.AppShopGetGiveMeGroupJsonParseEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.AppShopGetBonusAdvertRecordJsonTask;
import com.galmelio.task.AppShopGetGiveMeGroupJsonTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.task.UpdateNameAndIDCardTask;
import com.galmelio.utils.CameraUtil;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.view.CustomDialogView;
import com.galmelio.view.MyListView;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.view.MyTextWatcher;
import com.galmelio.view.TimePickPopWindow;
import com.galmelio.view.TimePickPopWindowtrue;
import com.galmelio.webservice.AppShopBonusASaveJsonService;
import com.galmelio.webservice.AppShopBonusDelRecordJsonService;
import com.galmelio.webservice.AppShopGetBonusAdvertRecordJsonService;
import com.galmelio.webservice.AppShopGetGiveMeGroupJsonService;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包任务保存及编辑
 */
public class RedBagAddActivity extends BaseActivity implements
		PopupWindow.OnDismissListener {
	/**
	 * Advert image view; tapping it opens the photo dialog, and it shows either the server image
	 * (FtpImg) or the cropped local file.
	 */
	private SimpleDraweeView IMG;
	/**
	 * Taken from the launching intent in processLogic and sent with the load, group,
	 * choose-client, chosen-list and delete requests.
	 */
	private String BonusTaskId;
	private TextView txtRedType, txtStartDate, txtStartTime, txtEndDate,
			txtEndTime, txtPushTime, txtPay, txtYongjin, txtTitle;
	private EditText edtKernel, edtAdname, edtAdword, edtAdcontent, edtTitle,
			edtContent, edtRedTotal, edtRedNum, edtSingleRed;
	private TextView numAdname, numAdword, numKernel, numAdcontent, numTitle,
			numContent;
	private ImageView imgPush, darkBg;
	private RelativeLayout lnPush, lnPushTitle, lnPushContent, lnSingleRed;
	private LinearLayout lnBack, lnRight, leixing_layout1, leixing_layout2;
	private TextView txtRight;
	private View viewMain;
	/**
	 * Whether automatic push is on; sent to Save as 1 or 0, and while true the save path requires
	 * a push title and content.
	 */
	private boolean isPush = true;
	private RedBagAddAdapter adapter;
	/**
	 * User-range options from the server, shown by RedBagAddAdapter; an entry with IsCheck == 1
	 * counts as selected, and where several are checked the last one wins.
	 */
	private List<RedBagGiveMeDateEntity> listType = new ArrayList<RedBagGiveMeDateEntity>();
	/**
	 * Push lead-time options, shown in the drop-down popup by myAdapter.
	 */
	private List<RedBagSendMinuteDateEntity> listTime = new ArrayList<RedBagSendMinuteDateEntity>();
	/**
	 * Created in initPop only after the load response arrives; they post the chosen value to
	 * handler codes 1023 to 1026.
	 */
	private TimePickPopWindow pop1, pop2;
	private TimePickPopWindowtrue popStartTime, popEndTime;
	private PopupWindow popupwindow;
	private ListView listview;
	private MyListView lvUser;
	private myAdapter adapterTime;

	private RelativeLayout zhidingfanwei_layout;
	private RelativeLayout zhidingyonghu_layout;
	private TextView zhidingfanwei_tv;
	private TextView zhidingyonghu_tv;
	private ImageView check_img1;
	private ImageView check_img2;

	private View view;
	private ListView listHolder;
	private GoodsDetail_listadapter listadapter;
	private Button btnChoose, btnLook;

	/**
	 * GiveMe code of the selected range; updated from the load response, callBack4 and handler
	 * message 2001, and passed to ChooseClientActivity and Save.
	 */
	private int giveme = 0;
	private String MerId, GroupClass;
	private String type, YONGJIN, FtpImg, AppShopId;
	/**
	 * CanSave stays 0 until the load response copies IsSave into it; ReturnRate is the commission
	 * percentage used by the total-amount watcher.
	 */
	private int AppShopOrigin, firstin = 0, ReturnRate, CanSave = 0;
	/**
	 * Path of the compressed image written by InsertMessage; when non-empty, saving uploads this
	 * file before calling Save.
	 */
	private String PressedPath;
	/**
	 * IsFirst comes from the intent with a default of true and is sent to Save as 1 or 0.
	 */
	private boolean IsAll, IsFirst;

	@Override
	protected void loadViewLayout()  {
		setContentView(R.layout.x_addredbag_layout);
	}

	@Override
	protected void findViewWithId()  {
		lvUser = (MyListView) findViewById(R.id.addbag_list);
		// The handler is given to the adapter so a range selection can post message 2001 back to
		// this activity.
		adapter = new RedBagAddAdapter(context, listType, handler);
		lvUser.setAdapter(adapter);

		initTitle();
		txtRedType = (TextView) findViewById(R.id.addbag_txt_bagtype);

		viewMain = findViewById(R.id.adtaskadd_main);
		// This listener shows the not-editable toast; callBackget removes it when the task can be
		// saved, so it stays only on read-only tasks.
		viewMain.setOnClickListener(this);

		darkBg = (ImageView) findViewById(R.id.darkbg_adver);
		darkBg.setOnClickListener(this);

		txtStartDate = (TextView) findViewById(R.id.addbag_txt_startdate);
		txtEndDate = (TextView) findViewById(R.id.addbag_txt_enddate);

		txtStartTime = (TextView) findViewById(R.id.addbag_txt_starttime);
		txtEndTime = (TextView) findViewById(R.id.addbag_txt_endtime);
		txtEndTime.setOnClickListener(this);
		txtStartTime.setOnClickListener(this);
		txtEndDate.setOnClickListener(this);
		txtStartDate.setOnClickListener(this);

		initEditText();

		edtRedNum = (EditText) findViewById(R.id.addbag_edt_bagnum);
		edtRedTotal = (EditText) findViewById(R.id.addbag_edt_bagmoney);
		edtSingleRed = (EditText) findViewById(R.id.addbag_edt_bagonemoney);
		lnSingleRed = (RelativeLayout) findViewById(R.id.addbag_ln_bagonemoney);
		txtPay = (TextView) findViewById(R.id.addbag_txt_bagtotal);
		txtYongjin = (TextView) findViewById(R.id.addbag_txt_bagyongjin);

		// Keeps the total at most two decimals, then derives commission and amount to pay: YONGJIN
		// = total × ReturnRate / 100, rounded half-up to 2 places, and txtPay = total + YONGJIN.
		// Calling setText here re-enters this watcher with the corrected text.
		edtRedTotal.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count)  {
				if (s.toString().contains(".")) {
					// Cuts extra decimals, e.g. "1.234": length 5, dot at index 1, 5 − 1 − 1 = 3 >
					// 2, so the text becomes "1.23".
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						edtRedTotal.setText(s);
						edtRedTotal.setSelection(s.length());
					}
				}
				// substring(0) is the whole trimmed text, so only a lone "." becomes "0." with the
				// cursor after it.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					edtRedTotal.setText(s);
					edtRedTotal.setSelection(2);
				}

				// A leading zero is kept only before a dot: "05" is cut back to "0", while "0.5"
				// goes on to the calculation.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						edtRedTotal.setText(s.subSequence(0, 1));
						edtRedTotal.setSelection(1);
					} else {
						try {
							if (CommontUtils.checkString(s.toString())) {
								BigDecimal a = new BigDecimal(s.toString());
								BigDecimal rate = new BigDecimal(ReturnRate);
								BigDecimal one = new BigDecimal(100);

								// Example: total 10.00 and ReturnRate 5 give 50.00 / 100 = 0.50
								// commission, so txtPay shows 10.50.
								YONGJIN = "" + a.multiply(rate).divide(one, 2, BigDecimal.ROUND_HALF_UP);
								BigDecimal b = new BigDecimal(YONGJIN);
								txtPay.setText(""+ a.add(b));
							} else {
								txtPay.setText(R.string.redbag_hintpay);
							}
						} catch (Exception e)  {
						}
					}

				} else {
					try {
						if (CommontUtils.checkString(s.toString())) {
							
							BigDecimal a = new BigDecimal(s.toString());
							BigDecimal rate = new BigDecimal(ReturnRate);
							BigDecimal one = new BigDecimal(100);

							YONGJIN = ""+a.multiply(rate).divide(one,2, BigDecimal.ROUND_HALF_UP);
							BigDecimal b = new BigDecimal(YONGJIN);
							txtPay.setText(""+ a.add(b));
						} else {
							txtPay.setText(R.string.redbag_hintpay);
						}
					} catch (Exception e)  {
					}

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after)  {

			}

			@Override
			public void afterTextChanged(Editable s)  {

			}
		});

		// Applies the same two-decimal and "0." rules to the single amount, then writes single ×
		// count into edtRedTotal, whose own watcher then recomputes commission and pay. Example:
		// 0.50 × 20 gives 10.00.
		edtSingleRed.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count)  {
				if (charSequence.toString().contains(".")) {
					if (charSequence.length() - 1
							- charSequence.toString().indexOf(".") > 2) {
						charSequence = charSequence.toString()
								.subSequence(
										0,
										charSequence.toString().indexOf(".") + 3);
						edtSingleRed.setText(charSequence);
						edtSingleRed.setSelection(charSequence.length());
					}
				}
				if (charSequence.toString().trim().substring(0).equals(".")) {
					charSequence = "0" + charSequence;
					edtSingleRed.setText(charSequence);
					edtSingleRed.setSelection(2);
				}

				// Unlike the total watcher, a bad leading zero skips the calculation on this pass;
				// the setText re-enters the watcher with "0".
				if (charSequence.toString().startsWith("0")
						&& charSequence.toString().trim().length() > 1
						&& !charSequence.toString().substring(1, 2).equals(".")) {
					edtSingleRed.setText(charSequence.subSequence(0, 1));
					edtSingleRed.setSelection(1);
				} else {
					try {
						if (CommontUtils.checkString(charSequence.toString())) {

							// 校验输入是否为数字
							Double.parseDouble(charSequence.toString());

							BigDecimal a = new BigDecimal(charSequence + "");
							// An empty count makes this BigDecimal throw, which the catch below
							// swallows, leaving the total unchanged.
							BigDecimal b = new BigDecimal(edtRedNum.getText()+ "");
							BigDecimal d = a.multiply(b);
							edtRedTotal.setText("" + d);
							// The cursor is put back at the end of the single-amount field after
							// the total field was rewritten.
							edtSingleRed.setSelection(charSequence.length());
						} else {
							txtPay.setText(R.string.redbag_hintpay);
						}
					} catch (Exception e)  {
					}

				}

			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after)  {

			}

			@Override
			public void afterTextChanged(Editable editable)  {
			}

		});

		initMsg();

		IMG = (SimpleDraweeView) findViewById(R.id.adtaskadd_img_main);
		IMG.setOnClickListener(this);

		btnChoose = (Button) findViewById(R.id.addbag_btn_tochoose);
		btnLook = (Button) findViewById(R.id.addbag_btn_chosen);

		btnChoose.setOnClickListener(this);
		btnLook.setOnClickListener(this);

		init_newaddLayout();
	}

	/**
	 * Binds the two audience-type rows: leixing_layout1 selects IsDir 0 and leixing_layout2
	 * selects IsDir 1 in onClick.
	 */
	private void init_newaddLayout()  {
		zhidingfanwei_layout = (RelativeLayout) findViewById(R.id.zhidingfanwei_layout);
		zhidingyonghu_layout = (RelativeLayout) findViewById(R.id.zhidingyonghu_layout);
		leixing_layout1 = (LinearLayout) findViewById(R.id.leixing_layout1);
		leixing_layout2 = (LinearLayout) findViewById(R.id.leixing_layout2);

		zhidingfanwei_tv = (TextView) findViewById(R.id.zhidingfanwei_tv);
		zhidingyonghu_tv = (TextView) findViewById(R.id.zhidingyonghu_tv);

		check_img1 = (ImageView) findViewById(R.id.check_img1);
		check_img2 = (ImageView) findViewById(R.id.check_img2);

		leixing_layout1.setOnClickListener(this);
		leixing_layout2.setOnClickListener(this);
	}

	private void initMsg()  {
		imgPush = (ImageView) findViewById(R.id.imageView1);
		imgPush.setOnClickListener(this);

		txtPushTime = (TextView) findViewById(R.id.addbag_txt_beforemin);
		txtPushTime.setOnClickListener(this);

		lnPush = (RelativeLayout) findViewById(R.id.addbag_ln_push);
		lnPushTitle = (RelativeLayout) findViewById(R.id.addbag_ln_push2);
		lnPushContent = (RelativeLayout) findViewById(R.id.addbag_ln_push3);
	}

	private void initEditText()  {
		edtKernel = (EditText) findViewById(R.id.adtaskadd_edt_kerneladword);
		edtAdname = (EditText) findViewById(R.id.adtaskadd_edt_adname);
		edtAdword = (EditText) findViewById(R.id.adtaskadd_edt_adword);
		edtAdcontent = (EditText) findViewById(R.id.adtaskadd_edt_adcontent);

		numAdname = (TextView) findViewById(R.id.textView243t);
		numAdword = (TextView) findViewById(R.id.textView225345);
		numKernel = (TextView) findViewById(R.id.textView2222);
		numAdcontent = (TextView) findViewById(R.id.textView22222);

		edtKernel.addTextChangedListener(new MyTextWatcher(5, edtKernel,
				numKernel));
		edtAdname.addTextChangedListener(new MyTextWatcher(30, edtAdname,
				numAdname));
		edtAdword.addTextChangedListener(new MyTextWatcher(30, edtAdword,
				numAdword));
		edtAdcontent.addTextChangedListener(new MyTextWatcher(250, edtAdcontent,
				numAdcontent));

		edtTitle = (EditText) findViewById(R.id.adtaskadd_edt_msgtitle);
		edtContent = (EditText) findViewById(R.id.adtaskadd_edt_msgcontent);

		numTitle = (TextView) findViewById(R.id.textViewfgyd);
		numContent = (TextView) findViewById(R.id.et65);

		edtTitle.addTextChangedListener(new MyTextWatcher(20, edtTitle,
				numTitle));
		edtContent.addTextChangedListener(new MyTextWatcher(500, edtContent,
				numContent));
	}

	/**
	 * Builds the two date and two time pickers from the fields' current text; when needtime is
	 * true (the server gave no begin/end), the fields are then set to today's date and the times
	 * from getNowTime(0) and getNowTime(59), after the pickers were built.
	 */
	private void initPop(boolean needtime) {
		pop1 = new TimePickPopWindow(context, txtStartDate.getText().toString(), handler, 1023);
		pop2 = new TimePickPopWindow(context, txtEndDate.getText().toString(), handler, 1024);
		popStartTime = new TimePickPopWindowtrue(context, txtStartTime.getText().toString(), handler, 1025);
		popEndTime = new TimePickPopWindowtrue(context, txtEndTime.getText().toString(), handler, 1026);

		if (needtime) {
			txtStartDate.setText("" + CommontUtils.getNowData());
			txtEndDate.setText("" + CommontUtils.getNowData());
			txtStartTime.setText("" + CommontUtils.getNowTime(0));
			txtEndTime.setText("" + CommontUtils.getNowTime(59));
		}
	}

	private void initTitle()  {
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
		txtRight = (TextView) findViewById(R.id.right_tv);
		// The right-hand title entry labelled here triggers the validate-and-save branch
		// (right_layout_tv) in onClick.
		txtRight.setText("保存");

		txtTitle = (TextView) findViewById(R.id.middle_title);
		txtTitle.setVisibility(View.VISIBLE);
		lnRight.setVisibility(View.VISIBLE);
		txtTitle.setText(R.string.addredbag);
		txtTitle.setTextColor(Color.WHITE);
		lnBack.setVisibility(View.VISIBLE);
		lnBack.setOnClickListener(this);
		lnRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.imageView1:
			// Switching push off hides the three push rows and resets the lead time to "0分钟" and
			// clears title and content; switching it on only shows the rows again.
			if (CanSave == 1) {
				if (isPush) {
					imgPush.setImageResource(R.drawable.off_720);
					isPush = false;
					lnPush.setVisibility(View.GONE);
					lnPushTitle.setVisibility(View.GONE);
					lnPushContent.setVisibility(View.GONE);
					txtPushTime.setText("0分钟");
					edtTitle.setText("");
					edtContent.setText("");
				} else {
					imgPush.setImageResource(R.drawable.on_720);
					isPush = true;
					lnPush.setVisibility(View.VISIBLE);
					lnPushTitle.setVisibility(View.VISIBLE);
					lnPushContent.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(context, "红包任务不可编辑 ", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.back_Layout:
			finish();
			break;

		case R.id.right_layout_tv:
			// Checks run in this order and the first failure shows a toast and stops: range
			// chosen, count entered, single amount at least 0.01, total entered, image present
			// locally or on the server, advert name, advert words, core words, advert content,
			// push title and content when push is on, and a nonzero chosen-user count when IsDir
			// is 0.
			if (CanSave == 1) {
				boolean check = false;
				for (int i = 0; i < listType.size(); i++) {
					if (listType.get(i).getIsCheck() == 1) {
						check = true;
					}
				}

				if (!check) {
					Toast.makeText(context, "请选择用户范围 ", Toast.LENGTH_SHORT)
							.show();
				} else if (!CommontUtils.checkString("" + edtRedNum.getText())) {
					Toast.makeText(context, "请输入红包个数 ", Toast.LENGTH_SHORT)
							.show();
				} else {
					// 单个红包金额不小于0.01元；类型1时按总额除以个数判断
					boolean amountValid = CommontUtils.checkString(edtSingleRed.getText() + "")
							&& new BigDecimal(edtSingleRed.getText() + "").compareTo(new BigDecimal("0.01")) != -1;
					// For type "1" the single-amount row is hidden and set to "0", so the check
					// falls back to total ÷ count rounded half-up to 2 places. Example: 1.00 ÷ 200
					// = 0.005 rounds to 0.01 and passes; 1.00 ÷ 201 rounds to 0.00 and fails.
					if (!amountValid && CommontUtils.S1_equals_S2(type, "1")) {
						BigDecimal dish = (CommontUtils.checkString(edtRedTotal.getText()+"")?new BigDecimal(edtRedTotal.getText()+"") :new BigDecimal("0"));
						BigDecimal divisor = CommontUtils.checkString(edtRedNum.getText()+"")?new BigDecimal(edtRedNum.getText()+""):new BigDecimal("1");
						// A zero count yields ZERO here instead of dividing, which then fails the
						// 0.01 check.
						BigDecimal quotient = divisor.signum() == 0 ? BigDecimal.ZERO : dish.divide(divisor,2,BigDecimal.ROUND_HALF_UP);
						amountValid = quotient.compareTo(new BigDecimal("0.01")) != -1;
					}

					if (!amountValid) {
						Toast.makeText(context, "单个红包金额不小于0.01元 ", Toast.LENGTH_SHORT)
								.show();
						// Clearing the single amount re-runs its watcher with empty text, which
						// resets txtPay to the hint.
						edtSingleRed.setText("");
					} else if (!CommontUtils.checkString(edtRedTotal.getText()
							+ "")) {
						Toast.makeText(context, "请输入红包总额 ",
								Toast.LENGTH_SHORT).show();
					} else if (!CommontUtils.checkString(PressedPath)
							&& !CommontUtils.checkString(FtpImg)) {
						Toast.makeText(context, "请添加广告图片 ",
								Toast.LENGTH_SHORT).show();
					} else if (!CommontUtils.checkString(edtAdname.getText()
							.toString())) {
						Toast.makeText(context, "请添加广告名称",
								Toast.LENGTH_SHORT).show();
					} else if (!CommontUtils.checkString(edtAdword.getText()
							.toString())) {
						Toast.makeText(context, "请添加广告词",
								Toast.LENGTH_SHORT).show();
					} else if (!CommontUtils.checkString(edtKernel.getText()
							.toString())) {
						Toast.makeText(context, "请添加核心广告词",
								Toast.LENGTH_SHORT).show();
					} else if (!CommontUtils.checkString(edtAdcontent
							.getText().toString())) {
						Toast.makeText(context, "请添加广告内容",
								Toast.LENGTH_SHORT).show();
					} else {
						if (isPush) {
							Editable edtTitleText = edtTitle.getText();
							if (edtTitleText == null
									|| edtTitleText.toString().trim().length() == 0) {
								Toast.makeText(context, "请添加推送标题",
										Toast.LENGTH_SHORT).show();
								// break leaves the whole switch case, so nothing is saved or
								// uploaded.
								break;
							}
							Editable edtContentText = edtContent.getText();
							if (edtContentText == null
									|| edtContentText.toString().trim()
											.length() == 0) {
								Toast.makeText(context, "请添加推送内容",
										Toast.LENGTH_SHORT).show();
								break;
							}
						}
						// With IsDir 0 the chosen-user count is read back from the digits in
						// btnLook's label, e.g. "查看已选择的用户(12)" gives 12.
						if (IsDir == 0) {
							String a1 = "" + btnLook.getText();
							String regEx = "[^0-9]";
							// 编译正则表达式
							Pattern p = Pattern.compile(regEx);
							Matcher m = p.matcher(a1);
							int clientnum = Integer.parseInt(""
									+ m.replaceAll("") // 将非数字字符删除
											.trim()); // 将字符串两端的空格去掉

							if (clientnum <= 0) {
								Toast.makeText(context, "请选择用户 ",
										Toast.LENGTH_SHORT).show();
								break;
							}
						}
						// A new local image must be uploaded first; the upload result reaches Save
						// through handler message 7453, and the progress dialog is closed by
						// message 7456.
						if (CommontUtils.checkString(PressedPath)) {
							showProgressDialog();
							new uploadThread().start();
						} else {
							Save();
						}
					}
				}
			} else {
				Toast.makeText(context, "红包任务不可编辑 ", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.addbag_txt_beforemin:
			if (CanSave == 1) {
				// A fresh popup is built on each open, so the lead-time list reflects listTime as
				// it is now.
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
				} else {
					initmPopupWindowView();

					popupwindow.showAsDropDown(v, 0, 0);
				}
			} else {
				Toast.makeText(context, "红包任务不可编辑 ", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.adtaskadd_main:
			// Only reachable while viewMain keeps its listener, which callBackget leaves in place
			// just for tasks that cannot be saved.
			Toast.makeText(context, "红包任务不可编辑 ", Toast.LENGTH_SHORT).show();
			break;
		case R.id.leixing_layout1:
			// Acts only when switching from IsDir 1; while IsDir is still −1 before the load
			// response, neither type row does anything. The ranges are then refetched for the new
			// type.
			if (IsDir == 1) {
				IsDir = 0;
				zhidingyonghu_layout.setVisibility(View.VISIBLE);
				check_img1.setBackgroundResource(R.drawable.xingbiexuanzhong);
				check_img2
						.setBackgroundResource(R.drawable.xingbieweixuanzhong);
				getGroupData();
			}
			break;
		case R.id.leixing_layout2:
			if (IsDir == 0) {
				IsDir = 1;
				check_img1
						.setBackgroundResource(R.drawable.xingbieweixuanzhong);
				check_img2.setBackgroundResource(R.drawable.xingbiexuanzhong);
				zhidingyonghu_layout.setVisibility(View.GONE);
				getGroupData();
			}
			break;
		case R.id.addbag_btn_chosen:
			// RedBagLookChosenActivity returns "deletenum" under request code 1002, handled in
			// onActivityResult.
			Intent intent = new Intent(context, RedBagLookChosenActivity.class);
			intent.putExtra("BonusTaskId", BonusTaskId);
			intent.putExtra("CanSave", CanSave);
			startActivityForResult(intent, 1002);

			break;
		case R.id.addbag_btn_tochoose:
			// A range must be checked first, since its GroupClass and GiveMe code are passed
			// along; the new selection count comes back under request code 1001.
			if (CanSave == 1) {
				boolean checktype = false;
				for (int i = 0; i < listType.size(); i++) {
					if (listType.get(i).getIsCheck() == 1) {
						checktype = true;
					}
				}
				if (checktype) {
					Intent i = new Intent(context, ChooseClientActivity.class);
					i.putExtra("BonusTaskId", BonusTaskId);
					i.putExtra("MerId", MerId);
					i.putExtra("AppShopOrigin", AppShopOrigin);
					i.putExtra("GroupClass", GroupClass);
					i.putExtra("GiveMe", giveme);
					startActivityForResult(i, 1001);
				} else {
					Toast.makeText(context, "请先选择用户范围 ",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "红包任务不可编辑 ", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.addbag_txt_startdate:
			if (CanSave == 1) {
				// Each picker branch shows the dark overlay, and the overlay is hidden again by
				// onDismiss or by the handler when a value is chosen.
				pop1.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				pop1.setOnDismissListener(this);
				darkBg.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(context, "红包任务不可编辑 ", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.addbag_txt_starttime:
			if (CanSave == 1) {
				popStartTime.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				popStartTime.setOnDismissListener(this);
				darkBg.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(context, "红包任务不可编辑 ", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.addbag_txt_enddate:
			if (CanSave == 1) {
				pop2.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				pop2.setOnDismissListener(this);
				darkBg.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(context, "红包任务不可编辑 ", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.addbag_txt_endtime:
			if (CanSave == 1) {
				popEndTime.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				popEndTime.setOnDismissListener(this);
				darkBg.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(context, "红包任务不可编辑 ", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.adtaskadd_img_main:
			if (CanSave == 1) {
				getPhotoDialog();
			} else {
				Toast.makeText(context, "红包任务不可编辑 ", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.darkbg_adver:
			// Tapping the dark overlay dismisses all four pickers.
			dismissPops();
			break;

		default:
			break;
		}

	}

	/**
	 * 数据加载
	 */
	@Override
	protected void processLogic()  {
		// Reads the task id and first-time flag from the intent and the shop id from preferences,
		// then requests the task record, which callBackget handles.
		Intent intent = getIntent();
		BonusTaskId = intent.getStringExtra("BonusTaskId");
		IsFirst =intent.getBooleanExtra("IsFirst", true);
		AppShopId = getStringFromPreference("AppShopId");

		AppShopGetBonusAdvertRecordJsonService getservice = new AppShopGetBonusAdvertRecordJsonService(
				AppShopId, BonusTaskId);
		BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackget);
		AppShopGetBonusAdvertRecordJsonTask gettask = new AppShopGetBonusAdvertRecordJsonTask(
				context, getservice, Harea);
		BaseTaskService[] btask = { gettask };
		getDataFromServer(btask);
	}

	/**
	 * Fills the whole form from the task record; on failure it only shows the server message, if
	 * one is given.
	 */
	DataCallBack<AppShopGetBonusAdvertRecordJsonParseEntity> callBackget = new DataCallBack<AppShopGetBonusAdvertRecordJsonParseEntity>() {

		@Override
		public void processData(AppShopGetBonusAdvertRecordJsonParseEntity paramObject)  {
			if (paramObject.isResult()) {

				// Only when exactly two entries arrive: the first labels zhidingyonghu_tv and the
				// second zhidingfanwei_tv, and IsDir comes from the last entry with IsCheck == 1.
				if(CommontUtils.checkList(paramObject.getIsDirDate())&&(paramObject.getIsDirDate().size()==2)){
					zhidingyonghu_tv.setText(paramObject.getIsDirDate().get(0).getIsDirName());
					zhidingfanwei_tv.setText(paramObject.getIsDirDate().get(1).getIsDirName());
					List<IsDirDateEntity> isDirDate=paramObject.getIsDirDate();
					for (IsDirDateEntity entity : isDirDate) {
						if(entity.getIsCheck()==1){
							IsDir=entity.getIsDir();
						}
					}
					if(IsDir==0){
						check_img2.setBackgroundResource(R.drawable.xingbieweixuanzhong);
						check_img1.setBackgroundResource(R.drawable.xingbiexuanzhong);
						zhidingyonghu_layout.setVisibility(View.VISIBLE);
						
						// With IsDir 0 the button label carries the member count, and the save and
						// result code later parse that number back out of the label.
						btnLook.setText("查看已选择的用户("+paramObject.getMemberNum()+")");
					}else{
						zhidingyonghu_layout.setVisibility(View.GONE);
						check_img2.setBackgroundResource(R.drawable.xingbiexuanzhong);
						check_img1.setBackgroundResource(R.drawable.xingbieweixuanzhong);
					}
					
				}
				if (CommontUtils.checkList(paramObject.getGiveMeDate())) {
					// Appends without clearing, so listType holds exactly the server list only on
					// the first load.
					listType.addAll(paramObject.getGiveMeDate());
					adapter.notifyDataSetChanged();

					for (int i = 0; i < listType.size(); i++) {
						if (listType.get(i).getIsCheck() == 1) {
							giveme = listType.get(i).getGiveMe();
						}
					}
				}

				GroupClass = paramObject.getGroupClass();
				MerId = paramObject.getMerId();
				AppShopOrigin = paramObject.getAppShopOrigin();

				if (CommontUtils.checkList(paramObject.getSendMinuteDate())) {
					listTime.addAll(paramObject.getSendMinuteDate());

					for (int i = 0; i < listTime.size(); i++) {
						if (listTime.get(i).getIsCheck() == 1) {
							txtPushTime.setText(""
									+ listTime.get(i).getSendMinuteName());
						}
					}
				}

				if (CommontUtils.checkString(paramObject.getBonusClass())) {
					type = paramObject.getBonusClass();
					// Type "0" locks count and total (the count grows with chosen users and the
					// total follows single × count); "1" hides the single amount and sets it to
					// "0"; "2" locks the total so it comes from single × count.
					if (CommontUtils.S1_equals_S2(type, "0")) {
						txtRedType.setText(R.string.redbag_dingefa);
						edtRedNum.setFocusable(false);
						edtRedTotal.setFocusable(false);
					} else if (CommontUtils.S1_equals_S2(type, "1")) {
						txtRedType.setText(R.string.redbag_shouqiqiang);
						edtSingleRed.setText("0");
						lnSingleRed.setVisibility(View.GONE);
					} else if (CommontUtils.S1_equals_S2(type, "2")) {
						txtRedType.setText(R.string.redbag_dingeqiang);
						edtRedTotal.setFocusable(false);
					}
				}
				// These writes fire the amount watchers before ReturnRate and YONGJIN are read
				// from the response below, so the server's commission, rate and (when positive)
				// trade amount replace what the watchers computed.
				if (paramObject.getBounsPrice() > 0) {
					edtSingleRed.setText("" + paramObject.getBounsPrice());
				}
				if (paramObject.getBonusNum() > 0) {
					edtRedNum.setText("" + paramObject.getBonusNum());
				}

				if (paramObject.getBonusAmount() > 0) {
					edtRedTotal.setText("" + paramObject.getBonusAmount());
				}
				
				
				txtYongjin.setText("" + paramObject.getReturnAmount());
				YONGJIN = "" + paramObject.getReturnAmount();
				ReturnRate = paramObject.getReturnRate();
				if (paramObject.getTradeAmount() > 0) {
					txtPay.setText("" + paramObject.getTradeAmount());
				}

				if (CommontUtils.checkString(paramObject.getBeginDate())) {
					// Begin and end arrive as "date time" split on the first space; both halves
					// are needed to fill the date and time fields.
					String[] start = paramObject.getBeginDate().split(" ");
					txtStartDate.setText("" + start[0]);
					txtStartTime.setText("" + start[1]);
				}

				if (CommontUtils.checkString(paramObject.getEndDate())) {
					String[] end = paramObject.getEndDate().split(" ");
					txtEndDate.setText("" + end[0]);
					txtEndTime.setText("" + end[1]);
				}

				// Pickers are built only now, because they start from the date and time text just
				// filled in.
				if (CommontUtils.checkString(paramObject.getBeginDate())
						&& CommontUtils.checkString(paramObject.getEndDate())) {
					initPop(false);
				} else {
					initPop(true);
				}

				if (CommontUtils.checkString(paramObject
						.getAdvertPic())) {
					FtpImg = paramObject.getAdvertPic();
					CommontUtils.setImageUri(FtpImg, IMG, null);
				}

				if (CommontUtils.checkString(paramObject.getAdvertName())) {
					edtAdname.setText("" + paramObject.getAdvertName());
				}
				if (CommontUtils.checkString(paramObject.getAdvertTopic())) {
					edtAdword.setText("" + paramObject.getAdvertTopic());
				}

				if (CommontUtils.checkString(paramObject.getAdvertWords())) {
					edtKernel.setText("" + paramObject.getAdvertWords());
				}

				if (CommontUtils.checkString(paramObject
						.getAdvertContent())) {
					edtAdcontent.setText("" + paramObject.getAdvertContent());
				}

				H_LogUtils.LogD("自动推送：IsSendShow = "+ paramObject.getIsSendShow());// 是否显示红包推送功能
				// IsSendShow 0 enables the push switch and mirrors IsSend; any other value
				// disables it and forces push off with its rows hidden.
				if(paramObject.getIsSendShow() == 0)
				{
					H_LogUtils.LogD("自动推送：IsSend = "+ paramObject.getIsSend());// 是否启用自动推送功能
					imgPush.setEnabled(true);
					if (paramObject.getIsSend() == 1) {
						isPush = true;
						imgPush.setImageResource(R.drawable.on_720);
						lnPush.setVisibility(View.VISIBLE);
						lnPushTitle.setVisibility(View.VISIBLE);
						lnPushContent.setVisibility(View.VISIBLE);

						if (CommontUtils.checkString(paramObject
								.getSendTitle())) {
							edtTitle.setText(paramObject.getSendTitle() == null ? ""
									: paramObject.getSendTitle());
						}

						if (CommontUtils.checkString(paramObject
								.getSendtxt())) {
							edtContent.setText(paramObject.getSendtxt() == null ? ""
									: paramObject.getSendtxt());
						}
					} else {
						isPush = false;
						imgPush.setImageResource(R.drawable.off_720);
						lnPush.setVisibility(View.GONE);
						lnPushTitle.setVisibility(View.GONE);
						lnPushContent.setVisibility(View.GONE);
					}
					H_LogUtils.LogE("红包-可点");
				}
				else
				{
					isPush = false;
					imgPush.setEnabled(false);
					imgPush.setImageResource(R.drawable.off_720);
					lnPush.setVisibility(View.GONE);
					lnPushTitle.setVisibility(View.GONE);
					lnPushContent.setVisibility(View.GONE);
					H_LogUtils.LogE("红包-不可点");
					
				}
				

				// IsSave decides editability: 0 makes the text fields unfocusable and hides the
				// save and choose buttons; otherwise viewMain's not-editable listener is removed.
				CanSave = paramObject.getIsSave();
				if (CanSave == 0) {
					edtKernel.setFocusable(false);
					edtAdname.setFocusable(false);
					edtAdword.setFocusable(false);
					edtAdcontent.setFocusable(false);
					edtTitle.setFocusable(false);
					edtContent.setFocusable(false);
					edtRedTotal.setFocusable(false);
					edtRedNum.setFocusable(false);
					imgPush.setFocusable(false);
					lnRight.setVisibility(View.GONE);
					btnChoose.setVisibility(View.GONE);
				} else {
					viewMain.setOnClickListener(null);
				}

			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * Runs on the main thread and routes results by code: 1023–1026 from the pickers, 2001 from
	 * the range adapter, 7453 and 7456 from the upload and save paths.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

			case 1023:
				String date_start = (String) msg.obj;
				txtStartDate.setText(date_start);
				darkBg.setVisibility(View.GONE);
				break;
			case 1024:
				String date_end = (String) msg.obj;
				txtEndDate.setText(date_end);
				darkBg.setVisibility(View.GONE);
				break;
			case 1025:
				String time_start = (String) msg.obj;
				txtStartTime.setText(time_start);
				darkBg.setVisibility(View.GONE);
				break;
			case 1026:
				String time_end = (String) msg.obj;
				txtEndTime.setText(time_end);
				darkBg.setVisibility(View.GONE);
				break;

			case 2001:
				int posi = msg.arg1;
				// arg2 carries the newly selected range's GiveMe code.
				giveme = msg.arg2;

				break;

			case 7453:
				// The uploaded image's server URL arrives as msg.obj and becomes FtpImg before
				// Save sends it.
				FtpImg = msg.obj.toString();
				System.out.println("获得图片网络地址" + FtpImg);
				Save();
				break;
			// Sent after a successful save or a failed upload, to close the progress dialog opened
			// for the upload.
			case 7456:
				closeProgressDialog();
				break;
			default:

				break;
			}
		}
	};

	/**
	 * Save result: success closes the progress dialog, confirms and finishes; failure shows the
	 * server message.
	 */
	DataCallBack<BaseDataResponse> callBack = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject)  {
			if (paramObject.isResult()) {
				handler.sendEmptyMessage(7456);
					Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
					finish();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	/**
	 * Delete result; only a failure produces a visible message.
	 */
	DataCallBack<BaseDataResponse> callBack2 = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject)  {
			if (!paramObject.isResult()) {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	@Override
	public void onDismiss()  {
		darkBg.setVisibility(View.GONE);
	}

	private void dismissPops()  {
		// Assumes initPop has already run, since the pickers exist only after the load response.
		pop1.dismiss();
		pop2.dismiss();
		popEndTime.dismiss();
		popStartTime.dismiss();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)  {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Builds the lead-time drop-down sized to txtPushTime's width plus 10; a touch on its content
	 * dismisses it and clears the popupwindow reference.
	 */
	private void initmPopupWindowView()  {

		View customView = getLayoutInflater().inflate(
				R.layout.item_find_aroundshop_pushtimelist, null, false);
		popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupwindow.setFocusable(true);
		popupwindow.setOutsideTouchable(true);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		customView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event)  {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}
				return false;
			}
		});

		listview = (ListView) customView.findViewById(R.id.listView1);
		adapterTime = new myAdapter();
		listview.setAdapter(adapterTime);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				txtPushTime.getWidth() + 10, ViewGroup.LayoutParams.WRAP_CONTENT);
		listview.setLayoutParams(lp);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)  {
				// Only the label changes; Save later extracts the digits from it, e.g. "30分钟"
				// sends 30.
				txtPushTime.setText(listTime.get(position).getSendMinuteName());
				popupwindow.dismiss();
			}
		});
	}

	/**
	 * Lists listTime entries by name; each row is inflated fresh rather than reusing convertView.
	 */
	private class myAdapter extends BaseAdapter {

		public myAdapter() {

		}

		@Override
		public int getCount()  {
			return listTime.size();
		}

		@Override
		public Object getItem(int position)  {
			return listTime.get(position);
		}

		@Override
		public long getItemId(int position)  {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_find_aroundshop_pushtime, null);
			TextView time = (TextView) view.findViewById(R.id.one);

			time.setText(listTime.get(position).getSendMinuteName());
			return view;
		}
	}

	/**
	 * −1 until the load response sets it; 0 shows zhidingyonghu_layout and requires chosen users
	 * on save, 1 hides it. getGroupData does nothing while it is −1.
	 */
	private int IsDir = -1;

	/**
	 * After an audience-type switch, turns push off and clears lead time, title and content,
	 * enables the switch per IsSendShow, and replaces listType when the server sends a non-empty
	 * list.
	 */
	DataCallBack<AppShopGetGiveMeGroupJsonParseEntity> callBack4 = new DataCallBack<AppShopGetGiveMeGroupJsonParseEntity>() {

		@Override
		public void processData(AppShopGetGiveMeGroupJsonParseEntity paramObject)  {
			if (paramObject.isResult()) {
				H_LogUtils.LogE("红包-进入callBack4");
				if(paramObject.getIsSendShow() == 0)
				{
					imgPush.setEnabled(true);
					H_LogUtils.LogE("红包-可点");
				}
				else
				{
					imgPush.setEnabled(false);
					H_LogUtils.LogE("红包-不可点");
					
				}
				imgPush.setImageResource(R.drawable.off_720);
				lnPush.setVisibility(View.GONE);
				lnPushTitle.setVisibility(View.GONE);
				lnPushContent.setVisibility(View.GONE);
		
				isPush = false;
				txtPushTime.setText("0分钟");
				edtTitle.setText("");
				edtContent.setText("");
				
				if (CommontUtils.checkList(paramObject.getGiveMeDate())) {
					listType.clear();
					listType.addAll(paramObject.getGiveMeDate());
					adapter.notifyDataSetChanged();
					
					for(RedBagGiveMeDateEntity entiry:listType){
						if(entiry.getIsCheck()==1){
							giveme = entiry.getGiveMe();
						}
					}

				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * The storage state is read once when the dialog is built; gallery picks return under code 101
	 * and camera shots under 102, with the camera target file kept in out.
	 */
	public void getPhotoDialog()  {
		String sdStatus = Environment.getExternalStorageState();
		final CustomDialogView customDialog = new CustomDialogView(context);

		View.OnClickListener pickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v)  {

				customDialog.dismiss();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
					// 弹出提示
					Toast.makeText(getApplicationContext(), "SD卡不存在!",
							Toast.LENGTH_SHORT).show();
					return;
				}

				CommontUtils.toGetLocalImage(RedBagAddActivity.this, 101);

			}
		};
		View.OnClickListener takeListener = new View.OnClickListener() {
			@Override
			public void onClick(View v)  {
				customDialog.dismiss();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
					// 弹出提示
					Toast.makeText(getApplicationContext(), "SD卡不存在!",
							Toast.LENGTH_SHORT).show();
					return;
				}

				out = CommontUtils.toGetCameraImage(RedBagAddActivity.this,
						102);

			}
		};

		customDialog.clickPickPhoto("相册", pickListener);
		customDialog.clickTakePictures("照相", takeListener);
		customDialog.show();
	}

	/**
	 * Camera output file returned by toGetCameraImage and read back under request code 102.
	 */
	File out;

	/**
	 * Image results go pick or shoot (101/102), then crop in ClipPictureActivity (112), then
	 * preview and compress; codes 1001 and 1002 update the chosen-user count.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("onActivityResult");
		if (resultCode == RESULT_OK) {
			String path = "";
			// 裁减图片
			Intent i = new Intent(context,
					ClipPictureActivity.class);
			switch (requestCode) {

			case 101:
				Uri vUri = data.getData();
				// Document URIs carry "head:id": "primary:DCIM/a.jpg" maps to
				// "/storage/emulated/0/DCIM/a.jpg", while any other head looks the id up in
				// MediaStore by _ID.
				if (Build.VERSION.SDK_INT >= 19
						&& DocumentsContract.isDocumentUri(context, vUri)) {
					String wholeID = DocumentsContract.getDocumentId(vUri);
					// Without a colon the id cannot be split, so the crop screen is not opened.
					if (!wholeID.contains(":")) {
						break;
					}
					String head = wholeID.split(":")[0];
					String id = wholeID.split(":")[1];
					if (head.equals("primary")) {
						path = "/storage/emulated/0/" + id;
					} else {
						String[] proj = { MediaStore.Images.Media.DATA };
						String sel = MediaStore.Images.Media._ID + "=?";
						Cursor cursor = context.getContentResolver()
								.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										proj, sel, new String[] { id }, null);
						int column_index = cursor
								.getColumnIndex(proj[0]);
						if (cursor.moveToFirst()) {
							path = cursor.getString(column_index);
						}
						cursor.close();
					}

				} else {
					System.out.println("进入了4.3");
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = context.getContentResolver()
							.query(vUri, proj, null, null, null);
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
				i.putExtra("path", out.getAbsolutePath());
				i.putExtra("shape", "sixteen-twentythree");
				startActivityForResult(i, 112);
				break;
			case 112:
				String cutpath = data.getStringExtra("path");

				// Only a non-empty crop path is previewed and compressed.
				if (cutpath != "" && !cutpath.equals("")) {
					Bitmap bm = CameraUtil.getxtsldraw(context, cutpath);
					if (bm == null || "".equals(bm)) {
						Toast.makeText(getApplicationContext(), "请选择正确的图片!",
								Toast.LENGTH_SHORT).show();
					} else {
						String s = "file://" + cutpath;
						CommontUtils.setImageUri(s, IMG, null);
						// Compression runs in the background and sets PressedPath, which makes the
						// next save upload this file.
						doPhoto(cutpath);
					}
				}
				break;
			case 1001: {
				int num = data.getIntExtra("choosenum", 0);
				// Type "0" adds the newly chosen count to the red-envelope count and shows that in
				// the label; other types add it to the number in the label, e.g. "(3)" plus 2
				// gives "(5)".
				if (CommontUtils.S1_equals_S2(type, "0")) {

					if (CommontUtils.checkString(edtRedNum.getText() + "")) {
						edtRedNum.setText(""
								+ ((Integer.parseInt(edtRedNum.getText() + "")) + (num)));
						btnLook.setText("查看已选择的用户(" + edtRedNum.getText() + ")");
					} else {
						edtRedNum.setText("" + num);
						btnLook.setText("查看已选择的用户(" + num + ")");
					}
				} else {

					String a1 = "" + btnLook.getText();
					String regEx = "[^0-9]";
					// 编译正则表达式
					Pattern p = Pattern.compile(regEx);
					Matcher m = p.matcher(a1);
					int clientnum = Integer.parseInt("" + m.replaceAll("") // 将非数字字符删除
							.trim());

					btnLook.setText("查看已选择的用户(" + (num + clientnum) + ")");
				}
				break;
			}
			case 1002: {
				// Adds deletenum the same way as the choose result; with type "0" and an empty
				// count only the label is updated.
				int num2 = data.getIntExtra("deletenum", 0);
				if (CommontUtils.S1_equals_S2(type, "0")) {

					if (CommontUtils.checkString(edtRedNum.getText() + "")) {
						edtRedNum.setText(""
								+ (Integer.parseInt(edtRedNum.getText() + "") + (num2)));
						btnLook.setText("查看已选择的用户(" + edtRedNum.getText() + ")");
					} else {
						btnLook.setText("查看已选择的用户(" + num2 + ")");
					}
				} else {

					String a = "" + btnLook.getText();
					String regEx = "[^0-9]";
					// 编译正则表达式
					Pattern p = Pattern.compile(regEx);
					Matcher m = p.matcher(a);
					int clientnum = Integer.parseInt("" + m.replaceAll("") // 将非数字字符删除
							.trim());

					btnLook.setText("查看已选择的用户(" + (num2 + clientnum) + ")");
				}
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * 保存红包任务
	 */
	private void Save()  {

		// Re-read from the intent into a local that shadows the field.
		String BonusTaskId = getIntent().getStringExtra("BonusTaskId");
		int givemeposi = 0;
		// Sends the name of the last checked range, or of entry 0 when none is checked.
		for (int i = 0; i < listType.size(); i++) {
			if (listType.get(i).getIsCheck() == 1) {
				givemeposi = i;
			}
		}

		// 校验红包总额是否为合法数字
		new BigDecimal(("" + edtRedTotal.getText()));
		String a = "" + txtPushTime.getText();
		String regEx = "[^0-9]";
		// 编译正则表达式
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(a);
		// Dates are rejoined as "date time", the lead time is the digits of txtPushTime, and the
		// count must parse as an int.
		AppShopBonusASaveJsonService getservice = new AppShopBonusASaveJsonService(
				GroupClass,
				MerId,
				AppShopId,
				AppShopOrigin,
				BonusTaskId,
				giveme,
				listType.get(givemeposi).getGiveMeName(),
				"" + txtRedType.getText(),
				type,
				Integer.parseInt("" + edtRedNum.getText()),
				"" + edtRedTotal.getText(),
				"" + edtSingleRed.getText(),
				""+YONGJIN,
				txtStartDate.getText() + " " + txtStartTime.getText(),
				txtEndDate.getText() + " " + txtEndTime.getText(), FtpImg,
				"" + edtAdname.getText(),
				"" + edtAdword.getText(),
				"" + edtKernel.getText(),
				"" + edtAdcontent.getText(),
				isPush ? 1 : 0,
				Integer.parseInt("" + m.replaceAll("") .trim()),
				"" + edtTitle.getText(), "" + edtContent.getText(), "", 0,
				IsFirst ? 1 : 0,IsDir);

		BaseHandler Harea = new BaseHandler(getApplicationContext(), callBack);
		OperateFocusParseTask gettask = new OperateFocusParseTask(context, getservice, Harea);

		BaseTaskService[] btask = new BaseTaskService[1];
		btask[0] = gettask;
		getDataFromServer(btask);

	}

	/**
	 * 删除红包任务
	 */
	private void deleteRedBag() {
		// Asks the server to delete this task; callBack2 reports only a failure.
		AppShopBonusDelRecordJsonService service = new AppShopBonusDelRecordJsonService(
				AppShopId, BonusTaskId);
		BaseHandler handle = new BaseHandler(this, callBack2);
		UpdateNameAndIDCardTask task = new UpdateNameAndIDCardTask(this,
				service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	/**
	 * 按指定类型重新获取红包群体
	 */
	private void getGroupData() {
		// Refetches the ranges for the current IsDir; callBack4 handles the reply.
		if (IsDir != -1) {
			AppShopGetGiveMeGroupJsonService service = new AppShopGetGiveMeGroupJsonService(
					AppShopId,
					BonusTaskId,IsDir);
			BaseHandler handle = new BaseHandler(this, callBack4);
			AppShopGetGiveMeGroupJsonTask task = new AppShopGetGiveMeGroupJsonTask(
					this, service, handle);
			BaseTaskService[] btask = { task };
			getDataFromServer(btask);
		}

	}

	/**
	 * Runs the upload off the main thread. Success reaches the UI through handler message 7453. A
	 * JSON reply missing ImgUrl, Result or Msg throws into the catch, which closes the progress dialog.
	 */
	class uploadThread extends Thread {
		@Override
		public void run() {
			// Sends the login fields and type with the compressed file at PressedPath, then parses
			// the JSON reply.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", "YOUR_UPLOAD_USER_ID");
			params.put("PassWord", "YOUR_UPLOAD_PASSWORD");
			params.put("Type", "1");
			String result = MyMdbHttp.imageUpload(params, PressedPath, "upup");
			JSONObject data;
			try {
				data = new JSONObject(result);
				String ImagUrl = data.getString("ImgUrl");
				boolean Result = data.getBoolean("Result");
				final String Msg = data.getString("Msg");
				if (Result == true) {
					// The URL travels as msg.obj to handler case 7453, which stores it and saves
					// on the main thread.
					Message m = handler.obtainMessage(7453, 0, 0, ImagUrl);
					handler.sendMessage(m);
				} else {
					handler.sendEmptyMessage(7456);
					// Toast 只能在主线程显示
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context,"图片上传失败，错误信息：" + Msg+ "请重新选择", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (JSONException e)  {
				e.printStackTrace();
				handler.sendEmptyMessage(7456);
			}

		}
	}

	/**
	 * Compresses the chosen image off the main thread and passes the result only through
	 * PressedPath; if compression throws, PressedPath keeps its previous value.
	 */
	class InsertMessage extends AsyncTask<String, Void, String> {

		String path = null;

		@Override
		protected void onPreExecute()  {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params)  {
			try {
				MyMdbHttp mHttp = new MyMdbHttp();
				PressedPath = mHttp.CompressImage2SD(params[0], context);
			} catch (Exception e)  {
				e.printStackTrace();
			}
			return path;
		}

		@Override
		protected void onPostExecute(String result)  {
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Starts background compression of the cropped file at image_path.
	 */
	private void doPhoto(String image_path) {
		new InsertMessage().execute(new String[] { image_path });
	}
}
