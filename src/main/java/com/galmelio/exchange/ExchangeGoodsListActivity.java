/*
 * Shows a searchable, paged list of exchange products for the shop whose id is kept in
 * preferences. It lets the user pick one product and returns it to the caller as the "goods" extra
 * with RESULT_OK. getList requests the current page for a keyword, and callBack merges each reply
 * into entity, the list the adapter shows. currPage, pageCount and selectposition are shared by
 * the refresh listeners, the search watcher, the callback and selectHandler. Each path that starts
 * a new search sets currPage to 1 before calling getList, so the reply replaces the list instead
 * of being appended to it.
 */
package com.galmelio.exchange;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.ShopAddNewAdvertProductInfoEntity;
import com.galmelio.parseentity.AdvertProductListByAdvertTaskPageParseEntity;
import com.galmelio.task.AdvertProductListByAdvertTaskPageTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AdvertProductListByAdvertTaskPageService;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换商品管理列表
 */
public class ExchangeGoodsListActivity extends BaseActivity {
    private Button btnOk,btnAdd;
    private ListView listGood;
    private EditText edtSearch;
    private ImageView imgSearch,imgDel;
    private TextView txtTitle;
    private LinearLayout lnBack;

    /**
     * Product id passed in by the caller; the callback marks the first loaded product with this id
     * as selected.
     */
    private String ProductId;

    private PullToRefreshView refresh;
    /**
     * 1-based page to request next; search edits and onResume reset it to 1, and only the footer
     * refresh advances it.
     */
    private int currPage = 1 ;
    /**
     * Total page count from the last successful reply. It stays 0 until then, so the footer
     * refresh loads nothing before the first reply arrives.
     */
    private int pageCount = 0 ;
    /**
     * lnfull holds the list, lnnull and lnfull_empty are the two empty states; the callback makes
     * exactly one of them visible.
     */
    private RelativeLayout lnfull,lnnull,lnfull_empty;

