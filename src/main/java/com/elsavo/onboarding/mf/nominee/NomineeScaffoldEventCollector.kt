/*
 * Collects nominee API result events and writes each into the shared Compose states behind the
 * nominee screen. A nominee list updates the list state and the view model's processed data, then
 * picks Data or Empty for nomineeDataState; every Empty branch for a list also sets the skip flag.
 * Loader, error and opt-out events only touch the loading, bottom-sheet, message and data states.
 * A redirect uses isNavigation as a guard before it marks the Nominee block complete and advances
 * the form, and any other event type is ignored.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.runtime.MutableState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class NomineeScaffoldEventCollector(
    private val nomineeDataState: MutableState<DataState?>,
    private val setSkipNomineeData: (Boolean) -> Unit,
    private val isNavigation: MutableState<Boolean>,
    private val formViewModel: FormViewModel,
    private val viewModel: NomineeViewModel,
    private val nomineeInfoListState: MutableState<List<NomineeInfoWithState>>,
    private val isLoadingState: MutableState<Boolean>,
    private val isBottomSheetVisibleState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(events: ApiResultEvents) {
        // Stays true for an empty list, so that case falls to Empty below.
        var showEmpty = true
        when (events) {
            is ApiResultEvents.SuccessWithDataList<*> -> {
                // null unless every element is a NomineeInfoWithState
                val nomineeList =
                    events.dataList.takeIf { it.all { it is NomineeInfoWithState } } as? List<NomineeInfoWithState>
                nomineeList?.let {
                    nomineeInfoListState.value = it
                    viewModel.processedData = it
                }
                nomineeList?.let { items ->
                    if (items.isNotEmpty()) {
                        val item = items[0]
                        // Only the first nominee decides this; if it has no field named
                        // nomineeName this throws, and a field of another type fails the cast.
                        val validator =
                            (item.formState.fields.firstOrNull { it.name == "nomineeName" }
                                ?: throw NullPointerException("null cannot be cast to non-null type com.elsavo.formvalidation.FormTextValidators")) as FormTextValidators
                        // Example: a blank first name with isFromAPI true gives showEmpty true, so
                        // Empty plus skip; the same blank name from a non-API source gives Data.
                        showEmpty = validator.value.isBlank() && events.isFromAPI
                    }
                }

                nomineeList?.let { items ->
                    if (items.isNotEmpty() && !showEmpty) {
                        nomineeDataState.value = DataState.Data
                    } else {
                        nomineeDataState.value = DataState.Empty
                        setSkipNomineeData(true)
                    }
                } ?: run {
                    // Reached when any element was not a nominee, and the list state keeps its old
                    // value.
                    nomineeDataState.value = DataState.Empty
                    setSkipNomineeData(true)
                }
                isLoadingState.value = false
            }

            is ApiResultEvents.OptedOutFlow -> {
                isLoadingState.value = false

                // Unlike the Empty branches above, opting out does not call setSkipNomineeData.
                nomineeDataState.value = DataState.Empty
            }
            is ApiResultEvents.ShowProgressLoader -> isLoadingState.value = events.isLoading

            is ApiResultEvents.ShowError -> {
                isBottomSheetVisibleState.value = true
                errorMessageState.value = events.message

                isLoadingState.value = false

            }
            is ApiResultEvents.RedirectToAnotherScreen -> {
                try {
                    // While the flag is already true, the redirect only waits and then resets it.
                    if (!isNavigation.value) {
                        isNavigation.value = true
                        // Only the Bank route marks the Nominee block complete before advancing;
                        // other routes just toggle the flag.
                        if (events.route == "Bank") {
                            formViewModel.updateProfileBlockComplete(OBBlockName.Nominee)
                            formViewModel.onNextPressed()
                        }
                    }
                } finally {
                    // Runs even if the calls throw, so the flag clears one second later in every
                    // case, and emit stays suspended for that second.
                    delay(1000)
                    isNavigation.value = false
                }
            }
            else -> {}
        }
    }
}
