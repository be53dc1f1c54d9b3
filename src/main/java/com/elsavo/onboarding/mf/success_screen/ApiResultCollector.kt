/*
 * Collects download events and mirrors them into Compose state shared with the screen. Progress
 * events set the loading flag to the event's value. A successful result stops loading, is stored,
 * and is written to a file. An error stops loading, records its message and shows the bottom error
 * sheet. Events of any other kind are ignored.
 */
package com.elsavo.onboarding.mf.success_screen

import android.content.Context
import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile
import kotlinx.coroutines.flow.FlowCollector

class ApiResultCollector(private val isLoading: MutableState<Boolean>,
                         private val documentDownloadResponse: MutableState<OBFileContentData?>,
                         private val context: Context, private val errorMessage: MutableState<String>,
                         private val isBottomErrorSheetVisible: MutableState<Boolean>): FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.SuccessWithObject<*> -> {
                isLoading.value = false
                // If the event carries a non-null object of another type, this cast throws
                // ClassCastException.
                documentDownloadResponse.value = value.data as OBFileContentData?
                // When the event carries no data, the stored response is cleared and nothing is
                // written.
                documentDownloadResponse.value?.apply {
                    // A missing file name or MIME type is passed as an empty string rather than
                    // skipping the write.
                    writeInputStreamToFile(
                        context,
                        this.data,
                        this.fileName ?: "",
                        this.mimeType ?: ""
                    )
                }
            }

            is ApiResultEvents.ShowProgressLoader -> {
                isLoading.value = value.isLoading
            }

            is ApiResultEvents.ShowError -> {
                isLoading.value = false
                errorMessage.value = value.message
                isBottomErrorSheetVisible.value = true
            }
            else -> {}
        }
    }
}
