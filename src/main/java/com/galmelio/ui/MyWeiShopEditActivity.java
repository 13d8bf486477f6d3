/*
 * Lets a seller edit one shop product. On first start it fetches the product named by the
 * "productid" extra, fills the form, and shows its pictures in a draggable grid. The grid is
 * backed by two static lists kept index-for-index in step: imgPathList2 holds display paths and
 * editImgList holds image entities. New pictures come from the album or the camera; an AsyncTask
 * compresses each one and appends it to both lists. On OK the form is checked, then a background
 * thread uploads every local picture and rewrites its entity URL, and only after that is the whole
 * product sent as JSON. The delete and shelf-state buttons send separate requests, and
 * finishaction empties the static lists on every way out.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.DragGridBaseAdapter;
import com.galmelio.entity.MyWeiShopEditGoods;
import com.galmelio.entity.MyWeiShopEditImg;
import com.galmelio.multichoice.ScreenUtils;
import com.galmelio.multichoice.new_photo_wall.imageloader.MyPhotoWallActivity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.MyWeiShopGetEditParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DoUpdateProductParseTask;
import com.galmelio.task.GetEditProductTask;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.DragGridView;
import com.galmelio.utils.StorageUtils;
import com.galmelio.view.CustomDialogView;
import com.galmelio.view.GetNowTime;
import com.galmelio.view.MyMdbHttp;
import com.galmelio.webservice.DoUpdateProductService;
import com.galmelio.webservice.GetShopInfoData;
import com.galmelio.webservice.WeiShopEditData;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWeiShopEditActivity extends BaseActivity
{

	private TextView txtBack, txtOk, txtType, txtNum;
	private Button btnDel, btnStatus;
	private EditText edtyongjin, edtDes, edtPrice, edtRemain;
	private RelativeLayout lnFenLei, lnnational;
	private DragGridView gvPhoto;
	private TextView txtphoto, txtFenLei, txtarea, txtnation, txtbar;
	private String PressedPath = "";
	private MyWeiShopEditGoods goods = new MyWeiShopEditGoods();

	/**
	 * Static, so these lists outlive the screen. Entries containing "file:" are local pictures not
	 * yet uploaded; the others are server URLs. Index i here and index i in editImgList describe
	 * the same picture, so every add, remove and swap changes both lists.
	 */
	public static ArrayList<String> imgPathList2 =  new ArrayList<String>();
	public static ArrayList<MyWeiShopEditImg> editImgList = new ArrayList<MyWeiShopEditImg>();
	/**
	 * Created in findViewWithId. onResume and messageHandler both call it, so findViewWithId must
	 * have run before either of them.
	 */
	private static photoAdapter photoadapter ;
	private String type = "";
	
	/**
	 * Counts restores from saved state, because onCreate increments it on each restore. While it
	 * is above zero, leaving by back, save or delete also starts WeiShopSettingActivityNew before
	 * finishing.
	 */
	public static int times = 0;

	/**
	 * Cap on the number of pictures. When imgPathList2 reaches this size, getCount stops offering
	 * the add tile.
	 */
	private int photonum = 30;
	
	

	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.activity_weidian_layout_edit);
		ScreenUtils.initScreen(this);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Redraws the grid on return, for example from the picture editor started with request
		// 106.
		photoadapter.notifyDataSetChanged();
	}

	@Override
	protected void findViewWithId()
	{
		txtBack = (TextView) findViewById(R.id.wdAdd_txt_back);
		txtOk = (TextView) findViewById(R.id.wdAdd_txt_ok);

		btnDel =(Button) findViewById(R.id.wdeditgood_btn_delete);
		btnStatus = (Button) findViewById(R.id.wdeditgood_btn_status);

		edtyongjin = (EditText) findViewById(R.id.wdadd_edt_yongjin);
		edtDes = (EditText) findViewById(R.id.wdadd_edt_des);
		edtPrice = (EditText) findViewById(R.id.wdadd_edt_price);
		edtRemain = (EditText) findViewById(R.id.wdadd_edt_kucun);
		txtType = (TextView) findViewById(R.id.wdAdd_txt_fenlei);
		txtNum = (TextView) findViewById(R.id.wdadd_txt_txtnum);

		addListener l = new addListener();

		lnFenLei = (RelativeLayout) findViewById(R.id.wdAdd_ln_fenlei);
		lnFenLei.setOnClickListener(l);

		txtBack.setOnClickListener(l);
		txtOk.setOnClickListener(l);

		btnDel.setOnClickListener(l);
		btnStatus.setOnClickListener(l);

		txtFenLei = (TextView) findViewById(R.id.wdAdd_txt_fenlei);
		txtphoto = (TextView) findViewById(R.id.edit_txt_photonum);

		gvPhoto = (DragGridView) findViewById(R.id.gv_img);
		gvPhoto.setFocusable(false);
		photoadapter = new photoAdapter();

		gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{


			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id)
			{
				// Any position past the last picture is the add tile, which opens the album/camera
				// choice. Any other position opens the picture editor for that index under request
				// code 106.
				if (position > imgPathList2.size() - 1)
				{
					getPhotoDialog();
				}
				else
				{
					Intent i = new Intent(context, MyWeiShopAddImgEditActivity.class);
					i.putExtra("from", "shopedit");
					i.putExtra("imgpath", imgPathList2.get(position));
					i.putExtra("position", position);
					startActivityForResult(i, 106);
				}
			}
		});
		// Clearing flag makes the upload thread stop before its next local image and wait until
		// the OK button notifies it. Before the thread has started there is nothing to stop.
		cProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			
			@Override
			public void onCancel(DialogInterface dialog)
			{
				System.out.println("dialog取消了");
				if (upthread.getState() != Thread.State.NEW)
				{
					flag = false;
				}
			}
		});
		// Keeps the reward field to a decimal with at most two places. Each setText here runs this
		// watcher again with the corrected text.
		edtyongjin.addTextChangedListener(new TextWatcher() {  
            public void onTextChanged(CharSequence s, int start, int before,  
                    int count) {  
                // 删除“.”后面超过2位后的数据  
                if (s.toString().contains(".")) {  
                    // Example: "1.234" has its dot at index 1 and 5-1-1=3 digits after it, so it
                    // is cut to its first 4 characters, "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {  
                        s = s  
                                .toString()  
                                .subSequence(0,  
                                        s.toString().indexOf(".") + 3);  
                        edtyongjin.setText(s);  
                        edtyongjin.setSelection(s.length());  
                    }  
                }  
                // 如果"."在起始位置,则起始位置自动补0  
                if (s.toString().trim().substring(0).equals(".")) {  
                    s = "0" + s;  
                    edtyongjin.setText(s);                  
                    edtyongjin.setSelection(2);  
                }  
  
                // 如果起始位置为0,且第二位跟的不是".",则无法后续输入  
                if (s.toString().startsWith("0")  
                        && s.toString().trim().length() > 1) {  
                    if (!s.toString().substring(1, 2).equals(".")) {  
                        edtyongjin.setText(s.subSequence(0, 1));                  
                        edtyongjin.setSelection(1);  
                    }           
                }  
            }  
  
            public void beforeTextChanged(CharSequence s, int start, int count,  
                    int after) {  
            }  
  
            public void afterTextChanged(Editable s) {
            }	        
        });
		edtDes.addTextChangedListener( new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// temp keeps the latest text for afterTextChanged to measure.
				temp = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The length is the GBK byte count halved and rounded up, so a Chinese character
				// counts as 1 and a Latin letter as one half. Example: "ab中" is 4 bytes, giving 2.
				// If the encoding fails, num stays 0.
				int num = 0;
				try
				{
					int length = temp.getBytes("gbk").length;
					Log.i("error", "length" + length);
					if (length % 2 == 0)
					{
						num = length / 2;
					}
					else
					{
						num = (length / 2) + 1;
					}
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}

				// Over 50, characters before the cursor are trimmed: 100 if the cursor end is past
				// 150, 10 if it is past 60, otherwise 1. The cursor then goes back to lastIndex,
				// the length last seen within the limit. The delete runs this watcher again, so
				// trimming repeats until the text fits.
				if (num > 50)
				{
					int start = edtDes.getSelectionStart();
					int end = edtDes.getSelectionEnd();
					if (end - 50 > 100)
					{
						s.delete(start - 100, end);
					}
					else if (end - 50 > 10)
					{
						s.delete(start - 10, end);
					}
					else
					{
						s.delete(start - 1, end);
					}
					edtDes.setSelection(lastIndex);
					txtNum.setText("50/50");
				}
				else
				{
					lastIndex = s.length();
					txtNum.setText(num + "/50");
				}

			}
		});

		lnnational=(RelativeLayout)findViewById(R.id.wdadd_ln_national);
		txtarea=(TextView)findViewById(R.id.wdadd_txt_area);
		txtnation=(TextView)findViewById(R.id.wdadd_txt_nation);
		txtbar=(TextView)findViewById(R.id.wdadd_txt_bar);
		txtarea.setOnClickListener(l);
		txtnation.setOnClickListener(l);
		// d1 marks the chosen sale option and d2 marks the other one. The area and nation clicks
		// swap them.
		d1 = getResources().getDrawable(R.drawable.radiobt_1);
		d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
		d2 = getResources().getDrawable(R.drawable.radiobt_2);
		d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());


		// The regional/nationwide choice is shown only when the stored preference is "1".
		String sale=getStringFromPreference("CanNationwideSale");
		if(sale.equals("1")||sale=="1")
		{
			lnnational.setVisibility(View.VISIBLE);
			txtbar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			// Request codes: 20 is the category picker, 103 the album, 104 the camera and 106 the
			// picture editor. Results other than RESULT_OK are ignored.
			switch (requestCode)
			{
				case 20:
					if (data.getStringExtra("content") != "")
					{
						txtFenLei.setText(data.getStringExtra("content"));
					}
					break;
				case 103:
					List<String> paths = new ArrayList<String>();
					// Each chosen path goes through doPhoto, so each one starts its own
					// compression task.
					paths = (List<String>) data.getSerializableExtra("paths");
					for (int i = 0; i < paths.size(); i++)
					{
						doPhoto(paths.get(i));
					}
					break;
				case 104:
					// outpath was set when the camera was launched and is saved in
					// onSaveInstanceState, so it is still known if this activity is recreated
					// while the camera is open.
					doPhoto(outpath);
					System.out.println(outpath);
					photoadapter.notifyDataSetChanged();
					break;
				case 106:
					photoadapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void processLogic()
	{


	}
	/**
	 * 根据商品ID获取商品信息,用于编辑
	 * 
	 * @param productid
	 */
	private void processshopid(String  productid)
	{
		// Asks the server for the product by id. The reply is delivered to GetEditInfoCallBack
		// through BaseHandler.
		GetShopInfoData getProductData = new GetShopInfoData(productid);
		BaseHandler HproductInfo = new BaseHandler(context, GetEditInfoCallBack);
		GetEditProductTask getEditTask = new GetEditProductTask(context, getProductData, HproductInfo);
		BaseTaskService[] btask = { getEditTask };
		getDataFromServer(btask);
	}
	DataCallBack<MyWeiShopGetEditParseEntity> GetEditInfoCallBack = new DataCallBack<MyWeiShopGetEditParseEntity>()
	{

		@Override
		public void processData(MyWeiShopGetEditParseEntity response)
		{
			if (response.isResult())
			{
				goods = response.getProductInfo();
				edtyongjin.setText(goods.getRateSubLS() + "");
				edtDes.setText(goods.getProductName());
				edtPrice.setText(goods.getPrice() + "");
				edtRemain.setText(goods.getRemain() + "");
				// State 1 means the product is on sale, so the button offers to take it off. The
				// status click uses the same test to pick the request.
				btnStatus.setText(goods.getProductState() == 1 ? "下架商品" : "上架商品");
				if (goods.getUserProductType() != "" && !goods.getUserProductType().equals(""))
				{
					txtType.setText(goods.getUserProductType());
				}
				else
				{
					txtType.setText("未填写");
				}
				// editImgList is replaced with the server's list, while imgPathList2 is appended
				// to. The two lists therefore line up only if imgPathList2 starts empty, as
				// finishaction leaves it.
				editImgList = (ArrayList<MyWeiShopEditImg>) goods.getImgList();
				System.out.println("editImgList"+editImgList);
				System.out.println("imgPathList2"+imgPathList2);
				for(int i =0;i<editImgList.size();i++){
					imgPathList2.add(editImgList.get(i).getImgurl());
				}
				
				txtphoto.setText("商品图片(点击可添加描述或替换图片)（" + editImgList.size() + "/" + 30 + "）");
				// The adapter is attached only once the lists are filled; onCreate does the same
				// after a restore.
				gvPhoto.setAdapter(photoadapter);
				
				//全国销售
				if (CommontUtils.checkString(goods.getCanNationwideSale()))
					 {
					// A server value of "1" selects nationwide sale and anything else selects
					// regional. An empty value leaves the default of "0".
					if (goods.getCanNationwideSale().equals("1")||goods.getCanNationwideSale()=="1")
					{
						txtarea.setCompoundDrawables(d2, null, null, null);
						txtnation.setCompoundDrawables(d1, null, null, null);
						CanNationwideSale="1";
					}
					else
					{
						txtarea.setCompoundDrawables(d1, null, null, null);
						txtnation.setCompoundDrawables(d2, null, null, null);
						CanNationwideSale="0";
					}

				}
				
			}
			else
			{
				if (CommontUtils.checkString(response.getMsg()))
					Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();
			}
		}
	};


	class addListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// One listener serves every clickable view, switched on the view id.
			switch (v.getId())
			{
				case R.id.wdAdd_txt_back:
					Dialog dialog = new AlertDialog.Builder(context).setMessage("是否放弃编辑商品").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							if(times>0){
								Intent i = new Intent(context,WeiShopSettingActivityNew.class);
								i.putExtra("from", "");
								startActivity(i);
							}
							finishaction();
						}
					}).create();
					dialog.show();
					break;
				case R.id.wdAdd_txt_ok:
					// The checks run in order. The first one that fails shows a toast, and nothing
					// is sent. The placeholder "未填写" is what the load puts in the category field
					// when the product has none.
					if (editImgList.size() < 1)
					{
						Toast.makeText(context, "请至少添加一张照片", Toast.LENGTH_SHORT).show();
					}
					else if (edtDes.getText().toString().trim() == "" || edtDes.getText().toString().trim().length() == 0)
					{
						Toast.makeText(context, "请填写商品名称", Toast.LENGTH_SHORT).show();
					}
					else if (edtPrice.getText().toString().trim() == "" || edtPrice.getText().toString().trim().length() == 0)
					{
						Toast.makeText(context, "请填写商品价格", Toast.LENGTH_SHORT).show();
					}
					else if (edtRemain.getText().toString().trim() == "" || edtRemain.getText().toString().trim().length() == 0)
					{
						Toast.makeText(context, "请填写商品库存", Toast.LENGTH_SHORT).show();
					}
					else if (edtyongjin.getText().toString().trim() == "" || edtyongjin.getText().toString().trim().length() == 0)
					{
						Toast.makeText(context, "请设置商家奖励", Toast.LENGTH_SHORT).show();
					}
					else if (txtType.getText().toString() == "未填写" || txtType.getText().toString().equals("未填写") || txtType.getText().toString() == ""
							|| txtType.getText().toString().equals(""))
					{
						Toast.makeText(context, "请选择商品分类", Toast.LENGTH_SHORT).show();
					}
					else
					{
						// Upload state: with flag and BackResult both true (the first OK),
						// upthread starts, runs the uploads and then calls process(). With
						// BackResult false (after a failed save) the uploads are already done, so
						// the product is sent directly. With flag false (the dialog was cancelled
						// mid-upload), a parked thread is resumed. Otherwise nothing happens, the
						// thread parks at its next local picture, and OK must be pressed again.
						showProgressDialog();
						if (!flag)
						{
						    System.out.println("if (!flag)");
						    if(iswait)
							{
								System.out.println("点击完成的flag");
								flag = true;
								// The thread waits inside synchronized(this) on itself, so
								// notifying upthread wakes exactly that wait.
								synchronized (upthread)
								{
									System.out.println("进入锁");
									upthread.notify();
									iswait = false;
								}
							}else{
								System.out.println("wait please");
							}
						
						}else{
							System.out.println("else--if (!flag)");
							if (BackResult) {
	                        	// A Thread can be started only once. BackResult turning false
	                        	// after a failed save keeps later OKs away from this call.
	                        	upthread.start();
							}else{
								process();
							}
						}
						
					}

					break;
				case R.id.wdeditgood_btn_delete:
					Dialog dialogdel = new AlertDialog.Builder(context).setMessage("是否删除商品").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// The second argument names the server operation; only the product id
							// goes with it. The reply arrives in callBackEdit.
							UpdataType(goods.getProductId(), "DelShopProduct");
						}
					}).create();
					dialogdel.show();
					break;
				case R.id.wdeditgood_btn_status:
					if (goods.getProductState() == 1)
					{
						UpdataType(goods.getProductId(), "SetProductOffLine");
					}
					else
					{
						UpdataType(goods.getProductId(), "SetProductOnLine");
					}
					break;
				// 跳转到分类页面
				case R.id.wdAdd_ln_fenlei:
					// Passes the current category so the picker can show it. The choice returns
					// under request 20.
					Intent i = new Intent();
					i.setClass(context, MyWeiShopAddTypeActivity.class);
					i.putExtra("content", txtFenLei.getText().toString());
					startActivityForResult(i, 20);
					break;
				//点击区域销售
				case R.id.wdadd_txt_area:
                    txtarea.setCompoundDrawables(d1, null, null, null);
					txtnation.setCompoundDrawables(d2, null, null, null);
					CanNationwideSale="0";
					break;
				//点击全国销售
				case R.id.wdadd_txt_nation:
					txtarea.setCompoundDrawables(d2, null, null, null);
					txtnation.setCompoundDrawables(d1, null, null, null);
					CanNationwideSale="1";
					break;
				default:
					break;
			}
		}
	}

	private void process()
	{
		// Copies identity fields (shop, supplier, product id, state) from the loaded product and
		// everything else from the form. Runs on the UI thread, and its reply is handled by
		// doUpdateProductCallBack.
		MyWeiShopEditGoods newgood = new MyWeiShopEditGoods();
		// Nationwide sale sends area code "00" instead of the product's own code.
		if (CanNationwideSale == "1"||CanNationwideSale.equals("1"))
		{
			newgood.setAreaCode("00");
		}
		else
		{
			newgood.setAreaCode(goods.getAreaCode());
		}
		newgood.setShopNo(goods.getShopNo());
		newgood.setSupplyUserId(goods.getSupplyUserId());
		newgood.setProductId(goods.getProductId());
		newgood.setProductState(goods.getProductState());
		newgood.setProductName(edtDes.getText().toString());
		newgood.setPrice(Double.parseDouble(edtPrice.getText().toString()));
		// The name field fills both ProductName and ProductDisp.
		newgood.setProductDisp(edtDes.getText().toString());
		newgood.setRemain(Integer.parseInt(edtRemain.getText().toString()));
		newgood.setUserProductType(txtType.getText().toString());
		// By now every picture that uploaded successfully carries the server URL written by
		// myupload.
		newgood.setImgList(editImgList);
		newgood.setCanNationwideSale(CanNationwideSale);
		newgood.setRateSubLS(edtyongjin.getText().toString());
		String json = JSON.toJSONString(newgood);
		DoUpdateProductService doUpdateProductService = new DoUpdateProductService(json);

		BaseHandler doUpdateProductHandle = new BaseHandler(getApplicationContext(), doUpdateProductCallBack);
		DoUpdateProductParseTask  doUpdateProductTask = new  DoUpdateProductParseTask(context, doUpdateProductService, doUpdateProductHandle);
		BaseTaskService[] btask = {doUpdateProductTask};
		getDataFromServer(btask);
	}
	DataCallBack<BaseDataResponse> doUpdateProductCallBack = new DataCallBack<BaseDataResponse>()
	{

		@Override
		public void processData(BaseDataResponse response)
		{
			if (response.isResult())
			{
				Toast.makeText(context, "编辑成功", Toast.LENGTH_SHORT).show();
				// 1010 makes messageHandler close the progress dialog. The exit is then the same
				// as a confirmed back.
				messageHandler.sendEmptyMessage(1010);
				Intent i = new Intent();
				setResult(RESULT_OK, i);
				if(times>0){
					Intent j = new Intent(context,WeiShopSettingActivityNew.class);
					j.putExtra("from", "");
					startActivity(j);
				}
				finishaction();
			}
			else
			{
				if (CommontUtils.checkString(response.getMsg()))
					Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();
				BackResult = false;
				// The uploads are over, so a cancel made meanwhile stops nothing: OK sends again.
				flag = true;
			}
		}
	};
	private Drawable d1;
	private Drawable d2;

	private void UpdataType(String productId, String param)
	{
		WeiShopEditData dataEdit = new WeiShopEditData(productId, param);
		BaseHandler Hedit = new BaseHandler(getApplicationContext(), callBackEdit);
		OperateFocusParseTask taskUpdateType = new OperateFocusParseTask(context, dataEdit, Hedit);
		BaseTaskService[] btask = { taskUpdateType };
		getDataFromServer(btask);
	}
	/**
	 * Created on the main thread, so 7452, sent from InsertMessage's background work, is handled
	 * there and can safely redraw the grid.
	 */
	private Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1010:
				closeProgressDialog();
            	break;
            case 7452:
				photoadapter.notifyDataSetChanged();
				break;
            default:
                break;
            }
        };
    };
	DataCallBack<BaseDataResponse> callBackEdit = new DataCallBack<BaseDataResponse>()
	{

		@Override
		public void processData(BaseDataResponse response)
		{
			// Shared reply for delete, on-line and off-line. On success it returns RESULT_OK and
			// leaves as the other exits do.
			if (response.isResult())
			{
				Intent i = new Intent();
				setResult(RESULT_OK, i);
				if(times>0){
					Intent j = new Intent(context,WeiShopSettingActivityNew.class);
					j.putExtra("from", "");
					startActivity(j);
				}
				finishaction();
			}
			else
			{
				if (CommontUtils.checkString(response.getMsg()))
					Toast.makeText(context, response.getMsg(), Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Cells come straight from imgPathList2, followed by a trailing add tile. DragGridView calls
	 * reorderItems and setHideItem while the user drags.
	 */
	class photoAdapter extends BaseAdapter implements DragGridBaseAdapter
	{

		private LayoutInflater inflater;
		private int mHidePosition = -1;

		public photoAdapter()
		{
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount()
		{
			// Example: 5 pictures give 6 cells, the last being the add tile; 30 pictures give 30
			// cells and no add tile.
			return imgPathList2.size() < photonum ? imgPathList2.size() + 1 : photonum;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Every call inflates a fresh view; convertView is never reused.
			viewHolder holder = new viewHolder();
			View view = inflater.inflate(R.layout.item_weishop_gvphoto, null);

			holder.img_pic = (SimpleDraweeView) view.findViewById(R.id.img_pic);
			holder.delete = (ImageView) view.findViewById(R.id.img_delete);

			// Sizes the grid to one row below 4 pictures, two rows for 4 to 7, and three rows
			// above that. Row height is (wid - 21dp) / 4. Example: a 1080px screen at 3x density
			// gives wid=1020, so a row is (1020-63)/4=239 and two rows are 478.
			int wid = CommontUtils.getScreenWidth(MyWeiShopEditActivity.this) - CommontUtils.dip2px(context, 20);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wid, (wid - CommontUtils.dip2px(context, 21)) / 4);
			if (imgPathList2.size() >= 0 && imgPathList2.size() < 4)
			{
				gvPhoto.setLayoutParams(params);
			}
			else if (imgPathList2.size() >= 4 && imgPathList2.size() < 8)
			{
				LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(wid, (wid - CommontUtils.dip2px(context, 21)) / 4 * 2);
				gvPhoto.setLayoutParams(param2);
			}
			else
			{
				LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(wid, (wid - CommontUtils.dip2px(context, 21)) / 4 * 3);
				gvPhoto.setLayoutParams(param3);
			}
			gvPhoto.setFocusable(false);
			if (imgPathList2.size() > 0)
			{
				// Cells below imgPathList2.size() show a picture with a delete button. The cell at
				// index size is the add tile.
				if (position < imgPathList2.size())
				{
					CommontUtils.setImageUri1(imgPathList2.get(position), holder.img_pic);
					holder.delete.setVisibility(View.VISIBLE);
					holder.delete.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Removes the same index from both lists so they stay aligned, using
							// the position captured when this view was built.
							imgPathList2.remove(position);
							editImgList.remove(position);
							photoadapter.notifyDataSetChanged();

						}
					});
				}
				else
				{
					holder.img_pic.setImageResource(R.drawable.add_icon);
					holder.delete.setVisibility(View.GONE);
				}

			}
			else
			{
				holder.img_pic.setImageResource(R.drawable.add_icon);
				holder.delete.setVisibility(View.GONE);
			}
			// The cell being dragged stays invisible until DragGridView changes the hide position.
			if (position == mHidePosition)
			{
				view.setVisibility(View.INVISIBLE);
			}
			// The counter is rewritten on every getView, so it follows adds and deletes.
			txtphoto.setText("商品图片(点击可添加描述或替换图片)（" + imgPathList2.size() + "/" + 30 + "）");
			return view;
		}

		@Override
		public void reorderItems(int oldPosition, int newPosition)
		{
			// Moves one picture by adjacent swaps in both lists. Example: old 0, new 2 swaps (0,1)
			// then (1,2), so picture 0 lands at 2 and pictures 1 and 2 shift to 0 and 1. The add
			// tile can be neither the source nor the target; those cases only log.
			if (oldPosition < imgPathList2.size())
			{
				if (newPosition < imgPathList2.size())
				{
					if (oldPosition < newPosition)
					{
						for (int i = oldPosition; i < newPosition; i++)
						{
							Collections.swap(MyWeiShopEditActivity.imgPathList2, i, i + 1);
							Collections.swap(MyWeiShopEditActivity.editImgList, i, i + 1);
						}
					}
					else if (oldPosition > newPosition)
					{
						for (int i = oldPosition; i > newPosition; i--)
						{
							Collections.swap(MyWeiShopEditActivity.imgPathList2, i, i - 1);
							Collections.swap(MyWeiShopEditActivity.editImgList, i, i - 1);
						}
					}

				}
				else
				{

					System.out.println("该位置不可更换");
				}
			}
			else
			{
				System.out.println("该位置是最后的+");
			}

		}

		@Override
		public void setHideItem(int hidePosition)
		{
			// Asking to hide the add tile records index size without a redraw.
			if (hidePosition < imgPathList2.size())
			{
				this.mHidePosition = hidePosition;
				notifyDataSetChanged();
			}
			else
			{
				this.mHidePosition = imgPathList2.size();
				System.out.println("该位置不可更换22");
			}

		}
	}

	private class viewHolder
	{
		SimpleDraweeView img_pic;
		ImageView delete;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back-key event, not auto-repeats, opens the discard dialog. Returning
		// true consumes the key, so the activity does not close on its own.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			Dialog dialog = new AlertDialog.Builder(context).setMessage("是否放弃编辑商品").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if(times>0){
						Intent i = new Intent(context,WeiShopSettingActivityNew.class);
						i.putExtra("from", "");
						startActivity(i);
					}
					finishaction();
				}
			}).create();
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	protected void onSaveInstanceState(Bundle outState)
	{
		// Saves the camera path, lists, product, sale choice and restore count, so a recreation
		// (for example while the camera is open) can carry on.
		super.onSaveInstanceState(outState);
		outState.putString("path", outpath);
		outState.putString("type", txtType.getText().toString());
		outState.putInt("times", times);
		outState.putStringArrayList("imgPathList2", imgPathList2);
		outState.putSerializable("editImgList", editImgList);
		outState.putSerializable("goods",goods);
		outState.putString("CanNationwideSale", CanNationwideSale);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// On a restore, the saved values overwrite the static lists and fields, times goes up, and
		// there is no server fetch. This relies on txtType, gvPhoto and photoadapter already being
		// set when super.onCreate returns.
		if (savedInstanceState != null)
		{
			outpath = savedInstanceState.getString("path");
			type = savedInstanceState.getString("type");
			times = savedInstanceState.getInt("times");
			imgPathList2 = savedInstanceState.getStringArrayList("imgPathList2");
			editImgList = (ArrayList<MyWeiShopEditImg>) savedInstanceState.getSerializable("editImgList");
			goods =(MyWeiShopEditGoods)savedInstanceState.getSerializable("goods");
			times++;
			txtType.setText(type);
			CanNationwideSale = savedInstanceState.getString("CanNationwideSale");
			gvPhoto.setAdapter(photoadapter);
			
		}else{
			String productid = getIntent().getStringExtra("productid");
			processshopid(productid);
			
		}
		// Binds by action, limited to this app's package. BIND_AUTO_CREATE creates the service if
		// it is not running. conn ignores both callbacks, and onDestroy unbinds it.
		Intent intent = new Intent("com.galmelio.view.Myimgserve");
		intent.setPackage(getPackageName());
		bindService(intent, conn, Context.BIND_AUTO_CREATE);

	}

	/**
	 * Built once per activity instance, so the uploads can run only once per screen.
	 */
	private uploadThread upthread = new uploadThread();
	private class uploadThread extends Thread
	{
		public void run()
		{
			// The size is read on each pass, and only local "file:" entries are uploaded; server
			// URLs are skipped. With flag set, each local picture uploads in turn. Otherwise the
			// thread sets iswait and waits on its own monitor.
			for (int i = 0; i < imgPathList2.size(); i++)
			{
				if (imgPathList2.get(i).contains("file:"))
				{
					synchronized (this)
					{
						if (flag)
						{
							myupload(i);
						}
						else
						{
							try
							{
								iswait = true;
								wait();
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
							// Woken by OK: the picture it stopped at is looked at again and uploaded.
							i--;
						}
					}

				}
			}
			// process() reads the fields and sends the save; its reply comes back on the UI thread.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// A screen left meanwhile has emptied its lists and sends nothing.
					if (!isFinishing())
					{
						process();
					}
				}
			});
		}
	};
	/**
	 * File path the camera writes to, set in toGetCameraImage.
	 */
	private String outpath;
	File out;
	private String temp;
	/**
	 * Text length last seen within the 50 limit; the name watcher puts the cursor back here after
	 * trimming.
	 */
	private int lastIndex;
	/**
	 * True lets uploads go on. The dialog's cancel clears it, and OK or a failed save reply sets
	 * it again.
	 */
	private boolean flag = true;
	private String CanNationwideSale ="0";
	/**
	 * Stays true until a save reply fails; after that OK calls process() directly.
	 */
	private boolean BackResult = true;
	/**
	 * Set by the upload thread just before it waits, and cleared by OK once it has notified the
	 * thread.
	 */
	private boolean iswait = false;
	private void myupload(int i)
	{
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("UserId", "UPLOAD_USER_ID");
		params.put("PassWord", "UPLOAD_PASSWORD");
		params.put("Type", "1");
		String uppath = imgPathList2.get(i).replaceAll("file://", "");

		String result = MyMdbHttp.imageUpload(params, uppath, "upup");
		if (isFinishing())
		{
			return;// 页面已关闭，列表已清空
		}
		JSONObject data;
		try
		{
			data = new JSONObject(result);
			String ImagUrl = data.getString("ImgUrl");
			boolean Result = data.getBoolean("Result");
			final String Msg = data.getString("Msg");
			if (Result)
			{
				MyWeiShopEditImg entity = editImgList.get(i);
				Log.e("imgupload", "上传的图片位置：" + i);
				entity.setImgurl(ImagUrl);
				entity.setImgsortnum(i + 1);
				entity.setImgid("");
			}
			else
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						Toast.makeText(context, "图片上传失败" + Msg, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	ServiceConnection conn = new ServiceConnection()
	{

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
		}
	};

	@Override
	protected void onDestroy()
	{
		// Releases the binding made in onCreate before the activity is torn down.
		unbindService(conn);
		super.onDestroy();
		upthread = null;
	}

	/**
	 * Opens the album in "edit" mode; the chosen files return as "paths" under request 103.
	 */
	private void toGetLocalImage()
	{
		Intent intent = new Intent();

		intent.setClass(context, MyPhotoWallActivity.class);
		intent.putExtra("from", "edit");
		startActivityForResult(intent, 103);

	}

	public void getPhotoDialog()
	{
		// Storage state is read once, when the dialog is built. Both choices check it after
		// dismissing the dialog.
		String sdStatus = Environment.getExternalStorageState();
		final CustomDialogView customDialog = new CustomDialogView(context);
		View.OnClickListener pickListener = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				customDialog.dismiss();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED))
				{
					Toast.makeText(getApplicationContext(), "SD不存在!", Toast.LENGTH_SHORT).show();
				}
				else
				{
					toGetLocalImage();
				}
			}
		};
		View.OnClickListener takeListener = new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				customDialog.dismiss();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED))
				{
					Toast.makeText(getApplicationContext(), "SD不存在!", Toast.LENGTH_SHORT).show();
				}
				else
				{
					toGetCameraImage();

				}

			}
		};
		customDialog.clickPickPhoto("相册", pickListener);
		customDialog.clickTakePictures("拍照", takeListener);
		customDialog.show();

	}

	private void toGetCameraImage()
	{
		// procedure For call a camera

		String time = GetNowTime.getInstance().getTime();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// Names the photo after the current time and places it in the external cache directory.
		// The camera writes the full image to the EXTRA_OUTPUT uri and returns under request 104.
		String photoname = time + ".jpg";
		out = new File(getSDPath(), photoname);
		outpath = out.getAbsolutePath();
		Uri uri = Uri.fromFile(out);
		intent.putExtra("orientation", 0);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivityForResult(intent, 104);

	}

	private File getSDPath()
	{
		// Stays null when external storage is not mounted.
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在

		if (sdCardExist)
		{
			sdDir = StorageUtils.getExternalCacheDir(context);// 获取缓存目录
		}
		return sdDir;
	}

	class InsertMessage extends AsyncTask<String, Void, String>
	{
		/**
		 * Never assigned, so onPostExecute gets null and only closes the dialog.
		 */
		String path = null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				MyMdbHttp mHttp = new MyMdbHttp();
				PressedPath = mHttp.CompressImage2SD(params[0], context);
				imgPathList2.add("file://" + PressedPath);
				MyWeiShopEditImg entity = new MyWeiShopEditImg();
				entity.setImgurl(PressedPath);
				entity.setImgdisp("");
				editImgList.add(entity);
				
				messageHandler.sendEmptyMessage(7452);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return path;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			closeProgressDialog();
		}
	}

	private void doPhoto(String image_path)
	{
		// The dialog is shown here and again in onPreExecute; onPostExecute closes it.
		showProgressDialog();
		new InsertMessage().execute(image_path);

	}

	private void finishaction()
	{
		// The lists are static, so they are cleared before finishing. This lets the next opening
		// start empty, which GetEditInfoCallBack relies on when it appends.
		imgPathList2.clear();
		editImgList.clear();
		finish();
	}

}
