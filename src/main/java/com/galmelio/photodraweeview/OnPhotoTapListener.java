/*
 * Callback receiving the tapped view and the tap coordinates as floats.
 */
package com.galmelio.photodraweeview;

import android.view.View;

/**
 * @Description:手机屏幕的轻拍和按压监听
 */

public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);
}
