/*
 * Click handler that opens an image preview for one IPO stock by writing caller-owned Compose
 * state, then reports the selected image URL back to the caller.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.runtime.MutableState
import com.elsavo.equity.service.model.IPOStocks

class ImagePreviewClick(
    private val isImageValid: Boolean,
    private val data: IPOStocks,
    private val setImagePreviewResult: (String?) -> Unit,
    private val showPreview: MutableState<Boolean>,
    private val selectedImageUrl: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // The flag is fixed at construction; when it is false the click changes no state and
        // reports nothing.
        if (isImageValid) {
            showPreview.value = true
            selectedImageUrl.value = generateCdnUrl(data.id)
            setImagePreviewResult(selectedImageUrl.value)
        }
    }
}
