package com.elsavo.onboarding.mf.nominee

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.onboarding.mf.kycdetails.ContinueButton
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.toolBarTextStyle
import com.elsavo.theme.tsTrueBlueSemiBold17
import kotlinx.coroutines.launch

@Composable
fun ScaffoldWidget(
    viewModel: NomineeViewModel,
    formViewModel: FormViewModel,
    isFromEdit: Boolean = false,
) {
    val coroutineScope = rememberCoroutineScope()
    val showSkipNomineeBottomSheet = remember { mutableStateOf(false) }
    fun setSkipNomineeData(data: Boolean) {
        showSkipNomineeBottomSheet.value = data
    }
    val showDiscardBottomSheet = remember { mutableStateOf(false) }
    fun setDiscardBSData(data: Boolean) {
        showDiscardBottomSheet.value = data
    }
    val showNeedHelp = remember { mutableStateOf(false) }
    val nomineeDataState = remember { mutableStateOf<DataState?>(null) }
    val isNavigation = remember { mutableStateOf(false) }
    val nomineeListState: LazyListState = rememberLazyListState()
    val context = LocalContext.current
    val showFaq = remember { mutableStateOf(false) }
    val faqViewModel: FaqViewModel = hiltViewModel()
    if (faqViewModel.faqResponse.value != null && faqViewModel.faqResponse.value is FIDataState.Success) {
        LaunchedEffect(true) {
            showNeedHelp.value = false
            showFaq.value = true
        }
        faqViewModel.faqResponse.value = null
    }

    val nomineeInfoList = remember { mutableStateOf<List<NomineeInfoWithState>>(emptyList()) }
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val isBottomSheetVisible = remember { mutableStateOf(false) }

    LaunchedEffect(true) {
        viewModel.sharedFlow.collect { event ->
            event.contentIfNotHandled.let { response ->
                response?.let {
                    when (it) {
                        NomineeViewModel.NomineeEvent.ShowLoading -> {
                            isLoading.value = true
                        }
                        NomineeViewModel.NomineeEvent.HideLoading -> {
                            isLoading.value = false
                        }
                        is NomineeViewModel.NomineeEvent.NomineeInfo -> {
                            nomineeInfoList.value = it.data
                            nomineeDataState.value = if (it.data.isEmpty()) DataState.Empty else DataState.Data
                        }
                        NomineeViewModel.NomineeEvent.NeedPersonalDetails -> {
                            isNavigation.value = true
                        }
                        is NomineeViewModel.NomineeEvent.Error -> {
                            errorMessage.value = it.data
                            isBottomSheetVisible.value = true
                        }
                    }
                }
            }
        }
    }

    LaunchedEffect(key1 = nomineeDataState.value) {
        if (nomineeDataState.value == DataState.Data)
            sendDataToClevertap()
    }

    val focusManager = LocalFocusManager.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.ob_nominee),
                modifier = Modifier.alignByBaseline(),
                color = Color.Black,
                style = toolBarTextStyle
            )

            when (nomineeDataState.value) {
                DataState.Empty -> {
                    Text(
                        text = stringResource(id = R.string.skip),
                        modifier = Modifier
                            .alignByBaseline()
                            .clickable {
                                viewModel.postNomineeDetailsToAPI(emptyList(), true)
                            },
                        style = tsTrueBlueSemiBold17
                    )
                }
                DataState.Data -> {
                    Row(
                        modifier = Modifier
                            .alignByBaseline()
                            .noRippleClickable {
                                setDiscardBSData(true)
                            },
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_discard),
                            contentDescription = null,
                            modifier = Modifier
                                .size(15.dp)
                                .alignByBaseline()
                        )
                        Text(
                            text = stringResource(id = R.string.discard),
                            modifier = Modifier
                                .alignByBaseline()
                                .padding(start = 5.dp),
                            style = tsTrueBlueSemiBold17
                        )
                    }
                }
                else -> {}
            }
        }

        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary, strokeWidth = 2.dp
            )
        }

        if (isBottomSheetVisible.value) {
            MFAnalytics.logEventsForCleverTapAnalytics(
                CleverTapEventType.FrontEndError(
                    type = "input_validation_error",
                    step_name = "nominee_submit_landing",
                    error_message = errorMessage.value
                )
            )
            ShowErrorBottomSheet(errorText = errorMessage.value, closeBottomSheet = {
                isBottomSheetVisible.value = false
            })
        }

        PrePopulateData(nomineeInfoList.value, viewModel, nomineeListState, isLoading.value)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom
        ) {
            val buttonText = stringResource(id = R.string.onboarding_continue)
            ContinueButton(buttonText = buttonText, focusManager = focusManager, onContinueClick = {
                if (isLoading.value ||isNavigation.value ) {
                    return@ContinueButton
                }
                val validateResult = viewModel.validate()

                if (validateResult == -1) {

                    if (!viewModel.validateNomineeAllocation()) {
                        errorMessage.value = context.getString(R.string.ob_nominee_total_error_msg)
                        isBottomSheetVisible.value = true
                    }
                    else if (!viewModel.validateNomineeNames()){
                        errorMessage.value = context.getString(R.string.ob_nominee_names_error_msg)
                        isBottomSheetVisible.value = true
                    }
                    else {
                        viewModel.postNomineeDetailsToAPI(viewModel.getNomineeListAlone(), false)
                    }
                } else if (validateResult >= 0) {
                    // Scroll to the first nominee that failed validation
                    coroutineScope.launch { viewModel.scrollToNominee(validateResult, nomineeListState) }
                }
            }, onNeedHelpClick = {
                showNeedHelp.value = true
            }, debounceTime = 500L)
        }

        if (showNeedHelp.value) {
            NeedHelpBottomSheet(onDismiss = {
                showNeedHelp.value = false
            }, onClickFaq = {
                if(faqViewModel.itemsState.isEmpty()) {
                    faqViewModel.fetchFAQ(FAQCategory.Nominee)
                } else {
                    faqViewModel.resetFaq(FAQCategory.Nominee)
                }
                showNeedHelp.value = false
                showFaq.value = true
            }, contactCallBack = {
                faqViewModel.fetchFAQ(FAQCategory.Nominee)
            })
        }

        if (showFaq.value) {
            ShowFAQBottomSheet(
                onDismiss = { showFaq.value = false },
                items = faqViewModel.itemsState,
                onToggle = {
                    faqViewModel.onItemClicked(it)
                }
            )
        }

        if (showDiscardBottomSheet.value) {
            DiscardBottomSheet(showHideBS = ::setDiscardBSData, negativeAction = {
                setDiscardBSData(false)
                viewModel.postNomineeDetailsToAPI(emptyList(), true)
            }, positiveAction = {
                setDiscardBSData(false)
            })
        }
    }
    if (showSkipNomineeBottomSheet.value) {
        NomineeSkipBottomSheet(
            showHideBS = {
                sendDataToClevertap()
                setSkipNomineeData(false)
            },
            positiveAction = {
                setSkipNomineeData(false)
                viewModel.postNomineeDetailsToAPI(emptyList(), true)
            })
        LaunchedEffect(key1 = Unit) {
            MFAnalytics.logEventsForCleverTapAnalytics(
                CleverTapEventType.PageViewEvent(
                    step_name = "nominee_preference",
                )
            )
        }
    }
}
