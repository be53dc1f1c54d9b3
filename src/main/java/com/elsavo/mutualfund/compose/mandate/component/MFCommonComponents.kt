/*
 * Provides the Compose building blocks of the mutual fund mandate screens: labelled rows and
 * cards, read-only drop-down fields, call-to-action buttons, info and retry bottom sheets, a rupee
 * amount field and a UPI id field with verification states. The amount field sends every accepted
 * edit through getTextChanges. That function formats the digits with MFUtils.formatIndianCurrency,
 * keeps a leading '₹' and moves the cursor with countIncreasedNumbers, and only then does the text
 * reach FormTextValidators. UpiIdInputField keeps a local copy of the MFVpaFieldStatus it is given
 * and resets it whenever the caller passes a new status. It writes upiID, isShown and tickMessage
 * onto the status instances themselves, so any other code holding those instances sees the same
 * values. RetryBottomSheet steps outside Compose and shows a fragment sheet through the activity's
 * fragment manager.
 */
package com.elsavo.mutualfund.compose.mandate.component

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.commonComponents.NetworkImage
import com.elsavo.extensions.noRippleClickable
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.greyBlue
import com.elsavo.theme.greyColor
import com.elsavo.theme.medium_light_gray
import com.elsavo.theme.mfCTAStyle
import com.elsavo.theme.mfDetailedContent
import com.elsavo.theme.mfErrorTextStyle
import com.elsavo.theme.mfGreenTextStyle
import com.elsavo.theme.mfMandateHeaderStyle
import com.elsavo.theme.mfMandateSetupTextStyle
import com.elsavo.theme.mf_Gray
import com.elsavo.theme.mf_light_blue
import com.elsavo.theme.mobileNumberHint15spTextStyle
import com.elsavo.theme.trueBlue

/**
 * Draws the 15dp drop-down icon turned by degrees, for example 180f to point it up. The caller's
 * modifier comes first in the chain, so its size or padding is applied before the fixed size, the
 * rotation and the tap handler that calls onClick.
 */
@Composable
fun ArrowRotation(degrees: Float, onClick: () -> Unit, modifier: Modifier) {
    Image(
        painter = painterResource(id = R.drawable.icon_drop_down),
        contentDescription = null,
        modifier = modifier
            .size(15.dp)
            .rotate(degrees).noRippleClickable { onClick() },
    )
}

/**
 * Lays out a label and its value on one row. Spare width is split by weights 1 and 0.7, so on a
 * 340dp row the header gets 200dp and the value 140dp, and the value keeps 10dp of start padding
 * inside its share.
 */
@Composable
fun CardRowContent(header: String, content: String) {
    Row(
        modifier = Modifier
            .padding(bottom = 10.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = header,
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            style = mfMandateHeaderStyle
        )

        // The value is aligned to the top while the header is centred vertically, so a value that
        // wraps grows downward and the header stays in the middle of the row.
        Text(
            text = content,
            modifier = Modifier
                .weight(0.7f)
                .padding(start = 10.dp)
                .align(Alignment.Top),
            style = mfMandateHeaderStyle.copy(
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            ),
        )
    }
}


/**
 * Read-only field that shows a chosen value and hands taps to isAction, so the caller can open its
 * own picker. The field never changes its text from keyboard input.
 */
@Composable
fun CreateMandateDropDownField(
    header: String,
    dropDownSymbol: Painter = painterResource(R.drawable.icon_drop_down),
    isAction: () -> Unit,
    prePopulatedValue: String,
    onValidityClick: Boolean,
    isEnabled: Boolean
) {
    // Not keyed on prePopulatedValue, so a new value from the caller appears only when
    // onValidityClick changes and the effect below copies it in.
    var textFieldValue by remember { mutableStateOf(prePopulatedValue) }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Text(text = header, style = mfMandateHeaderStyle)
        // Runs on first composition and again each time onValidityClick flips, which is the only
        // way to replace the shown text with the caller's current prePopulatedValue.
        LaunchedEffect(key1 = onValidityClick) {
            textFieldValue = prePopulatedValue
        }
        Spacer(modifier = Modifier.height(5.dp))
        // When isEnabled is true the inner field gets enabled = false, the wrapping modifier calls
        // isAction on tap and the trailing icon is drawn. When it is false the field is enabled
        // but read-only, with no tap handler and no icon.
        OutlinedTextField(
            value = textFieldValue,
            onValueChange = { },
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, medium_light_gray, RoundedCornerShape(25.dp))
                .then(
                    if (isEnabled) {
                        Modifier.noRippleClickable {
                            isAction.invoke()
                        }
                    } else {
                        Modifier
                    }
                ),
            enabled = !isEnabled,
            readOnly = true,
            textStyle = mobileNumberHint15spTextStyle.copy(color = Color.Black),
            trailingIcon = {
                if (isEnabled) {
                    Image(
                        painter = dropDownSymbol,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .width(12.dp)
                            .height(12.dp),
                    )
                }
            },
            shape = RoundedCornerShape(25.dp),
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = Color.Black,
                focusedBorderColor = greyColor,
                unfocusedBorderColor = greyColor
            )
        )
    }
}

