/*
 * Shows the products of one category as a grid loaded page by page. loadViewLayout reads the shop
 * id, category fields and title from the launching intent. findViewWithId builds the title, grid
 * and refresh view, then calls process for the first page. process sends the intent values with
 * currPage, and callbackListType appends each returned page to producttype_list, which backs the
 * grid adapter. Tapping a product opens GoodsDetailActivity with that product's id and shop id.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.SearchGoods_GridViewAdapter;
import com.galmelio.entity.Product;
import com.galmelio.parseentity.GetNewProductListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetNewProductListParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetProductListByTypeForLifeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品数据列表
 *
 */
public class GetGoodsByTypeActivity extends BaseActivity {

    /** 一级  空布局*/
    private RelativeLayout lnEmpty;
    /** 返回键  */
    private LinearLayout lnBack;
    /** 列表标题  */
    private TextView txtTitle;
    /** title布局 */
    private RelativeLayout lnTitle;
    /** 刷新 */
    private PullToRefreshView refresh;
    /** 当前页数 */
    private int currPage = 1;
    /** 页数 */
    private int pageCount = 0;
    private ArrayList<Product> product_list;
    private ArrayList<Product> producttype_list;
    private GridView gridview;
    private SearchGoods_GridViewAdapter grid_adapter;

    /**
     * These defaults are overwritten in loadViewLayout; getStringExtra returns null for an extra
     * the intent lacks, so these fields can end up null rather than empty.
     */
    private String AppShopId = "";
    private String MainType = "";
    private String ProductType = "";
    private String UserProductType = "";
    private String ProductTypeName = "";
    @Override
    protected void loadViewLayout() {
        setStatusBar(R.color.new_title_bg, "#ff303030");
        setContentView(R.layout.z_weidiangoodsbytype);
        // initTitle reads ProductTypeName, so the extras have to be read before findViewWithId
        // runs.
        Intent i = getIntent();
        AppShopId = i.getStringExtra("AppShopId");
        MainType = i.getStringExtra("MainType");
        ProductType = i.getStringExtra("ProductType");
        UserProductType = i.getStringExtra("UserProductType");
        ProductTypeName = i.getStringExtra("ProductTypeName");
    }

    @Override
    protected void findViewWithId() {
        initTitle();

        lnEmpty = (RelativeLayout)findViewById(R.id.weidiangoods_ln_umpty);
        gridview = (GridView)findViewById(R.id.weidiangoods_rexiaoshangpin_gridView);
        product_list = new ArrayList<Product>();
        producttype_list = new ArrayList<Product>();
        // The adapter is given producttype_list, which callbackListType appends to before
        // notifying the adapter.
        grid_adapter = new SearchGoods_GridViewAdapter(this, producttype_list);
        gridview.setAdapter(grid_adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // getItemAtPosition returns the adapter's item, cast to Product; the shop id
                // passed on is the product's own, not the AppShopId extra.
                Product entity = (Product)parent.getItemAtPosition(position);
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("productId", entity.getProductId());
                intent.putExtra("AppShopId", entity.getAppShopId());
                startActivity(intent);
            }
        });;

        refresh = (PullToRefreshView) this.findViewById(R.id.weidiangoods_refresh);
        refresh.setEnabled(false);// 让游标不可点击
        refresh.setFocusable(false);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Pulling down only closes the indicator; nothing is reloaded and currPage is
                // kept.
                refresh.onHeaderRefreshComplete();
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // With pageCount 2, currPage 1 loads page 2, and at page 2 the last-page message
                // is shown. The success toast appears as soon as the request is issued, before any
                // response.
                if (currPage + 1 <= pageCount) {
                    currPage++;
                    process();
                    Toast.makeText(context, "刷新成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
                }
                refresh.onFooterRefreshComplete();
            }
        });
        // The first page is requested here, after the adapter exists, since processLogic is empty.
        process();
    }

    private void initTitle(){
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setImageResource(R.drawable.title_back_white);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title_middle_tv = (TextView)findViewById(R.id.title_middle_tv);
        title_middle_tv.setText(ProductTypeName);
        title_middle_tv.setTextColor(Color.WHITE);

        RelativeLayout title_content_layout = (RelativeLayout) findViewById(R.id.title_content_layout);
        title_content_layout.setBackgroundResource(R.color.new_title_red);
    }

    private void process(){
        // Each call sends the category fields and shop id from the intent together with the
        // current page.
        GetProductListByTypeForLifeData typeData = new GetProductListByTypeForLifeData(
                MainType,ProductType,UserProductType,currPage,20,"PublishDate",0,AppShopId);
        BaseHandler baseHandler =new BaseHandler(context,callbackListType);
        GetNewProductListParseTask task=new GetNewProductListParseTask(context, typeData, baseHandler);
        BaseTaskService[] btask = {task};
        getDataFromServer(btask);
    }
    /**
     * Left empty; loading starts from findViewWithId instead.
     */
    @Override
    protected void processLogic() {

    }
    DataCallBack<GetNewProductListParseEntity> callbackListType =new DataCallBack<GetNewProductListParseEntity>() {
        @Override
        public void processData(GetNewProductListParseEntity paramObject) {
            if (paramObject.isResult()) {
                // pageCount is refreshed on every successful response and bounds the footer
                // listener.
                pageCount = paramObject.getPageCount();
                List<Product> carts1 = paramObject.getProductList();
                if (CommontUtils.checkList(carts1)) {
                    // Rows are only ever appended; no branch in this class clears the list.
                    producttype_list.addAll(carts1);
                    grid_adapter.notifyDataSetChanged();
                }else{
                    // An empty product list shows the empty layout and hides the whole refresh
                    // view; nothing in this class shows that view again.
                    lnEmpty.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                }
            } else {
                // A failed response only shows the server message in a dialog, and only when that
                // message is present.
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
                }
            }

        }
    };
}
