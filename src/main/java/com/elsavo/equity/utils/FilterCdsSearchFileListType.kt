/*
 * Keeps the List<SearchFile> generic type at runtime, which Gson needs despite type erasure.
 */
package com.elsavo.equity.utils

import com.elsavo.equity.scenes.model.SearchFile
import com.google.gson.reflect.TypeToken

class FilterCdsSearchFileListType : TypeToken<List<SearchFile>>()
