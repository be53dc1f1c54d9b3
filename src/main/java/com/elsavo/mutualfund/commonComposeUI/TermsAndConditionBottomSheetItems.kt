/*
 * Fills a lazy list with one header item followed by one row per contents entry, in array order.
 * Empty contents give only the header.
 */
package com.elsavo.mutualfund.commonComposeUI

import androidx.compose.foundation.lazy.LazyListScope

internal class TermsAndConditionBottomSheetItems(private val contents : Array<String>) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            TermsAndConditionHeaderSection()
        }

        lazyListScope.items(contents.size){
            TermsAndConditionRowContent(contents[it])
        }
    }
}
