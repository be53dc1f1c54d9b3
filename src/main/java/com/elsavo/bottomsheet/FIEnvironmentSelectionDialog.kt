package com.elsavo.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.Environment
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel
import com.elsavo.theme.environmentTitleStyle

@Composable
fun AccessTokenUI(
    viewModel: EnvironmentSelectionViewModel,
    environment: Environment?,
    setEnvironment: (Environment?) -> Unit,
){
    val context = LocalContext.current
    val isSelected = environment == Environment.ACCESS_TOKEN
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Keyed on isSelected as well as setEnvironment, so the cached lambda is rebuilt when the
        // selection flips; otherwise it would keep toggling toward the old state.
        val onSelect = remember(setEnvironment, isSelected) {
            {
                // Tapping the header while it is already selected clears the environment to null,
                // collapsing the section instead of reselecting it.
                if (isSelected) {
                    setEnvironment(null)
                } else {
                    setEnvironment(Environment.ACCESS_TOKEN)
                }
            }
        }
        Row(
            modifier = Modifier.clickable(
                onClick = onSelect
            ),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                Environment.ACCESS_TOKEN.getValue(),
                style = environmentTitleStyle
            )
            Spacer(Modifier.weight(1f))
            // The arrow points up while the section is expanded and down while it is collapsed.
            Image(
                painter = painterResource(
                    if (isSelected) {
                        R.drawable.arrow_up
                    } else {
                        R.drawable.arrow_down
                    }
                ),
                contentDescription = ""
            )
        }
        // The token content is composed only while ACCESS_TOKEN is the current environment.
        AnimatedVisibility(visible = isSelected) {
            AccessTokenEnvironment(viewModel)
        }
    }
}
