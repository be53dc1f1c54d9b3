/*
 * Shows the view model's current access token and lets the user edit a local draft of it. Edits
 * and clearing touch only the draft; pressing OK hands the draft to the view model through
 * setMFAccessToken and then calls getMFAccessToken.
 */
package com.elsavo.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel

//call this method to show access token type view
@Composable
fun AccessTokenEnvironment(viewModel: EnvironmentSelectionViewModel) {
    // The draft is seeded from the view model only on first composition, since remember has no
    // keys; a later change to viewModel.accessToken does not reset the field while this screen
    // stays shown.
    val accessToken = remember { mutableStateOf(viewModel.accessToken.value) }
    Column(
        modifier = Modifier.fillMaxSize().padding(start = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Reads the view model directly rather than the draft, so this label can differ from the
        // text being edited.
        Text("Current Access Token: ${viewModel.accessToken.value}")

        OutlinedTextField(
            value = accessToken.value,
            onValueChange = { accessToken.value = it },
            label = { Text("Access Token") },
            trailingIcon = {
                IconButton(onClick = { accessToken.value = "" }) {
                    // Clearing empties only the draft; the view model keeps its token until OK.
                    Icon(Icons.Default.Clear, contentDescription = "Clear Access Token")
                }
            },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            maxLines = 2
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            // The setter runs before the getter, and the draft is passed as is, including an empty
            // string.
            Button(
                onClick = {
                      viewModel.setMFAccessToken(accessToken.value)
                      viewModel.getMFAccessToken()
                }
            ) {
                Text("OK")
            }
        }
    }

}
