/*
 * Two modal bottom sheets for the segment activation flow: one shows a title above a read-only
 * bulleted list of risk-factor strings, the other shows a tappable list of options and marks the
 * one equal to selectedOption with bold styling and a green tick. Both open fully expanded, have
 * no drag handle and share the same container colour and bottom spacing. Neither sheet hides
 * itself, so closing depends on the caller reacting to onDismiss. In the option sheet a tap
 * reports the item first and then requests dismissal.
 */
package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.extensions.noRippleClickable
import com.elsavo.onboarding.commoncomponent.Dot
import com.elsavo.theme.bottomSheetContent
import com.elsavo.theme.darkSilver
import com.elsavo.theme.fi_black_shade
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_Grey
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.riskDisclosurepointsTextStyle
import com.elsavo.theme.selectedContent

/**
 * Draws one row per riskFactors entry in array order, each a small dot followed by the text. An
 * empty array leaves only the title. Rows sit in a plain Column, so every entry is composed at
 * once.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FuturesAndOptionsDisclosuresBottomSheet(
    title: String,
    riskFactors: Array<String>,
    onDismiss:() -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to its full height, with no
    // intermediate half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Fires on scrim tap, back press or swipe down, and only forwards the request to the caller.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        modifier = Modifier
            .wrapContentHeight()
            .navigationBarsPadding(),
        sheetState = sheetState,
        containerColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(fi_milk_white_color)
        ) {
            Column(
                Modifier.padding(20.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
                    style = primaryCtaBtnTextStyle.copy(color = fi_black_shade, fontSize = 15.sp)
                )
                // Iterating over the riskFactors array
                riskFactors.forEach { riskFactor ->
                    Row(
                        modifier = Modifier.padding(top = 15.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The 4dp top padding pushes the 6dp dot down so it sits level with the
                        // first line of its 20sp-line-height text, because the Row aligns children
                        // to the top rather than the centre.
                        Box(
                            modifier = Modifier.padding(top = 4.dp),
                        ) {
                            Dot(darkSilver, 6.dp)
                        }
                        Text(
                            text = riskFactor,
                            modifier = Modifier.padding(start = 9.dp),
                            style =  riskDisclosurepointsTextStyle.copy(fontSize = 15.sp),
                            lineHeight = 20.sp
                        )
                    }
                }
            }
        }
        // Fixed 10dp gap below the content, followed by a spacer as tall as the system bars'
        // bottom inset so the last row is not drawn under the navigation bar.
        Spacer(Modifier.height(10.dp))
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
    }
}
/**
 * Shows content as a lazy list and picks the highlighted row by string equality with
 * selectedOption. If nothing matches, no row is marked. If several entries equal it, each one gets
 * the tick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SegmentActivationBottomSheet(
    title: String, content: List<String>,
    selectedOption:String,
    onDismiss:() -> Unit,
    onItemSelected: (String) -> Unit){
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        modifier = Modifier
            .wrapContentHeight()
            .navigationBarsPadding(),
        sheetState = sheetState,
        containerColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(fi_milk_white_color)
        ) {
            Column(Modifier.padding(20.dp)) {
                Text(
                    text =  title,
                    modifier = Modifier.padding(start = 3.dp, top = 10.dp,bottom=10.dp),
                    style = primaryCtaBtnTextStyle.copy(fontSize = 24.sp, color = fi_black_shade)
                )

                LazyColumn(modifier = Modifier.padding(top = 10.dp)) {
                    itemsIndexed(content) { index, item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 15.dp)
                                .noRippleClickable {
                                    // The choice is reported before onDismiss so the caller can
                                    // store the selection before it tears the sheet down.
                                    onItemSelected(item)
                                    onDismiss()
                                },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Text takes 0.8 of the row weight and the tick 0.2. When the tick is
                            // absent, the text's weight alone claims the leftover width.
                            Text(
                                text = item,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(0.8f)
                                    .padding(start = 3.dp, end = 20.dp),
                                style = if(selectedOption==item) selectedContent else bottomSheetContent
                            )
                            if(selectedOption==item){
                                Image(
                                    painter = painterResource(id = R.drawable.ic_green_tick_new),
                                    contentDescription = null, modifier = Modifier.height(18.dp).width(18.dp).weight(0.2f)
                                )
                            }
                        }
                        // Compares by value against the last element, not by index. For content
                        // ["A", "B", "A"], neither "A" row gets a divider and only "B" does. With
                        // empty content no item is composed, so last() is never reached.
                        if (item != content.last()) {
                            Divider(
                                modifier = Modifier.padding(vertical = 2.dp),
                                thickness = 1.dp,
                                color = light_Grey
                            )
                        }
                    }

                }
            }
        }
        Spacer(Modifier.height(10.dp))
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
    }
}
