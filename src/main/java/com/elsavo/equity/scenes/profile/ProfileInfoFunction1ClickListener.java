package com.elsavo.equity.scenes.profile;

import android.view.View;

import com.elsavo.equity.scenes.model.DDPIStatus;

import kotlin.jvm.functions.Function1;

/**
 * Calls the Function1 with the DDPI status name that clickType stands for.
 */
public final class ProfileInfoFunction1ClickListener implements View.OnClickListener {
    public final int clickType;
    public final Function1 function;

    public ProfileInfoFunction1ClickListener(Function1 function, int n) {
        this.clickType = n;
        this.function = function;
    }

    public final void onClick(View view) {
        // 0 reaches the inactive status below, 1 is submitted status, and all other values are
        // rejected status.
        switch (this.clickType) {
            default: {
                this.function.invoke(DDPIStatus.Rejected.INSTANCE.getStatusName());
                return;
            }
            case 1: {
                this.function.invoke(DDPIStatus.Submitted.INSTANCE.getStatusName());
                return;
            }
            case 0: 
        }
        this.function.invoke(DDPIStatus.Inactive.INSTANCE.getStatusName());
    }
}
