/*
 * Sets "status" to the object's "operation" string in place and hands back that same object; if no
 * operation string is found, status keeps its previous value.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.google.gson.JsonObject
import com.zoho.salesiqembed.ktx.asStringSafe

internal object ConnectedOperationUpdater : (JsonObject) -> JsonObject {
    override fun invoke(updateMediaToConversation: JsonObject): JsonObject {
        updateMediaToConversation.get("operation")?.asStringSafe()?.let {
            updateMediaToConversation.addProperty("status", it)
        }
        return updateMediaToConversation
    }
}
