/*
 * Declares the data-binding contract for the folio_item layout: one radio button plus two bindable
 * variables, a folio string and a GoldViewModel. A concrete subclass implements the abstract
 * setters, and the getters here only read the protected fields those setters write. The static
 * inflate and bind methods route through ViewDataBinding with the folio_item layout id. The
 * overloads without a component argument pass DataBindingUtil's default component.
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

public abstract class FolioItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton rbFolioProfile;

  /**
   * Written by the subclass's setFolio and read by getFolio and during binding.
   */
  @Bindable
  protected String mFolio;

  /**
   * Written by the subclass's setViewmodel; getViewmodel returns whatever was last stored, or null
   * before any call.
   */
  @Bindable
  protected GoldViewModel mViewmodel;

  /**
   * _localFieldCount is passed on to ViewDataBinding; the radio button arrives already found by
   * the subclass.
   */
  public FolioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton rbFolioProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbFolioProfile = rbFolioProfile;
  }

  /**
   * Abstract so the subclass can also mark the binding dirty and schedule a rebind when the value
   * changes.
   */
  public abstract void setFolio(@Nullable String folio);

  @Nullable
  public String getFolio() {
    return mFolio;
  }

  public abstract void setViewmodel(@Nullable GoldViewModel Viewmodel);

  @Nullable
  public GoldViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FolioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FolioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates folio_item and returns its binding, attaching to root only if
    // attachToRoot is true.
    return ViewDataBinding.<FolioItemBinding>inflateInternal(inflater, R.layout.folio_item, root, attachToRoot, component);
  }

  @NonNull
  public static FolioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FolioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the returned root is detached.
    return ViewDataBinding.<FolioItemBinding>inflateInternal(inflater, R.layout.folio_item, null, false, component);
  }

  public static FolioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolioItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding creates for this view and the folio_item layout id.
    return (FolioItemBinding)bind(component, view, R.layout.folio_item);
  }
}
