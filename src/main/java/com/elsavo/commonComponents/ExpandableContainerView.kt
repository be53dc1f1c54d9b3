/*
 * Draws one question-and-answer row and turns an html answer's links into tappable text.
 * ExpandableContainerView shows the question and, while expanded, the answer built by
 * faqAnswerText. That function tags each link under LINK_TAG, and the answer's click handler reads
 * those tags back to route the tap. Expansion is held by the caller: the row only reports taps
 * through onClick and draws whatever isExpanded says.
 */
package com.elsavo.commonComponents

import android.text.Html
import android.text.Spanned
import android.text.style.URLSpan
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.mutualfund.services.network.response.Format
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.light_Grey
import com.elsavo.theme.openSansContentMedium15sp
import com.elsavo.theme.openSansContentSemiBold15sp

/**
 * Tag shared by faqAnswerText, which stores link targets under it, and the answer's click handler,
 * which looks them up by it; if the two used different tags, no tap would ever find a link.
 */
private const val LINK_TAG = "URL"

/**
 * One FAQ row of the FAQ sheet: the question, which calls onClick when tapped, and below it the
 * answer while isExpanded. An html answer keeps its links: a mailto: link calls onEmail with the
 * address, a tel: link onPhone with the number, any other link onUrl. Every row but the last is
 * followed by a divider.
 */
@Composable
fun ExpandableContainerView(
    isLastItem: Boolean,
    item: FAQ,
    onClick: () -> Unit,
    isExpanded: Boolean,
    onEmail: (String) -> Unit,
    onUrl: (String) -> Unit,
    onPhone: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The whole row, question text and arrow alike, is the tap target, so a tap anywhere on it
        // toggles through onClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the question all width left after the arrow, so long questions wrap
            // instead of pushing the arrow off the row.
            Text(
                text = item.question,
                style = openSansContentSemiBold15sp,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp, top = 5.dp, bottom = 5.dp)
            )
            Icon(
                imageVector = if (isExpanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                tint = brandeisBlue
            )
        }
        if (isExpanded) {
            // Keyed on answer and format so the html is parsed again only when one of them
            // changes. While collapsed this call is skipped and the value leaves composition, so
            // each expand parses anew.
            val answer = remember(item.answer, item.format) { faqAnswerText(item.answer, item.format) }
            // A lookup from offset to offset returns the annotations that cover the tapped
            // character; a tap on plain text finds none and does nothing.
            ClickableText(
                text = answer,
                style = openSansContentMedium15sp,
                modifier = Modifier.padding(top = 8.dp, bottom = 5.dp),
                onClick = { offset ->
                    answer.getStringAnnotations(LINK_TAG, offset, offset).firstOrNull()?.let { link ->
                        when {
                            // The prefix is stripped before the callback, so "tel:12345" reaches
                            // onPhone as "12345"; any other target, http included, goes to onUrl
                            // whole.
                            link.item.startsWith("mailto:") -> onEmail(link.item.removePrefix("mailto:"))
                            link.item.startsWith("tel:") -> onPhone(link.item.removePrefix("tel:"))
                            else -> onUrl(link.item)
                        }
                    }
                }
            )
        }
        // Only the last row of the list goes without a divider.
        if (!isLastItem) {
            Divider(thickness = 1.dp, modifier = Modifier.padding(top = 5.dp), color = light_Grey)
        }
    }
}

/**
 * The answer as shown: plain text as it is; html without its tags, each link's text underlined and
 * annotated with the link's target.
 */
internal fun faqAnswerText(answer: String, format: Format): AnnotatedString {
    // Anything not html is shown as is, with no styles or annotations, so its taps do nothing.
    if (format != Format.Html) return AnnotatedString(answer)
    // FROM_HTML_MODE_COMPACT separates block elements with single line breaks.
    val spanned: Spanned = Html.fromHtml(answer, Html.FROM_HTML_MODE_COMPACT)
    // Trailing whitespace, such as line breaks after the final block, is trimmed, but span offsets
    // still refer to the untrimmed spanned text, hence the clamping below.
    val text = spanned.toString().trimEnd()
    return buildAnnotatedString {
        append(text)
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
            val start = spanned.getSpanStart(span).coerceAtMost(text.length)
            val end = spanned.getSpanEnd(span).coerceAtMost(text.length)
            // Spans lying wholly in the trimmed tail clamp to an empty range, as do empty spans;
            // both are skipped.
            if (start < end) {
                addStyle(SpanStyle(color = brandeisBlue, textDecoration = TextDecoration.Underline), start, end)
                // The annotation holds the raw href, which the click handler routes by its prefix.
                addStringAnnotation(LINK_TAG, span.url, start, end)
            }
        }
    }
}
