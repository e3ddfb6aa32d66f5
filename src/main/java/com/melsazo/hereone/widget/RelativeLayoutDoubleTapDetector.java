/*
 * Relative layout that reports double taps anywhere over it while still letting its children
 * receive touches. Every event passing through onInterceptTouchEvent goes to a gesture detector,
 * whose listener calls the registered OnDoubleTapListener.
 */
package com.melsazo.hereone.widget;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RelativeLayoutDoubleTapDetector extends RelativeLayout {

    public interface  OnDoubleTapListener{
        void onDoubleTapEvent();
    }

    private OnDoubleTapListener doubleTapListener = null;

    /**
     * Field initializers run after the RelativeLayout constructor, so getContext() is already set
     * here.
     */
    GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new DoubleTapGestureListener());

    public RelativeLayoutDoubleTapDetector(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public void setDoubleTapListener(OnDoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // The detector only watches events; the base layout still decides interception, so child
        // views keep their touches.
        return super.onInterceptTouchEvent(ev);
    }

    class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

        private DoubleTapGestureListener() {}

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Without a listener, the double tap is still reported as handled but has no effect.
            if (doubleTapListener != null) {
                doubleTapListener.onDoubleTapEvent();
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }
    }
}
