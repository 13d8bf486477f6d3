/*
 * Untitled dialog of four tappable text rows whose click handlers the caller wires one by one
 * after construction; the class adds no behaviour of its own.
 */
package com.galmelio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galmelio.R;

public class CopyDialog extends Dialog {
	//复制商品链接，商品名称
	private TextView shoplink,shopname,doublet;
	private TextView cancel;
	
	
	
	public CopyDialog(Context context) {
		super(context, R.style.dialogradius);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_weidian_copy_layout);
		
		// A transparent window background leaves only the layout's own drawing visible.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
		
		doublet =  (TextView) findViewById(R.id.copy_double);
		shoplink =  (TextView) findViewById(R.id.copy_shoplink);
		shopname =  (TextView)findViewById(R.id.copy_shopname);
		cancel = (TextView)findViewById(R.id.copy_cancel);
	}

	/**
	 * Each setter only wires a listener; a row whose setter is never called does nothing when
	 * tapped, and nothing here dismisses the dialog.
	 */
	public void clickDouble(View.OnClickListener click1 ){
		doublet.setOnClickListener(click1);
	}
	
	public void clickLink(View.OnClickListener click1 ){
		shoplink.setOnClickListener(click1);
	}
	
	public void clickName(View.OnClickListener click1 ){
		shopname.setOnClickListener(click1);
	}
	
	public void clickCancel(View.OnClickListener click1){
		cancel.setOnClickListener(click1);
	}
	
	
}
