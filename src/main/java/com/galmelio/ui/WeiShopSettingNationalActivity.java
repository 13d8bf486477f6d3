/*
 * Lets the user choose whether the shop sells nationwide or only locally, and saves that choice to
 * the server. Two tick images hold the selection: each branch shows one and hides the other. The
 * item extra sets the first tick, and taps on the rows change it. Confirm turns the visible tick
 * into 全国 or 本地 and sends it as 1 or 0 with the shop ID. On success the callback stores the flag
 * and returns the text to the caller under content.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.webservice.WeiShopSetCanNationalData;

public class WeiShopSettingNationalActivity extends BaseActivity{
	private TextView txtBack,txtTitle,btnOk;
	private RelativeLayout lnarea,lnnation;
	private ImageView imghelp,imgarea,imgnation;
	/**
	 * state holds the incoming item. sta holds the choice made by confirm, which the callback
	 * reads again after the server replies.
	 */
	private String state,sta="";//判断地区状态
	  @Override
	    protected void loadViewLayout() {
	    	 setContentView(R.layout.activity_weidian_set_setnational);
			 }

			    @Override
			    protected void findViewWithId() {
			    	txtBack = (TextView) findViewById(R.id.wdsetnational_txt_back);
					txtTitle = (TextView) findViewById(R.id.wdsetnational_txt_title);
					btnOk = (TextView) findViewById(R.id.wdsetnational_txt_ok);
					lnarea=(RelativeLayout)findViewById(R.id.lnarea);
					lnnation=(RelativeLayout)findViewById(R.id.lnnation);
					imgarea=(ImageView)findViewById(R.id.img_area);
					imgnation=(ImageView)findViewById(R.id.img_nation);
					imghelp=(ImageView)findViewById(R.id.imageView1);

					  Intent i = getIntent();
					state = i.getStringExtra("item");
					// Any item other than 全国 shows the local tick.
					if(state=="全国"|| state.equals("全国")){
						imgarea.setVisibility(View.GONE);
						imgnation.setVisibility(View.VISIBLE);
					}else{
						imgarea.setVisibility(View.VISIBLE);
						imgnation.setVisibility(View.GONE);
					}
					txtTitle.setText(i.getStringExtra("title"));
					txtBack.setOnClickListener(this);
					btnOk.setOnClickListener(this);
					lnarea.setOnClickListener(this);
					lnnation.setOnClickListener(this);
					imghelp.setOnClickListener(this);
			    	 
					 
			      }
			    @Override
			    public void onClick(View arg0) {
			    	super.onClick(arg0);
			    	Intent intent = new Intent();
			        switch (arg0.getId()) {
			    	case R.id.wdsetnational_txt_back:
						// Back returns the unchanged incoming state, still with RESULT_OK.
						intent.putExtra("content", state);
						setResult(RESULT_OK, intent);
						this.finish();
						break;
			    	case R.id.wdsetnational_txt_ok:
			    		// isShown is true only when the tick and all its ancestors are visible, so
			    		// the nationwide tick alone decides the choice.
			    		if(imgnation.isShown()){
			    			sta="全国";
			    		}else{
			    			sta="本地";
			    		}
			    		// The page returns its result and finishes once the server accepts it.
			    		OkprocessLogic(sta);
						break;
					case R.id.lnarea:
						imgarea.setVisibility(View.VISIBLE);
						imgnation.setVisibility(View.GONE);
						break;
					case R.id.lnnation:
						imgarea.setVisibility(View.GONE);
						imgnation.setVisibility(View.VISIBLE);
						break;
					case R.id.imageView1:
						intent.setClass(context, WebViewUtilsActivity.class);
						intent.putExtra("title_text", "销售区域");
						intent.putExtra("uri", "http://www.shop-help.example/H5/help/salepolicy.html");
						startActivity(intent);
						break;
						}
			    }

			    @Override
			    protected void processLogic() {
			 }

			    /**
			     * 修改店铺是否可以全国销售的
			     */
			    private void OkprocessLogic(String sta) {
			    	System.out.println(getStringFromPreference("CanNationwideSale"));
			    	// The shop ID comes from local preferences, and is 1 when none is stored.
			    	String AppShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "1");
			        // 全国 is sent as 1 and anything else as 0.
			        WeiShopSetCanNationalData updataNational = new WeiShopSetCanNationalData(AppShopId,sta=="全国" || sta.equals("全国")?"1": "0");
			 		BaseHandler HsetCanSelf = new BaseHandler(getApplicationContext(),callBackUpdateCanSelf);
			 		OperateFocusParseTask taskUpdateCanSelf = new OperateFocusParseTask(context,updataNational, HsetCanSelf);
			 		BaseTaskService[] btask = new BaseTaskService[] {taskUpdateCanSelf  };
			 		getDataFromServer(btask);
			       }
			    
			    DataCallBack<BaseDataResponse> callBackUpdateCanSelf = new DataCallBack<BaseDataResponse>() {

				@Override
				public void processData(BaseDataResponse paramObject) {
					System.out.println("paramObject==="+paramObject);
					if (paramObject.isResult()) {
						 Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
						 // Stores the same 1/0 mapping as the request. sta here is the field set
						 // by the confirm tap, since the method parameter of the same name only
						 // shadows it.
						 putStringToPreference("CanNationwideSale",sta=="全国"|| sta.equals("全国")?"1":"0");
						 Intent intent = new Intent();
						 intent.putExtra("content", sta);
						 setResult(RESULT_OK, intent);
						 finish();
					}else {
						Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			};
}
