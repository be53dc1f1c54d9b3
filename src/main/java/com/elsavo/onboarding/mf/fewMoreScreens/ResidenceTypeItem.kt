/*
 * Renders one tax-residence row inside an animated block and derives its flags from the row count,
 * the row index and the US citizenship, nationality and tax inputs. Remove and add actions go
 * through FewMoreViewModel, and the popup callback records the popup's visibility and the selected
 * row in state supplied by the caller.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel

internal class ResidenceTypeItem(
    private val items: List<FormState<BaseState<*>>>,
    private val viewModel: FewMoreViewModel,
    private val isUsCitizen: Boolean,
    private val isCountryUS: Boolean,
    private val isUSNationality: Boolean,
    private val isTaxPayingOutSideIndia: Boolean,
    private val index: Int,
    private val item: FormState<BaseState<*>>,
    private val formPayingTaxState: FormTextValidators,
    private val popupSelectionIndex: MutableIntState,
    private val showCountryPopupState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // With several rows this is true unless an NRI is a US citizen with a US country, or
        // nationality and country are both US. A single row needs no US citizenship, no US
        // nationality and no tax paid outside India.
        val isArmed = items.size > 1 &&
                (viewModel.investorType != OBResidentType.Nri ||
                        !isUsCitizen ||
                        !isCountryUS) &&
                !(isUSNationality && isCountryUS) ||
                items.size == 1 &&
                !isUsCitizen &&
                !isUSNationality &&
                !isTaxPayingOutSideIndia
        // Add shows only on the last row while fewer than three rows exist: index 1 of 2 rows
        // shows it, index 2 of 3 does not.
        val showAdd =
            index == items.size - 1 && items.size < 3
        val isCountryEnable = (!isUsCitizen && !isUSNationality) || !isCountryUS
        ResidenceType(
            index, item, index,
            showAdd, isArmed, isCountryEnable,
            closeAction = {
                if (viewModel.investorType == OBResidentType.Ind && viewModel.isUSAResidence(index)) {
                    // For an Ind investor removing a USA residence, the citizen answer resets to
                    // No before the row is removed.
                    viewModel.updateCitizenState(OBInvestorAffrimation.No)
                }
                viewModel.removeTaxResidence(index)
            },
            addAction = {
                viewModel.addTaxResidence()
            },
            viewModel = viewModel,
            showCountryPopup = remember {
                { isShow: Boolean, selectedItemIndex: Int ->
                    showCountryPopupState.value = isShow
                    popupSelectionIndex.intValue = selectedItemIndex
                }
            },
            formPayingTaxState
        )
    }
}
