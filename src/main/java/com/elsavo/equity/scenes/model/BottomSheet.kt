/*
 * One title-value row whose three display flags, lacking SerializedName, default to false unless a
 * value is supplied.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class BottomSheet(
		@SerializedName("title")var title :String? = null,
		@SerializedName("value")var value :String? = null,
		var isDivider: Boolean = false,
		var showBoldFont: Boolean = false,
		var showRowBoldFont: Boolean = false,
)
