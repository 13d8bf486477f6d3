/*
 * Shows a searchable, paged list of shop products and opens the edit screen for a tapped item. The
 * screen's extras fix the type, main category and brand filters, and every keystroke, resume or
 * footer pull calls getData with the box text and a page number. getData tags each request with a
 * sequence number, and its handler drops any response older than the newest page-1 request before
 * passing the rest to callBackGetProduct. That callback replaces the shared product list on page 1
 * and appends on later pages, then refreshes onSaleAdapter, which draws each row.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.MyWeiShopProduct;
import com.galmelio.parseentity.MyWeiShopProductParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.MyWeiShopProductParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.MyWeiShopProductDataV3;

import java.util.ArrayList;

public class MyWeiShopSearchActivity extends BaseActivity {
    private LinearLayout lnBack;
    private EditText edtSearch;
    private ListView listGood;
    private RelativeLayout lnnull;// 无数据时显示
    private RelativeLayout lnfull;// 有数据时显示商品列表
    private onSaleAdapter adapter;
    private PullToRefreshView refresh;// 下拉刷新
    /**
     * Filter values from the launching Intent; they stay null when an extra is missing, and
     * getData turns null into "" before building the request.
     */
    private String type = "";
    private String MainType = "";
    private String BrandId = "";
    /**
     * Page most recently requested; a new search or resume sets it back to 1, and the footer
     * listener advances it by one.
     */
    private int currPage = 1;// 当前页码
    /**
     * Stays 0 until the first successful response, so until then a footer pull shows the last-page
     * toast instead of loading.
     */
    private int pageCount = 0;// 总页数
    private int requestSeq = 0;// number of the newest request
    private int resetSeq = 0;// number of the newest page-1 request
    private int responsePage = 1;// page of the response being handled
    /**
     * Reached only through the wrapping handler built in getData, which sets responsePage just
     * before the call so the replace-or-append choice matches the page of this response.
     */
    DataCallBack<MyWeiShopProductParseEntity> callBackGetProduct = new DataCallBack<MyWeiShopProductParseEntity>() {
        @Override
        public void processData(MyWeiShopProductParseEntity paramObject) {
            // A failed result only shows a toast; the panels, list and refresh indicators are left
            // as they were.
            if (paramObject.isResult()) {
                pageCount = paramObject.getPageCount();
                ArrayList<MyWeiShopProduct> list= paramObject.getProductList();
                if (list!=null && list.size() !=0) {
                    lnnull.setVisibility(View.GONE);
                    lnfull.setVisibility(View.VISIBLE);
                    // A page-1 response replaces the list; any later page is appended. getData drops
                    // responses to requests sent before the newest page-1 request.
                    if (responsePage == 1) {
                        product.clear();}
                    product.addAll(list);
                    adapter.notifyDataSetChanged();
                    // Both indicators are closed because this callback serves header, footer and
                    // text-driven loads alike.
                    refresh.onHeaderRefreshComplete();
                    refresh.onFooterRefreshComplete();
                    // This checks currPage rather than responsePage, so the toast appears whenever
                    // the screen has moved past page 1.
                    if (currPage >1) {
                        Toast.makeText(context, "刷新成功！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // 没有数据显示空视图
                    lnnull.setVisibility(View.VISIBLE);
                    lnfull.setVisibility(View.GONE);
                }
            }else{
                Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.x_productmanage_search_layout);
        Intent intent = getIntent();
        // getStringExtra returns null for an absent key, which is why these fields can be null.
        type = intent.getStringExtra("type");
        MainType = intent.getStringExtra("MainType");
        BrandId = intent.getStringExtra("BrandId");
    }

    @Override
    protected void findViewWithId() {
        this.initTitle();
        lnnull = (RelativeLayout) findViewById(R.id.empty);
        lnfull = (RelativeLayout) findViewById(R.id.full);
        listGood = (ListView) findViewById(R.id.listView1);
        refresh = (PullToRefreshView) findViewById(R.id.pulltorefreshview);
        refresh.setEnabled(false);
        refresh.setFocusable(false);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Pulling the header only closes the indicator; reloading comes from typing or
                // resuming.
                refresh.onHeaderRefreshComplete();
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // With pageCount 3: at currPage 2 this asks for page 3; at currPage 3, 4 > 3, so
                // the toast shows and nothing is sent.
                if ((currPage + 1) <= pageCount) {
                    Editable text = edtSearch.getText();
                    // The pre-increment moves currPage forward before the call, so the request
                    // carries the new page number.
                    getData(text != null ? text.toString() : "", type, MainType, BrandId, ++currPage);

                    refresh.onFooterRefreshComplete();
                } else {
                    // 已经是最后一页
                    Toast.makeText(context, "已经是最后一条数据了", Toast.LENGTH_SHORT).show();
                }
                refresh.onFooterRefreshComplete();
            }
        });
        adapter = new onSaleAdapter();
        listGood.setAdapter(adapter);
        listGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
                Intent i = new Intent();
                i.setClass(context, MyWeiShopEditActivity.class);
                // The tapped position indexes product directly, the same list the adapter draws
                // from.
                i.putExtra("productid", product.get(position).getProductId());
                System.out.println("productid==" + product.get(position).getProductId());
                startActivity(i);
            }
        });
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        lnBack = (LinearLayout) findViewById(R.id.back_Layout);
        lnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtSearch = (EditText) findViewById(R.id.middle_edt);//默认的文字
        // The type value becomes the box hint only when CommontUtils.checkString accepts it.
        if (CommontUtils.checkString(type)) {
            edtSearch.setHint("" + type);
        }
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a fresh page-1 request; typing "ab" quickly sends two, and the
                // sequence check in getData drops the response to "a" if it arrives after the one
                // to "ab" has been requested.
                currPage = 1;
                getData(s.toString(), type, MainType, BrandId, 1);
            }
        });
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 for the keyword in the box.
        currPage = 1;
        Editable text = edtSearch.getText();
        // Depends on findViewWithId having already set edtSearch; a null Editable searches with an
        // empty keyword.
        getData(text != null ? text.toString() : "", type, MainType, BrandId, 1);
    }

    private void getData(String keyword, String type, String MainType, String BrandId, int currentPage) {//搜索结果
        // These parameters shadow the fields, so only the local copies become "" and the fields
        // keep any null.
        type = type == null ? "" : type;//查哪一种
        MainType = MainType == null ? "" : MainType;//主分类
        BrandId = BrandId == null ? "" : BrandId;//品牌
        // Shop number is read from local shared preferences under "ShopNo", with the literal used
        // when no value is stored.
        String ShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("ShopNo", "268801");//本地保存的店铺编号
        MyWeiShopProductDataV3 dataGetProduct = new MyWeiShopProductDataV3
                (ShopId, keyword, type, 20, currentPage, "1", MainType, BrandId);
        // Example: request 3 asks for page 2; typing sends request 4 for page 1, so resetSeq
        // becomes 4. The reply to request 3 then fails 3 >= 4 and is dropped, while a later footer
        // request 5 passes and appends.
        final int seq = ++requestSeq;
        final int page = currentPage;
        if (page == 1) {
            resetSeq = seq;
        }
        // This per-request handler captures seq and page so the shared callback can be given the
        // right responsePage.
        BaseHandler HGetProduct = new BaseHandler(context, new DataCallBack<MyWeiShopProductParseEntity>() {
            @Override
            public void processData(MyWeiShopProductParseEntity paramObject) {
                if (seq >= resetSeq) {
                    responsePage = page;
                    callBackGetProduct.processData(paramObject);
                }
            }
        });
        MyWeiShopProductParseTask taskGetProduct = new MyWeiShopProductParseTask(context, dataGetProduct, HGetProduct);
        BaseTaskService[] btask = { taskGetProduct };
        // A keyword accepted by checkString is sent through getDataFromServer1, and an empty
        // keyword through getDataFromServer.
        if (CommontUtils.checkString(keyword)) {
            getDataFromServer1(btask);
        } else {
            getDataFromServer(btask);
        }
    }

    /**
     * Shared by the callback, the click listener and the adapter; it is only replaced in place,
     * never reassigned.
     */
    private ArrayList<MyWeiShopProduct> product = new ArrayList<MyWeiShopProduct>();

    private class onSaleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Falls back to 0 when CommontUtils.checkList rejects the list.
            return CommontUtils.checkList(product) ? product.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return product.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so nothing may rely on item ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder holder;
            // A new row is inflated only when there is no recycled view, and its child views are
            // cached in a viewHolder on the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_weidian_list_item1, null);
                holder = new viewHolder();
                holder.img = (SimpleDraweeView) convertView.findViewById(R.id.activity_weidian_list_item_img);
                holder.name = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goodsname);
                holder.price = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goodsprice);
                holder.kucun = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goods_kucun);
                holder.productid = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_productid);
                holder.time = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goods_time);
                holder.pifa_price = (TextView) convertView.findViewById(R.id.pifa_price_tv);
                holder.qipiliang = (TextView) convertView.findViewById(R.id.qipiliang_tv);
                holder.quyu_tv = (TextView) convertView.findViewById(R.id.quyu_tv);
                holder.img_layout = (RelativeLayout) convertView.findViewById(R.id.activity_weidian_list_item_img1);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }
            // Guards the position lookup while the list is empty.
            if (product.size() > 0) {
                MyWeiShopProduct p = product.get(position);
                CommontUtils.setImageUri(p.getPicAddress(), holder.img, null);//设置图标
                holder.name.setText(p.getProductName().toString());//标题
                // Shop type "0" draws the price in grey and shows the wholesale price and minimum
                // quantity; any other value draws it in red and hides both.
                if (getStringFromPreference("AppShopType").equals("0")) {
                    holder.price.setTextColor(0xff919191);
                } else {
                    holder.price.setTextColor(0xffc51a1b);
                }
                // The purchase price (getInprice) is passed through Main_showPriceText as text.
                holder.price.setText("2688价:" + CommontUtils.Main_showPriceText(p.getInprice() + ""));//售价
                holder.kucun.setText("库存  " + p.getRemain());//库存
                holder.time.setText(p.getPublishDate() + "");
                holder.productid.setText("商品编号:" + p.getProductId());
                holder.pifa_price.setText("批发价:￥" + p.getWholeSalePrice());
                holder.qipiliang.setText("起批量:" + p.getWholeSaleNum());
                // The area label is hidden again when the name fails checkString, so a recycled
                // row never keeps an old area.
                if (CommontUtils.checkString(p.getAreaCodeName())) {
                    holder.quyu_tv.setVisibility(View.VISIBLE);
                    holder.quyu_tv.setText(p.getAreaCodeName());
                } else {
                    holder.quyu_tv.setVisibility(View.GONE);
                }
            }
            // Set outside the size guard so every row, recycled or new, gets the shop-type
            // visibility.
            if (getStringFromPreference("AppShopType").equals("0")) {
                holder.pifa_price.setVisibility(View.VISIBLE);
                holder.qipiliang.setVisibility(View.VISIBLE);
            } else {
                holder.pifa_price.setVisibility(View.GONE);
                holder.qipiliang.setVisibility(View.GONE);
            }
            holder.img_layout.setBackgroundDrawable(CommontUtils.setDrawable(0,
                    2, "ededed", "ffffff", 255));
            return convertView;
        }
    }

    /**
     * Caches one row's child views so getView does not search for them on each bind.
     */
    private class viewHolder {
        private SimpleDraweeView img;
        private TextView name;
        private TextView price;
        private TextView kucun;
        private TextView productid;
        private TextView time;
        private TextView pifa_price;
        private TextView qipiliang;
        private TextView quyu_tv;//区域名字
        private RelativeLayout img_layout;//背景
    }
}
