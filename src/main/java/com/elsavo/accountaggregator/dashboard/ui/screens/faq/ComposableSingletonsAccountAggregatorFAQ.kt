/*
 * Holds one shared composable lambda that, inside a lazy list item, emits a spacer of height 25
 * through ComponentDispatcher.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.faq

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher

object ComposableSingletonsAccountAggregatorFAQ {
    internal val lambda1: @Composable() (LazyItemScope.() -> Unit) = {
        ComponentDispatcher.spacerHeight(25, Modifier)
    }
}
