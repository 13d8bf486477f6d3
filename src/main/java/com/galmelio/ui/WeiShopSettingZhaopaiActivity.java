/*
 * Lets the user replace the shop sign image and then save its address to the server. A gallery
 * pick (request 101) or a camera shot (request 102) is compressed and passed to
 * ClipPictureActivity for a rectangular crop. The crop result (request 112) is shown and passed to
 * doPhoto, which runs InsertMessage to compress the image again and start uploadThread. A
 * successful upload posts message 7453 to messageHandler, which stores the returned URL in FtpImg.
 * Confirm is refused while isUploading is set; otherwise it sends FtpImg with the shop id and, on
 * success, returns it as the "content" result.
 */
package com.galmelio.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.multichoice.ClipPictureActivity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CameraUtil;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.GetNowTime;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.webservice.WeiShopSetZhaoPaiData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiShopSettingZhaopaiActivity extends BaseActivity {

	private SimpleDraweeView Img;
	private Button btnCamera, btnPicture;
	private TextView txtBack, txtOk;
	/**
	 * Starts as the "zhaopai" extra and is replaced by the server URL after an upload; whatever it
	 * holds when the user confirms is what gets saved.
	 */
	private String FtpImg; // 招牌图片地址
	/**
	 * Written by InsertMessage on its background thread before it starts uploadThread, which reads
	 * it.
	 */
	private String PressedPath;// 上传图片地址
	private boolean isCompleted = false;
	/**
	 * Set by doPhoto and cleared on upload success in messageHandler or on any failure path; while
	 * it is set, confirm only shows a toast.
	 */
	private boolean isUploading = false;
	private zhaopaiClick clickListener;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_weidian_set_zhaopai);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void findViewWithId() {
		// If the user confirms without uploading a new image, this same address is sent back to
		// the server.
		FtpImg = getIntent().getStringExtra("zhaopai");
		btnCamera = (Button) findViewById(R.id.wdzhaopai_btn_camera);
		btnPicture = (Button) findViewById(R.id.wdzhaopai_btn_picture);
		txtBack = (TextView) findViewById(R.id.wdsetyunfei_txt_back);
		txtOk = (TextView) findViewById(R.id.wdsetyunfei_txt_ok);
		Img = (SimpleDraweeView) findViewById(R.id.wdzhaopai_img_img);
		// 装载网络图片
		CommontUtils.setImageUri(FtpImg, Img,"head");

		clickListener = new zhaopaiClick();
		btnCamera.setOnClickListener(clickListener);
		btnPicture.setOnClickListener(clickListener);
		txtBack.setOnClickListener(clickListener);
		txtOk.setOnClickListener(clickListener);
	}

	class zhaopaiClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.wdsetyunfei_txt_back:
				finish();
				break;
			case R.id.wdsetyunfei_txt_ok:
				ImgprocessLogic();
				break;
			case R.id.wdzhaopai_btn_camera:
				toGetCameraImage();
				break;
			case R.id.wdzhaopai_btn_picture:
				toGetLocalImage();
				break;
			}
		}

	}

	@Override
	protected void processLogic() {

	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks, captures and crops fall through, leaving the shown image and FtpImg
		// unchanged.
		if (resultCode == RESULT_OK) {
			String path = "";
			MyMdbHttp mHttp = new MyMdbHttp();
			Intent i = new Intent(context, ClipPictureActivity.class);
			switch (requestCode) {
			case 101:
				Uri vUri = data.getData();
				// A document Uri carries an id of the form "volume:rest", so the part before the
				// colon selects how the file path is found.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
						&& DocumentsContract.isDocumentUri(context, vUri)) {
					String wholeID = DocumentsContract.getDocumentId(vUri);
					if (!wholeID.contains(":")) {
						Toast.makeText(getApplicationContext(), "请选择正确的图片!", Toast.LENGTH_SHORT).show();
						return;
					}
					// For example, "primary:DCIM/a.jpg" gives head "primary" and id "DCIM/a.jpg",
					// so the path becomes "/storage/emulated/0/DCIM/a.jpg". Any other head treats
					// id as a MediaStore row id and looks it up.
					String head = wholeID.split(":")[0];
					String id = wholeID.split(":")[1];
					if (head.equals("primary")) {
						path = "/storage/emulated/0/" + id;
					} else {
						String[] proj = { MediaStore.Images.Media.DATA };
						String sel = MediaStore.Images.Media._ID + "=?";
						Cursor cursor = context
								.getContentResolver()
								.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										proj, sel, new String[] { id }, null);
						int column_index = cursor
								.getColumnIndex(proj[0]);
						// If no row matches, path stays "" and that empty path is what gets
						// compressed.
						if (cursor.moveToFirst()) {
							path = cursor.getString(column_index);
						}
						cursor.close();
					}
				} else {
					System.out.println("进入了4.3");
					// Without a document Uri, the Uri is queried directly; the column_index check
					// covers providers that lack a DATA column.
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = context.getContentResolver().query(vUri,
							proj, null, null, null);
					int column_index = cursor
							.getColumnIndex(MediaStore.Images.Media.DATA);
					if (column_index >= 0 && cursor.moveToFirst()) {
						path = cursor.getString(column_index);
					}
					// 最后根据索引值获取图片路径
					System.out.println(path);
					cursor.close();
				}
				// 处理返回的图片
				try {
					// If compression throws, the crop screen is still started, but without a
					// "path" extra.
					i.putExtra("path", mHttp.CompressImage2SD(path, context));
				} catch (Exception e) {
					e.printStackTrace();
				}
				i.putExtra("shape", "rectangle");
				startActivityForResult(i, 112);
				break;
			case 102:		
				// 相机拍照返回的数据

				// 大小压缩 并存入临时文件夹

				try {
					// Uses the file chosen in toGetCameraImage; onRestoreInstanceState restores it
					// if the activity was recreated while the camera was open.
					i.putExtra("path", mHttp.CompressImage2SD(out.getAbsolutePath(), context));
				} catch (Exception e) {
					e.printStackTrace();
				}
				i.putExtra("shape", "rectangle");
				startActivityForResult(i, 112);
				break;
			case 112:
				// The crop result path is decoded to a bitmap; only a non-null bitmap is shown and
				// uploaded.
				String cutpath = data.getStringExtra("path");
				if (cutpath != "" && !cutpath.equals("")) {
					Bitmap bm = CameraUtil.getxtsldraw(context, cutpath);
					if (bm != null && !"".equals(bm)) {
						Img.setImageBitmap(bm);
						doPhoto(cutpath);//处理图片的
					}else {
						Toast.makeText(getApplicationContext(), "请选择正确的图片!", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
		}
	}

	// 查询本地图片
	public void toGetLocalImage() {
		Intent intent = new Intent();
		// Devices whose Build.MANUFACTURER matches this name get the MediaStore pick intent; all
		// others use the document picker, or GET_CONTENT on older releases.
		if (Build.MANUFACTURER.equals("Xiaomi")) {
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		} else {
			intent.setType("image/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			} else {
				intent.setAction(Intent.ACTION_GET_CONTENT);
			}
		}
		// setFlags replaces all existing flags rather than adding to them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 101);
	}

	// 拍照并获取图片
	File out;

	public void toGetCameraImage() {
		// Naming the file after the current time string gives each capture its own file in the
		// external cache directory.
		String time = GetNowTime.getInstance().getTime();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String photoname = time + ".jpg";
		out = new File(getSDPath(), (photoname));
		Uri uri = Uri.fromFile(out);// 拍照保存的照片
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 该照片的保存位置
		startActivityForResult(intent, 102);// 启动照相

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the capture target across recreation, so the request-102 result can still find the
		// photo.
		if (out != null) {
			outState.putString("out", out.getAbsolutePath());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String outPath = savedInstanceState.getString("out");
		if (outPath != null) {
			out = new File(outPath);
		}
	}

	// 获得SD卡路径(外部缓存)
	private File getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = StorageUtils.getExternalCacheDir(context);// 获取外部缓存目录
		}
		return sdDir;
	}

	private void doPhoto(String image_path) {
		// Set before the task starts, so a confirm tapped during compression is already blocked.
		isUploading = true;
		new InsertMessage().execute(image_path);
	}

	private void uploadFailed(final String msg) {
		// Called from background threads, so the flag change and the toast are moved to the UI
		// thread.
		runOnUiThread(new Runnable() {
			public void run() {
				isUploading = false;
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void ImgprocessLogic() {
		if (isUploading) {
			Toast.makeText(context, "图片正在上传，请稍候", Toast.LENGTH_SHORT).show();
			return;
		}
		// The shop id comes from shared preferences and falls back to "1" when absent.
		String AppShopId = CommonUtil.LocalSharedPreferences(
				BaseApplication.getInstance()).getString("AppShopId", "1");
		WeiShopSetZhaoPaiData dataUpdateZhaoPai = new WeiShopSetZhaoPaiData(
				AppShopId, FtpImg);
		BaseHandler HsetZhaoPai = new BaseHandler(getApplicationContext(),
				callBackUpZhaoPai);
		OperateFocusParseTask taskUpdateZhaoPai = new OperateFocusParseTask(
				context, dataUpdateZhaoPai, HsetZhaoPai);
		BaseTaskService[] btask = { taskUpdateZhaoPai };
		getDataFromServer(btask);
	}

	DataCallBack<BaseDataResponse> callBackUpZhaoPai = new DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			System.out.println("paramObject===" + paramObject);
			// On success, FtpImg is handed back to the caller and the screen closes; on failure,
			// the server message is shown and the screen stays open.
			if (paramObject.isResult()) {
				Toast.makeText(context, "招牌修改成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.putExtra("content", FtpImg);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	class uploadThread extends Thread {
		@Override
		public void run() {
			// The thread prepares a Looper but never calls Looper.loop, so all UI work is posted
			// back through runOnUiThread or messageHandler.
			Looper.prepare();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("UserId", "<USER_ID>");
			params.put("PassWord", "<PASSWORD>");
			params.put("Type", "0");
			// The reply is parsed as JSON with ImgUrl, Result and Msg; a non-JSON reply or a
			// missing field reaches the JSONException branch, which reports failure and clears
			// isUploading.
			String result = MyMdbHttp.imageUpload(params, PressedPath, "upup");
			try {
				new JSONObject(result);
				JSONObject data = new JSONObject(result);
				final String ImagUrl = data.getString("ImgUrl");
				final boolean Result = data.getBoolean("Result");
				final String Msg = data.getString("Msg");
				if (Result) {
					// Success goes through messageHandler, so FtpImg and isUploading change on the
					// main thread.
					Message m = messageHandler.
							obtainMessage(7453, 0, 0, ImagUrl);
					messageHandler.sendMessage(m);
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							isUploading = false;
							Toast.makeText(context, "图片上传失败，错误信息：" + Msg+"，请重新选择", Toast.LENGTH_SHORT).show();
						}
					});
				}

			} catch (JSONException e) {
				e.printStackTrace();
				uploadFailed("图片上传失败，请重新选择");
			}
		}
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates it, which is the
	 * activity's main thread because it is created as a field initializer.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 7453:
				FtpImg = msg.obj.toString();
				isUploading = false;
				break;
			default:
				break;
			}
		}
	};

	// 压缩并上传图片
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
				PressedPath = mHttp.CompressImage2SD(params[0], context);
				uploadThread p = new uploadThread();
				p.start();

			} catch (Exception e) {
				e.printStackTrace();
				uploadFailed("图片压缩失败，请重新选择");
			}
			return path;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeProgressDialog();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
