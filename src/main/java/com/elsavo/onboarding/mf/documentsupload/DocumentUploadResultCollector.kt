package com.elsavo.onboarding.mf.documentsupload

import android.content.Context
import androidx.compose.runtime.MutableState
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.response.OBDocumentUploadResponse
import com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom [FlowCollector] implementation to handle events of the document upload API call.
 *
 * This collector handles various states of the API call for document upload,
 * such as loading indicators, successful responses, and error messages.
 *
 * Parameters:
 * - [isLoading]: A mutable state to track whether the document upload process is in progress.
 * - [documentUploadResponse]: State that holds the response from the document upload API.
 * - [setFileUploadSuccess]: A callback function to update the file upload success status.
 * - [viewModel]: The ViewModel instance used to interact with the document upload process.
 * - [context]: The Android context passed on to the handling of a successful upload.
 * - [selectedDocumentItemIndex]: Index of the document item being processed for uploading.
 * - [documentName]: The name of the document being uploaded.
 * - [errorMessage]: State for error message display in case of failure.
 * - [isBottomErrorSheetVisible]: Flag to control the visibility of the error message bottom sheet.
 *
 * This FlowCollector listens to different types of events and performs actions like updating
 * the loading state, handling successful uploads, and displaying error messages.
 */
internal class DocumentUploadResultCollector(
    private val isLoading: MutableState<Boolean>,
    private val documentUploadResponse: MutableState<OBDocumentUploadResponse?>,
    private val setFileUploadSuccess: (Boolean) -> Unit,
    private val viewModel: DocumentsUploadViewModel,
    private val context: Context,
    private val selectedDocumentItemIndex: MutableState<Int>,
    private val documentName: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {

    /**
     * Emits the result of the document upload process and handles various states.
     *
     * Depending on the event type (e.g., [SuccessWithObject], [ShowProgressLoader], [ShowError]),
     * it updates the corresponding UI state and performs appropriate actions.
     *
     * @param value The emitted event, which can be one of the types:
     *  - [SuccessWithObject]: Indicates that the document upload was successful,
     *    and can include data such as upload details.
     *  - [ShowProgressLoader]: Indicates whether the loading indicator should be shown or hidden.
     *  - [ShowError]: Displays an error message indicating a failure in the document upload process.
     */
    override suspend fun emit(value: ApiResultEvents) {
        // A `when` used as a statement, so any event type not matched below leaves every state
        // unchanged.
        when (value) {
            is ApiResultEvents.SuccessWithObject<*> -> {
                // Hide the loading indicator when the document upload process is successful.
                isLoading.value = false

                // Store the document upload response received from the API.
                value.data?.let {
                    // The cast throws if `data` is not an `OBDocumentUploadResponse`. When `data`
                    // is null, the previous response stays stored, and the block below still runs
                    // with that older response.
                    documentUploadResponse.value = it as OBDocumentUploadResponse
                }

                // Update the file upload success status in the state based on the response.
                documentUploadResponse.value?.let { response ->
                    setFileUploadSuccess(response.success)

                    // Handle the successful upload of the selected document.
                    if (response.success) {
                        documentUploadSuccess(
                            selectedDocumentItemIndex.value,
                            documentName.value,
                            viewModel,
                            context
                        )
                    }
                }
            }
            is ApiResultEvents.ShowProgressLoader -> {
                // Show or hide the loading indicator based on the event data.
                isLoading.value = value.isLoading
            }
            is ApiResultEvents.ShowError -> {
                // Hide the loading indicator and show an error message if there was an issue with the document upload.
                isLoading.value = false
                // The message is written before the sheet is made visible, so the open sheet shows
                // this failure's text. Any earlier message is overwritten, never cleared.
                errorMessage.value = value.message
                // The stored response and the success flag are left as they were, so an earlier
                // successful upload is still reflected after a later error.
                isBottomErrorSheetVisible.value = true
            }
            else -> {}
        }
    }
}
