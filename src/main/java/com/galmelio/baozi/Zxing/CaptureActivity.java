/*
 * Runs a camera preview and tries to read a barcode with ZXing, one frame at a time. Only one
 * preview callback is armed at once: a frame with no code re-arms the next one, while a decoded
 * code sets handling and stops the loop. In collection mode (extra value 1) the code is sent as
 * payment for the passed PaymentInfoEntity, and a failed charge clears handling and resumes
 * scanning. Otherwise the code opens the order detail screen and this activity finishes. The
 * camera is opened when the preview surface appears and released on pause or surface loss.
 */
package com.galmelio.baozi.Zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.client.PaymentInfoEntity;
import com.galmelio.client.card.ValueCardDetailListActivity;
import com.galmelio.client.gathering.GatheringReceiptsListActivity;
import com.galmelio.constant.MyConstant;
import com.galmelio.parseentity.PayParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.Pay2688Task;
import com.galmelio.ui.OrderDetailActivity3;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.HConstantUtil;
import com.galmelio.webservice.PayService;

/**
 * 扫一扫：相机预览帧用 ZXing 解码。
 * CAPTURE_ACTIVITY_INTENT_EXTRA_KEY 为 1 时扫的是顾客的付款码，用它支付传入的收款单（PaymentInfoEntity_Key）；
 * 否则扫到的是订单二维码，打开该订单。
 */
