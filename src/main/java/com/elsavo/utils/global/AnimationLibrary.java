/*
 * Builds view animations. fadeout returns a new alpha animation that takes a view from fully
 * opaque to transparent.
 */
package com.elsavo.utils.global;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationLibrary {

    Context context;
    public AnimationLibrary(Context context) {
        this.context = context;
    }

    public Animation fadeout(){
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // Waits 200 ms, then fades over 300 ms with an accelerating curve, ending about half a
        // second after start.
        fadeOut.setStartOffset(200);
        fadeOut.setDuration(300);
        return fadeOut;
    }

}
