/*
 * Date picker popup with three PickerViews for year, month and day. The lists are filled with
 * zero-padded strings, and a "yyyy-MM-dd" value can be preselected. Two select listeners keep the
 * day list matched to the chosen year and month. The OK button joins the three selections into
 * "yyyy-MM-dd" and passes it, with the tag given at construction, to the setTime of whichever host
 * activity type matches the context. The host window is dimmed as soon as the popup is built. The
 * dismiss listener restores it and cancels the pickers' pending tasks. dayList is a single shared
 * list: both listeners clear and refill that same object, then hand it back to the day picker.
 */
package com.galmelio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.galmelio.R;
import com.galmelio.client.sms.AddClientActivity;
import com.galmelio.client.sms.AddClientActivity1;
import com.galmelio.client.sms.ClientListActivity;
import com.galmelio.client.sms.SmsSelectClientActivity;
import com.galmelio.ui.AccountDetailActivity;
import com.galmelio.ui.ShaiXuanJieGuoActivity;
import com.galmelio.utils.CommontUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * All views and listeners are wired once, in the constructor through init. Nothing rebuilds them
 * afterwards, so one instance serves one picking session.
 */
public class TimeBirthdayPopWindow extends PopupWindow {

    private Button cancleButton;
    private Button okButton;
    private PickerView pickerViewYear;
    private PickerView pickerViewMonth;
    private PickerView pickerViewDay;
    /**
     * These three lists back the pickers. dayList is changed in place by the preset trim and by
     * both listeners, so the day picker is given it again with setData after each change.
     */
    List<String> yearList;
    List<String> monthList;
    List<String> dayList;
    /**
     * The host activity. Its window is dimmed, and its runtime type decides which setTime receives
     * the result.
     */
    private Activity context;
    /**
     * Passed back unchanged as the first argument of setTime, so one host can tell apart the
     * fields that open this popup.
     */
    private int tag;

    /**
     * When nowday passes CommontUtils.checkString, it must hold three numeric "-"-separated
     * fields. These preselect the pickers, and Integer.valueOf throws NumberFormatException on a
     * non-numeric field.
     */
    public TimeBirthdayPopWindow(Activity context, int tag, String nowday) {
        super(context);
        this.context = context;
        this.tag = tag;
        init(nowday);
    }

    private void init(String nowday) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent applies no layout params from a parent. The popup's size
        // comes from setWidth and setHeight further down.
        View mMenuView = inflater.inflate(R.layout.birthday1, null);

        //年,月,日选择器
        pickerViewYear = (PickerView) mMenuView.findViewById(R.id.year_pickerview);
        pickerViewMonth = (PickerView) mMenuView.findViewById(R.id.month_pickerview);
        pickerViewDay = (PickerView) mMenuView.findViewById(R.id.day_pickerview);

        yearList = new ArrayList<String>();
        monthList = new ArrayList<String>();
        dayList = new ArrayList<String>();

        // Only the first "-"-separated field of the current date is used. It becomes the last year
        // offered.
        String nowdate = CommontUtils.getNowData();
        String[] nowdateString = nowdate.split("-");

        // The two AddClientActivity hosts get years from 1900, and every other host gets years
        // from 2000. Both ranges end at the current year, so the non-client list holds (current
        // year - 1999) entries.
        if (!(context instanceof AddClientActivity) && !(context instanceof AddClientActivity1))
            for (int i = 2000; i <= Integer.valueOf(nowdateString[0]); i++) {
                yearList.add("" + i);

            }
        else {
            for (int i = 1900; i <= Integer.valueOf(nowdateString[0]); i++) {
                yearList.add("" + i);

            }
        }

        // Months are "01".."12". Integer.valueOf accepts the leading zero, so the listeners read
        // "08" as 8.
        for (int i = 1; i <= 12; i++) {

            if (i < 10) {
                monthList.add("0" + i);
            } else {
                monthList.add("" + i);
            }

        }

        // The day list starts at 31 entries. It is trimmed to the preselected month, if any, and
        // again when the year or month picker reports a new selection.
        for (int i = 1; i <= 31; i++) {

            if (i < 10) {
                dayList.add("0" + i);
            } else {
                dayList.add("" + i);
            }

        }

