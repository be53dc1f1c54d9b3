/*
 * Declares the binding for the holding_profile_selection layout. The layout has a select button, a
 * title and a RecyclerView of holding profiles, and the binding takes one bindable GoldViewModel.
 * setViewModel is abstract so the implementation can register for the view model's data, and
 * getViewModel returns the last stored value or null. The inflate and bind overloads all resolve
 * to R.layout.holding_profile_selection, and those without a component use DataBindingUtil's
 * default component.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fiadvisor.R;
import com.elsavo.gold.ui.viewmodel.GoldViewModel;

public abstract class HoldingProfileSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnSelect;

  @NonNull
  public final AppCompatTextView goldInvestorTitle;

  @NonNull
  public final RecyclerView rvHoldingProfile;

  @Bindable
  protected GoldViewModel mViewModel;

  /**
   * The three views come from the subclass's bindings array; _localFieldCount tells the base class
   * how many observable slots to keep.
   */
  public HoldingProfileSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnSelect, AppCompatTextView goldInvestorTitle,
      RecyclerView rvHoldingProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.goldInvestorTitle = goldInvestorTitle;
    this.rvHoldingProfile = rvHoldingProfile;
  }

  /**
   * Implementations mark the binding dirty here so the list is reread from the new view model.
   */
  public abstract void setViewModel(@Nullable GoldViewModel viewModel);

  @Nullable
  public GoldViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot is passed through unchanged to inflateInternal.
   */
  @NonNull
  public static HoldingProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HoldingProfileSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HoldingProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path uses the same layout id, so the result is always this binding type.
    return ViewDataBinding.<HoldingProfileSelectionBinding>inflateInternal(inflater, R.layout.holding_profile_selection, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HoldingProfileSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HoldingProfileSelectionBinding>inflateInternal(inflater, R.layout.holding_profile_selection, null, false, component);
  }

  /**
   * The cast in the overload below assumes the view was inflated from holding_profile_selection.
   */
  public static HoldingProfileSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HoldingProfileSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (HoldingProfileSelectionBinding)bind(component, view, R.layout.holding_profile_selection);
  }
}
