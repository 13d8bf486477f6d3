/*
 * Loads the shop's list of profile items from the server, shows it in a list, and routes a tap on
 * a row to the matching edit screen by comparing the row's label text. The shop icon row follows a
 * longer path: pick from the gallery (101) or camera (102), resolve a file path, compress it, crop
 * it (112), compress again and upload on a worker thread, then send the returned image URL to the
 * server as the shop logo. The activity's fields carry state between these steps: the camera file,
 * the compressed path, and the uploaded URL. Any successful result from a child screen also
 * reloads the list.
 */
package com.galmelio.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.WanshanMainAdapter;
import com.galmelio.adapter.WanshanSubAdapter;
import com.galmelio.multichoice.ClipPictureActivity;
import com.galmelio.parseentity.AppShopShowParseEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetAppShopBootInfoParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopBootInfoTask;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CameraUtil;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.CustomDialogView;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.webservice.GetAppShopBootInfoService;
import com.galmelio.webservice.WeiShopSetLogoData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WanshanListActivity extends BaseActivity implements
		View.OnClickListener,WanshanSubAdapter.WanshanClick {
	private ListView wanshan_list;
	private TextView no_data;
	
	/**
	 * Holds the shop's current values, which the edit screens receive as their starting data.
	 */
	private AppShopShowParseEntity paramObject_entity;// 记录传进来的值

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_wnashan_layout);
		// The entity arrives as a serializable extra under "paramObject_entity"; if it is missing,
		// finish() is requested.
		paramObject_entity = (AppShopShowParseEntity) getIntent()
				.getSerializableExtra("paramObject_entity");
		if (paramObject_entity == null) {
			finish();
		}
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("信息完善");
	}

	private void initView() {
		wanshan_list = (ListView) findViewById(R.id.wanshan_list);
		no_data = (TextView) findViewById(R.id.no_data);
	}

	@Override
	protected void processLogic() {
		GetAppShopBootInfo();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Handles the list request: a successful result with a non-empty list fills the list view, an
	 * empty one shows the no-data text, and a failed result shows the server message in a dialog
	 * if there is one.
	 */
	BaseActivity.DataCallBack<GetAppShopBootInfoParseEntity> callBackmsg = new BaseActivity.DataCallBack<GetAppShopBootInfoParseEntity>() {
		@Override
		public void processData(GetAppShopBootInfoParseEntity paramObject) {
			if (paramObject.isResult()) {
				if (CommontUtils.checkList(paramObject.getBootInfoList())) {
					no_data.setVisibility(View.GONE);
					wanshan_list.setAdapter(new WanshanMainAdapter(
							WanshanListActivity.this, paramObject
									.getBootInfoList(),WanshanListActivity.this));
				} else {
					no_data.setVisibility(View.VISIBLE);
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	// 获取引导页消息
	private void GetAppShopBootInfo() {
		// Builds the service, a handler that passes the parsed reply to callBackmsg, and a task,
		// then runs the task through the base activity's getDataFromServer.
		GetAppShopBootInfoService msgservice = new GetAppShopBootInfoService();
		BaseActivity.BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackmsg);
		GetAppShopBootInfoTask taskmsg = new GetAppShopBootInfoTask(context, msgservice, Harea);
		BaseTaskService[] btask = { taskmsg };
		getDataFromServer(btask);
	}

	@Override
	public void click(View v) {
		switch (v.getId()) {
		case R.id.content_layout:
			String info = (String) v.getTag();
			Intent i = new Intent();
			if(info.equals("店面图标")) {
				// The icon row does not open an edit screen; it starts the gallery/camera dialog,
				// whose results come back as 101 or 102.
				getPhotoDialog();
			}else if(info.equals("店面名称")) {
				i.setClass(context, WeiShopSetUpShopNameActivity.class);
				i.putExtra("title", "店面名称");
				i.putExtra("item", paramObject_entity.getAppShopName());
				startActivityForResult(i, 1);
			}else if (info.equals("店主姓名")) {
				i.setClass(context, WeiShopSetUpPersonNameActivity.class);
				i.putExtra("title", "店主姓名");
				i.putExtra("item", paramObject_entity.getName());
				startActivityForResult(i, 2);
			}else if (info.equals("店面地址")) {
				i.setClass(context, WeiShopSetUpAddressActivity.class);
				i.putExtra("title", "地址");
				i.putExtra("item", paramObject_entity.getShopAddress());
				startActivityForResult(i, 3);
			}else if(info.equals("所属地区")) {
					i.setClass(context, WeiShopSettingAreaActivity.class);
					i.putExtra("sheng", paramObject_entity.getProvince());
					i.putExtra("shi", paramObject_entity.getCountry());
					i.putExtra("xian", paramObject_entity.getTown());
					i.putExtra("areacode", paramObject_entity.getAreaCode());// 此处记录所属区域areacode
					startActivityForResult(i, 12);
			}else if (info.equals("标注位置")) {
				i.setClass(context, MarkMapAddress.class);
				i.putExtra("title", "标注位置");
				i.putExtra("Latitude", paramObject_entity.getLatitude());
				i.putExtra("longitude", paramObject_entity.getLongitude());
				startActivityForResult(i, 8);
			}else if (info.equals("店面类型")) {
				i.setClass(context, WeiShopSetUpTypeActivity.class);
				i.putExtra("title", "店面类型");
				i.putExtra("item", paramObject_entity.getShopClass());
				startActivityForResult(i, 6);
			}else if (info.equals("是否实体店")) {
				i.putExtra("STimeStart", paramObject_entity.getSTimeStart());
				i.putExtra("STimeEnd", paramObject_entity.getSTimeEnd());
				i.setClass(context,WanshanShopActivity.class);
				startActivityForResult(i, 7);
			}else if (info.equals("门头照片")) {
				i.setClass(this, WeiShopSettingMentouActivity.class);
				startActivity(i);
			}else if (info.equals("乡镇街道")) {
				i.setClass(context, TownAndStreetActivity.class);
				startActivity(i);
			}else if (info.equals("店主芝码")) {
				i.setClass(context, BangdingZhimaActivity.class);
				startActivityForResult(i, 9);
			}else if (info.equals("实名认证")) {
				// NameAuth 2, 3 or 5 opens the verified screen, and any other value the verification
				// screen. The value is passed on as "from".
				int nameauth= getIntFromPreference("NameAuth",0);
				Intent intent = new Intent();
				switch (nameauth) {
				case 0:
				case 1:
				default:
					intent.setClass(context,PersonalRenZhengPersonActivity.class);
					break;
				case 2:
				case 3:
				case 5:
					intent.setClass(context,PersonalRenZhengPersonOkActivity.class);
					break;
				}
				intent.putExtra("from", nameauth);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The camera output file set in toGetCameraImage and read when request 102 returns.
	 */
	File out;
	/**
	 * Preference key that stores the camera file path, so the path is still known if out is null
	 * when the camera returns.
	 */
	private static final String OUT_IMAGE_PATH_SHOP_ICON = "OUT_IMAGE_PATH_SHOP_ICON";
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode==RESULT_OK) {
			// Every successful result reloads the list first, so values changed on a child screen
			// show up, whichever request code came back.
			GetAppShopBootInfo();
			String imagePath = "";
			MyMdbHttp mHttp = new MyMdbHttp();
			String imgPath = "";
			// Shared crop intent for cases 101 and 102; both start it with request 112 and a
			// "square" shape.
			Intent i = new Intent(context,ClipPictureActivity.class);
			switch (requestCode) {
		            case 101:
		    			Uri vUri = data.getData();
		    			// From API 19 a document URI carries an id like "type:id". For
		    			// "primary:DCIM/a.jpg" the path becomes "/storage/emulated/0/DCIM/a.jpg".
		    			// For "image:42" the MediaStore is queried for the row whose _ID is 42,
		    			// and its DATA column is used.
		    			if(Build.VERSION.SDK_INT>=19 && DocumentsContract.isDocumentUri(context, vUri)){
		    				String wholeID = DocumentsContract.getDocumentId(vUri);
		    				String[] idParts = wholeID.split(":");
		    				String head = idParts[0];
		    				// An id with no colon leaves id empty, so the primary path becomes the
		    				// storage root and the MediaStore lookup matches nothing.
		    				String id = idParts.length > 1 ? idParts[1] : "";
		    				if(head.equals("primary")){
		    					imagePath = "/storage/emulated/0/"+id;
		    				}else{
		    					String[] proj = {MediaStore.Images.Media.DATA};
		    					String sel = MediaStore.Images.Media._ID+"=?";
		    					Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, sel, new String[]{id}, null);
		    					int column_index = cursor.getColumnIndex(proj[0]);
		    					if(cursor.moveToFirst()){
		    						imagePath = cursor.getString(column_index);
		    					}
		    					cursor.close();
		    				}
		    			}else{
		    				System.out.println("进入了4.3");
		    				String[] proj = { MediaStore.Images.Media.DATA };   
		    				// Other URIs, such as the MediaStore URI from ACTION_PICK, are queried
		    				// directly for the DATA column; if the column is absent or there are
		    				// no rows, imagePath stays empty.
		    				Cursor cursor = context.getContentResolver().query(vUri, proj, null, null, null);   
		    				int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		    				if (column_index >= 0 && cursor.moveToFirst()) {
		    					imagePath = cursor.getString(column_index);
		    				}
		    				System.out.println(imagePath);
		    				cursor.close();
		    			}
		    			try {
		    				// The chosen image is compressed to a new file before cropping, and
		    				// the crop screen works on that copy.
		    				imgPath = mHttp.CompressImage2SD(imagePath,context);
		    				i.putExtra("path", imgPath);
		    				i.putExtra("shape", "square");
		    				startActivityForResult(i, 112);
		    			} catch (Exception e) {
		    				e.printStackTrace();
		    			}
		    			break;
			case 102:	/* 不支持返回data，通过系统path中关联的路径去sd卡上查询取得返回 */
				Log.e("hjw", "102："+"out == null  "+(out==null));
				String path = "";
				if(out==null) {
					// out is reset when the activity is recreated while the camera is open, so the
					// path saved before launching the camera is read back from preferences.
					path = getStringFromPreference(OUT_IMAGE_PATH_SHOP_ICON);
				}else {
					path = out.getAbsolutePath();
				}
				Log.e("hjw", "wanshan_out.getAbsolutePath() = "+path);
				
				try {
					imagePath = mHttp.CompressImage2SD(path, context);
					i.putExtra("path", imagePath);
					i.putExtra("shape", "square");
					startActivityForResult(i, 112);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				
			case 112:	/* --> 剪切头像返回*/
				// Crop result: the cropped file's path is decoded to a bitmap to check that it is
				// a readable image before it is uploaded.
				String cutpath = data.getStringExtra("path");
				if(cutpath!="" && !cutpath.equals("")) {
					Log.e("hjw", "cutpath = "+cutpath);
					Bitmap bm = CameraUtil.getxtsldraw(context, cutpath);
					if(bm!=null && !"".equals(bm)) {
						doPhoto(cutpath);
					}else {
						Toast.makeText(getApplicationContext(),"请选择正确的图片!",Toast.LENGTH_SHORT).show();
					}
				}
				
				break;
		default:
				break;
			}
		}
		// Outside the RESULT_OK branch: a result with code 123 for request 321 carries the
		// storefront photo path, which is kept in preferences under "MENTOU_IMAGE_PATH".
		if(resultCode==123 && requestCode==321) {
			if(null!=data) {
				String mentouPath = data.getStringExtra("MENTOU_IMAGE_PATH");
				putStringToPreference("MENTOU_IMAGE_PATH", mentouPath);
				Log.e("hjw", "mentouPath = "+mentouPath);
			}
		}
	}

	/**
	 * 创建一个单选照片的对话框
	 */
	public void getPhotoDialog() {
		// The storage state is read once, when the dialog opens, and both buttons check that
		// snapshot before starting their intent.
		final String sdStatus = Environment.getExternalStorageState();
		final CustomDialogView customDialog = new CustomDialogView(context);
		View.OnClickListener pickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					Log.i("TestFile","SD card is not avaiable/writeable right now.");
					Toast.makeText(getApplicationContext(), "SD卡不存在!", Toast.LENGTH_SHORT).show();
				}else{
					toGetLocalImage();
				}
			}
		};
		View.OnClickListener takeListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					Log.i("TestFile","SD card is not avaiable/writeable right now.");
					Toast.makeText(getApplicationContext(), "SD卡不存在!", Toast.LENGTH_SHORT).show();
				}else{
					toGetCameraImage();
				}
			}
		};
		customDialog.clickPickPhoto("相册", pickListener);
		customDialog.clickTakePictures("照相", takeListener);
		customDialog.show();
	}

	/** 获取本地图片 */
	public void toGetLocalImage() {
		Intent intent = new Intent();
		if (Build.MANUFACTURER.equals("Xiaomi")) {	//判断是否为小米,是则用ACTION_PICK
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 
		}else{	
			intent.setType("image/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			// From API 19 ACTION_OPEN_DOCUMENT returns document URIs, which case 101 resolves
			// through DocumentsContract; older versions use ACTION_GET_CONTENT.
			if (Build.VERSION.SDK_INT >= 19) {
				intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			}else{																														
				intent.setAction(Intent.ACTION_GET_CONTENT);
			}
		}
		intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 101);
	}
	/** 拍照获得图片 */
	private void toGetCameraImage() {
		// Names the photo with a 14-digit yyyyMMddHHmmss stamp plus ".jpg", so each shot gets a
		// new file in the cache directory.
		SimpleDateFormat    formatter   =   new SimpleDateFormat  ("yyyyMMddHHmmss");     
		Date curDate    =   new Date(System.currentTimeMillis());
		String time = formatter.format(curDate);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String photoname = time+".jpg";
		// If getSDPath returns null, the File is just the bare file name, with no parent
		// directory.
		out = new File(getSDPath(),photoname);
		// The path is saved before the camera starts so that case 102 can recover it if out has
		// been lost.
		putStringToPreference(OUT_IMAGE_PATH_SHOP_ICON, out.getAbsolutePath());
		Log.e("hjw", "初始化："+"out == null  "+(out==null));
		// 指定照片保存路径，文件名为当前时间
		Uri uri = Uri.fromFile(out);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 102);
	}

	/**
	 * 获取SD卡上的缓存目录，SD卡不存在时返回null
	 */
	@SuppressWarnings("deprecation")
	private File getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = StorageUtils.getExternalCacheDir(context);
		}
		return sdDir;
	}
	/** 截取到头像后操作*/
	private void doPhoto(String image_path) {
		// Runs the compress-and-upload sequence off the main thread behind a progress dialog.
		new InsertMessage().execute(image_path);
	}
	private String pressedPath = "";
	/**
	 * Compresses the cropped image in the background and then starts uploadThread. onPostExecute
	 * closes the progress dialog as soon as the thread has started.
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
				// pressedPath is set before uploadThread starts, because the thread reads this
				// shared field as its upload source.
				pressedPath = mHttp.CompressImage2SD(params[0],context);
				uploadThread uT = new uploadThread();
				uT.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return path;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeProgressDialog();
		}
	}
	/**
	 * Uploads pressedPath and reads the JSON reply's ImgUrl, Result and Msg. On success it posts
	 * the URL to uploadHandler as message 7453; on failure it shows Msg in a toast. A reply that
	 * is not valid JSON or lacks these keys is only logged.
	 */
	class uploadThread extends Thread{
		public void run(){
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", "YOUR_UPLOAD_USER_ID");
			params.put("PassWord", "YOUR_UPLOAD_PASSWORD");
			params.put("Type", "0");
			String result = MyMdbHttp.imageUpload(params,pressedPath, "upup");
			JSONObject resultObj;
			try {
				resultObj = new JSONObject(result);

				JSONObject data = new JSONObject(result);
				String ImagUrl = data.getString("ImgUrl");
				boolean Result = data.getBoolean("Result");
				final String Msg = data.getString("Msg");
				if(Result){
					// Message code 7453 is the one uploadHandler matches; the URL travels as
					// msg.obj.
					Message m = uploadHandler.obtainMessage(7453,0,0,ImagUrl);
					uploadHandler.sendMessage(m);
				}else{
					// Toast只能在主线程显示
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "图片上传失败，错误信息："+Msg+"请重新选择", Toast.LENGTH_SHORT).show();
						}
					});
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * URL of the uploaded icon, set by uploadHandler and read both by ImgprocessLogic and by
	 * callBackUpdateLogo when it stores the logo URL.
	 */
	private String FtpImg = "";
	/**
	 * Created as a field initializer, so it is bound to the main thread's looper; the server call
	 * for the logo therefore starts on the UI thread.
	 */
	private Handler uploadHandler  = new Handler (){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 7453:
				FtpImg = msg.obj.toString();
				ImgprocessLogic();
				break;

			default:
				break;
			}
		}
	};
	private void ImgprocessLogic() {
		SharedPreferences defaltPreference = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
		// The shop id comes from local preferences and falls back to "1" when it is not stored.
		String appShopId = defaltPreference.getString("AppShopId", "1");
		WeiShopSetLogoData dataUpdateLogo = new WeiShopSetLogoData(appShopId,FtpImg);
		BaseActivity.BaseHandler HsetLogo = new BaseHandler(getApplicationContext(), callBackUpdateLogo);
		// Sends the shop id and uploaded image URL to the server; the reply goes through HsetLogo
		// to callBackUpdateLogo.
		OperateFocusParseTask taskUpdateLogo = new OperateFocusParseTask(context, dataUpdateLogo, HsetLogo);
		BaseTaskService[] btask = {taskUpdateLogo};
		getDataFromServer(btask);
	}
	/**
	 * On success, the uploaded URL is saved under "ImgLogoUrl" in local preferences; on failure,
	 * the server message is shown.
	 */
	BaseActivity.DataCallBack<BaseDataResponse> callBackUpdateLogo = new BaseActivity.DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject==="+paramObject);
			if (paramObject.isResult()) {
				Toast.makeText(context, "图标设置成功", Toast.LENGTH_SHORT).show();
				SharedPreferences defaltPreference = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
				defaltPreference.edit().putString("ImgLogoUrl", FtpImg).commit();
			}else{
				Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
