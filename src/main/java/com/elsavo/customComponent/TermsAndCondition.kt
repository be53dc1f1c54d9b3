/*
 * Builds tappable legal and process notices, each as a single Compose text block. Every composable
 * joins localized strings into an AnnotatedString, shows plain runs in one colour and link runs in
 * trueBlue, and tags each link run with a string annotation whose tag and value are the same
 * literal. ClickableText passes back the character offset that was tapped. The handler takes the
 * first annotation found at that offset and matches its value to open a fixed web address through
 * the UriHandler or to call a lambda from the caller. The literals in the builders and in the
 * click handlers must match exactly, or taps on a phrase do nothing.
 */
package com.elsavo.customComponent

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.onboarding.commoncomponent.debounce
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.trueBlue

@Composable
fun TorvenorOfflineSpanView(
    takeOffline: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Context resolves string resources for the current locale; the text is not remembered, so
    // it is rebuilt on every recomposition.
    val context = LocalContext.current
    val spannedString = buildAnnotatedString {
        // The outer span sets colour, weight and font, and the inner spans restate or override
        // them, so the inner spans decide how each run looks; fontSize 15.sp comes only from the
        // inner spans.
        withStyle(
            style = SpanStyle(
                color = fi_dark_black,
                fontWeight = FontWeight.Medium,
                fontFamily = elsaVoFontFamily
            )
        ) {
            withStyle(
                style = SpanStyle(
                    color = fi_dark_black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = elsaVoFontFamily
                )
            ) {
                append(context.getString(R.string.aadhaar_otp_offline_process_message))
            }
            withStyle(
                style = SpanStyle(
                    color = trueBlue,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = elsaVoFontFamily
                )
            ) {
                // The annotation is pushed before the leading space is appended, so that space
                // carries the tag as well, and a tap on it counts as a tap on the link.
                pushStringAnnotation(tag = "offlineTorvenor", annotation = "offlineTorvenor")
                append(" ")
                append(context.getString(R.string.offline_process_text))
            }
        }
    }
    // This scope is tied to the composition, so coroutines started in it through debounce are
    // cancelled when this composable leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // remember with no keys keeps one wrapper across recompositions, so any timing state inside
    // the debounce helper is not rebuilt on each recomposition.
    val debouncedRedirection: () -> Unit = remember {
        debounce(700L, coroutineScope) {
             takeOffline()
        }
    }
    // The tapped offset x is used as both start and end of the query, so only annotations that
    // cover that one position count; a tap on untagged text finds nothing and does nothing.
    fun onClick(x: Int) {
        spannedString.getStringAnnotations(x, x).firstOrNull()?.let { span ->
            if (span.item == "offlineTorvenor") {
                debouncedRedirection()
            }
        }
    }

    ClickableText(
        text = spannedString,
        modifier = modifier,
        onClick = ::onClick
    )
}


@Composable
fun NseBseGuidanceTermsCondition(
    action: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The UriHandler comes from the composition, so links open through whatever handler the
    // platform provides for this screen.
    val uriHandler: UriHandler = LocalUriHandler.current
    val context = LocalContext.current
    val spannedString = buildAnnotatedString {
        withStyle(
            style = ParagraphStyle(
                lineHeight = 20.sp
            )
        ) {
            // commonStyle is used for grey body text and accessStyle for blue tappable phrases;
            // both are SemiBold, so links differ from body text only in colour.
            val commonStyle = SpanStyle(
                color = darkSilver,
                fontWeight = FontWeight.SemiBold,
                fontFamily = elsaVoFontFamily
            )
            val accessStyle = SpanStyle(
                color = trueBlue,
                fontWeight = FontWeight.SemiBold,
                fontFamily = elsaVoFontFamily
            )
            withStyle(
                style = commonStyle
            ) {
                // Runs are appended in reading order, and every later run adds its own leading
                // space because the resource strings are joined with no separators.
                append(context.getString(R.string.confirm_terms_and_condition))
            }
            withStyle(
                style = accessStyle
            ) {
                pushStringAnnotation(
                    tag = "mostImpTnc",
                    annotation = "mostImpTnc"
                )
                append(" ")
                append(context.getString(R.string.most_imp_terms_and_cond))
            }
            withStyle(
                style = commonStyle
            ) {
                append(" ")
                append(context.getString(R.string.nse_bse_guidance))
            }
            withStyle(
                style = commonStyle
            ) {
                append(" ")
                append(context.getString(R.string.agree_to))
            }
            withStyle(
                style = accessStyle
            ) {
                pushStringAnnotation(
                    tag = "openStandardInstruction",
                    annotation = "openStandardInstruction"
                )
                append(" ")
                append(context.getString(R.string.standard_instruction))
                // This run ends with a space and the next run starts with one, so two spaces come
                // before the closing words.
                append(" ")
            }
            withStyle(
                style = commonStyle
            ) {
                append(" ")
                append(context.getString(R.string.mentioned_therein))
            }
        }
    }
    // The value of the first annotation at the tapped offset selects the action: "mostImpTnc"
    // opens a document link and "openStandardInstruction" calls action; any other value, or none,
    // is ignored.
    ClickableText(
        text = spannedString,
        modifier = modifier,
        onClick = { x ->
            spannedString
                .getStringAnnotations(x, x)
                .firstOrNull()
                ?.let { span ->
                when (span.item) {
                    "mostImpTnc" -> {
                        // Opens a fixed PDF address through the UriHandler instead of navigating
                        // within the app.
                        uriHandler.openUri("https://cdn.broker.example/equity/terms-conditions-segment.pdf")
                    }
                    "openStandardInstruction" -> {
                         // What happens next depends on the lambda the caller passed in; this
                         // composable only invokes it.
                         action.invoke()
                    }
                }
            }
        }
    )
}

