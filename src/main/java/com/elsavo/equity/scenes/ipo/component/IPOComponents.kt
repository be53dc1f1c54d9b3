/*
 * Compose building blocks for the IPO screens: bordered input and dropdown-style rows, a document
 * upload row, selection, help and leave-confirmation bottom sheets, headers, buttons, a pinch-zoom
 * image preview and a UPI ID entry field with verification states. Many take plain values and
 * report user actions through callback lambdas, leaving state with the caller. Form fields work
 * through validator objects, calling change and then validate on each accepted edit. Where local
 * state is kept, it is remembered: the selection sheet holds per-row flags that its confirm button
 * reads, the image preview keeps a scale and offset that its gesture handler writes, and the UPI
 * field mirrors the status it is given and resyncs when the caller passes a new one.
 */
package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.eq_blue
import com.elsavo.theme.gray_light
import com.elsavo.theme.eqTextStyle
import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.utils.MFConstants
import androidx.compose.foundation.layout.Column
import com.elsavo.formvalidation.ChequeData
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.theme.dark_gray_color
import com.elsavo.theme.eqBoldContentTextStyle
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.mfErrorTextStyle
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.elsavo.equity.scenes.ipo.screens.HelpDialogType
import com.elsavo.theme.eq_light_black
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.medium_Grey
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import com.elsavo.theme.blackish_light
import com.elsavo.theme.eqHeaderTextStyle
import com.elsavo.theme.eqMediumContentTextStyle
import com.elsavo.theme.eq_gray
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.ui.text.input.KeyboardType
import com.elsavo.theme.darkSilver
import com.elsavo.theme.greenColor
import androidx.compose.foundation.layout.Spacer
import com.elsavo.theme.fi_divider_light_color
import com.elsavo.theme.primaryCtaBtnTextStyle
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalConfiguration
import com.elsavo.equity.scenes.common.valueNullCheck
import com.elsavo.mutualfund.compose.mandate.component.MFVpaFieldStatus
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.hintTextStyle
import com.elsavo.theme.medium_light_gray
import com.elsavo.theme.mfGreenTextStyle
import com.elsavo.theme.mfMandateHeaderStyle
import com.elsavo.theme.tinted_white
import com.elsavo.theme.trueBlue

/**
 * Confirm button for a single-choice list: on tap it finds the first true flag in selectedIndices
 * and passes the entry at the same position in equityInvestorsList to onClick. With no flag set
 * the tap does nothing, so nothing is confirmed until a row is picked. The two lists are read by
 * position and line up as IPOSelectionBottomSheet builds them.
 */
@Composable
fun BottomButton(
    equityInvestorsList: List<IPOBottomSheetSelectionType>,
    selectedIndices: List<Boolean>,
    onClick: (IPOBottomSheetSelectionType) -> Unit,
    modifier: Modifier = Modifier

) {

    val buttonColors = ButtonDefaults.outlinedButtonColors(
        containerColor = eq_blue
    )
    val shape = RoundedCornerShape(8.dp)
    Button(
        onClick = {
            val selectedIndex = selectedIndices.indexOfFirst { it }
            if (selectedIndex != -1) {
                // indexOfFirst gives -1 when no flag is true; flags [false, true, true] give index
                // 1, so only the second entry is reported even when more than one flag is set.
                onClick(equityInvestorsList[selectedIndex])
            }
        },
        modifier = modifier
            .width(130.dp)
            .height(44.dp),
        shape = shape,
        colors = buttonColors
    ) {
        Text(stringResource(R.string.confirm), style = eqTextStyle.copy(fontSize = 16.sp, color = Color.White))
    }
}

/**
 * Read-only row styled as a dropdown: it shows prePopulatedValue on one line, cut with an ellipsis
 * when too long, between an optional 15 dp leading icon and a 15 dp trailing symbol. Both the
 * bordered box and the trailing symbol call onClick with the shown text, so callers get the same
 * event whichever part is tapped; the symbol's handler draws no ripple. The text takes the
 * leftover width through weight(1f), so both icons keep their size.
 */
@Composable
fun DropDownTextField(
    modifier: Modifier = Modifier,
    onClick: (String) -> Unit,
    dropDownSymbol: Painter = painterResource(R.drawable.eq_ipo_blue_bottom_arrow),
    leadingIcon: Painter? = null,
    prePopulatedValue: String
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                width = 1.dp,
                color = gray_light,
                shape = RoundedCornerShape(4)
            )
            .background(Color.Transparent)
            .clickable(
                onClick = {
                    onClick(prePopulatedValue)
                }
            )
            .padding(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When leadingIcon is null the icon and its 8 dp gap are left out entirely, so the
            // text starts at the row's left edge.
            leadingIcon?.let {
                Image(
                    painter = it,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(15.dp)
                )
            }
            Text(
                text = prePopulatedValue,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(
                        start = 2.dp,
                        end = 5.dp
                    ),
                style = eqTextStyle.copy(fontSize = 15.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Image(
                painter = dropDownSymbol,
                contentDescription = null,
                modifier = Modifier
                    .size(15.dp).noRippleClickable {
                        onClick(prePopulatedValue)
                    }
            )
        }
    }
}

