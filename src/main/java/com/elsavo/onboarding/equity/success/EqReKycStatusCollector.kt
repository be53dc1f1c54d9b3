/*
 * Handles states of the profile status request. Loading and Error update the shared loading flag
 * and the error sheet. Success opens EquityActivity and finishes the current screen.
 */
package com.elsavo.onboarding.equity.success

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.ProfileStatusData
import kotlinx.coroutines.flow.FlowCollector
import java.util.NoSuchElementException

class EqReKycStatusCollector(
	private val context: Context,
	private val isLoading: MutableState<Boolean>,
	private val errorMessage: MutableState<String>,
	private val isBottomErrorSheetVisible: MutableState<Boolean>
) : FlowCollector<FIDataState<ProfileStatusData>> {

	override suspend fun emit(value: FIDataState<ProfileStatusData>) {
		when (value) {
			is FIDataState.Success -> {
				isLoading.value = false
				// A success that lists no block with InComplete status throws
				// NoSuchElementException out of emit. By then the loading flag is already cleared,
				// but no navigation happens.
				val incompleteStatus = value.data.status.firstOrNull {
					it.status == OBStatusType.InComplete
				} ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
				incompleteStatus.blockName?.value

				val intent = Intent(context, EquityActivity::class.java)
				// The context must be an Activity, because the cast below fails otherwise. If it
				// does fail, this happens only after the new activity has already been started.
				context.startActivity(intent)
				(context as Activity).finish()
			}

			is FIDataState.Loading -> isLoading.value = true

			is FIDataState.Error -> {
				isLoading.value = false
				errorMessage.value = value.error.errorMessage()
				isBottomErrorSheetVisible.value = true
			}
		}
	}
}
