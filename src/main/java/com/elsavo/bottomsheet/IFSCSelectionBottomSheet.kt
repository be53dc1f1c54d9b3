/*
 * Shows a full-height bottom sheet where the user types text to search bank branches by IFSC, sees
 * the matching branches and picks one. IFSCSelectionBottomSheet gets the view model through Hilt
 * and passes it to IFSCSelectionBottomSheetUI. That function keeps the search text, the shown list
 * and a no-results flag in remembered state. Each accepted keystroke from SearchField goes to
 * viewModel.getIfscCode, and on later recompositions the view model's bankData decides whether the
 * list is replaced or a no-results message is shown. ShowIfscDataListing draws the rows and marks
 * the current selection, and tapping a row or the close icon calls back to the caller and empties
 * the list.
 */
package com.elsavo.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.request.OBIfscSearchRequest
import com.elsavo.network.model.response.IfscSearchResponseData
import com.elsavo.onboarding.mf.viewmodel.IfscSelectionBottomsheetViewmodel
import com.elsavo.theme.bottomSheetHeader
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.greyShade
import com.elsavo.theme.mirageBlack
import com.elsavo.theme.pantoneGreen
import com.elsavo.theme.termsConditionTextStyle
import com.elsavo.theme.textFieldContentStyle
import com.elsavo.theme.trueBlue

@Composable
fun IFSCSelectionBottomSheet(
    selectedData: IfscSearchResponseData,
    onSelect: (IfscSearchResponseData) -> Unit,
    onDismiss: () -> Unit
) {
    val viewModel = hiltViewModel<IfscSelectionBottomsheetViewmodel>()
    // emptyBankData runs on every recomposition of this function, each time before the UI below
    // reads bankData.
    viewModel.emptyBankData()
    IFSCSelectionBottomSheetUI(selectedData, onSelect, { onDismiss() }, viewModel)
}

@Composable
fun IFSCSelectionBottomSheetUI(
    selectedData: IfscSearchResponseData,
    onSelect: (IfscSearchResponseData) -> Unit,
    onDismiss: () -> Unit,
    viewModel: IfscSelectionBottomsheetViewmodel
) {
    val focusManager = LocalFocusManager.current
    // A state list inside remember: changing it redraws the listing, so the answer that arrives
    // after the last keystroke is shown.
    val bankList = remember {
        mutableStateListOf<IfscSearchResponseData>()
    }
    val showNoResults = remember {
        mutableStateOf(false)
    }

    val ifscSearchInput = remember { mutableStateOf("") }
    val data = viewModel.bankData.value
    // bankData is read again on each recomposition, and a null value leaves the flag and the list
    // as they were. Loading hides the message but keeps the previous rows on screen until a
    // Success arrives.
    if (data != null) {
        when (data) {
            is FIDataState.Error -> {
                // An Error switches the listing off and shows the no-results text until a later
                // Loading or Success state clears the flag.
                showNoResults.value = true
            }

            is FIDataState.Loading -> {
                showNoResults.value = false
            }

            is FIDataState.Success -> {
                showNoResults.value = false
                // The list is cleared first so that a Success replaces the earlier results instead
                // of adding to them. An empty Success gives an empty listing with no message.
                bankList.clear()
                bankList.addAll(data.data as List<IfscSearchResponseData>)
            }
        }
    }
    Column(
        modifier = Modifier
            .background(fi_milk_white_color)
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.ifsc_code_bottom_sheet_title),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 25.dp, top = 40.dp)
                    .align(Alignment.TopStart),
                style = bottomSheetHeader,
                textAlign = TextAlign.Start
            )

            Icon(
                modifier = Modifier
                    .padding(top = 15.dp, end = 15.dp)
                    .align(Alignment.TopEnd)
                    .clickable {
                        // The caller is told first, then the rows and keyboard focus are reset so
                        // that old results are not left in the listing.
                        onDismiss()
                        bankList.clear()
                        focusManager.clearFocus()
                    },
                painter = painterResource(id = R.drawable.ic_close_new),
                contentDescription = "",
                tint = trueBlue
            )
        }

        // Every forwarded change, including deleting back to an empty string, stores the text and
        // sends a request built from the whole current text. For example, typing a fifth character
        // sends all five.
        SearchField(ifscSearchInput.value, {
            ifscSearchInput.value = it
            viewModel.getIfscCode(OBIfscSearchRequest(it))
        }, focusManager)

        // The message and the list are exclusive: while the flag is set, no rows are drawn even
        // though bankList may still hold some.
        if (showNoResults.value) {
            Text(
                modifier = Modifier.padding(start = 15.dp, top = 20.dp),
                text = "No search results found",
                style = termsConditionTextStyle,
                color = mirageBlack
            )
        } else {
            // Picking a row reports it first and then clears the list, so the listing stays blank
            // until the next Success.
            ShowIfscDataListing(bankList, {
                onSelect(it)
                bankList.clear()
            }, selectedData)
        }
    }
}

