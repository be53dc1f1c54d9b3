/*
 * Renders one card per equity holding in a padded vertical column, with 15 dp gaps between cards.
 * Each card stacks the scheme header from LoadEquitySchemeHeaderCard, two LoadCardDetails rows
 * (manager and AUM, then age and top-20 exposure) and the cap-size breakdown from
 * LoadExposureDetail, with dividers between them. Null text fields fall back to "", "-" or "N/A"
 * before display, so the composables never receive null strings. LoadSchemeHeaderCard is a
 * one-line variant of the header that leaves out the subcategory line.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fiadvisor.R
import com.elsavo.extensions.getLogoUrL
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components.LoadCardDetails
import com.elsavo.mutualfund.services.network.response.EquityPortfolioDetails
import com.elsavo.mutualfund.services.network.response.ExposureType
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.darkGrey
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.greyBlue
import com.elsavo.theme.mfContentTextStyle
import com.elsavo.theme.mfMandateSetupTextStyle
import com.elsavo.theme.mf_background

/**
 * Draws every entry of equityDetailInfo in list order. An empty list yields only the column's 10
 * dp top and bottom padding on the mf_background fill.
 */
@Composable
fun EquityAllocationCard(equityDetailInfo: List<EquityPortfolioDetails>) {
    // background comes before padding in the modifier chain, so the background colour also fills
    // the 10 dp vertical padding.
    Column(
        modifier = Modifier
            .background(mf_background)
            .wrapContentSize()
            .padding(vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // A plain loop rather than a lazy list composes every card at once, so the whole list is
        // laid out together.
        for (equity in equityDetailInfo) {
            // Material3 Card lays out its content as a column, so the header, dividers, detail
            // rows and exposure block stack vertically in this order.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(containerColor = fi_milk_white_color),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            ) {

                // Scheme Name, Subcategory(optional) and AmcCode
                LoadEquitySchemeHeaderCard(equity.schemeName, equity.subcategory, equity.amcCode)

                // Zero horizontal padding makes this divider span the full card width, setting the
                // header apart from the detail rows below it.
                Divider(
                    thickness = 0.5.dp,
                    color = darkGrey,
                    modifier = Modifier
                        .padding(start = 0.dp, end = 0.dp, top = 5.dp, bottom = 15.dp)
                )

                // A null manager shows as an empty string; AUM is interpolated straight after the
                // rupee sign without a null fallback here.
                LoadCardDetails(
                    label1 = stringResource(id = R.string.fund_manager),
                    label2 = stringResource(id = R.string.aum_cr),
                    value1 = equity.manager.orEmpty(),
                    value2 = "₹${equity.aum}"
                )

                // Age falls back to an empty string, while a missing top-20 exposure passes "N/A"
                // to the formatter instead of a number string.
                LoadCardDetails(
                    label1 = stringResource(id = R.string.age),
                    label2 = stringResource(id = R.string.top_20_stock_exposure),
                    value1 = equity.age ?: "",
                    value2 = MFUtils.getPercentageFormatter(value=equity.top20Exposure ?: "N/A")
                )

                // The 22 dp side insets match the 22 dp start padding of the exposure block below,
                // so the divider lines up with that block's left edge.
                Divider(
                    thickness = 0.5.dp,
                    color = darkGrey,
                    modifier = Modifier
                        .padding(start = 22.dp, end = 22.dp, top = 5.dp, bottom = 5.dp)
                )

                // When exposure is null this adds nothing, but the inset divider above is still
                // drawn.
                LoadExposureDetail(equity.exposure)
            }
            // Placed after every card, including the last, so the column ends with 15 dp of
            // spacing plus its own 10 dp bottom padding.
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}

/**
 * Draws a logo-and-name row with the subcategory on a second line beneath it. A null subSchemeName
 * still takes up a line, showing "-".
 */
@Composable
fun LoadEquitySchemeHeaderCard(schemeName: String?, subSchemeName: String?, amcCode: String?) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 0.dp, top = 5.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            // A null amcCode is passed as an empty string, so getLogoUrL always receives a
            // non-null value.
            val logoUrl = getLogoUrL(amcCode ?: "")
            val context = LocalContext.current
            // The size is set before the padding, so the 35 dp box loses 10 dp on the start and
            // top edges and the logo is fitted into about 25 × 25 dp. A null contentDescription
            // marks the image as decorative for accessibility services.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(data = logoUrl)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .width(35.dp)
                    .height(35.dp)
                    .padding(start = 10.dp, end = 0.dp, top = 10.dp, bottom = 0.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
            // Vertically centred against the 35 dp logo box within the row.
            Text(
                modifier = Modifier
                    .padding(start = 5.dp, end = 0.dp, top = 10.dp, bottom = 3.dp)
                    .align(Alignment.CenterVertically),
                text = schemeName ?: "-",
                style = mfMandateSetupTextStyle.copy(fontSize = 16.sp),
            )
        }
        // The 50 dp start padding puts the subcategory near where the title text begins (8 dp row
        // padding + 35 dp logo + 5 dp text padding = 48 dp).
        Text(
            modifier = Modifier
                .padding(start = 50.dp, end = 0.dp, top = 0.dp, bottom = 10.dp)
                .align(alignment = Alignment.Start),
            text = subSchemeName ?: "-",
            style = mfContentTextStyle.copy(fontSize = 13.sp, color = greyBlue),
        )
    }
}

