/*
 * Shows a grid of products for one sort order and hands all loading and paging to the host
 * activity. Pulling the header asks the host for page 1 with sort key "SaleNum", and pulling the
 * footer advances the host's page counter and asks for that page unless it is past the page count.
 * The host replies with a broadcast of action "com.galmelio.sousuoshangpin1" whose "search_ok"
 * extra selects a handler message. The handler then copies the shared MyConstant.list into the
 * grid or shows the empty label. The receiver exists only between onResume and onPause, and every
 * listener relies on the activity field set in onAttach.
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
import com.galmelio.ui.Search_After_Activity;
import com.galmelio.ui.SortGoodsDetailActivity;
import com.galmelio.view.PullToRefreshView;

import java.util.ArrayList;

public class SearchGoods_fragment1 extends BaseFragment
{
  private PullToRefreshView pullToRefreshView;
  private GridView gridView;
  /**
   * Backing list handed to the adapter; it must be changed in place and followed by
   * notifyDataSetChanged, because the adapter holds this same instance.
   */
  ArrayList<Product> lists;
  private SearchGoods_GridViewAdapter aGoods_GridViewAdapter;
  /**
   * All paging state (current page and page count) lives in this host, not in the fragment.
   */
  private BaseActivity activity;
  /**
   * A new receiver is made on every onResume, and onPause unregisters the latest one.
   */
  private SrarchGoodsReceiver mBroadcastReceiver;
  private TextView searchgoods_none;
  
  /**
   * getInstance returns a new instance on each call, so each host gets its own fragment.
   */
  public static SearchGoods_fragment1 getInstance()
  {
    return new SearchGoods_fragment1();
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
    this.activity = ((BaseActivity)activity);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.searchgoods_fragment_layout, null);
    
    pullToRefreshView = ((PullToRefreshView)view.findViewById(R.id.searchgoods_fragment_refresh));
    searchgoods_none = ((TextView)view.findViewById(R.id.searchgoods_none));
    // Stays hidden until the handler receives a "none" result.
    searchgoods_none.setVisibility(View.GONE);
    pullToRefreshView.setEnabled(false);
    pullToRefreshView.setFocusable(false);
    
    pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener()
    {
      @Override
      public void onHeaderRefresh(PullToRefreshView view)
      {
        // Each branch asks the matching host type for page 1 with sort key "SaleNum" and 0, and
        // Search_After_Activity takes an extra leading "refresh" argument; a host of any other
        // type gets no request.
        if (activity instanceof Search_After_Activity){
          ((Search_After_Activity)activity).getDataByKeyWord("refresh", "SaleNum", 0, 1);
        }else if (activity instanceof SortGoodsDetailActivity){
          ((SortGoodsDetailActivity)activity).getDataByKeyWord("SaleNum", 0, 1);
        }else if (activity instanceof NewProductActivity){
          ((NewProductActivity)activity).getDataByKeyWord("SaleNum", 0, 1);
        }else if (activity instanceof BrandStreeDetailActivity){
          ((BrandStreeDetailActivity)activity).getDataByKeyWord("SaleNum", 0, 1);
        }

      }
    });
    pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener()
    {
      @Override
      public void onFooterRefresh(PullToRefreshView view)
      {
        if (activity instanceof Search_After_Activity){
          
          Search_After_Activity search_After_Activity = (Search_After_Activity)activity;
          // The page is bumped before the check, so the host's counter moves even when no request
          // follows. Example: currPage 3 and pageCount 3 gives 4 > 3, so a toast is shown and
          // nothing is fetched; a null pageCount skips the limit and always fetches.
          search_After_Activity.setCurrPage(search_After_Activity.getCurrPage()+1);
          if (search_After_Activity.getPageCount()!=null && search_After_Activity.getCurrPage()>search_After_Activity.getPageCount()) {
            Toast.makeText(activity, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
            // No broadcast will answer this pull, so the footer spinner is closed here.
            pullToRefreshView.onFooterRefreshComplete();
          }else{
            search_After_Activity.getDataByKeyWord("refresh", "SaleNum", 0, search_After_Activity.getCurrPage());
          }

        }else if (activity instanceof SortGoodsDetailActivity){
          
          SortGoodsDetailActivity sortGoodsDetailActivity = (SortGoodsDetailActivity)activity;
          // Same bump-then-check paging as the branch above, using this host's counter.
          sortGoodsDetailActivity.setCurrPage(sortGoodsDetailActivity.getCurrPage()+1);
          if (sortGoodsDetailActivity.getPageCount()!=null && sortGoodsDetailActivity.getCurrPage()>sortGoodsDetailActivity.getPageCount()) {
            Toast.makeText(activity, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
            pullToRefreshView.onFooterRefreshComplete();
          }else{
            sortGoodsDetailActivity.getDataByKeyWord("SaleNum", 0, sortGoodsDetailActivity.getCurrPage());
          }
          
        }else if (activity instanceof NewProductActivity){
  
          NewProductActivity newProductActivity = (NewProductActivity)activity;
          // Same bump-then-check paging, on the NewProductActivity counter.
          newProductActivity.setCurrPage(newProductActivity.getCurrPage()+1);
          if (newProductActivity.getPageCount()!=null && newProductActivity.getCurrPage()>newProductActivity.getPageCount()) {
            Toast.makeText(activity, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
            pullToRefreshView.onFooterRefreshComplete();
          }else{
            newProductActivity.getDataByKeyWord("SaleNum", 0, newProductActivity.getCurrPage());
          }
  
        }else if (activity instanceof BrandStreeDetailActivity){
  
          BrandStreeDetailActivity brandStreeDetailActivity = (BrandStreeDetailActivity)activity;
          // Same bump-then-check paging, on the BrandStreeDetailActivity counter.
          brandStreeDetailActivity.setCurrPage(brandStreeDetailActivity.getCurrPage()+1);
          if (brandStreeDetailActivity.getPageCount()!=null && brandStreeDetailActivity.getCurrPage()>brandStreeDetailActivity.getPageCount()) {
            Toast.makeText(activity, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
            pullToRefreshView.onFooterRefreshComplete();
          }else{
            brandStreeDetailActivity.getDataByKeyWord("SaleNum", 0, brandStreeDetailActivity.getCurrPage());
          }
  
        }
      }
    });
    
    gridView = (GridView)view.findViewById(R.id.searchgoods_fragment_gridView);
    lists = new ArrayList();
    
    // The adapter shares the lists instance, so the handler's clear and addAll change what the
    // grid shows.
    aGoods_GridViewAdapter = new SearchGoods_GridViewAdapter(getActivity(), lists);
    gridView.setAdapter(aGoods_GridViewAdapter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        Product product = (Product)parent.getItemAtPosition(position);
        // The id is sent as a String through concatenation, so the detail screen must read a
        // string extra.
        intent.putExtra("productId", product.getProductId() + "");
        startActivity(intent);
      }
    });
    return view;
  }
  
  public void onResume()
  {
    super.onResume();
    // Registering on each resume means results arrive only while the fragment is resumed, and
    // broadcasts sent while it is paused are not received.
    registerBoradcastReceiver();
  }
  
  public void onPause()
  {
    super.onPause();
    // Pairs with the registration in onResume.
    activity.unregisterReceiver(mBroadcastReceiver);
  }
  
  public void registerBoradcastReceiver()
  {
    mBroadcastReceiver = new SrarchGoodsReceiver();
    // This action is separate from the one used by SearchGoods_fragment2, so the host can address
    // this sort tab alone.
    IntentFilter myIntentFilter = new IntentFilter("com.galmelio.sousuoshangpin1");
    activity.registerReceiver(mBroadcastReceiver, myIntentFilter);
  }
  
  // Notified by the hosting activity when a search result ("ok") or an empty result ("none") is ready
  private class SrarchGoodsReceiver
    extends BroadcastReceiver
  {
    public void onReceive(Context context, Intent intent)
    {
      // Only the values "ok" and "none" of "search_ok" act; any other value is ignored.
      if (intent.getStringExtra("search_ok").equals("ok"))
      {
        handler.sendEmptyMessage(1);
      }
      else if (intent.getStringExtra("search_ok").equals("none"))
      {
        handler.sendEmptyMessage(2);
      }
    }
  }
  
  /**
   * A Handler built with no Looper binds to the looper of the thread that creates the fragment,
   * normally the main thread, so the view updates below run there.
   */
  private Handler handler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
      switch (msg.what)
      {
      case 1: 
        // Both spinners are closed because the result may answer either a header or a footer pull.
        pullToRefreshView.onHeaderRefreshComplete();
        pullToRefreshView.onFooterRefreshComplete();
        searchgoods_none.setVisibility(View.GONE);
        lists.clear();
        // The grid then shows exactly what MyConstant.list holds when the message is handled, so a
        // later page replaces the shown items instead of appending to them.
        lists.addAll(MyConstant.list);
        aGoods_GridViewAdapter.notifyDataSetChanged();
        
        // The toast appears only when the host's current page is not 1. Example: a footer load to
        // page 2 shows it, while a header load of page 1 stays silent.
        if (activity instanceof Search_After_Activity){
          Search_After_Activity search_After_Activity = (Search_After_Activity)activity;
          if(search_After_Activity.getCurrPage()!=1){
            Toast.makeText(activity, "刷新成功！", Toast.LENGTH_SHORT).show();
          }
  
        }else if (activity instanceof SortGoodsDetailActivity){
          SortGoodsDetailActivity sortGoodsDetailActivity = (SortGoodsDetailActivity)activity;
          if(sortGoodsDetailActivity.getCurrPage()!=1){
            Toast.makeText(activity, "刷新成功！", Toast.LENGTH_SHORT).show();
          }
  
        }else if (activity instanceof NewProductActivity){
  
          NewProductActivity newProductActivity = (NewProductActivity)activity;
          if(newProductActivity.getCurrPage()!=1){
            Toast.makeText(activity, "刷新成功！", Toast.LENGTH_SHORT).show();
          }
  
        }else if (activity instanceof BrandStreeDetailActivity){
  
          BrandStreeDetailActivity brandStreeDetailActivity = (BrandStreeDetailActivity)activity;
          if(brandStreeDetailActivity.getCurrPage()!=1){
            Toast.makeText(activity, "刷新成功！", Toast.LENGTH_SHORT).show();
          }
  
        }

        break;
      case 2: 
        // For an empty result the grid is cleared, the spinners are closed and the empty label is
        // shown.
        lists.clear();
        aGoods_GridViewAdapter.notifyDataSetChanged();
        pullToRefreshView.onHeaderRefreshComplete();
        pullToRefreshView.onFooterRefreshComplete();
        searchgoods_none.setVisibility(View.VISIBLE);
      }
    }
  };
}
