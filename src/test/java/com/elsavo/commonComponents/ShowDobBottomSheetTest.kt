package com.elsavo.commonComponents

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** The date-of-birth sheet of the KYC and nominee forms: it opens on the stored date and hands back the picked one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class ShowDobBottomSheetTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun pick(selected: String): List<String> {
        Locale.setDefault(Locale.US)
        val picked = mutableListOf<String>()
        val dismissed = mutableListOf<Boolean>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            ShowDobBottomSheet("Date of birth", 110, selected, "Select DOB", "SELECT", 18,
                onSelection = { picked += it }, onDismiss = { dismissed += it })
        }
        // the tall picker can push the button below the test window: click through its semantics
        rule.onNodeWithText("SELECT").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        assertEquals(listOf(false), dismissed)
        return picked
    }

    @Test
    fun storedDateComesBackUnchanged() {
        // month and day survive the picker's zero-based months both ways
        assertEquals(listOf("05 Mar 1990"), pick("05 Mar 1990"))
    }
}
