/*
 * Declares the binding for one row of the holding_profile_item layout. It exposes the row's radio
 * button and two bindable variables, a holding profile and a gold view model. The setters are
 * abstract so the implementation controls refresh, and the getters return whatever was last
 * stored, possibly null. The inflate and bind overloads all resolve to
 * R.layout.holding_profile_item, and those without a component use DataBindingUtil's default
 * component.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.gold.ui.viewmodel.GoldViewModel;
import com.elsavo.mutualfund.services.model.MFHoldingProfile;

public abstract class HoldingProfileItemBinding extends ViewDataBinding {
  @Bindable
  protected MFHoldingProfile mHoldingprofile;

  @NonNull
  public final AppCompatRadioButton rbHoldingProfile;

  @Bindable
  protected GoldViewModel mViewmodel;

  /**
   * rbHoldingProfile comes from the subclass's mapped bindings array; it is final, so a binding
   * instance stays tied to the one row view it was built for.
   */
  public HoldingProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton rbHoldingProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbHoldingProfile = rbHoldingProfile;
  }

  /**
   * Implementations decide whether setting a variable triggers a rebind; the getters below only
   * read the stored field.
   */
  public abstract void setHoldingprofile(@Nullable MFHoldingProfile holdingprofile);

  public abstract void setViewmodel(@Nullable GoldViewModel viewmodel);

  @Nullable
  public MFHoldingProfile getHoldingprofile() {
    return mHoldingprofile;
  }

  @Nullable
  public GoldViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * A list adapter would typically call this with the parent and attachToRoot false, leaving the
   * row for the RecyclerView to attach.
   */
  @NonNull
  public static HoldingProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HoldingProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoldingProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths use this one layout id, so the cast to HoldingProfileItemBinding holds for
    // what inflateInternal returns here.
    return ViewDataBinding.<HoldingProfileItemBinding>inflateInternal(inflater, R.layout.holding_profile_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HoldingProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HoldingProfileItemBinding>inflateInternal(inflater, R.layout.holding_profile_item, null, false, component);
  }

  /**
   * The cast in the overload below assumes the view was inflated from holding_profile_item.
   */
  public static HoldingProfileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HoldingProfileItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HoldingProfileItemBinding)bind(component, view, R.layout.holding_profile_item);
  }
}
