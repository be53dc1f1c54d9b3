/*
 * Declares the typed binding for the nominee percentage bottom sheet layout. It holds the four
 * views that have ids, keeps a NomineePercentageViewmodel variable, and offers static factories
 * that inflate or bind R.layout.nominee_percentage_bottomsheet. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and casts the result to this type.
 * Callers read the view fields directly and hand the view model to the abstract setter, which the
 * subclass implements.
 */
package com.elsavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fiadvisor.R;
import com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel.NomineePercentageViewmodel;

public abstract class NomineePercentageBottomsheetBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView btnSave;

    @NonNull
    public final RecyclerView rvNomineePercentages;

    @NonNull
    public final TextView tvNomineeShareLabel;

    @NonNull
    public final TextView tvPercentageError;

    /**
     * Stays null until setViewModel assigns it, and getViewModel returns it as it is.
     */
    @Bindable
    protected NomineePercentageViewmodel mViewModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding. The four views arrive already
     * resolved from the inflated layout, in the parameter order shown, and stay fixed for the life
     * of the binding.
     */
    public NomineePercentageBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView btnSave, RecyclerView rvNomineePercentages, TextView tvNomineeShareLabel,
        TextView tvPercentageError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.rvNomineePercentages = rvNomineePercentages;
        this.tvNomineeShareLabel = tvNomineeShareLabel;
        this.tvPercentageError = tvPercentageError;
    }

    public abstract void setViewModel(@Nullable NomineePercentageViewmodel viewModel);

    @Nullable
    public NomineePercentageViewmodel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot true, the inflated layout is added to
     * root.
     */
    @NonNull
    public static NomineePercentageBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the result is detached and the root's layout attributes are not
     * resolved against a parent.
     */
    @NonNull
    public static NomineePercentageBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NomineePercentageBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads funnel into this one or the next, and both name the same layout
        // resource. The generic argument only fixes the return type.
        return ViewDataBinding.<NomineePercentageBottomsheetBinding>inflateInternal(inflater, R.layout.nominee_percentage_bottomsheet, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static NomineePercentageBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<NomineePercentageBottomsheetBinding>inflateInternal(inflater, R.layout.nominee_percentage_bottomsheet, null, false, component);
    }

    /**
     * Binds a view that is already inflated. It must come from nominee_percentage_bottomsheet,
     * because the lookup is keyed by that layout id and the result is cast to this class.
     */
    public static NomineePercentageBottomsheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NomineePercentageBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
        return (NomineePercentageBottomsheetBinding)bind(component, view, R.layout.nominee_percentage_bottomsheet);
    }
}
