/*
 * Serves two modes chosen by the "Lid" extra: without it, the screen creates a label from the
 * typed name; with it, the name is fixed and the screen manages that label's members. Every server
 * call follows one pattern: a service holds the request, a BaseHandler wraps a DataCallBack, and a
 * task is passed to getDataFromServer, after which the callback updates the UI. In edit mode the
 * member list is reloaded from the server on each onResume and after each removal, so member_data
 * mirrors the server rather than local edits. A failed call shows the server's message in a
 * dialog, or nothing when that message is empty.
 */
package com.galmelio.client.label;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AppShopMemberInfoListEntity;
import com.galmelio.parseentity.AddAppShopMemberInfoByLabelParseEntity;
import com.galmelio.parseentity.AddAppShopMemberLabelSetInfoParseEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetAppShopMemberInfoListParseEntity;
import com.galmelio.task.AddAppShopMemberLabelSetInfoTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.CheckAuthCodeForRegisterParseTask;
import com.galmelio.task.GetAppShopMemberInfoListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AddAppShopMemberLabelSetInfoService;
import com.galmelio.webservice.DeleteAppShopMemberInfoByLabelService;
import com.galmelio.webservice.DeleteAppShopMemberLabelSetInfoService;
import com.galmelio.webservice.GetAppShopMemberInfoByLIdNoPageService;

import java.util.ArrayList;
import java.util.List;

/**
 * Without extras: creates a member label. With "labelName" and "Lid": shows the label's members,
 * adds members through SelectClientListActivity, removes a member on a row tap, deletes the label.
 */
