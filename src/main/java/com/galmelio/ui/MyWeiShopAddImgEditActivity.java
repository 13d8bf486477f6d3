/*
 * Edits one image entry held in another activity's static list. It shows the current picture and
 * lets the user pick a replacement from the gallery (request 301) or the camera (302), or edit the
 * description in MyWeiShopAddImgShowDesActivity (300). processLogic takes a snapshot of the
 * entry's description and path. A chosen picture is compressed by InsertMessage on a background
 * thread, which writes the new file path into the shared list at once and asks handler h to
 * refresh the preview. The description reaches the list only on OK, while a replaced picture is
 * already there, so exit() offers to discard and restoreImg() puts the old path back.
 */
package com.galmelio.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.MyWeiShopEditImg;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.CustomDialogView;
import com.galmelio.view.GetNowTime;
import com.galmelio.view.MyMdbHttp;

import java.io.File;
import java.util.List;

/**
 * Edits one image of a shop listing: replace it from the gallery or the camera, or change its
 * description. "from" picks the backing list. "add" uses MyWeiShopAddActivityNew.IMGList;
 * "shopedit" MyWeiShopEditActivity.editImgList (and its imgPathList2); otherwise it is
 * MyWeiShopAddActivityNew1.imgEntityList. "position" indexes into it.
 */
public class MyWeiShopAddImgEditActivity extends BaseActivity {

	private TextView txtBack;
	private TextView txtOk;
	private SimpleDraweeView mImageView;
	private LinearLayout mImgReplace;
	private LinearLayout mAddDescription;
	// 传递过来的图片索引
	private int position;
	// 传递过来的来源标记（add/edit/shopedit）
	private String from;
	// edit、shopedit 时的图片列表
	private List<MyWeiShopEditImg> imgList;
	// 修改前图片描述
	private static String mImgDescriptionBeforeAlter = "";
	// 修改后图片描述
	private static String mImgDescriptionAfterAlter = "";

