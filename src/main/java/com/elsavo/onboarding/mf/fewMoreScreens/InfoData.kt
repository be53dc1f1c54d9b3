/*
 * Holds popup text and callbacks; title and negativeAction may be omitted, the rest are required.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.annotation.Keep

@Keep
class InfoData(
    val title: String? = null,
    val desc: String,
    val positiveAction: () -> Unit,
    val negativeAction: (() -> Unit)? = null,
    val dismissAction: () -> Unit
)
