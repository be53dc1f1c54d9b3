/*
 * Shows the equity segment "standard instruction" questionnaire as a full-height modal bottom
 * sheet with seven fixed questions. Each question offers option buttons, and a tap writes the
 * chosen option into the matching named field of the view model's stdInstructionFormState.
 * getStandardInstructions binds each question to its field and option list, getOptionsText turns a
 * raw option into display text, and StandardInstructionOutlineView draws one option and marks it
 * selected when the field already holds it. The Save button only closes the sheet, because each
 * answer is already stored in its field when it is tapped.
 */
package com.elsavo.onboarding.equity.segmentActivation

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.commonComponents.SecondaryBlueCTABtn
import com.elsavo.commonComponents.findActivity
import com.elsavo.extensions.noRippleClickable
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.AnnualReport
import com.elsavo.network.model.enumeration.OBEQSegmentStatement
import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.network.model.response.SegmentInstructions
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.light_Blue
import com.elsavo.theme.UNSELECTEDOuterGRAY
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_light_grey_color
import com.elsavo.theme.fi_white_color
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.questionTextStyle
import com.elsavo.theme.segmentBSHeader
import java.util.Locale

/**
 * Every answer lives in the view model's form fields rather than in local state, so closing and
 * reopening the sheet shows the earlier choices again.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun OBEQStandardInstructionBottomSheet(
    onDismiss: () -> Unit,
    viewModel: SegmentActivationViewModel,
) {

    val context = LocalContext.current
    // With a Unit key the screen-view event is sent once each time the sheet enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        MFAnalytics.trackScreen(
            context.findActivity(),
            context.getString(R.string.onboarding_equity_standard_instruction)
        )
    }

    // The sheet never changes its value by itself; it is closed through onDismiss
    val scaffoldState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )

    // Because value changes are refused, a drag cannot hide the sheet. The empty dragHandle
    // removes the grip, and skipPartiallyExpanded means the sheet only opens fully.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .fillMaxHeight(0.99f)
            .padding(top = 20.dp, bottom = 25.dp)
            .navigationBarsPadding()
            .noRippleClickable {
                onDismiss()
            },
        sheetState = scaffoldState,
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = {}
    ) {
        // The list is rebuilt on every recomposition of the sheet content, but it holds references
        // to the same form fields, so the answers persist. This call throws if any of the seven
        // named fields is missing from the form.
        val standardInstructions = getStandardInstructions(viewModel.stdInstructionFormState, context)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(fi_white_color)
                .padding(start = 25.dp, end = 25.dp)
        ) {
            // The 100.dp bottom padding keeps the questions clear of the Save column, which is
            // drawn over the bottom of the same Box.
            Column(modifier = Modifier.padding(bottom = 100.dp)) {
                Text(
                    text = stringResource(id = R.string.standard_instruction),
                    modifier = Modifier.padding(top = 25.dp),
                    style = segmentBSHeader
                )

                // Only the question list scrolls. The header above it stays fixed.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 50.dp)
                ) {
                    // For each instruction this draws the question text and then its options in a
                    // FlowRow, which wraps to a new line when the buttons do not fit one row, for
                    // example the five statement frequencies.
                    standardInstructions.forEach {
                        Text(
                            text = it.questions,
                            modifier = Modifier.padding(top = 20.dp),
                            lineHeight = 20.sp,
                            style = questionTextStyle
                        )
                        FlowRow(
                            modifier = Modifier.padding(top = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Each option becomes a pair of display text and raw value. The raw
                            // value is what gets stored and compared, so renaming display text
                            // never changes saved answers.
                            val options = it.options.map { item ->
                                val text = getOptionsText(item, it.classType)
                                return@map text to item
                            }
                            options.forEach { item ->
                                StandardInstructionOutlineView(
                                    btnTxt = item.first,
                                    stateText = item.second,
                                    buttonState = it.ans,
                                    onButtonClick = { text ->
                                        it.ans.change(text.lowercase(Locale.getDefault()))
                                    },
                                    modifier = Modifier.padding(end = 20.dp)
                                )
                            }
                        }
                    }
                }
            }

            // This column sits at the bottom centre of the Box, on top of the scrolling list
            // rather than after it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 10.dp),
                verticalArrangement = Arrangement.Bottom
            ) {

                // Save only closes the sheet through onDismiss, and nothing is submitted here. The
                // modifier chain applies outer spacing of 50.dp on the sides and 40/10.dp
                // vertically, then a further 40/30.dp vertically inside the wrapped size.
                SecondaryBlueCTABtn(
                    onclick = onDismiss,
                    modifier = Modifier
                        .padding(start = 50.dp, top = 40.dp, end = 50.dp, bottom = 10.dp)
                        .wrapContentSize()
                        .padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 30.dp)
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally),
                    buttonText = context.getString(R.string.save),
                    contentPaddingValues = PaddingValues(
                        start = 50.dp,
                        top = 14.dp,
                        end = 50.dp,
                        bottom = 14.dp
                    )
                )
            }
        }
    }

}

/**
 * One selectable option drawn as an outlined button. Its look depends only on whether buttonState
 * already holds this option, and it reports the raw stateText, not the label, when clicked.
 */
