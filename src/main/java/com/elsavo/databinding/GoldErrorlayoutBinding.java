/*
 * Declares the typed binding for the gold_errorlayout layout. It exposes the root ConstraintLayout
 * and a Lottie animation view, holds an optional GoldViewModel, and offers static inflate and bind
 * factories. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.gold_errorlayout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and storing the view model is left to the concrete
 * subclass.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fiadvisor.R;
import com.elsavo.gold.ui.viewmodel.GoldViewModel;

public abstract class GoldErrorlayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout goldErrorView;

  @NonNull
  public final LottieAnimationView ivEmptyState;

  @Bindable
  protected GoldViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks; the two views
   * arrive already cast from the mapped bindings array.
   */
  public GoldErrorlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout goldErrorView, LottieAnimationView ivEmptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goldErrorView = goldErrorView;
    this.ivEmptyState = ivEmptyState;
  }

  @Nullable
  public GoldViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable GoldViewModel viewModel);

  @NonNull
  public static GoldErrorlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoldErrorlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached view tree, so the caller must
    // attach getRoot() itself.
    return (GoldErrorlayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gold_errorlayout, null, false, component);
  }

  @NonNull
  public static GoldErrorlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoldErrorlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GoldErrorlayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gold_errorlayout, root, attachToRoot, component);
  }

  public static GoldErrorlayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GoldErrorlayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view of this layout that is already inflated instead of inflating a new one.
    return (GoldErrorlayoutBinding)ViewDataBinding.bind(component, view, R.layout.gold_errorlayout);
  }
}