	/**
	 * Source file of the chosen picture: first set from the "imgpath" extra, then overwritten by
	 * the gallery result before compression.
	 */
	private String path; // PhotoPath
	/**
	 * Stays "" until InsertMessage stores a compressed copy; OK checks it to tell whether the
	 * picture was replaced.
	 */
	private String PressedPath = ""; // 压缩后照片路径
	/**
	 * 判断图片是否发生变化
	 */
	private boolean isImgChanged = false;
	/**
	 * 判断图片描述是否发生改变
	 */
	private boolean isDescriptionChanged = false;
	// 修改前图片地址
	private String mImgPathBeforeAlter;
	// 修改前 imgPathList2 中的图片地址（shopedit）
	private String mImgPathListBeforeAlter;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_myweishopaddimgedit);

		Intent intent = getIntent();
		position = intent.getIntExtra("position", 0);
		from = intent.getStringExtra("from");
		// Used for every value of from except "add", which reads and writes
		// MyWeiShopAddActivityNew.IMGList instead.
		imgList = "shopedit".equals(from) ? MyWeiShopEditActivity.editImgList : MyWeiShopAddActivityNew1.imgEntityList;
		path = intent.getStringExtra("imgpath");
	}

	@Override
	protected void findViewWithId() {
		mImageView = (SimpleDraweeView) findViewById(R.id.iv_imgedit_photo);
		txtBack = (TextView) findViewById(R.id.wdimgshow_txt_back);
		txtOk = (TextView) findViewById(R.id.wdimgshow_txt_ok);
		mImgReplace = (LinearLayout) findViewById(R.id.ll_imgedit_replaceimg);
		mAddDescription = (LinearLayout) findViewById(R.id.ll_imgedit_adddescription);
		imgShowListener listener = new imgShowListener();
		txtBack.setOnClickListener(listener);
		txtOk.setOnClickListener(listener);
		mImgReplace.setOnClickListener(listener);
		mAddDescription.setOnClickListener(listener);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void processLogic() {
		String imgPath;
		if ("add".equals(from)) {
			// 从新增Activity中获取图片的描述
			mImgDescriptionBeforeAlter = MyWeiShopAddActivityNew.IMGList.get(
					position).getPicRemark();
			imgPath = MyWeiShopAddActivityNew.IMGList.get(position)
					.getPicAddress();
		} else {
			// 从编辑Activity中获取图片的描述
			mImgDescriptionBeforeAlter = imgList.get(position).getImgdisp();
			imgPath = imgList.get(position).getImgurl();
		}
		// The snapshot is taken before any replacement, because InsertMessage overwrites the list
		// entry at once and restoreImg needs the old value to undo it.
		mImgPathBeforeAlter = imgPath;
		if ("shopedit".equals(from)) {
			// In shopedit mode the same image is also tracked in imgPathList2, which needs its own
			// snapshot.
			mImgPathListBeforeAlter = MyWeiShopEditActivity.imgPathList2.get(position);
		}
		H_LogUtils.LogE("编辑图片：MyWeiShopAddImgEditActivity---imgPath = " + imgPath);
		if (!imgPath.contains("http://") && !imgPath.contains("https://") && !imgPath.contains("file://")) {
			imgPath = "file://" + imgPath;
		}
		CommontUtils.setImageUri1(imgPath, mImageView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press, not auto-repeats, goes through exit() so that unsaved changes get
		// the discard prompt.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class imgShowListener implements View.OnClickListener {
		Intent intent = new Intent();

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.wdimgshow_txt_back:
				exit();
				break;
			case R.id.wdimgshow_txt_ok:
				// OK copies the edited description into the list; InsertMessage has already
				// written the replaced picture's path, so this writes the same value again.
				if ("add".equals(from)) {
					// 用户修改了图片描述
					if (isDescriptionChanged) {
						MyWeiShopAddActivityNew.IMGList.get(position)
								.setPicRemark(mImgDescriptionAfterAlter);
					}
					// 如果用户替换了图片，则修改此索引的图片地址
					if (!"".equals(PressedPath)) {
						MyWeiShopAddActivityNew.IMGList.get(position)
								.setPicAddress("file://" + PressedPath);
						H_LogUtils
								.LogE("替换后图片地址："
										+ MyWeiShopAddActivityNew.IMGList.get(
												position).getPicAddress());
					}					
				} else {
					// 用户修改了图片描述
					if (isDescriptionChanged) {
						imgList.get(position).setImgdisp(mImgDescriptionAfterAlter);
					}
					// 用户替换了图片
					if (PressedPath != "") {
						imgList.get(position).setImgurl("file://" + PressedPath);
					} 
				}
				finish();
				break;
			case R.id.ll_imgedit_replaceimg:
				// 替换当前图片
				getPhotoDialog();
				break;
			case R.id.ll_imgedit_adddescription:
				// The description screen is filled with the latest edit if there is one, else with
				// the original text; its answer comes back as request 300.
				intent.setClass(context, MyWeiShopAddImgShowDesActivity.class);
				if (isDescriptionChanged) {
					intent.putExtra("des", mImgDescriptionAfterAlter);
				} else {
					intent.putExtra("des", mImgDescriptionBeforeAlter);
				}
				startActivityForResult(intent, 300);
				break;
			}
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int request, int result, Intent data) {
		if (result == RESULT_OK) {
			switch (request) {
			case 300:
				mImgDescriptionAfterAlter = data.getStringExtra("des");
				// The comparison ignores surrounding spaces, so "cat " against "cat" counts as no
				// change; once set, the flag stays true even if the text is edited back.
				if (!mImgDescriptionAfterAlter.trim().equals(
						mImgDescriptionBeforeAlter.trim())) {
					isDescriptionChanged = true;
				}
				break;
			// 打开本地相册返回
			case 301:
				Uri vUri = data.getData();
				String[] proj;
				// Document ids have the form type:id, e.g. "primary:DCIM/a.jpg" splits into head
				// "primary" and id "DCIM/a.jpg"; the head decides how the file path is found.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
						&& DocumentsContract.isDocumentUri(context, vUri)) {
					String wholeID = DocumentsContract.getDocumentId(vUri);
					String[] idParts = wholeID.split(":");
					if (idParts.length < 2) {
						break;
					}
					String head = idParts[0]; // 资源的类型
					String id = idParts[1]; // 资源的id
					proj = new String[] { MediaStore.Images.Media.DATA };
					if (head.equals("primary")) { // 存储在手机上的应该是primary/id
						// E.g. id "DCIM/a.jpg" gives "/storage/emulated/0/DCIM/a.jpg".
						path = "/storage/emulated/0/" + id;
					} else {
						String sel = MediaStore.Images.Media._ID + "=?";
						// Other document types are looked up by _ID in the external images table
						// to read their DATA file path; if no row matches, path is left unchanged
						// and compression is skipped.
						Cursor cursor = context.getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								proj, sel, new String[] { id }, null);
						int column_index = cursor.getColumnIndex(proj[0]);
						String found = null;
						if (cursor.moveToFirst()) {
							found = cursor.getString(column_index);
						}
						cursor.close();
						if (found == null) {
							break;
						}
						path = found;
					}
				} else {
					System.out.println("进入了4.3");
					// 保存图片在本地的文件地址
					proj = new String[] { MediaStore.Images.Media.DATA };
					// A plain content URI is queried directly for its DATA column; a missing
					// cursor, column or row breaks out without calling doPhoto.
					Cursor cursor = context.getContentResolver().query(vUri,
							proj, null, null, null);
					if (cursor == null) {
						break;
					}
					// The break inside try still runs finally, so the cursor is closed on every
					// path.
					try {
						int column_index = cursor
								.getColumnIndex(MediaStore.Images.Media.DATA);
						if (column_index < 0 || !cursor.moveToFirst()) {
							break;
						}
						path = cursor.getString(column_index);
						System.out.println(path);
					} finally {
						cursor.close();
					}
				}
				doPhoto(path);
				break;
			case 302:
				// The camera wrote into out, the file chosen in toGetCameraImage, or the one
				// restored in onRestoreInstanceState if the activity was recreated meanwhile.
				doPhoto(out.getAbsolutePath());
				break;
			}
		}
	}

	/**
	 * Compresses the picture given as params[0] off the main thread and points the edited list
	 * entry at the compressed copy.
	 */
	class InsertMessage extends AsyncTask<String, Void, String> {
		String path = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		@SuppressWarnings("deprecation")
		protected String doInBackground(final String... params) {
			try {
				MyMdbHttp mHttp = new MyMdbHttp();
				// CompressImage2SD returns the compressed copy's path; if it throws, nothing below
				// runs, so the list, the flags and the preview stay as they were.
				String t = mHttp.CompressImage2SD(params[0], context);
				PressedPath = t;
				// 判断是通过哪个Activity传递过来
				if ("add".equals(from)) {
					MyWeiShopAddActivityNew.IMGList.get(position)
					.setPicAddress("file://" + PressedPath);					
				} else {
					imgList.get(position).setImgurl("file://" + PressedPath);
				}
				// In shopedit mode the new path is also written into imgPathList2, alongside
				// editImgList above.
				if ("shopedit".equals(from)) {
					MyWeiShopEditActivity.imgPathList2.set(position, "file://" + PressedPath);
				}
				// Marks the picture as replaced so that exit() offers to restore the snapshot.
				isImgChanged = true;
				// The preview must not be touched from this thread, so message 1108 asks h to
				// reload it on the main thread.
				h.sendEmptyMessage(1108);
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("backgroung执行了");
			return path;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Created with the activity, so handleMessage runs on the main thread; message 1108 reloads
	 * the preview from the list entry that InsertMessage just updated.
	 */
	private Handler h = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1108) {
				// 判断是通过哪个Activity传递过来
				if ("add".equals(from)) {
					CommontUtils.setImageUri1(
							MyWeiShopAddActivityNew.IMGList.get(position)
									.getPicAddress(), mImageView);
				} else {
					CommontUtils.setImageUri1(imgList.get(position).getImgurl(), mImageView);
				}
			}
		}
	};

	public void getPhotoDialog() {
		// Read once when the dialog is built, so both buttons test the storage state from when the
		// dialog opened.
		final String sdStatus = Environment.getExternalStorageState();
		final CustomDialogView customDialog = new CustomDialogView(context);
		View.OnClickListener pickListener = new View.OnClickListener() { // 点击相册或照相获取图片

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					Log.i("TestFile", "SD card is not avaiable/writeable right now.");
					Toast.makeText(getApplicationContext(), "SD卡不存在!", Toast.LENGTH_SHORT).show();
				} else {
					toGetLocalImage();
				}
			}
		};
		View.OnClickListener takeListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					Log.i("TestFile", "SD card is not avaiable/writeable right now.");
					Toast.makeText(getApplicationContext(), "SD卡不存在!", Toast.LENGTH_SHORT).show();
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
	 * 请求Gallery程序
	 */
	public void toGetLocalImage() {
		Intent intent = new Intent();
		// 小米机型使用ACTION_PICK打开相册
		if (Build.MANUFACTURER.equals("Xiaomi")) {
			intent.setAction(Intent.ACTION_PICK);
			intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		} else {
			// KitKat及以上使用ACTION_OPEN_DOCUMENT，其余使用ACTION_GET_CONTENT
			intent.setType("image/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			} else {
				intent.setAction(Intent.ACTION_GET_CONTENT);
			}
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Whichever picker runs, its result arrives as request 301 and is turned into a file path
		// in onActivityResult.
		startActivityForResult(intent, 301);
	}

	// 调用照相机
	File out;

	public void toGetCameraImage() {
		String time = GetNowTime.getInstance().getTime();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 使用临时文件
		String photoname = time + ".jpg";
		// Named after the current time plus ".jpg" in the external cache dir; kept in out because
		// the result for 302 is read from this file, not from the returned intent.
		out = new File(getSDPath(), photoname);
		Uri uri = Uri.fromFile(out);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 302);
	}

	private File getSDPath() {
		File sdDir = null;
		// When external storage is not mounted, sdDir stays null and null is returned.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = StorageUtils.getExternalCacheDir(context);// 获取外部缓存目录
		}
		return sdDir;
	}

	private void doPhoto(String image_path) {
		new InsertMessage().execute(new String[] { image_path });
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (out != null) {
			// Keeps the camera target path across recreation, since this activity may be destroyed
			// while the camera app is in front.
			outState.putString("camera_out", out.getAbsolutePath());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String outPath = savedInstanceState.getString("camera_out");
		if (outPath != null) {
			out = new File(outPath);
		}
	}

	/**
	 * Undoes InsertMessage's writes with the paths saved in processLogic; the description needs no
	 * undo because it reaches the list only on OK.
	 */
	private void restoreImg() {
		if ("add".equals(from)) {
			MyWeiShopAddActivityNew.IMGList.get(position).setPicAddress(mImgPathBeforeAlter);
		} else {
			imgList.get(position).setImgurl(mImgPathBeforeAlter);
		}
		if ("shopedit".equals(from)) {
			MyWeiShopEditActivity.imgPathList2.set(position, mImgPathListBeforeAlter);
		}
	}

	/**
	 * 判断是否发生了修改：有修改时弹窗确认后退出，否则直接退出。
	 */
	@SuppressWarnings("deprecation")
	private void exit() {
		// Only a changed description or picture brings up the prompt; Cancel keeps the activity
		// open, and confirming restores the picture (only when one was replaced) and then
		// finishes.
		if (isDescriptionChanged || isImgChanged) {
			new AlertDialog.Builder(MyWeiShopAddImgEditActivity.this)
					.setMessage("确定要放弃更改并退出吗？")
					.setTitle("温馨提示：")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (isImgChanged) {
										restoreImg();
									}
									finish();
								}
							}).setNegativeButton("取消", null).show();
		} else {
			finish();
		}
	}
}
