/*
 * Declares the data-binding class for a capital-gains row: view references plus four bindable
 * variables, namely a click listener, a tax-category item, a show-arrow flag and a view model. The
 * setters are abstract, so a concrete subclass decides how each value is stored and applied; the
 * getters simply read the protected fields. Instances come from the inflate and bind factories,
 * all tied to R.layout.item_capital_gain. Each overload without a component argument forwards to
 * its deprecated counterpart, passing DataBindingUtil.getDefaultComponent().
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.interfaces.RvCellClickListener;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;
import com.elsavo.mutualfund.services.network.response.MFCapitalGainsTaxCategory;

public abstract class ItemCapitalGainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCapitalGain;

  @NonNull
  public final CardView cvCapitalGain;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivOverflowMenu;

  @NonNull
  public final AppCompatTextView tvCapitalGainLongText;

  @NonNull
  public final AppCompatTextView tvCapitalGainLongTextValue;

  @NonNull
  public final AppCompatTextView tvCapitalGainShortText;

  @NonNull
  public final AppCompatTextView tvCapitalGainShortTextValue;

  @NonNull
  public final AppCompatTextView tvCapitalGainValue;

  @NonNull
  public final AppCompatTextView tvPurchasedText;

  @NonNull
  public final AppCompatTextView tvPurchasedTextValue;

  @NonNull
  public final AppCompatTextView tvRedeemedText;

  @NonNull
  public final AppCompatTextView tvRedeemedTextValue;

  @NonNull
  public final View viewDivider;

  /**
   * Protected so the subclass setter can write it; it stays null, and getClickListener returns
   * null, until setClickListener is called.
   */
  @Bindable
  protected RvCellClickListener mClickListener;

  /**
   * Null until setMfcapitalgain is called, so code that reads it, such as getMfcapitalgain, must
   * allow for null.
   */
  @Bindable
  protected MFCapitalGainsTaxCategory mMfcapitalgain;

  /**
   * A primitive, so it reads false until setShowArrow is called.
   */
  @Bindable
  protected boolean mShowArrow;

  @Bindable
  protected MFCapitalGainsViewModel mViewModel;

  /**
   * The views are passed in ready-made and stored as final fields, while the three underscore
   * arguments go unchanged to the ViewDataBinding constructor.
   */
  public ItemCapitalGainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCapitalGain, CardView cvCapitalGain, Guideline guideline2,
      AppCompatImageView ivOverflowMenu, AppCompatTextView tvCapitalGainLongText,
      AppCompatTextView tvCapitalGainLongTextValue, AppCompatTextView tvCapitalGainShortText,
      AppCompatTextView tvCapitalGainShortTextValue, AppCompatTextView tvCapitalGainValue,
      AppCompatTextView tvPurchasedText, AppCompatTextView tvPurchasedTextValue,
      AppCompatTextView tvRedeemedText, AppCompatTextView tvRedeemedTextValue, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCapitalGain = clCapitalGain;
    this.cvCapitalGain = cvCapitalGain;
    this.guideline2 = guideline2;
    this.ivOverflowMenu = ivOverflowMenu;
    this.tvCapitalGainLongText = tvCapitalGainLongText;
    this.tvCapitalGainLongTextValue = tvCapitalGainLongTextValue;
    this.tvCapitalGainShortText = tvCapitalGainShortText;
    this.tvCapitalGainShortTextValue = tvCapitalGainShortTextValue;
    this.tvCapitalGainValue = tvCapitalGainValue;
    this.tvPurchasedText = tvPurchasedText;
    this.tvPurchasedTextValue = tvPurchasedTextValue;
    this.tvRedeemedText = tvRedeemedText;
    this.tvRedeemedTextValue = tvRedeemedTextValue;
    this.viewDivider = viewDivider;
  }

  /**
   * Abstract: storing the value in mClickListener and refreshing the views are left to the
   * subclass.
   */
  public abstract void setClickListener(@Nullable RvCellClickListener clickListener);

  @Nullable
  public RvCellClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setMfcapitalgain(@Nullable MFCapitalGainsTaxCategory mfcapitalgain);

  @Nullable
  public MFCapitalGainsTaxCategory getMfcapitalgain() {
    return mMfcapitalgain;
  }

  public abstract void setShowArrow(boolean showArrow);

  public boolean getShowArrow() {
    return mShowArrow;
  }

  public abstract void setViewModel(@Nullable MFCapitalGainsViewModel viewModel);

  @Nullable
  public MFCapitalGainsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Standard LayoutInflater rules apply: root supplies the layout parameters, and with
   * attachToRoot true the inflated view is also added to root.
   */
  @NonNull
  public static ItemCapitalGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters declared on the row's root
   * element are not applied until a parent is set.
   */
  @NonNull
  public static ItemCapitalGainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must already have been inflated from item_capital_gain; this delegates with the
   * default binding component.
   */
  @NonNull
  public static ItemCapitalGainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCapitalGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed item_capital_gain layout and returns its binding, typed
    // through the explicit type argument.
    return ViewDataBinding.<ItemCapitalGainBinding>inflateInternal(inflater, R.layout.item_capital_gain, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCapitalGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<ItemCapitalGainBinding>inflateInternal(inflater, R.layout.item_capital_gain, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCapitalGainBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited ViewDataBinding.bind returns a general binding for the layout ID, so the
    // result is cast to this type.
    return (ItemCapitalGainBinding)bind(component, view, R.layout.item_capital_gain);
  }
}
