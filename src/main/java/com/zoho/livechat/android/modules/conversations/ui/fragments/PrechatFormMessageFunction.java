/*
 * A Function1 holding an owner and three bound arguments that on invoke calls one of two static
 * methods. Type 0 passes a PrechatFormFragment, a FragmentActivity, a Message, an ArrayList and
 * the Boolean argument to setMessage$lambda31. Any other type passes a MessagesDao_Impl, a String,
 * a List, a Function2 and the Continuation argument to updateMessages$lambda1.
 */
package com.zoho.livechat.android.modules.conversations.ui.fragments;

import androidx.fragment.app.FragmentActivity;

import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao_Impl;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PrechatFormMessageFunction implements Function1 {
    public final int type;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Cast to ArrayList for type 0 and to Function2 otherwise, so the value supplied must suit the
     * chosen type.
     */
    public final Object thirdArg;

    public PrechatFormMessageFunction(Object owner, Object firstArg, Object secondArg, Object thirdArg, int type) {
        this.type = type;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return PrechatFormFragment.setMessage$lambda31((PrechatFormFragment) this.owner, (FragmentActivity) this.firstArg, (Message) this.secondArg, (ArrayList) this.thirdArg, (Boolean) obj);
            default:
                return MessagesDao_Impl.updateMessages$lambda1((MessagesDao_Impl) this.owner, (String) this.firstArg, (List) this.secondArg, (Function2) this.thirdArg, (Continuation) obj);
        }
    }
}
