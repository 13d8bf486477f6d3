/*
 * Runs a cashier screen that takes a payment from a member. It previews the receipt on the server,
 * then creates a receipt record and passes it on to PaymentActivity. The member comes either from
 * an intent extra or from a ClientSearchActivity result. Typing an amount (after a one-second
 * pause), picking a coupon, or toggling a balance option updates the shared fields memberId,
 * consumeSum, couponsListId, IsStored and IsBalance, then calls getData. Its callback shows or
 * hides each breakdown row. The confirm button checks the input, calls confirm, and on success
 * opens the payment screen and closes this one.
 */
package com.galmelio.client.gathering;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.client.ClientSearchActivity;
import com.galmelio.client.PaymentInfoEntity;
import com.galmelio.client.card.PaymentActivity;
import com.galmelio.client.coupon.CouponsListActivity;
import com.galmelio.client.coupon.SMSCouponSearchActivity;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.AppShopMemberInfoListEntity;
import com.galmelio.entity.AppShopMemberInfoListEntity1;
import com.galmelio.entity.MemberBrandCouponsSListEntity;
import com.galmelio.parseentity.GenerateReceiptRecordV2ParseEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.parseentity.ShowReceiptV2ParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GenerateReceiptRecordV2Task;
import com.galmelio.task.JustResultAndMsgTask;
import com.galmelio.task.ShowReceiptV2Task;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.webservice.GenerateReceiptRecordV2Service;
import com.galmelio.webservice.GetAuthCode2Service;
import com.galmelio.webservice.ShowReceiptV2Service;

import java.util.List;

/**
 * Fills in BaseActivity's hooks loadViewLayout, findViewWithId and processLogic, and routes every
 * clickable view, including the popup's confirm button, through the single onClick switch.
 */
public class GatheringActivity extends BaseActivity {
	
	/**
	 * Set only from a ClientSearchActivity result; it stays null when the member came from the
	 * intent extra. Most handlers copy its member id back into memberId before calling getData,
	 * and only when both the entity and the id are non-null.
	 */
	private AppShopMemberInfoListEntity clientEntity;
	
	/**
	 * Request code for ClientSearchActivity; onActivityResult reads its result only when
	 * resultCode is 3211.
	 */
	public static final int REQUESTCODE_ClIENTSEARCH = 321;
	
	
	/**
	 * Extra key under which the last successful preview entity is passed to CouponsListActivity.
	 */
	public static final String GATHERING_TO_COUPONSLIST_KEY = "GATHERING_TO_COUPONSLIST_KEY";
	/**
	 * Request code for CouponsListActivity; the selection is read only when resultCode is 321.
	 */
	private static final int GATHERING_TO_COUPONSLIST_REQUESTED = 1099;
	/**
	 * Null until the first successful preview callback, and replaced by every later one, so the
	 * coupon list receives whatever the latest successful preview returned.
	 */
	private ShowReceiptV2ParseEntity mShowReceiptV2ParseEntity = null;
	
	/**
	 * Request code for SMSCouponSearchActivity; the coupon is read only when resultCode is 222.
	 */
	public static final int REQUESTCODE_COUPONSEARCH = 333;
	
	private TextView mName;  // 消费人名字
	private TextView mPhoneNum; // 消费人电话
	private ImageView mSearchClient;  // 找消费人图标
	private ImageView mCouponJiantou;  // 优惠卷箭头
	private EditText mMoneyET; 		// 消费金额输入框
	private TextView mGoldSesameInfo; //  --- 可用积分
	private LinearLayout mStoredBalancePay; // --- 储值余额支付 按钮
	private LinearLayout mAccountBalancePay; //  --- 账户余额支付 按钮
	private EditText mVerificationCodeET; //  --- 短信验证码 显示区域
	private Button mGetVerificationCodeBTN; //    --- 获取短信验证码
	
	private TextView mStoredBalanceMoney; // ---储值余额数量
	private TextView mAccountBalanceMoney; //----余额数量
	private TextView mCouponInfo; // --- 优惠卷名称神说明
	private ImageView mAlterCoupon; // --- 更改优惠卷
	private TextView mExpenditureMoney;// --- 预计收入数量
	private TextView mDiscount;// --- 会员折扣数量
	private TextView mCoupon; // --- 优惠卷折扣数量
	private TextView mValueCard;//  --- 储值卡 
	private TextView mAccountBalance; //   --- 账户余额 
	private TextView mGoldZhima;// --- 芝麻积分数量
	private TextView mActualPay;// --- 实付数量
	private TextView mZhiMaGiftsDes;//----芝麻豆
	
	
	private RelativeLayout mJiantouCoupon; //优惠卷箭头 到优惠卷列表
	private RelativeLayout mSMSCouponSearch; //  短信优惠卷查询

	/**
	 * An empty string means no member is chosen; the SMS coupon click and the coupon-row
	 * visibility both test for "".
	 */
	private String memberId = "";   //消费会员内码
	/**
	 * Zero means no coupon; it is sent as-is to both the preview and the receipt services.
	 */
	private int couponsListId = 0;      // 优惠卷内码
	/**
	 * Flag kept at 0 or 1 by the stored-balance toggle; a value of 1 on either flag makes the
	 * confirm step require an SMS code.
	 */
	private int IsStored = 0;       // 是否 储值余额
	/**
	 * Changed only by DelayRunnable, so previews run with "0.0" until the first debounced amount;
	 * confirm reads the text field directly instead of this field.
	 */
	private String consumeSum = "0.0";     // 消费金额
	private int IsBalance = 0;       // 是否 账号余额
	
