/*
 * Gson type token for reading a JSON list of Documents.
 */
package com.elsavo.equity.scenes.termsconditions

import com.elsavo.equity.scenes.model.Documents
import com.google.gson.reflect.TypeToken

internal val typeDoc = object : TypeToken<List<Documents>>() {}.type
