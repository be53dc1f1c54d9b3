/*
 * Declares the five views and the bindable scheme record of the mfscheme_info_header layout. A
 * concrete subclass supplies setAmcdata and the binding logic. Static inflate and bind factories
 * all go through ViewDataBinding, using the default binding component unless the caller passes
 * one.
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

public abstract class MfschemeInfoHeaderBinding extends ViewDataBinding {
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

  @Bindable
  protected MFCapitalGainsSchemes mAmcdata;

  /**
   * The five view references are final, so they are fixed for the life of the binding.
   */
  public MfschemeInfoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAmcLogo, AppCompatImageView ivRatings,
      AppCompatTextView mfTvSchemeName, AppCompatTextView tvRating,
      AppCompatTextView tvSchemeCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAmcLogo = ivAmcLogo;
    this.ivRatings = ivRatings;
    this.mfTvSchemeName = mfTvSchemeName;
    this.tvRating = tvRating;
    this.tvSchemeCategory = tvSchemeCategory;
  }

  /**
   * Implementations store the record and schedule a rebind. Null is allowed.
   */
  public abstract void setAmcdata(@Nullable MFCapitalGainsSchemes amcdata);

  @Nullable
  public MFCapitalGainsSchemes getAmcdata() {
    return mAmcdata;
  }

  @NonNull
  public static MfschemeInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent(), the
    // application-wide component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MfschemeInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MfschemeInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.mfscheme_info_header and returns the binding that data
    // binding creates for it. attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<MfschemeInfoHeaderBinding>inflateInternal(inflater, R.layout.mfscheme_info_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MfschemeInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent and no attachment, so the caller must add the returned
    // root view itself.
    return ViewDataBinding.<MfschemeInfoHeaderBinding>inflateInternal(inflater, R.layout.mfscheme_info_header, null, false, component);
  }

  public static MfschemeInfoHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MfschemeInfoHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (MfschemeInfoHeaderBinding)bind(component, view, R.layout.mfscheme_info_header);
  }
}
