/*
 * Renders a nominee screen from view-model flows and holds helpers that turn a typed share
 * percentage into view-model updates. NomineeScreen shows an error screen with retry, a loader,
 * or, when the nominee list is empty, resets the count to 0 and calls nomineeCountNavigation.
 * ShowNomineeList draws one card per nominee, an add button limited by count, and the share still
 * unassigned. The handle* helpers react to a text change, a focus change and the keyboard Done
 * action. They share a text validator and a slider validator, round the typed number down to a
 * multiple of viewModel.NOMINEE_INDEX_LIMIT, pass it to viewModel.updateNomineePercentage, and
 * report through onValueChange.
 */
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.platform.LocalContext
import com.elsavo.commonComponents.blurEffect
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.network.model.FIDataState
import com.elsavo.onboarding.mf.kycdetails.ContinueButton
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.toolBarTextStyle
import com.elsavo.theme.tsTrueBlueSemiBold17
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBInvestorGuardianInfo
import com.elsavo.theme.UNSELECTEDGRAY
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.darkSilver
import com.elsavo.theme.descriptionTextStyle
import com.elsavo.theme.errorRed
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.util.SliderValueHorizontal
import com.elsavo.commonComponents.CurvedBox
import com.elsavo.commonComponents.EditText
import com.elsavo.commonComponents.ShowDobBottomSheet
import com.elsavo.theme.errorTextStyle
import com.elsavo.commonComponents.ShowRelationBottomSheet
import com.elsavo.commonComponents.TextView17spRegular
import android.text.TextUtils
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher

@Composable
fun NomineeScreen(
    viewModel: NomineeViewModel,
    key: String,
    onButtonClick: () -> Unit,
    backArrowClick: () -> Unit,
    context: Activity,
    nomineeCountNavigation: () -> Unit
) {
    val showLoaderState = remember { mutableStateOf(false) }
    val errorMessage: MutableState<RxAlertDialog.ShowAlert> = remember { mutableStateOf(RxAlertDialog.ShowAlert()) }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED; isLoading
    // is given an initial false, while the other flows supply their own current value.
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle(false)
    val showError by viewModel.showError.collectAsStateWithLifecycle()
    val pageLoader by viewModel.pageLoader.collectAsStateWithLifecycle()
    val nomineeOptions by viewModel.nomineeOptions.collectAsStateWithLifecycle()
    val nomineeInformation by viewModel.nomineeInformation.collectAsStateWithLifecycle()
    val nomineeCount by viewModel.nomineeCount.collectAsStateWithLifecycle()

    // Branch order matters: an error wins over loading, and loading wins over the empty-list
    // check, so navigation never fires while data is still being fetched.
    when {
        // Retry runs the same getNomineeOptions(key) request again, so the screen returns to the
        // loader or list path once the flows change.
        showError -> FetchErrorScreen(
            onRetry = { viewModel.getNomineeOptions(key) },
            error = viewModel.screenErrorMessage
        )
        // A nominee count of 0 is treated the same as a page load in progress, so the loader stays
        // up until the count becomes non-zero.
        pageLoader || nomineeCount == 0 -> OnboardingLoader(text = stringResource(R.string.fetching_details))
        else -> {
            if (nomineeInformation.isEmpty()) {
                // key1 = true never changes, so this effect starts once each time the empty-list
                // branch enters composition and is not restarted by recomposition while it stays
                // there.
                LaunchedEffect(key1 = true) {
                    viewModel.updateNomineeCount(0)
                    nomineeCountNavigation.invoke()
                }
            }
        }
    }

    // Both dialogs are drawn after the when block on every composition, whichever branch was
    // taken, driven by the two remembered states above.
    LoaderDialog(showLoader = showLoaderState.value, context = context)
    AlertDialogBox(
        alertMessage = errorMessage.value,
        titleResourceId = R.string.something_went_wrong,
        type =  RxAlertDialog.TYPE_CRASH_ALERT)
}

