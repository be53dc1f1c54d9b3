/*
 * Builds the bond card binding from its layout and keeps its one bound text view in step with the
 * bond data. The constructor maps every view with an id into a 13-slot array, passes those views
 * to the base class, clears their tags and schedules a full rebind. Setting the bond sets a dirty
 * bit and requests a rebind; executeBindings then takes and clears the bits under a lock and
 * writes the bond's grand total into the invested-value text in rupee format.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;

public class FiDashboardBondCardBindingImpl extends FiDashboardBondCardBinding  {

    /**
     * No included layouts, so the include table is empty.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1 are absent from this table
        // and hold the root and the invested-value text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.new_dashboard_view, 2);
        sViewsWithIds.put(R.id.cl_dashboard, 3);
        sViewsWithIds.put(R.id.dashboard_card, 4);
        sViewsWithIds.put(R.id.guideline_1, 5);
        sViewsWithIds.put(R.id.tv_product_type, 6);
        sViewsWithIds.put(R.id.guideline_3, 7);
        sViewsWithIds.put(R.id.iv_product_entry, 8);
        sViewsWithIds.put(R.id.cl_for_fd, 9);
        sViewsWithIds.put(R.id.tv_invested_value_label, 10);
        sViewsWithIds.put(R.id.guideline_2, 11);
        sViewsWithIds.put(R.id.iv_product_type, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FiDashboardBondCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 13 slots, indices 0 to 12,
        // matching the highest slot used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FiDashboardBondCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once the views have been mapped into the array.
        this.mboundView0.setTag(null);
        this.tvInvestedValue.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first binding pass fills the text even before any bond
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops earlier bits; this is harmless because 0x4
                // alone passes the 0x5 check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, for bond data or a full rebind, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id passed to notifyPropertyChanged for the bond; an unknown id returns
        // false so the caller can tell the variable does not belong to this layout.
        if (2 == variableId) {
            setBondData((com.elsavo.dashboard.model.Bond) variable);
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
    public void setBondData(@Nullable com.elsavo.dashboard.model.Bond BondData) {
        this.mBondData = BondData;
        synchronized(this) {
            // OR keeps a full-rebind bit that may already be pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elsavo.dashboard.viewmodel.FIDashboardViewModel ViewModel) {
        // Only stored: executeBindings never reads the view model, so there is no dirty bit to set
        // and no rebind to request.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero local fields, so there are no observed fields whose changes need
        // handling.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a bond set during the pass sets a
        // fresh bit and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsavo.dashboard.model.Bond bondData = mBondData;
        java.lang.Double getBondDataGrandTotal = null;

        // 0x5 combines the bond bit 0x1 and the full bit 0x4; for example, after invalidateAll the
        // flags are 0x4, 0x4 & 0x5 = 0x4, which is non-zero, so the total is read.
        if ((dirtyFlags & 0x5L) != 0) {

                if (bondData != null) {
                    getBondDataGrandTotal = bondData.getGrandTotal();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With no bond set, the total stays null and null is passed to the formatter.
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setRupeeFormat(this.tvInvestedValue, getBondDataGrandTotal);
        }
    }
    // Bit 0x1L marks a changed bondData, bit 0x4L a full rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
