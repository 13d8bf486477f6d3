/*
 * Loads one shop's settings from the server when the screen starts, shows them in labelled rows
 * and writes some flags to preferences; clicking a row opens an editor screen under its own
 * request code, and onActivityResult copies the returned values back into the labels and fields.
 * The start and end time pickers post messages 7455 and 7456 to the handler, which sends the
 * chosen time to the server. A new logo goes from the gallery or camera through a crop screen
 * (request 112), is compressed in an AsyncTask and uploaded on a plain thread. The upload posts
 * message 7453 with the returned URL, which triggers the server logo update and then the
 * preference and image refresh. Fields such as out, PressedPath and FtpImg carry state between
 * these steps, so the steps depend on running in that order.
 */
package com.galmelio.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.multichoice.ClipPictureActivity;
import com.galmelio.parseentity.AppShopShowParseEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetWeiShopSettingTask;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CameraUtil;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.CustomDialogView;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.view.TimePickHourMinPopWindow;
import com.galmelio.webservice.GetAppShopShowData;
import com.galmelio.webservice.WeiShopSetLogoData;
import com.galmelio.webservice.WeiShopSetTimeEndData;
import com.galmelio.webservice.WeiShopSetTimeStartData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
  * 微店设置
 */
public class WeiShopSettingActivity extends BaseActivity {
    /**
     * Result code that both back paths pass to setResult, with the signboard URL under
     * "ZHAOPAI_URL"; a caller has to test for this value, not for RESULT_OK.
     */
    public static final int MY_RESULT_OK = 0x141;
    private AlertDialog alertDialog;
    private RelativeLayout lnImgShop;
    private RelativeLayout lnShopName;
    private RelativeLayout lnPersonName;
    private RelativeLayout lnAddress;
    private RelativeLayout lnType;
    private RelativeLayout lnFee;
    private RelativeLayout lnLocation;
    private RelativeLayout lnPayWay;
    private RelativeLayout lnZiti;
    private RelativeLayout lnStart;
    private RelativeLayout lnEnd;
    private RelativeLayout lnNational;
    private RelativeLayout lnTitle;
    private RelativeLayout lnGongGao;
    private RelativeLayout lnServePhone;
    private RelativeLayout lnZhonglei;
    private RelativeLayout lnZhaoPai;
    private SimpleDraweeView imgShop;
    private SimpleDraweeView zhaopai_img;
    private TextView tShopName;
    private TextView txtServePhone;
    private TextView tPersonName;
    private TextView tAddress;
    private TextView tType;
    private TextView tFee;
    private TextView tLocation;
    private TextView tPayWay;
    private TextView tZiti;
    private TextView tStart;
    private TextView tEnd;
    private TextView tNational;
    private TextView tBack;
    private TextView tOk;
    private TextView tGonggao;
    private TextView tZhonglei;
    /**
     * Holds at most one record: the fetch callback clears the list and then adds the record it
     * just received.
     */
    private ArrayList<AppShopShowParseEntity> data;
    /**
     * Assigned only in the fetch callback, so the back result and the signboard editor get the
     * last fetched URL, even after request 16 has shown a different image.
     */
    private String zhaopaiUrl;

    private String path = "";// 图片全路径
    /**
     * Written by InsertMessage in the background and read by uploadThread, which is started only
     * after the write.
     */
    private String PressedPath = "";// 图片全路径
    /**
     * Upload result URL; the 7453 handler case sets it before ImgprocessLogic sends it, and
     * callBackUpdateLogo reads it again to save and show it.
     */
    private String FtpImg = "";
    private RelativeLayout lnArea;
    private TextView txtArea;

    /**
     * sheng, shi and xian come from the fetch or from the area editor (request 12), and are shown
     * joined with no separator, e.g. "A" + "B" + "C" gives "ABC".
     */
    private String sheng;
    private String shi;
    private String xian;
    private String areacode;
    /**
     * Camera output file created in toGetCameraImage and read back when request 102 returns.
     */
    File out;
    private String[] time = new String[2];
    private String optime;
    private String edtime;
    private TimePickHourMinPopWindow popEnd;
    private TimePickHourMinPopWindow popStart;
    private ImageView DarkBg;
    private View viewMain;
    private TextView wdset_txt_wechatname;
    private RelativeLayout wdset_ln_wechatname;
    /**
     * Coordinates kept as strings; set from the fetch only when both are non-null, passed to the
     * map screen and replaced by its result.
     */
    private String Latitude;
    private String longitude;
    /**
     * Auth level read from the "NameAuth" preference at click time; 5 allows editing the sale
     * region, and 0 versus any other value picks the verification screen.
     */
    private int nameauth;
    /**
     * Read from local preferences, with "1" when the key is absent; it is the shop id used by the
     * time and logo updates.
     */
    private String AppShopId;
    /**
     * Raw shipping and free-shipping strings, taken from the fetch or from the request 7 result,
     * and handed to the fee screen.
     */
    private String fee;
    private String freefee;


