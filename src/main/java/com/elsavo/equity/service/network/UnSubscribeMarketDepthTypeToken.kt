/*
 * Gson TypeToken for WebSocketRequestData, the same type as the subscribe tokens.
 */
package com.elsavo.equity.service.network

import com.elsavo.equity.scenes.model.WebSocketRequestData
import com.google.gson.reflect.TypeToken

class UnSubscribeMarketDepthTypeToken : TypeToken<WebSocketRequestData>()
