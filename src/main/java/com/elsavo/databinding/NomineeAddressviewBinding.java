/*
 * Binds the nominee_addressview layout: an ImageButton and four TextViews are exposed as fields.
 * Six bindable variables, four Boolean flags, a NomineeData and a
 * NomineeDetailsBottomsheetViewmodel, are held with getters and abstract setters for the layout's
 * expressions. The static inflate and bind methods pass DataBindingUtil's default component and
 * R.layout.nominee_addressview to inflateInternal or bind. A concrete subclass decides how each
 * setter stores its value and schedules a rebind.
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

public abstract class NomineeAddressviewBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor in parameter order; the subclass must pass the views in that
   * same order.
   */
  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final TextView tvAddressEmptyLabel;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvEdit;

  /**
   * The flags are boxed Booleans and stay null until set, so expressions reading them must handle
   * null as well as true and false.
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
   * _localFieldCount is the number of observable objects the base class tracks; the views follow
   * in the order the fields are declared.
   */
  public NomineeAddressviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibEdit, TextView tvAddressEmptyLabel, TextView tvAddressLabel,
      TextView tvAddressValue, TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibEdit = ibEdit;
    this.tvAddressEmptyLabel = tvAddressEmptyLabel;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAddressValue = tvAddressValue;
    this.tvEdit = tvEdit;
  }

  /**
   * Abstract, like every setter here; getIsGuardian only returns the stored field, so a value
   * shows there only after the subclass assigns mIsGuardian.
   */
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

  @NonNull
  public static NomineeAddressviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent: the layout is not attached and layout params meant for a parent are not applied.
   */
  @NonNull
  public static NomineeAddressviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NomineeAddressviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the nominee_addressview resource.
    return ViewDataBinding.<NomineeAddressviewBinding>inflateInternal(inflater, R.layout.nominee_addressview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NomineeAddressviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NomineeAddressviewBinding>inflateInternal(inflater, R.layout.nominee_addressview, null, false, component);
  }

  public static NomineeAddressviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NomineeAddressviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that view be the root of nominee_addressview.
    return (NomineeAddressviewBinding)bind(component, view, R.layout.nominee_addressview);
  }
}