@Composable
fun SAOpenDematTermsCondition(
    modifier: Modifier = Modifier,
) {
    val uriHandler: UriHandler = LocalUriHandler.current
    val context = LocalContext.current
    val spannedString = buildAnnotatedString {
        withStyle(
            style = ParagraphStyle(
                lineHeight = 20.sp
            )
        ) {
            val commonStyle = SpanStyle(
                color = darkSilver,
                fontWeight = FontWeight.SemiBold,
                fontFamily = elsaVoFontFamily,
            )
            val accessStyle = SpanStyle(
                color = trueBlue,
                fontWeight = FontWeight.SemiBold,
                fontFamily = elsaVoFontFamily
            )
            // Same pattern with a single link between two plain runs; this composable takes no
            // callback, so its only reaction to a tap is opening a web address.
            withStyle(commonStyle) {
                append(context.getString(R.string.by_click_continue))
            }
            withStyle(accessStyle) {
                // The tag and value are the readable label "Terms and Condition", and the handler
                // below compares against this exact literal, so changing only one side disables
                // the link.
                pushStringAnnotation("Terms and Condition", "Terms and Condition")
                append(" ")
                append(context.getString(R.string.onboarding_terms_condition))
            }
            withStyle(commonStyle) {
                append(" ")
                append(context.getString(R.string.authorise_open_demat))
            }
        }
    }
    ClickableText(
        text = spannedString,
        modifier = modifier,
        onClick = { x ->
            spannedString
                .getStringAnnotations(x, x)
                .firstOrNull()
                ?.let { span ->
                    when (span.item) {
                        "Terms and Condition" -> {
                            // This address has no platform query, while the terms link in
                            // TermsConditionSpanRedirection adds platform=android.
                            uriHandler.openUri("https://www.broker.example/terms-and-conditions")
                        }
                    }
                }
        }
    )
}

@Composable
fun TermsConditionSpanRedirection(
    modifier: Modifier = Modifier,
) {
    val uriHandler: UriHandler = LocalUriHandler.current
    val context = LocalContext.current
    val spannedString = buildAnnotatedString {
        // This notice uses an 18.sp line height, while the two notices above use 20.sp.
        withStyle(
            style = ParagraphStyle(
                lineHeight = 18.sp
            )
        ) {
            val commonStyle = SpanStyle(
                color = darkSilver,
                fontWeight = FontWeight.SemiBold,
                fontFamily = elsaVoFontFamily,

            )
            val accessStyle = SpanStyle(
                color = trueBlue,
                fontWeight = FontWeight.SemiBold,
                fontFamily = elsaVoFontFamily
            )
            withStyle(commonStyle) {
                append(context.getString(R.string.onboarding_tc_message))
            }
            withStyle(accessStyle) {
                pushStringAnnotation("Terms and Condition", "Terms and Condition")
                append(" ")
                append(context.getString(R.string.onboarding_terms_condition))
            }
            withStyle(commonStyle) {
                append(" ")
                append(context.getString(R.string.onboarding_and_the))
            }
            withStyle(accessStyle) {
                // A second tag, "Privacy policy", marks the last run; the handler below checks it
                // as a separate when branch.
                pushStringAnnotation("Privacy policy", "Privacy policy")
                append(" ")
                append(context.getString(R.string.onboarding_privacy_policy))
            }
        }
    }
    ClickableText(
        text = spannedString,
        modifier = modifier,
        onClick = { x ->
            spannedString
                .getStringAnnotations(x, x)
                .firstOrNull()
                ?.let { span ->
                    when (span.item) {
                        "Terms and Condition" -> {
                            // Both addresses in this handler carry a platform=android query
                            // parameter, unlike the terms address opened by
                            // SAOpenDematTermsCondition.
                            uriHandler.openUri("https://www.broker.example/terms-and-conditions?platform=android")
                        }
                        "Privacy policy" -> {
                            uriHandler.openUri("https://www.broker.example/privacy-policy?platform=android")
                        }
                    }
                }
        }
    )
}
