/*
 * Gson TypeToken keeping List<WebSocketAcknowledge> generic type for parsing acknowledgements.
 */
package com.elsavo.equity.service.network

import com.elsavo.equity.scenes.model.WebSocketAcknowledge
import com.google.gson.reflect.TypeToken

class WebSocketAcknowledgeTypeToken : TypeToken<List<WebSocketAcknowledge>>()
