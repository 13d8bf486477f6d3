/*
 * Lets the user search shop members page by page and tick several of them, then either adds the
 * ticked members to a label on the server or hands them back to the caller as a result. The intent
 * read in loadViewLayout decides the mode. A comeFrom of 1 hides the add-new-client link and
 * queries a different API name. A label name switches confirm to the server path, and the
 * hava_client list marks members that cannot be picked. getData sends the keyword and mPageIndex,
 * and callback either replaces or appends to mListViewData depending on isLoadMore, which the
 * search, refresh and resume paths set before calling it. Row selection lives in each entity's
 * check_state, shared with SelectClientListAdapter through the same list.
 */
package com.galmelio.client.label;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.client.sms.AddClientActivity;
import com.galmelio.entity.AppShopMemberInfoListEntity;
import com.galmelio.parseentity.AddAppShopMemberInfoByLabelParseEntity;
import com.galmelio.parseentity.GetAppShopMemberInfoListParseEntity;
import com.galmelio.task.AddAppShopMemberInfoByLabelTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopMemberInfoListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AddAppShopMemberInfoByLabelService;
import com.galmelio.webservice.GetAppShopMemberInfoListService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectClientListActivity extends BaseActivity {

    private PullToRefreshView mPullToRefreshView;
    private EditText mEditText;
    private List<AppShopMemberInfoListEntity> mListViewData;
    private ArrayList<AppShopMemberInfoListEntity> mListViewData1;
    private SelectClientListAdapter mAdapter;
    private ListView mListView;
    /**
     * Page to request next, starting at 1; mPageCount holds the page total from the last
     * successful reply and bounds footer loading.
     */
    private int mPageIndex = 1;
    private TextView mNoContent;
    private TextView mAddNewClient;
    private int mPageCount = 0;
    /**
     * When true, callback appends the reply to mListViewData instead of clearing it first.
     */
    private boolean isLoadMore = false;
    /**
     * Only the pull-to-refresh paths set this to true, so a success toast appears for pulls but
     * not for searches or resumes.
     */
    private boolean showToast = false;
    private int comeFrom = -1;
    /**
     * Members with check_state 1 at the moment confirm was pressed; kept in a field so callback1
     * can return the same list after the server accepts it.
     */
    List<AppShopMemberInfoListEntity> check_list_data;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.h_activity_clientsearch);
        Intent intent = getIntent();
        // Without COME_FROM_FLAG, comeFrom stays -1 and LabelName stays null, so confirm returns
        // the selection to the caller instead of calling the server.
        int com = intent.getIntExtra(COME_FROM_FLAG, -1);
        if (com != -1) {
            comeFrom = com;
            // isCheck reads this list for every row returned. It is assigned only when
            // COME_FROM_FLAG is passed; while it is null, no row is marked as already
            // present.
            mListViewData1 = (ArrayList<AppShopMemberInfoListEntity>) intent.getSerializableExtra("hava_client");
            LabelName = intent.getStringExtra("LabelName");
            LId = intent.getIntExtra("LId", -1);
        }
    }

    @Override
    protected void findViewWithId() {
        findViewById(R.id.h_title_back).setOnClickListener(this);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.prv_clientsearch_refresh);
        mEditText = (EditText) findViewById(R.id.h_edittext_search);
        mListView = (ListView) findViewById(R.id.lv_clientsearch_listview);
        mNoContent = (TextView) findViewById(R.id.tv_clientsearch_nocontent);
        mAddNewClient = (TextView) findViewById(R.id.tv_clientsearch_addnewclient);
        if (comeFrom == 1) {
            mAddNewClient.setVisibility(View.GONE);
        } else {
            mAddNewClient.setVisibility(View.VISIBLE);
            mAddNewClient.setOnClickListener(this);
        }
        findViewById(R.id.h_title_right_search).setOnClickListener(this);
        findViewById(R.id.btn_clientsearch_confirm).setOnClickListener(this);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean res = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new search starts again from page 1 and replaces the current rows.
                    mPageIndex = 1;
                    isLoadMore = false;
                    showToast = false;
                    getData();
                    res = true;
                }
                return res;
            }
        });
    }

    @Override
    protected void processLogic() {
        mPullToRefreshView.setEnabled(false);
        mPullToRefreshView.setFocusable(false);
        // 设置监听器
        mPullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                isLoadMore = false;
                showToast = true;
                mPageIndex = 1;
                getData();
            }
        });
        mPullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // With mPageCount 3, successive pulls request pages 2 and 3; at page 3 the test
                // fails, a no-more-data toast is shown and the footer closes without a request.
                if (mPageIndex < mPageCount) {
                    isLoadMore = true;
                    showToast = true;
                    mPageIndex++;
                    getData();
                } else {
                    Toast.makeText(SelectClientListActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    mPullToRefreshView.onFooterRefreshComplete();
                }
            }
        });

        mListViewData = new ArrayList<AppShopMemberInfoListEntity>();
        mAdapter = new SelectClientListAdapter(this, mListViewData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppShopMemberInfoListEntity entity = (AppShopMemberInfoListEntity) parent.getItemAtPosition(position);
                if (entity != null) {
                    // Only states 0 and 1 toggle; a row in state 2, already in the passed list,
                    // ignores the tap.
                    if (mListViewData.get(position).getCheck_state() == 0) {
                        mListViewData.get(position).setCheck_state(1);
                    } else if (mListViewData.get(position).getCheck_state() == 1) {
                        mListViewData.get(position).setCheck_state(0);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming reloads page 1 and clears the rows, so ticks made before leaving the screen,
        // for example to add a client, are not kept.
        isLoadMore = false;
        showToast = false;
        mPageIndex = 1;
        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.h_title_back:
                finish();
                break;

            case R.id.btn_clientsearch_confirm:
                check_list_data = new ArrayList<AppShopMemberInfoListEntity>();
                for (AppShopMemberInfoListEntity e : mListViewData) {
                    if (e.getCheck_state() == 1) {
                        check_list_data.add(e);
                    }
                }
                if (CommontUtils.checkString(LabelName)) {// 带有标签名时，把选中的客户加入该标签
                    AddAppShopMemberInfoByLabelParseEntity input_entity = new AddAppShopMemberInfoByLabelParseEntity();
                    input_entity.setLabelName(LabelName);
                    input_entity.setLid(LId);
                    input_entity.setMemberIdList(check_list_data);
                    // An empty selection in label mode finishes with no request and no result set.
                    if (CommontUtils.checkList(check_list_data)) {
                        AddClient(JSON.toJSONString(input_entity));
                    } else {
                        finish();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("check_list_data", (Serializable) check_list_data);
                    // Callers read the ticked entities under check_list_data when the result code
                    // is RESULT_CODE_CLIENT_SEARCH.
                    setResult(RESULT_CODE_CLIENT_SEARCH, intent);
                    finish();
                }
                break;
            case R.id.tv_clientsearch_addnewclient:
                Intent intent = new Intent(context, AddClientActivity.class);
                startActivity(intent);
                break;
            case R.id.h_title_right_search:
                mPageIndex = 1;
                isLoadMore = false;
                showToast = false;
                getData();

            default:
                break;
        }
    }

    /**
     * 查询客户
     */
    public void getData() {
        String keyWord = "";
        Editable editText = mEditText.getText();
        // Null text falls back to an empty keyword; otherwise surrounding whitespace is trimmed
        // before it is sent.
        if (editText != null) {
            keyWord = mEditText.getText().toString().trim();
        }
        String apiName;
        // A comeFrom of 1 selects the NoDefault variant of the member list API; every other mode
        // uses GetAppShopMemberInfoList.
        if (comeFrom == 1) {
            apiName = "GetAppShopMemberInfoListNoDefault";
        } else {
            apiName = "GetAppShopMemberInfoList";
        }
        GetAppShopMemberInfoListService service = new GetAppShopMemberInfoListService(keyWord, mPageIndex, apiName);
        BaseHandler handler = new BaseHandler(this, callback);
        GetAppShopMemberInfoListTask task = new GetAppShopMemberInfoListTask(this, service, handler);
        BaseTaskService[] baseTaskServices = {task};
        getDataFromServer(baseTaskServices);
    }

    DataCallBack<GetAppShopMemberInfoListParseEntity> callback = new DataCallBack<GetAppShopMemberInfoListParseEntity>() {

        @Override
        public void processData(GetAppShopMemberInfoListParseEntity returnPacket) {
            // Both refresh indicators are closed before the result is checked, so a failed reply
            // also stops the pull animation.
            mPullToRefreshView.onHeaderRefreshComplete();
            mPullToRefreshView.onFooterRefreshComplete();
            if (returnPacket.isResult()) {
                if (showToast) {
                    Toast.makeText(SelectClientListActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                }
                List<AppShopMemberInfoListEntity> appShopMemberInfoList = returnPacket.getAppShopMemberInfoList();
                mPageCount = returnPacket.getPageCount();

                // A new search, refresh or resume clears the rows; a footer load keeps them and
                // appends the next page.
                if (!isLoadMore) {
                    mListViewData.clear();
                }
                if (appShopMemberInfoList != null && appShopMemberInfoList.size() > 0) {
                    for (int i = 0; i < appShopMemberInfoList.size(); i++) {
                        // Members already in mListViewData1 get state 2 before being shown, so the
                        // adapter draws them disabled.
                        if (isCheck(appShopMemberInfoList.get(i).getMemberId())) {
                            appShopMemberInfoList.get(i).setCheck_state(2);
                        }
                    }
                    mListViewData.addAll(appShopMemberInfoList);
                }
                // The empty notice follows the combined list, so an empty later page does not hide
                // rows already loaded.
                if (mListViewData.size() > 0) {
                    mNoContent.setVisibility(View.GONE);
                } else {
                    mNoContent.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // A failed reply keeps the rows but shows the empty notice, and only when it
                // carries a message.
                if (CommontUtils.checkString(returnPacket.getMsg())) {
                    mNoContent.setVisibility(View.VISIBLE);
                    CommonUtil.showInfoDialog(SelectClientListActivity.this, returnPacket.getMsg());
                }
            }
        }
    };

    /**
     * Linear scan comparing member ids with equals; for n passed members and a page of m rows this
     * costs n times m comparisons.
     */
    private boolean isCheck(String memberid) {
        boolean b = false;
        for (int i = 0; mListViewData1 != null && i < mListViewData1.size(); i++) {
            if (mListViewData1.get(i).getMemberId().equals(memberid)) {
                b = true;
                break;
            }
        }
        return b;
    }

    private String LabelName;
    private int LId;
    /**
     * Intent key read in loadViewLayout; its presence enables the label-mode extras.
     */
    public final static String COME_FROM_FLAG = "comeFromFlag";
    public final static String CLIENT_INFO = "client_info";
    /**
     * Result code passed to setResult on both confirm paths.
     */
    public final static int RESULT_CODE_CLIENT_SEARCH = 32112;

    // 添加客户
    private void AddClient(String entity) {

        // The request body is the JSON that fastjson produced from input_entity, carrying the
        // label name, its id and the chosen members.
        AddAppShopMemberInfoByLabelService service = new AddAppShopMemberInfoByLabelService(entity);
        BaseHandler handler = new BaseHandler(this, callback1);
        AddAppShopMemberInfoByLabelTask task = new AddAppShopMemberInfoByLabelTask(this, service, handler);
        BaseTaskService[] baseTaskServices = {task};
        getDataFromServer(baseTaskServices);
    }

    private DataCallBack<AddAppShopMemberInfoByLabelParseEntity> callback1 = new DataCallBack<AddAppShopMemberInfoByLabelParseEntity>() {

        @Override
        public void processData(AddAppShopMemberInfoByLabelParseEntity returnPacket) {
            // The selection is returned and the screen closed only after the server accepts the
            // addition; on failure the screen stays open so confirm can be pressed again.
            if (returnPacket.isResult()) {
                Intent intent = new Intent();
                intent.putExtra("check_list_data", (Serializable) check_list_data);
                setResult(RESULT_CODE_CLIENT_SEARCH, intent);
                finish();
            } else {
                if (CommontUtils.checkString(returnPacket.getMsg())) {
                    CommonUtil.showInfoDialog(context, returnPacket.getMsg());
                }
            }
        }
    };
}
