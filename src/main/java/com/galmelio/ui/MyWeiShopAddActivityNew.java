/*
 * Builds and saves a product listing. It loads the current draft from the server into the form,
 * lets the user add, reorder and delete product pictures and colour/size entries, and keeps the
 * price and commission fields consistent while they are edited. Saving runs from onClick to
 * upLoadProductImg, then to uploadThread, which calls myupload per index on a background thread,
 * then to handler message 7600 (ReUploadThread retries) or 7601 (checkoutImgList, getInputData(0),
 * AddPublishProduct), and ends in baocun_callback, which finishes the activity or calls
 * PublishProduct depending on publish_tag. The static IMGList, uploadSuccessfulList,
 * uploadFailedList and size are shared by the grid adapter, the upload threads and the save path.
 * The six TextWatcher1 instances detach all watchers around their own writes, so that computed
 * fields do not set off further recalculation.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.AddGoodsSpinnerAdapter;
import com.galmelio.adapter.DragGridBaseAdapter;
import com.galmelio.adapter.GoodsDetail_listadapter;
import com.galmelio.adapter.MyWeiShopAddChimaAdapter;
import com.galmelio.adapter.MyWeiShopAddYanseAdapter;
import com.galmelio.entity.BrandCheckRateEntity;
import com.galmelio.entity.NewAddGoodsEntity;
import com.galmelio.entity.NewAddGoodsImgEntity;
import com.galmelio.entity.NewAddGoodsSizeEntity;
import com.galmelio.entity.ProductMainTypeBrandEntity;
import com.galmelio.entity.WeShopGoodType;
import com.galmelio.multichoice.SDCardImageLoader;
import com.galmelio.multichoice.ScreenUtils;
import com.galmelio.multichoice.new_photo_wall.imageloader.MyPhotoWallActivity;
import com.galmelio.parseentity.GetBrandForShopRateSetListParseEnttiy;
import com.galmelio.parseentity.GetPublishProductListParseEntity;
import com.galmelio.parseentity.ProductQuantityParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DoAddItemToCartParseTask;
import com.galmelio.task.GetBrandForShopRateSetListTask;
import com.galmelio.task.GetPublishProductListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.DragGridView;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.CustomDialogView;
import com.galmelio.view.GetNowTime;
import com.galmelio.view.MyListView;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.webservice.AddPublishProductService;
import com.galmelio.webservice.GetBrandForShopRateSetListService;
import com.galmelio.webservice.GetPublishProductListService;
import com.galmelio.webservice.PublishProductService;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述 ：新商品添加
 */