	private RelativeLayout mGoldSesameLayout ;// 芝麻豆layout;
	private RelativeLayout mBalanceLayout;// 余额layout;
	private RelativeLayout mExpenditureLayout ;// 消费总计layout;
	private RelativeLayout mDiscountLayout ;// 会员折扣layout;
	private RelativeLayout mCouponLayout; // 优惠卷抵扣layout;
	private RelativeLayout mVerificationCodeRL; // 短信验证码layout
	private RelativeLayout mAccountBalanceLayout;//  账号余额layout
	private RelativeLayout mValueVCardLayout; // 储值卡layout
	private RelativeLayout mGoldZhimaLayout ;// 芝麻豆抵扣layout;

	private PopupWindow mCouponPopupWindow; // --- 优惠卷弹出框
	private EditText mPopCouponCodeET;	// --- 优惠卷编码 输入框
	/**
	 * Non-null when the screen was opened with a member already chosen; processLogic then hides
	 * the search icon, and the payment callback marks the payment as coming from the client list.
	 */
	private AppShopMemberInfoListEntity1 mAppShopMemberInfoListEntity1 = null;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_gathering);
		
		// Read here, before the views exist; processLogic applies it later.
		mAppShopMemberInfoListEntity1 = (AppShopMemberInfoListEntity1) getIntent()
				.getSerializableExtra("from_clientlist_to_Gathering_keyword");
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.h_title_back).setOnClickListener(this);
		((TextView)findViewById(R.id.h_title_middle_tv)).setText("收款");
		mName = (TextView) findViewById(R.id.tv_gathering_name);
		mPhoneNum = (TextView) findViewById(R.id.tv_gathering_number);
		
		mGoldSesameInfo = (TextView) findViewById(R.id.tv_gathering_goldsesame_info);
		
		mSearchClient = (ImageView) findViewById(R.id.iv_gathering_serachclient);
		
		mMoneyET = (EditText) findViewById(R.id.et_gathering_money);
		
		mStoredBalancePay = (LinearLayout) findViewById(R.id.ll_gathering_stored_balance);
		// Both balance buttons start unselected, matching IsStored and IsBalance both being 0.
		mStoredBalancePay.setSelected(false);
		
		mAccountBalancePay = (LinearLayout) findViewById(R.id.ll_gathering_account_balance);
		mAccountBalancePay.setSelected(false);
		
		mStoredBalanceMoney = (TextView) findViewById(R.id.tv_gathering_stored_money);
		mAccountBalanceMoney = (TextView) findViewById(R.id.tv_gathering_account_money);
		
		mVerificationCodeET = (EditText) findViewById(R.id.et_gathering_sms_verification_code);
		mGetVerificationCodeBTN = (Button) findViewById(R.id.btn_gathering_get_verification_code);
		
		mCouponInfo = (TextView) findViewById(R.id.tv_gathering_coupon_info);
		mAlterCoupon = (ImageView) findViewById(R.id.iv_gathering_alter);
		mExpenditureMoney = (TextView) findViewById(R.id.tv_gathering_expenditure);
		mDiscount = (TextView) findViewById(R.id.tv_gathering_discount);
		mCoupon = (TextView) findViewById(R.id.tv_gathering_coupon_money);
		mValueCard = (TextView) findViewById(R.id.tv_gathering_valuecard);
		mAccountBalance = (TextView) findViewById(R.id.tv_gathering_accountBalance);
		mGoldZhima = (TextView) findViewById(R.id.tv_gathering_gold_zhima);
		mActualPay = (TextView) findViewById(R.id.tv_gathering_actualpay);
		
		mJiantouCoupon = (RelativeLayout) findViewById(R.id.rl_gathering_coupon_jiantou); //优惠卷箭头 到优惠卷列表页面
		mSMSCouponSearch = (RelativeLayout) findViewById(R.id.rl_gathering_sms_coupon); //短信优惠卷查询
		mCouponJiantou = (ImageView) findViewById(R.id.iv_gathering_jiantou); //优惠卷箭头ImageView
		
		mVerificationCodeRL = (RelativeLayout) findViewById(R.id.rl_gathering_sms) ;// 短信验证区域
		
		mGoldSesameLayout = (RelativeLayout) findViewById(R.id.rl_tv_gathering_goldsesame) ;
		mBalanceLayout = (RelativeLayout) findViewById(R.id.rl_gathering_balance) ;
		mExpenditureLayout = (RelativeLayout) findViewById(R.id.rl_gathering_expenditure) ;
		mDiscountLayout = (RelativeLayout) findViewById(R.id.rl_gathering_discount) ;
		mValueVCardLayout = (RelativeLayout) findViewById(R.id.rl_gathering_valuecard) ;
		mAccountBalanceLayout = (RelativeLayout) findViewById(R.id.rl_gathering_accountBalance) ;
		mCouponLayout = (RelativeLayout) findViewById(R.id.rl_gathering_coupon) ;
		mGoldZhimaLayout = (RelativeLayout) findViewById(R.id.rl_gathering_gold_zhima) ;
		mZhiMaGiftsDes = (TextView) findViewById(R.id.tv_gathering_zhima_gifts_des);
		
		
		findViewById(R.id.btn_gathering_confirm).setOnClickListener(this);
		mSearchClient.setOnClickListener(this);
		mStoredBalancePay.setOnClickListener(this);
		mAccountBalancePay.setOnClickListener(this);
		mGetVerificationCodeBTN.setOnClickListener(this);
		mSMSCouponSearch.setOnClickListener(this);
		mAlterCoupon.setOnClickListener(this);
		mJiantouCoupon.setOnClickListener(this);
		
	}

	@Override
	protected void processLogic() {
		// A preselected member triggers an immediate preview with the default amount "0.0", no
		// coupon and no balances, so the balance rows can appear before any amount is typed.
		if(mAppShopMemberInfoListEntity1!=null){
			
			mSearchClient.setVisibility(View.GONE);
			mName.setTextColor(this.getResources().getColor(R.color.common_text_black));
			mName.setText(mAppShopMemberInfoListEntity1.getName());
			mPhoneNum.setText(mAppShopMemberInfoListEntity1.getMobileNo());
			
			memberId= mAppShopMemberInfoListEntity1.getMemberId();
			// Null is normalised to "" because the rest of the class tests for an empty string,
			// not for null.
			if (memberId ==null)
				memberId = "";
			if (!"".equals(memberId)) {
				mJiantouCoupon.setVisibility(View.VISIBLE);
			} else {
				mJiantouCoupon.setVisibility(View.GONE);
			}
			
			mStoredBalancePay.setSelected(false); // 左
			mVerificationCodeRL.setVisibility(View.GONE);
			getData(memberId,consumeSum, couponsListId,IsStored,IsBalance);
			
		}
		// Normalises the amount as it is typed. Because setText inside onTextChanged fires the
		// watcher again, each rewrite is checked again until the text no longer changes.
		mMoneyET.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
		        // Keeps at most two decimals. For "12.345": the dot is at index 2 and 6-1-2 = 3 >
		        // 2, so the text is cut to the first 2+3 characters, "12.34", and the cursor moves
		        // to the end.
		        if (s.toString().contains(".")) {
		            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
		                s = s.toString().subSequence(0,
		                        s.toString().indexOf(".") + 3);
		                mMoneyET.setText(s);
		                mMoneyET.setSelection(s.length());
		            }
		        }
		        // A lone "." becomes "0.", and the cursor is placed after both characters.
		        if (s.toString().trim().substring(0).equals(".")) {
		            s = "0" + s;
		            mMoneyET.setText(s);
		            mMoneyET.setSelection(2);
		        }

		        // A leading zero may only be followed by a dot. For "05", the character at index 1
		        // is "5", so the field is reset to "0" and the typed digit is dropped.
		        if (s.toString().startsWith("0")
		                && s.toString().trim().length() > 1) {
		            if (!s.toString().substring(1, 2).equals(".")) {
		            	mMoneyET.setText(s.subSequence(0, 1));
		            	mMoneyET.setSelection(1);
		                return;
		            }
		        }
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Debounce: any pending preview from an earlier keystroke is cancelled, so only an
				// edit followed by one second without further edits reaches getData.
				if(delayRun != null){  
					//每次editText有变化的时候，则移除上次发出的延迟线程  
					handler.removeCallbacks(delayRun);     
					delayRun=null;  
				}  
				//延迟线程，看是否还有下一个字符输入，如果不再输入字符，则执行
				if(s!=null){
					editString = s.toString().trim();
					// Empty text, or text ending in ".", schedules nothing. Since the pending run
					// was already removed, "12." keeps the previous consumeSum until a digit
					// follows.
					if(editString.equals("")||"." .equals(editString.substring(editString.length()-1))){
					} else {
						delayRun = new DelayRunnable();
						// Runs on the activity's own Handler, so DelayRunnable touches views on
						// the thread that created them.
						handler.postDelayed(delayRun, 1000);
					}
				}
			}
		});
		
		
		
		
	}
	
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.h_title_back:
			this.finish();
			break;
			
		case R.id.btn_gathering_confirm: // 确认
			
			// Only whitespace-only text and the exact string "0" are rejected here; "0.0" or
			// "0.00" pass this step and go to the server.
			Editable toString = mMoneyET.getText();
			if(toString==null||toString.toString().trim().equals("")){
				Toast.makeText(this, "请填写消费金额", Toast.LENGTH_SHORT).show();
				break;
			}
			
			if (toString!=null) {
				
				if (toString.toString().trim().equals("0")) {
					Toast.makeText(this, "消费金额不能为0", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			
			String AuthCode= "";
			// The SMS code is needed only when at least one balance option is on; otherwise
			// AuthCode stays "" and is still sent.
			if (IsStored ==1 || IsBalance==1) { // 储值余额或者账号余额被选，需要验证码
				AuthCode =mVerificationCodeET.getText().toString();
				if (AuthCode!=null) {
					if (AuthCode.trim().equals("")) {
						Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
						break;
					}
				}
				
			}
			String MemberId =memberId;
			// Any "￥" is stripped before sending. Text consisting only of "￥" becomes empty and
			// stops the flow with an error toast.
			String ConsumeSum =toString.toString().trim();
			if (ConsumeSum!=null) {
				if (ConsumeSum.length()==0) {
					break;
				} else if (ConsumeSum.contains("￥")){
					ConsumeSum=ConsumeSum.replace("￥", "");
					if (ConsumeSum.length()==0) {
						Toast.makeText(this, "出现错误，请重新填写消费金额", Toast.LENGTH_SHORT).show();
						break;
					}
				}
				
			} else {
				break;
			}
			
			
			// Sends the trimmed field text, not the debounced consumeSum, so a just-typed amount
			// is used even if its preview has not run yet.
			confirm(AuthCode,MemberId,ConsumeSum,couponsListId,IsStored,IsBalance);
			break;
			
		case R.id.iv_gathering_serachclient: // 找消费人
			
			Intent intent =new Intent(); 
			intent.setClass(this, ClientSearchActivity.class);
			// Tells ClientSearchActivity that the request comes from this screen; the result is
			// read under REQUESTCODE_ClIENTSEARCH.
			intent.putExtra("comeFromFlag", 2);  // 标记是从收款界面进入客户查询界面
			startActivityForResult(intent, REQUESTCODE_ClIENTSEARCH);

			break;

		case R.id.rl_gathering_coupon_jiantou: // 优惠卷箭头
			Intent i = new Intent(this,CouponsListActivity.class);
			// Passes the latest preview, which carries the member's coupon list. The row is
			// disabled by the preview callback when that list is empty.
			i.putExtra(GATHERING_TO_COUPONSLIST_KEY , mShowReceiptV2ParseEntity);
			startActivityForResult(i, GATHERING_TO_COUPONSLIST_REQUESTED);
			break;
			
		case R.id.iv_gathering_alter: //手输优惠券
			showPopUpWindow(); 
			break;
			
		case R.id.rl_gathering_sms_coupon:   // 查询短信优惠卷
			// A coupon search needs a member. The phone number comes from the preselected entity
			// if present, otherwise from the search result.
			if ("".equals(memberId)) {
				Toast.makeText(this, "请选择客户", Toast.LENGTH_SHORT).show();
			} else {
				Intent  i1 =new Intent();
				i1.setClass(this, SMSCouponSearchActivity.class);
				String MobileNo ="";
				if (mAppShopMemberInfoListEntity1 != null) {
					MobileNo = mAppShopMemberInfoListEntity1.getMobileNo();
				} else {
					MobileNo = clientEntity.getMobileNo();
				}
				i1.putExtra("Gathering_to_SMSCouponSearch_extra_key",MobileNo);
				startActivityForResult(i1, REQUESTCODE_COUPONSEARCH);
			}
			
			break;
			
		case R.id.ll_gathering_account_balance: // 用余额余额支付
			
			// Each press flips IsBalance between 0 and 1, updates the button's selected state, and
			// re-previews so the breakdown reflects the new choice.
			if (IsBalance==0) { // 使用账号余额支付
				IsBalance =1;
				mAccountBalancePay.setSelected(true);
				if (clientEntity != null) {
					if (clientEntity.getMemberId()!=null) {
						memberId = clientEntity.getMemberId();
					} 
				}
				getData(memberId,consumeSum, couponsListId,IsStored,IsBalance); 
			} else if (IsBalance==1) { // 取消账号余额支付
				IsBalance =0;
				mAccountBalancePay.setSelected(false);
				if (clientEntity != null) {
					if (clientEntity.getMemberId()!=null) {
						memberId = clientEntity.getMemberId();
					} 
				}
				getData(memberId,consumeSum, couponsListId,IsStored,IsBalance);
			}
			// Run after the flag changes, so the SMS area matches the updated IsStored and
			// IsBalance.
			checkVerificationCodeRL();
			break;
			
		case R.id.ll_gathering_stored_balance: // 用储值余额支付
			
			// Mirrors the account-balance toggle, but for IsStored and the stored-balance button.
			if (IsStored==0) {  // 使用储值余额支付
				
				IsStored =1;
				mStoredBalancePay.setSelected(true);
				if (clientEntity != null) {
					if (clientEntity.getMemberId()!=null) {
						memberId = clientEntity.getMemberId();
					} 
				}
				getData(memberId,consumeSum, couponsListId,IsStored,IsBalance);
			} else if (IsStored==1) {  // 取消使用储值余额支付
				
				IsStored =0;
				mStoredBalancePay.setSelected(false);
				if (clientEntity != null) {
					if (clientEntity.getMemberId()!=null) {
						memberId = clientEntity.getMemberId();
					} 
				}
				getData(memberId,consumeSum, couponsListId,IsStored,IsBalance);
			}
			checkVerificationCodeRL();
			break;
		case R.id.btn_gathering_get_verification_code:  // 获取验证码
			// The phone label is empty until a member is chosen, so an empty label means no
			// member.
			String phoneNumber = mPhoneNum.getText().toString();
			if (phoneNumber==null||phoneNumber.trim().equals("")) {
				Toast.makeText(this, "请选择客户", Toast.LENGTH_SHORT).show();
			} else {
				getAuthCode(phoneNumber);
			}
			break;

		case R.id.btn_popupwindow_gathering_confirm:  //优惠卷弹出框确认按钮
			// The typed coupon code must parse as an int. On any exception in the try,
			// couponsListId returns to 0, the field is cleared, and the break skips dismiss so the
			// popup stays open for a retry.
			Editable couponCode = mPopCouponCodeET.getText();
			if (couponCode==null||couponCode.toString().trim().equals("")) {
				Toast.makeText(this, "请输入优惠券串码", Toast.LENGTH_SHORT).show();
			} else {
				try{
					// For example, "abc" throws NumberFormatException and reaches the catch; "123"
					// sets couponsListId to 123 before the preview.
					couponsListId = Integer.parseInt(couponCode.toString().trim());
					if (clientEntity != null) {
						if (clientEntity.getMemberId()!=null) {
							memberId = clientEntity.getMemberId();
						} 
					}
					getData(memberId, consumeSum, couponsListId, IsStored, IsBalance);
				} catch (Exception e) {
					Toast.makeText(this, "优惠券串码输入有误，请重新输入", Toast.LENGTH_SHORT).show();
					couponsListId =0;
					mPopCouponCodeET.setText("");
					break;
				}
				mCouponPopupWindow.dismiss();
			}
			
			break;
		}
		
	}
	
	
	/**
	 * Shows the SMS code area when either balance flag is 1 and hides it otherwise; the confirm
	 * step applies the same rule.
	 */
	private void checkVerificationCodeRL() {
		if (IsStored == 1 || IsBalance == 1) {
			mVerificationCodeRL.setVisibility(View.VISIBLE);
		} else {
			mVerificationCodeRL.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent is ignored for every request code, including a back press from the
		// child screen.
		if(data != null){
			switch (requestCode) {
			case REQUESTCODE_ClIENTSEARCH:
				if(3211 == resultCode){
					//获取数据
					clientEntity = (AppShopMemberInfoListEntity) data.getSerializableExtra("client_info");
					mName.setTextColor(this.getResources().getColor(R.color.common_text_black));
					// Name and phone are shown from the returned entity before memberId is derived
					// from it.
					mName.setText(clientEntity.getName());
					mPhoneNum.setText(clientEntity.getMobileNo());
					
					
					if (clientEntity != null) {
						String memberId2 = clientEntity.getMemberId();
						if(memberId2 != null){
							memberId = clientEntity.getMemberId();
						}else{
							memberId = "";
						}
					}
					
					// The coupon list arrow and the SMS coupon search are offered only when the
					// chosen member has an id.
					if (memberId != null && !memberId.equals("")) {
						mJiantouCoupon.setVisibility(View.VISIBLE);
						mSMSCouponSearch.setVisibility(View.VISIBLE);
					} else {
						mJiantouCoupon.setVisibility(View.GONE);
						mSMSCouponSearch.setVisibility(View.GONE);
					}
					
					// Choosing a member clears both balance options and hides the SMS area.
					// couponsListId is kept, so the next preview still sends any coupon chosen
					// earlier.
					IsStored = 0;
					IsBalance = 0;
					mStoredBalancePay.setSelected(false);
					mAccountBalancePay.setSelected(false);
					mVerificationCodeRL.setVisibility(View.GONE);
					getData(memberId,consumeSum, couponsListId,IsStored,IsBalance);

				}
				break;
				
			case REQUESTCODE_COUPONSEARCH:
				if (222 == resultCode) {
					// The coupon id defaults to 0 (no coupon) if the extra is missing; the shown
					// text becomes "" when the extra is null.
					couponsListId = data.getIntExtra("coupon_sms_CouponsListId_key", 0);
					String coupon_sms_sendText_key = data.getStringExtra("coupon_sms_SendText_key");
					mCouponInfo.setText(coupon_sms_sendText_key==null?"":coupon_sms_sendText_key);
					if (clientEntity != null) {
						if (clientEntity.getMemberId()!=null) {
							memberId = clientEntity.getMemberId();
						} 
					}
					getData(memberId,consumeSum, couponsListId,IsStored,IsBalance);
				}
				break;
			case GATHERING_TO_COUPONSLIST_REQUESTED:
				if (321 == resultCode) {
					MemberBrandCouponsSListEntity mSListEntity = (MemberBrandCouponsSListEntity) data.getSerializableExtra("COUPONSLIST_SELECTED_COUPON_KEY");
					// A null selection clears the coupon, so returning without a choice removes
					// any coupon chosen earlier.
					if (mSListEntity!=null) {
						mCouponInfo.setText(mSListEntity.getCouponsShowName());
						couponsListId = mSListEntity.getCouponsListId();
					} else {
						mCouponInfo.setText("");
						couponsListId = 0;
					}
					if (clientEntity != null) {
						if (clientEntity.getMemberId()!=null) {
							memberId = clientEntity.getMemberId();
						} 
					}
					getData(memberId,consumeSum, couponsListId,IsStored,IsBalance);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Parameters shadow the fields of the same names. Callers pass the current field values, and
	 * the parsed result arrives in callback. This path uses getDataFromServer1, unlike the other
	 * two requests.
	 */
	private void getData(String memberId,String consumeSum, int couponsListId,int isStored, int isBalance){
		ShowReceiptV2Service memberService = new ShowReceiptV2Service(memberId,consumeSum, couponsListId, isStored, isBalance);
		BaseHandler<ShowReceiptV2ParseEntity> baseHandler = new BaseHandler<ShowReceiptV2ParseEntity>(this, callback);
		ShowReceiptV2Task task = new ShowReceiptV2Task(this, memberService, baseHandler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer1(baseTaskServices);
	}
	
	/**
	 * Runs with the preview result. Each amount row is shown only when its string is non-null,
	 * non-blank and not exactly "0", "0.0" or "0.00" after trimming; any other form is displayed
	 * as given.
	 */
	DataCallBack<ShowReceiptV2ParseEntity >callback = new DataCallBack<ShowReceiptV2ParseEntity >(){

		@Override
		public void processData(ShowReceiptV2ParseEntity paramObject) {
			
			if(paramObject.isResult()){
				mShowReceiptV2ParseEntity = paramObject;
				List<MemberBrandCouponsSListEntity> memberBrandCouponsSList = paramObject.getMemberBrandCouponsSList();
				// With no coupons the arrow is hidden and its row disabled, so CouponsListActivity
				// cannot be opened with an empty list.
				if (memberBrandCouponsSList==null||memberBrandCouponsSList.size()==0) {
					mCouponJiantou.setVisibility(View.GONE);
					mJiantouCoupon.setEnabled(false);
				} else {
					mCouponJiantou.setVisibility(View.VISIBLE);
					mJiantouCoupon.setEnabled(true);
				}
				
				
				String goldSesame = paramObject.getUseGoldSesame();
				
				
				if(goldSesame!=null&&!goldSesame.trim().equals("")&&!goldSesame.trim().equals("0")&&!goldSesame.trim().equals("0.0")&&!goldSesame.trim().equals("0.00")){
					mGoldSesameLayout.setVisibility(View.VISIBLE);
					mGoldZhimaLayout.setVisibility(View.VISIBLE);
					mGoldSesameInfo.setText(paramObject.getAvailableGoldSesame()); //  ---可用积分
					mGoldZhima.setText("-￥"+goldSesame); // --- 芝麻积分数量
				} else {
					mGoldSesameLayout.setVisibility(View.GONE);
					mGoldZhimaLayout.setVisibility(View.GONE);
				}
				boolean boolean1 = false; // 标记是否有储值余额
				boolean boolean2 = false; // 标记是否有账号余额
				String storedBalance = paramObject.getStoredBalance(); // 储值余额
				// The stored-balance and account-balance buttons are each shown only when the
				// member has that balance. The two booleans then decide the parent balance row.
				if (storedBalance!=null&&!storedBalance.trim().equals("")&&!storedBalance.trim().equals("0")&&!storedBalance.trim().equals("0.0")&&!storedBalance.trim().equals("0.00")) {
					mStoredBalanceMoney.setText("￥"+storedBalance);
					boolean1 = true;
					mStoredBalancePay.setVisibility(View.VISIBLE);
				} else {
					mStoredBalancePay.setVisibility(View.GONE);
				}
				String accountBalance = paramObject.getAvailableBalance(); // 账号余额
				if (accountBalance!=null&&!accountBalance.trim().equals("")&&!accountBalance.trim().equals("0")&&!accountBalance.trim().equals("0.0")&&!accountBalance.trim().equals("0.00")) {
					mAccountBalanceMoney.setText("￥"+accountBalance);
					boolean2=true;
					mAccountBalancePay.setVisibility(View.VISIBLE);
				} else {
					mAccountBalancePay.setVisibility(View.GONE);
				}
				if (boolean2||boolean1) {
					mBalanceLayout.setVisibility(View.VISIBLE);
				} else {
					// With neither balance present, the SMS area is hidden too. IsStored and
					// IsBalance are left as they are.
					mBalanceLayout.setVisibility(View.GONE);
					mVerificationCodeRL.setVisibility(View.GONE);
				}
				
				String expenditureAmount = paramObject.getExpenseAmount(); // 消费金额总计
				
				if(expenditureAmount!=null&&!expenditureAmount.trim().equals("")&&!expenditureAmount.trim().equals("0")&&!expenditureAmount.trim().equals("0.0")&&!expenditureAmount.trim().equals("0.00")){
					mExpenditureLayout.setVisibility(View.VISIBLE);
					mExpenditureMoney.setText("￥"+expenditureAmount);
				} else {
					mExpenditureLayout.setVisibility(View.GONE);
				}
				
				String discount = paramObject.getDiscount(); // 折扣
				
				// The discount row is hidden when the value is blank or exactly "100", "100.0" or
				// "100.00"; any other value is shown as returned.
				if(discount!=null&&!discount.trim().equals("")&&!discount.trim().equals("100")&&!discount.trim().equals("100.0")&&!discount.trim().equals("100.00")){
					mDiscountLayout.setVisibility(View.VISIBLE);
					mDiscount.setText(discount);
				} else {
					mDiscountLayout.setVisibility(View.GONE);
				}
				
				String useCouponsAmount = paramObject.getUseCouponsAmount(); // 优惠卷
				
				if(useCouponsAmount!=null&&!useCouponsAmount.trim().equals("")&&!useCouponsAmount.trim().equals("0")&&!useCouponsAmount.trim().equals("0.0")&&!useCouponsAmount.trim().equals("0.00")){
					mCouponLayout.setVisibility(View.VISIBLE);
					mCoupon.setText("-￥"+useCouponsAmount);
				} else {
					mCouponLayout.setVisibility(View.GONE);
				}
				
				String useBalance = paramObject.getUseBalance(); // 账号余额 ---AccountBalance
				H_LogUtils.LogE("useBalance = "+useBalance);
				if(useBalance!=null&&!useBalance.trim().equals("")&&!useBalance.trim().equals("0")&&!useBalance.trim().equals("0.0")&&!useBalance.trim().equals("0.00")){
					mAccountBalanceLayout.setVisibility(View.VISIBLE);
					mAccountBalance.setText("-￥"+useBalance);
				} else {
					mAccountBalanceLayout.setVisibility(View.GONE);
				}
				
				String useStoredBalance = paramObject.getUseStoredBalance(); // 储值卡---ValueCard
				
				if(useStoredBalance!=null&&!useStoredBalance.trim().equals("")&&!useStoredBalance.trim().equals("0")&&!useStoredBalance.trim().equals("0.0")&&!useStoredBalance.trim().equals("0.00")){
					mValueVCardLayout.setVisibility(View.VISIBLE);
					mValueCard.setText("-￥"+useStoredBalance);
				} else {
					mValueVCardLayout.setVisibility(View.GONE);
				}
				
				//芝麻豆赠送
				String returnGold = paramObject.getReturnGold();
                if (returnGold != null && !"".equals(returnGold.trim()) && !"0".equals(returnGold.trim()) && !"0.0".equals(returnGold.trim()) && !"0.00".equals(returnGold.trim())) {
                	mZhiMaGiftsDes.setVisibility(View.VISIBLE);
                	mZhiMaGiftsDes.setText(returnGold);
                } else {
                	mZhiMaGiftsDes.setVisibility(View.GONE);
                }
				
				String actualPayment = paramObject.getActualPayment();
				// A missing payable amount is shown as "￥0.00", so the total label is never blank
				// after a successful preview.
				if(actualPayment==null||actualPayment.trim().equals("")){
					actualPayment = "0.00";
				}
				mActualPay.setText("￥"+actualPayment); // --- 实付
				
			} else {
				// A failed preview changes no state and shows a dialog only when the message
				// passes CommontUtils.checkString.
				String msg = paramObject.getMsg();
				if (CommontUtils.checkString(msg)) {
					CommonUtil.showInfoDialog(GatheringActivity.this, msg);
				}
			}
		}
		
	};
	
	  /**
	   * The request signature is the MD5 of the lowercased text "MobileNo=" plus the phone plus
	   * MyConstant.MD5_STR. Lowercasing applies to the whole string, including the constant.
	   */
	  private void getAuthCode(String MobileNo){
		  String str="MobileNo=" + MobileNo + MyConstant.MD5_STR;
		  String Sign = CommontUtils.getMD5Str(str.toLowerCase());
		GetAuthCode2Service memberService = new GetAuthCode2Service(MobileNo,Sign);
		BaseHandler<JustResultAndMsgParseEntity> baseHandler = new BaseHandler<JustResultAndMsgParseEntity>(this, callbackAuthCode);
		JustResultAndMsgTask task = new JustResultAndMsgTask(this, memberService, baseHandler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}
	  
	  DataCallBack<JustResultAndMsgParseEntity>callbackAuthCode =
		new DataCallBack<JustResultAndMsgParseEntity>() {
				@Override
				public void processData(JustResultAndMsgParseEntity paramObject) {
					// On success the button is greyed out, disabled and labelled with the current
					// countDown, and the first tick is queued one second later.
					if (paramObject.isResult()) {
						Toast.makeText(GatheringActivity.this, "验证码获取成功，稍后将发送至您客户的手机，请注意查收。", Toast.LENGTH_SHORT).show();
						mGetVerificationCodeBTN.setBackgroundResource(R.drawable.h_shape_common_gray_corner_stroke_gray_bg);
						mGetVerificationCodeBTN.setText("剩余"+countDown+"s");
						mGetVerificationCodeBTN.setEnabled(false);
						mHandler.sendEmptyMessageDelayed(555, 1000);
						
					}else {
						if (CommontUtils.checkString(paramObject.getMsg())) {
							CommonUtil.showInfoDialog(GatheringActivity.this, paramObject.getMsg());
						}
					}
				}
			};
			/**
			 * Shared by the success callback and mHandler; it is reset to 60 only when the
			 * countdown finishes.
			 */
			private int countDown = 60;
			private Handler mHandler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// Each message 555 decrements and reposts while countDown > 0. Starting from
					// 60, the label shows 59 after 1s down to 0 after 60s. The 61st tick finds 0,
					// resets the count and re-enables the button.
					if (msg.what == 555) {
						if (countDown > 0) {
							mGetVerificationCodeBTN.setText("剩余" + (--countDown) + "s");
							mHandler.sendEmptyMessageDelayed(555, 1000);
						} else {
							countDown = 60;
							mGetVerificationCodeBTN.setBackgroundResource(R.drawable.h_shape_common_red_corner_red_bg);
							mGetVerificationCodeBTN.setText("获取验证码");
							mGetVerificationCodeBTN.setEnabled(true);
						}

					}
				}
			};
			
			/**
			 * Parameters shadow the fields. onClick passes the validated field text and the
			 * current coupon and balance flags, and callBack2 handles the result.
			 */
			private void confirm(String AuthCode,String MemberId, String ConsumeSum, int couponsListId,int IsStored,int IsBalance){
				GenerateReceiptRecordV2Service memberService = new GenerateReceiptRecordV2Service( AuthCode, MemberId, ConsumeSum, couponsListId, IsStored, IsBalance);
				BaseHandler<GenerateReceiptRecordV2ParseEntity> baseHandler = new BaseHandler<GenerateReceiptRecordV2ParseEntity>(this, callBack2);
				GenerateReceiptRecordV2Task task = new GenerateReceiptRecordV2Task(this, memberService, baseHandler);
				BaseTaskService[] baseTaskServices = { task };
				getDataFromServer(baseTaskServices);
			}
			
		 /**
		  * On success, takes the PaymentInfoEntity from this activity's own launch Intent, fills
		  * it with the receipt id, amount, business type 424 and open flag, then starts
		  * PaymentActivity and finishes this screen.
		  */
		 private BaseActivity.DataCallBack<GenerateReceiptRecordV2ParseEntity> callBack2 = new BaseActivity.DataCallBack<GenerateReceiptRecordV2ParseEntity>(){

				@Override
				public void processData(GenerateReceiptRecordV2ParseEntity paramObject) {
					if (paramObject.isResult()) {
						
						//启动支付界面 Intent
						Intent intent = new Intent(GatheringActivity.this, PaymentActivity.class);
						PaymentInfoEntity paymentInfoEntity = ((PaymentInfoEntity)getIntent().getSerializableExtra("PaymentInfoEntity_Key"));
						paymentInfoEntity.setReceiptId(paramObject.getReceiptId()); 
						paymentInfoEntity.setActualPay(paramObject.getActualPayment());   
						paymentInfoEntity.setBusinessType(424);  
						paymentInfoEntity.setIsOpen(paramObject.getIsOpen());
						if (mAppShopMemberInfoListEntity1 != null) {
							paymentInfoEntity.setFromClientListActivity(true);
						}
						intent.putExtra("PaymentInfoEntity_Key", paymentInfoEntity);
						startActivity(intent);
						GatheringActivity.this.finish();
						
					} else {
						String msg = paramObject.getMsg();
						// A failed receipt with a blank or null message shows nothing, and the
						// user stays on this screen.
						if (msg==null||"".equals(msg.trim())) {
						 	
						} else {
							CommonUtil.showInfoDialog(GatheringActivity.this, msg);
						}
					}
				}
			 };
	
	/**
	 * Posted by the amount watcher after one second without edits. It commits editString as
	 * consumeSum, drops any chosen coupon (id 0 and an empty label), and re-previews.
	 */
	class DelayRunnable implements Runnable{
		@Override
		public void run() { 
				if (clientEntity != null) {
					if (clientEntity.getMemberId()!=null) {
						memberId = clientEntity.getMemberId();
					} 
				}
				consumeSum= editString;
				mCouponInfo.setText("");
				couponsListId =0;
				getData(memberId,consumeSum, couponsListId,IsStored,IsBalance);
		}
	}
	/**
	 * Written by afterTextChanged and read later by DelayRunnable, both on the main thread.
	 */
	private String editString;
	/**
	 * Created with the activity, so it posts to the thread that built this activity.
	 */
	private Handler handler= new Handler();;
	private Runnable delayRun =null; 
	/**
	 * The popup is built once and reused; later calls only reset the code field (when no coupon is
	 * chosen), show the popup centred on the decor view and dim the window.
	 */
	private void showPopUpWindow() {
		if (mCouponPopupWindow == null) {
			mCouponPopupWindow = new PopupWindow();
			View view = View.inflate(this, R.layout.h_popupwindow_gathering, null);

			mPopCouponCodeET = (EditText) view.findViewById(R.id.et_popupwindow_gathering_coupon_code); // --- 优惠卷串码
			Button popConfirm = (Button) view.findViewById(R.id.btn_popupwindow_gathering_confirm); // --- 确认优惠券串码
			
			// The popup's confirm button shares this activity's onClick, which is why the switch
			// handles btn_popupwindow_gathering_confirm.
			popConfirm.setOnClickListener(this);
			
			mCouponPopupWindow.setWidth(CommontUtils.getScreenWidth(this));
			mCouponPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			mCouponPopupWindow.setContentView(view);
			mCouponPopupWindow.setAnimationStyle(R.style.AnimBottom);
			mCouponPopupWindow.setOnDismissListener(new poponDismissListener());
			mCouponPopupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.h_shape_common_gray_stroke));
			// Focusable so the code field can take keyboard input; outside touches dismiss the
			// popup, which fires poponDismissListener.
			mCouponPopupWindow.setFocusable(true);
			mCouponPopupWindow.setOutsideTouchable(true);
		}
		if (couponsListId==0) {
			mPopCouponCodeET.setText("");
		} 
		View parentView = this.getWindow().getDecorView();
		mCouponPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0,  0);
		// Dims the activity window to 70% while the popup is open; poponDismissListener restores
		// it to 1.
		backgroundAlpha(0.7f);
		
	}
	class poponDismissListener implements PopupWindow.OnDismissListener {
		
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
		
	}
	
    @Override
    public void backgroundAlpha(float bgAlpha) {  
        // Changes the alpha of the whole activity window, not a single view, by writing it back
        // through setAttributes.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0   
        window.setAttributes(lp);  
    } 
	
}
