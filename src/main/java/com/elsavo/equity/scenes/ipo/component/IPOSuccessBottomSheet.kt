/*
 * Shows a full-height modal sheet that confirms an IPO or SGB submission, picking its heading and
 * body text from the isIPO, isSGB and isNotActivatedClient flags. For activated IPO clients and
 * for SGB, it builds a contact sentence whose email and phone parts carry string annotations, and
 * a tap on either opens a mail composer or the dialer. The okay button hands control back through
 * onClickAction, and dismissal goes through onDismiss. BulletPointText turns newline-separated IPO
 * instructions into a bulleted list.
 */
package com.elsavo.equity.scenes.ipo.component

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.fiadvisor.R
import com.elsavo.theme.eqHeaderTextStyle
import com.elsavo.theme.eqTextStyle
import com.elsavo.theme.eq_blue
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.greenColor

/**
 * Displays a bottom sheet indicating the success of an Initial Public Offering (IPO) or SGB application or bid.
 *
 * The displayed content adapts based on whether the user is an activated client and whether it's an IPO or SGB transaction.
 *
 * @param isNotActivatedClient Indicates if the user is not an activated client.
 * @param onClickAction Lambda function to be executed when the action button is clicked.
 * @param onDismiss Lambda function to be invoked when the bottom sheet is dismissed.
 * @param isSGB Indicates whether the application is for an SGB.
 * @param isIPO Indicates whether the application is for an Initial Public Offering (IPO).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("NAME_SHADOWING")
@Composable
fun IPOSuccessBottomSheet(
    isNotActivatedClient: Boolean,
    onClickAction: () -> Unit,
    onDismiss: () -> Unit,
    isSGB: Boolean, isIPO: Boolean
) {
    // The result callback is empty, so this launcher only starts the mail app and ignores whatever
    // it returns.
    val emailLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}
    // Returning false from confirmValueChange vetoes every state change the sheet is asked to
    // make, so gestures cannot drag it to a hidden or partial state. skipPartiallyExpanded opens
    // it fully.
    val sheetState: SheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { false })

    // Composition locals can only be read in composable scope, so the context is captured here for
    // use inside the non-composable onClick lambda below.
    val context = LocalContext.current
    val fi_white = fi_white_color
    val shap = RoundedCornerShape(0.dp)
    // An empty dragHandle lambda removes the handle, which matches the sheet refusing drag-driven
    // state changes.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = shap,
        containerColor = fi_white,
        dragHandle = {}
    ) {

        // A plain Int that is converted with .dp at each use, so the column padding, several
        // bottom margins and the IPO spacer all share one value.
        val padding = 20
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(fi_white_color)
                .padding(padding.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Image(
                painterResource(R.drawable.ic_eq_green_tick), null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 5.dp, bottom = 10.dp)
            )

            // The IPO branches are tested first, so if both isIPO and isSGB are true, the IPO case
            // decides. For example, isIPO=true with isNotActivatedClient=true gives
            // bid_placed_successfully, and isIPO=false with isSGB=true gives
            // eq_applied_successfully. When both flags are false it returns null.
            fun getSuccessMessage(): Int? {
                return when {
                    isIPO && isNotActivatedClient -> R.string.bid_placed_successfully
                    isIPO && !isNotActivatedClient -> R.string.eq_applied_successfully
                    isSGB -> R.string.eq_applied_successfully
                    else -> null
                }
            }

            // When no message id applies, the heading is skipped entirely rather than showing
            // empty text.
            getSuccessMessage()?.let {
                Text(
                    stringResource(it),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 10.dp, bottom = 15.dp),
                    style = eqHeaderTextStyle.copy(color = greenColor),
                )
            }

            // The two SGB paragraphs are shown whatever the activation state.
            if (isSGB) {
                Text(
                    stringResource(R.string.ipo_sgb_applied_success_activateUser),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, top = 5.dp, end = 5.dp, bottom = padding.dp),
                    textAlign = TextAlign.Center,
                    style = eqTextStyle,
                )
                Text(
                    stringResource(R.string.ipo_sgb_applied_completed_both),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, end = 5.dp, bottom = padding.dp),
                    textAlign = TextAlign.Center,
                    style = eqTextStyle,
                )
            }
            // IPO instructions come from one resource and are split into bullets by
            // BulletPointText.
            if (isIPO) {
                Text(
                    stringResource(R.string.ipo_success_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, end = 5.dp),
                    textAlign = TextAlign.Left,
                    style = eqHeaderTextStyle.copy(fontSize = 15.sp),
                )
                Spacer(modifier = Modifier.height(padding.dp))

                BulletPointText(
                    stringResource(R.string.ipo_success_screen_content)
                )
            }
            // && binds tighter than ||, so this reads as (isIPO && !isNotActivatedClient) ||
            // isSGB: activated IPO clients and every SGB case get the contact text.
            if (isIPO && !isNotActivatedClient || isSGB) {
                val getMessage = stringResource(R.string.eq_ipo_query_message)
                val getEmail = stringResource(R.string.ipo_email)
                val getPhone = stringResource(R.string.ipo_phone)
                val getMailTo = stringResource(R.string.ipo_mailto)
                val getTel = stringResource(R.string.ipo_tel)
                val contactEmail = stringResource(R.string.ipo_contact_email)
                val contactPhone = stringResource(R.string.ipo_contact_phone)
                // The message is split around the two contact substrings, and it must contain the
                // email before the phone, or the substring ranges become invalid. Example: "Mail
                // a@b or call 123 today" with email at 5 and phone at 17 yields "Mail ", "a@b", "
                // or call ", "123" and " today".
                val annotatedString = buildAnnotatedString {
                    val phoneIndex = getMessage.indexOf(contactPhone)
                    val emailIndex = getMessage.indexOf(contactEmail)

                    append(getMessage.substring(0, emailIndex))

                    // The ipo_email resource value serves as the annotation tag and the address as
                    // its item; onClick finds the span by this same tag.
                    pushStringAnnotation(
                        getEmail,
                        annotation = contactEmail
                    )
                    withStyle(style = SpanStyle(color = eq_blue)) {
                        append(contactEmail)
                    }
                    // pop closes the annotation so the text appended next is not tagged as email.
                    pop()

                    append(getMessage.substring(emailIndex + contactEmail.length, phoneIndex))

                    pushStringAnnotation(
                        getPhone,
                        annotation = contactPhone
                    )
                    withStyle(style = SpanStyle(color = eq_blue)) {
                        append(contactPhone)
                    }
                    // Closes the phone annotation before the trailing text is appended.
                    pop()

                    append(getMessage.substring(phoneIndex + contactPhone.length))
                }

                // getStringAnnotations with start and end equal to the tapped offset returns only
                // spans covering that character. Both tags are checked on every tap, but the email
                // and phone ranges do not overlap, so at most one action runs.
                ClickableText(
                    text = annotatedString,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 5.dp, end = 5.dp, bottom = 30.dp),
                    style = eqTextStyle.copy(textAlign = TextAlign.Center),
                    onClick = { offset ->
                        annotatedString.getStringAnnotations(
                            start = offset,
                            end = offset,
                            tag = getEmail
                        ).firstOrNull()?.let { annotation ->
                            val intent = Intent(Intent.ACTION_SENDTO).apply {
                                // The URI is the ipo_mailto resource prefix joined directly to the
                                // annotated address.
                                data = (getMailTo + annotation.item).toUri()
                            }
                            emailLauncher.launch(intent)
                        }
                        annotatedString.getStringAnnotations(
                            start = offset,
                            end = offset,
                            tag = getPhone
                        ).firstOrNull()?.let { annotation ->
                            val intent = Intent(Intent.ACTION_DIAL).apply {
                                // The dial URI is built the same way from the ipo_tel prefix and
                                // the phone number.
                                data = (getTel + annotation.item).toUri()
                            }
                            try {
                                // Starting the activity from the captured context with null
                                // options opens the dialer without needing a result.
                                ContextCompat.startActivity(context, intent, null)
                            } catch (_: ActivityNotFoundException) {
                                // No app on the device can open the dialer, so the tap does nothing.
                            }
                        }
                    }
                )

            }
            // The outlined color preset is applied to a filled Button with a green container, so
            // the label color is set to white explicitly below.
            val outlinedButtonColor = ButtonDefaults.outlinedButtonColors(
                containerColor = greenColor
            )
            // This shadows the outer zero-radius shap; the NAME_SHADOWING suppression on the
            // function covers it.
            val shap = RoundedCornerShape(4.dp)
            Button(
                onClick = { onClickAction() },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 7.dp, bottom = padding.dp),
                shape = shap,
                colors = outlinedButtonColor
            ) {
                Text(stringResource(R.string.eq_okay), style = eqTextStyle.copy(fontSize = 16.sp, color = Color.White))
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

@Composable
fun BulletPointText(content: String) {
    val bulletPoints = content.lines()
    // Each item becomes "• item\n" and items are joined with "\n", so a blank line separates
    // bullets and a newline follows the last one. Example: "A\nB" becomes "• A\n\n• B\n". Empty
    // content gives one line, "• \n".
    val formattedText = bulletPoints.joinToString("\n") { "• $it\n" }
    Text(
        modifier = Modifier
            .padding(5.dp),
        text = formattedText,
        style = eqTextStyle
    )

}
