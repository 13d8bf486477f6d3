/*
 * Shows a bottom popup with three scrolling pickers for year, month and day, and writes the chosen
 * date into the given TextView when OK is pressed. The constructor stores the host activity and
 * the target view, then builds everything in init. init fills the pickers, presets them to today's
 * date, and wires listeners so that a change of year or month rebuilds the shared day list to that
 * month's length. It also dims the host window until the popup is dismissed. All values are kept
 * as decimal strings, and the pickers' current selections are read back only on OK.
 */
package com.galmelio.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.exchange.ExchangeGoodsDetailActivity;
import com.galmelio.view.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：日期选择的弹出窗口
 */
public class DataSelectPopWindow extends PopupWindow {

	private PickerView pickerViewYear;// 年份滚动选择控件
	private PickerView pickerViewMonth;// 月份滚动选择控件
	private PickerView pickerViewDay;// 天滚动选择控件
	private Button cancleButton;
	private Button okButton;
	/**
	 * The three lists are handed to the pickers; dayList is shared, mutated in place by both
	 * selection listeners, and then re-set on the day picker.
	 */
	List<String> yearList, monthList, dayList;
	private TextView tv;
	private ExchangeGoodsDetailActivity context;
	/**
	 * Set from the constructor's ids argument and not read anywhere else in this class.
	 */
	private int tag = 0;

