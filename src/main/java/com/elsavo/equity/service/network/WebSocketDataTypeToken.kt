/*
 * Gson TypeToken keeping List<WebSocketData> generic type for parsing socket payloads.
 */
package com.elsavo.equity.service.network

import com.elsavo.equity.scenes.model.WebSocketData
import com.google.gson.reflect.TypeToken

class WebSocketDataTypeToken : TypeToken<List<WebSocketData>>()
