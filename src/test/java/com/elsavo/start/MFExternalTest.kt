package com.elsavo.start

import android.os.Environment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elsavo.databinding.MfCapitalGainFragmentBinding
import com.fiadvisor.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import stubserver.StubState
import java.io.File
import java.time.LocalDate

/**
 * The portfolio's External tab and the capital gains report, reached as a user reaches them (sign-in,
 * the dashboard's mutual fund card): the external portfolio fetched through MF Central with the OTP
 * sent to the mobile (a wrong one refused first), the fund held at another platform listed with its
 * transactions; the capital gains with MF Central's statement of the redemptions at other platforms,
 * fetched with its own OTP (a wrong one refused first), and their report downloaded as a file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MFExternalTest {
    @Test
    fun theExternalPortfolioIsFetchedWithItsOtpAndTheGainsReportDownloaded() {
        StubServer().start().use { server ->
            val user = registeredUser(server)
            // here: 200 units left of 250 bought at 40, now at 48.72; 50 sold for 2,436 on a cost of 2,000
            val fund = server.state.buy(user, "mf", "Aravali Flexi Cap Fund", 10_000.0, 40.0).apply { price = 48.72 }
            server.state.sellUnits(fund, 50.0, "Redemption")
            // at another platform, as MF Central knows it: 250 units bought at 80, 50 redeemed at 100 today; NAV now 112.48
            server.state.mfExternalHoldings += StubState.MFExternalHolding(user.uuid, "Kaveri Mid Cap Fund", "ARN-11223", 112.48).apply {
                transactions += StubState.MFExternalHolding.Txn(LocalDate.now().minusMonths(14), "Purchase", 20_000.0, 80.0)
                transactions += StubState.MFExternalHolding.Txn(LocalDate.now(), "Redemption", 5_000.0, 100.0)
            }
            val run = AppRun(server, File("target/mf-external")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.openMutualFunds("9,744")
            fun step(until: () -> Boolean) = assertTrue("${allTexts()} ${server.log}", run.settle(maxMs = 20_000, until = until))

            tapText("External")
            step { "Fetch External Portfolio" in allTexts() }
            tapText("Fetch External Portfolio")
            step { viewsWithId("verify_btn").isNotEmpty() }
            typeInto("otpView", "000000")
            run.settle(maxMs = 2_000) // typing takes longer than the taps' debounce
            tapId("verify_btn")
            step { "Incorrect OTP, please try again" in allTexts() }
            typeInto("otpView", server.state.lastOtpSentTo("9876543210")!!) // the SMS MF Central sent
            run.settle(maxMs = 2_000)
            tapId("verify_btn")
            // 200 units at 112.48, on the cost of the 200 left
            step { allTexts().containsAll(listOf("₹22,496", "₹16,000")) && allTexts().any { "₹6,496.00" in it } }
            tapId("il_external_portfolio_item")
            step { "Kaveri Mid Cap Fund" in allTexts() }
            tapText("Kaveri Mid Cap Fund")
            step { "ARN-11223" in allTexts() }
            tapId("tvTransaction")
            step { allTexts().containsAll(listOf("Redemption", "₹5,000.00", "200.0", "Purchase", "₹20,000.00", "250.0")) }

            run.top!!.onBackPressed()
            run.top!!.onBackPressed()
            step { "Capital Gains" in allTexts() }
            tapText("Capital Gains")
            // the gains made at other platforms come with MF Central's statement: fetched with the OTP it sends
            step { run.app.getString(R.string.fetch_capital_gain) in allTexts() }
            tapText(run.app.getString(R.string.fetch_capital_gain))
            step { viewsWithId("verify_btn").isNotEmpty() }
            typeInto("otpView", "000000")
            run.settle(maxMs = 2_000)
            tapId("verify_btn")
            step { "Incorrect OTP, please try again" in allTexts() }
            typeInto("otpView", server.state.lastOtpSentTo("9876543210")!!)
            run.settle(maxMs = 2_000)
            tapId("verify_btn")
            step { "₹1,436" in allTexts() } // 436 here, 1,000 on the 50 units sold at the other platform (cost 4,000)
            val page = AppRun.shownViews().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? MfCapitalGainFragmentBinding }.first()
            page.icDownloadButton.performClick() // the tab's download button
            val report = File(run.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "capital_gains_FY${fy()}.csv")
            step { report.exists() }
            assertTrue(report.readText(), report.readLines().any { it.startsWith("Aravali Flexi Cap Fund,") && it.endsWith(",50.000,2436.00,2000.00,436.00,0.00") })
            assertTrue(report.readText(), report.readLines().any { it.startsWith("Kaveri Mid Cap Fund,") && it.endsWith(",50.000,5000.00,4000.00,1000.00,0.00") })
            run.finish()
        }
    }

    /** The financial year (April to March) of today, as "2026-27". */
    private fun fy() = LocalDate.now().let { d -> (if (d.monthValue >= 4) d.year else d.year - 1).let { "$it-${(it + 1) % 100}" } }
}
