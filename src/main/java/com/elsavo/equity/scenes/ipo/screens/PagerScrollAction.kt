/*
 * Turns a page index into a no-argument callback that jumps the pager there.
 */
package com.elsavo.equity.scenes.ipo.screens

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerScrollAction
constructor(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index:Int
) : () -> Unit {
    override fun invoke() {
        // scrollToPage suspends, so it is launched here; invoke returns before the scroll ends.
        scope.launch { pagerState.scrollToPage(index) }
    }
}
