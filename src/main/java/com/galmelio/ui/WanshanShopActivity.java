/*
 * Shows and edits a physical store's settings: an on/off toggle, three status rows (township,
 * binding, storefront image) and opening and closing time pickers. Each onResume fetches the
 * current state through GetWebShopNeedTurnInfoTask. callBack1 then sets the toggle and row labels
 * and, from canEdit, attaches or removes the toggle and row listeners. The isClick flag, shared by
 * callBack1 and check_listen, keeps toggle changes made while applying server data from being sent
 * back, so only later changes reach UpdateNeedTurn. The pickers report to timePickHandler with
 * codes 7455 and 7456, which send the start or end time together with the stored AppShopId.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetWebShopNeedTurnInfoParseEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DeleteFreightResultTask;
import com.galmelio.task.GetWebShopNeedTurnInfoTask;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.TimePickHourMinPopWindow;
import com.galmelio.webservice.GetWebShopNeedTurnInfoService;
import com.galmelio.webservice.UpdateNeedTurnService;
import com.galmelio.webservice.WeiShopSetTimeEndData;
import com.galmelio.webservice.WeiShopSetTimeStartData;

/**
 * 实体店设置
 */
public class WanshanShopActivity extends BaseActivity implements
		View.OnClickListener {
	// 头部
	private ToggleButton is_shop_switch;
	private TextView xiangzhen_tv;
	private TextView zhima_tv;
	private TextView mentou_tv;
	private LinearLayout bottom_layout;
	private RelativeLayout xiangzhen_layout, zhima_layout, mentou_layout,
			kaishi_layout, jieshu_layout;
	private TextView kaishi_tv;
	private TextView jieshu_tv;
	private TextView tv_tipmsg;
	private String STimeStart;
	private String STimeEnd;
	/**
	 * Switches the background and shows bottom_layout only while checked, then sends "1" for on or
	 * "0" for off, but only when isClick is true.
	 */
	private CompoundButton.OnCheckedChangeListener check_listen = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean state) {
			if (state) {
				is_shop_switch.setBackgroundResource(R.drawable.on_720);
				bottom_layout.setVisibility(View.VISIBLE);
				// isClick is false while callBack1 calls setChecked, so a state that came from the
				// server only updates the view and is not echoed back as an update.
				if (isClick) {
					UpdateNeedTurn("1");
				}

			} else {
				is_shop_switch.setBackgroundResource(R.drawable.off_720);
				bottom_layout.setVisibility(View.GONE);
				if (isClick) {
					UpdateNeedTurn("0");
				}
			}
		}
	};

	/**
	 * Starts false, so toggle changes before the first successful fetch stay local; callBack1
	 * clears it before applying server values and sets it again afterwards.
	 */
	private boolean isClick = false;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_wanshanshop_layout);
		Intent intent = getIntent();
		// Read here because initView puts these strings into kaishi_tv and jieshu_tv, and initPop
		// seeds the pickers from that text.
		STimeStart = intent.getStringExtra("STimeStart");
		STimeEnd = intent.getStringExtra("STimeEnd");

	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("实体店");

	}

	RelativeLayout content_layout;
	ImageView darkbg;

	private void initView() {
		// 头部

		bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
		// Hidden until check_listen sees the toggle checked.
		bottom_layout.setVisibility(View.GONE);
		xiangzhen_layout = (RelativeLayout) findViewById(R.id.xiangzhen_layout);
		zhima_layout = (RelativeLayout) findViewById(R.id.zhima_layout);
		mentou_layout = (RelativeLayout) findViewById(R.id.mentou_layout);
		// 开始结束营业时间
		kaishi_layout = (RelativeLayout) findViewById(R.id.kaishi_layout);
		jieshu_layout = (RelativeLayout) findViewById(R.id.jieshu_layout);
		kaishi_layout.setOnClickListener(this);
		jieshu_layout.setOnClickListener(this);
		kaishi_tv = (TextView) findViewById(R.id.kaishi_tv);
		jieshu_tv = (TextView) findViewById(R.id.jieshu_tv);
		tv_tipmsg = (TextView) findViewById(R.id.tv_tipmsg);
		kaishi_tv.setText(STimeStart);
		jieshu_tv.setText(STimeEnd);

		xiangzhen_tv = (TextView) findViewById(R.id.xiangzhen_tv);
		zhima_tv = (TextView) findViewById(R.id.zhima_tv);
		mentou_tv = (TextView) findViewById(R.id.mentou_tv);

		is_shop_switch = (ToggleButton) findViewById(R.id.is_shop_switch);
		// Attached at setup; callBack1 may detach it again when canEdit is not "1".
		is_shop_switch.setOnCheckedChangeListener(check_listen);
		// 时间POP
		content_layout = (RelativeLayout) findViewById(R.id.content_layout);
		darkbg = (ImageView) findViewById(R.id.darkbg);
		darkbg.setOnClickListener(this);
		// Must run after kaishi_tv, jieshu_tv and darkbg are set, because each picker takes its
		// starting time from its TextView's text.
		initPop();
	}

	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.darkbg:

			// darkbg is the dimmed backdrop shown behind an open picker; tapping it dismisses
			// either picker, and the dismiss listener then hides darkbg.
			if (popStart != null) {
				popStart.dismiss();
			}
			if (popEnd != null) {
				popEnd.dismiss();
			}
			break;

		case R.id.title_back:
			finish();
			break;
		// The three row cases only fire after callBack1 has made this activity their click
		// listener, which it does only when canEdit is "1".
		case R.id.xiangzhen_layout:
			startActivity(new Intent(context, TownAndStreetActivity.class));
			break;
		case R.id.zhima_layout:
			startActivity(new Intent(context, BangdingZhimaActivity.class));
			break;
		case R.id.mentou_layout:
			intent = new Intent(this, WeiShopSettingMentouActivity.class);
			startActivity(intent);

			break;

		case R.id.kaishi_layout:
			// darkbg is made visible to catch outside taps; the dismiss listener set on each
			// opening hides it when the picker closes.
			popStart.showAtLocation(content_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			popStart.setOnDismissListener(new dismiss());
			darkbg.setVisibility(View.VISIBLE);
			break;
		case R.id.jieshu_layout:
			popEnd.showAtLocation(content_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			popEnd.setOnDismissListener(new dismiss());
			darkbg.setVisibility(View.VISIBLE);
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume so the row labels reflect changes made in the screens these
		// rows open.
		getData();
	}

	private void getData() {
		GetWebShopNeedTurnInfoService service = new GetWebShopNeedTurnInfoService();
		BaseHandler handler = new BaseHandler(this.getApplicationContext(),
				callBack1);
		GetWebShopNeedTurnInfoTask task = new GetWebShopNeedTurnInfoTask(
				context, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	/**
	 * needturn is "1" or "0" from check_listen; the reply goes to callBack2.
	 */
	private void UpdateNeedTurn(String needturn) {
		UpdateNeedTurnService updateNeedTurnService = new UpdateNeedTurnService(needturn);
		BaseHandler handler = new BaseHandler(this.getApplicationContext(),
				callBack2);
		DeleteFreightResultTask task = new DeleteFreightResultTask(context,
				updateNeedTurnService, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	String HaveImgPath = null;
	DataCallBack<GetWebShopNeedTurnInfoParseEntity> callBack1 = new DataCallBack<GetWebShopNeedTurnInfoParseEntity>() {
		@Override
		public void processData(GetWebShopNeedTurnInfoParseEntity paramObject) {
			if (paramObject.isResult()) {
				isClick = false;
				// A needTurn of "1" or "2" shows the store as on; any other value shows it as off.
				if (paramObject.getNeedTurn().equals("1")
						|| paramObject.getNeedTurn().equals("2")) {
					is_shop_switch.setChecked(true);
				} else {
					is_shop_switch.setChecked(false);
				}

				// Each row follows one pattern: a set or unset label, with "  >" appended when
				// canEdit is "1" to mark the row as tappable. For example, haveTownCode "1" with
				// canEdit "0" gives "已设置" without the arrow.
				if (paramObject.getHaveTownCode().equals("1")) {
					if (paramObject.getCanEdit().equals("1")) {
						xiangzhen_tv.setText("已设置" + "  >");
					} else {
						xiangzhen_tv.setText("已设置");
					}
				} else {
					if (paramObject.getCanEdit().equals("1")) {
						xiangzhen_tv.setText("未设置" + "  >");
					} else {
						xiangzhen_tv.setText("未设置");
					}
				}

				if (paramObject.getHaveMemberid().equals("1")) {

					if (paramObject.getCanEdit().equals("1")) {
						zhima_tv.setText("已绑定" + "  >");
					} else {
						zhima_tv.setText("已绑定");
					}
				} else {
					if (paramObject.getCanEdit().equals("1")) {
						zhima_tv.setText("未绑定" + "  >");
					} else {
						zhima_tv.setText("未绑定");
					}
				}

				if (paramObject.getHaveImgType2().equals("1")) {
					if (paramObject.getCanEdit().equals("1")) {
						mentou_tv.setText("已上传" + "  >");
					} else {
						mentou_tv.setText("已上传");
					}
				} else {
					if (paramObject.getCanEdit().equals("1")) {
						mentou_tv.setText("未上传" + "  >");
					} else {
						mentou_tv.setText("未上传");
					}
				}
				String tipMsg = paramObject.getTipMsg();
				// The tip line is shown only when checkString accepts the message; otherwise it is
				// hidden.
				if (!CommontUtils.checkString(tipMsg)) {
					tv_tipmsg.setVisibility(View.GONE);
				} else {
					tv_tipmsg.setVisibility(View.VISIBLE);
					tv_tipmsg.setText(tipMsg);
				}
				HaveImgPath = paramObject.getHaveImgPath();
				// Saves the storefront image path under MENTOU_IMAGE_PATH in preferences.
				putStringToPreference("MENTOU_IMAGE_PATH", HaveImgPath);
				// Set only after the setChecked calls above, so later toggle changes by the user
				// are sent to the server.
				isClick = true;

				if (paramObject.getCanEdit().equals("1")) {
					is_shop_switch.setOnCheckedChangeListener(check_listen);
					xiangzhen_layout.setOnClickListener(WanshanShopActivity.this);
					zhima_layout.setOnClickListener(WanshanShopActivity.this);
					mentou_layout.setOnClickListener(WanshanShopActivity.this);
				}else{
					// The setChecked calls above ran while the earlier listener was still
					// attached, so on the first fetch bottom_layout already matches the server
					// state. From here on, toggle taps no longer change bottom_layout or send
					// updates, and the rows stop opening their screens.
					is_shop_switch.setOnCheckedChangeListener(null);
					xiangzhen_layout.setOnClickListener(null);
					zhima_layout.setOnClickListener(null);
					mentou_layout.setOnClickListener(null);
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}

			}
		}
	};

	/**
	 * Handles the reply to UpdateNeedTurn: on success the server message appears as a toast, on
	 * failure as a dialog, and in both cases only when checkString accepts it.
	 */
	DataCallBack<JustResultAndMsgParseEntity> callBack2 = new DataCallBack<JustResultAndMsgParseEntity>() {
		@Override
		public void processData(JustResultAndMsgParseEntity paramObject) {
			if (paramObject.isResult()) {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}

			}
		}
	};

	TimePickHourMinPopWindow popStart, popEnd;

	/**
	 * Each picker gets its TextView, darkbg, a message code and timePickHandler; timePickHandler
	 * maps 7455 to the start-time update and 7456 to the end-time update.
	 */
	private void initPop() {

		popStart = new TimePickHourMinPopWindow(context, kaishi_tv.getText()
				.toString(), kaishi_tv, darkbg, 7455, timePickHandler);
		popEnd = new TimePickHourMinPopWindow(context, jieshu_tv.getText()
				.toString(), jieshu_tv, darkbg, 7456, timePickHandler);
	}

	/**
	 * Built with the no-argument Handler constructor during field initialisation, so it runs its
	 * messages on the thread that created the activity.
	 */
	private Handler timePickHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 7455:
				StartprocessLogic();
				break;
			case 7456:
				EndprocessLogic();
				break;
			}
		}
	};

	/**
	 * Sends whatever kaishi_tv currently shows, so the picked time reaches the server only through
	 * that TextView's text; the reply goes to callBackUpdateTstart.
	 */
	private void StartprocessLogic() {
		//修改开始时间
		WeiShopSetTimeStartData dataUpdateTstart = new WeiShopSetTimeStartData(getStringFromPreference("AppShopId"), kaishi_tv.getText().toString());
		BaseHandler HsetTstart = new BaseHandler(this.getApplicationContext(), callBackUpdateTstart);
		OperateFocusParseTask taskUpdateShopName = new OperateFocusParseTask(context, dataUpdateTstart,HsetTstart);
		BaseTaskService[] btask = { taskUpdateShopName };
		this.getDataFromServer(btask);

	}

	/**
	 * Works like the start-time update, reading jieshu_tv and replying to callBackUpdateTend.
	 */
	private void EndprocessLogic() {
		//修改结束时间
		WeiShopSetTimeEndData dataUpdateTend = new WeiShopSetTimeEndData(getStringFromPreference("AppShopId"), jieshu_tv.getText().toString());
		BaseHandler HsetTend = new BaseHandler(this.getApplicationContext(), callBackUpdateTend);
		OperateFocusParseTask taskUpdateShopName = new OperateFocusParseTask(context, dataUpdateTend,HsetTend);
		BaseTaskService[] btask = { taskUpdateShopName };
		this.getDataFromServer(btask);
		
	}

	/**
	 * Shared by both pickers; each opening in onClick installs a new instance.
	 */
	private class dismiss implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			darkbg.setVisibility(View.GONE);
		}

	}
	//修改开始时间回调
	DataCallBack<BaseDataResponse> callBackUpdateTstart = new DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			// Success shows a fixed toast; failure shows the server message in a dialog only when
			// checkString accepts it.
			if (paramObject.isResult()) {
				Toast.makeText(context, "开始时间修改成功", Toast.LENGTH_SHORT).show();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	//修改结束时间回调
	DataCallBack<BaseDataResponse> callBackUpdateTend = new DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			if (paramObject.isResult()) {
				Toast.makeText(context, "结束时间修改成功", Toast.LENGTH_SHORT).show();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	
	
}
