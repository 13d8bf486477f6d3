/*
 * Untitled dialog with two photo-source rows, pick photo and take pictures, whose labels and click
 * handlers the caller sets after construction.
 */
package com.galmelio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.R;

public class CustomDialogView extends Dialog {
	private LinearLayout pickPhoto;
	private LinearLayout takePictures;
	private TextView takePictures_name,pickPhoto_name;
	public CustomDialogView(Context context) {
		super(context, R.style.dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photofrom_dialog);
		pickPhoto=(LinearLayout) findViewById(R.id.pickPhoto);
		takePictures=(LinearLayout) findViewById(R.id.takePictures);
		takePictures_name=(TextView) findViewById(R.id.takePictures_name);
		pickPhoto_name=(TextView) findViewById(R.id.pickPhoto_name);
	}
	
	/**
	 * The listener goes on the whole LinearLayout row while the text goes on the inner TextView,
	 * so taps anywhere in the row fire it.
	 */
	public void clickPickPhoto(String string,View.OnClickListener okListener){
		pickPhoto_name.setText(string);
		pickPhoto.setOnClickListener(okListener);
	}
	
	/**
	 * Mirrors clickPickPhoto for the takePictures row.
	 */
	public void clickTakePictures(String string,View.OnClickListener cancleListener){
		takePictures_name.setText(string);
		takePictures.setOnClickListener(cancleListener);
	}
	
}
