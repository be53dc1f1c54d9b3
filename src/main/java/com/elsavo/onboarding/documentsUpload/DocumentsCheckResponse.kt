/*
 * Picks out up to six document kinds from the uploaded list and records each one found in two maps
 * held by DocumentsUploadViewModel. Each kind is matched by comparing Uploaded.type with the
 * enum's value, then handed to its own LaunchedEffect keyed on that Uploaded object. Inside each
 * effect, a localized display label maps to the type value in documentMap, and a separate
 * localized name label maps to the file name in documentMapName. Entries are only added or
 * overwritten here, never removed.
 */
package com.elsavo.onboarding.documentsUpload

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.OBInvestorDocumentType
import com.elsavo.network.model.response.Uploaded
import com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel

/**
 * Reads the already-uploaded documents and updates [DocumentsUploadViewModel] state.
 *
 * Scans [uploadedList] for each relevant [OBInvestorDocumentType] and, for every document found,
 * populates [DocumentsUploadViewModel.documentMap] (display name → document type) and
 * [DocumentsUploadViewModel.documentMapName] (document name label → file name).
 *
 * @param uploadedList List of already-uploaded documents.
 * @param viewModel    [DocumentsUploadViewModel] that receives the extracted document state.
 */
@Composable
fun DocumentsCheckResponse(
    uploadedList: List<Uploaded>,
    viewModel: DocumentsUploadViewModel
) {
    // The context is read once here because the effects below resolve string resources, so the map
    // keys follow the current locale's text.
    val context = LocalContext.current

    // Find uploaded documents by type
    val accountOpeningForm = uploadedList.find { it.type == OBInvestorDocumentType.MFAccountOpeningFormSigned.value }
    // find returns the first match, so if several uploads share a type, only the earliest one in
    // the list is used; a missing type gives null and its block is skipped.
    val kycForm = uploadedList.find { it.type == OBInvestorDocumentType.MFKycFormSigned.value }
    val panCard = uploadedList.find { it.type == OBInvestorDocumentType.PanCard.value }
    val overseasAddress= uploadedList.find { it.type == OBInvestorDocumentType.MFAddressProof.value }
    val passport= uploadedList.find { it.type == OBInvestorDocumentType.Passport.value }
    val passportsizePhoto=uploadedList.find { it.type == OBInvestorDocumentType.PassportSizePhoto.value }


    // Update view model when documents are found
    if (accountOpeningForm != null) {
        // The effect runs again only when the found Uploaded changes by equals; if the document
        // later leaves the list, the effect leaves composition but its map entries stay.
        LaunchedEffect(accountOpeningForm) {
            // These map writes run in the effect's coroutine after composition, not during the
            // composable body itself.
            if (accountOpeningForm.type != null) {
                viewModel.documentMap[context.resources.getString(R.string.fi_account_open)] =
                    OBInvestorDocumentType.MFAccountOpeningFormSigned.value
            }

            // Type and file name are checked separately, so a document with no file name still
            // gets its documentMap entry but no documentMapName entry.
            val fileName = accountOpeningForm.fileName
            if (fileName != null) {
                viewModel.documentMapName[context.resources.getString(R.string.fi_account_open_docName)] =
                    fileName
            }
        }
    }

    if (kycForm != null) {
        // Same keyed-effect pattern as above, with the KYC labels; each kind has its own key, so
        // one changing does not restart the others.
        LaunchedEffect(kycForm) {
            if (kycForm.type != null) {
                viewModel.documentMap[context.resources.getString(R.string.fi_kyc)] =
                    OBInvestorDocumentType.MFKycFormSigned.value
            }

            val fileName = kycForm.fileName
            if (fileName != null) {
                viewModel.documentMapName[context.resources.getString(R.string.kyc_docName)] =
                    fileName
            }
        }
    }

    if (panCard != null) {
        LaunchedEffect(panCard) {
            if (panCard.type != null) {
                viewModel.documentMap[context.resources.getString(R.string.fi_pancard)] =
                    OBInvestorDocumentType.PanCard.value
            }

            val fileName = panCard.fileName
            if (fileName != null) {
                viewModel.documentMapName[context.resources.getString(R.string.pan_docName)] =
                    fileName
            }
        }
    }

    if (overseasAddress != null) {
        LaunchedEffect(overseasAddress) {
            if (overseasAddress.type != null) {
                // The label key here is the overseas address text, while the stored value is the
                // address-proof type.
                viewModel.documentMap[context.resources.getString(R.string.fi_overseas_address)] =OBInvestorDocumentType.MFAddressProof.value
            }

            val fileName = overseasAddress.fileName
            if (fileName != null) {
                viewModel.documentMapName[context.resources.getString(R.string.overseas_address_docName)] =
                    fileName
            }
        }
    }

    if (passport != null) {
        LaunchedEffect(passport) {
            if (passport.type != null) {
                viewModel.documentMap[context.resources.getString(R.string.fi_passport)] =
                    OBInvestorDocumentType.Passport.value
            }

            val fileName = passport.fileName
            if (fileName != null) {
                viewModel.documentMapName[context.resources.getString(R.string.passport_docName)] =
                    fileName
            }
        }
    }

    if (passportsizePhoto != null) {
        LaunchedEffect(passportsizePhoto) {
            if (passportsizePhoto.type != null) {
                // As with every block, a later write for the same label replaces the earlier value
                // in the map.
                viewModel.documentMap[context.resources.getString(R.string.fi_passport_size_photo)] =OBInvestorDocumentType.PassportSizePhoto.value
            }

            val fileName = passportsizePhoto.fileName
            if (fileName != null) {
                viewModel.documentMapName[context.resources.getString(R.string.passportsize_photo_docName)] =
                    fileName
            }
        }
    }
}
