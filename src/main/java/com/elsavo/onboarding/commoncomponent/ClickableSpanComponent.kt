package com.elsavo.onboarding.commoncomponent

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.elsavo.theme.textFieldContentStyle
import com.elsavo.theme.black_dark
import com.elsavo.theme.trueBlue

/**
 * Reusable Composable for rendering text with clickable spans.
 */
@Composable
fun ClickableSpanComponent(
    //Initial text displayed before any clickable spans
    initialString: String,
    // List of pairs containing the clickable span text and corresponding annotation string
    clickableSpans: List<Pair<String, String>>,
    // List of strings to be inserted between each clickable span, matched by index
    betweenSpansText: List<String> = emptyList(),
    // Optional text displayed after all spans if required
    endString: String = "",
    // Text style applied to the overall text
    textStyle: TextStyle = textFieldContentStyle.copy(color = black_dark),
    // Callback function triggered when a clickable span is tapped
    onSpanClick: (String) -> Unit,
    modifier: Modifier,
) {
    val annotatedString = buildAnnotatedString {
        // Append the initial text
        append(initialString)

        // Append each clickable span with its annotation and styling
        clickableSpans.forEachIndexed { index, (spanText, annotationTag) ->
            pushStringAnnotation(tag = annotationTag, annotation = annotationTag)
            withStyle(
                style = SpanStyle(color = trueBlue)
            ) {
                append(spanText)
            }
            // Closes the annotation so that the text after it is not clickable.
            pop()

            // Append the corresponding between-span text if available
            if (index < betweenSpansText.size) {
                // Padded with a space on each side. Entries beyond the span count are ignored. A
                // missing entry leaves the next span right after this one.
                append(" ${betweenSpansText[index]} ")
            }
        }

        // Append any additional text
        append(endString)
    }

    // Render the annotated string with click handling
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            // Detect and handle clicks on annotated spans
            clickableSpans.forEach { (_, annotationTag) ->
                annotatedString.getStringAnnotations(annotationTag, offset, offset)
                    .firstOrNull()?.let {
                        // Reports the tag, not the span text. A tap outside every span calls
                        // nothing.
                        onSpanClick(annotationTag)
                    }
            }
        }
    )
}
