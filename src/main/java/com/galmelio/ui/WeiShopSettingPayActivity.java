/*
 * Lets the user switch a shop pay setting between 支持 and 不支持 and saves it to the server. The
 * toggle's listener keeps state, the label and the toggle background in step, and the item extra
 * sets the starting position. Ok sends 1 or 0 with the shop ID. On success it returns state to the
 * caller under content and finishes. On failure the page stays open with the server's message, so
 * the user can try again.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.webservice.WeiShopSetPayData;

public class WeiShopSettingPayActivity extends BaseActivity{
	private TextView txtBack,txtTitle,txtContent;
	private Button btnOk;
	private ToggleButton btnSwitch;
	private String state;

	  @Override
	    protected void loadViewLayout() {
	    	 setContentView(R.layout.activity_weidian_set_setpay);
			 }
			    @Override
			    protected void findViewWithId() {
			    	txtContent = (TextView) findViewById(R.id.wdsetziti_txt_content);
					txtBack = (TextView) findViewById(R.id.wdsetziti_txt_back);
					txtTitle = (TextView) findViewById(R.id.wdsetziti_txt_title);
					btnOk = (Button) findViewById(R.id.wdsetziti_btn_ok);
					btnSwitch = (ToggleButton) findViewById(R.id.wdsetziti_btn_switch);
					 // Registered before the initial setChecked below, so that call runs this
					 // listener whenever it changes the checked state, which also sets the
					 // background image.
					 btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				            @Override
				            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				                if (isChecked) {
				                	btnSwitch.setBackgroundResource(R.drawable.on_720);
									state = "支持";
									txtContent.setText(state);
				                } else {
				                	btnSwitch.setBackgroundResource(R.drawable.off_720);
									state = "不支持";
									txtContent.setText(state);
				                }

				            }
				        });
					//获取上一个页面的设置选项
					  Intent i = getIntent();
					// Starts from the caller's value, and the listener overwrites it on every
					// change of the toggle.
					state = i.getStringExtra("item");
					System.out.println("state===="+state);
					// Any item other than 支持 starts the toggle unchecked with the label 不支持.
					if(state=="支持"|| state.equals("支持")){
						txtContent.setText("支持");
						btnSwitch.setChecked(true);
					}else{
						txtContent.setText("不支持");
						btnSwitch.setChecked(false);
					}
					txtTitle.setText(i.getStringExtra("title"));
					txtBack.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							//存入的key要和上一个页面的一致
							intent.putExtra("content", state);
							// Back does not save, so the result is reported as cancelled.
							setResult(RESULT_CANCELED,intent);
							WeiShopSettingPayActivity.this.finish();
						}
					});
					btnOk.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The result is returned and the page finishes once the server accepts it.
							OkprocessLogic();
						}
					});
					 
					 

			      }
			    @Override
			    protected void processLogic() {
			      
			 }
			    /**
			     * 保存支付设置
			     */
			    private void OkprocessLogic() {
			    	
			    	// The shop ID comes from local preferences, and is 1 when none is stored.
			    	String AppShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "1");
			        // 支持 is sent as 1 and anything else as 0.
			        WeiShopSetPayData dataUpdatePay = new WeiShopSetPayData(AppShopId,state=="支持"||state.equals("支持")? "1":"0");
			 		BaseHandler HsetPay = new BaseHandler(getApplicationContext(),callBackUpdatePay);
			 		OperateFocusParseTask taskUpdatePay = new OperateFocusParseTask(context,dataUpdatePay, HsetPay);
			 		BaseTaskService[] btask = new BaseTaskService[] {taskUpdatePay  };
			 		getDataFromServer(btask);
			       }
			    
			    /**
			     * On success state is read again here, so the caller receives the value that was
			     * sent unless the toggle was changed while the request was running.
			     */
			    DataCallBack<BaseDataResponse> callBackUpdatePay = new DataCallBack<BaseDataResponse>() {

				@Override
				public void processData(BaseDataResponse paramObject) {
					System.out.println("paramObject==="+paramObject);
					if (paramObject.isResult()) {
						 Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
						 Intent intent = new Intent();
						 //存入的key要和上一个页面的一致
						 intent.putExtra("content", state);
						 setResult(RESULT_OK, intent);
						 finish();
					}else {
						Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			};
}
