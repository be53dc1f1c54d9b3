/*
 * Deletes a document as a side effect when this composable enters composition, but only if the
 * index matches one of six document kinds; any other index does nothing.
 */
package com.elsavo.onboarding.documentsUpload

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.elsavo.network.model.enumeration.DocumentUploadItems
import com.elsavo.onboarding.mf.documentsupload.deleteDocumentItem
import com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel

@Composable
fun DeleteDocumentItem(
    index: Int,
    viewModel: DocumentsUploadViewModel,
) {

    // Keyed on index, the effect runs once per index value, so recompositions with the same index
    // do not repeat the delete.
    LaunchedEffect(index) {
        when (index) {
            DocumentUploadItems.FIAccountDocument.itemIndex,
            DocumentUploadItems.KycFormDocument.itemIndex,
            DocumentUploadItems.PanCardDocument.itemIndex,
            DocumentUploadItems.AddressProofDocument.itemIndex,
            DocumentUploadItems.PassportUploadDocument.itemIndex,
            DocumentUploadItems.PassportSizePhotoDocument.itemIndex ->
                deleteDocumentItem(viewModel, index)
        }

    }
}
