package com.elsavo.mutualfund.scenes.rekyc.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher

/**
 * The lambda captures no state, so one instance can be reused by every list header call.
 */
class ComposableSingletonsMFReKycScreen {
   // List header item: top spacing followed by the header contents
   val lambda1: @Composable LazyItemScope.() -> Unit = {
       ComponentDispatcher.spacerHeight(40, Modifier)
       UIHeaderContents()
   }
}