/**
 * Button with a caller-chosen fill colour and label colour. The modifier parameter is applied to
 * the label Text, not to the Button, so padding or sizing passed in shapes only the text area.
 */
@Composable
fun MFCustomCTABtn(
    onClick: () -> Unit,
    buttonText: String,
    containerColor: Color,
    btnTxtColor: Color,
    modifier: Modifier
) {
    Button(
        onClick = { onClick() },
        modifier = Modifier.noRippleClickable { },
        colors =
        ButtonDefaults.outlinedButtonColors(
            containerColor = containerColor,
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 inside the full-width Row lets the label take all the width, and
            // TextAlign.Center then centres the text inside that width.
            Text(
                text = buttonText,
                modifier = modifier.padding(12.dp).weight(1f),
                style = mfCTAStyle.copy(color = btnTxtColor),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Fixed-height 70dp card showing a bank logo loaded from imageURl, with the bank name above the
 * account number, both in black semibold at 15sp and 13sp.
 */
@Composable
fun MFMandateBankAccount(imageURl: String, bankName: String, bankAccountNumber: String) {
    val cardShape = RoundedCornerShape(15.dp)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp),
        shape = cardShape,
        colors = CardDefaults.cardColors(
            containerColor = mf_light_blue,
            contentColor = Color.Transparent
        )
    ) {
        // The Row paints the same mf_light_blue as the card container, so the padded area around
        // the logo and text matches the card.
        Row(
            modifier = Modifier
                .background(
                    mf_light_blue
                )
                .fillMaxWidth()
                .padding(start = 10.dp, top = 13.dp, end = 10.dp, bottom = 10.dp)
        ) {
            NetworkImage(
                imageURl, "",
                Modifier
                    .padding(start = 5.dp)
                    .align(Alignment.CenterVertically)
                    .size(35.dp)
                    .clickable {
                    }
            )
            Spacer(modifier = Modifier.width(15.dp))
            Column(
                modifier = Modifier.align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = bankName,
                    style = mfMandateHeaderStyle.copy(
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = bankAccountNumber,
                    style = mfMandateHeaderStyle.copy(
                        color = Color.Black,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                )

            }

        }
    }


}

/**
 * Primary call-to-action button with the app's fixed button colour and white 20sp label. Here the
 * caller's modifier goes to the inner Row, unlike MFCustomCTABtn, which passes it to the Text.
 */
@Composable
fun MFPrimaryCTABtn(onClick: () -> Unit, buttonText: String, modifier: Modifier) {
    Button(
        onClick = { onClick() },
        colors =
        ButtonDefaults.outlinedButtonColors(
            containerColor = fi_primary_button_light_color,
        )
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Start padding is 10dp and end padding is 20dp, so the centred label sits a little
            // left of the true centre of the button.
            Text(
                text = buttonText,
                modifier = Modifier
                    .padding(start = 10.dp, top = 5.dp, end = 20.dp, bottom = 5.dp)
                    .weight(1f),
                style = mfCTAStyle.copy(color = Color.White, fontSize = 20.sp),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Modal sheet that shows the title and content of infoData and forwards any dismissal, by swipe or
 * by tapping outside, to infoData.onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MandateInfoBottomSheet(infoData: MandateInfoData) {
    // skipPartiallyExpanded = true makes the sheet open fully expanded, with no half-height
    // resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // An empty dragHandle lambda replaces the default handle, so no grab bar is drawn at the top
    // of the sheet.
    ModalBottomSheet(
        onDismissRequest = { infoData.onDismiss.invoke() },
        sheetState = sheetState,
        containerColor = fi_white_color,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .padding(start = 30.dp, top = 25.dp, end = 20.dp, bottom = 25.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = infoData.title,
                style = mfCTAStyle.copy(
                    color = Color.Black,
                    fontSize = 20.sp
                )
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = infoData.content,
                style = mfMandateSetupTextStyle.copy(
                    color = greyBlue,
                    fontSize = 16.sp
                )
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Adds the height of the system bars at the bottom, which keeps the last line of
            // content above the navigation bar.
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
        }
    }
}

/**
 * Amount entry field bound to a FormTextValidators state. It keeps the text as '₹' followed by the
 * formatted amount, and shows the validator's error message under the field whenever hasError is
 * set.
 */
@Composable
fun MandateInputTextField(
    textState: FormTextValidators,
    header: String = stringResource(R.string.mf_mandate_amount)
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Text(text = header, style = mfMandateHeaderStyle)
        Spacer(modifier = Modifier.height(5.dp))
        // Seeded once from textState.value through getText, with the cursor placed at the end. If
        // the formatter returns an empty string, the field starts as "₹" with the cursor at 1.
        // Later changes to textState.value made elsewhere do not reach this remembered value.
        var inputValue by remember {
            mutableStateOf(
                TextFieldValue(
                    text = getText(textState.value),
                    selection = TextRange(getText(textState.value).length)
                )
            )
        }
        TextField(
            value = inputValue,
            onValueChange = {
                if (it.text.isNotEmpty()) {
                    // Any edit that empties the field or removes the leading '₹' is dropped.
                    // inputValue keeps its previous value, so the rupee sign cannot be deleted.
                    if (it.text[0] == '₹') {
                        // The reformatted text goes to the validator in this order: change stores
                        // it, then validate checks it. The value passed includes the '₹' and
                        // whatever separators the formatter adds.
                        inputValue = getTextChanges(it)
                        textState.change(inputValue.text)
                        textState.validate(inputValue.text)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, medium_light_gray, RoundedCornerShape(25.dp)),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            shape = RoundedCornerShape(25.dp),
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = Color.Black,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            )
        )
        // hasError is read during composition, so the message appears or disappears on the
        // recomposition that follows a validate call.
        if (textState.hasError) {
            ShowMFInlineError(errorMessageText = textState.errorMessage)
        }
    }
}

/**
 * Grey rounded card with a 35dp icon on the left and instruction text in mfDetailedContent style,
 * both centred vertically.
 */
@Composable
fun MandateInstructionCard(painter: Painter, textContent: String) {
    val cardShape = RoundedCornerShape(15.dp)
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = cardShape,
        colors = CardDefaults.cardColors(
            containerColor = mf_Gray,
            contentColor = Color.Transparent
        )
    ) {
        Row(
            modifier = Modifier
                .background(
                    mf_Gray
                )
                .fillMaxWidth()
                .padding(start = 20.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
        ) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(35.dp)
            )
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                text = textContent,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = mfDetailedContent
            )
        }
    }
}


/**
 * Shows an MFSuccessBottomSheet fragment titled with the mandate error message, whose message is
 * the note string joined directly to errorMessage, and whose try-again button leads to onClick.
 * localContext must be an AppCompatActivity, otherwise the cast below throws ClassCastException.
 */
@Composable
fun RetryBottomSheet(localContext: Context, onClick: () -> Unit, errorMessage: String) {
    // A plain local, not remembered. The callback lambda captures it, so it guards only the sheet
    // created in this effect: however often that sheet fires its callback, onClick runs at most
    // once.
    var isCallback = false
    val title = stringResource(R.string.mf_mandate_error_message)
    val message = stringResource(R.string.note) + errorMessage
    val tryAgain = stringResource(R.string.mf_try_again)
    // The effect below runs only once, so it reads onClick through this updated state. A tap
    // therefore calls the latest lambda passed in, not the one from the first composition.
    val currentOnClick by rememberUpdatedState(onClick)
    // Keyed on Unit, so the sheet is created and shown once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        val retryBottomSheet = MFSuccessBottomSheet.newInstance(
            title,
            message,
            true,
            tryAgain,
            false,
            false,
            false
        )
        retryBottomSheet.show(
            (localContext as AppCompatActivity).supportFragmentManager,
            MFSuccessBottomSheet.TAG
        )
        // The callback is attached after show() has been called on the sheet.
        retryBottomSheet.setCallback {
            if (!isCallback) {
                isCallback = true
                currentOnClick.invoke()
            }

        }
    }
}

/**
 * Counts the characters of newValue that cannot be matched, in order, against oldValue once commas
 * are removed from both. getTextChanges uses this count to move the cursor right by the number of
 * characters the formatting inserted.
 */
fun countIncreasedNumbers(oldValue: String, newValue: String): Int {
    val oldValueWithOutCommas = oldValue.replace(",", "")
    val newValueWithOutCommas = newValue.replace(",", "")
    var nonCommonCharCount = 0
    var index = 0
    // Iterate over the new string
    var i = 0
    // Greedy walk: i moves through the new text on every step, and index moves through the old
    // text only on a match. For old "1234" and new "₹1,234" the stripped strings are "1234" and
    // "₹1234": '₹' fails to match '1' and counts 1, then the four digits match, so the result is
    // 1.
    while (i < newValueWithOutCommas.length) {
        // Once the old text runs out, every remaining new character counts. Old "12" against new
        // "123" returns 1.
        if (index < oldValueWithOutCommas.length && newValueWithOutCommas[i] == oldValueWithOutCommas[index]) {
            i++
            index++
        } else {
            nonCommonCharCount++
            i++
        }
    }

    // Commas are stripped before comparing, so separators the formatter adds or removes never
    // change the count.
    return nonCommonCharCount
}


/**
 * Full-width error line in mfErrorTextStyle, indented 5dp and set 12dp below the field above it.
 */
@Composable
fun ShowMFInlineError(errorMessageText: String) {
    Text(
        text = errorMessageText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 5.dp, top = 12.dp),
        style = mfErrorTextStyle
    )
}

