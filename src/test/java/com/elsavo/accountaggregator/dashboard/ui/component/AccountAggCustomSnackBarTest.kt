/*
 * Renders AccountAggCustomSnackBar under Robolectric in a bare ComponentActivity and checks that
 * the text passed as errorMessage appears as a node.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountAggCustomSnackBarTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun showsTheMessage() {
        // createEmptyComposeRule starts no activity of its own, so the test builds one and sets
        // its content, and the rule then queries that activity's nodes.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { AccountAggCustomSnackBar(errorMessage = "Bank account linked") }
        rule.onNodeWithText("Bank account linked").assertExists()
    }
}
