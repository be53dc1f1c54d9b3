/*
 * Builds the Compose UI for the KYC modification screen: a header block, and a card of FAQ
 * questions that expand and collapse. FAQCard walks the MFFAQ list and emits one FAQItemRow per
 * entry, with dividers between rows. Each row keeps its own expanded flag and turns its answer
 * into annotated text with MFUtils.getHyperLinkFromHTML. Tapping a character inside a URL
 * annotation opens that link through an ACTION_VIEW intent. The header has no inputs and shares no
 * state with the FAQ parts.
 */
package com.elsavo.mutualfund.scenes.rekyc.view

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.mutualfund.theme.mf_content_color
import com.elsavo.mutualfund.theme.mf_divider_color
import com.elsavo.mutualfund.theme.mf_light_gray
import com.elsavo.theme.openSansContentSemiBold15sp
import com.elsavo.mutualfund.theme.openSansRegular13sp
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.openSansHeaderBold

/**
 * Draws the rows in list order inside one white card with 12dp rounded corners; an empty list
 * leaves only the 10dp top spacer.
 */
@Composable
fun FAQCard(mfFAQ: List<MFFAQ>) {

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 1.dp
        ),
        content = {
            Spacer(modifier = Modifier.height(10.dp))
            mfFAQ.forEachIndexed { index,item ->
                FAQItemRow(
                    item.question,
                    item.answer
                )

                // Dividers go only between rows: with 3 items, indices 0 and 1 each get one, so
                // there are 2 dividers and none after the last row.
                if (index < mfFAQ.size - 1) {
                    Divider(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 2.dp),
                        color = mf_divider_color,
                        thickness = 1.dp
                    )
                }
                // Only the last item's spacer gets 10dp of bottom padding, matching the 10dp top
                // spacer; the other spacers take no space.
                Spacer(modifier = if(index==mfFAQ.size-1) Modifier.padding(bottom = 10.dp) else Modifier)

            }
        }
    )

}

/**
 * Shows a question that toggles its answer; the expanded flag is remembered per row and starts
 * collapsed.
 */
@Composable
fun FAQItemRow(question: String, answer: String) {
    val isExpanded = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The whole row, text and icon alike, flips the expanded flag without a ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { isExpanded.value = !isExpanded.value },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = question,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp, bottom = 5.dp),
                style = openSansContentSemiBold15sp,
            )
            // Shows the minus icon while expanded and the plus icon while collapsed, so the icon
            // tracks the same flag that drives AnimatedVisibility below.
            Image(
                painter = if (isExpanded.value) painterResource(id = R.drawable.ic_mf_minus_blue) else painterResource(
                    id = R.drawable.ic_add_blue),
                contentDescription = null,
            )
        }

        val context = LocalContext.current
        // Keyed on answer, so the conversion runs again only when the answer text changes, not on
        // every recomposition caused by toggling; the click handler below searches this result for
        // annotations tagged URL.
        val formattedString = remember(answer){MFUtils.getHyperLinkFromHTML(answer)}

        // Expanding grows the height and fades in over 300ms; collapsing shrinks and fades out
        // over 300ms, after which the answer leaves the layout.
        AnimatedVisibility(
            visible = isExpanded.value,
            enter = expandVertically(animationSpec = tween(durationMillis = 300)) + fadeIn(
                animationSpec = tween(300)
            ),
            exit = shrinkVertically(animationSpec = tween(durationMillis = 300)) + fadeOut(
                animationSpec = tween(300)
            ),

            content = {
                ClickableText(
                    text = formattedString,
                    style = openSansRegular13sp.copy(
                        color = mf_light_gray
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 5.dp, end = 10.dp),
                    onClick = {
                        // Opens the link annotated at the clicked character, if any
                        formattedString.getStringAnnotations("URL",it,it).firstOrNull()?.let { stringAnnotation ->
                            context.startActivity(Intent(Intent.ACTION_VIEW).apply { data=Uri.parse(stringAnnotation.item) })
                        }
                    }
                )



            })
    }
}


/**
 * Shows a fixed header: a centered image, the title in the bold header style at 25sp, and a
 * centered description; all text comes from string resources.
 */
@Composable
fun UIHeaderContents() {
    Column(
        modifier = Modifier.padding(top = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(painter = painterResource(id = R.drawable.ic_rekyc_modification), contentDescription = null, modifier = Modifier.align(alignment = CenterHorizontally) )

        Text(text = stringResource(R.string.mf_kyc_modification), modifier= Modifier
            .padding(top = 20.dp)
            .align(CenterHorizontally)
            , style = openSansHeaderBold.copy(fontSize = 25.sp),
        )

        // Overrides the regular 13sp style to 12sp in the content color, centers the text and sets
        // a 20sp line height.
        Text(text = stringResource(R.string.mf_kyc_modification_description), modifier= Modifier
            .align(alignment = CenterHorizontally)
            .padding(top = 15.dp)
            , style = openSansRegular13sp.copy(
                color= mf_content_color,
                fontSize = 12.sp
            ),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
    }
}