/**
 * Image that calls onClick when tapped, with no ripple; the click handler is appended to the
 * caller's modifier, so any size or padding it carries is kept.
 */
@Composable
fun ComposeBackButton(painter: Painter, onClick: () -> Unit, modifier: Modifier){
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.noRippleClickable(
            onClick = onClick
        )
    )
}

// Editable text field: draws a bordered input row with an optional trailing icon
// and reports its error state and current value after each composition.
@Composable
fun EditableTextField(
    textState: FormTextValidators,
    applyDecimalValidation: Boolean,
    keyboardOptions: KeyboardOptions,
    onShowError: (Boolean) -> Unit,
    onRefreshValueCalled: (String) -> Unit,
    allowedDigits: Int?,
    trailingIcon: (@Composable () -> Unit)? = null
) {
    // Captured here so the IME Next and Done actions can drop focus and hide the keyboard after
    // running one last validate on the current value.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .border(1.dp, gray_light, RoundedCornerShape(5.dp))
            .padding(horizontal = 8.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Edits are filtered before they reach textState: a rejected edit is simply not
                // applied, so the field keeps showing the old value. Text that is not an integer
                // counts as 0 for the negative check, so decimals and empty input fall through to
                // the rules below.
                BasicTextField(
                    value = textState.value,
                    onValueChange = { newText ->
                        // Negative numbers are never accepted
                        if (newText.toIntOrNull() ?: 0 < 0) return@BasicTextField
                        if (textState.name == "depositoryName") {
                            // The depositoryName field takes free text: any edit is stored and
                            // validated without the numeric rules the other fields go through.
                            textState.change(newText)
                            textState.validate(newText)
                        } else {
                            // For other fields, with applyDecimalValidation the whole new text
                            // must match MFConstants.decimalPattern; without it the text must be
                            // digits only.
                            if (applyDecimalValidation) {
                                if (MFConstants.decimalPattern.matches(newText)) {
                                    textState.change(newText)
                                    textState.validate(newText)
                                }
                            } else {
                                // TextUtils.isDigitsOnly is true for an empty string, so clearing
                                // the field is accepted here.
                                if (TextUtils.isDigitsOnly(newText)) {
                                    if (allowedDigits != null) {
                                        // allowedDigits caps the length: with a cap of 6, typing a
                                        // seventh digit after "123456" is dropped and the field
                                        // stays at six digits. A null cap accepts any length.
                                        if (newText.length <= allowedDigits) {
                                            textState.change(newText)
                                            textState.validate(newText)
                                        }
                                    } else {
                                        textState.change(newText)
                                        textState.validate(newText)
                                    }
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp),
                    readOnly = false,
                    textStyle = eqTextStyle.copy(fontSize = 13.sp),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.clearFocus()
                            textState.validate(textState.value)
                            keyboardController?.hide()
                        },
                        onDone = {
                            focusManager.clearFocus()
                            textState.validate(textState.value)
                            keyboardController?.hide()
                        }
                    ),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        innerTextField()
                    }
                )
            }
            // The trailing slot is a 24 dp box with 8 dp start padding; with no trailingIcon it is
            // left out and the text box takes the whole row.
            if (trailingIcon != null) {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    trailingIcon()
                }
            }
        }


    }
    // onShowError gets hasError as read at composition time, while the current value goes to
    // onRefreshValueCalled in both branches, so it is reported whether or not the field has an
    // error.
    if (textState.hasError) {
        onShowError.invoke(true)
        onRefreshValueCalled.invoke(textState.value)
    } else {
        onShowError.invoke(false)
        onRefreshValueCalled(textState.value)
    }
}

/**
 * Upload row for one document field: a header, a dropdown-style row showing the chosen file's
 * name, an optional hint and, on error, the validator's message. Whether a file is chosen is read
 * from textState.value.name: an empty name means none. With no file the row shows a download
 * symbol and no leading icon; with a file it shows a green file icon and a fail symbol, and a tap
 * resets the value to empty ChequeData, which switches the icons back.
 */
