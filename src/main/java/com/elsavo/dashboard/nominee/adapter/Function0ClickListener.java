package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Runs the stored callback on a click. One class serves many screens; kind tells which screen
 * built the instance.
 */
public final class Function0ClickListener implements View.OnClickListener {
    public final int kind;

    public final Function0 callback;

    public Function0ClickListener(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Every kind runs the stored callback: the click lambda of each screen that builds this
        // listener (nominee adapters, portfolio headers, empty states) does only that.
        callback.invoke();
    }
}
