/*
 * Builds the Compose pieces of the re-KYC flow: a prompt dialog, a card listing investors with
 * their status, info bottom sheets and a terms-and-conditions sheet ending in a proceed button.
 * getFormattedActionValue and getRemarksValue turn each investor's MFReKycStatus into display
 * strings. Those strings then choose colours, icons and visibility in ReKycInfoText and the value
 * rows, by comparison with ReKycCurrentStatus and ReKycRemarks values. Each dialog or sheet is
 * opened and closed by a remembered boolean in the composable that shows it, and callers learn of
 * user choices only through the lambdas they pass in. DashBoardPrimaryCTA is the shared button for
 * both the dialog and the terms sheet.
 */
package com.elsavo.mutualfund.commonComposeUI

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.scenes.rekyc.enumeration.ReKycCurrentStatus
import com.elsavo.mutualfund.scenes.rekyc.enumeration.ReKycRemarks
import com.elsavo.mutualfund.services.network.response.MFReKYCCurrentStatus
import com.elsavo.mutualfund.services.network.response.MFReKycStatus
import com.elsavo.mutualfund.theme.mf_carrot_orange
import com.elsavo.mutualfund.theme.mf_content_blue
import com.elsavo.mutualfund.theme.mf_divider_color
import com.elsavo.mutualfund.theme.mf_error_text_color
import com.elsavo.mutualfund.theme.mf_gray
import com.elsavo.mutualfund.theme.mf_light_gray
import com.elsavo.mutualfund.theme.mf_mild_gray
import com.elsavo.mutualfund.theme.mf_primary_blue
import com.elsavo.theme.pumpkinOrange
import com.elsavo.theme.openSansContentSemiBold15sp
import com.elsavo.theme.openSansCtaBold
import com.elsavo.theme.openSansHeaderSemiBold
import com.elsavo.mutualfund.theme.openSansRegular13sp
import com.elsavo.onboarding.commoncomponent.debounce
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.greyBlue
import com.elsavo.utils.Utils

/**
 * Draws the body of the re-KYC prompt: a close image at the top end, an illustration and a centred
 * header message. The close image is the only part that reacts to taps, and it calls dismissAction
 * without a ripple.
 */
@Composable
fun AlertBoxDisplayContent(dismissAction: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        // The offset moves the close image 10 dp right and 10 dp up from its end-aligned spot, so
        // it sits over the dialog's corner rather than inside the padding.
        Image(painterResource(id = R.drawable.ic_mf_rekyc_close_background),
            null,
            Modifier
                .offset(x = 10.dp, y = (-10).dp)
                .align(Alignment.End)
                .noRippleClickable(
                    dismissAction
                ))

        Image(painterResource(id = R.drawable.ic_rekyc_update),
            null,
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 5.dp, bottom = 15.dp)
        )
        Text(
            text = stringResource(R.string.reKyc_header_message),
            style = openSansContentSemiBold15sp.copy(color = Color.Black),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows the re-KYC prompt once and keeps it open until the close image is tapped. That tap clears
 * the local flag and then calls onDismiss, so the dialog disappears even if the caller keeps
 * calling this composable.
 */
@Composable
fun ShowAlertDialog(
    updateReKYCNow: () -> Unit,
    onDismiss: () -> Unit
) {
    val shape = RoundedCornerShape(15.dp)
    // Remembered without keys, so after closing the dialog stays hidden as long as this call site
    // stays in the composition; it only starts open again on a fresh entry.
    val openDialog = remember { mutableStateOf(true) }
    if (openDialog.value) {
        // onDismissRequest is left empty, so back presses and taps outside do nothing; the close
        // image is the only way out. Tapping Update now runs updateReKYCNow and leaves the dialog
        // open.
        AlertDialog(
            onDismissRequest = {},
            title = {
                AlertBoxDisplayContent { openDialog.value = false; onDismiss() }
            },
            confirmButton = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                    contentAlignment = Alignment.Center // Center the button horizontally
                ) {
                    DashBoardPrimaryCTA(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = 15.dp),
                        buttonText = stringResource(
                            id = R.string.update_now
                        ),
                        onclick = updateReKYCNow
                    )
                }
            },
            text = {},
            shape = shape,
            containerColor = Color.White
        )
    }
}

