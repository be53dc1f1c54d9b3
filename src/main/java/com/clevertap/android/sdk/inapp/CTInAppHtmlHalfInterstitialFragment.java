/*
 * Creates the view through the full HTML base fragment, then, if a root view came back, registers
 * inset handling on it that adjusts margins. The static helper copies each inset edge into the
 * given margin parameters in place and hands back null where a Unit value is declared.
 */
package com.clevertap.android.sdk.inapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;

import com.clevertap.android.sdk.CTXtensions;

import kotlin.Unit;

public class CTInAppHtmlHalfInterstitialFragment extends CTInAppBaseFullHtmlFragment {

    /**
     * Public entry point that forwards to the private copier, so the layout params passed in are
     * changed directly.
     */
    public static Unit applyInsetMargins(Insets insets, ViewGroup.MarginLayoutParams params) {
        return copyInsetsToMargins(insets, params);
    }

    // Sets every margin to the matching inset.
    private static Unit copyInsetsToMargins(Insets insets, ViewGroup.MarginLayoutParams params) {
        params.leftMargin = insets.left;
        params.rightMargin = insets.right;
        params.topMargin = insets.top;
        params.bottomMargin = insets.bottom;
        // The result is always null, so all of the effect lives in the mutated params.
        return null;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base fragment may return null, so inset handling is attached only when a view
        // actually exists.
        if (rootView != null) {
            CTXtensions.applyInsetsWithMarginAdjustment(rootView, new MarginInsetsCallback(2));
        }
        return rootView;
    }
}
