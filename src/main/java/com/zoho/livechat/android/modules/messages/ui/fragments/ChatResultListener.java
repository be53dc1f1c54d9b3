/*
 * One object that can act for a ChatFragment as an activity-result callback, a window-insets
 * listener and a fragment-result listener. Only onActivityResult reads type: types 0 and 1 deliver
 * a Boolean, while types 2 and above deliver an ActivityResult. Insets and fragment results go to
 * the same ChatFragment method whatever the type.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentResultListener;

public final class ChatResultListener implements ActivityResultCallback, OnApplyWindowInsetsListener, FragmentResultListener {
    public final int type;
    public final ChatFragment fragment;

    public ChatResultListener(int type, ChatFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The insets the handler returns are passed back to the view system unchanged.
        return ChatFragment.applyWindowInsets(this.fragment, view, windowInsetsCompat);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                // Unboxing means a null result throws NullPointerException before the handler
                // runs.
                ChatFragment.onPermissionResult(this.fragment, ((Boolean) obj).booleanValue());
                return;
            case 1:
                ChatFragment.onAlternatePermissionResult(this.fragment, ((Boolean) obj).booleanValue());
                return;
            case 2:
                ChatFragment.onLaunchResult(this.fragment, (ActivityResult) obj);
                return;
            case 3:
                ChatFragment.onPickResult(this.fragment, (ActivityResult) obj);
                return;
            // Any type from 4 upward is routed to the capture handler.
            default:
                ChatFragment.onCaptureResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        ChatFragment.onFragmentResultReceived(this.fragment, str, bundle);
    }
}
