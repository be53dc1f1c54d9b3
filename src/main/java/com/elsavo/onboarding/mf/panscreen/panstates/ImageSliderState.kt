/*
 * Slider state defaulting to no images, visible, and a null error.
 */
package com.elsavo.onboarding.mf.panscreen.panstates

data class ImageSliderState(
    val images: List<String> = emptyList(),
    val isViewVisible: Boolean = true,
    val error: String? = null
)
