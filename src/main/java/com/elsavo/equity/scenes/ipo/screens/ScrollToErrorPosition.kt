package com.elsavo.equity.scenes.ipo.screens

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
