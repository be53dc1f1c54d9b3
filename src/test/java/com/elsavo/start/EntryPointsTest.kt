package com.elsavo.start

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import androidx.core.content.pm.ShortcutManagerCompat
import com.elsavo.SplashScreenActivity
import com.elsavo.mutualfund.scenes.MutualFundMainActivity
import com.elsavo.mutualfund.scenes.notifications.view.NotificationActivity
import com.elsavo.mutualfund.utils.FIShortCutsUtils
import com.elsavo.push.PushFirebaseMessagingService
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The ways a phone starts the app besides the launcher, for a signed-in user: a link tapped in the
 * browser, a push message's notification tapped, and a launcher shortcut. Each goes through the
 * splash or NotificationActivity and the dashboard to the mutual fund tab the link, message or
 * shortcut names; a message from the server's history opens the notification centre. One test: a
 * second sign-in in the same JVM does not show the password step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EntryPointsTest {
    @Test
    fun aLinkAPushTappedAndAShortcutOpenTheScreensTheyName() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            val run = AppRun(server) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")

            // a link tapped in the browser, which names itself in the intent as browsers do
            run.app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.invest-app.example/user/mf/recent-transactions"))
                .addCategory(Intent.CATEGORY_BROWSABLE).putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            assertTrue("link: ${run.screens}", run.settle(maxMs = 30_000) { run.mfTab() == R.id.mf_recent_transaction })
            // an equity link of the app's shape opens the app as well
            assertEquals(SplashScreenActivity::class.java.name, run.app.packageManager.resolveActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.invest-app.example/user/equity/watchlist")).addCategory(Intent.CATEGORY_BROWSABLE), 0)?.activityInfo?.name)

            // a data message as FCM hands it to the app's messaging service; its notification tapped
            push(run, mapOf("title" to "Your SIPs", "message" to "Your SIPs this month", "type" to "user/mf/systematic-plans"))
            assertTrue("push: ${run.screens}", run.settle(maxMs = 30_000) { run.mfTab() == R.id.include_in_current_sip })

            // the launcher shortcut the app publishes (FIShortCutsUtils; this flavour's splash does not publish it)
            FIShortCutsUtils().createMutualFundShortcut(run.app)
            val shortcut = ShortcutManagerCompat.getDynamicShortcuts(run.app).single { it.id == "portfolioSipShortCut" }
            val before = run.launched.count { it == MutualFundMainActivity::class.java }
            run.app.startActivity(Intent(shortcut.intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            assertTrue("shortcut: ${run.screens}", run.settle(maxMs = 30_000) {
                run.launched.count { it == MutualFundMainActivity::class.java } > before && run.mfTab() == R.id.portfolio
            })

            // a message the server sent the user (kept in its history): tapped, the notification centre opens and marks it read
            push(run, server.state.sendPush(user, "SIP due", "Your SIP of 5,000 is due on the 5th", 10))
            assertTrue("notification centre: ${run.screens}", run.settle(maxMs = 30_000) {
                run.top is NotificationActivity && server.state.notifications.single().read && "SIP due" in run.texts()
            })
            run.finish()
        }
    }

    /** Hands a data message to the app's messaging service as FCM does, then taps the notification it posts. */
    private fun push(run: AppRun, data: Map<String, String>) {
        val notifications = shadowOf(run.app.getSystemService(NotificationManager::class.java))
        val before = notifications.allNotifications.toSet()
        Robolectric.buildService(PushFirebaseMessagingService::class.java).create().get().handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "0:${before.size + 1}").putExtra("from", "1")
                .apply { data.forEach { (k, v) -> putExtra(k, v) } })
        assertTrue("notification for $data", run.settle(maxMs = 10_000) { (notifications.allNotifications - before).isNotEmpty() })
        (notifications.allNotifications - before).single().contentIntent.send()
    }

    private fun AppRun.mfTab(): Int? = (top as? MutualFundMainActivity)
        ?.findViewById<BottomNavigationView>(R.id.mutualfund_bottom_nav)?.selectedItemId
}
