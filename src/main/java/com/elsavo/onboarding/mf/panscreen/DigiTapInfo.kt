/*
 * Groups display text, an image and two visibility flags.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.annotation.DrawableRes

/**
 * As a data class, its equality and copy() cover all five properties.
 */
data class DigiTapInfo(

    val title: String,
    val description: String,

    @DrawableRes
    val panInfoImage: Int,

    val panLinkVisibility: Boolean,
    val nameErrorVisibility: Boolean

)
