/*
 * Jetpack Compose pieces for a bank-details screen: a read-only grid of account fields, a
 * cheque-upload field with animated error text, an OR divider, a primary button, UPI option rows
 * and a verify-account header. BankDetailsView turns its data into label/value pairs, drops empty
 * ones and lays them out two per row through AddBankDetailItem. ChequeUploadView wraps
 * ChequeUploadUI, which only reads the caller's FormDocValidators state and reports taps back
 * through setFileChooser. UPIOptionItems decides what a click does by comparing its title with
 * localized strings, so the caller must pass those exact strings.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.clevertap.android.sdk.isNotNullAndBlank
import com.fiadvisor.R
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import com.elsavo.theme.dark_grey_color
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mid_grey_color
import com.elsavo.theme.mf_primary_blue
import com.elsavo.theme.mf_white_color
import com.elsavo.theme.blazeOrange
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.light_grey_bank_color
import com.elsavo.theme.mfContentTextStyle
import com.elsavo.theme.mfDetailedContent
import com.elsavo.theme.mfVerificationBodyTextStyle
import com.elsavo.theme.mobileNumberHint13spTextStyle
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.textFieldContentStyle
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

/**
 * Stacks a 13sp grey label over a 15sp dark value; the padding is added after the caller's
 * modifier, so a weight passed in sizes the padded column.
 */
@Composable
fun AddBankDetailItem(
    title: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = mfContentTextStyle.copy(color = dark_grey_color, fontSize = 13.sp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = value,
            style = mfContentTextStyle.copy(color = light_black_color, fontSize = 15.sp)
        )
    }
}

/**
 * Renders nothing when bankDetailsViewData is null; otherwise shows up to seven labelled fields in
 * a card, two per row, skipping empty values and repeated values.
 */
