/*
 * Declares the gold screen's data-binding holder: public fields for its views and two included
 * blocks, a bindable view model, and static factories for the fragment_gold layout. The concrete
 * subclass supplies setViewModel and the rebinding logic, while this type stores the views and the
 * current model. Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 * Each factory ends in ViewDataBinding.inflateInternal or the base bind with
 * R.layout.fragment_gold.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.gold.customviews.TableMainLayoutForGold;
import com.elsavo.gold.ui.viewmodel.GoldViewModel;

public abstract class FragmentGoldBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvTransactionDetails;

  @NonNull
  public final LinearLayout datalinlay;

  @NonNull
  public final GoldErrorlayoutBinding goldErrorLayout;

  @NonNull
  public final GoldDropdownBinding goldHeader;

  @NonNull
  public final TableMainLayoutForGold goldTransactionDetails;

  @NonNull
  public final AppCompatImageView ivLoader;

  /**
   * Returned by getViewModel and written by setViewModel in the subclass; it stays null until a
   * model is set.
   */
  @Bindable
  protected GoldViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass passes 5, one for each
   * local field id it handles in onFieldChange.
   */
  public FragmentGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvTransactionDetails, LinearLayout datalinlay, GoldErrorlayoutBinding goldErrorLayout,
      GoldDropdownBinding goldHeader, TableMainLayoutForGold goldTransactionDetails,
      AppCompatImageView ivLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTransactionDetails = cvTransactionDetails;
    this.datalinlay = datalinlay;
    this.goldErrorLayout = goldErrorLayout;
    this.goldHeader = goldHeader;
    this.goldTransactionDetails = goldTransactionDetails;
    this.ivLoader = ivLoader;
  }

  /**
   * getViewModel returns whatever this last stored, or null before the first call.
   */
  public abstract void setViewModel(@Nullable GoldViewModel viewModel);

  @Nullable
  public GoldViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent; the overload below always
    // inflates detached, passing a null parent and false.
    return ViewDataBinding.<FragmentGoldBinding>inflateInternal(inflater, R.layout.fragment_gold, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGoldBinding>inflateInternal(inflater, R.layout.fragment_gold, null, false, component);
  }

  public static FragmentGoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoldBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds view as fragment_gold using the given component and casts the base result to this
    // type.
    return (FragmentGoldBinding)bind(component, view, R.layout.fragment_gold);
  }
}
