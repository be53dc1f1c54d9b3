package com.elsavo.onboarding.equity.segmentActivation

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.network.model.enumeration.RunningAccountAuthorization
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.contentText15spSemiBold
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.trueBlue
import java.util.Locale

@Composable
fun RunningAccountAuthorizations(context: Context,runningAccountCheckBoxSelected: Boolean,isRunningAccountCheckBoxSelected:(Boolean) -> Unit,runningAuthorization: String,onDismiss: () -> Unit){
    Row(
        modifier = Modifier.padding(top = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box {
            Image(
                modifier = Modifier
                    .size(20.dp)
                    .background(brandeisBlue, CircleShape)
                    .noRippleClickable {
                        // The tick only mirrors runningAccountCheckBoxSelected. The caller must
                        // store the toggled value and recompose, or the icon never changes.
                        isRunningAccountCheckBoxSelected(
                            !runningAccountCheckBoxSelected
                        )
                    },
                painter = painterResource(id = if (runningAccountCheckBoxSelected) R.drawable.equity_tick_icon else R.drawable.ic_blue_uncheck),
                contentDescription = "contentDescription"
            )
        }
        // Placeholders reserve a fixed box, so the label is clipped if it outgrows it. The Quarter
        // label gets 60.sp, and every other value gets 48.sp.
        val inlineTextPlaceholder = Placeholder(
            width = if (runningAuthorization == RunningAccountAuthorization.Quarter.value) 60.sp else 48.sp,
            height = 20.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
        )
        val inlineImagePlaceholder = Placeholder(
            width = 20.sp,
            height = 20.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
        )
        val annotatedString = buildAnnotatedString {
            withStyle(SpanStyle(
                color = Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = elsaVoFontFamily,
                letterSpacing = 0.sp
            )) {
                append(context.getString(R.string.condition_running_account_authorization))
            }
            // These ids must match the keys of inlineTextContent exactly. Otherwise nothing is
            // drawn in their place. The bracketed strings are the alternate text for the
            // placeholders.
            appendInlineContent(id = "inlineText", "[text]")
            appendInlineContent(id = "inlineImage", "[icon]")
        }
        // The label upper-cases only the first character, with Locale.ROOT so the device language
        // cannot change the result. For example, "abc" is shown as "Abc". An empty string is
        // passed through unchanged, because substring(0, 1) would throw on it.
        val inlineTextContent = mapOf("inlineText" to InlineTextContent(
            placeholder = inlineTextPlaceholder,
            children = {
                Text(modifier = Modifier
                    .padding(start = 5.dp, top = 5.dp)
                    .clickable {
                        // Tapping either the label or the drop-down icon calls onDismiss. The
                        // checkbox is the only control that changes the selection here.
                        onDismiss()
                    }, text = if (runningAuthorization.isNotEmpty()) runningAuthorization.substring(
                    0,
                    1
                ).uppercase(Locale.ROOT) + runningAuthorization.substring(
                    1
                ) else runningAuthorization, style = contentText15spSemiBold.copy(fontSize = 13.sp), color = trueBlue
                )
            }
        ), "inlineImage" to InlineTextContent(
            placeholder = inlineImagePlaceholder,
            children = {
                Image(
                    modifier = Modifier
                        .padding(top = 9.dp)
                        .clickable {
                            onDismiss()
                        },
                    painter = painterResource(R.drawable.icon_drop_down),
                    contentDescription = "Drop Down Icon"
                )
            }
        ))
        // The inlineContent map is what fills the placeholders in annotatedString.
        Text(
            modifier = Modifier.padding(start = 10.dp, bottom = 3.dp),
            lineHeight = 20.sp, text = annotatedString, inlineContent = inlineTextContent
        )
    }
}
