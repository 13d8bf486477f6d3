/*
 * A bottom popup with five PickerView wheels (year, month, day, hour, minute) for choosing a date
 * and time for MessageEditActivity. initView builds the value lists, preselects the current date
 * and time, and wires a listener that trims the day wheel to the chosen month. OK joins the
 * selections as "year-month-day hour:minute:00" and passes that to activity.setDataTimeText.
 * Dismissal cancels the date pickers' pending tasks and restores the activity window's alpha,
 * which was set to 0.7 when the popup was built.
 */
package com.galmelio.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.galmelio.R;
import com.galmelio.client.sms.MessageEditActivity;
import com.galmelio.utils.CommontUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SmsDataTimePickPopWindow extends PopupWindow {

	private PickerView pickerYear, pickerMonth, pickerDay, pickerHour, pickerMinute;
    private Button cancel_button,ok_button;
    /**
     * The activity is used to inflate the layout, to change its window alpha, and to receive the
     * chosen value.
     */
    MessageEditActivity activity;
    
	/**
	 * dayList always holds all 31 days. fillDays hands the day wheel subList views of it, so it
	 * must not be structurally changed afterwards.
	 */
	List<String> yearList,monthList,dayList,hourList,minuteList;
	

	public SmsDataTimePickPopWindow(MessageEditActivity context) {
		this.activity = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mMenuView = inflater.inflate(R.layout.pop_sms_data_time_picker_layout, null);
		pickerYear = (PickerView) mMenuView.findViewById(R.id.year_pickerview);
		pickerMonth = (PickerView) mMenuView.findViewById(R.id.month_pickerview);
		pickerDay = (PickerView) mMenuView.findViewById(R.id.day_pickerview);
		pickerHour = (PickerView) mMenuView.findViewById(R.id.hour_pickerview);
		pickerMinute= (PickerView) mMenuView.findViewById(R.id.minute_pickerview);
		ok_button = (Button) mMenuView.findViewById(R.id.ok_button);
		cancel_button = (Button) mMenuView.findViewById(R.id.cancle_button);
		cancel_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		ok_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String select_data = pickerYear.getCurrentSelectedData()+"-"+pickerMonth.getCurrentSelectedData()+"-"+pickerDay.getCurrentSelectedData()+" "
									+pickerHour.getCurrentSelectedData()+":"+pickerMinute.getCurrentSelectedData()+":00";
				// setDataTimeText declares ParseException. A parse failure is only printed, and
				// the popup still closes.
				try {
					activity.setDataTimeText(select_data);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				dismiss();
			}
		});
		

		yearList = new ArrayList<String>();
		monthList = new ArrayList<String>();
		dayList = new ArrayList<String>();
		hourList = new ArrayList<String>();
		minuteList = new ArrayList<String>();
		
		// The indexes assume getNowData returns year, month and day separated by "-". The year
		// wheel offers only the current year and the next one.
		String[] nowdateString=CommontUtils.getNowData().split("-");
		yearList.add(nowdateString[0]);
		// Evaluation runs left to right, so the year is added as a number before being turned into
		// a string: current year N gives "N+1", not "N1".
		yearList.add(Integer.valueOf(nowdateString[0])+1+"");

		
		// Month and day labels are zero-padded to two digits to match the string the OK button
		// builds.
		for (int i = 1; i <= 12; i++) {
			if (i < 10) {
				monthList.add("0" + i);
			} else
				monthList.add("" + i);

		}

		// The day list starts at 01 to 31; fillDays trims it to the picked year and month.
		for (int i = 1; i <= 31; i++) {
			if (i < 10) {
				dayList.add("0" + i);
			} else
				dayList.add("" + i);

		}
		
		// Hours and minutes start at 0, so each value equals its index. The hour and minute
		// preselection below relies on this.
		for (int i = 0; i <= 23; i++) {
			if (i < 10) {
				hourList.add("0" + i);
			} else
				hourList.add("" + i);

		}
		
		for (int i = 0; i <= 59; i++) {
			if (i < 10) {
				minuteList.add("0" + i);
			} else
				minuteList.add("" + i);

		}
		
		
		
		pickerYear.setData(yearList);
		pickerMonth.setData(monthList);
		pickerDay.setData(dayList);
		pickerHour.setData(hourList);
		pickerMinute.setData(minuteList);
		
		pickerYear.setSelected(0);
		// Months and days start at 1, so their index is one less: day "09" is index 8.
		pickerMonth.setSelected(Integer.valueOf(nowdateString[1])-1);
		pickerDay.setSelected(Integer.valueOf(nowdateString[2])-1);
		
		// Assumes getNowData3 gives the hour and minute as the first two ":"-separated parts.
		String[] nowdateString1=CommontUtils.getNowData3().split(":");
		pickerHour.setSelected(Integer.valueOf(nowdateString1[0]));
		pickerMinute.setSelected(Integer.valueOf(nowdateString1[1]));
		// Reads the selected year and month and keeps only the first monthDays entries of dayList.
		// Example: if monthDays returns 28, the day wheel shows 01 to 28.
		PickerView.onSelectListener fillDays = new PickerView.onSelectListener() {
			public void onSelect(String text) {
				int year = Integer.valueOf(pickerYear.getCurrentSelectedData());
				int month = Integer.valueOf(pickerMonth.getCurrentSelectedData());
				pickerDay.setData(dayList.subList(0, CommontUtils.monthDays(year, month)));
			}
		};
		pickerYear.setOnSelectListener(fillDays);
		pickerMonth.setOnSelectListener(fillDays);
		// Called once directly so the preselected month is trimmed before the first display. The
		// text argument is unused, so null is passed.
		fillDays.onSelect(null);
		


		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// Changes the whole activity window's alpha while the popup is open. onDismiss sets it
		// back to 1.
		backgroundAlpha(0.7f);

		ColorDrawable dw = new ColorDrawable(-1);
		this.setBackgroundDrawable(dw);
		// Cancels whatever getmTask and getmTask2 return on the year, month and day pickers, when
		// not null.
		this.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
				if (pickerYear.getmTask() != null)
					pickerYear.getmTask().cancel();
				if (pickerYear.getmTask2() != null)
					pickerYear.getmTask2().cancel();
				if (pickerMonth.getmTask() != null)
					pickerMonth.getmTask().cancel();
				if (pickerMonth.getmTask2() != null)
					pickerMonth.getmTask2().cancel();
				if (pickerDay.getmTask() != null)
					pickerDay.getmTask().cancel();
				if (pickerDay.getmTask2() != null)
					pickerDay.getmTask2().cancel();
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * Sets the alpha attribute of the activity's window: 0.7f while the popup is open, 1f after it
	 * closes.
	 */
	public void backgroundAlpha(float bgAlpha){
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}

}
