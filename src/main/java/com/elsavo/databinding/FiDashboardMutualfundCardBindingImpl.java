/*
 * Binds the mutual fund dashboard card layout to an mfdata object and to FIDashboardViewModel. The
 * constructor maps the layout's views into fields and then marks everything dirty. setVariable and
 * the two typed setters record dirty bits and request a rebind. executeBindings later applies only
 * the parts those bits cover. Both click listeners send a single callback into the view model with
 * the current mfdata.
 */
package com.elsavo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.fiadvisor.R;

/**
 * Binding of fi_dashboard_mutualfund_card, as the equity card's: the card's values come from mfdata
 * (dirty bit 0x1) and both card clicks go to the view model (0x2 viewModel, 0x4 full refresh).
 */
public class FiDashboardMutualfundCardBindingImpl extends FiDashboardMutualfundCardBinding implements com.elsavo.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is the
     * root, which has no id entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_dashboard, 1);
        sViewsWithIds.put(R.id.cl_dashboard_value, 2);
        sViewsWithIds.put(R.id.cl_gain, 3);
        sViewsWithIds.put(R.id.cl_inner_dashboard_view, 4);
        sViewsWithIds.put(R.id.dashboard_card, 5);
        sViewsWithIds.put(R.id.group_ids, 6);
        sViewsWithIds.put(R.id.grp_invest, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.guideline1, 9);
        sViewsWithIds.put(R.id.guideline3, 10);
        sViewsWithIds.put(R.id.iv_product_entry, 11);
        sViewsWithIds.put(R.id.iv_product_type, 12);
        sViewsWithIds.put(R.id.mf_gain, 13);
        sViewsWithIds.put(R.id.mf_gain_value, 14);
        sViewsWithIds.put(R.id.new_dashboard_view, 15);
        sViewsWithIds.put(R.id.tv_annual_returns_text, 16);
        sViewsWithIds.put(R.id.tv_annual_returns_text_value, 17);
        sViewsWithIds.put(R.id.tv_current_value, 18);
        sViewsWithIds.put(R.id.tv_current_value_text, 19);
        sViewsWithIds.put(R.id.tv_invest, 20);
        sViewsWithIds.put(R.id.tv_product_type, 21);
        sViewsWithIds.put(R.id.tv_today_change_label, 22);
        sViewsWithIds.put(R.id.tv_today_change_value, 23);
        sViewsWithIds.put(R.id.tv_total_invested_value_label, 24);
        sViewsWithIds.put(R.id.tv_total_invested_value_text, 25);
        sViewsWithIds.put(R.id.view, 26);
    }

    public FiDashboardMutualfundCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root plus the 26 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FiDashboardMutualfundCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.view.View) bindings[26]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root so this binding can be found again from the view.
        setRootTag(root);
        // The numbers 1 and 2 come back as sourceId in _internalCallbackOnClick.
        mCallback1 = new com.elsavo.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.elsavo.generated.callback.OnClickListener(this, 2);
        // Schedules the first bind, which sets the click listeners and the card values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so the all-ones start value is replaced by just the
                // full-refresh bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit still set means a bind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (21 == variableId) {
            setMfdata((com.elsavo.dashboard.model.MF) variable);
        }
        else if (30 == variableId) {
            setViewModel((com.elsavo.dashboard.viewmodel.FIDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMfdata(@Nullable com.elsavo.dashboard.model.MF Mfdata) {
        this.mMfdata = Mfdata;
        synchronized(this) {
            // Marks only the values part dirty; the click listeners are not set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        // Asks for a rebind, which comes later through executeBindings rather than right away.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elsavo.dashboard.viewmodel.FIDashboardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Neither check in executeBindings includes 0x2, so this bit causes no view work; the
            // click callback reads mViewModel only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no observable fields, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setter called during this bind sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsavo.dashboard.model.MF mfdata = mMfdata;
        // Listeners are attached only on a full refresh; the callback objects are final, so later
        // rebinds don't need to set them again.
        if ((dirtyFlags & 0x4L) != 0) {
            this.dashboardCard.setOnClickListener(mCallback1);
            this.ivProductEntry.setOnClickListener(mCallback2);
        }
        // Mask 0x5 covers mfdata and full refresh. Example: after setMfdata the flags are 0x1, so
        // this block runs and the one above does not.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null mfdata passes null to every adapter rather than skipping them.
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setColorPercentFormat(this.mfGainValue, mfdata == null ? null : mfdata.getGain());
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setReturnsColorsFormatter(this.tvAnnualReturnsTextValue, mfdata == null ? null : mfdata.getCagr());
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setRupeeFormat(this.tvCurrentValue, mfdata == null ? null : mfdata.getGrandTotal());
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setColorFormatter(this.tvTodayChangeValue, mfdata == null ? null : mfdata.getChange(), mfdata == null ? null : mfdata.getChangePercentage());
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setRupeeFormat(this.tvTotalInvestedValueLabel, mfdata == null ? null : mfdata.getInvestedAmount());
        }
    }

    // source 1: dashboardCard, source 2: ivProductEntry
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local; with no view model set, the click is ignored.
        com.elsavo.dashboard.viewmodel.FIDashboardViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // Both sources send the same current mfdata, so a tap on the card and a tap on the
            // entry icon are handled alike.
            viewModel.dashboardItemClick(mMfdata, false);
        }
    }
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
