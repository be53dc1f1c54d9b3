/*
 * Shows the document upload screen as one lazy-list item: a card with the document rows, a submit
 * button, a help footer, and optional bottom sheets and a spinner on top. Screen state sits in
 * remembered MutableState holders. While the lifecycle is at least RESUMED, a LaunchedEffect
 * collects viewModel.uiEvent into a ResponseCollector that writes to those holders, and
 * recomposition then shows the new list, spinner or error sheet. The submit action gets the same
 * isFromButtonClick holder that the collector reads to choose between the pending view and
 * onNextPressed.
 */
package com.elsavo.onboarding.mf.documentsupload

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.fiadvisor.R
import com.elsavo.commonComponents.NeedHelpBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowFAQBottomSheet
import com.elsavo.network.model.response.OBDocumentsUploadedCheckResponse
import com.elsavo.network.model.response.Uploaded
import com.elsavo.onboarding.mf.viewmodel.DocumentsUploadViewModel
import com.elsavo.onboarding.mf.viewmodel.FaqViewModel
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_theme_light_primary
import kotlin.jvm.internal.Ref

@SuppressLint("UnrememberedMutableState")
@Composable
fun DocumentUpload(
    setFileChooser: (Boolean) -> Unit,
    deleteDocumentItem: (Int) -> Unit,
    setItemIndex: (Int) -> Unit,
    viewModel: DocumentsUploadViewModel,
    context: Context,
    onNextPressed: () -> Unit,
    faqViewModel: FaqViewModel,
    setDocPendingView: (Boolean) -> Unit,
) {
    // Set by the collector from progress events and cleared on success or error; while true, the
    // spinner is drawn over the content.
    val isLoading = remember { mutableStateOf(value = false) }

    // Keeps the last check response that had data, so a later success event with null data
    // processes this stored response again.
    lateinit var documentUploadedResponse: MutableState<OBDocumentsUploadedCheckResponse?>
    documentUploadedResponse = remember { mutableStateOf(value = null) }

    // Replaced by the collector when a response carries an uploaded list;
    // DocumentUploadColumnContent receives the holder itself, so it sees each replacement.
    var uploadedListResponse = remember { mutableStateOf(listOf<Uploaded>()) }
    // Read by the collector on every success event; when it is false, a response updates the lists
    // but never calls setDocPendingView or onNextPressed.
    var isFromButtonClick = remember { mutableStateOf(value = false) }
    val errorMessage = remember { mutableStateOf<String?>(value = null) }
    val isBottomErrorSheetVisible = remember { mutableStateOf(value = false) }
    val needHelpState = remember { mutableStateOf(value = false) }
    val showFAQBottomSheet = remember { mutableStateOf(value = false) }
    // A plain holder that is not remembered, so a fresh one is made each time this body runs; the
    // running collector keeps writing to the one from the composition that launched it.
    val uploadedList = Ref.ObjectRef<List<Uploaded>>()


    // Starts at -1 and is shared as a holder with the column content, which can read and change
    // it.
    var selectedDocumentItemIndex = remember { mutableStateOf(value = -1) }
    val state = rememberLazyListState()
    val lifeCycleOwner = LocalLifecycleOwner.current
    // Collecting the lifecycle state flow as Compose state makes a lifecycle change recompose this
    // function, so the RESUMED check below runs again.
    val currentState = lifeCycleOwner.lifecycle.currentStateFlow.collectAsState().value

    // When the lifecycle drops below RESUMED, the effect leaves the composition and its coroutine
    // is cancelled, which stops collection; returning to RESUMED starts a new collection.
    if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        // Keyed on viewModel, so passing a different view model cancels the old collection and
        // starts a new one; the remembered holders stay the same objects across recompositions.
        LaunchedEffect(key1 = viewModel) {
            viewModel.uiEvent.collect(
                ResponseCollector(
                    isLoading = isLoading,
                    documentUploadedResponse = documentUploadedResponse,
                    isFromButtonClick = isFromButtonClick,
                    setDocPendingView = setDocPendingView,
                    onNextPressed = onNextPressed,
                    uploadedList = uploadedList,
                    uploadedListResponse = uploadedListResponse,
                    errorMessage = errorMessage,
                    isBottomErrorSheetVisible = isBottomErrorSheetVisible
                )
            )

        }

    }

    // The whole screen is a single item, so the card, button and footer scroll together.
    LazyColumn(state = state) {
        item {
            TopActionBarUI()

            Box(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(color = fi_milk_white_color), contentAlignment = Alignment.Center) {


            Column(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(color = Color.White), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 10.dp, end = 5.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = colorResource(R.color.gray_bg_bottom_bar)
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 10.dp
                    ),

                    ) {
                    DocumentUploadColumnContent(
                        setFileChooser,
                        setItemIndex,
                        deleteDocumentItem,
                        viewModel,
                        context,
                        selectedDocumentItemIndex,
                        uploadedListResponse
                    )

                }
                    // Rebuilt on every recomposition from the current lifecycle state, so the
                    // click handler always holds the latest state value.
                    val submitAction = DocumentsUploadedOnResume(currentState, viewModel, isFromButtonClick)

                    // The negative y offset draws the button 40dp higher without changing the
                    // space it takes in the column.
                    PrimaryCTABtn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 50.dp, end = 50.dp, top = 10.dp)
                            .offset(x = 0.dp, y = (-40).dp),
                        text = stringResource(id = R.string.submit_),
                        onClick = submitAction
                    )
                BottomViewUI(
                    modifier = Modifier
                        .fillMaxWidth(),
                    isNeedHelp = {
                        needHelpState.value = true
                    }
                )
            }

                // Dismissing clears needHelpState, which removes the sheet on the next
                // recomposition.
                if (needHelpState.value) {
                    NeedHelpBottomSheet(onDismiss = {
                        needHelpState.value = false
                    }, onFAQClicked = OpenFaqAndHideNeedHelp(faqViewModel, needHelpState, showFAQBottomSheet),
                        onFAQEmpty = FetchDocumentUploadFaq(faqViewModel))
                }

            // The sheet reads its items from faqViewModel.itemsState; closing only clears the
            // visibility flag.
            if (showFAQBottomSheet.value) {
                ShowFAQBottomSheet(
                    { showFAQBottomSheet.value = false }, faqViewModel.itemsState,
                    FaqItemClicked(faqViewModel)
                )
            }
            // Dismissing hides the sheet but leaves errorMessage as it is; the next ShowError
            // event overwrites it.
            if (isBottomErrorSheetVisible.value) {
                ShowErrorBottomSheet(errorMessage.value) { isBottomErrorSheetVisible.value = false }
            }
                // Show loading indicator
                if (isLoading.value) {
                    // align comes from the enclosing Box scope, so the spinner is drawn centred
                    // over the column instead of taking a place in it.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(30.dp)
                            .align(Alignment.Center)
                        ,
                        color = fi_theme_light_primary,
                        strokeWidth = 2.dp
                    )

                }
            }
        }
    }

}
