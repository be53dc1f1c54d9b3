/*
 * Gson TypeToken keeping List<MarketDepthData> generic type for deserialization.
 */
package com.elsavo.equity.service.network

import com.elsavo.equity.scenes.model.MarketDepthData
import com.google.gson.reflect.TypeToken

class MarketDepthListTypeToken : TypeToken<List<MarketDepthData>>()
