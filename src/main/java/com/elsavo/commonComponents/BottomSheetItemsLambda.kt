/*
 * Fills a LazyListScope with one row per string in content, each drawn by StringOptionItemContent
 * with the shared selectedButtonState, so every row sees the same selection.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class BottomSheetItemsLambda(
    private val content: List<String>,
    private val selectedButtonState: MutableState<String>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // With key set to null, Compose keys rows by position, and contentType returns null, so no
        // rows share a content type.
        scope.items(
            count = content.size,
            key = null,
            contentType = { index ->
                content[index]
                null
            },
        ) { index ->
            StringOptionItemContent(content, content, selectedButtonState)(this, index)
        }
    }
}
