package com.elsavo.dashboard.nominee.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Carries only a one-argument callback, so the same class serves both nominee adapters and
 * MFSwitchCreateFragment.
 */
public final class Function1ClickListener implements View.OnClickListener {
    // Selects which handler onClick dispatches to.
    public final int kind;

    public final Function1 callback;

    public Function1ClickListener(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 belong to the nominee adapters, which pass true. All other values pass the
        // view, as MFSwitchCreateFragment's proceed action does, so a stray kind triggers it.
        switch (kind) {
            case 0:
                callback.invoke(true);
                return;
            case 1:
                callback.invoke(true);
                return;
            case 2:
                callback.invoke(true);
                return;
            case 3:
                callback.invoke(true);
                return;
            default:
                callback.invoke(view);
                return;
        }
    }
}
