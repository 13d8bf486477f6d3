/*
 * Shows the user's withdrawal requests as a paged list with pull refresh. processLogic requests
 * the page held in currPage. callBack either replaces the rows in listEntity (page 1) or appends
 * to them (later pages), then shows the list or the empty layout. Pulling down resets currPage to
 * 1, and pulling up advances it only while it stays within pageCount from the last response. The
 * adapter is built once over listEntity and is notified after each non-empty change.
 */
package com.galmelio.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.GetCashDetailListAdapter;
import com.galmelio.entity.GetWebreFundAccountListEntity;
import com.galmelio.parseentity.GetWebreFundAccountListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetWebreFundAccountListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetWebreFundAccountListService;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现申请明细
 *
 */
public class GetCashDetailListActivity extends BaseActivity {


    /** 返回键  */
    private LinearLayout lnBack;
    /** title  */
    private TextView txtTitle;
    /** 列表  */
    private ListView listType;
    /** 列表适配器 */
    private GetCashDetailListAdapter adapter;
    /** 刷新 */
    private PullToRefreshView refresh;
    /** 当前页数 */
    private int currPage = 1;
    /** 页数 */
    private int pageCount = 0;
    /** 空布局 */
    private RelativeLayout lnnull;


    /** 列表数据 */
    private List<GetWebreFundAccountListEntity> listEntity = new ArrayList<GetWebreFundAccountListEntity>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.x_getcashdetail_layout);
    }

    @Override
    protected void findViewWithId() {
        initTitle();
        listType = (ListView)findViewById(R.id.listView1);
        lnnull = (RelativeLayout)findViewById(R.id.nulllayout);
        refresh = (PullToRefreshView) this.findViewById(R.id.pulltorefreshview);
        refresh.setEnabled(false);//让游标不可点击
        refresh.setFocusable(false);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Resetting to page 1 makes callBack clear the old rows before adding the new
                // ones.
                currPage = 1;
                processLogic();
                // The indicator is closed right after the request is issued, not when callBack
                // runs.
                refresh.onHeaderRefreshComplete();
            }
        });

        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefreshView view) {

                // pageCount is 0 until a response arrives, so until then the footer only shows the
                // last-page message. With pageCount 3, currPage 2 loads page 3, and currPage 3
                // shows the message.
                if (currPage + 1 <= pageCount) {
                    currPage++;
                    processLogic();
                } else {
                    Toast.makeText(context, "已经是最后一条数据了", Toast.LENGTH_SHORT).show();
                }
                refresh.onFooterRefreshComplete();
            }
        });
        // The adapter is built from listEntity, which callBack changes in place before notifying
        // the adapter.
        adapter = new GetCashDetailListAdapter(context,listEntity);
        listType.setAdapter(adapter);
    }

    private void initTitle(){
        lnBack = (LinearLayout) findViewById(R.id.back_Layout);
        txtTitle = (TextView)findViewById(R.id.middle_title);
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText("提现申请明细");
        txtTitle.setTextColor(Color.WHITE);
        lnBack.setVisibility(View.VISIBLE);
        lnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void processLogic() {
        // Uses currPage as it is at the moment of the call, so the listeners update currPage
        // before calling this.
        GetWebreFundAccountListService service=new GetWebreFundAccountListService(20,currPage);
        BaseHandler handler=new BaseHandler(getApplicationContext(), callBack);
        GetWebreFundAccountListTask task=new GetWebreFundAccountListTask(getApplicationContext(), service, handler);
        BaseTaskService[] baseTaskServices={task};
        getDataFromServer(baseTaskServices);
    }

    private DataCallBack<GetWebreFundAccountListParseEntity> callBack=new DataCallBack<GetWebreFundAccountListParseEntity>() {

        @Override
        public void processData(GetWebreFundAccountListParseEntity paramObject) {
            if(paramObject.isResult()){
                // pageCount is refreshed on every successful response and bounds the footer
                // listener.
                pageCount = paramObject.getPageCount();
                if(CommontUtils.checkList(paramObject.getList())){
                    // Page 1 replaces the rows; later pages append after the rows already shown.
                    if(currPage==1){
                        listEntity.clear();
                    }
                    listEntity.addAll(paramObject.getList());
                }else if(currPage==1){
                    // An empty first page clears the whole list, so the empty layout is shown; an
                    // empty later page keeps it.
                    listEntity.clear();
                }
                System.out.println("listEntity" +String.valueOf(listEntity));
                 // Visibility follows the combined list, not only this response, so an empty later
                 // page still shows the earlier rows.
                 if(CommontUtils.checkList(listEntity)){
                     listType.setVisibility(View.VISIBLE);
                     lnnull.setVisibility(View.GONE);
                    //此处是为了刷新list布局而设置的   
                    adapter.notifyDataSetChanged();
                }else{
                    lnnull.setVisibility(View.VISIBLE);
                    listType.setVisibility(View.GONE);
                }
                if(CommontUtils.checkString(paramObject.getMsg())) {
                    Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }else{
                 // Failures use a dialog and successes a toast, each only when a message is
                 // present.
                 if(CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(context,paramObject.getMsg());
                 }
            }
            
        }
    };

}