/**
 * Button shared by this file's screens. buttonModifier styles the Button itself, while modifier
 * goes on the inner Row that wraps the label, with 5 dp of vertical padding added after the
 * caller's modifier.
 */
@Composable
fun DashBoardPrimaryCTA(
    modifier: Modifier,
    buttonModifier: Modifier = Modifier,
    buttonText: String,
    onclick: () -> Unit
) {
    val buttonShape = RoundedCornerShape(12.dp)
    Button(
        onClick = { onclick() },
        modifier = buttonModifier,
        shape = buttonShape,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = mf_primary_blue
        )
    ) {
        Row(
            modifier = modifier.padding(vertical = 5.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = buttonText,
                style = openSansCtaBold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Lays out one InvestorListDetails block per entry inside a single card and passes both callbacks
 * through unchanged. An empty list gives a card holding only the top spacer.
 */
@Composable
fun InvestorList(
    reKYCInvestorList: List<MFReKycStatus>,
    onClick: (MFReKycStatus) -> Unit,
    onReInitiate: (MFReKycStatus) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp, bottom = 40.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(2.dp),
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        reKYCInvestorList.forEachIndexed { index, mfInvestor ->
            InvestorListDetails(mfInvestor, onClick, onReInitiate)
            // Dividers go only between entries: for three investors, indices 0 and 1 get one and
            // the last does not.
            if (index < reKYCInvestorList.size - 1) {
                Divider(
                    thickness = 1.dp,
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 10.dp),
                    color = mf_divider_color
                )
            }
        }
    }
}

/**
 * Shows one investor as two header/value row pairs (name and PAN, then existing status and
 * remarks), followed by an action line derived from the status. The action text calls onClick
 * through a debounce. The failed-status info icon opens a bottom sheet whose re-initiate action
 * calls onReInitiate with this investor.
 */
@Composable
fun InvestorListDetails(
    reKYCInvestor: MFReKycStatus,
    onClick: (MFReKycStatus) -> Unit,
    onReInitiate: (MFReKycStatus) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Missing name or PAN is shown as a dash; a missing existing status becomes an empty string
    // here and is turned into a dash when displayed.
    val investorName = reKYCInvestor.investorName ?: "-"
    val pan = reKYCInvestor.pan ?: "-"
    val currentStatus = reKYCInvestor.existingStatus ?: ""
    val w4status = reKYCInvestor.status
    // Both derived strings come from the status type, for example Failed gives FAILED_HEADER as
    // the action and REKYC_FAILED as the remark.
    val actionValue = getFormattedActionValue(w4status)
    val remarksValue = getRemarksValue(reKYCInvestor)
    // Remembered without keys, so the debounce window survives recomposition, while the lambda
    // reads the latest investor and onClick. 300 ms is the window passed to debounce.
    val currentInvestor = rememberUpdatedState(reKYCInvestor)
    val currentOnClick = rememberUpdatedState(onClick)
    val debouncedOnClick = remember { debounce(300L, scope) { currentOnClick.value(currentInvestor.value) } }
    val infoIconClicked = remember { mutableStateOf(false) }
    Column(modifier = Modifier.padding(top = 5.dp, bottom = 5.dp)) {

        ReKycInvestorHeaderContent(
            headerContent1 = stringResource(
                id = R.string.mf_investor_name
            ), headerContent2 = stringResource(R.string.mf_investor_pan)
        )
        Spacer(modifier = Modifier.height(5.dp))
        ReKycInvestorValueContent(
            value1 = investorName,
            value2 = pan
        )
        Spacer(modifier = Modifier.height(10.dp))
        ReKycInvestorHeaderContent(
            headerContent1 = stringResource(
                id = R.string.mf_reKyc_kri_status
            ),
            headerContent2 = stringResource(
                id = R.string.mf_remarks
            )
        )
        Spacer(modifier = Modifier.height(5.dp))
        ReKycInvestorValueContent(
            value1 = currentStatus.ifEmpty { "-" },
            value2 = getRemarksValue(reKYCInvestor)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The action line is hidden whenever the remark is the under-process one, which
        // getRemarksValue returns for both KycUnderVerification and KycUnderProcess. The
        // case-insensitive check matches the one used in ReKycInfoText.
        if (!(remarksValue.equals(ReKycRemarks.REKYC_UNDER_PROCESS.value,true))) {
            ReKycInfoText(
                textContent = actionValue,
                onclick = debouncedOnClick,
                infoActionClicked = {
                    infoIconClicked.value = true
                }
            )
        }
    }
    // Only the failed icon in ReKycInfoText sets this flag, so this sheet is always the failed
    // variant; dismissing it clears the flag.
    if (infoIconClicked.value){
        // The contact address put into the failure message depends on Utils.isFIAFlavor().
        val textContent =
            if (Utils.isFIAFlavor()) stringResource(
                R.string.rekyc_failed_error,
                "partners@mail.example"
            )
            else stringResource(R.string.rekyc_failed_error, "help@mail.example")
        ShowInfoBottomSheet(
            textContent,
            onDismiss = {   infoIconClicked.value = false },
            onReInitiate = { onReInitiate(reKYCInvestor) },
            isFromFailed = true
        )
    }

}

/**
 * Draws an investor's action line as optional text plus an optional icon. Both are chosen by
 * comparing textContent with ReKycCurrentStatus values. Text taps call onclick, while icon taps
 * call infoActionClicked only for the failed header.
 */
@Composable
fun ReKycInfoText(
    textContent: String, onclick: () -> Unit,
    infoActionClicked: () -> Unit
) {

    // Failed is matched case-insensitively and exactly, while complete is matched by a
    // case-sensitive substring; any other text gets no icon.
    val icon = when {
        textContent.equals(ReKycCurrentStatus.FAILED_HEADER.value,true) -> painterResource(id = R.drawable.paytm_info_icon)
        textContent.contains(ReKycCurrentStatus.COMPLETE.value) -> painterResource(id = R.drawable.ic_check_mark_image)
        else -> null
    }

    // Determine the text color based on the status text
    val textColor = when {
        textContent.equals(ReKycCurrentStatus.KYC_UNDER_VERIFICATION.value, true) -> Color.Black
        textContent.equals(ReKycCurrentStatus.FAILED_HEADER.value,true) -> mf_error_text_color
        else -> mf_content_blue
    }

    Row(horizontalArrangement = Arrangement.Start) {
        // When the text is exactly COMPLETE, only the check-mark icon is drawn and no clickable
        // text appears. Any other text, including an empty one for an unknown status, still gets a
        // clickable Text.
        if (textContent!= ReKycCurrentStatus.COMPLETE.value) {
            Text(
                text = textContent,
                modifier =
                Modifier
                    .noRippleClickable(onClick = onclick)
                    .padding(start = 12.dp, top = 0.dp, end = 5.dp, bottom = 10.dp),
                style = openSansContentSemiBold15sp.copy(
                    color = textColor,
                    fontSize = 13.sp
                )
            )
        }

        if (icon != null) {
            // The check mark sits alone, so it gets a wider start inset; the failed icon follows
            // the text closely with a small top nudge to line up with it.
            val iconPadding = if (textContent.contains(ReKycCurrentStatus.COMPLETE.value)) {
                PaddingValues(start = 15.dp, bottom = 7.dp)
            } else {
                PaddingValues(start = 3.dp, top = 3.dp)
            }
            Image(
                modifier = Modifier
                    .padding(iconPadding)
                    .noRippleClickable(onClick = {
                        if (textContent.equals(ReKycCurrentStatus.FAILED_HEADER.value,true)){
                            infoActionClicked()
                        }
                    }),
                painter = icon,
                contentDescription = null
            )
        }
    }
}

/**
 * Label row for a pair of fields. The 1f and 0.8f weights split the width after the 12 dp start
 * padding about 56% to 44%. ReKycInvestorValueContent uses the same weights so values line up
 * under their labels.
 */
@Composable
fun ReKycInvestorHeaderContent(headerContent1: String, headerContent2: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = headerContent1,
            modifier = Modifier.weight(1f),
            style = openSansRegular13sp.copy(
                color = mf_light_gray
            )
        )
        Text(
            text = headerContent2,
            modifier = Modifier.weight(0.8f),
            style = openSansRegular13sp.copy(
                color = mf_light_gray
            )

        )
    }
}

