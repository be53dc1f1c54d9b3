/*
 * Binding adapters named in layout XML fill dashboard views from data-binding values. The list
 * adapters take a blog list or an account-status and dashboard pair and pass a built list to the
 * RecyclerView's existing adapter. The text adapters turn amounts, percentages and return strings
 * into formatted text. On positive, zero or negative values they also switch the text colour and a
 * leading gain or loss icon. Null views or values mostly leave the view untouched, though some
 * adapters write a fallback text instead.
 */
package com.elsavo.dashboard.view.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.dashboard.model.AccAggItem
import com.elsavo.dashboard.model.DashboardItem
import com.elsavo.dashboard.model.EquityItem
import com.elsavo.dashboard.model.FixedDepositItem
import com.elsavo.dashboard.model.GoldItem
import com.elsavo.dashboard.model.KYCRejectedListItem
import com.elsavo.dashboard.model.MFUserAccountStatus
import com.elsavo.dashboard.model.MutualFundItem
import com.elsavo.dashboard.model.response.UserDashboard
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableStart
import com.elsavo.mutualfund.scenes.insights.adapter.DashboardBlogRvAdapter
import com.elsavo.mutualfund.services.model.FIBlogPost
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

@BindingAdapter("blogcontent")
fun setBlogsContent(
    recyclerview: RecyclerView?,
    blogsList: List<FIBlogPost>?
) {
    // A null list leaves the current adapter contents as they are, and a RecyclerView whose
    // adapter is not a DashboardBlogRvAdapter is skipped without error.
    blogsList?.let {
        val adapter = recyclerview?.adapter as? DashboardBlogRvAdapter
        adapter?.updateList(it)
    }
}

/**
 * Both attributes feed one call, so the text combines amount and percentage, e.g. 150.0 and 2.5
 * give the rupee-formatted 150 followed by " (2.5%)".
 */
@BindingAdapter("dashBoardColor_formatter", "dashBoardPercentage_formatter")
fun setColorFormatter(view: AppCompatTextView?, value: Double?, percentage: Double?) {
    view?.let {
        value?.let { amount ->
            if (amount > 0.0) {
                view.setColor(R.color.very_light_green)
                view.setCompoundDrawableStart(R.drawable.ic_gain_new)
            } else if (amount == 0.0) {
                view.setColor(R.color.mf_title_color)
                view.text = Utils.getDecimalRupeeFormattedString(view.context, amount)
                // Clearing the drawables on zero removes any gain or loss icon left from an
                // earlier binding of the same view.
                view.setCompoundDrawables(null, null, null, null)
            } else {
                view.setColor(R.color.mf_light_red_color)
                view.setCompoundDrawableStart(R.drawable.ic_new_dashboard_loss)
            }
            // This assignment runs for every sign and replaces the text set in the zero branch.
            view.text =
                Utils.getDecimalRupeeFormattedString(view.context, amount) + " ($percentage%)"
        }
    }
}

/**
 * Same sign rules as setColorFormatter but the text is only the rupee-formatted amount, with no
 * percentage.
 */
@BindingAdapter("dashBoardColorRupeeFormatter")
fun setColorPercentFormat(view: AppCompatTextView?, value: Double?) {
    view?.let {
        value?.let { amount ->
            val formattedAmount = Utils.getDecimalRupeeFormattedString(view.context, amount)
            if (amount > 0.0) {
                view.setColor(R.color.very_light_green)
                view.setCompoundDrawableStart(R.drawable.ic_gain_new)
                view.text = formattedAmount
            } else if (amount == 0.0) {
                view.setColor(R.color.mf_title_color)
                view.text = Utils.getDecimalRupeeFormattedString(view.context, amount)
                view.setCompoundDrawables(null, null, null, null)
            } else {
                view.setColor(R.color.mf_light_red_color)
                view.setCompoundDrawableStart(R.drawable.ic_new_dashboard_loss)
                view.text = formattedAmount
            }
        }
    }
}

@BindingAdapter("setColor_formatter", "setPercentageColor_formatter")
fun setColorPercentageFormatter(view: AppCompatTextView?, value: Double?, percentage: Double?) {
    view?.let {
        value?.let { amount ->
            if (amount > 0.0)
                view.setColor(R.color.very_light_green)
            else
                view.setColor(R.color.mf_light_red_color)

            view.text = "$amount ($percentage%)"
        }
    }
}

