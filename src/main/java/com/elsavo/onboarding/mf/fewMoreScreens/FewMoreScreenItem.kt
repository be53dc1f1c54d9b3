/*
 * Renders one lazy list row of the tax-residence form by reading that row's form state plus the
 * shared citizen, US-person and tax-paying answers. It shows a ResidenceTypeItem only when at
 * least one of those answers is Yes. The row's own country field decides whether its country
 * counts as the United States, and changes in visibility animate inside the given column scope.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel

@Composable
fun LazyItemScope.FewMoreScreenItem(
    index: Int,
    formStates: List<FormState<BaseState<*>>>,
    citizenState: FormTextValidators,
    isUsPersonState: MutableState<OBInvestorAffrimation?>,
    payingTaxState: FormTextValidators,
    lazyColumnScope: ColumnScope,
    viewModel: FewMoreViewModel,
    popupSelectionIndex: MutableIntState,
    showCountryPopupState: MutableState<Boolean>,
    ) {
    val state = formStates[index]
    val citizenUSA = citizenState.value
    // The cast throws if no field is named countryOfTaxResidence, since find then yields null, or
    // if that field is not a FormTextValidators; the country test is an exact string match.
    val isUsCountry = (state.fields.find { it.name == "countryOfTaxResidence" } as FormTextValidators).value == "United States"

    val isCitizenYes = citizenUSA == OBInvestorAffrimation.Yes.value
    // A null selection counts as not Yes.
    val isUsPersonSelected = isUsPersonState.value?.value == OBInvestorAffrimation.Yes.value
    val isPayingTax = payingTaxState.value == OBInvestorAffrimation.Yes.value

    // Use the provided lazyColumnScope for AnimatedVisibility
    lazyColumnScope.AnimatedVisibility(
        visible = isCitizenYes || isPayingTax || isUsPersonSelected
    ) {
        // The value ResidenceTypeItem returns is invoked with the animated-visibility content
        // scope as its argument.
        ResidenceTypeItem(
            items = formStates,
            viewModel = viewModel,
            isUsCitizen = isCitizenYes,
            isCountryUS = isUsCountry,
            isUSNationality = isUsPersonSelected,
            isTaxPayingOutSideIndia = isPayingTax,
            index = index,
            item = state,
            formPayingTaxState = payingTaxState,
            popupSelectionIndex = popupSelectionIndex,
            showCountryPopupState = showCountryPopupState
        )(this)
    }
}