public class MyWeiShopAddActivityNew extends BaseActivity implements View.OnClickListener,
        MyWeiShopAddYanseAdapter.Huase_Click, MyWeiShopAddChimaAdapter.Chima_Click {
    /**
     * These two values are meant for the tag argument of myupload. True selects a product picture,
     * addressed by its index in IMGList; false selects a colour picture, addressed by its path.
     */
    private final static boolean HUASE_PIC_TAG= false;
    private final static boolean PRODUCT_PIC_TAG = true;
    public static ArrayList<NewAddGoodsImgEntity> IMGList = new ArrayList<NewAddGoodsImgEntity>();
    /**
     * Holds the IMGList indices uploaded in this run. Upload threads append to it, uploadThread
     * skips them, checkoutImgList may rebuild IMGList from them, and recountServerImages clears it
     * whenever indices shift.
     */
    private List<Integer> uploadSuccessfulList = new ArrayList<Integer>();// 上传图片成功List
    /**
     * Holds the IMGList indices whose upload failed. Each index is held at most once, because
     * myupload checks contains before adding. While it is non-empty, the threads send 7600 and the
     * retry loop continues.
     */
    private List<Integer> uploadFailedList = new ArrayList<Integer>();// 上传图片失败List
    private photoAdapter photoadapter;
    /**
     * Sets the maximum number of product pictures. photoAdapter shows one extra add cell until the
     * list holds this many.
     */
    private int photonum = 30;
    private String PressedPath = "";
    /**
     * "1" means nationwide and "0" means local. It is set by quanguo_layout and bendi_layout or by
     * the load callback, and getInputData copies it into input_entity as it stands, including null
     * if neither has run.
     */
    private String CanNationwideSale = null;// 是否可以全国
    /**
     * Holds the camera output file created by toGetCameraImage. Its absolute path is kept in
     * outpath so that request 104 in onActivityResult can compress the shot.
     */
    private File out;
    private String outpath;
    private DragGridView gvPhoto;
    /**
     * Each watcher's tag, set in loadViewLayout, names the field it watches (1 to 6).
     * SetOrDelWatcher attaches or removes all six together.
     */
    private TextWatcher1 watcher1,watcher2,watcher3,watcher4,watcher5,watcher6;
    private GetPublishProductListParseEntity input_entity;
    /**
     * While true, saving first uploads the new pictures. baocun_callback sets it to false when a
     * save fails with a message; after that, upLoadProductImg skips uploading and submits only the
     * pictures already on the server.
     */
    private boolean BackResult = true;
    WeShopGoodType sub_type_entity = null;
    ProductMainTypeBrandEntity maintype_entity = null;
    /**
     * Volatile because onDismiss sets it on the main thread while the upload threads read it.
     * Whichever thread sees it resets it to false before returning, so the next upload starts
     * unblocked.
     */
    private volatile boolean stopUploadThread = false;  // 退出上传照片线程
    /**
     * Created on the thread that builds the activity, the main thread, so upload threads and tasks
     * post here to touch views. Codes: 7455 add a picture and refresh the grid, 7456 close the
     * progress dialog, 7500 colour picture refused, 7501 colour picture uploaded, 7600 retry failed
     * product pictures, 7601 all pictures done, so save the product.
     */
    private Handler messageHandler = new Handler() {// 消息处理器
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 7456:
                closeProgressDialog();
                break;
            case 7455:// 刷新图片列表
                // IMGList is changed only here, on the main thread, and the adapter is notified at
                // once so getCount and the list agree when the grid redraws.
                IMGList.add((NewAddGoodsImgEntity) msg.obj);
                photoadapter.notifyDataSetChanged();
                break;
            case 7601:// 成功，调用加商品接口
                H_LogUtils.LogE("7601");
                // Uploads are done: the save's normal close of the dialog must not stop the next upload.
                cProgressDialog.setOnDismissListener(null);
                checkoutImgList();
                getInputData(0);
                // The JSON is a fastjson serialization of input_entity, which by now holds IMGList
                // (reduced to server addresses) and huase_list (with its unchecked sizes removed
                // by getInputData).
                AddPublishProduct(JSON.toJSONString(input_entity));
                break;
            case 7500:
                // A refused colour picture is not sent again on its own: the colour keeps no
                // picture until the user picks one again.
                Toast.makeText(context, "花色图片上传失败，请重新选择", Toast.LENGTH_SHORT).show();
                break;
            case 7501:
                String path2 = (String) msg.obj;
                // Relies on click_huase_position still holding the colour that huase_click
                // recorded when the picture was picked. It is reset afterwards, so the next
                // picture from the grid is treated as a product picture.
                huase_list.get(click_huase_position).setPicAddress(path2);
                H_LogUtils.LogE("Handler  花色图片上传成功: path2 = " + path2);
                click_huase_position = -1;
                bottom_adapter.notifyDataSetChanged();
                main_adapter.notifyDataSetChanged();
                break;
            case 7600:// 上传失败的图片
                // Each 7600 starts a fresh ReUploadThread, so retries continue round after round
                // until every index succeeds or the progress dialog is dismissed.
                // setDialogListener re-arms the dismiss-to-stop hook for the new thread.
                ReUploadThread reUploadThread = new ReUploadThread();
                reUploadThread.start();
                setDialogListener();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Uploads one compressed colour picture while the progress dialog is shown. The result comes
     * back through handler messages 7500 and 7501, not through onPostExecute. InsertMessage starts
     * it through runOnUiThread, because AsyncTask.execute must be called on the main thread.
     */
    class UpLoadHuasePic extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
        
        @Override
        protected String doInBackground(String... params) {
           // For a colour picture the index is ignored; -1 is passed only to fill the argument.
           myupload(-1, false, params[0]);
            return null;
        }
        
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            closeProgressDialog();
        }
    }

    /**
     * 重新上传失败图片的线程
     */
    private class ReUploadThread extends Thread {
        @Override
        public void run() {

            // 遍历副本，上传成功时会从uploadFailedList中移除
            for (Integer index : new ArrayList<Integer>(uploadFailedList)) {
                // The stop flag is checked before each retry, so a dismiss takes effect once the
                // current blocking upload returns. On stop, the failures are dropped and the
                // dismiss listener removed, and no message is sent, so the product is not saved.
                if (!stopUploadThread) {
                    synchronized (this) {
                        myupload(index, PRODUCT_PIC_TAG, null);
                    }
                } else {
                    stopUploadThread = false;
                    uploadFailedList.clear();
                    cProgressDialog.setOnDismissListener(null);
                    return;
                }
            }
            // Failures left after this pass send 7600, which starts another ReUploadThread.
            // Otherwise 7601 moves on to saving the product.
            if (uploadFailedList.size() > 0) {
                messageHandler.sendEmptyMessage(7600);// 还有图片没有上传成功
            } else {
                messageHandler.sendEmptyMessage(7601);// 成功，调用加商品接口
            }
        }
    }
    /**
     * 上传图片线程
     */
    private class uploadThread extends Thread {
        @Override
        public void run() {
            H_LogUtils.LogI("IMGList.size() = " + IMGList.size());
            for (int i = 0; i < IMGList.size(); i++) {
                // Checked once per picture, before its upload starts, so dismissing the dialog
                // mid-upload lets the current request finish first.
                if (stopUploadThread) {
                    // 关闭对话框时停止上传图片
                    stopUploadThread = false;
                    uploadFailedList.clear();
                    cProgressDialog.setOnDismissListener(null);
                    return;
                }

                if (IMGList.get(i).getPicAddress().contains("http://")
                        || uploadSuccessfulList.contains(i)) {
                    // 已上传过的图片直接跳过
                    H_LogUtils.LogE("跳过的：" + i);
                } else {
                    H_LogUtils.LogI("uploadThread--" + i);
                    synchronized (this) {
                        myupload(i, PRODUCT_PIC_TAG, null);
                    }
                }
            }
            if (uploadFailedList.size() > 0) {
                messageHandler.sendEmptyMessage(7600);// 还有图片没有上传成功
            } else {
                messageHandler.sendEmptyMessage(7601);// 成功，调用加商品接口
            }
        }
    }

    /**
     * Starts at 0, so until the load callback sets it, checkoutImgList counts every picture in
     * IMGList as newly added.
     */
    private int size = 0;
    /**
     * 添加商品时获取商品详情
     */
    BaseActivity.DataCallBack<GetPublishProductListParseEntity> callback = new BaseActivity.DataCallBack<GetPublishProductListParseEntity>() {
        @Override
        public void processData(GetPublishProductListParseEntity paramObject) {
            // On failure only a message dialog is shown, and only when the server sent a non-empty
            // message. The form stays empty.
            if (paramObject.isResult()) {
                List<NewAddGoodsImgEntity> imgList2 = paramObject.getIMGList();
                // IMGList is replaced only when the server returns pictures. Otherwise any local
                // pictures are kept, and size stays at its previous value.
                if (CommontUtils.checkList(imgList2)) {
                    // size keeps the number of images already on the server when the list was last
                    // loaded or edited. checkoutImgList subtracts it from the list size to count the
                    // images added since.
                    size =imgList2.size();
                    IMGList.clear();
                    IMGList.addAll(imgList2);
                    photoadapter.notifyDataSetChanged();
                }
                
                //初始化分类数据
                fenlei_tv2.setText(paramObject.getUserProductType());
                UserProductType = paramObject.getUserProductType();
                // 初始化分销商比例数据
                rate_entity = new BrandCheckRateEntity();
                rate_entity.setBrandCheckRate(paramObject.getRateSubPF());
                rate_entity.setBrandRate(paramObject.getVIPrate());
                
                // 线上线下佣金都大于0时，按比例构造品牌分类实体
                double Rate2688Ls = CommontUtils.StringToDouble(paramObject.getRate2688Ls());
                double RateSubLs =  CommontUtils.StringToDouble(paramObject.getRateSubLs());
                // maintype_entity is built only when both commissions are positive, with each as a
                // percentage of their sum. Example: Rate2688Ls 3 and RateSubLs 1 give "75.00" and
                // "25.00", so xianshang_rate becomes 25. Otherwise maintype_entity stays null,
                // setAgentData fills nothing, and choosing a subclass asks for a brand first.
                if (Rate2688Ls>0&&RateSubLs>0) {
                    String avgrate2688 = df.format(Rate2688Ls / (RateSubLs + Rate2688Ls) * 100);
                    String avgratesubls = df.format(RateSubLs / (RateSubLs + Rate2688Ls) * 100);
                    xianshang_rate = CommontUtils.StringToDouble(avgratesubls);
                    maintype_entity = new ProductMainTypeBrandEntity(paramObject.getBrandId(), paramObject.getBrandName(),
                            paramObject.getMainType(), paramObject.getMainTypeName(), avgrate2688, avgratesubls, true);
                }
                wdadd_edt_des.setText(paramObject.getProductName());
                pinpai_tv.setText(paramObject.getBrandName());
                fenlei_tv.setText(paramObject.getMainType());
                sub_type_entity = new WeShopGoodType();
                sub_type_entity.setProducttype(paramObject.getType1());
                sub_type_entity.setProductTypeName(paramObject.getProductTypeName());
                zilei_tv.setText(paramObject.getProductTypeName());
                // A price or stock field is filled only when the value parses to more than zero,
                // so zero or missing values leave the field empty.
                if (comparaTozero(paramObject.getOutPrice())) {
                    jiage_2688_et.setText(paramObject.getOutPrice());
                }
                if (comparaTozero(paramObject.getWholeSalePrice())) {
                    pifajiajia_et.setText(paramObject.getWholeSalePrice());
                }
                if (comparaTozero(paramObject.getRetailPrice())) {
                    shichangjia_et.setText(paramObject.getRetailPrice());
                }
                if (comparaTozero(paramObject.getRemain())) {
                    kucun_et.setText(paramObject.getRemain());
                }
                if (comparaTozero(paramObject.getOutPrice())) {
                    jiage_et2.setText(paramObject.getOutPrice());
                }
                if (comparaTozero(paramObject.getRemain())) {
                    kucun_et2.setText(paramObject.getRemain());
                }
                if (CommontUtils.StringToDouble(paramObject.getRateSubLs())>0) {
                    tuiguang_et2.setText(paramObject.getRateSubLs());
                }
                CanNationwideSale = paramObject.getCanNationwideSale();
                // Any value other than "1" selects the local option.
                if (paramObject.getCanNationwideSale().equals("1")) {
                    bendi_iv.setImageResource(R.drawable.xingbieweixuanzhong);
                    quanguo_iv.setImageResource(R.drawable.xingbiexuanzhong);
                }else {
                    bendi_iv.setImageResource(R.drawable.xingbiexuanzhong);
                    quanguo_iv.setImageResource(R.drawable.xingbieweixuanzhong);
                }
                //初始化代销参与内容
                SetOrDelWatcher(false);
                getPriceToEditText();
                setAgentData();
                SetOrDelWatcher(true);
                
                //花色尺码数据
                if (CommontUtils.checkList(paramObject.getList())) {
                    //初始化服务器返回花色的尺码的选中状态
                    for (int i = 0; i < paramObject.getList().size(); i++) {
                        if (CommontUtils.checkList(paramObject.getList().get(i).getSizeList())) {
                            for (int j = 0; j < paramObject.getList().get(i).getSizeList().size(); j++) {
                                paramObject.getList().get(i).getSizeList().get(j).setIs_check(1);
                            }
                        }
                    }
                    huase_list.clear();
                    huase_list.addAll(paramObject.getList());
                    bottom_adapter.notifyDataSetChanged();
                    main_adapter.notifyDataSetChanged();
                }
                
                // VIPrate大于0时获取分销商比例信息
                if (CommontUtils.StringToDouble(paramObject.getVIPrate())>0) {
                    getRateData(paramObject.getBrandId());
                }
                
            } else {
                // 获取数据失败
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
                }
            }
        }
    };
    /**
     * With the "#.00" pattern the integer part is optional and two decimals are always printed.
     * For example, 20 formats as "20.00" and 0.5 as ".50".
     */
    DecimalFormat df = new DecimalFormat("#.00");// 保留两位小数
    /**
     * Only getPriceToEditText sets this. It is the 2688 price minus the wholesale price when both
     * are positive and the first is larger, and 0 otherwise; for example, 100 and 80 give 20.
     */
    private double zongyongjin_price = 0;// 依据两个总价算出的总佣金
    private EditText pifajiajia_et, shichangjia_et, jiage_et2,
            kucun_et2, tuiguang_et2, jiage_2688_et, xianshang_yongjin_et, xianxia_yongjin_et, xianshang_zongyongjin_et,
            xianxia_zongyongjin_et, kucun_et;
    private TextView zongyongjin_tv,pinpai_tv, fenlei_tv, zilei_tv, fenlei_tv2, zongzhanbi_et, xianshang_zhanbi_et, xianxia_zhanbi_et;
    private  RelativeLayout jiesuan_layout;
    private EditText wdadd_edt_des;
    private TextView txtNum;
    private TextView txtTitle;
    private Spinner zhekou_spnner;
    private View gray_view2;
    
    private GoodsDetail_listadapter main_adapter;
    private MyWeiShopAddYanseAdapter bottom_adapter;
    /**
     * Each entry is one colour, with an optional list of sizes. bottom_adapter holds this same
     * list object, and input_entity sends it as is, so the removals made in getInputData also
     * change what the form shows.
     */
    private List<NewAddGoodsEntity> huase_list;
    private MyListView listview_yanse;
    private ImageView quanguo_iv,bendi_iv;
    private RelativeLayout xuanzezhulei_layout,xuanzezilei_layout,xuanzefenlei_layout,tuiguangyongjin_layout;
    private LinearLayout bendi_layout,quanguo_layout;
    private LinearLayout middle_layout1,middle_layout2;
    private TextView tianjia_huase,tianjia_chicun,tianjia_wancheng;
    
    /**
     * The tag picks which field changed. afterTextChanged rounds the input to two decimals and
     * then rewrites the dependent fields of the commission table from zongyongjin_price,
     * d_price_2688 and the new value.
     */
    public class TextWatcher1 implements TextWatcher {
        private int tag;

        public TextWatcher1(int i) {
            this.tag = i;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            SetOrDelWatcher(false);// 开始计算，移除watcher
            String input = s.toString();
            int posDot = input.indexOf(".");
            // Typing one character at a time, "12.345" gives posDot 2 and three decimals, so the
            // character at index 5 is deleted, leaving "12.34". The delete does not re-enter this
            // watcher, because it was detached just above.
            if (posDot > 0 && (input.length() - posDot - 1) > 2) {
                s.delete(posDot + 3, posDot + 4);
                input = s.toString();
            }
            switch (tag) {
            case 1:// 2688售价被改变了
                jiage_2688_et.setSelection(input.length());
                getPriceToEditText();
                // Example: 2688 price 100 and wholesale 80 give a total of 20, shown as "20.00",
                // and a share of 20/100*100, shown as "20.00". setAgentData then splits the total
                // by xianshang_rate.
                if (zongyongjin_price > 0) {
                    zongyongjin_tv.setText(df.format(zongyongjin_price));
                    zongzhanbi_et.setText(df.format((zongyongjin_price / d_price_2688 * 100)) + "");
                    setAgentData();
                } else {
                    // The table is cleared only when a wholesale price exists and the 2688 price
                    // is below it. d_price_2688 is zeroed so later ratio formulas do not use the
                    // rejected value.
                    if (d_price_pifa > 0 && d_price_2688 < d_price_pifa) {
                        d_price_2688 = 0;
                        zongyongjin_tv.setText("");
                        zongzhanbi_et.setText("");
                        ClearBiaoge();
                    }
                }
                break;
            case 2:// 批发价被改变了
                pifajiajia_et.setSelection(input.length());
                getPriceToEditText();
                if (zongyongjin_price > 0) {
                    zongyongjin_tv.setText(df.format(zongyongjin_price));
                    zongzhanbi_et.setText(df.format((zongyongjin_price / d_price_2688 * 100)) + "");
                    setAgentData();
                } else {
                    // Unlike case 1, an empty or zero wholesale price also clears the table.
                    if ((d_price_2688 > 0 && d_price_2688 < d_price_pifa) || d_price_pifa == 0) {
                        d_price_pifa = 0;
                        zongyongjin_tv.setText("");
                        zongzhanbi_et.setText("");
                        ClearBiaoge();
                    }
                }
                break;
            case 3:
                xianshang_yongjin_et.setSelection(input.length());
                double xianshang_price = CommontUtils.StringToDouble(xianshang_yongjin_et.getText().toString());
                if (xianshang_price > 0) {
                    // Example: total 20 and online 5 give offline 15.00, online 25.00% and offline
                    // 75.00%, and, with price 100, shares of 5.00 and 15.00. An online value equal
                    // to or above the total clears every split field, including the one being
                    // typed in.
                    if (zongyongjin_price > 0 && xianshang_price < zongyongjin_price) {
                        xianxia_yongjin_et.setText(df.format(zongyongjin_price - xianshang_price));// 线下佣金=总佣金-线上佣金
                        xianshang_rate = xianshang_price / zongyongjin_price * 100;// 线上比例=(线上佣金/总佣金)*100%
                        xianshang_zongyongjin_et.setText(df.format(xianshang_rate));
                        xianxia_zongyongjin_et.setText(df.format(100 - xianshang_rate));// 线下比例=100%-线上比例
                        xianshang_zhanbi_et.setText(df.format((xianshang_price / d_price_2688) * 100));// 线上业绩占比=(线上佣金/2688价)*100%
                        xianxia_zhanbi_et.setText(df.format(((zongyongjin_price - xianshang_price) / d_price_2688) * 100));// 线下业绩占比=(线下佣金/2688价)*100%
                    } else {
                        ClearBiaoge();
                    }
                } else {
                    ClearBiaoge();
                }
                break;
            case 4:
                xianshang_zongyongjin_et.setSelection(input.length());
                double xianshang_zhanbi = CommontUtils.StringToDouble(xianshang_zongyongjin_et.getText().toString());
                // The offline percentage is written by plain concatenation, not df, so an online
                // value of 25.5 shows "74.5". Example: total 20 and 25 give online 5.00 and
                // offline 15.00. xianshang_rate is not updated in this case.
                if (xianshang_zhanbi > 0) {
                    xianxia_zongyongjin_et.setText((100 - xianshang_zhanbi) + "");// 线下比例=100%-线上比例
                    if (zongyongjin_price > 0) {
                        double xianshangyongjin = zongyongjin_price * xianshang_zhanbi / 100;// 线上佣金=（总佣金*
                                                                                             // 线上比例）/100%
                        xianshang_yongjin_et.setText(df.format(xianshangyongjin));
                        xianxia_yongjin_et.setText(df.format((zongyongjin_price - xianshangyongjin)));// 线下佣金=总佣金-线上佣金
                        xianshang_zhanbi_et.setText(df.format((xianshangyongjin / d_price_2688) * 100));// 线上业绩占比=(线上佣金/2688价)*100%
                        xianxia_zhanbi_et.setText(df.format(((zongyongjin_price - xianshangyongjin) / d_price_2688) * 100));// 线下业绩占比=(线下佣金/2688价)*100%
                    } else {
                        ClearBiaoge();
                    }
                } else {
                    ClearBiaoge();
                }
                break;
            case 5:
                xianxia_yongjin_et.setSelection(input.length());
                double xianxia_price = CommontUtils.StringToDouble(xianxia_yongjin_et.getText().toString());
                // This mirrors case 3 from the offline side. With total 20 and offline 15, online
                // becomes 5.00 and xianshang_rate becomes 100 - 75 = 25.
                if (xianxia_price > 0) {
                    if (zongyongjin_price > 0 && xianxia_price < zongyongjin_price) {
                        xianshang_yongjin_et.setText(df.format(zongyongjin_price - xianxia_price) + "");// 线上佣金=总佣金-线下佣金
                        xianshang_rate = 100 - (xianxia_price / zongyongjin_price) * 100;// 线上比例=（1-（线下佣金/总佣金））*100%
                        xianshang_zongyongjin_et.setText(df.format(xianshang_rate));
                        xianxia_zongyongjin_et.setText(df.format(100 - xianshang_rate));// 线下比例=100%-线上比例
                        xianxia_zhanbi_et.setText(df.format((xianxia_price / d_price_2688) * 100));// 线下业绩占比=(线下佣金/2688价)*100%
                        xianshang_zhanbi_et.setText(df.format(((zongyongjin_price - xianxia_price) / d_price_2688) * 100));// 线上业绩占比=(线上佣金/2688价)*100%
                    } else {
                        ClearBiaoge();
                    }
                } else {
                    ClearBiaoge();
                }
                break;
            case 6:
                xianxia_zongyongjin_et.setSelection(input.length());
                double xianxia_zhanbi = CommontUtils.StringToDouble(xianxia_zongyongjin_et.getText().toString());
                // This mirrors case 4. With total 20 and offline 75, the offline commission
                // becomes 15.00 and the online 5.00. The online percentage is written by plain
                // concatenation, without df.
                if (xianxia_zhanbi > 0) {
                    xianshang_zongyongjin_et.setText((100 - xianxia_zhanbi) + "");// 线上比例=100%-线下比例
                    if (zongyongjin_price > 0) {
                        double xianxiagyongjin = zongyongjin_price * xianxia_zhanbi / 100;// 线下佣金=（总佣金*
                                                                                             // 线下比例）/100%
                        xianxia_yongjin_et.setText(df.format(xianxiagyongjin));
                        xianshang_yongjin_et.setText(df.format((zongyongjin_price - xianxiagyongjin)));// 线上佣金=总佣金-线下佣金
                        xianxia_zhanbi_et.setText(df.format((xianxiagyongjin / d_price_2688) * 100));// 线下业绩占比=(线下佣金/2688价)*100%
                        xianshang_zhanbi_et.setText(df.format(((zongyongjin_price - xianxiagyongjin) / d_price_2688) * 100));// 线上业绩占比=(线上佣金/2688价)*100%
                    } else {
                        ClearBiaoge();
                    }
                } else {
                    ClearBiaoge();
                }
                break;
            default:
                break;
            }
            // No case returns early, so the watchers are always reattached after their own writes
            // are done.
            SetOrDelWatcher(true);// 计算完成，重新添加watcher
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.z_empty_list_layout_addgoods);
        // The watchers must exist before initHeadView calls SetOrDelWatcher(true); otherwise that
        // call would register null listeners.
        watcher1 = new TextWatcher1(1);
        watcher2 = new TextWatcher1(2);
        watcher3 = new TextWatcher1(3);
        watcher4 = new TextWatcher1(4);
        watcher5 = new TextWatcher1(5);
        watcher6 = new TextWatcher1(6);
    }

    @Override
    protected void findViewWithId() {
        // The whole form is inflated as a list header and filled before addHeaderView and
        // setAdapter. main_adapter supplies the rows below it.
        initTitle();
        ListView list = (ListView) findViewById(R.id.listview);
        main_adapter = new GoodsDetail_listadapter(this);
        View head_view = LayoutInflater.from(context).inflate(R.layout.z_head_addgoods_layout,null);
        initHeadView(head_view);
        initMiddleLayout(head_view);
        list.addHeaderView(head_view);
        list.setAdapter(main_adapter);
    }
    
    
    private void initMiddleLayout(View head_view) {
        tuiguangyongjin_layout =  (RelativeLayout) head_view.findViewById(R.id.tuiguangyongjin_layout);
        middle_layout1 = (LinearLayout) head_view.findViewById(R.id.middle_layout1);
        middle_layout2 = (LinearLayout) head_view.findViewById(R.id.middle_layout2);
        // AppShopType "0" shows the full price and commission block and the commission row. Any
        // other value shows the short block with jiage_et2, kucun_et2 and tuiguang_et2.
        // getInputData and the add buttons use the same test to pick which fields to read.
        if (getStringFromPreference("AppShopType").equals("0")) {
            middle_layout1.setVisibility(View.VISIBLE);
            middle_layout2.setVisibility(View.GONE);
            tuiguangyongjin_layout.setVisibility(View.VISIBLE);
        }else {
            middle_layout1.setVisibility(View.GONE);
            middle_layout2.setVisibility(View.VISIBLE);
            tuiguangyongjin_layout.setVisibility(View.GONE);
        }
        fenlei_tv2 =  (TextView) head_view.findViewById(R.id.fenlei_tv2);
        quanguo_iv = (ImageView) head_view.findViewById(R.id.quanguo_iv);
        bendi_iv = (ImageView) head_view.findViewById(R.id.bendi_iv);
        
        kucun_et2 = (EditText) head_view.findViewById(R.id.kucun_et2);
        jiage_et2 = (EditText) head_view.findViewById(R.id.jiage_et2);
        tuiguang_et2 = (EditText) head_view.findViewById(R.id.tuiguang_et2);
        
        xuanzefenlei_layout =  (RelativeLayout) head_view.findViewById(R.id.xuanzefenlei_layout);
        quanguo_layout = (LinearLayout) head_view.findViewById(R.id.quanguo_layout);
        bendi_layout = (LinearLayout) head_view.findViewById(R.id.bendi_layout);
        xuanzefenlei_layout.setOnClickListener(this);
        quanguo_layout.setOnClickListener(this);
        bendi_layout.setOnClickListener(this);
        
        zhekou_spnner =  (Spinner) head_view.findViewById(R.id.zhekou_spnner);
        jiesuan_layout =  (RelativeLayout) head_view.findViewById(R.id.jiesuan_layout);
        gray_view2 =  head_view.findViewById(R.id.gray_view2);
        // The settlement row stays hidden until rate_callback receives a non-empty rate list.
        gray_view2.setVisibility(View.GONE);
        jiesuan_layout.setVisibility(View.GONE);
    }
    
    
    

    private void initHeadView(View v) {
        zongyongjin_tv = (TextView) v.findViewById(R.id.zongyongjin_tv);
        pinpai_tv = (TextView) v.findViewById(R.id.pinpai_tv);
        fenlei_tv = (TextView) v.findViewById(R.id.fenlei_tv);
        zilei_tv = (TextView) v.findViewById(R.id.zilei_tv);
        
        xuanzezhulei_layout =  (RelativeLayout) v.findViewById(R.id.xuanzezhulei_layout);
        xuanzezilei_layout =  (RelativeLayout) v.findViewById(R.id.xuanzezilei_layout);
        xuanzezhulei_layout.setOnClickListener(this);
        xuanzezilei_layout.setOnClickListener(this);
        
        kucun_et = (EditText) v.findViewById(R.id.kucun_et);
        shichangjia_et = (EditText) v.findViewById(R.id.shichangjia_et);
        jiage_2688_et = (EditText) v.findViewById(R.id.jiage_2688_et);
        pifajiajia_et = (EditText) v.findViewById(R.id.pifajiajia_et);
        xianshang_yongjin_et = (EditText) v.findViewById(R.id.xianshang_yongjin_et);
        xianxia_yongjin_et = (EditText) v.findViewById(R.id.xianxia_yongjin_et);
        xianshang_zhanbi_et = (TextView) v.findViewById(R.id.xianshang_zhanbi_et);
        xianxia_zhanbi_et = (TextView) v.findViewById(R.id.xianxia_zhanbi_et);
        xianshang_zongyongjin_et = (EditText) v.findViewById(R.id.xianshang_zongyongjin_et);
        xianxia_zongyongjin_et = (EditText) v.findViewById(R.id.xianxia_zongyongjin_et);
        zongzhanbi_et = (TextView) v.findViewById(R.id.zongzhanbi_et);
        
        listview_yanse = (MyListView) v.findViewById(R.id.listview_yanse);
        tianjia_huase = (TextView) v.findViewById(R.id.tianjia_huase);
        tianjia_huase.setBackgroundDrawable(CommontUtils.setDrawable(12, 0, "E63231", "E63231", 255));
        tianjia_chicun = (TextView) v.findViewById(R.id.tianjia_chicun);
        tianjia_chicun.setBackgroundDrawable(CommontUtils.setDrawable(12, 0, "E63231", "E63231", 255));
        // Unlike the other views, this button is looked up in the activity layout, not in the
        // header view.
        tianjia_wancheng = (TextView) findViewById(R.id.tianjia_wancheng);
        tianjia_wancheng.setBackgroundDrawable(CommontUtils.setDrawable(12, 0, "E63231", "E63231", 255));
        tianjia_huase.setOnClickListener(this);
        tianjia_chicun.setOnClickListener(this);
        tianjia_wancheng.setOnClickListener(this);
        
        gvPhoto = (DragGridView) v.findViewById(R.id.gv_img);
        txtTitle = (TextView) v.findViewById(R.id.wdAdd_txt_photonum);
        wdadd_edt_des = (EditText) v.findViewById(R.id.wdadd_edt_des);
        txtNum = (TextView) v.findViewById(R.id.wdadd_txt_txtnum);
        wdadd_edt_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is counted in GBK bytes, halved and rounded up. For example, "abc" is 3
                // bytes, giving 2, and two Chinese characters are 4 bytes, giving 2. Above 50,
                // characters are deleted back from the cursor: 100, 10 or 1 of them, depending on
                // how far the selection end lies past 50. The cursor returns to lastIndex, the
                // length when the text last fit.
                int num = 0;
                try {
                    // 一个字符为两个字节，一个汉字为一个字符
                    int length = temp.getBytes("gbk").length;
                    if (length % 2 == 0) {
                        num = length / 2;
                    } else {
                        num = length / 2 + 1;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (num > 50) {
                    int start = wdadd_edt_des.getSelectionStart();// 获取光标所在位置
                    int end = wdadd_edt_des.getSelectionEnd();
                    if (end - 50 > 100) {
                        // Deleting from the Editable here calls this afterTextChanged again,
                        // because this watcher stays attached, so the count is rechecked until the
                        // text fits or nothing more is deleted.
                        s.delete(start - 100, end);// 删除这些超出的字符
                    } else if (end - 50 > 10) {
                        s.delete(start - 10, end);// 删除这些超出的字符
                    } else {
                        s.delete(start - 1, end);// 删除这些超出的字符
                    }
                    wdadd_edt_des.setSelection(lastIndex);
                    txtNum.setText("50/50");
                } else {
                    lastIndex = s.length();
                    txtNum.setText(num + "/" + 50);
                }
            }
        });
        photoadapter = new photoAdapter();// 图片适配器
        gvPhoto.setAdapter(photoadapter);
        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the last picture are the add cell. click_huase_position is
                // cleared so that InsertMessage treats the chosen picture as a product picture.
                // Other positions open the edit screen with the picture's address and index.
                if (position > IMGList.size() - 1) {// 添加图片
                    click_huase_position = -1;
                    getPhotoDialog("productPic");
                } else {// 编辑图片
                    Intent i = new Intent(context, MyWeiShopAddImgEditActivity.class);
                    i.putExtra("from", "add");
                    i.putExtra("imgpath", IMGList.get(position).getPicAddress());
                    i.putExtra("position", position);
                    startActivity(i);
                }
            }
        });
        // This is the only attach outside a detach/attach pair. Another add without a matching
        // remove would register each watcher twice.
        SetOrDelWatcher(true);
        // The list is created before the adapter and handed over by reference. Later clear, add
        // and remove calls reach the adapter after notifyDataSetChanged.
        huase_list = new ArrayList<NewAddGoodsEntity>();
        bottom_adapter = new MyWeiShopAddYanseAdapter(this, huase_list, this,this);
        listview_yanse.setAdapter(bottom_adapter);
    }

    private void initTitle() {
        findViewById(R.id.title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_middle_tv)).setText("添加商品");
        TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        title_right_tv.setText("保存");
        title_right_tv.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Loading the draft is the only logic started at creation; the results arrive in callback.
        GetPublishProductList();
    }
    

    /**
     * The category text is chosen through request 20 or loaded by callback. getInputData requires
     * it only when AppShopType is not "0".
     */
    private String UserProductType = "";
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_back:
            finish();
            break;

        case R.id.xuanzezhulei_layout:
            Intent maintype_intent = new Intent(context, PublishProductMainTypeBrandActivity.class);
            // Request codes 10, 11 and 20 come back through onActivityResult, which applies each
            // result to the form.
            startActivityForResult(maintype_intent, 10);
            break;
        case R.id.xuanzezilei_layout:
            // The subclass screen needs the main type from maintype_entity, so it opens only after
            // a brand and category are chosen.
            if (maintype_entity == null) {
                Toast.makeText(context, "请先选择品牌和分类!", Toast.LENGTH_SHORT).show();
            } else {
                Intent subtype_intent = new Intent(context, AddGoods_SelectSubClassActivity.class);
                subtype_intent.putExtra("MainType", maintype_entity.getMainType());
                startActivityForResult(subtype_intent, 11);
            }
            break;
            
        case R.id.xuanzefenlei_layout:
            Intent i = new Intent();
            i.setClass(context, MyWeiShopAddTypeActivity.class);
            startActivityForResult(i, 20);
            break;
        case R.id.bendi_layout:
            quanguo_iv.setImageResource(R.drawable.xingbieweixuanzhong);
            bendi_iv.setImageResource(R.drawable.xingbiexuanzhong);
            CanNationwideSale = "0";
            break;

        case R.id.quanguo_layout:
            bendi_iv.setImageResource(R.drawable.xingbieweixuanzhong);
            quanguo_iv.setImageResource(R.drawable.xingbiexuanzhong);
            CanNationwideSale = "1";
            break;
            
        case R.id.title_right_tv:
            upLoadProductImg();
            // Save runs no checks. publish_tag -1 makes baocun_callback do nothing further on
            // success, so the activity stays open.
            publish_tag = -1;
            break;
        case R.id.tianjia_wancheng:
            // Done validates with getInputData(1) first and uploads only if that passes.
            // publish_tag 1 makes a successful save call PublishProduct, which sets the tag to 0
            // so that the next success finishes the activity.
            if (getInputData(1)) {
                upLoadProductImg();
                publish_tag = 1;
            }
            break;
        case R.id.tianjia_huase:
            String kucun;
            if (getStringFromPreference("AppShopType").equals("0")) {
                kucun = kucun_et.getText().toString();
            }else {
                kucun = kucun_et2.getText().toString();
            }
            if (!CommontUtils.checkString(kucun)) {
                kucun="0";
            }
            
            // A new colour gets the visible stock field's value, or "0" if it is empty. If a first
            // colour exists with sizes, its size list is deep-copied with every check cleared. If
            // cloning throws, the new colour gets the empty list created above. If the first
            // colour has no sizes, no list is set.
            NewAddGoodsEntity add_huase = new NewAddGoodsEntity();
            add_huase.setColorName("花色");
            add_huase.setPicRemark("");
            add_huase.setRemain(kucun);
            List<NewAddGoodsSizeEntity> size_list = new ArrayList<NewAddGoodsSizeEntity>();
            if (CommontUtils.checkList(huase_list)) {
                if (CommontUtils.checkList(huase_list.get(0).getSizeList())) {
                    try {
                        //直接将第一个花色的尺码表拿过来
                        size_list = CommontUtils.deepClone(huase_list.get(0).getSizeList());
                        for (int i1 = 0; i1 < size_list.size(); i1++) {
                            size_list.get(i1).setIs_check(0);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    add_huase.setSizeList(size_list);
                }
                huase_list.add(add_huase);
            }else {
                huase_list.add(add_huase);
            }
            bottom_adapter.notifyDataSetChanged();
            main_adapter.notifyDataSetChanged();
            break;
        case R.id.tianjia_chicun:
            String  kucun1 ;
            if (getStringFromPreference("AppShopType").equals("0")) {
                kucun1 = kucun_et.getText().toString();
            }else {
                kucun1 = kucun_et2.getText().toString();
            }
            if (!CommontUtils.checkString(kucun1)) {
                kucun1="0";
            }
            // Adds one checked size, with the default stock, to every colour. With no colours, a
            // single colour is created that holds one size.
            if (CommontUtils.checkList(huase_list)) {//有花色
                for (int i2 = 0; i2 < huase_list.size(); i2++) {
                    if (CommontUtils.checkList(huase_list.get(i2).getSizeList())) {
                        NewAddGoodsSizeEntity size_entity = new NewAddGoodsSizeEntity();
                        size_entity.setSizeName("尺码");
                        size_entity.setIs_check(1);
                        size_entity.setRemain(kucun1);
                        huase_list.get(i2).getSizeList().add(size_entity);
                    } else {
                        List<NewAddGoodsSizeEntity> SizeList = new ArrayList<NewAddGoodsSizeEntity>();
                        NewAddGoodsSizeEntity size_entity = new NewAddGoodsSizeEntity();
                        size_entity.setSizeName("尺码");
                        size_entity.setRemain(kucun1);
                        size_entity.setIs_check(1);
                        SizeList.add(size_entity);
                        huase_list.get(i2).setSizeList(SizeList);
                    }
                }
            }else {
                NewAddGoodsEntity add_chima = new NewAddGoodsEntity();
                add_chima.setColorName("花色");
                add_chima.setPicRemark("");
                add_chima.setColorValue("");
                add_chima.setHeight("0");
                add_chima.setWidth("0");
                add_chima.setPicRemark("");
                add_chima.setPicAddress("");
                
                List<NewAddGoodsSizeEntity> SizeList = new ArrayList<NewAddGoodsSizeEntity>();
                NewAddGoodsSizeEntity size_entity = new NewAddGoodsSizeEntity();
                size_entity.setSizeName("尺码");
                size_entity.setRemain(kucun1);
                size_entity.setIs_check(1);
                SizeList.add(size_entity);
                add_chima.setSizeList(SizeList);
                huase_list.add(add_chima);
            }
            bottom_adapter.notifyDataSetChanged();
            main_adapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
    }

    /**
     * Switches a field between editable (red text, focused) and read-only (grey text, disabled,
     * focus cleared).
     */
    private void setEditFocus(EditText input_edit, boolean is_focus) {
        if (is_focus) {
            input_edit.setTextColor(Color.parseColor("#C51A1B"));
            input_edit.setFocusable(true);
            input_edit.setEnabled(true);
            input_edit.setFocusableInTouchMode(true);
            input_edit.requestFocus();
            input_edit.findFocus();
        } else {
            input_edit.setTextColor(Color.parseColor("#999999"));
            input_edit.setFocusable(false);
            input_edit.setEnabled(false);
            input_edit.clearFocus();
        }
    }

    /**
     * 
     *         ** 方法名 ：upLoadProductImg
     *         ** 方法描述：上传商品图片
     *         ** 返回值类型void
     */
    private void upLoadProductImg() {
        showProgressDialog();
        // When BackResult is true, pictures upload on uploadThread and the save follows through
        // 7601 or 7600. When it is false, the upload is skipped, checkoutImgList strips every
        // picture not yet on the server, and the product is saved at once.
        if (BackResult) {
            uploadThread uploadthread = new uploadThread();
            uploadthread.start();
            // The listener is set after the thread starts. From then on, dismissing the progress
            // dialog stops the thread before its next picture.
            setDialogListener();
        } else {
            // 调用加商品接口
            checkoutImgList();
            getInputData(0);
            AddPublishProduct(JSON.toJSONString(input_entity));
        }
    }

    private void setDialogListener() {
        // The listener only raises the flag. The upload thread that sees it resets the flag and
        // removes this listener, and message 7601 removes it before the save closes the dialog.
        cProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                stopUploadThread = true;
            }

        });
    }

    /**
     * 
     *  ** 方法名 ：checkoutImgList
     *  ** 方法描述： 只保留上传成功的图片，去除未上传的图片
     *  ** 返回值类型void
     */
    private void checkoutImgList() {
        // 总量和存储成功的数量不相等的情况
        int newImgPathNum = IMGList.size() - size;// 新上传的图片个数
        int size2 = uploadSuccessfulList.size();
        // The list is rebuilt only when some uploads succeeded but their count differs from
        // IMGList.size() minus size. The new list holds the successful entries in the order they
        // appear in uploadSuccessfulList.
        if (size2 > 0 && (size2 != newImgPathNum)) {
            ArrayList<NewAddGoodsImgEntity> tempList = new ArrayList<NewAddGoodsImgEntity>();
            for (int position : uploadSuccessfulList) {// 按照正确的位置添加
                tempList.add(IMGList.get(position));
            }
            IMGList = tempList;
        }
        int size3 = IMGList.size();
        for (int i = size3- 1; i >=0; i--) {
            NewAddGoodsImgEntity entity = IMGList.get(i);
            if (entity.getPicAddress() == null) {
                // 去除地址为空的
                IMGList.remove(i);

            } else if (!entity.getPicAddress().contains("http://")) {
                // 去除新添加但未上传的图片
                IMGList.remove(i);
            }
        }
    }

    private void recountServerImages() {
        uploadSuccessfulList.clear();
        size = 0;
        for (NewAddGoodsImgEntity entity : IMGList) {
            if (entity.getPicAddress() != null && entity.getPicAddress().contains("http://")) {
                size++;
            }
        }
    }

    /**
     * 图片来源选择对话框
     */
    public void getPhotoDialog(final String intentExtra) {
        // 检查sd卡是否正常
        final String sdStatus = Environment.getExternalStorageState();
        final CustomDialogView customDialog = new CustomDialogView(context);
        View.OnClickListener pickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                // 检查SD卡可用状态
                if (!sdStatus.equals(android.os.Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(getApplicationContext(), "SD卡不存在!", Toast.LENGTH_SHORT).show();
                } else {
                    toGetLocalImage(intentExtra);
                }
            }
        };
        View.OnClickListener takeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                // 检查SD卡可用状态
                if (!sdStatus.equals(android.os.Environment.MEDIA_MOUNTED)) {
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
     * ** 方法名 ：toGetLocalImage ** 方法描述：从本地获取图片 ** 返回值类型void
     */
    public void toGetLocalImage(String intentExtra) {
        // The photo wall returns its choice under request 103 as a "paths" list, and each path is
        // compressed separately.
        Intent intent = new Intent();
        intent.setClass(context, MyPhotoWallActivity.class);
        intent.putExtra("from", "add");
        intent.putExtra("IntentExtra", intentExtra);
        startActivityForResult(intent, 103);
    }

    /**
     * ** 方法名 ：toGetCameraImage ** 方法描述：拍照获取图片 ** 返回值类型void
     */
    private void toGetCameraImage() {
        // The shot is written to a file named after the current time in the getSDPath directory.
        // outpath is kept in a field because the camera result carries no path.
        String time = GetNowTime.getInstance().getTime();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String photoname = time + ".jpg";
        out = new File(getSDPath(), photoname);
        outpath = out.getAbsolutePath();
        Uri uri = Uri.fromFile(out);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        System.out.println("outpath=" + outpath);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 104);
    }

    /**
     * ** 方法名 ：getSDPath ** 方法描述：获取SD卡路径 ** 返回值类型File
     */
    private File getSDPath() {
        // On API 19 and above, StorageUtils supplies the directory. Below that, Cache2688 is
        // created under external storage. With no storage mounted, a Cache2688 path under the
        // system root is returned without being created.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            if (Build.VERSION.SDK_INT >= 19) {
                sdDir = StorageUtils.getExternalCacheDir(context);
            } else {
                sdDir = new File(Environment.getExternalStorageDirectory() + "/Cache2688");
                sdDir.mkdirs();
            }

        } else {
            sdDir = new File(Environment.getRootDirectory() + "/Cache2688");
        }
        System.out.println("sddir=" + sdDir);
        return sdDir;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("进入了onactivityresult");
        // Results other than RESULT_OK are ignored. The inner cases fall through to the outer
        // default, which only breaks.
        switch (resultCode) {
        case RESULT_OK:
            switch (requestCode) {
            case 103:
                // Each chosen path starts its own InsertMessage task, and each task adds its
                // picture through message 7455.
                ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("paths");
                for (String path : paths) {
                    doPhoto(path);
                }
                break;
            case 104:
                doPhoto(outpath);
                break;
            case 10:
                // A new brand clears the subclass, which depends on the main type. The table is
                // recomputed with the brand's default online rate, and then the two percentage
                // fields are overwritten with the brand's own average strings, with the watchers
                // detached. The brand's rate list is fetched last.
                maintype_entity = null;
                maintype_entity = (ProductMainTypeBrandEntity) data.getSerializableExtra("INTENT_EXTRA_BRANDCATEGORY_ENTITY");
                if (maintype_entity != null) {
                    xianshang_rate = CommontUtils.StringToDouble(maintype_entity.getAvgRateSubls());// 默认线上佣金比率
                    pinpai_tv.setText(maintype_entity.getBrandName());
                    fenlei_tv.setText(maintype_entity.getMainTypeName());
                    sub_type_entity = null;
                    zilei_tv.setText("");
                    
                    // 重新计算佣金报表数据
                    getPriceToEditText();
                    SetOrDelWatcher(false);
                    setAgentData();
                    xianshang_zongyongjin_et.setText(maintype_entity.getAvgRateSubls());
                    xianxia_zongyongjin_et.setText(maintype_entity.getAvgRate2688ls());
                    SetOrDelWatcher(true);
                    
                    getRateData(maintype_entity.getBrandId());
                }
                break;

            case 11:
                sub_type_entity = null;
                sub_type_entity = (WeShopGoodType) data.getSerializableExtra("sub_type_entity");
                if (sub_type_entity != null) {
                    zilei_tv.setText(sub_type_entity.getProductTypeName());
                }
                break;
            case 20:
                // The chosen category text is kept for getInputData and shown in fenlei_tv2.
                UserProductType = data.getStringExtra("content");
                fenlei_tv2.setText(UserProductType);
                break;
            default:
                break;
            }
        default:
            break;
        }
    }

    /**
     * ** 方法名 ：doPhoto ** 方法描述：压缩并添加图片 ** @param image_path 返回值类型void
     */
    private void doPhoto(final String image_path) {
        // Compression and upload both run off the main thread; this only starts the task.
        new InsertMessage().execute(image_path);
    }

    /**
     * 压缩图片的异步任务类
     */
    class InsertMessage extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... imgpath) {

            try {
                MyMdbHttp mHttp = new MyMdbHttp();
                PressedPath = mHttp.CompressImage2SD(imgpath[0], context);
                BitmapFactory.Options options = getPicSize(PressedPath);
                int Width = options.outWidth;
                int Height = options.outHeight;
                // A set position means the picture was picked from a colour's add button. Width
                // and height are written onto that colour from this background thread before the
                // upload starts.
                if (click_huase_position!=-1) {
                    huase_list.get(click_huase_position).setWidth(Width+"");
                    huase_list.get(click_huase_position).setHeight(Height+"");
                    H_LogUtils.LogE("花色压缩图片地址：PressedPath = " + PressedPath);
                    
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            new UpLoadHuasePic().execute(PressedPath);
                        }
                    });
                }else {
                    NewAddGoodsImgEntity product_pic_entity = new NewAddGoodsImgEntity();
                    product_pic_entity.setPicAddress("file://"+PressedPath);
                    product_pic_entity.setWidth(Width+"");
                    product_pic_entity.setHeight(Height+"");
                    product_pic_entity.setPicRemark("");
                    H_LogUtils.LogE("压缩后拼接好的实体类：product_pic_entity = " + product_pic_entity);
                    
                    // The handler adds it to the list on the main thread, where the grid reads it.
                    messageHandler.sendMessage(messageHandler.obtainMessage(7455, product_pic_entity));// 刷新图片列表
                }
            } catch (Exception e) {
                // Any failure in compressing or decoding shows a toast, and no entry is added.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "图片处理失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            closeProgressDialog();
        }
    }

    /**
     * ** 方法名 ：getPicSize ** 方法描述：根据路径得到图片信息 ** @param path ** @return 返回值类型BitmapFactory.Options
     */
    private BitmapFactory.Options getPicSize(String path) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // Only the bounds are decoded, so no bitmap is allocated. If decoding fails, BitmapFactory
        // reports -1 for outWidth and outHeight.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, newOpts);
        return newOpts;
    }

    /**
     * 上传图片，tag为true时上传商品图片，为false时上传花色图片
     */
    private void myupload(final int index, boolean tag, String huasePicPath) {
        // Runs on a background thread and blocks on the upload. Product images (tag true) are
        // addressed by index in IMGList; colour images (tag false) by path, and then index is
        // ignored. The reply must hold ImgUrl and Result. A reply missing either throws
        // JSONException, which is caught; a product image is then recorded as failed.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("UserId", "YOUR_UPLOAD_USER_ID");
        params.put("PassWord", "YOUR_UPLOAD_PASSWORD");
        params.put("Type", "1");
        String uppath;
        if (tag) {
            // The scheme prefix is removed to leave a file path for the upload.
            uppath = IMGList.get(index).getPicAddress().replaceAll("file://", "");
        } else {
            uppath = huasePicPath;
        }
        String result = MyMdbHttp.imageUpload(params, uppath, "upup");
        // The check runs after the blocking call because onDestroy may have emptied IMGList
        // meanwhile, which would leave index pointing at nothing.
        if (isFinishing()) {
            return;// 页面已关闭，列表已清空
        }
        try {
            JSONObject data = new JSONObject(result);
            String ImagUrl = data.getString("ImgUrl");
            boolean Result = data.getBoolean("Result");
            if (Result) {
                if (tag) {
                    IMGList.get(index).setPicAddress(ImagUrl);
                    uploadSuccessfulList.add(Integer.valueOf(index));
                    if (uploadFailedList.contains(index)) {
                        uploadFailedList.remove(Integer.valueOf(index));
                    }
                } else {
                    H_LogUtils.LogE("花色上传图片地址：ImagUrl = " + ImagUrl);
                    Message message = messageHandler.obtainMessage();
                    message.obj = ImagUrl;
                    message.what = 7501;
                    messageHandler.sendMessage(message);
                }
            } else if (tag) {
                // The toast numbers pictures from 1, so index 0 shows as picture 1.
                if (!uploadFailedList.contains(Integer.valueOf(index))) {
                    uploadFailedList.add(Integer.valueOf(index));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "图片" + (index + 1) + "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // 花色图片上传失败
                Message message = messageHandler.obtainMessage();
                // Colour failures are not recorded; 7500 tells the user.
                message.obj = uppath;
                message.what = 7500;
                messageHandler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (tag && !uploadFailedList.contains(Integer.valueOf(index))) {
                uploadFailedList.add(Integer.valueOf(index));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a sequence (repeat count 0) is handled. It asks for
        // confirmation and consumes the key, and only the positive button finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Dialog dialog = new AlertDialog.Builder(context)
                    .setMessage("是否放弃添加商品")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create();
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These are used by the description watcher: temp is the text after each change, and lastIndex
     * the length when it last fit within 50.
     */
    private String temp;
    private int lastIndex;

    /**
     * Shows IMGList in the draggable grid, followed by an add cell. Rows are deleted and reordered
     * directly in IMGList, and after each change the server-picture count is refreshed.
     */
    class photoAdapter extends BaseAdapter implements DragGridBaseAdapter {
        private LayoutInflater inflater;
        private SDCardImageLoader loader;
        private int mHidePosition = -1;

        public photoAdapter() {
            super();
            inflater = LayoutInflater.from(context);
            loader = new SDCardImageLoader(ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
        }

        @Override
        public int getCount() {
            // For example, 29 pictures give 30 cells with the add cell last, while 30 pictures
            // give 30 cells and no add cell.
            return IMGList.size() < photonum ? IMGList.size() + 1 : photonum;
        }

        @Override
        public String getItem(int position) {
            // Valid only for picture positions. getView calls it only when position is below
            // IMGList.size().
            return IMGList.get(position).getPicAddress();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, without reusing convertView. The grid height is
            // set from the picture count: one row for 0 to 3, two rows for 4 to 7 and three rows
            // beyond that, each row a quarter of the width less 21dp.
            viewHolder holder = new viewHolder();
            View view = inflater.inflate(R.layout.item_weishop_gvphoto, null);
            holder.img_pic = (SimpleDraweeView) view.findViewById(R.id.img_pic);
            holder.delete = (ImageView) view.findViewById(R.id.img_delete);
            // 根据屏幕宽高确定图片的宽高
            int wid = CommontUtils.getScreenWidth(MyWeiShopAddActivityNew.this) - CommontUtils.dip2px(context, 20);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wid, (wid - CommontUtils.dip2px(context, 21)) / 4);
            if (IMGList.size() >= 0 && IMGList.size() < 4) {
                gvPhoto.setLayoutParams(params);
            } else if (IMGList.size() >= 4 && IMGList.size() < 8) {
                params = new LinearLayout.LayoutParams(wid, ((wid - CommontUtils.dip2px(context, 21)) / 4) * 2);
                gvPhoto.setLayoutParams(params);
            } else {
                params = new LinearLayout.LayoutParams(wid, ((wid - CommontUtils.dip2px(context, 21)) / 4) * 3);
                gvPhoto.setLayoutParams(params);
            }
            gvPhoto.setFocusable(false);
            if (IMGList.size() > 0) {// 动态显示图片图片详情
                if (position < IMGList.size()) {
                    H_LogUtils.LogE("getView() 显示地址：" + getItem(position));
                    CommontUtils.setImageUri1(getItem(position), holder.img_pic);
                    holder.delete.setVisibility(View.VISIBLE);
                    holder.delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by the position captured when this cell was bound.
                            // recountServerImages runs because every later index has shifted.
                            IMGList.remove(position);
                            recountServerImages();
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
            txtTitle.setText("商品图片" + "(点击可添加描述或替换图片)" + "(" + IMGList.size() + "/" + photonum + ")");
            return view;
        }

        /** 指定位置相互交换 */
        @Override
        public void reorderItems(int oldPosition, int newPosition) {
            // Moves an item with adjacent swaps, shifting the items in between. For example,
            // [A,B,C,D] moved from 0 to 2 becomes [B,C,A,D]. Moves from or to the add cell are
            // ignored, but the recount still runs.
            if (oldPosition < IMGList.size()) {
                if (newPosition < IMGList.size()) {
                    if (oldPosition < newPosition) {
                        for (int i = oldPosition; i < newPosition; i++) {
                            Collections.swap(IMGList, i, i + 1);
                        }
                    } else if (oldPosition > newPosition) {
                        for (int i = oldPosition; i > newPosition; i--) {
                            Collections.swap(IMGList, i, i - 1);
                        }
                    }
                } else {
                    System.out.println("该位置不可更换");
                }
            } else {
                System.out.println("该位置是最后的+");
            }
            recountServerImages();
        }

        // 设置隐藏item
        @Override
        public void setHideItem(int hidePosition) {
            // For a picture position the hidden position is stored and the grid redrawn. For the
            // add cell it is set to the list size, with no redraw.
            if (hidePosition < IMGList.size()) {// 如果拖动
                mHidePosition = hidePosition;
                notifyDataSetChanged();
            } else {// 没有进入拖动过程
                mHidePosition = IMGList.size();
                System.out.println("该位置不可更换22");
            }
        }
    }

    private class viewHolder {
        private ImageView delete;
        private SimpleDraweeView img_pic;
    }

   
    @Override
    public void chima_click(View v) {
        // The tag carries the colour and size positions. Delete removes that size from its colour.
        // Check toggles the flag between 0 and 1 on the element found through huase_list, but only
        // once the size has a non-empty SizeValue.
        NewAddGoodsSizeEntity entity = (NewAddGoodsSizeEntity) v.getTag();
        if (entity==null) return;
        switch (v.getId()) {
        case R.id.del_img:
            huase_list.get(entity.getHuse_position()).getSizeList().remove(entity.getChima_position());
            bottom_adapter.notifyDataSetChanged();
            main_adapter.notifyDataSetChanged();
            break;
        case R.id.check_img:
            if (!CommontUtils.checkString(entity.getSizeValue())) {
                Toast.makeText(context, "请输入商品尺码再勾选!", Toast.LENGTH_SHORT).show();
            }else {
                if (huase_list.get(entity.getHuse_position()).getSizeList().get(entity.getChima_position()).getIs_check()==0) {
                    huase_list.get(entity.getHuse_position()).getSizeList().get(entity.getChima_position()).setIs_check(1);
                }else {
                    huase_list.get(entity.getHuse_position()).getSizeList().get(entity.getChima_position()).setIs_check(0);
                }
                bottom_adapter.notifyDataSetChanged();
                main_adapter.notifyDataSetChanged();
            }
            break;
        default:
            break;
        }
        
    }

    int click_huase_position = -1;
    @Override
    public void huase_click(View v) {
        // The tag is the colour's position. Delete clears the position after removing the colour.
        // Add keeps it set, so the picture picked next is uploaded for this colour.
        click_huase_position = (Integer) v.getTag();
        switch (v.getId()) {
        case R.id.del_img:
            huase_list.remove(click_huase_position);
            // 已删除的花色不再作为图片的目标
            click_huase_position = -1;
            bottom_adapter.notifyDataSetChanged();
            main_adapter.notifyDataSetChanged();
            break;
        case R.id.add_img:
            getPhotoDialog("huasePic");
            break;
        default:
            break;
        }
        
    }
    private String input_json = null;
    /**
     * Copies the form into a new input_entity and returns whether it may be sent. With tag 1, the
     * first missing or invalid field shows a toast and returns false. Tag 0 skips every check and
     * returns true. Both modes remove unchecked sizes from huase_list itself, so they also vanish
     * from the form.
     */
    private boolean getInputData(int tag) {
        input_json = null;
        boolean iscontinue = false;
        input_entity = new GetPublishProductListParseEntity();
        input_entity.setAppShopId(getStringFromPreference("AppShopId"));
        String ProductName = wdadd_edt_des.getText().toString();
        input_entity.setProductName(ProductName);
        
        // With tag 1, the checks run in this order: pictures, name, brand and category, subclass,
        // market price, wholesale price, offline commission and total commission, then stock, 2688
        // price, category, online commission, colours and sizes, and the wholesale floor.
        if (tag==1&&IMGList.size() == 0) {
            Toast.makeText(context, "请至少添加一张商品图片!", Toast.LENGTH_SHORT).show();
        } else if (tag==1&&!CommontUtils.checkString(ProductName)) {
            Toast.makeText(context, "请输入商品名称!", Toast.LENGTH_SHORT).show();
        } else {
            if (getStringFromPreference("AppShopType").equals("0")) {
                if (tag==1) {
                    if (!CommontUtils.checkString(fenlei_tv.getText().toString())) {
                        Toast.makeText(context, "请选择商品品牌和分类!", Toast.LENGTH_SHORT).show();
                        return iscontinue;
                    }
                    if (!CommontUtils.checkString(zilei_tv.getText().toString())) {
                        Toast.makeText(context, "请选择商品所属子类!", Toast.LENGTH_SHORT).show();
                        return iscontinue;
                    }
                }
                input_entity.setRetailPrice(shichangjia_et.getText().toString());
                if (tag==1&&!CommontUtils.checkString(shichangjia_et.getText().toString())) {
                    Toast.makeText(context, "请输入商品市场价!", Toast.LENGTH_SHORT).show();
                    return iscontinue;
                }
                input_entity.setWholeSalePrice(pifajiajia_et.getText().toString());
                if (tag==1&&!CommontUtils.checkString(pifajiajia_et.getText().toString())) {
                    Toast.makeText(context, "请输入商品批发价!", Toast.LENGTH_SHORT).show();
                    return iscontinue;
                }
                input_entity.setRate2688Ls(xianxia_yongjin_et.getText().toString());
                if (tag==1&&!CommontUtils.checkString(xianxia_yongjin_et.getText().toString())) {
                    Toast.makeText(context, "请输入线下佣金值!", Toast.LENGTH_SHORT).show();
                    return iscontinue;
                }
                
                input_entity.setRateAll(zongyongjin_tv.getText().toString());
                if (tag==1&&!CommontUtils.checkString(zongyongjin_tv.getText().toString())) {
                    Toast.makeText(context, "总佣金值不能为空!", Toast.LENGTH_SHORT).show();
                    return iscontinue;
                }
            }else {
               //代销佣金设置为0
                input_entity.setRetailPrice("0");
                input_entity.setRateAll("0");
                input_entity.setRate2688Ls("0");
                input_entity.setWholeSalePrice("0");
            }
           
            input_entity.setCanNationwideSale(CanNationwideSale);
            if (maintype_entity != null) {
                input_entity.setBrandId(maintype_entity.getBrandId());
                input_entity.setMainType(maintype_entity.getMainType());
                input_entity.setBrandName(maintype_entity.getBrandName());
            } else {
                input_entity.setBrandId("");
                input_entity.setMainType("");
                input_entity.setBrandName("");
            }
            input_entity.setInPrice("0");
            if (sub_type_entity != null) {
                input_entity.setProductTypeName(sub_type_entity.getProductTypeName());
                // The type code comes from getProducttype when it is set, then from
                // getProductType, and is empty otherwise.
                if (CommontUtils.checkString(sub_type_entity.getProducttype())) {
                    input_entity.setType1(sub_type_entity.getProducttype());
                } else if (CommontUtils.checkString(sub_type_entity.getProductType())) {
                    input_entity.setType1(sub_type_entity.getProductType());
                } else {
                    input_entity.setType1("");
                }
            } else {
                input_entity.setType1("");
            }
            
            String Remain;
            if (getStringFromPreference("AppShopType").equals("0")) {
                Remain = kucun_et.getText().toString();
            }else {
                Remain = kucun_et2.getText().toString();
            }
            
            input_entity.setRemain(Remain);
            // A missing stock value with tag 1 skips the rest, so the method returns false after
            // the toast.
            if (tag==1&&!CommontUtils.checkString(Remain)) {
                Toast.makeText(context, "请输入商品库存!", Toast.LENGTH_SHORT).show();
            }else {
                if (getStringFromPreference("AppShopType").equals("0")) {
                    if (tag==1&&!CommontUtils.checkString(jiage_2688_et.getText().toString())) {
                        Toast.makeText(context, "请输入商品2688价!", Toast.LENGTH_SHORT).show();
                        return iscontinue;
                    }
                    input_entity.setOutPrice(jiage_2688_et.getText().toString());
                }else {
                    if (tag==1&&!CommontUtils.checkString(jiage_et2.getText().toString())) {
                        Toast.makeText(context, "请输入商品2688价!", Toast.LENGTH_SHORT).show();
                        return iscontinue;
                    }
                    input_entity.setOutPrice(jiage_et2.getText().toString());
                    if (tag==1&&!CommontUtils.checkString(UserProductType)) {
                        Toast.makeText(context, "请选择商品分类!", Toast.LENGTH_SHORT).show();
                        return iscontinue;
                    }
                }
                
                
                if (getStringFromPreference("AppShopType").equals("0")) {
                    input_entity.setRateSubLs(xianshang_yongjin_et.getText().toString());
                    if (tag==1&&!CommontUtils.checkString(xianshang_yongjin_et.getText().toString())) {
                        Toast.makeText(context, "请输入线上佣金值!", Toast.LENGTH_SHORT).show();
                        return iscontinue;
                    }
                }else {
                    if (CommontUtils.checkString(tuiguang_et2.getText().toString())) {
                        input_entity.setRateSubLs(tuiguang_et2.getText().toString());
                    }else {
                        input_entity.setRateSubLs("0");
                    }
                }
                
                //处理花色尺码信息的合法性。
                if (CommontUtils.checkList(huase_list)) {
                    //去除未勾选的尺码
                    for (int i = 0; i < huase_list.size(); i++) {
                        NewAddGoodsEntity entity = huase_list.get(i);
                        if (CommontUtils.checkList(entity.getSizeList()) ) {
                            // The loop runs backwards so that removals do not skip entries. A
                            // colour left with no sizes gets an empty list rather than null.
                            for(int j = entity.getSizeList().size()-1;j>=0;j--){
                                NewAddGoodsSizeEntity size = entity.getSizeList().get(j);
                                if (size.getIs_check() == 0) {
                                    entity.getSizeList().remove(j);
                                }
                            }
                        }    
                        
                        //没有尺码的花色设置空列表
                        if (!CommontUtils.checkList(entity.getSizeList()) ) {
                            entity.setSizeList(new ArrayList<NewAddGoodsSizeEntity>());
                        }    
                    }
                    
                    
                    if (tag==1) {
                        for (int i = 0; i < huase_list.size(); i++) {
                            NewAddGoodsEntity entity = huase_list.get(i);
                            // Each colour needs a non-empty ColorValue and a picture address. Each
                            // remaining size needs stock and a SizeValue, and a colour without
                            // sizes needs its own stock.
                            if (CommontUtils.checkString(entity.getColorValue())) {
                                if (!CommontUtils.checkString(entity.getPicAddress())) {
                                   
                                    Toast.makeText(context, "花色图片不能为空!", Toast.LENGTH_SHORT).show();
                                    return iscontinue;
                                }
                            }else if(!CommontUtils.checkString(entity.getColorValue())){
                                Toast.makeText(context, "花色名称不能为空!", Toast.LENGTH_SHORT).show();
                                return iscontinue;
                            }     
                            
                            if (CommontUtils.checkList(entity.getSizeList())) {
                                for (int j = 0; j < entity.getSizeList().size(); j++) {
                                    NewAddGoodsSizeEntity size = entity.getSizeList().get(j);
                                    if (!CommontUtils.checkString(size.getRemain())) {
                                        Toast.makeText(context, "库存不能为空!", Toast.LENGTH_SHORT).show();
                                        return iscontinue;
                                    }
                                    if (!CommontUtils.checkString(size.getSizeValue())) {
                                        Toast.makeText(context, "尺码名称不能为空!", Toast.LENGTH_SHORT).show();
                                        return iscontinue;
                                    }
                                }
                            }else {
                                if (!CommontUtils.checkString(entity.getRemain())) {
                                    Toast.makeText(context, "库存不能为空!", Toast.LENGTH_SHORT).show();
                                    return iscontinue;
                                }
                            }
                        }    
                    }
                }
               
                input_entity.setUserProductType(UserProductType);
                if (rate_entity!=null) {
                    if (CommontUtils.checkString(rate_entity.getBrandRate())) {
                        input_entity.setVIPrate(rate_entity.getBrandRate());
                    }else {
                        input_entity.setVIPrate("0");
                    }
                    if (CommontUtils.checkString(rate_entity.getBrandCheckRate())) {
                        input_entity.setRateSubPF(rate_entity.getBrandCheckRate());
                    }else {
                        input_entity.setRateSubPF("0");
                    }
                    if (tag==1&&zongyongjin_price > 0) {
                        // The wholesale floor is BrandRate percent of the 2688 price. For example,
                        // BrandRate 70 and price 100 give 70.00, so a wholesale price of 65
                        // empties the wholesale field and stops the save.
                        double zongdai_jiesuan_price = CommontUtils.StringToDouble(rate_entity.getBrandRate()) * d_price_2688 / 100;
                        if (d_price_pifa < zongdai_jiesuan_price) {
                            pifajiajia_et.setText("");
                            Toast.makeText(context, "批发价不能低于总代结算价" + df.format(zongdai_jiesuan_price), Toast.LENGTH_SHORT).show();
                            return iscontinue;
                        }
                     }
                }else {
                    input_entity.setVIPrate("0");
                    input_entity.setRateSubPF("0");
                }
               
                input_entity.setList(huase_list);
                if (tag==1&&!CommontUtils.checkList(IMGList)) {
                    Toast.makeText(context, "请上传商品图片!", Toast.LENGTH_SHORT).show();
                } else {
                    // The static IMGList itself goes into input_entity, not a copy.
                    input_entity.setIMGList(IMGList);
                    input_entity.setAllInfo("");
                    iscontinue = true;
                }
            }
            
        }
        return iscontinue;
    }
    /**
     * 获取数据
     */
    private void GetPublishProductList() {
        // The reply is delivered to callback through a BaseHandler.
        GetPublishProductListService service = new GetPublishProductListService();
        BaseActivity.BaseHandler doShopPublishNewProductHandle = new BaseActivity.BaseHandler(
                context, callback);
        GetPublishProductListTask task = new GetPublishProductListTask(
                context, service, doShopPublishNewProductHandle);
        BaseTaskService[] btask = { task };
        getDataFromServer(btask);
    }
    
    
    /**
     * -1 means save only, 1 means save then publish, and 0 means finish after the next success.
     */
    private int publish_tag = -1;
    
    /**
     * This callback serves both the save and the publish replies, and publish_tag tells them
     * apart. A failure with a non-empty message sets BackResult to false, so the next save skips
     * uploading; a failure without a message changes nothing.
     */
    BaseActivity.DataCallBack<ProductQuantityParseEntity> baocun_callback = new BaseActivity.DataCallBack<ProductQuantityParseEntity>() {
        @Override
        public void processData(ProductQuantityParseEntity paramObject) {
            if (paramObject.isResult()) {
                if (publish_tag==0) {
                    finish();
                }else if(publish_tag==1){
                    publish_tag=0;
                    PublishProduct();
                }
            } else {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
                    BackResult  = false;
                }
            }
        }
    };
    
    
    
    /**
     * 保存商品
     * @param myjson
     */
    private void AddPublishProduct(String myjson) {
        // myjson is the fastjson form of input_entity built just before the call.
        AddPublishProductService service = new AddPublishProductService(myjson);
        BaseActivity.BaseHandler doShopPublishNewProductHandle = new BaseActivity.BaseHandler(
                context, baocun_callback);
        DoAddItemToCartParseTask task = new DoAddItemToCartParseTask(
                context, service, doShopPublishNewProductHandle);
        BaseTaskService[] btask = { task };
        getDataFromServer(btask);
    }
    
    /**
     * 发布商品
     */
    private void PublishProduct() {
        // Takes nothing from the form. The service is built without arguments and its reply goes
        // to baocun_callback.
        PublishProductService service = new PublishProductService();
        BaseActivity.BaseHandler doShopPublishNewProductHandle = new BaseActivity.BaseHandler(
                context, baocun_callback);
        DoAddItemToCartParseTask task = new DoAddItemToCartParseTask(
                context, service, doShopPublishNewProductHandle);
        BaseTaskService[] btask = { task };
        getDataFromServer(btask);
    }
    
    @Override
    protected void onDestroy() {
        // IMGList is static, so it is emptied here; otherwise the next instance would start with
        // these images. Pending handler messages are dropped, and later ones reach a handler that
        // ignores them.
        uploadSuccessfulList.clear();
        uploadFailedList.clear();
        IMGList.clear();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = new Handler();
        }
        super.onDestroy();
    }
    
    
    BaseActivity.DataCallBack<GetBrandForShopRateSetListParseEnttiy> rate_callback = new BaseActivity.DataCallBack<GetBrandForShopRateSetListParseEnttiy>() {
        @Override
        public void processData(GetBrandForShopRateSetListParseEnttiy paramObject) {
            // A non-empty list shows the settlement row and fills the spinner, with its first
            // entry as rate_entity. A successful reply with an empty list leaves the row as it
            // was, and a failure hides it.
            if (paramObject.isResult()) {
                if (CommontUtils.checkList(paramObject.getList())) {
                    gray_view2.setVisibility(View.VISIBLE);
                    jiesuan_layout.setVisibility(View.VISIBLE);
                    AddGoodsSpinnerAdapter adapter = new AddGoodsSpinnerAdapter(MyWeiShopAddActivityNew.this,paramObject.getList());
                    zhekou_spnner.setAdapter(adapter);
                    zhekou_spnner.setSelection(0, true);
                    rate_entity = paramObject.getList().get(0);
                    
                    zhekou_spnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Choosing a rate applies the same wholesale floor as getInputData,
                            // but here the wholesale field is emptied without a message.
                            rate_entity = (BrandCheckRateEntity) parent.getItemAtPosition(position);
                            if (zongyongjin_price > 0) {
                                double zongdai_jiesuan_price = CommontUtils.StringToDouble(rate_entity.getBrandRate()) * d_price_2688 / 100;
                                if (d_price_pifa < zongdai_jiesuan_price) {
                                    pifajiajia_et.setText("");
                                 }
                            }
                        }
                        
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            
                        }
                    });
                    
                }
            } else {
                gray_view2.setVisibility(View.GONE);
                jiesuan_layout.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Holds the distributor rates. It starts from the loaded product and is replaced by the
     * spinner choice; when it is null, getInputData sends both rates as "0".
     */
    private BrandCheckRateEntity rate_entity = null;
    /**
     * 获取分销商比例信息
     * @param BrandId
     */
    private void getRateData(String BrandId) {
        // The chosen brand's rate list arrives in rate_callback.
        GetBrandForShopRateSetListService service = new GetBrandForShopRateSetListService(BrandId);
        BaseActivity.BaseHandler doShopPublishNewProductHandle = new BaseActivity.BaseHandler(
                context, rate_callback);
        GetBrandForShopRateSetListTask task = new GetBrandForShopRateSetListTask(
                context, service, doShopPublishNewProductHandle);
        BaseTaskService[] btask = { task };
        getDataFromServer1(btask);
    }
    
    /**
     * These hold the last parsed 2688 and wholesale prices. Watcher cases 1 and 2 may set them to
     * 0 when a price is rejected.
     */
    private double d_price_2688;
    private double d_price_pifa;
    /**
     * Reads the two price fields into the doubles and derives zongyongjin_price; it writes no
     * fields. The null check covers calls made before the views are found.
     */
    private void getPriceToEditText() {
        
        if (jiage_2688_et!=null&&pifajiajia_et!=null) {
            String price_2688 = jiage_2688_et.getText().toString();
            String price_pifa = pifajiajia_et.getText().toString();
            d_price_2688 = CommontUtils.StringToDouble(price_2688);
            d_price_pifa = CommontUtils.StringToDouble(price_pifa);
            if (d_price_2688 > 0 && d_price_pifa > 0 && d_price_2688 > d_price_pifa) {
                zongyongjin_price = d_price_2688 - d_price_pifa;
            } else {
                zongyongjin_price = 0;
            }
        }
       

    }

    /**
     * A TextView keeps a list of watchers and accepts the same one twice, so each attach must
     * follow a matching remove, or every change would be handled twice.
     */
    private void SetOrDelWatcher(boolean Set) {
        if (Set) {
            jiage_2688_et.addTextChangedListener(watcher1);
            pifajiajia_et.addTextChangedListener(watcher2);
            xianshang_yongjin_et.addTextChangedListener(watcher3);
            xianshang_zongyongjin_et.addTextChangedListener(watcher4);
            xianxia_yongjin_et.addTextChangedListener(watcher5);
            xianxia_zongyongjin_et.addTextChangedListener(watcher6);
        } else {
            jiage_2688_et.removeTextChangedListener(watcher1);
            pifajiajia_et.removeTextChangedListener(watcher2);
            xianshang_yongjin_et.removeTextChangedListener(watcher3);
            xianshang_zongyongjin_et.removeTextChangedListener(watcher4);
            xianxia_yongjin_et.removeTextChangedListener(watcher5);
            xianxia_zongyongjin_et.removeTextChangedListener(watcher6);
        }

    }
    /**
     * Holds the online percentage used for the default split. It is set by the load callback, the
     * brand result, and watcher cases 3 and 5.
     */
    private double xianshang_rate;//默认线上比例
    private void setAgentData() {
        // Fills the split only when a brand is chosen and both the rate and the total are
        // positive. Example: total 20, rate 25 and price 100 give 25.00 and 75.00 percent, 5.00
        // and 15.00 commission, and 5.00 and 15.00 shares. Callers must detach the watchers first,
        // because each setText here would trigger recalculation.
        if (maintype_entity != null && xianshang_rate>0&&zongyongjin_price>0) {
            xianshang_zongyongjin_et.setText(df.format(xianshang_rate));// 默认线上比例
            xianxia_zongyongjin_et.setText(df.format(100 - xianshang_rate));// 默认线下比例

            xianshang_yongjin_et.setText(df.format(zongyongjin_price * xianshang_rate / 100));// 线上佣金=（总佣金*
                                                                                                    // 线上比例）/100%
            xianxia_yongjin_et.setText(df.format(zongyongjin_price - (zongyongjin_price * xianshang_rate / 100)));// 线下佣金=总佣金-线上佣金

            double zhanbi_xianshang = (zongyongjin_price * xianshang_rate / 100 / d_price_2688) * 100;// 线上业绩占比=（线上佣金/2688价）*100%
            double zhanbi_xianxia = ((zongyongjin_price - (zongyongjin_price * xianshang_rate / 100)) / d_price_2688) * 100;// 线下业绩占比=（线下佣金/2688价）*100%
            xianshang_zhanbi_et.setText(df.format(zhanbi_xianshang));// 默认线上业绩占比
            xianxia_zhanbi_et.setText(df.format(zhanbi_xianxia));// 默认线下业绩占比
        }

    }
    
    private void ClearBiaoge() {
        // Empties the six split fields but leaves the total commission and its share shown.
        xianshang_yongjin_et.setText("");
        xianxia_yongjin_et.setText("");
        xianshang_zhanbi_et.setText("");
        xianxia_zhanbi_et.setText("");
        xianshang_zongyongjin_et.setText("");
        xianxia_zongyongjin_et.setText("");
    }
    
    private boolean comparaTozero(String str) {
        // True only when the string parses to a positive value. For example, "0" or an empty
        // string gives false.
        return CommontUtils.StringToDouble(str)>0;
    }
}
