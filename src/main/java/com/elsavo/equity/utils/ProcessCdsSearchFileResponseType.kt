/*
 * Holds SearchFileResponse as a Gson TypeToken so JSON can be parsed reflectively into it.
 */
package com.elsavo.equity.utils

import com.elsavo.equity.service.model.SearchFileResponse
import com.google.gson.reflect.TypeToken

class ProcessCdsSearchFileResponseType : TypeToken<SearchFileResponse>()
