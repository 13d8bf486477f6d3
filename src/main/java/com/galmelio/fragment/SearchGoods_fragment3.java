/*
 * Shows products sorted by publish date in a pull-to-refresh grid, and leaves all data loading to
 * one of four host activity types. A header pull asks the host for page 1 with the "PublishDate"
 * sort key. A footer pull advances the host's page counter and asks for that page. The host
 * answers with a broadcast on this fragment's own action, and the receiver turns it into handler
 * message 1 (refill the grid from MyConstant.list) or 2 (empty grid with the no-result label). The
 * receiver is live only between onResume and onPause, and the stored host from onAttach must exist
 * before any of this runs.
 */
package com.galmelio.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.SearchGoods_GridViewAdapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.Product;
import com.galmelio.ui.BrandStreeDetailActivity;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.NewProductActivity;
import com.galmelio.ui.SearchGoodsActivity;
import com.galmelio.ui.SortGoodsDetailActivity;
import com.galmelio.view.PullToRefreshView;

import java.util.ArrayList;

/**
 * 搜索结果（按发布时间排序）
 */
public class SearchGoods_fragment3 extends BaseFragment
{
    /**
     * Created without a Looper argument, so it runs on the thread that built the fragment,
     * normally the main thread, and view updates happen there. It relies on onCreateView having
     * set the views, the list and the adapter. The meanings of messages 1 and 2 are set by
     * SrarchGoodsReceiver.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    // Both indicators are stopped because a result may answer either a header pull
                    // or a footer pull, and nothing tells the handler which one it was.
                    pullToRefreshView.onHeaderRefreshComplete();
                    pullToRefreshView.onFooterRefreshComplete();
                    searchgoods_none.setVisibility(View.GONE);
                    // 在这里将有用的数据添加进去
                    lists.clear();
                    // The grid always shows only what MyConstant.list holds when the message is
                    // handled, because lists is cleared and refilled. Rows from an earlier page
                    // stay visible only if MyConstant.list still contains them.
                    lists.addAll(MyConstant.list);

                    // lists is the list given to the adapter's constructor, and
                    // notifyDataSetChanged makes the grid redraw from the adapter.
                    aGoods_GridViewAdapter.notifyDataSetChanged();
                    // Each host keeps its own page counter, so the check has to be done per host
                    // type. For example, after a footer pull moves the counter from 1 to 2 the
                    // toast appears, while a result arriving with the counter at 1 shows no toast.
                    if (activity instanceof SearchGoodsActivity)
                    { // 活动
                        SearchGoodsActivity sActivity = (SearchGoodsActivity) activity;
                        if (sActivity.getCurrPage() != 1)
                        {
                            Toast.makeText(activity, "刷新成功！", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else if (activity instanceof SortGoodsDetailActivity)
                    {
                        SortGoodsDetailActivity sortActivity = (SortGoodsDetailActivity) activity;
                        if (sortActivity.getCurrPage() != 1)
                        {
                            Toast.makeText(activity, "刷新成功！", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else if (activity instanceof NewProductActivity)
                    { // 新品
                        NewProductActivity newsActivity = (NewProductActivity) activity;
                        if (newsActivity.getCurrPage() != 1)
                        {
                            Toast.makeText(activity, "刷新成功！", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    else if (activity instanceof BrandStreeDetailActivity)
                    { // 品牌街
                        BrandStreeDetailActivity brandActivity = (BrandStreeDetailActivity) activity;
                        if (brandActivity.getCurrPage() != 1)
                        {
                            Toast.makeText(activity, "刷新成功！", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    break;
                case 2:
                    // 商品搜索为空
                    lists.clear();
                    // An empty result also removes rows left from an earlier search, so old
                    // products are not shown next to the no-result label.
                    aGoods_GridViewAdapter.notifyDataSetChanged();
                    pullToRefreshView.onHeaderRefreshComplete();
                    pullToRefreshView.onFooterRefreshComplete();
                    searchgoods_none.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Host activity. Every refresh request, paging call, toast, receiver registration and detail
     * launch goes through it.
     */
    private BaseActivity activity;
    private TextView searchgoods_none;// 商品搜索结果为空
    private PullToRefreshView pullToRefreshView;
    private GridView gridView;
    private SearchGoods_GridViewAdapter aGoods_GridViewAdapter;
    /**
     * Rows now shown. It is created in onCreateView and replaced as a whole by the handler on
     * every message.
     */
    ArrayList<Product> lists;