/**
 * Value row matching ReKycInvestorHeaderContent. It can also show a blue info icon after the
 * second value, which opens a non-failed info bottom sheet.
 */
@Composable
fun ReKycInvestorValueContent(value1: String, value2: String) {
    // Local to each row, so an open sheet belongs to that row only and is lost if the row leaves
    // the composition.
    val isInfoIconClicked = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = value1,
            modifier = Modifier
                .weight(1f)
                .padding(end = 5.dp),
            style = openSansHeaderSemiBold.copy(
                color = Color.Black,
                fontSize = 13.sp
            )
        )

        Row(
            modifier = Modifier
                .weight(0.8f),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = value2,
                style = openSansHeaderSemiBold.copy(
                    color = Color.Black,
                    fontSize = 13.sp
                )
            )
            // The test is on value1, not value2. In InvestorListDetails, value1 of the second row
            // is the existing status, so the icon appears beside the remark when the existing
            // status equals REKYC_REGISTERED_NEW, ignoring case.
            if (value1.equals(ReKycRemarks.REKYC_REGISTERED_NEW.value,true)) {
                Image(
                    modifier = Modifier
                        .padding(start = 5.dp, top = 3.dp)
                        .noRippleClickable { isInfoIconClicked.value = true },
                    painter = painterResource(
                        id = R.drawable.info_icon_blue,
                    ),
                    contentDescription = null
                )
            }
        }
    }
    if (isInfoIconClicked.value) {
        ShowInfoBottomSheet(
            textContent = "RE-KYC Required (To invest in new fund house)",
            onDismiss = { isInfoIconClicked.value = false },
            onReInitiate = {},
            isFromFailed = false
        )
    }
}

