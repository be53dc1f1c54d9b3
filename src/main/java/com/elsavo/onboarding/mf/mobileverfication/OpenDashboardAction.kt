package com.elsavo.onboarding.mf.mobileverfication

import android.content.Context
import android.content.Intent
import com.elsavo.dashboard.view.FIDashboardActivity

/**
 * Lambda that starts [FIDashboardActivity] to open the main dashboard.
 */
internal class OpenDashboardAction(private val context: Context) : () -> Unit {
  override fun invoke() {
    // Uses the given context as is and adds no intent flags.
    context.startActivity(Intent(context, FIDashboardActivity::class.java))
  }
}
