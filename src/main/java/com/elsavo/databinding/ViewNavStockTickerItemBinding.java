/*
 * Declares the data-binding class for the view_nav_stock_ticker_item layout: three text views plus
 * two bindable variables, the ticker data and the dashboard view model. The setters are abstract,
 * so a concrete subclass supplies the code that stores values and updates the views, while the
 * getters here just return the protected fields. The static inflate and bind overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads. Those
 * overloads then call ViewDataBinding's inflateInternal or bind with this layout's id.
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

import com.fiadvisor.R;
import com.elsavo.dashboard.model.response.FIStockTickerData;
import com.elsavo.dashboard.viewmodel.FIDashboardViewModel;

public abstract class ViewNavStockTickerItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvStockChange;

  @NonNull
  public final AppCompatTextView tvStockExchange;

  @NonNull
  public final AppCompatTextView tvStockValue;

  /**
   * Read by getStockTickerData; it stays null until something assigns it, so callers of the getter
   * must handle null.
   */
  @Bindable
  protected FIStockTickerData mStockTickerData;

  @Bindable
  protected FIDashboardViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields; the three text views are stored exactly as given.
   */
  public ViewNavStockTickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvStockChange, AppCompatTextView tvStockExchange,
      AppCompatTextView tvStockValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStockChange = tvStockChange;
    this.tvStockExchange = tvStockExchange;
    this.tvStockValue = tvStockValue;
  }

  public abstract void setStockTickerData(@Nullable FIStockTickerData stockTickerData);

  @Nullable
  public FIStockTickerData getStockTickerData() {
    return mStockTickerData;
  }

  public abstract void setViewModel(@Nullable FIDashboardViewModel viewModel);

  @Nullable
  public FIDashboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewNavStockTickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewNavStockTickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewNavStockTickerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNavStockTickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNavStockTickerItemBinding>inflateInternal(inflater, R.layout.view_nav_stock_ticker_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewNavStockTickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewNavStockTickerItemBinding>inflateInternal(inflater, R.layout.view_nav_stock_ticker_item, null, false, component);
  }

  @Deprecated
  public static ViewNavStockTickerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the base type; the layout id tells
    // it which binding to produce for view.
    return (ViewNavStockTickerItemBinding)bind(component, view, R.layout.view_nav_stock_ticker_item);
  }
}
