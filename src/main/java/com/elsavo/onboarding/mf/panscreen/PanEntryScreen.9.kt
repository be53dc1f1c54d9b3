package com.elsavo.onboarding.mf.panscreen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.onboarding.mf.panscreen.panstates.ResidentTypePersistentUIState
import com.elsavo.theme.mobileNumberHintTextStyle

@Composable
fun ResidentTypeSelectionView(
    formState: ResidentTypePersistentUIState?,
    isPanVerificationCompleted: Boolean,
    onResidentTypeSelected: (OBResidentType) -> Unit,
) {
    // Keyed on the flag, so the events fire once when it becomes true (or is true on first
    // composition) rather than on every recomposition. Nothing is logged while it is false.
    LaunchedEffect(key1 = isPanVerificationCompleted) {
        if (isPanVerificationCompleted) {
            ComponentDispatcher.logPageView("pan_submit_landing")
            MFAnalytics.logEventsForSingularEventAnalytics(
                "reguser_pan_verified", null
            )
        }
    }
    val selectedInvestorType = formState?.selectedResidentType
    // Nothing is shown until PAN verification completes.
    if (isPanVerificationCompleted) {
        // A missing form state or missing types default to Ind for both the current and selected
        // type.
        ResidentTypeView(
            formState?.residentType ?: OBResidentType.Ind,
            selectedInvestorType ?: OBResidentType.Ind
        ) { selectedInvestorType ->
            onResidentTypeSelected(selectedInvestorType)
        }
    }

}

@Composable
fun ResidentTypeView(
    currentInvestorType: OBResidentType,
    selectedInvestorType: OBResidentType,
    onSelectedInvestorType: (OBResidentType) -> Unit,
) {
    val context = LocalContext.current
    // Recomputed only when the selected type changes. The one tooltip text follows the selected
    // type, not each button's own type, and any type other than the three listed falls back to the
    // HUF text.
    val toolTipInfo = remember(selectedInvestorType) {
        derivedStateOf {
            when (selectedInvestorType) {
                OBResidentType.Ind -> context.getString(R.string.tooltip_resident)
                OBResidentType.Nri -> context.getString(R.string.tooltip_nri)
                OBResidentType.Corporate -> context.getString(R.string.tooltip_cooperate)
                else -> context.getString(R.string.tooltip_huf)
            }
        }
    }

    // Only enabled types get a button, packed two per row. For example, three enabled types give a
    // row of two and a row of one. NRI is offered only when the current type is Ind or Nri.
    val buttons = listOf(
        ResidentTypeButtonData(
            labelName = R.string.resident_type_resident,
            investorType = OBResidentType.Ind,
            isEnabled = isButtonEnabled(currentInvestorType, OBResidentType.Ind),
        ),
        ResidentTypeButtonData(
            labelName = R.string.resident_type_nri,
            investorType = OBResidentType.Nri,
            isEnabled = currentInvestorType == OBResidentType.Ind || currentInvestorType == OBResidentType.Nri
        ),
        ResidentTypeButtonData(
            labelName = R.string.resident_type_corporate,
            investorType = OBResidentType.Corporate,
            isEnabled = isButtonEnabled(currentInvestorType, OBResidentType.Corporate)
        ),
        ResidentTypeButtonData(
            labelName = R.string.resident_type_huf,
            investorType = OBResidentType.Huf,
            isEnabled = isButtonEnabled(currentInvestorType, OBResidentType.Huf)
        ),
    ).filter { it.isEnabled }.chunked(2)

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(id =R.string.onboarding_investor_type),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            style = mobileNumberHintTextStyle,
            textAlign = TextAlign.Start,
        )
        buttons.forEach { item ->
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .background(color = Color.Transparent),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                item.forEach {
                    // Selection matches on the type's value, ignoring case.
                    ButtonWithToolTip(
                        stringResource(it.labelName),
                        toolTipInfo.value,
                        isEnabled = it.isEnabled,
                        isSelected = it.investorType.value.equals(
                            selectedInvestorType.value, true
                        )
                    ) { selectedType ->
                        onSelectedInvestorType(getResidentType(context, selectedType))
                    }
                }
            }
        }

    }

}
