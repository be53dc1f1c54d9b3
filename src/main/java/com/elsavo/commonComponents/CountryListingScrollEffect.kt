/*
 * Jumps the lazy list, without animation, to the index held in the shared IntRef. It must run in a
 * coroutine because scrollToItem suspends.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.internal.Ref

internal class CountryListingScrollEffect(
    private val listState: LazyListState,
    private val selectedIndex: Ref.IntRef)  {

    suspend operator fun invoke(): Unit {
        listState.scrollToItem(selectedIndex.element)
    }
}
