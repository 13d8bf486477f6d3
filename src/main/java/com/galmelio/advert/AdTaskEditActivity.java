/*
 * Edits an existing advert task. processLogic fetches the advert named by the AdvertTaskId extra,
 * and callBackget fills the form, stores canEdit and, from the loaded AreaCode, requests up to
 * three region lists; on this first load each reply only fills its label. Later region edits run
 * as a chain: a tap on a region level sets flags, each list reply opens its PopupWindow, and each
 * pick may request the next level. A new picture goes from camera or gallery to
 * ClipPictureActivity and then to InsertMessage compression into PressedPath; on save,
 * uploadThread uploads it and messageHandler passes the URL to PublishAdver, which serializes the
 * form with fastjson and sends the update. Exchange goods are attached or detached on the server
 * at once through bindproduce and unbindproduce, and while canEdit is 0 the editing handlers only
 * show a Toast.
 */
package com.galmelio.advert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.MyWeiShopArea;
import com.galmelio.entity.ShopAddNewAdvertAdvertInfoEntity;
import com.galmelio.entity.ShopAddNewAdvertEntity;
import com.galmelio.entity.ShopAddNewAdvertProductInfoEntity;
import com.galmelio.exchange.ExchangeGoodsListActivity;
import com.galmelio.multichoice.ClipPictureActivity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.MyWeiShopAreaParseEntity;
import com.galmelio.parseentity.ShopGetAdvertInfoParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.ShopAddNewAdvertTask;
import com.galmelio.task.ShopAdvertAttachProductTask;
import com.galmelio.task.ShopAdvertDetachProductTask;
import com.galmelio.task.ShopGetAdvertInfoTask;
import com.galmelio.task.WeiShopSetAreaParseTask;
import com.galmelio.utils.CameraUtil;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.CustomDialogView;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.view.MyTextWatcher;
import com.galmelio.view.PickerView;
import com.galmelio.view.TimePickPopWindow;
import com.galmelio.webservice.ShopAdvertAttachProductService;
import com.galmelio.webservice.ShopAdvertDetachProductService;
import com.galmelio.webservice.ShopGetAdvertInfoService;
import com.galmelio.webservice.ShopUpdateAdvertService;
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
 * The activity is also the OnDismissListener of the two time pickers, so closing either one hides
 * darkBg through onDismiss.
 */
public class AdTaskEditActivity extends BaseActivity implements OnDismissListener {
    private LinearLayout lnBack;
    private LinearLayout lnRight;
    private TextView txtTitle, txtRight;
    /**
     * Dimming layer shown behind any open picker window; a tap on it closes all of them through
     * dismissPops.
     */
    private ImageView darkBg;
    private List<MyWeiShopArea> listSheng;
    private List<MyWeiShopArea> listShi;
    private List<MyWeiShopArea> listXian;
    private TextView txtCountry, txtProvince, txtCity, txtTown;
    private TextView province, city, town;
    /**
     * The first* flags start false, so the first list reply for each level, which comes from
     * loading the advert, only writes the matching name into its label. The region click path in
     * onClick sets all three to true, and from then on each reply opens its picker window instead.
     */
    private boolean firstsheng = false;
    private boolean firstshi = false;
    private boolean firstxian = false;
    /**
     * The get* flags record how deep the region choice goes: getsheng alone is the first level,
     * getsheng with getshi the second, and all three the third. setpoint draws the level marker
     * from them, and the picker OK handlers use getshi and getxian to decide whether to request
     * the next level's list.
     */
    private boolean getsheng = false;
    /**
     * shengcode, shicode and xiancode are the two-digit slices of AreaCode at positions 0-2, 2-4
     * and 4-6, taken in callBackget; for 330102 they are 33, 01 and 02.
     */
    private String shengcode;
    private boolean getshi = false;
    private String shicode;
    private String xiancode;
    private boolean getxian = false;
    /**
     * Time pickers for the start and end dates; each posts its chosen text to messageHandler under
     * the code it was built with, 1023 for pop1 and 1024 for pop2.
     */
    private TimePickPopWindow pop1;
    private TimePickPopWindow pop2;
    private TextView txtStart, txtEnd, txtType;
    private View viewMain;
    private RelativeLayout lnType;
    /**
     * The handler is created while the activity is constructed, on the main thread, so it binds to
     * the main Looper and its cases may touch views. Codes 1023 and 1024 carry picked text for
     * txtStart and txtEnd, and each also hides darkBg; code 7453 carries the uploaded image URL
     * from uploadThread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str;
            switch (msg.what) {
                case 1024:
                    str = (String) msg.obj;
                    txtEnd.setText(str);
                    darkBg.setVisibility(View.GONE);
                    break;
                case 1023:
                    str = (String) msg.obj;
                    txtStart.setText(str);
                    darkBg.setVisibility(View.GONE);
                    break;
                // 图片上传完成，拿到网络地址后发布
                case 7453:
                    // Publishing waits for this message so that AdvertPic carries the uploaded
                    // address and not the one loaded with the advert.
                    FtpImg = msg.obj.toString();
                    System.out.println("获得图片网络地址" + FtpImg);
                    PublishAdver();
                    break;
            }

        }
    };
    private EditText edtKernel, edtAdname, edtAdword, edtAdcontent, edtAdAmount,
            edtClickperday, edtClickperiman;
    private TextView numAdname, numAdword, numKernel, numAdcontent;
    /**
     * Region code of the current choice, or 00 for no region. Picker OK handlers overwrite it with
     * the picked entry's code, and callBackget pads two- and four-digit loaded values to six
     * digits.
     */
    private String AreaCode = "00";

