/*
 * Shows the shop's QR code card with name, shop number and logo, and lets the user share it or
 * save the card as an image. findViewWithId fills the text and logo from intent extras and stored
 * preferences. onResume draws the QR image from HomePageActivity.QRCodeUrl, so it is drawn again
 * each time the screen comes back. Saving renders erweima_layout through its drawing cache into a
 * Bitmap and passes it to saveImageToGallery.
 */
package com.galmelio.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.utils.CommontUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MineErweimaActivity extends BaseActivity {

	private ImageView erweima_img;
	private RelativeLayout erweima_layout;// 需要转成图片的布局
	private SimpleDraweeView log_img;
	private TextView name;
	private TextView bianhao;
	String bianhao_num = null;

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			switch (arg0.getId()) {
			case R.id.activity_erweima_layout_back:
				finish();
				break;
			case R.id.share_img:// 分享
				// The share content comes from static HomePageActivity fields and is set up again
				// before each openShare call.
				initShare(HomePageActivity.ShareWords,
						HomePageActivity.ShareTitle, HomePageActivity.ShareUrl,
						HomePageActivity.SharePicUrl);
				mController.openShare(MineErweimaActivity.this, false);
				break;
			case R.id.baocun_img:// 保存本地
				try {
					// The drawing cache must be enabled before getDrawingCache so the layout, with
					// the QR code and labels, is rendered into a bitmap.
					erweima_layout.setDrawingCacheEnabled(true);
					// 获取缓存图片
					Bitmap bitmap = Bitmap.createBitmap(erweima_layout
							.getDrawingCache());
					// 保存到相册
					saveImageToGallery(context, bitmap);
					// Reached only when saveImageToGallery returns; a write error arrives as a
					// RuntimeException and the catch below shows the failure toast. A failed
					// gallery insert is only logged inside that method, so this toast still shows.
					Toast.makeText(context, "保存成功!", Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "保存失败!", Toast.LENGTH_SHORT).show();
				}
				break;
			}

		}
	};

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_erwima_layout);
	}

	@Override
	protected void findViewWithId() {
		TextView tishi = (TextView) findViewById(R.id.activity_erweima_notify);
		tishi.setText(HomePageActivity.QRCodeTipMsg);
		// This local variable hides the name field, which therefore stays null; the display name
		// replaces the layout's text only when it is not blank.
		TextView name = (TextView) findViewById(R.id.activity_erweima_layout_name);
		String apiDisplayName = getIntent().getStringExtra("APIDisplayName");
		if (apiDisplayName != null && apiDisplayName.trim().length() > 0) {
			name.setText(apiDisplayName);
		}
		erweima_layout = (RelativeLayout) findViewById(R.id.erweima_layout);
		findViewById(R.id.share_img).setOnClickListener(click);
		findViewById(R.id.baocun_img).setOnClickListener(click);
		findViewById(R.id.activity_erweima_layout_back).setOnClickListener(
				click);
		erweima_img = (ImageView) findViewById(R.id.activity_erweima_img);
		log_img = (SimpleDraweeView) findViewById(R.id.activity_erweima_log);
		TextView name1 = (TextView) findViewById(R.id.activity_erweima_name);
		bianhao = (TextView) findViewById(R.id.activity_erweima_bianhao);
		name1.setText(getStringFromPreference("AppShopName"));
		// The shop number shown is ShopNo when checkString accepts it, otherwise SupplyUserId.
		if (CommontUtils.checkString(getStringFromPreference("ShopNo"))) {
			bianhao_num = getStringFromPreference("ShopNo");
		} else {
			bianhao_num = getStringFromPreference("SupplyUserId");
		}
		CommontUtils.setImageUri1(getStringFromPreference("ImgLogoUrl"),
				log_img);
		bianhao.setText("编号  " + bianhao_num);

	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The image view is looked up again if the field is still null, so the bitmap below always
		// has a view to go into.
		if (erweima_img == null) {
			erweima_img = (ImageView) findViewById(R.id.activity_erweima_img);
		}
		// When the QR URL fails checkString, the image view keeps whatever it showed before.
		if (CommontUtils.checkString(HomePageActivity.QRCodeUrl)) {
			erweima_img.setImageBitmap(CommontUtils
					.createQRImage(HomePageActivity.QRCodeUrl));
		}

	}

	/**
	 * Writes bmp as a JPEG at quality 100 into Cache2688 on external storage, then registers it
	 * with the gallery. Errors writing the file are rethrown as a RuntimeException.
	 */
	public static void saveImageToGallery(Context context, Bitmap bmp) {
		// 首先保存图片
		File appDir = new File(Environment.getExternalStorageDirectory(),
				"Cache2688");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		// Naming the file by the current time in milliseconds gives each save its own file instead
		// of overwriting the last one.
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		// 其次把文件插入到系统图库
		try {
			// Adds the saved file to the system image store; if this fails it is only logged and
			// the method goes on to the scan broadcast.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// 最后通知图库更新
		Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		context.sendBroadcast(intent);
	}
}
