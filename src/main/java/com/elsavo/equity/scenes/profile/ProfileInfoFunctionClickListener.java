package com.elsavo.equity.scenes.profile;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ProfileInfoFunctionClickListener implements View.OnClickListener {
    public final int clickType;
    public final Function0 function;

    /**
     * Every clickType invokes the function with no argument.
     */
    public ProfileInfoFunctionClickListener(Function0 function, int n) {
        this.clickType = n;
        this.function = function;
    }

    public final void onClick(View view) {
        // 0 is the info icon, 1 the account type label and other values the account type value.
        switch (this.clickType) {
            default: {
                this.function.invoke();
                return;
            }
            case 1: {
                this.function.invoke();
                return;
            }
            case 0: 
        }
        this.function.invoke();
    }
}
