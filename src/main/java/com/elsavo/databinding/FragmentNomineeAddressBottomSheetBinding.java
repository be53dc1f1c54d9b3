/*
 * Holds typed references to the views of the nominee address bottom sheet, and also the view model
 * that the layout's bindings read. It is abstract, so instances come from a concrete subclass made
 * through the static inflate and bind methods. Those overloads all reach the layout through
 * ViewDataBinding. The ones without a component pass DataBindingUtil's default component to the
 * deprecated ones that take it. setViewmodel is left to the subclass, while the view model itself
 * is kept in the shared mViewmodel field.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.onboarding.mf.nominee.bottomSheets.AddressBottomsheetViewmodel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Builds on ViewDataBinding, so the layout's expressions and observers are run by that base class,
 * not by code here.
 */
public abstract class FragmentNomineeAddressBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout addressInputLayout;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final ImageButton btnTick;

  @NonNull
  public final TextInputLayout cityInputLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextInputLayout countryInputLayout;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etCountry;

  @NonNull
  public final TextInputEditText etPinCode;

  @NonNull
  public final TextInputEditText etcity;

  @NonNull
  public final TextInputEditText etstate;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineMaxHeight;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextInputLayout pincodeInputLayout;

  @NonNull
  public final ProgressBar pincodeProgress;

  @NonNull
  public final View spacer;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TextInputLayout stateInputLayout;

  @NonNull
  public final TextView tvAddressError;

  @NonNull
  public final TextView tvCityError;

  @NonNull
  public final TextView tvPincodeError;

  @NonNull
  public final TextView tvSearchPincode;

  @NonNull
  public final TextView tvStateError;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected AddressBottomsheetViewmodel mViewmodel;

  /**
   * Public so the concrete subclass can call it. The view parameters come in the same order as the
   * fields. _localFieldCount is passed unchanged to ViewDataBinding, together with the binding
   * component and the root view.
   */
  public FragmentNomineeAddressBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout addressInputLayout,
      ConstraintLayout bottomSheetLayout, MaterialButton btnBack, MaterialButton btnSave,
      ImageButton btnTick, TextInputLayout cityInputLayout, LinearLayout containerLayout,
      TextInputLayout countryInputLayout, TextInputEditText etAddress, TextInputEditText etCountry,
      TextInputEditText etPinCode, TextInputEditText etcity, TextInputEditText etstate,
      Guideline guidelineEnd, Guideline guidelineMaxHeight, Guideline guidelineStart,
      TextInputLayout pincodeInputLayout, ProgressBar pincodeProgress, View spacer, View spacerView,
      TextInputLayout stateInputLayout, TextView tvAddressError, TextView tvCityError,
      TextView tvPincodeError, TextView tvSearchPincode, TextView tvStateError, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInputLayout = addressInputLayout;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.btnTick = btnTick;
    this.cityInputLayout = cityInputLayout;
    this.containerLayout = containerLayout;
    this.countryInputLayout = countryInputLayout;
    this.etAddress = etAddress;
    this.etCountry = etCountry;
    this.etPinCode = etPinCode;
    this.etcity = etcity;
    this.etstate = etstate;
    this.guidelineEnd = guidelineEnd;
    this.guidelineMaxHeight = guidelineMaxHeight;
    this.guidelineStart = guidelineStart;
    this.pincodeInputLayout = pincodeInputLayout;
    this.pincodeProgress = pincodeProgress;
    this.spacer = spacer;
    this.spacerView = spacerView;
    this.stateInputLayout = stateInputLayout;
    this.tvAddressError = tvAddressError;
    this.tvCityError = tvCityError;
    this.tvPincodeError = tvPincodeError;
    this.tvSearchPincode = tvSearchPincode;
    this.tvStateError = tvStateError;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract because storing the model and refreshing the layout's bindings is left to the
   * concrete subclass. A null argument is allowed by the annotation.
   */
  public abstract void setViewmodel(@Nullable AddressBottomsheetViewmodel viewmodel);

  /**
   * Returns the stored model as is, so it is null before any call to setViewmodel or after one
   * made with null.
   */
  @Nullable
  public AddressBottomsheetViewmodel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Same as passing a null root, no attaching and the default component: the result is not added
   * to any parent.
   */
  @NonNull
  public static FragmentNomineeAddressBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards to the component overload, using DataBindingUtil's default component.
   */
  @NonNull
  public static FragmentNomineeAddressBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNomineeAddressBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates fragment_nominee_address_bottom_sheet and returns its binding,
    // typed here through the explicit type argument.
    return ViewDataBinding.<FragmentNomineeAddressBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_nominee_address_bottom_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNomineeAddressBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null root and false for attaching, so the inflated view has no parent and any layout
    // params are left to the caller.
    return ViewDataBinding.<FragmentNomineeAddressBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_nominee_address_bottom_sheet, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default binding component.
   */
  public static FragmentNomineeAddressBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNomineeAddressBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class bind is told which layout the view belongs to, and its ViewDataBinding result
    // is cast down to this class.
    return (FragmentNomineeAddressBottomSheetBinding)bind(component, view, R.layout.fragment_nominee_address_bottom_sheet);
  }
}