        // Data is set before any setSelected call, because the selected indexes below are
        // positions in these lists.
        pickerViewYear.setData(yearList);
        pickerViewMonth.setData(monthList);
        pickerViewDay.setData(dayList);

        // Preselection runs only when nowday is non-empty. Month and day indexes are value minus
        // 1: "1990-03-15" selects month index 2 and day index 14.
        if (CommontUtils.checkString(nowday)) {
            String[] tempdateString = nowday.split("-");
            // 年份下标相对于列表中的第一个年份
            pickerViewYear.setSelected(Integer.valueOf(tempdateString[0]) - Integer.valueOf(yearList.get(0)));
            pickerViewMonth.setSelected(Integer.valueOf(tempdateString[1]) - 1);
            int presetYear = Integer.valueOf(tempdateString[0]);
            int presetMonth = Integer.valueOf(tempdateString[1]);
            // The 31-entry dayList is trimmed from its end down to the count
            // CommontUtils.monthDays returns. For example, a return of 30 removes "31". The trim
            // happens before the day index is set, so that index refers to the trimmed list.
            int maxDay = CommontUtils.monthDays(presetYear, presetMonth);
            while (dayList.size() > maxDay) {
                dayList.remove(dayList.size() - 1);
            }
            pickerViewDay.setData(dayList);
            // The day index is set only after the trimmed list is in place. A preset day of 15
            // gives index 14.
            pickerViewDay.setSelected(Integer.valueOf(tempdateString[2]) - 1);

        }

        // Year listener: text is the newly chosen year, held in a variable named day. Together
        // with the month picker's current value it rebuilds dayList. Months 1, 3, 5, 7, 8, 10 and
        // 12 get 31 entries. Month 2 gets 29 when CommontUtils.isRunYear is true for the year, or
        // 28 otherwise. Any other month gets 30.
        pickerViewYear.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

