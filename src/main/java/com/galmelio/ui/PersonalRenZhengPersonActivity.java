/*
 * Collects a person's identity verification (name, ID number, bank, bank card number, the bank's
 * province, city and county, and front and back ID photos) and submits it as JSON through the base
 * activity's getDataFromServer task mechanism. Photos come from the gallery (request 101) or the
 * camera (102), are compressed, then go to ClipPictureActivity, whose result (112) stores a
 * clipped path for the slot named by nowPic. On submit each clipped image is compressed again and
 * uploaded on its own thread; messageHandler starts the final submission only after both threads
 * have set their success flags under a lock on the activity. The bank spinner and three cascading
 * area spinners are filled by server callbacks that rebuild their adapters, and a launch with
 * extra "from" equal to 1 first loads previously submitted data.
 */
package com.galmelio.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.AreaAdapter;
import com.galmelio.entity.BankNameEntity;
import com.galmelio.entity.MemberAuthenticationEntity;
import com.galmelio.entity.MyWeiShopArea;
import com.galmelio.multichoice.ClipPictureActivity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetBankListParseEntity;
import com.galmelio.parseentity.GetShopAuthenticationInfoParseEntity;
import com.galmelio.parseentity.MyWeiShopAreaParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetBankListTask;
import com.galmelio.task.GetShopAuthenticationInfoTask;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.task.WeiShopSetAreaParseTask;
import com.galmelio.utils.CameraUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.CustomDialogView;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.webservice.GetBankListService;
import com.galmelio.webservice.GetShopAuthenticationInfoService;
import com.galmelio.webservice.MemberAuthenticationService;
import com.galmelio.webservice.WeiShopSetGetAreaData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人实名认证页面
 */
public class PersonalRenZhengPersonActivity extends BaseActivity {

	private LinearLayout lnBack;
	private LinearLayout lnRight;
	private TextView txtTitle;
	private ImageView imgRight;

	private RelativeLayout lnFail, lnNormal;

	private TextView txtFail;

	private SimpleDraweeView imgFront, imgBack;

	private Button btnOk;

	/**
	 * Server image URLs for the two ID sides; set by the upload threads or by callBackmsg, and set
	 * to null when a new image is clipped, so submit re-uploads only after a photo changes.
	 */
	private String frontUri, backUri;
	/**
	 * Local paths of the clipped images, written in onActivityResult case 112 and read by the
	 * submit checks and doPhoto.
	 */
	private String frontcutpath, backcutpath;

	private EditText edtName, edtICD, edtBankcode;
	private RelativeLayout lnsp;

	private Spinner spBank, spSheng, spShi, spXian;
	private String BankName;

	private bankAdapter adapter;

	/**
	 * Set to "front" or "back" before the photo dialog opens; case 112 reads it to decide which
	 * image view and path the clipped picture fills.
	 */
	private String nowPic;// 是身份证正面还是反面

