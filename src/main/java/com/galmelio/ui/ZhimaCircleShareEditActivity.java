/*
 * Lets the user add text to shared content (a link, an image and a title passed in the starting
 * Intent) and publish it as a note. The screen shows the image and title, can attach a location,
 * and sends the note to the server. The flow runs in this order: loadViewLayout reads the extras,
 * findViewWithId binds the views, and processLogic wires the clicks and fills the preview. Tapping
 * publish builds an AddUserAlbumNotesInfoEntity and serialises it to JSON. That JSON goes through
 * a task whose reply reaches callback, which reports the outcome and closes the screen.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AddUserAlbumNotesInfoEntity;
import com.galmelio.entity.ShareInfoCallBackEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.AddUserAlbumNotesInfoTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AddUserAlbumNotesInfoService;

import java.util.ArrayList;

public class ZhimaCircleShareEditActivity extends BaseActivity {

	public final static String ZHIMA_CIRCLE_SHARE_EDIT_RESULT_KEY = "ZHIMA_CIRCLE_SHARE_EDIT_RESULT_KEY";

	private LinearLayout mBack;
	private LinearLayout mPublish;

	// 分享内容
	private EditText mContent;
	// 分享图片
	private SimpleDraweeView mImage;
	// 分享标题
	private TextView mText;

	// 显示位置
	private RelativeLayout mShowLocation;
	// 位置名称
	private TextView mLocationName;

	public final static int ZHIMA_CIRCLE_SHARE_EDIT_RESULT_CODE = 111;

	private AddUserAlbumNotesInfoEntity entity;

	/** 分享接收的内容 分享链接，分享图片，分享标题 */
	private String[] stringArrayExtra;

	/** 分享成功后，分享信息传来的实体类。 */
	private ShareInfoCallBackEntity mShareInfoCallBackEntity = null;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.h_activity_zhimacircleshareedit);

		Intent intent = getIntent();

		// The array is read by fixed index. Element 0 is sent as the forward URL. Element 1 is
		// shown in the image view and sent as the only image. Element 2 is shown as the title and
		// sent as the forward title. If the array is null or has fewer than three elements,
		// processLogic throws.
		stringArrayExtra = intent.getStringArrayExtra("ZHIMA_CIRCLE_SHARE_EXTRA_KEY");

		// This may be null. When it is present, a successful publish submits it through
		// addAppShopShareInfo instead of showing the success toast.
		mShareInfoCallBackEntity = (ShareInfoCallBackEntity) intent
				.getSerializableExtra("ZHIMA_CIRCLE_SHARE_EXTRA_ENTITY_KEY");
	}

	@Override
	protected void findViewWithId() {
		mBack = (LinearLayout) findViewById(R.id.back_Layout);
		mPublish = (LinearLayout) findViewById(R.id.right_layout_tv);

		mContent = (EditText) findViewById(R.id.et_editshare_text);
		mImage = (SimpleDraweeView) findViewById(R.id.sdv_editshare_picture);
		mText = (TextView) findViewById(R.id.tv_editshare_sharetitle);

		// 位置
		mShowLocation = (RelativeLayout) findViewById(R.id.rl_editshare_location);
		mLocationName = (TextView) findViewById(R.id.tv_editshare_location);

	}

	@Override
	protected void processLogic() {

		mPublish.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.right_tv)).setText("发表");

		mBack.setOnClickListener(this);
		mPublish.setOnClickListener(this);
		mShowLocation.setOnClickListener(this);

		mImage.setImageURI(Uri.parse(stringArrayExtra[1]));
		mText.setText(stringArrayExtra[2]);
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);

		switch (arg0.getId()) {
		case R.id.back_Layout:
			// Back asks for confirmation first. Cancelling keeps the draft; confirming finishes
			// the screen without publishing.
			new AlertDialog.Builder(context).setMessage("是否放弃？").setNegativeButton("取消", null)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();

						}
					}).show();
			break;
		case R.id.right_layout_tv: // 发表
			publishNote();
			break;

		case R.id.rl_editshare_location: // 位置
			start();
			break;

		default:
			break;
		}
	}

	private String province;
	private String city;
	private String town;
	/**
	 * Set once a location has been accepted. After that, further taps on the location row start
	 * nothing new, and the stored province, city and town stay as they are.
	 */
	private boolean isLocation = false;

	protected void start() {
		if (!isLocation) {
			initLocation();
			mloclient.start();
			// 获取数据
			mLocateCallback = new LocateCallback() {

				@Override
				public void setLocation() {
					if (CommontUtils.checkString(locationName)) {
						// When the province and city are equal, the city is left out so the name
						// is not repeated. For example, province A, city A and town B shows as
						// "AB" rather than "AAB".
						if (CommontUtils.S1_equals_S2(Localprovince, Localcity)) {
							mLocationName.setText(Localprovince + Localtown);
						} else {
							mLocationName.setText(Localprovince + Localcity + Localtown);
						}
						province = Localprovince;
						city = Localcity;
						town = Localtown;
						isLocation = true;
					}
				}
			};
		}

	}

	/***
	 * 发表笔记
	 */
	private void publishNote() {
		// A new entity is built on every tap. The empty-content check returns before any request
		// is made, so nothing is sent and the user stays on the screen to fill it in.
		entity = new AddUserAlbumNotesInfoEntity();
		String appshopid = getStringFromPreference("AppShopId");
		String areacode = getStringFromPreference("AreaCode");
		entity.setUserId(appshopid);
		entity.setUserType(0);
		entity.setAreaCode(areacode);
		String contentText = mContent.getText().toString();// 写的内容
		if (contentText == null || contentText.length() <= 0) {
			CommonUtil.showInfoDialog(context, "请填写分享内容");
			return;
		}
		entity.setNoteContent(contentText);
		entity.setNoteType(1);
		entity.setForwardUrl(stringArrayExtra[0]);// Url
		entity.setForwardTitle(stringArrayExtra[2]);// 标题
		// 添加图片
		ArrayList<String> imgList = new ArrayList<String>();
		imgList.add(stringArrayExtra[1]);// 图片路径
		entity.setImgList(imgList);
		// 设置标签集合
		entity.setUserAlbumNotesLabelInfoSList(new ArrayList<>());
		// 设置城市等信息
		entity.setProvince(province);
		entity.setCity(city);
		entity.setDistrict(town);
		// The entity is serialised with fastjson and handed to the service. The task runs through
		// getDataFromServer, and its reply arrives in callback below.
		String json = JSON.toJSONString(entity);

		// 执行发表个人的service
		AddUserAlbumNotesInfoService service = new AddUserAlbumNotesInfoService(json);
		BaseHandler AppShopShowHandler = new BaseHandler(context, callback);
		AddUserAlbumNotesInfoTask task = new AddUserAlbumNotesInfoTask(context, service, AppShopShowHandler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);

	}

	DataCallBack<BaseDataResponse> callback = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			// Both outcomes end with finish, so the screen closes after a failure too.
			boolean result = paramObject.isResult();
			if (result == true) {

				if (mShareInfoCallBackEntity != null) {
					/** 提交分享信息 */
					addAppShopShareInfo("芝麻圈", mShareInfoCallBackEntity);
					// Cleared after submission so the share information is submitted only once.
					mShareInfoCallBackEntity = null;
				} else {
					/** 分享成功，分享平台：芝麻圈 */
					Toast.makeText(ZhimaCircleShareEditActivity.this, "分享成功，分享平台：芝麻圈", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(ZhimaCircleShareEditActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
			}

			finish();
		}
	};

}
