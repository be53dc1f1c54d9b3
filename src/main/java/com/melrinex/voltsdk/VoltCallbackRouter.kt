package com.melrinex.voltsdk

import com.android.volley.Response
import com.android.volley.VolleyError
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.ChatLinkMovementMethod
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.okhttp.SentryOkHttpInterceptor
import io.sentry.util.HintUtils
import io.sentry.util.TracingUtils
import kotlin.KotlinNothingValueException
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlinx.serialization.json.internal.AbstractJsonLexer

// Shared callback implementation; the variant selects which error handler runs.
class VoltCallbackRouter(@JvmField val variant: Int) :
        Response.ErrorListener,
        ChatLinkMovementMethod.OnLinkClickListener,
        SentryOkHttpInterceptor.BeforeSpanCallback,
        HintUtils.SentryHintFallback,
        HintUtils.SentryConsumer<Any>,
        ScopeCallback {

    /**
     * These are static on the class, so Java callers can use them without an instance. Each one
     * takes its receiver as the first parameter.
     */
    companion object {
        @JvmStatic
        fun failureResult(receiver: SalesIQResponse.Companion): SalesIQResponse =
                receiver.failure(Exception())

        @JvmStatic
        fun displayCardImage(receiver: Message): String? = receiver.meta.displayCard.image

        /**
         * The identifier's text comes first. With receiver "x", the result is
         * identifier.toString() followed by "x".
         */
        @JvmStatic
        fun concatPrefix(receiver: String, identifier: lanbetor.a.e): String = identifier.toString() + receiver

        /**
         * Returns a new builder holding receiver, marker, then separator, so callers can keep
         * appending.
         */
        @JvmStatic
        fun appendMarker(receiver: String, marker: SimpleTypeMarker, separator: String): StringBuilder =
                StringBuilder(receiver).append(marker).append(separator)

        @JvmStatic
        fun failLexer(
                lexer: AbstractJsonLexer,
                message: String,
                position: Int,
                defaultsMask: Int,
                marker: Any?
        ): KotlinNothingValueException {
            // Bit 2 of the mask means the lexer's own current position is used.
            if (defaultsMask and 2 != 0) lexer.fail(message) else lexer.fail(message, position)
            // This line runs only if fail returns normally. The return value lets a caller write
            // throw failLexer(...).
            return KotlinNothingValueException()
        }

        /**
         * The result is receiver extended by one segment built from identifier.
         */
        @JvmStatic
        fun childFqName(identifier: String, receiver: FqName, message: String): FqName =
                receiver.child(Name.identifier(identifier))

        @JvmStatic
        fun appendFlags(
                receiver: StringBuilder,
                first: String,
                firstFlag: Boolean?,
                second: String,
                secondFlag: Boolean?
        ) {
            // A null flag is appended as the text "null".
            receiver.append(first)
            receiver.append(firstFlag)
            receiver.append(second)
            receiver.append(secondFlag)
        }

        @JvmStatic
        fun appendAndPut(receiver: StringBuilder, suffix: lanbetor.a.e, store: lanbetor.i.a, value: String) {
            // The stored key includes suffix, and receiver keeps that suffix after the call.
            receiver.append(suffix)
            store.put(receiver.toString(), value)
        }

        @JvmStatic
        fun readBooleanFlag(receiver: Flags.BooleanFlagField, flags: Int, message: String): Boolean =
                receiver[flags]
    }

    override fun onErrorResponse(error: VolleyError) {
        // Variants 0, 1 and 2 each have their own handler. Any other value, including a negative
        // one, goes to the fallback handler.
        when (variant) {
            0 -> VoltSDKContainer.onPrimaryRequestError(error)
            1 -> VoltSDKContainer.onSecondaryRequestError(error)
            2 -> VoltSDKContainer.onTertiaryRequestError(error)
            else -> VoltSDKContainer.onFallbackRequestError(error)
        }
    }

    override fun run(scope: IScope) {
        TracingUtils.d(scope)
    }

    override fun accept(value: Any) {
        HintUtils.d(value)
    }

    override fun accept(hint: Any?, clazz: Class<*>?) {
        HintUtils.c(hint, clazz)
    }
}