/**
 * Modal sheet showing a message. In the failed variant it is orange and bordered, and the last
 * word of the text becomes a tappable link if it contains @, as does the first "here". In the
 * plain variant the text is drawn as is, in grey-blue.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowInfoBottomSheet(
    textContent: String,
    onDismiss: () -> Unit,
    onReInitiate: () -> Unit,
    isFromFailed: Boolean = false
) {
    val textStyle = when {
        isFromFailed -> Color.Black
        else -> greyBlue
    }

    val hasEmail: Boolean
    val hasClickHere: Boolean

    val context = LocalContext.current
    // The email is taken as everything after the last space; text with no space yields the whole
    // string, which then counts as an email only if it contains @.
    val email = textContent.substringAfterLast(" ")
    hasEmail = email.contains("@")
    hasClickHere = textContent.contains("here")

    val annotatedString = buildAnnotatedString {
        append(textContent)

        if (hasEmail) {
            // indexOf finds the first occurrence, so if the same token also appears earlier in the
            // text, the style and annotation land on that earlier spot.
            val start = textContent.indexOf(email)
            addStyle(
                SpanStyle(color = mf_content_blue),
                start,
                start + email.length
            )
            addStringAnnotation(
                "EMAIL",
                email,
                start,
                start + email.length
            )
        }
        // Detection is case-sensitive but the position search ignores case. For "Tap Here or
        // here", the lowercase word passes the check, yet start is 4 and end 8, marking "Here".
        if (hasClickHere) {
            val start = textContent.indexOf("here", ignoreCase = true)
            val end = start + "here".length
            addStyle(SpanStyle(color = mf_content_blue), start, end)
            // The tags and items recorded here are what the click handler built by
            // InfoBottomSheetLinkClick receives alongside context and onReInitiate.
            addStringAnnotation(
                "CLICK_HERE",
                "click_action",
                start,
                end
            )
        }
    }
    val roundShape = RoundedCornerShape(20.dp)
    val backgroundColor = if (isFromFailed) mf_carrot_orange else fi_white_color
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = backgroundColor,
        shape = roundShape,
        dragHandle = null
    ) {
        // The orange background and border are redrawn on the content box with the same 20 dp
        // corners as the sheet shape, so the border follows the sheet's rounded top.
        val customModifier = if (isFromFailed) {
            Modifier
                .background(mf_carrot_orange, RoundedCornerShape(20.dp))
                .border(1.dp, pumpkinOrange, RoundedCornerShape(20.dp))
        } else {
            Modifier
        }
        Box(modifier = customModifier, contentAlignment = Alignment.BottomCenter) {
            if (isFromFailed) {
                // Only the failed variant uses ClickableText, so the annotations are used only
                // there; the plain variant ignores them.
                ClickableText(
                    text = annotatedString,
                    modifier = Modifier.padding(20.dp, 25.dp, 20.dp, 45.dp),
                    style = openSansRegular13sp.copy(color = textStyle, fontSize = 16.sp),
                    onClick = InfoBottomSheetLinkClick(annotatedString, context, onReInitiate),
                )

            } else {
                Text(
                    textContent, modifier = Modifier.padding(20.dp, 25.dp, 20.dp, 45.dp),
                    style = openSansRegular13sp.copy(color = textStyle, fontSize = 16.sp)
                )

            }

        }
    }
    // Placed after ModalBottomSheet, so it takes up system-bar height in the caller's layout, not
    // inside the sheet.
    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
}

/**
 * Full-height sheet listing re-KYC terms, with a header, one bullet row per string-array entry, a
 * note and a Proceed button. Proceed taps go through a 300 ms debounce before onProceedClick runs,
 * and dismissal goes to onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TermsAndConditionBottomSheet(
    onDismiss: () -> Unit,
    onProceedClick: () -> Unit
) {
    // Caps the sheet at 90% of the screen height, for example 720 dp on an 800 dp-tall screen.
    val height = LocalConfiguration.current.screenHeightDp.dp
    val scope = rememberCoroutineScope()
    // Remembered without keys, so the debounced action is built once with the onProceedClick seen
    // on the first composition.
    val debouncedOnClick = remember { debounce(300L, scope) { onProceedClick() } }
    val contents = LocalContext.current.resources.getStringArray(R.array.mf_rekyc_terms_and_conditions)
    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
    // halfway.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.heightIn(max = height * 0.9f),
        sheetState = state,
        containerColor = fi_white_color,
        dragHandle = {
            Box(modifier = Modifier
                .fillMaxWidth()
                .shadow(elevation = 0.dp)
                .background(
                    color = fi_white_color,
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp
                    )
                )
                .padding(10.dp), contentAlignment = Alignment.CenterStart) {
                Helper.LeftCornerBox(modifier = Modifier.padding(start = 5.dp))
            }
        }) {
        Column(
            modifier = Modifier
                .padding(20.dp)
                .fillMaxHeight(),
        ) {
            // weight(1f) gives the list all height left after the note row, button and inset, so
            // long terms scroll while Proceed stays visible at the bottom.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(bottom = 15.dp)
            ) {
                // The header is the first lazy item with a fixed key, so it scrolls away with the
                // terms rather than staying pinned.
                item(key = "terms_and_condition_header_content") { TermsAndConditionHeaderSection() }
                itemsIndexed(contents) { _, item ->
                    TermsAndConditionRowContent(conditions = item)
                }
            }
            Row(

                modifier = Modifier
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    modifier = Modifier
                        .padding(top = 5.dp),
                    painter = painterResource(id = R.drawable.ic_mf_gray_info),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.reKyc_terms_and_condition),
                    modifier = Modifier
                        .padding(start = 5.dp),
                    style = openSansContentSemiBold15sp.copy(color = mf_mild_gray)
                )
            }
            DashBoardPrimaryCTA(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 15.dp, end = 15.dp),
                buttonModifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 10.dp),
                buttonText = stringResource(R.string.mf_upi_proceed),
                onclick = debouncedOnClick
            )
            Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
        }
    }
}


@Composable
fun TermsAndConditionHeaderSection() {
    Column(
        modifier = Modifier
            .padding(top = 15.dp, bottom = 20.dp)
    ) {
        Text(
            text = stringResource(id = R.string.mf_rekyc_terms_header),
            style = openSansContentSemiBold15sp.copy(fontSize = 18.sp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.mf_rekyc_following_terms_header),
            style = openSansRegular13sp.copy(color = mf_mild_gray)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.mf_rekyc_terms_acknowledge_content),
            style = openSansRegular13sp.copy(color = mf_mild_gray)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.mf_rekyc_terms_consent),
            style = openSansHeaderSemiBold.copy(
                color = Color.Black,
                fontSize = 15.sp
            )
        )
    }
}

/**
 * One bullet point: a 6 dp grey circle pushed down 5 dp to sit on the first text line, then the
 * condition text, which wraps beside it.
 */
