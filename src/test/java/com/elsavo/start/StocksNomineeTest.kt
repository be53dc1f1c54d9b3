package com.elsavo.start

import android.widget.DatePicker
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.compose.EQNomineeActivity
import com.fiadvisor.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The equity nominee of a signed-in equity client, from the dashboard's drawer into Stocks: the
 * profile's nominee card says none is declared; its declaration opens the nominee screen
 * (EQNomineeActivity), where Apply without a name is refused; a nominee with a name, a relation and
 * a date of birth at the 100% share is kept by the server stand-in, and the card then lists it
 * (its details name the nominee and the share).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StocksNomineeTest {
    private lateinit var run: AppRun

    @Test
    fun aNomineeAddedFromTheProfileIsKeptAndListed() {
        StubServer().start().use { server ->
            val user = registeredUser(server).apply { equityClientId = "EQ$investorId" }
            synchronized(server.state) {
                server.state.registrationOf(user).addresses.add(JsonParser.parseString("""{"addressType":"communication",
                    "addressLine1":"12 MG Road","addressLine2":"","city":"Pune","state":"Maharashtra","country":"India","pinCode":"411001"}"""))
            }
            run = AppRun(server, java.io.File("target/stocks-nominee")) { println(it) }
            run.start()
            run.signIn("asha@example.com", "Asha@2024")
            run.settle(maxMs = 30_000) { run.top?.findViewById<NavigationView>(R.id.nav_view_dashboard) != null }
            run.top!!.findViewById<NavigationView>(R.id.nav_view_dashboard)!!.menu.performIdentifierAction(R.id.nav_equity, 0)
            assertTrue("stocks: ${run.screens}", run.settle(maxMs = 40_000) { run.top is EquityActivity && "Watchlist" in run.texts() })
            val equity = run.top!!

            // the profile: no nominee declared; the declaration sheet, then the nominee screen
            equity.findViewById<BottomNavigationView>(R.id.ll_bottom_bar)!!.selectedItemId = R.id.profile_navigation
            assertTrue("profile: ${texts()} ${server.log}", run.settle(maxMs = 20_000) { "Nominee not declared" in texts() })
            button("Nominee declaration").performClick()
            run.settle(maxMs = 3_000)
            views().last { it.id == R.id.btn_opt_out }.performClick()
            run.settle(maxMs = 3_000)
            button("Nominee opt out").performClick()
            assertTrue("nominee screen: ${run.screens}", run.settle(maxMs = 15_000) { run.top is EQNomineeActivity && "Nominee is my" in composeTexts() })

            // a relation and a date of birth, the share at 100%; Apply without a name is refused
            tap("Nominee is my")
            tap("Spouse")
            tap("Nominee DOB")
            views().filterIsInstance<DatePicker>().last().updateDate(1990, 4, 14)
            tap("SELECT")
            assertTrue(composeTexts().toString(), composeTexts().containsAll(listOf("Spouse", "14 May 1990", "[100]")))
            tap("Apply")
            assertTrue("refused: ${server.log}", server.log.none { it.startsWith("PUT /core/investor/nominees") })
            typeName("Ravi Rao")
            tap("Apply")
            assertTrue("kept: ${composeTexts()} ${server.log}", run.settle(maxMs = 10_000) { "Okay" in composeTexts() })
            assertEquals(listOf("Ravi Rao 100 Spouse 1990-05-14"), user.nominees.map {
                "${it.get("firstName").asString} ${it.get("percentage").asInt} ${it.get("relationship").asString} ${it.get("dateOfBirth").asString}"
            })

            // back on the profile (the screen's result reaches it as Android hands it back), the card
            // lists the nominee: its details name the nominee and the share
            val page = run.top!!
            tap("Okay")
            run.settle(maxMs = 3_000)
            run.returnResult(page, equity)
            assertTrue("listed: ${texts()} ${server.log}", run.settle(maxMs = 15_000) { "Nominee details" in texts() })
            button("Nominee details").performClick()
            assertTrue("details: ${run.texts()}", run.settle(maxMs = 15_000) {
                run.top is EQNomineeActivity && run.texts().any { it.startsWith("Ravi Rao") } && "100%" in run.texts()
            })
            run.finish()
        }
    }

    /** The views of every window of the app (activities, dialogs, bottom sheets). */
    private fun views() = AppRun.shownViews()

    private fun button(text: String) = views().filterIsInstance<TextView>().last { it.text.toString() == text }

    /** Compose texts of every window, a field's text in brackets. */
    private fun composeTexts() = AppRun.nodes(true).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.let { "[$it]" })
    }

    /** Taps what shows this text, in whichever window it is (the relation and date sheets are their own). */
    private fun tap(text: String) {
        val node = AppRun.nodes(true).last { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        node.config[SemanticsActions.OnClick].action?.invoke()
        run.settle(maxMs = 3_000)
    }

    /** Puts the name in the nominee's name field (the first field), as the keyboard would. */
    private fun typeName(name: String) {
        val field = AppRun.nodes(false).first { SemanticsActions.SetText in it.config }
        field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(name))
        run.settle(maxMs = 2_000)
    }
}
