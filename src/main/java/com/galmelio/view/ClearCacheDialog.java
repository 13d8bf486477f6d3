/*
 * Untitled two-button dialog whose button labels and click handlers are supplied by the caller
 * after construction.
 */
package com.galmelio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.galmelio.R;

public class ClearCacheDialog extends Dialog {
	private Button dialog_positive_button;
	private Button dialog_negative_button;
	
	public ClearCacheDialog(Context context) {
		super(context, R.style.dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clear_cache_dialog);
		dialog_positive_button=(Button) findViewById(R.id.dialog_positive_button);
		dialog_negative_button=(Button) findViewById(R.id.dialog_negative_button);
	}
	
	/**
	 * Sets both label and listener; the dialog does not dismiss itself, so the listener must call
	 * dismiss if the dialog should close.
	 */
	public void clickPositionButton(String string,View.OnClickListener okListener){
		dialog_positive_button.setText(string);
		dialog_positive_button.setOnClickListener(okListener);
	}
	
	/**
	 * Same contract for the negative button.
	 */
	public void clickNegativeButton(String string,View.OnClickListener cancleListener){
		dialog_negative_button.setText(string);
		dialog_negative_button.setOnClickListener(cancleListener);
	}
	
}
