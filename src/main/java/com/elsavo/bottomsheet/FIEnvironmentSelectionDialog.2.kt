package com.elsavo.bottomsheet

import android.content.Context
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.Environment
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel
import com.elsavo.theme.environmentTitleStyle

// Expandable row for the communication environment: tapping it toggles the list of
// communication URLs, and a custom URL can be edited in a dialog.
@Composable
fun CommunicationEnvironment(
  viewModel: EnvironmentSelectionViewModel,
  selectedEnvironment: Environment?,
  setEnvironment: (Environment?) -> Unit,
) {
  val environment = Environment.COMMUNICATION
  val isSelected = selectedEnvironment == environment
  val context: Context = LocalContext.current

  val environments = viewModel.getCommunicationEnvironments(context)
  // Each getter call comes before the read of its property on the next line, and both run on every
  // recomposition; keep that order.
  viewModel.getSelectedCommunicationUrl(context, environments)
  val selectedUrl = viewModel.selectedCommunicationUrl
  viewModel.getCurrentCustomCommunicationUrl(context)
  val customCommUrl = viewModel.communicationCustomUrl

  // State for managing dialog visibility
  var isEditorDialogShown by remember { mutableStateOf(false) }
  // Show dialog only when isEditorDialogShown is true
  if (isEditorDialogShown) {
    // A null custom URL opens the editor with an empty field.
    CustomApiEnvironmentDialog(customCommUrl.value ?: "", {
      isEditorDialogShown = false
    }, {
      // Order matters: the custom URL is saved and reread before it is made the selected
      // environment, and the selected URL is recomputed last against the same environment list.
      viewModel.setCustomCommunicationUrl(context, it)
      viewModel.getCurrentCustomCommunicationUrl(context)
      viewModel.setCommunicationSelectedEnvironment(context, it)
      viewModel.getSelectedCommunicationUrl(context, environments)
    })
  }

  Column(
    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
    verticalArrangement = Arrangement.Top
  ) {
    Row(modifier = Modifier.clickable {
      // Tapping an expanded row collapses it
      setEnvironment(if (!isSelected) environment else null)
    }, horizontalArrangement = Arrangement.Start) {
      Text(text = environment.getValue(), style = environmentTitleStyle)

      // The weighted spacer pushes the arrow to the end of the row.
      Spacer(modifier = Modifier.weight(1f))
      val arrowImage = if (isSelected) {
        painterResource(R.drawable.arrow_up)
      } else {
        painterResource(R.drawable.arrow_down)
      }
      Image(arrowImage, "")
    }

    // The URL list shows only while this row is the selected environment.
    AnimatedVisibility(visible = isSelected) {
      Column(
        modifier = Modifier.padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top
      ) {
        environments.forEach { env ->
          val communicationUrl = viewModel.getCommunicationUrl(env, context)
          // The lambda only sets the flag and is identical for every item, so remembering it keeps
          // one stable instance across recompositions.
          val openCustomEditDialog = remember { { isEditorDialogShown = true } }
          EnvironmentItem(
            environment = env,
            url = communicationUrl,
            onEnvironmentSelected = {
              viewModel.setCommunicationSelectedEnvironment(context, it)
              viewModel.getSelectedCommunicationUrl(context, environments)
            },
            selectedUrl = selectedUrl,
            openCustomEdit = openCustomEditDialog)
        }
      }
    }
  }
}
