/*
 * Shared helpers for the account-aggregator dashboard: they turn amounts into short rupee strings,
 * launch other activities with fixed extras, map mutual-fund responses to UI rows, and draw a
 * scrollbar in Compose. The functions are independent of each other; only formatAmount reads the
 * thresholds in NumberConstants.
 */
package com.elsavo.accountaggregator.dashboard.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.elsavo.OnboardActivity
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.UIDataModel
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggregatorMFList
import com.elsavo.accountaggregator.dashboard.domain.usecase.InvestmentType
import com.elsavo.accountaggregator.dashboard.ui.screens.others.ValidationState
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.utils.Utils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.floor

/**
 * A null receiver formats as zero. Each tier divides to two decimals with HALF_UP, e.g. 150000
 * gives 1.50, which stripTrailingZeros reduces to "₹1.5L". Negative values fall into the first
 * branch and print unscaled.
 */
fun BigDecimal?.formatAmount(): String {
    return try {
        val value = this ?: BigDecimal.ZERO
        // Determine the scale factor and suffix based on the magnitude
        val formatted = when {
            // toPlainString is needed because stripTrailingZeros can leave an exponent, e.g. 100
            // becomes 1E+2 and would otherwise print as "1E+2".
            value < NumberConstants.BIG_DECIMAL_THOUSANDS ->
                value.stripTrailingZeros().toPlainString()

            value < NumberConstants.BIG_DECIMAL_LAKHS ->
                value.divide(
                    NumberConstants.BIG_DECIMAL_THOUSANDS,
                    2,
                    RoundingMode.HALF_UP,
                ).stripTrailingZeros()
                    .toPlainString() + "k"

            value < NumberConstants.BIG_DECIMAL_CRORES ->
                value.divide(
                    NumberConstants.BIG_DECIMAL_LAKHS,
                    2,
                    RoundingMode.HALF_UP,
                ).stripTrailingZeros()
                    .toPlainString() + "L"

            else ->
                value.divide(
                    NumberConstants.BIG_DECIMAL_CRORES,
                    2,
                    RoundingMode.HALF_UP,
                ).stripTrailingZeros()
                    .toPlainString() + "Cr"
        }

        "₹$formatted"
    } catch (e: Exception) {
        // Any arithmetic failure reaches the caller as IllegalArgumentException, keeping the
        // original as the cause.
        throw IllegalArgumentException("Error formatting amount: $this", e)
    }
}

fun Long.formatIndianNumber(): String {
    // Uses the en-IN locale's digit grouping, e.g. 1234567 formats as "12,34,567".
    val format = NumberFormat.getInstance(Locale("en", "IN"))
    return format.format(this)
}

/**
 * Unlike formatAmount, this truncates to one decimal instead of rounding, uses an uppercase "K",
 * and returns an empty string for null.
 */
fun Double?.formatValue(): String {
    val value = this ?: return ""
    return when {
        value >= 10000000 -> "₹${(floor((value / 10000000) * 10) / 10)}Cr"
        // Example: 1234567 / 100000 = 12.34567, times 10 floors to 123, giving "₹12.3L". Whole
        // values keep Double's ".0", e.g. "₹2.0L".
        value >= 100000 -> "₹${(floor((value / 100000) * 10) / 10)}L"
        value >= 1000 -> "₹${(floor((value / 1000) * 10) / 10)}K"
        else -> "₹${value.toInt()}"
    }
}

fun NavController.handleBackPress(activity: Activity) {
    // popBackStack returns false when there is no entry to pop, so the hosting activity is closed
    // instead.
    if (!popBackStack()) activity.finish()
}

fun launchFIDashboardActivity(context: Activity) {
    val intent = Intent(context, FIDashboardActivity::class.java).apply {
        // Extra that tells the dashboard it was opened from the account-aggregator flow.
        putExtra("fromAccAggFlow", true)
    }
    context.startActivity(intent)
}

fun Context.startEquityActivity() {
    startActivity(
        EquityActivity.setIntent(
            this@startEquityActivity,
            "KEYEquityDefault",
            null,
            null,
        ),
    )
}

fun Context.startOnboardActivity() {
    val intent = Intent(this, OnboardActivity::class.java)
    // Flag passed so the onboarding screen receives a post-login marker.
    intent.putExtra("PostLogin", true)
    startActivity(intent)
}

/**
 * Null names and codes become empty strings and null units or NAV become 0.0 before formatting;
 * every item is tagged as a mutual fund.
 */
fun List<AccountAggregatorMFList>.toMFItems(): List<UIDataModel> =
    map { item ->
        UIDataModel(
            schemeName = item.schemeName.orEmpty(),
            amcCode = item.amcCode.orEmpty(),
            units = Utils.getStringWithZero(item.units ?: 0.0),
            nav = Utils.getStringWithZero(item.avgNav ?: 0.0),
            currentValueFormatted = item.currentValueFormatted,
            folioList = item.folios,
            investmentType = InvestmentType.MUTUAL_FUND,
        )
    }

/**
 * Only the two error states show the view; every other state removes it from layout with GONE.
 */
fun ValidationState.toVisibility(): Int =
    if (this == ValidationState.ZERO_ERROR || this == ValidationState.ERROR) View.VISIBLE else View.GONE

@Composable
fun Modifier.verticalColumnScrollbar(
    scrollState: ScrollState,
    width: Dp = 5.dp,
    scrollBarColor: Color = Color(0xFFDBDCDF),
    scrollBarCornerRadius: Float = 10f,
    endPadding: Float = 25f,
    scrollBarPadding: Dp = 10.dp,
    fixedScrollBarHeight: Dp = 50.dp,
): Modifier =
    drawWithContent {
        // Content is drawn first so the bar is painted on top of it.
        drawContent()
        val contentHeight = size.height
        // maxValue plus the visible height, so the divisor below reduces to maxValue.
        val viewportHeight = scrollState.maxValue + contentHeight
        val currentScroll = scrollState.value
        val effectivePadding =
            scrollBarPadding.toPx()
        val topPadding = 30.dp.toPx()
        val scrollBarHeight = fixedScrollBarHeight.toPx()
        val cornerRadius = CornerRadius(scrollBarCornerRadius)
        // endPadding is in raw pixels, not dp. The bar height is fixed rather than proportional to
        // the content. At density 1, a height of 1000, maxValue 2000 and value 1000 give y = 0.5 ×
        // (1000 − 50 − 40) + 30 = 485.
        val scrollBarOffset =
            Offset(
                x = size.width - endPadding - width.toPx(),
                y =
                (currentScroll / (viewportHeight - contentHeight)) *
                    (contentHeight - scrollBarHeight - 4 * effectivePadding) + topPadding,
            )
        drawRoundRect(
            color = scrollBarColor,
            topLeft = scrollBarOffset,
            size = Size(width.toPx(), scrollBarHeight),
            cornerRadius = cornerRadius,
        )
    }
