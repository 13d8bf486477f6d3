/*
 * Bottom popup that asks for the payment password or, when IsPayPassword is 0, says none is set
 * and offers to set one. The constructor inflates the layout and wires the buttons. It keeps the
 * confirm button enabled only while the typed text passes CommontUtils.checkString, and mirrors
 * that text into input_pay_pass. Confirm hands the text to the InputPayPassClick callback, while
 * the keyboard's go action calls VerificationPayPass on the hosting activity if it is one of three
 * known types. Cancel, close and the forgot-password link dismiss the popup, and dismissal calls
 * backgroundAlpha(0) on two of those activity types.
 */
package com.galmelio.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.client.sms.MessageEditActivity;
import com.galmelio.client.sms.SmsTrafficPackageActivity;
import com.galmelio.ui.OrderAccountActivity;
import com.galmelio.ui.PayPassWordActivity;
import com.galmelio.utils.CommontUtils;

public class InputPayPassPop extends PopupWindow implements OnClickListener {

	private BaseActivity activity;
	private InputPayPassClick myclick;
	/**
	 * 0 selects the set-a-password mode and 1 the entry mode; any other value keeps the layout's
	 * default texts and behaves as entry mode on confirm.
	 */
	private int IsPayPassword;
	private TextView confirm_tv, cancel_tv, tishi_tv, forgetpass_tv;
	private EditText input_edit;
	/**
	 * Kept equal to the field's current text by the watcher below, and read by the keyboard go
	 * action.
	 */
	public String input_pay_pass = "";

	public InputPayPassPop(BaseActivity activity, InputPayPassClick myclick,
			int IsPayPassword) {
		this.activity = activity;
		this.myclick = myclick;
		this.IsPayPassword = IsPayPassword;

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.z_pop_inputpaypass_layout, null);
		confirm_tv = (TextView) v.findViewById(R.id.confirm_tv);
		cancel_tv = (TextView) v.findViewById(R.id.cancel_tv);
		tishi_tv = (TextView) v.findViewById(R.id.tishi_tv);
		forgetpass_tv = (TextView) v.findViewById(R.id.forgetpass_tv);
		input_edit = (EditText) v.findViewById(R.id.input_edit);

		// confirm_tv starts with the dimmed look and no click listener; the watcher attaches a
		// listener only once the text is accepted.
		confirm_tv.setBackgroundResource(R.drawable.inputpasspop_bg1);
		confirm_tv.setTextColor(Color.BLACK);
		cancel_tv.setOnClickListener(this);
		forgetpass_tv.setOnClickListener(this);
		input_edit.setBackgroundDrawable(CommontUtils.setDrawable(12, 2,
				"bfbfbf", "ffffff", 0xFF));
		input_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Attaching and removing the listener, not just the restyling, is what keeps taps
				// on an unaccepted entry from reaching onClick.
				if (CommontUtils.checkString(s.toString())) {
					confirm_tv.setBackgroundResource(R.drawable.inputpasspop_bg2);
					confirm_tv.setTextColor(Color.WHITE);
					confirm_tv.setOnClickListener(InputPayPassPop.this);
				} else {
					confirm_tv.setBackgroundResource(R.drawable.inputpasspop_bg1);
					confirm_tv.setTextColor(Color.BLACK);
					confirm_tv.setOnClickListener(null);
				}
				input_pay_pass = s.toString();
			}
		});
		// Setting the text runs the watcher, so the button state and input_pay_pass start from the
		// empty value.
		input_edit.setText("");
		RelativeLayout content_layout = (RelativeLayout) v
				.findViewById(R.id.content_layout);
		content_layout.setBackgroundDrawable(CommontUtils.setDrawable(
				0, 2, "ededed", "ffffff", 0xFF));
		
		v.findViewById(R.id.delete_img).setOnClickListener(this);

		if (IsPayPassword == 0) {
			input_edit.setVisibility(View.GONE);
			forgetpass_tv.setVisibility(View.GONE);
			tishi_tv.setText("使用账户余额需要验证支付密码，您还未设置支付密码。");
			confirm_tv.setText("去设置");
			input_edit.setText("1");// 不重要，只是为了让确定按钮不是暗的显示色
		} else if (IsPayPassword == 1) {
			input_edit.setVisibility(View.VISIBLE);
			forgetpass_tv.setVisibility(View.VISIBLE);
			tishi_tv.setText("为了保障您的财产安全，请输入支付密码进行安全验证。");
			confirm_tv.setText("确定");
		}

		this.setContentView(v);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		setOnDismissListener(new poponDismissListener());
		this.setOutsideTouchable(true);
		// A non-null background lets outside touches dismiss the popup, which setOutsideTouchable
		// needs on older platform versions.
		this.setBackgroundDrawable(new BitmapDrawable());
		input_edit.setOnEditorActionListener(new OnEditorActionListener() {// 密码输入完成后，按键盘上的前往键直接验证支付密码
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean isOK = true;
						switch (actionId) {
						// The go key verifies input_pay_pass even while the confirm button is
						// still disabled; any host other than the three listed gets nothing, yet
						// the event is still reported as handled.
						case EditorInfo.IME_ACTION_GO:
							if (activity instanceof OrderAccountActivity) {
								OrderAccountActivity order_activity = (OrderAccountActivity) activity;
								order_activity
										.VerificationPayPass(input_pay_pass);
							} else if (activity instanceof SmsTrafficPackageActivity) {
								SmsTrafficPackageActivity traffic_activity = (SmsTrafficPackageActivity) activity;
								traffic_activity
										.VerificationPayPass(input_pay_pass);
							} else if (activity instanceof MessageEditActivity) {
								MessageEditActivity message_activity = (MessageEditActivity) activity;
								message_activity
										.VerificationPayPass(input_pay_pass);
							}
							break;
						default:
							// Other editor actions return false, so the field's default handling
							// still runs.
							isOK = false;
							break;
						}
						return isOK;
					}
				});
	}
	
	public interface InputPayPassClick {
		public void input_paypass_click(View v);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_tv:
		case R.id.delete_img:
			dismiss();
			break;
		case R.id.confirm_tv:
			// In set-a-password mode the field holds only the placeholder text, so no password is
			// sent and the user is taken to PayPassWordActivity instead.
			if (IsPayPassword == 0) {
				activity.startActivity(new Intent(activity,
						PayPassWordActivity.class));
				dismiss();
			} else {
				// The text is stored in the clicked view's tag, so the callback can read the
				// password from the view it receives.
				v.setTag(input_edit.getText().toString());
				myclick.input_paypass_click(v);
			}
			break;
		case R.id.forgetpass_tv:
			activity.startActivity(new Intent(activity,
					PayPassWordActivity.class));
			dismiss();
			break;
		}

	}

	/**
	 * Only OrderAccountActivity and MessageEditActivity are handled; for any other host, dismissal
	 * leaves the activity background unchanged.
	 */
	class poponDismissListener implements OnDismissListener {

		@Override
		public void onDismiss() {
			// popup消失，恢复透明度
			if (activity instanceof OrderAccountActivity) {
				OrderAccountActivity order_activity = (OrderAccountActivity) activity;
				order_activity.backgroundAlpha(0);
			} else if (activity instanceof MessageEditActivity) {
				MessageEditActivity message_activity = (MessageEditActivity) activity;
				message_activity.backgroundAlpha(0);
			}
		}

	}

}
