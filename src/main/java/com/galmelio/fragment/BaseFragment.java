/*
 * Shared base for fragments that load server data. getDataFromServer checks connectivity, resets
 * the request counters, shows a progress dialog and queues each task on the shared thread pool.
 * Results come back as messages to a BaseHandler, which counts successful replies and closes the
 * dialog once every request in the batch has answered. It then hands the deserialized entity to
 * the caller's DataCallBack. The class also records view-creation and visibility flags and reads
 * strings from the app's preferences.
 */
package com.galmelio.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galmelio.parseentity.BaseParseentity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.NetUtils;
import com.galmelio.utils.ThreadPoolManager;
import com.galmelio.view.CustomProgressDialog;

public class BaseFragment extends Fragment {
	public interface DataCallBack<T extends BaseParseentity> {
		void processData(T paramObject);
	}
	/**
	 * Size of the current batch, set by getDataFromServer; the handler compares hadRQCount against
	 * it to know when the last reply has arrived.
	 */
	public	int	netRQCount;
	public	ThreadPoolManager	threadPoolManager=ThreadPoolManager.getInstance();
	/**
	 * Number of successful (what == 1) replies since the last batch started.
	 */
	public	int	hadRQCount=0;
	/**
	 * Counts calls made while offline, so the network error dialog appears only on the first of
	 * them; it is reset only when a later call finds a network.
	 */
	public	int badRQCount=0;
	public 	CustomProgressDialog cProgressDialog;
	private	Activity activity;
	protected SharedPreferences sharedPreferences;
	
	 
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the dialog and toast code, which checks isFinishing before showing or
        // dismissing anything.
        this.activity = activity;
    }
	public class BaseHandler extends Handler {
		private DataCallBack callBack;
		private	Activity	context;

		public BaseHandler(Activity context,DataCallBack callBack){
			this.context = context;
			this.callBack = callBack;
		}
		
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Success message: the dialog closes only when the reply count reaches the batch size,
			// e.g. with two tasks it stays open after the first reply and closes on the second.
			if (msg.what == 1) {
				hadRQCount++;
				if(hadRQCount==netRQCount)
				{
					closeProgressDialog();
				}
				// The task is expected to put its parsed result in the message bundle under
				// "netdata".
				BaseParseentity bParseentity=(BaseParseentity)msg.getData().getSerializable("netdata");
				callBack.processData(bParseentity);
			} else if (msg.what == 0) {
				closeProgressDialog();
				Toast.makeText(activity, "获取异常", Toast.LENGTH_SHORT).show();
				}
		}

	}
	/***
	 * 显示自定义的进度条
	 */
	public void showProgressDialog()
	{
		// A finishing activity can no longer host a dialog, so the reference is dropped instead of
		// showing one.
		if(activity.isFinishing())
		{
			cProgressDialog = null;
		}
		else
		{
		    if (cProgressDialog == null) {
				cProgressDialog = new CustomProgressDialog(activity, "");
			}
			if(!cProgressDialog.isShowing())
			{
				cProgressDialog.show();	
			}
		}
	}
	/***
	 * 关闭自定义的进度条
	 */
	public void closeProgressDialog() {
		if (!activity.isFinishing()) {
			if (cProgressDialog != null) {
				try {
					// Any exception from dismiss is swallowed, so closing twice or after the
					// window is gone does not crash.
					cProgressDialog.dismiss();
				} catch (Exception e) {
				}
			}
		}
	}
	/***
	 * 向服务器发起网络访问
	 * @param btask
	 */
	public void getDataFromServer(BaseTaskService[] btask)
	{
		if (NetUtils.hasNetWork(getActivity())) 
		{
			// Counters restart for each batch so the handler's completion check matches this batch
			// only.
			hadRQCount=0;
			netRQCount=btask.length;
			badRQCount=0;
			// An empty array queues nothing and shows no dialog.
			if(netRQCount>0)
			{
				showProgressDialog();
				for (BaseTaskService taskService : btask) {
					threadPoolManager.addTask(taskService);
				}
			}
		} else {
			badRQCount++;
			if(badRQCount==1)
			{
				netErrorHandle();
				}
		}
	}
	/**
	 * Queues tasks without the network check, counter reset or progress dialog.
	 */
	public void getDataFromServer1(BaseTaskService[] btask)
	{
			for (BaseTaskService taskService : btask) {
				threadPoolManager.addTask(taskService);
			}
	}
	
	/***
	 * 处理网络连接错误
	 */
	public  void  netErrorHandle()
	{
		CommonUtil.showInfoDialog(getActivity(), "网络错误");
	}
	/***
	 * 根据key获取现在储存的string数据
	 * @param key
	 * @return
	 */
	public String getStringFromPreference(String key)
	{
		// Returns an empty string when the key is absent; only usable after onCreate has set
		// sharedPreferences.
		return sharedPreferences.getString(key, "");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sharedPreferences=CommonUtil.getSharedPreferences(getActivity());
	}
	
	protected boolean isVisible = false;
	 protected boolean isPrepared = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Marks that the view exists, one of the two conditions lazyLoad checks.
		isPrepared =true;
		return super.onCreateView(inflater, container, savedInstanceState);
		
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reads back the hint just stored and calls onVisible or onInvisible to match.
		if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
	}
	
	   protected void onVisible(){
	        lazyLoad();
	    }

	    protected void lazyLoad(){
	        if(!isPrepared || !isVisible){
	            return;
	        }
	    }

	    /**
	     * 当视图被隐藏的时候调用
	     */
	    protected void onInvisible(){
	    }
}
