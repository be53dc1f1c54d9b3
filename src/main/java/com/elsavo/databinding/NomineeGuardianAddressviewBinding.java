/*
 * Declares the abstract data-binding holder for a guardian address row: four view fields plus six
 * bindable variables covering the nominee, guardian flags and the view model. Subclasses implement
 * the setters and decide which changes trigger a rebind, while the getters here return the stored
 * values. The static inflate and bind overloads all lead into the data-binding library's internal
 * inflation or bind for the nominee_guardian_addressview layout. They use the default binding
 * component unless one is given.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel;
import com.elsavo.onboarding.mf.nominee.nomineeState.NomineeData;

public abstract class NomineeGuardianAddressviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibGuardianEdit;

  @NonNull
  public final TextView tvGuardianAddressLabel;

  @NonNull
  public final TextView tvGuardianAddressValue;

  @NonNull
  public final TextView tvGuardianEdit;

  /**
   * Each bindable variable is nullable and stays null until its setter is called; the getters
   * below return these fields unchanged.
   */
  @Bindable
  protected Boolean mIsGuardian;

  @Bindable
  protected Boolean mIsGuardianAdditionalFieldRequired;

  @Bindable
  protected Boolean mIsGuardianMandatory;

  @Bindable
  protected Boolean mIsMinor;

  @Bindable
  protected NomineeData mNominee;

  @Bindable
  protected NomineeDetailsBottomsheetViewmodel mViewmodel;

  /**
   * The local field count is passed on to ViewDataBinding, which sizes its tracking of observable
   * fields from it.
   */
  public NomineeGuardianAddressviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibGuardianEdit, TextView tvGuardianAddressLabel,
      TextView tvGuardianAddressValue, TextView tvGuardianEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibGuardianEdit = ibGuardianEdit;
    this.tvGuardianAddressLabel = tvGuardianAddressLabel;
    this.tvGuardianAddressValue = tvGuardianAddressValue;
    this.tvGuardianEdit = tvGuardianEdit;
  }

  public abstract void setIsGuardian(@Nullable Boolean isGuardian);

  @Nullable
  public Boolean getIsGuardian() {
    return mIsGuardian;
  }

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

  public abstract void setViewmodel(@Nullable NomineeDetailsBottomsheetViewmodel viewmodel);

  @Nullable
  public NomineeDetailsBottomsheetViewmodel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates without a parent, so the returned binding's root is detached.
   */
  @NonNull
  public static NomineeGuardianAddressviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NomineeGuardianAddressviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both overloads that take a component are deprecated; the non-deprecated ones pass
   * DataBindingUtil's default component instead.
   */
  @Deprecated
  @NonNull
  public static NomineeGuardianAddressviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NomineeGuardianAddressviewBinding>inflateInternal(inflater, R.layout.nominee_guardian_addressview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NomineeGuardianAddressviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NomineeGuardianAddressviewBinding>inflateInternal(inflater, R.layout.nominee_guardian_addressview, null, false, component);
  }

  /**
   * Binds an existing view, which must come from this layout. The cast in the overload below
   * assumes the library returns this binding type for the given layout id.
   */
  public static NomineeGuardianAddressviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NomineeGuardianAddressviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NomineeGuardianAddressviewBinding)bind(component, view, R.layout.nominee_guardian_addressview);
  }
}
