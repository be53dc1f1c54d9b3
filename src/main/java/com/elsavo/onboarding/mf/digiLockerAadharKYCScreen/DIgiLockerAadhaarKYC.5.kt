package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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

/**
 * The modifier passed in styles only the header row, not the outer column or the image row below
 * it.
 */
@Composable
fun StepTwoUI(modifier: Modifier){
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start

        ){
            Image(
                painter = painterResource(id = R.drawable.ic_selfie),
                contentDescription ="" ,
                modifier = Modifier.wrapContentSize(),
            )

            Column(
                verticalArrangement = Arrangement.Center,

                horizontalAlignment = Alignment.Start
            ){
                Text(text = stringResource(id = R.string.digilocker_aadhar_kyc_step2_header),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp),
                    textAlign = TextAlign.Start,
                    style = contentText15spBold

                )

                // The explicit fontSize takes precedence over the size in the style, so this text
                // renders at 20sp.
                Text(text = stringResource(id = R.string.digilocker_aadhar_kyc_step2_content),
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 10.dp, top = 10.dp, end = 5.dp),
                    textAlign = TextAlign.Start,
                    fontSize = 20.sp,
                    style = mobileNumberHint15spTextStyle


                )
            }
        }
        Row(modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically){
            // Equal weights of 0.5 give each image half of the row's width, before the 20dp side
            // padding.
            UserImageUINonBlur(modifier = Modifier
                .wrapContentSize()
                .weight(0.5f)
                .padding(start = 20.dp, top = 20.dp, end = 20.dp))

            UserImageUIBlur(modifier = Modifier
                .wrapContentSize()
                .weight(0.5f)
                .padding(start = 20.dp, top = 20.dp, end = 20.dp))
        }

    }
}

/**
 * The caller's modifier goes on the outer row, which centres the image horizontally.
 */
@Composable
fun UserImageUIBlur(modifier: Modifier){
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center
    ) {
        // The badge is aligned inside this 10dp top padding, so its -10dp offset puts its top on
        // the box's outer edge instead of above it.
        Box(modifier = Modifier.padding(top = 10.dp)) {
            // The box sizes to this 140dp image, which fixes the corner the badge aligns to.
            Image(
                painter = painterResource(id = R.drawable.ic_woman2),
                contentDescription ="" ,
                modifier = Modifier
                    .width(140.dp)
                    .height(140.dp),
            )


            // Close badge overlapping the top-end corner of the image
            Image(
                painter = painterResource(id = R.drawable.ic_close_kyc),
                contentDescription ="" ,
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .align(alignment = Alignment.TopEnd)
                    .offset(x = 7.dp, y = -10.dp),
            )
        }
    }
}
