/*
 * Declares the data-binding type for a capital-gains toggle, made of a checkbox and an
 * unrealized-gains text view, that carries an optional MFCapitalGainsViewModel for layout
 * expressions. Its static bind and inflate overloads pass the work to ViewDataBinding along with
 * this layout's resource id. The shorter overloads fill in DataBindingUtil's default component and
 * forward to the deprecated ones that take a component explicitly. Subclasses must implement
 * setViewModel, and getViewModel returns whatever mViewModel holds, which is null until it is
 * assigned.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel;

public abstract class IncludeCaptialGainToggleBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox cbCgType;

    @NonNull
    public final AppCompatTextView tvUnRealized;

    @Bindable protected MFCapitalGainsViewModel mViewModel;

    public static IncludeCaptialGainToggleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeCaptialGainToggleBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeCaptialGainToggleBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id ties the view to this binding. The result is cast because
        // ViewDataBinding.bind returns the base type.
        return (IncludeCaptialGainToggleBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.include_captial_gain_toggle);
    }

    @Deprecated
    @NonNull
    public static IncludeCaptialGainToggleBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root,
                                                          boolean attachToRoot,
                                                          @Nullable Object component) {
        // attachToRoot is passed straight to the inflater, so when it is true the inflated view is
        // added to root, which must then be non-null.
        return (IncludeCaptialGainToggleBinding)androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, R.layout.include_captial_gain_toggle, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeCaptialGainToggleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeCaptialGainToggleBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated detached and without layout
        // params from any parent.
        return (IncludeCaptialGainToggleBinding)androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, R.layout.include_captial_gain_toggle, null, false, component);
    }

    public abstract void setViewModel(@Nullable MFCapitalGainsViewModel viewModel);

    @Nullable
    public MFCapitalGainsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * _localFieldCount goes to ViewDataBinding, which uses it as the number of observable local
     * fields to track; the two view arguments become the public fields.
     */
    public IncludeCaptialGainToggleBinding(Object _bindingComponent,
                                           View _root,
                                           int _localFieldCount,
                                           AppCompatCheckBox cbCgType,
                                           AppCompatTextView tvUnRealized) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.cbCgType = cbCgType;
        this.tvUnRealized = tvUnRealized;
    }
}
