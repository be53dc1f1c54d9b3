/*
 * Declares the data binding for a layout with two image views and three text views, tied to one
 * MFCapitalGainsSchemes value. setAmcdata is abstract, so any instance callers receive is a
 * subclass that supplies it. The static factories reach ViewDataBinding's inflateInternal or bind
 * with a binding component, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes;

public abstract class MfschemeInfoCapitalgainTransactiondetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAmcLogo;

  @NonNull
  public final AppCompatImageView ivRatings;

  @NonNull
  public final AppCompatTextView mfTvSchemeName;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvSchemeCategory;

  /**
   * Backing field for the bound data, read by getAmcdata. It is null until something assigns it,
   * so getAmcdata may return null.
   */
  @Bindable
  protected MFCapitalGainsSchemes mAmcdata;

  /**
   * Passes the component, root and local field count to ViewDataBinding and stores the five child
   * views. It is public so that a subclass can call it.
   */
  public MfschemeInfoCapitalgainTransactiondetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivAmcLogo, AppCompatImageView ivRatings,
      AppCompatTextView mfTvSchemeName, AppCompatTextView tvRating,
      AppCompatTextView tvSchemeCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAmcLogo = ivAmcLogo;
    this.ivRatings = ivRatings;
    this.mfTvSchemeName = mfTvSchemeName;
    this.tvRating = tvRating;
    this.tvSchemeCategory = tvSchemeCategory;
  }

  public abstract void setAmcdata(@Nullable MFCapitalGainsSchemes amcdata);

  @Nullable
  public MFCapitalGainsSchemes getAmcdata() {
    return mAmcdata;
  }

  /**
   * Default-component path: it delegates to the deprecated overload, so inflation still flows
   * through inflateInternal with this layout.
   */
  @NonNull
  public static MfschemeInfoCapitalgainTransactiondetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MfschemeInfoCapitalgainTransactiondetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given here, so the root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout check and the view lookup happen inside ViewDataBinding's bind, which is reached
   * through the deprecated overload.
   */
  public static MfschemeInfoCapitalgainTransactiondetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MfschemeInfoCapitalgainTransactiondetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MfschemeInfoCapitalgainTransactiondetailsBinding>inflateInternal(inflater, R.layout.mfscheme_info_capitalgain_transactiondetails, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MfschemeInfoCapitalgainTransactiondetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MfschemeInfoCapitalgainTransactiondetailsBinding>inflateInternal(inflater, R.layout.mfscheme_info_capitalgain_transactiondetails, null, false, component);
  }

  @Deprecated
  public static MfschemeInfoCapitalgainTransactiondetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind inherited from ViewDataBinding returns a general binding, so the result is
    // cast to this type.
    return (MfschemeInfoCapitalgainTransactiondetailsBinding)bind(component, view, R.layout.mfscheme_info_capitalgain_transactiondetails);
  }
}
