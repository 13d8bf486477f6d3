/*
 * Lets the user compose a note from text, up to nine photos taken with the camera or picked in a
 * photo wall, an optional location and tags, and then posts it to a server. Each chosen image is
 * compressed in its own AsyncTask, and the result is appended to presspath and imgList on the
 * thread of h, which drives the draggable photo grid. Publishing uploads the compressed images one
 * by one on uploadThread, or retries only the failed indexes on ReUploadThread, then sends message
 * 7456 so publishNote posts the note as JSON. Index alignment of presspath, imgList and
 * imgPathList, plus the success and failure index lists, is what ties these steps together.
 * Cancelling the progress dialog pauses uploadThread through flag and wait(), and a later publish
 * click resumes it.
 */
package com.galmelio.note;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.DragGridBaseAdapter;
import com.galmelio.entity.AddUserAlbumNotesInfoEntity;
import com.galmelio.entity.UserAlbumNotesLabelInfoSListEntity;
import com.galmelio.multichoice.new_photo_wall.imageloader.MyPhotoWallActivity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.AddUserAlbumNotesInfoTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.DragGridView;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.GetNowTime;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.webservice.AddUserAlbumNotesInfoService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 笔记添加界面
 *
 */
@SuppressLint({"InlinedApi","NewApi"})
public class BijiAddActivity extends BaseActivity {
	public static List<String> presspath = new ArrayList<String>();// 压缩图片的路径
	// Indexes into imgList whose upload returned Result true; publishNote picks server URLs by
	// these indexes when some uploads failed.
	private List<Integer> uploadSuccessfulList = new ArrayList<Integer>();
	// Indexes whose upload failed; while non-empty, a publish click runs ReUploadThread instead of
	// uploadThread.
	private List<Integer> uploadFailedList = new ArrayList<Integer>();
	private EditText edtBiji;// 笔记的文本
	private DragGridView gvPhoto;// 显示图片的控件
	private LinearLayout lnBack,lnRight;// 返回控件,发表控件
	private TextView Title, Next;// 标题,发表文本
	private String outpath;// 拍照返回的路径
	private File out;// 存放照片的输出路径
	private photoAdapter photoadapter;
	private ImageView DarkBg;// 阴影背景
	private RelativeLayout lnLoc;// 店铺位置
	private TextView txtLoc;
	private String PressedPath = "";// 压缩后返回的路径
	public List<String> imgList = new ArrayList<String>();// 用于存放上传成功后返回的图片路径
	public List<String> imgPathList = new ArrayList<String>();// 用于存放发表的图片路径
	// Set by uploadThread just before it waits, so after resuming it first re-uploads the index it
	// skipped (i - 1).
	private boolean stopped = false;
	// Cleared by cancelling the progress dialog; uploadThread reads it under its own monitor
	// before each image and waits while it is false.
	private boolean flag = true;
	// True only while uploadThread is parked in wait(); the publish click then calls notify
	// instead of starting a thread.
	private boolean iswait = false;
	// Lets findViewWithId skip compressing the intent's images again when the lists were restored
	// from the saved state.
	private boolean restored = false;
	// One Thread object for the activity's life; a Java Thread can be started only once, which is
	// why onClick checks its state before any further start.
	private uploadThread upthread = new uploadThread();
	private Handler h = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 7455 refreshes the grid after a compression result is appended; 7456 runs
			// publishNote on this handler's thread after all uploads succeed or after a failed
			// post.
			switch (msg.what) {
			case 7455:
				System.out.println("entity" + imgList);
				System.out.println("00000" + presspath);
				photoadapter.notifyDataSetChanged();
				break;
			case 7456:
				publishNote();
				break;
			}
		}
	};
	// Caps the grid: below nine photos getCount adds one extra "add" cell.
	private int photonum = 9;// 最多可添加的图片数
	private boolean isLocation = false;


	// A new holder is made on every getView call; views are not recycled.
	private class viewHolder {
		private SimpleDraweeView img_pic;
		private ImageView delete;
	}

	// Grid adapter over presspath whose final cell, while below photonum, is the add tile; it also
	// serves DragGridView's reorder and hide calls.
	private class photoAdapter extends BaseAdapter implements DragGridBaseAdapter{
		private LayoutInflater inflater;
		private int mHidePosition = -1;//没有一项会被隐藏

		public photoAdapter() {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Example: 3 photos give 4 cells (3 photos plus add tile); 9 photos give exactly 9
			// cells and no add tile.
			return (presspath.size() < photonum ? presspath.size() + 1: photonum);
		}

		@Override
		public Object getItem(int position) {
			return presspath.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			viewHolder holder = new viewHolder();
			View view = inflater.inflate(R.layout.item_weishop_gvphoto, null);
			holder.img_pic = (SimpleDraweeView) view
					.findViewById(R.id.img_pic);
			holder.delete = (ImageView) view.findViewById(R.id.img_delete);
			// Grid width is screen width minus 20dp and one row is (width - 21dp) / 4 high; 0–3
			// photos give one row, 4–7 two, 8–9 three. Example: 1080px screen at density 3 gives
			// wid 1020 and a row of (1020 - 63) / 4 = 239px.
			int wid = CommontUtils.getScreenWidth(BijiAddActivity.this)- CommontUtils.dip2px(context, 20);
			LayoutParams params = new LayoutParams(wid, (wid - CommontUtils.dip2px(context, 21))/4);
			if (presspath.size() >= 0 && presspath.size() < 4) {
				gvPhoto.setLayoutParams(params);
			} else if (presspath.size() >= 4 && presspath.size() < 8) {
				LayoutParams param2 = new LayoutParams(wid, (wid - CommontUtils
						.dip2px(context, 21))/4*2);
				gvPhoto.setLayoutParams(param2);
			} else {
				LayoutParams param3 = new LayoutParams(wid, (wid - CommontUtils
						.dip2px(context, 21))/4*3);
				gvPhoto.setLayoutParams(param3);
			}

			gvPhoto.setFocusable(false);
			// Positions below presspath.size() show a photo with a delete button; the remaining
			// cell shows the add icon.
			if (presspath.size() > 0) {
				if (position < presspath.size()) {
					CommontUtils.setImageUri1(presspath.get(position),holder.img_pic);
					holder.delete.setVisibility(View.VISIBLE);
					holder.delete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The same index is removed from all three lists so they stay aligned.
							presspath.remove(position);
							imgPathList.remove(position);
							imgList.remove(position);
							photoadapter.notifyDataSetChanged();
						}
					});
				} else {
					holder.img_pic.setImageResource(R.drawable.add_icon);
					holder.delete.setVisibility(View.GONE);
				}
			} else {
				holder.img_pic.setImageResource(R.drawable.add_icon);
				holder.delete.setVisibility(View.GONE);
			}
			return view;
		}

		@Override
		public void reorderItems(int oldPosition, int newPosition) {
			// Moves the photo at oldPosition to newPosition by adjacent swaps in presspath and
			// imgList together; the add cell can neither be dragged nor be a target. Example:
			// [A,B,C], 0 to 2, swaps give [B,C,A], then index 2 is set to A.
			if(oldPosition<presspath.size()){
				if(newPosition<presspath.size()){
					//交换元素位置，目的是返回到原位置或其它位时能够让页面正常显示
					String temp = presspath.get(oldPosition);
					String temp2 = imgList.get(oldPosition);
					if(oldPosition<newPosition){
						for(int i=oldPosition; i<newPosition; i++){
							Collections.swap(presspath, i, i+1);
							Collections.swap(imgList, i, i+1);
						}
					}else if(oldPosition>newPosition){
						for(int i=oldPosition; i>newPosition; i--){
							Collections.swap(presspath, i, i-1);
							Collections.swap(imgList, i, i-1);
						}
					}
					//最后把新位置的元素替换为oldPosition项中的元素
					presspath.set(newPosition, temp);
					imgList.set(newPosition, temp2);
				}else{
					System.out.println("该位置不可更换");
				}
			}else{
				System.out.println("该位置是最后的+");
			}
		}

		@Override
		public void setHideItem(int hidePosition) {
			// A hide position on the add cell is clamped to presspath.size() without a refresh.
			if(hidePosition<presspath.size()){
				this.mHidePosition = hidePosition;
				notifyDataSetChanged();
			}else{
				this.mHidePosition = presspath.size();
				System.out.println("该位置不可更换22");
			}
		}
	}

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.x_bijiadd_layout);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Computed before super.onCreate, so any code that super.onCreate runs already sees it.
		restored = savedInstanceState != null;
		super.onCreate(savedInstanceState);
		// The restored lists replace the current ones, including the static presspath, after
		// super.onCreate has run.
		if (savedInstanceState != null) {
			outpath = savedInstanceState.getString("path");
			imgList = (List<String>) savedInstanceState.getSerializable("imgList");
			imgPathList = savedInstanceState.getStringArrayList("imgPathList");
			presspath = savedInstanceState.getStringArrayList("presspath");

			System.out.println("outpath=" + outpath);
			System.out.println(" imgList=" + imgList);
			System.out.println(" imgPathList=" + imgPathList);
			System.out.println("presspath=" + presspath);
		}
	}

	@Override
	protected void onDestroy() {
		// Interrupting a waiting uploadThread makes its wait() throw, and run returns without
		// publishing.
		upthread.interrupt();
		upthread = null;
		imgPathList.clear();
		presspath.clear();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		System.out.println("onPause");
		super.onPause();
	}

	@Override
	protected void onStop() {
		System.out.println("onStop");
		super.onStop();
	}

	/**
	 * 清空数据
	 */
	private void finishaction() {
		// Shared end path for the back confirmation and a successful post: empties the lists,
		// reports RESULT_OK and closes.
		H_LogUtils.LogE("finishaction()");
		presspath.clear();
		imgPathList.clear();
		imgList.clear();
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 防止activity销毁时数据的缺失
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("path", outpath);
		// Copies of presspath and imgPathList are saved because onDestroy clears them; the cast
		// needs imgList to be an ArrayList instance.
		outState.putStringArrayList("presspath", new ArrayList<String>(presspath));
		outState.putStringArrayList("imgPathList", new ArrayList<String>(imgPathList));
		outState.putStringArrayList("imgList", (ArrayList<String>) imgList);
	}

	@Override
	protected void findViewWithId() {
		// DarkBg is looked up before initPop, which hides it and toggles it on dismiss.
		DarkBg = (ImageView) findViewById(R.id.darkbg);
		edtBiji = (EditText) findViewById(R.id.wdadd_edt_des);
		gvPhoto = (DragGridView) findViewById(R.id.gv_img);
		txtLoc = (TextView) findViewById(R.id.textView1);
		lnLoc = (RelativeLayout) findViewById(R.id.lnloc);
		initTitle();
		initPop();
		lnLoc.setOnClickListener(this);
		photoadapter = new photoAdapter();
		gvPhoto.setAdapter(photoadapter);
		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Only the add cell (position >= presspath.size()) toggles the source popup; taps
				// on photos do nothing here.
				if (position > (presspath.size() - 1)) {
					if (pop != null && pop.isShowing()) {
						pop.dismiss();
					} else {
						pop.showAtLocation(view,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getNavigationBarHeight());
						DarkBg.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		// Cancelling the dialog pauses uploadThread before its next image; a later publish click
		// resumes it.
		cProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				System.out.println("dialog取消了");
				flag = false;
			}
		});

		List<String> listi = new ArrayList<String>();
		List<UserAlbumNotesLabelInfoSListEntity> tagen = new ArrayList<UserAlbumNotesLabelInfoSListEntity>();

		listi = (List<String>) getIntent().getSerializableExtra("imgPathList");
		tagen = (List<UserAlbumNotesLabelInfoSListEntity>) getIntent()
					.getSerializableExtra("tagentity");
		// Images passed in the intent are compressed only on a fresh start, and imgPathList takes
		// the intent's list itself.
		if (!restored && CommontUtils.checkList(listi)) {
			imgPathList = listi;
			for (int i = 0; i < listi.size(); i++) {
				doPhoto(listi.get(i));
			}
		}
		if (CommontUtils.checkList(tagen)) {
			tagentity = tagen;
		}
	}

	private void initTitle() {
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		Title = (TextView) findViewById(R.id.middle_title);
		Next = (TextView) findViewById(R.id.right_tv);
		lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
		lnRight.setVisibility(View.VISIBLE);
		Next.setText("发表");
		Title.setText("");
		lnBack.setOnClickListener(this);
		lnRight.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.back_Layout:
			Dialog dialog = new AlertDialog.Builder(context)
					.setMessage("是否放弃？").setNegativeButton("取消", null)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finishaction();
						}
					}).create();
			dialog.show();
			break;
		case R.id.right_layout_tv:
			// Publishing needs non-blank text, at least one compressed photo, and every chosen
			// image compressed: presspath catches up to imgPathList as compression tasks finish.
			if (edtBiji.getText().toString().trim() == ""|| edtBiji.getText().toString().trim().length() == 0) {
				Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();

			} else if (presspath.size() < 1) {
				Toast.makeText(context, "请至少添加一张照片", Toast.LENGTH_SHORT).show();
			} else if (presspath.size() < imgPathList.size()) {
				Toast.makeText(context, "请等待图片压缩完成", Toast.LENGTH_SHORT).show();
			} else {
				showProgressDialog();
				// Any earlier failures send only those indexes through a new ReUploadThread.
				if (uploadFailedList.size() > 0) {
					ReUploadThread reUploadThread = new ReUploadThread();
					reUploadThread.start();
				} else {
					// flag is false after the progress dialog was cancelled. A waiting upload
					// thread is resumed; if it is running but has not reached its wait yet, or has
					// already sent the note, the click does nothing.
					if (!flag) {
						if (iswait) {
							flag = true;
							synchronized (upthread) {
								upthread.notify();
								iswait = false;
							}
							return;
						}
						if (BackResult && upthread.getState() != Thread.State.NEW) {
							return;
						}
						flag = true;
					}
					// BackResult is false only after the server rejected the note; the images are
					// already uploaded, so the note is just posted again.
					if (BackResult) {
						upthread.start();
					} else {
						h.sendEmptyMessage(7456);
					}
				}
			}
			break;
		case R.id.lnloc:
			Start();
			break;
		}
	}

	// Shared source-choice popup; the back key dismisses it before offering to leave.
	PopupWindow pop;
	TextView photo, picture, cancel;

	/**
	 * 初始化弹窗
	 */
	private void initPop() {
		View v = getLayoutInflater().inflate(R.layout.x_biji_poplayout, null);
		pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		pop.setOutsideTouchable(true);
		// A background drawable is set so touches outside the popup can dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		DarkBg.setVisibility(View.GONE);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				DarkBg.setVisibility(View.GONE);
			}
		});
		// Storage state is read once when the popup is built, not at each click.
		final String sdStatus = Environment.getExternalStorageState();
		v.findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					Toast.makeText(getApplicationContext(), "SD卡不存在!",Toast.LENGTH_SHORT).show();
				} else {
					toGetCameraImage();
					pop.dismiss();
				}
			}
		});
		v.findViewById(R.id.picture).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
							Toast.makeText(getApplicationContext(), "SD卡不存在!",Toast.LENGTH_SHORT).show();
						} else {
							toGetLocalImage();
							pop.dismiss();
						}
					}
				});
		v.findViewById(R.id.cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pop.dismiss();
					}
				});
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes the popup; otherwise only the first key event (repeat count 0)
			// opens the discard dialog, and repeats fall through to super.
			if (pop.isShowing()) {
				pop.dismiss();
				return true;
			} else {
				if (event.getRepeatCount() == 0) {
					Dialog dialog = new AlertDialog.Builder(context)
							.setMessage("是否放弃添加笔记")
							.setNegativeButton("取消", null)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									finishaction();
								}
							}).create();
					dialog.show();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 从相册获取图片
	 */
	public void toGetLocalImage() {
		Intent intent = new Intent();
		intent.setClass(context, MyPhotoWallActivity.class);
		intent.putExtra("from", "biji");
		// Request 103 is handled in onActivityResult, which reads a "paths" list extra.
		startActivityForResult(intent, 103);
	}

	/**
	 * 用户通过拍照获取原图
	 */
	private void toGetCameraImage() {
		// The camera writes to a time-named .jpg in getSDPath(); outpath is kept in the saved
		// state so result 104 still finds it after recreation.
		String time = GetNowTime.getInstance().getTime();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String photoname = time + ".jpg";
		out = new File(getSDPath(), photoname);
		outpath = out.getAbsolutePath();// 照片路径
		Uri uri = Uri.fromFile(out);
		intent.putExtra("orientation", 0);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		System.out.println("outpath=" + outpath);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// 通过startActivityForResult来获取照片的原图。
		startActivityForResult(intent, 104);
	}

	// Picks the photo folder: mounted storage on API 19+ uses StorageUtils' external cache, older
	// mounted devices use Cache2688 under external storage (created here), otherwise Cache2688
	// under the system root.
	private File getSDPath() {
		File sdDir = null;
		// 判断sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			// 获取缓存目录
			if (Build.VERSION.SDK_INT >= 19) {
				sdDir = StorageUtils.getExternalCacheDir(context);
			} else {
				sdDir = new File(Environment.getExternalStorageDirectory()+ "/Cache2688");
				sdDir.mkdirs();
			}

		} else {
			sdDir = new File(Environment.getRootDirectory() + "/Cache2688");
		}
		System.out.println("sddir=" + sdDir);
		return sdDir;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		System.out.println("进入了onactivityresult");
		Intent intent = new Intent(context, BijiAddTagActivity.class);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 103:
				List<String> newpaths = new ArrayList<String>();
				newpaths = (List<String>) data.getSerializableExtra("paths");
				System.out.println("pathsssss=" + newpaths);
				// Originals join imgPathList before compression, so publishing waits until
				// presspath reaches the same size.
				imgPathList.addAll(newpaths);
				for (int i = 0; i < newpaths.size(); i++) {
					doPhoto(newpaths.get(i));
				}
				break;
			case 104:
				System.out.println("进入104");
				// Camera result: the file written to outpath is added and compressed like a picked
				// image.
				imgPathList.add(outpath);
				doPhoto(outpath);
				break;
			// Request 1000 replaces the whole tag list when data is returned.
			case 1000:
				if (data != null) {
					tagentity = (List<UserAlbumNotesLabelInfoSListEntity>) data
							.getSerializableExtra("tags");
					System.out.println("1000" + tagentity);
				}
				break;

			}
		}
	}

	/**
	 * 异步任务处理图片
	 *
	 * @param image_path
	 */
	private void doPhoto(String image_path) {
		InsertMessage im = new InsertMessage();
		im.execute(image_path);
	}

	// One task per image; each shows the progress dialog before running and closes it afterwards,
	// and its result path stays null.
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
				// Compresses off the UI thread; presspath and imgList are appended together on the
				// thread of h, keeping both aligned. If compression throws, nothing is added and
				// the path is taken out of imgPathList.
				PressedPath = mHttp.CompressImage2SD(params[0], context);
				// PressedPath is shared by all tasks, so the value is copied into a final local
				// before the runnable reads it.
				final String pressed = PressedPath;
				h.post(new Runnable() {
					@Override
					public void run() {
						presspath.add("file://" + pressed);
						imgList.add(pressed);
					}
				});
				// Sent after the post on the same handler, so the queue appends the paths before
				// the grid refresh runs.
				h.sendEmptyMessage(7455);
			} catch (Exception e) {
				e.printStackTrace();
				final String failedPath = params[0];
				h.post(new Runnable() {
					@Override
					public void run() {
						imgPathList.remove(failedPath);
						Toast.makeText(context, "图片压缩失败", Toast.LENGTH_SHORT).show();
					}
				});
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
	 * 本地上传图片
	 *
	 * @param index
	 */
	private void myupload(final int index) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("UserId", "USER_ID_PLACEHOLDER");
		params.put("PassWord", "PASSWORD_PLACEHOLDER");
		params.put("Type", "3");
		String uppath = presspath.get(index).replaceAll("file://", "");
		String result = MyMdbHttp.imageUpload(params, uppath, "upup");
		System.out.println("result==" + result);
		// 拿到服务器上传图片的路径和值
		try {
			// The reply must hold ImgUrl and Result; a missing key throws JSONException and counts
			// as a failure. On success the local path at index is replaced by the server URL.
			JSONObject data = new JSONObject(result);
			String ImagUrl = data.getString("ImgUrl");
			boolean Result = data.getBoolean("Result");
			if (Result) {
				imgList.set(index,ImagUrl);
				Log.e("NoteUpload", "添加了"+index);
				uploadSuccessfulList.add(index);
				if (uploadFailedList.size()>0) {
					int uploadFailedListPos=-1;
					// The Integer element is unboxed for ==, so values compare numerically; the
					// last matching position wins.
					for (int i = 0; i < uploadFailedList.size(); i++) {
						if (uploadFailedList.get(i)==index) {
							uploadFailedListPos=i;
						}
					}
					// 只移除本图片对应的失败记录
					if (uploadFailedListPos>=0) {
						// remove(int) on a List<Integer> removes by position, which is why the
						// position is found first.
						uploadFailedList.remove(uploadFailedListPos);
					}
				}
			}else{
				recordUploadFailure(index);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			recordUploadFailure(index);
		}
	}

	/** 记录上传失败的图片 */
	private void recordUploadFailure(final int index) {
		// An index is never added twice. The toast numbers images from 1, so index 2 shows as
		// image 3.
		if (!uploadFailedList.contains(index)) {
			uploadFailedList.add(index);
		}
		// myupload runs on worker threads, so the toast is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, "图片"+(index+1)+"上传失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void publishNote() {
		// The note's user id comes from the AppShopId preference, and user and note types are both
		// 0.
		String appshopid = getStringFromPreference("AppShopId");
		String areacode = getStringFromPreference("AreaCode");
		// 向服务器添加笔记
		System.out.println("MemberId" + getStringFromPreference("MemberId"));
		System.out.println("AppShopId" + getStringFromPreference("AppShopId"));
		System.out.println("ShopNo" + getStringFromPreference("ShopNo"));
		entity.setUserId(appshopid);
		entity.setUserType(0);
		entity.setAreaCode(areacode);
		entity.setNoteContent(edtBiji.getText() + "");
		entity.setNoteType(0);
		// When some uploads failed, imgList is rebuilt from the successful indexes in the order
		// they succeeded. Example: 3 images with successes [0, 2] post URLs 0 and 2; image 1 is
		// dropped.
		if (uploadSuccessfulList.size()!=imgList.size()) {
			Log.e("NoteUpload", "有上传失败的图片，数量："+(imgList.size()-uploadSuccessfulList.size()));
			ArrayList<String> tempList = new ArrayList<String>();
			for (int position : uploadSuccessfulList) {
				tempList.add(imgList.get(position));
			}
			imgList=tempList;
		}
		entity.setImgList(imgList);
		entity.setUserAlbumNotesLabelInfoSList(tagentity);
		entity.setProvince(province);
		entity.setCity(city);
		entity.setDistrict(town);

		// The entity is serialized with fastjson and sent through a task; callback handles the
		// reply.
		String json = JSON.toJSONString(entity);
		System.out.println("json" + json);
		AddUserAlbumNotesInfoService service = new AddUserAlbumNotesInfoService(json);
		BaseHandler AppShopShowHandler = new BaseHandler(context, callback);
		AddUserAlbumNotesInfoTask task = new AddUserAlbumNotesInfoTask(context, service, AppShopShowHandler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	private AddUserAlbumNotesInfoEntity entity = new AddUserAlbumNotesInfoEntity();
	private List<UserAlbumNotesLabelInfoSListEntity> tagentity = new ArrayList<UserAlbumNotesLabelInfoSListEntity>();

	// Success closes the dialog and leaves via finishaction; failure keeps the screen and clears
	// BackResult so the next publish skips uploading.
	DataCallBack<BaseDataResponse> callback = new DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			H_LogUtils.LogE("processData()");
			if (paramObject.isResult()) {
				H_LogUtils.LogE("paramObject.isResult() = " + paramObject.isResult());
				closeProgressDialog();
				Toast.makeText(context, "添加成功！",Toast.LENGTH_SHORT).show();
				finishaction();
			} else {
				closeProgressDialog();
				BackResult=false;
				Toast.makeText(context, "添加失败！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	private boolean BackResult=true;

	/** 用于上传图片失败后再次上传 */
	private class ReUploadThread extends Thread{
		@Override
		public void run() {
				// 上传成功会从失败列表中移除，所以遍历副本
				List<Integer> retryList = new ArrayList<Integer>(uploadFailedList);
				for (int i = 0; i < retryList.size(); i++) {
					synchronized (this) {
						myupload(retryList.get(i));
					}
				}
				if (uploadFailedList.size()==0) {
					h.sendEmptyMessage(7456);
				} else {
					runOnUiThread(new Runnable() { public void run() { CommonUtil.showInfoDialog(BijiAddActivity.this,"部分图片上传失败，请点击“完成”重新上传失败的图片。"); } });
				}
		}
	}


	/** 用于上传图片 */
	private class uploadThread extends Thread {
		@Override
		public void run() {
			for (int i = 0; i <= presspath.size(); i++) {
				//等待恢复后重新上传上一张图片
				if (stopped) {
					myupload(i - 1);
					stopped = false;
				}

				synchronized (this) {
					System.out.println("进程锁");
					if (flag) {
						System.out.println("for循环的flag==" + flag);
						if (i == presspath.size()) {
							System.out.println("the last one");
						} else {
							myupload(i);
						}
					} else {
						try {
							System.out.println("进入try");
							stopped = true;
							iswait = true;
							System.out.println("try里面的iswait==" + iswait);
							//线程等待,释放锁
							wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
							// Only onDestroy's interrupt ends the thread this way, skipping both
							// publish and the failure dialog.
							return;
						}
					}
				}
			}
			// Any index still failed shows the retry hint instead of publishing.
			if (uploadFailedList.size()==0) {
				h.sendEmptyMessage(7456);
			} else {
				runOnUiThread(new Runnable() { public void run() { CommonUtil.showInfoDialog(BijiAddActivity.this,"部分图片上传失败，请点击“完成”重新上传失败的图片。"); } });
			}
		}
	}

	/**
	 * 定位
	 */
	private String province, city, town;

	// Starts the location client once the callback fields are prepared; the callback fills txtLoc
	// and the province, city and district sent with the note, and shows only province plus
	// district when province equals city.
	protected void Start() {
		if (isLocation) {
			System.out.println("已定位过");
		} else {
			initLocation();
			mloclient.start();
			mLocateCallback = new LocateCallback() {
				@Override
				public void setLocation() {
					if (CommontUtils.checkString(locationName)) {
						if (CommontUtils.S1_equals_S2(Localprovince, Localcity)) {
							txtLoc.setText(Localprovince +Localtown);
						} else {
							txtLoc.setText(Localprovince+ Localcity+Localtown);
						}
						province = Localprovince;
						city=Localcity;
						town=Localtown;
					}
				}
			};
		}
	}

	// Configuration changes are passed to super with no handling here.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
