/*
 * Gives Gson the full Map<String, String> type, so JSON objects parse into string-to-string maps.
 */
package com.elsavo.equity.utils

import com.google.gson.reflect.TypeToken

class WebSocketAcknowledgeMapType : TypeToken<Map<String, String>>()
