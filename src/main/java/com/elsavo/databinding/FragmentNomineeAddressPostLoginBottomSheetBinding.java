/*
 * Declares the view fields and view-model slot for the post-login nominee address bottom sheet,
 * along with the static entry points that inflate or bind its layout. Inflating and binding both
 * go through ViewDataBinding with the layout resource
 * fragment_nominee_address_post_login_bottom_sheet. The concrete subclass
 * FragmentNomineeAddressPostLoginBottomSheetBindingImpl fills every field once in its constructor
 * and implements setViewmodel. Callers read views through the public final fields and must attach
 * a view model before edits in the city, state and address fields can reach it.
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
import com.elsavo.dashboard.nominee.view.NomineeAddressPostLoginViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The class is abstract so that the view-model setter, which also schedules rebinding, is
 * implemented by the concrete subclass.
 */
public abstract class FragmentNomineeAddressPostLoginBottomSheetBinding extends ViewDataBinding {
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

  /**
   * etAddress, etcity and etstate are the only fields whose text changes the subclass forwards to
   * the view model. The other fields are plain view references.
   */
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
  protected NomineeAddressPostLoginViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0. Views are assigned by position, so arguments must follow this declared order.
   */
  public FragmentNomineeAddressPostLoginBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout addressInputLayout, ConstraintLayout bottomSheetLayout,
      MaterialButton btnBack, MaterialButton btnSave, ImageButton btnTick,
      TextInputLayout cityInputLayout, LinearLayout containerLayout,
      TextInputLayout countryInputLayout, TextInputEditText etAddress, TextInputEditText etCountry,
      TextInputEditText etPinCode, TextInputEditText etcity, TextInputEditText etstate,
      Guideline guidelineEnd, Guideline guidelineStart, TextInputLayout pincodeInputLayout,
      ProgressBar pincodeProgress, View spacer, View spacerView, TextInputLayout stateInputLayout,
      TextView tvAddressError, TextView tvCityError, TextView tvPincodeError,
      TextView tvSearchPincode, TextView tvStateError, TextView tvTitle) {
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
   * Implementations store the value and schedule a rebind. Passing null detaches the view model,
   * after which text edits are ignored.
   */
  public abstract void setViewmodel(@Nullable NomineeAddressPostLoginViewModel viewmodel);

  @Nullable
  public NomineeAddressPostLoginViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentNomineeAddressPostLoginBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app has
    // installed one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNomineeAddressPostLoginBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNomineeAddressPostLoginBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Each inflate overload ends here or in the overload below; the layout id determines which
    // binding is created.
    return ViewDataBinding.<FragmentNomineeAddressPostLoginBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_nominee_address_post_login_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNomineeAddressPostLoginBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from one.
    return ViewDataBinding.<FragmentNomineeAddressPostLoginBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_nominee_address_post_login_bottom_sheet, null, false, component);
  }

  public static FragmentNomineeAddressPostLoginBottomSheetBinding bind(@NonNull View view) {
    // view is expected to be the root of this layout, because the binding is looked up and cast by
    // this layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNomineeAddressPostLoginBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentNomineeAddressPostLoginBottomSheetBinding)bind(component, view, R.layout.fragment_nominee_address_post_login_bottom_sheet);
  }
}
