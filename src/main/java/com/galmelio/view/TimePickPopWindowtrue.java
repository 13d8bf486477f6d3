/*
 * Shows a bottom popup with three wheel pickers for hours, minutes and seconds, preset from a
 * colon-separated time string or from the current time, and reports the picked value to a Handler.
 * The constructor fills the wheels with two-digit lists, selects the starting values and wires the
 * buttons. OK sends a Message whose what is the caller's code and whose obj is the "HH:mm:ss"
 * string, then dismisses the popup. A static reference to the instance on screen lets miss() close
 * it from anywhere.
 */
package com.galmelio.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;
import java.util.List;

public class TimePickPopWindowtrue extends PopupWindow{

	private TextView hourLabel;

	private TextView minLabel;
	
	private TextView secLabel;
	
	private String SelectedTime;
	
	private Button OK;
	private Button Cancel;

	private Context context;
	private View PickView;

 
	

	private PickerView pickHour;
	private PickerView pickMin;
	private PickerView picSec;
	
 
	

	private List<String> listHour;

	private List<String> listMin;
	
	private List<String> listSec;

	
	
	
	private Handler handler;

	private int hcode;
	

	
	/**
	 * Builds no content view, wheels or buttons; only the four-argument constructor produces a
	 * usable popup.
	 */
	public TimePickPopWindowtrue(){
		
	}
	
	public TimePickPopWindowtrue(Context c,String time,Handler handle,int code){
		context = c;
		
		// With no usable time string, the start time comes from CommontUtils.getNowTime, called
		// with an argument chosen by whether code is 1025.
		if(CommontUtils.checkString(time)){
			SelectedTime = time;
		}else{
			if(code == 1025){
				SelectedTime = CommontUtils.getNowTime(0);
			}else{
				SelectedTime = CommontUtils.getNowTime(59);
			}
		}
	
		handler = handle;
		// hcode is echoed back as Message.what, so one Handler can tell several pickers apart.
		hcode = code;
		
		PickView = LayoutInflater.from(context).inflate(R.layout.x_picktime_layout, null);
		pickHour = (PickerView) PickView.findViewById(R.id.pickerview_hour);
		pickMin = (PickerView) PickView.findViewById(R.id.pickerview_min);
		picSec = (PickerView) PickView.findViewById(R.id.pickerview_sec);
		
		
		OK = (Button) PickView.findViewById(R.id.ok_button);
		Cancel = (Button) PickView.findViewById(R.id.cancel_button);
		
		hourLabel = (TextView) PickView.findViewById(R.id.hour);
		minLabel = (TextView) PickView.findViewById(R.id.min);
		secLabel = (TextView) PickView.findViewById(R.id.sec);
		
		hourLabel.setText("时");
		minLabel.setText("分");
		secLabel.setText("秒");
		
		

		
		listHour = new ArrayList<String>();
		listMin = new ArrayList<String>();
		listSec = new ArrayList<String>();
		
		

		
		// Each list index equals its value, so index i holds addZero(i), e.g. 0 → "00" and 23 →
		// "23"; setSelected below relies on this.
		for (int i = 0; i < 24; i++) { // 循环添加每个小时
			String str = addZero(i);
			listHour.add(str);
		}

		for (int i = 0; i < 60; i++) { // 循环添加每分、每秒
			String str = addZero(i);
			
			listMin.add(str);
			listSec.add(str);
		}
		
		

		pickHour.setData(listHour);
		pickMin.setData(listMin);
		picSec.setData(listSec);

		

		
		// SelectedTime must have at least three colon-separated integer fields; "08:30:05" selects
		// indices 8, 30 and 5 on the hour, minute and second wheels.
		String[] times = SelectedTime.split(":");
		
		
		pickHour.setSelected(Integer.valueOf(times[0]));
		pickMin.setSelected(Integer.valueOf(times[1]));
		picSec.setSelected(Integer.valueOf(times[2]));
		

		Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TimePickPopWindowtrue.this.dismiss();
			}
		});
		OK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					
				String yeay_str=	pickHour.getCurrentSelectedData();
				String month_str=	pickMin.getCurrentSelectedData();
				String day_str=	picSec.getCurrentSelectedData();
				
				// Pads the minute and second to two digits, e.g. "7" → "07"; the hour is used as
				// the wheel returns it.
				if(month_str.length()<2){
						month_str = "0" + month_str;
				}
				if(day_str.length()<2){
					day_str = "0" + day_str;
				}
					
					
					String string = yeay_str + ":"+month_str+":"+ day_str;
					// The result, e.g. "08:30:05", reaches the handler before the popup is
					// dismissed.
					Message m = new Message();
					m.what = hcode;
					m.obj = string;
					handler.sendMessage(m);
				TimePickPopWindowtrue.this.dismiss();
			}
		});

		this.setContentView(PickView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 添加弹出、弹入的动画
		 this.setAnimationStyle(R.style.AnimBottom);
		
	}
	
	/** The popup on screen, which miss() closes; cleared when it closes. */
	private static TimePickPopWindowtrue shown;

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// Recording after the super call keeps shown pointing at the newest popup put on screen.
		shown = this;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Clears the record only when this instance is the one stored, so dismissing an older
		// popup leaves the newest one reachable by miss().
		if (shown == this) {
			shown = null;
		}
	}

	/**
	 * Closes whichever popup was last shown and not yet dismissed; does nothing when none is on
	 * screen.
	 */
	public static void miss() {
		if (shown != null) {
			shown.dismiss();
		}
	}
	
	

	

	/**
	 * 不足两位补0
	 */
	public  String addZero(int time) {
		String zTime = "";
		// Values 0 to 9 get a leading zero, e.g. 5 → "05"; 10 and above are converted unchanged.
		if (time < 10) {
			zTime = "0" + time;
		} else {
			zTime = time + "";
		}
		return zTime;
	}
	
}