@BindingAdapter("dashboardcontent")
fun setDashboardContent(
    recyclerview: RecyclerView?,
    items: Pair<MFUserAccountStatus, UserDashboard>?
) {
    // List order decides row order: an optional KYC row, the always-present account aggregation
    // row, then mutual fund, equity, fixed deposit and gold. A null pair yields just the
    // AccAggItem.
    val list = mutableListOf<DashboardItem>()
    items?.first?.let {
        if (it.kycRejectedUsers.isNotEmpty() || it.registerationPendingUsers.isNotEmpty()) {
            list.add(KYCRejectedListItem(it))
        }
    }

    list.add(AccAggItem())

    items?.second?.let { userDashboard ->
        userDashboard.mf?.let {
            list.add(MutualFundItem(userDashboard.mf))
        }
        userDashboard.equity?.let {
            list.add(EquityItem(userDashboard.equity))
        }
        // A fixed deposit row appears only when grandTotal parses above zero, so a zero or missing
        // total hides it.
        if (userDashboard.fd?.grandTotal?.toDouble()?.let { it > 0.0 } == true) {
            userDashboard.fd?.let { list.add(FixedDepositItem(it)) }
        }
        if (userDashboard.gold?.grandTotal?.toDouble()?.let { it > 0.0 } == true) {
            list.add(GoldItem(userDashboard.gold))
        }
    }
    val adapter = recyclerview?.adapter as? FINewDashboardAdapter

    adapter?.updateList(list)
}

@BindingAdapter("grams_formatter")
fun setGram(view: AppCompatTextView?, value: Double?) {
    view?.let {
        value?.let {
            // The raw double is printed, e.g. 1.5 becomes "1.5 gms".
            view.text = "$it gms"
        }
    }
}

@BindingAdapter("returns_formatter")
fun setReturnsColorsFormatter(view: AppCompatTextView?, value: String?) {
    try {
        view?.let {
            value?.let {
                // A value containing N or n is shown as not applicable
                var notApplicable = false
                // Any N, case-insensitive, anywhere in the string marks it, e.g. "NaN" or "NA".
                for (ch in it) {
                    if ("N".contains(ch) || "n".contains(ch)) {
                        notApplicable = true
                        break
                    }
                }
                if (it.isEmpty() || notApplicable) {
                    view.text = view.context.getString(R.string.mf_not_applicable)
                } else {
                    // A non-numeric string without N throws here before any styling. The catch
                    // below logs it and the view keeps its previous text and icon.
                    if (value.toDouble() >= 0) {
                        view.setCompoundDrawableStart(R.drawable.ic_gain_new)
                        view.setColor(R.color.very_light_green)
                    } else {
                        view.setCompoundDrawableStart(R.drawable.ic_new_dashboard_loss)
                        view.setColor(R.color.mf_light_red_color)
                    }
                    view.text = value
                }
            } ?: kotlin.run {
                view.text = view.context.getString(R.string.mf_not_applicable)
            }
        }
    } catch (e: Exception) {
        CrashlyticsUtils.logHandledException(e)
    }
}

@BindingAdapter("dashBoardRupee_formatter")
fun setRupeeFormat(view: AppCompatTextView?, value: Double?) {
    view?.let {
        value?.let {
            // toInt truncates toward zero before formatting, so 1234.99 is shown as 1234 and -0.7
            // as 0.
            view.text = com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(view.context, it.toInt())
        } ?: kotlin.run {
            // A null value shows a plain "0" with no rupee formatting.
            view.text = "0"
        }
    }
}

@BindingAdapter("set_text_formatter")
fun setTextFormat(view: AppCompatTextView?, value: String?) {
    view?.let {
        // The match is case-sensitive. Any string without "NSE", including null, shows the Sensex
        // label.
        if (value?.contains("NSE") == true) {
            view.text = view.context.resources.getString(R.string.nifty_lower_case)
        } else {
            view.text = view.context.resources.getString(R.string.sensex_lower_case)
        }
    }
}