@Composable
fun SearchField(
    ifscSearchInput: String,
    updateIfscSearchInput: (String) -> Unit,
    focusManager: FocusManager
) {
    val searchData = remember {
        mutableStateOf("")
    }
    // This value is set from the input only on first composition. After that it changes only
    // inside onValueChange, so it follows the text only for accepted edits.
    val isHintDisplayed = remember {
        mutableStateOf(ifscSearchInput.isEmpty())
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier.padding(start = 15.dp, end = 15.dp),
            painter = painterResource(id = R.drawable.ic_mf_search),
            contentDescription = "",
            tint = trueBlue
        )
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The field shows the parent's text rather than a copy of its own, so a rejected edit
            // leaves the visible text unchanged. At 19 characters, a 20th typed character is
            // dropped.
            BasicTextField(
                value = ifscSearchInput,
                onValueChange = {
                    // Only inputs shorter than 20 characters are forwarded
                    if (it.length < 20) {
                        updateIfscSearchInput(it)
                        isHintDisplayed.value = it.isEmpty()
                    }
                    searchData.value = it
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = textFieldContentStyle,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })
            )
            // The hint is drawn after the field in the same Box, so it sits over the field's
            // top-left corner while no text is entered.
            if (isHintDisplayed.value) {
                Text(
                    text = stringResource(R.string.type_bank_ifsc_code),
                    style = textFieldContentStyle.copy(
                        color = darkSilver,
                        fontSize = 13.sp
                    )
                )
            }
        }

    }
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp, horizontal = 10.dp),
        thickness = 0.5.dp,
        color = greyShade
    )
}

@Composable
fun ShowIfscDataListing(
    bankList: List<IfscSearchResponseData>,
    onSelect: (IfscSearchResponseData) -> Unit,
    selectedData: IfscSearchResponseData,
) {
    LazyColumn(
        modifier = Modifier.padding(
            start = 30.dp,
            top = 8.dp,
            end = 40.dp,
            bottom = 20.dp
        )
    ) {
        // The index is ignored. Each row is clickable as a whole and passes its own item to
        // onSelect.
        itemsIndexed(bankList) { _, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onSelect(item)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Rows whose branchName is null draw no text or tick, though their empty Row stays
                // clickable. For bankName A, branch B and ifsc C, the label reads "A B( C )".
                item.branchName?.let { branchName ->
                    val bankName =
                        "${item.bankName} ${branchName}( ${item.ifsc} )"
                    // The when compares whole objects with equals, so the semibold weight needs
                    // the item to equal selectedData. The tick below needs only the same ifsc.
                    val fontWeight = when (selectedData) {
                        item -> {
                            FontWeight.SemiBold
                        }

                        else -> {
                            FontWeight.Medium
                        }
                    }

                    // With fill set to false, the weights 8 and 2 let the text take up to four
                    // fifths of the row when a tick follows, and all of the space when it stands
                    // alone.
                    Text(
                        text = bankName,
                        modifier = Modifier
                            .padding(top = 15.dp)
                            .weight(8f, false),
                        style = termsConditionTextStyle.copy(
                            color = Color.Black,
                            fontSize = 15.sp,
                            fontWeight = fontWeight,
                        ),
                    )
                    if (item.ifsc == selectedData.ifsc) {
                        // The 16dp start padding sits inside the 40dp size, which leaves the tick
                        // image a 24dp-wide area.
                        Icon(
                            modifier = Modifier
                                .size(40.dp)
                                .padding(start = 16.dp)
                                .weight(2f, false)
                                .clickable {
                                },
                            painter = painterResource(R.drawable.ic_green_tick_new),
                            contentDescription = "",
                            tint = pantoneGreen
                        )
                    }
                }
            }
        }
    }
}
