/*
 * Declares the data-binding contract for one nominee page. It holds typed references to the page's
 * input fields, error labels, guides and two nested address bindings, plus five bindable
 * variables. The setters are abstract while the getters only read protected fields, so a concrete
 * subclass supplies the logic that stores values and refreshes the views. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with the nominee_details_pager_item layout, and both
 * bind overloads end in ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel;
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class NomineeDetailsPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etEmailid;

  @NonNull
  public final TextInputEditText etGuardianName;

  @NonNull
  public final TextInputEditText etMobileNumber;

  /**
   * This is the binding of an included layout, not a plain view; its own fields reach the guardian
   * address widgets.
   */
  @NonNull
  public final NomineeGuardianAddressviewBinding guardianAddressView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout llGuardianAddress;

  @NonNull
  public final LinearLayout llNomineeAddress;

  @NonNull
  public final NomineeAddressviewBinding nomineeAddressView;

  @NonNull
  public final TextInputLayout tilEmailid;

  @NonNull
  public final TextInputLayout tilGuardianName;

  @NonNull
  public final TextInputLayout tilMobileNumber;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView tvEmailidError;

  @NonNull
  public final TextView tvGuardianNameError;

  @NonNull
  public final TextView tvMobileNumberError;

  /**
   * The three flags are boxed Booleans, so each stays null until its setter stores a value, and
   * its getter returns that null.
   */
  @Bindable
  protected Boolean mIsGuardianAdditionalFieldRequired;

  @Bindable
  protected Boolean mIsGuardianMandatory;

  @Bindable
  protected Boolean mIsMinor;

  /**
   * The nominee and viewmodel variables also start null and are only changed through the
   * subclass's setters.
   */
  @Bindable
  protected NomineeData mNominee;

  @Bindable
  protected NomineeDetailsBottomsheetViewmodel mViewmodel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track. The view
   * arguments are stored unchanged in the matching public fields.
   */
  public NomineeDetailsPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etEmailid, TextInputEditText etGuardianName, TextInputEditText etMobileNumber,
      NomineeGuardianAddressviewBinding guardianAddressView, Guideline guidelineEnd,
      Guideline guidelineStart, LinearLayout llGuardianAddress, LinearLayout llNomineeAddress,
      NomineeAddressviewBinding nomineeAddressView, TextInputLayout tilEmailid,
      TextInputLayout tilGuardianName, TextInputLayout tilMobileNumber, Barrier topBarrier,
      TextView tvEmailidError, TextView tvGuardianNameError, TextView tvMobileNumberError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmailid = etEmailid;
    this.etGuardianName = etGuardianName;
    this.etMobileNumber = etMobileNumber;
    this.guardianAddressView = guardianAddressView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.llGuardianAddress = llGuardianAddress;
    this.llNomineeAddress = llNomineeAddress;
    this.nomineeAddressView = nomineeAddressView;
    this.tilEmailid = tilEmailid;
    this.tilGuardianName = tilGuardianName;
    this.tilMobileNumber = tilMobileNumber;
    this.topBarrier = topBarrier;
    this.tvEmailidError = tvEmailidError;
    this.tvGuardianNameError = tvGuardianNameError;
    this.tvMobileNumberError = tvMobileNumberError;
  }

  /**
   * The getter below only reads mIsGuardianAdditionalFieldRequired, so any effect of setting the
   * flag depends on the subclass.
   */
  public abstract void setIsGuardianAdditionalFieldRequired(
      @Nullable Boolean isGuardianAdditionalFieldRequired);

  @Nullable
  public Boolean getIsGuardianAdditionalFieldRequired() {
    return mIsGuardianAdditionalFieldRequired;
  }

  public abstract void setIsGuardianMandatory(@Nullable Boolean isGuardianMandatory);

  @Nullable
  public Boolean getIsGuardianMandatory() {
    return mIsGuardianMandatory;
  }

  public abstract void setIsMinor(@Nullable Boolean isMinor);

  @Nullable
  public Boolean getIsMinor() {
    return mIsMinor;
  }

  public abstract void setNominee(@Nullable NomineeData nominee);

  @Nullable
  public NomineeData getNominee() {
    return mNominee;
  }

  public abstract void setViewmodel(
      @Nullable NomineeDetailsBottomsheetViewmodel viewmodel);

  @Nullable
  public NomineeDetailsBottomsheetViewmodel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static NomineeDetailsPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned binding's root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NomineeDetailsPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NomineeDetailsPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument may be null; inflateInternal inflates nominee_details_pager_item and
    // returns the binding for that layout.
    return ViewDataBinding.<NomineeDetailsPagerItemBinding>inflateInternal(inflater, R.layout.nominee_details_pager_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NomineeDetailsPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NomineeDetailsPagerItemBinding>inflateInternal(inflater, R.layout.nominee_details_pager_item, null, false, component);
  }

  public static NomineeDetailsPagerItemBinding bind(@NonNull View view) {
    // The view must be the root of a nominee_details_pager_item layout, because the lookup below
    // is keyed to that layout ID.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NomineeDetailsPagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding type registered for this
    // layout ID.
    return (NomineeDetailsPagerItemBinding)bind(component, view, R.layout.nominee_details_pager_item);
  }
}