                String day = text;
                String month = pickerViewMonth.getCurrentSelectedData();
                // The year text is all digits, so Integer.valueOf parses it directly.
                boolean running = CommontUtils.isRunYear(Integer.valueOf(day));
                switch (Integer.valueOf(month)) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        // Each branch clears dayList before refilling it, so entries from the
                        // previous month never remain.
                        dayList.clear();
                        for (int i = 1; i <= 31; i++) {

                            if (i < 10) {
                                dayList.add("0" + i);
                            } else {
                                dayList.add("" + i);
                            }

                        }
                        break;
                    case 2:
                        if (running) {
                            dayList.clear();
                            for (int i = 1; i <= 29; i++) {
                                if (i < 10) {
                                    dayList.add("0" + i);
                                } else {
                                    dayList.add("" + i);
                                }
                            }
                        } else {
                            dayList.clear();
                            for (int i = 1; i <= 28; i++) {

                                if (i < 10) {
                                    dayList.add("0" + i);
                                } else {
                                    dayList.add("" + i);
                                }

                            }
                        }
                        break;
                    default:
                        dayList.clear();
                        for (int i = 1; i <= 30; i++) {

                            if (i < 10) {
                                dayList.add("0" + i);
                            } else {
                                dayList.add("" + i);
                            }

                        }
                        break;

                }
                // The day picker gets the rebuilt list, but no selected index is set here.
                pickerViewDay.setData(dayList);
            }
        });

        // Month listener: the same table as the year listener with the roles swapped. text is the
        // month, and the year is read from the year picker's current selection.
        pickerViewMonth.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                String month = text;
                String day = pickerViewYear.getCurrentSelectedData();

                boolean running = CommontUtils.isRunYear(Integer.valueOf(day));

                // The month text is zero-padded ("02"), and Integer.valueOf turns it into the int
                // the case labels compare against.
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

                            if (i < 10) {
                                dayList.add("0" + i);
                            } else {
                                dayList.add("" + i);
                            }

                        }
                        break;
                    case 2:
                        if (running) {

                            dayList.clear();
                            for (int i = 1; i <= 29; i++) {

                                if (i < 10) {
                                    dayList.add("0" + i);
                                } else {
                                    dayList.add("" + i);
                                }

                            }
                        } else {
                            dayList.clear();
                            for (int i = 1; i <= 28; i++) {

                                if (i < 10) {
                                    dayList.add("0" + i);
                                } else {
                                    dayList.add("" + i);
                                }

                            }
                        }
                        break;

                    default:
                        dayList.clear();
                        for (int i = 1; i <= 30; i++) {

                            if (i < 10) {
                                dayList.add("0" + i);
                            } else {
                                dayList.add("" + i);
                            }

                        }
                        break;

                }
                // The refilled shared list goes back to the day picker after each month change.
                pickerViewDay.setData(dayList);

            }
        });

        cancleButton = (Button) mMenuView.findViewById(R.id.cancle_button);
        okButton = (Button) mMenuView.findViewById(R.id.ok_button);

        // Cancel only closes the popup. The dismiss listener below undoes the dimming and cancels
        // the picker tasks.
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Month and day are already two digits from their lists, so the result is, for
                // example, "1990-03-05".
                String selectedTime = pickerViewYear.getCurrentSelectedData() + "-" + pickerViewMonth.getCurrentSelectedData() + "-" + pickerViewDay.getCurrentSelectedData();

                // The host is chosen by runtime type, and the first matching branch wins. If no
                // branch matches, the result is not delivered, but the popup still closes below.
                if (TimeBirthdayPopWindow.this.context instanceof AccountDetailActivity) {

                    AccountDetailActivity context = (AccountDetailActivity) TimeBirthdayPopWindow.this.context;

                    context.setTime(tag, selectedTime);

                } else if (TimeBirthdayPopWindow.this.context instanceof ShaiXuanJieGuoActivity) {
                    ShaiXuanJieGuoActivity context = (ShaiXuanJieGuoActivity) TimeBirthdayPopWindow.this.context;
                    context.setTime(tag, selectedTime);

                } else if (TimeBirthdayPopWindow.this.context instanceof ClientListActivity) {

                    ClientListActivity context = (ClientListActivity) TimeBirthdayPopWindow.this.context;

                    // This host's setTime declares ParseException. It is caught and printed, and
                    // the popup still closes.
                    try {
                        context.setTime(tag, selectedTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else if (TimeBirthdayPopWindow.this.context instanceof AddClientActivity) {

                    AddClientActivity context = (AddClientActivity) TimeBirthdayPopWindow.this.context;
                    context.setTime(tag, selectedTime);
                } else if (TimeBirthdayPopWindow.this.context instanceof AddClientActivity1) {

                    AddClientActivity1 context = (AddClientActivity1) TimeBirthdayPopWindow.this.context;
                    context.setTime(tag, selectedTime);
                } else if (TimeBirthdayPopWindow.this.context instanceof SmsSelectClientActivity) {
                    SmsSelectClientActivity context = (SmsSelectClientActivity) TimeBirthdayPopWindow.this.context;
                    // This host's setTime also declares ParseException, which is handled the same
                    // way.
                    try {
                        context.setTime(tag, selectedTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Closing here also fires the dismiss listener, which restores the host window's
                // alpha.
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // The host window is dimmed to 0.7 at construction time, not when the popup is shown. Only
        // the dismiss listener below sets it back to 1.
        backgroundAlpha(0.7f);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Runs on every dismissal, including Cancel and OK. It cancels each picker's two tasks
        // where they are non-null, then returns the host window to full opacity.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (pickerViewYear.getmTask() != null)
                    pickerViewYear.getmTask().cancel();
                if (pickerViewYear.getmTask2() != null)
                    pickerViewYear.getmTask2().cancel();
                if (pickerViewMonth.getmTask() != null)
                    pickerViewMonth.getmTask().cancel();
                if (pickerViewMonth.getmTask2() != null)
                    pickerViewMonth.getmTask2().cancel();
                if (pickerViewDay.getmTask() != null)
                    pickerViewDay.getmTask().cancel();
                if (pickerViewDay.getmTask2() != null)
                    pickerViewDay.getmTask2().cancel();
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Reads the host window's attributes and changes alpha. setAttributes writes them back and
        // is what applies the change to the window.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

}
