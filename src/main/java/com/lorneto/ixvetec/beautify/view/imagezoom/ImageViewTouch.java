/*
 * Extends the imagezoom library's ImageViewTouch so that each fling is first passed to an optional
 * listener and then to the library's own fling handling, whose result is returned. The listener is
 * set with setFlingListener; with none set, flings behave exactly as in the library.
 */
package com.lorneto.ixvetec.beautify.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The zoomable image view of imagezoom, with a listener that is told of each fling.
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

    private OnImageFlingListener flingListener;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingListener(OnImageFlingListener listener) {
        this.flingListener = listener;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (flingListener != null) {
            flingListener.onFling(e1, e2, velocityX, velocityY);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    public interface OnImageFlingListener {
        void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }
}
