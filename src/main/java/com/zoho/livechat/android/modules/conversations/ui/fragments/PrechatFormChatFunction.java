/*
 * A Function1 that binds a PrechatFormFragment and one extra argument, then on invoke passes both,
 * plus the call's argument, to one of four static PrechatFormFragment methods chosen by type. For
 * types 0 to 2 the stored argument must be a FragmentActivity and the invoke argument a
 * SalesIQChat. For any other type they must be a String and a SpannableStringBuilder.
 */
package com.zoho.livechat.android.modules.conversations.ui.fragments;

import android.text.SpannableStringBuilder;

import androidx.fragment.app.FragmentActivity;

import com.zoho.livechat.android.models.SalesIQChat;

import kotlin.jvm.functions.Function1;

public final class PrechatFormChatFunction implements Function1 {
    public final int type;
    public final PrechatFormFragment fragment;
    /**
     * Typed as Object because its runtime class depends on type; a mismatch only shows up as a
     * ClassCastException at invoke time.
     */
    public final Object argument;

    public PrechatFormChatFunction(PrechatFormFragment fragment, Object argument, int type) {
        this.type = type;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return PrechatFormFragment.sendMessageToListener$lambda50(this.fragment, (FragmentActivity) this.argument, (SalesIQChat) obj);
            case 1:
                return PrechatFormFragment.setupSalesIQChat$lambda6(this.fragment, (FragmentActivity) this.argument, (SalesIQChat) obj);
            case 2:
                return PrechatFormFragment.sendMessageToListener$lambda54(this.fragment, (FragmentActivity) this.argument, (SalesIQChat) obj);
            // Unlike the cases above, this branch reads argument as a String, so an instance built
            // with a FragmentActivity and a type of 3 or more fails here.
            default:
                return PrechatFormFragment.renderAsFields$lambda50(this.fragment, (String) this.argument, (SpannableStringBuilder) obj);
        }
    }
}
