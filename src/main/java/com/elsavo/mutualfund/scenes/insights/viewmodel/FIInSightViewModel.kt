/*
 * Supplies the fixed set of blog-post categories for the insights tabs and reports which insights
 * screen is showing to analytics. updateAnalyticsTracker matches a tab title, looks up the
 * matching screen-name string resource and passes it through updateAnalytics to
 * MFAnalytics.trackScreen. Any title it does not recognise is reported under the general insights
 * screen name.
 */
package com.elsavo.mutualfund.scenes.insights.viewmodel

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.insights.model.enumeration.FIBlogPostCategory
import com.elsavo.mutualfund.utils.MFAnalytics

class FIInSightViewModel : ViewModel() {

    /**
     * The getter builds a new list on every read, always holding these seven categories in this
     * order.
     */
    val selectedTabName: List<FIBlogPostCategory>
        get() = listOf(
            FIBlogPostCategory.All, FIBlogPostCategory.MFBasic, FIBlogPostCategory.MFResearch,
            FIBlogPostCategory.Market, FIBlogPostCategory.Finance, FIBlogPostCategory.NFO,
            FIBlogPostCategory.EQRESEARCH
        )

    fun updateAnalytics(
        activity: Activity,
        pageName: String
    ) {
        MFAnalytics.trackScreen(activity, pageName)
    }

    fun updateAnalyticsTracker(activity: Activity, value: String) {
        // Titles must match exactly, including case, so for example "nfo" or "Market insights"
        // drop to the else branch and are tracked as the general insights screen.
        when(value){
            "All" ->
                updateAnalytics(activity, activity.getString(R.string.FIInsightsFragment))
            "Mutual Fund Basics" ->
                updateAnalytics(activity, activity.getString(R.string.FIInsightsFragment_mf_basics))
            "Mutual Fund Research" ->
                updateAnalytics(activity, activity.getString(R.string.FIInsightsFragment_mf_research))
            "Market Insights" ->
                updateAnalytics(activity, activity.getString(R.string.FIInsightsFragment_market_insights))
            "Personal Finance" ->
                updateAnalytics(activity, activity.getString(R.string.FIInsightsFragment_personal_finance))
            "NFO" -> updateAnalytics(activity, activity.getString(R.string.FIInsightsFragment_nfo))
            "Equity Research" -> updateAnalytics(activity,activity.getString(R.string.FIInsightsFragment_equity))
            else -> updateAnalytics(activity, activity.getString(R.string.FIInsightsFragment))
        }
    }
}
