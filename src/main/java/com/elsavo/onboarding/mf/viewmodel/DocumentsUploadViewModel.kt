/*
 * Runs the document-upload step of onboarding: it confirms single uploads, checks whether all
 * documents are uploaded, and deletes a document, each through the onboarding repository. Each
 * call starts its own coroutine and reports on its own shared flow. The order of events on that
 * flow is: loader on, loader off, then either the result object or an error message. The screen
 * keeps which documents it has uploaded in two snapshot maps. It validates six required document
 * fields through a form state built by the delegated form-state implementation.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FieldConfig
import com.elsavo.formvalidation.FieldConfigType
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormStateDelegationImplementation
import com.elsavo.formvalidation.IFormStateDelegation
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.OBDocumentsUpload
import com.elsavo.network.model.request.OBDocumentsUploadedCheck
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The form-state interface is delegated to a new FormStateDelegationImplementation, and its
 * createFormStatesByType builds documentsState below, so that field needs the delegate in place
 * while the class initialises.
 */
class DocumentsUploadViewModel(
    val repo: FIOnBoardingRepository
) : ViewModel(), IFormStateDelegation by FormStateDelegationImplementation() {

    /**
     * Both maps are snapshot state maps; the upload screen records each finished upload in them,
     * and the document cards that read them redraw when an upload or a delete changes them.
     */
    val documentMap = mutableStateMapOf<String, String>()
    val documentMapName = mutableStateMapOf<String, String>()

    /**documentUpload**/
    private val _documentUpload = MutableSharedFlow<ApiResultEvents>()
    /**
     * A MutableSharedFlow built with defaults has no replay and no buffer, so events emitted while
     * nobody collects are lost. A collector that subscribes late never sees the loader or the
     * result.
     */
    val documentUpload: SharedFlow<ApiResultEvents> = _documentUpload.asSharedFlow()

    /**
     * The request comes before the token here and in documentsUploaded, but documentDelete takes
     * the token first. Callers must keep each method's own order.
     */
    fun documentUpload(uploadRequest: OBDocumentsUpload, accessToken: String) {
        // viewModelScope cancels the request when the ViewModel is cleared, and Dispatchers.IO
        // keeps the network call off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _documentUpload.emit(ApiResultEvents.ShowProgressLoader(true))
            // Only Success and Error emit anything more. For any other FIDataState nothing more is
            // emitted after the loader-on event.
            when (val response =
                repo.confirmDocumentUpload(accessToken, uploadRequest)) {
                is FIDataState.Success -> {
                    _documentUpload.emit(ApiResultEvents.ShowProgressLoader(false))
                    // The response data is wrapped as it stands, with no type, so the collector
                    // must know what shape to expect.
                    _documentUpload.emit(
                        ApiResultEvents.SuccessWithObject(response.data),
                    )
                }

                is FIDataState.Error -> {
                    // The loader is hidden before the error event, so the message shows after the
                    // progress indicator is gone.
                    _documentUpload.emit(ApiResultEvents.ShowProgressLoader(false))
                    _documentUpload.emit(
                        ApiResultEvents.ShowError(
                            response.error.errorMessage(),
                            false
                        )
                    )
                }

                else -> {}
            }

        }

    }


    private val _documentsUploaded = MutableSharedFlow<ApiResultEvents>()
    /**
     * uiEvent is this same flow, so every check result reaches collectors of either property.
     */
    val documentsUploaded: SharedFlow<ApiResultEvents> = _documentsUploaded.asSharedFlow()
    /** The uploaded-check answers the document cards' screen collects (its ResponseCollector). */
    val uiEvent: SharedFlow<ApiResultEvents> = documentsUploaded

    /**
     * Works like documentUpload but calls confirmDocumentsUploaded, and it reports on its own flow
     * so upload and check events never mix.
     */
    fun documentsUploaded(uploadRequest: OBDocumentsUploadedCheck, accessToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _documentsUploaded.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val response =
                repo.confirmDocumentsUploaded(accessToken, uploadRequest)) {
                is FIDataState.Success -> {
                    _documentsUploaded.emit(ApiResultEvents.ShowProgressLoader(false))
                    _documentsUploaded.emit(
                        ApiResultEvents.SuccessWithObject(response.data),
                    )
                }

                is FIDataState.Error -> {
                    _documentsUploaded.emit(ApiResultEvents.ShowProgressLoader(false))
                    _documentsUploaded.emit(
                        ApiResultEvents.ShowError(
                            response.error.errorMessage(),
                            false
                        )
                    )
                }

                else -> {}
            }

        }
    }

    private val _documentDelete = MutableSharedFlow<ApiResultEvents>()
    /**
     * Delete results go to this flow alone. Callers that keep documentMap or documentMapName in
     * step must react to the success event here themselves.
     */
    val documentDelete: SharedFlow<ApiResultEvents> = _documentDelete.asSharedFlow()

    /**
     * The document type names which document the repository removes for the given investor.
     */
    fun documentDelete(accessToken: String, documentType: String, investorId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _documentDelete.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val response = repo.deleteOBDocument(accessToken, documentType, investorId)) {
                is FIDataState.Success -> {
                    _documentDelete.emit(ApiResultEvents.ShowProgressLoader(false))
                    _documentDelete.emit(
                        ApiResultEvents.SuccessWithObject(response.data),
                    )
                }

                is FIDataState.Error -> {
                    _documentDelete.emit(ApiResultEvents.ShowProgressLoader(false))
                    _documentDelete.emit(
                        ApiResultEvents.ShowError(
                            response.error.errorMessage(),
                            false
                        )
                    )
                }

                else -> {}
            }

        }

    }

    /**
     * Asks the repository on every call instead of holding a copy, so it always returns the
     * repository's current token.
     */
    fun getAccessToken(): String {
        return repo.getAccessToken()
    }

    fun getInvestorId(): String {
        // A null investor id from the repository becomes an empty string, so callers never get
        // null.
        return repo.getInvestorID().orEmpty()
    }

    /**Form States**/
    val documentsState: FormState<BaseState<*>> = createFormStatesByType(
        listOf(
            FieldConfig(
                name = "fiaccountopenform",
                validators = ComponentDispatcher.requiredValidators("Please Upload Northwind Account Opening Form"),
                type = FieldConfigType.DocFile
            ),
            FieldConfig(
                name = "kycformuploadcontent",
                validators = ComponentDispatcher.requiredValidators("Please Upload KYC Form"),
                type = FieldConfigType.DocFile
            ),
            FieldConfig(
                name = "pancarduploadcontent",
                validators = ComponentDispatcher.requiredValidators("Please Upload Your PAN Card"),
                type = FieldConfigType.DocFile
            ),
            FieldConfig(
                name = "addressproffuploadcontent",
                validators = ComponentDispatcher.requiredValidators("Please Upload Your Address Proof"),
                type = FieldConfigType.DocFile
            ),
            FieldConfig(
                name = "passportformuploadcontent",
                validators = ComponentDispatcher.requiredValidators("Please Upload Your Passport"),
                type = FieldConfigType.DocFile
            ),
            FieldConfig(
                name = "passportsizephotoformuploadcontent",
                validators = ComponentDispatcher.requiredValidators("Please Upload Your Passport Size Photo"),
                type = FieldConfigType.DocFile
            ),
        )
    )

    companion object
}
