package com.elsavo.start

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elsavo.SplashScreenActivity
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.ipo.IPONonActivatedClientActivity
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
 * shortcut names; a message from the server's history opens the notification centre. An IPO link,
 * for this investor without an equity account, opens the app's own IPO list, where a bid is refused
 * without a DP ID and with one too short for its depository, then placed: the issue then reads Applied, its timeline
 * gives its dates, and the bid is cancelled from its details sheet; a Stocks link, twice, says
 * no account is available. One test: a second sign-in in the same JVM does not show the password step.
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
            link(run, "https://www.invest-app.example/user/mf/recent-transactions")
            assertTrue("link: ${run.screens}", run.settle(maxMs = 30_000) { run.mfTab() == R.id.mf_recent_transaction })
            // the recommended funds' link: the select funds, in their groups
            link(run, "https://www.invest-app.example/user/mf/scheme-listing?category=recommended")
            assertTrue("recommended: ${run.texts()} ${server.log}", run.settle(maxMs = 30_000) {
                run.texts().containsAll(listOf("Flexi Cap", "Aravali Flexi Cap Fund", "Liquid", "Nilgiri Liquid Fund")) })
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
            // its card names the message's product
            assertTrue("product: ${run.texts()}", run.settle(maxMs = 10_000) {
                run.top!!.findViewById<android.widget.TextView>(R.id.tv_notification_category)?.text?.toString() == "Mutual Funds"
            })

            // an IPO link, for this investor without an equity account: the IPO list of the app's own IPO flow, the open issue's Apply
            link(run, "https://www.invest-app.example/content/jsp/IPO/IPOIssues.do")
            assertTrue("IPO list: ${run.screens}", run.settle(maxMs = 30_000) {
                run.top is IPONonActivatedClientActivity && "Sahyadri Renewables Ltd" in run.texts() })
            run.tap("APPLY")
            assertTrue("bid form: ${run.texts()}", run.settle(maxMs = 10_000) { run.fields() == 5 })
            // CDSL picked in the depository sheet (its drop-down, empty till then; a row, then the sheet's button), the participant, a verified UPI id, the terms
            run.tap("")
            run.settle(maxMs = 3_000)
            for (tapped in listOf<(SemanticsNode) -> Boolean>({ it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text == "Central Depository Service(India) Limited" },
                    { it.config.getOrNull(SemanticsProperties.Role) == Role.Button })) {
                AppRun.nodes(true, AppRun.windows().takeLast(1)).last { SemanticsActions.OnClick in it.config && tapped(it) }.config[SemanticsActions.OnClick].action?.invoke()
                run.settle(quietMs = 200, maxMs = 500)
            }
            run.type(3, "Asha Rao")
            run.type(4, "asha@okaxis")
            run.settle(maxMs = 2_000)
            run.tap("Verify")
            run.settle(maxMs = 5_000)
            AppRun.nodes(false).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action?.invoke()
            // no DP ID, then one of 7 digits: each refused with its message under the field; then a 16-digit one is placed
            for ((dpId, message) in listOf("" to "Please Enter DPId", "1234567" to "DP ID needs to be 16 digit", "1203320001234567" to null)) {
                run.type(2, dpId)
                run.settle(maxMs = 2_000)
                run.tap("APPLY")
                run.settle(maxMs = 5_000) { server.state.ipoApplications.isNotEmpty() }
                assertTrue("$dpId: ${run.texts()} ${server.log}", message?.let { it in run.texts() && server.state.ipoApplications.isEmpty() }
                    ?: (server.state.ipoApplications.singleOrNull()?.let { listOf(it.dpId, it.dpName) } == listOf(dpId, "Asha Rao")))
            }
            // the success sheet's Okay back to the list: the issue reads Applied; its timeline gives its dates
            val bid = server.state.ipoApplications.single()
            fun sheetTexts() = AppRun.nodes(false, AppRun.windows().takeLast(1)).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            fun tapIn(windows: List<android.view.View>, tapped: (SemanticsNode) -> Boolean) = AppRun.nodes(true, windows)
                .last { SemanticsActions.OnClick in it.config && tapped(it) }.config[SemanticsActions.OnClick].action?.invoke()
            assertTrue("success: ${sheetTexts()}", run.settle(maxMs = 5_000) { run.app.getString(R.string.eq_okay) in sheetTexts() })
            tapIn(AppRun.windows().takeLast(1)) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == run.app.getString(R.string.eq_okay) } == true }
            assertTrue("applied: ${run.texts()}", run.settle(maxMs = 10_000) { run.app.getString(R.string.eq_ipo_applied) in run.texts() })
            run.tap(run.app.getString(R.string.eq_ipo_timeLine))
            assertTrue("timeline: ${sheetTexts()}", run.settle(maxMs = 5_000) { server.state.ipos.any { it.name in sheetTexts() } })
            val issue = server.state.ipos.first { it.name in sheetTexts() }
            val day = { d: java.time.LocalDate -> java.text.SimpleDateFormat("dd MMM yyyy").format(java.sql.Date.valueOf(d)) }
            val timeline = listOf(R.string.eq_ipo_application_starts to issue.opens, R.string.eq_ipo_application_end to issue.closes,
                R.string.eq_ipo_allotment_begins to issue.closes.plusDays(1), R.string.eq_ipo_refund_initiation to issue.closes.plusDays(2),
                R.string.eq_ipo_allotment_date to issue.closes.plusDays(1), R.string.eq_ipo_listing_on to issue.closes.plusDays(3))
                .map { (header, date) -> run.app.getString(header) to day(date) }
            assertTrue("timeline: ${sheetTexts()}", sheetTexts().zipWithNext().containsAll(timeline))
            tapIn(AppRun.windows().takeLast(1)) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == run.app.getString(R.string.eq_close_capitalised) } == true }
            // the bid in the applications: its details sheet's cancel, confirmed, cancels it at the server
            run.settle(maxMs = 2_000)
            run.tap("IPO Application Details")
            assertTrue("applications: ${run.texts()}", run.settle(maxMs = 10_000) { bid.id in run.texts() })
            tapIn(AppRun.windows().takeLast(1)) { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == bid.id } == true }
            assertTrue("details: ${sheetTexts()}", run.settle(maxMs = 5_000) { run.app.getString(R.string.ipo_status_0) in sheetTexts() })
            repeat(2) {
                tapIn(AppRun.windows().takeLast(1)) { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
                run.settle(quietMs = 500, maxMs = 2_000)
            }
            assertTrue("cancelled: ${server.log}", run.settle(maxMs = 10_000) { bid.status == "cancelled" })

            // a Stocks link, twice (the second read the first's empty equity profile and crashed): no account, each time
            repeat(2) {
                val before = run.launched.count { it == EquityActivity::class.java }
                link(run, "https://www.invest-app.example/user/equity/watchlist")
                assertTrue("stocks: ${run.screens}", run.settle(maxMs = 30_000) {
                    run.launched.count { it == EquityActivity::class.java } > before && run.top is EquityActivity && "No account available" in run.texts() })
            }
            run.finish()
        }
    }

    /** A link tapped in the browser, which names itself in the intent as browsers do. */
    private fun link(run: AppRun, url: String) = run.app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))
        .addCategory(Intent.CATEGORY_BROWSABLE).putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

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
