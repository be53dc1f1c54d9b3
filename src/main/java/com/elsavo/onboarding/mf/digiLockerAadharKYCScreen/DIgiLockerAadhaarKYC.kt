package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.needHelpTextStyle

@Composable
fun AadharKYCBottomUI(modifier: Modifier, isClicked: (Boolean) -> Unit, isNeedHelp: (Boolean) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Button(
            onClick = { isClicked(true) },
            modifier = Modifier.fillMaxWidth().padding(top = 15.dp, bottom = 10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.mf_products_type_blue)
            ),
            shape = RoundedCornerShape(50.dp)
        ) {
        }
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // Tapping "Need help" shows no ripple because indication is null. The interaction source
        // is remembered so it stays the same across recompositions.
        Text(
            text = stringResource(R.string.need_help),
            modifier = Modifier.fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { isNeedHelp(true) }
                )
                .padding(top = 15.dp, bottom = 10.dp),
            textAlign = TextAlign.Center,
            style = needHelpTextStyle,
        )
    }
}
@Composable
fun DigiLockerAadhaarKYCScreen(
    selectedFIProduct: FIProductNew,
    onContinueDigiLocker: () -> Unit,
    showLogout: () -> Unit,
    backButtonVisible: (Boolean) -> Unit,
    onExit: () -> Unit,
    redirection: (DigiLockerRedirectAction) -> Unit,
    onOffline: () -> Unit,
    autoLaunchTorvenor: Boolean = false
) {
    // Each view model comes from the nearest Hilt view-model owner. Recomposition reuses the same
    // instance rather than creating a new one.
    val torvenorViewModel: TorvenorViewModel = hiltViewModel()
    val faqViewModel: FaqViewModel = hiltViewModel()
    val formViewModel: FormViewModel = hiltViewModel()
    val eqobUserFlowViewModel: EQOBUserFlowViewModel = hiltViewModel()

    // Arguments are passed by position, and their order differs from this function's own
    // parameters. backButtonVisible comes before showLogout, and onOffline before redirection.
    // Keep this order in step with DigiLockerAadhaarKYCUI when either signature changes.
    DigiLockerAadhaarKYCUI(
        selectedFIProduct, onContinueDigiLocker, backButtonVisible, showLogout,
        onExit, onOffline, redirection, torvenorViewModel, faqViewModel, eqobUserFlowViewModel, formViewModel,
        autoLaunchTorvenor
    )
}
