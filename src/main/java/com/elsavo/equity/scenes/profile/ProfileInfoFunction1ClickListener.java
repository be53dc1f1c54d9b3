package com.elsavo.equity.scenes.profile;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * The handler, not this class, decides whether to call the Function1 and with what argument.
 */
public final class ProfileInfoFunction1ClickListener implements View.OnClickListener {
    public final int clickType;
    public final Function1 function;

    public ProfileInfoFunction1ClickListener(Function1 function, int n) {
        this.clickType = n;
        this.function = function;
    }

    public final void onClick(View view) {
        // 0 reaches onInactiveStatusClick below, 1 is submitted status, and all other values are
        // rejected status.
        switch (this.clickType) {
            default: {
                ProfileInfoRVAdapter.ProfileViewHolder.onRejectedStatusClick(this.function, view);
                return;
            }
            case 1: {
                ProfileInfoRVAdapter.ProfileViewHolder.onSubmittedStatusClick(this.function, view);
                return;
            }
            case 0: 
        }
        ProfileInfoRVAdapter.ProfileViewHolder.onInactiveStatusClick(this.function, view);
    }
}
