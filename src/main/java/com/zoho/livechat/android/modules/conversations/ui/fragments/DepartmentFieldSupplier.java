/*
 * A Function0 that, when invoked, returns the result of one of two static PrechatFormFragment
 * methods applied to a stored DepartmentFieldViewHolder. Type 0 selects onAttachContext$lambda14
 * and any other value selects getView$lambda3.
 */
package com.zoho.livechat.android.modules.conversations.ui.fragments;

import kotlin.jvm.functions.Function0;

public final class DepartmentFieldSupplier implements Function0 {
    public final int type;
    public final PrechatFormFragment.DepartmentFieldViewHolder holder;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // invoke takes no argument, so everything the call needs must already be in holder when
        // the supplier is built.
        switch (this.type) {
            case 0:
                return PrechatFormFragment.onAttachContext$lambda14(this.holder);
            default:
                return PrechatFormFragment.getView$lambda3(this.holder);
        }
    }

    public DepartmentFieldSupplier(PrechatFormFragment.DepartmentFieldViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }
}
