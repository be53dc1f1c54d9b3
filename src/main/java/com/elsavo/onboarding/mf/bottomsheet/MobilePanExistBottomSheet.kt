/*
 * Builds a modal bottom sheet from a MobilePanExistData value: a centred title and description,
 * each shown only when non-empty, then an optional caller-supplied composable slot, a primary
 * button and a tappable icon-plus-text row for the secondary choice. The sheet holds no state of
 * its own, so every user reaction goes back through the three lambdas, and closing it by tapping
 * outside or swiping calls dismissAction. PartnerAppDescription stacks two centred texts around a
 * partner logo and fits that slot, since a ColumnScope lambda can call it.
 */
package com.elsavo.onboarding.mf.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.tsBlackSemiBold17
import com.elsavo.theme.tsDarkSilverMedium14
import com.elsavo.theme.tsTrueBlueSemiBold15

/**
 * The opt-in is required because ModalBottomSheet is an experimental Material3 API; the sheet is
 * open for as long as this composable is in composition, so the caller hides it by no longer
 * calling it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MobilePanExistBottomSheet(
    infoBottomSheetData: MobilePanExistData,
    customDescription: (@Composable ColumnScope.() -> Unit)? = null,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    dismissAction: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = dismissAction,
        containerColor = fi_milk_white_color,
        contentColor = fi_milk_white_color,
        // No drag handle is shown above the sheet content
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .background(fi_milk_white_color)
                .fillMaxWidth()
                .padding(30.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // An empty title emits nothing, including its 5dp top padding, so the description then
            // sits directly under the sheet's 30dp padding.
            if (infoBottomSheetData.title.isNotEmpty()) {
                Text(
                    text = infoBottomSheetData.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    style = primaryCtaBtnTextStyle.copy(
                        color = Color.Black,
                        fontSize = 19.sp,
                        lineHeight = 24.sp
                    ),
                    textAlign = TextAlign.Center
                )
            }
            // The description follows the same rule as the title: an empty string drops the whole
            // text and its 15dp gap.
            if (infoBottomSheetData.description.isNotEmpty()) {
                Text(
                    text = infoBottomSheetData.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    style = tsDarkSilverMedium14.copy(lineHeight = 24.sp),
                    textAlign = TextAlign.Center
                )
            }
            // The slot runs with this Column as receiver, so its children stack under the
            // description and may use ColumnScope modifiers such as align; passing null adds
            // nothing here.
            customDescription?.invoke(this)
            Spacer(modifier = Modifier.height(30.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Top
            ) {
                PrimaryCTABtn(
                    onClick = {
                        primaryAction()
                    }, modifier = Modifier, text = infoBottomSheetData.primaryButtonText
                )
                // wrapContentWidth keeps the row only as wide as its icon and text, which lets
                // align centre it. Padding comes before noRippleClickable, so the 10dp sides and
                // 20dp top sit outside the tap area, and only the icon and label react to a tap.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 10.dp)
                        .noRippleClickable {
                            secondaryAction()
                        }
                        .align(Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon has no content description because the label beside it carries the
                    // meaning; its 25dp start padding widens the row and shifts the centred group
                    // right of the text alone.
                    Image(
                        painter = painterResource(id = R.drawable.ic_edit_ob),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 25.dp, top = 2.dp, end = 5.dp)
                            .height(20.dp)
                            .width(20.dp)
                    )
                    Text(
                        text = infoBottomSheetData.secondaryButtonText,
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(top = 4.dp),
                        style = tsTrueBlueSemiBold15
                    )
                }
            }
            // This 10dp gap is added on top of the Column's 30dp bottom padding, giving 40dp below
            // the secondary row.
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Both texts are always drawn, even when empty, so an empty string still leaves a 5dp gap and the
 * logo stays between them.
 */
@Composable
fun PartnerAppDescription(
    description1 : String,
    description2 : String
) {
    Column(
        modifier = Modifier
            .background(fi_milk_white_color)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = description1,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp),
            style = tsBlackSemiBold17.copy(lineHeight = 24.sp),
            textAlign = TextAlign.Center
        )
        // The logo takes the full width minus 45dp on each side at a fixed 40dp height, and the
        // 20dp above and below separates it from the two texts.
        Image(
            painter = painterResource(id = R.drawable.ic_fi_partner_logo),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 45.dp, end = 45.dp, top = 20.dp, bottom = 20.dp)
                .height(40.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally))
        Text(
            text = description2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp),
            style = tsBlackSemiBold17.copy(lineHeight = 24.sp),
            textAlign = TextAlign.Center
        )
    }
}
