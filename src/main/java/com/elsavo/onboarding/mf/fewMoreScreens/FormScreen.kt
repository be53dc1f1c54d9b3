/*
 * Shows a survey form driven by a Hilt-provided FormViewModel: FormScreen reads the model's
 * current FormData on each composition and shows a title, the current question and a bottom
 * button. The button either asks the model to advance or, on the last question, passes the email
 * to onSubmit. The system back key first goes to the model and falls through to onNavUp only when
 * the model returns false. QuestionScreen animates between question bodies keyed by form type, and
 * getTransitionDirection picks the slide direction by comparing the old and new question index.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.with
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.elsavo.network.model.enumeration.FormData
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.fi_primary_button_light_color

@Composable
fun FormScreen(
    email: String,
    onSubmit: (email: String) -> Unit,
    onNavUp: () -> Unit
) {
    val model: FormViewModel = hiltViewModel()
    // questionIndex and questionCount from this snapshot decide both the button's label and what a
    // click does.
    val surveyScreenData = model.getSurveyScreenData()
    // A false result from onBackPressed is taken as nothing left to step back through inside the
    // form, so the press navigates up instead.
    BackHandler {
        if (!model.onBackPressed())
            onNavUp()
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // The column is centred in the Box while the button is aligned to the bottom separately,
        // so the button stays pinned whatever height the question takes.
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top
        ) {

            Text(
                "Forms",
                modifier = Modifier
                    .fillMaxWidth()
                    .width(100.dp)
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                style = TextStyle.Default
            )
            QuestionScreen(surveyScreenData!!)
        }

        // With questionCount 3, clicks at index 0 and 1 call onNextPressed and the click at index
        // 2 calls onSubmit(email); a null snapshot makes the click do nothing.
        Button(
            onClick = {
                if (surveyScreenData == null) return@Button
                if (surveyScreenData!!.questionIndex < surveyScreenData!!.questionCount - 1) {
                    model.onNextPressed()
                } else {
                    onSubmit(email)
                }
            },
            modifier = Modifier
                .width(200.dp)
                .wrapContentHeight()
                .padding(top = 28.dp, bottom = 3.dp)
                .align(Alignment.BottomCenter),
            colors = ButtonDefaults.outlinedButtonColors(
                fi_primary_button_light_color
            ),
        ) {
            if (surveyScreenData == null) return@Button
            // Uses the same last-index test as onClick, so three questions read Next, Next,
            // Submit.
            Text(
                text =  if(surveyScreenData!!.questionIndex == surveyScreenData!!.questionCount - 1 ) "Submit" else "Next",
                color = Color.White,
                style = MaterialTheme.typography.titleSmall
            )
        }

    }
}

@Composable
fun QuestionScreen(formData: FormData) {
    // SideEffect writes only after a composition is applied, so while a new index is being
    // composed this still holds the earlier one, letting transitionSpec compare old and new.
    val previousIndex = remember { mutableStateOf(formData.questionIndex) }
    SideEffect { previousIndex.value = formData.questionIndex }
    // The animation is keyed on formType, so two consecutive questions with the same form type
    // swap content without a slide.
    AnimatedContent(
        targetState = formData.formType,
        modifier = Modifier.fillMaxWidth(),
        transitionSpec = {
            val animDirection = getTransitionDirection(previousIndex.value, formData.questionIndex)
            val animSpec = tween<IntOffset>(300)

            val contentTransform = slideIntoContainer(animDirection, animSpec) with slideOutOfContainer(
                animDirection, animSpec
            )
            (contentTransform)
        },
        label = ""
    ) {
            // PanSearch shows a plain text placeholder; every other form type shows a button
            // numbered from one, e.g. index 0 reads Form Button 1.
            when(it){
                is OBBlockName.PanSearch -> {
                    Text(
                        "Question Screen",
                        modifier = Modifier
                            .fillMaxWidth()
                            .width(100.dp)
                            .wrapContentHeight(),
                        textAlign = TextAlign.Center,
                        style = TextStyle.Default
                    )
                }
                else ->  Button(
                    onClick = {},
                    modifier = Modifier
                        .width(100.dp)
                        .wrapContentHeight()
                        .padding(top = 28.dp, bottom = 3.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        fi_primary_button_light_color
                    ),
                ) {
                    Text(
                        text =  "Form Button ${formData.questionIndex + 1}",
                        color = Color.White,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
    }
}

/**
 * Moving forward, e.g. 1 to 2, slides Left; going back or staying on the same index, e.g. 2 to 2,
 * slides Right.
 */
private fun getTransitionDirection(
    initialIndex: Int,
    targetIndex: Int
): AnimatedContentTransitionScope.SlideDirection {
    return if (targetIndex > initialIndex) {
        AnimatedContentTransitionScope.SlideDirection.Left
    } else {
        AnimatedContentTransitionScope.SlideDirection.Right
    }
}
