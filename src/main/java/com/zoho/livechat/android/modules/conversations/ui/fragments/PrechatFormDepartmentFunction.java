/*
 * A Function1 bound to a PrechatFormFragment that routes its argument to one of five static
 * fragment methods by type. Types 0 to 3 treat the argument as an Integer, while any other type
 * treats it as a Channel.Department.
 */
package com.zoho.livechat.android.modules.conversations.ui.fragments;

import com.zoho.livechat.android.modules.core.domain.entities.Channel;

import kotlin.jvm.functions.Function1;

public final class PrechatFormDepartmentFunction implements Function1 {
    public final int type;
    public final PrechatFormFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The returned Object is whatever the chosen method returns; invoke adds no transformation
        // of its own.
        switch (this.type) {
            case 0:
                return PrechatFormFragment.renderAsFields$lambda41(this.fragment, (Integer) obj);
            case 1:
                return PrechatFormFragment.onAttachContext$lambda15(this.fragment, (Integer) obj);
            case 2:
                return PrechatFormFragment.renderAsFields$lambda44(this.fragment, (Integer) obj);
            case 3:
                return PrechatFormFragment.getView$lambda1(this.fragment, (Integer) obj);
            // Every type from 4 upward reaches this branch, so type 4 with an Integer argument,
            // for example, would throw ClassCastException on the Channel.Department cast.
            default:
                return PrechatFormFragment.showDepartmentSelector$lambda26(this.fragment, (Channel.Department) obj);
        }
    }

    public PrechatFormDepartmentFunction(PrechatFormFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
