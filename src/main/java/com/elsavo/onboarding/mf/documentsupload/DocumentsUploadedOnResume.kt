/*
 * Acts as a no-argument callback. When the screen is at least RESUMED, it asks the view model to
 * check the NRI_DOCUMENTS upload for the current investor, using the investor ID, its ID type and
 * the access token. It then sets isFromButtonClick to true.
 */
package com.elsavo.onboarding.mf.documentsupload

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import com.elsavo.network.model.enumeration.OBInvestorIDType
import com.elsavo.network.model.request.OBDocumentsUploadedCheck
import com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel

internal class DocumentsUploadedOnResume(
    private val currentState: Lifecycle.State,
    private val viewModel: DocumentsUploadViewModel,
    private val isFromButtonClick: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // currentState is a fixed value captured at construction, so this test reflects the state
        // when the object was built.
        if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            viewModel.documentsUploaded(
                OBDocumentsUploadedCheck(
                    viewModel.getInvestorId(),
                    OBInvestorIDType.InvestorID,
                    "NRI_DOCUMENTS"
                ),
                viewModel.getAccessToken()
            )
            isFromButtonClick.value = true
        }
    }

}
