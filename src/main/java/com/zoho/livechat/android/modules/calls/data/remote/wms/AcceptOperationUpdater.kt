/*
 * Copies the JSON object's "operation" string into its "status" property, mutating and returning
 * the same object; when no operation string is read, status stays unchanged.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.google.gson.JsonObject
import com.zoho.salesiqembed.ktx.asStringSafe

internal object AcceptOperationUpdater : (JsonObject) -> JsonObject {
    override fun invoke(updateMediaToConversation: JsonObject): JsonObject {
        updateMediaToConversation.get("operation")?.asStringSafe()?.let {
            updateMediaToConversation.addProperty("status", it)
        }
        return updateMediaToConversation
    }
}
