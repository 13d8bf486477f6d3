/*
 * Lets the user complete a shop's address: a name, a street address, an email, and a province,
 * city and county chosen from three linked spinners. It then submits the form and stores the
 * chosen area code. On start, processLogic loads the shop's saved details, and that callback (or
 * the auto-locate callback) sets areacode and calls getArea. Each level's callback requests the
 * level below, so provinces, cities and counties load one after another. The three list fields are
 * shared with the adapters, and the callbacks use the areacode field to preselect the saved area
 * at every level.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.MyWeiShopArea;
import com.galmelio.entity.UpdateAddressEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.MyWeiShopAreaParseEntity;
import com.galmelio.parseentity.MyWeiShopShowEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopShowParseTask;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.task.WeiShopSetAreaParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.MyWeiShopShowService;
import com.galmelio.webservice.WeiShopComplemteAddrData;
import com.galmelio.webservice.WeiShopSetGetAreaData;

import java.util.ArrayList;

public class WeiShopCompleteAddressActivity extends BaseActivity {

	private TextView txtBack;
	private TextView txtOk;
	private Spinner spPro;
	private Spinner spCity;
	private Spinner spTown;
	private EditText edtAddress;
	private EditText edtName;
	private EditText edtEmail;
	private RelativeLayout autoLocateLayout;
	/**
	 * Province, city and county lists. They start empty, so the adapters report zero items before
	 * any reply arrives, and each callback replaces the whole list rather than filling it.
	 */
	private ArrayList<MyWeiShopArea> listSheng = new ArrayList<MyWeiShopArea>();
	private ArrayList<MyWeiShopArea> listShi = new ArrayList<MyWeiShopArea>();
	private ArrayList<MyWeiShopArea> listXian = new ArrayList<MyWeiShopArea>();
	/**
	 * Names of the chosen province, city and county. The OK handler refuses to submit while any of
	 * them is null or empty, and upArea sends them.
	 */
	private String sheng;
	private String shi;
	private String xian;
	/**
	 * Indexes of the preselected items, found by matching areacode in the callbacks. Each stays 0
	 * when nothing matches.
	 */
	private int shengposition;
	private int shiposition;
	private int xianposition;
	private shengAdapter shengadapter = new shengAdapter();
	private shiAdapter shiadapter = new shiAdapter();
	private xianAdapter xianadapter = new xianAdapter();
	/**
	 * NowCode is the code upArea submits and saves on success. The areacode field is the saved or
	 * located code the callbacks try to preselect; it is separate from the same-named parameters
	 * of getArea, getShi and getXian.
	 */
	private String NowCode;
	private String areacode;
	private int isEmail = 1;// 为0时邮箱必填
	protected void loadViewLayout() { // 加载布局文件
		setStatusBar(R.color.new_title_bg, "#ff303030");// 设置状态栏的颜色
		setContentView(R.layout.activity_weidian_completeaddr_layout);
		// Defaults to 1 when the caller passes no extra, so the email stays optional unless the
		// caller sends 0.
		isEmail = this.getIntent().getIntExtra("isEmail", 1);

	}

	@Override
	protected void findViewWithId() {
		txtBack = (TextView) findViewById(R.id.address_txt_back);
		txtOk = (TextView) findViewById(R.id.address_txt_ok);
		spPro = (Spinner) findViewById(R.id.address_sp_sheng);
		spCity = (Spinner) findViewById(R.id.address_sp_shi);
		spTown = (Spinner) findViewById(R.id.address_sp_xian);
		edtAddress = (EditText) findViewById(R.id.address_edt_address);
		edtName = (EditText) findViewById(R.id.address_edt_person);
		edtEmail = (EditText) findViewById(R.id.address_edt_email);
		// Only the OK label uses the shared click listener; its switch matches that id.
		txtOk.setOnClickListener(click);
		// Leaving needs confirmation. The negative button just closes the dialog, and only the
		// positive one finishes the activity, the same as the dialog in onKeyDown.
		txtBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Dialog dialog = new AlertDialog.Builder(context)
						.setMessage("是否放弃完善地址")
						.setNegativeButton("取消", null)

						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).create();
				dialog.show();
			}
		});
		spPro.setOnItemSelectedListener(new myOnclick1());
		spCity.setOnItemSelectedListener(new myOnclick2());
		spTown.setOnItemSelectedListener(new myOnclick3());
		// initLocation runs before mloclient.start(), and the result comes back through
		// mLocateCallback, set below.
		autoLocateLayout =  (RelativeLayout) findViewById(R.id.auto_locate_layout);
		autoLocateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initLocation();
				mloclient.start();
			}
		});

		// When a location arrives, its name fills the address box and its code replaces areacode.
		// The province list is then reloaded so the chain reselects province, city and county for
		// that code.
		mLocateCallback = new LocateCallback() {
			@Override
			public void setLocation() {
				edtAddress.setText(locationName);
				areacode = mAreaCode;
				getArea("", "0");
			}
		};
	}

	protected void processLogic() {
		// The shop id comes from local preferences, falling back to "1" when none is stored. The
		// reply reaches callBackShow on the main thread.
		String AppShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "1");
		MyWeiShopShowService dataAppShopShow = new MyWeiShopShowService(AppShopId);
		BaseHandler AppShopShowHandler = new BaseHandler(context, callBackShow);// 定义返回主线程的handler
		GetAppShopShowParseTask taskGetAppShopShowList = new GetAppShopShowParseTask(context, dataAppShopShow, AppShopShowHandler);
		BaseTaskService[] btask = {taskGetAppShopShowList};
		getDataFromServer(btask);
	}
	DataCallBack<MyWeiShopShowEntity> callBackShow = new DataCallBack<MyWeiShopShowEntity>() {
		@Override
		public void processData(MyWeiShopShowEntity paramObject) {
			System.out.println("MyWeiShopShowEntity=" + paramObject);
			// Only a successful reply fills the form. Setting areacode before starting the
			// province load is what lets each level preselect the saved area.
			if (paramObject.isResult()) {
				edtName.setText(paramObject.getName());
				edtAddress.setText(paramObject.getShopAddress());
				edtEmail.setText(paramObject.getEmail());
				areacode = paramObject.getAreaCode();
				getArea("", "0");
			}

		}
	};

	/**
	 * Requests the area list for a parent code and level; callers pass an empty code with level
	 * "0" to get provinces. The parameter shadows the areacode field, which the callback reads
	 * instead.
	 */
	public void getArea(String areacode, String level) {
		WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode, level);
		BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackArea);// 定义返回主线程的handler
		WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(context, dataGetArea, Harea);
		BaseTaskService[] btask = {taskGetArea};
		getDataFromServer(btask);
	}

	DataCallBack<MyWeiShopAreaParseEntity> callBackArea = new DataCallBack<MyWeiShopAreaParseEntity>() {
		@Override
		public void processData(MyWeiShopAreaParseEntity paramObject) {
			if (paramObject.isResult()) {
				listSheng = paramObject.getChinaAreaCode();
				// With a non-empty areacode the matching province is preselected; otherwise the
				// first province is used.
				if (areacode != "" && !areacode.equals("")) {
					System.out.println("进入shengif");
					// A province item's code is the first two characters followed by "0000". For
					// areacode "110105", the prefix "11" matches "110000". The loop keeps the last
					// match and falls back to index 0.
					String shengcode = areacode.substring(0, 2);
					shengposition = 0;
					for (int i = 0; i < listSheng.size(); i++) {

						if (listSheng.get(i).getAreacode() == shengcode + "0000" || listSheng.get(i).getAreacode().equals(shengcode + "0000")) {
							shengposition = i;
						}
					}
					sheng = listSheng.get(shengposition).getAreaname();
					// Cities for the preselected province are requested here directly, passing
					// level "1", instead of waiting for the spinner listener.
					getShi(listSheng.get(shengposition).getAreacode(), "1");
					spPro.setAdapter(shengadapter);
					spPro.setSelection(shengposition, false);
					spPro.setOnItemSelectedListener(new myOnclick1());
				} else {
					// With no saved code, the first province and its cities are shown.
					sheng = listSheng.get(0).getAreaname();
					getShi(listSheng.get(0).getAreacode(), "1");
					spPro.setAdapter(shengadapter);
					spPro.setSelection(0, false);
				}
			}

		}
	};

	// 获取市------------------------------------------------------------------
	public void getShi(String areacode, String level) {
		WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode, level);
		BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackShi);// 定义返回主线程的handler
		WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(context, dataGetArea, Harea);
		BaseTaskService[] btask = {taskGetArea};
		getDataFromServer(btask);
	}

	DataCallBack<MyWeiShopAreaParseEntity> callBackShi = new DataCallBack<MyWeiShopAreaParseEntity>() {
		@Override
		public void processData(MyWeiShopAreaParseEntity paramObject) {
			if (paramObject.isResult()) {
				listShi = paramObject.getChinaAreaCode();
				System.out.println("shi=" + String.valueOf(listShi));
				if (areacode != "" && !areacode.equals("")) {
					System.out.println("进入shiif");
					// Cities match the first four characters plus "00": areacode "110105" gives
					// "1101", which matches "110100". substring needs at least four characters
					// here.
					String shicode = areacode.substring(0, 4);
					shiposition = 0;
					for (int i = 0; i < listShi.size(); i++) {
						System.out.println("listShi.get(i).getAreacode()==" + listShi.get(i).getAreacode());
						System.out.println("shicode==" + shicode + "00");
						if (listShi.get(i).getAreacode() == shicode + "00" || listShi.get(i).getAreacode().equals(shicode + "00")) {
							shiposition = i;
						}
					}
					shi = listShi.get(shiposition).getAreaname();
					// Counties are requested with level "3", the value this code passes for the
					// third level.
					getXian(listShi.get(shiposition).getAreacode(), "3");
					spCity.setAdapter(shiadapter);
					spCity.setSelection(shiposition, false);
					System.out.println("shiposition=" + shiposition);
					spCity.setOnItemSelectedListener(new myOnclick2());
				} else {
					shi = listShi.get(0).getAreaname();
					getXian(listShi.get(0).getAreacode(), "3");
					spCity.setAdapter(shiadapter);
					spCity.setSelection(0, false);
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {

					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}

		}
	};

	// 获取县------------------------------------------------------------------
	public void getXian(String areacode, String level) {
		WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode, level);
		BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackXian);// 定义返回主线程的handler
		WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(context, dataGetArea, Harea);
		BaseTaskService[] btask = {taskGetArea};
		getDataFromServer(btask);
	}

	DataCallBack<MyWeiShopAreaParseEntity> callBackXian = new DataCallBack<MyWeiShopAreaParseEntity>() {
		@Override
		public void processData(MyWeiShopAreaParseEntity paramObject) {
			if (paramObject.isResult()) {
				listXian = paramObject.getChinaAreaCode();
				System.out.println("xian=" + String.valueOf(listXian));
				if (areacode != "" && !areacode.equals("")) {
					// Counties match the whole areacode, so only an exact code is preselected;
					// with no match, xianposition stays 0.
					String xiancode = areacode;
					xianposition = 0;
					System.out.println("listXianif beibu="+String.valueOf(listXian));
					for (int i = 0; i < listXian.size(); i++) {
						System.out.println("listXian.get(i).getAreacode() =="+listXian.get(i).getAreacode());
						System.out.println("areacode=="+areacode);
						if (listXian.get(i).getAreacode() == xiancode || listXian.get(i).getAreacode().equals(xiancode)) {
							xianposition = i;
						}
					}
					xian = listXian.get(xianposition).getAreaname();
					spTown.setAdapter(xianadapter);
					spTown.setSelection(xianposition, false);
					System.out.println("xianposition=" + xianposition);
					spTown.setOnItemSelectedListener(new myOnclick3());
					// NowCode takes areacode itself, not the code of the item at xianposition, so
					// it keeps the saved code even when no county matched.
					NowCode = areacode;
				} else {
					xian = listXian.get(0).getAreaname();
					spTown.setAdapter(xianadapter);
					spTown.setSelection(0, false);
					// Without a saved code, the first county's code becomes the one to submit.
					NowCode = listXian.get(0).getAreacode();
				}
			}

		}
	};

	/**
	 * Each adapter reads its list field on every call, so when a callback swaps in a new list,
	 * calling setAdapter again makes the spinner show it. getItemId always returns 0, so rows are
	 * told apart only by position.
	 */
	class xianAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listXian.size();
		}

		@Override
		public Object getItem(int i) {
			return listXian.get(i);
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			viewHolder h;
			if (view == null) {

				h = new viewHolder();
				// A row is inflated only when no recycled view is passed in; the holder stored in
				// the tag saves a lookup on reuse.
				view = LayoutInflater.from(context).inflate(R.layout.item_area, null);
				h.txt = (TextView) view.findViewById(R.id.area);

				view.setTag(h);
			} else {
				h = (viewHolder) view.getTag();
			}

			h.txt.setText(listXian.get(position).getAreaname());
			return view;
		}

	}

	/**
	 * Same pattern as xianAdapter, over listShi.
	 */
	class shiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listShi.size();
		}

		@Override
		public Object getItem(int i) {
			return listShi.get(i);
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			viewHolder h;
			if (view == null) {

				h = new viewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.item_area, null);
				h.txt = (TextView) view.findViewById(R.id.area);

				view.setTag(h);
			} else {
				h = (viewHolder) view.getTag();
			}

			h.txt.setText(listShi.get(position).getAreaname());
			return view;
		}

	}

	/**
	 * Same pattern as xianAdapter, over listSheng.
	 */
	class shengAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listSheng.size();
		}

		@Override
		public Object getItem(int i) {
			return listSheng.get(i);
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			viewHolder h;
			if (view == null) {

				h = new viewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.item_area, null);
				h.txt = (TextView) view.findViewById(R.id.area);

				view.setTag(h);
			} else {
				h = (viewHolder) view.getTag();
			}

			h.txt.setText(listSheng.get(position).getAreaname());
			return view;
		}

	}

	/**
	 * Holds the single text view of an item_area row.
	 */
	private class viewHolder {
		TextView txt;
	}

	/**
	 * Picking a province loads its cities, and the city callback in turn loads the counties.
	 */
	class myOnclick1 implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			System.out.println("进入了shengonclick");
			// These three positions are refused: a toast is shown, and the city and county
			// spinners both get one placeholder item built from empty strings. No city request is
			// sent, and both list fields point to the same list object.
			if (arg2 == 1 || arg2 == 26 || arg2 == 29) {
				Toast.makeText(context, "暂不支持", Toast.LENGTH_SHORT).show();
				ArrayList<MyWeiShopArea> list = new ArrayList<MyWeiShopArea>();
				list.add(new MyWeiShopArea("", ""));
				listXian = list;
				listShi = list;
				spCity.setAdapter(shiadapter);
				spTown.setAdapter(xianadapter);
				System.out.println("listxian" + String.valueOf(listXian));
				System.out.println("listshi" + String.valueOf(listShi));
			} else {
				sheng = listSheng.get(arg2).getAreaname();
				getShi(listSheng.get(arg2).getAreacode(), "1");
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	/**
	 * Choosing a city records its name and loads its counties; the county callback then resets
	 * xian and NowCode.
	 */
	class myOnclick2 implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			System.out.println("进入了shionclick");
			shi = listShi.get(arg2).getAreaname();
			getXian(listShi.get(arg2).getAreacode(), "3");
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	/**
	 * Choosing a county sets the name and code that upArea will submit.
	 */
	class myOnclick3 implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			System.out.println("进入了xianonclick");
			xian = listXian.get(arg2).getAreaname();
			NowCode = listXian.get(arg2).getAreacode();
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	}

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.address_txt_ok:
					// Checks run in order and stop at the first failure, each with its own toast.
					// Name, then address, must be non-empty after trimming.
					if (edtName.getText().toString().trim() == "" || edtName.getText().toString().trim().equals("")) {
						Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
					} else if (edtAddress.getText().toString().trim() == "" || edtAddress.getText().toString().trim().equals("")) {
						Toast.makeText(context, "请输入地址", Toast.LENGTH_SHORT).show();
					} else if (CommontUtils.checkString(edtEmail.getText().toString())) {
						String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

						if (!edtEmail.getText().toString().matches(regex)) {
							Toast.makeText(context, "请输入合法的E-mail地址", Toast.LENGTH_SHORT).show();
						} else if (sheng == null || sheng.equals("") || shi == null || shi.equals("") || xian == null || xian.equals("")) {
							Toast.makeText(context, "请选择支持的地区", Toast.LENGTH_SHORT).show();
						} else {
							upArea();
						}
					} else if (isEmail == 0 && !CommontUtils.checkString(edtEmail.getText().toString())) {
						Toast.makeText(context, "请输入邮箱地址", Toast.LENGTH_SHORT).show();
					} else if (sheng == null || sheng.equals("") || shi == null || shi.equals("") || xian == null || xian.equals("")) {
						Toast.makeText(context, "请选择支持的地区", Toast.LENGTH_SHORT).show();
					} else {
						upArea();
					}

					break;

				default:
					break;
			}

		}
	};

	private void upArea() {
		// The merchant id comes from ShopNo in local preferences, with a fixed fallback when none
		// is stored.
		String ShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("ShopNo", "268801");
		UpdateAddressEntity entity = new UpdateAddressEntity();
		entity.setAddress(edtAddress.getText().toString());
		entity.setAreaCode(NowCode);
		// The city name goes into the entity's country field and the county name into town;
		// province carries the province name.
		entity.setCountry(shi);
		entity.setEmail(edtEmail.getText().toString());
		entity.setMerId(ShopId);
		entity.setName(edtName.getText().toString());
		entity.setProvince(sheng);
		entity.setTown(xian);
		// The entity is sent as a fastjson string, and the reply goes to callBackUpArea.
		String json = JSON.toJSONString(entity);
		System.out.println("json9090" + json);
		WeiShopComplemteAddrData dataComAddr = new WeiShopComplemteAddrData(json);
		BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackUpArea);// 定义返回主线程的handler
		OperateFocusParseTask taskGetArea = new OperateFocusParseTask(context, dataComAddr, Harea);
		BaseTaskService[] btask = {taskGetArea};
		getDataFromServer(btask);
	}

	DataCallBack<BaseDataResponse> callBackUpArea = new DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject===" + paramObject);
			// On success the submitted code is saved as AreaCode before finishing. commit writes
			// synchronously, so the value is stored before the activity closes.
			if (paramObject.isResult()) {
				Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
				SharedPreferences defaltPreference = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
				defaltPreference.edit().putString("AreaCode", NowCode).commit();
				finish();
			} else {
				// On failure the server's message is shown and the form stays open for another
				// try.
				Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 点击返回键执行
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) opens the confirm dialog and is consumed.
		// Repeated back events and other keys fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			final Dialog dialog = new AlertDialog.Builder(context)
					.setMessage("是否放弃完善地址")
					.setNegativeButton("取消", null)

					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).create();
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
