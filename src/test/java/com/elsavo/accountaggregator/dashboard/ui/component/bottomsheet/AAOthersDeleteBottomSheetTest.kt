/*
 * Shows AAOthersDeleteBottomSheet with callbacks that count their calls. It checks that the delete
 * question is displayed, taps Confirm, and checks that only onConfirm ran.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A Compose screen that draws a drawable through painterResource and sets its text in the Inter fonts (res/font). */
@RunWith(RobolectricTestRunner::class)
class AAOthersDeleteBottomSheetTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun showsTheDeleteQuestionAndConfirms() {
        // These are counters rather than flags, so a callback that fired twice would fail the
        // expected count of 1.
        var confirmed = 0
        var dismissed = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            AAOthersDeleteBottomSheet(onDismiss = { dismissed++ }, onConfirm = { confirmed++ })
        }
        rule.onNodeWithText("Are you sure you want to delete this investment?").assertIsDisplayed()
        rule.onNodeWithText("Confirm").performClick()
        // runOnIdle waits for the click to be processed before the counts are read. A Confirm tap
        // must not also reach onDismiss, so dismissed stays 0.
        rule.runOnIdle {
            assertEquals(1, confirmed)
            assertEquals(0, dismissed)
        }
    }
}
