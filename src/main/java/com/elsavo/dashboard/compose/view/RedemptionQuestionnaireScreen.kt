/*
 * Builds a Compose screen that collects one redemption reason, submits it and picks the next step
 * from the server's reply. PresentQuestionSheet composes the question list from PresentUIView and
 * observes RedeemViewModel's submit and loading LiveData to show a spinner, an error snackbar, one
 * of two fragment bottom sheets, or to call a redirect. The proceed button runs
 * handleProceedClick, which logs an analytics event and passes one answer to doApiCall. doApiCall
 * submits it, and the reply comes back through the observer. Selection state lives in remembered
 * MutableState objects that are passed down to child composables and changed there.
 */
package com.elsavo.dashboard.compose.view

import com.elsavo.onboarding.mf.bank.showErrorSnackBar
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.compose.foundation.shape.RoundedCornerShape
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.blurEffect
import com.elsavo.dashboard.compose.commonComponent.CustomSnackBar
import com.elsavo.dashboard.compose.commonComponent.DashBoardPrimaryCTA
import com.elsavo.dashboard.compose.commonComponent.SelectedCustomRadioButton
import com.elsavo.dashboard.compose.commonComponent.ShowMFInlineErrorMessage
import com.elsavo.dashboard.compose.commonComponent.UnSelectedCustomRadioButton
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.MFPortfolioViewModel
import com.elsavo.mutualfund.scenes.redeem.bottomsheet.RedemptionOrInstaRedemptionOptionFragment
import com.elsavo.mutualfund.scenes.redeem.viewModel.RedeemViewModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.request.QuestionareAnswer
import com.elsavo.mutualfund.services.network.request.QuestionarieRequest
import com.elsavo.mutualfund.services.network.response.Answers
import com.elsavo.mutualfund.services.network.response.Questionarie
import com.elsavo.mutualfund.services.network.response.Questions
import com.elsavo.mutualfund.theme.gray_light_color
import com.elsavo.mutualfund.theme.light_black
import com.elsavo.mutualfund.theme.mf_cta_blue
import com.elsavo.mutualfund.theme.mf_grey_border
import com.elsavo.mutualfund.theme.mf_white_color
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.openSansContentMedium13sp
import com.elsavo.theme.openSansContentMedium15sp
import com.fiadvisor.R
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Entry composable that adds a back handler around PresentQuestionSheet. onBackRedirection is used
 * only inside that handler; the other callbacks are forwarded unchanged.
 */
@Composable
fun RedemptionQuestionnaireScreen(portfolioViewModel: MFPortfolioViewModel, redeemViewModel: RedeemViewModel,redirectToRedemptionFlow: (referenceId:String) -> Unit,redirectToPortfolioScreen :() -> Unit, onBackRedirection:() -> Unit) {
    BackHandler(enabled = false) {
        // Missing values become empty strings: holdingProfileName falls back when there are no
        // portfolio transactions, and investorId falls back when there is no selected profile or
        // it has no investors. The investorId is taken from the first investor only.
        val commonPayload = CleverTapEventType.CommonPayloadForCleverTap(
            holdingProfileName = portfolioViewModel.getMfPortfolioTransactions()?.holdingProfileName ?: "",
            investorId = portfolioViewModel.getSelectedHoldingProfile()?.investors?.firstOrNull()?.investorId ?: ""
        )
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.ButtonClickedEvent(
                buttonText = "<",
                buttonName = "redeem_question_close",
                pageName = "mf_portfolio",
                commonPayloadForCleverTap = commonPayload
            )
        )

        // The close click is logged before the redirect, so the event is recorded even if the
        // redirect removes this screen.
        onBackRedirection()
    }
    // The lambda wrapper forwards the reference id unchanged to redirectToRedemptionFlow.
    PresentQuestionSheet(portfolioViewModel,redeemViewModel,{ redirectToRedemptionFlow(it) },redirectToPortfolioScreen)
}



