/*
 * Holds a lazy-list item composable that renders only TermsAndConditionHeaderSection.
 */
package com.elsavo.mutualfund.commonComposeUI

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val commonUILambda3: @Composable LazyItemScope.() -> Unit = {
    TermsAndConditionHeaderSection()
}