@Composable
fun FileUploadComponent(
    modifier: Modifier = Modifier,
    headerName: String,
    textState: FormDocValidators,
    subHeaderValue: String = "",
    onUploadSelection: () -> Unit
) {
    Column(modifier = modifier.wrapContentHeight().fillMaxWidth().background(fi_white_color),verticalArrangement = Arrangement.Top){
        Text(
            headerName, style = eqBoldContentTextStyle.copy(
                color = dark_gray_color,
                fontSize = 16.sp
            ), modifier = Modifier.padding(top = 5.dp, bottom = 10.dp)
        )

        // Once a file is chosen the trailing icon clears it; otherwise it starts a new upload.
        DropDownTextField(
            onClick = { if (textState.value.name.isNotEmpty()) { textState.change(ChequeData("","")) } else onUploadSelection() },
            dropDownSymbol = if (textState.value.name.isNotEmpty()) painterResource(R.drawable.eq_ipo_fail_icon) else painterResource(R.drawable.ipo_blue_download),
            leadingIcon = if (textState.value.name.isNotEmpty()) painterResource(R.drawable.eq_ipo_file_upload_green) else null,
            prePopulatedValue = textState.value.name,
            )


        // The hint line is skipped when subHeaderValue is empty, which is its default.
        if (subHeaderValue.isNotEmpty())
        {
            Text(subHeaderValue, style = eqTextStyle, modifier = Modifier.padding(start = 2.dp, top = 5.dp))
        }
        // The error line appears only while textState.hasError is true and shows
        // textState.errorMessage.
        if (textState.hasError)
        {
            Text(textState.errorMessage, style = mfErrorTextStyle, modifier = Modifier.fillMaxWidth().padding(start = 5.dp, top = 12.dp))
        }
    }

}

/**
 * Section title in the bold content style at 17 sp with 7 dp below it; IPOSelectionBottomSheet
 * uses it for its header.
 */
@Composable
fun HeaderTitle(header: String) = Text(
    header, style = eqBoldContentTextStyle.copy(fontSize = 17.sp), modifier = Modifier.padding(bottom = 7.dp)
)

/**
 * Helper dialog to show information for specific elements like DP ID
 */
@ExperimentalMaterial3Api
@Composable
fun HelpDialogBottomSheet(
    helpDialogType: HelpDialogType,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded opens the sheet straight to full height; with the empty dragHandle
    // there is no handle bar, and any dismiss request goes to onDismiss.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = fi_milk_white_color,
        dragHandle = {}
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 35.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The when is used as a value with no else branch, so it covers every HelpDialogType;
            // adding a type means adding its title here before the code compiles.
            val title = when (helpDialogType) {
                HelpDialogType.DP_ID -> stringResource(id = R.string.eq_ipo_dp_id)
                HelpDialogType.DEPOSITORY_NAME -> stringResource(id = R.string.eq_ipo_depository_participant_name)
            }

            // Title
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 10.dp),
                style = eqTextStyle.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold)
            )

            // Divider
            Divider(
                modifier = Modifier.padding(vertical = 5.dp),
                thickness = 1.dp,
                color = medium_Grey
            )

            // Content based on type
            if (!title.equals(
                    stringResource(id = R.string.eq_ipo_depository_participant_name),
                    ignoreCase = true
                )
            ) {
                // The body is chosen by comparing the title with the resource strings, ignoring
                // case. For DP_ID the title differs from the depository name string, so this
                // one-line example shows and the next block is skipped; for DEPOSITORY_NAME it is
                // the other way round.
                val exampleText = stringResource(id = R.string.ipo_dpID_example)

                Text(
                    text = exampleText,
                    modifier = Modifier.padding(
                        top = 10.dp
                    ),
                    style = eqTextStyle.copy(
                        color = eq_light_black,
                        fontSize = 14.sp
                    )
                )
            }

            if (!title.equals(
                    stringResource(id = R.string.eq_ipo_dp_id),
                    ignoreCase = true
                )
            ) {
                // For DEPOSITORY_NAME three example lines follow; the first has 10 dp above it and
                // the others 4 dp, so they read as one block under the divider.
                val exampleLines = listOf(
                    stringResource(id = R.string.ipo_participant_example_line1),
                    stringResource(id = R.string.ipo_participant_example_line2),
                    stringResource(id = R.string.ipo_participant_example_line3)
                )

                exampleLines.forEachIndexed { index, text ->
                    Text(
                        text = text,
                        modifier = Modifier.padding(top = if (index == 0) 10.dp else 4.dp),
                        style = eqTextStyle.copy(
                            color = eq_light_black,
                            fontSize = 14.sp
                        )
                    )
                }
            }

        }
    }
}

/**
 * Row with the IPO name on the left and an available-cash label over its amount on the right, 40
 * dp apart. The name may wrap over any number of lines, while each cash text keeps to one line.
 * isMultiLine is rewritten from the name's text layout after each layout pass.
 */
