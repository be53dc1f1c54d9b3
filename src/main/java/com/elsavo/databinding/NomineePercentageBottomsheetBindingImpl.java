/*
 * Concrete binding that maps the inflated views by id into fixed slots, passes them to the parent
 * class, and tracks pending work in one dirty-flag word. Construction maps the views, tags the
 * root and then calls invalidateAll to request a rebind. executeBindings later only clears the
 * flags, because no expression writes to any view. setVariable routes the single known variable id
 * to setViewModel, which only stores the reference.
 */
package com.elsavo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fiadvisor.R;

public class NomineePercentageBottomsheetBindingImpl extends NomineePercentageBottomsheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvNomineeShareLabel, 1);
        sViewsWithIds.put(R.id.rvNomineePercentages, 2);
        sViewsWithIds.put(R.id.tv_percentage_error, 3);
        sViewsWithIds.put(R.id.btn_save, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NomineePercentageBottomsheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the views in slot order; for example, bindings[4] is
        // btn_save.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NomineePercentageBottomsheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing them, replacing the initial all-ones
                // value. Any nonzero value makes hasPendingBindings report true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // 30 is the generated id of the viewModel variable
        if (30 == variableId) {
            setViewModel((com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel.NomineePercentageViewmodel) variable);
        }
        else {
            // Any id other than the view model's is reported back as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel.NomineePercentageViewmodel ViewModel) {
        // Only stores the reference. No dirty flag is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero is all the work done here, so hasPendingBindings returns false
            // afterwards until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
