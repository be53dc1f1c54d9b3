package com.elsavo.equity.scenes.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.network.model.enumeration.NomineeScreenState
import com.elsavo.theme.fi_theme_light_primary
import kotlinx.coroutines.launch

// Draws the nominee screen body: the error sheet, the loading indicator,
// the nominee list and the apply button.
@Composable
fun PopulateData(
    nomineeScreenState: NomineeScreenState,
    viewModel: EQPostLoginNomineeViewModel,
    changeAddressRedirection: (minorClicked: Boolean, index: Int) -> Unit,
) {
    // Local copy of the error, so that dismissing the sheet can clear it without changing the
    // screen state. The LaunchedEffect copies in the error again only when a different state
    // object arrives, so a dismissed message stays hidden until then.
    var errorMessage by remember { mutableStateOf(nomineeScreenState.errorMessage) }
    LaunchedEffect(nomineeScreenState) {
        errorMessage = nomineeScreenState.errorMessage
    }
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    val nomineeListState = rememberLazyListState()

    // A blank message means no sheet. Dismissing sets it to "", which hides the sheet on the next
    // recomposition.
    if (errorMessage.isNotBlank()) {
        ShowErrorBottomSheet(
            errorMsg = errorMessage,
            onDismiss = {
                errorMessage = ""
            }
        )
    }

    Box(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .pointerInput(Unit) {
            // Tapping outside an input field clears the focus
            detectTapGestures(onTap = { focusManager.clearFocus() })
        }) {
        if (nomineeScreenState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }

        ShowOptInView(
            nomineeScreenState.nomineeInfoList,
            viewModel,
            nomineeScreenState.isLoading,
            nomineeListState
        ) { minorClicked, index ->
            changeAddressRedirection(minorClicked, index)
        }

        // Drawn after the list inside the Box, so the button sits above the list at the bottom
        // edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom
        ) {
            PrimaryCTABtn(
                onCtaClick = {
                    val invalidIndex = viewModel.validate()
                    when {
                        // -1 means every nominee passed validate(). A non-negative value is the
                        // index to scroll to. Any other negative value matches no branch, so the
                        // tap does nothing.
                        invalidIndex == -1 -> {
                            // Allocation is checked before names, so only the first failing
                            // check's message is shown. updateNominee() runs only when both checks
                            // pass.
                            when {
                                !viewModel.validateNomineeAllocation() -> {
                                    errorMessage = context.getString(R.string.ob_nominee_total_error_msg)
                                }
                                !viewModel.validateNomineeNames() -> {
                                    errorMessage = context.getString(R.string.ob_nominee_names_error_msg)
                                }
                                else -> viewModel.updateNominee()
                            }
                        }
                        invalidIndex >= 0 -> {
                            // Bring the first invalid nominee into view
                            coroutineScope.launch {
                                nomineeListState.scrollToItem(invalidIndex)
                            }
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = 15.dp),
                btnText = "Apply"
            )
        }
    }
}
