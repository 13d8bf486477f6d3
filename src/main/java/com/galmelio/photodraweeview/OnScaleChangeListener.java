/*
 * Callback receiving a scale factor and the focal point of the scaling.
 */
package com.galmelio.photodraweeview;

/**
 * @Description: 缩放改变监听
 */

public interface OnScaleChangeListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
