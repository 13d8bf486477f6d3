/*
 * Shows a grid of products sorted by "EvaPer" and hands loading and paging to the host activity,
 * which may be SearchGoodsActivity, SortGoodsDetailActivity, NewProductActivity or
 * BrandStreeDetailActivity. A header pull requests page 1, and a footer pull raises the host's
 * page counter and requests that page unless it exceeds the page count. The host answers with a
 * broadcast of action "com.galmelio.sousuoshangpin2", and its "search_ok" extra is turned into a
 * handler message. The handler fills the grid from the shared MyConstant.list or shows the empty
 * label. The listeners use the activity field from onAttach, and the receiver is live only between
 * onResume and onPause.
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

public class SearchGoods_fragment2 extends BaseFragment
{
  private PullToRefreshView pullToRefreshView;
  private GridView gridView;
  /**
   * The adapter holds this exact list, so it is only changed in place and then followed by
   * notifyDataSetChanged.
   */
  ArrayList<Product> lists;
  private SearchGoods_GridViewAdapter aGoods_GridViewAdapter;
  /**
   * Holds the page counter and page count that the footer logic reads and writes.
   */
  private BaseActivity activity;
  /**
   * Recreated on each onResume; onPause unregisters whichever instance was made last.
   */
  private SrarchGoodsReceiver mBroadcastReceiver;
  private TextView searchgoods_none;
  
  /**
   * getInstance returns a new instance on each call, so each host gets its own fragment.
   */
  public static SearchGoods_fragment2 getInstance()
  {
    return new SearchGoods_fragment2();
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // The cast throws ClassCastException if the host is not a BaseActivity.
    this.activity = ((BaseActivity)activity);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.searchgoods_fragment_layout, null);
    
    pullToRefreshView = ((PullToRefreshView)view.findViewById(R.id.searchgoods_fragment_refresh));
    searchgoods_none = ((TextView)view.findViewById(R.id.searchgoods_none));
    // Hidden until a "none" result arrives.
    searchgoods_none.setVisibility(View.GONE);
    pullToRefreshView.setEnabled(false);
    pullToRefreshView.setFocusable(false);
    
    pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener()
    {
      @Override
      public void onHeaderRefresh(PullToRefreshView view)
      {
        // Each host type is asked for page 1 with key "EvaPer" and 0, and SearchGoodsActivity also
        // takes a leading "refresh" argument; any other host gets no request.
        if (activity instanceof SearchGoodsActivity){
          ((SearchGoodsActivity)activity).getDataByKeyWord("refresh", "EvaPer", 0, 1);
        }else if (activity instanceof SortGoodsDetailActivity){
          ((SortGoodsDetailActivity)activity).getDataByKeyWord("EvaPer", 0, 1);
        }else if (activity instanceof NewProductActivity){
          ((NewProductActivity)activity).getDataByKeyWord("EvaPer", 0, 1);
        }else if (activity instanceof BrandStreeDetailActivity){
          ((BrandStreeDetailActivity)activity).getDataByKeyWord("EvaPer", 0, 1);
        }

      }
    });
    pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener()
    {
      @Override
      public void onFooterRefresh(PullToRefreshView view)
      {
        if (activity instanceof SearchGoodsActivity){
          
          SearchGoodsActivity search_After_Activity = (SearchGoodsActivity)activity;
          // The counter is raised before the limit check, so it advances even when nothing is
          // fetched. Example: with pageCount 5 and currPage 5 the counter becomes 6, 6 > 5, so a
          // toast is shown and the footer closes; a null pageCount never stops the fetch.
          search_After_Activity.setCurrPage(search_After_Activity.getCurrPage()+1);
          if (search_After_Activity.getPageCount()!=null && search_After_Activity.getCurrPage()>search_After_Activity.getPageCount()) {
            Toast.makeText(activity, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
            // Closed here because no broadcast follows when nothing is requested.
            pullToRefreshView.onFooterRefreshComplete();
          }else{
            search_After_Activity.getDataByKeyWord("refresh", "EvaPer", 0, search_After_Activity.getCurrPage());
          }

        }else if (activity instanceof SortGoodsDetailActivity){
          
          SortGoodsDetailActivity sortGoodsDetailActivity = (SortGoodsDetailActivity)activity;
          // Same raise-then-check paging as above, using the SortGoodsDetailActivity counter.
          sortGoodsDetailActivity.setCurrPage(sortGoodsDetailActivity.getCurrPage()+1);
          if (sortGoodsDetailActivity.getPageCount()!=null && sortGoodsDetailActivity.getCurrPage()>sortGoodsDetailActivity.getPageCount()) {
            Toast.makeText(activity, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
            pullToRefreshView.onFooterRefreshComplete();
          }else{
            sortGoodsDetailActivity.getDataByKeyWord("EvaPer", 0, sortGoodsDetailActivity.getCurrPage());
          }
          
        }else if (activity instanceof NewProductActivity){
  
          NewProductActivity newProductActivity = (NewProductActivity)activity;
          // Same raise-then-check paging, using the NewProductActivity counter.
          newProductActivity.setCurrPage(newProductActivity.getCurrPage()+1);
          if (newProductActivity.getPageCount()!=null && newProductActivity.getCurrPage()>newProductActivity.getPageCount()) {
            Toast.makeText(activity, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
            pullToRefreshView.onFooterRefreshComplete();
          }else{
            newProductActivity.getDataByKeyWord("EvaPer", 0, newProductActivity.getCurrPage());
          }
  
        }else if (activity instanceof BrandStreeDetailActivity){
  
          BrandStreeDetailActivity brandStreeDetailActivity = (BrandStreeDetailActivity)activity;
          // Same raise-then-check paging, using the BrandStreeDetailActivity counter.
          brandStreeDetailActivity.setCurrPage(brandStreeDetailActivity.getCurrPage()+1);
          if (brandStreeDetailActivity.getPageCount()!=null && brandStreeDetailActivity.getCurrPage()>brandStreeDetailActivity.getPageCount()) {
            Toast.makeText(activity, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
            pullToRefreshView.onFooterRefreshComplete();
          }else{
            brandStreeDetailActivity.getDataByKeyWord("EvaPer", 0, brandStreeDetailActivity.getCurrPage());
          }
  
        }
      }
    });
    
    gridView = (GridView)view.findViewById(R.id.searchgoods_fragment_gridView);
    lists = new ArrayList();
    
    // Built on the same lists instance that the handler later refills.
    aGoods_GridViewAdapter = new SearchGoods_GridViewAdapter(getActivity(), lists);
    gridView.setAdapter(aGoods_GridViewAdapter);
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        Product product = (Product)parent.getItemAtPosition(position);
        // The product id is converted to a String, so GoodsDetailActivity receives it as a string
        // extra.
        intent.putExtra("productId", product.getProductId() + "");
        startActivity(intent);
      }
    });
    return view;
  }
  
  public void onResume()
  {
    super.onResume();
    // Results are received only while the fragment is resumed, and broadcasts sent while it is
    // paused are missed.
    registerBoradcastReceiver();
  }
  
  public void onPause()
  {
    super.onPause();
    // Undoes the registration made in onResume.
    activity.unregisterReceiver(mBroadcastReceiver);
  }
  
  public void registerBoradcastReceiver()
  {
    mBroadcastReceiver = new SrarchGoodsReceiver();
    // This action differs from the one SearchGoods_fragment1 listens for, so each sort tab gets
    // only its own results.
    IntentFilter myIntentFilter = new IntentFilter("com.galmelio.sousuoshangpin2");
    activity.registerReceiver(mBroadcastReceiver, myIntentFilter);
  }
  
  // Notified by the hosting activity when a search result ("ok") or an empty result ("none") is ready
  private class SrarchGoodsReceiver
    extends BroadcastReceiver
  {
    public void onReceive(Context context, Intent intent)
    {
      // Any "search_ok" value other than "ok" or "none" is ignored.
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
   * Created without a Looper, so it runs on the looper of the thread that builds the fragment,
   * normally the main thread, where view changes are allowed.
   */
  private Handler handler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
      switch (msg.what)
      {
      case 1: 
        // Both spinners are closed, since the result may answer either kind of pull.
        pullToRefreshView.onHeaderRefreshComplete();
        pullToRefreshView.onFooterRefreshComplete();
        lists.clear();
        // The grid is replaced with MyConstant.list's current contents, so each page replaces the
        // earlier items rather than adding to them.
        lists.addAll(MyConstant.list);
        searchgoods_none.setVisibility(View.GONE);
        aGoods_GridViewAdapter.notifyDataSetChanged();
        
        // A toast appears only when the host's current page is not 1. For example, loading page 3
        // shows it, while a page-1 load stays silent.
        if (activity instanceof SearchGoodsActivity){
          SearchGoodsActivity search_After_Activity = (SearchGoodsActivity)activity;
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
        // An empty result clears the grid, closes both spinners and shows the empty label.
        lists.clear();
        aGoods_GridViewAdapter.notifyDataSetChanged();
        pullToRefreshView.onHeaderRefreshComplete();
        pullToRefreshView.onFooterRefreshComplete();
        searchgoods_none.setVisibility(View.VISIBLE);
      }
    }
  };
}