@Composable
private fun ShowNomineeList(
    nomineeInfoWithState: List<NomineeInfoWithState>,
    viewModel: NomineeViewModel,
    isLoading: Boolean,
    nomineeCountNavigation: () -> Unit,
    context: Context
) {
    // remember has no key here, so totalNomineeCount keeps the list size seen on first composition
    // and does not follow later changes to nomineeInfoWithState.
    val nomineeTotalShare = remember { mutableIntStateOf(0) }
    val totalNomineeCount = remember { mutableIntStateOf(nomineeInfoWithState.size) }

    // The share total is recomputed during each composition and again in the effect below, which
    // restarts whenever a new list instance is passed in.
    nomineeTotalShare.value = updatePercentageCalculation(nomineeInfoWithState)

    LaunchedEffect(nomineeInfoWithState) {
        nomineeTotalShare.value = updatePercentageCalculation(nomineeInfoWithState)
    }

    nomineeInfoWithState.forEachIndexed { index, nomineeData ->
        ShowNomineeCard(
            totalNomineeCount = totalNomineeCount.value,
            index = index,
            nomineeInfo = nomineeData,
            viewModel = viewModel,
            isLoading = isLoading
        )
    }

    // Unassigned share as a Float: a total of 70 gives 30.0, shown as "30.0%".
    val infoRemainingShare = 100f - nomineeTotalShare.value

    Spacer(modifier = Modifier.height(24.dp))

    // The add button calls nomineeCountNavigation and is enabled only while the remembered count
    // is below 10, so at 10 nominees it turns off.
    StyleButton(
        text = stringResource(id = R.string.ob_nominee_add_nominee),
        size = 16,
        paddingTop = 2,
        paddingBottom = 13,
        paddingEnd = 20,
        startIcon = R.drawable.ic_add,
        iconSize = 24,
        iconStart = true,
        isLoading = false,
        onClick = { nomineeCountNavigation() },
        enabled = totalNomineeCount.value < 10
    )

    // Sums the nominees' own percentages directly, counting a null nominee as 0; this sum, not
    // nomineeTotalShare, decides which messages appear below.
    val percentage = nomineeInfoWithState.sumOf { it.nominee?.percentage ?: 0 }

    // The remaining-share row is hidden only at exactly 100; for example 40 + 30 = 70 shows
    // "30.0%" with the remaining label.
    if (percentage != 100) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // A negative remainder is shown as "0%": 60 + 50 gives 110, so the remainder is -10.0
            // and the text reads "0%".
            Text(
                text = if (infoRemainingShare > 0) "$infoRemainingShare%" else "0%",
                modifier = Modifier.padding(1.dp, 13.dp),
                color = Color.Black,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                style = mobileNumberTextStyle
            )
            Text(
                text = stringResource(id = R.string.remaining),
                modifier = Modifier.padding(1.dp, 13.dp),
                color = darkSilver,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                style = mobileNumberTextStyle
            )
        }
    }

    // Above 100 the total-share error is shown as well as the row above, since the row's condition
    // (not 100) also holds.
    if (percentage > 100) {
        Text(
            text = stringResource(id = R.string.share_total_error),
            modifier = Modifier.wrapContentWidth(),
            color = errorRed,
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            style = descriptionTextStyle
        )
    }
}

@Composable
private fun ShowNomineeError() {
    Text(
        text = textValue,
        modifier = Modifier.fillMaxWidth(),
        color = errorRed,
        textAlign = TextAlign.Center,
        fontSize = 14.sp,
        style = descriptionTextStyle
    )
}

/**
 * Runs in three steps: refuse a value that would push the total over 100, otherwise push a rounded
 * value or 0 to the slider, then store the typed text only if it passes the input filters.
 */
private fun handleSliderTextChange(
    newValue: String,
    nomineeShareSliderText: FormTextValidators?,
    nomineeShareSlider: FormTextValidators?,
    viewModel: NomineeViewModel,
    index: Int,
    totalCount: Int,
    index1: Int,
    context: Context,
    onValueChange: (Boolean) -> Unit
) {
    // Stored text must pass viewModel.allowNumberAndLetter, be at most 3 characters, and be empty
    // or an integer below 10000.
    val textRegexFilter = viewModel.allowNumberAndLetter(newValue)
    val isValidInput = textRegexFilter && newValue.length <= 3
    val isSharePercentageWithinLimit =
        newValue.isEmpty() || newValue.toIntOrNull()?.let { it < 10000 } == true

    // Non-numeric text counts as 0 here. If the share at this index would bring the total over
    // 100, the nominee amount is reset and onValueChange(false) is reported.
    val exceededPercentage =
        viewModel.updatePercentageCalculation(index, newValue.toIntOrNull() ?: 0) > 100
    if (exceededPercentage) {
        viewModel.resetNomineeAmount(index)
        onValueChange(false)
    } else if (nomineeShareSliderText?.value != null && newValue.isNotEmpty()
    ) {
        // Integer division followed by multiplication rounds down to a multiple of the limit; with
        // a limit of 10, 47 becomes 40, and any value below the limit becomes 0.
        val value = (newValue.toIntOrNull() ?: 0).div(viewModel.NOMINEE_INDEX_LIMIT)
            .times(viewModel.NOMINEE_INDEX_LIMIT)
        // A rounded value of 0 is skipped, and the slider is updated only when its current integer
        // value differs, which avoids repeating an update for the same step.
        if (value > 0) {
            if (nomineeShareSlider?.value?.toInt() != value) {
                if (!exceededPercentage) nomineeShareSlider?.let {
                    viewModel.updateNomineePercentage(
                        totalIndex = totalCount,
                        updatedIndex = index,
                        value = value,
                        formTextValidator = it
                    )
                }
            }
        }
    } else {
        // Reached for empty input or when no text was stored yet: the slider is set to 0 and
        // onValueChange(false) is reported only if the update returns true.
        val value = viewModel.updateNomineePercentage(
            totalIndex = totalCount,
            updatedIndex = index,
            value = 0,
            formTextValidator = nomineeShareSlider
        )
        if (value)
            onValueChange(false)
    }

    // The text is written after the slider update, so the update above is driven by newValue
    // rather than the stored text.
    if (isValidInput && isSharePercentageWithinLimit) {
        nomineeShareSliderText?.value = newValue
    }
}

