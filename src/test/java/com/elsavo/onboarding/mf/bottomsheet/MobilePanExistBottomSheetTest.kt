/*
 * Renders the sheet in a Robolectric activity, checks that its title and message show, and checks
 * that each button runs only its own callback.
 */
package com.elsavo.onboarding.mf.bottomsheet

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

/** The sheet the PAN step shows when the PAN or mobile already belongs to another account. */
@RunWith(RobolectricTestRunner::class)
class MobilePanExistBottomSheetTest {
    /**
     * An empty rule is used because the test builds the activity itself and sets the content on
     * it.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun primaryButtonAndEditRowRunTheirOwnActions() {
        var primary = 0
        var secondary = 0
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            MobilePanExistBottomSheet(
                infoBottomSheetData = MobilePanExistData(
                    "PAN already registered", "Sign in with the registered mobile", "Sign in", "Edit PAN"
                ),
                primaryAction = { primary++ },
                secondaryAction = { secondary++ },
                dismissAction = {}
            )
        }
        rule.onNodeWithText("PAN already registered").assertIsDisplayed()
        rule.onNodeWithText("Sign in with the registered mobile").assertIsDisplayed()
        rule.onNodeWithText("Edit PAN").performClick()
        // runOnIdle waits for Compose to settle before the counters are read; the counts add up
        // across both taps.
        rule.runOnIdle { assertEquals(0, primary); assertEquals(1, secondary) }
        rule.onNodeWithText("Sign in").performClick()
        rule.runOnIdle { assertEquals(1, primary); assertEquals(1, secondary) }
    }
}
