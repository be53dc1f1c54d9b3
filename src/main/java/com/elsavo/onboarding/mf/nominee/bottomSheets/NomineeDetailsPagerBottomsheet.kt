/*
 * Shows a modal bottom sheet where the user reviews nominee details in a tabbed pager and can edit
 * one nominee's address in a separate form. The outer composable passes the incoming list to a
 * Hilt view model, collects its event flow, and uses a local screen-mode state to switch between
 * the pager and the address form. The pager is a View-based layout inflated inside an AndroidView,
 * and its ViewPager2 adapter uses the same view model. Edits from the pages and from the address
 * form therefore end up in one UI state. Save runs validation in the view model and then either
 * moves to the page index it returns or hands the whole list back to the caller.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fiadvisor.R
import com.elsavo.databinding.NomineeDetailsTabViewBinding
import com.elsavo.extensions.noRippleClickable
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.onboarding.mf.nominee.NomineeDeatailsBottomSheetState
import com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel
import com.elsavo.onboarding.mf.nominee.bottomSheets.adapter.NomineeDetailsPagerAdapter
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.theme.fi_milk_white_color
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Objects

@Composable
fun NomineeDetailsPagerBottomsheet(
    nomineeList: List<NomineeData>,
    onDismiss: () -> Unit,
    onSaveClick: (List<NomineeData>) -> Unit,
    isGuardianMandatory: Boolean,
    isGuardianAdditionalFieldNeededForEquity: Boolean,
    scrollIndex: Int = 1,
    addressInfoData: AddressInfoData? = null,
) {
    val viewModel: NomineeDetailsBottomsheetViewmodel = hiltViewModel()
    // This runs on every recomposition, not just once, so the view model receives these arguments
    // again each time this composable recomposes.
    viewModel.setData(nomineeList, isGuardianMandatory,isGuardianAdditionalFieldNeededForEquity, addressInfoData)

    val uiState = viewModel.nomineeDetailsBottomsheetUiState.collectAsState()
    // Starts on the pager. remember keeps the mode across recompositions, but it resets to
    // VIEW_LIST once the sheet leaves composition.
    val screenMode = remember { mutableStateOf(NomineeScreenMode.VIEW_LIST) }

    // Keyed on Unit, so a single collector lives as long as the sheet does. OnEditClicked is the
    // only event this collector reacts to, and it opens the address form.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { state ->
            when (state) {
                is NomineeDeatailsBottomSheetState.NomineeDeatailsBottomSheetEvent.OnEditClicked -> {
                    screenMode.value = NomineeScreenMode.EDIT_FORM
                }
            }
        }
    }

    // With skipPartiallyExpanded the sheet opens fully expanded. Because confirmValueChange
    // accepts every change, dragging the sheet down hides it, and that reaches onDismissRequest.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier =  Modifier.wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent
    ){
        when (screenMode.value) {
            NomineeScreenMode.VIEW_LIST -> {
                NomineeDetailsPagerUI(uiState.value.nomineeData, onDismiss = { onDismiss() }, onSaveClick = { nomineeListData -> onSaveClick(nomineeListData)},
                    isGuardianMandatory,isGuardianAdditionalFieldNeededForEquity,viewModel,scrollIndex)
            }

            NomineeScreenMode.EDIT_FORM -> {
                // The form edits the nomineeDetail of whichever nominee the view model holds in
                // nomineeDataForEdit. isGuardianForEdit decides whether the form treats that
                // address as a guardian address.
                val selectedParentNominee = uiState.value.nomineeDataForEdit.nomineeDetail
                val isGuardianMandatoryForEdit = uiState.value.isGuardianForEdit
                // Back returns to the pager without touching the view model. Save copies the
                // edited detail into nomineeDataForEdit, sends it to the view model, and then goes
                // back to the pager.
                NomineeAddressView(
                    onBackClicked = {
                        screenMode.value = NomineeScreenMode.VIEW_LIST
                    },
                    nomineeDetail = selectedParentNominee,
                    onSaveClick = {
                        Objects.toString(it)
                        viewModel.updateNomineeDetailSelected(uiState.value.nomineeDataForEdit.copy(nomineeDetail = it))
                        screenMode.value = NomineeScreenMode.VIEW_LIST
                    },
                    addressAddressInfoData = addressInfoData,
                    isGuardianAddress = isGuardianMandatoryForEdit
                )
            }

            else -> {}
        }
    }
}

@Composable
fun NomineeDetailsPagerUI(nomineeList: List<NomineeData>,
                          onDismiss: () -> Unit, onSaveClick: (List<NomineeData>) -> Unit ,
                          isGuardianMandatory: Boolean,
                          isGuardianAdditionalFieldNeededForEquity: Boolean,
                          viewModel: NomineeDetailsBottomsheetViewmodel,
                          scrollIndex: Int,){
    val nomineeDetailsBinding = remember { mutableStateOf<NomineeDetailsTabViewBinding?>(null) }
    val uiState = viewModel.nomineeDetailsBottomsheetUiState.collectAsState()

    // The close icon sits in its own full-width box above the rounded sheet body, and tapping it
    // calls onDismiss.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent, CircleShape)
            .noRippleClickable { },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_nominee_close),
            contentDescription = "Close",
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.TopCenter)
                .clickable(onClick = onDismiss),
            tint = Color.White
        )
    }
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .animateContentSize()
            .background(
                color = fi_milk_white_color,
                shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
            )
    ){
        // The factory runs only when the view is first created, so the adapter gets nomineeList as
        // it was at that moment. No update block is given, so later recompositions leave the
        // inflated pager as it is.
        AndroidView(
            factory = { context ->
                val binding: NomineeDetailsTabViewBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.nominee_details_tab_view, null, false
                )
                val tabLayout: TabLayout = binding.tabLayout
                val viewPager: ViewPager2 = binding.viewPager

                val adapter = NomineeDetailsPagerAdapter(
                    nomineeList.toMutableList(),
                    viewModel,
                    isGuardianMandatory,
                    isGuardianAdditionalFieldNeededForEquity
                )
                viewPager.adapter = adapter

                tabLayout.visibility = if(nomineeList.size<=1) View.GONE else View.VISIBLE

                // ✅ Only attach TabLayoutMediator if there are multiple tabs
                if (nomineeList.size > 1) {
                    // Each tab shows that nominee's name.name. The mediator is attached only when
                    // there are two or more nominees, which matches the tab row's visibility. With
                    // one nominee the row is gone and no tabs are built.
                    TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                        tab.text = nomineeList[position].name.name
                    }.attach()
                }

                adjustViewPagerHeightToTallest(context, viewPager, adapter)

                binding.btnSave.setOnClickListener {
                    // A null result means every nominee passed validation. Otherwise the result is
                    // the pager index of the nominee to show the user.
                    val validateIndex = viewModel.validateNominees()

                    if (validateIndex != null) {
                        // Move ViewPager to the invalid nominee
                        binding.viewPager.setCurrentItem(validateIndex, true)

                        // Refresh the invalid nominee's page with the current state
                        val currentAdapter = viewPager.adapter as? NomineeDetailsPagerAdapter
                        // The page at that index is rebound with the view model's current data for
                        // it, so the page shows the latest entered state rather than what the
                        // adapter was first given.
                        currentAdapter?.updateNomineeAt(validateIndex, updatedData =  uiState.value.nomineeData[validateIndex])

                    } else {
                        // This reads the view model's state value at the moment of the click, so
                        // the saved list includes every edit made since the sheet opened.
                        onSaveClick(viewModel.nomineeDetailsBottomsheetUiState.value.nomineeData)
                    }
                }
                if(scrollIndex>0){
                    // Only positive values scroll, so passing 0 keeps the first page. The default
                    // of 1 opens on the second nominee.
                    viewPager.setCurrentItem(scrollIndex, true)                }
                nomineeDetailsBinding.value = binding
                binding.root
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * ViewPager2 does not resize to fit each page, so this inflates every page off-screen, measures
 * it, and fixes the pager's height to the tallest one.
 */
fun adjustViewPagerHeightToTallest(
    context: Context,
    viewPager: ViewPager2,
    adapter: NomineeDetailsPagerAdapter,
) {
    // ViewPager2 hosts its pages in an internal RecyclerView as its first child. If that child is
    // missing, the function returns and leaves the height unchanged.
    val recyclerView = viewPager.getChildAt(0) as? RecyclerView ?: return

    val container = FrameLayout(context) // Parent for the measured item views

    // Posting waits until the RecyclerView has been laid out, so its width is known. Measuring
    // earlier would use a width of 0 and give wrong heights.
    recyclerView.post {
        var maxHeight = 0
        for (i in 0 until adapter.itemCount) {
            val view = adapter.createMeasuredView(context, container, i)
            // Width is forced to the pager's width and height is left unconstrained, so each page
            // reports its full content height. For pages measuring 400, 620 and 510 px, maxHeight
            // ends at 620.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ) // Allow natural height
            )
            val height = view.measuredHeight
            if (height > maxHeight) maxHeight = height
        }

        val params = viewPager.layoutParams
        // If the adapter has no items, maxHeight stays 0 and the pager is given zero height.
        params.height = maxHeight
        viewPager.layoutParams = params
        viewPager.requestLayout()
    }
}
