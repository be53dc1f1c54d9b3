// Stand-in for Zoho SalesIQ Mobilisten's chat message entity (the SDK is served by no registry
// here): the app's click dispatchers only cast a message, its type and an attachment and hand them
// on.
package com.zoho.livechat.android.modules.messages.domain.entities

open class Message {
    enum class Type { Text, File, Widget }

    open class Attachment
}
