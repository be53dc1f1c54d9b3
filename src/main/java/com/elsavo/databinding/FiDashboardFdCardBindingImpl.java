/*
 * Binds the fixed-deposit dashboard card to an FD record and the dashboard view model through a
 * dirty bit mask. The setters set a bit and ask for a rebind, and executeBindings later takes and
 * clears the mask under a lock to choose which views to update. The grand total goes to
 * setRupeeFormat for the invested-value text. The two click listeners are attached only after a
 * full invalidation. Both clicks reach dashboardItemClick with the current FD, and they do nothing
 * while no view model is set.
 */
package com.elsavo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fiadvisor.R;

public class FiDashboardFdCardBindingImpl extends FiDashboardFdCardBinding implements com.elsavo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are layout ids and values are slots in the array built by mapBindings. Slots 0 to 3
        // are not listed here; they are the four views whose tags the constructor clears.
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
        flag 0 (0x1L): fixedDepositData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all, set by invalidateAll
    flag mapping end*/
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public FiDashboardFdCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 covers slots 0 to 12: the nine id-mapped views at 4 to 12 plus slots 0 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FiDashboardFdCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local observable fields matches onFieldChange, which never reports a change.
        // Each cast must match the view type at that slot, or construction throws
        // ClassCastException.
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
        mCallback16 = new com.elsavo.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.elsavo.generated.callback.OnClickListener(this, 2);
        // This runs last so that the first binding pass sees the all flag, attaches both listeners
        // and writes the total.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the starting mask of -1 becomes just 0x4. That
                // single bit passes both the 0x4 listener test and the 0x5 total test.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 7 and 30 return false, so the caller can tell this layout does not use
        // the variable. A value of the wrong class for a known id throws ClassCastException at the
        // cast.
        if (7 == variableId) {
            setFixedDepositData((com.elsavo.dashboard.model.FD) variable);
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
    public void setFixedDepositData(@Nullable com.elsavo.dashboard.model.FD FixedDepositData) {
        this.mFixedDepositData = FixedDepositData;
        synchronized(this) {
            // This bit only makes executeBindings re-read the total. The listeners need no
            // rebinding because they read mFixedDepositData at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.elsavo.dashboard.viewmodel.FIDashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No branch in executeBindings tests 0x2, so a new view model changes no view and is
            // only used by the next click.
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
        // The mask is copied and cleared under the lock, so a setter that runs during this pass
        // sets a fresh bit for a later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elsavo.dashboard.model.FD fixedDepositData = mFixedDepositData;
        java.lang.Double fixedDepositDataGrandTotal = null;

        // Example: after only setFixedDepositData the mask is 0x1. Then 0x1 & 0x5 is nonzero, so
        // the total is read, while 0x1 & 0x4 is zero, so the listeners are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null FD the total stays null, and that null is still handed to
                // setRupeeFormat.
                if (fixedDepositData != null) {
                    // read fixedDepositData.grandTotal
                    fixedDepositDataGrandTotal = fixedDepositData.getGrandTotal();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.dashboardCard.setOnClickListener(mCallback16);
            this.ivProductEntry.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.elsavo.dashboard.view.adapter.BindingAdapterKt.setRupeeFormat(this.tvInvestedValue, fixedDepositDataGrandTotal);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids other than 1 and 2 match no case, so the click is dropped.
        switch(sourceId) {
            case 1: {
                // fixedDepositData
                com.elsavo.dashboard.model.FD fixedDepositData = mFixedDepositData;
                // viewModel
                com.elsavo.dashboard.viewmodel.FIDashboardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The data is read at click time, so a click before any FD is set passes null
                    // to dashboardItemClick.
                    viewModel.dashboardItemClick(fixedDepositData, false);
                }
                break;
            }
            case 2: {
                // fixedDepositData
                com.elsavo.dashboard.model.FD fixedDepositData = mFixedDepositData;
                // viewModel
                com.elsavo.dashboard.viewmodel.FIDashboardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.dashboardItemClick(fixedDepositData, false);
                }
                break;
            }
        }
    }
}
