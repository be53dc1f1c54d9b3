package com.elsavo.bottomsheet

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

// Dialog that lets the user enter a custom API base URL; validation errors are shown below the field.
@Composable
fun CustomApiEnvironmentDialog(
    currentUrl: String,
    onDismiss: () -> Unit,
    onCustomUrlEntered: (String) -> Unit
) {
    // remember has no key, so a later change to currentUrl does not reset the field while the
    // dialog stays shown. TextFieldValue keeps the cursor and selection along with the text.
    var customUrl by remember { mutableStateOf(TextFieldValue(currentUrl)) }
    val errorText = remember { mutableStateOf("") }
    val context = LocalContext.current

    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            Button(
                onClick = {
                    errorText.value = ""

                    when {
                        // Whitespace-only input counts as blank. Accepted text is passed exactly
                        // as typed, surrounding spaces included, with no URL format check.
                        customUrl.text.isBlank() -> {
                            errorText.value = "Custom URL not entered"
                        }
                        else -> {
                            // All validations passed - proceed
                            Toast.makeText(context, "Custom URL applied", Toast.LENGTH_SHORT).show()
                            // The new URL goes to the callback before the dialog is dismissed, so
                            // the caller has the value when it removes the dialog.
                            onCustomUrlEntered(customUrl.text)
                            onDismiss()
                        }
                    }
                }
            ) {
                Text("Submit")
            }
        },
        dismissButton = {
            Button(onClick = { onDismiss() }) {
                Text("Cancel")
            }
        },
        title = {
            Text("Enter Custom API Base URL")
        },
        text = {
            Column(verticalArrangement = Arrangement.Top) {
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

                // This is always composed. With no error it shows an empty string.
                Text(
                    text = errorText.value,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    )
}
