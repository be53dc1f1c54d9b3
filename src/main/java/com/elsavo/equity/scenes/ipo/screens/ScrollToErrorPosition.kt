package com.elsavo.equity.scenes.ipo.screens

import kotlin.math.abs
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

import com.elsavo.equity.scenes.ipo.IPOUIModel

internal suspend fun scrollToErrorPosition(
    errorIndex: Int,
    scrollState: ScrollState,
    uiModel: IPOUIModel?,
    itemHeight: MutableIntState,
    buttonPosition: MutableFloatState
) {
    // The target is computed from maxValue before any scroll below.
    val adjustedScrollPosition = calculateScrollPosition(
        errorIndex = errorIndex,
        itemHeight = itemHeight.intValue,
        maxScrollValue = scrollState.maxValue
    )

    // Unchecked terms scroll to the bottom first; a null uiModel skips this.
    if (uiModel?.termsAndConditionChecked == false) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }

    // Scrolls to the error only when it is neither near the button nor already on screen.
    if (!uiModel.isNearbyViewEmpty()
        && !isErrorPositionNearby(
            errorPosition = adjustedScrollPosition.toFloat(),
            buttonPosition = buttonPosition.floatValue
        )
        && !isErrorPositionVisible(
            errorPosition = adjustedScrollPosition.toFloat(),
            scrollPosition = scrollState.value,
            maxScrollValue = scrollState.maxValue
        )
    ) {
        scrollState.animateScrollTo(adjustedScrollPosition)
    }
}

/** How close (px) an error may sit to the Apply button, or below the top of the view, to count as in sight. */
private const val NEARBY_DISTANCE_PX = 300f
private const val VISIBLE_WINDOW_PX = 1200

/** Field rows are laid out one under another, so the n-th field starts n rows down. */
internal fun calculateScrollPosition(errorIndex: Int, itemHeight: Int, maxScrollValue: Int): Int =
    (errorIndex * itemHeight).coerceIn(0, maxScrollValue.coerceAtLeast(0))

/**
 * The fields just above the button (UPI ID for an IPO) are empty: their error is shown where the
 * user already is, so no jump is made. No model at all counts as empty.
 */
internal fun IPOUIModel?.isNearbyViewEmpty(): Boolean =
    this == null || (!isSGB && upiID.isNullOrEmpty())

internal fun isErrorPositionNearby(errorPosition: Float, buttonPosition: Float): Boolean =
    abs(buttonPosition - errorPosition) < NEARBY_DISTANCE_PX

/** The error lies between the current scroll offset and one window below it (or past the end). */
internal fun isErrorPositionVisible(errorPosition: Float, scrollPosition: Int, maxScrollValue: Int): Boolean =
    errorPosition >= scrollPosition &&
        (errorPosition <= scrollPosition + VISIBLE_WINDOW_PX || errorPosition >= maxScrollValue)