@Composable
fun IPOAvailableCashHeader(ipoName: String, availableCash: String) {
    var isMultiLine by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(40.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = ipoName,
            modifier = Modifier.weight(0.2f),
            style = eqBoldContentTextStyle,
            maxLines = Int.MAX_VALUE,
            overflow = TextOverflow.Visible,
            onTextLayout = { layoutResult ->
                isMultiLine = layoutResult.lineCount > 1
            }
        )
        // The cash column has no weight, so it is measured first; the name, the only weighted
        // child, then fills whatever width is left after it and the 40 dp spacing.
        Column(
            modifier = Modifier
                .padding(start = 5.dp)
                .align(Alignment.Top),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.eq_available_cash),
                style = eqMediumContentTextStyle.copy(color = eq_gray, fontSize = 14.sp),
                maxLines = 1
            )
            Text(
                text = availableCash,
                style = eqBoldContentTextStyle.copy(fontSize = 14.sp),
                maxLines = 1
            )
        }
    }
}

/**
 * IPO name label whose colour and tap behaviour depend on two flags. For a currently open IPO the
 * name is eq_blue and tappable when isImageValid is true, and blackish_light with taps ignored
 * when it is false; any other IPO uses blackish_light and has no click handler. isMultiLine, set
 * from the text layout, feeds back into the top padding, so a name that wraps causes one more
 * composition with the padding changed.
 */
@Composable
fun IPOLabel(
    ipoName: String,
    priceValue: String,
    isCurrentlyOpenIPO: Boolean = false,
    onClick: () -> Unit,
    isImageValid: Boolean
) {
    var isMultiLine by remember { mutableStateOf(false) }
    var ipoStyle: TextStyle =
        eqHeaderTextStyle.copy(color = blackish_light, fontSize = 14.sp)
    // The Row below is built with this padded modifier before it is reassigned, so the 12/12/12/8
    // dp padding stays on the Row and Text only gets the replacement chosen inside it.
    var ipoModifier = Modifier
        .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 8.dp)
        .fillMaxWidth()
    Row(
        modifier = ipoModifier,
        horizontalArrangement = Arrangement.Start
    ) {
        if (isCurrentlyOpenIPO) {
            ipoStyle = when (isImageValid) {
                true -> {
                    eqHeaderTextStyle.copy(color = eq_blue, fontSize = 14.sp)
                }

                false -> {
                    eqHeaderTextStyle.copy(color = blackish_light, fontSize = 14.sp)
                }
            }
            // One-line names get 1 dp top padding and wrapped names none; isMultiLine comes from
            // the previous layout, so the padding settles after the first layout pass.
            ipoModifier = Modifier
                .padding(top = if (isMultiLine) 0.dp else 1.dp)
                .weight(1f)
                .noRippleClickable {
                    // The click handler is attached even when isImageValid is false, but it
                    // returns early then, so onClick only runs for a valid image.
                    if (!isImageValid) {
                        return@noRippleClickable
                    }
                    onClick()
                }
        } else {
            ipoModifier = Modifier.weight(1f)
        }
        Text(
            text = ipoName,
            modifier = ipoModifier,
            style = ipoStyle,
            maxLines = Int.MAX_VALUE,
            overflow = TextOverflow.Visible,
            onTextLayout = { layoutResult ->
                isMultiLine = layoutResult.lineCount > 1
            }
        )
    }
}

/**
 * Single-choice picker in a full-height bottom sheet: a header and divider, a lazy list filled by
 * EquityInvestorsListContent, and a confirm button. The list content is handed the selection state
 * holder, while BottomButton gets its current value, so any change to the flags recomposes the
 * button with the new choice. A confirm reports the chosen entry through onClick; the sheet itself
 * only calls onDismiss on a dismiss request.
 */
@Composable
fun IPOSelectionBottomSheet(
    equityInvestorsList: List<IPOBottomSheetSelectionType> = emptyList(),
    selectedValue: IPOBottomSheetSelectionType? = null,
    onClick: (IPOBottomSheetSelectionType) -> Unit,
    onDismiss: () -> Unit,
    header: String
) {
    // One flag per entry, index-aligned with equityInvestorsList; only the entry equal to the
    // preselected value starts marked. They are made anew only for another list or preselection,
    // so a row tapped stays picked when the screen under the sheet is redrawn.
    val selectedIndices = remember(equityInvestorsList, selectedValue) {
        mutableStateOf(equityInvestorsList.map { it == selectedValue })
    }

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.wrapContentHeight(),
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            HeaderTitle(header)
            Divider(
                modifier = Modifier.padding(top = 5.dp, bottom = 5.dp),
                thickness = 1.dp,
                color = Color.LightGray
            )

            LazyColumn(
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
            ) {
                // EquityInvestorsListContent's result is invoked with this LazyColumn's scope as
                // its argument.
                EquityInvestorsListContent(equityInvestorsList, selectedIndices)(this)
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reading selectedIndices.value here ties this part of the sheet to the flags, so
                // BottomButton holds the latest picks when tapped.
                BottomButton(
                    equityInvestorsList = equityInvestorsList,
                    selectedIndices = selectedIndices.value,
                    onClick = onClick,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 15.dp, bottom = 25.dp)
                )
            }
        }
    }
}

