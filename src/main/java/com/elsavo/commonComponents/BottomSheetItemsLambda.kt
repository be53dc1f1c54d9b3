package com.elsavo.commonComponents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

internal class BottomSheetItemsLambda(
    private val content: List<String>,
    private val selectedButtonState: MutableState<String>
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Makes one row per entry in content, with no key. contentType reads content[index] but
        // always returns null, so every row shares one content type.
        scope.items(
            count = content.size,
            key = null,
            contentType = { index ->
                content[index]
                null
            },
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
                BottomSheetItemContent(content, content, selectedButtonState)
            ) as Function4<LazyItemScope, Int, Composer, Int, Unit>
        )
    }
}
