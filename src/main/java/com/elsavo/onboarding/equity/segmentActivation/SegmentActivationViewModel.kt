/*
 * Keeps the form state for the equity segment activation screen and turns it into and out of the
 * FIOBEqSegmentBodyRequest sent to the onboarding repository. Three groups of fields are built at
 * construction: one form for standing instructions, one for the F&O document, charges and delivery
 * instruction, and three small per-segment forms. Values are stored as strings in the form fields.
 * getSegmentDetailsFromState converts those strings into typed request objects, and setDetail with
 * setStandardInstruction writes a fetched request back into them. Network calls run in
 * viewModelScope, and each one reports Loading followed by the repository result through a shared
 * flow.
 */
package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.ChequeData
import com.elsavo.formvalidation.FieldConfig
import com.elsavo.formvalidation.FieldConfigType
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormStateDelegationImplementation
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.IFormStateDelegation
import com.elsavo.formvalidation.Validators
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.data.SegmentState
import com.elsavo.network.model.enumeration.AnnualReport
import com.elsavo.network.model.enumeration.DeliveryInstruction
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.FISegment
import com.elsavo.network.model.enumeration.OBEQDematType
import com.elsavo.network.model.enumeration.OBEQSegmentStatement
import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.network.model.enumeration.RunningAccountAuthorization
import com.elsavo.network.model.request.EqSegmentDocumentBody
import com.elsavo.network.model.request.FIOBEqSegmentBodyRequest
import com.elsavo.network.model.request.SegmentActivationInstructions
import com.elsavo.network.model.request.SegmentOpted
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.equity.viewModel.delegates.DataStoreViewModelDelegationImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SegmentActivationViewModel(
    private val repo: FIOnBoardingRepository
) : ViewModel(), IFormStateDelegation by FormStateDelegationImplementation() {

    /**
     * Supplies the stored FI access token and investor id from the same repository.
     */
    private val dataStoreDelegate = DataStoreViewModelDelegationImpl(repo)

    /**
     * Has no replay, so a Loading or result emitted while nothing collects is not kept for a later
     * collector.
     */
    private val _segmentDetails = MutableSharedFlow<FIDataState<FIOBEqSegmentBodyRequest>>()
    val segmentDetails = _segmentDetails.asSharedFlow()

    private val _activateSegment = MutableSharedFlow<FIDataState<OBSimpleResponseModel>>()
    val activateSegment = _activateSegment.asSharedFlow()

    /**
     * Holds one text field per standing instruction, keyed by the names that
     * getSegmentActivationInstructions and setStandardInstruction look up.
     */
    val stdInstructionFormState: FormState<BaseState<*>>
    /**
     * Holds exactly three segment forms; setDefaults, setDetail and the index-based loops depend
     * on that count.
     */
    val segmentStateList: MutableState<SegmentState>
    /**
     * Mixes field types: "fnoDocContent" is built as a document field, while "charges" and
     * "deliveryInstruction" are read through textField.
     */
    val formDocState: FormState<BaseState<*>>
    init {
        stdInstructionFormState = createFormStates(
            listOf(
                FieldConfig("ReceiveCredit", listOf(Validators.QuestionValidator)),
                FieldConfig("AcceptPledge", listOf(Validators.QuestionValidator)),
                FieldConfig("AccountStatementRequirement", listOf(Validators.QuestionValidator)),
                FieldConfig("SendElectronicTransaction", listOf(Validators.QuestionValidator)),
                FieldConfig("ShareEmailIdRTA", listOf(Validators.QuestionValidator)),
                FieldConfig("AnnualReport", listOf(Validators.QuestionValidator)),
                FieldConfig("ReceiveDividend", listOf(Validators.QuestionValidator)),
                FieldConfig("RunningAuthorization", listOf(Validators.QuestionValidator)),
            )
        )

        // Built with createFormStatesByType so that the DocFile type on "fnoDocContent" can
        // produce a document field rather than a text field.
        formDocState =
            createFormStatesByType(
                listOf(
                    FieldConfig(
                        "fnoDocContent",
                        ComponentDispatcher.requiredValidators("Please provide income proof in order for us to activate the F&O segment"),
                        type = FieldConfigType.DocFile
                    ),
                    FieldConfig(
                        "charges",
                        listOf(Validators.QuestionValidator),
                    ),
                    FieldConfig(
                        "deliveryInstruction",
                        listOf(Validators.QuestionValidator),
                    )
                )
            )
        // Each SegmentState entry is a separate form, created three times so that no two segments
        // share field objects.
        segmentStateList = mutableStateOf(
            SegmentState(
                segments = listOf(
                    createSegmentList(),
                    createSegmentList(),
                    createSegmentList()
                )
            )
        )
        // Must run after all three form states are assigned, because both default setters read
        // fields from them.
        setDefaults()
        setStandardInstructionDefaults()

    }

    /**
     * Every segment form stores its flags as the strings "true" or "false" and its segment as the
     * FISegment value string.
     */
    private fun createSegmentList() = createFormStates(
        listOf(
            FieldConfig(
                "optedOut",
                listOf(Validators.QuestionValidator),
            ),
            FieldConfig(
                "segment",
                listOf(Validators.QuestionValidator),
            ),
            FieldConfig(
                "changeAllowed",
                listOf(Validators.QuestionValidator),
            )
        )
    )

    /**
     * Precondition: the name must belong to a text field; a missing name makes the unsafe cast
     * throw, and a document field throws a ClassCastException.
     */
    private fun FormState<BaseState<*>>.textField(string: String) =
        fields.firstOrNull { it.name == string } as FormTextValidators

    /**
     * Maps each standing-instruction field into its typed wrapper, and any empty field becomes
     * null in the request.
     */
    private fun getSegmentActivationInstructions(): SegmentActivationInstructions {
        val receiveCredit = stdInstructionFormState.textField("ReceiveCredit").value
        val acceptPledge = stdInstructionFormState.textField("AcceptPledge").value
        val accountStatementRequirement =
            stdInstructionFormState.textField("AccountStatementRequirement").value
        val sendElectronicTransaction =
            stdInstructionFormState.textField("SendElectronicTransaction").value
        val shareEmailIdRTA = stdInstructionFormState.textField("ShareEmailIdRTA").value
        val annualReport = stdInstructionFormState.textField("AnnualReport").value
        val receiveDividend = stdInstructionFormState.textField("ReceiveDividend").value
        val runningAuthorization =
            stdInstructionFormState.textField("RunningAuthorization").value


        // Round-trips with setStandardInstruction, which writes null back as "", so an unset
        // instruction stays null in both directions.
        return SegmentActivationInstructions(
            shareEmailWithRTA = if (shareEmailIdRTA.isNotEmpty()) OBInvestorAffrimation(
                shareEmailIdRTA
            ) else null,
            runningAccountAuthorization = if (runningAuthorization.isNotEmpty()) RunningAccountAuthorization(
                runningAuthorization
            ) else null,
            statement = if (accountStatementRequirement.isNotEmpty()) OBEQSegmentStatement(
                accountStatementRequirement
            ) else null,
            transactionsAndHoldingsStatement = if (sendElectronicTransaction.isNotEmpty()) OBInvestorAffrimation(
                sendElectronicTransaction
            ) else null,
            pledge = if (acceptPledge.isNotEmpty()) OBInvestorAffrimation(
                acceptPledge
            ) else null,
            dividendDirectDeposit = if (receiveDividend.isNotEmpty()) OBInvestorAffrimation(
                receiveDividend
            ) else null,
            credit = if (receiveCredit.isNotEmpty()) OBInvestorAffrimation(
                receiveCredit
            ) else null,
            annualReport = if (annualReport.isNotEmpty()) AnnualReport(
                annualReport
            ) else null
        )

    }

    /**
     * Gives the first run its starting state: BSE and NSE cash opted in and locked, NSE F&O opted
     * out but changeable, Regular charges and Required delivery.
     */
    private fun setDefaults() {
        val defaultSegments = listOf(
            SegmentOpted(true, FISegment.BseCash, false),
            SegmentOpted(true, FISegment.NseCash, false),
            SegmentOpted(false, FISegment.NseNfo, true),
        )
        // Pairs segment form i with defaultSegments[i]; the three defaults line up with the three
        // forms created in init.
        segmentStateList.value.segments.forEachIndexed { index, formState ->
            formState.textField("optedOut").value = defaultSegments[index].opted.toString()
            formState.textField("segment").value = defaultSegments[index].segment.value
            formState.textField("changeAllowed").value = defaultSegments[index].changeAllowed.toString()
        }
        // Sets charges before anything reads it, so getSegmentDetailsFromState keeps this charges
        // type and the delivery instruction from the form.
        formDocState.textField("charges").value = OBEQDematType.Regular.value
        (formDocState.fields.firstOrNull { it.name == "deliveryInstruction" } as FormTextValidators)
            .value = DeliveryInstruction.Required.value


    }

    /**
     * Fills every standing instruction with a non-empty value, so a request built before any edit
     * carries no null instructions.
     */
    private fun setStandardInstructionDefaults() {
        stdInstructionFormState.textField("ReceiveCredit").value = OBInvestorAffrimation.Yes.value
        stdInstructionFormState.textField("AcceptPledge").value = OBInvestorAffrimation.No.value
        stdInstructionFormState.textField("AccountStatementRequirement")
            .value = OBEQSegmentStatement.Monthly.value
        stdInstructionFormState.textField("SendElectronicTransaction")
            .value = OBInvestorAffrimation.Yes.value
        stdInstructionFormState.textField("ShareEmailIdRTA").value = OBInvestorAffrimation.Yes.value
        stdInstructionFormState.textField("AnnualReport").value = AnnualReport.Electronic.value
        stdInstructionFormState.textField("ReceiveDividend").value = OBInvestorAffrimation.Yes.value
        stdInstructionFormState.textField("RunningAuthorization")
            .value = RunningAccountAuthorization.Quarter.value
    }

    /**
     * Reads the token at call time through fiAccessToken, unlike fetchSegmentDetails, which
     * receives it from the caller.
     */
    fun activateSegment(product: FIProductNew, request: FIOBEqSegmentBodyRequest) {
        viewModelScope.launch {
            // Loading goes out before the token read and the repository call, so a collector can
            // show progress for the whole request.
            _activateSegment.emit(FIDataState.Loading)
            val accessToken = fiAccessToken()
            _activateSegment.emit(repo.activateSegment(accessToken, product, request))
        }
    }

    /**
     * Emits Loading and then whatever state getEQSegment returns; filling the form from that
     * result is done by a caller through setDetail.
     */
    fun fetchSegmentDetails(
        xFIAccessToken: String,
        investorId: String,
        productType: FIProductNew
    ) {
        viewModelScope.launch {
            _segmentDetails.emit(FIDataState.Loading)
            _segmentDetails.emit(repo.getEQSegment(xFIAccessToken, productType, investorId))
        }
    }

    fun fiAccessToken() = dataStoreDelegate.fiAccessToken()

    /**
     * Returns "" when no investor id is stored.
     */
    fun getInvestorId() = dataStoreDelegate.investorId.orEmpty()


    /**
     * @param investorId investor the segment request is built for
     */
    fun getSegmentDetailsFromState(investorId: String): FIOBEqSegmentBodyRequest {

        val dematType = formDocState.textField("charges").value
        val segments = mutableListOf<SegmentOpted>()
        // Keeps the order of the three segment forms, which setDetail later relies on when it
        // writes segments back by index.
        segmentStateList.value.segments.forEach { segment ->
            segments.add(
                SegmentOpted(
                    opted = segment.textField("optedOut").value.toBoolean(),
                    segment = FISegment(segment.textField("segment").value),
                    changeAllowed = segment.textField("changeAllowed").value.toBoolean()
                )
            )
        }


        val segmentActivationInstructions = getSegmentActivationInstructions()
        // Attaches the income proof only while NSE F&O is opted in; otherwise the request has no
        // documents list at all.
        val documents =
            if (isNseEnabled()) {
                val doc = formDocState.fields
                    .firstOrNull { it.name == "fnoDocContent" } as FormDocValidators
                // Sends the document as whatever name and content the field currently holds, even
                // if nothing was uploaded.
                val document = doc.value
                listOf(
                    EqSegmentDocumentBody(
                        name = document.name,
                        content = document.content
                    )
                )
            } else
                null


        // Uses charges as a gate: with charges "" the request gets a null dematType and
        // DeliveryInstruction.Required, whatever the delivery field holds.
        val deliveryInstruction =
            if (dematType.isNotEmpty()) DeliveryInstruction(formDocState.textField("deliveryInstruction").value)
            else DeliveryInstruction.Required
        val chargesType =
            if (dematType.isNotEmpty()) OBEQDematType(formDocState.textField("charges").value)
            else null

        return FIOBEqSegmentBodyRequest(
            dematType = chargesType,
            documents = documents,
            standingInstruction = segmentActivationInstructions,
            investorId = investorId,
            segments = segments,
            deliveryInstruction = deliveryInstruction
        )
    }

    /**
     * Finds the segment form whose segment equals NseNfo and reads its opted flag; after
     * setDefaults this is "false", so the result is false.
     */
    fun isNseEnabled(): Boolean =
        (segmentStateList.value.segments.firstOrNull {
            it.textField("segment").value == FISegment.NseNfo.value
        })?.textField("optedOut")?.value?.toBoolean() ?: false

    /**
     * Loads a fetched request into the forms, overwriting defaults; segments are written by
     * position, so data must list at most three of them in form order.
     */
    fun setDetail(
        data: FIOBEqSegmentBodyRequest
    ) {
        require(segmentStateList.value.segments.size == 3) { "please make it segmentStateList size to 4" }
        // Any index of 3 or more in data.segments would go past the three forms and throw.
        data.segments.forEachIndexed { index, segmentOpted ->
            segmentStateList.value.segments[index].textField("optedOut")
                .value = segmentOpted.opted.toString()
            segmentStateList.value.segments[index].textField("segment")
                .value = segmentOpted.segment.value.toString()
            segmentStateList.value.segments[index].textField("changeAllowed")
                .value = segmentOpted.changeAllowed.toString()
        }

        // Takes only the first document, and a null content or name is stored as "".
        data.documents?.let { documents ->
            if (documents.isNotEmpty()) {
                val document = documents.first()
                (formDocState.fields.firstOrNull { it.name == "fnoDocContent" } as FormDocValidators).value =
                    ChequeData(document.content ?: "", document.name ?: "")
            }
        }
        // A missing dematType becomes "", which getSegmentDetailsFromState then turns back into a
        // null dematType and a Required delivery instruction.
        formDocState.textField("charges").value = data.dematType?.value ?: ""
        formDocState.textField("deliveryInstruction").value = data.deliveryInstruction.value
        setStandardInstruction(data.standingInstruction)
    }

    /**
     * Writes each instruction's string value into its field, with null written as "" so the field
     * reads as unanswered.
     */
    fun setStandardInstruction(standardInstruction: SegmentActivationInstructions) {
        stdInstructionFormState.textField("ReceiveCredit")
            .value = standardInstruction.credit?.value ?: ""
        stdInstructionFormState.textField("AcceptPledge")
            .value = standardInstruction.pledge?.value ?: ""
        stdInstructionFormState.textField("AccountStatementRequirement")
            .value = standardInstruction.statement?.value ?: ""
        stdInstructionFormState.textField("SendElectronicTransaction")
            .value = standardInstruction.transactionsAndHoldingsStatement?.value ?: ""
        stdInstructionFormState.textField("ShareEmailIdRTA")
            .value = standardInstruction.shareEmailWithRTA?.value ?: ""
        stdInstructionFormState.textField("AnnualReport")
            .value = standardInstruction.annualReport?.value ?: ""
        stdInstructionFormState.textField("ReceiveDividend")
            .value = standardInstruction.dividendDirectDeposit?.value ?: ""
        stdInstructionFormState.textField("RunningAuthorization")
            .value = standardInstruction.runningAccountAuthorization?.value ?: ""
    }

    /**
     * Changes one segment form in place, matched by segment value; a segment with no matching form
     * leaves the state untouched.
     */
    fun updateSegments(segment: SegmentOpted) {
        // Create a mutable list of segments from the current segment state
        val originalSegmentState = segmentStateList.value.segments.toMutableList() // Keep original
        val singleSegment = originalSegmentState.find {
            it.textField("segment").value == segment.segment.value
        }
        // Update the new list with the provided segment data
        singleSegment?.let {
            it.textField("optedOut").value = segment.opted.toString()
            it.textField("segment").value = segment.segment.value
            it.textField("changeAllowed").value = segment.changeAllowed.toString()
            // Update segmentStateList with the new list
            segmentStateList.value = segmentStateList.value.copy(segments = originalSegmentState)
        }

    }

    /**
     * Returns a scroll target: 0 when the charges field or, with NSE F&O opted in, the document
     * field fails validation; otherwise -1.
     */
    fun validateForms(): Int {
        // For example, with F&O opted in and no valid document, the result here is 0; with F&O
        // off, the document is never checked.
        val scrollPosition = if (isNseEnabled()) {
            (formDocState.fields.firstOrNull { it.name == "fnoDocContent" } as FormDocValidators)
                .validate().let { if (!it) 0 else -1 }
        } else -1
        // Charges is validated in every case, and a failure returns 0 at once; the document result
        // above has already been computed by then.
        formDocState.textField("charges").validate().let {
            if (!it)
                return 0
        }
        return scrollPosition
    }

    companion object
}
