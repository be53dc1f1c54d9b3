/*
 * Shows a modal bottom sheet where the user splits percentage shares among nominees, by hosting a
 * data-binding XML layout with a RecyclerView inside Compose. The caller's nominee list goes into
 * a Hilt view model, whose UI state fills the adapter's rows and an error text view, while adapter
 * actions go back to the view model. Tapping save hides the keyboard and asks the view model to
 * validate the adapter's current items. A ValidateAndProceed event from the view model's event
 * flow then passes the list to onContinueClick. Dragging does not hide the sheet, and the close
 * icon calls onDismiss.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.fiadvisor.R
import com.elsavo.databinding.NomineePercentageBottomsheetBinding
import com.elsavo.extensions.noRippleClickable
import com.elsavo.onboarding.mf.nominee.bottomSheets.adapter.NomineePercentageAdapter
import com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel.NomineeDetailsBottomSheetState
import com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel.NomineePercentageViewmodel
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.theme.fi_milk_white_color
import kotlinx.coroutines.delay

@Composable
fun NomineePercentageBottomsheet(
    nomineeData: List<NomineeData>,
    onDismiss: () -> Unit,
    onContinueClick: (List<NomineeData>) -> Unit,
) {
    // confirmValueChange returns false for every target state, so swipes cannot move or hide the
    // sheet; skipPartiallyExpanded makes it open fully expanded.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )
    val context = LocalContext.current
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModel = hiltViewModel<NomineePercentageViewmodel>()
    // This runs on every recomposition, not once, so the view model is handed the caller's list
    // again each time.
    viewModel.setData(nomineeData)
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Holds the inflated layout once the AndroidView factory has run; it stays null before that,
    // so the error effect uses safe calls and does nothing if it fires first.
    val binding = remember {
        mutableStateOf<NomineePercentageBottomsheetBinding?>(null)
    }
    // Keyed on Unit, so a single collector runs for as long as this composable stays composed;
    // every event other than ValidateAndProceed is ignored.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { value ->
            if (value is NomineeDetailsBottomSheetState.NomineePercentageBottomSheetRedirectionEvent.ValidateAndProceed) {
                onContinueClick(value.nomineeData)
            }
        }
    }

    // The empty dismiss callback means back presses and taps outside the sheet never reach
    // onDismiss.
    ModalBottomSheet(
        onDismissRequest = {

        },
        modifier = Modifier.padding(WindowInsets.navigationBars.asPaddingValues(),),
        sheetState = sheetState,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
    ) {
        val uiState by viewModel.nomineePercentageBottomsheetUiState.collectAsState()
        // Remembered so the same adapter instance, which the RecyclerView holds, survives
        // recomposition; it starts empty and is filled by the effects below.
        val adapter = remember {
            NomineePercentageAdapter(
                items = emptyList(),
                onAction = { viewModel.onAction(it) }
            )
        }
        // The empty no-ripple click handler takes taps on the row around the close icon without
        // visual feedback.
        Box(
            Modifier
                .fillMaxWidth()
                .background(Color.Transparent, CircleShape)
                .noRippleClickable {}, Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_nominee_close),
                contentDescription = "Close",
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.TopCenter)
                    .clickable {
                        onDismiss()
                    },
                tint = Color.White
            )
        }

        Column(
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .animateContentSize()
                .background(
                    fi_milk_white_color,
                    shape = RoundedCornerShape(
                        topEnd = 28.dp,
                        topStart = 28.dp,
                    )
                ),
            verticalArrangement = Arrangement.Top
        ) {
            // The factory runs once. It binds the view model, sets the layout manager and adapter,
            // stores the binding and attaches the save listener.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                factory = { context ->
                    val mViewBinding: NomineePercentageBottomsheetBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.nominee_percentage_bottomsheet,
                            null,
                            false
                        )
                    mViewBinding.viewModel = viewModel
                    mViewBinding.rvNomineePercentages.layoutManager = LinearLayoutManager(context)
                    mViewBinding.rvNomineePercentages.adapter = adapter
                    binding.value = mViewBinding
                    mViewBinding.btnSave.setOnClickListener {
                        softwareKeyboardController?.hide()
                        // Validates the rows as the adapter currently holds them, which may differ
                        // from uiState.nomineeData.
                        viewModel.validateShareAndProceed(adapter.items)
                    }
                    mViewBinding.root
                })
        }
        // Loads the adapter once with whatever nominee data the UI state holds at first
        // composition.
        LaunchedEffect(Unit) {
            adapter.update(uiState.nomineeData)
        }

        LaunchedEffect(uiState.nomineeData) {
            // This checks the caller's list size, not uiState. Later UI state changes reach the
            // adapter only when exactly two nominees were passed in; with three, the rows keep
            // their first-composition data.
            if (nomineeData.size == 2) {
                adapter.update(uiState.nomineeData)
            }
        }

        // Keyed on the flag alone, so a new errorText while showErrorText stays true does not
        // update the shown message.
        LaunchedEffect(uiState.showErrorText) {
            if (uiState.showErrorText) {
                binding.value?.tvPercentageError?.visibility = View.VISIBLE
                binding.value?.tvPercentageError?.text= uiState.errorText
                // After a 100 ms pause, the keyboard is hidden twice: once through the Compose
                // controller and once through the platform input method service.
                delay(100)
                softwareKeyboardController?.hide()
                hideKeyboard(context, view)
            } else {
                binding.value?.tvPercentageError?.visibility = View.GONE
                binding.value?.tvPercentageError?.text = ""
            }
        }
    }
}

/**
 * Asks the system input method service to hide any keyboard attached to the given view's window,
 * with no extra flags.
 */
fun hideKeyboard(context: Context, view: View) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
