/*
 * Shows a promotion menu screen whose title comes from the launching intent's APIDisplayName
 * extra, or a fixed fallback when that extra is blank. processLogic fetches the menu list from the
 * server through getMenuData, and the parsed reply arrives in callBack. callBack fills up to six
 * fixed slots in the layout via init_RelativeLayout, and reveals the right title button when the
 * reply carries help info. Each visible slot stores its menu entity as its tag, so one shared
 * listener can read the APIName and open the matching screen. The help button likewise keeps its
 * URL in its tag for onClick to open in a web view.
 */
package com.galmelio.agent;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.GetMenuAPIListEntity;
import com.galmelio.parseentity.GetMenuAPIListParseEntity;
import com.galmelio.sample.SamplePackageListActivity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetMenuAPIListTask;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetAppShopProfitMenuService;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广
 * @ClassName: AgentActivity
 *
 */
public class AgentActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Kept as a field because initTitle hides it and only callBack shows it later, once the server
	 * reply supplies help text and a URL.
	 */
	private TextView title_right_tv;

	@Override
	protected void loadViewLayout() {
		// The view lookups in initTitle and init_RelativeLayout depend on this layout already
		// being set.
		setContentView(R.layout.z_activity_agent_layout);

	}

	@Override
	protected void findViewWithId() {
		
		initTitle();

	}
	
	/**
	 * 按菜单列表显示入口
	 * @param list_menu
	 */
	private void init_RelativeLayout(List<GetMenuAPIListEntity> list_menu){
		// Slot ids are listed in display order, and index i of rl_id pairs with index i of tv_id,
		// so the i-th menu entry goes to layout i and its label to text view i.
		List<RelativeLayout> rl_list=new ArrayList<RelativeLayout>();
		List<Integer> rl_id=new ArrayList<Integer>();
		rl_id.add(R.id.rl_layout1);
		rl_id.add(R.id.rl_layout2);
		rl_id.add(R.id.rl_layout3);
		rl_id.add(R.id.rl_layout4);
		rl_id.add(R.id.rl_layout5);
		rl_id.add(R.id.rl_layout6);
		List<Integer> tv_id=new ArrayList<Integer>();
		tv_id.add(R.id.item_tv1);
		tv_id.add(R.id.item_tv2);
		tv_id.add(R.id.item_tv3);
		tv_id.add(R.id.item_tv4);
		tv_id.add(R.id.item_tv5);
		tv_id.add(R.id.item_tv6);
		// Every slot is hidden first, so a reload with fewer entries leaves no stale slots
		// visible.
		for(int i=0;i<rl_id.size();i++){
			RelativeLayout layout=(RelativeLayout)findViewById(rl_id.get(i));
			rl_list.add(layout);
			layout.setVisibility(View.GONE);
		}
    	
		int size=list_menu.size();
		// Caps the count at the six slots; for example 9 entries show the first 6, while 3 entries
		// fill slots 1 to 3 and leave 4 to 6 hidden. An empty list leaves all six hidden.
		if(size>5)size=6;
    	for(int i=0;i<size;i++){
    		RelativeLayout layout=rl_list.get(i);
    		layout.setVisibility(View.VISIBLE);
    		// The entity is stored as the tag so the shared listener can tell which menu item was
    		// tapped.
    		layout.setTag(list_menu.get(i));
    		layout.setOnClickListener(click);
    		TextView textView=(TextView)findViewById(tv_id.get(i));
    		textView.setText(list_menu.get(i).getAPIDisplayName());
    	}
	}
	
	
	private View.OnClickListener click=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Dispatch is by APIName, not display name, and an entity whose name matches none of
			// the six branches is ignored. Every branch forwards APIDisplayName, which the next
			// screen can use as its title.
			GetMenuAPIListEntity entity = (GetMenuAPIListEntity) v.getTag();
			if(entity!=null){
				if(entity.getAPIName().equals("线上推广")){
					Intent intent = new Intent(AgentActivity.this.context, ExtensionAgentListActivity.class);
					intent.putExtra("APIDisplayName", entity.getAPIDisplayName());
					startActivity(intent);
				}else if(entity.getAPIName().equals("体验推广")){
					
					Intent intent = new Intent(AgentActivity.this.context, ExperienceAgentListActivity.class);
					intent.putExtra("APIDisplayName", entity.getAPIDisplayName());
					startActivity(intent);
				}else if(entity.getAPIName().equals("推广收益")){
					Intent intent = new Intent(AgentActivity.this.context, TongjiShouyiActivity.class);
					intent.putExtra("APIDisplayName", entity.getAPIDisplayName());
					startActivity(intent);
				}else if(entity.getAPIName().equals("推荐商品管理")){
					Intent intent = new Intent(AgentActivity.this.context, AgentRecommendActivity.class);
					intent.putExtra("APIDisplayName", entity.getAPIDisplayName());
					startActivity(intent);
				}else if(entity.getAPIName().equals("品牌代理商品管理")){
					Intent intent = new Intent(AgentActivity.this.context, AgentShareManagerActivity.class);
					intent.putExtra("APIDisplayName", entity.getAPIDisplayName());
					startActivity(intent);
				}else if(entity.getAPIName().equals("样品包征订")){
					Intent intent = new Intent(AgentActivity.this.context, SamplePackageListActivity.class);
					intent.putExtra("APIDisplayName", entity.getAPIDisplayName());
					startActivity(intent);
				}
				
				
			}
		}
	};

	/**
	 * 初始化banner头
	 */
	private void initTitle() {

		findViewById(R.id.title_back).setOnClickListener(this);

		TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		String apiDisplayName = getIntent().getStringExtra("APIDisplayName");
		
		// Null, empty or whitespace-only extras fall back to the fixed title; for example "  "
		// trims to length 0.
		if(apiDisplayName!=null&&apiDisplayName.trim().length()!=0){
			title_middle_tv.setText(apiDisplayName);
		}else{
			title_middle_tv.setText("推广");
		}

		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		// Stays hidden unless callBack finds help data in the reply.
		title_right_tv.setVisibility(View.GONE);
	
		
		
	}
	
	@Override
	protected void processLogic() {
		getMenuData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_tv:
			
			// The tag holds the help URL set in callBack; a value rejected by checkString makes
			// the tap do nothing.
			String url = (String) v.getTag();
			if(CommontUtils.checkString(url)){
				Intent i = new Intent();
				i.setClass(context, WebViewUtilsActivity.class);
				i.putExtra("uri", url);
				startActivity(i);
			}
			break;
		default:
			break;
		}
	}
	
	BaseActivity.DataCallBack<GetMenuAPIListParseEntity> callBack =
			new BaseActivity.DataCallBack<GetMenuAPIListParseEntity>(){

		@Override
		public void processData(GetMenuAPIListParseEntity paramObject) {
			// On success the slots are rebuilt and any message shows as a toast. On failure only
			// the message is shown, as a dialog, and the slots keep their previous state.
			if (paramObject.isResult()) {
				init_RelativeLayout(paramObject.getAPIListInfo());
				if(paramObject.getHelp()!=null){
					title_right_tv.setVisibility(View.VISIBLE);
					title_right_tv.setText(paramObject.getHelp().getHelpTxt());
					title_right_tv.setTag(paramObject.getHelp().getHelpUrl());
					// The button only becomes clickable here; taps route to this activity's
					// onClick, where the title_right_tv case reads the URL back from the tag.
					title_right_tv.setOnClickListener(AgentActivity.this);
				}
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(AgentActivity.this.context, paramObject.getMsg(), Toast.LENGTH_SHORT)
					.show();
				}
			}else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(AgentActivity.this.context,
							paramObject.getMsg());
				}
			
			}
			
		}
		
	};
	
	/**
	 * 获取菜单数据
	 */
	private void getMenuData() {
		GetAppShopProfitMenuService service = new GetAppShopProfitMenuService();
		// The handler delivers the parsed GetMenuAPIListParseEntity to callBack, and the task goes
		// to the base class loader as a one-element array.
		BaseHandler handle = new BaseHandler(context, callBack);
		GetMenuAPIListTask task = new GetMenuAPIListTask(context, service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	
	
	
	
	
}
