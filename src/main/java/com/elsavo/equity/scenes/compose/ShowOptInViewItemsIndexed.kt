package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable

@Composable
internal fun showOptInViewItemsIndexed(
    items: List<Any>
): (Int) -> Any? {
    // Reads the item, then reports no content type
    return { index ->
        items[index]
        // The item is read but discarded. An out-of-range index still throws.
        null
    }
}