	/**
	 * Handles the submission result: on success it stores NameAuth as 2 plus the entered card,
	 * bank code and name in preferences, opens the result page with from=2 and finishes; on
	 * failure it toasts the server message only when CommontUtils.checkString accepts it.
	 */
	private DataCallBack<BaseDataResponse> callback = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject");
			if (paramObject.isResult()) {

				putIntToPreference("NameAuth", 2);
				putStringToPreference("CardId", edtICD.getText() + "");
				putStringToPreference("BankCode", edtBankcode.getText() + "");
				putStringToPreference("Name", edtName.getText() + "");
				Intent i = new Intent(context, PersonalRenZhengPersonOkActivity.class);
				i.putExtra("from", 2);
				startActivity(i);
				finish();

			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_LONG).show();
				}
				System.out.println("认证失败");
			}
		}
	};

	/**
	 * Paths of the compressed copies made in InsertMessage's background step; each is written
	 * before its upload thread is started, so that thread sees the value.
	 */
	private String Pressedfront;
	private String Pressedback;
	/**
	 * Per-side upload success flags, reset to false on every submit; each upload thread sets its
	 * own flag inside a block synchronized on the activity, so only the thread that finishes
	 * second sees both true and triggers submission.
	 */
	private boolean oneOk, twoOk;

	/**
	 * True while an upload round is in flight, which makes a repeated submit tap only show a wait
	 * prompt; cleared when both uploads succeed or when any failure message is handled.
	 */
	private boolean inThead;

	/**
	 * Built during activity construction, so it handles messages on the main thread; the worker
	 * threads use it for UI work. What 1 runs renzheng, what 2 closes the progress dialog, clears
	 * inThead and toasts the text carried in msg.obj.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				renzheng();
				break;
			case 2:
				closeProgressDialog();
				inThead = false;
				Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.x_renzheng_person);
	}

	@Override
	protected void findViewWithId() {
		// Configures the shared title bar: visible white title, back button, and a right-hand icon
		// that opens the help page.
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		txtTitle = (TextView) findViewById(R.id.middle_title);
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText("实名身份认证");
		txtTitle.setTextColor(Color.WHITE);
		lnBack.setVisibility(View.VISIBLE);

		lnRight = (LinearLayout) findViewById(R.id.right_layout);
		imgRight = (ImageView) findViewById(R.id.title_right_image);
		lnRight.setVisibility(View.VISIBLE);

		imgRight.setImageResource(R.drawable.ganen_shuoming);
		imgRight.setVisibility(View.VISIBLE);

		lnRight.setOnClickListener(this);

		lnBack.setOnClickListener(this);

		lnFail = (RelativeLayout) findViewById(R.id.rzperson_ln_fail);
		lnNormal = (RelativeLayout) findViewById(R.id.rzperson_ln_normal);

		txtFail = (TextView) findViewById(R.id.rzperson_txt_fail);

		imgFront = (SimpleDraweeView) findViewById(R.id.rzperson_img_front);
		imgBack = (SimpleDraweeView) findViewById(R.id.rzperson_img_back);

		btnOk = (Button) findViewById(R.id.rzperson_btn_ok);

		imgFront.setOnClickListener(this);
		imgBack.setOnClickListener(this);
		btnOk.setOnClickListener(this);

		edtName = (EditText) findViewById(R.id.rzperson_edt_name);
		edtICD = (EditText) findViewById(R.id.rzperson_edt_idcard);
		edtBankcode = (EditText) findViewById(R.id.rzperson_edt_bankcode);

		spBank = (Spinner) findViewById(R.id.rzperson_sp_bankname);
		lnsp = (RelativeLayout) findViewById(R.id.lnsp);
		// Position 0 placeholder so the spinner has an entry before the bank list arrives; the
		// submit check rejects this name as no bank chosen.
		listBank.add(new BankNameEntity("未选择"));
		adapter = new bankAdapter();
		spBank.setAdapter(adapter);

		// Keeps BankName in step with the selected row; the adapter indexes listBank directly, so
		// positions match list entries.
		spBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				System.out.println("=====" + listBank);
				BankName = listBank.get(position).getBankName();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// On touch, requests the bank list again only when CommontUtils.checkList reports listBank
		// empty; returning false lets the spinner still handle the touch and open.
		spBank.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (CommontUtils.checkList(listBank)) {
					System.out.println("已获得listbank" + listBank);
				} else {
					getBanks();
				}
				return false;
			}
		});

		// initArea starts the province request and getBanks the bank request; both answers arrive
		// later through their callbacks.
		initArea();
		getBanks();
	}

	@Override
	protected void processLogic() {
		// from=1 means a previous submission exists, so its data and failure reason are loaded
		// through getMsg.
		if (getIntent().getIntExtra("from", 0) == 1) {
			getMsg();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_Layout:
			this.finish();
			break;
		case R.id.right_layout:
			Intent i = new Intent(context, WebViewUtilsActivity.class);
			i.putExtra("uri", "http://www.shop.example/H5/shop/help/nameauthtip.html");
			i.putExtra("title_text", "实名认证说明");
			startActivity(i);
			break;
		// Tapping any area row re-requests the province list when no province name has been
		// recorded yet.
		case R.id.ln_sheng:
		case R.id.ln_shi:
		case R.id.ln_xian:
			if (CommontUtils.checkString(sheng)) {
				System.out.println("可以选择省");
			} else {
				getArea("", "0");
			}
			break;
		case R.id.rzperson_img_front:
			nowPic = "front";
			getPhotoDialog();
			break;
		case R.id.rzperson_img_back:
			nowPic = "back";
			getPhotoDialog();
			break;
		case R.id.rzperson_btn_ok:
			// Fields are checked in the order name, ID number, bank, card number, province, city,
			// county, then photos; the first failing one toasts and returns, so only one prompt
			// shows per tap.
			if (!CommontUtils.checkString(edtName.getText() + "")) {
				Toast.makeText(context, "请填写姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!CommontUtils.checkString(edtICD.getText() + "")) {
				Toast.makeText(context, "请填写身份证号", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!CommontUtils.checkString(BankName) || CommontUtils.S1_equals_S2("未选择", BankName)) {
				System.out.println("BankName" + BankName);
				Toast.makeText(context, "请选择开户银行", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!CommontUtils.checkString(edtBankcode.getText() + "")) {
				Toast.makeText(context, "请填写银行卡号", Toast.LENGTH_SHORT).show();
				return;
			}
			// Province, city and county names hold "请选择" while their spinner sits on the
			// placeholder row, so both an empty value and that text count as not chosen.
			if (!CommontUtils.checkString(sheng) || CommontUtils.S1_equals_S2("请选择", sheng)) {
				Toast.makeText(context, "请选择开户行所在省", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!CommontUtils.checkString(shi) || CommontUtils.S1_equals_S2("请选择", shi)) {
				Toast.makeText(context, "请选择开户行所在市" + sheng, Toast.LENGTH_SHORT).show();
				return;
			}
			if (!CommontUtils.checkString(xian) || CommontUtils.S1_equals_S2("请选择", xian)) {
				Toast.makeText(context, "请选择开户行所在地", Toast.LENGTH_SHORT).show();
				return;
			}
			// When both URLs are already known (from an earlier successful upload or from
			// callBackmsg) submission starts at once; otherwise both clipped paths must exist and
			// an upload round begins.
			if (CommontUtils.checkString(frontUri) && CommontUtils.checkString(backUri)) {
				renzheng();
			} else if (!CommontUtils.checkString(frontcutpath)) {
				Toast.makeText(context, "请上传身份证正面图片！", Toast.LENGTH_SHORT).show();
				return;
			} else if (!CommontUtils.checkString(backcutpath)) {
				Toast.makeText(context, "请上传身份证反面图片！", Toast.LENGTH_SHORT).show();
				return;
			} else if (inThead) {
				Toast.makeText(context, "请稍等", Toast.LENGTH_SHORT).show();
				return;
			} else {
				// The progress dialog stays open until renzheng or a failed upload closes it. The two uploads run in
				// parallel, and submission starts only after both succeed.
				showProgressDialog();
				inThead = true;
				oneOk = false;
				twoOk = false;
				// doPhoto tells the two calls apart by comparing each path with frontcutpath and
				// backcutpath.
				doPhoto(frontcutpath);
				doPhoto(backcutpath);
			}
			break;
		}
	}

	// OK就开始认证了
	private void renzheng() {
		// Closes the progress dialog left open by the upload round, then assembles the request
		// from the form and the two URLs.
		closeProgressDialog();
		MemberAuthenticationEntity entity = new MemberAuthenticationEntity();
		entity.setAppShopId(getStringFromPreference("AppShopId"));
		entity.setImageurl0(frontUri);
		entity.setImageurl1(backUri);
		entity.setCardid(edtICD.getText() + "");
		entity.setName(edtName.getText() + "");
		entity.setBankName(BankName);
		entity.setBankNo(edtBankcode.getText() + "");
		// Joins the three area names with single spaces, e.g. province A, city B, county C gives
		// "A B C".
		entity.setBankAddress(sheng + " " + shi + " " + xian);
		String json = JSON.toJSONString(entity);
		MemberAuthenticationService RZservice = new MemberAuthenticationService(json);
		BaseHandler handle = new BaseHandler(context, callback);
		// The task sends the JSON through MemberAuthenticationService, and its result reaches
		// callback through the BaseHandler.
		OperateFocusParseTask task = new OperateFocusParseTask(context, RZservice, handle);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	// 选择图片
	public void getPhotoDialog() {
		// The storage state is read once when the dialog is built; both choices refuse to continue
		// unless it is MEDIA_MOUNTED.
		final String sdStatus = Environment.getExternalStorageState();

		final CustomDialogView customDialog = new CustomDialogView(context);
		final View.OnClickListener pickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				customDialog.dismiss();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					Log.i("TestFile", "SD card is not avaiable/writeable right now.");
					Toast.makeText(getApplicationContext(), "SD卡不存在!", Toast.LENGTH_SHORT).show();
					return;
				} else {
					toGetLocalImage();
				}
			}
		};
		View.OnClickListener takeListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				customDialog.dismiss();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					Log.i("TestFile", "SD card is not avaiable/writeable right now.");
					Toast.makeText(getApplicationContext(), "SD卡不存在!", Toast.LENGTH_SHORT).show();
					return;
				} else {
					toGetCameraImage();
				}
			}
		};
		customDialog.clickPickPhoto("相册", pickListener);
		customDialog.clickTakePictures("照相", takeListener);
		customDialog.show();
	}

	/**
	 * 图库取图片
	 */
	public void toGetLocalImage() {
		Intent intent = new Intent();
		// 调用图库
		if (android.os.Build.MANUFACTURER.equals("Xiaomi")) {
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		} else {
			intent.setType("image/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
				intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			} else {
				intent.setAction(Intent.ACTION_GET_CONTENT);
			}
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 101);
	}

	/**
	 * 摄像头取图片
	 */
	public void toGetCameraImage() {
		// Names the photo from the current time as 14 digits plus ".jpg"; the File is kept in out
		// because the camera result carries no path and case 102 reads it.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());
		String time = formatter.format(curDate);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String photoname = time + ".jpg";
		// 下面这句指定调用相机拍照后的照片存储的路径
		out = new File(getSDPath(), photoname);
		Uri uri = Uri.fromFile(out);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 102);
	}

	/**
	 * Target file of the last camera launch, shared between toGetCameraImage and onActivityResult
	 * case 102.
	 */
	File out;

	/**
	 * 获取SD目录
	 */
	private File getSDPath() {
		// Returns the external cache directory from StorageUtils when storage is mounted, and null
		// otherwise.
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = StorageUtils.getExternalCacheDir(context);
		}
		return sdDir;
	}

	// 对图片进行处理压缩上传拿到URL
	private void doPhoto(String image_path) {
		// Labels the path as "front" or "back" for InsertMessage; a path matching neither clipped
		// path starts nothing.
		if (image_path.equals(frontcutpath)) {
			new InsertMessage().execute(new String[] { image_path, "front" });
		} else if (image_path.equals(backcutpath)) {
			new InsertMessage().execute(new String[] { image_path, "back" });
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("onActivityResult");
		// Cancelled or failed results are ignored, so the current images and paths stay as they
		// were.
		if (resultCode == RESULT_OK) {
			String path = "";
			MyMdbHttp mHttp = new MyMdbHttp();
			Intent i = new Intent(context, ClipPictureActivity.class);
			switch (requestCode) {
			case 101:
				// 选中图片
				Uri vUri = data.getData();
				// Document URIs carry an id such as "image:42": head "image", id "42". A "primary"
				// head maps straight to a path, e.g. "primary:DCIM/a.jpg" becomes
				// "/storage/emulated/0/DCIM/a.jpg"; any other head looks the id up by _ID in the
				// media store.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, vUri)) {
					// 如果是document类型的uri，先获取document id
					String wholeID = DocumentsContract.getDocumentId(vUri);
					// 根据:符号分割获取后面真正的image id
					String head = wholeID.split(":")[0];
					// An id without a colon yields an empty lookup id.
					String id = wholeID.contains(":") ? wholeID.substring(wholeID.indexOf(":") + 1) : "";
					if (head.equals("primary")) {
						path = "/storage/emulated/0/" + id;
					} else {
						String[] projection = { MediaStore.Images.Media.DATA };
						// 获取选择条件的字符串，这里即为image的id
						String selection = MediaStore.Images.Media._ID + "=?";
						ContentResolver contentResolver = context.getContentResolver();
						// 根据条件从中拿到想要的数据
						Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
								selection, new String[] { id }, null);
						int column_index = cursor.getColumnIndex(projection[0]);
						if (cursor.moveToFirst()) {
							path = cursor.getString(column_index);
						}
						cursor.close();
					}
				} else {
					// Non-document URIs are queried directly for the DATA column; path stays empty
					// when the column is absent or the cursor has no row.
					System.out.println("进入了4.3");
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = context.getContentResolver().query(vUri, projection, null, null, null);
					int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					if (column_index >= 0 && cursor.moveToFirst()) {
						path = cursor.getString(column_index);
					}
					System.out.println(path);
					cursor.close();
				}
				try {
					// If compression throws, the clip activity is still started, but without a
					// "path" extra.
					path = mHttp.CompressImage2SD(path, context);
					i.putExtra("path", path);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Both sources go to the clip activity with the "four-three" shape, and its answer
				// returns as request 112.
				i.putExtra("shape", "four-three");
				startActivityForResult(i, 112);

				break;
			case 102:// 拍摄图片
				try {
					path = mHttp.CompressImage2SD(out.getAbsolutePath(), context);
					i.putExtra("path", path);
				} catch (Exception e) {
					e.printStackTrace();
				}
				i.putExtra("shape", "four-three");
				startActivityForResult(i, 112);
				break;
			case 112:// 剪切图片
				// A decodable clipped image is shown in the slot named by nowPic and its path
				// stored; clearing that slot's URL makes the next submit upload it again.
				String cutpath = data.getStringExtra("path");
				if (cutpath != "" && !cutpath.equals("")) {
					Bitmap bm = CameraUtil.getxtsldraw(context, cutpath);
					if (bm != null && !"".equals(bm)) {
						@SuppressWarnings("unused")
						Uri uri = Uri.parse("file://" + cutpath);
						if (nowPic.equals("front")) {
							imgFront.setImageBitmap(bm);
							frontcutpath = cutpath;
							frontUri = null;
						} else if (nowPic.equals("back")) {
							imgBack.setImageBitmap(bm);
							backcutpath = cutpath;
							backUri = null;
						}

					} else {
						Toast.makeText(getApplicationContext(), "请选择正确的图片!", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Per-image preparation: onPreExecute shows the progress dialog on the main thread,
	 * doInBackground compresses the clipped image into Pressedfront or Pressedback and starts the
	 * matching upload thread, and a compression exception is reported as message 2.
	 */
	class InsertMessage extends AsyncTask<String, Void, String> {
		String path = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				MyMdbHttp mHttp = new MyMdbHttp();

				if (params[1].equals("front")) {
					Pressedfront = mHttp.CompressImage2SD(params[0], context);
					new uploadThread().start();
				} else if (params[1].equals("back")) {
					Pressedback = mHttp.CompressImage2SD(params[0], context);
					new uploadThread2().start();
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageHandler.obtainMessage(2, "图片上传失败，请重新选择").sendToTarget();
			}
			return path;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Uploads Pressedfront with Type "2" through MyMdbHttp.imageUpload and parses the reply, which
	 * must contain ImgUrl, Result and Msg; a missing key or unparsable reply raises JSONException
	 * and is reported as message 2.
	 */
	class uploadThread extends Thread {
		@Override
		public void run() {
			System.out.println("11111111");
			// Prepares a Looper for this worker thread. Failures are reported on the main thread
			// through messageHandler.
			Looper.prepare();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", "YOUR_USER_ID");
			params.put("PassWord", "YOUR_PASSWORD");
			params.put("Type", "2");
			String result;
			result = MyMdbHttp.imageUpload(params, Pressedfront, "upup");
			try {
				@SuppressWarnings("unused")
				JSONObject json = new JSONObject(result);
				JSONObject data = new JSONObject(result);
				String ImagUrl = data.getString("ImgUrl");
				boolean Result = data.getBoolean("Result");
				String Msg = data.getString("Msg");
				if (Result) {
					// frontUri is written before the flag is set under the lock; renzheng reads it
					// on the main thread after message 1 arrives.
					frontUri = ImagUrl;
					synchronized (PersonalRenZhengPersonActivity.this) {
						oneOk = true;
						System.out.println("oneOk" + oneOk + twoOk);
						if (oneOk && twoOk) {
							inThead = false;
							messageHandler.sendEmptyMessage(1);
						}
					}
				} else {
					// A failed upload leaves oneOk false, so this round never submits; the next
					// submit tap resets both flags and uploads both images again.
					messageHandler.obtainMessage(2, "图片上传失败，错误信息：" + Msg + "请重新选择").sendToTarget();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				messageHandler.obtainMessage(2, "图片上传失败，请重新选择").sendToTarget();
			}

		}
	}

	/**
	 * Same steps as uploadThread for the back side, using Pressedback, backUri and twoOk.
	 */
	class uploadThread2 extends Thread {
		@Override
		public void run() {
			System.out.println("22222222");
			Looper.prepare();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", "YOUR_USER_ID");
			params.put("PassWord", "YOUR_PASSWORD");
			params.put("Type", "2");
			String result;
			result = MyMdbHttp.imageUpload(params, Pressedback, "upup");
			try {
				@SuppressWarnings("unused")
				JSONObject json = new JSONObject(result);
				JSONObject data = new JSONObject(result);
				String ImagUrl = data.getString("ImgUrl");
				boolean Result = data.getBoolean("Result");
				String Msg = data.getString("Msg");
				if (Result) {
					backUri = ImagUrl;
					synchronized (PersonalRenZhengPersonActivity.this) {
						twoOk = true;
						System.out.println("twoOk" + oneOk + twoOk);
						if (oneOk && twoOk) {
							inThead = false;
							messageHandler.sendEmptyMessage(1);
						}
					}
				} else {
					messageHandler.obtainMessage(2, "图片上传失败，错误信息：" + Msg + "请重新选择").sendToTarget();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				messageHandler.obtainMessage(2, "图片上传失败，请重新选择").sendToTarget();
			}

		}
	}

	/**
	 * Of the lifecycle overrides below, onConfigurationChanged only calls super and the others
	 * call super and print their name.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop");
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume");

	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("onPause()");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");

	}

	/**
	 * Bank entries for the spinner: the placeholder at position 0, then server banks appended by
	 * callBackBank, which does not clear the list first, so each successful fetch appends its
	 * entries again.
	 */
	private List<BankNameEntity> listBank = new ArrayList<BankNameEntity>();

	/**
	 * Adapter over listBank: count falls back to 0 when CommontUtils.checkList rejects the list,
	 * rows reuse a Holder kept in the view tag, and getItemId returns 0 for every row.
	 */
	private class bankAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return CommontUtils.checkList(listBank) ? listBank.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return listBank.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				LayoutInflater mInflater = LayoutInflater.from(context);
				convertView = mInflater.inflate(R.layout.item_area, null);
				holder.txt = (TextView) convertView.findViewById(R.id.area);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.txt.setText(listBank.get(position).getBankName());
			// Every row is given the same shared params object, with its margins reset to zero
			// each time.
			params.setMargins(0, 0, 0, 0);
			holder.txt.setLayoutParams(params);
			return convertView;
		}
	}

	private class Holder {
		TextView txt;
	}

	/**
	 * Requests the bank list; GetBankListTask delivers the parsed result to callBackBank.
	 */
	public void getBanks() {
		GetBankListService bankservice = new GetBankListService();
		BaseHandler handler = new BaseHandler(getApplicationContext(), callBackBank);
		GetBankListTask taskbank = new GetBankListTask(context, bankservice, handler);
		BaseTaskService btask[] = { taskbank };
		getDataFromServer(btask);
	}

	DataCallBack<GetBankListParseEntity> callBackBank = new DataCallBack<GetBankListParseEntity>() {
		@Override
		public void processData(GetBankListParseEntity paramObject) {
			if (paramObject.isResult()) {
				listBank.addAll(paramObject.getList());
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(context, "未能获取银行列表，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Requests the earlier submission; GetShopAuthenticationInfoTask delivers it to callBackmsg.
	 */
	public void getMsg() {
		GetShopAuthenticationInfoService msgservice = new GetShopAuthenticationInfoService();
		BaseHandler handler = new BaseHandler(getApplicationContext(), callBackmsg);
		GetShopAuthenticationInfoTask taskmsg = new GetShopAuthenticationInfoTask(context, msgservice, handler);
		BaseTaskService btask[] = { taskmsg };
		getDataFromServer(btask);
	}

	DataCallBack<GetShopAuthenticationInfoParseEntity> callBackmsg = new DataCallBack<GetShopAuthenticationInfoParseEntity>() {
		@Override
		public void processData(GetShopAuthenticationInfoParseEntity paramObject) {
			// Shows the failure panel instead of the normal one, fills name and ID number, and for
			// each image already on the server displays it, removes the slot's click listener so
			// it cannot be replaced, and stores its URL so submit can skip that upload.
			if (paramObject.isResult()) {
				lnFail.setVisibility(View.VISIBLE);
				lnNormal.setVisibility(View.GONE);

				txtFail.setText("*" + paramObject.getTitle());
				edtName.setText(paramObject.getName());
				edtICD.setText(paramObject.getIdCard());

				if (CommontUtils.checkString(paramObject.getImage0())) {
					CommontUtils.setImageUri1(paramObject.getImage0(), imgFront);
					imgFront.setOnClickListener(null);
					frontUri = paramObject.getImage0();
				}
				if (CommontUtils.checkString(paramObject.getImage1())) {
					CommontUtils.setImageUri1(paramObject.getImage1(), imgBack);
					imgBack.setOnClickListener(null);
					backUri = paramObject.getImage1();
				}

			} else {
				Toast.makeText(context, "未能获取认证信息，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
	};

	private AreaAdapter adaptersheng;
	private AreaAdapter adaptershi;
	private AreaAdapter adapterxian;
	private String sheng, shi, xian;
	private String areacode;
	/**
	 * When non-empty, the area callbacks preselect by its digits: first 2 plus "0000" for the
	 * province, first 4 plus "00" for the city, the whole code for the county.
	 */
	private String AreaCode;// 预选地区码；为空时从省份开始选择
	private int shengposition, shiposition, xianposition;
	private String nowareacode;
	/**
	 * Single layout params object shared by every bank row.
	 */
	private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	/**
	 * Seeds each area list with a "请选择" placeholder at index 0, requests provinces at level "0",
	 * and attaches the cascade listeners and the row click handlers.
	 */
	private void initArea() {
		spSheng = (Spinner) findViewById(R.id.sp_sheng);
		spShi = (Spinner) findViewById(R.id.sp_shi);
		spXian = (Spinner) findViewById(R.id.sp_xian);

		listSheng.add(new MyWeiShopArea("", "请选择"));
		listShi.add(new MyWeiShopArea("", "请选择"));
		listXian.add(new MyWeiShopArea("", "请选择"));

		getArea("", "0");
		spSheng.setOnItemSelectedListener(new myOnclick1());
		spShi.setOnItemSelectedListener(new myOnclick2());
		spXian.setOnItemSelectedListener(new myOnclick3());

		findViewById(R.id.ln_sheng).setOnClickListener(this);
		findViewById(R.id.ln_shi).setOnClickListener(this);
		findViewById(R.id.ln_xian).setOnClickListener(this);

	}

	private ArrayList<MyWeiShopArea> listSheng = new ArrayList<MyWeiShopArea>();
	private ArrayList<MyWeiShopArea> listShi = new ArrayList<MyWeiShopArea>();
	private ArrayList<MyWeiShopArea> listXian = new ArrayList<MyWeiShopArea>();

	public void getArea(String areacode, String level) {// Level
														// 0,1,3获取省Area、市Area、县Area

		WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode, level);
		BaseHandler handler = new BaseHandler(getApplicationContext(), callBackArea);
		WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(context, dataGetArea, handler);
		BaseTaskService btask[] = { taskGetArea };
		getDataFromServer(btask);
	}

	public void getShi(String areacode, String level) {// Level 0,1,3获取省Area、市Area、县Area
		// Skips the request when the code fails CommontUtils.checkString, as with a placeholder
		// row's empty code; results go to callBackShi.
		if (CommontUtils.checkString(areacode)) {
			WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode, level);
			BaseHandler handler = new BaseHandler(getApplicationContext(), callBackShi);
			WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(context, dataGetArea, handler);
			BaseTaskService btask[] = { taskGetArea };
			getDataFromServer(btask);
		} else {
			System.out.println("shi areacode null");
		}
	}

	public void getXian(String areacode, String level) {// Level 0,1,3获取省Area、市Area、县Area
		// Same guard as getShi; county results go to callBackXian.
		if (CommontUtils.checkString(areacode)) {
			WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode, level);
			BaseHandler handler = new BaseHandler(getApplicationContext(), callBackXian);
			WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(context, dataGetArea, handler);
			BaseTaskService btask[] = { taskGetArea };
			getDataFromServer(btask);
		} else {
			System.out.println("xian areacode null");

		}
	}

	DataCallBack<MyWeiShopAreaParseEntity> callBackArea = new DataCallBack<MyWeiShopAreaParseEntity>() {

		@Override
		public void processData(MyWeiShopAreaParseEntity paramObject) {
			// Appends provinces after the placeholder without clearing, then rebuilds the adapter.
			// With AreaCode "110105" the province code sought is "110000"; the last matching index
			// wins and 0 is the fallback. Without AreaCode the city and county lists are reset to
			// the placeholder and getShi gets the placeholder's empty code.
			if (paramObject.isResult()) {
				if (CommontUtils.checkList(paramObject.getChinaAreaCode())) {
					listSheng.addAll(paramObject.getChinaAreaCode());
				}
				adaptersheng = new AreaAdapter(context, listSheng);
				spSheng.setAdapter(adaptersheng);

				if (CommontUtils.checkString(AreaCode)) {
					String shengcode = AreaCode.substring(0, 2);
					int shengposition = 0;
					for (int i = 0; i < listSheng.size(); i++) {
						if (listSheng.get(i).getAreacode() == shengcode + "0000" || listSheng.get(i).getAreacode().equals(shengcode + "0000")) {
							shengposition = i;
						}
					}
					getShi(listSheng.get(shengposition).getAreacode(), "1");
					spSheng.setAdapter(adaptersheng);
					spSheng.setSelection(shengposition, false);
				} else {
					listXian.clear();
					listXian.add(new MyWeiShopArea("", "请选择"));

					listShi.clear();
					listShi.add(new MyWeiShopArea("", "请选择"));

					adaptershi = new AreaAdapter(context, listShi);
					spShi.setAdapter(adaptershi);
					adapterxian = new AreaAdapter(context, listXian);
					spXian.setAdapter(adapterxian);

					getShi(listSheng.get(0).getAreacode(), "1");
					spSheng.setSelection(0, false);
				}
			} else {
				spSheng.setSelection(0, false);
			}
		}
	};

	DataCallBack<MyWeiShopAreaParseEntity> callBackShi = new DataCallBack<MyWeiShopAreaParseEntity>() {

		@Override
		public void processData(MyWeiShopAreaParseEntity paramObject) {
			// A non-empty answer replaces the city list with the placeholder plus the cities. With
			// AreaCode "110105" the city sought is "110100" and its counties are requested at
			// level "1"; without it the placeholder's code is passed on at level "3".
			if (paramObject.isResult()) {
				if (CommontUtils.checkList(paramObject.getChinaAreaCode())) {

					listShi.clear();
					listShi.add(new MyWeiShopArea("", "请选择"));
					listShi.addAll(paramObject.getChinaAreaCode());

				}
				adaptershi = new AreaAdapter(context, listShi);
				spShi.setAdapter(adaptershi);

				System.out.println("shi=" + listShi);

				if (CommontUtils.checkString(AreaCode)) {
					int shiposition = 0;
					String shicode = AreaCode.substring(0, 4);
					for (int i = 0; i < listShi.size(); i++) {
						System.out.println("listShi.get(i).getAreacode()==" + listShi.get(i).getAreacode());
						System.out.println("shicode==" + shicode + "00");
						if (listShi.get(i).getAreacode() == shicode + "00" || listShi.get(i).getAreacode().equals(shicode + "00")) {
							shiposition = i;
						}
					}
					getXian(listShi.get(shiposition).getAreacode(), "1");
					spShi.setSelection(shiposition, false);
				} else {
					getXian(listShi.get(0).getAreacode(), "3");
				}

			} else {
				spShi.setAdapter(adaptershi);
				spShi.setSelection(0, false);
			}
		}
	};

	DataCallBack<MyWeiShopAreaParseEntity> callBackXian = new DataCallBack<MyWeiShopAreaParseEntity>() {

		@Override
		public void processData(MyWeiShopAreaParseEntity paramObject) {
			// A non-empty answer replaces the county list with the placeholder plus the counties;
			// with AreaCode the row whose code equals it is selected, otherwise row 0, and
			// nowareacode takes that row's code.
			if (paramObject.isResult()) {
				if (CommontUtils.checkList(paramObject.getChinaAreaCode())) {

					listXian.clear();
					listXian.add(new MyWeiShopArea("", "请选择"));
					listXian.addAll(paramObject.getChinaAreaCode());

				}
				adapterxian = new AreaAdapter(context, listXian);
				System.out.println("xian=" + listXian);
				spXian.setAdapter(adapterxian);

				if (CommontUtils.checkString(AreaCode)) {
					String xiancode = AreaCode;
					int xianposition = 0;
					for (int i = 0; i < listXian.size(); i++) {
						if (listXian.get(i).getAreacode() == xiancode || listXian.get(i).getAreacode().equals(xiancode)) {
							xianposition = i;
						}
					}
					spXian.setSelection(xianposition, false);
					nowareacode = AreaCode;
				} else {
					spXian.setSelection(0, false);
					nowareacode = listXian.get(0).getAreacode();
				}
				System.out.println("nooooooooowareacode" + nowareacode);
			} else {
				spXian.setAdapter(adapterxian);
				spXian.setSelection(0, false);
			}
		}
	};

	/**
	 * Province listener: for the three named regions it toasts and replaces city and county lists
	 * with one blank entry, leaving sheng unchanged; any other row requests its cities and records
	 * its name, so row 0 records "请选择", which submit rejects.
	 */
	class myOnclick1 implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			String pro = listSheng.get(position).getAreaname();
			if (CommontUtils.S1_equals_S2(pro, "香港") || CommontUtils.S1_equals_S2(pro, "澳门") || CommontUtils.S1_equals_S2(pro, "台湾")) {
				Toast.makeText(context, "暂不支持", Toast.LENGTH_SHORT).show();
				listShi.clear();
				listShi.add(new MyWeiShopArea("", ""));
				listXian.clear();
				listXian.add(new MyWeiShopArea("", ""));
				adaptershi = new AreaAdapter(context, listShi);
				adapterxian = new AreaAdapter(context, listXian);
				spShi.setAdapter(adaptershi);
				spXian.setAdapter(adapterxian);
			} else {
				getShi(listSheng.get(position).getAreacode(), "1");
				sheng = listSheng.get(position).getAreaname();
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	class myOnclick2 implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The city placeholder at row 0 resets the county list to its placeholder and
			// reattaches the existing county adapter, leaving shi unchanged; any other row
			// requests counties at level "3" and records the city name.
			if (position == 0 && listShi.get(position).getAreaname().equals("请选择")) {
				listXian.clear();
				listXian.add(new MyWeiShopArea("", "请选择"));
				spXian.setAdapter(adapterxian);

			} else {
				getXian(listShi.get(position).getAreacode(), "3");
				shi = listShi.get(position).getAreaname();
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

	class myOnclick3 implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Records the chosen county's code and name; the placeholder row gives an empty code
			// and the name "请选择", which submit rejects.
			nowareacode = listXian.get(position).getAreacode();
			xian = listXian.get(position).getAreaname();
			System.out.println("nooooooooow" + nowareacode);

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

	}
}
