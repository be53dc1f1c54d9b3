package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.mobileNumberHint15spTextStyle

// Step one and step three screens of the Aadhaar KYC flow.
// UserSignatureUI1 and UserSignatureUI2 are declared elsewhere in this file.

@Composable
fun StepOneUI(modifier: Modifier) {
    // The caller's modifier applies to this whole row, with the icon on the left and the text
    // column beside it.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start) {
        Image(
            painter = painterResource(id = R.drawable.ic_card),
            contentDescription = "",
            modifier = Modifier.wrapContentSize(),
        )
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            // The header fills the width left beside the icon, while the content below wraps to
            // its own text. The 10.dp start padding keeps both texts clear of the icon.
            Text(
                text = stringResource(id = R.string.digilocker_aadhar_kyc_step1_header),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = contentText15spBold
            )
            // The 10.dp top padding separates this content from the header above it.
            Text(
                text = stringResource(id = R.string.digilocker_aadhar_kyc_step1_content),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 10.dp, end = 5.dp, top = 10.dp),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = mobileNumberHint15spTextStyle
            )
        }
    }
}


@Composable
fun StepThreeUI(modifier: Modifier) {
    // The step header comes first, with the two signatures stacked beneath it.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Only this header row gets the caller's modifier. The outer column and the signature row
        // below use their own modifiers.
        Row(modifier = modifier, horizontalArrangement = Arrangement.Start) {
            Image(
                painter = painterResource(id = R.drawable.ic_signature),
                contentDescription = "",
                modifier = Modifier.wrapContentSize(),
            )
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                Text(
                    text = stringResource(id = R.string.digilocker_aadhar_kyc_step3_header),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp),
                    textAlign = TextAlign.Start,
                    style = contentText15spBold
                )
                Text(
                    text = stringResource(id = R.string.digilocker_aadhar_kyc_step3_content),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 10.dp, end = 5.dp, top = 10.dp),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                    style = mobileNumberHint15spTextStyle
                )
            }
        }
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The equal 0.5 weights split the row's width evenly between the two signatures. The
            // 10.dp side padding and 20.dp top padding are applied inside each half.
            UserSignatureUI1(
                modifier = Modifier
                    .wrapContentSize()
                    .weight(0.5f)
                    .padding(start = 10.dp, end = 10.dp, top = 20.dp)
            )
            UserSignatureUI2(
                modifier = Modifier
                    .wrapContentSize()
                    .weight(0.5f)
                    .padding(start = 10.dp, end = 10.dp, top = 20.dp)
            )
        }
    }
}