@Composable
fun TermsAndConditionRowContent(conditions: String) {
    Row(
        modifier = Modifier
            .padding(top = 5.dp, bottom = 10.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .padding(top = 5.dp)
                .size(6.dp)
                .background(mf_gray, shape = CircleShape)
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = conditions,
            color = mf_mild_gray,
            style = openSansRegular13sp
        )
    }
}

/**
 * Maps a status to the action label shown under an investor. A null status or a type not listed
 * here, such as KycUnderProcess, gives an empty string.
 */
fun getFormattedActionValue(status: MFReKYCCurrentStatus?): String {
    return when (status) {
        is MFReKYCCurrentStatus.YetToStart -> ReKycCurrentStatus.INITIATE_REKYC.value
        is MFReKYCCurrentStatus.InProgress -> ReKycCurrentStatus.IN_PROGRESS.value
        is MFReKYCCurrentStatus.KycUnderVerification -> ReKycCurrentStatus.KYC_UNDER_VERIFICATION.value
        is MFReKYCCurrentStatus.Complete -> ReKycCurrentStatus.COMPLETE.value
        is MFReKYCCurrentStatus.Failed -> ReKycCurrentStatus.FAILED_HEADER.value
        else -> ""
    }
}

/**
 * Maps an investor's status to its remark. YetToStart, or a status equal to InProgress, gives a
 * dash when the existing status is NEW_KYC_VALIDATED (ignoring case) and REKYC_REQUIRED otherwise.
 * A null or unlisted status gives an empty string.
 */
