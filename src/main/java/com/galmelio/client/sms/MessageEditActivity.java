/*
 * Runs the screen for composing a paid SMS send: it gathers recipients (preset from the launching
 * intent or picked on a selection screen), the text, an optional template and coupon, balance use
 * and an optional send time. Each change that affects the price calls getData, and callback1 then
 * fills the price and balance labels and copies the quoted figures into input_entity. Commit
 * serialises input_entity to JSON with fastjson and posts it, and on success callback2 opens the
 * payment screen with the returned record id and the last TradeAmount. Balance use is switched on
 * only after the password popup's confirm reaches VerificationPayPass and dataCallBack1 reports
 * success. Every server call follows one pattern: build a service, wrap a DataCallBack in a
 * BaseHandler, wrap both in a task and pass it to getDataFromServer.
 */
package com.galmelio.client.sms;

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
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AppShopMemberInfoListEntity1;
import com.galmelio.entity.AppShopSmsModuleListEntity;
import com.galmelio.entity.MessageEditDataMemberEntity;
import com.galmelio.entity.MessageEditInputEntity;
import com.galmelio.entity.SmsSendCouponsEntity;
import com.galmelio.parseentity.AddAppShopSmsRecordParseEntity;
import com.galmelio.parseentity.CheckSmsParseEntity;
import com.galmelio.parseentity.GetAppShopSmsListBalanceParseEntiy;
import com.galmelio.parseentity.PreviewSmsParseEntity;
import com.galmelio.parseentity.UseBalanceParseEntity;
import com.galmelio.task.AddAppShopSmsRecordParseTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.CheckSmsTask;
import com.galmelio.task.GetAppShopSmsListBalanceTask;
import com.galmelio.task.PreviewSmsTask;
import com.galmelio.task.UseBalanceParseTask;
import com.galmelio.ui.OrderCommitActivity;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.MyFunc;
import com.galmelio.view.InputPayPassPop;
import com.galmelio.view.SmsDataTimePickPopWindow;
import com.galmelio.view.SmsPriveViewPopWindow;
import com.galmelio.webservice.AddAppShopSmsRecordService;
import com.galmelio.webservice.CheckSmsService;
import com.galmelio.webservice.GetAppShopSmsListBalanceService;
import com.galmelio.webservice.PreviewSmsService;
import com.galmelio.webservice.VerifyPaymentPasswordService;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements InputPayPassClick so that taps in the payment password popup come back to
 * input_paypass_click.
 */