@Composable
fun PresentQuestionSheet(portfolioViewModel: MFPortfolioViewModel, redeemViewModel: RedeemViewModel,redirectToRedemptionFlow: (referenceId:String) -> Unit,redirectToPortfolioScreen :() -> Unit) {

    // These flags are set from LiveData observers and from bottom-sheet callbacks. Each true value
    // makes the matching block at the end of this function show a sheet.
    var showInstaRedemptionBottomSheet by remember { mutableStateOf(false) }
    PresentUIView(portfolioViewModel,redeemViewModel)
    var showTalkToAdvisorSuccessScreen by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current

    var isLoading by remember { mutableStateOf(false) }
    var showSnackBar by remember { mutableStateOf(false) }
    var snackBarErrorMessage by remember { mutableStateOf("") }
    // Holds the reference id from the last successful submit, so the insta-redemption sheet can be
    // built with it on a later recomposition.
    var questionarieReferenceID by remember { mutableStateOf("") }
    val snackBarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    // Registered once while the sheet is composed and removed when it leaves composition.
    DisposableEffect(lifecycleOwner) {
        // A reply is acted on only when getContentIfNotHandled returns content and that content
        // has a non-empty referenceId. Any other reply leaves the screen unchanged.
        val submitObserver = Observer<MFEvent<Questionarie>> {
            it.getContentIfNotHandled()?.let { questionareResponse ->
                if (!questionareResponse.referenceId.isNullOrEmpty()) {
                    questionareResponse.referenceId?.let {
                        questionarieReferenceID = it
                    }
                    // The check ignores case, so an answer of "Yes, call me" or "YES" opens the
                    // advisor success sheet and skips redemption entirely.
                    if(redeemViewModel.selectedQuestionAndAnswer?.answer?.contains("yes",true) == true){
                        showTalkToAdvisorSuccessScreen = true
                    }else{
                        // Only an explicit false goes to the normal redemption flow. True, or a
                        // null local redemption object, sets the insta flag instead. In the null
                        // case the insta block below finds no object and shows nothing.
                        if(portfolioViewModel.getMfRedemptionLocalObj()?.instRedeem == false){
                            redirectToRedemptionFlow.invoke(questionareResponse.referenceId!!)
                        }else{
                            showInstaRedemptionBottomSheet = true
                        }
                    }
                }
            }
        }
        redeemViewModel.submitQuestionarie.observe(lifecycleOwner, submitObserver)
        // Maps network status to UI state: Loading shows the spinner, Done hides it, and Error
        // hides it and queues a snackbar with the error message. Any other status is ignored.
        val loadingObserver = Observer<FINetworkLoadingStatus> {
            when (it) {
                FINetworkLoadingStatus.Loading -> {
                    isLoading = true
                }

                FINetworkLoadingStatus.Done -> {
                    isLoading = false
                }

                is FINetworkLoadingStatus.Error -> {
                    showSnackBar = true
                    isLoading = false
                    snackBarErrorMessage = it.errorMessage
                }
                else -> { }
            }
        }
        redeemViewModel.isLoading.observe(lifecycleOwner, loadingObserver)
        // Both observers are removed here, so a later composition with a new lifecycleOwner does
        // not leave a second pair of observers on the same LiveData.
        onDispose {
            redeemViewModel.submitQuestionarie.removeObserver(submitObserver)
            redeemViewModel.isLoading.removeObserver(loadingObserver)
        }
    }
    if (showSnackBar) {
        // The snackbar is started in the remembered scope rather than awaited here. That lets
        // showSnackBar go back to false at once, and the coroutine keeps running after this effect
        // leaves composition. Resetting the flag lets the next Error set it to true and enter this
        // block again.
        LaunchedEffect(snackBarHostState) {
            coroutineScope.launch {
                showErrorSnackBar(snackBarHostState, snackBarErrorMessage)
            }
            showSnackBar = false
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        SnackbarHost(
            hostState = snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            // The snackbar's own data is ignored; the message shown is whatever
            // snackBarErrorMessage holds when the snackbar is drawn.
            CustomSnackBar(errorMessage = snackBarErrorMessage)
        }
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .padding(top = 20.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    }
    if (showTalkToAdvisorSuccessScreen) {
        val bottomSheetFragment = MFSuccessBottomSheet.newInstance(stringResource(R.string.got_covered), stringResource(R.string.representative_shortly),false,null,false,true,true,false,false)
        // Requires the composable to be hosted in an AppCompatActivity; any other context makes
        // this cast throw ClassCastException.
        val appCompatActivity = LocalContext.current as AppCompatActivity
        // Shown once when the flag turns true, not again on each recomposition while it stays true.
        LaunchedEffect(Unit) {
            bottomSheetFragment.show(appCompatActivity.supportFragmentManager, MFSuccessBottomSheet.TAG)
            // When the sheet's callback fires, it clears the flag so the sheet is not built again
            // and then leaves for the portfolio screen.
            bottomSheetFragment.setCallback {
                showTalkToAdvisorSuccessScreen =  false
                redirectToPortfolioScreen.invoke()
            }
        }
    }

    if (showInstaRedemptionBottomSheet) {
        portfolioViewModel.getMfRedemptionLocalObj()?.let {
                // The sheet gets its values from the local redemption object and the stored
                // reference id; the third argument is fixed to true.
                var bottomSheetFragment = RedemptionOrInstaRedemptionOptionFragment.newInstance(it.nav,it.redemptionBank,true,it.investedScheme,it.holdingProfileId,questionarieReferenceID)
                val appCompatActivity = LocalContext.current as AppCompatActivity
                // Shown once when the flag turns true, not again on each recomposition while it
                // stays true.
                LaunchedEffect(Unit) {
                    bottomSheetFragment.show(appCompatActivity.supportFragmentManager, RedemptionOrInstaRedemptionOptionFragment.TAG)
                    // The callback only clears the flag and does not navigate; what happens next
                    // is left to the fragment.
                    bottomSheetFragment.setCallback {
                        showInstaRedemptionBottomSheet =  false
                    }
                }
        }
    }
}

@Composable
fun PresentUIView(portfolioViewModel: MFPortfolioViewModel, redeemViewModel: RedeemViewModel){
    // Each item in the list is one entry of portfolioViewModel.questionnaire, and its index is
    // what the item content receives.
    val questionar = portfolioViewModel.questionnaire

    // Plain local, not remembered: reset on every recomposition
    val selectedQuestion = Ref.ObjectRef<Questions?>()
    // This localized label marks the free-text question: handleProceedClick compares question text
    // against it to choose the typed-reason path.
    val others = LocalContext.current.getString(R.string.redeem_others)

    // -1 means no question has been chosen yet. The proceed button also starts disabled, so no
    // submit can happen before an item enables it.
    val selectedQuestionIndex = remember { mutableIntStateOf(-1) }
    val isOtherSelected = remember { mutableStateOf(false) }
    val isProceedButtonEnabled = remember { mutableStateOf(false) }
    val otherTextFieldValue = remember { mutableStateOf("") }
    val showErrorMessageView = remember { mutableStateOf(false) }
    val selectedAnswer = remember { mutableStateOf<Answers?>(null) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(mf_white_color)
            .padding(
                start = 15.dp,
                top = 20.dp,
                end = 15.dp,
                bottom = 20.dp
            )
    ) {
        // The 80dp bottom padding keeps the last items from ending up under the proceed button,
        // which is aligned to the bottom of the same Box.
        LazyColumn(
            modifier = Modifier
                .blurEffect()
                .fillMaxWidth()
                .fillMaxHeight()
                .background(mf_white_color)
                .padding(start = 5.dp, end = 5.dp, bottom = 80.dp)
        ) {
            // PresentUIViewItemContent gets the shared state objects and returns a function, which
            // is called here with the item scope and the index.
            itemsIndexed(questionar) { index, _ ->
                PresentUIViewItemContent(questionar, selectedQuestion, questionar, others, isProceedButtonEnabled, otherTextFieldValue,
                    showErrorMessageView, selectedQuestionIndex, isOtherSelected, selectedAnswer)(this, index)
            }

        }
        // When disabled, the button is still drawn and clickable but faded to 0.1 alpha; the
        // onclick guard below turns the click into a no-op.
        DashBoardPrimaryCTA(
            modifier = Modifier
                .alpha(if (isProceedButtonEnabled.value) 1f else 0.1f)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(
                    start = 30.dp,
                    top = 30.dp,
                    end = 30.dp,
                    bottom = 10.dp
                ),
            buttonText = stringResource(id = R.string.proceed),
            onclick = {
                if (isProceedButtonEnabled.value) {
                    // selectedQuestion.element is read when the click happens, so the click uses
                    // whatever question was stored in the Ref during the latest composition.
                    handleProceedClick(selectedQuestion.element,selectedAnswer.value,otherTextFieldValue,others,portfolioViewModel,redeemViewModel, showErrorMessageView)
                }
            }
        )
    }
}

@Composable
fun OtherReasonInput(
    otherTextFieldValue: MutableState<String>,
    showErrorMessageView: MutableState<Boolean>,
    isProceedButtonEnabled: MutableState<Boolean>
) {
    // The size scales with the screen: on a 400 by 800 dp screen the field is 360dp wide and 112dp
    // tall.
    val width = LocalConfiguration.current.screenWidthDp.dp
    val height = LocalConfiguration.current.screenHeightDp.dp
    // Any edit, even deleting all text, enables proceed and hides the error. An empty or blank
    // reason is caught later by handleProceedClick, which shows the error again.
    OutlinedTextField(
        value = otherTextFieldValue.value,
        onValueChange = { newValue ->
            otherTextFieldValue.value = newValue
            showErrorMessageView.value = false
            isProceedButtonEnabled.value = true
        },
        modifier = Modifier
            .height(height * 0.14f)
            .width(width * 0.9f)
            .padding(top = 10.dp,start = 25.dp)
            .border(0.5.dp, gray_light_color, RoundedCornerShape(15.dp))
        ,
        placeholder = {
        },
        shape = RoundedCornerShape(15.dp),
        colors = OutlinedTextFieldDefaults.colors(
            cursorColor = light_black,
            unfocusedBorderColor = mf_grey_border,
            focusedBorderColor = mf_grey_border,
        )
    )

    if (showErrorMessageView.value) {
        ShowMFInlineErrorMessage(
            errorMessage = stringResource(R.string.mf_please_enter_reason)
        )
    }
}
/**
 * Shows a question's message and its answers as a radio group, and reports each choice to
 * selectedAnswer. The answers list must not be empty, because the first answer is read when the
 * state is created.
 */
@Composable
fun RedemptionSecondTierQuestions(selectedQuestion: Questions, selectedAnswer: (Answers) -> Unit){
    var answers = selectedQuestion.answers
    // The first answer is reported as selected when the state is first created
    var selectedAnswerIdIndex by remember {
        // Because this runs inside remember, the default choice is reported once per composition
        // of this item, not on each recomposition.
        mutableIntStateOf(0).also { selectedAnswer(answers[0]) }
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        val paddingLeft = 26.dp
        val formattedText = MFUtils.fromHtml( selectedQuestion.message );
        // The HTML-parsed message is flattened to plain text, so any inline styling it had is not
        // kept in the AnnotatedString.
        val text = AnnotatedString(formattedText!!.toString())
        val questionMessageStyle = openSansContentMedium13sp.copy(fontSize = 14.sp)
        Text(
            text = text,
            modifier = Modifier.padding(start = paddingLeft, top = 4.dp),
            style = questionMessageStyle
        )
        // Answers with a null or empty description are skipped but keep their index. For example,
        // if index 1 is blank, the second visible row still reports index 2.
        answers.forEachIndexed { index, selectedAnswerIndexItem ->
            if (!selectedAnswerIndexItem.description.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable {
                            selectedAnswerIdIndex = index
                            // The callback reads answers at the index it just stored, so it
                            // reports the answer that was tapped.
                            selectedAnswer(answers[selectedAnswerIdIndex])
                        }
                        .padding(start = 25.dp, top = 8.dp, bottom = 8.dp),
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top
                    ) {
                        Spacer(modifier = Modifier.height(5.dp))
                        if (selectedAnswerIdIndex == index) {
                            SelectedCustomRadioButton()
                        } else {
                            UnSelectedCustomRadioButton()
                        }
                    }

                    Spacer(modifier = Modifier.width(8.dp))
                    // The selected row is drawn in mf_cta_blue; all other rows keep the base 15sp
                    // style.
                    val finalTextStyle =
                        if (selectedAnswerIdIndex == index)
                            openSansContentMedium15sp.copy(
                                color = mf_cta_blue
                            )
                        else
                            openSansContentMedium15sp
                    Text(
                        text = selectedAnswerIndexItem.description ?: "",
                        modifier = Modifier.align(Alignment.Top),
                        style = finalTextStyle,
                    )

                }
            }
        }
    }
}

