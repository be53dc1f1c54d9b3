/*
 * Declares the binding type for the capitalgain_warning layout, whose only exposed view is
 * ivEmptyState. Each inflate and bind overload without a component argument supplies
 * DataBindingUtil's default component, and all of them end in ViewDataBinding.inflateInternal or
 * bind with R.layout.capitalgain_warning_layout.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;

public abstract class CapitalgainWarningLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivEmptyState;

    /**
     * Subclasses pass the mapped image view here; _localFieldCount tells the base class how many
     * observable fields it tracks.
     */
    public CapitalgainWarningLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivEmptyState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmptyState = ivEmptyState;
    }

    @NonNull
    public static CapitalgainWarningLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CapitalgainWarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CapitalgainWarningLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no container's layout params are
        // applied.
        return ViewDataBinding.<CapitalgainWarningLayoutBinding>inflateInternal(inflater, R.layout.capitalgain_warning_layout, null, false, component);
    }
    public static CapitalgainWarningLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CapitalgainWarningLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CapitalgainWarningLayoutBinding>inflateInternal(inflater, R.layout.capitalgain_warning_layout, root, attachToRoot, component);
    }
    @Deprecated
    public static CapitalgainWarningLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id through the base class and casts the result to
        // this type.
        return (CapitalgainWarningLayoutBinding)bind(component, view, R.layout.capitalgain_warning_layout);
    }
}