private fun handleFocusChange(
    focusState: FocusState,
    nomineeShareSliderText: FormTextValidators?,
    nomineeShareSlider: FormTextValidators?,
    viewModel: NomineeViewModel,
    index: Int,
    totalCount: Int,
    isLoadingState: Boolean,
    context: Context,
    isSearchingGuardianState: () -> Boolean,
    isSearchingGuardian: Boolean,
    onValueChange: (Boolean) -> Unit
) {
    // Acts only when the field loses focus; gaining focus does nothing.
    if (!focusState.isFocused) {
        var value = 0
        if (!nomineeShareSliderText?.value.isNullOrEmpty()) {
            // Rounds down to a multiple of the limit and caps at 100, so "150" becomes 100; this
            // update passes the text validator rather than the slider one.
            value = (nomineeShareSliderText?.value?.toIntOrNull()?.div(viewModel.NOMINEE_INDEX_LIMIT)
                ?.times(viewModel.NOMINEE_INDEX_LIMIT) ?: 0).coerceAtMost(100)
            nomineeShareSliderText?.let {
                viewModel.updateNomineePercentage(
                    totalIndex = totalCount,
                    updatedIndex = index,
                    value = value,
                    formTextValidator = it
                )
            }
        } else if (isSearchingGuardian || isSearchingGuardianState.invoke()) {
            nomineeShareSlider?.let { onValueChange(true) }
        }

        // Fallback for a slider left at 0: unless loading, it is set to 10. This check runs after
        // the branch above, so it sees whatever that update left in the slider.
        if (!isLoadingState && nomineeShareSlider?.value?.toIntOrNull() == 0) {
            nomineeShareSlider?.let {
                viewModel.updateNomineePercentage(
                    totalIndex = totalCount,
                    updatedIndex = index,
                    value = 10,
                    formTextValidator = it
                )
            }
            if (isSearchingGuardian || isSearchingGuardianState.invoke()) {
                nomineeShareSlider?.let { onValueChange(true) }
            }
        }
    }
}

/**
 * Follows the same rounding and zero fallback as focus loss, but without the loading or
 * guardian-search conditions, and hides the keyboard at the end.
 */
private fun handleKeyboardDone(
    nomineeShareSliderText: FormTextValidators?,
    nomineeShareSlider: FormTextValidators?,
    viewModel: NomineeViewModel,
    index: Int,
    totalCount: Int,
    context: Context,
    keyboardController: SoftwareKeyboardController?,
    onValueChange: (Boolean) -> Unit
) {
    var value = 0
    // "150" rounds and caps to 100, the same as on focus loss.
    if (!nomineeShareSliderText?.value.isNullOrEmpty()) {
        value = (nomineeShareSliderText?.value?.toIntOrNull()?.div(NOMINEE_INDEX_LIMIT)
            ?.times(NOMINEE_INDEX_LIMIT) ?: 0).coerceAtMost(100)
        nomineeShareSliderText?.let {
            viewModel.updateNomineePercentage(
                totalIndex = totalCount,
                updatedIndex = index,
                value = value,
                formTextValidator = it
            )
        }
    } else {
        // Empty text sends 0 through the text validator; a false result, or a missing text
        // validator, leaves onValueChange uncalled.
        val value = nomineeShareSliderText?.let {
            viewModel.updateNomineePercentage(
                totalIndex = totalCount,
                updatedIndex = index,
                value = 0,
                formTextValidator = it
            )
        } ?: false
        if (value) {
           nomineeShareSlider?.let { onValueChange(false) }
        }
    }
    // When the slider reads 0 after the steps above, it is raised to 10 and onValueChange(true) is
    // always reported.
    if (nomineeShareSlider?.value?.toIntOrNull() == 0) {
        nomineeShareSlider?.let {
            viewModel.updateNomineePercentage(
                totalIndex = totalCount,
                updatedIndex = index,
                value = 10,
                formTextValidator = it
            )
        }
        nomineeShareSlider?.let { onValueChange(true) }
    }
    keyboardController?.hide()
}

/**
 * Pushes the stored text, rounded down to a multiple of the limit, to the view model and reports
 * true only when the update returns true.
 */
private fun updateNomineePercentage(
    viewModel: NomineeViewModel,
    totalCount: Int,
    index: Int,
    nomineeShareSliderText: FormTextValidators?,
    onValueChange: (value: Boolean) -> Unit
) {
    var value = 0
    // Null text leaves value at 0; non-null text must be an integer, because toInt throws
    // NumberFormatException otherwise, including for empty text.
    nomineeShareSliderText?.value?.let {
        value = it.toInt().div(viewModel.NOMINEE_INDEX_LIMIT)
            .times(viewModel.NOMINEE_INDEX_LIMIT)
    }
    val updateCount =
        viewModel.updateNomineePercentage(
            totalIndex = totalCount,
            updatedIndex = index,
            value = value,
            formTextValidator = nomineeShareSliderText
        )
    if (updateCount)
        onValueChange(true)
}