/**
 * Shows a titled row of large-, mid- and small-cap percentages, each formatted through
 * MFUtils.getPercentageFormatter.
 */
@Composable
fun LoadExposureDetail(exposure: ExposureType?) {
    // A null exposure emits no composable at all, so no title or empty row takes up space.
    if (exposure != null) {
        Column(
            modifier = Modifier
                .padding(start = 22.dp, end = 10.dp, top = 0.dp, bottom = 10.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 8.dp)
                ,
                text = stringResource(id = R.string.mf_exposure),
                style = mfContentTextStyle.copy(fontSize = 13.sp, color = greyBlue),

                )
            // SpaceBetween pins the large-cap column to the left edge and the small-cap column to
            // the right, with mid-cap in the gap between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Each column is as wide as the wider of its label and value. The label is
                // centred, but the value is pulled to the start by its own align modifier.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier
                            .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 5.dp)
                        ,
                        text = stringResource(id = R.string.mf_large_cap) ,
                        style = mfContentTextStyle.copy(fontSize = 13.sp, color = greyBlue),

                        )
                    // A null large-cap share is passed as "N/A" rather than skipped, so all three
                    // columns always show a value line.
                    Text(
                        modifier = Modifier.align(Alignment.Start),
                        text = MFUtils.getPercentageFormatter(value=exposure.large ?: "N/A"),
                        style = mfContentTextStyle.copy(color = Color.Black),
                    )
                }
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier
                            .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 5.dp)
                        ,
                        text = stringResource(id = R.string.mf_mid_cap) ,
                        style = mfContentTextStyle.copy(fontSize = 13.sp, color = greyBlue),

                        )
                    // Same "N/A" fallback as the large-cap value, keeping the three columns the
                    // same height.
                    Text(
                        modifier = Modifier.align(Alignment.Start),
                        text = MFUtils.getPercentageFormatter(value=exposure.mid?:"N/A"),
                        style = mfContentTextStyle.copy(color = Color.Black),
                    )
                }
                // The extra 10 dp end padding, added to the outer 10 dp, keeps the small-cap
                // column 20 dp in from the card's right edge.
                Column(
                    modifier = Modifier
                        .padding(start = 0.dp, end = 10.dp, top = 0.dp, bottom = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        modifier = Modifier
                            .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 5.dp)
                        ,
                        text = stringResource(id = R.string.mf_small_cap) ,
                        style = mfContentTextStyle.copy(fontSize = 13.sp, color = greyBlue),

                        )
                    // Same "N/A" fallback as the other two cap values.
                    Text(
                        modifier = Modifier.align(Alignment.Start),
                        text = MFUtils.getPercentageFormatter(value=exposure.small ?: "N/A"),
                        style = mfContentTextStyle.copy(color = Color.Black),
                    )
                }
            }
        }
    }
}

/**
 * Single-row header with a logo and scheme name only. Compared with LoadEquitySchemeHeaderCard, it
 * uses a 15 dp start inset and gives the name 10 dp of end and bottom padding, because no
 * subcategory line follows it.
 */
@Composable
fun LoadSchemeHeaderCard(schemeName: String?, amcCode: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, end = 0.dp, top = 5.dp, bottom = 0.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        // As in the equity header, a null amcCode becomes an empty string before the logo URL is
        // built.
        val logoUrl = getLogoUrL(amcCode ?: "")
        val context = LocalContext.current
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(data = logoUrl)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .width(35.dp)
                .height(35.dp)
                .padding(start = 10.dp, end = 0.dp, top = 10.dp, bottom = 0.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        // The 10 dp bottom padding supplies the spacing that the subcategory line gives in the
        // equity header.
        Text(
            modifier = Modifier
                .padding(start = 5.dp, end = 10.dp, top = 10.dp, bottom = 10.dp)
                .align(Alignment.CenterVertically),
            text = schemeName ?: "-",
            style = mfMandateSetupTextStyle.copy(fontSize = 16.sp),
        )
    }
}