    /**
     * Handles the first-level list. While firstsheng is false the reply belongs to the load path:
     * the entry whose code equals shengcode plus 0000 (33 gives 330000) puts its name into
     * province. Otherwise it opens AreaPopWindow over viewMain with darkBg shown and clears
     * getsheng.
     */
    DataCallBack<MyWeiShopAreaParseEntity> callBackArea = new DataCallBack<MyWeiShopAreaParseEntity>() {
        @Override
        public void processData(MyWeiShopAreaParseEntity paramObject) {
            if (paramObject.isResult()) {
                // listSheng has to be set before AreaPopWindow is constructed, because its
                // constructor builds the picker rows from this list.
                listSheng = paramObject.getChinaAreaCode();
                if (!firstsheng) {
                    listSheng = paramObject.getChinaAreaCode();
                    for (int i = 0; i < listSheng.size(); i++) {
                        if (listSheng.get(i).getAreacode()
                                .equals(shengcode + "0000")) {
                            province.setText(listSheng.get(i).getAreaname());
                        }

                    }
                    firstsheng = true;
                } else {
                    poparea = new AreaPopWindow(context);
                    poparea.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // Closing the window in any way hides the dimming layer again.
                    poparea.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            darkBg.setVisibility(View.GONE);
                        }
                    });
                    darkBg.setVisibility(View.VISIBLE);
                    getsheng = false;
                }
            }
        }
    };
    private AreaPopWindow poparea;
    /**
     * Handles the second-level list. On the load path the matching entry is the first four digits
     * of AreaCode plus 00, so 330102 looks for 330100 and puts that name into city. Later replies
     * open CityPopWindow and clear getshi.
     */
    DataCallBack<MyWeiShopAreaParseEntity> callBackShi = new DataCallBack<MyWeiShopAreaParseEntity>() {
        @Override
        public void processData(MyWeiShopAreaParseEntity paramObject) {
            if (paramObject.isResult()) {
                listShi = paramObject.getChinaAreaCode();

                if (!firstshi) {

                    listShi = paramObject.getChinaAreaCode();
                    for (int i = 0; i < listShi.size(); i++) {
                        if (listShi
                                .get(i)
                                .getAreacode()
                                .equals(AreaCode.substring(0, 4) + "00")) {
                            city.setText(listShi.get(i).getAreaname());
                        }

                    }

                    firstshi = true;
                } else {
                    popshi = new CityPopWindow(context);
                    popshi.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popshi.setOnDismissListener(new OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            darkBg.setVisibility(View.GONE);
                        }
                    });
                    darkBg.setVisibility(View.VISIBLE);
                    getshi = false;
                }
            }
        }
    };
    private CityPopWindow popshi;
    /**
     * Handles the third-level list. On the load path the entry must equal the full AreaCode, and
     * once firstxian is set all three get* flags are cleared. Later replies open TownPopWindow and
     * clear getxian.
     */
    DataCallBack<MyWeiShopAreaParseEntity> callBackXian = new DataCallBack<MyWeiShopAreaParseEntity>() {
        @Override
        public void processData(MyWeiShopAreaParseEntity paramObject) {
            if (paramObject.isResult()) {
                listXian = paramObject.getChinaAreaCode();

                if (!firstxian) {

                    listXian = paramObject.getChinaAreaCode();
                    for (int i = 0; i < listXian.size(); i++) {
                        if (listXian.get(i).getAreacode().equals(AreaCode)) {
                            town.setText(listXian.get(i).getAreaname());
                        }

                    }
                    firstxian = true;
                    getsheng = false;
                    getshi = false;
                    getxian = false;

                } else {
                    popxian = new TownPopWindow(context);
                    popxian.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popxian.setOnDismissListener(new OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            darkBg.setVisibility(View.GONE);
                        }
                    });
                    darkBg.setVisibility(View.VISIBLE);
                    getxian = false;
                }
            }
        }
    };
    private TownPopWindow popxian;
    /**
     * Set-id of the exchange goods, first taken from the loaded advert and later from the goods
     * list result; bindproduce sends it together with advertTaskId.
     */
    private int productSetId;
    private LinearLayout lnScroll;
    private SimpleDraweeView IMG;
    /**
     * Request body for PublishAdver: entity wraps adverentity and productentity. callBackget
     * replaces both inner objects with the server's copies, so any field the form never writes
     * keeps the value the server sent.
     */
    ShopAddNewAdvertEntity entity = new ShopAddNewAdvertEntity();
    ShopAddNewAdvertAdvertInfoEntity adverentity = new ShopAddNewAdvertAdvertInfoEntity();
    ShopAddNewAdvertProductInfoEntity productentity = new ShopAddNewAdvertProductInfoEntity();
    /**
     * Reply to the update request. On success it shows a Toast and closes the screen; on failure
     * the server message appears in a dialog, but only when checkString accepts it.
     */
    DataCallBack<BaseDataResponse> callBackpublish = new DataCallBack<BaseDataResponse>() {
        @Override
        public void processData(BaseDataResponse paramObject) {
            if (paramObject.isResult()) {
                Toast.makeText(AdTaskEditActivity.this.context, "广告编辑成功",
                        Toast.LENGTH_SHORT).show();
                AdTaskEditActivity.this.finish();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
                }
            }
        }
    };
    /**
     * Network address of the advert picture: either the loaded AdvertPic or the URL from a
     * finished upload.
     */
    private String FtpImg;
    /**
     * Camera output file. toGetCameraImage sets it and request 102 reads it back, because the
     * camera writes to this file and returns no path of its own.
     */
    File out;
    private String temp;
    /**
     * Path of the compressed copy of the cropped picture, written by InsertMessage on a background
     * thread. When checkString accepts it, the save button uploads the picture before publishing.
     */
    private String PressedPath;
    private View viewDuihuan;
    private SimpleDraweeView imgDuihuan;
    private TextView txtDuihuanName;
    private TextView txtDuihuanId;
    private TextView txtDuihuanPrice;
    private ImageView imgDuihuanRight;
    private Button btnDuihuan;
    /**
     * Id of the advert being edited, taken from the loaded advert info; the bind and unbind
     * requests send it.
     */
    private int advertTaskId;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.x_advertask_add);
    }

    @Override
    protected void findViewWithId() {
        initTitle();
        lnScroll = (LinearLayout) findViewById(R.id.adtaskadd_ln_scroll);
        IMG = (SimpleDraweeView) findViewById(R.id.adtaskadd_img_main);
        // A tap on the picture opens the gallery-or-camera dialog, unless the advert is read-only.
        IMG.setOnClickListener(this);


        viewMain = findViewById(R.id.adtaskadd_main);
        edtKernel = (EditText) findViewById(R.id.adtaskadd_edt_kerneladword);
        edtAdname = (EditText) findViewById(R.id.adtaskadd_edt_adname);
        edtAdword = (EditText) findViewById(R.id.adtaskadd_edt_adword);
        edtAdcontent = (EditText) findViewById(R.id.adtaskadd_edt_adcontent);

        numAdname = (TextView) findViewById(R.id.textView2);
        numAdword = (TextView) findViewById(R.id.textView22);
        numKernel = (TextView) findViewById(R.id.textView222);
        numAdcontent = (TextView) findViewById(R.id.textView2222);
        edtKernel.addTextChangedListener(new MyTextWatcher(5, edtKernel, numKernel));
        edtAdname.addTextChangedListener(new MyTextWatcher(30, edtAdname, numAdname));
        edtAdword.addTextChangedListener(new MyTextWatcher(30, edtAdword, numAdword));
        edtAdcontent.addTextChangedListener(new MyTextWatcher(250, edtAdcontent, numAdcontent));

        darkBg = (ImageView) findViewById(R.id.darkbg_adver);

        txtStart = (TextView) findViewById(R.id.adtaskadd_txt_start);
        txtEnd = (TextView) findViewById(R.id.adtaskadd_txt_end);
        txtStart.setOnClickListener(this);
        txtEnd.setOnClickListener(this);
        darkBg.setOnClickListener(this);
        // initPop must run after txtStart and txtEnd are found, because each picker is seeded with
        // their current text.
        initPop();

        txtCountry = (TextView) findViewById(R.id.adtaskadd_txt_country);
        txtProvince = (TextView) findViewById(R.id.adtaskadd_txt_province);
        txtCity = (TextView) findViewById(R.id.adtaskadd_txt_city);
        txtTown = (TextView) findViewById(R.id.adtaskadd_txt_town);
        province = (TextView) findViewById(R.id.adtaskadd_txt_province2);
        city = (TextView) findViewById(R.id.adtaskadd_txt_city2);
        town = (TextView) findViewById(R.id.adtaskadd_txt_town2);


        txtCountry.setOnClickListener(this);
        txtProvince.setOnClickListener(this);
        txtCity.setOnClickListener(this);
        txtTown.setOnClickListener(this);

        lnType = (RelativeLayout) findViewById(R.id.adtaskadd_ln_adtype);
        txtType = (TextView) findViewById(R.id.adtaskadd_txt_adtype);
        lnType.setOnClickListener(this);
        edtAdAmount = (EditText) findViewById(R.id.adtaskadd_edt_adtotal);
        edtClickperday = (EditText) findViewById(R.id.adtaskadd_edt_clickperday);
        edtClickperiman = (EditText) findViewById(R.id.adtaskadd_edt_clicktotal);

        btnDuihuan = (Button) findViewById(R.id.adtaskadd_btn_duihuangoods);
        btnDuihuan.setOnClickListener(this);

        viewDuihuan = findViewById(R.id.adtaskadd_layout_duihuangoods);
        initDuihuan();

        // Until callBackget sees an editable advert, a tap on the scroll area shows the
        // not-editable Toast; callBackget removes this listener when canEdit is not 0.
        lnScroll.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(context, "该广告不可编辑 ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initDuihuan() {
        imgDuihuan = (SimpleDraweeView) findViewById(R.id.getyb_item_img);
        txtDuihuanName = (TextView) findViewById(R.id.getyb_item_name);
        txtDuihuanId = (TextView) findViewById(R.id.getyb_item_priceyb);
        txtDuihuanPrice = (TextView) findViewById(R.id.getyb_item_prices);
        imgDuihuanRight = (ImageView) findViewById(R.id.getyb_img_right);
        // The row's right-hand image becomes a delete icon; onClick handles its tap and asks for
        // confirmation before the goods are detached.
        imgDuihuanRight.setImageResource(R.drawable.shopping_sublist_delete);
        imgDuihuanRight.setOnClickListener(this);

    }

    private void initPop() {
        // pop1 reports to messageHandler with 1023, which writes txtStart, and pop2 uses 1024 for
        // txtEnd. Each picker reads its text view only once, at the moment initPop runs.
        pop1 = new TimePickPopWindow(context, txtStart.getText().toString(), messageHandler, 1023);
        pop2 = new TimePickPopWindow(context, txtEnd.getText().toString(), messageHandler, 1024);
    }

    private void initTitle() {
        lnBack = (LinearLayout) findViewById(R.id.back_Layout);
        lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
        txtRight = (TextView) findViewById(R.id.right_tv);
        txtRight.setText("保存");

        txtTitle = (TextView) findViewById(R.id.middle_title);
        txtTitle.setVisibility(View.VISIBLE);
        lnRight.setVisibility(View.VISIBLE);
        txtTitle.setText("广告任务设置");
        txtTitle.setTextColor(Color.WHITE);
        lnBack.setVisibility(View.VISIBLE);
        lnBack.setOnClickListener(this);
        lnRight.setOnClickListener(this);
    }


    @Override
    public void onClick(View arg0) {
        // Dispatches the registered view clicks by id. Each editing case first checks canEdit and
        // shows a Toast when it is 0; canEdit starts at 1, so editing is allowed until callBackget
        // stores the real value.
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.back_Layout:
                // A read-only advert has no edits to lose, so back leaves at once; otherwise a
                // dialog asks before the screen is closed.
                if (canEdit == 0) {
                    finish();
                    return;
                }
                Dialog dialog = new AlertDialog.Builder(context).setMessage("是否放弃编辑广告")
                        .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                AdTaskEditActivity.this.finish();
                            }
                        }).create();
                dialog.show();
                break;
            case R.id.right_layout_tv:
                if (canEdit == 0) {
                    Toast.makeText(context, "该广告不可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checks fields in a fixed order: edtAdname, edtAdword, edtKernel, edtAdcontent,
                // txtType, edtAdAmount, edtClickperiman, edtClickperday, txtStart, txtEnd. The
                // first one that fails checkString shows its own Toast. The numbers are only
                // checked for presence here; PublishAdver parses them.
                if (CommontUtils.checkString(edtAdname.getText().toString())) {
                    if (CommontUtils.checkString(edtAdword.getText().toString())) {
                        if (CommontUtils.checkString(edtKernel.getText().toString())) {
                            if (CommontUtils.checkString(edtAdcontent.getText().toString())) {
                                if (CommontUtils.checkString(txtType.getText().toString())) {

                                    if (CommontUtils.checkString("" + edtAdAmount.getText())) {
                                        if (CommontUtils.checkString("" + edtClickperiman.getText())) {
                                            if (CommontUtils.checkString("" + edtClickperday.getText())) {
                                                if (CommontUtils.checkString(txtStart.getText().toString())) {
                                                    if (CommontUtils.checkString(txtEnd.getText().toString())) {
                                                        // publish
                                                        if (CommontUtils.checkString(PressedPath)) {
                                                            // With a compressed new picture, the upload runs
                                                            // first and PublishAdver runs from messageHandler
                                                            // once the URL comes back. Without one, the advert
                                                            // goes out with the FtpImg it already has.
                                                            new uploadThread().start();
                                                        } else {
                                                            PublishAdver();
                                                        }
                                                    } else {
                                                        Toast.makeText(context, "请添加结束时间", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(context, "请添加开始时间", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(context, "请填写会员每日可点击次数", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(context, "请填写会员可点击总数", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context, "请填写广告总额", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(context, "请选择广告分类", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "请添加广告内容", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "请添加核心广告词", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "请添加广告词", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "请添加广告名称", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.adtaskadd_img_main:
                if (canEdit == 0) {
                    Toast.makeText(context, "该广告不可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }

                getPhotoDialog();
                break;
            case R.id.adtaskadd_ln_adtype:
                if (canEdit == 0) {
                    Toast.makeText(context, "该广告不可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The current type text goes to AdTaskGetTypeActivity, and its result under
                // request 1034 sets txtType.
                Intent i = new Intent(context, AdTaskGetTypeActivity.class);
                i.putExtra("type", txtType.getText().toString());
                AdTaskEditActivity.this.startActivityForResult(i, 1034);
                break;
            case R.id.adtaskadd_txt_start:
                if (canEdit == 0) {
                    Toast.makeText(context, "该广告不可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                // pop1 opens at the bottom with darkBg behind it; onDismiss hides darkBg when the
                // picker closes, and a picked value also hides it through messageHandler.
                pop1.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                pop1.setOnDismissListener(AdTaskEditActivity.this);
                darkBg.setVisibility(View.VISIBLE);
                break;
            case R.id.adtaskadd_txt_end:
                if (canEdit == 0) {
                    Toast.makeText(context, "该广告不可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                pop2.showAtLocation(viewMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                pop2.setOnDismissListener(AdTaskEditActivity.this);
                darkBg.setVisibility(View.VISIBLE);
                break;
            case R.id.darkbg_adver:
                // The dimming layer works as a tap-outside: it closes every open picker at once.
                dismissPops();
                break;
            case R.id.adtaskadd_txt_country:
                if (canEdit == 0) {
                    Toast.makeText(context, "该广告不可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Choosing the country clears every region level, empties the three labels and
                // sets AreaCode to 00, so PublishAdver sends no narrower area. setpoint then marks
                // txtCountry because getsheng is false.
                getsheng = false;
                getshi = false;
                getxian = false;
                province.setText("");
                city.setText("");
                town.setText("");
                AreaCode = "00";
                setpoint();
                break;
            case R.id.adtaskadd_txt_town:
                if (canEdit == 0) {
                    Toast.makeText(context, "该广告不可编辑", Toast.LENGTH_SHORT).show();
                } else {
                    getxian = true;
                }
                // falls through: choosing a town also selects city and province
            case R.id.adtaskadd_txt_city:
                if (canEdit == 0) {
                    Toast.makeText(context, "该广告不可编辑", Toast.LENGTH_SHORT).show();
                } else {
                    getshi = true;
                }
                // falls through: choosing a city also selects the province
            case R.id.adtaskadd_txt_province:
                if (canEdit == 0) {
                    Toast.makeText(context, "该广告不可编辑", Toast.LENGTH_SHORT).show();
                } else {
                    // All first* flags become true so that each list reply now opens a picker, and
                    // the chain starts at level 0 with an empty code. Example: a txtTown tap
                    // leaves getxian, getshi and getsheng all true, so setpoint marks txtTown at
                    // once, picking a province requests the second level, and picking a city
                    // requests the third.
                    firstxian = true;
                    firstshi = true;
                    firstsheng = true;
                    getsheng = true;
                    getArea("", "0");
                    setpoint();

                }

                break;
            case R.id.getyb_img_right:
                if (canEdit == 0) {
                    Toast.makeText(context, "该广告不可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                // On confirm the goods row is hidden, and productentity is replaced by an empty
                // entity so that a later PublishAdver sends no goods. The server also detaches the
                // goods from advertTaskId right away.
                AlertDialog d = new AlertDialog.Builder(context).setTitle("确认")
                        .setMessage("删除兑换商品？").setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                viewDuihuan.setVisibility(View.GONE);
                                productentity = new ShopAddNewAdvertProductInfoEntity();
                                unbindproduce(advertTaskId);
                            }
                        }).create();
                d.show();
                break;

            case R.id.adtaskadd_btn_duihuangoods:
                if (canEdit == 0) {
                    Toast.makeText(context, "该广告不可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The current ProductId goes along to the goods list, and the chosen goods come
                // back under request 1035.
                Intent intent = new Intent(context, ExchangeGoodsListActivity.class);
                intent.putExtra("ProductId", productentity.getProductId());
                startActivityForResult(intent, 1035);
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The first press asks before leaving, or leaves at once when the advert is not
            // editable. A held key with repeats only closes open pop-up windows.
            if (event.getRepeatCount() == 0) {
                if (canEdit == 0) {
                    finish();
                    return super.onKeyDown(keyCode, event);
                }
                Dialog dialog = new AlertDialog.Builder(context).setMessage("是否放弃编辑广告").setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                AdTaskEditActivity.this.finish();
                            }
                        }).create();
                dialog.show();
                return true;
            } else {
                dismissPops();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    /**
     * getArea, getShi and getXian build the same area request from a code and a level string; they
     * differ only in the callback that gets the reply (callBackArea, callBackShi or callBackXian).
     * Which picker opens depends on which method was called, not on the level passed.
     */
    public void getArea(String Areacode, String level) {
        WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(Areacode,
                level);
        BaseActivity.BaseHandler Harea = new BaseHandler(
                getApplicationContext(), callBackArea);
        WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(
                context, dataGetArea, Harea);
        BaseTaskService[] btask = {taskGetArea};
        getDataFromServer(btask);
    }

    /**
     * The reply goes to callBackShi, which stores it in listShi before CityPopWindow reads it.
     */
    public void getShi(String Areacode, String level) {
        WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(Areacode,
                level);
        BaseActivity.BaseHandler Harea = new BaseHandler(
                getApplicationContext(), callBackShi);
        WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(
                context, dataGetArea, Harea);
        BaseTaskService[] btask = {taskGetArea};
        getDataFromServer(btask);
    }

    /**
     * The reply goes to callBackXian, which stores it in listXian before TownPopWindow reads it.
     */
    public void getXian(String Areacode, String level) {
        WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(Areacode,
                level);
        BaseActivity.BaseHandler Harea = new BaseHandler(
                getApplicationContext(), callBackXian);
        WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(
                context, dataGetArea, Harea);
        BaseTaskService[] btask = {taskGetArea};
        getDataFromServer(btask);
    }

    /**
     * pop1 and pop2 exist from initPop on and need no null check; the three area windows exist
     * only after their first list reply opens them, so each is checked first.
     */
    private void dismissPops() {

        pop1.dismiss();
        pop2.dismiss();
        if (poparea != null) {
            poparea.dismiss();
        }
        if (popshi != null) {
            popshi.dismiss();
        }
        if (popxian != null) {
            popxian.dismiss();
        }


    }

    @Override
    public void onDismiss() {
        darkBg.setVisibility(View.GONE);
    }

    /**
     * Marks one of the four level labels with radiobt_1 and the other three with radiobt_2. The
     * marked label is the deepest level whose flag is true in an unbroken run from getsheng:
     * getsheng alone marks txtProvince, getsheng with getshi marks txtCity, all three mark
     * txtTown, and getsheng false marks txtCountry whatever the other two hold.
     */
    private void setpoint() {
        Drawable selected = getResources().getDrawable(R.drawable.radiobt_1);
        Drawable selectno = getResources().getDrawable(R.drawable.radiobt_2);
        // setCompoundDrawables draws with the bounds already set on the drawable, so each drawable
        // gets its minimum size here first; without bounds the markers would not be drawn.
        selected.setBounds(0, 0, selected.getMinimumWidth(),
                selected.getMinimumHeight());
        selectno.setBounds(0, 0, selectno.getMinimumWidth(),
                selectno.getMinimumHeight());
        if (getsheng) {
            txtCountry.setCompoundDrawables(selectno, null, null, null);
            txtProvince.setCompoundDrawables(selected, null, null, null);
            txtCity.setCompoundDrawables(selectno, null, null, null);
            txtTown.setCompoundDrawables(selectno, null, null, null);
            if (getsheng && getshi) {
                txtCountry.setCompoundDrawables(selectno, null, null, null);
                txtProvince.setCompoundDrawables(selectno, null, null, null);
                txtCity.setCompoundDrawables(selected, null, null, null);
                txtTown.setCompoundDrawables(selectno, null, null, null);
                if (getsheng && getshi && getxian) {
                    txtCountry.setCompoundDrawables(selectno, null, null, null);
                    txtProvince.setCompoundDrawables(selectno, null, null, null);
                    txtCity.setCompoundDrawables(selectno, null, null, null);
                    txtTown.setCompoundDrawables(selected, null, null, null);
                }
            }

        } else {
            txtCountry.setCompoundDrawables(selected, null, null, null);
            txtProvince.setCompoundDrawables(selectno, null, null, null);
            txtCity.setCompoundDrawables(selectno, null, null, null);
            txtTown.setCompoundDrawables(selectno, null, null, null);

        }
    }






    /**
     * Compresses the cropped picture off the UI thread with MyMdbHttp.CompressImage2SD. The
     * compressed path reaches the rest of the activity only through the PressedPath field. If
     * compression throws, the stack trace is printed and PressedPath keeps its earlier value.
     */
    class InsertMessage extends AsyncTask<String, Void, String> {
        String path = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                MyMdbHttp mHttp = new MyMdbHttp();
                PressedPath = mHttp.CompressImage2SD(params[0], context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return path;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }


    /**
     * Runs the upload off the UI thread; the progress dialog and the failure Toast are shown on
     * the main thread, and a failure closes the dialog. The URL goes back through
     * messageHandler, which was created on the main thread, so PublishAdver runs there. A reply
     * that is not JSON, or lacks ImgUrl, Result or Msg, counts as a failed upload.
     */
    class uploadThread extends Thread {

        @Override
        public void run() {
            System.out.println("11111111");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("UserId", "YOUR_USER_ID");
            params.put("PassWord", "YOUR_PASSWORD");
            params.put("Type", "1");
            // imageUpload returns the reply text of the upload, which is parsed as JSON below.
            String result = MyMdbHttp.imageUpload(params, PressedPath,
                    "upup");
            try {
                new JSONObject(result);
                JSONObject data = new JSONObject(result);
                String ImagUrl = data.getString("ImgUrl");
                boolean Result = data.getBoolean("Result");
                String Msg = data.getString("Msg");
                // On success the URL is sent to messageHandler under code 7453 and is not
                // published from here, because PublishAdver reads the EditTexts and may show a
                // Toast.
                if (Result) {
                    Message m = messageHandler.obtainMessage(
                            7453, 0, 0, ImagUrl);
                    messageHandler.sendMessage(m);


                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeProgressDialog();
                            Toast.makeText(AdTaskEditActivity.this.context,
                                    "图片上传失败，错误信息：" + Msg + "请重新选择", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        Toast.makeText(AdTaskEditActivity.this.context,
                                "图片上传失败，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
    }

    class TownPopWindow extends PopupWindow {

        private View mMenuView;
        private PickerView pickerView;
        private Button cancleButton;
        private Button okButton;

        /**
         * Picker over the listXian names, built in callBackXian after listXian is stored. The
         * starting row is the last entry whose name equals the current town label, or row 0 when
         * no name matches.
         */
        TownPopWindow(Context context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.x_pickarea_layout, null);
            pickerView = (PickerView) mMenuView
                    .findViewById(R.id.pickerview_area);
            List<String> ListArea = new ArrayList<String>();
            for (int i = 0; i < listXian.size(); i++) {
                ListArea.add(listXian.get(i).getAreaname());
            }
            pickerView.setData(ListArea);
            String xian = town.getText().toString();
            int xianposition = 0;
            for (int i = 0; i < ListArea.size(); i++) {
                if (xian.equals(ListArea.get(i))) {
                    xianposition = i;
                }
            }
            pickerView.setSelected(xianposition);
            cancleButton = (Button) mMenuView.findViewById(R.id.cancel_button);
            okButton = (Button) mMenuView.findViewById(R.id.ok_button);
            cancleButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String string = pickerView.getCurrentSelectedData();
                    int position = pickerView.getCurrentSelection();
                    for (int i = 0; i < listXian.size(); i++) {
                        if (string.equals(listXian.get(i).getAreaname())) {
                            position = i;
                        }
                    }

                    AreaCode = listXian.get(position).getAreacode();
                    town.setText(string);
                    dismiss();
                    darkBg.setVisibility(View.GONE);
                }
            });
            okButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The picked name is mapped back to its listXian index: the last entry with an
                    // equal name wins, and the picker's own index is used when none matches. That
                    // entry's code becomes AreaCode, the narrowest choice the screen offers.
                    String string = pickerView.getCurrentSelectedData();
                    int position = pickerView.getCurrentSelection();
                    for (int i = 0; i < listXian.size(); i++) {
                        if (string.equals(listXian.get(i).getAreaname())) {
                            position = i;
                        }
                    }

                    AreaCode = listXian.get(position).getAreacode();
                    town.setText(string);
                    dismiss();
                    darkBg.setVisibility(View.GONE);

                }
            });
            // 设置弹出窗体的View
            this.setContentView(mMenuView);
            // 设置弹出窗体的宽
            this.setWidth(LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.AnimBottom);
        }

    }

    class CityPopWindow extends PopupWindow {

        private View mMenuView;
        private PickerView pickerView;
        private Button cancleButton;
        private Button okButton;

        /**
         * Picker over the listShi names, built in callBackShi; it preselects the current city
         * label the same way TownPopWindow preselects the town label.
         */
        CityPopWindow(Context context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.x_pickarea_layout, null);
            pickerView = (PickerView) mMenuView
                    .findViewById(R.id.pickerview_area);
            List<String> ListArea = new ArrayList<String>();
            for (int i = 0; i < listShi.size(); i++) {
                ListArea.add(listShi.get(i).getAreaname());
            }
            pickerView.setData(ListArea);
            String shi = city.getText().toString();
            int shiposition = 0;
            for (int i = 0; i < ListArea.size(); i++) {
                if (shi.equals(ListArea.get(i))) {
                    shiposition = i;
                }
            }
            pickerView.setSelected(shiposition);
            cancleButton = (Button) mMenuView.findViewById(R.id.cancel_button);
            okButton = (Button) mMenuView.findViewById(R.id.ok_button);
            cancleButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String string = pickerView.getCurrentSelectedData();
                    int position = 0;
                    for (int i = 0; i < listShi.size(); i++) {
                        if (string.equals(listShi.get(i).getAreaname())) {
                            position = i;
                        }
                    }
                    AreaCode = listShi.get(position).getAreacode();
                    city.setText(string);
                    town.setText("");
                    if (getxian) {
                        getXian(listShi.get(position).getAreacode(), "3");
                    }
                    dismiss();
                    darkBg.setVisibility(View.GONE);

                }
            });
            okButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The picked name becomes a listShi index, or 0 when no name matches. That
                    // entry's code becomes AreaCode, and town is emptied because its name belonged
                    // to the earlier choice. When the click path began at txtTown, getxian is
                    // still true, so the third-level list is requested with this city's code and
                    // callBackXian then opens TownPopWindow.
                    String string = pickerView.getCurrentSelectedData();
                    int position = 0;
                    for (int i = 0; i < listShi.size(); i++) {
                        if (string.equals(listShi.get(i).getAreaname())) {
                            position = i;
                        }
                    }
                    AreaCode = listShi.get(position).getAreacode();
                    city.setText(string);
                    town.setText("");
                    if (getxian) {
                        getXian(listShi.get(position).getAreacode(), "3");
                    }
                    dismiss();
                    darkBg.setVisibility(View.GONE);

                }
            });
            // 设置弹出窗体的View
            this.setContentView(mMenuView);
            // 设置弹出窗体的宽
            this.setWidth(LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.AnimBottom);
        }

    }

    class AreaPopWindow extends PopupWindow {

        private View mMenuView;
        private PickerView pickerView;
        private Button cancleButton;
        private Button okButton;

        /**
         * Picker over the listSheng names, built in callBackArea; it preselects the current
         * province label.
         */
        AreaPopWindow(Context context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.x_pickarea_layout, null);
            pickerView = (PickerView) mMenuView
                    .findViewById(R.id.pickerview_area);
            List<String> ListArea = new ArrayList<String>();
            for (int i = 0; i < listSheng.size(); i++) {
                ListArea.add(listSheng.get(i).getAreaname());
            }
            pickerView.setData(ListArea);
            String sheng = province.getText().toString();
            int shengposition = 0;
            for (int i = 0; i < ListArea.size(); i++) {
                if (sheng.equals(ListArea.get(i))) {
                    shengposition = i;
                }
            }
            pickerView.setSelected(shengposition);
            cancleButton = (Button) mMenuView.findViewById(R.id.cancel_button);
            okButton = (Button) mMenuView.findViewById(R.id.ok_button);
            cancleButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    String string = pickerView.getCurrentSelectedData();
                    if (CommontUtils.checkarae(string)) {
                        int position = 0;
                        for (int i = 0; i < listSheng.size(); i++) {
                            if (string.equals(listSheng.get(i).getAreaname())) {
                                position = i;
                            }
                        }
                        AreaCode = listSheng.get(position).getAreacode();
                        province.setText(string);
                        city.setText("");
                        town.setText("");
                        System.out.println("sheng string" + string + position);
                        if (getshi) {
                            getShi(listSheng.get(position).getAreacode(), "1");
                        }
                        dismiss();
                        darkBg.setVisibility(View.GONE);

                    } else {
                        getsheng = false;
                        getshi = false;
                        getxian = false;
                        province.setText("");
                        city.setText("");
                        town.setText("");
                        setpoint();

                    }
                }
            });
            okButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // CommontUtils.checkarae decides whether the picked name is accepted. If it
                    // is, AreaCode becomes that entry's code, city and town are emptied, and a
                    // getshi that is still true requests the second level with that code. If not,
                    // all get* flags and the three labels are cleared and setpoint marks
                    // txtCountry; the window stays open and AreaCode keeps its value.
                    String string = pickerView.getCurrentSelectedData();

                    if (CommontUtils.checkarae(string)) {
                        int position = 0;
                        for (int i = 0; i < listSheng.size(); i++) {
                            if (string.equals(listSheng.get(i).getAreaname())) {
                                position = i;
                            }
                        }
                        AreaCode = listSheng.get(position).getAreacode();
                        province.setText(string);
                        city.setText("");
                        town.setText("");

                        System.out.println("sheng string" + string + position);
                        if (getshi) {
                            getShi(listSheng.get(position).getAreacode(), "1");
                        }
                        dismiss();
                        darkBg.setVisibility(View.GONE);

                    } else {
                        getsheng = false;
                        getshi = false;
                        getxian = false;
                        province.setText("");
                        city.setText("");
                        town.setText("");
                        setpoint();
                    }

                }
            });
            // 设置弹出窗体的View
            this.setContentView(mMenuView);

            // 设置弹出窗体的宽
            this.setWidth(LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.AnimBottom);

        }

    }

    /**
     * Offers the gallery or the camera in a CustomDialogView. The storage state is read once, when
     * the dialog is built, and both choices stop with a Toast unless it was MEDIA_MOUNTED; the
     * camera path needs this because it writes into external cache storage.
     */
    public void getPhotoDialog() {

        final String sdStatus = Environment.getExternalStorageState();
        final CustomDialogView customDialog = new CustomDialogView(context);

        android.view.View.OnClickListener pickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                if (!sdStatus.equals(android.os.Environment.MEDIA_MOUNTED)) {
                    Log.i("TestFile",
                            "SD card is not avaiable/writeable right now.");
                    Toast.makeText(getApplicationContext(), "SD卡不存在!",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    toGetLocalImage();
                }
            }
        };
        android.view.View.OnClickListener takeListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                if (!sdStatus.equals(android.os.Environment.MEDIA_MOUNTED)) {
                    Log.i("TestFile",
                            "SD card is not avaiable/writeable right now.");
                    Toast.makeText(
                            getApplicationContext(),
                            "SD卡不存在!",
                            Toast.LENGTH_SHORT
                    ).show();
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

    public void toGetLocalImage() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            intent.setAction(Intent.ACTION_PICK);//Pick an item from the data
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            } else {
                intent.setAction(Intent.ACTION_GET_CONTENT);    //4.4以下的版本
            }
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        /* 取得相片后返回本画面 */
        startActivityForResult(intent, 101);
    }

    public void toGetCameraImage() {
        // The photo is named after the current time as yyyyMMddHHmmss, which is fourteen digits,
        // plus .jpg, and is placed in the directory from getSDPath.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String photoname = str + ".jpg";
        // The File is kept in out because request 102 takes its path from there; its file URI goes
        // to the camera as EXTRA_OUTPUT.
        out = new File(getSDPath(), photoname);
        Uri uri = Uri.fromFile(out);
        // 下面这句指定调用相机拍照后的照片存储的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 102);
    }


    /**
     * Returns StorageUtils.getExternalCacheDir only while storage is mounted and null otherwise;
     * the camera path reaches this method only after getPhotoDialog's mount check.
     */
    private File getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {

            sdDir = StorageUtils.getExternalCacheDir(context);
        }
        return sdDir;
    }

    /**
     * Starts InsertMessage, so PressedPath is filled some time after the crop result arrives.
     */
    private void doPhoto(String image_path) {
        new InsertMessage().execute(image_path);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("onActivityResult");
        // Every result that is not RESULT_OK is ignored. Both picture sources lead to
        // ClipPictureActivity under request 112 with the same shape extra, and the crop result is
        // shown and then compressed; requests 1034 and 1035 carry the type and goods choices.
        if (resultCode == Activity.RESULT_OK) {

            String path = "";
            Intent i = new Intent(context, ClipPictureActivity.class);
            switch (requestCode) {

                case 102:
                    i.putExtra("path", out.getAbsolutePath());
                    i.putExtra("shape", "sixteen-twentythree");
                    startActivityForResult(i, 112);
                    break;

                case 101:
                    Uri vUri = data.getData();
                    // Document ids like "primary:DCIM/a.jpg" map straight to a path under
                    // /storage/emulated/0/. For other ids such as "image:42", the part after the
                    // colon is used as a MediaStore _ID. An id without a colon is ignored.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                            && DocumentsContract.isDocumentUri(context, vUri)) {
                        String wholeID = DocumentsContract.getDocumentId(vUri);
                        if (!wholeID.contains(":")) {
                            break;
                        }
                        String head = wholeID.split(":")[0];
                        String id = wholeID.split(":")[1];
                        if (head.equals("primary")) {
                            path = "/storage/emulated/0/" + id;
                        } else {
                            Log.i("error", "id:" + id);
                            String[] proj = {MediaStore.Images.Media.DATA};
                            String sel = MediaStore.Images.Media._ID + "=?";
                            // The MediaStore query returns the DATA column of the row whose _ID is
                            // the part after the colon; when no row matches, path stays empty.
                            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, sel, new String[]{id}, null);
                            int column_index = cursor.getColumnIndex(proj[0]);
                            if (cursor.moveToFirst()) {
                                path = cursor.getString(column_index);
                            }
                            cursor.close();
                        }
                    } else {
                        System.out.println("进入了4.3");
                        // Plain content URIs, and every URI below API 19, are queried directly for
                        // the DATA column. A missing column (index -1) or an empty cursor leaves
                        // path empty.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(vUri, proj, null, null, null);
                        int column_index
                                = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (column_index >= 0 && cursor.moveToFirst()) {
                            path = cursor.getString(column_index);
                        }
                        System.out.println(path);
                        cursor.close();
                    }
                    i.putExtra("path", path);
                    i.putExtra("shape", "sixteen-twentythree");
                    startActivityForResult(i, 112);

                    break;
                case 112://裁剪返回
                    String cutpath = data.getStringExtra("path");
                    if (cutpath != "" && !cutpath.equals("")) {
                        Bitmap bm = CameraUtil.getxtsldraw(context, cutpath);
                        if (bm == null || "".equals(bm)) {
                            Toast.makeText(getApplicationContext(), "请选择正确的图片!",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            String s = "file://" + cutpath;
                            CommontUtils.setImageUri(s, IMG, null);
                            doPhoto(cutpath);
                        }
                    }
                    break;
                case 1034:
                    String typee = data.getStringExtra("type");
                    if (typee != "") {
                        txtType.setText(typee);
                    }
                    break;

                case 1035:
                    System.out.println("100035");
                    // The goods row and productentity are refreshed only when a goods object came
                    // back. bindproduce runs after this check in either case, with advertTaskId
                    // and the current productSetId, so the server attachment is sent before the
                    // advert itself is saved.
                    ShopAddNewAdvertProductInfoEntity se = (ShopAddNewAdvertProductInfoEntity) data.getSerializableExtra("goods");
                    System.out.println("entity" + se);

                    if (se != null) {
                        productentity = se;
                        viewDuihuan.setVisibility(View.VISIBLE);
                        CommontUtils.setImageUri(se.getProductImg(), imgDuihuan, null);
                        txtDuihuanName.setText(se.getProductName());
                        txtDuihuanId.setText(se.getProductId());
                        txtDuihuanPrice.setText("￥" + se.getCashMoney() + "+" + se.getAdvertMoney() + "银芝麻");
                        productSetId = se.getProductSetId();
                    }
                    bindproduce(advertTaskId, productSetId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies the form into adverentity, which still holds the server's loaded copy, wraps it with
     * productentity in entity, serializes the result with fastjson and sends it through
     * ShopUpdateAdvertService; the reply reaches callBackpublish. AdvertPic is set from FtpImg, so
     * after a new picture this method must run only once messageHandler has stored the uploaded
     * URL.
     */
    public void PublishAdver() {
        getStringFromPreference("AppShopType");
        adverentity.setAdvertPic(FtpImg);
        adverentity.setAppShopId(getStringFromPreference("AppShopId"));
        adverentity.setAdvertName(edtAdname.getText().toString());
        adverentity.setAdvertTopic(edtAdword.getText().toString());
        adverentity.setAdvertWords(edtKernel.getText().toString());
        adverentity.setAdvertContent(edtAdcontent.getText().toString());
        // AreaCode is sent as it stands: 00, a picked code, or the padded loaded code.
        adverentity.setAreaCode(AreaCode);
        adverentity.setAdvertTypeName(txtType.getText().toString());
        // Anything that is not a whole decimal int, such as "12.5" or a value above 2147483647,
        // is refused here.
        try {
            adverentity.setAdvertAmount(Integer.parseInt("" + edtAdAmount.getText()));
            adverentity.setAllPointTimes(Integer.parseInt("" + edtClickperiman.getText()));
            adverentity.setPointTimes(Integer.parseInt("" + edtClickperday.getText()));
        } catch (NumberFormatException e) {
            // This path can run right after an upload, so the progress dialog uploadThread opened
            // is closed before the Toast.
            closeProgressDialog();
            Toast.makeText(context, "广告总额和点击次数请填写整数", Toast.LENGTH_SHORT).show();
            return;
        }
        adverentity.setBeginDate(txtStart.getText().toString());
        adverentity.setEndDate(txtEnd.getText().toString());
        entity.setAdvertInfo(adverentity);
        entity.setProductInfo(productentity);
        String json = JSON.toJSONString(entity);
        ShopUpdateAdvertService publishservice = new ShopUpdateAdvertService(json);
        BaseActivity.BaseHandler Harea = new BaseHandler(
                getApplicationContext(), callBackpublish);
        ShopAddNewAdvertTask publishtask = new ShopAddNewAdvertTask(context, publishservice,
                Harea);
        BaseTaskService[] btask = {publishtask};
        getDataFromServer(btask);
    }

    @Override
    protected void processLogic() {
        // AdvertTaskId defaults to 0 when the caller passed none; callBackget handles the reply.
        int AdvertTaskId = getIntent().getIntExtra("AdvertTaskId", 0);
        ShopGetAdvertInfoService getservice = new ShopGetAdvertInfoService(AdvertTaskId);
        BaseActivity.BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackget);
        ShopGetAdvertInfoTask gettask = new ShopGetAdvertInfoTask(context, getservice, Harea);
        BaseTaskService[] btask = {gettask};
        getDataFromServer(btask);
    }

    DataCallBack<ShopGetAdvertInfoParseEntity> callBackget = new DataCallBack<ShopGetAdvertInfoParseEntity>() {
        @Override
        public void processData(ShopGetAdvertInfoParseEntity paramObject) {
            if (paramObject.isResult()) {
                // From here on adverentity and productentity are the server's objects, and
                // PublishAdver later edits these instead of the empty ones made when the activity
                // was built.
                adverentity = paramObject.getAdvertInfo();
                productentity = paramObject.getProductInfo();

                if (adverentity != null) {
                    edtAdname.setText(adverentity.getAdvertName());
                    edtAdword.setText(adverentity.getAdvertTopic());
                    edtKernel.setText(adverentity.getAdvertWords());
                    edtAdcontent.setText(adverentity.getAdvertContent());
                    txtType.setText(adverentity.getAdvertTypeName());
                    // Numbers are shown as text so the save path can parse them back with
                    // Integer.parseInt.
                    edtAdAmount.setText("" + adverentity.getAdvertAmount());
                    edtClickperiman.setText("" + adverentity.getAllPointTimes());
                    edtClickperday.setText("" + adverentity.getPointTimes());
                    txtStart.setText(adverentity.getBeginDate());
                    txtEnd.setText(adverentity.getEndDate());
                    AreaCode = adverentity.getAreaCode();
                    FtpImg = adverentity.getAdvertPic();
                    CommontUtils.setImageUri(FtpImg, IMG, null);
                    advertTaskId = adverentity.getAdvertTaskId();
                    productSetId = adverentity.getProductSetId();
                    // For a read-only advert every EditText loses focusability and the lnScroll
                    // Toast listener stays; for an editable one the listener is removed, so
                    // tapping lnScroll no longer shows the Toast.
                    canEdit = adverentity.getCanEdit();
                    if (canEdit == 0) {
                        edtKernel.setFocusable(false);
                        edtAdname.setFocusable(false);
                        edtAdword.setFocusable(false);
                        edtAdcontent.setFocusable(false);
                        edtAdAmount.setFocusable(false);
                        edtClickperday.setFocusable(false);
                        edtClickperiman.setFocusable(false);
                    } else {
                        lnScroll.setOnClickListener(null);
                    }

                }
                if (productentity != null) {
                    // The goods row appears only when the loaded product has a ProductId that
                    // passes checkString; otherwise it keeps its layout visibility.
                    if (CommontUtils.checkString(productentity
                            .getProductId())) {
                        viewDuihuan.setVisibility(View.VISIBLE);
                        CommontUtils.setImageUri(productentity.getProductImg(),
                                imgDuihuan, null);
                        txtDuihuanName.setText(productentity.getProductName());
                        txtDuihuanId.setText("" + productentity.getProductId());
                        txtDuihuanPrice.setText("￥"
                                + productentity.getCashMoney() + "+"
                                + productentity.getAdvertMoney() + "银芝麻");
                    }
                }
                // Pads loaded codes to six digits: 33 becomes 330000, 3301 becomes 330100, exactly
                // 00 stays 00, and a code that fails checkString becomes 00. Codes of any other
                // length are left as they are.
                if (CommontUtils.checkString(AreaCode)) {
                    if (AreaCode.length() == 2) {
                        if (CommontUtils.S1_equals_S2(AreaCode, "00")) {
                            AreaCode = "00";
                        } else {
                            AreaCode = AreaCode + "0000";
                        }
                    } else if (AreaCode.length() == 4) {
                        AreaCode = AreaCode + "00";
                    }
                } else {
                    AreaCode = "00";
                }
                // Requests only the levels the code uses. For 330102: getArea for the first level,
                // getShi with 3300 for the second, getXian with 3301 for the third, and all three
                // get* flags end true. For 330100 the third request is skipped and getxian is
                // false, and for 330000 only getArea runs. The first* flags are still false on
                // this load, so each reply only fills its label.
                if (CommontUtils.S1_equals_S2(AreaCode, "00")) {
                    getsheng = false;
                    getshi = false;
                    getxian = false;
                } else {
                    // 判断是否有省
                    shengcode = AreaCode.substring(0, 2);
                    if (CommontUtils.S1_equals_S2(shengcode, "00")) {
                        getsheng = false;
                        getshi = false;
                        getxian = false;
                    } else {
                        getsheng = true;
                        getArea("", "0");
                        shicode = AreaCode.substring(2, 4);
                        if (CommontUtils.S1_equals_S2(shicode, "00")) {
                            getsheng = true;

                        } else {
                            getshi = true;
                            getShi(shengcode + "00", "1");
                            xiancode = AreaCode.substring(4, 6);
                            if (CommontUtils.S1_equals_S2(xiancode, "00")) {
                                getxian = false;
                            } else {
                                getxian = true;
                                getXian(AreaCode.substring(0, 4), "3");

                            }
                        }
                    }
                }
                // Marks the deepest loaded level right away, before any list reply has filled a
                // label.
                setpoint();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
                }
            }
        }};

    /**
     * Bind and unbind replies are only logged; the goods row does not react to them.
     */
    DataCallBack<BaseDataResponse> callBackbind = new DataCallBack<BaseDataResponse>() {

        @Override
        public void processData(BaseDataResponse paramObject) {
            if (paramObject.isResult()) {
                System.out.println("绑定成功");
            } else {
                System.out.println("绑定失败");
            }
        }
    };
    DataCallBack<BaseDataResponse> callBackunbind = new DataCallBack<BaseDataResponse>() {

        @Override
        public void processData(BaseDataResponse paramObject) {
            if (paramObject.isResult()) {
                System.out.println("解绑定成功");
            } else {
                System.out.println("解绑定失败");
            }

        }
    };
    /**
     * Stays 1 until callBackget stores the server's CanEdit value; only 0 blocks editing.
     */
    private int canEdit = 1;

    /**
     * Attaches the goods set to the advert on the server as soon as it is chosen, apart from the
     * save button; the reply goes to callBackbind.
     */
    private void bindproduce(int advertTaskId, int productSetId) {
        ShopAdvertAttachProductService bindservice = new ShopAdvertAttachProductService(
                advertTaskId, productSetId);
        BaseActivity.BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackbind);
        ShopAdvertAttachProductTask bindtask = new ShopAdvertAttachProductTask(context, bindservice,
                Harea);
        BaseTaskService[] btask = {bindtask};
        getDataFromServer(btask);
    }

    /**
     * Detaches the advert's goods on the server; only advertTaskId is sent, and the reply goes to
     * callBackunbind.
     */
    private void unbindproduce(int advertTaskId) {
        ShopAdvertDetachProductService unbindservice = new ShopAdvertDetachProductService(advertTaskId);
        BaseActivity.BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackunbind);
        ShopAdvertDetachProductTask unbindtask = new ShopAdvertDetachProductTask(context, unbindservice,
                Harea);
        BaseTaskService[] btask = {unbindtask};
        getDataFromServer(btask);
    }

}
