/*
 * Shows the shop owner's linked member id and lets the user change it through a popup form. When
 * the screen starts, processLogic calls getData, which queues a lookup task; callBack1 then either
 * fills and shows top_layout or hides it and relabels the bottom button. Clicking the bottom
 * button opens XiugaiPopWindow over content_layout and shows the dark overlay. The popup checks
 * both fields before calling UpdateZhima, which encrypts the password and sends the update;
 * callBack2 closes the popup and finishes with RESULT_OK on success. Whenever the popup is
 * dismissed, poponDismissListener hides the overlay again.
 */
package com.galmelio.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.GetMemberInfoByMemberidAppShopParseEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DeleteFreightResultTask;
import com.galmelio.task.GetMemberInfoByMemberidAppShopTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.MyFunc;
import com.galmelio.webservice.GetMemberInfoByMemberidAppShopService;
import com.galmelio.webservice.UpDateAppShopMemberidByAppShopIdService;

/**
 * 绑定芝麻界面
 */
public class BangdingZhimaActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Dim overlay shown only while the popup is open; it starts hidden and is hidden again by
	 * poponDismissListener.
	 */
	private ImageView darkbg_adver;
	/**
	 * Anchor view that the popup is centred over in showAtLocation.
	 */
	private RelativeLayout content_layout;
	/**
	 * Stays hidden until callBack1 gets a reply with a member id, so a shop with no linked id
	 * never shows the three detail labels.
	 */
	private LinearLayout top_layout;
	private TextView zhima_tv;
	private TextView xingming_tv;
	private TextView phone_tv;
	/**
	 * Bottom button that opens the popup; callBack1 sets its text depending on whether a member id
	 * exists.
	 */
	private TextView bottmo_tv;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_bangding_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}
	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("店主芝码");
	}
	private void initView() {
		darkbg_adver = (ImageView)findViewById(R.id.darkbg_adver);
		// Hidden at start because no popup is open yet.
		darkbg_adver.setVisibility(View.GONE);
		content_layout = (RelativeLayout)findViewById(R.id.content_layout);
		top_layout = (LinearLayout)findViewById(R.id.top_layout);
		top_layout.setVisibility(View.GONE);
		zhima_tv = (TextView)findViewById(R.id.zhima_tv);
		xingming_tv = (TextView)findViewById(R.id.xingming_tv);
		phone_tv = (TextView)findViewById(R.id.phone_tv);
		bottmo_tv = (TextView)findViewById(R.id.bottmo_tv);
		// Same rounded background builder as the popup's confirm button, so both buttons look
		// alike.
		bottmo_tv.setBackgroundDrawable(CommontUtils.setDrawable(10, 1,
				"c51a1b","c51a1b", 255));
		bottmo_tv.setOnClickListener(this);
	}
	@Override
	protected void processLogic() {
		// The lookup reply is handled by callBack1, which writes into the views bound in initView.
		getData();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_back:
			finish();
			break;
		case R.id.bottmo_tv:
			// Each click builds a new popup and stores it in popupWindow, which is the one
			// callBack2 dismisses after a successful update.
			popupWindow = new XiugaiPopWindow();
			popupWindow.showAtLocation(content_layout, Gravity.CENTER, 0,0);
			darkbg_adver.setVisibility(View.VISIBLE);
			break;
		}
		
	}
	
	/**
	 * Wraps the lookup service in a task whose handler routes the parsed reply to callBack1, then
	 * passes a one-element task array to getDataFromServer.
	 */
	private void getData() {
		GetMemberInfoByMemberidAppShopService service = new GetMemberInfoByMemberidAppShopService();
		BaseActivity.BaseHandler handler = new BaseActivity.BaseHandler(getApplicationContext(), callBack1);
		GetMemberInfoByMemberidAppShopTask task = new GetMemberInfoByMemberidAppShopTask(context, service, handler);
		BaseTaskService[] baseTaskServices = {task};
		getDataFromServer(baseTaskServices);
	}
	
	DataCallBack<GetMemberInfoByMemberidAppShopParseEntity> callBack1 = new DataCallBack<GetMemberInfoByMemberidAppShopParseEntity>() {
		@Override
		public void processData(GetMemberInfoByMemberidAppShopParseEntity paseObj) {
			if (paseObj.isResult()) {
				// Treats the reply as linked only when CommontUtils.checkString accepts the member
				// id; otherwise the details panel is hidden.
				if(CommontUtils.checkString(paseObj.getMemberid())){//存在芝麻id
					top_layout.setVisibility(View.VISIBLE);
					zhima_tv.setText(paseObj.getMemberid());
					xingming_tv.setText(paseObj.getName());
					phone_tv.setText(paseObj.getMophileNo());
					bottmo_tv.setText("修改");
				}else{//不存在芝麻id
					top_layout.setVisibility(View.GONE);
					bottmo_tv.setText("输入芝迷登录名和密码验证绑定");
				}
			} else {
				// A failed reply shows a dialog only when it carries a message; with no message
				// nothing visible happens.
				if (CommontUtils.checkString(paseObj.getMsg())) {
					CommonUtil.showInfoDialog(context, paseObj.getMsg());
				}
			}
		}
	};
	/**
	 * Encrypts the password, then sends the member id and encrypted password through the update
	 * service, whose reply goes to callBack2. If encryption throws, pwd1 stays null, the check
	 * below fails and no request is sent; the user sees no message, only the printed stack trace.
	 */
	private void UpdateZhima(String zhima,String pwd) {
		String pwd1 = null;
		try {
			pwd1 = MyFunc.encryptNew(pwd, "YOUR_ENCRYPTION_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(CommontUtils.checkString(pwd1)){
			UpDateAppShopMemberidByAppShopIdService service = new UpDateAppShopMemberidByAppShopIdService(zhima,pwd1);
			BaseActivity.BaseHandler handler = new BaseActivity.BaseHandler(getApplicationContext(), callBack2);
			DeleteFreightResultTask task = new DeleteFreightResultTask(context, service, handler);
			BaseTaskService[] baseTaskServices = {task};
			getDataFromServer(baseTaskServices);
		}
	}
	
	/**
	 * On success, closes the popup, shows any server message as a toast, returns RESULT_OK to the
	 * caller and finishes. On failure the popup stays open so the user can correct the input, and
	 * any message appears in a dialog.
	 */
	DataCallBack<JustResultAndMsgParseEntity> callBack2 = new DataCallBack<JustResultAndMsgParseEntity>() {
		@Override
		public void processData(JustResultAndMsgParseEntity paseObj) {
			if (paseObj.isResult()) {
				// popupWindow is null until the bottom button has been clicked once.
				if(popupWindow!=null){
					popupWindow.dismiss();
				}
				if(CommontUtils.checkString(paseObj.getMsg())){
					Toast.makeText(context, paseObj.getMsg(), Toast.LENGTH_SHORT).show();
				}
				setResult(RESULT_OK);
				finish();
			} else {
				if (CommontUtils.checkString(paseObj.getMsg())) {
					CommonUtil.showInfoDialog(context, paseObj.getMsg());
				}
			}
		}
	};
	/**
	 * Most recently opened popup; null until the first click on the bottom button.
	 */
	PopupWindow popupWindow;
	// 修改弹窗
	public class XiugaiPopWindow extends PopupWindow {
		private View mMenuView;
		private EditText dengluming;
		private EditText mima;
		private TextView pop_bangding;
		/**
		 * Inflates the form, binds its two inputs and the confirm button, and sets window
		 * properties. The confirm handler reads the fields only when clicked, so it always uses
		 * the current text.
		 */
		public XiugaiPopWindow() {
			super(context);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(R.layout.z_bangdingpop_layout, null);
			dengluming = (EditText) mMenuView
					.findViewById(R.id.dengluming_tv);
			mima = (EditText) mMenuView.findViewById(R.id.mima_tv);
			pop_bangding = (TextView) mMenuView.findViewById(R.id.pop_bangding);
			pop_bangding.setBackgroundDrawable(CommontUtils.setDrawable(10, 1,
					"c51a1b", "c51a1b", 255));
			pop_bangding.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The login name is checked before the password, so when both are empty only
					// the login-name toast appears. The values sent are trimmed.
					if(CommontUtils.checkString(dengluming.getText().toString())){
						if (CommontUtils.checkString(mima.getText().toString())) {
							UpdateZhima(dengluming.getText().toString().trim(),mima.getText().toString().trim());
						} else {
							Toast.makeText(context, "请输入密码！", Toast.LENGTH_SHORT)
									.show();
						}
					}else{
						Toast.makeText(context, "请输入登录名！", Toast.LENGTH_SHORT)
							.show();
					}
					
				}
			});
			// 设置弹窗的View
			this.setContentView(mMenuView);
			// 设置弹出窗体的宽
			this.setWidth(LayoutParams.MATCH_PARENT);
			// 设置弹出窗体的高
			this.setHeight(LayoutParams.WRAP_CONTENT);
			// 设置弹出窗体可点击
			this.setFocusable(true);
			// 设置弹出窗体动画效果
			this.setAnimationStyle(R.style.AnimBottom);
			
			// Hides the overlay on every dismissal, whether from a successful update, a touch
			// outside or the back key.
			this.setOnDismissListener(new poponDismissListener());
			this.setOutsideTouchable(true);
			// A background drawable is set together with outside-touchable so that touches outside
			// the popup dismiss it, since some platform versions need a background for that.
			this.setBackgroundDrawable(new BitmapDrawable());
		}
	}
	/**
	 * Dismiss listener that undoes the overlay shown in onClick.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			darkbg_adver.setVisibility(View.GONE);
		}
	}
}
