/*
 * Holds a Compose-observable lookup selection for a form field; select stores a pick and clears
 * the error, while validate checks Required rules against the lookup's inner value.
 */
package com.elsavo.formvalidation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.elsavo.network.model.request.FICommonLookupValue

class SelectOptionLookupState(
    name: String,
    initial: FICommonLookupValue = FICommonLookupValue(),
    transform: Transform<FICommonLookupValue>? = null,
    validators: List<Validators> = emptyList<Validators>()
) : BaseState<FICommonLookupValue>(initial, name, transform, validators) {
  /**
   * Backing Compose state, so composables that read value recompose when it changes.
   */
  private val valueState: MutableState<FICommonLookupValue> = mutableStateOf(initial)
  override var value: FICommonLookupValue
    get() = this.valueState.value
    internal set(value) {
      this.valueState.value = value
    }

  private fun validateRequired(message: String): Boolean {
    val value = value.value
    val isValid = value.isNullOrBlank().not()
    if (isValid.not()) {
      showError(error = message)
    }
    return isValid
  }

  fun select(selectValue: FICommonLookupValue) {
    value = selectValue
    hideError()
  }

  override fun validate(text: String): Boolean {
    // map is inline, so return false exits validate at once for any non-Required validator;
    // otherwise every Required rule runs and shows its own error, and an empty list yields true.
    return this.validators.map {
      if (it is Validators.Required) {
        validateRequired(message = it.message)
      } else
        return false
    }.all { it }


  }
}
