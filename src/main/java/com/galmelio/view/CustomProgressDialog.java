package com.galmelio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog shown while network tasks run: a spinner with an optional message below it.
 * The back key cancels it; a touch outside does not.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, String strMessage) {
		super(context);
		// Must come before setContentView, or the feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		if (strMessage != null && strMessage.length() > 0) {
			TextView message = new TextView(context);
			message.setText(strMessage);
			message.setTextColor(Color.WHITE);
			layout.addView(message);
		}
		setContentView(layout);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
	}
}
