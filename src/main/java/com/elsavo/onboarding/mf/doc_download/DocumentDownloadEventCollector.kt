/*
 * Turns download API events into Compose state that the caller owns and reads: the loader flag,
 * the latest file response, the error text and the error-sheet flag. On success, the file content
 * is saved through writeInputStreamToFile using the given context. The collector only writes these
 * holders and never reads them back.
 */
package com.elsavo.onboarding.mf.doc_download

import android.content.Context

import androidx.compose.runtime.MutableState

import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile

import kotlinx.coroutines.flow.FlowCollector

internal class DocumentDownloadEventCollector(
    private val isLoading: MutableState<Boolean>,
    private val documentDownloadResponse: MutableState<OBFileContentData?>,
    private val context: Context,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        if (value is ApiResultEvents.SuccessWithObject<*>) {
            isLoading.value = false
            // The payload is cast to OBFileContentData. A null payload clears the earlier response,
            // and nothing is written.
            documentDownloadResponse.value = value.data as OBFileContentData?
            documentDownloadResponse.value?.let {
                // A null file name or MIME type is passed as an empty string.
                writeInputStreamToFile(
                    context,
                    it.data,
                    it.fileName.orEmpty(),
                    it.mimeType.orEmpty()
                )
            }
        } else if (value is ApiResultEvents.ShowProgressLoader) {
            // The loader follows the event's own flag, so the same event can show it or hide it.
            isLoading.value = value.isLoading
        } else if (value is ApiResultEvents.ShowError) {
            // Errors hide the loader before opening the sheet with the message. Event types not
            // matched here change nothing.
            isLoading.value = false
            errorMessage.value = value.message
            isBottomErrorSheetVisible.value = true
        }
    }
}
