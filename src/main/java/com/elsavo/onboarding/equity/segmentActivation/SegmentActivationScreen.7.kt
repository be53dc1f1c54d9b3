package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.customComponent.SAOpenDematTermsCondition
import com.elsavo.theme.darkSilver
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.trueBlue

@Composable
fun TermsConditionRedirection() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_onboarding_info),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 1.dp)
                .clickable {

                }, tint = darkSilver
        )
        SAOpenDematTermsCondition(
            modifier = Modifier
                .padding(start = 7.dp)
        )
    }
}

@Composable
fun TextClickReadMore(action: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val builder = AnnotatedString.Builder()
    // One paragraph style gives the whole sentence an 18sp line height.
    val pushStyle = builder.pushStyle(ParagraphStyle(lineHeight = 18.sp))
    // Each push is paired with a pop in finally, so the builder's style stack stays balanced even
    // if a getString call throws.
    try {
        val elsaVoFontFamily1 = elsaVoFontFamily
        val semiBold = FontWeight.SemiBold
        val pushStyle1 = builder.pushStyle(
            SpanStyle(
                color = darkSilver,
                fontWeight = semiBold,
                fontFamily = elsaVoFontFamily1
            )
        )
        try {
            val text = context.getString(R.string.text_click)
            builder.append(text)
        } finally {
            builder.pop(pushStyle1)
        }
        val elsaVoFontFamily2 = elsaVoFontFamily
        val semiBold1 = FontWeight.SemiBold
        val pushStyle2 = builder.pushStyle(
            SpanStyle(
                color = trueBlue,
                fontWeight = semiBold1,
                fontFamily = elsaVoFontFamily2
            )
        )
        try {
            // The "here" annotation marks the clickable link text
            builder.pushStringAnnotation("here", "here")
            // The space sits inside the annotated range, so tapping it also opens the link.
            builder.append(" ")
            val text = context.getString(R.string.text_here)
            builder.append(text)
        } finally {
            // pop(index) closes every entry pushed after this style, so the "here" annotation also
            // ends here and covers only the space and the link word.
            builder.pop(pushStyle2)
        }
        val elsaVoFontFamily3 = elsaVoFontFamily
        val semiBold2 = FontWeight.SemiBold
        val pushStyle3 = builder.pushStyle(
            SpanStyle(
                color = darkSilver,
                fontWeight = semiBold2,
                fontFamily = elsaVoFontFamily3
            )
        )
        try {
            // This leading space separates the link word from the closing text.
            builder.append(" ")
            val text = context.getString(R.string.to_read_more)
            builder.append(text)
        } finally {
            builder.pop(pushStyle3)
        }
    } finally {
        // This is popped last because the paragraph style wraps all three spans and must close
        // after them.
        builder.pop(pushStyle)
    }
    val annotatedString = builder.toAnnotatedString()

    val uriHandler = LocalUriHandler.current

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { offset ->
            annotatedString.getStringAnnotations(offset, offset)
                .firstOrNull()
                .let { result ->
                    when {
                        // Only a tap inside the "here" range opens the document. Taps elsewhere
                        // find no annotation, result is null, and nothing happens.
                        result?.item == "here" -> {
                            uriHandler.openUri("https://cdn.company.example/equity/Account_charges.pdf")
                        }
                    }
                }
        },
    )
}
