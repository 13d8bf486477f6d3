/*
 * Edits or creates one member grade. When it is started with a grade entity under
 * "ClientGradeSetting_Key", it fills the form for editing; otherwise the form starts empty for
 * adding. Saving checks the form in convertToJson, turns it into JSON with fastjson and sends it
 * through save. Deleting asks for confirmation and then sends the grade id through delete. Both
 * requests share one callback, and the flag field, set just before each request, tells that
 * callback which toast to show before the screen closes on success.
 */
package com.galmelio.client;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AppShopMemberGradeSetListEntity;
import com.galmelio.parseentity.AddOrEditAppShopMemberGradeSetParseEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.task.AddOrEditAppShopMemberGradeSetTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AddOrEditAppShopMemberGradeSetService;
import com.galmelio.webservice.DeleteAppShopMemberGradeSetService;

/**
 * 会员等级设置
 */
public class ClientGradeSettingActivity extends BaseActivity {
	private EditText mMemberGradeName;
	private EditText mTurnover;
	private EditText mDiscount;
	private TextView mMemberGradeDes;
	private CheckBox mEnable;
	private AppShopMemberGradeSetListEntity mDataEntity;
	private Button mDelete;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_clientgradesetting);
		// getSerializableExtra returns null when the extra is absent, as when the list screen
		// opens this activity with a bare intent. A null mDataEntity then selects add mode in
		// processLogic, convertToJson and save.
		mDataEntity = (AppShopMemberGradeSetListEntity) getIntent()
				.getSerializableExtra("ClientGradeSetting_Key");
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.h_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.h_title_middle_tv)).setText("会员等级设置");

		mMemberGradeName = (EditText) findViewById(R.id.et_clientgradesetting_membergradename);
		mTurnover = (EditText) findViewById(R.id.et_clientgradesetting_turnover);
		mDiscount = (EditText) findViewById(R.id.et_clientgradesetting_discount);
		mMemberGradeDes = (TextView) findViewById(R.id.tv_clientgradesetting_membergrade_des);
		mEnable = (CheckBox) findViewById(R.id.cb_clientgradesetting_enable);
		findViewById(R.id.btn_clientgradesetting_save).setOnClickListener(this);

		// Only the button is found here; its click listener is attached later in processLogic, and
		// only for grades marked as deletable.
		mDelete = (Button) findViewById(R.id.btn_clientgradesetting_delete);

	}

	/**
	 * Relies on the views assigned in findViewWithId having been set first. Listeners are
	 * registered before edit() fills the form, so filling it also updates the description text and
	 * the checkbox styling.
	 */
	@Override
	protected void processLogic() {

		// 输入框变化改变文字
		mMemberGradeName.addTextChangedListener(new TextWatcher() {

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
				// Keeps the description in step with the name: typing "Gold" shows the fixed
				// prefix followed by "Gold".
				if (s != null) {
					String str = s.toString();
					mMemberGradeDes.setText("满足以下条件自动升级为" + str);
				} else {
					mMemberGradeDes.setText("满足以下条件自动升级为");
				}
			}
		});

		mEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The listener runs only when the checked state changes, so before the first
				// change the look comes from the layout.
				if (isChecked) {
					mEnable.setTextColor(getResources().getColor(
							R.color.common_text_red));
					mEnable.setText("已开启");
				} else {
					mEnable.setTextColor(getResources().getColor(
							R.color.common_text_black));
					mEnable.setText("未开启");
				}
			}
		});

		if (mDataEntity != null) {

			/**
			 * 可删除 才有删除按钮
			 */
			if (mDataEntity.getIsCanDel() == 1) {
				// Only getIsCanDel() == 1 shows and wires the button, so the delete branch of
				// onClick can only run in edit mode, with a non-null mDataEntity.
				mDelete.setVisibility(View.VISIBLE);
				mDelete.setOnClickListener(this);
			} else {
				mDelete.setVisibility(View.GONE);
			}

			edit();
		}

	}

	/**
	 * 编辑
	 */
	private void edit() {

		mMemberGradeName.setText(mDataEntity.getAppShopMemberGradeName());
		mMemberGradeDes.setText("满足以下条件自动升级为"
				+ mDataEntity.getAppShopMemberGradeName());
		mTurnover.setText(mDataEntity.getAppShopMemberNeedPoint());
		mDiscount.setText(mDataEntity.getDisount());
		// State 1 means enabled, and any other value leaves the box unchecked; setChecked fires
		// the listener only if this changes the current state.
		mEnable.setChecked(mDataEntity.getState() == 1 ? true : false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.h_title_back:
			finish();
			break;
		case R.id.btn_clientgradesetting_save:
			// On a failed check, convertToJson has already shown a dialog and returns null, and
			// save then sends nothing.
			save(convertToJson());
			break;
		case R.id.btn_clientgradesetting_delete:
			// 删除
			new AlertDialog.Builder(this)
					.setTitle("温馨提示：")
					.setMessage("确认删除？")
					.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									delete(mDataEntity.getAmgId());

								}
							}).setNegativeButton("取消", null).show();
			break;
		default:
			break;
		}
	}

	/**
	 * 把数据转换成JSON
	 */
	private String convertToJson() {
		// Checks name, then turnover, then discount, and stops at the first blank one (whitespace
		// only counts as blank), showing a dialog for it and returning null.
		Editable name = mMemberGradeName.getText();
		if (name != null && name.toString() != null
				&& !"".equals(name.toString().trim())) {
			Editable turnover = mTurnover.getText();

			if (turnover != null && turnover.toString() != null
					&& !"".equals(turnover.toString().trim())) {
				Editable discount = mDiscount.getText();

				if (discount != null && discount.toString() != null
						&& !"".equals(discount.toString().trim())) {
					String str = discount.toString().trim();
					// 有小数点按小数校验，否则按整数校验
					try {
					// A value with a dot is parsed as double, otherwise as int, and both pass from
					// 0 to 100 inclusive. For example, "85" and "12.5" pass, "150" fails the range
					// check, and "abc" or "8.5.1" throw NumberFormatException, which the catch
					// turns into the same dialog.
					if (str.contains(".")) {

						if (Double.parseDouble(str) > 100
								|| Double.parseDouble(str) < 0) {
							CommonUtil.showInfoDialog(this, "折扣必须在1-100之间！");
							return null;
						}
					} else {
						if (Integer.parseInt(str) > 100
								|| Integer.parseInt(str) < 0) {
							CommonUtil.showInfoDialog(this, "折扣必须在1-100之间！");
							return null;
						}
					}
					} catch (NumberFormatException e) {
						CommonUtil.showInfoDialog(this, "折扣必须在1-100之间！");
						return null;
					}

					AddOrEditAppShopMemberGradeSetParseEntity entity = new AddOrEditAppShopMemberGradeSetParseEntity();
					// Sends -1 when adding, or the existing grade's id when editing.
					entity.setAmgId(mDataEntity == null ? -1 : mDataEntity
							.getAmgId());
					entity.setGradeName(name.toString().trim());
					entity.setNeedPoint(turnover.toString().trim());
					entity.setDisount(discount.toString().trim());
					entity.setState(mEnable.isChecked() ? 1 : 0);
					entity.setGradePic("");
					return JSON.toJSONString(entity);
				} else {
					CommonUtil.showInfoDialog(this, "请填写折扣！");
				}
			} else {
				CommonUtil.showInfoDialog(this, "请填写交易额！");
			}
		} else {
			CommonUtil.showInfoDialog(this, "请填写等级名称！");
		}
		return null;
	}

	/**
	 * Set to 0 by delete and 1 by save just before the request, so the shared callback can tell
	 * which one finished.
	 */
	private int flag;

	/**
	 * 删除
	 */
	private void delete(int id) {
		flag = 0;
		DeleteAppShopMemberGradeSetService service = new DeleteAppShopMemberGradeSetService(
				id);
		BaseHandler handler = new BaseHandler(this, callback);
		AddOrEditAppShopMemberGradeSetTask task = new AddOrEditAppShopMemberGradeSetTask(
				this, service, handler);
		getDataFromServer(new BaseTaskService[] { task });
	}

	/**
	 * 保存
	 */
	private void save(String paramjson) {

		if (paramjson != null) {
			flag = 1;
			String APIName = "";
			// The API name depends only on whether an entity was passed in: Add for a new grade,
			// Edit for an existing one.
			if (mDataEntity == null) {
				APIName = "AddAppShopMemberGradeSet";
			} else {
				APIName = "EditAppShopMemberGradeSet";
			}
			AddOrEditAppShopMemberGradeSetService service = new AddOrEditAppShopMemberGradeSetService(
					paramjson, APIName);
			BaseHandler handler = new BaseHandler(this, callback);
			AddOrEditAppShopMemberGradeSetTask task = new AddOrEditAppShopMemberGradeSetTask(
					this, service, handler);
			getDataFromServer(new BaseTaskService[] { task });
		}
	}

	/**
	 * 接受数据处理
	 */
	DataCallBack<JustResultAndMsgParseEntity> callback = new DataCallBack<JustResultAndMsgParseEntity>() {

		@Override
		public void processData(JustResultAndMsgParseEntity paramObject) {
			// On failure the server message is shown if CommontUtils.checkString accepts it, and
			// the screen stays open. On success, finishing returns to the list screen, which
			// reloads in its onResume.
			if (paramObject.isResult()) {
				if (flag == 0) {
					Toast.makeText(ClientGradeSettingActivity.this, "删除成功",
							Toast.LENGTH_SHORT).show();
				} else if (flag == 1) {
					Toast.makeText(ClientGradeSettingActivity.this, "保存成功",
							Toast.LENGTH_SHORT).show();
				}

				finish();

			} else {
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(ClientGradeSettingActivity.this,
							paramObject.getMsg());
			}
		}
	};
}
