package com.elsavo.onboarding.mf.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.Validators
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.enumeration.TaxInfoState
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBInvestorFatcaDetailRequest
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.network.model.request.OBInvestorForeignCountryTaxInfo
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.fewMoreScreens.FewMoreActions
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * State of the FATCA ("a few more questions") screen: the three yes/no answers and the place of
 * birth, up to three tax residences (country, identification type and tax reference number), and
 * the FATCA details loaded from and posted to the server.
 */
class FewMoreViewModel(
    private val repo: FIOnBoardingRepository
) : ViewModel() {

    val formState: FormState<BaseState<*>> = FormState(
        listOf(
            FormTextValidators(name = "politicallyExposed", validators = listOf(Validators.QuestionValidator)),
            FormTextValidators(name = "payingTax", validators = listOf(Validators.QuestionValidator)),
            FormTextValidators(name = "citizenType", validators = listOf(Validators.QuestionValidator)),
            FormTextValidators(name = "placeOfBirth", validators = listOf(Validators.PlaceOfBirthValidator)),
        )
    )

    /** One form per tax residence, at most three. */
    val taxResidenceStateList = mutableStateOf(TaxInfoState(emptyList()))

    /** Pending action of the screen; none is raised at present. */
    val fewMoreActions = mutableStateOf<FewMoreActions?>(null)

    val fatcaInfo = mutableStateOf<FIDataState<OBInvestorFatcaInfo>?>(null)
    val postFatcaInfo = mutableStateOf<FIDataState<OBSimpleResponseModel>?>(null)

    /** The answers as loaded or defaulted, compared with the form on back press. */
    var fatcaInitialValue = OBInvestorFatcaInfo()

    val investorType: OBResidentType?
        get() = repo.getInvestorType()

    val investorID: String
        @JvmName("investorIdValue")
        get() = repo.getInvestorID().orEmpty()

    fun getInvestorID(): String = investorID

    /** Countries a tax residence can be chosen from. */
    val countries: List<FICommonLookupValue>
        get() = repo.getLookupValuesByKey(FILookupType.CountryOfBirth.value).orEmpty()

    fun fetchCountryLookup(lookupTypes: List<String>) {
        viewModelScope.launch {
            repo.getLookUpValues(FILookUpRequest(lookupTypes))
        }
    }

    /**
     * The identification types accepted for a country: the TaxIdentificationType lookup entries
     * named after the country (compared trimmed and ignoring case).
     */
    fun getTaxIdentificationList(country: String): List<String> {
        val key = country.trim().lowercase(Locale.ROOT)
        return repo.getLookupValuesByKey(TAX_IDENTIFICATION_TYPE).orEmpty()
            .filter { it.name.trim().lowercase(Locale.ROOT) == key }
            .sortedBy { it.order }
            .map { it.value }
    }

    fun getFatcaInfo(investorId: String, selectedFIProduct: FIProductNew) {
        fatcaInfo.value = FIDataState.Loading
        viewModelScope.launch {
            fatcaInfo.value = repo.fetchInvestorFatcaDetail(OBInvestorFatcaDetailRequest(investorId), selectedFIProduct)
                .also { state ->
                    if (state is FIDataState.Success) setTaxResidences(state.data.fatcaTaxCountries.orEmpty())
                }
        }
    }

    fun postInvestorFatcaDetail(info: OBInvestorFatcaInfo, selectedFIProduct: FIProductNew) {
        postFatcaInfo.value = FIDataState.Loading
        viewModelScope.launch {
            postFatcaInfo.value = repo.postInvestorFatcaDetail(info, selectedFIProduct)
        }
    }

    fun updateCitizenState(affirmation: OBInvestorAffrimation) {
        formState.getState<FormTextValidators>("citizenType").change(affirmation.value.lowercase(Locale.ROOT))
    }

    fun addTaxResidence() = addTaxResidence("")

    fun addUSATaxResidence() =
        addTaxResidence(countries.firstOrNull { it.name.trim().lowercase(Locale.ROOT) in USA_NAMES }?.name ?: USA)

    fun removeTaxResidence(index: Int) {
        val rows = taxResidenceStateList.value.formStates
        if (index in rows.indices) setRows(rows.filterIndexed { i, _ -> i != index })
    }

    fun removeUSATaxResidence() = setRows(taxResidenceStateList.value.formStates.filterNot { it.isUSA() })

    fun removeNonUSATaxResidence() = setRows(taxResidenceStateList.value.formStates.filter { it.isUSA() })

    fun clearTaxResidentsStatesList() = setRows(emptyList())

    fun isUSATaxResidenceThere(): Boolean = taxResidenceStateList.value.formStates.any { it.isUSA() }

    fun isUSAResidence(index: Int): Boolean =
        taxResidenceStateList.value.formStates.getOrNull(index)?.isUSA() == true

    /** Whether a tax residence row follows at this position, so the keyboard can move on to it. */
    fun isFocusable(index: Int = 0): Boolean = index < taxResidenceStateList.value.formStates.size

    fun fromFormTaxResidenceToDataList(): List<OBInvestorForeignCountryTaxInfo> =
        taxResidenceStateList.value.formStates.map {
            OBInvestorForeignCountryTaxInfo(
                country = it.textOf(COUNTRY),
                taxReferenceNumber = it.textOf(TAX_REFERENCE),
                identificationType = it.textOf(IDENTIFICATION_TYPE)
            )
        }

    /**
     * Validates the answers (the place of birth only when tax is paid outside India) and every tax
     * residence. Returns -1 when all pass, the index of the first failing tax residence, or -3
     * when one of the answers fails (the screen scrolls to the returned value plus 3).
     */
    fun validate(): Int {
        val answers = formState.fields.filter { field ->
            field.name != "placeOfBirth" ||
                formState.getState<FormTextValidators>("payingTax").value == OBInvestorAffrimation.Yes.value
        }
        val answersValid = answers.map { it.validate() }.all { it }
        val firstInvalidRow = taxResidenceStateList.value.formStates
            .map { it.validate("") }
            .indexOfFirst { !it }
        return when {
            !answersValid -> -3
            firstInvalidRow >= 0 -> firstInvalidRow
            else -> -1
        }
    }

    /**
     * Shows a server error on the tax reference number of the residence it names (by country or
     * by position) and returns that residence's index, 0 when none matches.
     */
    fun showTaxReferenceFieldError(field: String, description: String): Int {
        val rows = taxResidenceStateList.value.formStates
        val byPosition = Regex("\\d+").find(field)?.value?.toIntOrNull()
        val index = rows.indexOfFirst { it.textOf(COUNTRY).equals(field.trim(), ignoreCase = true) }
            .takeIf { it >= 0 } ?: byPosition?.takeIf { it in rows.indices } ?: 0
        rows.getOrNull(index)?.getState<FormTextValidators>(TAX_REFERENCE)?.showError(description)
        return index
    }

    /** Whether two FATCA answers are the same as far as the screen is concerned. */
    fun equalOBInvestorFatcaInfo(first: OBInvestorFatcaInfo, second: OBInvestorFatcaInfo): Boolean =
        first.politicallyExposed?.value == second.politicallyExposed?.value &&
            first.citizenOfUSA?.value == second.citizenOfUSA?.value &&
            first.payingTaxOutsideIndia?.value == second.payingTaxOutsideIndia?.value &&
            first.placeOfBirth.orEmpty() == second.placeOfBirth.orEmpty() &&
            first.fatcaTaxCountries.orEmpty() == second.fatcaTaxCountries.orEmpty()

    fun clearData() {
        formState.reset()
        clearTaxResidentsStatesList()
        fatcaInfo.value = null
        postFatcaInfo.value = null
        fatcaInitialValue = OBInvestorFatcaInfo()
    }

    private fun setTaxResidences(countries: List<OBInvestorForeignCountryTaxInfo>) {
        setRows(countries.take(MAX_TAX_RESIDENCES).map {
            newTaxResidence(it.country, it.identificationType, it.taxReferenceNumber.orEmpty())
        })
        fatcaInitialValue = fatcaInitialValue.copy(fatcaTaxCountries = fromFormTaxResidenceToDataList())
    }

    private fun addTaxResidence(country: String) {
        val rows = taxResidenceStateList.value.formStates
        if (rows.size < MAX_TAX_RESIDENCES) setRows(rows + newTaxResidence(country, "", ""))
    }

    private fun setRows(rows: List<FormState<BaseState<*>>>) {
        taxResidenceStateList.value = TaxInfoState(rows)
    }

    private fun newTaxResidence(country: String, identificationType: String, taxReference: String) =
        FormState<BaseState<*>>(
            listOf(
                FormTextValidators(COUNTRY, country, validators = listOf(Validators.TaxCountryValidator)),
                FormTextValidators(IDENTIFICATION_TYPE, identificationType, validators = listOf(Validators.TaxIdentificationValidator)),
                FormTextValidators(TAX_REFERENCE, taxReference, validators = listOf(Validators.TaxReferenceValidator)),
            )
        )

    private fun FormState<BaseState<*>>.textOf(name: String): String =
        (fields.firstOrNull { it.name == name } as? FormTextValidators)?.value.orEmpty()

    private fun FormState<BaseState<*>>.isUSA(): Boolean =
        textOf(COUNTRY).trim().lowercase(Locale.ROOT) in USA_NAMES

    companion object {
        private const val COUNTRY = "countryOfTaxResidence"
        private const val IDENTIFICATION_TYPE = "identificationType"
        private const val TAX_REFERENCE = "taxReferenceNumber"
        private const val TAX_IDENTIFICATION_TYPE = "TaxIdentificationType"
        private const val MAX_TAX_RESIDENCES = 3
        private const val USA = "United States"
        private val USA_NAMES = setOf("united states", "united states of america", "usa", "us")
    }
}
