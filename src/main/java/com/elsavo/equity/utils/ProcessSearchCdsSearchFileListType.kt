/*
 * Gives Gson the complete List<SearchFile> type that erasure would otherwise drop at runtime.
 */
package com.elsavo.equity.utils

import com.elsavo.equity.scenes.model.SearchFile
import com.google.gson.reflect.TypeToken

class ProcessSearchCdsSearchFileListType : TypeToken<List<SearchFile>>()