@Composable
fun StandardInstructionOutlineView(
    btnTxt: String,
    stateText: String,
    buttonState: FormTextValidators,
    modifier: Modifier = Modifier,
    onButtonClick: (String) -> Unit,
    isEnabled: Boolean = true
) {
    // Selection is decided by comparing the field value with the lower-cased raw option, for
    // example a field holding "weekly" highlights only the "weekly" button.
    val isSelected =
        buttonState.value == stateText.lowercase(Locale.ROOT)
    // A selected option gets a blue border, a light blue background and blue text. An unselected
    // option gets a grey border, a grey background and dark text.
    val border = if (isSelected) brandeisBlue else fi_light_grey_color
    val bgColor = if (isSelected) light_Blue else UNSELECTEDOuterGRAY
    val textColor = if (isSelected) brandeisBlue else fi_dark_black

    OutlinedButton(
        onClick = {
            onButtonClick(stateText)
        },
        modifier = modifier
            .wrapContentSize(),
        enabled = isEnabled,
        shape = RoundedCornerShape(10.dp), // Semi-round corners
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = bgColor
        ),
        border = BorderStroke(1.dp, border)
    ) {
        // Both styles start from mobileNumberTextStyle. The selected style also makes the text
        // semi-bold.
        val textStyle = if (isSelected) {
            mobileNumberTextStyle.copy(
                color = textColor,
                fontWeight = FontWeight.SemiBold
            )
        } else {
            mobileNumberTextStyle.copy(
                color = textColor
            )
        }
        Text(
            text = btnTxt,
            maxLines = 1,
            style = textStyle
        )
    }
}

/**
 * Picks the description source by comparing classType with three known classes. The raw option
 * string is wrapped in that type and its getDescription result is returned. Any other class yields
 * an empty string, which would show a blank button label.
 */
private fun<T> getOptionsText(option: String, classType: Class<T>): String {
    return if (classType == OBInvestorAffrimation::class.java) {
        OBInvestorAffrimation.getDescription(OBInvestorAffrimation(option))
    } else if (classType == AnnualReport::class.java) {
        AnnualReport.getDescription(AnnualReport(option))
    } else if(classType == OBEQSegmentStatement::class.java) {
        OBEQSegmentStatement.getDescription(OBEQSegmentStatement(option))
    } else {
        return ""
    }
}


/**
 * Builds the seven questions in display order. Each question pairs a string resource, its raw
 * option values, the form field found by name, and the class used to label the options. The cast
 * after firstOrNull throws if no field has that name, and also throws if the field found is not a
 * FormTextValidators, so the form must define all seven names.
 */
fun getStandardInstructions(
    formState: FormState<BaseState<*>>,
    context: Context
): List<SegmentInstructions<*>> {
    val answerOne = SegmentInstructions(
        context.getString(R.string.segment_activation_question_one),
        listOf(OBInvestorAffrimation.Yes.value, OBInvestorAffrimation.No.value),
        formState.fields.firstOrNull { it.name == "ReceiveCredit" } as FormTextValidators,
        classType = OBInvestorAffrimation::class.java
    )

    val answerTwo = SegmentInstructions(
        context.getString(R.string.segment_activation_question_two),
        listOf(OBInvestorAffrimation.Yes.value, OBInvestorAffrimation.No.value),
        formState.fields.firstOrNull { it.name == "AcceptPledge" } as FormTextValidators,
        classType = OBInvestorAffrimation::class.java
    )

    // The statement frequency options are raw strings rather than enum values. They must match
    // what OBEQSegmentStatement accepts for their labels to resolve.
    val answerThree = SegmentInstructions(
        context.getString(R.string.segment_activation_question_three),
        listOf(
            "as_per_sebi_regulation",
            "daily",
            "weekly",
            "fortnightly",
            "monthly"),
        formState.fields.firstOrNull { it.name == "AccountStatementRequirement" } as FormTextValidators,
        classType = OBEQSegmentStatement::class.java
    )

    val answerFour = SegmentInstructions(
        context.getString(R.string.segment_activation_question_four),
        listOf(OBInvestorAffrimation.Yes.value, OBInvestorAffrimation.No.value),
        formState.fields.firstOrNull { it.name == "SendElectronicTransaction" } as FormTextValidators,
        classType = OBInvestorAffrimation::class.java
    )

    val answerFive = SegmentInstructions(
        context.getString(R.string.segment_activation_question_five),
        listOf(OBInvestorAffrimation.Yes.value, OBInvestorAffrimation.No.value),
        formState.fields.firstOrNull { it.name == "ShareEmailIdRTA" } as FormTextValidators,
        classType = OBInvestorAffrimation::class.java
    )

    // Annual report options come from AnnualReport constants, and getOptionsText labels them
    // through AnnualReport.
    val answerSix = SegmentInstructions(
        context.getString(R.string.segment_activation_question_six),
        listOf(AnnualReport.PHYSICAL, AnnualReport.ELECTRONIC, AnnualReport.BOTH),
        formState.fields.firstOrNull { it.name == "AnnualReport" } as FormTextValidators,
        classType = AnnualReport::class.java
    )

    val answerSeven = SegmentInstructions(
        context.getString(R.string.segment_activation_question_seven),
        listOf(OBInvestorAffrimation.Yes.value, OBInvestorAffrimation.No.value),
        formState.fields.firstOrNull { it.name == "ReceiveDividend" } as FormTextValidators,
        classType = OBInvestorAffrimation::class.java
    )
    // The order of this list is the on-screen order of the questions.
    return listOf(
        answerOne, answerTwo, answerThree, answerFour, answerFive,
        answerSix, answerSeven
    )
}
