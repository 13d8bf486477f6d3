/*
 * Date popup whose year, month and day pickers hold plain, unpadded numbers. The day list is kept
 * in line with the chosen year and month. The preset date comes from the time argument, or from
 * CommontUtils.getNowData when none is given, and is read as three "-"-separated numeric fields.
 * On OK the month and day are padded to two digits, the date is posted to the stored handler, and
 * the popup closes. A static field remembers the instance shown, so miss() can close it.
 */
package com.galmelio.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.galmelio.R;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Date popup. The pickers named pickHour, pickMin and picSec hold year (2015 to at least 2020), month (1-12)
 * and day (1-31). OK posts "yyyy-MM-dd" to the handler with what = hcode.
 */
public class TimePickPopWindow extends PopupWindow {

    private Context context;
    private String SelectedTime;
    private View PickView;
    private PickerView pickHour;
    private PickerView pickMin;
    private PickerView picSec;

    private Button Cancel;
    private Button OK;

    private List<String> listHour;
    private List<String> listMin;
    private List<String> listSec;

    /**
     * Set only by the four-argument constructor. The no-argument constructor leaves h null and
     * hcode 0.
     */
    private Handler h;
    private int hcode;

    /**
     * Builds nothing: no content view, no lists and no handler.
     */
    public TimePickPopWindow() {
    }

    /**
     * When time passes checkString, it needs three numeric "-"-separated fields. Fewer fields make
     * the preset[1] or preset[2] access throw, and non-digits make Integer.valueOf throw.
     */
    public TimePickPopWindow(Context c, String time, Handler handle, int code) {
        context = c;

        if (CommontUtils.checkString(time)) {
            SelectedTime = time;
        } else {
            SelectedTime = CommontUtils.getNowData();
        }

        h = handle;
        hcode = code;

        PickView = LayoutInflater.from(context).inflate(R.layout.x_picktime_layout, null);

        pickHour = (PickerView) PickView.findViewById(R.id.pickerview_hour);
        pickMin = (PickerView) PickView.findViewById(R.id.pickerview_min);
        picSec = (PickerView) PickView.findViewById(R.id.pickerview_sec);
        OK = (Button) PickView.findViewById(R.id.ok_button);
        Cancel = (Button) PickView.findViewById(R.id.cancel_button);

        listHour = new ArrayList<String>();
        listMin = new ArrayList<String>();
        listSec = new ArrayList<String>();

        // Year range runs from 2015 to 2020 or the preselected year, whichever is later. The
        // selection index of a year is year - 2015 (e.g. 2018 -> index 3).
        String[] preset = SelectedTime.split("-");
        int presetYear = Integer.valueOf(preset[0]);
        for (int i = 2015; i <= Math.max(2020, presetYear); i++) {

            listHour.add(i + "");

        }

        // Months are "1".."12" without padding, so a month's index is the month minus 1.
        for (int i = 1; i <= 12; i++) {

            listMin.add(i + "");
        }

        // Starts with the day count of the preselected month; a later year or month selection
        // refills the list.
        int presetMonth = Integer.valueOf(preset[1]);
        int presetDays = CommontUtils.monthDays(presetYear, presetMonth);
        // If monthDays returns 30, the day picker starts with "1".."30".
        for (int i = 1; i <= presetDays; i++) {

            listSec.add(i + "");
        }

        pickHour.setData(listHour);
        pickMin.setData(listMin);
        picSec.setData(listSec);

        // Indexes are offsets into the lists above: "2017-07-04" selects year index 2, month index
        // 6 and day index 3.
        pickHour.setSelected(presetYear - 2015);
        pickMin.setSelected(presetMonth - 1);
        picSec.setSelected(Integer.valueOf(preset[2]) - 1);

        // Year listener: text is the new year, held in a variable named day. The month picker's
        // value picks the day count. Months 1, 3, 5, 7, 8, 10 and 12 get 31. Month 2 gets 29 when
        // isRunYear is true for that year, or 28 otherwise. Any other month gets 30.
        pickHour.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

                String day = text;
                String month = pickMin.getCurrentSelectedData();
                boolean running = CommontUtils.isRunYear(Integer.valueOf(day));
                switch (Integer.valueOf(month)) {
                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        // listSec is cleared and refilled in place, so the same list object stays
                        // with the day picker.
                        listSec.clear();
                        for (int i = 1; i <= 31; i++) {

                            listSec.add(i + "");

                        }
                        break;
                    case 2:
                        if (running) {
                            listSec.clear();
                            for (int i = 1; i <= 29; i++) {
                                listSec.add(i + "");
                            }
                        } else {
                            listSec.clear();
                            for (int i = 1; i <= 28; i++) {
                                listSec.add(i + "");
                            }
                        }
                        break;
                    default:
                        listSec.clear();
                        for (int i = 1; i <= 30; i++) {
                            listSec.add(i + "");
                        }
                        break;

                }
                picSec.setData(listSec);
            }
        });

        // Month listener: the same table, with text as the month and the year read from the year
        // picker's current value.
        pickMin.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                String month = text;
                String day = pickHour.getCurrentSelectedData();

                boolean running = CommontUtils.isRunYear(Integer.valueOf(day));

                switch (Integer.valueOf(month)) {

                    case 1:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                    case 10:
                    case 12:
                        listSec.clear();
                        for (int i = 1; i <= 31; i++) {
                            listSec.add(i + "");
                        }
                        break;
                    case 2:
                        if (running) {

                            listSec.clear();
                            for (int i = 1; i <= 29; i++) {
                                listSec.add(i + "");
                            }
                        } else {
                            listSec.clear();
                            for (int i = 1; i <= 28; i++) {
                                listSec.add(i + "");
                            }
                        }
                        break;

                    default:
                        listSec.clear();
                        for (int i = 1; i <= 30; i++) {
                            listSec.add(i + "");
                        }
                        break;

                }
                picSec.setData(listSec);

            }
        });

        // Cancel closes without sending anything to the handler.
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickPopWindow.this.dismiss();
            }
        });

        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yeay_str = pickHour.getCurrentSelectedData();
                String month_str = pickMin.getCurrentSelectedData();
                String day_str = picSec.getCurrentSelectedData();

                // Pads single-digit values: month "3" and day "9" become "03" and "09". The years
                // run from 2015 up, so they are always four digits, and the result is
                // "yyyy-MM-dd".
                if (month_str.length() < 2)
                    month_str = "0" + month_str;
                if (day_str.length() < 2)
                    day_str = "0" + day_str;

                String selectedDate = yeay_str + "-" + month_str + "-" + day_str;
                Message msg = new Message();
                msg.what = hcode;
                msg.obj = selectedDate;
                // The handler receives the date before the popup closes.
                h.sendMessage(msg);
                TimePickPopWindow.this.dismiss();
            }
        });

        setContentView(PickView);
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        setAnimationStyle(R.style.AnimBottom);
    }

    /** The popup on screen, which miss() closes; cleared when it closes. */
    private static TimePickPopWindow shown;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Each popup class declares its own static field, so this class and
        // TimePickHourMinPopWindow record their shown instances separately.
        shown = this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The identity check keeps a newer recorded popup when an older one is closed.
        if (shown == this) {
            shown = null;
        }
    }

    public static void miss() {
        // Closes through the overridden dismiss, which also clears the field.
        if (shown != null) {
            shown.dismiss();
        }
    }
}