/**
 * Shows an entry's display name: investorName, or an empty string when it is null, for an
 * InvestorModel, and name for a DepositorySelection. The when is used as a value with no else, so
 * these two subtypes are all there are.
 */
@Composable
fun InvestorText(
    value: IPOBottomSheetSelectionType,
    modifier: Modifier = Modifier
) {
    val investorName = when (value) {
        is IPOBottomSheetSelectionType.InvestorModel -> value.investor.investorName ?: ""
        is IPOBottomSheetSelectionType.DepositorySelection -> value.name
    }

    Text(
        text = investorName,
        modifier = modifier.padding(start = 10.dp),
        textAlign = TextAlign.Start,
        style = eqTextStyle.copy(color = Color.Black, fontSize = 16.sp)
    )
}

/**
 * Flat button with zero elevation and the title in white 16 sp text; it fills the width unless
 * isMarginAddition is true, which fixes it at 310 dp. Each tap calls onClickAction.
 */
@Composable
fun EQButton(
    title: String,
    onClickAction: () -> Unit,
    isMarginAddition: Boolean = false,
) {
    Button(
        modifier = if (isMarginAddition) Modifier.width(310.dp) else Modifier.fillMaxWidth(),
        shape = Shape6,
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF660E16)),
        onClick = { onClickAction() },
        content = {
            EQCommonView().eqTextView(
                text = title,
                style = eqTextStyle.copy(fontSize = 16.sp, color = Color.White)
            )
        }
    )
}

/**
 * 18 dp circle with a darkSilver ring that marks a row as picked. When isSelected is true the 10
 * dp check icon sits on a green circle and is tinted the same green, so it shows as a solid green
 * dot; when false both are white, so the ring looks empty.
 */
@Composable
fun SelectionIndicator(
    isSelected: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .size(18.dp)
            .border(1.dp, darkSilver, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            Icons.Filled.Check,
            contentDescription = stringResource(R.string.onboarding_content_description),
            modifier = Modifier
                .size(10.dp)
                .background(if (isSelected) greenColor else Color.White, CircleShape),
            tint = if (isSelected) greenColor else Color.White
        )
    }
}

/**
 * A custom read-only text field for displaying static content (TextField Base Component)
 */
@Composable
fun ReadOnlyTextField(
    modifier: Modifier = Modifier,
    isReadOnly: Boolean = true,
    enabled : Boolean = false,
    textFieldValue: String
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The outer box gives the field its 4 dp rounded grey border and 8 dp padding; the text gets a
    // further 5 dp start padding through innerModifier.
    val mergedModifier = modifier
        .fillMaxWidth()
        .border(1.dp, gray_light, RoundedCornerShape(4.dp))
        .background(color = Color.Transparent)
        .padding(8.dp)
    val textStyle = eqTextStyle.copy(fontSize = 15.sp)
    val innerModifier = Modifier
        .fillMaxWidth()
        .padding(start = 5.dp)
    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Text
    )
    val keyboardActions = KeyboardActions(
        onDone = { keyboardController?.hide() }
    )
    val decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    }
    // The shown value is fixed, so edits are ignored
    val onValueChange: (String) -> Unit = {}

    Box(
        modifier = mergedModifier
    ) {
        // With the defaults, enabled is false and readOnly is true, so the field cannot take focus
        // or open the keyboard. A caller passing enabled = true gets focus and the Done action,
        // which only hides the keyboard, while edits are still dropped.
        BasicTextField(
            value = textFieldValue,
            onValueChange = onValueChange,
            modifier = innerModifier,
            enabled = enabled,
            readOnly = isReadOnly,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            decorationBox = decorationBox
        )
    }

}

/**
 * Leave-confirmation sheet: a centred message above two buttons of equal width. No and any dismiss
 * request both call dismissAction, and Yes calls redirectionAction. The sheet opens at full height
 * and has no drag handle.
 */
