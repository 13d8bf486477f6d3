/*
 * Single-method callback that receives the view that was clicked.
 */
package com.galmelio.client.sms;

import android.view.View;

public interface SmsClickInterFace {
    void sms_click(View view);
}
