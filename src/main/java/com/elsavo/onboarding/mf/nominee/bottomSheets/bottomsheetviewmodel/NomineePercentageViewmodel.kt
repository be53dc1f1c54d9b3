/*
 * Holds the nominee share-percentage state for a bottom sheet and turns UI actions into edits of
 * that state. setData seeds the list and evens out the shares when any share is zero. onAction
 * applies plus, minus or typed changes; for a two-nominee pair it keeps the total at 100, while in
 * larger lists it changes only the one entry. validateShareAndProceed checks the current list and,
 * if it passes, sends a one-off event carrying it. All methods read and replace one state flow, so
 * the last write wins.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeShare
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NomineePercentageViewmodel(private val repo: FIOnBoardingRepository) : ViewModel() {
    /**
     * Single source for the nominee list, the error flag and the error text; every mutator copies
     * the current value rather than editing it.
     */
    private val _nomineePercentageBottomsheetUiState =
        MutableStateFlow(NomineeDetailsBottomSheetState.NomineePercentageBottomSheetUiState())
    val nomineePercentageBottomsheetUiState: StateFlow<NomineeDetailsBottomSheetState.NomineePercentageBottomSheetUiState> =
        _nomineePercentageBottomsheetUiState

    /**
     * One-off redirection events; with no replay, an event emitted while nothing collects is
     * dropped rather than stored.
     */
    private val _eventFlow =
        MutableSharedFlow<NomineeDetailsBottomSheetState.NomineePercentageBottomSheetRedirectionEvent>()
    val eventFlow: SharedFlow<NomineeDetailsBottomSheetState.NomineePercentageBottomSheetRedirectionEvent> =
        _eventFlow

    private fun emitEvent(event: NomineeDetailsBottomSheetState.NomineePercentageBottomSheetRedirectionEvent) {
        // Emits from a new coroutine in viewModelScope, so callers do not have to suspend.
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    // If any nominee has no share yet, split 100% evenly, giving the remainder to the first nominees.
    private fun normalizeNomineeShares(nominees: List<NomineeData>): List<NomineeData> {
        // Example: three nominees with a zero share get 34, 33, 33 (base 33, remainder 1). Every
        // share is rewritten, not only the zero ones; an empty list is returned unchanged.
        val total = nominees.size
        return if (nominees.any { it.share.share == 0 } && total > 0) {
            val base = 100 / total
            val remainder = 100 % total

            nominees.mapIndexed { index, nominee ->
                nominee.copy(
                    share = nominee.share.copy(
                        share = base + if (index < remainder) 1 else 0
                    )
                )
            }
        } else nominees
    }

    /**
     * Moves one percentage point to or from a nominee other than excludeIndex so the total stays
     * put. When decrease is true it takes from the largest other share; otherwise it gives to the
     * smallest. Callers use it only with two nominees, so the target is always the other one.
     */
    private fun redistribute(
        list: MutableList<NomineeData>,
        excludeIndex: Int,
        decrease: Boolean
    ) {
        val targetIndices = list.indices.filter { it != excludeIndex }
        if (targetIndices.isEmpty()) return

        val target = if (decrease) {
            targetIndices.maxByOrNull { list[it].share.share }
        } else {
            targetIndices.minByOrNull { list[it].share.share }
        }

        target?.let {
            val newShare = list[it].share.share + if (decrease) -1 else 1
            // Clamps to 0..100, which is wider than the 5..95 bounds checked at validation.
            list[it] = list[it].copy(share = NomineeShare(newShare.coerceIn(0, 100)))
        }
    }

    /**
     * Works on a copy of the current list and publishes it once through updateNomineeData; every
     * action first hides the error text.
     */
    fun onAction(action: NomineeDetailsBottomSheetState.NomineePercentageBottomSheetEvent) {
        val list = _nomineePercentageBottomsheetUiState.value.nomineeData.toMutableList()
        showErrorText(false)
        when (action) {

            is NomineeDetailsBottomSheetState.NomineePercentageBottomSheetEvent.Increase -> {
                // Caps a single share at 95 in steps of one. For two nominees, 60/40 becomes
                // 61/39. With three or more, only this entry changes, so the total may move away
                // from 100 until validation.
                if (list[action.index].share.share < 95) {
                    list[action.index] = list[action.index].copy(
                        share = NomineeShare(list[action.index].share.share + 1)
                    )
                    if (list.size == 2) {
                        redistribute(list, action.index, true)
                    }
                    updateNomineeData(list)

                }
            }

            is NomineeDetailsBottomSheetState.NomineePercentageBottomSheetEvent.Decrease -> {
                // The floor of 5 mirrors the cap of 95 above; with two nominees the other gains
                // the point, e.g. 50/50 becomes 49/51.
                if (list[action.index].share.share > 5) {
                    list[action.index] = list[action.index].copy(
                        share = NomineeShare(
                            list[action.index].share.share - 1
                        )
                    )
                    if (list.size == 2) {
                        redistribute(list, action.index, false)
                    }
                    updateNomineeData(list)
                }
            }

            is NomineeDetailsBottomSheetState.NomineePercentageBottomSheetEvent.ManualChange -> {
                val list = _nomineePercentageBottomsheetUiState.value.nomineeData.toMutableList()
                val oldShare = list[action.index].share.share
                // Typing the same value again does nothing more, though the error text was already
                // hidden above.
                if (action.newValue != null && oldShare == action.newValue) return

                action.newValue?.let { newShare ->
                    list[action.index] = list[action.index].copy(share = NomineeShare(newShare))
                }

                // For a pair, the other share moves by the opposite of the change, clamped to
                // 5..95. Setting 50/50 to 70 gives 70/30, but setting it to 98 gives 98/5, a total
                // of 103 that validation then rejects.
                if (list.size == 2) {
                    val delta = action.newValue?.minus(oldShare)
                    val otherIndex = if (action.index == 0) 1 else 0

                    // A null value leaves this nominee unchanged and lowers the other share by 5,
                    // e.g. 40 becomes 35.
                    val adjustedOtherShare = if (action.newValue == null) {
                        (list[otherIndex].share.share - 5).coerceIn(5, 95)
                    } else {
                        (list[otherIndex].share.share - delta!!).coerceIn(5, 95)
                    }
                    list[otherIndex] =
                        list[otherIndex].copy(share = NomineeShare(adjustedOtherShare))
                }

                updateNomineeData(list)
            }
        }
    }

    fun setData(nomineeData: List<NomineeData>) {
        // Entry point that replaces the whole list, normalising the shares first.
        val normalized = normalizeNomineeShares(nomineeData)
        _nomineePercentageBottomsheetUiState.update {
            it.copy(nomineeData = normalized)
        }
    }

    fun showErrorText(isError: Boolean) {
        // Changes only the flag and leaves any earlier error text in place.
        _nomineePercentageBottomsheetUiState.update {
            it.copy(showErrorText = isError)
        }
    }

    fun updateError(isError: Boolean, errorText: String) {
        _nomineePercentageBottomsheetUiState.update {
            it.copy(showErrorText = isError, errorText = errorText)
        }
    }

    fun updateNomineeData(newData: List<NomineeData>) {
        _nomineePercentageBottomsheetUiState.update {
            it.copy(nomineeData = newData)
        }
    }
    fun validateShareAndProceed(items: List<NomineeData>){
        val currentData =  _nomineePercentageBottomsheetUiState.value.nomineeData
        // The range check runs first, so a list with an out-of-range share reports that message
        // even if the total is also wrong.
        val isValid = currentData.none { it.share.share == 0 || it.share.share < 5 || it.share.share > 95 }
        if (!isValid) {
            updateError(
                true,
                "Each nominee's share must be between 5% and 95% and not zero."
            )
            return
        } else if (currentData.sumOf { it.share.share } != 100) {
            updateError(true, "Total Nominee share % should be 100%")
            return
        }
        // Clears the error only after both checks pass, then sends the list held in state onward.
        updateError(false, "")
        emitEvent(NomineeDetailsBottomSheetState.NomineePercentageBottomSheetRedirectionEvent.ValidateAndProceed(currentData))

    }
}
