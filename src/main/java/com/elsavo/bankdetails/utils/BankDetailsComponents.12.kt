package com.elsavo.bankdetails.utils

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.bankdetails.data.network.response.BankMandateList
import com.elsavo.theme.mfContentTextStyle
import com.elsavo.theme.mfSemiBold13sp
import com.elsavo.theme.mf_primary_blue
import com.elsavo.theme.medium_black

// Tabbed view that switches between the mandates and details screens.
@Composable
fun SetTabView(bankList: BankListData, bankMandates: List<BankMandateList>, onShowDeleteCancelSheet: (Triple<BottomSheetType, String, String>) -> Unit, mandatesWithDeleteAction: Map<String, Boolean>) {
    // Starts on the Mandates tab (index 0). Clicks change this target; the indicator and the
    // content follow the animated copy below.
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    // Order must match the when branches below: index 0 shows MandatesView and index 1 shows
    // DetailsView.
    val tabList = listOf("Mandates", "Details")

    // Animate tab index change
    val index = animateIntAsState(targetValue = selectedTabIndex, label = "")

    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The indicator reads the animated index, which only passes through values between two
        // valid tab indices, so tabPositions[index.value] stays in range.
        TabRow(
            selectedTabIndex = index.value,
            modifier = Modifier.wrapContentWidth(),
            backgroundColor = Color.Transparent,
            contentColor = mf_primary_blue,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[index.value]),
                    height = 2.dp,
                    color = mf_primary_blue
                )
            }
        ) {
            // The remember call here is keyed by its position in the loop, giving each tab its own
            // interaction source while the list stays fixed.
            tabList.forEachIndexed { getSelectedTabIndex, item ->

                val interactionSource = remember { MutableInteractionSource() }
                // Tab component
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickable(
                            indication = null,
                            interactionSource = interactionSource
                        ) {
                            // indication = null means the tab shows no ripple when pressed.
                            selectedTabIndex = getSelectedTabIndex
                        }
                        .padding(horizontal = 14.dp, vertical = 14.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Bold style follows the clicked target right away, while the indicator and
                    // content wait for the animated index.
                    Text(
                        text = item,
                        style = if (selectedTabIndex == getSelectedTabIndex) mfSemiBold13sp.copy(
                            fontSize = 14.sp,
                            color = medium_black
                        ) else mfContentTextStyle.copy(
                            fontSize = 14.sp,
                            color = medium_black
                        )
                    )
                }

            }
        }

        AnimatedContent(
            targetState = index.value,
            label = "",
            transitionSpec = { fadeIn() togetherWith fadeOut() }
        ) {
            // Any index other than 0 or 1 renders no content.
            when (it) {
                0 -> MandatesView(
                    bankList,
                    bankMandates,
                    onShowDeleteCancelSheet,
                    mandatesWithDeleteAction
                )

                1 -> DetailsView(bankList)
            }
        }
    }

}