public class CaptureActivity extends BaseActivity implements
		SurfaceHolder.Callback, Camera.PreviewCallback {
	public static final String CAPTURE_ACTIVITY_INTENT_EXTRA_KEY = "CAPTURE_ACTIVITY_INTENT_EXTRA_KEY";

	private int captureType;
	private PaymentInfoEntity paymentInfoEntity;
	private SurfaceView preview;
	private Camera camera;
	/** 已解出一个码并在处理中，其余帧不再处理 */
	private boolean handling = false;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.black, "#ff000000");
		setContentView(R.layout.activity_capture_layout);
		// Defaults to 0 when the extra is absent, which selects order-scan mode.
		captureType = getIntent().getIntExtra(CAPTURE_ACTIVITY_INTENT_EXTRA_KEY, 0);
		if (captureType == 1) {
			paymentInfoEntity = (PaymentInfoEntity) getIntent()
					.getSerializableExtra(HConstantUtil.PaymentInfoEntity_Key);
			// Collection mode needs a receipt to charge, so the screen closes when none was
			// passed.
			if (paymentInfoEntity == null) {
				finish();
			}
		}
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.back_Layout).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.middle_title);
		TextView hint = (TextView) findViewById(R.id.capture_hint);
		if (captureType == 1) {
			title.setText("扫码收款");
			hint.setText("请扫描顾客的付款码");
		} else {
			title.setText("扫一扫");
			hint.setText("将二维码放入框内，即可自动扫描");
		}
		preview = (SurfaceView) findViewById(R.id.capture_preview);
		preview.getHolder().addCallback(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.back_Layout) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Any failure in this block, such as no camera, no permission or a preview error, is
			// caught below. The catch releases whatever was opened and shows a toast, and scanning
			// does not start.
			camera = Camera.open();
			// This rotates only the on-screen preview; the frame bytes given to onPreviewFrame
			// keep the sensor's orientation.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			// One-shot: the camera calls onPreviewFrame once and then stops until it is re-armed,
			// so frames do not pile up while one is being decoded.
			camera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			closeCamera();
			Toast.makeText(context, "无法打开相机，请检查相机权限", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		closeCamera();
	}

	/**
	 * Called from onPause, from surfaceDestroyed and after a failed open. The null check turns a
	 * second call into a no-op, and the callback is cleared before the preview stops.
	 */
	private void closeCamera() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// The preview size is read for each frame so the decoder knows the dimensions of the byte
		// array.
		Camera.Size size = cam.getParameters().getPreviewSize();
		// False means no code was found, so the next frame is requested. True covers both a newly
		// decoded code and a code that is already being handled.
		if (!decodeFrame(data, size.width, size.height)) {
			requestNextFrame();
		}
	}

	private void requestNextFrame() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(this);
		}
	}

	/**
	 * 解码一帧相机预览（YUV，NV21）；解出时交给 handleDecode。
	 */
	public boolean decodeFrame(byte[] yuv, int width, int height) {
		// The crop rectangle is the whole frame, not mirrored: a 640x480 frame is scanned from
		// (0,0) with width 640 and height 480.
		return decode(new PlanarYUVLuminanceSource(yuv, width, height, 0, 0,
				width, height, false));
	}

	/**
	 * 解码一张图片；解出时交给 handleDecode。
	 */
	public boolean decodeBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// One int per pixel, filled row by row with a stride equal to the width; for example, a
		// 100x50 bitmap gives 5000 entries.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		return decode(new RGBLuminanceSource(width, height, pixels));
	}

	private boolean decode(LuminanceSource source) {
		// Returning true here while a code is being processed stops onPreviewFrame from re-arming
		// the camera.
		if (handling) {
			return true;
		}
		try {
			Result result = new MultiFormatReader().decode(new BinaryBitmap(
					new HybridBinarizer(source)));
			handleDecode(result.getText());
			return true;
		} catch (ReaderException e) {
			return false;
		}
	}

	private void handleDecode(String code) {
		// Set before dispatch so that frames arriving during the payment request are ignored.
		handling = true;
		if (captureType == 1) {
			pay(code);
		} else {
			Intent intent = new Intent(context, OrderDetailActivity3.class);
			intent.putExtra("QRCode", code);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 用顾客付款码扣款
	 */
	private void pay(String PayCode) {
		String ReceiptId = paymentInfoEntity.getReceiptId();
		String PayChannel = paymentInfoEntity.getPayChannel();
		int BusinessType = paymentInfoEntity.getBusinessType();
		// The sign source lists the fields in key-name order (BusinessType, PayChannel, PayCode,
		// ReceiptId), joined with & and followed by MyConstant.MD5_STR. The whole string is then
		// lowercased and hashed with CommontUtils.getMD5Str, so changing its order or spelling
		// changes the sign.
		String signSource = "BusinessType=" + BusinessType + "&PayChannel="
				+ PayChannel + "&PayCode=" + PayCode + "&ReceiptId=" + ReceiptId
				+ MyConstant.MD5_STR;
		String sign = CommontUtils.getMD5Str(signSource.toLowerCase());
		PayService service = new PayService(ReceiptId, PayCode, PayChannel,
				BusinessType, sign);
		BaseHandler handler = new BaseHandler(context, payCallBack);
		Pay2688Task task = new Pay2688Task(context, service, handler);
		getDataFromServer(new BaseTaskService[] { task });
	}

	DataCallBack<PayParseEntity> payCallBack = new DataCallBack<PayParseEntity>() {

		@Override
		public void processData(PayParseEntity paramObject) {
			// On success the screen leaves and the camera is not re-armed, so handling stays true
			// until the activity finishes.
			if (paramObject.isResult()) {
				Toast.makeText(context, "收款成功", Toast.LENGTH_SHORT).show();
				payFinishExit();
			} else {
				// 未扣款成功：提示后继续扫描
				handling = false;
				requestNextFrame();
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * 收款完成后回到收款单列表（424）、储值列表（428）或首页的收款页
	 */
	private void payFinishExit() {
		Intent intent = new Intent();
		// The return target depends on where the flow started. From the receipts-list fragment it
		// goes to HomePageActivity with state id 2; otherwise it goes to the list matching the
		// business type, with from_payment_key 2.
		if (!paymentInfoEntity.isFromGatheringReceiptsListFragment()) {
			if (paymentInfoEntity.getBusinessType() == 424) {
				intent.setClass(context, GatheringReceiptsListActivity.class);
			} else if (paymentInfoEntity.getBusinessType() == 428) {
				intent.setClass(context, ValueCardDetailListActivity.class);
			}
			intent.putExtra("from_payment_key", 2);
		} else {
			intent.setClass(context, HomePageActivity.class);
			intent.putExtra("isFromGatheringReceiptsListFragment", true);
			intent.putExtra("GatheringReceiptsListFragment_stateId", 2);
		}
		// If the target is already in the task, CLEAR_TOP closes the screens above it, including
		// this scanning screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		paymentInfoEntity.clean();
		finish();
	}
}
