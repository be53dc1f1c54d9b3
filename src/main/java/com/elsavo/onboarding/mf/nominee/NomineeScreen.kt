package com.elsavo.onboarding.mf.nominee

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.onboarding.mf.bottomsheet.InfoBottomSheetData
import com.elsavo.onboarding.mf.bottomsheet.OBInfoActionBottomSheet
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.mobileNumberHintTextStyle

@Composable
fun DiscardBottomSheet(
    showHideBS: (Boolean) -> Unit,
    negativeAction: () -> Unit, //donot Discard
    positiveAction: () -> Unit, //Discard
) {

    val data = InfoBottomSheetData(
        title = stringResource(id = R.string.nominee_discard_title),
        desc = "",
        leftBtnName = stringResource(id = R.string.no),
        rightBtnName = stringResource(id = R.string.yes),
    )

    OBInfoActionBottomSheet(
        data = data,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        showHideBS = remember(showHideBS) { { showHideBS(false) } },
    )
}

@Composable
fun NomineeIntroName(
) {
    Text(
        stringResource(id = R.string.delcare_nom),
        modifier =
        Modifier
            .padding(top = 30.dp, end = 5.dp)
            .fillMaxWidth(),
        style = mobileNumberHintTextStyle,
    )
}

@Composable
fun NomineeScreen(
    isFromEdit: Boolean = false,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit
) {
    val formViewModel: FormViewModel = hiltViewModel()
    val nomineeViewModel: NomineeViewModel = hiltViewModel()

    BackHandler(
        false, onBack = remember(showLogOutConfirmBottomSheet) { { showLogOutConfirmBottomSheet(true) } }
    )

    ScaffoldWidget(nomineeViewModel, formViewModel, isFromEdit = isFromEdit)

    // A constant key makes this effect run once when the screen enters composition. Recompositions
    // do not repeat it; it runs again only if the screen leaves and re-enters.
    LaunchedEffect(key1 = true) {
        // Lookups are fetched only if either relation list is missing. Both types go in one
        // request so the nominee and guardian lists are loaded together.
        if (nomineeViewModel.getLookupRelationShipsByKey(FILookupType.NomineeRelation.value) == null || nomineeViewModel.getLookupRelationShipsByKey(
                FILookupType.GuardianRelation.value
            ) == null
        ) {
            nomineeViewModel.fetchLookup(
                lookUpRequest = FILookUpRequest(listOf(FILookupType.NomineeRelation.value, FILookupType.GuardianRelation.value))
            )
        }
        // Nominee data is fetched every time, whether or not the lookups were already present.
        nomineeViewModel.fetchNominee()
    }
}