/**
 * Decides what to submit. If the chosen question's text equals the others label, the trimmed typed
 * reason is sent with answer id "0". Otherwise the selected answer's description and id are sent.
 * Nothing is submitted when either the question or the answer is null on that path.
 */
fun handleProceedClick(selectedQuestion: Questions?,selectedAnswer: Answers?,otherTextFieldValue:MutableState<String>,others:String,portfolioViewModel:MFPortfolioViewModel,redeemViewModel:RedeemViewModel,showErrorMessageView: MutableState<Boolean>) {
    if (selectedQuestion?.question == others) {
        // A reason made only of spaces trims to empty, so it shows the inline error instead of
        // submitting.
        if (otherTextFieldValue.value.trim().isEmpty()) {
            showErrorMessageView.value = true
        } else {
            triggerCleverTapEvent(
                redeemReason = "others",
                redeemOption = otherTextFieldValue.value.trim(),
                holdingProfileName = portfolioViewModel.getMfPortfolioTransactions()?.holdingProfileName ?: "",
                investorId = portfolioViewModel.getSelectedHoldingProfile()?.investors?.firstOrNull()?.investorId ?: ""
            )
            doApiCall(selectedQuestion!!.id,otherTextFieldValue.value.trim(),"0",redeemViewModel)

            showErrorMessageView.value = false
        }
    } else {
        // When the selected answer or its description is null or empty, description becomes the
        // empty string, so the request never carries null.
        val description = if (!(selectedAnswer?.description.isNullOrEmpty())) {
            selectedAnswer?.description.orEmpty()
        }else{
            ""
        }
        selectedQuestion?.let{
            selectedAnswer?.let {
                // The analytics option comes from the description, and the match is
                // case-sensitive. "Yes, please" gives "Yes", "Not now" gives "No" because it
                // contains "No", and "maybe" gives "". The "Yes" test runs first, so a description
                // containing both words gives "Yes".
                var dummyTitle  = when {
                    it.description?.contains("Yes") == true -> "Yes"
                    selectedAnswer.description != null -> if (selectedAnswer.description?.contains("No") == true) "No" else ""
                    else -> ""
                }
                triggerCleverTapEvent(
                    redeemReason = selectedQuestion.question,
                    redeemOption = dummyTitle,
                    holdingProfileName = portfolioViewModel.getMfPortfolioTransactions()?.holdingProfileName ?: "",
                    investorId = portfolioViewModel.getSelectedHoldingProfile()?.investors?.firstOrNull()?.investorId ?: ""
                )
                // When the answer has no answerId, "0" is sent, the same value the free-text path
                // uses.
                doApiCall(selectedQuestion.id,description,selectedAnswer.answerId ?: "0",redeemViewModel)
            }
        }

    }
}
/**
 * Wraps one answer into a single-item request. The answer is handed to selectedQuestionnaire
 * before submitQuestionnaire is called, so whatever that call records is set before the submit
 * reply arrives at the observer.
 */
