package com.elsavo.onboarding.mf.documentsupload

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fiadvisor.R
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.DocumentUploadItems
import com.elsavo.network.model.enumeration.OBInvestorDocumentType
import com.elsavo.network.model.response.Uploaded
import com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * A custom [FlowCollector] implementation to handle the result of deleting a document.
 *
 * This collector processes different states of the document deletion result,
 * including success, loading, and errors, and performs necessary actions such as removing
 * the document from the viewModel and updating UI states.
 *
 * Parameters:
 * - [isLoading]: A mutable state that tracks whether the document deletion process is in progress.
 * - [deleteDocumentItemIndex]: Index of the document item for deletion.
 * - [viewModel]: The ViewModel instance used to interact with the deletion process.
 * - [context]: The context used to access string resources.
 * - [uploadedList]: List of uploaded documents, which will be updated upon successful deletion.
 * - [errorMessage]: State for the error message to display in case of failure.
 * - [isBottomErrorSheetVisible]: Flag to control visibility of the error message bottom sheet.
 *
 * The collector handles the following result events:
 * - [ApiResultEvents.SuccessWithObject]: Indicates that the document was successfully deleted.
 * - [ApiResultEvents.ShowProgressLoader]: Indicates the progress of the deletion process.
 * - [ApiResultEvents.ShowError]: Indicates that an error occurred during the deletion process.
 */
internal class DocumentUploadDeleteCollector(
    private val isLoading: MutableState<Boolean>,
    private val deleteDocumentItemIndex: MutableState<Int?>,
    private val viewModel: DocumentsUploadViewModel,
    private val context: Context,
    private val uploadedList: Ref.ObjectRef<MutableList<Uploaded>>,
    private val errorMessage: MutableState<String>,
    private val isBottomErrorSheetVisible: MutableState<Boolean>
) : FlowCollector<ApiResultEvents> {

    /**
     * Emits the result of the document deletion and handles various states.
     *
     * Depending on the type of result (success, loading, error), it updates the UI and
     * performs actions such as removing the document from the list and showing error messages.
     *
     * @param value The emitted event containing the result of the document deletion.
     * - [SuccessWithObject]: Indicates that the document was successfully deleted and
     *   the UI and state are updated accordingly.
     * - [ShowProgressLoader]: Indicates whether the loading indicator should be shown or hidden.
     * - [ShowError]: Indicates an error occurred during the deletion process and
     *   displays the appropriate error message.
     */
    override suspend fun emit(value: ApiResultEvents) {
        // On success, a null index only gets reset to null. An index that matches no item below
        // removes nothing but is still reset.
        when (value) {
            is ApiResultEvents.SuccessWithObject<*> -> {
                // Hide the loading indicator after successful deletion
                isLoading.value = false

                // Get the index of the document item being deleted
                deleteDocumentItemIndex.value?.let { itemIndex ->
                    when (itemIndex) {
                        // Handle deletion of specific document types
                        DocumentUploadItems.FIAccountDocument.itemIndex -> {
                            // Map keys are resolved string resources, so a removal only matches if
                            // the same resource strings were used as keys when entries were added.
                            // Removing an absent key does nothing.
                            viewModel.documentMap.remove(context.resources.getString(R.string.fi_account_open))
                            viewModel.documentMapName.remove(context.resources.getString(R.string.fi_account_open_docName))
                            // `indices` is fixed at the list's starting size, so the `break` right
                            // after the removal is required. Continuing would shift later elements
                            // and could read past the new end.
                            for (i in uploadedList.element.indices) {
                                if (uploadedList.element[i].type == OBInvestorDocumentType.MFAccountOpeningFormSigned.value) {
                                    // Only the first uploaded entry of this type is removed. A
                                    // second entry of the same type stays in the shared list,
                                    // which is mutated in place through the `Ref`.
                                    uploadedList.element.remove(uploadedList.element[i])
                                    break
                                }
                            }
                        }
                        // Each remaining branch repeats the same three steps with its own key pair
                        // and document type. The KYC item maps to `fi_kyc`/`kyc_docName` and
                        // `MFKycFormSigned`.
                        DocumentUploadItems.KycFormDocument.itemIndex -> {
                            viewModel.documentMap.remove(context.resources.getString(R.string.fi_kyc))
                            viewModel.documentMapName.remove(context.resources.getString(R.string.kyc_docName))
                            for (i in uploadedList.element.indices) {
                                if (uploadedList.element[i].type == OBInvestorDocumentType.MFKycFormSigned.value) {
                                    uploadedList.element.remove(uploadedList.element[i])
                                    break
                                }
                            }
                        }
                        // The PAN item maps to `fi_pancard`/`pan_docName` and `PanCard`.
                        DocumentUploadItems.PanCardDocument.itemIndex -> {
                            viewModel.documentMap.remove(context.resources.getString(R.string.fi_pancard))
                            viewModel.documentMapName.remove(context.resources.getString(R.string.pan_docName))
                            for (i in uploadedList.element.indices) {
                                if (uploadedList.element[i].type == OBInvestorDocumentType.PanCard.value) {
                                    uploadedList.element.remove(uploadedList.element[i])
                                    break
                                }
                            }
                        }
                        // The address-proof item uses the overseas-address keys and
                        // `MFAddressProof`.
                        DocumentUploadItems.AddressProofDocument.itemIndex -> {
                            viewModel.documentMap.remove(context.resources.getString(R.string.fi_overseas_address))
                            viewModel.documentMapName.remove(context.resources.getString(R.string.overseas_address_docName))
                            for (i in uploadedList.element.indices) {
                                if (uploadedList.element[i].type == OBInvestorDocumentType.MFAddressProof.value) {
                                    uploadedList.element.remove(uploadedList.element[i])
                                    break
                                }
                            }
                        }
                        // The passport item maps to `fi_passport`/`passport_docName` and
                        // `Passport`.
                        DocumentUploadItems.PassportUploadDocument.itemIndex -> {
                            viewModel.documentMap.remove(context.resources.getString(R.string.fi_passport))
                            viewModel.documentMapName.remove(context.resources.getString(R.string.passport_docName))
                            for (i in uploadedList.element.indices) {
                                if (uploadedList.element[i].type == OBInvestorDocumentType.Passport.value) {
                                    uploadedList.element.remove(uploadedList.element[i])
                                    break
                                }
                            }
                        }
                        // The photo item maps to
                        // `fi_passport_size_photo`/`passportsize_photo_docName` and
                        // `PassportSizePhoto`.
                        DocumentUploadItems.PassportSizePhotoDocument.itemIndex -> {
                            viewModel.documentMap.remove(context.resources.getString(R.string.fi_passport_size_photo))
                            viewModel.documentMapName.remove(context.resources.getString(R.string.passportsize_photo_docName))
                            for (i in uploadedList.element.indices) {
                                if (uploadedList.element[i].type == OBInvestorDocumentType.PassportSizePhoto.value) {
                                    uploadedList.element.remove(uploadedList.element[i])
                                    break
                                }
                            }
                        }
                    }
                }
                // Reset the deletion index after the operation
                deleteDocumentItemIndex.value = null
            }
            is ApiResultEvents.ShowProgressLoader -> {
                // Update loading state
                isLoading.value = value.isLoading
            }
            is ApiResultEvents.ShowError -> {
                // Handle error state
                isLoading.value = false
                // Unlike success, an error leaves `deleteDocumentItemIndex` set. The maps and
                // uploaded list are also untouched.
                errorMessage.value = value.message
                isBottomErrorSheetVisible.value = true
            }
            else -> {}
        }
    }
}
