/*
 * Renders a dropdown that picks one investor profile: a bordered header shows the current choice
 * and toggles an animated list beneath it, and tapping a list entry records it, collapses the list
 * and reports it through onSelect. All state lives in remember inside this composable. The flag
 * expanded drives both the header icon and the list's visibility, and the header's measured height
 * sets how far the list is pulled upward. The caller learns of a choice only through the callback,
 * and the shown name returns to the placeholder if the composable leaves composition.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.extensions.verticalColumnScrollbar
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.theme.light_grey_

@Composable
fun InvestorSelectionComponent(  investorList: List<MFHoldingProfile>,  onSelect: (MFHoldingProfile) -> Unit) {
    var selectedInvestor by remember { mutableStateOf<MFHoldingProfile?>(null) }
    // The header shows this placeholder until an entry is tapped, and only a tap changes it
    // afterwards.
    var selectedInvestorName by remember { mutableStateOf("Select Investor") }
    var expanded by remember { mutableStateOf(false) }
    // Starts at 0.dp, so the list has no upward offset until the header has been laid out and
    // reported its size.
    var textFieldHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // One scroll state is shared by the scrollbar modifier and verticalScroll, so the drawn bar
    // tracks the real scroll position.
    val columnScrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(start= 45.dp,top= 0.dp,end= 45.dp,bottom= 55.dp)
        ,
        verticalArrangement = Arrangement.Top
    ) {
        // Because onGloballyPositioned sits after the padding, it reports the height inside the
        // 12dp vertical padding, and the density conversion turns those pixels into dp. zIndex(1F)
        // draws this header above the list that is offset up under it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .border(width = 1.dp, color = light_grey_, shape = RoundedCornerShape(24.dp))
                .background(color = Color.White, shape = RoundedCornerShape(24.dp))
                .noRippleClickable {
                    // Tapping anywhere in the bordered area flips the state, so a second tap
                    // closes an open list.
                    expanded = !expanded
                }
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .onGloballyPositioned { coordinates ->
                    textFieldHeight = with(density) { coordinates.size.height.toDp() }
                }
                .zIndex(1F),
            contentAlignment = Alignment.CenterStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = selectedInvestorName,
                    style = interMedium15sp.copy(fontSize = 17.sp)
                )
                // The drawable follows expanded and swaps on every toggle.
                Image(
                    painter = if (expanded) {
                        painterResource(id = R.drawable.ic_drop_down_closed)
                    } else {
                        painterResource(id = R.drawable.ic_drop_down_up)
                    }, contentDescription = null
                )
            }
        }
        // Entering and exiting each run for 200 ms, and the size change and the fade run together.
        AnimatedVisibility(visible = expanded, enter = expandVertically(tween(200)) + fadeIn(
            animationSpec = tween(durationMillis = 200)
        ),
            exit = shrinkVertically(
                animationSpec = tween(200)
            ) + fadeOut(
                animationSpec = tween(durationMillis = 200)
            )) {
            // The list is pulled up by the selector's measured height so it opens beneath it
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (investorList.size>4) Modifier.height(210.dp) else Modifier.wrapContentHeight())
                    .offset(y = -textFieldHeight)
                    .border(width = 1.dp, color = light_grey_, shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp))
                    .clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp))
            ) {
                // The enclosing box height depends on the list length: more than four investors
                // fixes it at 210dp so the column scrolls, for example five entries give 210dp,
                // while four or fewer wrap their content.
                Column(
                    modifier = Modifier
                        .padding(end = 3.dp)
                        .verticalColumnScrollbar(columnScrollState)
                        .verticalScroll(columnScrollState)
                        .background(color = Color.White)
                        .clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)), verticalArrangement = Arrangement.Top
                ) {
                    // This gap is inside the scrolled content, so it scrolls away with the
                    // entries. With an empty investorList it is the only content shown.
                    Spacer(modifier = Modifier.height(15.dp))
                    // Padding comes after noRippleClickable, so the padded area around each name
                    // is part of the tap target.
                    investorList.forEach { investor->
                        Text(
                            text = investor.holdingProfileName,
                            modifier = Modifier
                                .fillMaxWidth()
                                .noRippleClickable {
                                    // Local state is updated before onSelect runs, so the header
                                    // name and the start of the collapse animation do not wait on
                                    // the caller.
                                    selectedInvestor = investor
                                    selectedInvestorName = investor.holdingProfileName
                                    expanded = false
                                    onSelect(investor)
                                }
                                .padding(14.dp),
                            style = interMedium15sp
                        )
                    }
                }
            }
        }
    }

}
