package com.elsavo.equity.scenes.profile;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ProfileInfoFunctionClickListener implements View.OnClickListener {
    public final int clickType;
    public final Function0 function;

    /**
     * The function goes to the handler along with the view; this class never invokes it.
     */
    public ProfileInfoFunctionClickListener(Function0 function, int n) {
        this.clickType = n;
        this.function = function;
    }

    public final void onClick(View view) {
        // 0 leaves the switch to onInfoIconClick, 1 is onAccountTypeClick, and other values go to
        // onAccountTypeTap.
        switch (this.clickType) {
            default: {
                ProfileInfoRVAdapter.ProfileViewHolder.onAccountTypeTap(view, this.function);
                return;
            }
            case 1: {
                ProfileInfoRVAdapter.ProfileViewHolder.onAccountTypeClick(view, this.function);
                return;
            }
            case 0: 
        }
        ProfileInfoRVAdapter.ProfileViewHolder.onInfoIconClick(view, this.function);
    }
}
