/*
 * Renders a collapsible card: ExpandableCardNRI draws a tappable header with a serial number,
 * title and rotating arrow, and passes the caller's expanded flag to ExpandableContentNRI, which
 * animates the description in and out. The card keeps no open or closed state of its own. A tap
 * only calls onCardArrowClick, so the caller must flip expanded and recompose. When the
 * description contains the overseas address resource text, it is split into label and value lines
 * and restyled; otherwise it is shown as plain text.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.network.model.response.NRIONSuccessExpandData
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.elsaVoFontFamily
import com.elsavo.theme.onRiDocText

/**
 * Header row plus animated body. The arrow and the body both follow the expanded argument and
 * share the 450 ms timing, so they move together.
 */
@Composable
internal fun ExpandableCardNRI(
    data: NRIONSuccessExpandData,
    onCardArrowClick: () -> Unit,
    expanded: Boolean
) {
    // Remembered without a key, so this keeps the expanded value from the first composition even
    // when later calls pass a different value.
    val state = remember {
        MutableTransitionState(expanded)
    }
    val transition = updateTransition(state, label = "transition")
    // The target angle is computed from the expanded argument rather than from the transition's
    // state parameter.
    val arrowRotationDegree by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 450) },
        label = "rotationDegreeTransition"
    ) {
        // 180 degrees points the arrow the other way while the card is open; 0 is the closed
        // position.
        if (expanded) 180f else 0f
    }
    Column(
        Modifier.padding(start = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The whole row is clickable with no ripple, since indication is null. Tapping anywhere on
        // it has the same effect as tapping the arrow.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onCardArrowClick() }
                ),
            horizontalArrangement = Arrangement.Start
        ) {
            Box(modifier = Modifier.padding(top = 20.dp)) {
                CardNumber(data.serialNumber)
            }
            // The title and arrow split the width left after the number box by weight. The title
            // gets 1.2 of 1.4, about 86 percent, and the arrow gets about 14 percent.
            CardTitle(title = data.title, modifier = Modifier.weight(1.2f), thresholdLineCount = 1)
            CardArrow(degrees = arrowRotationDegree, onClick = onCardArrowClick, modifier = Modifier.weight(.2f))
        }
        // The body sits below the header in the same column, so expanding it pushes later content
        // down.
        ExpandableContentNRI(visible = expanded, data.description)
    }
}

@Composable
fun ExpandableContentNRI(visible: Boolean, description: String) {
    val context = LocalContext.current
    // Remembered so the same spec object is reused on each recomposition. The body grows down from
    // its top edge while fading from 0.3 alpha to full, both over 450 ms.
    val enterTransition = remember {
        expandVertically(
            animationSpec = tween(450),
            expandFrom = Alignment.Top
        ) + fadeIn(
            animationSpec = tween(450),
            initialAlpha = 0.3f
        )
    }
    // The exit mirrors the enter: the body shrinks toward the top and fades fully out in parallel.
    val exitTransition = remember {
        shrinkVertically(
            animationSpec = tween(450),
            shrinkTowards = Alignment.Top
        ) + fadeOut(animationSpec = tween(450))
    }
    AnimatedVisibility(
        visible = visible,
        enter = enterTransition,
        exit = exitTransition
    ) {
        Column(modifier = Modifier.padding(start = 26.dp, end = 20.dp, bottom = 10.dp)) {

            // This is a substring test against the localized resource text, so the label may
            // appear anywhere in the description.
            val overseasRef = context.resources.getString(R.string.fi_overseas_address)
            if (description.contains(overseasRef)) {
                // Each line of the description is a "label:value" pair
                val list = description.split("\n").map {
                    it.split(":")
                }

                // Both the key and the value are the label text, so a lookup returns the label
                // itself when a line's label equals the resource string exactly, or null
                // otherwise. A later duplicate label replaces an earlier one.
                val objectData = list.associate {
                    Pair(it[0], it[0])
                }
                // The description needs at least two lines, each with a colon, or this indexing
                // throws IndexOutOfBoundsException. Only the text between the first and second
                // colon is kept, so "Address:12:B" yields "12".
                val overseasData = list[0][1]
                val indianData = list[1][1]
                val indianRef = objectData[context.resources.getString(R.string.fi_indian_address_proof)]
                val overseasRefVal = objectData[context.resources.getString(R.string.fi_overseas_address)]

                // Builds two lines. Each line has a bold 13 sp label, a bold colon, and a smaller
                // 12 sp grey value. A newline separates the first value from the second label.
                Text(
                    buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = fi_dark_black,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = elsaVoFontFamily
                            )
                        ) {
                            append(indianRef)
                        }
                        withStyle(
                            SpanStyle(
                                color = fi_dark_black,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = elsaVoFontFamily
                            )
                        ) {
                            append(":")
                        }
                        withStyle(
                            SpanStyle(
                                color = darkSilver,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = elsaVoFontFamily
                            )
                        ) {
                            append(overseasData)
                            append("\n")
                        }
                        withStyle(
                            SpanStyle(
                                color = fi_dark_black,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = elsaVoFontFamily
                            )
                        ) {
                            append(overseasRefVal)
                        }
                        withStyle(
                            SpanStyle(
                                color = fi_dark_black,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = elsaVoFontFamily
                            )
                        ) {
                            append(":")
                        }
                        withStyle(
                            SpanStyle(
                                color = darkSilver,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = elsaVoFontFamily
                            )
                        ) {
                            append(indianData)
                        }
                    },
                    Modifier.wrapContentSize(), textAlign = TextAlign.Start,
                    lineHeight = 18.sp, style = onRiDocText
                )
            } else {
                // Descriptions without the overseas label are shown unchanged, with the same
                // alignment, line height and style.
                Text(
                    text = description,
                    Modifier.wrapContentSize(), textAlign = TextAlign.Start,
                    lineHeight = 18.sp, style = onRiDocText
                )
            }
        }
    }
}
