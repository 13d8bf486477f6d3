/*
 * Shows the shop's member labels as a list, each row reading the label name followed by its count
 * in parentheses, and reloads them from the server on every resume. getData hands one task to
 * getDataFromServer, and callback1 receives the parsed reply. callback1 refills main_data, which
 * MyAdapter reads directly, and can also set the help text and link on the title's right button
 * and show a notice popup. Tapping a row opens AddLabelActivity with that label's name and id,
 * while the add layout opens it with no extras.
 */
package com.galmelio.client.label;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AppShopMemberLabelEntity;
import com.galmelio.entity.KnowEntity;
import com.galmelio.parseentity.GetAppShopMemberLabelSetInfoListAndNumParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopMemberLabelSetInfoListAndNumTask;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.KnowPopWindow;
import com.galmelio.webservice.GetAppShopMemberLabelSetInfoListAndNumService;

import java.util.ArrayList;
import java.util.List;

public class LabelListActivity extends BaseActivity implements View.OnClickListener{
	private TextView title_right_tv;
	/**
	 * Backing list for MyAdapter; it is created once in initView and afterwards only cleared and
	 * refilled, so the adapter keeps reading the same object.
	 */
	private List<AppShopMemberLabelEntity> main_data;
	private MyAdapter main_adapter;
	private RelativeLayout add_label_layout;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_label_list);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("标签");
		// The right title button starts empty; callback1 later gives it text and stores the help
		// URL as its tag, which onClick reads.
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setOnClickListener(this);

	}

	/**
	 * 初始化view
	 */
	private void initView() {
		main_data = new ArrayList<AppShopMemberLabelEntity>();
		main_adapter = new MyAdapter();
		ListView main_listview = (ListView) findViewById(R.id.main_listview);
		main_listview.setAdapter(main_adapter);
		main_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows come from main_data through MyAdapter.getItem, so the entity is the one
				// shown; its name and id go to the editor under the keys labelName and Lid.
				AppShopMemberLabelEntity entity = (AppShopMemberLabelEntity) parent.getItemAtPosition(position);
				if (entity != null) {
					Intent intent = new Intent(context, AddLabelActivity.class);
					intent.putExtra("labelName", entity.getLabelName());
					intent.putExtra("Lid", entity.getLId());
					startActivity(intent);
				}
			}
		});
		add_label_layout = (RelativeLayout) findViewById(R.id.add_label_layout);
		add_label_layout.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_tv:
			// The URL is the tag that callback1 stored from the help entry of the last successful
			// reply.
			String url = (String) v.getTag();
			Intent intent = new Intent(context, WebViewUtilsActivity.class);
			intent.putExtra("uri", url);
			startActivity(intent);
			break;
		case R.id.add_label_layout:
			// Opened without labelName or Lid, unlike a row tap.
			Intent intent2 = new Intent(context, AddLabelActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here means the list is fetched on first show and again after returning from
		// AddLabelActivity, so names and counts reflect any change made there.
		getData();
	}
	/**
	 * 获取标签列表数据
	 */
	private void getData(){
		GetAppShopMemberLabelSetInfoListAndNumService service = new GetAppShopMemberLabelSetInfoListAndNumService();
		BaseHandler handler = new BaseHandler(this, callback1);
		GetAppShopMemberLabelSetInfoListAndNumTask task = new GetAppShopMemberLabelSetInfoListAndNumTask(this, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}
	DataCallBack<GetAppShopMemberLabelSetInfoListAndNumParseEntity> callback1 = new DataCallBack<GetAppShopMemberLabelSetInfoListAndNumParseEntity>() {

		@Override
		public void processData(GetAppShopMemberLabelSetInfoListAndNumParseEntity returnPacket) {
			if (returnPacket.isResult()) {
				if (returnPacket.getHelp()!=null&&CommontUtils.checkString(returnPacket.getHelp().getHelpTxt())) {
					title_right_tv.setText(returnPacket.getHelp().getHelpTxt());
					title_right_tv.setTag(returnPacket.getHelp().getHelpUrl());
					title_right_tv.setOnClickListener(LabelListActivity.this);
				}
				if (returnPacket.getKnow() != null) {
					KnowEntity know = returnPacket.getKnow();
					ShowKnowPopWindow(know);
				}
				// The old rows are replaced only when CommontUtils.checkList accepts the new list;
				// otherwise main_data keeps its previous contents.
				if (CommontUtils.checkList(returnPacket.getAppShopMemberLabelAndNumList())) {
					main_data.clear();
					main_data.addAll(returnPacket.getAppShopMemberLabelAndNumList());
				}
				main_adapter.notifyDataSetChanged();
			}else {
				// On failure the list is left as is, and a dialog appears only if the reply
				// carries a message.
				if (CommontUtils.checkString(returnPacket.getMsg())) {
					CommonUtil.showInfoDialog(context, returnPacket.getMsg());
				}
			}
		}
	};
	private void ShowKnowPopWindow(KnowEntity entity) {
		// The popup is shown only while the preference stored under "know" plus the notice id
		// fails CommontUtils.checkString; for a notice id of 7 the key is "know7".
		if (!CommontUtils.checkString(getStringFromPreference("know"+entity.getKnowId()))) {
			KnowPopWindow popwindow = new KnowPopWindow(this, entity);
			if (!popwindow.isShowing()) {
				popwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			}
		}
	}
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return main_data.size();
		}

		@Override
		public Object getItem(int position) {
			return main_data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Each inflated row keeps its ViewHolder in the view tag, so a recycled convertView
			// skips inflation and the findViewById lookup.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_labellist_layout, null);
				holder.text_view = (TextView) convertView.findViewById(R.id.text_view);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			AppShopMemberLabelEntity entity = main_data.get(position);
			// A label named VIP with a num of 12 shows as VIP(12).
			holder.text_view.setText(entity.getLabelName()+"("+entity.getNum()+")");
			return convertView;
		}
		class ViewHolder {
			TextView text_view;
		}
	}

}
