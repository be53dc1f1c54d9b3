/*
 * Shows a contact card that floats above the screen and lets the user call, message on WhatsApp or
 * email an advisor, using data read from the mutual fund view model's data store. LetsTalkPopup
 * owns two pieces of state: the loaded MFLetsTalk, which starts null and is filled once by a
 * LaunchedEffect, and a visibility flag. That state goes into stateless child composables, which
 * show empty text for every missing field. A single closePopup lambda hides the card and notifies
 * the caller, and the back press, the popup's dismiss request and the header close icon all use
 * it. The private helpers at the end log an analytics event first, then launch an Android intent,
 * and catch any exception and report it to Crashlytics.
 */
package com.elsavo.dashboard.compose.commonComponent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.services.model.MFLetsTalk
import com.elsavo.mutualfund.services.model.MFLetsTalkGender
import com.elsavo.theme.openSansContentMedium13sp
import com.elsavo.mutualfund.theme.openSansSemiBoldTypography
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.lets_talk_handling
import com.elsavo.theme.medium_black
import com.elsavo.theme.mf_primary_blue
import com.elsavo.utils.CrashlyticsUtils

/**
 * isVisible is local state, so once closed the composable draws nothing, even if the caller keeps
 * it in composition, until its remembered state is dropped.
 */
@Composable
fun LetsTalkPopup(onDismiss: () -> Unit) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so this popup
    // shares it with anything else in that owner that asks for the same type.
    val mutualFundMainViewModel: MutualFundMainViewModel = viewModel<MutualFundMainViewModel>()
    // Starts as null, so the first frames show blank name, designation and email, the female
    // avatar, and the WhatsApp-only button, because callback is not true yet.
    var letsTalkData: MFLetsTalk? by remember {
        mutableStateOf(null)
    }
    // The key is a constant, so the load runs once when the popup enters composition, not on every
    // recomposition. Assigning the result to the state triggers a recomposition with real data.
    LaunchedEffect(key1 = true) {
        letsTalkData = mutualFundMainViewModel.getLetsTalkDataFromDataStore()
    }

    // Stays true until closePopup runs. It gates both the BackHandler and the whole popup tree.
    var isVisible by remember { mutableStateOf(true) }
    // Keyed on onDismiss, so a new callback from the caller is picked up. isVisible is cleared
    // first, so the popup leaves composition even if the caller's onDismiss does not remove this
    // composable.
    val closePopup = remember(onDismiss) {
        {
            isVisible = false
            onDismiss()
        }
    }
    val context = LocalContext.current
    // Enabled only while visible, so after closing, back presses fall through to the next handler
    // instead of calling onDismiss again.
    BackHandler(enabled = isVisible, onBack = closePopup)

    if (isVisible) {
        // Remembered so the same interaction source survives recompositions of the backdrop.
        val interactionSource = remember { MutableInteractionSource() }
        // Full-screen container. Its clickable is disabled and has no indication, so it runs no
        // action and draws no ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, // Disable ripple effect (no visual feedback)
                    enabled = false
                ) { },
            contentAlignment = Alignment.Center
        ) {
            // IntOffset is in pixels, so the card is raised 500 px above the bottom center, and
            // the distance in dp depends on screen density.
            Popup(
                alignment = Alignment.BottomCenter,
                offset = IntOffset(0, -500),
                onDismissRequest = closePopup, // Dismiss popup when clicked outside
                properties = PopupProperties(
                    focusable = false // Allow clicks outside to pass through
                )
            ) {
                // Center the content in the popup
                Box(
                    modifier = Modifier
                        .width(400.dp)
                        .height(340.dp)
                        .padding(horizontal = 20.dp)
                        .background(Color.White, RoundedCornerShape(16.dp))
                        .border(1.dp, colorResource(R.color.lets_talk_popup_border), RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // A vertical layout
                    Column(modifier = Modifier.fillMaxSize()) {
                        // The close icon gets closePopup, so it follows the same hide-then-notify
                        // path as a back press.
                        HeaderView(closePopup)
                        Spacer(modifier = Modifier.height(15.dp))
                        AdvisorDetailsCardView(letsTalkData)
                        Spacer(modifier = Modifier.height(20.dp))
                        EmailIDView(letsTalkData, context)
                        Spacer(modifier = Modifier.height(20.dp))
                        // Only an exact true shows the Call and WhatsApp pair. false, a null
                        // callback, or data not yet loaded all show the single WhatsApp button.
                        if (letsTalkData?.callback == true) IntentButtonView(
                            letsTalkData,
                            context
                        )
                        else IntentWhatsAppButtonView(letsTalkData, context)
                        Spacer(modifier = Modifier.height(10.dp))
                        // The message may be null. DisclaimerTextView shows null as empty text and
                        // parses anything else as HTML.
                        DisclaimerTextView(letsTalkData?.message)
                    }
                }
            }
        }
    }
}

/**
 * A gradient header whose rounded top corners match the card's 16 dp corners. The title text and
 * hand icon sit in a padded row, and the close icon is laid over the box's top-right corner.
 */
