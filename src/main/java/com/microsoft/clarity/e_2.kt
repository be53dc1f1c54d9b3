/*
 * Packs a selector and three untyped arguments into one Runnable, so one class can serve several
 * deferred calls: ClarityConfig setup through d_2.a.a, an o instance, and SalesIQ chat, fragment
 * and view-holder helpers. run() casts b, c and d to the types the chosen branch expects and makes
 * one static call. Because the selector decides the types, a caller must build the Runnable with
 * arguments that match that branch.
 */
package com.microsoft.clarity

import android.app.Application
import com.microsoft.clarity.f.o
import com.microsoft.clarity.g.b
import com.zoho.livechat.android.comm.ChatMessageHandler
import com.zoho.livechat.android.listeners.SalesIQChatListener
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesImageViewHolder
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable
import kotlin.jvm.internal.Ref

// Runs one of several deferred tasks, selected by a_3, with the captured arguments b, c and d
class e_2(
    @JvmField val b: Any?,
    @JvmField val a_3: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // A mismatch between the selector and the argument types throws ClassCastException only
        // when run() executes, not when the Runnable is built.
        when (a_3) {
            0 -> {
                val config = c as ClarityConfig
                val callback = d as b
                d_2.a.a(b as Application, config, callback)
            }

            1 -> {
                val name = c as String
                val data = d as ByteArray
                o.b(b as o, name, data)
            }

            2 -> {
                ChatMessageHandler.a(
                    b as Array<SalesIQChat>,
                    c as String,
                    d as Hashtable<*, *>,
                )
            }

            3 -> {
                val text = d as String
                PrechatFormFragment.c(b as PrechatFormFragment, c as Channel.Department, text)
            }

            4 -> {
                val params = d as Ref.ObjectRef<*>
                MessagesImageViewHolder.o(b as MessagesImageViewHolder, c as Message, params)
            }

            5 -> {
                val message = d as Message
                MessagesImageViewHolder.m(b as MessagesImageViewHolder, c as Ref.LongRef, message)
            }

            else -> {
                val listener = d as SalesIQChatListener
                LiveChatUtil.d(b as SalesIQChat, c as String, listener)
            }
        }
    }
}
