/*
 * Draws one row of a lazy question list as a radio-button choice and handles the follow-up input
 * for the selected row. All state comes in from the caller: a tap writes selectedQuestionIndex and
 * isOtherSelected, and recomposition then redraws the row as selected and runs the lower block. A
 * selected ordinary question enables proceed and may show second-tier answers. The question
 * matching others shows a free-text input instead.
 */
package com.elsavo.dashboard.compose.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsavo.dashboard.compose.commonComponent.SelectedCustomRadioButton
import com.elsavo.dashboard.compose.commonComponent.UnSelectedCustomRadioButton
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.network.response.Answers
import com.elsavo.mutualfund.services.network.response.Questions
import com.elsavo.theme.openSansContentMedium15sp
import com.elsavo.theme.openSansContentSemiBold15sp
import kotlin.jvm.internal.Ref

internal class PresentUIViewItemContent(
    private val items: List<Questions>,
    private val selectedQuestion: Ref.ObjectRef<Questions?>,
    private val preRedemptionQuestions: List<Questions>,
    private val others: String,
    private val isProceedButtonEnabled: MutableState<Boolean>,
    private val otherTextFieldValue: MutableState<String>,
    private val showErrorMessageView: MutableState<Boolean>,
    private val selectedQuestionIndex: MutableIntState,
    private val isOtherSelected: MutableState<Boolean>,
    private val selectedAnswer: MutableState<Answers?>
) {
    /**
     * The scope parameter is never read; only index picks the item.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // Only one row can be selected, since every row shares this single index.
                    selectedQuestionIndex.intValue = index
                    // The match ignores case, so "OTHERS" matches "Others". Tapping any other row
                    // clears the flag, which hides the free-text input.
                    isOtherSelected.value = item.question.equals(others, ignoreCase = true)
                }
                .padding(horizontal = 0.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column {
                Spacer(modifier = Modifier.height(5.dp))
                // The selected and unselected states also pick the text weight below, so the
                // button and the label change together.
                if (selectedQuestionIndex.intValue == index) {
                    SelectedCustomRadioButton()
                } else {
                    UnSelectedCustomRadioButton()
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = item.question,
                style = if (selectedQuestionIndex.intValue == index) {
                    openSansContentSemiBold15sp
                } else {
                    openSansContentMedium15sp
                },
                modifier = Modifier.align(Alignment.Top)
            )
        }
        // This block runs during composition, not on tap, so its writes repeat on every
        // recomposition of the selected row.
        if (selectedQuestionIndex.intValue == index) {
            // The question comes from preRedemptionQuestions at the selected index, not from
            // items, so both lists must line up by index. A Ref is a plain field: the caller sees
            // this write, but nothing recomposes because of it.
            selectedQuestion.element = preRedemptionQuestions[selectedQuestionIndex.intValue]
            if (!item.question.equals(others, ignoreCase = true)) {
                // The first answer is read while an answer is selected; its value is not used.
                run { selectedAnswer.value?.let { preRedemptionQuestions[selectedQuestionIndex.intValue].answers.firstOrNull() } }
                isProceedButtonEnabled.value = true
                // A null or empty message skips the second-tier answers; only a non-empty message
                // shows them.
                if ((selectedQuestion.element?.message?.length ?: 0) > 0) {
                    val question = preRedemptionQuestions[index]
                    // remember keeps one callback for this item across recompositions; each call
                    // stores the picked answer in selectedAnswer.
                    val onAnswerSelected = remember {
                        { answer: Answers -> selectedAnswer.value = answer }
                    }
                    RedemptionSecondTierQuestions(
                        question,
                        onAnswerSelected
                    )
                }
            }
        }
        // Both checks are needed because isOtherSelected is shared by all rows. The name check
        // keeps the input under the "others" row only.
        if (isOtherSelected.value && item.question.equals(others, ignoreCase = true)) {
            OtherReasonInput(
                otherTextFieldValue,
                showErrorMessageView,
                isProceedButtonEnabled
            )
        }
    }
}
