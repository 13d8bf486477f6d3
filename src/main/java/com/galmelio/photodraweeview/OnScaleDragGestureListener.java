/*
 * Callback set for gesture handling: drag deltas, fling start point and velocity, scale with its
 * focus, and scale end.
 */
package com.galmelio.photodraweeview;

/**
 * @Description: 缩放拖动手势监听
 */

public interface OnScaleDragGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();
}
