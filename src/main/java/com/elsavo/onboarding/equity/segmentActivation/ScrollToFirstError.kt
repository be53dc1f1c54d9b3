/*
 * When the form reports an error, scrolls down by half the maximum range from the current offset;
 * for maxValue 800 that is 400 pixels.
 */
package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

import com.elsavo.formvalidation.FormDocValidators

private suspend fun scrollToFirstError(formState: FormDocValidators, scrollState: ScrollState) {
    if (formState.hasError) {
        scrollState.scrollBy((scrollState.maxValue / 2).toFloat())
    }
}