	/**
	 * @param context
	 *            当前上下文
	 * @param tv
	 *            弹窗上面的确定按钮后，将内容填入到这个TextView上
	 * @param ids
	 *            标记
	 */
	public DataSelectPopWindow(ExchangeGoodsDetailActivity context, TextView tv,
			int ids) {
		this.context = context;
		this.tv = tv;
		this.tag = ids;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mMenuView = inflater.inflate(R.layout.birthday, null);
		pickerViewYear = (PickerView) mMenuView.findViewById(R.id.year_pickerview);
		pickerViewMonth = (PickerView) mMenuView
				.findViewById(R.id.month_pickerview);
		pickerViewDay = (PickerView) mMenuView.findViewById(R.id.day_pickerview);
		// 年
		yearList = new ArrayList<String>();
		// 月
		monthList = new ArrayList<String>();
		// 日
		dayList = new ArrayList<String>();

		// The result is split on "-" and index 0 is read as the year, so CommontUtils.getNowData
		// must return a year-month-day string.
		String nowday = CommontUtils.getNowData();
		String[] nowdateString = nowday.split("-");
		CommontUtils.getHourMin();
		// Years run from 2015 up to twenty years past the current one, so index 0 is always 2015;
		// for example, in 2024 the list holds 30 entries, 2015 to 2044.
		for (int i = 2015; i <= Integer.valueOf(nowdateString[0]) + 20; i++) {
			yearList.add(i + "");
		}
		for (int i = 1; i <= 12; i++) {
			monthList.add(i + "");
		}
		for (int i = 1; i <= 31; i++) {
			dayList.add(i + "");
		}
		pickerViewYear.setData(yearList);
		pickerViewMonth.setData(monthList);
		pickerViewDay.setData(dayList);
		if (CommontUtils.checkString(nowday)) {
			String[] tempdateString = nowday.split("-");
			// Because the year list starts at 2015, the year index is the year minus 2015, and the
			// month and day indices are the value minus one; for example, 2024-03-09 selects
			// indices 9, 2 and 8.
			pickerViewYear.setSelected(Integer.valueOf(tempdateString[0]) - 2015);
			pickerViewMonth.setSelected(Integer.valueOf(tempdateString[1]) - 1);
			int presetMonth = Integer.valueOf(tempdateString[1]);
			int maxDay = CommontUtils.monthDays(Integer.valueOf(tempdateString[0]), presetMonth);
			// Trims the 31 day entries to the current month's length before the day picker gets
			// the list again, for example to 29 entries for February of a leap year.
			while (dayList.size() > maxDay) {
				dayList.remove(dayList.size() - 1);
			}
			pickerViewDay.setData(dayList);
			pickerViewDay.setSelected(Integer.valueOf(tempdateString[2]) - 1);
		}

		pickerViewYear.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// Rebuilds dayList from the newly selected year and the month picker's current
				// value: 31 days for months 1, 3, 5, 7, 8, 10 and 12; 29 or 28 for February
				// depending on CommontUtils.isRunYear; 30 for every other month.
				String year = text;
				String month = pickerViewMonth.getCurrentSelectedData();
				boolean isRunYear = CommontUtils.isRunYear(Integer.valueOf(year));
				// 判断年份切换之后天数是否需要更新
				switch (Integer.valueOf(month)) {
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					dayList.clear();
					for (int i = 1; i <= 31; i++) {
						dayList.add(i + "");
					}
					break;
				case 2:
					if (isRunYear) {
						dayList.clear();
						for (int i = 1; i <= 29; i++) {
							dayList.add(i + "");
						}
					} else {
						dayList.clear();
						for (int i = 1; i <= 28; i++) {
							dayList.add(i + "");
						}
					}
					break;
				default:
					dayList.clear();
					for (int i = 1; i <= 30; i++) {
						dayList.add(i + "");
					}
					break;
				}
				pickerViewDay.setData(dayList);
			}
		});

		pickerViewMonth.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				// Same rebuild as the year listener, but keyed by the newly selected month
				// together with the year picker's current value.
				String month = text;
				String year = pickerViewYear.getCurrentSelectedData();
				boolean isRunYear = CommontUtils.isRunYear(Integer.valueOf(year));
				// 判断月份切换之后天数是否需要更新
				switch (Integer.valueOf(month)) {
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					dayList.clear();
					for (int i = 1; i <= 31; i++) {
						dayList.add(i + "");
					}
					break;
				case 2:
					if (isRunYear) {
						dayList.clear();
						for (int i = 1; i <= 29; i++) {
							dayList.add(i + "");
						}
					} else {
						dayList.clear();
						for (int i = 1; i <= 28; i++) {
							dayList.add(i + "");
						}
					}
					break;
				default:
					dayList.clear();
					for (int i = 1; i <= 30; i++) {
						dayList.add(i + "");
					}
					break;
				}
				pickerViewDay.setData(dayList);
			}
		});

		cancleButton = (Button) mMenuView.findViewById(R.id.cancle_button);
		okButton = (Button) mMenuView.findViewById(R.id.ok_button);

		cancleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String yeay_str = pickerViewYear.getCurrentSelectedData();// 获得年
				String month_str = pickerViewMonth.getCurrentSelectedData();// 获得月
				String day_str = pickerViewDay.getCurrentSelectedData();// 获得日
				// A single-digit month or day gets a leading zero, so year 2024, month 3, day 9
				// becomes "2024-03-09".
				if (month_str.length() < 2) {
					month_str = "0" + month_str;
				}
				if (day_str.length() < 2) {
					day_str = "0" + day_str;
				}
				String s = "";
				s = yeay_str + "-" + month_str + "-" + day_str;
				tv.setText(s);
				dismiss();
			}
		});

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 窗口背后的界面变暗
		backgroundAlpha(0.7f);
		// Fully transparent color, so only the inflated layout is visible as the popup's
		// background.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的透明背景
		this.setBackgroundDrawable(dw);

		// 窗口消失时取消滚动任务并恢复背景透明度
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Cancels each picker's two pending tasks, where present, so no scroll task keeps
				// running after the window closes; full window opacity is then restored.
				if (pickerViewYear.getmTask() != null) {
					pickerViewYear.getmTask().cancel();
				}
				if (pickerViewYear.getmTask2() != null) {
					pickerViewYear.getmTask2().cancel();
				}
				if (pickerViewMonth.getmTask() != null) {
					pickerViewMonth.getmTask().cancel();
				}
				if (pickerViewMonth.getmTask2() != null) {
					pickerViewMonth.getmTask2().cancel();
				}
				if (pickerViewDay.getmTask() != null) {
					pickerViewDay.getmTask().cancel();
				}
				if (pickerViewDay.getmTask2() != null) {
					pickerViewDay.getmTask2().cancel();
				}
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * 设置背景透明
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the host activity's whole window: 0.7 dims it while the popup is
		// up, and 1 restores it.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().setAttributes(lp);
	}

}