fun getRemarksValue(reKycObj: MFReKycStatus): String {
    return when (reKycObj.status) {
        is MFReKYCCurrentStatus.KycUnderVerification -> ReKycRemarks.REKYC_UNDER_PROCESS.value
        is MFReKYCCurrentStatus.Failed -> ReKycRemarks.REKYC_FAILED.value
        is MFReKYCCurrentStatus.Complete -> ReKycRemarks.REKYC_COMPLETED.value
        is MFReKYCCurrentStatus.KycUnderProcess -> ReKycRemarks.REKYC_UNDER_PROCESS.value
        is MFReKYCCurrentStatus.YetToStart, MFReKYCCurrentStatus.InProgress -> {
            when {
                // equals on a nullable string is false for a null existing status, so null falls
                // to the next branch and yields REKYC_REQUIRED.
                reKycObj.existingStatus.equals(ReKycCurrentStatus.NEW_KYC_VALIDATED.value, true) -> "-"
                !reKycObj.existingStatus.equals(
                    ReKycCurrentStatus.NEW_KYC_VALIDATED.value,
                    true
                ) -> ReKycRemarks.REKYC_REQUIRED.value

                // The previous two branches cover every existing status, including null, so this
                // branch and the else are never reached.
                !reKycObj.existingStatus.equals(
                    ReKycRemarks.REKYC_REGISTERED_NEW.value,
                    true
                ) -> ReKycRemarks.REKYC_REQUIRED.value

                else -> ""
            }
        }

        else -> ""
    }
}
