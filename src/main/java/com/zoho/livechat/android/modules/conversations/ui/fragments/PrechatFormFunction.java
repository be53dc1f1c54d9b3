/*
 * A Function1 that holds an owner and two bound arguments and, when invoked, passes all three plus
 * the call argument to one of six static methods chosen by type. Types 0 and 1 drive
 * PrechatFormFragment with a Boolean argument. Types 2 to 5 drive ArticlesDao_Impl or
 * MessagesDao_Impl with a Continuation argument, so the same class serves both UI callbacks and
 * DAO operations. The owner and both arguments are untyped and are cast only inside the matching
 * branch.
 */
package com.zoho.livechat.android.modules.conversations.ui.fragments;

import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.dao.ArticlesDao_Impl;
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction;
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao_Impl;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class PrechatFormFunction implements Function1 {
    public final int type;
    /**
     * A PrechatFormFragment, an ArticlesDao_Impl or a MessagesDao_Impl, depending on type.
     */
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;

    public PrechatFormFunction(Object owner, int type, Object firstArg, Object secondArg) {
        this.type = type;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return PrechatFormFragment.sendMessageToListener$lambda58((PrechatFormFragment) this.owner, (Message) this.firstArg, (ArrayList) this.secondArg, (Boolean) obj);
            case 1:
                return PrechatFormFragment.renderAsFields$lambda53((PrechatFormFragment) this.owner, (Channel.Department) this.firstArg, (String) this.secondArg, (Boolean) obj);
            // From type 2 onward the invoke argument is cast to Continuation instead of Boolean,
            // so callers of these entries must pass one.
            case 2:
                return ArticlesDao_Impl.insertArticleAction$lambda2((ArticlesDao_Impl) this.owner, (String) this.firstArg, (ArticleAction) this.secondArg, (Continuation) obj);
            case 3:
                return MessagesDao_Impl.insert$lambda1((MessagesDao_Impl) this.owner, (String) this.firstArg, (List) this.secondArg, (Continuation) obj);
            case 4:
                return MessagesDao_Impl.update$lambda4((MessagesDao_Impl) this.owner, (String) this.firstArg, (String) this.secondArg, (Continuation) obj);
            // Type 5 and any larger value land here, and both bound arguments are cast to
            // kotlin.Pair.
            default:
                return MessagesDao_Impl.update$lambda3((MessagesDao_Impl) this.owner, (Pair) this.firstArg, (Pair) this.secondArg, (Continuation) obj);
        }
    }
}