    @Override
    protected void loadViewLayout() {
        // The status bar is styled before the layout is inflated.
        setStatusBar(R.color.new_title_bg, "#FF303030");
        setContentView(R.layout.activity_weidian_setting);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void findViewWithId() {
        viewMain = findViewById(R.id.main);
        // Filled by the fetch callback, which clears it first.
        data = new ArrayList<AppShopShowParseEntity>();
        weiShopSetListener clickListener = new weiShopSetListener();
        // Defaults to "1" when no id has been stored, so updates then target shop "1".
        AppShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "1");
        lnTitle = (RelativeLayout) findViewById(R.id.title);
        context.getResources().getColorStateList(R.color.new_title_red);
        DarkBg = (ImageView) findViewById(R.id.darkbg);
        imgShop = (SimpleDraweeView) findViewById(R.id.wdset_img_shopImg);
        zhaopai_img = (SimpleDraweeView) findViewById(R.id.zhaopai_img);
        lnImgShop = (RelativeLayout) findViewById(R.id.wdset_ln_shopImg);
        tShopName = (TextView) findViewById(R.id.wdset_txt_shopname);
        lnShopName = (RelativeLayout) findViewById(R.id.wdset_ln_shopname);
        tStart = (TextView) findViewById(R.id.wdset_txt_start);
        lnServePhone = (RelativeLayout) findViewById(R.id.wdset_ln_servephone);
        txtServePhone = (TextView) findViewById(R.id.wdset_txt_servephone);
        lnZhonglei = (RelativeLayout) findViewById(R.id.wdset_ln_zhonglei);
        tZhonglei = (TextView) findViewById(R.id.wdset_txt_zhonglei);
        tNational = (TextView) findViewById(R.id.wdset_txt_national);
        lnNational = (RelativeLayout) findViewById(R.id.wdset_ln_national);
        lnStart = (RelativeLayout) findViewById(R.id.wdset_ln_start);
        tPayWay = (TextView) findViewById(R.id.wdset_txt_payway);
        lnPayWay = (RelativeLayout) findViewById(R.id.wdset_ln_payway);
        tPersonName = (TextView) findViewById(R.id.wdset_txt_personname);
        lnPersonName = (RelativeLayout) findViewById(R.id.wdset_ln_personname);

        tAddress = (TextView) findViewById(R.id.wdset_txt_address);
        lnAddress = (RelativeLayout) findViewById(R.id.wdset_ln_address);
        tType = (TextView) findViewById(R.id.wdset_txt_type);
        lnType = (RelativeLayout) findViewById(R.id.wdset_ln_type);
        tFee = (TextView) findViewById(R.id.wdset_txt_fee);
        lnFee = (RelativeLayout) findViewById(R.id.wdset_ln_fee);
        tLocation = (TextView) findViewById(R.id.wdset_txt_location);
        lnLocation = (RelativeLayout) findViewById(R.id.wdset_ln_location);
        tZiti = (TextView) findViewById(R.id.wdset_txt_ziti);
        lnZiti = (RelativeLayout) findViewById(R.id.wdset_ln_ziti);
        tEnd = (TextView) findViewById(R.id.wdset_txt_end);
        lnEnd = (RelativeLayout) findViewById(R.id.wdset_ln_end);
        // Both labels start at "00:00" before initPop runs, because initPop passes the current
        // label text to the pickers as their first value.
        tStart.setText("00:00");
        tEnd.setText("00:00");
        tBack = (TextView) findViewById(R.id.wdset_txt_back);
        tOk = (TextView) findViewById(R.id.wdset_txt_ok);
        lnGongGao = (RelativeLayout) findViewById(R.id.wdset_ln_gonggao);
        tGonggao = (TextView) findViewById(R.id.wdset_txt_gonggao);
        lnZhaoPai = (RelativeLayout) findViewById(R.id.wdset_ln_zhaopai);
        lnArea = (RelativeLayout) findViewById(R.id.wdset_ln_area);
        txtArea = (TextView) findViewById(R.id.setting_area);
        lnServePhone.setOnClickListener(clickListener);
        lnNational.setOnClickListener(clickListener);
        // Must run after tStart, tEnd and DarkBg are found; the click listeners below use popStart
        // and popEnd.
        initPop();
        lnStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens at the bottom of the screen. The dismiss listener is set again
                // on every open and hides the dark overlay when the picker closes.
                popStart.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popStart.setOnDismissListener(new dismiss());

                DarkBg.setVisibility(View.VISIBLE);
            }
        });
        lnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popEnd.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popEnd.setOnDismissListener(new dismiss());
                DarkBg.setVisibility(View.VISIBLE);

            }
        });

        // Tapping the dark overlay closes both pickers, whichever one is open.
        DarkBg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popEnd.dismiss();
                popStart.dismiss();
            }
        });
        lnShopName.setOnClickListener(clickListener);
        lnPayWay.setOnClickListener(clickListener);
        lnPersonName.setOnClickListener(clickListener);
        lnAddress.setOnClickListener(clickListener);
        lnType.setOnClickListener(clickListener);
        lnFee.setOnClickListener(clickListener);
        lnLocation.setOnClickListener(clickListener);
        lnZiti.setOnClickListener(clickListener);
        tBack.setOnClickListener(clickListener);
        tOk.setOnClickListener(clickListener);
        lnGongGao.setOnClickListener(clickListener);
        lnZhaoPai.setOnClickListener(clickListener);
        lnImgShop.setOnClickListener(clickListener);
        lnArea.setOnClickListener(clickListener);
        // The WeChat row is looked up here, before its listener is attached on the next lines.
        wdset_txt_wechatname = (TextView) findViewById(R.id.wdset_txt_wechatname);
        wdset_ln_wechatname = (RelativeLayout) findViewById(R.id.wdset_ln_wechatname);
        wdset_ln_wechatname.setOnClickListener(clickListener);
    }

    /**
     * Each picker gets the label to write into, the overlay and a message code; handleMessage maps
     * 7455 to the start-time update and 7456 to the end-time update, so these codes must stay in
     * step with it. The handler field is set by its initializer when the activity is built, so it
     * is not null here.
     */
    private void initPop() {
        popStart = new TimePickHourMinPopWindow(context, tStart.getText().toString(), tStart, DarkBg,
                7455, handler);

        popEnd = new TimePickHourMinPopWindow(context, tEnd.getText().toString(), tEnd,
                DarkBg, 7456, handler);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The shop id comes from getStringFromPreference here, while the update methods use the
        // AppShopId field read through CommonUtil.
        GetAppShopShowData dataAppShopShow = new GetAppShopShowData(getStringFromPreference("AppShopId"));
        BaseHandler AppShopShowHandler = new BaseHandler(context, callBackGetAppSubjectList);
        GetWeiShopSettingTask taskGetAppShopShowList = new GetWeiShopSettingTask(context, dataAppShopShow,
                AppShopShowHandler);
        BaseTaskService[] btask = {taskGetAppShopShowList};
        getDataFromServer(btask);
    }

    /**
     * Shared by both pickers: whether a picker closes by confirm, back or an overlay tap, the
     * overlay is hidden.
     */
    private class dismiss implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            System.out.println("进入了 onDismiss 方法");
            DarkBg.setVisibility(View.GONE);
        }
    }


    /**
     * On success it keeps the record, fills every row and stores NameAuth, CanNationwideSale and
     * AppShopType in preferences; on failure it shows the server message and changes nothing.
     */
    DataCallBack<AppShopShowParseEntity> callBackGetAppSubjectList = new DataCallBack<AppShopShowParseEntity>() {
        @Override
        public void processData(AppShopShowParseEntity paramObject) {
            if (paramObject.isResult()) {
                data.clear();
                data.add(paramObject);
                if (paramObject != null) {
                    CommontUtils.setImageUri1(paramObject.getImgLogoUrl(), imgShop);
                    tShopName.setText(paramObject.getAppShopName());
                    tPersonName.setText(paramObject.getName());
                    tAddress.setText(paramObject.getShopAddress());
                    tType.setText(paramObject.getShopClass());
                    // An empty shipping value shows a fixed default label; any other value is
                    // formatted by Main_showPriceText.
                    if (paramObject.getShipping() == ""
                            || paramObject.getShipping().equals("")) {
                        tFee.setText("默认运费 Y10.00");

                    } else {
                        tFee.setText(CommontUtils.Main_showPriceText(paramObject.getShipping()));

                    }
                    fee = paramObject.getShipping();
                    freefee = paramObject.getFreeShipping();
                    zhaopaiUrl = paramObject.getImgDoorUrl();
                    tGonggao.setText(paramObject.getShopNotice());
                    optime = paramObject.getSTimeStart();
                    edtime = paramObject.getSTimeEnd();
                    sheng = paramObject.getProvince();
                    shi = paramObject.getCountry();
                    xian = paramObject.getTown();
                    areacode = paramObject.getAreaCode();
                    txtArea.setText(sheng + shi + xian);
                    CommontUtils.setImageUri1(zhaopaiUrl, zhaopai_img);

                    // The location is marked only when both coordinates are present; otherwise
                    // Latitude and longitude keep their earlier values, which are null on the
                    // first load.
                    if (paramObject.getLatitude() != null
                            && paramObject.getLongitude() != null) {
                        tLocation.setText("已标注");
                        Latitude = paramObject.getLatitude().toString();
                        longitude = paramObject.getLongitude().toString();

                    }

                    // For cash on delivery, self pickup and nationwide sale, "0" means off and any
                    // other string means on; e.g. CanSelf "1" or "2" both show the supported
                    // label.
                    if (paramObject.getCanCashOnDelivery() == "0"
                            || paramObject.getCanCashOnDelivery().equals("0")) {
                        tPayWay.setText("不支持");
                    } else {
                        tPayWay.setText("支持");
                    }

                    if (paramObject.getCanSelf() == "0"
                            || paramObject.getCanSelf().equals("0")) {
                        tZiti.setText("不支持");
                    } else {
                        tZiti.setText("支持");
                    }
                    tStart.setText(paramObject.getSTimeStart());
                    tEnd.setText(paramObject.getSTimeEnd());
                    // The preference is normalised to "0" or "1": any value other than "0" is
                    // stored as "1".
                    if (paramObject.getCanNationwideSale() == "0"
                            || paramObject.getCanNationwideSale().equals("0")) {
                        tNational.setText("本地");
                        putStringToPreference("CanNationwideSale", "0");
                    } else {
                        tNational.setText("全国");
                        putStringToPreference("CanNationwideSale", "1");
                    }

                    // Stored for the region row, which reads it back with 0 as the default.
                    putIntToPreference("NameAuth", paramObject.getNameAuth());

                    // Types "0", "1" and "2" map to three labels; any other accepted value leaves
                    // the label as it was but is still saved. A value that checkString rejects
                    // hides the row.
                    if (CommontUtils.checkString(paramObject.getAppShopType())) {
                        if (paramObject.getAppShopType().equals("0")) {
                            tZhonglei.setText("供应商");
                        } else if (paramObject.getAppShopType().equals("1")) {
                            tZhonglei.setText("批发动力店");
                        } else if (paramObject.getAppShopType().equals("2")) {
                            tZhonglei.setText("普通动力店");
                        }
                        putStringToPreference("AppShopType", paramObject.getAppShopType());
                    } else {
                        lnZhonglei.setVisibility(View.GONE);
                    }
                    // When checkString rejects the phone, the label keeps its previous text.
                    if (CommontUtils.checkString(paramObject.getServicePhone())) {
                        txtServePhone.setText("" + paramObject.getServicePhone());
                    }
                    // An empty WeChat id shows a placeholder label instead.
                    if (CommontUtils.checkString(paramObject.getWeChatId())) {
                        wdset_txt_wechatname.setText(paramObject.getWeChatId());
                    } else {
                        wdset_txt_wechatname.setText("未填写");
                    }
                }
            } else {
                Toast.makeText(context, "获取失败" + paramObject.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }

        }

    };
    /**
     * Result of the start-time update: a success toast, or the server message when it fails.
     */
    DataCallBack<BaseDataResponse> callBackUpdateTstart = new DataCallBack<BaseDataResponse>() {

        @Override
        public void processData(BaseDataResponse paramObject) {
            System.out.println("paramObject===" + paramObject);
            if (paramObject.isResult()) {
                Toast.makeText(context, "开始时间修改成功",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, paramObject.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Same handling for the end-time update.
     */
    DataCallBack<BaseDataResponse> callBackUpdateTend = new DataCallBack<BaseDataResponse>() {

        @Override
        public void processData(BaseDataResponse paramObject) {
            System.out.println("paramObject===" + paramObject);
            if (paramObject.isResult()) {
                Toast.makeText(context, "结束时间修改成功",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, paramObject.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * One listener serves every row, and its single Intent is reused. Extras from earlier clicks
     * stay on it, so opening the area row after the shop name row still carries "title" and
     * "item".
     */
    class weiShopSetListener implements View.OnClickListener {
        /**
         * Created once per listener, not once per click.
         */
        Intent i = new Intent();

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Same result as the back key in onKeyDown: the caller gets MY_RESULT_OK and the
                // signboard URL.
                case R.id.wdset_txt_back:
                    i.putExtra("ZHAOPAI_URL", zhaopaiUrl);
                    setResult(MY_RESULT_OK, i);
                    finish();
                    break;
                // Only shows a toast; this button sends nothing to the server.
                case R.id.wdset_txt_ok:
                    Toast.makeText(context, "设置完成",
                            Toast.LENGTH_SHORT).show();
                    break;
                case R.id.wdset_ln_shopname:
                    i.setClass(context, WeiShopSetUpShopNameActivity.class);
                    i.putExtra("title", "店面名称");
                    i.putExtra("item", tShopName.getText().toString());
                    // Request codes are matched in onActivityResult: 1 shop name, 2 owner, 3
                    // address, 5 notice, 6 type, 7 fee, 8 location, 9 cash on delivery, 10 self
                    // pickup, 12 area, 13 region, 14 phone, 15 WeChat, 16 signboard.
                    startActivityForResult(i, 1);
                    break;
                case R.id.wdset_ln_personname:
                    i.setClass(context, WeiShopSetUpPersonNameActivity.class);
                    i.putExtra("title", "店主姓名");
                    i.putExtra("item", tPersonName.getText().toString());
                    startActivityForResult(i, 2);
                    break;
                case R.id.wdset_ln_wechatname:
                    i.setClass(context, WeiShopSetUpWeChatActivity.class);
                    i.putExtra("title", "微信号");
                    i.putExtra("item", wdset_txt_wechatname.getText().toString());
                    startActivityForResult(i, 15);
                    break;
                case R.id.wdset_ln_servephone:
                    i.setClass(context, WeiShopSetUpServePhoneActivity.class);
                    i.putExtra("title", "客服电话");
                    i.putExtra("item", txtServePhone.getText().toString());
                    startActivityForResult(i, 14);
                    break;
                case R.id.wdset_ln_area:
                    // The area screen gets the four stored area parts instead of a label's text.
                    i.setClass(context, WeiShopSettingAreaActivity.class);
                    i.putExtra("sheng", sheng);
                    i.putExtra("shi", shi);
                    i.putExtra("xian", xian);
                    i.putExtra("areacode", areacode);
                    startActivityForResult(i, 12);
                    break;
                case R.id.wdset_ln_address:
                    i.setClass(context, WeiShopSetUpAddressActivity.class);
                    i.putExtra("title", "地址");
                    i.putExtra("item", tAddress.getText().toString());
                    startActivityForResult(i, 3);
                    break;
                case R.id.wdset_ln_location:
                    i.setClass(context, MarkMapAddress.class);
                    i.putExtra("title", "标注位置");
                    i.putExtra("Latitude", Latitude);
                    i.putExtra("longitude", longitude);

                    startActivityForResult(i, 8);
                    break;
                case R.id.wdset_ln_type:
                    i.setClass(context, WeiShopSetUpTypeActivity.class);
                    i.putExtra("title", "店面类型");
                    i.putExtra("item", tType.getText().toString());
                    startActivityForResult(i, 6);
                    break;
                case R.id.wdset_ln_national:
                    // Read fresh on every click, because the fetch callback updates the
                    // preference. Example: 5 opens the region editor, 0 leads to the first
                    // verification screen, and 3 leads to the second.
                    nameauth = getIntFromPreference("NameAuth", 0);
                    if (nameauth == 5) {
                        i.setClass(context, WeiShopSettingNationalActivity.class);
                        i.putExtra("title", "销售区域");
                        i.putExtra("item", tNational.getText().toString());
                        startActivityForResult(i, 13);
                    } else {
                        alertDialog = new AlertDialog.Builder(context).create();
                        alertDialog.setTitle("尚未完成实名认证");
                        alertDialog.setMessage("暂时无法进行此操作");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "立即认证", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent i = new Intent();
                                if (nameauth == 0) {
                                    i.setClass(WeiShopSettingActivity.this.context, PersonalRenZhengPersonActivity.class);
                                } else {
                                    i.setClass(WeiShopSettingActivity.this.context, PersonalRenZhengPersonOkActivity.class);
                                }
                                // The auth level goes along as "from" so the verification screen
                                // knows the starting state.
                                i.putExtra("from", nameauth);
                                startActivity(i);
                            }
                        });
                        // The negative button only lets the dialog close.
                        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "稍后再说", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        alertDialog.show();
                    }
                    break;
                case R.id.wdset_ln_gonggao:
                    i.setClass(context, WeiShopSetUpGongGaoActivity.class);
                    i.putExtra("title", "店面公告");
                    i.putExtra("item", tGonggao.getText().toString());
                    startActivityForResult(i, 5);
                    break;
                case R.id.wdset_ln_fee:
                    // The fee screen gets the raw stored strings, not the formatted label.
                    i.setClass(context, WeiShopUpYunFeiLookActivity.class);
                    i.putExtra("fee", fee);
                    i.putExtra("freefee", freefee);
                    startActivityForResult(i, 7);
                    break;
                case R.id.wdset_ln_payway:
                    i.setClass(context, WeiShopSettingPayActivity.class);
                    i.putExtra("title", "货到付款");
                    i.putExtra("item", tPayWay.getText().toString());
                    startActivityForResult(i, 9);
                    break;
                case R.id.wdset_ln_ziti:
                    i.setClass(context, WeiShopSettingZitiActivity.class);
                    i.putExtra("title", "店面自提");
                    i.putExtra("item", tZiti.getText().toString());
                    startActivityForResult(i, 10);
                    break;
                case R.id.wdset_ln_shopImg:
                    // The logo row opens a choice of source instead of an editor.
                    getPhotoDialog();
                    break;
                case R.id.wdset_ln_zhaopai:
                    i.setClass(context, WeiShopSettingZhaopaiActivity.class);
                    i.putExtra("zhaopai", zhaopaiUrl);
                    startActivityForResult(i, 16);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back is handled here (repeat count 0), so holding the key does
        // not call setResult again; the event is still passed to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            Intent i = new Intent();
            i.putExtra("ZHAOPAI_URL", zhaopaiUrl);
            setResult(MY_RESULT_OK, i);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled editor, leave every label and field
        // unchanged.
        if (resultCode == RESULT_OK) {
            String path = "";
            // Built for every result, although only requests 101 and 102 use them.
            MyMdbHttp mHttp = new MyMdbHttp();
            Intent i = new Intent(context, ClipPictureActivity.class);
            switch (requestCode) {
                case 1:
                    if (data.getExtras().getString("content") != "") {
                        tShopName.setText(data.getExtras().getString("content"));
                    }
                    break;
                case 2:
                    if (data.getExtras().getString("content") != "") {
                        tPersonName.setText(data.getExtras().getString("content"));
                    }
                    break;
                case 3:
                    if (data.getExtras().getString("content") != "") {
                        tAddress.setText(data.getExtras().getString("content"));
                    }
                    break;
                case 5:
                    if (data.getExtras().getString("content") != "") {
                        tGonggao.setText(data.getExtras().getString("content"));
                    }
                    break;
                case 6:
                    if (data.getExtras().getString("content") != "") {
                        tType.setText(data.getExtras().getString("content"));
                    }
                    break;
                case 7:

                    if (data.getExtras().getString("fee") != "") {
                        tFee.setText(CommontUtils.Main_showPriceText(data.getExtras().getString("fee")));
                    } else {
                        tFee.setText(data.getExtras().getString("默认运费 0"));
                    }
                    // The raw strings are kept so the next opening of the fee screen starts from
                    // them.
                    fee = data.getExtras().getString("fee");
                    freefee = data.getExtras().getString("freefee");

                    break;
                case 8:
                    // The map screen returns "Latitude" and "Longitude"; the label changes only
                    // when neither is an empty string, but both fields are always overwritten.
                    if (!"".equals(data.getStringExtra("Latitude")) && !"".equals(data.getStringExtra("Longitude"))) {
                        tLocation.setText("已标注");
                    }
                    Latitude = data.getStringExtra("Latitude");
                    longitude = data.getStringExtra("Longitude");
                    break;
                case 9:
                    if (data.getExtras().getString("content") != "") {
                        tPayWay.setText(data.getExtras().getString("content"));
                    }
                    break;
                case 10:
                    if (data.getExtras().getString("content") != "") {
                        tZiti.setText(data.getExtras().getString("content"));
                    }
                    break;
                case 12:
                    // All four area fields and the label are replaced together, so the display and
                    // areacode stay matched.
                    if (data.getExtras().getString("content") != "") {
                        sheng = data.getExtras().getString("sheng");
                        shi = data.getExtras().getString("shi");
                        xian = data.getExtras().getString("xian");
                        areacode = data.getExtras().getString("areacode");
                        txtArea.setText(sheng + shi + xian);
                    }
                    break;
                case 13:
                    if (data.getExtras().getString("content") != "") {
                        tNational.setText(data.getExtras().getString("content"));
                    }
                    break;
                case 14:
                    if (data.getExtras().getString("content") != "") {
                        txtServePhone.setText(data.getExtras().getString("content"));
                    }
                    break;
                case 15:
                    // WeChat and signboard results are checked with checkString, so a rejected
                    // value leaves the row as it was.
                    if (CommontUtils.checkString(data.getExtras().getString("content"))) {
                        wdset_txt_wechatname.setText(data.getExtras().getString("content"));
                    }
                    break;
                case 16:
                    if (CommontUtils.checkString(data.getExtras().getString("content"))) {
                        // Only the image changes; zhaopaiUrl keeps its fetched value.
                        CommontUtils.setImageUri1(data.getExtras().getString("content"), zhaopai_img);
                    }
                    break;
                // A document URI's id has the form head:id. With head "primary",
                // "primary:DCIM/a.jpg" becomes "/storage/emulated/0/DCIM/a.jpg". Any other head,
                // such as "image:42", is looked up by MediaStore _ID 42. The id must contain ':'
                // or the pick is ignored.
                case 101:// 对图片的具体操作
                    Uri vUri = data.getData();
                    // Document URIs on API 19 and later are resolved through their id; anything
                    // else is queried directly for the DATA column.
                    if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, vUri)) {
                        String wholeID = DocumentsContract.getDocumentId(vUri);
                        if (!wholeID.contains(":")) {
                            break;
                        }
                        // 使用":"分割字符串，得到真正的ID
                        String head = wholeID.split(":")[0];// 解析出数据格式的头
                        String id = wholeID.split(":")[1];// 解析出ID
                        if (head.equals("primary")) path = "/storage/emulated/0/" + id;
                        else {
                            String[] column = {MediaStore.Images.Media.DATA};
                            String sel = MediaStore.Images.Media._ID + "=?";
                            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
                            // If no media row matches the id, path stays "" and an empty path goes
                            // on to compression.
                            int columnIndex = cursor.getColumnIndex(column[0]);
                            if (cursor.moveToFirst()) {
                                path = cursor.getString(columnIndex);
                            }
                            cursor.close();
                        }
                    } else {
                        System.out.println("进入了4.3");
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(vUri, proj, null, null, null);
                        // 获得图片路径所在列的索引
                        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                        if (column_index >= 0 && cursor.moveToFirst()) {
                            // 最后根据索引值获取图片路径
                            path = cursor.getString(column_index);
                        }
                        System.out.println(path);
                        cursor.close();
                    }

                    try {
                        // If compression throws, the crop screen still opens, but without a "path"
                        // extra.
                        i.putExtra("path", mHttp.CompressImage2SD(path, context));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Asks the crop screen for a square crop; both the gallery and camera paths
                    // then return under request 112.
                    i.putExtra("shape", "square");
                    startActivityForResult(i, 112);
                    break;
                case 102:
                    try {
                        // Uses the file that toGetCameraImage set, so that method must have run in
                        // this activity instance before this result arrives.
                        i.putExtra("path", mHttp.CompressImage2SD(out.getAbsolutePath(), context));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    i.putExtra("shape", "square");
                    startActivityForResult(i, 112);
                    break;
                // The cropped file is decoded first; only when a bitmap comes back is it shown and
                // sent to doPhoto for upload, otherwise a toast asks for another image.
                case 112:
                    String cutpath = data.getStringExtra("path");
                    if (cutpath != "" && !cutpath.equals("")) {
                        Bitmap bm = CameraUtil.getxtsldraw(context, cutpath);
                        if (bm != null && !"".equals(bm)) {
                            imgShop.setImageBitmap(bm);
                            doPhoto(cutpath);
                        } else {
                            Toast.makeText(getApplicationContext(), "请选择正确的图片!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

            }
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates it, here the activity's
     * main thread, so messages from uploadThread are handled on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 7455:
                    StartprocessLogic();
                    break;
                case 7456:
                    EndprocessLogic();
                    break;
                case 7453:
                    // The uploaded URL arrives in msg.obj and must be stored before
                    // ImgprocessLogic reads FtpImg.
                    FtpImg = msg.obj.toString();
                    ImgprocessLogic();
                    break;
            }
        }
    };

    /**
     * Reads the time from the tStart label, so the picker has to write the label before posting
     * 7455.
     */
    private void StartprocessLogic() {
        WeiShopSetTimeStartData dataUpdateTstart = new WeiShopSetTimeStartData(AppShopId,
                tStart.getText().toString());
        BaseHandler HsetTstart = new BaseHandler(getApplicationContext(),
                callBackUpdateTstart);
        OperateFocusParseTask taskUpdateShopName = new OperateFocusParseTask(context,
                dataUpdateTstart, HsetTstart);
        BaseTaskService[] btask = {taskUpdateShopName};
        getDataFromServer(btask);

    }

    /**
     * Same flow for the end time, using the text of tEnd.
     */
    private void EndprocessLogic() {
        WeiShopSetTimeEndData dataUpdateTend = new WeiShopSetTimeEndData(
                AppShopId, tEnd.getText().toString());
        BaseHandler HsetTend = new BaseHandler(getApplicationContext(),
                callBackUpdateTend);
        OperateFocusParseTask taskUpdateShopName = new OperateFocusParseTask(context,
                dataUpdateTend, HsetTend);
        BaseTaskService[] btask = {taskUpdateShopName};
        getDataFromServer(btask);

    }

    public void getPhotoDialog() {
        // The storage state is read once, when the dialog is built, and both buttons check that
        // value; an unmounted state shows a toast and launches nothing.
        String sdStatus = Environment.getExternalStorageState(); // 判断sd卡是否存在
        final CustomDialogView customDialog = new CustomDialogView(context); // 得到CustomDialog对象
        // 设置监听
        View.OnClickListener pickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                    Log.i("TestFile",
                            "SD card is not avaiable/writeable right now.");
                    Toast.makeText(getApplicationContext(), "SD卡不存在!", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                toGetLocalImage();

            }
        };

        View.OnClickListener takeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                    Log.i("TestFile",
                            "SD card is not avaiable/writeable right now.");
                    Toast.makeText(getApplicationContext(), "SD卡不存在!", Toast.LENGTH_SHORT)
                            .show();
                    return;

                }
                toGetCameraImage();

            }
        };
        // 按钮显示在屏幕上
        customDialog.clickPickPhoto("相册", pickListener);
        customDialog.clickTakePictures("照相", takeListener);
        customDialog.show();
    }

    /**
     * One manufacturer string gets ACTION_PICK on the media store; other devices get an openable
     * image document on API 19 and later, or GET_CONTENT before that. The result comes back as
     * request 101.
     */
    public void toGetLocalImage() {
        Intent intent = new Intent();
        if (android.os.Build.MANUFACTURER.equals("Xiaomi")) {
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (Build.VERSION.SDK_INT >= 19)
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            else
                intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 101);
    }

    private void toGetCameraImage() {
        // The file name is the capture time as 14 digits in yyyyMMddHHmmss order, then ".jpg", so
        // two captures within the same second get the same name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String time = formatter.format(curDate);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String photoname = time + ".jpg";
        // The file is kept in out so request 102 can find the photo; the camera writes to the file
        // URI passed as EXTRA_OUTPUT.
        out = new File(getSDPath(), photoname);
        Uri uri = Uri.fromFile(out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 102);
    }

    /**
     * Returns the app's external cache directory when storage is mounted, otherwise null; new
     * File(null, name) then gives a bare relative name.
     */
    private File getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = StorageUtils.getExternalCacheDir(context);
        }
        return sdDir;
    }

    /**
     * Starts the compress-and-upload chain for the cropped image path.
     */
    private void doPhoto(
            String image_path) {
        InsertMessage insertMessage = new InsertMessage();
        insertMessage.execute(image_path);
    }

    /**
     * Shows a progress dialog, compresses the image in the background and starts uploadThread.
     * onPostExecute closes the dialog as soon as the thread has started, before the upload
     * finishes.
     */
    @SuppressLint("NewApi")
    class InsertMessage extends AsyncTask<String, Void, String> {

        String path = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WeiShopSettingActivity.this.showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {


            try {

                MyMdbHttp mHttp = new MyMdbHttp();
                // PressedPath is written before start() is called, and Thread.start makes that
                // write visible to the new thread.
                PressedPath = mHttp.CompressImage2SD(params[0], context);
                new uploadThread().start();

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
     * Uploads PressedPath with a parameter map and parses a JSON reply with "ImgUrl", "Result" and
     * "Msg". If any key is missing, a JSONException is printed and nothing is shown to the user.
     */
    class uploadThread extends Thread {
        @Override
        public void run() {
            // A Looper is prepared, but it never loops, so the failure Toast is shown on the main thread.
            Looper.prepare();

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("UserId", "YOUR_USER_ID");
            params.put("PassWord", "YOUR_PASSWORD");
            params.put("Type", "0");
            // Blocking network call; this is why the upload runs on its own thread and not inside
            // doInBackground's caller.
            String result = MyMdbHttp.imageUpload(params, PressedPath, "upup");
            try {
                new JSONObject(result);
                JSONObject data = new JSONObject(result);
                String ImagUrl = data.getString("ImgUrl");
                boolean Result = data.getBoolean("Result");
                String Msg = data.getString("Msg");

                // On success the URL goes to the main-thread handler as message 7453; on failure
                // the server message is shown through runOnUiThread.
                if (Result) {
                    Message m = handler.obtainMessage(7453, 0, 0, ImagUrl);
                    handler.sendMessage(m);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "图片上传失败，错误信息：" + Msg + "请重新选择", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After the server accepts the new logo, the URL is saved under "ImgLogoUrl" with a
     * synchronous commit, and the image is reloaded from that URL, replacing the local bitmap
     * shown after cropping.
     */
    DataCallBack<BaseDataResponse> callBackUpdateLogo = new DataCallBack<BaseDataResponse>() {

        @Override
        public void processData(BaseDataResponse paramObject) {
            System.out.println("paramObject===" + paramObject);
            if (paramObject.isResult()) {
                Toast.makeText(context, "图标修改成功",
                        Toast.LENGTH_SHORT).show();

                SharedPreferences defaltPreference = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
                defaltPreference.edit().putString("ImgLogoUrl", FtpImg).commit();
                CommontUtils.setImageUri1(FtpImg, imgShop);
            } else {
                Toast.makeText(context, paramObject.getMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * Sends FtpImg as the new logo of shop AppShopId; callBackUpdateLogo handles the reply.
     */
    private void ImgprocessLogic() {
        WeiShopSetLogoData dataUpdateLogo = new WeiShopSetLogoData(AppShopId, FtpImg);

        BaseHandler HsetLogo = new BaseHandler(getApplicationContext(),
                callBackUpdateLogo);
        OperateFocusParseTask taskUpdateLogo = new OperateFocusParseTask(context,
                dataUpdateLogo, HsetLogo);
        BaseTaskService[] btask = {taskUpdateLogo};
        getDataFromServer(btask);

    }
}
