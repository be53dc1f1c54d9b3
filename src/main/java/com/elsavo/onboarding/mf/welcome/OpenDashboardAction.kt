/*
 * Starts FIDashboardActivity from the held context with an explicit intent; the intent carries no
 * flags or extras.
 */
package com.elsavo.onboarding.mf.welcome

import android.content.Context
import android.content.Intent
import com.elsavo.dashboard.view.FIDashboardActivity

class OpenDashboardAction(private val context: Context): () -> Unit{
    override fun invoke() {
        context.startActivity(
            Intent(
                context,
                FIDashboardActivity::class.java
            )
        )
    }
}
