/*
 * Rewrites an invite payload in place by copying "operation" into "status" and recording who
 * started the call, read from the MediaResponse given at construction.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.salesiqembed.ktx.asStringSafe

internal class InviteOperationUpdater(
    private val thisHandleInviteOperation: MediaResponse
) : (JsonObject) -> JsonObject {
    override fun invoke(updateMediaToConversation: JsonObject): JsonObject {
        updateMediaToConversation.get("operation")?.asStringSafe()?.let {
            updateMediaToConversation.addProperty("status", it)
        }
        // Only an explicit true for performedByVisitor yields "visitor"; false and null both yield
        // "operator", and any existing "initiated_by" value is overwritten.
        updateMediaToConversation.addProperty(
            "initiated_by",
            if (thisHandleInviteOperation.performedByVisitor == true) "visitor" else "operator"
        )
        return updateMediaToConversation
    }
}
