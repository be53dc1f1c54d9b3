package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.FewMoreQuestion
import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.onboarding.mf.kycdetails.OutlinedBackgroundButton
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.theme.questionTextStyle
import java.util.Locale

// Shows a question with Yes and No choices; the chosen answer is stored in lower case
// and passed on to the citizen and tax-paying state callbacks.
@Composable
fun FewMoreQuestionView(
    fewMoreQuestion: FewMoreQuestion,
    citizenStateChange: (Boolean) -> Unit,
    taxPayingStateChange: (Boolean) -> Unit,
) {
    // Both buttons receive this same ans object, so a change made by either click is what both
    // buttons and the error check below read.
    var ans = fewMoreQuestion.ans
    val questionString: String = fewMoreQuestion.questions

    Text(
        text = questionString,
        modifier = Modifier.padding(top = 20.dp),
        style = questionTextStyle
    )

    Row(
        modifier = Modifier.padding(top = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        OutlinedBackgroundButton(
            buttonName = MFUtils.capitalizeWord(OBInvestorAffrimation.Yes.value),
            ans,
            modifier = Modifier.padding(end = 20.dp),
            onClick = {
                ans.change(it.lowercase(Locale.getDefault()))
                updateCitizenTaxState(
                    ans.name,
                    ans.value,
                    citizenStateChange,
                    taxPayingStateChange
                )
            }
        )

        OutlinedBackgroundButton(
            buttonName = MFUtils.capitalizeWord(OBInvestorAffrimation.No.value),
            ans,
            onClick = {
                ans.change(it.lowercase(Locale.getDefault()))
                updateCitizenTaxState(
                    ans.name,
                    ans.value,
                    citizenStateChange,
                    taxPayingStateChange
                )
            }
        )
    }

    // The error message appears under the buttons only while ans reports an error; the spacer
    // keeps it 7dp apart from the row.
    if (ans.hasError) {
        Spacer(modifier = Modifier.height(7.dp))
        ShowInlineErrorMessage(ans.errorMessage)
    }
}

enum class FewMoreScreens{
    None,CitizenCheck,TaxPayingOutside,BirthPlace,CountryOfBirth,
    TaxTINNumber,IdentificationNumber,CountryOfTaxPayment,
    ConfirmationPopup
}
