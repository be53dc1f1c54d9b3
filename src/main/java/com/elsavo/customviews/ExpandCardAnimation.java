package com.elsavo.customviews;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view from no height to the height set with setHeight (type 0), or shrinks it from its
 * current height to nothing (type 1), over the given duration.
 */
public class ExpandCardAnimation extends Animation {

    private final View view;
    private final int type;
    private int height;

    public ExpandCardAnimation(View view, int duration, int type) {
        this.view = view;
        this.type = type;
        this.height = view.getHeight();
        setDuration(duration);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float fraction = type == 0 ? interpolatedTime : 1f - interpolatedTime;
        view.getLayoutParams().height = interpolatedTime >= 1f && type == 0 ? height : (int) (height * fraction);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