@Composable
fun ShowBackBottomSheet(
    redirectionAction: () -> Unit,
    dismissAction: () -> Unit
) {
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    ModalBottomSheet(
        onDismissRequest = dismissAction,
        sheetState = state,
        shape = RoundedCornerShape(0.dp),
        containerColor = fi_milk_white_color,
        contentColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .background(fi_milk_white_color)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Column(
                modifier = Modifier
                    .background(fi_milk_white_color)
                    .fillMaxWidth()
                    .padding(30.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.onboarding_back_confirm_msg),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    textAlign = TextAlign.Center,
                    style = primaryCtaBtnTextStyle.copy(
                        color = Color.Black,
                        fontSize = 19.sp
                    )
                )

                Spacer(modifier = Modifier.height(15.dp))

                // Each button sits in its own Row with weight(1f), so the two halves split the
                // width equally and each button is centred in its half.
                Row(
                    modifier = Modifier
                        .padding(
                            top = 10.dp
                        )
                        .align(alignment = Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .background(fi_milk_white_color)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        CustomRowButton(
                            onClick = dismissAction,
                            containerColor = fi_divider_light_color,
                            btnText = stringResource(R.string.no_capital),
                            btnColor = dark_gray_color
                        )
                    }

                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .background(fi_milk_white_color)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        CustomRowButton(
                            onClick = redirectionAction,
                            containerColor = greenColor,
                            btnText = stringResource(R.string.yes_capital),
                            btnColor = Color.White
                        )
                    }
                }
            }
        }
    }
}

// Previews an IPO image with pinch-zoom and drag, plus a close button in the top end corner.
@Composable
fun ShowIPOImagePreview(result: String?, setPreviewResult: (String?) -> Unit,previewDialog : () -> Unit) {
    // scale and offset survive recomposition; the gesture handler writes them and graphicsLayer
    // reads them. The scale is held between minScale and maxScale, 1 and 5.
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    val minScale = 1f
    val maxScale = 5f

    Box(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 100.dp, bottom = 100.dp)
    ) {
        Card(
            modifier = Modifier.fillMaxWidth()
                .wrapContentSize(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.gray_bg_bottom_bar)
            ),
            elevation = CardDefaults.cardElevation(),
        ) {
            Column(
                modifier = Modifier.background(fi_white_color)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The handler is remembered once and pointerInput is keyed on Unit, so the gesture
                // loop never restarts. It still sees current values, because scale and offset are
                // delegated state that is read afresh on each access.
                val gestureHandler = remember<suspend PointerInputScope.() -> Unit> {
                    {
                        // detectTransformGestures passes the gesture centroid in this box's pixel
                        // coordinates, the pan and zoom factor since the last event, and a
                        // rotation, which is ignored. The flags below test the centroid's position
                        // and the scale from before this event.
                        detectTransformGestures { scrollOffset, pan, zoom, _ ->
                            val isZoomed =
                                scale > minScale && scale < maxScale && zoom != 1f // when zoomed or zooming out
                            val isPannedLeft =
                                scale >= minScale && scale <= maxScale && scrollOffset.x > 0
                            val isPannedRight =
                                scale >= minScale && scale <= maxScale && scrollOffset.x < 0
                            val isPannedVertically =
                                scale >= minScale && scale <= maxScale && scrollOffset.y != 0f
                            // canPan only decides whether the centroid-based correction further
                            // down runs; the plain pan is applied either way.
                            val canPan = isZoomed || isPannedLeft || isPannedRight || isPannedVertically

                            scale *= zoom
                            val newScale = scale
                            // The scale is multiplied by this event's zoom factor and clamped: 1 ×
                            // 0.8 stays at 1, 4.5 × 1.5 = 6.75 becomes 5, and 2 × 1.2 = 2.4 is
                            // kept.
                            scale = minScale.coerceAtLeast(minOf(newScale, maxScale))

                            // size is the pointer input area in pixels. The allowed offset grows
                            // with zoom: for a 1000 px wide box at scale 1.5, maxX = 1000 × 0.5 =
                            // 500; at scale 1 both bounds are 0, so the image cannot move.
                            val maxX = (size.width * (scale - 1))
                            val maxY = (size.height * (scale - 1))
                            val updatedOffset = offset.plus(Offset(pan.x, pan.y))

                            // The pan is added and each axis is clamped to 0..max, so the offset
                            // is never negative: from x = 0 a pan of -30 leaves x at 0, while a
                            // pan of +30 at scale 1.5 in a 1000 px box moves it to 30.
                            offset = Offset(updatedOffset.x.coerceIn(0f, maxX), updatedOffset.y.coerceIn(0f, maxY))
                            if (canPan) {
                                // Worked case: width 1000, centroid x 800 and zoom 1.1 make
                                // isPannedLeft true, so x drops by (800 - 500) × 0.1 = 30 before
                                // clamping; with a zoom of exactly 1 the term is 0 and x is
                                // unchanged.
                                var dragOffset = offset
                                // Both horizontal branches shift by the centroid's distance from
                                // the centre, scaled by the zoom change. This adjusted offset is
                                // clamped again.
                                dragOffset = dragOffset.copy(
                                    x = if (isPannedRight)
                                        dragOffset.x + (-(scrollOffset.x - size.width / 2f) * (zoom - 1f))
                                    else if (isPannedLeft)
                                        dragOffset.x - (scrollOffset.x - size.width / 2f) * (zoom - 1f)
                                    else
                                        dragOffset.x,
                                    y = if (isPannedVertically)
                                        dragOffset.y - (scrollOffset.y - size.height / 2f) * (zoom - 1f)
                                    else
                                        dragOffset.y,
                                )
                                offset = Offset(dragOffset.x.coerceIn(0f, maxX), dragOffset.y.coerceIn(0f, maxY))
                            }
                        }
                    }
                }

                // pointerInput comes before graphicsLayer in the chain, so touches are read in the
                // unscaled box while the layer scales and shifts what is drawn; by default the
                // layer scales about its centre.
                Box(
                    modifier = Modifier.fillMaxSize()
                        .pointerInput(Unit, gestureHandler)
                        .graphicsLayer(
                            scaleX = scale,
                            scaleY = scale,
                            translationX = offset.x,
                            translationY = offset.y
                        )
                ) {
                    val context = LocalContext.current

                    // Coil loads the image from the result string as given; FillBounds stretches
                    // it to fill the box in both directions, so its aspect ratio is not kept.
                    val imageRequest = ImageRequest.Builder(context).data(result)
                        .build()
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }

        // The close icon is moved 8 dp right and 8 dp up from the top-end corner and given zIndex
        // 2 so it draws over the card's corner.
        Image(
            painter = painterResource(R.drawable.ic_ipo_close),
            contentDescription = null,
            modifier = Modifier.size(20.dp).align(Alignment.TopEnd)
                .offset(x = 8.dp, y = -8.dp).zIndex(2f)
                .clickable {
                    // previewDialog runs first; then the preview result is cleared by passing null
                    // to setPreviewResult.
                    previewDialog()
                    setPreviewResult(null)
                }
        )
    }
}

