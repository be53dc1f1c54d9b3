/*
 * Subclassing TypeToken lets Gson see the full List<SearchFile> type when parsing JSON.
 */
package com.elsavo.equity.utils

import com.elsavo.equity.scenes.model.SearchFile
import com.google.gson.reflect.TypeToken

class FilterFnoSearchFileListType : TypeToken<List<SearchFile>>()
