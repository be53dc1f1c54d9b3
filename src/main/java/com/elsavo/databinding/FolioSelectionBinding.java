/*
 * Declares the data-binding contract for the folio_selection layout: two text views, a
 * RecyclerView, and one bindable GoldViewModel variable. The views are handed in through the
 * constructor and exposed as final fields. The view model is written by the subclass's
 * setViewModel and read back through getViewModel. Every inflate and bind overload goes through
 * ViewDataBinding with the folio_selection layout id, and those without a component use
 * DataBindingUtil's default component.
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

public abstract class FolioSelectionBinding extends ViewDataBinding {
  /**
   * Declared as a text view; any click handling on it must be attached by the caller.
   */
  @NonNull
  public final AppCompatTextView btnSelect;

  @NonNull
  public final AppCompatTextView goldFolioTitle;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager must be set
   * separately.
   */
  @NonNull
  public final RecyclerView rvFolio;

  /**
   * Holds the last value passed to setViewModel, or null until one is set.
   */
  @Bindable
  protected GoldViewModel mViewModel;

  /**
   * Stores the three views that the concrete subclass found in the layout, after ViewDataBinding's
   * constructor runs.
   */
  public FolioSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnSelect, AppCompatTextView goldFolioTitle, RecyclerView rvFolio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.goldFolioTitle = goldFolioTitle;
    this.rvFolio = rvFolio;
  }

  /**
   * Abstract so the implementing class can decide whether setting the model should trigger a
   * rebind.
   */
  public abstract void setViewModel(@Nullable GoldViewModel viewModel);

  @Nullable
  public GoldViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FolioSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FolioSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true, and returns the binding
    // created for folio_selection.
    return ViewDataBinding.<FolioSelectionBinding>inflateInternal(inflater, R.layout.folio_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FolioSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FolioSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and its layout attributes are not
    // resolved against any parent.
    return ViewDataBinding.<FolioSelectionBinding>inflateInternal(inflater, R.layout.folio_selection, null, false, component);
  }

  public static FolioSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolioSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding creates for this view and the folio_selection layout
    // id.
    return (FolioSelectionBinding)bind(component, view, R.layout.folio_selection);
  }
}
