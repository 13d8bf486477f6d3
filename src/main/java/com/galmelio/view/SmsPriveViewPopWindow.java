/*
 * A bottom popup that previews an SMS title and body for MessageEditActivity. initView fills the
 * text views and calls activity.Vis_Or_GONE(true) while the popup is being built.
 * Vis_Or_GONE(false) is called from the delete icon and from the dismiss listener, so the
 * activity's toggle follows the popup's lifetime. backgroundAlpha can dim the activity window, but
 * initView never calls it.
 */
package com.galmelio.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.client.sms.MessageEditActivity;
import com.galmelio.utils.CommontUtils;

public class SmsPriveViewPopWindow extends PopupWindow {
	
    LinearLayout sms_preview_layout;
    ImageView del_img;
    TextView title_tv,content_tv;
    String title,content;
    
    MessageEditActivity activity;
    

	public SmsPriveViewPopWindow(MessageEditActivity context,String title,String content) {
		this.activity = context;
		this.title = title;
		this.content = content;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mMenuView = inflater.inflate(R.layout.z_pop_smspreview_layout, null);
		sms_preview_layout = (LinearLayout) mMenuView.findViewById(R.id.sms_preview_layout);
		del_img = (ImageView) mMenuView.findViewById(R.id.del_img);
		content_tv = (TextView) mMenuView.findViewById(R.id.content_tv);
		title_tv = (TextView) mMenuView.findViewById(R.id.title_tv);
		
		// The title is set only when checkString accepts it; otherwise the layout's own title text
		// remains.
		if(CommontUtils.checkString(title))
			title_tv.setText(title);
		// The content is set without any check.
		content_tv.setText(content);
		
		del_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// dismiss also fires the dismiss listener, so Vis_Or_GONE(false) is reached
				// through that path as well.
				dismiss();
				activity.Vis_Or_GONE(false);
			}
		});

		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		
		// This runs at construction time, before the caller shows the popup.
		activity.Vis_Or_GONE(true);

		ColorDrawable dw = new ColorDrawable(-1);
		this.setBackgroundDrawable(dw);
		this.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				activity.Vis_Or_GONE(false);
			}
		});
	}

	/**
	 * Sets the activity window's alpha, as in the date-time picker popup.
	 */
	public void backgroundAlpha(float bgAlpha){
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}
	
}
