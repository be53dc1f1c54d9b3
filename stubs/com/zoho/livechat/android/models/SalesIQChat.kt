// Stand-in for Zoho SalesIQ Mobilisten's chat model com.zoho.livechat.android.models.SalesIQChat
// (the SDK is served by no registry here): the app's click dispatchers only cast and hand it on.
package com.zoho.livechat.android.models

open class SalesIQChat
