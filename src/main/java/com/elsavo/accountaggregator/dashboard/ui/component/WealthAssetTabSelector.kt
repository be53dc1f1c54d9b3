/*
 * Renders a wealth breakdown card whose two tabs switch between an asset chart and a product
 * chart. WealthAssetTabSelector turns the investor's assets and products into WS chart entries
 * through updateValuesForChart, which colours each entry by position with getColorForIndex. It
 * then hands a content lambda to TabSwitcher. TabSwitcher holds the selected tab in remembered
 * state, draws one TabItem per tab and cross-fades the content. It passes the selected tab's value
 * string back to the lambda, which matches it against literal labels to pick a chart.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.WealthAssetTab
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AAInvestorAssetProductData
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AAInvestorsData
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.accountaggregator.dashboard.theme.interSemiBold
import com.elsavo.extensions.noRippleClickable

/**
 * Draws one tab that fills whatever width its modifier gives it. A selected tab gets the faint
 * gradient and semibold text, an unselected one a white background and regular text, both at 11sp.
 */
@Composable
fun TabItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val backgroundColor = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFF98EBCE).copy(alpha = 0.2f),
            Color(0xFF8EB2EB).copy(alpha = 0.15f)
        )
    )

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp)) // Rounded corners
            .background(if (isSelected) backgroundColor else SolidColor(Color.White))
            .noRippleClickable { onClick() }
            .padding(vertical = 12.dp)
        ,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = if (isSelected) interSemiBold.copy(fontSize = 11.sp) else interRegular15sp.copy(fontSize = 11.sp),
            color = Color.Black,
        )
    }
}

@Composable
fun TabSwitcher(
    tabs: List<WealthAssetTab>,
    selectedContent: @Composable (String) -> Unit,
) {
    // Starts on the first tab, so tabs must not be empty or first() throws. remember has no key,
    // so if a later recomposition passes a different tabs list, the earlier selection is kept.
    var selectedTab by remember { mutableStateOf(tabs.first()) }

    Column(modifier = Modifier.padding(start = 15.dp, end = 17.dp, top = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(16.dp)) // Rounded background
                .padding(vertical = 5.dp, horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Every tab gets weight 1f, so the tabs split the row width equally. A click writes
            // selectedTab, which recomposes both the highlight here and the AnimatedContent below.
            tabs.forEach { tab ->
                TabItem(
                    text = tab.value,
                    isSelected = selectedTab == tab,
                    onClick = { selectedTab = tab },
                    modifier = Modifier.weight(1f)
                )
            }
        }
        Spacer(modifier = Modifier.height(70.dp))
        // AnimatedContent fades only when selectedTab changes by equality. The content lambda
        // receives the tab's value string, not the tab object.
        AnimatedContent(
            targetState = selectedTab,
            transitionSpec = {
                fadeIn() with fadeOut() // Fade animation
            }, label = "Tab Switch Animation"
        ) { targetTab ->
            selectedContent(targetTab.value)
        }
    }
}

@Composable
fun WealthAssetTabSelector(investorData:AAInvestorsData,onInfoIconClicked: () -> Unit) {
    val tabHeaders = listOf(WealthAssetTab.WealthAsset, WealthAssetTab.WealthProduct)
    // A null formatted total becomes "0.0", and the same string is copied into every chart entry
    // of both lists.
    val totalValue = investorData.totalWealthFormatted ?:"0.0"
    val updatedAssetValue = updateValuesForChart(investorData.assets, { index -> getColorForIndex(index) },totalValue)
    val updatedProductValue = updateValuesForChart(investorData.products, { index -> getColorForIndex(index) },totalValue)

    val assetList = investorData.assets
    val productList = investorData.products

    // Emptiness comes from balances, not percentages: null balances count as 0.0, so balances
    // [0.0, null] or an empty list both sum to 0.0 and mark the chart empty.
    val isChartAssetEmpty = assetList.sumOf { it.balance ?:0.0 } == 0.0
    val isChartProductEmpty = productList.sumOf { it.balance ?:0.0 } == 0.0

    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color(0xFF98EBCE).copy(alpha = 0.2f),
                        Color(0xFF8EB2EB).copy(alpha = 0.15f)
                    )
                ),
                shape = RoundedCornerShape(20.dp)
            )
    ) {
        Card(
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent)
        ) {
            Column(modifier = Modifier) {
                // The when has no else branch, so a tab whose value is neither "By Asset" nor "By
                // Product" shows nothing below the tabs.
                TabSwitcher(tabs = tabHeaders) { selectedTab ->
                    when (selectedTab) {
                        "By Asset" -> SemiDonutChart(updatedAssetValue,onInfoIconClicked,isChartAssetEmpty)
                        "By Product" -> SemiDonutChart(updatedProductValue,onInfoIconClicked,isChartProductEmpty)
                    }
                }
            }
        }
    }
}

fun getColorForIndex(index:Int): Color {
    val colors = listOf(
        Color(0xFF80FFC9),
        Color(0xFF01E4B4),
        Color(0xFF03C7BA),
        Color(0xFF05AABC)
    )
    // The index wraps over the four colours, so entries at index 0 and 4 share the first colour
    // and index 5 gets the second.
    return colors[index % colors.size] // Cycle through the colors if needed
}

/**
 * Produces one WS per input item in input order, and the entry's position decides its colour. A
 * null name becomes an empty label and a null percentage an empty string.
 */
fun updateValuesForChart(value:List<AAInvestorAssetProductData>, getColor:(Int) -> Color,totalWealth:String):List<WS>{
    val list = mutableListOf<WS>()
    var index = 0
    for(data in value){
        var percentage = data.percentage ?:""
        // Any percentage starting with "<" is shown as "0.01" regardless of the rest of the
        // string, so "<0.01" and "<1" both become "0.01".
        if(percentage.startsWith("<")){
            percentage = "0.01"
        }
        list.add(
            WS(
                label = data.name ?:"",
                percentage = percentage,
                color = getColor(index),
                totalFormattedValue = totalWealth
            )
        )
        // index advances once per item, so it always equals the entry's position in the returned
        // list.
        index += 1
    }
    return list
}