@Composable
fun BankDetailsView(
    bankDetailsViewData: BankDetailsViewData? = null
) {
    // usedValues is a plain set rather than a remembered one, so it is rebuilt on every
    // recomposition and only removes duplicates within a single pass.
    bankDetailsViewData?.let { data ->
        // Values already shown in this composition are not repeated
        val usedValues = mutableSetOf<String>()
        Column(
            Modifier.wrapContentSize()
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 5.dp),
                shape = RoundedCornerShape(15.dp),
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(id = R.color.mid_white_color)
                )
            ) {
                Column(
                    modifier = Modifier
                        .padding(7.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // Null or empty values are removed before chunking; for example, with
                    // branchName null and secondAccountHolderName empty, five pairs remain and
                    // become rows of 2, 2 and 1.
                    val listData = listOf(
                        stringResource(R.string.account_number) to data.accountNo,
                        stringResource(R.string.title_bank) to data.bankName,
                        stringResource(R.string.title_branch) to data.branchName,
                        stringResource(R.string.title_ifsc) to data.ifsc,
                        stringResource(R.string.first_holder_name) to data.accountHolderName,
                        stringResource(R.string.second_holder_name) to data.secondAccountHolderName,
                        stringResource(R.string.details_account_type) to data.bankAccountType?.value,
                    ).filter { !it.second.isNullOrEmpty() }
                    // Each item takes weight(1f), so a row with one item lets it fill the whole
                    // width, while two items split it evenly.
                    listData.chunked(2).forEach { items ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Duplicates are skipped after chunking, so a row can lose an item
                            // mid-list; if the second holder name equals the first holder name,
                            // that row shows only its other field, stretched across the width.
                            items.forEach { (title, value) ->
                                if (!usedValues.contains(value)) {
                                    value?.let {
                                        AddBankDetailItem(
                                            title = title,
                                            value = value,
                                            modifier = Modifier.weight(1f)
                                        )
                                        // Recorded only after rendering, so the first occurrence
                                        // of a value is shown and any later pair with the same
                                        // text is skipped.
                                        usedValues.add(value)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}


/**
 * Shows a non-editable field that opens the file chooser on tap, the picked file name once there
 * is one, an animated error line and a fixed size hint below it.
 */
@Composable
fun ChequeUploadUI(
    setFileChooser: (showFileChooser: Boolean) -> Unit,
    chequeUploadState: FormDocValidators ?= null,
    isDocValidationError: Boolean,
    onFocusChanged: (() -> Unit)? = null
) {
    // The error is shown either for the caller's document validation flag or for a non-empty
    // message held in the upload state.
    val isError = isDocValidationError || !chequeUploadState?.errorMessage.isNullOrEmpty()
    Column(
        modifier = Modifier.padding(top = 16.dp, bottom = 10.dp)
    ) {
        val chequeValue = chequeUploadState?.value
        // Falls back to the upload_cheque placeholder when no file value is set; the same string
        // is also used as the field label.
        var fileText = chequeValue?.name ?: stringResource(R.string.upload_cheque)

        // enabled = false keeps the keyboard and typing away, so taps are handled only by the
        // clickable modifier, which calls setFileChooser(true) with no ripple; the disabled colors
        // are what the user actually sees.
        OutlinedTextField(
            shape = RoundedCornerShape(30.dp),
            value = fileText,
            enabled = false,
            readOnly = true,
            singleLine = true,
            maxLines = 1,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .height(65.dp)
                .focusable()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { setFileChooser(true) }
                .onFocusChanged { onFocusChanged?.invoke() },
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = mid_grey_color,
                unfocusedBorderColor = mid_grey_color,
                disabledTextColor = mid_grey_color,
                disabledBorderColor = mid_grey_color,
                unfocusedLabelColor = light_grey_bank_color,
                focusedLabelColor = light_grey_bank_color,
            ),
            textStyle = mfDetailedContent.copy(color = fi_dark_black, fontSize = 15.sp),
            label = {
                Text(text = stringResource(R.string.upload_cheque))
            },
            // Shown only once a cheque file has been picked
            leadingIcon = if (chequeUploadState?.value?.name?.takeIf { it.isNotNullAndBlank() } != null) {
                {
                    // Check mark shown only when the picked file has a name that is not blank;
                    // otherwise leadingIcon stays null and no slot is reserved.
                    Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null)
                }
            } else {
                null
            },
            trailingIcon = {
                Icon(imageVector = Icons.Filled.Add, contentDescription = null)
            }
        )

        // Error text expands and fades in over 300 ms, and shrinks and fades out over the same
        // time, when isError changes.
        AnimatedVisibility(
            visible = isError,
            enter = expandVertically(animationSpec = tween(300)) +
                    fadeIn(animationSpec = tween(300)),
            exit = shrinkVertically(animationSpec = tween(300)) +
                    fadeOut(animationSpec = tween(300))
        ) {
            // The size error takes priority over the state's message; with no size error and a
            // null message, the text falls back to an empty string.
            Text(
                text = if (isDocValidationError) stringResource(id = R.string.cheque_upload_size_error) else chequeUploadState?.errorMessage ?: "",
                modifier = Modifier.padding(top = 7.dp, bottom = 3.dp),
                style = mobileNumberHint13spTextStyle.copy(color = blazeOrange),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp
            )
        }

        // Size hint is always shown, whether or not there is an error.
        Text(
            text = stringResource(id = R.string.cheque_upload_size_hint),
            modifier = Modifier.padding(top = 17.dp),
            style = mobileNumberHint13spTextStyle.copy(color = dark_grey_color),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}



/**
 * Renders the cheque upload section with helper text
 */
@Composable
fun ChequeUploadView(
    setFileChooser: (showFileChooser: Boolean) -> Unit,
    chequeUploadState: FormDocValidators ?= null,
    isDocValidationError: Boolean
) {
    // Adds 7dp padding around ChequeUploadUI and passes no onFocusChanged, so focus changes
    // trigger no callback from this entry point.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(7.dp)
    ) {
        ChequeUploadUI(
            setFileChooser = setFileChooser,
            chequeUploadState = chequeUploadState,
            isDocValidationError = isDocValidationError
        )
    }
}

/**
 * Draws a horizontal line, the localized "or" label, then another line; both lines take
 * weight(1f), so they split the width left over by the label equally.
 */
@Composable
fun ORDivider(
    modifier: Modifier
) {
    // OR Divider
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Divider(
            modifier = Modifier
                .weight(1f)
                .background(mid_grey_color)
        )
        Text(
            text = stringResource(R.string.hint_or),
            style = textFieldContentStyle.copy(color = dark_grey_color),
            modifier = Modifier.padding(start = 12.dp, end = 10.dp),
        )
        Divider(
            modifier = Modifier
                .weight(1f)
                .background(mid_grey_color)
        )
    }
}

/**
 * Full-width filled button whose height and corner radius are configurable; the caller's modifier
 * is applied before height and fillMaxWidth.
 */
@Composable
fun PrimaryBankButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonColor: Color = mf_primary_blue,
    textColor: Color = mf_white_color,
    textStyle: TextStyle = primaryCtaBtnTextStyle,
    height: Dp = 50.dp,
    cornerRadius: Dp = 10.dp
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .height(height)
            .fillMaxWidth(),
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonColor
        )
    ) {
        // fontSize 20sp always replaces the size from the textStyle argument, while its other
        // attributes and textColor are kept.
        Text(
            text = text,
            style = textStyle.copy(color = textColor, fontSize = 20.sp),
            textAlign = TextAlign.Center
        )
    }
}


/**
 * One tappable row with an optional icon, a name and an arrow; the click reports through
 * launchUPIIntentSuccess true for the other-apps entry and false for the QR entry.
 */
@Composable
fun UPIOptionItems(
    recommendedUPIApp: RecommendedUPIApp? = null,
    iconRes: Int? = null,
    title: String? = null,
    onQRClick: () -> Unit,
    onOtherUPIClick: () -> Unit,
    launchUPIIntentSuccess: (Boolean) -> Unit
) {

    // Both strings are resolved here because stringResource is composable and cannot be called
    // inside the click lambda below.
    val upiApps = stringResource(R.string.other_upi_apps)
    val qrTitle = stringResource(R.string.qr_title)
    // A click does nothing unless iconRes is set and title exactly equals one of the two strings,
    // so a row for a recommended app with another title does not react.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(vertical = 8.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Only the "other UPI apps" and QR entries react to a click
                if (iconRes != null && title == upiApps) {
                    onOtherUPIClick()
                    launchUPIIntentSuccess(true)
                } else if (iconRes != null && title == qrTitle) {
                    onQRClick()
                    launchUPIIntentSuccess(false)
                }
            }
            .background(Color.White, RoundedCornerShape(8.dp))
            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
            .padding(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon slot only exists when iconRes is given; width is shared by weights 0.3, 1.56 and
        // 0.2 among icon, name and arrow.
        iconRes?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                alignment = Alignment.Center,
                modifier = Modifier
                    .size(35.dp)
                    .weight(0.3f)
                    .padding(start = 10.dp, top = 4.dp, end = 10.dp, bottom = 4.dp)
            )
        }

        (recommendedUPIApp?.appName ?: title)?.apply {
            // The recommended app's name takes precedence over title; if both are null no text is
            // drawn and the arrow sits next to the icon.
            Text(
                text = this,
                style = mfVerificationBodyTextStyle.copy(color = light_black_color),
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.56f)
                    .padding(horizontal = 15.dp)
            )
        }

        // The arrow is always drawn, whatever the row holds.
        Image(
            painter = painterResource(id = R.drawable.ic_blue_arrow_right),
            contentDescription = "Arrow Right",
            modifier = Modifier
                .weight(0.2f)
                .size(15.dp)
        )
    }
}



/**
 * Shows the bank logo above either the given error message or, when it is null or empty, the
 * default verify_bank_title text, both in the same centered style.
 */
@Composable
fun VerifyAccountTopView(errorMessage: String?) {
    Column(
        modifier = Modifier
            .padding(start = 30.dp, top = 10.dp, end = 30.dp, bottom = 15.dp)
            .wrapContentWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.bank_logo_verify),
            modifier = Modifier
                .height(72.dp)
                .width(72.dp),
            contentDescription = null
        )

        if(!errorMessage.isNullOrEmpty()) {
            errorMessage?.let {
                    Text(
                        text = it,
                        style = mfVerificationBodyTextStyle.copy(color = light_black_color),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 15.dp),
                        lineHeight = 18.sp
                    )
                }
        } else {
            Text(
                text = stringResource(R.string.verify_bank_title),
                style = mfVerificationBodyTextStyle.copy(color = light_black_color),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 15.dp),
                lineHeight = 18.sp
            )
        }
    }
}
