/*
 * Lists the shop's products loaded with listing flag "2", page by page, and opens the product add
 * screen for a tapped item. onResume, the empty panel, the header pull and the add screen's OK
 * result all set PageNo to 1 and call processLogic, while the footer pull moves PageNo forward one
 * page within PageCount. processLogic sends the request and forwards the response to
 * callBackGetProduct only if its page is not past the current PageNo. The callback clears the
 * product list on page 1, appends, and refreshes onSaleAdapter.
 */
package com.galmelio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.MyWeiShopProduct;
import com.galmelio.fragment.BaseFragment;
import com.galmelio.parseentity.MyWeiShopProductParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.MyWeiShopProductParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.MyWeiShopProductDataV3;

import java.util.ArrayList;

public class MyWeiShopXiaJiaFragment extends BaseFragment {
    private View mMainView;
    private ListView lvXiaJia;
    private Context context;
    /**
     * 0 only until onResume sets it to 1; the callback reads it to choose between replacing and
     * appending.
     */
    private int PageNo = 0;// 当前页码
    private LinearLayout lnFull;// 数据不为空时显示商品列表
    private RelativeLayout lnNull;// 数据为空时显示该面板
    private PullToRefreshView refresh;
    /**
     * Updated from each successful response and reset to 0 in onResume, which blocks footer loads
     * until the next response.
     */
    private Integer PageCount = 0;// 总页数
    private onSaleAdapter adapter;
    /**
     * Created in onCreateView, so the adapter, click listener and callback may only run after
     * that.
     */
    private ArrayList<MyWeiShopProduct> product;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The view pager is given only as the parent for layout parameters; with attachToRoot
        // false the view is returned unattached.
        mMainView = inflater.inflate(R.layout.activity_weidian_layout_f2xiajia,
                (ViewGroup) getActivity().findViewById(R.id.myWeiShop_viewpager), false);
        lvXiaJia = (ListView) mMainView.findViewById(R.id.wdshow_lv_xiajia);
        product = new ArrayList<MyWeiShopProduct>();
        refresh = (PullToRefreshView) mMainView.findViewById(R.id.activity_subject_refresh);
        lnNull = (RelativeLayout) mMainView.findViewById(R.id.wd_ln_wu);
        lnFull = (LinearLayout) mMainView.findViewById(R.id.wd_ln_full);
        // Tapping the empty panel clears the list and reloads it from page 1.
        lnNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                product.clear();
                PageNo = 1;
                processLogic();
            }
        });
        refresh.setEnabled(false);
        refresh.setFocusable(false);
        // Resets to page 1 without clearing first; the page-1 response replaces the list.
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                PageNo = 1;
                processLogic();
                refresh.onHeaderRefreshComplete();
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // The page moves first and is rolled back past the end: with PageCount 2 and
                // PageNo 2, PageNo becomes 3, fails 3 <= 2, returns to 2 and the toast shows.
                PageNo++;
                if (PageNo <= PageCount) {
                    processLogic();
                } else {
                    PageNo--;
                    Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
                }
                refresh.onFooterRefreshComplete();
            }
        });
        adapter = new onSaleAdapter();
        lvXiaJia.setAdapter(adapter);
        // Request code 312 ties the launched screen to the reload in onActivityResult.
        lvXiaJia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
                Intent i = new Intent();
                i.setClass(context, MyWeiShopAddActivityNew1.class);
                i.putExtra("productid", product.get(position).getProductId());
                // Minimum wholesale quantity travels as a String extra.
                i.putExtra("WholeSaleNum", product.get(position).getWholeSaleNum() + "");
                i.putExtra("AreaCode", product.get(position).getAreaCode());
                startActivityForResult(i, 312);
            }
        });
        ViewGroup p = (ViewGroup) mMainView.getParent();
        if (p != null) {
            p.removeAllViewsInLayout();
        }
        return mMainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this page empties the list and restarts from page 1 with the page count
        // unknown.
        product.clear();
        PageCount = 0;
        PageNo = 1;
        processLogic();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Reloads only when the screen started with code 312 finishes with RESULT_OK; other
        // results leave the list as is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 312) {
                // The reload starts again from page 1.
                product.clear();
                PageNo = 1;
                processLogic();// 重新加载
            }
        }
    }

    DataCallBack<MyWeiShopProductParseEntity> callBackGetProduct = new DataCallBack<MyWeiShopProductParseEntity>() {
        @Override
        public void processData(MyWeiShopProductParseEntity paramObject) {
            if (paramObject.isResult()) {
                // The page count is converted through its text form before being stored as an
                // Integer.
                PageCount = Integer.parseInt(paramObject.getPageCount() + "");
                ArrayList<MyWeiShopProduct> list = paramObject.getProductList();
                if (list != null && list.size() != 0) {
                    lnNull.setVisibility(View.GONE);
                    lnFull.setVisibility(View.VISIBLE);
                    // Decided by the current PageNo, not the page the response was requested for.
                    if (PageNo == 1) {
                        product.clear();
                    }
                    product.addAll(list);
                    adapter.notifyDataSetChanged();
                    if (PageNo > 1) {
                        Toast.makeText(context, "刷新成功！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty or null list shows the empty panel, whose tap reloads page 1;
                    // failed results change nothing here.
                    lnNull.setVisibility(View.VISIBLE);
                    lnFull.setVisibility(View.GONE);
                }
            }
        }
    };

    protected void processLogic() {
        String ShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("ShopNo", "268801");
        // Same request as the search screen but with empty filters, 20 per page and "2" where
        // search passes "1".
        MyWeiShopProductDataV3 dataGetProduct = new MyWeiShopProductDataV3(ShopId,
                "", "", 20, PageNo, "2", "", "");
        // Example: page 3 is requested, then a header pull sets PageNo to 1; the page-3 reply
        // fails 3 <= 1 and is dropped, while replies for page 1 still pass.
        final int requestPage = PageNo;
        BaseHandler HGetProduct = new BaseHandler(getActivity(), new DataCallBack<MyWeiShopProductParseEntity>() {
            @Override
            public void processData(MyWeiShopProductParseEntity paramObject) {
                if (requestPage <= PageNo) {
                    callBackGetProduct.processData(paramObject);
                }
            }
        });
        MyWeiShopProductParseTask taskGetProduct = new MyWeiShopProductParseTask(
                context, dataGetProduct, HGetProduct);
        BaseTaskService[] btask = {taskGetProduct};
        getDataFromServer(btask);
    }

    private class onSaleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads product without a null check, relying on onCreateView having created it.
            return product.size();
        }

        @Override
        public Object getItem(int position) {
            return product.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_weidian_list_item1, null);
                holder = new viewHolder();
                holder.img = (SimpleDraweeView) convertView.findViewById(R.id.activity_weidian_list_item_img);
                holder.name = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goodsname);
                holder.price = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goodsprice);
                holder.kucun = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goods_kucun);
                holder.time = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goods_time);
                holder.img_layout = (RelativeLayout) convertView.findViewById(R.id.activity_weidian_list_item_img1);
                holder.pifa_price = (TextView) convertView.findViewById(R.id.pifa_price_tv);
                holder.qipiliang = (TextView) convertView.findViewById(R.id.qipiliang_tv);
                holder.quyu_tv = (TextView) convertView.findViewById(R.id.quyu_tv);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }
            if (product.size() > 0) {
                MyWeiShopProduct p = product.get(position);
                // Images here go through setImageUri1, not the three-argument setImageUri used by
                // the search screen.
                CommontUtils.setImageUri1(p.getPicAddress(), holder.img);
                holder.name.setText(p.getProductName().toString());// 标题
                if (getStringFromPreference("AppShopType").equals("0")) {
                    holder.price.setTextColor(0xff919191);
                } else {
                    holder.price.setTextColor(0xffc51a1b);
                }
                // Shows the product's getOutPrice, whereas the search screen's rows show
                // getInprice.
                holder.price.setText("2688价:" + CommontUtils.Main_showPriceText(p.getOutPrice() + ""));
                holder.kucun.setText("库存  " + p.getRemain());
                holder.time.setText(p.getPublishDate() + "");
                holder.pifa_price.setText("批发价:￥" + p.getWholeSalePrice());
                holder.qipiliang.setText("起批量:" + p.getWholeSaleNum());
                // The area label is hidden when the name fails checkString, clearing any label
                // left on a recycled row.
                if (CommontUtils.checkString(p.getAreaCodeName())) {
                    holder.quyu_tv.setVisibility(View.VISIBLE);
                    holder.quyu_tv.setText(p.getAreaCodeName());
                } else {
                    holder.quyu_tv.setVisibility(View.GONE);
                }
            }
            // Applied to every row outside the size guard: shop type "0" shows the wholesale price
            // and minimum quantity, other types hide them.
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

    private class viewHolder {
        private SimpleDraweeView img;
        private TextView name;
        private TextView price;
        private TextView kucun;
        private TextView time;
        private TextView pifa_price;
        private TextView qipiliang;
        private TextView quyu_tv;
        private RelativeLayout img_layout;
    }
}
