/*
 * Holds the Map<String, Any> type for Gson, so JSON object values can keep mixed types.
 */
package com.elsavo.equity.utils

import com.google.gson.reflect.TypeToken

class WebSocketSubscriptionMapType : TypeToken<Map<String, Any>>()
