/*
 * Static helpers that wrap a Typeface in a TypefaceSpan, reset a window's display-cutout mode to
 * 0, and set a BottomAppBar's ambient and spot outline shadow colors to 0, a fully transparent
 * ARGB value.
 */
package com.elsavo.mutualfund.utils;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class UiStyleUtils {

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    public static void clearDisplayCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 0;
    }

    public static void clearAmbientShadowColor(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    public static void clearSpotShadowColor(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(0);
    }
}
