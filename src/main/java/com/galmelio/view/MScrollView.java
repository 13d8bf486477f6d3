/*
 * ScrollView that takes touch events away from its children only for mostly vertical drags and
 * leaves horizontal ones to them.
 */
package com.galmelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 垂直方向滚动时由ScrollView拦截触摸事件，
 * 水平方向滚动时不拦截，交给子视图自己处理
 */
public class MScrollView extends ScrollView {
    View.OnTouchListener mGestureListener;
    private GestureDetector mGestureDetector = new GestureDetector(new YScrollDetector());

    /**
     * Latched to false by the first drag step with more horizontal than vertical movement, and
     * reset only on ACTION_UP, so one gesture cannot switch back to vertical.
     */
    private boolean canScroll = true;

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP){
            canScroll = true;
        }
        // Intercepts only when the ScrollView itself would and the detector's latest onScroll
        // returned true; for example, a step with distanceX 10 and distanceY 4 makes it return
        // false.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if(canScroll) {
                if(Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            }
            return canScroll;
        }
    }
}
