/*
 * Sets the shop's front photo, the page titled 门头照片, and saves the image URL to the server. A tap
 * on the camera or gallery button starts an outside activity, and onActivityResult turns its
 * result into a file path. That path is decoded for the preview, then InsertMessage compresses it
 * in the background and starts uploadThread, which hands the returned URL to handler. The handler
 * stores the URL in FtpImg and clears isUploading. Confirm sends FtpImg through ImgprocessLogic,
 * and callBackUpMentou saves it under MENTOU_IMAGE_PATH, the key findViewWithId reads on the next
 * visit.
 */
package com.galmelio.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.multichoice.ClipPictureActivity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.MentouParseTask;
import com.galmelio.utils.CameraUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.GetNowTime;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.webservice.WeiShopSetMentouDataService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 ** 门头照设置页面
 */
public class WeiShopSettingMentouActivity extends BaseActivity {
    private MentouClick clickListener;
    private SimpleDraweeView Img ;
    private TextView title,txtBack,txtOk;
    private Button btnCamera,btnPicture;
    private RelativeLayout rl_m ;


    // 拍照的照片存储位置

    private static final String OUT_IMAGE_PATH_MENTOU = "OUT_IMAGE_PATH_MENTOU";
    /**
     * Path of the compressed copy. InsertMessage writes it in the background and uploadThread
     * reads it.
     */
    private String PressedPath;
    /**
     * File the camera writes to. Its path is also kept in the OUT_IMAGE_PATH_MENTOU preference, so
     * a camera result can still find the photo if this field is null when the result arrives, as
     * it is in a newly created instance.
     */
    File out;
    /**
     * Image URL that confirm sends. It starts as the saved preference value and is replaced by the
     * URL from each successful upload.
     */
    private String  FtpImg;
    /**
     * True from doPhoto until handler reports success or a failure path clears it on the main
     * thread. While it is true, confirm sends nothing.
     */
    private boolean isUploading = false;
   public static final int MY_RESULT_OK=123;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_weidian_set_zhaopai);

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("NewApi") @Override
    protected void findViewWithId() {
        btnCamera = (Button) findViewById(R.id.wdzhaopai_btn_camera);
        btnPicture = (Button) findViewById(R.id.wdzhaopai_btn_picture);
        txtBack = (TextView) findViewById(R.id.wdsetyunfei_txt_back);
        txtOk = (TextView) findViewById(R.id.wdsetyunfei_txt_ok);
        Img = (SimpleDraweeView) findViewById(R.id.wdzhaopai_img_img);
        title = (TextView) findViewById(R.id.wdsetziti_txt_title);
        rl_m = (RelativeLayout) findViewById(R.id.rl_m);
        WindowManager wm = this.getWindowManager();

        //获取屏幕的SIZE
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);


        int width = outSize.x;
        // Makes the preview box as wide as its parent and as tall as the screen is wide. On a
        // 1080-px-wide screen the box is 1080 px high, which makes it square when the parent spans
        // the screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        rl_m.setLayoutParams(params);
        title.setText("门头照片");
        // Shows the photo saved by the last successful confirm, but only when
        // CommontUtils.checkString accepts the stored value.
        FtpImg = getStringFromPreference("MENTOU_IMAGE_PATH");
        if(CommontUtils.checkString(FtpImg)) {
            CommontUtils.setImageUri1(FtpImg, Img);
        }
        clickListener = new MentouClick();
        btnCamera.setOnClickListener(clickListener);
        btnPicture.setOnClickListener(clickListener);
        txtBack.setOnClickListener(clickListener);
        txtOk.setOnClickListener(clickListener);

    }

    @Override
    protected void processLogic() {

    }
  /*
 * 监听
 */
    @SuppressLint("NewApi") @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Any other result code, such as a cancelled picker or camera, leaves the preview, FtpImg
        // and isUploading as they were.
        if (resultCode == Activity.RESULT_OK) {
            String path = "";


            MyMdbHttp http;
            http = new MyMdbHttp();
            Intent inten= new Intent(context, ClipPictureActivity.class);


            // 101 and 102 are the request codes passed by toGetLocalImage and toGetCameraImage.
            switch (requestCode) {
                case 101:
                    //相册返回的Uri
                    Uri frescouri = data.getData();


                    // On API 19 and above, a document URI carries an ID of the form head:id.
                    // Primary-storage IDs are turned into a path directly, and other heads are
                    // looked up by _ID in the media store.
                    if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, frescouri)) {

                        //得到文件的ID
                        String wholeID = DocumentsContract.getDocumentId(frescouri);
                        //剪切
                        String head = wholeID.split(":")[0];
                        // An ID without a colon gives an empty id.
                        String id = wholeID.contains(":") ? wholeID.split(":")[1] : "";
                        //head 等于 primary 时直接拼接外部存储路径，否则查询多媒体数据库
                        if (head.equals("primary")) {
                            // Joins by string, so primary:Pictures/a.jpg becomes
                            // /storage/emulated/0/Pictures/a.jpg.
                            path = "/storage/emulated/0/" + id;
                        } else {
                            String[] proj = {MediaStore.Images.Media.DATA};
                            String sel = MediaStore.Images.Media._ID + "=?";


                            // Asks the media store for the DATA column of the row whose _ID equals
                            // id. If no row matches, path stays empty.
                            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, sel,new String[]{id}, null);


                            //获取图片的列名
                            int column_index = cursor.getColumnIndex(proj[0]);
                            //将光标移至开头 ，这个很重要，不小心很容易引起越界


                            if (cursor.moveToFirst()) {
                                //最后根据索引值获取图片的路径
                                path = cursor.getString(column_index);
                            }

                            cursor.close();
                        }

                    } else {

                        // Non-document URIs, including media-store URIs from ACTION_PICK, are
                        // queried directly for their DATA column.
                        System.out.println("进入了4.3");
                        //如果android版本低于4.4
                        //先根据Uri拿到图片的Url
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(
                                frescouri, proj, null, null, null);
                        //获取图片路径所在列的下标
                        int column_index = cursor
                                .getColumnIndex(MediaStore.Images.Media.DATA);
                        //光标重置开始位置
                        if (column_index >= 0 && cursor.moveToFirst()) {
                            path = cursor.getString(column_index);
                        }
                        System.out.println(path);
                        cursor.close();

                    }
                    try {
                        // When checkString rejects the path, nothing is previewed or uploaded and
                        // no message is shown.
                        if(CommontUtils.checkString(path)) {
                            // The bitmap only feeds the preview, while the upload starts from the
                            // file path. A null decode shows the toast and returns before doPhoto,
                            // so nothing is uploaded.
                            Bitmap bm = CameraUtil.getxtsldraw(context, path);
                            if (bm == null || "".equals(bm)) {
                                Toast.makeText(getApplicationContext(), "请选择正确的图片!", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                Img.setImageBitmap(bm);
                            }
                            doPhoto(path);
                        }
                    } catch (Exception e) {
                        // Errors while decoding or starting the upload are only printed, and the
                        // user sees no message.
                        e.printStackTrace();
                    }
                    break;
                case 102:
                    String imagePath = null;
                    // Uses the field when this instance started the camera, and otherwise falls
                    // back to the path saved in preferences.
                    if (out == null) {
                        imagePath = getStringFromPreference(OUT_IMAGE_PATH_MENTOU);
                    } else {
                        imagePath = out.getAbsolutePath();
                    }
                    try {
                        if(CommontUtils.checkString(imagePath)) {
                            Bitmap bm = CameraUtil.getxtsldraw(context, imagePath);
                            if (bm == null || "".equals(bm)) {
                                Toast.makeText(getApplicationContext(), "请选择正确的图片!", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                Img.setImageBitmap(bm);
                            }
                            doPhoto(imagePath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * 相册
     */
    public void toGetLocalImage(){
        // Starts a gallery pick that returns to onActivityResult with request code 101. The intent
        // type depends on the manufacturer and the API level.
        Intent intent = new Intent();
        // Devices from this one manufacturer get ACTION_PICK on the media store. The URIs it
        // returns are not document URIs, so they take the direct-query branch in onActivityResult.
        if(android.os.Build.MANUFACTURER.equals("Xiaomi")){
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }else{
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){//4.4以上的用户
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            }else{
                intent.setAction(Intent.ACTION_GET_CONTENT);
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent,101);
    }
    /**
     * 拍照
     */
    public void toGetCameraImage(){
        // Each capture gets a new file named after the current time plus .jpg. Its absolute path
        // is saved in out and in preferences before the camera starts, because the camera result
        // is read from these and not from the returned intent.
        String time = GetNowTime.getInstance().getTime();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定照相后的照片存储的路径
        String photoname=time + ".jpg";
        out = new File(getSDPath(), photoname);
        putStringToPreference(OUT_IMAGE_PATH_MENTOU, out.getAbsolutePath());
        Uri uri = Uri.fromFile(out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 102);
    }
    /**
     * Returns the external cache directory from StorageUtils when external storage is mounted, and
     * null otherwise.
     */
    private File getSDPath(){
        File sdDir = null;
        boolean sdCardExist =Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if(sdCardExist) {
            sdDir = StorageUtils.getExternalCacheDir(context);//获取外部缓存目录
        }
        return sdDir;
    }
    private void doPhoto(String image_path) {
        // Set before the task starts, so a confirm tap during compression or upload is refused.
        isUploading = true;
        new InsertMessage().execute(image_path);
    }
    /**
     * Sends the current FtpImg. While a picked photo is still uploading it sends nothing, so the
     * previously stored URL is not sent in its place.
     */
    private void ImgprocessLogic() {
        if (isUploading) {
            Toast.makeText(context, "图片正在上传，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        //声明数据服务层对象和数据处理句柄
        WeiShopSetMentouDataService mentouDataService = new WeiShopSetMentouDataService(FtpImg);
        BaseHandler mentouHandler = new BaseHandler(
                getApplicationContext(), callBackUpMentou);
        MentouParseTask mentouParseTask = new MentouParseTask(context,
                mentouDataService, mentouHandler);
        BaseTaskService[] btask = new BaseTaskService[]{mentouParseTask};
        getDataFromServer(btask);
    }

    /*
     * handler处理ui
     */
    private Handler handler = new Handler() {
        //继承handler接收传过来的指令
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 7453 is the code uploadThread uses for a successful upload, and msg.obj carries
                // the returned image URL.
                case 7453:
                    closeProgressDialog();
                    FtpImg = (String) msg.obj;
                    isUploading = false;
                    break;
                default:
                    break;
            }
        }

        ;
    };
    /**
     * Called with the server's reply to the confirm request. Only on success is FtpImg written to
     * MENTOU_IMAGE_PATH, so a failed save leaves the old photo shown on the next visit.
     */
    BaseActivity.DataCallBack<BaseDataResponse> callBackUpMentou = new BaseActivity.DataCallBack<BaseDataResponse>() {
        @Override
        public void processData(BaseDataResponse paramObject) {
            if (paramObject.isResult()) {
                putStringToPreference("MENTOU_IMAGE_PATH",FtpImg);
                Toast.makeText(context, "门头照片修改成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Uploads the compressed file. Success goes through the handler and failure through
     * runOnUiThread, because both touch the UI. JSON errors are logged and shown to the user.
     */
    class uploadThread extends Thread {
        @Override
        public void run() {
            //向服务器发送USERID  PASSWORD type
            String result ;
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("UserId","<USER_ID>");
            params.put("PassWord","<PASSWORD>");
            params.put("Type","0");
            // The returned string is parsed as a JSON object with ImgUrl, Result and Msg.
            result = MyMdbHttp.imageUpload(params,PressedPath,"upup");
            try {
                JSONObject data = new JSONObject(result);
                // getString and getBoolean throw JSONException when a key is missing. Because
                // ImgUrl is read first, a reply without it takes the catch branch even if Result
                // is true.
                String ImagUrl = data.getString("ImgUrl");
                boolean Result = data.getBoolean("Result");
                final String Msg = data.getString("Msg");
                if (Result) {
                    // The URL goes to the main thread through handler, which then clears
                    // isUploading.
                    Message m = handler.obtainMessage(7453,0,0,ImagUrl);
                    handler.sendMessage(m);
                } else {
                    // Toast 只能在主线程显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isUploading = false;
                            Toast.makeText(context, "图片上传失败，错误信息：" + Msg + "请重新选择",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isUploading = false;
                        Toast.makeText(context, "图片上传失败，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * onPostExecute runs once the compressed file exists and uploadThread has been started, not
     * when the upload ends.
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
                // PressedPath must be set before the thread starts, because uploadThread reads it.
                // Thread.start makes the write visible to that thread.
                PressedPath = mHttp.CompressImage2SD(params[0], context);
                new uploadThread().start();
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isUploading = false;
                        Toast.makeText(context, "图片上传失败，请重新选择", Toast.LENGTH_SHORT).show();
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
    /*
    监听事件
     */
    class MentouClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Camera and gallery taps start a pick, back finishes without sending anything, and ok
            // sends the current FtpImg.
            switch (v.getId()) {
                case R.id.wdzhaopai_btn_camera:
                    toGetCameraImage();
                    break;

                case R.id.wdzhaopai_btn_picture:
                    toGetLocalImage();
                    break;

                case R.id.wdsetyunfei_txt_back:
                    WeiShopSettingMentouActivity.this.finish();
                    break;

                case R.id.wdsetyunfei_txt_ok:
                    ImgprocessLogic();
                    break;
            }
        }
    }
}