@Composable
fun HeaderView(onDismiss: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.lets_talk_gradient1),
                        colorResource(R.color.lets_talk_gradient2)
                    )
                ),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            ),
        contentAlignment = Alignment.Center // Center content inside the box
    ) {
        // Content of the popup
        Column(
            modifier = Modifier
        ) {
            Row(
                modifier = Modifier.padding(start = 20.dp, top = 15.dp, end = 0.dp, bottom = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.lets_talk_header_text),
                    style = openSansContentMedium13sp.copy(
                        color = medium_black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                )
                Spacer(
                    modifier = Modifier
                        .width(5.dp)
                )
                Image(
                    painter = painterResource(R.drawable.ic_lets_talk_hand_icon),
                    contentDescription = "hand icon",
                )
            }
        }
        // Declared after the Column inside the Box, so it draws on top of the title row. Because
        // clickable comes after padding, only the icon area inside the 10 dp padding responds to
        // taps.
        Image(
            painter = painterResource(R.drawable.icon_close_lets_talk),
            contentDescription = "close icon",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(10.dp)
                .clickable(
                    onClick = { onDismiss() }
                )
        )
    }
}

/**
 * Every field is read null-safely, so a null MFLetsTalk or missing values give empty texts rather
 * than a failure.
 */
@Composable
fun AdvisorDetailsCardView(viewModelData: MFLetsTalk?) {
    Box(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp)
            .border(1.dp, colorResource(R.color.tabBackground), RoundedCornerShape(12.dp))
            .background(Color.White, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, top = 10.dp, bottom = 10.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only MFLetsTalkGender.Male picks the male avatar. Any other gender value, or
                // null data, shows the female avatar.
                Image(
                    painter = painterResource(if ((viewModelData?.gender == MFLetsTalkGender.Male)) R.drawable.male_avatar else R.drawable.female_avatar),
                    contentDescription = "profile Image",
                    modifier = Modifier.size(50.dp)
                )
                Spacer(
                    modifier = Modifier
                        .width(8.dp)
                )
                Column(
                    modifier = Modifier
                ) {
                    Text(
                        text = viewModelData?.advisorName ?: "",
                        style = openSansContentMedium13sp.copy(
                            color = fi_dark_black,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = viewModelData?.designation ?: "",
                        style = openSansContentMedium13sp.copy(
                            color = medium_black,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }

            // AUM and area of expertise row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // SpaceBetween pushes these two items to opposite edges. A null aum or
                // areaOfExpertise shows only the icon.
                ImageWithTextView(R.drawable.icon_handling_lets_talk, viewModelData?.aum)
                ImageWithTextView(R.drawable.icon_nism_certificate, viewModelData?.areaOfExpertise)
            }
        }
    }
}

/**
 * Shows the message as HTML through a View-based TextView inside AndroidView. factory runs once to
 * create and style the view. update runs again on recomposition and resets only the text, so the
 * color, size, font and spacing set in factory stay in place.
 */
@Composable
fun DisclaimerTextView(message: String?) {
    AndroidView(
        modifier = Modifier.padding(start = 20.dp, end = 20.dp),
        factory = { context ->
            TextView(context).apply {
                // FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with blank
                // lines. A null message becomes an empty string.
                text = HtmlCompat.fromHtml(
                    (message ?: ""),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                setTextColor(fi_dark_black.toArgb())
                // The TextView textSize setter takes scaled pixels (sp), so this text follows the
                // user's font scale.
                textSize = 9f
                typeface = ResourcesCompat.getFont(
                    context,
                    R.font.open_sans_regular_ttf
                )
                setLineSpacing(0f, 1.5f)
            }
        },
        update = { textView ->
            textView.text = HtmlCompat.fromHtml(
                (message ?: ""),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
    )
}

/**
 * image is a drawable resource id given straight to painterResource. A null text shows as an empty
 * string.
 */
@Composable
fun ImageWithTextView(image: Int, text: String?) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(image),
            contentDescription = "advisor description icon"
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = text ?: "",
            style = openSansContentMedium13sp.copy(
                color = lets_talk_handling,
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

/**
 * Two buttons side by side. weight(1f) on both gives each an equal share of the row width left
 * after the 15 dp spacer, within the row's 20 dp side padding.
 */
@Composable
fun IntentButtonView(value: MFLetsTalk?, context: Context) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val buttonShape = RoundedCornerShape(10.dp)
        // Passes the possibly null mobile straight to openDailPad, which builds a tel: URI from
        // it.
        Button(
            onClick = { openDailPad(value?.mobile, context) },
            modifier = Modifier
                .width(150.dp)
                .height(35.dp)
                .weight(1f),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp
            ),
            shape = buttonShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = mf_primary_blue
            ),
            content = {
                Image(
                    painter = painterResource(id = R.drawable.call_icon),
                    contentDescription = "Call button",
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(vertical = 5.dp)
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(5.dp)
                )
                Text(
                    text = "Call", style = openSansSemiBoldTypography.copy(
                        color = fi_milk_white_color
                    )
                )
            }
        )
        Spacer(
            modifier = Modifier
                .width(15.dp)
        )

        // An outlined button on a milk-white background with a 1 dp blue border. It opens WhatsApp
        // with the same helper as the single-button layout.
        OutlinedButton(
            onClick = { openWhatsApp(value?.whatsappUrl, context) },
            modifier = Modifier
                .width(150.dp)
                .height(35.dp)
                .weight(1f),
            shape = RoundedCornerShape(10.dp),
            border = BorderStroke(1.dp, mf_primary_blue),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = fi_milk_white_color
            ),
            content = {
                Image(
                    painter = painterResource(id = R.drawable.whatsapp_icon),
                    contentDescription = "whatsApp button",
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(vertical = 5.dp)
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(5.dp)
                )
                Text(
                    text = "Whatsapp",
                    style = openSansSemiBoldTypography.copy(
                        color = mf_primary_blue
                    )
                )
            }
        )
    }
}