fun doApiCall(questionId:String,answerDesc:String,answerID:String,redeemViewModel:RedeemViewModel){
    val questionarieAnswer = QuestionareAnswer(
        questionId = questionId,
        answer = answerDesc,
        answerId = answerID
    )
    val questionareRequest = QuestionarieRequest(
        answers = listOf(questionarieAnswer)
    )
    redeemViewModel.selectedQuestionnaire(questionarieAnswer)
    redeemViewModel.submitQuestionnaire(questionareRequest)
}
private fun triggerCleverTapEvent(redeemReason: String, redeemOption: String, holdingProfileName:String, investorId:String) {
    // The investor id goes into the investorId field of the common payload.
    val commonPayload = CleverTapEventType.CommonPayloadForCleverTap(
        holdingProfileName = holdingProfileName,
        investorId = investorId
    )

    // Button text, name and page name are fixed for every proceed click; only the reason, the
    // option and the payload vary between calls.
    MFAnalytics.logEventsForCleverTapAnalytics(
        CleverTapEventType.MFRedeemButtonClickedEvent(
            buttonText = "proceed",
            buttonName = "proceed_redemption",
            pageName = "mf_portfolio",
            redeemReason = redeemReason,
            redeemOption = redeemOption,
            commonPayloadForCleverTap = commonPayload
        )
    )
}
