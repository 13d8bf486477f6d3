package com.galmelio;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.constant.MyConstant;
import com.galmelio.fragment.New_HomeFragment1;
import com.galmelio.fragment.New_HomeFragment2;
import com.galmelio.runnable.OnlineState;
import com.galmelio.ui.MoreActivity;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.ThreadPoolManager;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

public class NewHomePageActivity extends BaseActivity {
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	private ImageView[] dots;
	private ImageView home_setting, home_message;
	private TextView rl_message_num;
	 
	private int currentIndex;
	
	Exit exit = new Exit();
	
	public static NewHomePageActivity instance;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.white, "#ffffffff");
		setContentView(R.layout.z_newhomepage_activity_layout);
		
		instance = this;
		if(CommontUtils.checkString(getIntent().getStringExtra("jpush_message"))) {
			showDialog();
		}
		
	}

	@Override
	protected void findViewWithId() {
		viewPager = (ViewPager) findViewById(R.id.newhomepage_viewpage);

		home_setting = (ImageView) findViewById(R.id.newhomepage_setting);
		home_setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(NewHomePageActivity.this,
						MoreActivity.class));
			}
		});
		home_message = (ImageView) findViewById(R.id.newhomepage_message);
		home_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				RongIM.getInstance().startConversationList(context);
			}
		});
 
		initFragment();
		initDots();
		rl_message_num = (TextView) findViewById(R.id.rl_message_num);

	}

	@Override
	protected void processLogic() {
		
	}

	private void initFragment() {
		fragments = new ArrayList<Fragment>();
		New_HomeFragment1 fragment1 = new New_HomeFragment1();
		fragments.add(fragment1);
		New_HomeFragment2 fragment2 = new New_HomeFragment2();
		fragments.add(fragment2);
		viewPager.setAdapter(new MyViewPagerAdapter(
				getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyPagerChangeListen());
	}

	class MyPagerChangeListen implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			setCurDot(arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.newhomepage_bottom_layout);
		dots = new ImageView[fragments.size()];
		for (int i = 0; i < fragments.size(); i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);
			dots[i].setTag(i);

		}
		currentIndex = 0;
		dots[currentIndex].setEnabled(false);

	}

	private void setCurDot(int positon) {
		if (positon < 0 || positon > fragments.size() - 1
				|| currentIndex == positon) {
			return;
		}
		dots[positon].setEnabled(false);
		dots[currentIndex].setEnabled(true);
		currentIndex = positon;
	}

	@Override  
	public void onBackPressed() {
		pressAgainExit();
	}
 
	private void pressAgainExit() {
		if (exit.isExit()) {
			Intent mIntent=new Intent("com.goods2688.FinishAppReceiver");
			sendBroadcast(mIntent);
			OnlineState onlineState=new OnlineState(0,1);
			ThreadPoolManager.getInstance().addTask(onlineState);
			
			BaseApplication.OnLineState = 0;
			putIntToPreference("OnLineState", 0);
			
		} else {
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exit.doExitInOneSecond();
 
		}
	}

	class Exit {
		private boolean isExit = false;
		private Runnable task = new Runnable() {

			@Override
			public void run() {
				isExit = false;
			}
		};

		public void doExitInOneSecond() {
			isExit = true;
			final HandlerThread thread = new HandlerThread("doTask");
			thread.start();
			final Handler handler = new Handler(thread.getLooper());

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					task.run();
					thread.quit();
				}
			}, 5000);

			if (RongIM.getInstance() != null && MyConstant.isVerificaty == 1) {
				RongIM.getInstance().disconnect();
			}
		}

		public boolean isExit() {
			return isExit;
		}

		public void setExit(boolean isExit) {
			this.isExit = isExit;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (MyConstant.isVerificaty != 1) {
			ConnectRongYun();
		}
		if (!MyConstant.issetUnreadCount
				&& MyConstant.isVerificaty == 1) {
			setUnreadCount();
		}
		
	}

	@SuppressWarnings("deprecation")
	public RongIM.OnReceiveUnreadCountChangedListener mCountListener = new RongIM.OnReceiveUnreadCountChangedListener() {
		@Override
		public void onMessageIncreased(int count) { 
			rl_message_num.setText("" + count);
			if (count == 0) {
				rl_message_num.setVisibility(View.GONE);
			} else {
				rl_message_num.setVisibility(View.VISIBLE);
			}

		}
	};

}