/**
 * Used when callback is not true. There is no fillMaxWidth, so the button is as wide as its icon
 * and label, with the 20 dp padding on each side sitting outside the button shape.
 */
@Composable
fun IntentWhatsAppButtonView(value: MFLetsTalk?, context: Context) {
    val buttonShape = RoundedCornerShape(10.dp)
    Button(
        onClick = { openWhatsApp(value?.whatsappUrl, context) },
        modifier = Modifier
            .height(40.dp)
            .padding(start = 20.dp, end = 20.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        shape = buttonShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = mf_primary_blue
        ),
        content = {
            Image(
                painter = painterResource(id = R.drawable.whatsapp_icon),
                contentDescription = "whatsApp button",
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = 5.dp)
            )
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(5.dp)
            )
            Text(
                text = "Whatsapp",
                style = openSansSemiBoldTypography.copy(color = fi_milk_white_color)
            )
        }
    )
}

/**
 * clickable comes before padding, so the 20 dp start padding is part of the tap area. A null email
 * shows empty text and is still passed to openGmail.
 */
@Composable
fun EmailIDView(viewModelData: MFLetsTalk?, context: Context) {
    Row(
        modifier = Modifier
            .clickable(
                onClick = { openGmail(viewModelData?.email, context) }
            )
            .padding(start = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.icon_email_box),
            contentDescription = "Handling icon"
        )
        Spacer(
            modifier = Modifier
                .width(5.dp)
        )
        Text(
            text = viewModelData?.email ?: "",
            style = openSansContentMedium13sp.copy(
                color = lets_talk_handling,
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

/**
 * The analytics event is logged before the intent is tried, so a tap is counted even if no dialer
 * opens. ACTION_DIAL only fills the number into the dialer and does not place the call.
 */
private fun openDailPad(mobileNumber: String?, context: Context) {
    MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.LetsTalkButtonClickedEvent("call","fiassist_call_click"))
    try {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$mobileNumber")
        }
        // If no activity can handle the intent, the exception is caught and reported to
        // Crashlytics, and the popup stays open.
        context.startActivity(intent)
    } catch (e: Exception) {
        CrashlyticsUtils.logHandledException(e)
    }
}

/**
 * buildUpon keeps the given URL and adds a text query parameter with the default message, encoded.
 * If the URL already has a query, text is added as one more parameter.
 */
private fun openWhatsApp(whatsAppUri: String?, context: Context) {
    MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.LetsTalkButtonClickedEvent("whatsapp","fiassist_whatsapp_click"))
    try {
        val uri = Uri.parse(whatsAppUri).buildUpon()
            .appendQueryParameter("text", context.getString(R.string.default_whatsapp_message))
            .build()
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
        }
        // Checks for an installed app by the package name held in resources. If found, the
        // ACTION_VIEW intent opens the built URI. It names no package, so the system picks the
        // handler. If not found, the store URL from resources opens instead.
        if (context.packageManager.getLaunchIntentForPackage(context.getString(R.string.whats_app_package_name)) != null) {
            context.startActivity(intent)
        } else {
            val playStoreIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.whats_app_play_store_url))
            )
            context.startActivity(playStoreIntent)
        }
    } catch (e: Exception) {
        CrashlyticsUtils.logHandledException(e)
    }
}

/**
 * Logs ButtonClickedEvent, unlike the call and WhatsApp helpers, which log
 * LetsTalkButtonClickedEvent.
 */
private fun openGmail(email: String?, context: Context) {
    MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.ButtonClickedEvent("email","fiassist_email_click"))
    try {
            // ACTION_SENDTO with a bare mailto: URI matches email apps. The recipient goes in
            // EXTRA_EMAIL as a one-element array, and the subject comes from a string resource.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.default_email_message))
            }

            // When no app resolves the intent, nothing is started and the tap gives no visible
            // feedback.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
    } catch (e: Exception) {
        // Any exception while building or starting the intent is reported to Crashlytics instead
        // of crashing the screen.
        CrashlyticsUtils.logHandledException(e)
    }
}