    /**
     * getInstance returns a new instance on each call, so each host gets its own fragment.
     */
    public static SearchGoods_fragment3 getInstance()
    {
        return new SearchGoods_fragment3();
    }

    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a BaseActivity. A BaseActivity
        // that is none of the four host types checked below attaches fine but gets no refresh or
        // paging.
        this.activity = (BaseActivity) activity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflating with a null root means container's layout params are not applied to the
        // inflated root. The fragment system adds the returned view itself.
        View view = inflater.inflate(R.layout.searchgoods_fragment_layout, null);
        searchgoods_none = (TextView) view.findViewById(R.id.searchgoods_none);
        searchgoods_none.setVisibility(View.GONE);

        pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.searchgoods_fragment_refresh);

        pullToRefreshView.setEnabled(false);
        pullToRefreshView.setFocusable(false);
        // A header pull always passes the literal page 1 and does not reset the host's counter.
        // Only the search host takes the extra "refresh" argument.
        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener()
        {
            public void onHeaderRefresh(PullToRefreshView view)
            {
                if (activity instanceof SearchGoodsActivity)
                { // 活动
                    SearchGoodsActivity sActivity = (SearchGoodsActivity) activity;
                    sActivity.getDataByKeyWord("refresh", "PublishDate", 0, 1);

                } else if (activity instanceof SortGoodsDetailActivity)
                {// 商品分类
                    SortGoodsDetailActivity sortActivity = (SortGoodsDetailActivity) activity;
                    sortActivity.getDataByKeyWord("PublishDate", 0, 1);
                } else if (activity instanceof NewProductActivity)
                { // 新品
                    NewProductActivity newsActivity = (NewProductActivity) activity;
                    newsActivity.getDataByKeyWord("PublishDate", 0, 1);
                }
                else if (activity instanceof BrandStreeDetailActivity)
                { // 品牌街
                    BrandStreeDetailActivity brandStreeActivity = (BrandStreeDetailActivity) activity;
                    brandStreeActivity.getDataByKeyWord("PublishDate", 0, 1);
                }
            }

        });
        // The host's counter is raised before the check, so it names the page being requested.
        // Worked case: counter 3 with page count 3 becomes 4, and 4 > 3, so the toast shows and no
        // request is sent. With a null page count the check is skipped and page 4 is requested.
        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener()
        {
            public void onFooterRefresh(PullToRefreshView view)
            {
                // 获取数据，加载更多
                if (activity instanceof SearchGoodsActivity)
                {
                    SearchGoodsActivity sActivity = (SearchGoodsActivity) activity;
                    sActivity.setCurrPage(sActivity.getCurrPage() + 1);

                    if (!(null == sActivity.getPageCount()) && sActivity.getCurrPage() > sActivity.getPageCount())
                    {
                        Toast.makeText(activity, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
                        // The footer has to be stopped here because no request was made, so no
                        // broadcast will come back to stop it.
                        pullToRefreshView.onFooterRefreshComplete();
                    } else
                    {
                        // The footer stays spinning until the result broadcast reaches the
                        // handler, which stops it.
                        sActivity.getDataByKeyWord("refresh", "PublishDate", 0, sActivity.getCurrPage());
                    }
                } else if (activity instanceof SortGoodsDetailActivity)
                { // 商品分类 加载更多
                    SortGoodsDetailActivity sortActivity = (SortGoodsDetailActivity) activity;
                    sortActivity.setCurrPage(sortActivity.getCurrPage() + 1);
                    if (!(null == sortActivity.getPageCount()) && sortActivity.getCurrPage() > sortActivity.getPageCount())
                    {
                        pullToRefreshView.onFooterRefreshComplete();
                        Toast.makeText(activity, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
                    } else
                    {
                        // Hosts other than the search one take only the sort key, 0 and the page.
                        sortActivity.getDataByKeyWord("PublishDate", 0, sortActivity.getCurrPage());
                    }

                } else if (activity instanceof NewProductActivity)
                { // 新品
                    NewProductActivity newsActivity = (NewProductActivity) activity;
                    newsActivity.setCurrPage(newsActivity.getCurrPage() + 1);
                    if (!(null == newsActivity.getPageCount()) && newsActivity.getCurrPage() > newsActivity.getPageCount())
                    {
                        Toast.makeText(activity, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
                        pullToRefreshView.onFooterRefreshComplete();
                    } else
                    {

                        newsActivity.getDataByKeyWord("PublishDate", 0, newsActivity.getCurrPage());
                    }

                }
                else if (activity instanceof BrandStreeDetailActivity)
                { // 品牌街
                    BrandStreeDetailActivity brandStreeActivity = (BrandStreeDetailActivity) activity;
                    brandStreeActivity.setCurrPage(brandStreeActivity.getCurrPage() + 1);
                    if (!(null == brandStreeActivity.getPageCount()) && brandStreeActivity.getCurrPage() > brandStreeActivity.getPageCount())
                    {
                        Toast.makeText(activity, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
                        pullToRefreshView.onFooterRefreshComplete();
                    } else
                    {

                        brandStreeActivity.getDataByKeyWord("PublishDate", 0, brandStreeActivity.getCurrPage());
                    }

                }


            }

        });

        gridView = (GridView) view.findViewById(R.id.searchgoods_fragment_gridView);
        // Handler messages arrive only after onResume registers the receiver, which is after this
        // method. That guarantees lists exists before either message case clears it.
        lists = new ArrayList<Product>();
        aGoods_GridViewAdapter = new SearchGoods_GridViewAdapter(getActivity(), lists);
        gridView.setAdapter(aGoods_GridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {

                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                // getItemAtPosition reads the row through the adapter, and the cast expects a
                // Product. The "" + concatenation puts the id as a String extra, so the detail
                // screen has to read it as a string.
                Product itemInfo = (Product) arg0.getItemAtPosition(arg2);
                intent.putExtra("productId", "" + itemInfo.getProductId());
                startActivity(intent);

            }
        });
        return view;
    }

    /***********************
     * -------------------------------------广播接受者---------------------------------------
     ***************************/
    private SrarchGoodsReceiver mBroadcastReceiver;

    /**
     * Turns the host's result broadcast into a handler message. A "search_ok" value other than
     * "ok" or "none" does nothing.
     */
    private class SrarchGoodsReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getStringExtra("search_ok").equals("ok"))
            {
                // Views are not touched here. Posting a message defers the grid update until after
                // this callback returns.
                handler.sendEmptyMessage(1);
            } else if (intent.getStringExtra("search_ok").equals("none"))
            { // 商品搜索为空
                handler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A new receiver is made and registered on every resume, which pairs with the unregister
        // in onPause. Broadcasts sent while paused are missed, and the grid keeps its earlier
        // rows.
        registerBoradcastReceiver();
    }

    @Override
    public void onPause()
    {
        // The receiver being removed is the one registered in the matching onResume. The
        // resume-before-pause order makes sure it was registered first, as unregisterReceiver
        // requires.
        super.onPause();
        // 注销广播
        activity.unregisterReceiver(mBroadcastReceiver);
    }

    // 注册广播接收者
    public void registerBoradcastReceiver()
    {
        // 1.创建广播接受者对象
        mBroadcastReceiver = new SrarchGoodsReceiver();
        // 2.注册
        IntentFilter intentFilter = new IntentFilter("com.galmelio.sousuoshangpin3");
        // The action differs from the price-sorted fragment's action only in its last character,
        // so each fragment receives only its own results. The receiver is registered on the host
        // activity's context.
        activity.registerReceiver(mBroadcastReceiver, intentFilter);

    }

}