public class AddLabelActivity extends BaseActivity {
	private String labelName;
	/**
	 * -1 marks create mode; any other value is the id of the label being edited.
	 */
	private int LId;
	private EditText label_name_et;
	private ListView member_listview;
	/**
	 * Shared with member_adapter and cleared and refilled in place, so the adapter keeps working
	 * on the same list object.
	 */
	private List<AppShopMemberInfoListEntity> member_data;
	private SelectClientListAdapter member_adapter;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_add_label);
		labelName = getIntent().getStringExtra("labelName");
		LId = getIntent().getIntExtra("Lid", -1);
	}

	/** 编辑已有标签 */
	private boolean isEdit() {
		return LId != -1;
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText(isEdit() ? "编辑标签" : "新建标签");
		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		label_name_et = (EditText) findViewById(R.id.label_name_et);
		View add_member_layout = findViewById(R.id.add_member_layout);
		View delete_label_tv = findViewById(R.id.delete_label_tv);
		member_listview = (ListView) findViewById(R.id.member_listview);
		// In edit mode the name cannot be changed and there is no save button. In create mode the
		// member controls are hidden, because adding and removing members both send LId.
		if (isEdit()) {
			label_name_et.setText(labelName);
			label_name_et.setEnabled(false);
			title_right_tv.setVisibility(View.GONE);
			add_member_layout.setOnClickListener(this);
			delete_label_tv.setOnClickListener(this);
		} else {
			title_right_tv.setText("保存");
			title_right_tv.setOnClickListener(this);
			add_member_layout.setVisibility(View.GONE);
			delete_label_tv.setVisibility(View.GONE);
		}
		member_data = new ArrayList<AppShopMemberInfoListEntity>();
		member_adapter = new SelectClientListAdapter(this, member_data);
		member_listview.setAdapter(member_adapter);
		member_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the list's adapter; a null item is skipped, so no dialog
				// opens for it.
				AppShopMemberInfoListEntity entity = (AppShopMemberInfoListEntity) parent
						.getItemAtPosition(position);
				if (entity != null) {
					showRemoveDialog(entity);
				}
			}
		});
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads after SelectClientListActivity has added members.
		if (isEdit()) {
			getMembers();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_tv:
			String name = label_name_et.getText().toString().trim();
			// The name is trimmed first, so a blank or whitespace-only name is rejected before any
			// request is sent.
			if (CommontUtils.checkString(name)) {
				addLabel(name);
			} else {
				Toast.makeText(context, "请输入标签名称", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.add_member_layout:
			Intent intent = new Intent(context, SelectClientListActivity.class);
			intent.putExtra(SelectClientListActivity.COME_FROM_FLAG, 1);
			// The extras carry a snapshot of the current members as a new ArrayList, plus the
			// label name and id; members added there appear through the reload in onResume.
			intent.putExtra("hava_client", new ArrayList<AppShopMemberInfoListEntity>(member_data));
			intent.putExtra("LabelName", labelName);
			intent.putExtra("LId", LId);
			startActivity(intent);
			break;
		case R.id.delete_label_tv:
			// Deletion asks for confirmation first; only the positive button sends the request.
			new AlertDialog.Builder(this).setMessage("确定删除该标签？")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							deleteLabel();
						}
					}).show();
			break;
		default:
			break;
		}
	}

	/**
	 * 新建标签
	 */
	private void addLabel(String name) {
		AddAppShopMemberLabelSetInfoService service = new AddAppShopMemberLabelSetInfoService(name);
		BaseHandler handler = new BaseHandler(this, addCallback);
		AddAppShopMemberLabelSetInfoTask task = new AddAppShopMemberLabelSetInfoTask(this, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	DataCallBack<AddAppShopMemberLabelSetInfoParseEntity> addCallback = new DataCallBack<AddAppShopMemberLabelSetInfoParseEntity>() {

		@Override
		public void processData(AddAppShopMemberLabelSetInfoParseEntity returnPacket) {
			// A newly saved label closes the screen; on failure the screen stays open so the name
			// can be retried.
			if (returnPacket.isResult()) {
				Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
				finish();
			} else if (CommontUtils.checkString(returnPacket.getMsg())) {
				CommonUtil.showInfoDialog(context, returnPacket.getMsg());
			}
		}
	};

	/**
	 * 标签下的客户
	 */
	private void getMembers() {
		GetAppShopMemberInfoByLIdNoPageService service = new GetAppShopMemberInfoByLIdNoPageService(LId);
		BaseHandler handler = new BaseHandler(this, membersCallback);
		GetAppShopMemberInfoListTask task = new GetAppShopMemberInfoListTask(this, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	DataCallBack<GetAppShopMemberInfoListParseEntity> membersCallback = new DataCallBack<GetAppShopMemberInfoListParseEntity>() {

		@Override
		public void processData(GetAppShopMemberInfoListParseEntity returnPacket) {
			if (returnPacket.isResult()) {
				// The list is cleared before the refill so a reload replaces rows rather than
				// appending them; an empty or missing member list from the server leaves it empty.
				member_data.clear();
				if (CommontUtils.checkList(returnPacket.getAppShopMemberInfoList())) {
					member_data.addAll(returnPacket.getAppShopMemberInfoList());
				}
				member_adapter.notifyDataSetChanged();
			} else if (CommontUtils.checkString(returnPacket.getMsg())) {
				CommonUtil.showInfoDialog(context, returnPacket.getMsg());
			}
		}
	};

	private void showRemoveDialog(final AppShopMemberInfoListEntity entity) {
		new AlertDialog.Builder(this).setMessage("确定将" + entity.getName() + "移出该标签？")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeMember(entity);
					}
				}).show();
	}

	/**
	 * 把客户移出标签：与加入标签相同的 json（LabelName、LId、MemberIdList）
	 */
	private void removeMember(AppShopMemberInfoListEntity entity) {
		// Removal reuses the add-to-label payload: the label name, the id and a one-element
		// MemberIdList holding the tapped entity, serialized with fastjson.
		AddAppShopMemberInfoByLabelParseEntity input_entity = new AddAppShopMemberInfoByLabelParseEntity();
		input_entity.setLabelName(labelName);
		input_entity.setLid(LId);
		List<AppShopMemberInfoListEntity> list = new ArrayList<AppShopMemberInfoListEntity>();
		list.add(entity);
		input_entity.setMemberIdList(list);
		DeleteAppShopMemberInfoByLabelService service = new DeleteAppShopMemberInfoByLabelService(
				JSON.toJSONString(input_entity));
		BaseHandler handler = new BaseHandler(this, removeCallback);
		// The same task class runs both removal and label deletion; each of their callbacks takes
		// a BaseDataResponse.
		CheckAuthCodeForRegisterParseTask task = new CheckAuthCodeForRegisterParseTask(this, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	DataCallBack<BaseDataResponse> removeCallback = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse returnPacket) {
			if (returnPacket.isResult()) {
				// Success triggers a fresh getMembers instead of dropping the row locally, so the
				// list matches the server.
				getMembers();
			} else if (CommontUtils.checkString(returnPacket.getMsg())) {
				CommonUtil.showInfoDialog(context, returnPacket.getMsg());
			}
		}
	};

	/**
	 * 删除标签
	 */
	private void deleteLabel() {
		DeleteAppShopMemberLabelSetInfoService service = new DeleteAppShopMemberLabelSetInfoService(LId);
		BaseHandler handler = new BaseHandler(this, deleteCallback);
		CheckAuthCodeForRegisterParseTask task = new CheckAuthCodeForRegisterParseTask(this, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	DataCallBack<BaseDataResponse> deleteCallback = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse returnPacket) {
			// On success the screen closes; on failure it stays open and shows the server message,
			// if there is one.
			if (returnPacket.isResult()) {
				Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
				finish();
			} else if (CommontUtils.checkString(returnPacket.getMsg())) {
				CommonUtil.showInfoDialog(context, returnPacket.getMsg());
			}
		}
	};
}
