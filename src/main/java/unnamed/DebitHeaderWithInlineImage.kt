/*
 * Draws header text that ends in a debit icon set inside the text flow. Two resource strings are
 * joined into an annotated string with an inline-content marker, and a map under the same id
 * supplies the placeholder size and the image drawn there. Text pairs the marker with its map
 * entry by that id during layout.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.fiadvisor.R
import com.elsavo.mutualfund.theme.bottomSheetHeaderStyle

@Composable
fun DebitHeaderWithInlineImage(
    modifier: Modifier = Modifier
) {
    // Loaded here, outside the inline lambda, so the painter is read in this composable's scope
    // and only captured by the child.
    val imagePainter = painterResource(R.drawable.ic_mf_debit_simple)

    val annotated: AnnotatedString = buildAnnotatedString {
        append(stringResource(R.string.debit_card_handy_text))
        // Spaces on both sides keep the second string apart from the first and from the icon.
        append(" ${stringResource(R.string.handy_text)} ")
        // This id must equal the map key below, or Text has no content to draw in this slot.
        appendInlineContent(id = "inlineImage", alternateText = "[icon]")
    }

    // The placeholder reserves a 1.5 em square, so it scales with the style's font size: at 16 sp
    // it is 24 sp on each side.
    val inlineContentMap = mapOf(
        "inlineImage" to InlineTextContent(
            placeholder = Placeholder(
                width = 1.5.em,
                height = 1.5.em,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Bottom
            ),
            children = {
                Image(
                    painter = imagePainter,
                    contentDescription = null,
                    modifier = Modifier.size(80.dp)
                )
            }
        )
    )

    Text(
        text = annotated,
        modifier = modifier,
        inlineContent = inlineContentMap,
        style = bottomSheetHeaderStyle,
        textAlign = TextAlign.Start
    )
}
