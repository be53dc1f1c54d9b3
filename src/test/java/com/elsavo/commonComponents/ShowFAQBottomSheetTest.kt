/*
 * Feeds ShowFAQBottomSheet two FAQ items of the same category. It checks which header appears,
 * which answers are shown and which index the click handler receives.
 */
package com.elsavo.commonComponents

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.elsavo.mutualfund.services.network.response.FAQ
import com.elsavo.mutualfund.services.network.response.FAQCategory
import com.elsavo.mutualfund.services.network.response.Format
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The FAQ sheet of the onboarding screens: section header, rows reporting their index, answers of expanded rows. */
@RunWith(RobolectricTestRunner::class)
class ShowFAQBottomSheetTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun listsTheQuestionsUnderTheFirstTitleAndReportsTheTappedIndex() {
        // The second item has a different title, the Html format and isExpanded = true. The first
        // is not marked expanded, so the two rows cover both states.
        val faqs = listOf(
            FAQ(1, "Email", "Why verify my email?", Format.Text, "To send statements.", FAQCategory.Email, 1),
            FAQ(2, "Other title", "How do I reach you?", Format.Html,
                "Write to <a href=\"mailto:help@mail.example\">help@mail.example</a>", FAQCategory.Email, 2, isExpanded = true)
        )
        val clicked = mutableListOf<Int>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { ShowFAQBottomSheet(onDismiss = {}, itemsState = faqs, onItemClicked = { clicked += it }) }

        // The header comes from the first item's title only, so Other title must not appear even
        // though it is the second item's title.
        rule.onNodeWithText("Email").assertExists()
        rule.onNodeWithText("Other title").assertDoesNotExist()
        // only the expanded row shows its answer, html tags stripped
        rule.onNodeWithText("To send statements.").assertDoesNotExist()
        // The anchor tags of the Html answer are removed but the link text stays, so the whole
        // answer matches as plain text.
        rule.onNodeWithText("Write to help@mail.example").assertExists()

        // Tapping the second question reports 1, its position in the list, not its id of 2.
        rule.onNodeWithText("How do I reach you?").performClick()
        assertEquals(listOf(1), clicked)
    }
}