/**
 * UPI id entry with a verify link, an in-field status icon, an error or success line and a proceed
 * button. Edits and the verify and proceed actions respond only while isEditAllowed is false. A
 * successful verification must arrive from the caller as a new iconState.
 */
@Composable
fun UpiIdInputField(
    isEditAllowed: Boolean,
    iconState: MFVpaFieldStatus?,
    onVerifyClick: (String) -> Unit,
    onTextChange: (MFVpaFieldStatus) -> Unit,
    onProceedClick: () -> Unit,
    bankNameAndMaskedAccountNumber: Pair<String, String>,
    preferredVpa: String?,
) {
    // Local copy of the status, so this composable can switch to DoVerification or
    // IsLocalVerificationFailed without waiting for the caller.
    var iconStateValue by remember {
        mutableStateOf(iconState)
    }
    // Stays true until the first accepted edit. Until then a non-blank preferredVpa overrides the
    // field text on every composition.
    var isUpiIdEdited by remember {
        mutableStateOf(true)
    }
    var textFieldValue by remember {
        mutableStateOf(iconState?.upiID ?: "")
    }
    // Runs when iconState changes by equality. It replaces any locally chosen status and the text
    // with the caller's status and its upiID, so a result passed in after verification always wins
    // over local edits.
    LaunchedEffect(iconState) {
        iconStateValue = iconState
        textFieldValue = iconState?.upiID ?: ""
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val upiIDRegex by lazy {
        // The whole id must be letters, digits, underscore, dot or hyphen, then one '@', then more
        // of the same. For example "name.1@bank" matches, while "name@" and "a@b@c" do not.
        Regex("^[\\w.-]+@[\\w.-]+$")
    }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        // Hint above the field until the UPI id is verified
        if (iconStateValue != MFVpaFieldStatus.IsVerified) {
            // isNullOrBlank also treats an all-whitespace preferredVpa as missing, which leads to
            // the enter-id hint with the bank details instead.
            if (!preferredVpa.isNullOrBlank() && isUpiIdEdited) {
                // This state write happens during composition. Until the user edits, it keeps the
                // field showing preferredVpa even after the LaunchedEffect above sets the caller's
                // upiID.
                textFieldValue = preferredVpa
                UpiIdVerifyHintTextField(
                    text = stringResource(R.string.mf_verify_upi_id_content),
                    fontWeight = FontWeight.Medium
                )
            } else {
                UpiIdVerifyHintTextField(
                    text = stringResource(R.string.mf_enter_upi_id_content),
                    fontWeight = FontWeight.Medium
                )
                // Shows the bank name and masked account number joined by a single space, for
                // example "Bank XXXX1234".
                UpiIdVerifyHintTextField(
                    text = bankNameAndMaskedAccountNumber.first +  " " + bankNameAndMaskedAccountNumber.second,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
        }
        TextField(
            value = textFieldValue,
            onValueChange = {
                if (!isEditAllowed) {
                    // Any non-empty text, including an edit to an already verified id, sends the
                    // field back to DoVerification, so the user has to verify again.
                    if (it.isNotEmpty()) {
                        iconStateValue = MFVpaFieldStatus.DoVerification
                    } else {
                        // These two writes land on the status held before the edit. Emptying the
                        // field clears its flag and message, and only IsVerified is dropped back
                        // to DoVerification, so a failure status stays with its message cleared.
                        iconStateValue?.isShown = false
                        iconStateValue?.tickMessage = ""
                        iconStateValue = if (iconStateValue == MFVpaFieldStatus.IsVerified) MFVpaFieldStatus.DoVerification else iconStateValue
                    }
                    textFieldValue = it
                    // The typed text is written onto the status instance, and onTextChange is then
                    // given that same instance. Nothing is reported when the local status is null.
                    iconStateValue?.upiID = it
                    iconStateValue?.let { onTextChange(it) }
                    isUpiIdEdited = false
                }

            },
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, medium_light_gray, RoundedCornerShape(25.dp)),
            placeholder = {},
            trailingIcon = {
                if (iconStateValue == MFVpaFieldStatus.IsVerified) {
                    // The icon follows a priority order: a tick when verified, a spinner while
                    // loading, otherwise a verify link shown only when the field has text.
                    Image(
                        painter = painterResource(R.drawable.ic_mf_success_green),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 10.dp)
                    )
                } else if (iconStateValue == MFVpaFieldStatus.IsLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(25.dp),
                        color = fi_theme_light_primary, strokeWidth = 2.dp
                    )
                } else if (textFieldValue.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.mf_verify),
                        modifier = Modifier.noRippleClickable {
                            if (!isEditAllowed) {
                                keyboardController?.hide()
                                focusManager.clearFocus()
                                // On a match only onVerifyClick is called and the local status
                                // stays as it is. On a mismatch the shared
                                // IsLocalVerificationFailed instance gets the incorrect-id message
                                // and its isShown flag is cleared before it becomes the current
                                // status.
                                if (upiIDRegex.matches(textFieldValue)) {
                                    onVerifyClick.invoke(textFieldValue)
                                } else {
                                    MFVpaFieldStatus.IsLocalVerificationFailed.isShown = false
                                    MFVpaFieldStatus.IsLocalVerificationFailed.tickMessage =
                                        context.getString(R.string.mf_incorrect_upi_id)
                                    iconStateValue = MFVpaFieldStatus.IsLocalVerificationFailed
                                }
                            }

                        }.padding(end = 20.dp),
                        style = mfMandateHeaderStyle.copy(color = trueBlue)
                    )
                }
            },
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            singleLine = true,
            shape = RoundedCornerShape(26.dp),
            colors = OutlinedTextFieldDefaults.colors(
                cursorColor = Color.Black,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Both failure statuses use tickMessage as the error text. A server failure takes its
        // message from the caller, and a local failure takes the text set by the verify link.
        if (iconStateValue == MFVpaFieldStatus.IsVerificationFailed || iconStateValue == MFVpaFieldStatus.IsLocalVerificationFailed) {
            // The message is drawn only while isShown is false, and composition then sets isShown.
            // A later recomposition with the same status therefore omits it until an empty edit
            // or a failed local check clears the flag.
            if (!iconStateValue!!.isShown) {
                Text(
                    text = iconStateValue?.tickMessage ?: "",
                    modifier = Modifier.padding(start = 5.dp),
                    style = mfErrorTextStyle.copy(fontSize = 14.sp)
                )
                iconStateValue!!.isShown = true
            }
        }
        // tickMessage must be non-null whenever the status is IsVerified, because the !! below
        // throws otherwise.
        if (iconStateValue == MFVpaFieldStatus.IsVerified) {
            Text(
                text = iconStateValue?.tickMessage!!,
                modifier = Modifier.padding(start = 5.dp),
                style = mfGreenTextStyle.copy(fontSize = 12.sp)
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        // Before verification the proceed button is only faded to 10% opacity. It can still
        // receive taps, so the onClick check below is what blocks proceeding.
        Box(modifier = Modifier
            .alpha(if (iconStateValue == MFVpaFieldStatus.IsVerified) 1f else 0.1f)) {
            MFPrimaryCTABtn(
                onClick = {
                    if (iconStateValue == MFVpaFieldStatus.IsVerified && !isEditAllowed) {
                        onProceedClick()
                    }
                },
                buttonText = stringResource(R.string.mf_upi_proceed),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Hint line above the UPI field in black 13sp, with the weight chosen by the caller: medium for
 * instructions, semibold for the bank details.
 */
@Composable
fun UpiIdVerifyHintTextField(text: String, fontWeight: FontWeight) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 5.dp),
        style = mfMandateHeaderStyle.copy(
            color = Color.Black,
            fontSize = 13.sp,
            fontWeight = fontWeight
        )
    )
}

/**
 * Builds the initial amount text: the formatted value with a '₹' put in front if it does not
 * already start with one. If the formatter returns an empty string, the result is "₹".
 */
fun getText(inputValue: String): String {
            val formattedString = MFUtils.formatIndianCurrency(inputValue)
            when {
                formattedString.isEmpty() -> {
                    return "₹$formattedString"
                }

                formattedString.isNotEmpty() && formattedString[0] != '₹' -> {
                    return "₹$formattedString"
                }

                else -> {
                    return formattedString
                }
            }
}

/**
 * Reformats a raw edit of the amount field and places the cursor. If the caret was at the end, it
 * goes to the new end. Otherwise both selection ends move right by the characters the formatting
 * inserted, as counted by countIncreasedNumbers.
 */
fun getTextChanges(inputValue: TextFieldValue): TextFieldValue {
    var inputValue1 = inputValue
    val formattedString = MFUtils.formatIndianCurrency(inputValue1.text)
    return when {
        // An empty formatter result resets the field to a lone '₹' with the cursor after it, at
        // index 1.
        formattedString.isEmpty() -> {
            inputValue1 = TextFieldValue(
                text = "₹",
                selection = TextRange(1, 1)
            )
            inputValue1
        }

        formattedString.isNotEmpty() && formattedString[0] != '₹' -> {
            val updatedString = "₹$formattedString"
            // Example, assuming the formatter returns "15,234": the raw edit "₹15,234" with the
            // caret at 3 becomes "₹15,234". countIncreasedNumbers gives 0 because both stripped
            // strings are "₹15234", so the caret stays at 3.
            if (isSelectionAtEnd(inputValue1)) {
                inputValue1 = TextFieldValue(
                    text = updatedString,
                    selection = TextRange(updatedString.length, updatedString.length)
                )
            } else {
                val increasedNumber = countIncreasedNumbers(inputValue1.text, updatedString)
                inputValue1 = TextFieldValue(
                    text = updatedString,
                    selection = TextRange(
                        inputValue1.selection.start + increasedNumber,
                        inputValue1.selection.end + increasedNumber
                    )
                )
            }
            inputValue1
        }

        else -> {
            // The formatter's result already starts with '₹', so it is used as it is. Cursor
            // handling is the same as in the branch above.
            if (isSelectionAtEnd(inputValue1)) {
                inputValue1 = TextFieldValue(
                    text = formattedString,
                    selection = TextRange(formattedString.length, formattedString.length)
                )
            } else {
                val increasedNumber = countIncreasedNumbers(inputValue1.text, formattedString)
                inputValue1 = TextFieldValue(
                    text = formattedString,
                    selection = TextRange(
                        inputValue1.selection.start + increasedNumber,
                        inputValue1.selection.end + increasedNumber
                    )
                )
            }
            inputValue1
        }
    }
}

/**
 * Only selection.end is compared with the text length. A selection that starts earlier but ends at
 * the last character still counts as at the end, and so does an empty text with the cursor at 0.
 */
fun isSelectionAtEnd(textFieldValue: TextFieldValue): Boolean {
    val length = textFieldValue.text.length
    return textFieldValue.selection.end == length
}
