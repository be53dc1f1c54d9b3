/*
 * Builds the nominee address sheet's view for a host that takes a (Context) -> View factory. Each
 * call inflates the data-binding layout, publishes its edit texts and error texts into the
 * supplied MutableState holders, and wires the country, save and back clicks to the view model or
 * to onBackClicked. Nothing is read from the fields here. bindingRef is filled last, so any reader
 * that sees it non-null gets a binding whose listeners are already set.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.databinding.DataBindingUtil
import com.fiadvisor.R
import com.elsavo.databinding.FragmentNomineeAddressBottomSheetBinding
import com.google.android.material.textfield.TextInputEditText

class NomineeAddressViewFactory(
    private val cityEditTextRef:  MutableState<TextInputEditText?>,
    private val pinCodeEditTextRef : MutableState<TextInputEditText?>,
    private val pinCodeErrorText : MutableState<TextView?>,
    private val cityErrorText : MutableState<TextView?>,
    private val stateErrorText : MutableState<TextView?>,
    private val addressErrorText : MutableState<TextView?>,
    private val stateEditTextRef : MutableState<TextInputEditText?>,
    private val addressEditTextRef : MutableState<TextInputEditText?>,
    private val bindingRef : MutableState<FragmentNomineeAddressBottomSheetBinding?>,
    private val viewModel: AddressBottomsheetViewmodel,
    private val onBackClicked : () -> Unit
) : (Context) -> View {

    override fun invoke(inflaterContext: Context): View {
        val inflater = LayoutInflater.from(inflaterContext)
        // The layout is inflated with no parent and attachToParent set to false, so the caller is
        // the one that puts binding.root into a container.
        val binding: FragmentNomineeAddressBottomSheetBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_nominee_address_bottom_sheet,
                null,
                false
            )
        val countryEditText = binding.etCountry
        // Every call overwrites these holders with the new binding's views, so they point at the
        // layout inflated most recently.
        cityEditTextRef.value = binding.etcity
        pinCodeEditTextRef.value = binding.etPinCode
        pinCodeErrorText.value = binding.tvPincodeError
        cityErrorText.value = binding.tvCityError
        stateErrorText.value = binding.tvStateError
        addressErrorText.value = binding.tvAddressError
        stateEditTextRef.value = binding.etstate
        addressEditTextRef.value = binding.etAddress

        countryEditText.setOnClickListener {
            onCountryClick(viewModel, it)
        }

        binding.btnSave.setOnClickListener {
            onSaveClick(viewModel, it)
        }

        binding.btnBack.setOnClickListener {
            onBackClick(onBackClicked, it)
        }

        bindingRef.value = binding
        return binding.root
    }

    companion object {
        /**
         * The View argument in these helpers is not used; they only forward the click.
         */
        fun onCountryClick(viewModel: AddressBottomsheetViewmodel, it: View) {
            viewModel.showCountryBottomSheet(true)
        }

        // Button click for save
        fun onSaveClick(viewModel: AddressBottomsheetViewmodel, it: View) {
            viewModel.saveData()
        }

        fun onBackClick(onBackClicked : () -> Unit, it: View) {
            onBackClicked()
        }
    }
}
