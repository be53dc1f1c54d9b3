/*
 * Turns the view model's ApiResultEvents into writes on state holders owned by DocumentUpload,
 * which recomposes from them. A success event stores the check response, pushes its uploaded list
 * into both holders and, only after a submit click, either shows the pending-documents view or
 * moves on. Progress events drive the loading flag, and an error event clears loading and opens
 * the error sheet. Any other event is ignored.
 */
package com.elsavo.onboarding.mf.documentsupload

import androidx.compose.runtime.MutableState
import com.elsavo.extensions.checkListType
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.response.OBDocumentsUploadedCheckResponse
import com.elsavo.network.model.response.Uploaded
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Has no state of its own; every field is a reference the composable owns, so each write here
 * shows up on screen.
 */
internal class ResponseCollector(
    private val isLoading: MutableState<Boolean>,
    private val documentUploadedResponse: MutableState<OBDocumentsUploadedCheckResponse?>,
    private val isFromButtonClick: MutableState<Boolean>,
    private val setDocPendingView: (Boolean) -> Unit,
    private val onNextPressed: () -> Unit,
    private val uploadedList: Ref.ObjectRef<List<Uploaded>>,
    private val uploadedListResponse: MutableState<List<Uploaded>>,
    private val errorMessage: MutableState<String?>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.SuccessWithObject<*> -> {
                isLoading.value = false
                // The cast is unchecked past the null test: data of any other type throws
                // ClassCastException and ends collection. With null data the stored response is
                // kept and handled again.
                if (value.data != null) {
                    documentUploadedResponse.value = value.data as OBDocumentsUploadedCheckResponse
                }
                documentUploadedResponse.value?.let {
                    // With a null uploaded list, both list holders keep their old values.
                    it.data.uploaded?.also { newList ->
                        uploadedList.element = newList
                        // Only a non-null result from checkListType replaces the list the card
                        // shows.
                        newList.checkListType<Uploaded>()?.let { theList ->
                            uploadedListResponse.value = theList
                        }
                    }
                    if (isFromButtonClick.value) {
                        // null pending list leaves the view unchanged
                        val hasPending = it.data.pending?.isNotEmpty()
                        // Example: pending of two documents shows the pending view; an empty
                        // pending list hides it and calls onNextPressed. The flag is not reset
                        // here, so later success events repeat this choice.
                        if (hasPending == true) {
                            setDocPendingView(true)
                        } else if (hasPending == false) {
                            setDocPendingView(false)
                            onNextPressed.invoke()
                        }
                    }
                }

            }

            is ApiResultEvents.ShowProgressLoader -> {
                // Follows the event's flag in both directions, so the same event type can show or
                // hide the spinner.
                isLoading.value = value.isLoading
            }

            is ApiResultEvents.ShowError -> {
                // The spinner is stopped before the sheet opens, so the error is not drawn under a
                // running loader.
                isLoading.value = false
                errorMessage.value = value.message
                isBottomErrorSheetVisible.value = true
            }
            else -> {}
        }
    }
}
