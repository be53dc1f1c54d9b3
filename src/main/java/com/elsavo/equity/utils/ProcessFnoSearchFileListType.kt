/*
 * An anonymous-style TypeToken subclass preserving List<SearchFile> so Gson builds correctly typed
 * lists.
 */
package com.elsavo.equity.utils

import com.elsavo.equity.scenes.model.SearchFile
import com.google.gson.reflect.TypeToken

class ProcessFnoSearchFileListType : TypeToken<List<SearchFile>>()
