/*
 * Callback invoked with a view and the float x and y of a tap.
 */
package com.galmelio.photodraweeview;

import android.view.View;

/**
 * @Description:手机屏幕的轻拍和按压监听
 */

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
