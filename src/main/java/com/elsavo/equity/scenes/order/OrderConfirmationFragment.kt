/*
 * Holds package-wide mutable BottomSheet list and colour code, plus a Gson list type.
 */
package com.elsavo.equity.scenes.order

import com.elsavo.equity.scenes.model.BottomSheet
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

internal var confirmationList: ArrayList<BottomSheet> = ArrayList()
internal var textColorCode: Int = 0

/**
 * The anonymous TypeToken subclass keeps the generic List<BottomSheet?> type available at runtime.
 */
val type: Type = object : TypeToken<List<BottomSheet?>?>() {}.getType()
