/*
 * Builds the Compose UI for choosing backend base URLs, one expandable section per Environment
 * value (access token, communication, equity, equity web socket, mutual fund, MF revamp and
 * tools), hosted in a full-screen dialog. Each section is expanded only while the Environment
 * handed to it equals its own, and tapping its header passes either that Environment or null back
 * through setEnvironment. A URL section first asks the view model for its list of environment
 * names, then calls the matching getSelected… and getCurrentCustom… loaders before reading the
 * view model's state holders, so the loads run ahead of the reads on each recomposition. Rows are
 * drawn by EnvironmentItem: a tap passes the row's URL to the section's set…Selected… call and
 * reloads the selection, and a long press on the CUSTOM row opens CustomApiEnvironmentDialog.
 * Submitting that dialog saves the custom URL, reloads it, selects it and reloads the selection,
 * in that order.
 */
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
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import android.widget.Toast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties
import com.elsavo.commonComponents.EnvironmentDropDownSelection
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.mirageBlack

/**
 * Header row for the access token environment that toggles whether AccessTokenEnvironment is shown
 * below it; unlike the URL sections it loads nothing from the view model itself.
 */
@Composable
fun AccessTokenUI(
    viewModel: EnvironmentSelectionViewModel,
    environment: Environment?,
    setEnvironment: (Environment?) -> Unit,
){
    val context = LocalContext.current
    // The same flag drives the arrow icon, the click action and the AnimatedVisibility below, so
    // all three stay in step.
    val isSelected = environment == Environment.ACCESS_TOKEN
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Keyed on setEnvironment and isSelected so a fresh lambda is built whenever the selection
        // flips; e.g. collapsed (false) a tap sets ACCESS_TOKEN, the parent recomposes with
        // isSelected true, and the rebuilt lambda then sets null.
        val onSelect = remember(setEnvironment, isSelected) {
            {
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
            // The weighted spacer takes the row's leftover width so the arrow is placed after the
            // title.
            Spacer(Modifier.weight(1f))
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
        // Content is animated in and out rather than appearing instantly, and
        // AccessTokenEnvironment is only composed while expanded.
        AnimatedVisibility(visible = isSelected) {
            AccessTokenEnvironment(viewModel)
        }
    }
}

// Expandable row for the communication environment: tapping it toggles the list of
// communication URLs, and a custom URL can be edited in a dialog.
@Composable
fun CommunicationEnvironment(
  viewModel: EnvironmentSelectionViewModel,
  selectedEnvironment: Environment?,
  setEnvironment: (Environment?) -> Unit,
) {
  // The COMMUNICATION constant is kept in one local and reused for the comparison, the title and
  // the toggle.
  val environment = Environment.COMMUNICATION
  val isSelected = selectedEnvironment == environment
  val context: Context = LocalContext.current

  // getSelectedCommunicationUrl is given the list just fetched, and both loaders run before
  // selectedCommunicationUrl and communicationCustomUrl are read on the following lines, keeping
  // the reads after the loads on every recomposition.
  val environments = viewModel.getCommunicationEnvironments(context)
  viewModel.getSelectedCommunicationUrl(context, environments)
  val selectedUrl = viewModel.selectedCommunicationUrl
  viewModel.getCurrentCustomCommunicationUrl(context)
  val customCommUrl = viewModel.communicationCustomUrl

  // State for managing dialog visibility
  var isEditorDialogShown by remember { mutableStateOf(false) }
  // Show dialog only when isEditorDialogShown is true
  if (isEditorDialogShown) {
    // A null stored custom URL opens the editor with an empty field instead of failing.
    CustomApiEnvironmentDialog(customCommUrl.value ?: "", {
      isEditorDialogShown = false
    }, {
      // Saves the custom URL, reloads it so customCommUrl reflects it, makes it the selected
      // entry, then reloads the selected URL so the row highlight moves; skipping the final reload
      // would leave the old row highlighted.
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
    // This lambda is not remembered, so it captures the isSelected of the composition that built
    // it; it is rebuilt on each recomposition, so it always sees the current value.
    Row(modifier = Modifier.clickable {
      // Tapping an expanded row collapses it
      setEnvironment(if (!isSelected) environment else null)
    }, horizontalArrangement = Arrangement.Start) {
      // getValue supplies the display title for the communication environment.
      Text(text = environment.getValue(), style = environmentTitleStyle)

      Spacer(modifier = Modifier.weight(1f))
      val arrowImage = if (isSelected) {
        painterResource(R.drawable.arrow_up)
      } else {
        painterResource(R.drawable.arrow_down)
      }
      Image(arrowImage, "")
    }

    AnimatedVisibility(visible = isSelected) {
      Column(
        modifier = Modifier.padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top
      ) {
        // Each name in the list becomes one EnvironmentItem with the URL looked up for that name.
        environments.forEach { env ->
          val communicationUrl = viewModel.getCommunicationUrl(env, context)
          // Every row gets its own remembered lambda, but all of them set the same dialog flag, so
          // any row's long press opens the single editor shown above.
          val openCustomEditDialog = remember { { isEditorDialogShown = true } }
          // onEnvironmentSelected receives the row's URL rather than its name, because
          // EnvironmentItem invokes it with url.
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

// Dialog that lets the user enter a custom API base URL; validation errors are shown below the field.
@Composable
fun CustomApiEnvironmentDialog(
    currentUrl: String,
    onDismiss: () -> Unit,
    onCustomUrlEntered: (String) -> Unit
) {
    // The field is seeded from currentUrl only when the dialog enters composition; since callers
    // remove the dialog when hidden, each reopening starts from the latest stored value.
    var customUrl by remember { mutableStateOf(TextFieldValue(currentUrl)) }
    // An empty string means no error; the error Text is always laid out and simply shows nothing
    // in that case.
    val errorText = remember { mutableStateOf("") }
    val context = LocalContext.current

    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            Button(
                onClick = {
                    errorText.value = ""

                    when {
                        // isBlank also rejects whitespace-only input, e.g. three spaces show the
                        // error and nothing is saved.
                        customUrl.text.isBlank() -> {
                            errorText.value = "Custom URL not entered"
                        }
                        else -> {
                            // All validations passed - proceed
                            Toast.makeText(context, "Custom URL applied", Toast.LENGTH_SHORT).show()
                            // The caller's save callback runs before onDismiss, so the value is
                            // stored before the caller hides the dialog by clearing its flag.
                            onCustomUrlEntered(customUrl.text)
                            onDismiss()
                        }
                    }
                }
            ) {
                // Validation happens only on Submit; typing never saves anything.
                Text("Submit")
            }
        },
        dismissButton = {
            Button(onClick = { onDismiss() }) {
                // Cancel closes the dialog without calling onCustomUrlEntered, discarding whatever
                // was typed.
                Text("Cancel")
            }
        },
        title = {
            Text("Enter Custom API Base URL")
        },
        text = {
            Column(verticalArrangement = Arrangement.Top) {
                // Single-line field; each edit replaces customUrl and clears any shown error so it
                // disappears as soon as the user types.
                TextField(
                    value = customUrl,
                    onValueChange = {
                        customUrl = it
                        if (errorText.value.isNotEmpty()) {
                            errorText.value = "" // Clear error on typing
                        }
                    },
                    label = { Text("API Base URL") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )

                Text(
                    text = errorText.value,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    )
}

/**
 * One selectable row showing "name - url"; a tap reports the URL, and a long press opens the
 * editor for the CUSTOM entry.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EnvironmentItem(
    environment: String,
    url: String,
    onEnvironmentSelected: (String) -> Unit,
    selectedUrl: MutableState<String?>,
    openCustomEdit: () -> Unit
) {
    // Reading selectedUrl.value during composition subscribes this row to the state, so it
    // recolours when the selection changes; e.g. with selected "b", the row with url "b" gets
    // brandeisBlue and every other row mirageBlack. The chosen colour is used as the text colour.
    val backgroundColor = if (url == selectedUrl.value) {
        brandeisBlue
    } else {
        mirageBlack
    }
    // Label joins name and URL, e.g. environment "A" and url "b" give "A - b".
    val text = "$environment - $url"
    // Remembered so the same source survives recomposition; together with indication = null the
    // row shows no press ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // combinedClickable separates taps from long presses; the CUSTOM check is a case-sensitive
    // string match, so only a name exactly equal to "CUSTOM" opens the editor.
    Text(
        text = text,
        color = backgroundColor,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = {
                    // Only the custom environment can be edited
                    if (environment == "CUSTOM") {
                        openCustomEdit()
                    }
                },
                onClick = {
                    onEnvironmentSelected(url)
                }
            )
    )
}

/**
 * Entry point that constructs the view model itself and passes it to EnvironmentSelectionDialogUI.
 */
@Composable
fun EnvironmentSelectionDialog(
    onDismiss: () -> Unit
) {
    // The view model is constructed directly here rather than obtained through a provider.
    val viewModel = EnvironmentSelectionViewModel()
    EnvironmentSelectionDialogUI(onDismiss, viewModel)
}

/**
 * Full-screen dialog with a white background hosting EnvironmentDropDownSelection; it has no
 * buttons and closes only through onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnvironmentSelectionDialogUI(
    onDismiss: () -> Unit,
    viewModel: EnvironmentSelectionViewModel
) {
    val context = LocalContext.current

    // usePlatformDefaultWidth = false removes the platform's width cap so fillMaxSize can cover
    // the whole window.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxSize(),
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The white Box fills the dialog and centres its child.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White),
            contentAlignment = Alignment.Center
        ) {
            // EnvironmentDropDownSelection receives the same view model instance that this dialog
            // was given.
            EnvironmentDropDownSelection(viewModel)
        }
    }
}

// Equity environment section of the environment selection dialog: its title row, which toggles
// the equity environment, and the list of equity URLs shown when it is expanded.
@Composable
fun EquityEnvironment(
    viewModel: EnvironmentSelectionViewModel,
    environment: Environment?,
    setEnvironment: (Environment?) -> Unit
) {
    // Equity section; it follows the same load-then-read order as the communication section, using
    // the equity getters and state holders.
    val context = LocalContext.current
    val isEquitySelected = environment == Environment.EQUITY
    val equityList = viewModel.getEquityEnvironments(context)
    // getSelectedEquityUrl is called with equityList before selectedEquityUrl is read, and
    // getCurrentCustomEquityUrl before equityCustomUrl is read.
    viewModel.getSelectedEquityUrl(context, equityList)
    val selectedEquityUrl = viewModel.selectedEquityUrl
    viewModel.getCurrentCustomEquityUrl(context)
    val equityCustomUrl = viewModel.equityCustomUrl
    // The dialog flag lives in a plain remembered MutableState, so it resets to closed if this
    // section leaves composition.
    val showEditDialog = remember { mutableStateOf(false) }

    // On submit the custom URL is saved, reloaded, selected and the selection reloaded, so the
    // highlight follows the new value.
    if (showEditDialog.value) {
        CustomApiEnvironmentDialog(
            currentUrl = equityCustomUrl.value ?: "",
            onDismiss = { showEditDialog.value = false },
            onCustomUrlEntered = { customUrl ->
                viewModel.setCustomEquityUrl(context, customUrl)
                viewModel.getCurrentCustomEquityUrl(context)
                viewModel.setEquitySelectedEnvironments(context, customUrl)
                viewModel.getSelectedEquityUrl(context, equityList)
            },
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Compares the incoming environment directly; the result matches isEquitySelected, so a
        // tap when expanded sets null and a tap when collapsed sets EQUITY.
        Row(modifier = Modifier.clickable {
            setEnvironment(
                if (environment != Environment.EQUITY) Environment.EQUITY else null
            )
        }) {
            Text(text = Environment.EQUITY.getValue(), style = environmentTitleStyle)
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = if (isEquitySelected) R.drawable.arrow_up else R.drawable.arrow_down),
                contentDescription = ""
            )
        }

        // The URL list is composed only while the equity section is expanded.
        AnimatedVisibility(isEquitySelected) {
            Column(modifier = Modifier.padding(bottom = 12.dp), verticalArrangement = Arrangement.Top) {
                equityList.forEach {
                    val url = viewModel.getEquityUrl(it, context)
                    // Each row's remembered lambda sets the shared showEditDialog flag, so long
                    // pressing CUSTOM opens the one editor above.
                    val openCustomEditDialog = remember { { showEditDialog.value = true } }
                    // The row passes its URL to setEquitySelectedEnvironments, then the selection
                    // is reloaded so selectedEquityUrl changes and rows recolour.
                    EnvironmentItem(
                        environment = it,
                        url = url,
                        onEnvironmentSelected = { selected ->
                            viewModel.setEquitySelectedEnvironments(context, selected)
                            viewModel.getSelectedEquityUrl(context, equityList)
                        },
                        selectedUrl = selectedEquityUrl,
                        openCustomEdit = openCustomEditDialog
                    )
                }
            }
        }
    }
}

// Equity web socket section of the environment selection dialog: it lists the environments,
// opens the custom URL editor and reports the chosen environment.
@Composable
fun EquityWebSocketEnvironment(
    viewModel: EnvironmentSelectionViewModel,
    selectedEnvironment: Environment?,
    setEnvironment: (Environment?) -> Unit
) {
    // Web socket section; the URLs come from the WS-specific view model getters, loaded before
    // their state holders are read.
    val equityWebSocketEnvironment = Environment.EQUITY_WEB_SOCKET
    val isEquityWebSocketSelected = selectedEnvironment == equityWebSocketEnvironment
    val context = LocalContext.current
    val equityWebSocketEnvironments = viewModel.getEquityWSEnvironments(context)
    viewModel.getSelectedEquityWSUrl( context, equityWebSocketEnvironments)
    val equityWebSocketSelectedOption = viewModel.selectedEquityWSUrl
    viewModel.getCurrentCustomEquityWSUrl( context)
    val showEquityWebSocketEditerDialog = viewModel.equityWSCustomUrl

    // Delegated state, so writes inside the lambdas below trigger recomposition of this section.
    var showEquityWebSocketUrlEditDialog by remember { mutableStateOf(false) }

    if (showEquityWebSocketUrlEditDialog) {
        // The dismiss lambda is remembered once; it only writes the flag, so it never needs
        // rebuilding.
        CustomApiEnvironmentDialog(
            showEquityWebSocketEditerDialog.value ?: "",
            remember { { showEquityWebSocketUrlEditDialog = false } },
            {
                // Same save, reload, select, reload order as the other sections, using the web
                // socket calls.
                viewModel.setCustomWSEquityUrl(context, it)
                viewModel.getCurrentCustomEquityWSUrl( context)
                viewModel.setEquityWSSelectedEnvironments(context, it)
                viewModel.getSelectedEquityWSUrl( context,  equityWebSocketEnvironments)

            }
        )
    }
    // Environment selection for Selected Url
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 16.dp, 16.dp, 0.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Keyed on setEnvironment and the selection flag so the toggle always writes the opposite
        // of the current state, as in AccessTokenUI.
        Row(
            modifier = Modifier.clickable(onClick = remember(setEnvironment, isEquityWebSocketSelected) {
                { setEnvironment(if (!isEquityWebSocketSelected) equityWebSocketEnvironment else null) }
            }),
            horizontalArrangement = Arrangement.Start
        ) {
            // Environment title
            Text(text = equityWebSocketEnvironment.getValue(), style = environmentTitleStyle)

            // Spacer to push the icon to the right
            Spacer(modifier = Modifier.weight(1f))

            // Dropdown image
            Image(
                painter = painterResource(
                    id = if (isEquityWebSocketSelected) R.drawable.arrow_up else R.drawable.arrow_down
                ),
                contentDescription = ""
            )
        }

        // URL selection
        AnimatedVisibility(visible = isEquityWebSocketSelected) {
            Column(
                modifier = Modifier.padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // One EnvironmentItem per web socket environment name, each showing the URL looked
                // up for that name.
                equityWebSocketEnvironments.forEach {
                    val currentlyAddedUrl = viewModel.getEquityWSUrl(it, context)
                    val openCustomEditDialog = remember { { showEquityWebSocketUrlEditDialog = true } }
                    EnvironmentItem(
                        it,
                        currentlyAddedUrl,
                        { environment ->
                            viewModel.setEquityWSSelectedEnvironments(context, environment)
                            // Reloads the selected WS URL after storing it, so
                            // equityWebSocketSelectedOption updates and the highlight moves.
                            viewModel.getSelectedEquityWSUrl(context, equityWebSocketEnvironments)
                        },
                        equityWebSocketSelectedOption,
                        openCustomEditDialog
                    )
                }

            }
        }
    }

}

/**
 * Mutual fund section built the same way as the other URL sections, using the MF getters and state
 * holders.
 */
@Composable
fun MFEnvironment(
    viewModel: EnvironmentSelectionViewModel,
    environment: Environment?,
    setEnvironment: (Environment?) -> Unit
) {
    val isSelected = environment == Environment.MUTUAL_FUND
    val context = LocalContext.current
    val mfEnvironments = viewModel.getMFEnvironments(context)
    // The selected and custom MF URLs are loaded before selectedMFUrl and mfCustomUrl are read.
    viewModel.getSelectedMFUrl(context, mfEnvironments)
    val selectedMFUrl = viewModel.selectedMFUrl
    viewModel.getCurrentCustomMFUrl(context)
    val mfCustomUrl  = viewModel.mfCustomUrl
    // Remembered so the dialog flag survives recomposition; it stays false until a CUSTOM row is
    // long pressed.
    val showEditerDialog = remember {
        mutableStateOf(false)
    }
    if (showEditerDialog.value){
        // On submit the MF custom URL is saved and reloaded, then selected, and the selection
        // reloaded so the highlighted row updates.
        CustomApiEnvironmentDialog(
            currentUrl = mfCustomUrl.value ?: "",
            onDismiss = {
                showEditerDialog.value  = false
            },
            onCustomUrlEntered = { value ->
                viewModel.setCustomMFUrl(context,value)
                viewModel.getCurrentCustomMFUrl(context)
                viewModel.setMFSelectedEnvironments(context,value)
                viewModel.getSelectedMFUrl(context, mfEnvironments)
            }
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            // Tapping the header expands this environment, or collapses it when already selected.
            modifier = Modifier.clickable {
                setEnvironment(if (!isSelected) Environment.MUTUAL_FUND else null)
            },
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = Environment.MUTUAL_FUND.getValue(),
                style = environmentTitleStyle
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                contentDescription = "",
                painter = painterResource(
                    id =
                    if (isSelected) R.drawable.arrow_up
                    else R.drawable.arrow_down
                )
            )
        }
        AnimatedVisibility(
            visible = isSelected
        ) {
            Column(
                modifier = Modifier
                    .padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Each row's URL is looked up inline with getMfUrl and passed straight to
                // EnvironmentItem.
                mfEnvironments.forEach { env ->
                    val openCustomEditDialog = remember {
                        {
                            showEditerDialog.value = true
                        }
                    }
                    EnvironmentItem(
                        environment = env,
                        url = viewModel.getMfUrl(env,context),
                        onEnvironmentSelected = { url ->
                            viewModel.setMFSelectedEnvironments(context, url)
                            viewModel.getSelectedMFUrl(context, mfEnvironments)
                        },
                        selectedUrl = selectedMFUrl,
                        openCustomEdit = openCustomEditDialog
                    )
                }
            }
        }
    }
}

/**
 * MF revamp section; same flow as the MF section, using the revamp getters and state holders.
 */
@Composable
fun MFRevampEnvironment(
    viewModel: EnvironmentSelectionViewModel,
    selectedEnvironment: Environment?,
    setEnvironment: (Environment?) -> Unit
) {
    val context = LocalContext.current
    val isMFRevampSelected = selectedEnvironment == Environment.MF_REVAMP

    // MF Revamp environments and URL selection
    val mfRevampUrls = viewModel.getMFRevampEnvironments(context)
    // getSelectedMFRevampUrl is given the list just fetched, and runs before selectedMFRevampUrl
    // is read.
    viewModel.getSelectedMFRevampUrl(context, mfRevampUrls)
    val mfRevampSelectedUrl = viewModel.selectedMFRevampUrl

    // MF Revamp custom URL
    viewModel.getCurrentCustomMFRevampUrl(context)
    val mfRevampCustomUrl = viewModel.mFRevampCustomUrl

    // Custom API Dialog for MF Revamp
    val showMFRevampEditorDialog = remember { mutableStateOf(false) }
    // Shown only while the flag is true; its submit path selects the newly saved custom URL.
    if (showMFRevampEditorDialog.value) {
        CustomApiEnvironmentDialog(
            (mfRevampCustomUrl.value?:""),
            onDismiss = {
                showMFRevampEditorDialog.value = false
            },
            onCustomUrlEntered = {
                viewModel.setCustomMFRevampUrl(context, it)
                viewModel.getCurrentCustomMFRevampUrl(context)
                // Select custom URL for MF Revamp when saved
                viewModel.setMFRevampSelectedEnvironments(context,it)
                viewModel.getSelectedMFRevampUrl(context, mfRevampUrls)
            }
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.clickable {
                // Written with the branches reversed compared with the other headers, but the
                // result is the same: null when expanded, MF_REVAMP when collapsed.
                setEnvironment(if (isMFRevampSelected) null else Environment.MF_REVAMP)
            },
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = Environment.MF_REVAMP.getValue(),
                style = environmentTitleStyle
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(if (isMFRevampSelected) R.drawable.arrow_up else R.drawable.arrow_down),
                contentDescription = ""
            )
        }

        AnimatedVisibility(visible = isMFRevampSelected) {
            Column(modifier = Modifier.padding(bottom = 12.dp)) {
                // Each revamp environment becomes a row; its tap stores the URL and reloads
                // mfRevampSelectedUrl.
                mfRevampUrls.forEach { env ->
                    val url = viewModel.getMfRevampUrl(env, context)
                    val openEditorDialog = remember { { showMFRevampEditorDialog.value = true } }
                    EnvironmentItem(
                        environment = env,
                        url = url,
                        onEnvironmentSelected = { selectedUrl ->
                            viewModel.setMFRevampSelectedEnvironments(context, selectedUrl)
                            viewModel.getSelectedMFRevampUrl(context, mfRevampUrls)
                        },
                        selectedUrl = mfRevampSelectedUrl,
                        openCustomEdit = openEditorDialog
                    )
                }
            }
        }
    }
}

/**
 * Tools section, following the same load-then-read order and custom editor flow as the other URL
 * sections.
 */
@Composable
fun ToolsEnvironment(
    viewModel: EnvironmentSelectionViewModel,
    selectedEnvironment: Environment?,
    setEnvironment: (Environment?) -> Unit,
) {
    val context = LocalContext.current
    val toolsEnvironments = viewModel.getToolsEnvironments(context)
    // The selected and custom tools URLs are loaded before selectedToolsUrl and toolsCustomUrl are
    // read.
    viewModel.getSelectedToolsUrl(context, toolsEnvironments)
    val selectedUrl = viewModel.selectedToolsUrl
    viewModel.getCurrentCustomToolsUrl(context)
    val customToolsUrl = viewModel.toolsCustomUrl
    val openCustomApiEnvDialog = remember { mutableStateOf(false) }
    // Without braces, the if governs only the CustomApiEnvironmentDialog call; everything from the
    // tools constant on is always composed.
    if (openCustomApiEnvDialog.value)
        CustomApiEnvironmentDialog(
            currentUrl = customToolsUrl.value ?: "",
            onDismiss = { openCustomApiEnvDialog.value = false },
            onCustomUrlEntered = { customUrl ->
                viewModel.setCustomToolsUrl(context, customUrl)
                viewModel.getCurrentCustomToolsUrl(context)
                viewModel.setToolsSelectedEnvironment(context, customUrl)
                viewModel.getSelectedToolsUrl(context, toolsEnvironments)
            }
        )
    // The selection flag is derived after the dialog block; it depends only on
    // selectedEnvironment.
    val tools = Environment.TOOLS
    val isToolsSelected = selectedEnvironment == tools
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(modifier = Modifier.clickable {
            // isToolsSelected.not() gives TOOLS when collapsed and null when expanded.
            setEnvironment(if (isToolsSelected.not()) tools else null)
        }, horizontalArrangement = Arrangement.Start) {
            Text(
                text = tools.getValue(),
                style = environmentTitleStyle
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painterResource(id = if (isToolsSelected) R.drawable.arrow_up else R.drawable.arrow_down),
                contentDescription = ""
            )
        }
        AnimatedVisibility(visible = isToolsSelected) {
            Column(Modifier.padding(bottom = 12.dp), verticalArrangement = Arrangement.Top) {
                toolsEnvironments.forEach {
                    val envUrl = viewModel.getToolsUrl(it, context)
                    // A plain lambda built per row on each composition; like the remembered
                    // versions elsewhere, it only sets the shared dialog flag.
                    val openCustomEditDialog = { openCustomApiEnvDialog.value = true }
                    EnvironmentItem(
                        it,
                        envUrl,
                        { selected ->
                            viewModel.setToolsSelectedEnvironment(context, selected)
                            // Reloads the selected tools URL after storing it, so selectedUrl
                            // updates and the rows recolour.
                            viewModel.getSelectedToolsUrl(context, toolsEnvironments)
                        },
                        selectedUrl,
                        openCustomEditDialog
                    )
                }
            }
        }
    }
}
