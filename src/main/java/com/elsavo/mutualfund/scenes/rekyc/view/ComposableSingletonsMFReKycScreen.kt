package com.elsavo.mutualfund.scenes.rekyc.view

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The lambda captures no state, so one instance can be reused by every list header call.
 */
class ComposableSingletonsMFReKycScreen {
   // List header item: top spacing followed by the header contents
   val lambda1: @Composable LazyItemScope.() -> Unit = {
       Spacer(Modifier.height(40.dp))
       UIHeaderContents()
   }
}
