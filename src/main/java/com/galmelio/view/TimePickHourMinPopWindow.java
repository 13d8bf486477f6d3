/*
 * Hour-and-minute popup with two PickerViews holding "00".."23" and "00".."59". They are
 * preselected from an "HH:mm" string, or from CommontUtils.getHourMin when none is given. OK joins
 * the selections as "HH:mm", posts the string to the handler with what = code, writes it into the
 * text view, closes the popup and hides the bg view. Cancel only closes and hides bg. A static
 * field tracks the popup last shown, so miss() can close it without a reference.
 */
package com.galmelio.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;
import java.util.List;

public class TimePickHourMinPopWindow extends PopupWindow {

    private Context context;
    private String SelectedTime;
    private View PickView;
    private PickerView pickHour;
    private PickerView pickMin;

    private Button Cancel;
    private Button OK;

    private List<String> listHour;
    private List<String> listMin;

    /**
     * Leaves every field unset. Only the six-argument constructor builds a working popup.
     */
    public TimePickHourMinPopWindow() {
    }

    public TimePickHourMinPopWindow(Context c, String time, TextView txt, ImageView bg, int code, Handler h) {
        context = c;

        if (CommontUtils.checkString(time)) {
            SelectedTime = time;
        } else {
            SelectedTime = CommontUtils.getHourMin();
        }

        PickView = LayoutInflater.from(context).inflate(R.layout.x_picktime_hourmin_layout, null);

        pickHour = (PickerView) PickView.findViewById(R.id.pickerview_hour);
        pickMin = (PickerView) PickView.findViewById(R.id.pickerview_min);
        OK = (Button) PickView.findViewById(R.id.ok_button);
        Cancel = (Button) PickView.findViewById(R.id.cancel_button);

        listHour = new ArrayList<String>();
        listMin = new ArrayList<String>();

        for (int i = 0; i <= 23; i++) {

            listHour.add(addZero(i));

        }

        for (int i = 0; i <= 59; i++) {

            listMin.add(addZero(i));
        }

        pickHour.setData(listHour);
        pickMin.setData(listMin);

        // Both lists start at 0, so the parsed numbers are the indexes directly: "09:30" selects
        // hour index 9 and minute index 30.
        String[] times = SelectedTime.split(":");
        pickHour.setSelected(Integer.valueOf(times[0]));
        pickMin.setSelected(Integer.valueOf(times[1]));

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickHourMinPopWindow.this.dismiss();
                bg.setVisibility(View.GONE);
            }
        });

        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedTime = pickHour.getCurrentSelectedData() + ":" + pickMin.getCurrentSelectedData();
                Message msg = new Message();
                msg.what = code;
                msg.obj = selectedTime;
                // The handler gets the "HH:mm" string in msg.obj before the text view is updated
                // and the popup closes.
                h.sendMessage(msg);
                txt.setText(selectedTime);
                TimePickHourMinPopWindow.this.dismiss();
                bg.setVisibility(View.GONE);
            }
        });

        setContentView(PickView);
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * Pads single digits to two characters: 7 gives "07", and 15 gives "15".
     */
    public String addZero(int time) {
        String zTime;
        if (time < 10) {
            zTime = "0" + time;
        } else {
            zTime = time + "";
        }
        return zTime;
    }

    /** The popup on screen, which miss() closes; cleared when it closes. */
    private static TimePickHourMinPopWindow shown;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Records this instance. Showing another instance later replaces the record.
        shown = this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared only when this instance is the recorded one, so closing an older popup does not
        // lose a newer one.
        if (shown == this) {
            shown = null;
        }
    }

    public static void miss() {
        // Does nothing when no popup is recorded.
        if (shown != null) {
            shown.dismiss();
        }
    }
}
