/*
 * The last registration step. It sends the phone number from the Intent, a shop name, a province,
 * city and county from three cascading spinners, a street address and a password to create the
 * shop. processLogic loads the provinces. Choosing a province resets the city and county lists and
 * requests cities; choosing a city resets the counties and requests them. Each reply is appended
 * by addAreas through its own callback. submit checks the fields in a fixed order and shows only
 * the first problem; when all pass it sends an AddAppShopByAddressEntity as JSON, and
 * registCallBack then opens login and closes this screen.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.AreaAdapter;
import com.galmelio.entity.AddAppShopByAddressEntity;
import com.galmelio.entity.MyWeiShopArea;
import com.galmelio.parseentity.AddAppShopByAddressParseEntity;
import com.galmelio.parseentity.MyWeiShopAreaParseEntity;
import com.galmelio.task.AddAppShopByAddressTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.WeiShopSetAreaParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AddAppShopByAddressService;
import com.galmelio.webservice.WeiShopSetGetAreaData;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 注册最后一步：手机号验证通过后填写店铺名称、所在地区、详细地址和登录密码，开店后去登录。
 */
public class RegistCompleteActivity extends BaseActivity {
	/**
	 * Only null closes the screen; an empty string is accepted.
	 */
	private String phone;
	private EditText shopname_et, address_et, pass_et1, pass_et2;
	private Spinner spSheng, spShi, spXian;
	/**
	 * Each list holds a placeholder at index 0 and real areas from index 1 on, so position 0 means
	 * nothing has been chosen.
	 */
	private ArrayList<MyWeiShopArea> listSheng = new ArrayList<MyWeiShopArea>();
	private ArrayList<MyWeiShopArea> listShi = new ArrayList<MyWeiShopArea>();
	private ArrayList<MyWeiShopArea> listXian = new ArrayList<MyWeiShopArea>();
	private AreaAdapter shengadapter, shiadapter, xianadapter;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_regist_complete_layout);
		phone = getIntent().getStringExtra("phone");
		if (phone == null) {
			finish();
		}
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.back_Layout).setOnClickListener(this);
		((TextView) findViewById(R.id.middle_title)).setText("完善店铺信息");
		((TextView) findViewById(R.id.regist_phone_tv)).setText(phone);
		shopname_et = (EditText) findViewById(R.id.regist_shopname_et);
		address_et = (EditText) findViewById(R.id.regist_address_et);
		pass_et1 = (EditText) findViewById(R.id.regist_pass_et1);
		pass_et2 = (EditText) findViewById(R.id.regist_pass_et2);
		findViewById(R.id.regist_complete_btn).setOnClickListener(this);

		spSheng = (Spinner) findViewById(R.id.sp_sheng);
		spShi = (Spinner) findViewById(R.id.sp_shi);
		spXian = (Spinner) findViewById(R.id.sp_xian);
		// The placeholders go in before the adapters are built, so each spinner starts with
		// position 0 available.
		listSheng.add(new MyWeiShopArea("", "请选择"));
		listShi.add(new MyWeiShopArea("", "请选择"));
		listXian.add(new MyWeiShopArea("", "请选择"));
		shengadapter = new AreaAdapter(context, listSheng);
		shiadapter = new AreaAdapter(context, listShi);
		xianadapter = new AreaAdapter(context, listXian);
		spSheng.setAdapter(shengadapter);
		spShi.setAdapter(shiadapter);
		spXian.setAdapter(xianadapter);
		spSheng.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Any province change first clears both lower lists, so a city or county from the
				// previous province cannot stay selected.
				resetList(listShi, shiadapter, spShi);
				resetList(listXian, xianadapter, spXian);
				if (position != 0) {
					// Level "1" requests the cities under the chosen province's areacode; the
					// placeholder at position 0 requests nothing.
					getArea(listSheng.get(position).getAreacode(), "1", callBackShi);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spShi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				resetList(listXian, xianadapter, spXian);
				if (position != 0) {
					// Level "3" requests the counties under the chosen city.
					getArea(listShi.get(position).getAreacode(), "3", callBackXian);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	protected void processLogic() {
		// An empty area code with level "0" requests the provinces.
		getArea("", "0", callBackSheng);
	}

	/** 只留"请选择" */
	private void resetList(ArrayList<MyWeiShopArea> list, AreaAdapter adapter, Spinner spinner) {
		// Keeps the same placeholder object. It relies on index 0 existing, which findViewWithId
		// ensures before any listener can fire.
		MyWeiShopArea first = list.get(0);
		list.clear();
		list.add(first);
		adapter.notifyDataSetChanged();
		// Moves the spinner back to the placeholder, so the checks in submit see position 0 until
		// a new choice is made.
		spinner.setSelection(0);
	}

	/**
	 * 获取地区，Level 0、1、3 分别取省、市、县
	 */
	private void getArea(String areacode, String level, DataCallBack<MyWeiShopAreaParseEntity> callBack) {
		WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode, level);
		BaseHandler handler = new BaseHandler(context, callBack);
		WeiShopSetAreaParseTask task = new WeiShopSetAreaParseTask(context, dataGetArea, handler);
		BaseTaskService[] btask = { task };
		// The reply goes to the callback passed in, which decides which of the three lists it
		// fills.
		getDataFromServer(btask);
	}

	DataCallBack<MyWeiShopAreaParseEntity> callBackSheng = new DataCallBack<MyWeiShopAreaParseEntity>() {
		@Override
		public void processData(MyWeiShopAreaParseEntity paramObject) {
			addAreas(paramObject, listSheng, shengadapter);
		}
	};

	DataCallBack<MyWeiShopAreaParseEntity> callBackShi = new DataCallBack<MyWeiShopAreaParseEntity>() {
		@Override
		public void processData(MyWeiShopAreaParseEntity paramObject) {
			addAreas(paramObject, listShi, shiadapter);
		}
	};

	DataCallBack<MyWeiShopAreaParseEntity> callBackXian = new DataCallBack<MyWeiShopAreaParseEntity>() {
		@Override
		public void processData(MyWeiShopAreaParseEntity paramObject) {
			addAreas(paramObject, listXian, xianadapter);
		}
	};

	/**
	 * Appends after what the list already holds. An empty or missing area list leaves it
	 * unchanged, and a failed reply only shows its message.
	 */
	private void addAreas(MyWeiShopAreaParseEntity paramObject, ArrayList<MyWeiShopArea> list, AreaAdapter adapter) {
		if (paramObject.isResult()) {
			if (CommontUtils.checkList(paramObject.getChinaAreaCode())) {
				list.addAll(paramObject.getChinaAreaCode());
				adapter.notifyDataSetChanged();
			}
		} else if (CommontUtils.checkString(paramObject.getMsg())) {
			CommonUtil.showInfoDialog(context, paramObject.getMsg());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_Layout:
			finish();
			break;
		case R.id.regist_complete_btn:
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		String shopName = shopname_et.getText().toString().trim();
		String address = address_et.getText().toString().trim();
		// Passwords are not trimmed; any space is rejected below instead.
		String pass1 = pass_et1.getText().toString();
		String pass2 = pass_et2.getText().toString();
		if (!CommontUtils.checkString(shopName)) {
			Toast.makeText(context, "请输入店铺名称", Toast.LENGTH_SHORT).show();
		} else if (spSheng.getSelectedItemPosition() <= 0) {
			Toast.makeText(context, "请选择省", Toast.LENGTH_SHORT).show();
		} else if (spShi.getSelectedItemPosition() <= 0) {
			Toast.makeText(context, "请选择市", Toast.LENGTH_SHORT).show();
		} else if (spXian.getSelectedItemPosition() <= 0) {
			Toast.makeText(context, "请选择县/区", Toast.LENGTH_SHORT).show();
		} else if (!CommontUtils.checkString(address)) {
			Toast.makeText(context, "请输入详细地址", Toast.LENGTH_SHORT).show();
		} else if (pass1.contains(" ") || pass2.contains(" ")) {
			Toast.makeText(context, "密码不能包含空格，请重新输入！", Toast.LENGTH_SHORT).show();
		} else if (!pass1.equals(pass2)) {
			Toast.makeText(context, "密码输入不一致！", Toast.LENGTH_SHORT).show();
		} else if (!Pattern.matches("(?!^\\d+$)(?!^[a-zA-Z]+$).{6,}", pass1)) {
			Toast.makeText(context, "密码中必须包含数字和字母，并且长度大于6位！", Toast.LENGTH_SHORT).show();
		} else {
			// All three positions are above 0 here, so each lookup returns a real area, not the
			// placeholder.
			MyWeiShopArea xian = listXian.get(spXian.getSelectedItemPosition());
			AddAppShopByAddressEntity entity = new AddAppShopByAddressEntity();
			entity.setShopName(shopName);
			entity.setProvince(listSheng.get(spSheng.getSelectedItemPosition()).getAreaname());
			entity.setCity(listShi.get(spShi.getSelectedItemPosition()).getAreaname());
			entity.setTown(xian.getAreaname());
			// Only the county's area code is sent; province and city go by name.
			entity.setAreacode(xian.getAreacode());
			entity.setAddress(address);
			entity.setPassword(pass1);
			entity.setMobile(phone);
			entity.setLogUrl("");
			// fastjson turns the whole entity into the JSON text that the service sends.
			AddAppShopByAddressService service = new AddAppShopByAddressService(JSON.toJSONString(entity));
			BaseHandler handler = new BaseHandler(context, registCallBack);
			AddAppShopByAddressTask task = new AddAppShopByAddressTask(context, service, handler);
			BaseTaskService[] btask = { task };
			getDataFromServer(btask);
		}
	}

	DataCallBack<AddAppShopByAddressParseEntity> registCallBack = new DataCallBack<AddAppShopByAddressParseEntity>() {
		@Override
		public void processData(AddAppShopByAddressParseEntity paramObject) {
			if (paramObject.isResult()) {
				Toast.makeText(context, "注册成功！", Toast.LENGTH_SHORT).show();
				// On success the user goes to LoginActivity and this screen closes; on failure it
				// stays open with the server message.
				startActivity(new Intent(context, LoginActivity.class));
				finish();
			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(RegistCompleteActivity.this, paramObject.getMsg());
			}
		}
	};
}
