/*
 * Bottom popup offering two recommendation types; tapping either opens AddAgentRecommendActivity
 * with an isSelf extra and closes the popup. The host AgentRecommendActivity supplies the
 * preference that decides whether the daili option shows, and it gets a backgroundAlpha(0)
 * callback whenever the popup is dismissed.
 */
package com.galmelio.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.agent.AddAgentRecommendActivity;
import com.galmelio.agent.AgentRecommendActivity;
import com.galmelio.utils.CommontUtils;

public class AgentRecommendActivityPop extends PopupWindow implements View.OnClickListener {
	private View mMenuView;
	private TextView daili_tv;
	private TextView ziying_tv;
	private AgentRecommendActivity activity;
	public AgentRecommendActivityPop(AgentRecommendActivity activity) {
		super();
		this.activity = activity;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.z_recommend_pop_layout, null);
		daili_tv = (TextView) mMenuView.findViewById(R.id.daili_tv);
		ziying_tv = (TextView) mMenuView.findViewById(R.id.ziying_tv);
		daili_tv.setBackgroundDrawable(CommontUtils.setDrawable(5, 0, "e63232", "e63232", 255));
		ziying_tv.setBackgroundDrawable(CommontUtils.setDrawable(5, 0, "e63232", "e63232", 255));
		daili_tv.setOnClickListener(this);
		ziying_tv.setOnClickListener(this);
		
		// Only a stored AppShopType of exactly "0" hides the daili option; any other value shows
		// both choices.
		if (activity.getStringFromPreference("AppShopType").equals("0")) {
			daili_tv.setVisibility(View.GONE);
		}else {
			daili_tv.setVisibility(View.VISIBLE);
		}
		mMenuView.findViewById(R.id.finish_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(mMenuView);

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		setOnDismissListener(new poponDismissListener());
		this.setOutsideTouchable(true);
		// A non-null background is what lets PopupWindow close on outside touches and the back
		// key, alongside setOutsideTouchable and setFocusable.
		this.setBackgroundDrawable(new BitmapDrawable());

		
	}
	@Override
	public void onClick(View v) {
		// isSelf is 0 for daili_tv and 1 for ziying_tv; the activity is started after the switch
		// for any clicked view.
		Intent intent=new Intent(activity, AddAgentRecommendActivity.class);
		switch (v.getId()) {
		case R.id.daili_tv://代理商推荐
			intent.putExtra("isSelf", 0);
			break;
		case R.id.ziying_tv://自营推荐
			intent.putExtra("isSelf", 1);
			break;

		default:
			break;
		}
		activity.startActivity(intent);
		dismiss();
	}
	// add OnDismissListener
		class poponDismissListener implements OnDismissListener {
			@Override
			public void onDismiss() {
				// Runs on every dismissal route, whether close icon, option click, outside touch
				// or back key.
				activity.backgroundAlpha(0);
			}

		}
}