public class MessageEditActivity extends BaseActivity implements
		View.OnClickListener, InputPayPassPop.InputPayPassClick {

	private RelativeLayout content_layout, muban_layout, youhuiquan_layout,
			input_layout,select_duixiang;
	private TextView shifukuan_tv, commit_tv, name_tv, phone_tv,
			youhuiquan_tv, yunlan_tv, yuee_tv, input_limitnum, shengyu_sms_tv,
			check_legitimate, dingshi_tv;
	private ImageView darkbg, check_img, youhuiquan_del_img, dingshi_img,duixiang_right_arrow;
	private EditText input_content;
	/**
	 * Sent to the quote service and stored in input_entity; it becomes 1 only in dataCallBack1
	 * after the password is accepted.
	 */
	int IsCheck = 0;// 1=使用余额,0=不使用余额
	private String MemberId;
	private LinearLayout shiyong_yuee_layout;
	/**
	 * Holds the amount from the most recent quote reply, and callback2 passes it on as PayMoney,
	 * so it is only as fresh as the last getData answer.
	 */
	private String TradeAmount;
	// 支付密码标记，传给支付密码弹窗
	int IsPayPassword;
	InputPayPassPop inputpaypass_pop;
	/**
	 * Text length after the last edit that stayed within the limit; the cursor is put back here
	 * after an over-long edit is trimmed.
	 */
	private int lastIndex;
	/**
	 * Full text captured in onTextChanged, which afterTextChanged then measures.
	 */
	private String temp;
	// 发送对象的人数
	int MemberCount = 0;
	// 是否选中了定时
	int ischeck_dingshi = 0;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_messageedit_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("短信");
		ImageView title_right_iv = (ImageView) findViewById(R.id.title_right_iv);
		title_right_iv.setImageResource(R.drawable.chakan_dingdan_img);
		title_right_iv.setOnClickListener(this);
		// The right-hand icon gets fresh params so it sits vertically centred against the right
		// edge with a 20 px margin.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.rightMargin = 20;
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		title_right_iv.setLayoutParams(layoutParams);
	}

	private void initView() {
		darkbg = (ImageView) findViewById(R.id.darkbg);

		content_layout = (RelativeLayout) findViewById(R.id.content_layout);

		shifukuan_tv = (TextView) findViewById(R.id.shifukuan_tv);
		commit_tv = (TextView) findViewById(R.id.commit_tv);

		name_tv = (TextView) findViewById(R.id.name_tv);
		phone_tv = (TextView) findViewById(R.id.phone_tv);

		youhuiquan_tv = (TextView) findViewById(R.id.youhuiquan_tv);

		check_legitimate = (TextView) findViewById(R.id.check_legitimate);
		yunlan_tv = (TextView) findViewById(R.id.yunlan_tv);
		yuee_tv = (TextView) findViewById(R.id.yuee_tv);

		input_limitnum = (TextView) findViewById(R.id.input_limitnum);

		muban_layout = (RelativeLayout) findViewById(R.id.muban_layout);
		youhuiquan_layout = (RelativeLayout) findViewById(R.id.youhuiquan_layout);
		input_layout = (RelativeLayout) findViewById(R.id.input_layout);

		check_img = (ImageView) findViewById(R.id.check_img);

		input_content = (EditText) findViewById(R.id.input_content);

		input_layout.setBackgroundDrawable(CommontUtils.setDrawable(10, 2,
				"ededed", "ffffff", 255));

		check_legitimate.setBackgroundDrawable(CommontUtils.setDrawable(5, 0,
				"c51a1b", "c51a1b", 255));
		yunlan_tv.setBackgroundDrawable(CommontUtils.setDrawable(5, 2,
				"c51a1b", "ffe5e6", 255));

		shengyu_sms_tv = (TextView) findViewById(R.id.shengyu_sms_tv);

		youhuiquan_del_img = (ImageView) findViewById(R.id.youhuiquan_del_img);

		muban_layout.setOnClickListener(this);
		youhuiquan_layout.setOnClickListener(this);

		youhuiquan_del_img.setOnClickListener(this);

		yunlan_tv.setOnClickListener(this);
		check_legitimate.setOnClickListener(this);
		commit_tv.setOnClickListener(this);
		check_img.setOnClickListener(this);

		duixiang_right_arrow = (ImageView) findViewById(R.id.duixiang_right_arrow);
		select_duixiang = (RelativeLayout) findViewById(R.id.select_duixiang);
		shiyong_yuee_layout = (LinearLayout) findViewById(R.id.shiyong_yuee_layout);
		// Keeps the content within 50 counted units and updates the counter label.
		input_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s.toString();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Counts units as half the GBK byte length, rounded up, so a Chinese character (2
				// bytes) is one unit and two ASCII characters are one unit; for example "ab中" is 4
				// bytes, giving 2, and "abc" is 3 bytes, giving 2.
				int len = 0;
				try {
					len = temp.getBytes("gbk").length % 2 == 0 ? (temp
							.getBytes("gbk").length / 2) : (temp
							.getBytes("gbk").length / 2 + 1);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// Over the limit, characters just before the cursor are removed in chunks of 100,
				// 10 or 1, depending on how far the selection end lies past 50. The delete fires
				// this watcher again, so trimming repeats until the count drops to 50 or below.
				if (len > 50) {
					int selEndIndex = input_content.getSelectionStart();
					int selStartIndex = input_content.getSelectionEnd();
					if (selStartIndex - 50 > 100) {
						s.delete(selEndIndex - 100, selStartIndex);
					} else if (selStartIndex - 50 > 10) {
						s.delete(selEndIndex - 10, selStartIndex);
					} else {
						s.delete(selEndIndex - 1, selStartIndex);
					}
					input_content.setSelection(lastIndex);
					input_limitnum.setText("50/50");

				} else {
					// Remembered only for accepted edits, so setSelection above returns the cursor
					// to the last valid length.
					lastIndex = s.length();
					input_limitnum.setText(len + "/50");
				}
			}
		});

		dingshi_img = (ImageView) findViewById(R.id.dingshi_img);
		dingshi_tv = (TextView) findViewById(R.id.dingshi_tv);

		dingshi_img.setOnClickListener(this);
		dingshi_tv.setOnClickListener(this);

		// The time label starts at the current time from getNowData1, and the picker may later
		// replace it through setDataTimeText.
		dingshi_tv.setText(CommontUtils.getNowData1());

		Intent intent = getIntent();

		// A MemberId in the intent fixes a single recipient, so the recipient row is not clickable
		// and its arrow is hidden.
		if (CommontUtils.checkString(intent.getStringExtra("MemberId"))) {
			// 已指定发送对象，不能再选择
			select_duixiang.setOnClickListener(null);
			duixiang_right_arrow.setVisibility(View.GONE);
			MemberId = intent.getStringExtra("MemberId");
			MemberCount = 1;

			MessageEditDataMemberEntity entity = new MessageEditDataMemberEntity();
			entity.setMemberId(MemberId);
			entity.setMemberName(intent.getStringExtra("MemberName"));
			entity.setMobileNo(intent.getStringExtra("MobileNo"));
			entity.setAppShopMemebrid(intent.getStringExtra("AppShopMemebrid"));
			// The preset member becomes the whole send list, so commit passes the recipient check
			// without visiting the selection screen.
			input_DataMember.add(entity);

			name_tv.setText(intent.getStringExtra("MemberName"));
			phone_tv.setText(intent.getStringExtra("MobileNo"));
		} else {
			select_duixiang.setOnClickListener(this);
		}
	}

	@Override
	protected void processLogic() {
		// The first quote is requested once the views are wired, so the price labels fill in on
		// open.
		getData();
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.title_right_iv:
			intent = new Intent(context, SmsContentTemplateListActivity.class);
			startActivity(intent);
			break;
		case R.id.title_back:
			finish();
			break;
		case R.id.check_img:
			// Turning balance on does not set IsCheck here; it opens the password popup over a
			// dimmed background and waits for dataCallBack1.
			if (IsCheck == 0) {
				backgroundAlpha(1);
				inputpaypass_pop = new InputPayPassPop(this, this,
						IsPayPassword);
				inputpaypass_pop.showAtLocation(content_layout,
						Gravity.CENTER, 0, 0);
			} else {
				// 取消使用余额
				IsCheck = 0;
				check_img
						.setImageResource(R.drawable.orderaccount_weixuanzhong);
				// Turning balance off fetches a new quote so the payable amount no longer
				// subtracts the balance.
				getData();
			}
			break;
		case R.id.dingshi_tv:
			SmsDataTimePickPopWindow popWindow = new SmsDataTimePickPopWindow(
					this);
			// The picker is raised by the navigation bar height so it sits above that bar.
			popWindow.showAtLocation(content_layout, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, getNavigationBarHeight());
			break;
		// 提交
		case R.id.commit_tv:
			// Checks run in order, recipients first and then content; the member list is attached
			// to input_entity before the content check can return.
			if (!CommontUtils.checkList(input_DataMember)) {
				Toast.makeText(context, "请选择发送对象！", Toast.LENGTH_SHORT).show();
				return;
			}
			input_entity.setDataMember(input_DataMember);
			if (!CommontUtils.checkString(input_content.getText().toString())) {
				Toast.makeText(context, "请输入短信内容！", Toast.LENGTH_SHORT).show();
				return;
			}
			input_entity.setSendtxt(input_content.getText().toString());
			// The template id is set only after a template has been returned in onActivityResult;
			// otherwise the field keeps whatever input_entity already held.
			if (SmsModuleEntity != null) {
				input_entity.setSmsModuleId(SmsModuleEntity.getSmsModuleId());
			}
			// The send time is taken from the label text only when timed sending is switched on.
			input_entity.setSetSendTime(ischeck_dingshi == 1 ? dingshi_tv
					.getText().toString() : null);
			// The pricing fields in input_entity were filled by the last callback1 reply, so the
			// submitted record carries that quote.
			AddAppShopSmsRecord(JSON.toJSONString(input_entity));
			break;
		// 选择发送对象
		case R.id.select_duixiang:
			intent = new Intent(context, SmsSelectClientActivity.class);
			// The current list is passed along only when it is non-empty.
			if (CommontUtils.checkList(input_DataMember)) {
				intent.putExtra("input_DataMember",
						(Serializable) input_DataMember);
			}
			// onActivityResult switches on resultCode, so the selection screen has to return 10001
			// as its result code for its reply to be read.
			startActivityForResult(intent, 10001);
			break;
		// 选择短信模板
		case R.id.muban_layout:
			intent = new Intent(context, SmsContentTemplateListActivity.class);
			intent.putExtra("from_tag", 1);
			startActivityForResult(intent, 10002);
			break;
		// 优惠券
		case R.id.youhuiquan_layout:
			intent = new Intent(context, CouponsListActivity.class);
			startActivityForResult(intent, 10003);
			break;
		// 优惠券删除
		case R.id.youhuiquan_del_img:
			// Removing the coupon clears its label and id, strips its display text from the
			// content and fetches a new quote.
			youhuiquan_tv.setText("");
			input_entity.setCouponsId("");
			youhuiquan_del_img.setVisibility(View.GONE);
			String smsContent = input_content.getText().toString();
			if (null != smsContent && smsContent.contains(couponsShowName)) {
				input_content
						.setText(smsContent.replace(couponsShowName, ""));
			}
			couponsShowName = "";
			getData();

			break;
		// 检测违禁词
		case R.id.check_legitimate:
			if (CommontUtils.checkString(input_content.getText().toString()
					.trim())) {
				CheckBlackWord(input_content.getText().toString());
			}
			break;
		// 预览短信
		case R.id.yunlan_tv:
			if (CommontUtils.checkString(input_content.getText().toString())) {
				getSmsPreview(input_content.getText().toString());
			}
			break;
		// 定时
		case R.id.dingshi_img:
			if (ischeck_dingshi == 0) {
				ischeck_dingshi = 1;
				dingshi_img.setImageResource(R.drawable.orderaccount_xuanzhong);
				dingshi_tv.setVisibility(View.VISIBLE);
			} else {
				ischeck_dingshi = 0;
				dingshi_img
						.setImageResource(R.drawable.orderaccount_weixuanzhong);
				dingshi_tv.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The template last returned from the template list; it stays null until one is picked.
	 */
	AppShopSmsModuleListEntity SmsModuleEntity;
	/**
	 * 获取短信购买信息
	 */
	DataCallBack<GetAppShopSmsListBalanceParseEntiy> callback1 = new DataCallBack<GetAppShopSmsListBalanceParseEntiy>() {

		@Override
		public void processData(GetAppShopSmsListBalanceParseEntiy paramObject) {
			// On success the labels, the balance row's visibility and input_entity are all
			// refreshed from this reply; on failure only a message dialog appears.
			if (paramObject.isResult()) {
				IsPayPassword = paramObject.getIsPayPassword();
				yuee_tv.setText("￥" + paramObject.getMemberBalance());
				TradeAmount = paramObject.getTradeAmount();
				shifukuan_tv.setText("￥" + paramObject.getTradeAmount());
				shengyu_sms_tv.setText(paramObject.getSmsTxt());
				// 是否使用余额，0：不使用余额 1：可使用余额
				if (paramObject.getIsBalance() == 0) {
					shiyong_yuee_layout.setVisibility(View.GONE);
				} else {
					shiyong_yuee_layout.setVisibility(View.VISIBLE);
				}
				// These figures are copied so that the record built on commit matches the price
				// shown.
				input_entity.setUseSmsCount(paramObject.getUseSmsCount()
						+ "");
				input_entity.setSmsPrice(paramObject.getSmsPrice());
				input_entity.setNowBalance(paramObject.getNowBalance());
				input_entity.setMemberBalance(paramObject.getMemberBalance());
				input_entity.setTradeAmount(paramObject.getTradeAmount());
				input_entity.setIsCheck(IsCheck + "");
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context,
							paramObject.getMsg());
				}
			}
		}

	};
	/**
	 * Text that was appended to the content for the current coupon, or empty when none is set; it
	 * is used to find and strip that text later.
	 */
	private String couponsShowName = "";

	MessageEditInputEntity input_entity = new MessageEditInputEntity();
	/**
	 * Recipients for the send, replaced wholesale by each selection result.
	 */
	List<MessageEditDataMemberEntity> input_DataMember = new ArrayList<MessageEditDataMemberEntity>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent, such as a cancelled child screen, changes nothing.
		if (data != null) {
			switch (resultCode) {
			case 10001:
				// 选择发送对象返回
				if (data.getSerializableExtra("select_client_entity") != null) {
					@SuppressWarnings("unchecked")
					List<AppShopMemberInfoListEntity1> select_client_entity = (List<AppShopMemberInfoListEntity1>) data
							.getSerializableExtra("select_client_entity");
					// The list is cleared and rebuilt, so a new selection replaces the old one
					// rather than adding to it.
					MemberCount = select_client_entity.size();
					input_DataMember.clear();
					for (int i = 0; i < select_client_entity.size(); i++) {
						AppShopMemberInfoListEntity1 entity = select_client_entity
								.get(i);
						MessageEditDataMemberEntity entity1 = new MessageEditDataMemberEntity();
						entity1.setAppShopMemebrid(entity
								.getAppShopMemberId());
						entity1.setMemberName(entity.getName());
						entity1.setMobileNo(entity.getMobileNo());
						entity1.setMemberId(entity.getMemberId());
						input_DataMember.add(entity1);
					}
					// With several recipients the name row shows a count, for example "批量(3)" for
					// three, and the phone row is left blank.
					if (MemberCount > 1) {
						name_tv.setText("批量(" + MemberCount + ")");
						phone_tv.setText("");
					} else {
						if (CommontUtils
								.checkList(select_client_entity)) {
							name_tv.setText(select_client_entity.get(0)
									.getName());
							phone_tv.setText(select_client_entity
									.get(0).getMobileNo());
						} else {
							name_tv.setText("");
							phone_tv.setText("");
						}
					}

					getData();
				}

				break;

			case 10002:
				// 设置模板内容返回
				SmsModuleEntity = (AppShopSmsModuleListEntity) data
						.getSerializableExtra("SmsModuleEntity");
				// The template text is appended to the existing content and cut to 50 Java
				// characters; for example 30 characters plus a 40-character template gives 70,
				// which is cut to 50. The watcher may then trim further by its GBK count.
				String input_str = input_content.getText().toString()
						+ SmsModuleEntity.getModuleText();
				if (input_str.length() > 50) {
					input_str = input_str.substring(0, 50);
				}
				input_content.setText(input_str);
				input_content
						.setSelection(input_str.toString().length());
				// The content prices the send, so the quote is fetched again.
				getData();

				break;
			// 优惠券
			case 10003:
				SmsSendCouponsEntity coupons_entity = (SmsSendCouponsEntity) data
						.getSerializableExtra("coupons_entity");
				String name = coupons_entity.getCouponsShowName();
				// Picking the same coupon again is ignored.
				if (!name.equals(couponsShowName)) {
					String smsContent = input_content.getText().toString();
					// The old coupon's text is stripped before the new one is appended; the empty
					// check skips this step when no coupon was set.
					if (null != smsContent
							&& !"".equals(couponsShowName)
							&& smsContent.contains(couponsShowName)) {
						input_content.setText(smsContent.replace(
								couponsShowName, ""));
					}
					couponsShowName = name;
					youhuiquan_tv.setText(coupons_entity
							.getCouponsName());
					String text = input_content.getText().toString();
					// The appended coupon text goes through the length watcher, which can trim it
					// if the total goes over 50 units.
					input_content.setText(text + couponsShowName);
					input_entity.setCouponsId(coupons_entity
							.getCouponsId());
					youhuiquan_del_img.setVisibility(View.VISIBLE);
					getData();
				}
				break;

			default:
				break;
			}

		}
	}

	/**
	 * 获取短信购买信息
	 */
	private void getData() {

		// The quote depends on the current text, MemberId, IsCheck and MemberCount, so every
		// change to these is followed by a call here.
		GetAppShopSmsListBalanceService service = new GetAppShopSmsListBalanceService(
				input_content.getText().toString(), MemberId, IsCheck,
				MemberCount);
		BaseHandler handle = new BaseHandler(this, callback1);
		GetAppShopSmsListBalanceTask task = new GetAppShopSmsListBalanceTask(
				this, service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	/**
	 * 短信销售记录生成接口
	 */
	private void AddAppShopSmsRecord(String inputWords) {

		AddAppShopSmsRecordService service = new AddAppShopSmsRecordService(
				inputWords);
		BaseHandler handle = new BaseHandler(this, callback2);
		AddAppShopSmsRecordParseTask task = new AddAppShopSmsRecordParseTask(
				this, service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);

	}

	/**
	 * 短信记录生成返回
	 */
	DataCallBack<AddAppShopSmsRecordParseEntity> callback2 = new DataCallBack<AddAppShopSmsRecordParseEntity>() {

		@Override
		public void processData(AddAppShopSmsRecordParseEntity paramObject) {
			// On success the editor finishes after starting the payment screen, so Back does not
			// return to a submitted form.
			if (paramObject.isResult()) {
				// 跳转到短信购买支付界面
				Intent intent = new Intent(context,
						OrderCommitActivity.class);
				intent.putExtra("OrderId",
						paramObject.getSmsSendRecordId());
				intent.putExtra("PayMoney", TradeAmount);
				intent.putExtra("WebSite", "android2688webshop_sms");
				startActivity(intent);
				finish();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context,
							paramObject.getMsg());
					// 有违禁词
					if (CommontUtils.checkList(paramObject.getBlackWordList())) {
						String input_str = input_content.getText()
								.toString();
						input_content.setText(CommontUtils.SetInputTextColor(
								input_str, paramObject.getBlackWordList()));
						input_content.setSelection(input_str.length());
					}
				}
			}
		}

	};

	/**
	 * 短信预览接口
	 * 
	 * @param dateInput
	 */
	private void getSmsPreview(String dateInput) {
		PreviewSmsService service = new PreviewSmsService(dateInput);
		BaseHandler handle = new BaseHandler(this, callback5);
		PreviewSmsTask task = new PreviewSmsTask(this, service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	DataCallBack<PreviewSmsParseEntity> callback5 = new DataCallBack<PreviewSmsParseEntity>() {

		@Override
		public void processData(PreviewSmsParseEntity paramObject) {
			if (paramObject.isResult()) {
				// The preview shows the phone label's text, which is blank for a batch send,
				// together with the content returned by the server.
				SmsPriveViewPopWindow popWindow = new SmsPriveViewPopWindow(
						MessageEditActivity.this, phone_tv.getText()
								.toString(), paramObject.getSmsContent());
				popWindow.showAtLocation(content_layout, Gravity.CENTER, 0,
						0);
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context,
							paramObject.getMsg());
				}
			}
		}

	};

	/**
	 * Parses the picked time, with seconds fixed at 00; a time earlier than now only shows a toast
	 * and leaves the label unchanged. A string that does not match the pattern throws
	 * ParseException to the caller.
	 */
	public void setDataTimeText(String date) throws ParseException {
		// 如果大于当前时间就设置text，不够就提示不能小于当前时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
		Date date1 = new Date();
		Date date2 = sdf.parse(date);
		if (date2.getTime() < date1.getTime()) {
			Toast.makeText(context, "所选时间必须超过当前时间！", Toast.LENGTH_SHORT)
					.show();
		} else {
			dingshi_tv.setText(date);
		}
	}

	/**
	 * Shows or hides the dimming overlay; it has the same effect as backgroundAlpha but takes a
	 * boolean.
	 */
	public void Vis_Or_GONE(boolean tag) {
		if (tag) {
			darkbg.setVisibility(View.VISIBLE);
		} else {
			darkbg.setVisibility(View.GONE);
		}
	}

	public void backgroundAlpha(int tag) {
		// Looks the overlay up again if this runs before initView has set darkbg.
		if (darkbg == null) {
			darkbg = (ImageView) findViewById(R.id.darkbg);
		}
		if (tag == 1) {
			darkbg.setVisibility(View.VISIBLE);
		} else {
			darkbg.setVisibility(View.GONE);
		}
	}

	/**
	 * 使用余额接口
	 */
	DataCallBack<UseBalanceParseEntity> dataCallBack1 = new DataCallBack<UseBalanceParseEntity>() {
		@Override
		public void processData(UseBalanceParseEntity paramObject) {
			// On success balance use is switched on, the quote is refreshed and the popup is
			// closed; on failure the popup stays open and IsCheck is reset to 0.
			if (paramObject.isResult()) {
				IsCheck = 1;
				check_img.setImageResource(R.drawable.orderaccount_xuanzhong);
				getData();
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
				inputpaypass_pop.dismiss();
			} else {
				IsCheck = 0;
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context,
							paramObject.getMsg());
				}
			}
		}
	};

	public void VerificationPayPass(String Password) {

		if (!CommontUtils.checkString(Password)) {
			Toast.makeText(context, "请输入支付密码！", Toast.LENGTH_SHORT).show();
		}
		// 余额密码传过去需要加密
		try {
			// The password is encrypted with the application key before the verification request
			// is built.
			Password = MyFunc.encryptNew(Password, BaseApplication.mykey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		VerifyPaymentPasswordService service = new VerifyPaymentPasswordService(
				Password);
		BaseHandler hand = new BaseHandler(context, dataCallBack1);
		UseBalanceParseTask task = new UseBalanceParseTask(context, service,
				hand);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	@Override
	public void input_paypass_click(View v) {
		// The popup passes the typed password in the view's tag; only a non-empty tag on
		// confirm_tv leads to verification.
		String input_word = (String) v.getTag();
		if (CommontUtils.checkString(input_word)) {
			switch (v.getId()) {
			case R.id.confirm_tv:
				VerificationPayPass(input_word);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * 违禁词检测接口
	 * 
	 * @param input_str
	 */
	private void CheckBlackWord(String input_str) {
		CheckSmsService service = new CheckSmsService(input_str);
		BaseHandler hand = new BaseHandler(context, check_callback);
		CheckSmsTask task = new CheckSmsTask(context, service, hand);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	DataCallBack<CheckSmsParseEntity> check_callback = new DataCallBack<CheckSmsParseEntity>() {

		@Override
		public void processData(CheckSmsParseEntity paramObject) {
			// Only a failed check is handled: the message is shown and any listed words are
			// highlighted, while a passing check shows nothing.
			if (!paramObject.isResult()) {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context,
							paramObject.getMsg());
				}
				// 有违禁词
				if (CommontUtils.checkList(paramObject.getBlackWordList())) {
					String input_str = input_content.getText()
							.toString();
					input_content.setText(CommontUtils.SetInputTextColor(
							input_str, paramObject.getBlackWordList()));
					input_content.setSelection(input_str.length());
				}

			}
		}
	};

}
