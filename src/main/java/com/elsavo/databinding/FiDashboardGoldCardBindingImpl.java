/*
 * Binds the gold dashboard card to a Gold record and the dashboard view model with a dirty bit
 * mask. setGoldData sets 0x1, setViewModel sets 0x2, invalidateAll resets the mask to 0x4, and
 * executeBindings takes and clears the mask under a lock. When 0x1 or 0x4 is set, the gold grand
 * total is passed to setGram for the invested-value text. Only 0x4 reattaches the click listeners.
 * Clicks on the card and on its entry icon both reach dashboardItemClick with the current gold
 * data, and do nothing without a view model.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fiadvisor.R;

public class FiDashboardGoldCardBindingImpl extends FiDashboardGoldCardBinding implements com.elsavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 12 come from these ids. The unlisted slots 0 to 3 are the root, card, entry
        // icon and invested-value views that the constructor wires up.
        sViewsWithIds.put(R.id.new_dashboard_view, 4);
        sViewsWithIds.put(R.id.cl_dashboard, 5);
        sViewsWithIds.put(R.id.guideline_1, 6);
        sViewsWithIds.put(R.id.tv_product_type, 7);
        sViewsWithIds.put(R.id.guideline_3, 8);
        sViewsWithIds.put(R.id.cl_for_fd, 9);
        sViewsWithIds.put(R.id.tv_invested_value_label, 10);
        sViewsWithIds.put(R.id.guideline_2, 11);
        sViewsWithIds.put(R.id.iv_product_type, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): goldData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all, set by invalidateAll
    flag mapping end*/
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FiDashboardGoldCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one past the highest slot index, which is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FiDashboardGoldCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, so slot 5 becomes clDashboard, slot 9
        // becomes clForFd, and so on. Several arguments share a type, so a wrong index would still
        // compile.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.dashboardCard.setTag(null);
        this.ivProductEntry.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInvestedValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.elsavo.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.elsavo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any bits set before it. Dropping them is harmless because 0x4
                // alone makes executeBindings redo the total and the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings runs, because the mask
            // starts at -1, invalidateAll leaves 0x4, and only executeBindings zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 takes the gold data and id 30 the view model; any other id leaves both unchanged
        // and returns false.
        if (9 == variableId) {
            setGoldData((com.elsavo.dashboard.model.Gold) variable);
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
    public void setGoldData(@Nullable com.elsavo.dashboard.model.Gold GoldData) {
        this.mGoldData = GoldData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified of property 9 before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elsavo.dashboard.viewmodel.FIDashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsavo.dashboard.model.Gold goldData = mGoldData;
        // This stays null unless the mask includes 0x1 or 0x4 and goldData is non-null.
        java.lang.Double goldDataGrandTotal = null;

        // Example: after invalidateAll the mask is 0x4, and 0x4 & 0x5 = 0x4, so the total is read.
        // After setViewModel alone the mask is 0x2, and 0x2 & 0x5 = 0, so nothing is updated.
        if ((dirtyFlags & 0x5L) != 0) {

                if (goldData != null) {
                    // read goldData.grandTotal
                    goldDataGrandTotal = goldData.getGrandTotal();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.dashboardCard.setOnClickListener(mCallback6);
            this.ivProductEntry.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null total, which comes from missing gold data, still reaches setGram.
            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setGram(this.tvInvestedValue, goldDataGrandTotal);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the fields into locals first, so the null check and the call use the
        // same view model reference even if a setter runs in between.
        switch(sourceId) {
            case 1: {
                // goldData
                com.elsavo.dashboard.model.Gold goldData = mGoldData;
                // viewModel
                com.elsavo.dashboard.viewmodel.FIDashboardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.dashboardItemClick(goldData, false);
                }
                break;
            }
            // The entry icon click is handled exactly like a card click.
            case 2: {
                // goldData
                com.elsavo.dashboard.model.Gold goldData = mGoldData;
                // viewModel
                com.elsavo.dashboard.viewmodel.FIDashboardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.dashboardItemClick(goldData, false);
                }
                break;
            }
        }
    }
}
