/*
 * Shows a paged list of SMS content templates fetched from the server, and lets the user open, add
 * or delete a template, or pick one and return it to the caller when launched with from_tag 1.
 * getData sends a GetAppShopSmsModuleService request for the current pageNo through
 * getDataFromServer. callback1 then updates pageCount, the help link, the know popup and
 * list_data, and refreshes MyAdapter. Page 1 is reloaded on every onResume, on pull-down and after
 * a successful delete reported to callback2. The refresh listeners and callback1 share pageNo and
 * pageCount.
 */
package com.galmelio.client.sms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AppShopSmsModuleListEntity;
import com.galmelio.entity.KnowEntity;
import com.galmelio.entity.Result_Msg;
import com.galmelio.parseentity.GetAppShopSmsModuleParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopSmsModuleTask;
import com.galmelio.task.Result_Msg_Task;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.KnowPopWindow;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.DeleteAppShopSmsModuleService;
import com.galmelio.webservice.GetAppShopSmsModuleService;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信内容模板-列表
 */
public class SmsContentTemplateListActivity extends BaseActivity implements View.OnClickListener {
	private ListView list_view;
	private TextView nodata_tv;
	private List<AppShopSmsModuleListEntity> list_data;
	private MyAdapter main_adapter;
	private PullToRefreshView refresh_view;
	private RelativeLayout bottom_layout;
	private TextView title_right_tv;
	/**
	 * Launch mode read from the "from_tag" extra: 0 opens the editor on item click and 1 returns
	 * the tapped template as a result. After a pick it becomes 2, so neither click branch matches
	 * again.
	 */
	private int from_tag = 0;
	/**
	 * pageNo is the 1-based page last requested. pageCount is the total taken from the last
	 * successful response; it stays 0 until one arrives, so a footer pull cannot ask for page 2
	 * before then.
	 */
	private int pageNo = 1,pageCount = 0;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_smscontenttemplate_layout);
		from_tag = this.getIntent().getIntExtra("from_tag", 0);
	}
	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}
	
	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("短信内容模板");
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setOnClickListener(this);
	}
	
	private void initView(){
		nodata_tv = (TextView) findViewById(R.id.nodata_tv);
		refresh_view = (PullToRefreshView) findViewById(R.id.refresh_view);
		list_view = (ListView) findViewById(R.id.list_view);
		list_data = new ArrayList<AppShopSmsModuleListEntity>();
		
		main_adapter = new MyAdapter();
		list_view.setAdapter(main_adapter);
		
		refresh_view.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				pageNo = 1;
				getData();
				// The header is closed as soon as getData returns, without waiting for callback1.
				refresh_view.onHeaderRefreshComplete();
			}
		});
		
		refresh_view.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Example: with pageCount 3 and pageNo 3, 4 > 3, so only the toast shows and no
				// request is sent.
				if(pageNo + 1 <= pageCount){
					++pageNo ;
					getData();
				}else {
					Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
				}
				refresh_view.onFooterRefreshComplete();
			}
		});
		
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AppShopSmsModuleListEntity entity = (AppShopSmsModuleListEntity) parent.getItemAtPosition(position);
				if(entity != null ){
					if(from_tag == 0){
						Intent intent = new Intent(context,SmsAddTemplateActivity.class);
						intent.putExtra("SmsModuleId", entity.getSmsModuleId());
						startActivity(intent);
					}else if(from_tag ==1){
						// Changing from_tag before finish makes any later tap fall through both
						// branches, so a second result cannot be set.
						from_tag = 2 ;
						Intent intent = new Intent(context,MessageEditActivity.class);
						intent.putExtra("SmsModuleEntity", entity);
						// The caller receives result code 10002, with the tapped entity under
						// "SmsModuleEntity".
						SmsContentTemplateListActivity.this.setResult(10002, intent);
						finish();
					}
				}
			}
		});
		bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
		bottom_layout.setOnClickListener(this);
	}
	
	@Override
	protected void processLogic() {
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume restarts at page 1, so changes made in SmsAddTemplateActivity show up on
		// return. callback1 clears list_data when pageNo is 1, so no rows are duplicated.
		pageNo = 1;
		getData();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_tv:
			// The tag holds the help URL that callback1 stores. Until a help link arrives it is
			// the view's default tag, which is null.
			String url = (String) v.getTag();
			Intent intent2 = new Intent(context,WebViewUtilsActivity.class);
			intent2.putExtra("uri", url);
			startActivity(intent2);
			break;
		case R.id.bottom_layout:
			Intent intent= new Intent(context,SmsAddTemplateActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	private void getData(){
		GetAppShopSmsModuleService getAppShopSmsModuleService = new GetAppShopSmsModuleService(pageNo);
		BaseHandler handle = new BaseHandler(this, callback1);
		GetAppShopSmsModuleTask task = new GetAppShopSmsModuleTask(this, getAppShopSmsModuleService, handle);
		BaseTaskService[] btask = {task};
		getDataFromServer(btask);
	}
	
	DataCallBack<GetAppShopSmsModuleParseEntity> callback1 = new DataCallBack<GetAppShopSmsModuleParseEntity>() {
		
		@Override
		public void processData(GetAppShopSmsModuleParseEntity paramObject) {
			// On failure list_data is left as it was, and a non-empty server message is shown in a
			// dialog.
			if(paramObject.isResult()){
				if(paramObject.getHelp() != null && CommontUtils.checkString(paramObject.getHelp().getHelpTxt())){
					title_right_tv.setText(paramObject.getHelp().getHelpTxt());
					title_right_tv.setTag(paramObject.getHelp().getHelpUrl());
					title_right_tv.setOnClickListener(SmsContentTemplateListActivity.this);
				}
				if(paramObject.getKnow() != null){
					KnowEntity entity = paramObject.getKnow();
					ShowKnowPopWindow(entity);
				}
				pageCount = paramObject.getPageCount();
				if(CommontUtils.checkList(paramObject.getAppShopSmsModuleList())){
					nodata_tv.setVisibility(View.GONE);
					// Page 1 replaces the list and later pages append to it. Example: page 1 with
					// 10 items and then page 2 with 10 items gives 20 rows.
					if(pageNo ==1)
						list_data.clear();
					list_data.addAll(paramObject.getAppShopSmsModuleList());
				}else {
					// An empty later page keeps the rows already shown. An empty page 1 clears
					// them and shows nodata_tv.
					if(pageNo ==1){
						list_data.clear();
						nodata_tv.setVisibility(View.VISIBLE);
					}
				}
				main_adapter.notifyDataSetChanged();
			}else if(CommontUtils.checkString(paramObject.getMsg())){
				CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		}
	};
	
	DataCallBack<Result_Msg> callback2 = new DataCallBack<Result_Msg>() {
		
		@Override
		public void processData(Result_Msg paramObject) {
			if(paramObject.isResult()){
				if(CommontUtils.checkString(paramObject.getMsg()))
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show(); 
				// A successful delete reloads from page 1, so the removed row disappears and
				// paging starts over.
				pageNo = 1 ;
				getData();
			}else if(CommontUtils.checkString(paramObject.getMsg())){
				CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		}
	};
	
	/**
	 * "否" only dismisses the dialog. "是" passes the id to DeleteModule, whose outcome is handled
	 * by callback2.
	 */
	public void showDeleteDialog(final String SmsModuleId){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("是否删除模板？").setNegativeButton("否", null);
		builder.setPositiveButton("是",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DeleteModule(SmsModuleId);
			}
		} );
		builder.show();
	}
	
	
	private void DeleteModule(String SmsModuleId){
		DeleteAppShopSmsModuleService deleteAppShopSmsModuleService = new DeleteAppShopSmsModuleService(SmsModuleId);
		BaseHandler handle = new BaseHandler(this, callback2);
		Result_Msg_Task task = new Result_Msg_Task(this, deleteAppShopSmsModuleService, handle);
		BaseTaskService[] btask = {task};
		getDataFromServer(btask);
	}
	
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list_data.size();
		}

		@Override
		public Object getItem(int position) {
			return list_data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position. Item clicks read the entity through
			// getItemAtPosition, not through this id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder ;
			// A recycled row keeps its ViewHolder as its tag, so findViewById runs only when a row
			// is first inflated.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.z_smscontent_listitem_layout, null);
				holder.content_name = (TextView) convertView.findViewById(R.id.content_name);
				holder.content_text = (TextView) convertView.findViewById(R.id.content_text);
				holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
				holder.delete_img = (ImageView) convertView.findViewById(R.id.delete_img);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			final AppShopSmsModuleListEntity entity =  list_data.get(position);
			holder.content_name.setText(entity.getModuleName());
			holder.content_text.setText(entity.getModuleText());
			holder.time_tv.setText(entity.getSetdate());
			// The listener is set again on every bind, so a recycled row deletes the entity it
			// currently shows and not the one it showed before.
			holder.delete_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String SmsModuleId = entity.getSmsModuleId();
					showDeleteDialog(SmsModuleId);
				}
			});
			return convertView;
		}
		
		class ViewHolder {
			TextView content_name ;
			TextView content_text ;
			TextView time_tv ;
			ImageView delete_img ;

		}
		
	}
	
	private void ShowKnowPopWindow(KnowEntity entity){
		// The popup is shown only when no non-empty string is stored under "know" plus the know
		// id. Nothing in this class writes that key.
		String KnowId = getStringFromPreference("know" + entity.getKnowId());
		if(!CommontUtils.checkString(KnowId)){
			KnowPopWindow popWindow = new KnowPopWindow(this, entity);
				if (!popWindow.isShowing()) {
					popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
				}
		}
	}
}