    private List<ShopAddNewAdvertProductInfoEntity> entity = new ArrayList<>();//商品列表
    private com.galmelio.adapter.ExchangeGoodsListAdapter adapter ;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.x_exchangegood_list_layout);
    }

    @Override
    protected void findViewWithId() {
        initTitle();

        ProductId = getIntent().getStringExtra("ProductId");

        lnnull = (RelativeLayout) findViewById(R.id.empty);
        lnfull = (RelativeLayout) findViewById(R.id.full);
        lnfull_empty = (RelativeLayout) findViewById(R.id.emptylist);
        btnOk = (Button) findViewById(R.id.button1);
        btnAdd = (Button) findViewById(R.id.button2);
        listGood = (ListView) findViewById(R.id.listView1);
        imgDel = (ImageView) findViewById(R.id.goods_search_delete_edit);
        edtSearch = (EditText) findViewById(R.id.goods_search_edittext);


        btnOk.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        imgDel.setOnClickListener(this);

        refresh = (PullToRefreshView) findViewById(R.id.pulltorefreshview);
        refresh.setEnabled(false);
        refresh.setFocusable(false);
        // Pull-down reloads nothing and only ends the header refresh.
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                refresh.onHeaderRefreshComplete();
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Loads the next page only while one remains. With pageCount 3, currPage 2 moves
                // to 3 and fetches, while at currPage 3 only the toast is shown. The current
                // search text is reused so that appended pages match the rows already listed.
                if (currPage + 1 <= pageCount) {
                    currPage ++;

                    getList(edtSearch.getText().toString());
                } else {
                    Toast.makeText(context, "已经是最后一条数据了!", Toast.LENGTH_SHORT).show();
                }
                // The footer is closed at once in both cases, before any request returns.
                refresh.onFooterRefreshComplete();

            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts at page 1, including clearing by imgDel, so the callback
                // clears entity and resets selectposition before adding results.
                currPage = 1;
                getList(s.toString());
            }

        });

        // The adapter gets this same entity list object, so the callback's changes show once
        // notifyDataSetChanged runs.
        adapter = new com.galmelio.adapter.ExchangeGoodsListAdapter(entity,context,selectHandler,ProductId);
        listGood.setAdapter(adapter);
    }

    private void initTitle() {
        lnBack = (LinearLayout) findViewById(R.id.back_Layout);
        txtTitle = (TextView) findViewById(R.id.middle_title);

        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(R.string.exchange_title_list);
        txtTitle.setTextColor(Color.WHITE);
        lnBack.setVisibility(View.VISIBLE);
        lnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent i = null;
        switch (view.getId()) {
            case R.id.button2:
                // Opens the detail screen with no extras.
                i = new Intent(context, ExchangeGoodsDetailActivity.class);
                startActivity(i);
                break;
            case R.id.back_Layout:
                finish();
                break;
            case R.id.goods_search_delete_edit:
                // Emptying the text fires afterTextChanged, which reloads page 1 with no keyword.
                edtSearch.setText("");
                break;
            case R.id.button1:
                // nothing to return while the list is empty
                if (selectposition >= entity.size()) {
                    break;
                }
                i = new Intent();
                // Returns the row at selectposition, as last set by the callback or selectHandler.
                i.putExtra("goods", entity.get(selectposition));
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }

    /**
     * Runs for each parsed reply. On success it stores pageCount. A non-empty product page is
     * appended, or replaces the list when currPage is 1, and a reply with no products empties
     * entity. A failed reply is only printed, and the list and layouts stay as they were.
     */
    BaseActivity.DataCallBack<AdvertProductListByAdvertTaskPageParseEntity> callBack = new BaseActivity.DataCallBack<AdvertProductListByAdvertTaskPageParseEntity>() {

        @Override
        public void processData(AdvertProductListByAdvertTaskPageParseEntity paramObject) {
            if (paramObject.isResult()) {
                pageCount = paramObject.getPageCount();

                if (CommontUtils.checkList(paramObject.getProductList())) {
                    if (currPage == 1) {
                        entity.clear();
                        selectposition = 0;
                    }
                    // Searches the new page for ProductId only if the row at selectposition is not
                    // already selected, so an earlier selection is kept across pages. Example:
                    // with 20 rows loaded and the match at index 3 of page 2, selectposition
                    // becomes 23.
                    boolean chosen = selectposition < entity.size() && entity.get(selectposition).isSelected();
                    for (int i = 0; i < paramObject.getProductList().size() && !chosen; i++) {
                        if (CommontUtils.S1_equals_S2(paramObject.getProductList().get(i).getProductId(), ProductId)) {
                            paramObject.getProductList().get(i).setSelected(true);
                            selectposition = entity.size() + i;
                            chosen = true;
                        }
                    }
                    entity.addAll(paramObject.getProductList());
                }else{
                    // selectposition is left as it was here; the bounds check in onClick stops the
                    // OK button from reading past the emptied list.
                    entity.clear();
                }

                // notifyDataSetChanged is only called when rows remain.
                if(CommontUtils.checkList(entity)){
                    lnfull.setVisibility(View.VISIBLE);
                    lnnull.setVisibility(View.GONE);
                    lnfull_empty.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    // When checkString accepts the search text, lnfull_empty is shown; otherwise
                    // lnnull is shown.
                    if(CommontUtils.checkString(edtSearch.getText().toString())){
                        lnfull_empty.setVisibility(View.VISIBLE);
                        lnnull.setVisibility(View.GONE);
                        lnfull.setVisibility(View.GONE);
                    } else {
                        lnnull.setVisibility(View.VISIBLE);
                        lnfull_empty.setVisibility(View.GONE);
                        lnfull.setVisibility(View.GONE);
                    }

                }

            }else{
                System.out.println(""+paramObject.getMsg());
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with the current search text each time the screen comes back to the
        // front.
        currPage = 1;
        getList(edtSearch.getText().toString());
    }

    @Override
    protected void processLogic() {
        getList("");
    }

    @SuppressWarnings("unchecked")
    private void getList(String keyword) {

        // The shop id is read from preferences on every call and passed to the service with
        // currPage and the keyword.
        String appShopId = getStringFromPreference("AppShopId");

        System.out.println("appShopId"+appShopId);
        AdvertProductListByAdvertTaskPageService service = new AdvertProductListByAdvertTaskPageService(
                appShopId, 0, currPage, 20, keyword, "", 0);

        BaseActivity.BaseHandler baseHandler = new BaseActivity.BaseHandler(getApplicationContext(), callBack);

        AdvertProductListByAdvertTaskPageTask task = new AdvertProductListByAdvertTaskPageTask(context,
                service, baseHandler);
        BaseTaskService[] tasks = {
                task
        };

        // A keyword accepted by checkString goes through getDataFromServer1; any other keyword
        // goes through getDataFromServer.
        if(CommontUtils.checkString(keyword))
            getDataFromServer1(tasks);
        else
            getDataFromServer(tasks);

    }

    /**
     * Index into entity of the row the OK button returns; reset to 0 whenever page 1 brings
     * products.
     */
    private int selectposition =0;

    /**
     * Messages whose what is 180 set selectposition to arg1; other codes are ignored.
     */
    private Handler selectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 180:// 选择
                    selectposition = msg.arg1;
                    break;

                default:
                    break;
            }
        }
    };

}