/**
 * UPI ID entry row with an inline status: the text field, then a tick, a spinner or a Verify
 * action, and an error or success line below. iconState seeds two local copies, the status and the
 * text, which the field then changes on its own. Each edit reports the new status through
 * onTextChange, and a verify request sends the text through onVerifyClick. The caller sets the
 * outcome by passing a new iconState, such as IsVerified with its message, which resets both
 * copies.
 */
@Composable
fun UpiIdInputField(
    isEditAllowed: Boolean,
    iconState: MFVpaFieldStatus?,
    onVerifyClick: (String) -> Unit,
    onTextChange: (data: MFVpaFieldStatus) -> Unit,
    modifier: Modifier,
) {
    var iconStateValue by remember { mutableStateOf(iconState) }
    var textFieldValue by remember {
        mutableStateOf(iconState?.upiID ?: "")
    }

    // Keyed on iconState, so a status that differs from the last one replaces the local status and
    // text, dropping edits made since; passing the same status again does not re-run it.
    LaunchedEffect(iconState) {
        iconStateValue = iconState
        textFieldValue = iconState?.upiID ?: ""
    }

    val configuration = LocalConfiguration.current

    // Getting the screen height in dp units
    val screenHeight = configuration.screenHeightDp.dp

    var isKeyboardVisible by remember { mutableStateOf(false) }
    var isFocused by remember { mutableStateOf(false) }

    // Re-run on each text change, but the result depends only on the screen height: it is true
    // only when height minus 350 dp is below 15% of the height, that is under about 412 dp (350 /
    // 0.85). On an 800 dp screen 450 < 120 fails, so no bottom padding is added.
    LaunchedEffect(textFieldValue) {
        val keyboardHeight = 350.dp // Approximation of keyboard height
        isKeyboardVisible =
            screenHeight - keyboardHeight < screenHeight * 0.15f // compared with 15% of the screen height
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // Same pattern as isValidUpiID; the Verify action checks the text against it once more before
    // starting verification.
    val emailRegex by lazy { Regex("^[a-zA-Z0-9._-]+@[a-zA-Z]+\$") }
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // isFocused is set from the interaction source on each composition and also from
    // onFocusChanged; the placeholder check in decorationBox reads it.
    isFocused = interactionSource.collectIsFocusedAsState().value

    Column(
        modifier = modifier
            .wrapContentSize(Alignment.Center)
            .padding(bottom = if (isKeyboardVisible) 16.dp else 0.dp),
    ) {
        val bottomLine =
            Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = medium_light_gray,
                )
                .background(color = Color.Transparent)
                .padding(8.dp)

        Row(modifier = bottomLine) {
            // The modifiers and the BasicTextField share one interactionSource, so the field's
            // focus changes reach collectIsFocusedAsState above; a tap caught by the clickable
            // modifier clears focus.
            BasicTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        onClick = { focusManager.clearFocus() },
                        indication = null
                    )
                    .focusable(interactionSource = interactionSource)
                    .onFocusChanged {
                        isFocused = it.isFocused
                    }
                    .weight(1f),
                value = textFieldValue,
                onValueChange = { newValue ->
                    iconStateValue = if (newValue.isNotEmpty()) {
                        // Any non-empty text moves the status to DoVerification, so a verified or
                        // failed result is dropped as soon as the user edits.
                        MFVpaFieldStatus.DoVerification
                    } else {
                        // Clearing the field sets the failed status with isShown false and no
                        // message. The status values are used without construction, so each is one
                        // shared instance: this apply, and the upiID write below, change it for
                        // every holder.
                        MFVpaFieldStatus.IsVerificationFailed.apply {
                            isShown = false
                            tickMessage = ""
                        }
                    }

                    textFieldValue = newValue
                    iconStateValue?.upiID = newValue
                    iconStateValue?.let {
                        // iconStateValue is never null here, since both branches above set it, so
                        // every edit reaches onTextChange carrying the new text in upiID.
                        onTextChange(it)
                    }
                },
                singleLine = true,
                textStyle = eqTextStyle.copy(
                    fontSize = 15.sp, textAlign = TextAlign.Left
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()

                        if (textFieldValue.isValidUpiID()) {
                            // Done starts verification only for text that passes isValidUpiID;
                            // otherwise it just hides the keyboard and the status stays as the
                            // last edit left it.
                            iconStateValue = MFVpaFieldStatus.IsLoading

                            onVerifyClick(textFieldValue)
                        }
                    }),
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The hint shows only while the text is empty and the field is unfocused,
                        // so it disappears as soon as the field gains focus.
                        if (textFieldValue.isEmpty() && !isFocused) {
                            Text(
                                text = stringResource(id = R.string.mf_enter_your_upi_id),
                                style = hintTextStyle.copy(
                                    color = tinted_white,
                                    fontWeight = FontWeight.Medium
                                ),
                            )
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                        innerTextField()
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            )

            // Trailing slot by status: IsVerified shows a green tick, IsLoading a 25 dp spinner,
            // and any other status shows Verify, but only for non-empty text that passes
            // isValidUpiID.
            when (iconStateValue) {
                MFVpaFieldStatus.IsVerified -> {
                    Image(
                        painter = painterResource(id = R.drawable.ic_mf_success_green),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 7.dp),
                        contentScale = ContentScale.Fit
                    )
                }

                MFVpaFieldStatus.IsLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(25.dp),
                        color = fi_theme_light_primary,
                        strokeWidth = 2.dp
                    )
                }

                else -> {
                    if (textFieldValue.isNotEmpty() && textFieldValue.isValidUpiID()) {
                        Text(
                            text = stringResource(id = R.string.mf_verify),
                            style = mfMandateHeaderStyle.copy(
                                color = trueBlue,
                            ),
                            textAlign = TextAlign.Right,
                            modifier = Modifier
                                .weight(0.3f)
                                .noRippleClickable {
                                    keyboardController?.hide()
                                    focusManager.clearFocus()
                                    // A match sets IsLoading, which swaps Verify for the spinner,
                                    // and asks the caller to verify; otherwise the status becomes
                                    // the local failure with the incorrect-ID message, which the
                                    // error line below then shows.
                                    if (textFieldValue.matches(emailRegex)) {
                                        iconStateValue =
                                            MFVpaFieldStatus.IsLoading
                                        onVerifyClick(textFieldValue)
                                    } else {
                                        iconStateValue =
                                            MFVpaFieldStatus.IsLocalVerificationFailed.apply {
                                                isShown = false
                                                tickMessage =
                                                    context.getString(R.string.mf_incorrect_upi_id)
                                            }
                                    }
                                }
                                .padding(end = 7.dp)
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // The error line shows for both remote and local failures using that status's tickMessage;
        // after the field is emptied that message is an empty string.
        if (iconStateValue == MFVpaFieldStatus.IsVerificationFailed ||
            iconStateValue == MFVpaFieldStatus.IsLocalVerificationFailed
        ) {
            Text(
                modifier = Modifier.padding(start = 5.dp),
                style = mfErrorTextStyle.copy(fontSize = 14.sp),
                text = iconStateValue?.tickMessage.valueNullCheck(),
            )
            // isShown is set to true on the shared status instance while this line is composed;
            // the edit and Verify paths set it back to false when they assign a failure.
            iconStateValue!!.isShown = true
        }

        // On IsVerified the status's tickMessage is shown in green; it is non-null-asserted, so a
        // null message would throw here.
        if (iconStateValue == MFVpaFieldStatus.IsVerified) {
            Text(
                modifier = Modifier.padding(start = 5.dp),
                style = mfGreenTextStyle.copy(fontSize = 12.sp),
                text = iconStateValue?.tickMessage!!,
            )
        }
    }
}

fun String.isValidUpiID(): Boolean {
    return Regex("^[a-zA-Z0-9._-]+@[a-zA-Z]+\$").matches(this)
}
