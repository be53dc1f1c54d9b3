/*
 * Renders one investment holding as a full-width card: an optional bank logo beside the scheme
 * name, then a grid of title/value pairs, closed by a divider. The caller's flags decide whether
 * the logo is drawn and whether an info icon follows the name. The logo painter's load state picks
 * between the scheme's own image and a fallback image. Rows and cells come straight from the
 * nested investmentData lists, so their order and count set the layout.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.domain.usecase.InvestmentType
import com.elsavo.accountaggregator.dashboard.theme.interLightGrey
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.accountaggregator.dashboard.theme.wealth_border_gray
import com.elsavo.mutualfund.theme.mf_mild_gray
import com.elsavo.mutualfund.utils.MFUtils

/**
 * Stateless apart from the remembered image painter, so callers supply all data and flags;
 * defaults draw neither the logo nor the icon.
 */
@Composable
fun AAInvestmentDetailsCard(
    details: InvestmentDetail,
    showImage: Boolean = false,
    useAnnotatedString: Boolean = false
) {
    // The fallback URL is built from the fixed code "0" instead of the scheme's amcCode.
    val placeholderFailBank = MFUtils.getWealthBankImagesUrl("0")
    val wealthBankImages = rememberAsyncImagePainter(MFUtils.getWealthBankImagesUrl(details.amcCode))
    // Reading state here means a change in the load state recomposes the card, which lets the
    // Image below switch painters.
    val state = wealthBankImages.state

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 10.dp),
    ) {
        // Equity cards get 15dp below the header row and all other types get 10dp.
        val modifierPT = if (details.investmentType == InvestmentType.EQUITY) Modifier.padding(bottom = 15.dp) else Modifier.padding(bottom = 10.dp)
        Row(
            modifier = Modifier.then(modifierPT),
        ) {
            if (showImage) {
                // Falls back to the default bank logo only when the scheme's logo failed to load
                Image(
                    painter = if (state is AsyncImagePainter.State.Success || state !is AsyncImagePainter.State.Error) wealthBankImages else rememberAsyncImagePainter(placeholderFailBank),
                    contentDescription = stringResource(id = R.string.acc_agg_bank_icon),
                    modifier = Modifier
                        .size(30.dp)
                        .padding(end = 10.dp),
                )
            }
            // The inline-content id "icon" must match the key of the inlineContent map below, or
            // the icon slot renders empty.
            val text: AnnotatedString = if (useAnnotatedString) {
                buildAnnotatedString {
                    append(details.schemeName)
                    append(" ")
                    // "[icon]" is the alternate text the inline slot carries in place of the icon.
                    appendInlineContent("icon", "[icon]")
                }
            } else {
                AnnotatedString(details.schemeName)
            }
            val textPr: TextStyle = interRegular15sp
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 3.dp, end = 5.dp)
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                style = textPr,
                inlineContent = if (useAnnotatedString) {
                    // The 12sp square placeholder scales with the user's font size and sits on the
                    // text's bottom line.
                    mapOf(
                        "icon" to InlineTextContent(
                            Placeholder(
                                width = 12.sp,
                                height = 12.sp,
                                placeholderVerticalAlign = PlaceholderVerticalAlign.Bottom
                            )
                        ) {
                            Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                        }
                    )
                } else {
                    emptyMap()
                }
            )
        }

        // Each inner list of investmentData becomes one horizontal row; an empty outer list leaves
        // only the header and divider.
        details.investmentData.forEach { items ->
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                items.forEachIndexed { index1, it ->
                    val weight = if (index1 == 0) 1.4f else 0.6f
                    Column(
                        modifier = Modifier
                            .weight(weight)
                            .padding(bottom = 10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Titles use a muted 13sp style above the 15sp medium-weight value so the
                        // pairs read as label and figure.
                        Text(
                            it.title, modifier = Modifier.padding(bottom = 10.dp),
                            style = interLightGrey.copy(
                                color = mf_mild_gray, fontSize = 13.sp
                            )
                        )
                        Text(it.value, style = interMedium15sp)
                    }
                }
            }
            // Adds 5dp after every row, on top of each cell's 10dp bottom padding.
            Spacer(modifier = Modifier.height(5.dp))
        }
        // Closes every card with a 1dp line so stacked cards stay visually separated.
        Divider(
            modifier = Modifier.padding(top = 10.dp),
            thickness = 1.dp,
            color = wealth_border_gray
        )
    }
}
